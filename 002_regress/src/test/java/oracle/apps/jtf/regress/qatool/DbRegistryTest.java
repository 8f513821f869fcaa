/*
 * Drives QAadmin against one database created for the whole class, with each test registering its
 * own app name so tests do not see each other's rows. Edits go in through QAadmin, whose result
 * carries a success flag that each step asserts. They are checked by reading back through
 * QARegistryManagerDB groups, QAManager or direct SQL through db.rows. The last test runs
 * QARegistryManagerDB's main and QAConsole as child processes, then checks their output, the
 * report file and the log and stats tables.
 */
package oracle.apps.jtf.regress.qatool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The database registry: QAadmin edits stored through QARegistryManagerDB and the
 * jtf_diagnostic package, read back by the registry, listed and run by the console.
 */
public class DbRegistryTest
{
  private static final String HELLO = "oracle.apps.jtf.regress.demo.HelloTest";
  private static final String MISSING = "oracle.apps.jtf.regress.demo.MissingFileTest";
  private static final String GREETING = "oracle.apps.jtf.regress.demo.GreetingTest";

  @ClassRule
  public static TemporaryFolder dir = new TemporaryFolder();

  /**
   * Shared by all tests, since the class rule's folder and database live for the whole class.
   */
  private static DbTestDatabase db;

  @BeforeClass
  public static void createDatabase() throws Exception
  {
    db = new DbTestDatabase(dir.getRoot()).useInThisJvm();
  }

  /** Registers app with the groups Basics (HelloTest) and Inputs (GreetingTest). */
  private static void register(String app) throws Exception
  {
    assertTrue(QAadmin.addApp(app, new Vector()).success);
    assertTrue(QAadmin.addGroup("Basics", app, new Vector(), 1).success);
    assertTrue(QAadmin.addGroup("Inputs", app, new Vector(), 1).success);
    // The last addTest argument is a 1-based position in the group; each group here starts with a
    // single test at position 1.
    assertTrue(QAadmin.addTest(app, HELLO, "Basics", 2, 5, 1).success);
    assertTrue(QAadmin.addTest(app, GREETING, "Inputs", 2, 5, 1).success);
  }

  private static Group group(String app, String name) throws Exception
  {
    return new QARegistryManagerDB().getGroups(app).getGroup(name);
  }

  /**
   * Keys match GreetingTest's inputs Name and Times; map equality lets these compare with the
   * input sets read back.
   */
  private static Hashtable set(String name, String times)
  {
    Hashtable h = new Hashtable();
    h.put("Name", name);
    h.put("Times", times);
    return h;
  }

  @Test
  public void adminEditsAreStoredInTheDatabase() throws Exception
  {
    register("EDIT");
    // MISSING goes to position 1 of Basics, ahead of HELLO, as the index checks below show.
    assertTrue(QAadmin.addTest("EDIT", MISSING, "Basics", 2, 5, 1).success);
    assertTrue(QAadmin.addArgSet("EDIT", "Inputs", GREETING, set("World", "2")).success);
    assertTrue(QAadmin.addArgSet("EDIT", "Inputs", GREETING, set("Moon", "1")).success);
    // Index 0 is the World set, so it is replaced in place and the sets read back as Sun, then
    // Moon.
    assertTrue(QAadmin.updateArgSet("EDIT", "Inputs", GREETING, set("Sun", "3"), 0).success);
    assertTrue(QAadmin.updateGroupSensitivity("EDIT", "Basics", 3).success);
    // The prerequisite is given as Basics but reads back as Core, so renameGroup carries
    // dependencies along.
    assertTrue(QAadmin.updateGroupPrereq("EDIT", "Inputs", new Vector(Arrays.asList("Basics")), new Vector()).success);
    assertTrue(QAadmin.renameGroup("EDIT", "Basics", "Core").success);
    // The sequence lists the current group indexes in their new order: 1,0 puts Inputs ahead of
    // the renamed group.
    assertTrue(QAadmin.updateGroupSequence("EDIT", "1,0").success);

    Vector groups = new QARegistryManagerDB().getGroups("EDIT").getGroups();
    assertEquals("Inputs", ((Group) groups.elementAt(0)).getName());
    Group core = (Group) groups.elementAt(1);
    assertEquals("Core", core.getName());
    assertEquals(3, core.getSensitivity());
    assertEquals(MISSING, core.getTestInfo(0).getClassName());
    assertEquals(HELLO, core.getTestInfo(1).getClassName());
    // The two numbers given to addTest come back from serializeTypeInfo in this brace form.
    assertEquals("{2, 5}", core.getTestInfo(1).serializeTypeInfo());
    Group inputs = group("EDIT", "Inputs");
    assertEquals(Arrays.asList("Core"), inputs.getDependencies());
    assertEquals(Arrays.asList(set("Sun", "3"), set("Moon", "1")), inputs.getTestInfo(0).getDefaultValues());

    // Removing MISSING leaves one test. Removing the group then leaves only Inputs, and the direct
    // query finds no test rows left for Core.
    assertTrue(QAadmin.removeTest("EDIT", "Core", new Vector(Arrays.asList(MISSING))).success);
    assertEquals(1, group("EDIT", "Core").getTestNum());
    assertTrue(QAadmin.removeGroup("EDIT", new Vector(Arrays.asList("Core"))).success);
    assertEquals(1, new QARegistryManagerDB().getGroups("EDIT").getGroups().size());
    assertEquals(Arrays.asList(), db.rows("select testclassname from jtf_diagnostic_test where appid = 'EDIT' and groupname = 'Core'"));
  }

