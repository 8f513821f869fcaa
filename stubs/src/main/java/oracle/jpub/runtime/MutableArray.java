// Stand-in for the database vendor's runtime class oracle.jpub.runtime.MutableArray, which backs
// the Java classes generated for SQL collection types.
package oracle.jpub.runtime;

import java.sql.SQLException;

import oracle.jdbc.driver.OracleConnection;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.CustomDatumFactory;
import oracle.sql.Datum;

/**
 * The elements of a SQL collection. An index counts from 1, as in java.sql.Array. An element
 * read from the database is made a Java object by the element factory.
 */
public class MutableArray
{
  private Object[] elements;
  private final int sqlType;
  private final CustomDatumFactory factory;
  private ArrayDescriptor descriptor;

  public MutableArray(Object[] elements, int sqlType, CustomDatumFactory factory)
  {
    this.elements = elements == null ? new Object[0] : (Object[])elements.clone();
    this.sqlType = sqlType;
    this.factory = factory;
  }

  public MutableArray(ARRAY a, int sqlType, CustomDatumFactory factory)
  {
    this((Object[])a.getArray(), sqlType, factory);
    this.descriptor = a.getDescriptor();
  }

  public int length() throws SQLException
  {
    return elements.length;
  }

  public int getBaseType() throws SQLException
  {
    return sqlType;
  }

  /** The name of the collection's element type; null, as the stand-in keeps no type dictionary. */
  public String getBaseTypeName() throws SQLException
  {
    return null;
  }

  /** The collection type of an array read from the database, else null. */
  public ArrayDescriptor getDescriptor() throws SQLException
  {
    return descriptor;
  }

  /** How many of count elements from index onward the collection holds. */
  public int sliceLength(long index, int count) throws SQLException
  {
    return (int)Math.max(0, Math.min((long)count, elements.length - index + 1));
  }

  public Object getObjectElement(long index) throws SQLException
  {
    if (index < 1 || index > elements.length)
      throw new SQLException("Invalid index: " + index);
    Object o = elements[(int)index - 1];
    if (factory != null && o instanceof Datum)
      return factory.create((Datum)o, sqlType);
    return o;
  }

  public void setObjectElement(Object value, long index) throws SQLException
  {
    if (index < 1)
      throw new SQLException("Invalid index: " + index);
    if (index > elements.length)
    {
      Object[] grown = new Object[(int)index];
      System.arraycopy(elements, 0, grown, 0, elements.length);
      elements = grown;
    }
    elements[(int)index - 1] = value;
  }

  public Object[] getObjectArray(Object[] target) throws SQLException
  {
    return getObjectArray(1, target);
  }

  /** Fills target with the elements from index onward. */
  public Object[] getObjectArray(long index, Object[] target) throws SQLException
  {
    for (int i = 0; i < target.length; i++)
      target[i] = getObjectElement(index + i);
    return target;
  }

  public void setObjectArray(Object[] values) throws SQLException
  {
    elements = values == null ? new Object[0] : (Object[])values.clone();
  }

  /** Writes values from index onward; the collection grows as needed. */
  public void setObjectArray(Object[] values, long index) throws SQLException
  {
    for (int i = 0; i < values.length; i++)
      setObjectElement(values[i], index + i);
  }

  public Datum toDatum(OracleConnection c, String sqlName) throws SQLException
  {
    return new ARRAY(ArrayDescriptor.createDescriptor(sqlName, c), c, elements);
  }
}
