/*
 * Starts QAConsole in a separate JVM for each test, through the command that DbTestDatabase
 * builds, then feeds it typed lines on standard input and checks the text it prints. Each test
 * gets a fresh database in a new temporary folder, so rows inserted by one test never reach
 * another. The console helper waits for the process to exit with status 0 before it returns the
 * captured output. The assertion helpers then match result rows, summary counts and error blocks
 * in that output. The batch flags -su, -sp and -sa pick unit packages, diagnostic packages or both
 * by name prefix.
 */
package oracle.apps.jtf.regress.qatool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the stored-package jobs of QAConsole as a user does: a new JVM on the stand-in database
 * with the database registry, the test packages of storedtests (QA_UNIT_DEMO, QA_DIAG_DEMO) and
 * typed commands or a batch mode's arguments.
 */
public class StoredConsoleTest
{
  /**
   * JUnit creates the folder before each test method and deletes it afterwards, and the database
   * files live in it.
   */
  @Rule
  public TemporaryFolder dir = new TemporaryFolder();

  private DbTestDatabase db;

  @Before
  public void createDatabase() throws Exception
  {
    // This runs after the rule has created the folder, so getRoot already points at it.
    db = new DbTestDatabase(dir.getRoot());
  }

  private String console(String typed, String... args) throws Exception
  {
    // Standard error is discarded, so only standard output is captured, and a stack trace printed
    // by the console never shows up in the returned text.
    Process p = new ProcessBuilder(db.command("oracle.apps.jtf.regress.qatool.QAConsole", args)).redirectError(ProcessBuilder.Redirect.DISCARD).start();
    OutputStream in = p.getOutputStream();
    in.write(typed.getBytes("UTF-8"));
    // Closing the child's input after writing every typed line gives the console end of input. A
    // batch run passes an empty string, so its input is closed at once.
    in.close();
    InputStream out = p.getInputStream();
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    byte[] b = new byte[8192];
    int n;
    // The loop reads until end of stream. Output is drained before waitFor so the child cannot
    // block on a full pipe.
    while ((n = out.read(b)) > 0)
      buf.write(b, 0, n);
    // A non-zero exit status fails the test before any output is checked.
    assertEquals(0, p.waitFor());
    return buf.toString("UTF-8");
  }

  /** A result line of the text renderer: the name, then the status in the next column. */
  private static boolean hasRow(String text, String name, String status)
  {
    // (?s) lets .* span lines. The name must start a line and be followed by optional spaces, a
    // tab, the status and one whitespace character. Name and status are used as regular
    // expressions, so the dot in 1.2 matches any character.
    return text.matches("(?s).*\\n" + name + " *\\t" + status + "\\s.*");
  }

  private static void assertUnitResults(String out)
  {
    // The unit package has three procedures. One passes, TEST_ROW_SUM fails its assertion (1 + 2 =
    // 3, expected 4) and TEST_MISSING_TABLE fails on a missing table, so the package row shows
    // Normal Error.
    assertTrue(hasRow(out, "Demo unit tests", "Normal Error"));
    assertTrue(out.contains("Total Tests Run: 3\nNumber of Tests Passed: 1\nNumber of Tests Failed: 2\n"));
    assertTrue(out.contains("Method Name: TEST_ROW_SUM\nError Type: Assertion Failed\nError Message:  row sum is 3, expected 4\n"));
    assertTrue(out.contains("Method Name: TEST_MISSING_TABLE\nError Type: Unexpected Failure\n"));
  }

  private static void assertDiagnosticResult(String out, String status, String found)
  {
    assertTrue(hasRow(out, "Table installed", status));
    assertTrue(hasRow(out, "Schema", "1.2"));
    assertTrue(hasRow(out, "TABLE_NAME", "JTF_DIAGNOSTIC_TEST"));
    // The diagnostic package writes its report with \r\n line ends, while this check expects \n
    // line ends in the console output.
    assertTrue(out.contains("Looked for table JTF_DIAGNOSTIC_TEST\nFound: " + found + "\n"));
  }

  @Test
  public void suRunsEachMethodOfTheUnitPackages() throws Exception
  {
    String out = console("", "-su", "QA_");
    assertUnitResults(out);
    // A unit-only run must not include the diagnostic test's result row.
    assertTrue(!out.contains("Table installed"));
  }

  @Test
  public void spRunsTheDiagnosticPackagesWithTheirInputsAndReport() throws Exception
  {
    String out = console("", "-sp", "QA_");
    assertDiagnosticResult(out, "Success", "true");
    // A diagnostic-only run prints no unit summary.
    assertTrue(!out.contains("Total Tests Run"));
  }

