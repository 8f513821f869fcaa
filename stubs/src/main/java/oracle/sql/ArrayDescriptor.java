// Stand-in for the database vendor's JDBC type oracle.sql.ArrayDescriptor: names the SQL
// collection type of an ARRAY.
package oracle.sql;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * The SQL collection type of an ARRAY. The stand-in database keeps no type dictionary: the
 * element type is read from the name (a name with NUMBER holds numbers, one with CHAR holds
 * strings, any other holds objects).
 */
public class ArrayDescriptor
{
  private final String name;

  private ArrayDescriptor(String name)
  {
    this.name = name;
  }

  public static ArrayDescriptor createDescriptor(String name, Connection conn) throws SQLException
  {
    if (name == null || name.trim().length() == 0)
      throw new SQLException("Invalid name pattern: " + name);
    // Ignores conn; the vendor's class looks the name up there.
    return new ArrayDescriptor(name.trim().toUpperCase());
  }

  public String getName()
  {
    return name;
  }

  /** The java.sql.Types code of the elements. */
  public int getBaseType()
  {
    if (name.indexOf("NUMBER") >= 0)
      return java.sql.Types.NUMERIC;
    if (name.indexOf("CHAR") >= 0)
      return java.sql.Types.VARCHAR;
    return java.sql.Types.STRUCT;
  }
}
