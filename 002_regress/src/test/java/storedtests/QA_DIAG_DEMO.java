package storedtests;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import standin.db.StoredCall;

/**
 * A stored diagnostic test package for the stand-in database: it checks that the table named by
 * its input TABLE_NAME is installed.
 */
public class QA_DIAG_DEMO
{
  public static final String RCS_ID = "$Header: QA_DIAG_DEMO 1.2 2026/12/12 demo $";

  public static void INIT(StoredCall call) {}

  public static void CLEANUP(StoredCall call) {}

  public static void GETCOMPONENTNAME(StoredCall call) throws SQLException
  {
    call.setOut(1, "Schema");
  }

  public static void GETTESTNAME(StoredCall call) throws SQLException
  {
    call.setOut(1, "Table installed");
  }

  public static void GETTESTDESC(StoredCall call) throws SQLException
  {
    call.setOut(1, "Checks that a table of the schema is installed");
  }

  /** 2: the test runs in basic and in advanced mode. */
  public static void GETTESTMODE(StoredCall call) throws SQLException
  {
    call.setReturn(Integer.valueOf(2));
  }

  /** One input, TABLE_NAME, shown (position 1) and set to JTF_DIAGNOSTIC_TEST. */
  public static void GETDEFAULTTESTPARAMS(StoredCall call) throws SQLException
  {
    // Each parameter is {position, name, default value}. RUNTEST reads the name at index 1 and the
    // value at index 2.
    call.setOut(1, new Object[] { new Object[] { new BigDecimal(1), "TABLE_NAME", "JTF_DIAGNOSTIC_TEST" } });
  }

  /** RUNTEST(inputs, report OUT, reportClob OUT). */
  public static void RUNTEST(StoredCall call) throws SQLException
  {
    String table = null;
    // If inputs is null or holds no TABLE_NAME, table stays null. upper(null) then matches no
    // table, so the test fails.
    Object[] inputs = call.getArray(1);
    for (int i = 0; inputs != null && i < inputs.length; i++)
    {
      Object[] input = (Object[]) inputs[i];
      if ("TABLE_NAME".equals(input[1])) table = (String) input[2];
    }
    PreparedStatement ps = call.getConnection().prepareStatement(
      "select count(*) from information_schema.tables where upper(table_name) = upper(?)");
    ps.setString(1, table);
    ResultSet rs = ps.executeQuery();
    rs.next();
    boolean found = rs.getInt(1) > 0;
    ps.close();
    if (found)
      call.setOut(2, new Object[] { "SUCCESS", null, null, "FALSE" });
    else
      call.setOut(2, new Object[] { "FAILURE", "Table " + table + " is not installed",
                                    "Install the diagnostics schema", "FALSE" });
    // The lines end in CRLF.
    call.setOut(3, "Looked for table " + table + "\r\nFound: " + found + "\r\n");
  }
}
