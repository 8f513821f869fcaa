/*
 * Copies the example XML registry into a temporary folder and adapts it. It points the registry,
 * XML file and log system properties there and fills an in-memory H2 database from the example SQL
 * script. The tests then drive RegistryManager, QAManagerFacade.runGroup and QAadmin. The static
 * setup runs once, so every test shares that folder and database, and the admin-edit test changes
 * the same XML file the others read.
 */
package oracle.apps.jtf.regress.qatool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.apps.jtf.regress.qatool.provider.ProviderConfig;
import oracle.apps.jtf.regress.qatool.provider.SecurityProvider;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The XML registry jobs on the shipped example (examples/xml): its apps, groups and tests are
 * listed, each test type runs with the right pass or failure against a table of the stand-in
 * database, and admin edits are written to the file and read back by a fresh parser.
 */
public class XmlRegistryJobsTest
{
  private static final String TEXT = "oracle.apps.jtf.regress.qatool.QATextRenderer";
  private static File dir;

  @BeforeClass
  public static void setUp() throws Exception
  {
    // One folder for the whole class: each test reads and writes these same files.
    dir = Files.createTempDirectory("xmlreg").toFile();
    File example = new File("examples/xml");
    Files.copy(new File(example, "diag_provider.properties").toPath(),
               new File(dir, "diag_provider.properties").toPath());
    // the DiagnosticTestType reads a jserv.properties of the test's own
    Files.write(new File(dir, "jserv.properties").toPath(),
                ("wrapper.classpath=" + new File(dir, "servlet.jar") + "\n").getBytes());
    String xml = new String(Files.readAllBytes(new File(example, "DEMO_Diagnostics.xml").toPath()));
    // The example's parser paths are redirected to the temporary folder, where jserv.properties
    // was just written.
    xml = xml.replace("002_regress/examples/parser", dir.getPath());
    // Marks the servlet.jar input as Varchar. The last assertion of the admin test checks that
    // this attribute survives a rewrite of the file.
    xml = xml.replace("value=\"servlet.jar\"", "value=\"servlet.jar\" type=\"Varchar\"");
    // a SQL test whose procedure leaves its report NULL
    xml = xml.replaceFirst("</TestSuite>", "<SQLTestType TestName=\"NoReport\" TestedComponent=\"Orders\">"
        + "<SQL>begin DEMO_CHECKS.NO_REPORT(?, ?, ?); end;</SQL><InputParams sequence=\"1\">"
        + "<InputParam name=\"STATUS\" value=\"OPEN\" sqlBindIndex=\"1\"/></InputParams><OutputParams>"
        + "<OutputParam name=\"TEST_STATUS\" sqlBindIndex=\"2\" type=\"Integer\" value=\"0\"/>"
        + "<OutputParam name=\"TEST_REPORT\" sqlBindIndex=\"3\" operation=\"NONE\"/></OutputParams>"
        + "</SQLTestType></TestSuite>");
    Files.write(new File(dir, "DEMO_Diagnostics.xml").toPath(), xml.getBytes());

    System.setProperty("QA_CUSTOM_APP_DIR", dir.getPath());
    System.setProperty("DIAGNOSTIC_XMLFILES_DIR", dir.getPath());
    System.setProperty("framework.Logging.system.filename", dir.getPath() + File.separator);
    // DB_CLOSE_DELAY=-1 keeps the H2 in-memory database alive after its last connection closes, so
    // the tables created below stay for the whole run.
    System.setProperty("standin.db.url", "jdbc:h2:mem:xmlreg;DB_CLOSE_DELAY=-1");
    System.setProperty("standin.db.packages", "xmlexample");
    System.setProperty("DB_URL", "jdbc:oracle:thin:@localhost:1521:XMLREG");
    System.setProperty("DB_USER", "apps");
    System.setProperty("DB_PASSWORD", "apps");
    Class.forName("oracle.jdbc.driver.OracleDriver");
    // Provider config is reloaded after the properties are set, so it picks up this folder's
    // diag_provider.properties.
    ProviderConfig.reloadProviderConfig();

    // MODE=Oracle has H2 accept Oracle syntax while running the example script.
    Connection conn = DriverManager.getConnection("jdbc:h2:mem:xmlreg;DB_CLOSE_DELAY=-1;MODE=Oracle", "apps", "apps");
    Statement stmt = conn.createStatement();
    // The script is split on every semicolon, so a statement must not hold one inside a literal.
    // Blank pieces, such as the one after the last semicolon, are skipped.
    String[] sql = new String(Files.readAllBytes(new File(example, "demo_orders.sql").toPath())).split(";");
    for (int i = 0; i < sql.length; i++)
      if (sql[i].trim().length() > 0)
        stmt.execute(sql[i]);
    conn.close();
  }

