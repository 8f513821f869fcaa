/*
 * Answers yes/no questions about registered applications, their test groups and their tests, runs
 * those tests at application, group, single-test, Java-package or PL/SQL-package scope, and turns
 * results or input forms into strings. Lookups go through getTests and getTest, which check
 * membership with isGroupInApp before reading a Group's test list. Each run method makes a fresh
 * ResultInfo and passes zeroed cursors into QAManager.runGroups, runGroup or runTest, which fill
 * it in. The result.getResults() vector then goes to a renderer built by createRenderer from a
 * class name. PL/SQL runs first fetch test names from a stored function over a pooled connection
 * and group them in a Hashtable keyed by package. The only shared static state is the fallback
 * defaultRenderer.
 */
package oracle.apps.jtf.regress.qatool;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.jtf.regress.qatool.util.TransactionScope;
import oracle.jdbc.driver.OracleCallableStatement;
import oracle.jdbc.driver.OracleConnection;
import oracle.jdbc.driver.OracleTypes;
import oracle.sql.ARRAY;

public class QAManagerFacade
{
    public final static String RCS_ID ="$Header: QAManagerFacade.java 115.27 2003/11/10 23:03:18 devuser ship $";
    /**
     * Class names that callers can pass as rendererName; createRenderer loads them reflectively,
     * so these strings must match real classes on the classpath.
     */
    public final static String TEXT_RENDERER ="oracle.apps.jtf.regress.qatool.QATextRenderer";
    public final static String HTML_RENDERER ="oracle.apps.jtf.regress.qatool.QAHtmlRenderer";
	/**
	 * Test-type selectors passed as testType. In runPLSQLTestOrPackage, UNIT_TEST alone switches
	 * to the per-method stored function and builds PLSQL_UNITTEST entries; every other value,
	 * ANY_TEST included, takes the package-level path.
	 */
	public static final int UNIT_TEST = 0;
    public static final int DIAG_TEST = 1;
    public static final int ANY_TEST = 2;

    /**
     * Returned by createRenderer whenever the named renderer cannot be loaded or instantiated, so
     * one instance is shared by every such caller.
     */
    private static QARendererInterface defaultRenderer = new QATextRenderer();

    
    /* Boolean Operators */
    
    public static boolean isAppRegistered(String appID)
        throws Exception, SQLException
    {
        // getApp yields null for an unknown ID, and that null is mapped to false.
        Apps apps = QAManager.getRegApps();
        return ((apps.getApp(appID) == null) ? false:true);
    }

    public static boolean isGroupInApp(String appID, String groupName)
        throws Exception
    {
        // An unregistered application raises an exception instead of returning false, so callers
        // such as getTests and isTestInGroup propagate it.
        if (!isAppRegistered(appID))
            throw new Exception("Application is not registered");
        Groups groups = QAManager.getGroups(appID);
        return ((groups.getGroup(groupName) == null) ? false: true);
    }

    public static boolean isTestInGroup(String appID,
                                        String groupName,
                                        String testName)
        throws Exception
    {
        // getTest reaches getTests, which throws when the group is not in the application, so only
        // a missing test name gives false here.
        return (getTest(appID, groupName, testName) == null) ? false : true;
    }

    public static boolean isGroupBasic(String appID, String groupName) 
        throws Exception,SQLException
    {
        return QAManager.isGroupBasic(appID, groupName);
    }

    public static boolean isGroupAdvanced(String appID, String groupName)
        throws Exception,SQLException
    {
        return QAManager.isGroupAdvanced(appID, groupName);
    }
    
    public static boolean isTestBasic(String appID,
                                      String groupName,
                                      String testName)
        throws Exception
    {
        // A missing test raises an exception rather than returning false; BOTH_MODE counts as
        // basic.
        TestInfo testInfo = getTest(appID, groupName, testName);
        if (testInfo == null)
            throw new Exception("Test does not exist under group");
        if (testInfo.getTestMode() == QATestInterface.BASIC_MODE ||
            testInfo.getTestMode() == QATestInterface.BOTH_MODE)
            return true;
        else
            return false;
    }

    public static boolean isTestAdvanced(String appID,
                                         String groupName,
                                         String testName)
        throws Exception
    {
        // Mirror of isTestBasic: ADVANCED_MODE or BOTH_MODE gives true, and a missing test throws.
        TestInfo testInfo = getTest(appID, groupName, testName);
        if (testInfo == null)
            throw new Exception("Test does not exist under group");
        if (testInfo.getTestMode() == QATestInterface.ADVANCED_MODE ||
            testInfo.getTestMode() == QATestInterface.BOTH_MODE)
            return true;
        else
            return false;
    }

    private static boolean isAppJSPRunnable(String appID)
        throws Exception
    {
        return true;
    }

    public static boolean isAppCommandRunnable(String appID)
        throws Exception
    {
        // True as soon as one basic group has a command-line-capable basic test; advanced groups
        // are never examined.
        if (!isAppRegistered(appID))
            throw new Exception("Appication is not registered");
        Vector basicGroups = QAManager.getBasicGroups(appID);
        for (int i = 0; i < basicGroups.size(); i++)
        {
            Group basicGroup = (Group) basicGroups.elementAt(i);
            if (isGroupCommandRunnable(appID, basicGroup.getName()))
                return true;
        }
        return false;
    }

    private static boolean isGroupJSPRunnable(String appID, String groupName)
        throws Exception
    {
        if (!isGroupInApp(appID, groupName))
            throw new Exception("Test does not exist in group");
        // Only the advanced tests are inspected, and a group qualifies on the first JSP_TEST or
        // BOTH_TEST found.
        Vector advTests = QAManager.getAdvancedTests(appID,groupName);
        for (int i = 0; i < advTests.size(); i++)
        {
            TestInfo testInfo = (TestInfo) advTests.elementAt(i);
            int mode = testInfo.getTestType();
            if (mode==TestInfo.JSP_TEST ||
                mode==TestInfo.BOTH_TEST)
                return true;
        }
        return false;
    }

    public static boolean isGroupCommandRunnable(String appID,
                                                 String groupName)
        throws Exception
    {
        if (!isGroupInApp(appID, groupName))
            throw new Exception("Test does not exist in group");
        // Only the group's basic tests are inspected. getTestType reports how a test is launched,
        // which is separate from the basic/advanced mode returned by getTestMode.
        Vector basicTests = QAManager.getBasicTests(appID,groupName);
        for (int i = 0; i < basicTests.size(); i++)
        {
            TestInfo testInfo = (TestInfo)basicTests.elementAt(i);
            int mode = testInfo.getTestType();
            // A group qualifies as soon as one basic test is command-runnable.
            if (mode==TestInfo.COMMAND_LINE_TEST||
                mode==TestInfo.BOTH_TEST)
                return true;
        }
        return false;
    }