  @Test
  public void aListedAppIsAddedWithItsPrerequisite() throws Exception
  {
    assertTrue(QAadmin.addApp("PARSER", new Vector()).success);
    // The prerequisite list is stored in jtf_diagnostic_prereq with DEMO as source. The full name
    // comes from QAManager; addApp is not given it here.
    assertTrue(QAadmin.addApp("DEMO", new Vector(Arrays.asList("PARSER"))).success);
    assertEquals(Arrays.asList("PARSER"), db.rows("select prereqid from jtf_diagnostic_prereq where sourceid = 'DEMO'"));
    assertEquals("Demo Application", QAManager.getApp("DEMO").getFullName());
  }

  @Test
  public void removingAnInputSetMovesTheLaterSetsUp() throws Exception
  {
    register("ARGS");
    QAadmin.addArgSet("ARGS", "Inputs", GREETING, set("A", "1"));
    QAadmin.addArgSet("ARGS", "Inputs", GREETING, set("B", "2"));
    QAadmin.addArgSet("ARGS", "Inputs", GREETING, set("C", "3"));
    // Removes the set at index 0 (A). B and C move up to indexes 0 and 1, and the stored
    // totalargumentrows count drops to 2.
    assertTrue(QAadmin.removeArgSets("ARGS", "Inputs", GREETING, new Vector(Arrays.asList(Integer.valueOf(0)))).success);

    assertEquals(Arrays.asList(set("B", "2"), set("C", "3")), group("ARGS", "Inputs").getTestInfo(0).getDefaultValues());
    assertEquals(Arrays.asList("2"), db.rows("select totalargumentrows from jtf_diagnostic_test where appid = 'ARGS' and groupname = 'Inputs'"));
  }

  @Test
  public void aTestGoesToItsPositionOrIsNotAdded() throws Exception
  {
    register("SEQ");
    // Position 2 places MISSING second, after HELLO.
    assertTrue(QAadmin.addTest("SEQ", MISSING, "Basics", 2, 5, 2).success);
    assertEquals(MISSING, group("SEQ", "Basics").getTestInfo(1).getClassName());
    // Position 9 is past the end of a two-test group, so the add fails and the group keeps two
    // tests.
    assertFalse(QAadmin.addTest("SEQ", GREETING, "Basics", 2, 5, 9).success);
    assertEquals(2, group("SEQ", "Basics").getTestNum());
  }

  @Test
  public void duplicateNamesAndSelfPrerequisitesAreRefused() throws Exception
  {
    register("DUP");
    // A second Basics, a rename onto an existing name and a group listed as its own prerequisite
    // are each refused. The queries show the groups and prerequisites unchanged.
    assertFalse(QAadmin.addGroup("Basics", "DUP", new Vector(), 1).success);
    assertFalse(QAadmin.renameGroup("DUP", "Basics", "Inputs").success);
    assertFalse(QAadmin.updateGroupPrereq("DUP", "Inputs", new Vector(Arrays.asList("Inputs")), new Vector()).success);
    assertEquals(Arrays.asList("Basics", "Inputs"),
                 db.rows("select groupname from jtf_diagnostic_group where appid = 'DUP' order by ordernumber"));
    assertEquals(Arrays.asList(), db.rows("select prereqid from jtf_diagnostic_prereq where sourceappid = 'DUP'"));
  }

