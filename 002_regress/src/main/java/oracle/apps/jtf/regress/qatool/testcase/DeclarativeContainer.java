package oracle.apps.jtf.regress.qatool.testcase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInterface;
import oracle.apps.jtf.regress.qatool.util.TransactionScope;
import oracle.jdbc.driver.OracleConnection;

/**
 * A test step that only groups other tests; its contained tests are read from
 * JTF_DIAGNOSTIC_CONTAINER_STEP and it always reports success itself.
 */
public class DeclarativeContainer extends QATestImpl {

    public static final String RCS_ID="$Header: DeclarativeContainer.java 115.0 2003/08/05 16:46:42 asmith noship $";

    private String errString = "";
    private String fixInfo = "";

    /**
     * Constructor
     */
    public DeclarativeContainer() {
        version.setClass( this );
        mode = QATestInterface.ADVANCED_MODE;
    }

    /**
     * Loads the names of the tests contained in a container step, in test order.
     * Returns null if any of the arguments is null or blank.
     */
    public static String[] loadDependencies(String appid, String groupname, String testclassname, String teststepname) throws Exception {
        // Filled in TEST_ORDER_NUMBER order, so the returned array keeps the order the tests are
        // meant to run in.
        Vector depClassNames = new Vector();

        // A blank key returns null rather than an empty array, so callers must tell "bad key" from
        // "no contained tests".
        if (appid == null || appid.trim().length() == 0) {
            return null;
        }
        if (groupname == null || groupname.trim().length() == 0) {
            return null;
        }
        if (testclassname == null || testclassname.trim().length() == 0) {
            return null;
        }
        if (teststepname == null || teststepname.trim().length() == 0) {
            return null;
        }

        PreparedStatement stmt = null;
        ResultSet rs = null;
        OracleConnection conn = null;
        try {
            // The connection comes from the shared transaction scope and is handed back in the
            // finally block, never closed here.
            conn = (OracleConnection) TransactionScope.getConnection();
            if (conn == null) {
                throw new Exception("Cannot get Connection");
            }
            String query = "select CONTAINED_TEST_NAME from JTF_DIAGNOSTIC_CONTAINER_STEP where APPID = ? and GROUPNAME = ? and TESTCLASSNAME = ? and TESTSTEPNAME = ? order by TEST_ORDER_NUMBER";
            stmt = conn.prepareStatement(query);
            stmt.setString(1, appid);
            stmt.setString(2, groupname);
            stmt.setString(3, testclassname);
            stmt.setString(4, teststepname);
            rs = stmt.executeQuery();
            // Each row adds one name; a step with no rows yields an empty array, not null.
            while (rs.next() == true) {
                depClassNames.addElement(rs.getString(1));
            }
        } catch (Exception e) {
            // Rethrown unchanged so the finally block still releases the connection before the
            // caller sees the error.
            throw e;
        } finally {
            // Each close has its own guard so a failure closing one does not skip the other or the
            // connection release.
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e1) {}
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (Exception e1) {}
            TransactionScope.releaseConnection(conn);
        }
        String[] depClasses = new String[depClassNames.size()];
        depClassNames.copyInto(depClasses);
        return depClasses;
    }

    /**
     * Loads the contained tests of the given step and stores them as this test's dependencies.
     */
    public String[] loadTestDependencies(String appid, String groupname, String testclassname, String teststepname) throws Exception {

        // Stored in the inherited field, so a null result from blank arguments also clears any
        // earlier dependencies.
        dependentClassNames = loadDependencies(appid, groupname, testclassname, teststepname);

        return dependentClassNames;
    }

    /**
     * Run the Test.
     * @return true for success, otherwise false
     */
    public boolean runTest() {
        // The container itself checks nothing; its outcome comes from the contained tests.
        return true;
    }

    /**
     * Run the Test
     * @param request the servlet request
     * @param response the servlet response
     * @return true for success, otherwise false
     */
    public boolean runTest(HttpServletRequest request, HttpServletResponse response) {
        return runTest();
    }

    /**
     * Returns the name of the component being tested
     * @return the name of the component being tested
     */
    public String getComponentName() {
        return "DeclarativeContainer";
    }

    /**
     * Returns the name of the test being executed
     * @return the name of the test being executed
     */
    public String getTestName() {
        return "DeclarativeContainer";
    }

    /**
     * Returns a short description of the test
     * @return a short description of the test
     */
    public String getTestDesc() {
        return "DeclarativeContainer";
    }

    /**
     * Returns a description of the reason for failure (if any)
     * @return an error message
     */
    public String getError() {
        return errString;
    }

    /**
     * Returns a description of how to fix the error (if any)
     * @return the fix information
     */
    public String getFixInfo() {
        return fixInfo;
    }

    /**
     * Returns true if test failure is fatal, false otherwise
     * @return true if test failure is fatal, false otherwise
     */
    public boolean isFatal() {
        return false;
    }
}
