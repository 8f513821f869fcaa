// Stand-in for the database vendor's JDBC type oracle.sql.Datum, the base of the SQL value
// classes of this package.
package oracle.sql;

import java.sql.SQLException;

/**
 * A SQL value.
 */
public abstract class Datum
{
  /**
   * The value as the plain Java object that JDBC uses for it (BigDecimal, Timestamp, String,
   * Object[]).
   */
  public abstract Object toJdbc() throws SQLException;
}
