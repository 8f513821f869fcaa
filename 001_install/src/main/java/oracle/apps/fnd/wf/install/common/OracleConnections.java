/*
 * Opens JDBC connections through DriverManager after loading the Oracle driver class by name,
 * passing user and password as connection properties. The thin and OCI8 helpers only prepend their
 * URL prefix and delegate to one of the two getConnection methods. When a role is given, it is
 * sent as internal_logon on the single attempt. Without a role, a plain login is tried first, and
 * only error code 28009 causes one retry as sysdba.
 */
package oracle.apps.fnd.wf.install.common;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Provides utility methods for getting connections to databases
 */

public class OracleConnections
{
  //===========================================================================
  // CONSTANTS
  //=========================================================================== 
  public static final String RCS_ID = "$Header: OracleConnections.java 26.1 2004/05/18 05:50:12 jdev noship $";


  public static final String ORACLE_DEFAULT_DRIVER =
    "oracle.jdbc.driver.OracleDriver";

  public static final String ORACLE_THIN_JDBC = 
    "jdbc:oracle:thin:@";

  public static final String ORACLE_OCI8_JDBC = 
    "jdbc:oracle:oci8:@";


  public static Connection getConnection(String user, String password, String databaseUrl)
    throws ClassNotFoundException, SQLException
  {

    // The default connection.
    Class.forName( ORACLE_DEFAULT_DRIVER );
    Properties info = new Properties();
    info.put( "user", user );
    info.put( "password", password );
    Connection con;

    // Try and get a connection, if a normal connection fails try
    // a privileged connection.
    try
    {
      con = DriverManager.getConnection( databaseUrl, info );
    }
    catch ( SQLException sqle )
    {
      // Any other error code is rethrown unchanged; only 28009 leads to the retry.
      if ( sqle.getErrorCode() != 28009 )
      {
        throw sqle;
      }
      // The retry reuses the same properties with sysdba added; if it also fails, that
      // SQLException propagates.
      info.put( "internal_logon", "sysdba" );
      con = DriverManager.getConnection( databaseUrl, info );
    }
    return con;
  }

  public static Connection getConnection(String user, String password, String databaseUrl, String connectAsRole)
    throws ClassNotFoundException, SQLException
  {
    // A null role falls back to the plain path and its possible sysdba retry; a non-null role gets
    // a single attempt.
    if ( connectAsRole == null )
    {
      return getConnection( user, password, databaseUrl );
    }
    Class.forName( ORACLE_DEFAULT_DRIVER );
    Properties info = new Properties();
    info.put( "user", user );
    info.put( "password", password );
    info.put( "internal_logon", connectAsRole );
    return DriverManager.getConnection( databaseUrl, info ); 
  }


  public static Connection getOci8Connection(String user, String password, String connectString)
    throws ClassNotFoundException, SQLException
  {
    return getConnection( user,
                          password,
                          ORACLE_OCI8_JDBC + connectString );
  }

  public static Connection getOci8Connection(String user, String password, String connectString, String connectAsRole)
    throws ClassNotFoundException, SQLException
  {
    return getConnection( user,
                          password,
                          ORACLE_OCI8_JDBC + connectString,
                          connectAsRole );
  }

  public static Connection getThinConnection(String user, String password, String connectString)
    throws ClassNotFoundException, SQLException
  {
    return getConnection( user,
                          password,
                          ORACLE_THIN_JDBC + connectString );
  }

  public static Connection getThinConnection(String user, String password, String connectString, String connectAsRole)
    throws ClassNotFoundException, SQLException
  {
    return getConnection( user,
                          password,
                          ORACLE_THIN_JDBC + connectString,
                          connectAsRole );
  }

}
