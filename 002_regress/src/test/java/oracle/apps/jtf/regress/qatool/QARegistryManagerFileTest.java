/*
 * Writes custom_app_<app>.properties files into a per-test temp folder set as QA_CUSTOM_APP_DIR,
 * loads them with QARegistryManagerFile.loadFromSource and checks the Groups built from them.
 * setRegistryDir saves any earlier value of the property and restoreRegistryDir puts it back, so
 * later tests in the same JVM see it unchanged. The cases are a full group with tests and input
 * sets, a group without a test count, and an app with no file.
 */
package oracle.apps.jtf.regress.qatool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * How QARegistryManagerFile reads custom_app_APP.properties from the registry dir.
 */
public class QARegistryManagerFileTest {

    private static final String GREETING = "oracle.apps.jtf.regress.demo.GreetingTest";
    private static final String HELLO = "oracle.apps.jtf.regress.demo.HelloTest";

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private String oldDir;

    @Before
    public void setRegistryDir() {
        oldDir = System.getProperty("QA_CUSTOM_APP_DIR");
        // Each test gets a new folder, so the property has to be set again before every test.
        System.setProperty("QA_CUSTOM_APP_DIR", dir.getRoot().getPath());
    }

    @After
    public void restoreRegistryDir() {
        // The property is cleared instead of set back to null, because System.setProperty throws
        // on a null value.
        if (oldDir == null)
            System.clearProperty("QA_CUSTOM_APP_DIR");
        else
            System.setProperty("QA_CUSTOM_APP_DIR", oldDir);
    }

    private void write(String app, String text) throws Exception {
        FileWriter w = new FileWriter(new File(dir.getRoot(), "custom_app_" + app + ".properties"));
        w.write(text);
        w.close();
    }

    @Test
    public void readsGroupsTestsAndInputSets() throws Exception {
        // TCOUNT=3 names three tests, one of them a class that does not exist. ArgName has entries
        // 1 and 3 but no 2, and only SET.1 has values; the first number of each TYPE becomes the
        // test type.
        write("T", "GRPCOUNT=1\nGROUP.1.NAME=G1\nG1.SENSITIVITY=x\nG1.DEPCOUNT=1\nG1.DEP.1=G0\nG1.TCOUNT=3\n"
                + "G1.TEST.1.NAME=" + GREETING + "\nG1." + GREETING + ".TYPE={2, 5}\n"
                + "G1." + GREETING + ".SETCOUNT=2\n"
                + "G1." + GREETING + ".ArgName.1=Name\n"
                + "G1." + GREETING + ".ArgName.3=Times\n"
                + "G1." + GREETING + ".SET.1.Name=Ann\n"
                + "G1." + GREETING + ".SET.1.Times=4\n"
                + "G1.TEST.2.NAME=no.such.Test\nG1.no.such.Test.TYPE={2, 5}\nG1.no.such.Test.SETCOUNT=0\n"
                + "G1.TEST.3.NAME=" + HELLO + "\nG1." + HELLO + ".TYPE={1, 5}\nG1." + HELLO + ".SETCOUNT=0\n");

        Groups groups = new QARegistryManagerFile().loadFromSource("T");

        assertEquals("T", groups.getAppID());
        assertEquals(1, groups.getGroupNum());
        Group g = groups.getGroup("G1");
        // a sensitivity that is not a number counts as 1
        assertEquals(1, g.getSensitivity());
        assertEquals("[G0]", g.getDependencies().toString());
        // a test class that does not load is dropped
        assertEquals(2, g.getTestNum());
        TestInfo greeting = g.getTestInfo(0);
        TestInfo hello = g.getTestInfo(1);
        assertEquals(GREETING, greeting.getClassName());
        assertEquals(HELLO, hello.getClassName());
        // bit 2: command line; bit 1: JSP only
        assertEquals(2, greeting.getTestType());
        assertEquals(1, hello.getTestType());
        // argument names stop at the first gap; a set without a value gets ""
        Vector sets = greeting.getDefaultValues();
        assertEquals(2, sets.size());
        Hashtable first = (Hashtable) sets.elementAt(0);
        Hashtable second = (Hashtable) sets.elementAt(1);
        // Times is dropped because ArgName.3 comes after the missing ArgName.2, leaving only Name;
        // SET.2 has no Name value, so it gets the empty string.
        assertEquals("{Name=Ann}", first.toString());
        assertEquals("{Name=}", second.toString());
    }

    @Test
    public void failsOnAGroupWithoutATestCount() throws Exception {
        // The group has DEPCOUNT but no TCOUNT, and loading it ends in a NumberFormatException
        // that reaches the caller unwrapped.
        write("BAD", "GRPCOUNT=1\nGROUP.1.NAME=G1\nG1.DEPCOUNT=0\n");
        try {
            new QARegistryManagerFile().loadFromSource("BAD");
            fail();
        } catch (NumberFormatException e) {
            // G1.TCOUNT is missing
        }
    }

    @Test
    public void failsOnAnAppWithoutAFile() throws Exception {
        try {
            new QARegistryManagerFile().loadFromSource("NONE");
            fail();
        } catch (Exception e) {
            // An app with no properties file in the dir gives an exception with this fixed
            // message.
            assertEquals("Unable to load properties file for NONE", e.getMessage());
        }
    }
}
