/*
 * Runs one declarative test, Rules, through QADeclarativeAdapter in this JVM and checks its HTML
 * report step by step. The test's seven steps are inserted once for the whole class into
 * jtf_diagnostic_decl_test_steps. The step helper numbers rows with a shared counter, so the
 * insert order in openDatabase is the execution order. The fatal count step fails, which leaves
 * the last step not executed.
 */
package oracle.apps.jtf.regress.qatool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The steps of a declarative test kept in the database, run by jtf_declarative_diagnostic.RUNTEST
 * on the tables: each step type, the error types WARNING and FATALERROR, and the operators.
 */
public class StoredDeclarativeTest
{
  /**
   * A shared counter for execution_sequence that only grows, giving steps 1 to 7 in insert order.
   */
  private static int sequence = 0;

  @ClassRule
  public static TemporaryFolder dir = new TemporaryFolder();

  private static DbTestDatabase db;

  @BeforeClass
  public static void openDatabase() throws Exception
  {
    db = new DbTestDatabase(dir.getRoot()).useInThisJvm();
    // Once all inserts are done, seven steps exist. This BETWEEN 6 and 9 count on testclassname =
    // 'Rules' sees 7, so it passes.
    step("Steps", "COUNT", "ERROR", "jtf_diagnostic_decl_test_steps", "BETWEEN", "6", "9", "testclassname = 'Rules'");
    // This RECORD step fails because no application row is inserted in this class's database, so
    // the report carries this step's error message and fix.
    step("Apps", "RECORD", "ERROR", null, null, null, null, "select * from jtf_diagnostic_app");
    // The NO RECORD step finds seven rows. Since it is a WARNING step it still shows PASSED in the
    // status list, with STATUS WARNING and NUMBER OF RECORDS 7 in the report.
    step("No steps", "NO RECORD", "WARNING", null, null, null, null, "select * from jtf_diagnostic_decl_test_steps");
    // This COLUMN step is checked by the column rule inserted next: EXECUTION_SEQUENCE <= 7 for
    // the Rules rows. The value 7 appears in a report cell.
    step("Sequences", "COLUMN", "ERROR", "jtf_diagnostic_decl_test_steps", null, null, null, "testclassname = 'Rules'");
    db.execute("insert into jtf_diagnostic_decl_step_cols values (?, ?, ?, ?, ?, ?, ?, ?)",
      "STORED", "DECL", "Rules", "Sequences", "EXECUTION_SEQUENCE", "<=", "7", null);
    // This SYSTEM PARAMETER step requires the named system property to hold storedtests, and the
    // report shows it as ACTUAL VALUE.
    step("Packages", "SYSTEM PARAMETER", "ERROR", "standin.db.packages", null, "storedtests", null, null);
    // A FATALERROR count of = 1 fails on the empty app table and stops the run. runTest therefore
    // returns false and the next step is NOT EXECUTED.
    step("One app", "COUNT", "FATALERROR", "jtf_diagnostic_app", "=", "1", null, null);
    // This step follows the fatal one and never runs, so "7: After" is absent from the report.
    step("After", "COUNT", "ERROR", "jtf_diagnostic_app", "NONE", null, null, null);
  }

  private static void step(String name, String type, String errorType, String table, String op,
                           String val1, String val2, String where) throws Exception
  {
    // Incremented before the insert, so the first step gets sequence 1.
    sequence++;
    db.execute("insert into jtf_diagnostic_decl_test_steps (appid, groupname, testclassname,"
      + " teststepname, step_type, step_description, error_type, error_message, fix_info, table_view_name,"
      + " logical_operator, validation_val1, validation_val2, where_clause_or_sql, execution_sequence)"
      + " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
      "STORED", "DECL", "Rules", name, type, "Step " + name, errorType, name + " failed", "Fix " + name, table, op, val1, val2, where,
      Integer.valueOf(sequence));
  }

  @Test
  public void stepsRunInOrderUntilAFatalError() throws Exception
  {
    assertTrue(QADeclarativeAdapter.isDBMetaDataProvider());
    QADeclarativeAdapter test = new QADeclarativeAdapter("Rules");
    test.init();
    test.setAppShortName("STORED");
    test.setGroupName("DECL");
    // Returns false because steps failed, the fatal one included.
    assertFalse(test.runTest());

    String report = test.getReport();
    List<String> statuses = new ArrayList<String>();
    // Collects step statuses in report order from the text between a closing and an opening tag.
    Matcher m = Pattern.compile(">(PASSED|FAILED|NOT EXECUTED)<").matcher(report);
    while (m.find())
      statuses.add(m.group(1));
    assertEquals(Arrays.asList("PASSED", "FAILED", "PASSED", "PASSED", "PASSED", "FAILED", "NOT EXECUTED"),
                 statuses);
    assertTrue(report.contains("<b>COUNT VALUE: </b><br>7<p>"));
    assertTrue(report.contains("<b>ERROR MESSAGE: </b><br>Apps failed<p><b>FIX INFO: </b><br>Fix Apps"));
    assertTrue(report.contains("<b>NUMBER OF RECORDS: </b><br>7<p>"));
    assertTrue(report.contains("<b>STATUS: </b>WARNING"));
    assertTrue(report.contains("<td class=reportDataCell>7</td>"));
    assertTrue(report.contains("<b>ACTUAL VALUE: </b><br> storedtests<p>"));
    assertFalse(report.contains("7: After"));
  }
}
