/*
 * Starts QAConsole in a child JVM with this test's class path, the example registry as
 * QA_CUSTOM_APP_DIR and a temporary folder for logs. It types commands on standard input and
 * checks the captured standard output, the standard error file and the report files. The tests
 * cover navigation, interactive runs with their input prompts, and the session report. They also
 * cover the batch modes -u, -p and -f and a control file. Result rows are matched with hasRow,
 * which expects a name, padding spaces, a tab and then a status.
 */
package oracle.apps.jtf.regress.qatool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs QAConsole as a user does: a new JVM on the example registry
 * (examples/registry), with typed commands on standard input or a batch mode's
 * arguments, started from the repository root.
 */
public class QAConsoleTest {

    /**
     * ROOT is the parent of the current directory, where the child is started. REGISTRY is made
     * absolute from the current directory, so it still points at examples/registry when the child
     * runs in ROOT.
     */
    private static final File ROOT = new File("").getAbsoluteFile().getParentFile();
    private static final String REGISTRY = new File("examples/registry").getAbsolutePath();

    @Rule
    public TemporaryFolder logDir = new TemporaryFolder();

    /**
     * Shorthand for a run on the example registry that must exit with status 0.
     */
    private String console(String typed, String... args) throws Exception {
        return console(REGISTRY, 0, typed, args);
    }

