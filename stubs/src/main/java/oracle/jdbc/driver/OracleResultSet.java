// Stand-in for the database vendor's JDBC type oracle.jdbc.driver.OracleResultSet.
package oracle.jdbc.driver;

import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.sql.ARRAY;
import oracle.sql.CLOB;

/**
 * A result set of the stand-in driver.
 */
public interface OracleResultSet extends ResultSet
{
  ARRAY getARRAY(int index) throws SQLException;

  CLOB getCLOB(int index) throws SQLException;
}
