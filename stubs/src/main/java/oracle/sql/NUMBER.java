// Stand-in for the database vendor's JDBC type oracle.sql.NUMBER.
package oracle.sql;

import java.math.BigDecimal;

/**
 * A SQL NUMBER value.
 */
public class NUMBER extends Datum
{
  private final BigDecimal value;

  public NUMBER(BigDecimal value)
  {
    this.value = value;
  }

  public BigDecimal bigDecimalValue()
  {
    return value;
  }

  public Object toJdbc()
  {
    return value;
  }

  public String toString()
  {
    return value.toString();
  }
}
