/*
 * Runs ParserJservProperties and ParserZoneProperties on the files under examples/parser in two
 * ways: through their main methods with standard output captured, and through init and their
 * getters. mainOutput swaps System.out for a buffer and restores the old stream in finally, even
 * if a main throws.
 */
package oracle.apps.jtf.regress.qatool.parserTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Hashtable;

import org.junit.Test;

/**
 * The two parser mains on the example files (examples/parser), and the parsing
 * rules of jserv.properties and zone.properties that the parser tests rest on.
 */
public class ParserMainsTest {

    /**
     * Resolved against the working directory when the class loads, so the tests must run from the
     * directory that holds examples.
     */
    private static final String DIR = new File("examples/parser").getAbsolutePath();

    private static String mainOutput(boolean zone) {
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // With autoflush on, text printed with println reaches the buffer before it is read.
        System.setOut(new PrintStream(buf, true));
        try {
            if (zone)
                ParserZoneProperties.main(new String[] {DIR});
            else
                ParserJservProperties.main(new String[] {DIR});
        } finally {
            System.setOut(old);
        }
        return buf.toString();
    }

    @Test
    public void jservMainPrintsTheClassPath() {
        String out = mainOutput(false);

        assertTrue(out.contains("ClassPath entries in jserv.properties are as follows:"));
        // The class path entries are printed joined by <br> separators.
        assertTrue(out.contains(" <br>  /u01/app/java/lib/servlet.jar <br>  /u01/app/java/lib/apps.zip"));
    }

    @Test
    public void zoneMainPrintsTheWeboamServlet() {
        String out = mainOutput(true);

        assertTrue(out.contains("Alias Name for weboam: weboam"));
        assertTrue(out.contains("ClassName for weboam: oracle.apps.fnd.oam.servlet.Main"));
    }

    @Test
    public void readsEnvironmentEntriesOfBothForms() throws Exception {
        ParserJservProperties p = new ParserJservProperties();
        p.init(DIR);

        Hashtable env = p.getEnvTable();
        // Both environment entry forms in the file end up as plain name-to-value pairs.
        assertEquals("/usr/bin", env.get("PATH"));
        assertEquals("/u01/app/oracle", env.get("ORACLE_HOME"));
        assertTrue(p.isExistInClassPath("/u01/app/java/lib/apps.zip"));
    }

    @Test
    public void splitsEveryInitArgument() throws Exception {
        ParserZoneProperties p = new ParserZoneProperties();
        p.init(DIR);

        ServletProperty weboam = p.getServletProperty("weboam");
        assertEquals("false", weboam.getValue("debug"));
        assertEquals("30", weboam.getValue("timeout"));
        // weboam has exactly two init arguments, debug and timeout.
        assertEquals(2, weboam.getInitArg().size());
    }
}