  @Test
  public void saRunsBothKinds() throws Exception
  {
    // The prefix is lower case here, and both packages must still be matched.
    String out = console("", "-sa", "qa_");
    assertUnitResults(out);
    assertDiagnosticResult(out, "Success", "true");
  }

  @Test
  public void typedRunsAndAPrefixThatMatchesNothing() throws Exception
  {
    // The first command uses a full package name as its prefix, and the next two use a prefix that
    // matches nothing. quit ends the session so the process exits with 0. The diagnostic no-match
    // appears as a plain message, while the unit one is reported as a caught exception.
    String out = console("run -su QA_UNIT\nrun -sp NOPE_\nrun -su NOPE_\nquit\n");
    assertUnitResults(out);
    assertTrue(out.contains("No PL/SQL Tests of type DIAGNOSTIC found beginning with : NOPE_\n"));
    assertTrue(out.contains("Exception caught trying to run NOPE_: No PL/SQL Tests of type UNIT found beginning with : NOPE_\n"));
  }

  @Test
  public void registeredStoredTestsRunLikeAnyOther() throws Exception
  {
    // Parameter order: sequence, appid, groupname, testclassname, testtype, ordernumber,
    // totalargumentrows. The statement is reused for three tests.
    String test = "insert into jtf_diagnostic_test (sequence, appid, groupname, testclassname, testtype,"
      + " ordernumber, totalargumentrows) values (?, ?, ?, ?, ?, ?, ?)";
    // Registers application STORED with group PLSQL, so the typed cd STORED then cd PLSQL reaches
    // the three tests below.
    db.execute("insert into jtf_diagnostic_app (sequence, appid) values (?, ?)", 1, "STORED");
    db.execute("insert into jtf_diagnostic_group (sequence, appid, groupname, ordernumber,"
      + " sensitivity) values (?, ?, ?, ?, ?)", 1, "STORED", "PLSQL", 1, 0);
    // QA_DIAG_DEMO declares one argument row, and that row is inserted next with TABLE_NAME set to
    // JTF_DIAGNOSTIC_TEST.
    db.execute(test, 1, "STORED", "PLSQL", "QA_DIAG_DEMO", "{2, 4}", 1, 1);
    db.execute("insert into jtf_diagnostic_arg (sequence, appid, groupname, testclassname,"
      + " argname, argvalue, rownumber, valuesetnumber) values (?, ?, ?, ?, ?, ?, ?, ?)",
      1, "STORED", "PLSQL", "QA_DIAG_DEMO", "TABLE_NAME", "JTF_DIAGNOSTIC_TEST", 1, 1);
    db.execute(test, 2, "STORED", "PLSQL", "QA_UNIT_DEMO", "{2, 6}", 2, 0);
    // Here the class name is the display name Registry installed. The step row below refers to it
    // by the same appid, groupname and testclassname.
    db.execute(test, 3, "STORED", "PLSQL", "Registry installed", "{2, 7}", 3, 0);
    // A single COUNT step requires jtf_diagnostic_app to hold at least one row. The insert above
    // puts exactly one there, so the step passes and reports COUNT VALUE 1.
    db.execute("insert into jtf_diagnostic_decl_test_steps (appid, groupname,"
      + " testclassname, teststepname, step_type, step_description, error_type, error_message, fix_info,"
      + " table_view_name, logical_operator, validation_val1, execution_sequence)"
      + " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
      "STORED", "PLSQL", "Registry installed", "Applications", "COUNT", "An application is registered",
      "ERROR", "No application", "Register one", "jtf_diagnostic_app", ">=", "1", 1);

    // run -a runs the diagnostic test in advanced mode and takes its TABLE_NAME input from the
    // next typed line, NO_SUCH_TABLE.
    String out = console("cd STORED\ncd PLSQL\nls\nrun Table installed\nrun Demo unit tests\n"
                         + "run Registry installed\nrun -a Table installed\nNO_SUCH_TABLE\nquit\n");
    // ls lists the declarative test with mode Both Mode.
    assertTrue(hasRow(out, "Registry installed", "Both Mode"));
    assertDiagnosticResult(out, "Success", "true");
    assertUnitResults(out);
    assertTrue(hasRow(out, "Registry installed", "Success"));
    assertTrue(out.contains("<b>COUNT VALUE: </b><br>1<p>"));
    // The advanced run looks for NO_SUCH_TABLE and fails, so this second row of the same test
    // shows Normal Error.
    assertTrue(hasRow(out, "Table installed", "Normal Error"));
    assertTrue(out.contains("Table NO_SUCH_TABLE is not installed\n"));
  }
}
