// Stand-in for the database vendor's JDBC type oracle.sql.STRUCT: a value of a SQL object type.
package oracle.sql;

import java.sql.SQLException;
import java.sql.Struct;
import java.util.Map;

/**
 * A SQL object value: its type name and its attributes in the order of the type.
 */
public class STRUCT extends Datum implements Struct
{
  private final String typeName;
  private final Object[] attributes;

  public STRUCT(String typeName, Object[] attributes)
  {
    this.typeName = typeName;
    this.attributes = attributes;
  }

  public String getSQLTypeName()
  {
    return typeName;
  }

  public Object[] getAttributes()
  {
    return attributes;
  }

  /**
   * map is ignored; Struct maps nested objects through it.
   */
  public Object[] getAttributes(Map map)
  {
    return attributes;
  }

  /** The attributes, each nested value made plain as well. */
  public Object toJdbc() throws SQLException
  {
    Object[] plain = new Object[attributes.length];
    for (int i = 0; i < plain.length; i++)
      plain[i] = attributes[i] instanceof Datum ? ((Datum)attributes[i]).toJdbc() : attributes[i];
    return plain;
  }
}
