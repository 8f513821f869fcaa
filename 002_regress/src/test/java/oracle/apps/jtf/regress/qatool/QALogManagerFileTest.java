/*
 * Before each test, writes three failure logs to one session file in a temporary folder. Each test
 * then reads them back, either through QALogManagerFile.readLog with different QALogQuery settings
 * or through QALogManagerFacade.getTestHistory. Two logs share app DEMO and group Basics, and the
 * third repeats demo.HelloTest under app PARSER, so a one-test query has a match to leave out.
 */
package oracle.apps.jtf.regress.qatool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import oracle.apps.jtf.regress.qatool.provider.SecurityProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Reading back the session log that QALogManagerFile writes: the whole session (the
 * quit report, -f and the control-file mode) or one test's runs.
 */
public class QALogManagerFileTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private File file;

    /**
     * Fills the public fields of a failure log. testName is the text after the last dot, so
     * demo.MissingFileTest gives MissingFileTest, and a name with no dot stays whole because
     * lastIndexOf returns -1.
     */
    private static QALog log(long id, String app, String group, String testClass, String error) {
        QALog log = new QALog(id);
        log.appCode = app;
        log.groupName = group;
        log.testClassName = testClass;
        log.testName = testClass.substring(testClass.lastIndexOf('.') + 1);
        log.status = QALog.FAILURE_STR;
        log.error = error;
        return log;
    }

    @Before
    public void writeSession() throws Exception {
        file = new File(dir.getRoot(), "Result_session.log");
        QALogManagerFile logger = new QALogManagerFile();
        // The second error holds spaces, &, =, % and angle brackets, which must come back from the
        // file unchanged.
        QALog[] logs = {
            log(1, "DEMO", "Basics", "demo.HelloTest", "none"),
            log(2, "DEMO", "Basics", "demo.MissingFileTest", "File a b&c=d% <x> was not found."),
            log(3, "PARSER", "Basics", "demo.HelloTest", "other app"),
        };
        for (int i = 0; i < logs.length; i++) {
            // Every log names the same file, which makes the three writes one session.
            logs[i].filename = file.getPath();
            logger.writeLog(logs[i]);
        }
    }

    @Test
    public void readsEveryLogOfTheSession() throws Exception {
        QALogQuery query = new QALogQuery();
        query.setFileName(file.getPath());
        // The session id is the file path itself. Sorting by date gives the write order back, with
        // id 1 first.
        query.setSessionId(file.getPath());
        query.sortByDate();

        QALog[] logs = new QALogManagerFile().readLog(query);

        assertEquals(3, logs.length);
        assertEquals(1, logs[0].getID());
        assertEquals("MissingFileTest", logs[1].testName);
        assertEquals("File a b&c=d% <x> was not found.", logs[1].error);
        assertEquals("PARSER", logs[2].appCode);
    }

    @Test
    public void readsTheLogsOfOneTest() throws Exception {
        QALogQuery query = new QALogQuery();
        // App, group and test class together select only DEMO's HelloTest, so the PARSER log for
        // the same class is left out.
        query.setAppGroupTestName("DEMO", "Basics", "demo.HelloTest");
        query.setFileName(file.getPath());

        QALog[] logs = new QALogManagerFile().readLog(query);

        assertEquals(1, logs.length);
        assertEquals("none", logs[0].error);
    }

    @Test
    public void readsNothingForAPartialQuery() throws Exception {
        QALogQuery query = new QALogQuery();
        query.setAppName("DEMO");
        query.setFileName(file.getPath());

        // An app name alone returns null, not an empty array.
        assertNull(new QALogManagerFile().readLog(query));
    }

    @Test
    public void aTestThatDidNotRunHasAnEmptyHistory() throws Exception {
        // Runs with both values of the print flag. A test with no log still gets the summary
        // heading but no result section.
        for (boolean print : new boolean[] {false, true}) {
            String history = QALogManagerFacade.getTestHistory("DEMO", "Basics", "demo.NotRun", file,
                    "oracle.apps.jtf.regress.qatool.QATextRenderer", false, print,
                    SecurityProvider.getNoSecuritySentinel());
            assertTrue(history, history.contains("Test Result Summary"));
            assertFalse(history, history.contains("= Test Result ="));
        }
    }
}
