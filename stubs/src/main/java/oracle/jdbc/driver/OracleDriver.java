// Stand-in for the database vendor's JDBC driver class oracle.jdbc.driver.OracleDriver. It
// answers jdbc:oracle: URLs without contacting the host they name: it opens the H2 database that
// the system property standin.db.url names (see standin.db.StandinConnection).
package oracle.jdbc.driver;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import standin.db.StandinConnection;

/**
 * The JDBC driver for jdbc:oracle: URLs. It registers itself with the DriverManager when the
 * class is loaded.
 */
public class OracleDriver implements Driver
{
  static
  {
    try
    {
      DriverManager.registerDriver(new OracleDriver());
    }
    catch (SQLException e)
    {
      throw new ExceptionInInitializerError(e);
    }
  }

  public Connection connect(String url, Properties info) throws SQLException
  {
    if (!acceptsURL(url))
      return null;
    return StandinConnection.open(url, info);
  }

  public boolean acceptsURL(String url)
  {
    return url != null && url.startsWith("jdbc:oracle:");
  }

  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
  {
    return new DriverPropertyInfo[0];
  }

  public int getMajorVersion()
  {
    return 10;
  }

  public int getMinorVersion()
  {
    return 2;
  }

  public boolean jdbcCompliant()
  {
    // Reports false, unlike the vendor's driver, which reports true.
    return false;
  }

  public Logger getParentLogger() throws SQLFeatureNotSupportedException
  {
    throw new SQLFeatureNotSupportedException();
  }
}
