/*
 * Runs DeclarativeTestRunner one step at a time against a three-row DECL_ORDERS table in an
 * in-memory H2 database. It checks the pass status and report for COUNT, RECORD, NO RECORD, COLUMN
 * and SYSTEM PARAMETER steps, and for the WARNING and FATALERROR error types. setUp writes a
 * provider file, sets the JVM properties and reloads ProviderConfig, then creates and fills the
 * table in the same named in-memory database that standin.db.url points at. run builds an
 * eleven-field step row and stores runTest's result in the static lastStatus, which each test
 * reads right after its call. read and step build DeclarativeTestType XML and return either the
 * sub-test count or the exception message from DeclarativeTestTypeAdapter.
 */
package oracle.apps.jtf.regress.qatool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.apps.jtf.regress.qatool.provider.ProviderConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;

/**
 * The SubTest kinds of a declarative test as DeclarativeTestRunner runs them in the JVM against
 * a table of the stand-in database, and the rules DeclarativeTestTypeAdapter reads them by.
 */
public class DiagnosticsDeclarativeStepsTest
{
  @BeforeClass
  public static void setUp() throws Exception
  {
    // The temp dir becomes QA_CUSTOM_APP_DIR, and the provider file is written there; only the
    // metadata and connection providers are named in it.
    File dir = Files.createTempDirectory("declsteps").toFile();
    Files.write(new File(dir, "diag_provider.properties").toPath(),
      ("METADATA_PROVIDER=oracle.apps.jtf.regress.qatool.QARegistryManagerXML\n"
       + "CONNECTION_PROVIDER=oracle.apps.jtf.regress.qatool.provider.wf.ConnectionProviderWF\n").getBytes());
    System.setProperty("QA_CUSTOM_APP_DIR", dir.getPath());
    // DB_CLOSE_DELAY=-1 keeps the named in-memory database alive after its last connection closes;
    // without it the table built below would be lost when conn closes at the end of setUp.
    System.setProperty("standin.db.url", "jdbc:h2:mem:declsteps;DB_CLOSE_DELAY=-1");
    System.setProperty("DB_URL", "jdbc:oracle:thin:@localhost:1521:DECL");
    System.setProperty("DB_USER", "apps");
    System.setProperty("DB_PASSWORD", "apps");
    Class.forName("oracle.jdbc.driver.OracleDriver");
    // The reload comes after the properties are set, so the provider configuration is read with
    // the new dir and database values.
    ProviderConfig.reloadProviderConfig();

    // MODE=Oracle lets H2 accept the Oracle-style number and varchar2 column types used below.
    Connection conn = DriverManager.getConnection("jdbc:h2:mem:declsteps;DB_CLOSE_DELAY=-1;MODE=Oracle", "apps", "apps");
    Statement stmt = conn.createStatement();
    stmt.execute("create table DECL_ORDERS (ORDER_ID number(10), STATUS varchar2(20), AMOUNT number(10))");
    // Two OPEN rows (amounts 120 and 75) and one CLOSED row (amount 40); every count and bound in
    // the tests below is worked out from these three rows.
    stmt.execute("insert into DECL_ORDERS values (1, 'OPEN', 120)");
    stmt.execute("insert into DECL_ORDERS values (2, 'OPEN', 75)");
    stmt.execute("insert into DECL_ORDERS values (3, 'CLOSED', 40)");
    conn.close();
  }

  /** Runs one step: name, type, error type, table or parameter, operator, value 1, value 2, SQL. */
  private static DeclarativeTestRunner run(String type, String errType, String table, String op,
                                           String val1, String val2, String sql, Hashtable misc)
  {
    // Field order of the single step row: name, type, description, error type, error message, fix
    // info, table or parameter, operator, value 1, value 2, SQL; the message "it failed" is what
    // the report checks look for.
    String[][] steps = { { "step", type, "a step", errType, "it failed", "fix it", table, op, val1, val2, sql } };
    DeclarativeTestRunner runner = new DeclarativeTestRunner();
    // misc holds extra per-step data keyed by step name, such as the column rules of a COLUMN
    // step; an empty Hashtable is passed when a test has none.
    runner.setStepData(steps, misc == null ? new Hashtable() : misc, 0);
    // lastStatus is static and every run overwrites it, so a check must read it before the next
    // run.
    lastStatus = runner.runTest();
    return runner;
  }
  private static boolean lastStatus;

