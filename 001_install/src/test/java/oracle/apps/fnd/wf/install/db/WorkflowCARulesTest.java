/*
 * Checks two rules of WorkflowCA through its static members: parseTnsConnDesc leaves its result in
 * the static field jdbcconnnode instead of returning it, and getInstallMode turns an install type
 * string into a mode constant.
 */
package oracle.apps.fnd.wf.install.db;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;

import org.junit.Test;

/**
 * The rules the installer's run rests on: the connect descriptor it builds and the install mode it
 * takes from /instype.
 */
public class WorkflowCARulesTest
{
  @Test
  public void connectDescriptorIsBuiltFromHostPortServiceOrTakenAsGiven()
  {
    WorkflowCA.parseTnsConnDesc("dbhost:1521:ORCL");
    assertEquals("(DESCRIPTION=(ADDRESS_LIST=(ADDRESS=(PROTOCOL=TCP)(HOST=dbhost)(PORT=1521)))"
                 + "(CONNECT_DATA=(SERVICE_NAME=ORCL)))", WorkflowCA.jdbcconnnode);

    // A full descriptor is kept as given, except that the spaces around parentheses and equals
    // signs are dropped; its case is left unchanged.
    WorkflowCA.parseTnsConnDesc("(description = (address = (host = h)(port = 1))(connect_data = (sid = s)))");
    assertEquals("(description=(address=(host=h)(port=1))(connect_data=(sid=s)))",
                 WorkflowCA.jdbcconnnode);

    // Input with only two colon parts, or null, resets jdbcconnnode to empty instead of leaving
    // the previous result in it.
    WorkflowCA.parseTnsConnDesc("dbhost:1521");
    assertEquals("", WorkflowCA.jdbcconnnode);
    WorkflowCA.parseTnsConnDesc(null);
    assertEquals("", WorkflowCA.jdbcconnnode);
  }

  @Test
  public void installModeComesFromTheInstallType() throws Exception
  {
    // The method is invoked on null, so it is static; the keyword and display spellings of a type
    // map to the same mode, and anything else maps to -1.
    Method getInstallMode = WorkflowCA.class.getDeclaredMethod("getInstallMode", String.class);
    getInstallMode.setAccessible(true);

    assertEquals(WorkflowCA.SERVER_MODE, getInstallMode.invoke(null, "server"));
    assertEquals(WorkflowCA.SERVER_MODE, getInstallMode.invoke(null, "Server Only"));
    assertEquals(WorkflowCA.ADD_LANGUAGE_MODE, getInstallMode.invoke(null, "ADD_LANGUAGE"));
    assertEquals(WorkflowCA.ADD_LANGUAGE_MODE, getInstallMode.invoke(null, "Add Language"));
    assertEquals(-1, getInstallMode.invoke(null, "upgrade"));
    assertEquals(-1, getInstallMode.invoke(null, (Object) null));
  }
}