    private static boolean isTestJSPRunnable(String appID,
                                             String groupName,
                                             String testName)
        throws Exception
    {
        // The membership check makes the getTest call below return a non-null TestInfo, so reading
        // its type cannot hit a null.
        if (!isTestInGroup(appID, groupName, testName))
            throw new Exception("Test does not exist in group");
        TestInfo testInfo = getTest(appID, groupName, testName);
        int mode = testInfo.getTestType();
        return (mode==TestInfo.JSP_TEST ||
                mode==TestInfo.BOTH_TEST);
    }

    public static boolean isTestCommandRunnable(String appID,
                                                String groupName,
                                                String testName)
        throws Exception
    {
        // Same guard as isTestJSPRunnable; true for COMMAND_LINE_TEST or BOTH_TEST.
        if (!isTestInGroup(appID, groupName, testName))
            throw new Exception("Test does not exist in group");
        TestInfo testInfo = getTest(appID, groupName, testName);
        int mode = testInfo.getTestType();
        return (mode==TestInfo.COMMAND_LINE_TEST ||
                mode==TestInfo.BOTH_TEST);
    }

    public static boolean doesTestExist(String fullyQualifiedTestName)
    {
        try
        {
            // Class.forName loads and initializes the class. Only a missing class is mapped to
            // false; linkage or initializer errors are Errors and escape this method.
            Class c = Class.forName(fullyQualifiedTestName);
            Class parent =
                Class.forName(
                    "oracle.apps.jtf.regress.qatool.QATestInterface");
            // True only when the named class implements or extends QATestInterface.
            return parent.isAssignableFrom(c);
        }
        catch (ClassNotFoundException cnfe)
        {
            return false;
        }
    }

    /* Query Objects */
    
    public static String getRegisteredApps(String rendererName) throws Exception
    {
        // Every query method below follows the same two steps: fetch the model objects from
        // QAManager, then hand them to the renderer named by rendererName.
        Apps apps = QAManager.getRegApps();
        QARendererInterface renderer = createRenderer(rendererName);
        return renderer.renderApps(apps);
    }

    public static String getNonRegisteredApps(String rendererName) throws Exception
    {
        Apps apps = QAManager.getNonRegApps();
        QARendererInterface renderer = createRenderer(rendererName);
        return renderer.renderApps(apps);
    }


    public static String getPrereqsForApp(String appID, String rendererName)
        throws Exception
    {
        // Each prerequisite short name is resolved to its App through QAManager.getApp, keeping
        // the order of app.getPrereqs().
        Vector preApps = new Vector();
        App app = QAManager.getApp(appID);
        Vector preAppNames = app.getPrereqs();
        for (int i = 0; i < preAppNames.size(); i++)
        {
            String preAppName = (String) preAppNames.elementAt(i);
            App preApp = QAManager.getApp(preAppName);
            preApps.addElement(preApp);
        }
        QARendererInterface renderer = createRenderer(rendererName);
        return renderer.renderMultipleApp(preApps);
    }

    public static String getAllGroups(String appName, String rendererName)
        throws Exception
    {
        Groups allGroups = QAManager.getGroups(appName);
        QARendererInterface renderer = createRenderer(rendererName);
        return renderer.renderGroups(allGroups);
    }

    public static String getBasicGroups(String appName, String rendererName)
        throws Exception
    {
        Vector basicGroups = QAManager.getBasicGroups(appName);
        QARendererInterface renderer = createRenderer(rendererName);
        return renderer.renderMultipleGroup(basicGroups);
    }
    
    public static String getAdvancedGroups(String appName, String rendererName)
        throws Exception
    {
        Vector advGroups = QAManager.getAdvancedGroups(appName);
        QARendererInterface renderer = createRenderer(rendererName);
        return renderer.renderMultipleGroup(advGroups);
    }
    
    public static String getBasicPrereqsForGroup(String appID,
                                                 String groupName,
                                                 String rendererName)
        throws Exception
    {
        Groups groups = QAManager.getGroups(appID);
        Group group = groups.getGroup(groupName);
        // getBasicDependencies takes the Group object rather than its name, hence the lookup
        // through getGroups first.
        Vector preGroups = QAManager.getBasicDependencies(appID, group);
        QARendererInterface renderer = createRenderer(rendererName);
        return renderer.renderMultipleGroup(preGroups);
    }

    public static String getAllTests(String appID,
                                     String groupName,
                                     String rendererName)
        throws Exception
    {
        // Goes through getTests, so unlike getBasicTests and getAdvancedTests this throws when the
        // group is not in the application.
        Vector tests = getTests(appID, groupName);
        QARendererInterface renderer = createRenderer(rendererName);
        return renderer.renderMultipleTest(tests);
    }

    public static String getBasicTests(String appID,
                                       String groupName,
                                       String rendererName)
        throws Exception
    {
        Vector basicTests = QAManager.getBasicTests(appID,groupName);
        QARendererInterface renderer = createRenderer(rendererName);
        return renderer.renderMultipleTest(basicTests);
    }

    public static String getAdvancedTests(String appID,
                                          String groupName,
                                          String rendererName)
        throws Exception
    {
        Vector advTests = QAManager.getAdvancedTests(appID,groupName);
        QARendererInterface renderer = createRenderer(rendererName);
        return renderer.renderMultipleTest(advTests);
    }

    /* QA Manager functions that print out information */

    public static String createLogFileName(String username)
    {
        return QAManager.createLogFileName(username);
    }
    
    public static String runAll(String logName,
                                String rendererName, DiagSentinel _sentry)
        throws Exception
    {
        StringBuffer result = new StringBuffer();
        // Each registered app is run in turn by runApp with its own ResultInfo, and the rendered
        // strings are concatenated in registration order.
        Vector apps = QAManager.getRegApps().getApps();

        for (int i = 0 ; i < apps.size() ; i++)
        {
            App app = (App) apps.elementAt(i);
            String appID = app.getShortName();
            result.append(runApp(appID, logName, rendererName, _sentry));
        }
        return result.toString();

    }
    
