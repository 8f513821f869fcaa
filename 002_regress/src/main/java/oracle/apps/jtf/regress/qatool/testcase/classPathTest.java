/*
 * Reads the java.class.path system property, splits it on the platform path separator and checks
 * each entry on disk. runTest fills a report with one line per entry, an error line per missing
 * entry and a single fix hint; getReport, getError and getFixInfo then return those. Both runTest
 * overloads do the same work, and isFatal always reports false.
 */
package oracle.apps.jtf.regress.qatool.testcase;

import java.io.File;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInterface;

/**
 * The test that QARegistryManagerXML's test code adds to an XML registry: it lists the entries
 * of the class path of this JVM and fails when one of them does not exist.
 */
public class classPathTest extends QATestImpl {

    /**
     * Rebuilt by every runTest call, so the getters show only the latest run; before the first run
     * they return empty text.
     */
    private StringBuffer report = new StringBuffer();
    private String errString = "";
    private String fixInfo = "";

    public classPathTest() {
        testName = "Class Path Test";
        testDesc = "Lists the class path entries of this JVM and checks that each of them exists";
        componentName = "Diagnostic Framework";
        version.setClass( this );
        mode = QATestInterface.BOTH_MODE;
    }

    public boolean runTest() {
        report = new StringBuffer();
        errString = "";
        fixInfo = "";
        boolean status = true;
        // An empty class path gives no tokens, so the loop does nothing and the test passes with
        // an empty report.
        StringTokenizer entries = new StringTokenizer(System.getProperty("java.class.path"), File.pathSeparator);
        while (entries.hasMoreTokens()) {
            String entry = entries.nextToken();
            boolean exists = new File(entry).exists();
            // Example: with a.jar present and b.jar absent, the report becomes "a.jar", then
            // "b.jar (missing)", one per line.
            report.append(entry).append(exists ? "" : " (missing)").append("\n");
            if (!exists) {
                status = false;
                errString += "Class path entry not found: " + entry + "\n";
            }
        }
        // The fix hint is set once, however many entries are missing.
        if (!status) {
            fixInfo = "Remove the missing entries from the class path or restore them";
        }
        return status;
    }

    public boolean runTest(HttpServletRequest request, HttpServletResponse response) {
        return runTest();
    }

    public String getReport() {
        return report.toString();
    }

    public String getError() {
        return errString;
    }

    public String getFixInfo() {
        return fixInfo;
    }

    public boolean isFatal() {
        return false;
    }
}
