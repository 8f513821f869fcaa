// Stand-in for the database vendor's JDBC type oracle.sql.ARRAY: a value of a SQL collection
// type.
package oracle.sql;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.jdbc.driver.OracleConnection;

/**
 * A SQL collection value. Its elements are kept as the descriptor's base type says: BigDecimal
 * for numbers, String for strings, STRUCT for objects.
 */
public class ARRAY extends Datum
{
  private final ArrayDescriptor descriptor;
  private final Object[] elements;

  /**
   * elements is an Object[] (String[], BigDecimal[], ...); object elements may be STRUCTs,
   * CustomDatum objects or the Object[] of their attributes. null gives an empty collection.
   */
  public ARRAY(ArrayDescriptor descriptor, Connection conn, Object elements) throws SQLException
  {
    if (elements != null && !(elements instanceof Object[]))
      throw new SQLException("Invalid elements for " + descriptor.getName() + ": " + elements.getClass().getName());
    Object[] given = elements == null ? new Object[0] : (Object[])elements;
    this.descriptor = descriptor;
    this.elements = new Object[given.length];
    for (int i = 0; i < given.length; i++)
      this.elements[i] = toElement(given[i], conn);
  }

  private Object toElement(Object o, Connection conn) throws SQLException
  {
    if (o == null)
      return null;
    if (o instanceof Datum && !(o instanceof STRUCT))
      o = ((Datum)o).toJdbc();
    switch (descriptor.getBaseType())
    {
      case Types.NUMERIC:
        return o instanceof BigDecimal ? o : new BigDecimal(o.toString().trim());
      case Types.VARCHAR:
        return o.toString();
      default:
        if (o instanceof CustomDatum)
          return ((CustomDatum)o).toDatum((OracleConnection)conn);
        if (o instanceof Object[])
          return new STRUCT(null, (Object[])o);
        return o;
    }
  }

  public ArrayDescriptor getDescriptor()
  {
    return descriptor;
  }

  public String getSQLTypeName()
  {
    return descriptor.getName();
  }

  public int getBaseType()
  {
    return descriptor.getBaseType();
  }

  public int length()
  {
    return elements.length;
  }

  /**
   * A copy of the elements: a BigDecimal[] for numbers, a String[] for strings, else an
   * Object[] of STRUCTs.
   */
  public Object getArray()
  {
    Object[] copy;
    if (getBaseType() == Types.NUMERIC)
      copy = new BigDecimal[elements.length];
    else if (getBaseType() == Types.VARCHAR)
      copy = new String[elements.length];
    else
      copy = new Object[elements.length];
    System.arraycopy(elements, 0, copy, 0, elements.length);
    return copy;
  }

  /** The elements, objects given as the Object[] of their attributes. */
  public Object toJdbc() throws SQLException
  {
    Object[] plain = new Object[elements.length];
    for (int i = 0; i < plain.length; i++)
      plain[i] = elements[i] instanceof Datum ? ((Datum)elements[i]).toJdbc() : elements[i];
    return plain;
  }
}