    public static String runApp(String appID, String logName,
                                String rendererName, DiagSentinel _sentry)
        throws Exception
    {
        // These locals are the starting cursor values QAManager expects for a fresh run. second is
        // false and every index starts at zero, so runGroups begins at the first group, test,
        // class and value.
        boolean second = false;
        ResultInfo result = new ResultInfo();
        Vector basicGroups = QAManager.getBasicGroups(appID);

        // This overload passes null request and response to runGroups, and only basic groups that
        // isGroupCommandRunnable accepts are collected into the list that is run.
        Vector basicCommandGroups = new Vector();
        for (int i = 0; i < basicGroups.size(); i++)
        {
            Group basicGroup = (Group) basicGroups.elementAt(i);
            if (isGroupCommandRunnable(appID, basicGroup.getName()))
                basicCommandGroups.addElement(basicGroup);
        }

        QARendererInterface renderer = createRenderer(rendererName);

        if (basicCommandGroups.size() == 0)
            renderer.renderResult(result.getResults());
        int groupIndex=0;
        int testIndex=0;
        int classIndex=0;
        int valueIndex=0;
        long timeConsumed=0;
        // One "-1," entry per group to be run, built to match the list size; with three
        // command-runnable groups the string is "-1,-1,-1,".
        String stateArray="";
        for (int i=0;i<basicCommandGroups.size();i++)
            stateArray+="-1,";
        HttpServletRequest request = null;
        HttpServletResponse response = null;
        QAManager.runGroups(appID,
                            second,
                            result,
                            logName,
                            basicCommandGroups,
                            groupIndex,
                            testIndex,
                            classIndex,
                            valueIndex,
                            timeConsumed,
                            stateArray,
                            request,
                            response, _sentry);
        // runGroups records each test outcome into result; those entries are what the renderer
        // formats.
        Vector results = result.getResults();
        
        return renderer.renderResult(results);
    }

    public static String runApp(String appID, HttpServletRequest request,
                                HttpServletResponse response, String logName, String rendererName, DiagSentinel _sentry)
        throws Exception
    {
        boolean second = false;        
        ResultInfo result = new ResultInfo();
        // Servlet-driven overload: unlike the one above, it runs every basic group without the
        // command-runnable filter and forwards the caller's request and response.
        Vector basicGroups = QAManager.getBasicGroups(appID);
        int groupIndex=0;
        int testIndex=0;
        int classIndex=0;
        int valueIndex=0;
        long timeConsumed=0;
        String stateArray="";
        // Sized from basicGroups, the list actually run here, so one "-1," per group.
        for (int i=0;i<basicGroups.size();i++)
            stateArray+="-1,";


        QAManager.runGroups(appID,
                            second,
                            result,
                            logName,
                            basicGroups,
                            groupIndex,
                            testIndex,
                            classIndex,
                            valueIndex,
                            timeConsumed,
                            stateArray,
                            request,
                            response, _sentry);
        Vector results = result.getResults();
        QARendererInterface renderer = createRenderer(rendererName);
        return renderer.renderResult(results);
    }

    public static String runGroup(String appID, String groupName, String logName,
                                  String rendererName, DiagSentinel _sentry)
        throws Exception
    {
        boolean second = false;
        ResultInfo result = new ResultInfo();
        // runGID is the group's position among basic groups as reported by
        // QAManager.getBasicIndex. It is passed to runGroup together with zeroed test, class and
        // value cursors.
        Group group = (QAManager.getGroups(appID)).getGroup(groupName);
        int testIndex = 0;
        int classIndex = 0;
        int valueIndex = 0;
        long timeConsumed = 0;
        int runGID = QAManager.getBasicIndex(appID,group.getName());
        HttpServletRequest request = null;
        HttpServletResponse response = null;

                            
        QAManager.runGroup(appID,
                           second,
                           result,
                           logName,
                           group,
                           testIndex,
                           classIndex,
                           valueIndex,
                           timeConsumed,
                           runGID,
                           request,
                           response, _sentry);
        Vector results = result.getResults();

        QARendererInterface renderer = createRenderer(rendererName);
        return renderer.renderResult(results);
    }

    public static String runGroup(String appID,
                                  String groupName,
                                  HttpServletRequest request,
                                  HttpServletResponse response, String logName, String rendererName, DiagSentinel _sentry)
        throws Exception
    {
        boolean second = false;        
        ResultInfo result = new ResultInfo();
        // Same as the overload above, except that the caller's request and response reach the
        // tests.
        Group group = (QAManager.getGroups(appID)).getGroup(groupName);
        int testIndex = 0;
        int classIndex = 0;
        int valueIndex = 0;
        long timeConsumed = 0;
        int runGID = QAManager.getBasicIndex(appID, group.getName());
        QAManager.runGroup(appID,
                           second,
                           result,
                           logName,
                           group,
                           testIndex,
                           classIndex,
                           valueIndex,
                           timeConsumed,
                           runGID,
                           request,
                           response, _sentry);
        Vector results = result.getResults();
        QARendererInterface renderer = createRenderer(rendererName);
        return renderer.renderResult(results);
    }

    /* Diagnostic Center methods */
    
    /**
     * If <CODE>fullyQualifiedName</CODE> is a class, then runs it as a
     * test.  Otherwise <CODE>fullyQualifiedName</CODE> is treated as a java
     * package and all tests of the given type under that package are run.
     * If neither exists, an exception is thrown.
     */

    public static String runTestOrPackage(String fullyQualifiedName,
                                          String logName,
                                          String rendererName, DiagSentinel _sentry)
        throws Exception
    {
        // Defaults to ANY_TEST and null request and response before delegating to the full
        // overload.
        return runTestOrPackage(fullyQualifiedName, null, null, ANY_TEST,
                                logName, rendererName, _sentry);
    }

    public static String runTestOrPackage(String fullyQualifiedName,
                                          String logName,
                                          int testType,
                                          String rendererName, DiagSentinel _sentry)
        throws Exception
    {
        return runTestOrPackage(fullyQualifiedName, null, null, testType,
                                logName, rendererName, _sentry);
    }
    
    public static String runTestOrPackage(String fullyQualifiedName,
                                          HttpServletRequest request,
                                          HttpServletResponse response,
                                          String logName,
                                          String rendererName, DiagSentinel _sentry)
        throws Exception
    {
        return runTestOrPackage(fullyQualifiedName, request, response,
                                ANY_TEST, logName, rendererName, _sentry);
    }

