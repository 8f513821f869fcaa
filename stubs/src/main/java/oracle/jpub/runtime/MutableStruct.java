// Stand-in for the database vendor's runtime class oracle.jpub.runtime.MutableStruct, which
// backs the Java classes generated for SQL object types.
package oracle.jpub.runtime;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Types;

import oracle.jdbc.driver.OracleConnection;
import oracle.sql.CustomDatum;
import oracle.sql.CustomDatumFactory;
import oracle.sql.Datum;
import oracle.sql.STRUCT;

/**
 * The attributes of a SQL object, read and written by index from 0. sqlTypes gives the
 * java.sql.Types code of each attribute, factories the factory of an attribute that is itself an
 * object or a collection (or null).
 */
public class MutableStruct
{
  private final Object[] attributes;
  private final int[] sqlTypes;
  private final CustomDatumFactory[] factories;

  public MutableStruct(Object[] attributes, int[] sqlTypes, CustomDatumFactory[] factories)
  {
    this.attributes = attributes;
    this.sqlTypes = sqlTypes;
    this.factories = factories;
  }

  public MutableStruct(STRUCT s, int[] sqlTypes, CustomDatumFactory[] factories)
  {
    this((Object[])s.getAttributes().clone(), sqlTypes, factories);
  }

  /** The attribute as its SQL type maps it: BigDecimal for numbers, String for characters. */
  public Object getAttribute(int index) throws SQLException
  {
    Object o = attributes[index];
    if (o == null)
      return null;
    if (factories != null && factories[index] != null && o instanceof Datum)
      return factories[index].create((Datum)o, sqlTypes[index]);
    if (o instanceof Datum && !(o instanceof STRUCT))
      o = ((Datum)o).toJdbc();
    switch (sqlTypes[index])
    {
      case Types.NUMERIC:
      case Types.DECIMAL:
        return o instanceof BigDecimal ? o : new BigDecimal(o.toString().trim());
      case Types.VARCHAR:
      case Types.CHAR:
        return o.toString();
      default:
        return o;
    }
  }

  public void setAttribute(int index, Object value) throws SQLException
  {
    attributes[index] = value;
  }

  public Datum toDatum(OracleConnection c, String sqlName) throws SQLException
  {
    Object[] values = new Object[attributes.length];
    for (int i = 0; i < values.length; i++)
      values[i] = attributes[i] instanceof CustomDatum ? ((CustomDatum)attributes[i]).toDatum(c) : attributes[i];
    return new STRUCT(sqlName, values);
  }
}