  private static boolean count(String op, String val1, String val2, String where)
  {
    // where fills the SQL field and acts as the where clause of the count over DECL_ORDERS; an
    // empty string counts all three rows.
    run("COUNT", "NORMALERROR", "DECL_ORDERS", op, val1, val2, where, null);
    return lastStatus;
  }

  @Test
  public void countComparesTheRowCount()
  {
    // There are two OPEN rows, so "= 2" passes and "= 3" fails; the full count of 3 lies in
    // BETWEEN 1 and 3 but not in BETWEEN 4 and 9.
    assertTrue(count("=", "2", "", "STATUS = 'OPEN'"));
    assertFalse(count("=", "3", "", "STATUS = 'OPEN'"));
    assertTrue(count("BETWEEN", "1", "3", ""));
    assertFalse(count("BETWEEN", "4", "9", ""));
    // Operators arrive XML-escaped: 3 rows &gt; 2 passes, 3 &lt; 3 fails, and the single CLOSED
    // row != 0 passes.
    assertTrue(count("&gt;", "2", "", ""));
    assertFalse(count("&lt;", "3", "", ""));
    assertTrue(count("!=", "0", "", "STATUS = 'CLOSED'"));
  }

  @Test
  public void recordAndNoRecordLookForRows()
  {
    // RECORD passes when the query returns a row (the CLOSED one) and fails when it returns none
    // (no LOST rows); NO RECORD is the reverse, and a failed step's report carries its error
    // message.
    assertTrue(run("RECORD", "NORMALERROR", "", "", "", "", "select * from DECL_ORDERS where STATUS = 'CLOSED'", null) != null && lastStatus);
    run("RECORD", "NORMALERROR", "", "", "", "", "select * from DECL_ORDERS where STATUS = 'LOST'", null);
    assertFalse(lastStatus);
    run("NO RECORD", "NORMALERROR", "", "", "", "", "select * from DECL_ORDERS where AMOUNT < 0", null);
    assertTrue(lastStatus);
    DeclarativeTestRunner r = run("NO RECORD", "NORMALERROR", "", "", "", "", "select * from DECL_ORDERS", null);
    assertFalse(lastStatus);
    assertTrue(r.getReport(), r.getReport().indexOf("it failed") > 0);
  }

  @Test
  public void columnChecksEveryRowOfEachColumn()
  {
    Hashtable misc = new Hashtable();
    // Each rule is column, operator, value 1, value 2, and every selected row must meet each rule.
    misc.put("step", new String[][] { { "AMOUNT", "BETWEEN", "50", "500" }, { "STATUS", "!=", "CLOSED", "" } });
    // Over only the OPEN rows, 120 and 75 lie in 50 to 500 and no status is CLOSED, so the step
    // passes; over all rows the CLOSED row's 40 breaks the BETWEEN rule and is shown in red in the
    // report.
    run("COLUMN", "NORMALERROR", "DECL_ORDERS", "", "", "", "STATUS = 'OPEN'", misc);
    assertTrue(lastStatus);
    DeclarativeTestRunner r = run("COLUMN", "NORMALERROR", "DECL_ORDERS", "", "", "", "", misc);
    assertFalse(lastStatus);
    assertTrue(r.getReport(), r.getReport().indexOf("<font color=red>40</font>") > 0);
  }

  @Test
  public void systemParameterComparesAJvmProperty()
  {
    // The stored value Batch matches BATCH, so the comparison ignores case; a property that is not
    // set fails the step.
    System.setProperty("decl.steps.mode", "Batch");
    run("SYSTEM PARAMETER", "NORMALERROR", "decl.steps.mode", "=", "BATCH", "", "", null);
    assertTrue(lastStatus);
    run("SYSTEM PARAMETER", "NORMALERROR", "decl.steps.mode", "=", "ONLINE", "", "", null);
    assertFalse(lastStatus);
    run("SYSTEM PARAMETER", "NORMALERROR", "decl.steps.none", "=", "ONLINE", "", "", null);
    assertFalse(lastStatus);
  }