    public static String runTestOrPackage(String fullyQualifiedName,
                                          HttpServletRequest request,
                                          HttpServletResponse response,
                                          int testType,
                                          String logName,
                                          String rendererName, DiagSentinel _sentry)
        throws Exception
    {
        // Any Throwable from loading, including linkage or initializer errors, is read as "not a
        // class", and the name is then tried as a package.
        boolean isClass = false;
        try
        {
            Class.forName(fullyQualifiedName);
            isClass = true;
        }
        catch (Throwable t){
            isClass = false;
        }
        if (isClass) {
            // A loadable class that fails isValidTest for the requested testType throws here and
            // is never retried as a package. Valid classes run through runBasicTest, which gets no
            // request or response even when this overload received them.
            if (!QAManagerFacadeUtil.isValidTest(fullyQualifiedName, testType))
                throw new Exception("Test "+fullyQualifiedName+" is invalid");
            return runBasicTest(fullyQualifiedName, logName,
                                rendererName, _sentry);
        }
        /* not a class, so try it as a package */
        try {
            return runAllTestsUnderPackage(fullyQualifiedName,
                                           request, response,testType,
                                           logName, rendererName, _sentry);
        }
        catch (Exception e) {
            // Relies on runAllTestsUnderPackage starting its message with "Package does not
            // exist:". If that text changes, this rewrite to a message naming both a package and a
            // class stops matching.
            if (e.getMessage().startsWith("Package does not exist:"))
                throw new Exception("No package or class with name: "+
                                    fullyQualifiedName);
            else
                throw e;
        }
    }

    public static String runPLSQLTestOrPackage(String packageName,
								  String logName,
								  String rendererName,
								  int testType,
								  DiagSentinel _sentry)
			throws Exception
	{
	    // This overload takes testType after rendererName, and the arguments are reordered when
	    // forwarding to the full overload.
	    return runPLSQLTestOrPackage(packageName, null, null, testType,
								logName, rendererName, _sentry);
	}

    public static String runPLSQLTestOrPackage(String packageName,
							  HttpServletRequest request,
							  HttpServletResponse response,
							  int testType,
							  String logName,
							  String rendererName,
							  DiagSentinel _sentry)
		throws Exception
	{
		OracleConnection _connection = null;
		OracleCallableStatement ocs = null;
		ARRAY testsSQLArray = null;
		String callProcStr;
		String[] testMethodsArr = null;
		Hashtable hash = new Hashtable();
		try
		{
			// Under UNIT_TEST the stored function returns entries that formatMethods splits at the
			// first dot into package and method. Other types call the package-listing function,
			// whose entries are used whole.
			if (testType == UNIT_TEST)
			{
				callProcStr = "{ ? = call JTF_DIAGNOSTIC_ADAPTUTIL.GETTESTMETHODSFORPKG(?) }";
			}
			else
			{
                callProcStr = "{ ? = call JTF_DIAGNOSTIC_ADAPTUTIL.GETTESTPACKAGES(?) }";
			}

            // The connection is borrowed from TransactionScope and must go back through
            // releaseConnection, which the finally block does.
            _connection = (OracleConnection)TransactionScope.getConnection();
			ocs = (OracleCallableStatement)_connection.prepareCall(callProcStr);
			// Parameter 1 is the function's return value, registered as an ARRAY of the named SQL
			// collection type. Parameter 2 carries packageName as the single input.
			ocs.registerOutParameter(1, OracleTypes.ARRAY, "JTF_VARCHAR2_TABLE_4000");
			ocs.setString(2, packageName);
			ocs.executeQuery();
			testsSQLArray = ocs.getARRAY(1);
			ocs.close();
			// getArray converts the collection into a Java String array holding one entry per
			// returned row.
			testMethodsArr = (String[])testsSQLArray.getArray();

			// Each entry is folded into hash. Under UNIT_TEST, entries "PKG_A.T1", "PKG_A.T2" and
			// "PKG_B.T1" give hash {PKG_A=[T1, T2], PKG_B=[T1]}.
			for (int i=0; i < testMethodsArr.length; i++)
			{
				formatMethods(hash, testMethodsArr[i], testType);
			}
		}
		catch (SQLException se)
		{
			// SQL errors are printed and rethrown unchanged, so callers see the original
			// SQLException.
			System.out.println(se);
			throw se;
		}
		catch (Exception e)
		{
			System.out.println(e);
			e.printStackTrace(System.err);
			throw e;
		}
		finally
		{
			// Closing again here covers paths that failed before the close in the try block. Any
			// exception from this close, including a NullPointerException when prepareCall never
			// returned, is swallowed.
			try
			{
				ocs.close();
			}
			catch (Exception e)
			{
				ocs = null;
			}

			// The connection goes back to TransactionScope on every path, including after a
			// SQLException, which is printed and then rethrown.
			if ( _connection != null )
			{
                 TransactionScope.releaseConnection(_connection);
                 _connection = null;
            }
		}
		try {
			// Only reached after a successful query, since every catch above rethrows. An empty
			// array raises a message naming the decoded test type and the given name.
			if (testMethodsArr.length == 0)
			{
				throw new Exception("No PL/SQL Tests of type " + QAManagerFacadeUtil.decodeTestType(testType) + " found beginning with : " + packageName);
			}
			return runAllPLSQLTestsUnderPackage(hash, request, response,testType,
							   logName, rendererName, _sentry);
		}
		catch (Exception e) {
			// Same message rewrite as in runTestOrPackage, keyed on the "Package does not exist:"
			// prefix.
			if (e.getMessage().startsWith("Package does not exist:"))
				throw new Exception("No PL/SQL package with name: "+packageName);
			else
				throw e;
		}		
	}
	
