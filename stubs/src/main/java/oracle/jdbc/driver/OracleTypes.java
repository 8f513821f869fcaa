// Stand-in for the database vendor's JDBC driver class oracle.jdbc.driver.OracleTypes (the older
// package name of the same type codes).
package oracle.jdbc.driver;

/**
 * The type codes of oracle.jdbc.OracleTypes under their older package name.
 */
public class OracleTypes extends oracle.jdbc.OracleTypes
{
}
