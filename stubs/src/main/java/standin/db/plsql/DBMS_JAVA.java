// Part of the stand-in for the database server: the stored package DBMS_JAVA, which grants Java
// permissions to a database user. A grant is kept in the table PUBLIC.DBA_JAVA_POLICY.
package standin.db.plsql;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import standin.db.StoredCall;

/**
 * Procedures of the package DBMS_JAVA.
 */
public class DBMS_JAVA
{
  /**
   * grant_permission(grantee, permission_type, permission_name, permission_action); the type is
   * written SCHEMA:class, e.g. SYS:java.util.PropertyPermission. A grant made before is kept once.
   */
  public static void GRANT_PERMISSION(StoredCall call) throws SQLException
  {
    String grantee = call.getString(1);
    String type = call.getString(2);
    if (grantee == null || type == null)
      throw new SQLException("ORA-29532: grantee and permission type are required", "72000", 29532);
    String typeSchema = type.indexOf(':') < 0 ? "SYS" : type.substring(0, type.indexOf(':'));
    String typeName = type.substring(type.indexOf(':') + 1);

    // This only records a row; the real package also makes the permission take effect in the
    // database's Java VM.
    Statement stmt = call.getConnection().createStatement();
    stmt.execute("CREATE TABLE IF NOT EXISTS PUBLIC.DBA_JAVA_POLICY (GRANTEE VARCHAR(128), "
                 + "TYPE_SCHEMA VARCHAR(128), TYPE_NAME VARCHAR(4000), NAME VARCHAR(4000), "
                 + "ACTION VARCHAR(4000))");
    stmt.close();

    PreparedStatement del = call.getConnection().prepareStatement(
      "DELETE FROM PUBLIC.DBA_JAVA_POLICY WHERE GRANTEE = ? AND TYPE_SCHEMA = ? AND TYPE_NAME = ? "
      + "AND NAME IS NOT DISTINCT FROM ? AND ACTION IS NOT DISTINCT FROM ?");
    PreparedStatement ins = call.getConnection().prepareStatement(
      "INSERT INTO PUBLIC.DBA_JAVA_POLICY (GRANTEE, TYPE_SCHEMA, TYPE_NAME, NAME, ACTION) "
      + "VALUES (?, ?, ?, ?, ?)");
    PreparedStatement[] both = { del, ins };
    for (int i = 0; i < both.length; i++)
    {
      both[i].setString(1, grantee.toUpperCase());
      both[i].setString(2, typeSchema);
      both[i].setString(3, typeName);
      both[i].setString(4, call.getString(3));
      both[i].setString(5, call.getString(4));
      both[i].executeUpdate();
      both[i].close();
    }
  }
}