    public static String runAllPLSQLTestsUnderPackage(	Hashtable hash,
								 HttpServletRequest request,
                                 HttpServletResponse response,
								 int testType,
								 String logName,
								 String rendererName,
								 DiagSentinel _sentry)
        throws Exception
    {
        //do all initializations
        String appID = "Unknown";
        String groupName = "Unknown";
        boolean second = false;
        ResultInfo result = new ResultInfo();
        int testIndex = 0;
        int runGID = 0;
        int classIndex = 0;
        int valueIndex = 0;
        long timeConsumed = 0;
        String[] packageNames = new String[0];
		// getArrayFromHash throws when hash is null or empty, so a run with no packages fails
		// before any test starts.
		packageNames = getArrayFromHash(hash);
		TestInfo[] testInfos = new TestInfo[packageNames.length];

		for (int i = 0; i < testInfos.length; i++)
		{
			// One TestInfo per package name. Under UNIT_TEST it becomes PLSQL_UNITTEST and carries
			// that package's method names from hash; otherwise it becomes PLSQL_TEST.
			TestInfo testInfo = new TestInfo(packageNames[i],
								TestInfo.COMMAND_LINE_TEST);
			if (testType == UNIT_TEST)
			{
				Vector vect = (Vector)hash.get(packageNames[i]);
				testInfo.setTestType(TestInfo.PLSQL_UNITTEST);
				testInfo.setLocalMethods(vect);
			}
			else
				testInfo.setTestType(TestInfo.PLSQL_TEST);
			testInfos[i] = testInfo;
        }

        for (int i=0;i<testInfos.length;i++)
        {
            try {
                TestInfo testInfo = testInfos[i];
                // Inputs come from the first default-value set if one exists, otherwise from each
                // declared input's value. They are attached to the TestInfo before the mode check
                // so both run paths see them.
                Hashtable inputs = getInputsForTest(testInfo);
                testInfo.addArgSet(inputs);
                // Advanced-mode tests go through the runTest overload that takes an explicit test
                // object and inputs, here a QAPLSQLUnitTest built from the package name. All other
                // modes use the overload driven by runGID and valueIndex.
                if (testInfo.getTestMode()==QATestInterface.ADVANCED_MODE)
                {
                    QAPLSQLUnitTest tc =
                        new QAPLSQLUnitTest(testInfo.getClassName());
                    QATestInterface testCase = tc; 
                    QAManager.runTest(appID,
                                      groupName,
                                      second,
                                      result,
                                      logName,
                                      testIndex,
                                      testInfo,
                                      classIndex,
                                      timeConsumed,
                                      testCase,
                                      inputs,
                                      request,
                                      response, _sentry);
                }
                else
                    QAManager.runTest(appID,
                                      groupName,
                                      second,
                                      result,
                                      logName,
                                      testIndex,
                                      runGID,
                                      testInfo,
                                      classIndex,
                                      valueIndex,
                                      timeConsumed,
                                      request,
                                      response, _sentry);
            }
            catch (Throwable t){
                // A failing package is printed and skipped so the remaining packages still run;
                // the rendered output holds only what runTest recorded.
                t.printStackTrace(System.out);
            }
        }
        Vector results = result.getResults();
        QARendererInterface renderer = createRenderer(rendererName);
        return renderer.renderResult(results);
    }

    public static String runAllTestsUnderPackage(String packageName,
                                                 String logName,
                                                 String rendererName, DiagSentinel _sentry)
        throws Exception
    {
        // Defaults to ANY_TEST and null request and response.
        return runAllTestsUnderPackage(packageName, null, null, ANY_TEST,
                                       logName, rendererName, _sentry);
    }
    
    public static String runAllTestsUnderPackage(String packageName,
                                                 HttpServletRequest request,
												 HttpServletResponse response,
                                                 String logName,
                                                 String rendererName, DiagSentinel _sentry)
        throws Exception
    {
        return runAllTestsUnderPackage(packageName, request, response, ANY_TEST,
                                       logName, rendererName, _sentry);
    }
                                
    public static String runAllTestsUnderPackage(String packageName,
                                                 HttpServletRequest request,
                                                 HttpServletResponse response,
												 int testType,
                                                 String logName,
                                                 String rendererName, DiagSentinel _sentry)
        throws Exception
    {
        //do all initializations
        String appID = "Unknown";
        String groupName = "Unknown";
        boolean second = false;
        ResultInfo result = new ResultInfo();
        int testIndex = 0;
        int runGID = 0;
        int classIndex = 0;
        int valueIndex = 0;
        long timeConsumed = 0;

        // An unknown package throws with the "Package does not exist:" prefix, which
        // runTestOrPackage matches to produce its own message.
        Vector resources = QAManagerFacadeUtil.getResourcesFromClassPath();
        if (!QAManagerFacadeUtil.isValidPackage(packageName, resources))
            throw new Exception("Package does not exist: "+packageName);
        Vector testNames = null;
		Vector filteredTestNames = null;

        // The first classpath resource that yields at least one test of the requested type wins.
        // Later resources are not scanned, so only the tests found in that one resource are run.
        for (int i=0;i<resources.size();i++)
        {
            String resource = (String) resources.elementAt(i);
            testNames = QAManagerFacadeUtil.getTestNamesFromResource(packageName, resource, testType);
			if (testNames != null && testNames.size()>0)
              break;
        }

        // The message names the decoded test type, so an empty package and a package with no tests
        // of that type read differently.
        if (testNames==null || testNames.size()==0)
            throw new Exception("No Tests of type " + QAManagerFacadeUtil.decodeTestType(testType) + " found in Package: "+packageName);
        TestInfo[] testInfos = new TestInfo[testNames.size()];
        for (int i=0;i<testInfos.length;i++)
        {
            // Every discovered class name starts as a COMMAND_LINE_TEST TestInfo; its mode is read
            // later through getTestMode.
            testInfos[i] = new TestInfo((String)(testNames.elementAt(i)),
                                        TestInfo.COMMAND_LINE_TEST);
        }

        for (int i=0;i<testInfos.length;i++)
        {
            try {
                TestInfo testInfo = testInfos[i];
                Hashtable inputs = getInputsForTest(testInfo);
                testInfo.addArgSet(inputs);
                // Advanced-mode tests are instantiated through their no-argument constructor and
                // run with the explicit-object runTest overload. Other tests take the runGID and
                // valueIndex path.
                if (testInfo.getTestMode()==QATestInterface.ADVANCED_MODE)
                {
                    Class testClass = Class.forName(testInfo.getClassName());
                    QATestInterface testCase =
                        (QATestInterface) testClass.newInstance();
                    QAManager.runTest(appID,
                                      groupName,
                                      second,
                                      result,
                                      logName,
                                      testIndex,
                                      testInfo,
                                      classIndex,
                                      timeConsumed,
                                      testCase,
                                      inputs,
                                      request,
                                      response, _sentry);
                }
                else
                    QAManager.runTest(appID,
                                      groupName,
                                      second,
                                      result,
                                      logName,
                                      testIndex,
                                      runGID,
                                      testInfo,
                                      classIndex,
                                      valueIndex,
                                      timeConsumed,
                                      request,
                                      response, _sentry);
            }
            catch (Throwable t){
                // Any failure for one class, including instantiation or cast errors, is dropped
                // without output, and the loop moves on to the next test.
                ;
            }
        }
        Vector results = result.getResults();
        QARendererInterface renderer = createRenderer(rendererName);
        return renderer.renderResult(results);
    }

    
    public static String runBasicTest(String fullyQualifiedTestName,
                                      String logName,
                                      String rendererName, DiagSentinel _sentry)
        throws Exception
    {
        // Uses the one-argument isValidTest, which takes no test type. The run is then labelled
        // with the fixed names "Unit App" and "Unit Group".
        if (!QAManagerFacadeUtil.isValidTest(fullyQualifiedTestName))
            throw new Exception("Test is not valid");
        String appID = "Unit App";
        String groupName = "Unit Group";
        boolean second = false;
        ResultInfo result = new ResultInfo();
        int testIndex = 0;
        int runGID = 0;
        TestInfo testInfo = new TestInfo(fullyQualifiedTestName,
                                         TestInfo.COMMAND_LINE_TEST);
        int classIndex = 0;
        int valueIndex = 0;
        long timeConsumed = 0;
        HttpServletRequest request = null;
        HttpServletResponse response = null;            
        // Inputs are taken from the test's first default set or declared values, and are attached
        // to the TestInfo before runTest reads it.
        Hashtable inputs = getInputsForTest(testInfo);
        testInfo.addArgSet(inputs);
        QAManager.runTest(appID,
                          groupName,
                          second,
                          result,
                          logName,
                          testIndex,
                          runGID,
                          testInfo,
                          classIndex,
                          valueIndex,
                          timeConsumed,
                          request,
                          response, _sentry);
        Vector results = result.getResults();
        QARendererInterface renderer = createRenderer(rendererName);
        return renderer.renderResult(results);
    }
    
