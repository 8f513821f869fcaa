/*
 * Checks the Java side of stored PL/SQL tests against the storedtests packages on the H2 database
 * that DbTestDatabase sets up. It covers unit-package runs and their method statuses, and how
 * QAPLSQLAdapter maps a JTF_DIAG_REPORT struct and a report CLOB to its status and texts. It also
 * covers how input values set on the adapter reach the package, and how packages are found by kind
 * and name prefix. One database is built in a class-level temp folder and applied to this JVM's
 * properties before any test runs, so all tests share it.
 */
package oracle.apps.jtf.regress.qatool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.jtf.regress.qatool.provider.SecurityProvider;
import oracle.apps.jtf.regress.qatool.unit.MethodResultInfo;
import oracle.sql.CLOB;
import oracle.sql.STRUCT;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rules the stored-package tests rest on: the result status of each unit method, the mapping
 * of a diagnostic package's inputs and report, and how the packages are found.
 */
public class PLSQLRulesTest
{
  @ClassRule
  public static TemporaryFolder dir = new TemporaryFolder();

  private static DbTestDatabase db;

  @BeforeClass
  public static void openDatabase() throws Exception
  {
    // useInThisJvm sets the system properties, loads the Oracle driver class and reloads
    // ProviderConfig; doing this once in BeforeClass gives every test the same schema.
    db = new DbTestDatabase(dir.getRoot()).useInThisJvm();
  }

  private static MethodResultInfo result(Vector results, String method)
  {
    for (int i = 0; i < results.size(); i++)
    {
      MethodResultInfo r = (MethodResultInfo) results.elementAt(i);
      // Returns the first result with a matching method name, and fails the test when none
      // matches.
      if (r.getMethodName().equals(method)) return r;
    }
    fail("no result for " + method);
    return null;
  }

  @Test
  public void unitMethodStatuses() throws Exception
  {
    QAPLSQLUnitTest all = new QAPLSQLUnitTest("QA_UNIT_DEMO");
    // Three methods run, but only the two that did not pass leave results: TEST_ROW_SUM failed an
    // assertion (status 0, with its message) and TEST_MISSING_TABLE raised an error (status -1)
    // that names the missing table.
    assertFalse(all.runTest());
    assertEquals(3, all.getMethodTestCount());
    Vector results = all.getMethodResults();
    assertEquals(2, results.size());
    MethodResultInfo assertion = result(results, "TEST_ROW_SUM");
    assertEquals(0, assertion.getStatus());
    assertEquals(" row sum is 3, expected 4\n", assertion.getErrorMessage());
    MethodResultInfo error = result(results, "TEST_MISSING_TABLE");
    assertEquals(-1, error.getStatus());
    assertTrue(error.getErrorMessage().contains("QA_UNIT_DEMO_MISSING"));

    // A method list set before the run is kept: only that method runs, and it passes.
    QAPLSQLUnitTest one = new QAPLSQLUnitTest("QA_UNIT_DEMO");
    one.setTestMethods(new String[] { "TEST_ROW_COUNT" });
    assertTrue(one.runTest());
    assertEquals(1, one.getMethodTestCount());
    assertEquals(0, one.getMethodResults().size());
  }

  private static QAPLSQLreport report(Object[] attributes) throws Exception
  {
    // Builds the report the way the struct factory would from a database object, with the
    // attributes status, error, fix info and fatal flag.
    return (QAPLSQLreport) QAPLSQLreport.getFactory().create(new STRUCT("JTF_DIAG_REPORT", attributes), 0);
  }