  /** A request of the step form: a COUNT step on jtf_diagnostic_app. */
  private static HttpServletRequest stepForm(String step, String description, boolean update)
  {
    // The form pairs parameter names with values. UpdateAndBack=Y makes addOrUpdateTestStep change
    // the existing step of that name instead of adding one.
    final Hashtable form = new Hashtable();
    String[] values = { "stepType", "COUNT", "newStepName", step, "newStepDesc", description,
                        "errorType", "FAILURE", "newStepErrMsg", "no apps", "newStepFixInfo", "add one",
                        "newStepTableName", "jtf_diagnostic_app", "logicalOperator", ">", "val1", "0" };
    for (int i = 0; i < values.length; i += 2)
      form.put(values[i], values[i + 1]);
    if (update)
      form.put("UpdateAndBack", "Y");
    return (HttpServletRequest) Proxy.newProxyInstance(DbRegistryTest.class.getClassLoader(),
      new Class[] { HttpServletRequest.class }, new InvocationHandler()
      {
        public Object invoke(Object proxy, Method m, Object[] args)
        {
          // getParameter looks the name up in the form; every other method answers with the form's
          // key enumeration.
          return m.getName().equals("getParameter") ? form.get(args[0]) : form.keys();
        }
      });
  }

  private static List<String> steps(String app) throws Exception
  {
    List<String> names = new ArrayList<String>();
    // The steps of test Decl in group Basics, in stored order, as name:description.
    for (Object o : QAadmin.getTestSteps(app, "Basics", "Decl"))
      names.add(((StepInfo) o).name + ":" + ((StepInfo) o).description);
    return names;
  }

  @Test
  public void declarativeStepsAreAddedOrderedUpdatedAndRemoved() throws Exception
  {
    register("STEP");
    assertTrue(QAadmin.addOrUpdateTestStep("STEP", "Decl", "Basics", stepForm("S1", "first", false)).success);
    assertTrue(QAadmin.addOrUpdateTestStep("STEP", "Decl", "Basics", stepForm("S2", "second", false)).success);
    // 1,0 moves S2 ahead of S1; the update then changes S1's description without changing its
    // place.
    assertTrue(QAadmin.updateStepSequences("STEP", "Basics", "Decl", "1,0").success);
    assertTrue(QAadmin.addOrUpdateTestStep("STEP", "Decl", "Basics", stepForm("S1", "changed", true)).success);
    assertEquals(Arrays.asList("S2:second", "S1:changed"), steps("STEP"));
    // Index 6 of the loaded step information holds the table name, which is trimmed before
    // comparing.
    assertEquals("jtf_diagnostic_app", QAadmin.loadStepInformation("STEP", "Basics", "Decl", "S1")[6].trim());

    // A sequence with one index for two steps is refused.
    assertFalse(QAadmin.updateStepSequences("STEP", "Basics", "Decl", "0").success);
    assertTrue(QAadmin.removeTestSteps("STEP", "Basics", "Decl", new Vector(Arrays.asList("S2"))).success);
    assertEquals(Arrays.asList("S1:changed"), steps("STEP"));
  }

  @Test
  public void mainListsAndConsoleRunsWhatIsRegistered() throws Exception
  {
    register("RUN");
    // The child runs QARegistryManagerDB's main with the command line db.command gives. stderr is
    // discarded so the child cannot block on a full error pipe while stdout is read.
    Process p = new ProcessBuilder(db.command("oracle.apps.jtf.regress.qatool.QARegistryManagerDB"))
      .redirectError(ProcessBuilder.Redirect.DISCARD).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    assertEquals(0, p.waitFor());
    assertTrue(out, out.contains("App short name: RUN"));

    p = new ProcessBuilder(db.command("oracle.apps.jtf.regress.qatool.QAConsole"))
      .redirectError(ProcessBuilder.Redirect.DISCARD).start();
    OutputStream in = p.getOutputStream();
    // Enter app RUN, list its groups, enter Basics, run HelloTest and quit; closing stdin ends the
    // input.
    in.write("cd RUN\nls\ncd Basics\nrun HelloTest\nquit\n".getBytes(StandardCharsets.UTF_8));
    in.close();
    out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    assertEquals(0, p.waitFor());
    assertTrue(out, out.contains("Inputs"));

    // The report file is read from the class rule's folder and must contain HelloTest's report
    // text.
    String report = new String(Files.readAllBytes(new File(dir.getRoot(), "DiagnosticReport.txt").toPath()),
                               StandardCharsets.UTF_8);
    assertTrue(report, report.contains("Hello from the example registry."));
    // The passing run leaves one log row with status 0, and stats of one run with no failures.
    assertEquals(Arrays.asList("Basics|" + HELLO + "|0"),
                 db.rows("select groupname, testclassname, status from jtf_diagnostic_log where appname = 'RUN'"));
    assertEquals(Arrays.asList("1|0"), db.rows("select totalrun, totalfail from jtf_diagnostic_stats where appname = 'RUN'"));
  }
}