    public static String runBasicTest(String appID,
                                      String groupName,
                                      String testName,
                                      String logName,
                                      String rendererName, DiagSentinel _sentry)
        throws Exception
    {
        boolean second = false;
        ResultInfo result = new ResultInfo();
        int testIndex = 0;
        // Registered-test variant: runGID is the group's basic index, and the TestInfo comes from
        // the group's own list rather than being built from a class name.
        int runGID = QAManager.getBasicIndex(appID, groupName);
        TestInfo testInfo = getTest(appID, groupName, testName);
        int classIndex = 0;
        int valueIndex = 0;
        long timeConsumed = 0;
        HttpServletRequest request = null;
        HttpServletResponse response = null;            
        QAManager.runTest(appID,
                          groupName,
                          second,
                          result,
                          logName,
                          testIndex,
                          runGID,
                          testInfo,
                          classIndex,
                          valueIndex,
                          timeConsumed,
                          request,
                          response, _sentry);
        Vector results = result.getResults();
        QARendererInterface renderer = createRenderer(rendererName);
        return renderer.renderResult(results);
    }
    
    public static String[] getInputNamesForAdvancedTest(String appID,
                                                        String groupName,
                                                        String testName)
        throws Exception
    {
        TestInfo advTest = getTest(appID, groupName, testName);
        return advTest.getInputNames();
    }

    public static String getInputsForAdvancedTestMergeProperties(String appID,
                                      String groupName,
                                      String testName,
                                      Hashtable values,
                                      String rendererName)
        throws Exception
    {
        // Looks the test up through QAManager.getGroupsMergeProperties instead of getGroups, and
        // skips the isGroupInApp check that getTest performs.
        TestInfo advTest = getTestMergeProperties(appID, groupName, testName);
        return getInputsForTest(advTest, values, rendererName, appID, groupName,testName);
    }

    public static String getInputsForAdvancedTest(String appID,
                                                  String groupName,
                                                  String testName,
                                                  String rendererName)
        throws Exception
    {
        // A null values table means no caller overrides, so stored or declared defaults are shown
        // unchanged.
        return getInputsForAdvancedTest(appID,
                                        groupName,
                                        testName,
                                        null,
                                        rendererName);
    }

    public static String getInputsForAdvancedTest(String appID,
                                          String groupName,
                                          String testName,
                                          Hashtable values,
                                          String rendererName)
        throws Exception
    {
        TestInfo advTest = getTest(appID, groupName, testName);
        return getInputsForTest(advTest, values, rendererName, appID, groupName,testName);
    }

    public static String getInputsForTest(String fullyQualifiedClassName,
                                          Hashtable values,
                                          String rendererName)
    {
        // The TestInfo is built from the class name alone, and null app, group and test names are
        // passed on to the renderer.
        TestInfo dummyInfo = new TestInfo(fullyQualifiedClassName,
                                          TestInfo.COMMAND_LINE_TEST);
        return getInputsForTest(dummyInfo, values, rendererName,null,null,null);
    }
    
    public static String getInputsForTest(TestInfo advTest,
                                                 Hashtable values,
                                                 String rendererName,
                                                 String appName,
                                                 String groupName,
                                                 String testName)
    {
        // When the TestInfo carries at least one default-value set, the form is built from those
        // sets. Otherwise it is built from the inputs the test case declares.
        Vector inputSets = advTest.getDefaultValues();
        if (inputSets.size()>0)
            return getInputsFromDB(advTest, values, rendererName, appName, groupName,testName);
        else
            return getInputsFromTestcase(advTest, values, rendererName, appName, groupName, testName);
    }

    public static String getInputsFromDB(String appID,
                                         String groupName,
                                         String testName,
                                         Hashtable values,
                                         String rendererName)
        throws Exception
    {
        TestInfo advTest = getTest(appID, groupName, testName);
        return getInputsFromDB(advTest, values,rendererName,appID,groupName,testName);
    }
    
    private static String getInputsFromDB(TestInfo advTest,
                                          Hashtable values,
                                          String rendererName,
                                          String appName,
                                          String groupName,
                                          String testName)
    {
        // Builds one vector of QATestInput per default-value set, each holding every declared
        // input name. The renderer receives a vector of vectors.
        Vector inputVectors = new Vector();
        String[] inputNames = advTest.getInputNames();
        Vector inputSets = advTest.getDefaultValues();
        
        for (int j=0;j<inputSets.size();j++){
            Vector inputs = new Vector();
            Hashtable inputSet = (Hashtable) inputSets.elementAt(j);
            for (int i = 0; i < inputNames.length; i++)
            {
                QATestInput testInput =
                    (QATestInput)advTest.getInput(inputNames[i]);
                boolean isConfidential = testInput.isConfidential();
                // A fresh QATestInput per set and name copies the value and confidential flag, so
                // setting a default for one set leaves the others and the TestInfo's own input
                // alone.
                QATestInput qaIn = new QATestInput(inputNames[i],
                                                   testInput.getValue(),
                                                   isConfidential);
                // A caller value takes precedence over every stored set. With two sets, input
                // names a and b, and values {a=x}, both sets show x for a, and each shows its own
                // stored b.
                if (values!=null && values.containsKey(inputNames[i]))
                {
                    qaIn.setDefaultValue((String)(values.get(inputNames[i])));
                }
                else
                {
                    // A name absent from this set yields a null from Hashtable.get, which is what
                    // setDefaultValue then receives.
                    qaIn.setDefaultValue((String)(inputSet.get(inputNames[i])));
                }
                inputs.addElement(qaIn);
            }
            inputVectors.addElement(inputs);
        }
        QARendererInterface renderer = createRenderer(rendererName);
        return renderer.renderInputs(inputVectors,appName,groupName,testName);
    }

