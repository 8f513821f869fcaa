// Part of the stand-in for the database server: the stored package DBMS_SESSION, which sets an NLS
// value for the session. The value is kept as ALTER SESSION keeps it, in the variable @NAME.
package standin.db.plsql;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import standin.db.StoredCall;

/**
 * Procedures of the package DBMS_SESSION.
 */
public class DBMS_SESSION
{
  /**
   * set_nls(param, value); the value is written as in ALTER SESSION, quoted, e.g. 'AMERICAN'.
   */
  public static void SET_NLS(StoredCall call) throws SQLException
  {
    String param = call.getString(1);
    String value = call.getString(2);
    if (param == null || !param.matches("\\w+"))
      throw new SQLException("ORA-02248: invalid option for ALTER SESSION", "42000", 2248);
    if (value != null && value.length() > 1 && value.startsWith("'") && value.endsWith("'"))
      value = value.substring(1, value.length() - 1);
    // Only an H2 variable is set; the real SET_NLS alters the session.
    PreparedStatement set = call.getConnection().prepareStatement(
      "SET @" + param.toUpperCase() + " = ?");
    set.setString(1, value);
    set.execute();
    set.close();
  }
}