  private static String status(String report, String test)
  {
    // Finds the line starting with the test name and captures the status up to the next tab, with
    // trailing spaces dropped. For example "OpenOrders   Success  \t" gives Success, and "Normal
    // Error" keeps its inner space because only a tab ends it.
    Matcher m = Pattern.compile("(?m)^" + Pattern.quote(test) + "\\s+(\\S[^\\t]*?)\\s*\\t").matcher(report);
    assertTrue(report, m.find());
    return m.group(1);
  }

  private static String run(String group) throws Exception
  {
    // Each run gets a new log name from createLogFileName, the text renderer and the sentinel with
    // no security.
    return QAManagerFacade.runGroup("DEMO", group, QAManagerFacade.createLogFileName("xmlreg"), TEXT,
                                    SecurityProvider.getNoSecuritySentinel());
  }

  @Test
  public void listsTheAppsGroupsAndTestsOfTheFiles() throws Exception
  {
    Vector apps = RegistryManager.getRegApps();
    Vector names = new Vector();
    for (int i = 0; i < apps.size(); i++)
      names.addElement(((App)apps.elementAt(i)).getShortName());
    assertTrue(names.toString(), names.contains("DEMO"));

    Groups groups = RegistryManager.getGroups("DEMO");
    assertEquals("Demo Application", groups.getAppName());
    // Three groups: DEMO_ORDERS, DEMO_STEPS and DEMO_MISC.
    assertEquals(3, groups.getGroupNum());
    Group steps = groups.getGroup("DEMO_STEPS");
    assertEquals(QASecurityUtilConstants.MEDIUM, steps.getSensitivity());
    assertEquals("DEMO_ORDERS", steps.getDependency(0));
    assertEquals("SQLTestType", groups.getGroup("DEMO_ORDERS").getTestInfo("OpenOrders").getTagName());
    assertEquals("DeclarativeTestType", steps.getTestInfo(0).getTagName());
    Group misc = groups.getGroup("DEMO_MISC");
    assertEquals("RowCountTestType", misc.getTestInfo(0).getTagName());
    assertEquals("oracle.apps.jtf.regress.qatool.parserTest.FileExistenceTest", misc.getTestInfo(1).getClassName());
    // an app no file holds has no groups, not those of another file
    assertEquals(0, RegistryManager.getGroups("SYSTEM_TESTS").getGroupNum());
  }

  @Test
  public void runsTheSqlTestsWithTheirOutputChecks() throws Exception
  {
    String report = run("DEMO_ORDERS");
    assertEquals("Success", status(report, "OpenOrders"));
    assertEquals("Normal Error", status(report, "CancelledOrders"));
    // NoReport, added in setUp, must pass even though its procedure leaves the report NULL, with
    // TEST_REPORT set to operation NONE.
    assertEquals("Success", status(report, "NoReport"));
    assertTrue(report, report.indexOf("2 order(s) with status OPEN") >= 0);
  }

  @Test
  public void runsTheDeclarativeTestStepByStep() throws Exception
  {
    String report = run("DEMO_STEPS");
    assertEquals("Success", status(report, "OrderChecks"));
    // split gives one more piece than matches, so minus one counts five PASSED cells, one for each
    // of the five sub-tests.
    assertEquals(5, report.split(">PASSED<").length - 1);
  }