    private static String getInputsFromTestcase(TestInfo advTest,
                                                Hashtable values,
                                                String rendererName,
                                                String appName,
                                                String groupName,
                                                String testName)
    {
        Vector inputs = new Vector();
        String[] inputNames = advTest.getInputNames();
        for (int i = 0; i < inputNames.length; i++)
        {
            // Uses the QATestInput objects returned by getInput directly, whereas getInputsFromDB
            // builds new ones. Caller overrides are applied with setDefaultValue on those objects.
            QATestInput qaIn = (QATestInput) advTest.getInput(inputNames[i]);
            if (values!=null && values.containsKey(inputNames[i]))
            {
                qaIn.setDefaultValue((String)(values.get(inputNames[i])));
            }
            inputs.addElement(qaIn);
        }
        QARendererInterface renderer = createRenderer(rendererName);
        // Here the renderer gets a single flat vector of inputs, not the per-set vector of vectors
        // built from stored sets.
        return renderer.renderInputs(inputs,appName,groupName,testName);
    }
    public static Hashtable getInputsForAdvancedTest(String appID,
                                                     String groupName,
                                                     String testName)
        throws Exception
    {
        TestInfo advTest = getTest(appID, groupName, testName);
        return getInputsForTest(advTest);
    }
    
    public static Hashtable getInputsForTest(TestInfo advTest)
    {
        String[] inputNames = advTest.getInputNames();
        Hashtable inputs = new Hashtable();            
        Vector inputSets = advTest.getDefaultValues();
        // Only the first default set is used, and all of its keys are copied, including any that
        // are not declared input names.
        if (inputSets.size()>0)
        {
            Hashtable inputSet = (Hashtable) inputSets.elementAt(0);
            /* Since we have to convert this to variable inputs, we have to do further work. */
           
            for (Enumeration names = inputSet.keys();
                 names.hasMoreElements();
                 /*empty block*/)
            {
                String name = (String) names.nextElement();
                inputs.put(name, (String) (inputSet.get(name)));
            }
            return inputs;
        }
        // Without stored sets, each declared input contributes its current value. Hashtable
        // rejects null values, so every declared input must have a non-null value here.
        for (int i = 0; i < inputNames.length; i++)
        {
            QATestInput qaIn = (QATestInput) advTest.getInput(inputNames[i]);
            inputs.put(inputNames[i], qaIn.getValue());
        }
        return inputs;
    }
    
    public static Hashtable getInputsForTest(String fullyQualifiedClassName)
    {
        TestInfo dummyInfo = new TestInfo(fullyQualifiedClassName,
                                          TestInfo.COMMAND_LINE_TEST);
        return getInputsForTest(dummyInfo);
    }
    
    public static String runAdvancedTest(String appID,
                                         String groupName,
                                         String testName,
                                         String[] inputNames,
                                         String[] inputValues,
                                         String logName,
                                         String rendererName, DiagSentinel _sentry)
        throws Exception
    {
        // Names and values are parallel arrays, checked before any lookup. A repeated name keeps
        // the value that comes later in the arrays.
        if (inputNames.length != inputValues.length)
            throw new Exception("Number of parameter names and values" +
                                " do not match");
        Hashtable inputs = new Hashtable();
        for (int i = 0; i < inputNames.length; i++)
        {
            inputs.put(inputNames[i], inputValues[i]);
        }
        // Builds the inputs table and delegates with null request and response.
        return runAdvancedTest(appID, groupName, testName,inputs,null,null,
                               logName, rendererName, _sentry);
    }

    public static String runAdvancedTest(String appID,
                                         String groupName,
                                         String testName,
                                         Hashtable inputs,
                                         String logName,
                                         String rendererName, DiagSentinel _sentry)
        throws Exception
    {
        return runAdvancedTest(appID,groupName,testName,inputs,null,null,
                               logName, rendererName, _sentry);
    }
                               
    public static String runAdvancedTest(String appID,
                                         String groupName,
                                         String testName,
                                         Hashtable inputs,
                                         HttpServletRequest request,
                                         HttpServletResponse response,
                                         String logName,
                                         String rendererName, DiagSentinel _sentry)
        throws Exception
    {
        boolean second = false;
        int testIndex=0;
        int runGID = QAManager.getBasicIndex(appID,groupName);
        TestInfo testInfo = getTest(appID, groupName, testName);
        int classIndex=0;
        int valueIndex=0;
        long timeConsumed=0;
        String outputSoFar = "";
        ResultInfo result = new ResultInfo();
        // The test object comes from the registered TestInfo rather than being loaded by class
        // name.
        QATestInterface testCase = testInfo.getTestObject();
        QAManager.runTest(appID,
                          groupName,
                          second,
                          result,
                          logName,
                          testIndex,
                          testInfo,
                          classIndex,
                          timeConsumed,
                          testCase,
                          inputs,
                          request,
                          response, _sentry);
        QARendererInterface renderer = createRenderer(rendererName);
        Vector results = result.getResults();
        // When runTest recorded no entries, the ResultInfo itself is wrapped as the only element,
        // so the renderer still has one result to format.
        if (results.size()==0){
            results = new Vector();
            results.addElement(result);
        }
        return renderer.renderResult(results);
    }
    
    private static boolean doesFileExist(String filename)
    {
        try{
            // Any failure to open or close the file, not just a missing file, is reported as
            // false.
            FileInputStream fis = new FileInputStream(filename);
            fis.close();
            return true;
        }
        catch (FileNotFoundException fnfe){
            return false;
        }
        catch (IOException ioe){
            return false;
        }
    }

    public static String runAdvancedTest(String fullyQualifiedClassName,
                                         String[] inputNames,
                                         String[] inputValues,
                                         Hashtable context,
                                         ResultInfo result,
                                         HttpServletRequest request,
                                         HttpServletResponse response,
                                         String logName,
                                         String rendererName, DiagSentinel _sentry)
        throws Exception
    {
        // Runs a test by class name with a caller-supplied ResultInfo and context table, under
        // "Unknown" app and group labels.
        if (inputNames.length != inputValues.length)
            throw new Exception("Number of parameter names and values" +
                                " do not match");
        String appID = "Unknown";
        String groupName = "Unknown";
        boolean second = false;                
        int testIndex = 0;
        int runGID = 0;
        TestInfo testInfo = new TestInfo(fullyQualifiedClassName,
                                         TestInfo.COMMAND_LINE_TEST);
        int classIndex = 0;
        int valueIndex = 0;
        long timeConsumed = 0;
        // No isValidTest check is made; a class that does not implement QATestInterface fails with
        // a ClassCastException from this cast.
        Class testClass = Class.forName(testInfo.getClassName());
        QATestInterface testCase =
            (QATestInterface) testClass.newInstance();
        Hashtable inputs = new Hashtable();
        for (int i = 0; i < inputNames.length; i++)
        {
            inputs.put(inputNames[i], inputValues[i]);
        }
            
        // This runTest overload also takes context, which only this run method passes. The
        // caller's own ResultInfo is filled, and its results are rendered.
        QAManager.runTest(appID,
                          groupName,
                          second,
                          result,
                          logName,
                          testIndex,
                          testInfo,
                          classIndex,
                          timeConsumed,
                          testCase,
                          inputs,
                          request,
                          response,
                          context, _sentry);
        Vector results = result.getResults();            
                          
        QARendererInterface renderer = createRenderer(rendererName);
        return renderer.renderResult(results);            
    }
    