  @Test
  public void reportMapping() throws Exception
  {
    QAPLSQLAdapter adapter = new QAPLSQLAdapter("QA_DIAG_DEMO");
    assertTrue(adapter.extractReport(report(new Object[] { "WARNING", "the error", "the fix", "FALSE" }),
                                     new CLOB("line 1\r\nline 2")));
    assertTrue(adapter.isWarning());
    assertFalse(adapter.isFatal());
    assertEquals("the error", adapter.getError());
    assertEquals("the fix", adapter.getFixInfo());
    assertEquals("line 1\nline 2\n", adapter.getReport());

    // "success" in any case passes and clears the warning.
    assertTrue(adapter.extractReport(report(new Object[] { "success", null, null, "FALSE" }), null));
    assertFalse(adapter.isWarning());

    // FAILURE with fatal flag TRUE returns false and is fatal; with no error text and no CLOB, the
    // fixed default texts are returned.
    assertFalse(adapter.extractReport(report(new Object[] { "FAILURE", null, null, "TRUE" }), null));
    assertTrue(adapter.isFatal());
    assertEquals("No Error Available", adapter.getError());
    assertEquals("No Report Available", adapter.getReport());

    // No status counts as a pass, and no fatal flag as not fatal.
    assertTrue(adapter.extractReport(report(new Object[4]), null));
    assertFalse(adapter.isFatal());
  }

  @Test
  public void diagnosticInputsReachTheTest() throws Exception
  {
    QAPLSQLAdapter adapter = new QAPLSQLAdapter("QA_DIAG_DEMO");
    // init reads the package's metadata: one input, TABLE_NAME, not confidential, in BOTH_MODE, at
    // version 1.2; with no input values set, the run passes.
    adapter.init();
    assertArrayEquals(new String[] { "TABLE_NAME" }, adapter.getInputNames());
    assertFalse(adapter.getInput("TABLE_NAME").isConfidential());
    assertEquals(QATestInterface.BOTH_MODE, adapter.getTestMode());
    assertEquals("1.2", adapter.getVersion().getID());
    assertTrue(adapter.runTest());

    Hashtable values = new Hashtable();
    values.put("TABLE_NAME", "NO_SUCH_TABLE");
    // The value set here reaches the package, which reports the table as missing with its error,
    // its fix and two report lines.
    adapter.setInputValues(values);
    assertFalse(adapter.runTest());
    assertEquals("Table NO_SUCH_TABLE is not installed", adapter.getError());
    assertEquals("Install the diagnostics schema", adapter.getFixInfo());
    assertEquals("Looked for table NO_SUCH_TABLE\nFound: false\n", adapter.getReport());
  }

  @Test
  public void packagesAreFoundByKindAndName() throws Exception
  {
    // Name lookup ignores case ("qa_unit_demo"); getLocalMethods returns the unit package's
    // methods in sorted order and none for a diagnostic package.
    assertTrue(TestInfo.validateTestName("QA_DIAG_DEMO", TestInfo.PLSQL_TEST));
    assertTrue(TestInfo.validateTestName("qa_unit_demo", TestInfo.PLSQL_UNITTEST));
    assertFalse(TestInfo.validateTestName("QA_MISSING", TestInfo.PLSQL_TEST));
    assertArrayEquals(new String[] { "TEST_MISSING_TABLE", "TEST_ROW_COUNT", "TEST_ROW_SUM" },
                      QAPLSQLUnitTest.getLocalMethods("QA_UNIT_DEMO"));
    assertEquals(0, QAPLSQLUnitTest.getLocalMethods("QA_DIAG_DEMO").length);
    try
    {
      // No diagnostic package name begins with QA_UNIT, so asking for DIAG_TEST throws, with the
      // kind and prefix in the message.
      QAManagerFacade.runPLSQLTestOrPackage("QA_UNIT", null, null, QAManagerFacade.DIAG_TEST,
                                            null, QAManagerFacade.TEXT_RENDERER,
                                            SecurityProvider.getNoSecuritySentinel());
      fail("a unit package is no diagnostic test");
    }
    catch (Exception e)
    {
      assertEquals("No PL/SQL Tests of type DIAGNOSTIC found beginning with : QA_UNIT", e.getMessage());
    }
  }
}
