// Stand-in for the database vendor's JDBC driver class oracle.jdbc.OracleTypes: the type codes
// that the code hands to registerOutParameter and setNull.
package oracle.jdbc;

import java.sql.Types;

/**
 * SQL type codes, the java.sql.Types values where the same type exists there.
 */
public class OracleTypes
{
  public static final int ARRAY = Types.ARRAY;
  public static final int STRUCT = Types.STRUCT;
  public static final int CLOB = Types.CLOB;
  public static final int VARCHAR = Types.VARCHAR;
  public static final int INTEGER = Types.INTEGER;
  public static final int NUMBER = Types.NUMERIC;
  public static final int DATE = Types.DATE;
  /** A ref cursor; read back with getCursor or getObject as a ResultSet. */
  public static final int CURSOR = -10;
}