  @Test
  public void runsTheOwnAdapterTestAndTheDiagnosticTest() throws Exception
  {
    String report = run("DEMO_MISC");
    assertEquals("Success", status(report, "OrderRows"));
    assertTrue(report, report.indexOf("DEMO_ORDERS holds 3 row(s)") >= 0);
    assertEquals("Success", status(report, "Classpath Existence Test"));
    // The diagnostic test reads the jserv.properties written in setUp, whose classpath names
    // servlet.jar.
    assertTrue(report, report.indexOf("servlet.jar") >= 0);
  }

  @Test
  public void aRerunReportsOnlyItsOwnRun() throws Exception
  {
    run("DEMO_MISC");
    String report = run("DEMO_MISC");
    // The first and last @html markers sit at the same index, so the second report holds exactly
    // one run's output.
    assertEquals(report, report.indexOf("@html"), report.lastIndexOf("@html"));
  }

  @Test
  public void writesAdminEditsBackToTheFile() throws Exception
  {
    // Each admin call edits the registry, and its result object must report success.
    assertTrue(QAadmin.updateGroupSensitivity("DEMO", "DEMO_MISC", QASecurityUtilConstants.HIGH).success);
    Hashtable set = new Hashtable();
    set.put("STATUS", "CLOSED");
    assertTrue(QAadmin.addArgSet("DEMO", "DEMO_ORDERS", "OpenOrders", set).success);
    assertTrue(QAadmin.addTest("DEMO", "oracle.apps.jtf.regress.qatool.testcase.classPathTest",
                               "DEMO_MISC", 3, 5, 1).success);

    // A new DiagnosticsDOMParser reads the file from disk, so the checks see what was written, not
    // state held in memory.
    Groups groups = new DiagnosticsDOMParser().parse(new File(dir, "DEMO_Diagnostics.xml").getPath());
    Group misc = groups.getGroup("DEMO_MISC");
    assertEquals(QASecurityUtilConstants.HIGH, misc.getSensitivity());
    // Three tests: the added class comes first and the two earlier tests follow it.
    assertEquals(3, misc.getTestNum());
    assertEquals("oracle.apps.jtf.regress.qatool.testcase.classPathTest", misc.getTestInfo(0).getClassName());
    TestInfo open = groups.getGroup("DEMO_ORDERS").getTestInfo("OpenOrders");
    // The new argument set sits at index 1, after the one already there, and holds STATUS CLOSED.
    assertEquals(2, open.getNumArgSet());
    assertEquals("CLOSED", ((Hashtable)open.getDefaultValues().elementAt(1)).get("STATUS"));
    // the rest of the file is written back as it was read
    Group steps = groups.getGroup("DEMO_STEPS");
    assertEquals("DEMO_ORDERS", steps.getDependency(0));
    Hashtable subTests = (Hashtable)steps.getTestInfo(0).getXmlMetaData().get("AllSubTestInformation");
    assertEquals(5, subTests.size());
    // The misc information for sub-test OpenAmounts still holds BETWEEN in row 0, column 1.
    assertEquals("BETWEEN", ((String[][])((Hashtable)steps.getTestInfo(0).getXmlMetaData()
                 .get("AllSubTestMiscInformation")).get("OpenAmounts"))[0][1]);
    assertNotNull(misc.getTestInfo(1).getOutputParams());
    assertEquals(1, misc.getTestInfo(2).getNumArgSet());
    // The raw file still carries type Varchar on the "File to be searched" input. The lookahead
    // lets the name attribute appear anywhere in the tag.
    assertTrue(new String(Files.readAllBytes(new File(dir, "DEMO_Diagnostics.xml").toPath()))
               .matches("(?s).*<InputParam (?=[^>]*name=\"File to be searched\")[^>]*type=\"Varchar\".*"));
  }
}