    private String console(String registry, int status, String typed, String... args) throws Exception {
        List<String> cmd = new ArrayList<String>();
        cmd.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        cmd.add("-DQA_CUSTOM_APP_DIR=" + registry);
        // The log file name ends in a separator, and the tests later read DiagnosticReport.txt and
        // stderr.txt from logDir.
        cmd.add("-Dframework.Logging.system.filename=" + logDir.getRoot().getPath() + File.separator);
        cmd.add("oracle.apps.jtf.regress.qatool.QAConsole");
        cmd.addAll(Arrays.asList(args));
        // Standard error goes to stderr.txt instead of a pipe. That way only standard output has
        // to be drained here, and tests can search the error text afterwards.
        Process p = new ProcessBuilder(cmd).directory(ROOT)
                .redirectError(new File(logDir.getRoot(), "stderr.txt")).start();
        OutputStream in = p.getOutputStream();
        in.write(typed.getBytes(StandardCharsets.UTF_8));
        // Closing stdin after the typed text gives the console end of input. A session that never
        // types quit still ends this way.
        in.close();
        InputStream out = p.getInputStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        // Since b is not empty, read returns -1 only at end of stream and never 0, so the loop
        // stops there. Draining everything before waitFor keeps the child from blocking on a full
        // pipe.
        while ((n = out.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        assertEquals(status, p.waitFor());
        return buf.toString("UTF-8");
    }

    private String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    /** A result line of the text renderer: the name, then the status in the next column. */
    private static boolean hasRow(String text, String name, String status) {
        // (?s) lets .* cross lines. The name must start right after a newline and be followed by
        // spaces and a tab, and the status must be followed by whitespace. For example
        // "\nHelloTest   \tSuccess\n" matches for HelloTest and Success. Name and status go into
        // the pattern unquoted, so they act as regex text.
        return text.matches("(?s).*\\n" + name + " *\\t" + status + "\\s.*");
    }

    @Test
    public void navigatesTheRegistry() throws Exception {
        // One session: help, the apps list, an unknown app, then groups, pwd and the ls variants.
        // Next it goes back to the root with two cd .. commands. Last come sa and sg, each
        // followed by a line naming the app or group to select.
        String out = console("help\napps\ncd NOAPP\ncd DEMO\ngroups\ncd Basics\npwd\nls\nls -b\nls -a\n"
                + "cd ../Inputs\nls -a\ncd ..\ncd ..\npwd\nsa\nPARSER\nsg\nFiles\npwd\nclear\nquit\n");

        assertTrue(out.contains("DIAGNOSTIC HELP MENU"));
        assertTrue(hasRow(out, "DEMO", "Demo Application"));
        assertTrue(hasRow(out, "PARSER", "Parser Tests"));
        // Listing apps must not write an AppProviderFactory message to standard error.
        assertFalse(read(new File(logDir.getRoot(), "stderr.txt")).contains("AppProviderFactory"));
        assertTrue(out.contains("Invalid application name :NOAPP"));
        // The groups command prints each group name on its own line.
        assertTrue(out.contains("\nBasics\nInputs\n"));
        assertTrue(out.contains("/DEMO/Basics\n"));
        assertTrue(hasRow(out, "CounterTest", "Basic Mode"));
        assertTrue(hasRow(out, "CounterJUnit", "Basic Mode"));
        assertTrue(out.contains("NO RESULTS AVAILABLE"));
        assertTrue(hasRow(out, "GreetingTest", "Advanced Mode"));
        // After two cd .. commands the prompt shows the root path.
        assertTrue(out.contains("(Oracle Diagnostics)-/\n"));
        assertTrue(out.contains("/PARSER/Files\n"));
    }

    @Test
    public void runsTestsAndQuitWritesTheSessionReport() throws Exception {
        // run -a GreetingTest prompts for each input. "Bob" answers the first, and the empty line
        // keeps the second input's default.
        String out = console("cd DEMO/Basics\nrun HelloTest\nrun MissingFileTest\n"
                + "cd ../Inputs\nrun -a GreetingTest\nBob\n\nquit\n");

        assertTrue(hasRow(out, "HelloTest", "Success"));
        assertTrue(hasRow(out, "MissingFileTest", "Normal Error"));
        assertTrue(out.contains("File no-such-dir/no-such-file.txt was not found."));
        // the registry's input set gives the defaults, Enter keeps one
        assertTrue(out.contains("Input 1: Name - (World) :Input 2: Times - (2) :"));
        // With Times left at its default of 2, the greeting appears twice.
        assertTrue(out.contains("Hello, Bob! Hello, Bob! \n"));

        String report = read(new File(logDir.getRoot(), "DiagnosticReport.txt"));
        // The summary row has 3 in its first column and 2 in the next, matching the three tests
        // run, of which two succeeded below.
        assertTrue(hasRow(report, "3", "2"));
        assertTrue(hasRow(report, "HelloTest", "Succeeded"));
        assertTrue(hasRow(report, "MissingFileTest", "Failed"));
        assertTrue(hasRow(report, "GreetingTest", "Succeeded"));
        assertFalse(report.contains("Either you did not run any tests"));
    }

    @Test
    public void runsBasicTestsDirectlyAndAdvancedTestsWithInputs() throws Exception {
        // A plain run of GreetingTest still prompts. "Ann" and 1 give one greeting. The second run
        // keeps the default name and types x for Times, which the test rejects as not a number.
        String out = console("cd DEMO/Inputs\nrun GreetingTest\nAnn\n1\nrun GreetingTest\n\nx\n"
                + "cd ..\nrun Inputs\ncd Basics\nrun -a HelloTest\nrun NoSuchTest\nquit\n");

        assertTrue(out.contains("Hello, Ann! \n"));
        assertTrue(out.contains("Times is not a number: x"));
        // a group of advanced tests only is not run from the command line
        assertTrue(out.contains("(Oracle Diagnostics) DEMO-Group cannot be run using command line"));
        // run -a on a basic test is refused, and an unknown test name is reported, not fatal.
        assertTrue(out.contains("Running basic test in forced advanced mode not possible"));
        assertTrue(out.contains("Unable to find test NoSuchTest in current group"));
    }

    @Test
    public void aFlagWithoutANameAndAnEndWithoutQuitKeepTheSession() throws Exception {
        // run -u and run -p with no name search an empty package name at the root. The input then
        // ends without quit, and DiagnosticReport.txt is still written.
        String out = console("run -u\nrun -p\ncd DEMO/Basics\nrun HelloTest\n");

        assertTrue(out.contains("No Tests of type ANY found in Package: "));
        assertTrue(hasRow(read(new File(logDir.getRoot(), "DiagnosticReport.txt")), "HelloTest", "Succeeded"));
    }

    @Test
    public void runsApplicationsGroupsAndAll() throws Exception {
        // run with an app name runs the whole app, and run with a group name inside an app runs
        // that group. An unknown app is reported and the session goes on.
        String out = console("run NOAPP\nrun DEMO\ncd PARSER\nrun Files\ncd ..\nrun -all\nquit\n");

        assertTrue(out.contains("Application :NOAPP is not registered."));
        // DEMO's basic group: the Java tests, the unit test and the JUnit class
        assertTrue(hasRow(out, "HelloTest", "Success"));
        assertTrue(hasRow(out, "CounterTest", "Normal Error"));
        assertTrue(out.contains("Method Name: testIncrementTwice"));
        // the parser tests read the example files named by the registry's input sets
        assertTrue(out.contains("Classpath is:  <br>  <br>  /u01/app/java/lib/servlet.jar"));
        // Both orders of the two map entries are accepted, since the printed order may vary.
        assertTrue(out.matches("(?s).*\\{(debug=false, timeout=30|timeout=30, debug=false)\\}.*"));
        // run -all runs DEMO and PARSER a second time
        assertEquals(3, out.split("\nSearch Servlet Information *\tSuccess").length);
        assertEquals(3, out.split("\nHelloTest *\tSuccess").length);
        // SYSTEM_TESTS comes from the class path, the registry dir has no file for it
        assertFalse(read(new File(logDir.getRoot(), "stderr.txt")).contains("Exception"));
    }

    @Test
    public void runsClassesAndPackagesFromTheClassPathWhenTyped() throws Exception {
        // run -u takes a JUnit class and run -p a package, both named by their full class path
        // names.
        String out = console("run -u oracle.apps.jtf.regress.demo.CounterJUnit\n"
                + "run -p oracle.apps.jtf.regress.qatool.parserTest\nquit\n");

        // The JUnit class summary: 2 methods run, 1 passed, 1 failed with the assertion message
        // below.
        assertTrue(out.contains("Total Tests Run: 2\nNumber of Tests Passed: 1\nNumber of Tests Failed: 1"));
        assertTrue(out.contains("Error Message: two increments expected:<2> but was:<1>"));
        assertTrue(hasRow(out, "Search Classpath Information", "Severe Error"));
        assertTrue(hasRow(out, "Weboam Information", "Severe Error"));
    }

    @Test
    public void runsAGeneratedUnitTestWithDashU() throws Exception {
        // Batch mode takes its arguments on the command line with nothing typed on stdin, and must
        // still exit with 0.
        String out = console("", "-u", "oracle.apps.jtf.regress.demo.CounterTest");

        assertTrue(hasRow(out, "CounterTest", "Normal Error"));
        assertTrue(out.contains("Total Tests Run: 3\nNumber of Tests Passed: 2\nNumber of Tests Failed: 1"));
        assertTrue(out.contains("Method Name: test_getCount_3\nError Type: Assertion Failed\n"
                + "Error Message: getCount(); has not been tested."));
    }

    @Test
    public void runsAPackageWithDashP() throws Exception {
        // -p runs the test classes of the demo package, both basic and advanced.
        String out = console("", "-p", "oracle.apps.jtf.regress.demo");

        assertTrue(hasRow(out, "HelloTest", "Success"));
        assertTrue(hasRow(out, "MissingFileTest", "Normal Error"));
        assertTrue(hasRow(out, "GreetingTest", "Success"));
        assertTrue(hasRow(out, "CounterTest", "Normal Error"));
        assertTrue(hasRow(out, "CounterJUnit", "Normal Error"));
    }

    @Test
    public void writesAnApplicationsResultsWithDashF() throws Exception {
        File results = new File(logDir.getRoot(), "demo.txt");
        // -f takes an app and a result file, and the results go to that file rather than being
        // asserted from stdout.
        console("", "-f", "DEMO", results.getPath());

        String text = read(results);
        assertTrue(text.contains("LOG FILE GENERATED ON"));
        // The summary row reads 4 then 1: four basic tests, of which only HelloTest succeeded.
        // GreetingTest, an advanced test, is absent.
        assertTrue(hasRow(text, "4", "1"));
        assertTrue(hasRow(text, "HelloTest", "Succeeded"));
        assertTrue(hasRow(text, "MissingFileTest", "Failed"));
        assertTrue(hasRow(text, "CounterTest", "Failed"));
        assertTrue(hasRow(text, "CounterJUnit", "Failed"));
        assertFalse(text.contains("GreetingTest"));
    }

    @Test
    public void aFailedDashFRunEndsWithStatusOneAndReportsTheError() throws Exception {
        // A registry whose only app has one group holding only the advanced GreetingTest, so -f
        // has nothing it can run from the command line.
        File registry = logDir.newFolder("registry");
        FileWriter w = new FileWriter(new File(registry, "custom_app_ADV.properties"));
        w.write("ASN=ADV\nAPP.DEPCOUNT=0\nGRPCOUNT=1\nGROUP.1.NAME=Inputs\nInputs.DEPCOUNT=0\nInputs.TCOUNT=1\n"
                + "Inputs.TEST.1.NAME=oracle.apps.jtf.regress.demo.GreetingTest\n"
                + "Inputs.oracle.apps.jtf.regress.demo.GreetingTest.TYPE={2, 5}\n"
                + "Inputs.oracle.apps.jtf.regress.demo.GreetingTest.SETCOUNT=0\n");
        w.close();
        File results = new File(logDir.getRoot(), "adv.txt");
        // This run must exit with status 1, and the error appears in both the result file and
        // standard error.
        console(registry.getPath(), 1, "", "-f", "ADV", results.getPath());

        assertTrue(read(results).contains("+++ Application is not command runnable"));
        assertTrue(read(new File(logDir.getRoot(), "stderr.txt")).contains("Application is not command runnable"));
    }

    @Test
    public void runsAControlFileQuietly() throws Exception {
        File results = new File(logDir.getRoot(), "quiet.txt");
        File control = new File(logDir.getRoot(), "control.properties");
        FileWriter w = new FileWriter(control);
        // EMAILABLEFILENAME names the result file. APPn names an app, APPnGROUPm a group of it and
        // APPnGROUPmTESTk a test of that group. PARSER, with no groups listed, runs whole.
        // Backslashes become forward slashes so the value holds none.
        w.write("EMAILABLEFILENAME=" + results.getPath().replace('\\', '/') + "\n"
                + "APP1=DEMO\nAPP1GROUP1=Basics\nAPP1GROUP1TEST1=HelloTest\nAPP1GROUP1TEST2=MissingFileTest\n"
                + "APP1GROUP2=Inputs\nAPP2=PARSER\nAPP3=NOAPP\n");
        w.close();
        // A single argument that is not an option is read as a control file. The run is silent,
        // with no welcome banner on stdout.
        String out = console("", control.getPath());

        assertFalse(out.contains("WELCOME"));
        String text = read(results);
        // DEMO/Inputs is reported as not runnable in silent mode, and the unregistered NOAPP is
        // reported without stopping the other apps.
        assertTrue(text.contains("+++ DEMO/Inputs cannot be run in silent mode"));
        assertTrue(text.contains("+++ NOAPP not registered."));
        assertTrue(hasRow(text, "HelloTest", "Succeeded"));
        assertTrue(hasRow(text, "MissingFileTest", "Failed"));
        assertTrue(hasRow(text, "Search Classpath Information", "Succeeded"));
        assertTrue(hasRow(text, "Search Servlet Information", "Succeeded"));
        // Only the two listed Basics tests ran, so CounterTest is absent.
        assertFalse(text.contains("CounterTest"));
    }
}
