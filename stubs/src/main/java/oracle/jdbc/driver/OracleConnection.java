// Stand-in for the database vendor's JDBC type oracle.jdbc.driver.OracleConnection. Every
// connection that the stand-in driver opens is one (see standin.db.StandinConnection).
package oracle.jdbc.driver;

import java.sql.Connection;

/**
 * A connection of the stand-in driver; its statements are OracleCallableStatement,
 * OraclePreparedStatement and its result sets OracleResultSet.
 */
public interface OracleConnection extends Connection
{
}