  @Test
  public void aFailedWarningStepPassesAndBadSqlFails()
  {
    // A failed WARNING step (3 rows, not 9) still returns a pass, with WARNING in the report; SQL
    // on a missing table fails and names the table, and a DIAGNOSTICTEST step given no test fails.
    DeclarativeTestRunner r = run("COUNT", "WARNING", "DECL_ORDERS", "=", "9", "", "", null);
    assertTrue(lastStatus);
    assertTrue(r.getReport(), r.getReport().indexOf("WARNING") > 0);
    r = run("COUNT", "FATALERROR", "NO_SUCH_TABLE", "=", "0", "", "", null);
    assertFalse(lastStatus);
    assertTrue(r.getReport(), r.getReport().indexOf("NO_SUCH_TABLE") > 0);
    run("DIAGNOSTICTEST", "NORMALERROR", "", "", "", "", "", null);
    assertFalse(lastStatus);
  }

  private static String read(String subTests) throws Exception
  {
    // Wraps the sub-tests in a minimal DeclarativeTestType root that has a test name and a
    // component.
    String xml = "<DeclarativeTestType TestName=\"T\" TestedComponent=\"C\"><SubTests>" + subTests + "</SubTests></DeclarativeTestType>";
    Element e = DocumentBuilderFactory.newInstance().newDocumentBuilder()
      .parse(new ByteArrayInputStream(xml.getBytes())).getDocumentElement();
    DeclarativeTestTypeAdapter adapter = new DeclarativeTestTypeAdapter();
    adapter.setDeclTestInstantiationInfo("APP", "GRP");
    try
    {
      adapter.readXMLNode(e);
      // Returns the size of the AllSubTestInformation table on success and the exception message
      // on failure, so callers can check both as strings.
      return ((Hashtable)adapter.getXmlMetaData().get("AllSubTestInformation")).size() + "";
    }
    catch (Exception ex)
    {
      return ex.getMessage();
    }
  }

  private static String step(String name, String type, int seq, String body)
  {
    // Every step gets the same description and a WARNING error block, so only the name, type,
    // sequence and body differ between cases.
    return "<SubTestInfo name=\"" + name + "\" type=\"" + type + "\" sequence=\"" + seq + "\">"
           + "<SubTestDescription>d</SubTestDescription><SubTestErrorInfo type=\"WARNING\">"
           + "<message>m</message><fixInfo>f</fixInfo></SubTestErrorInfo>" + body + "</SubTestInfo>";
  }

  @Test
  public void readingRejectsBadSubTests() throws Exception
  {
    String rec = "<SQL>select 1 from dual</SQL>";
    // The type is read without regard to case ("no record"). LOOKUP is rejected, and so are a
    // repeated name, a repeated sequence, a sequence of 0, an empty ValidationValue1 on COUNT, and
    // InputParams on a RECORD step.
    assertEquals("2", read(step("a", "RECORD", 1, rec) + step("b", "no record", 2, rec)));
    assertTrue(read(step("a", "LOOKUP", 1, rec)).startsWith("Invalid SubTest Type"));
    assertTrue(read(step("a", "RECORD", 1, rec) + step("a", "RECORD", 2, rec)).indexOf("unique") > 0);
    assertTrue(read(step("a", "RECORD", 1, rec) + step("b", "RECORD", 1, rec)).indexOf("unique") > 0);
    assertTrue(read(step("a", "RECORD", 0, rec)).startsWith("CHECK SubTest SEQUENCE"));
    assertTrue(read(step("a", "COUNT", 1, "<FromClause>X</FromClause><LogicalOperator>=</LogicalOperator>"
                         + "<ValidationValue1/>")).startsWith("ValidationValue1 cannot have a null value"));
    assertTrue(read(step("a", "RECORD", 1, "<InputParams><InputParam name=\"n\" value=\"v\"/></InputParams>"))
               .startsWith("InputParams can be contained"));
  }
}