    private static String readOutputFromFile(String filename)
    {
        try{
            BufferedReader br =
                new BufferedReader(new FileReader(filename));
            StringBuffer sb = new StringBuffer();
            String s;
            // Every line, including the last, gets "\n" appended, so line endings come back as
            // "\n". Any failure returns an empty string.
            while ((s=br.readLine())!=null)
            {
                sb.append(s);
                sb.append("\n");
            }
            return sb.toString();
        } catch (FileNotFoundException fe){
            return "";
        } catch (Exception e){
            return "";
        }
    }
    
    
    private static void saveOutputToFile(String output,
                                         String filename)
    {
        try{
            // FileWriter without append replaces any existing content. Any failure prints a
            // message to standard error and is otherwise ignored.
            PrintWriter pw =
                new PrintWriter(
                    new BufferedWriter(new FileWriter(new File(filename))));
            pw.print(output);
            pw.close();
        }
        catch (Exception e){
            System.err.println("File "+filename+" does not exist");
        }
    }
    
    /* Advanced Test Info */
    
    public static Vector getTests(String appID, String groupName)
        throws Exception
    {
        // Throws if the application is unregistered or the group is absent; otherwise returns the
        // Group's own test list.
        if (!isGroupInApp(appID,groupName))
            throw new Exception("Group is not in Application");
        Groups groups = QAManager.getGroups(appID);
        Group group = groups.getGroup(groupName);
        return group.getTestInfos();
    }

    public static TestInfo getTest(String appID,
                            String groupName,
                            String testName)
        throws Exception
    {
        Vector testInfos = getTests(appID, groupName);
        for (int i = 0; i < testInfos.size(); i++)
        {
            TestInfo testInfo = (TestInfo) testInfos.elementAt(i);
            // Linear scan that returns the first test with a matching name, or null. testName must
            // be non-null, since equals is called on it.
            if (testName.equals(testInfo.getTestName()))
            return testInfo;
        }
        return null;
    }
    
    private static Vector getTestsMergeProperties(String appID, String groupName)
        throws Exception
    {
        // Same lookup as getTests but through the merged-properties groups, and without the
        // membership check.
        Groups groups = QAManager.getGroupsMergeProperties(appID);
        Group group = groups.getGroup(groupName);
        return group.getTestInfos();
    }

    private static TestInfo getTestMergeProperties(String appID,
                            String groupName,
                            String testName)
        throws Exception
    {
        Vector testInfos = getTestsMergeProperties(appID, groupName);
        for (int i = 0; i < testInfos.size(); i++)
        {
            TestInfo testInfo = (TestInfo) testInfos.elementAt(i);
            if (testName.equals(testInfo.getTestName()))
            return testInfo;
        }
        return null;
    }
    
    /* Renderer Methods */
    public static QARendererInterface createRenderer(String className)
    {
        try {
            // A null name, an unknown class, a failed instantiation or a class that is not a
            // QARendererInterface all end in the shared defaultRenderer.
            Class c = Class.forName(className);
            QARendererInterface renderer = (QARendererInterface)
                                           c.newInstance();
            return renderer;
        }
        catch (Exception e){
            return defaultRenderer;
        }
    }

    /* PLSQL_test_support */

    private static String[] getArrayFromHash(Hashtable hash) throws Exception
	{
      String[] keysArr = new String[0];

      // A null or empty table aborts the PL/SQL run before any TestInfo is built.
      if (hash == null || hash.size() == 0) 
        throw new Exception("Error initialising PL/SQL unit test packages - No PL/SQL test packages found");
	 
	 try {
           // Keys come out in Hashtable enumeration order, not insertion or name order, so PL/SQL
           // packages run in an unspecified order.
           Enumeration enumeration = hash.keys();
           keysArr = new String[hash.size()];
           int keysIndex = 0;

         while (enumeration.hasMoreElements()) 
         {
           String str = (String)enumeration.nextElement();  
           keysArr[keysIndex] = str;
           keysIndex++;
         }
	 } catch (Exception e) {
           throw new Exception("Error initialising PL/SQL unit test packages : " + e);
	 }
		return keysArr;
	}

	private static Hashtable formatMethods(Hashtable hash, String pkgMethod, int type)
		throws Exception
	{
		if (pkgMethod == null) throw new Exception("Error initialising PL/SQL unit test packages - No PL/SQL test packages found");

		try {
			if (type == UNIT_TEST) 
			{
				// Splits at the first dot: "PKG.M1" gives package "PKG" and method "M1", and
				// "PKG.SUB.M" gives "PKG" and "SUB.M". An entry without a dot makes substring
				// throw, and that exception is wrapped below.
				int dotIndex = pkgMethod.indexOf(".");
				String packageName = pkgMethod.substring(0, dotIndex);
				String methodName = pkgMethod.substring(dotIndex+1, pkgMethod.length());
				if (!hash.containsKey(packageName)) 
				{
					Vector vectMethod = new Vector();
					vectMethod.addElement(methodName);
					hash.put(packageName, vectMethod);
				} 
				else 
				{
					// The same method name returned twice is appended twice, so it is recorded
					// twice for that package.
					Vector vectMethod = (Vector)hash.get(packageName);
					vectMethod.addElement(methodName);
				}
			} 
			else 
			{
                // Package-level entries map to themselves; duplicates collapse to one key, so each
                // package is run once.
                if (!hash.containsKey(pkgMethod))
					hash.put(pkgMethod, pkgMethod);
			}
		} 
		catch (Exception e) 
		{
			throw new Exception("Error initialising PL/SQL unit test packages : " + e);
		}
		// The table passed in is mutated and returned; runPLSQLTestOrPackage relies on that
		// mutation and ignores the return value.
		return hash;
	}
}
