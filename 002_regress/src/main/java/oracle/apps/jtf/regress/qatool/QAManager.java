/*
 * Static facade for a diagnostic test harness that caches application and test-group registry
 * data, runs tests across several HTTP requests, renders their results as HTML table rows and
 * writes run logs, and stores security grants through database calls. A basic run flows runGroups
 * to runGroup to runTest to runClass. runClass executes each test class on a RunTestThread and
 * appends its report to a temporary file beside the log file, which writeLog later drains into the
 * stored log. Progress that must survive a paused request lives in the caller's ResultInfo: next
 * group, test, class and value indexes, time so far, pipeline outputs, a warning marker and a
 * comma-separated group state string. Shared static Hashtables cache apps, registered apps,
 * per-application Groups and application ids for every caller. The grant methods each begin a
 * named TransactionScope, delete then add grants, and flag rollback on any exception.
 */
package oracle.apps.jtf.regress.qatool;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.jtf.regress.dbview.DBView;
import oracle.apps.jtf.regress.dbview.SQLFilter;
import oracle.apps.jtf.regress.qatool.provider.AlertInfo;
import oracle.apps.jtf.regress.qatool.provider.AlertProvider;
import oracle.apps.jtf.regress.qatool.provider.MediaPathProvider;
import oracle.apps.jtf.regress.qatool.provider.SessionInfo;
import oracle.apps.jtf.regress.qatool.provider.SessionProvider;
import oracle.apps.jtf.regress.qatool.provider.UserInfo;
import oracle.apps.jtf.regress.qatool.provider.UserInfoProvider;
import oracle.apps.jtf.regress.qatool.report.ReportFactory;
import oracle.apps.jtf.regress.qatool.util.HtmlWriter;
import oracle.apps.jtf.regress.qatool.util.TransactionScope;
import oracle.jdbc.driver.OracleCallableStatement;
import oracle.jdbc.driver.OracleConnection;

/**
 * All members are static, so the class is used without instances and every caller and thread
 * shares its caches and description tables.
 */
public class QAManager
{
	public static final String RCS_ID = "$Header: QAManager.java 115.98 2004/07/27 06:00:24 devuser ship $";

	/**
	 * HTTP Parameter definition
	 */
	public static final String LOGIN 		= "lgn";

	/**
	 * Definition of accessbilities.
	 */
	
	public static int LOW           = 1;
	/**
	 * MEDIUM and HIGH, with LOW above, are sensitivity ids 1 to 3; they double as row indexes into
	 * SENS and are what sensNameToId returns. They are plain static fields, so changing one at run
	 * time would no longer match the SENS rows.
	 */
	public static int MEDIUM        = 2;
	public static int HIGH          = 3;

	/**
	 * Short role descriptions, stored in column 2 of LEVELS and returned by accessIdToDesc and
	 * accessCodeToDesc.
	 */
	public static final String superUserDesc = 
		"Can execute, configure, view reports and setup security for all groups of all applications";
	public static final String appAdminUserDesc = 
		"Can execute, configure, view reports and setup security for all groups of its application."
		+ " Can execute, configure inputs and view reports for groups of medium and low sensitivity of"
		+ " other applications";
	public static final String normalUserDesc =
		"Can execute and configure inputs of groups of low sensitivity of all applications";
	
	/**
	 * HDESC contains the phrase "this application", which sensIdToDesc(id, appName) replaces with
	 * the caller's application name; MDESC and LDESC lack it and are returned unchanged.
	 */
	static String HDESC = "Super User and Application Super User Role for this application "
		+ "can execute and setup input values for tests in this group";
	static String MDESC = "Super User and Application Super User Roles can execute "
		+ "and setup input values for tests in this group";
	static String LDESC = "Super User, Application Super User, and End User roles can "
		+ "execute and setup input values for tests in this group";

	/**
	 * Longer role descriptions, reached only through FULLDESC by access id.
	 */
	public static final String fullSuperDesc = 
		"The Super User Diagnostic Role can execute, configure, view reports and setup security"
		+ " for all groups of all applications";
	public static final String fullAppAdminDesc = 
		"The Application Super User Diagnostic Role can execute, configure, view reports and"
		+ " setup security for all groups of its application.  It can also execute,"
		+ " configure inputs and view reports for groups of medium and low"
		+ " sensitivity of other applications.";
	public static final String fullNormalDesc =
		"The End User Diagnostic Role can execute and configure inputs of groups of"
		+ " low sensitivity of all applications.";
	/**
	 * Computed once when the class loads; every rendered image tag puts this prefix directly in
	 * front of the image file name, so it must end with whatever separator the image URLs need.
	 */
	public static String _MEDIA = MediaPathProvider.getMediaPath();

        /**
         * Ordered to match the LEVELS rows, so access id 0, 1 and 2 give the super user,
         * application super user and end user texts.
         */
        static String[] FULLDESC = new String[] {
           fullSuperDesc, fullAppAdminDesc, fullNormalDesc };
	
	/**
	 * Row index equals the sensitivity id; row 0 is a placeholder so that ids 1 to 3 index
	 * directly. Column 0 is the display name and column 1 the description, so sensIdToName(2)
	 * returns "Medium".
	 */
	static String[][] SENS = new String[][] {
		{ "DUMMY", "DUMMY" },		// Level 0
		{ "Low", LDESC },				// Level 1
		{ "Medium", MDESC },			// Level 2
		{ "High", HDESC }				// Level 3
	};

	/**
	 * Row index equals the id from accessCodeToId; columns are display name, role code and short
	 * description. An unknown code maps to id 3, which has no row here, so accessIdToName and
	 * accessIdToDesc then throw ArrayIndexOutOfBoundsException.
	 */
	static String[][] LEVELS = new String[][] {
		{ "Super User",             "JTF_DIAG_SUPERUSER_ROLE", superUserDesc },          // 0
		{ "Application Super User", "JTF_DIAG_APPADMIN_ROLE",  appAdminUserDesc },       // 1
		{ "End User",               "JTF_DIAG_USER_ROLE",      normalUserDesc },         // 2
	};
	/**
	 * Role codes matched by the grant methods and accessCodeToId; they repeat column 1 of LEVELS,
	 * so both must change together.
	 */
	public static final String ACCESS_LEVEL_4 = "JTF_DIAG_SUPERUSER_ROLE";
	public static final String ACCESS_LEVEL_3 = "JTF_DIAG_APPADMIN_ROLE";
	public static final String ACCESS_LEVEL_2 = "JTF_DIAG_USER_ROLE";
	/**
	 * Values returned by getAdminPrivilegeLevel, checked in this order: global configuration, then
	 * local configuration, then neither.
	 */
	public static final int DIAGNOSTIC_SUPERUSER = 1;
	public static final int APP_SUPERUSER = 2;
	public static final int NO_ADMIN_PRIVILEGE = 3;

	/**
	 * Paramter Name definition
	 */
	public static final String APPID = "aid";
	/**
	 * Short HTTP parameter names. VALUES is the one read here: getRunValuesFromRequest parses it
	 * as name;value pairs separated by semicolons.
	 */
	public static final String USERNAME = "uname";
	public static final String FILENAME = "fname";
	public static final String GROUPID = "gid";
	public static final String TESTID = "tid";
	public static final String OPERATION = "op";
	public static final String APPIDX = "aidx";
	public static final String CURRENTGROUPID = "cgid";
	public static final String CURRENTTESTID = "ctid";
	public static final String CURRENTCLASSID = "ccid";
	public static final String CURRENTVALUEID = "cvid";
	public static final String TIME = "time";
	public static final String VALUES = "vals";
	public static final String GROUPSTATE = "gst";
	public static final String MENU = "menu";
	public static final String RUNNUM = "RunNum";
	public static final String LOGSEQEUNCE = "logseq";
	public static final String HOMEPAGE = "homepage";

	// Format string for report
	private static String preFormat = "<tr><td><br></td><td colspan=\"2\" class=\"binContentCell\">";
	private static String preErrFormat = "<tr><td><br></td><td colspan=\"2\" class=\"errorMessage\">";
	private static String postFormat = "</tr> </td>";

	// Log Directory
	private static final String LOGDIR
		= "framework.Logging.system.filename";

	// AlertFramework variables
	private static Boolean alertFrameworkFlag = null;

	// Registry Info Cache
	private static Hashtable regInfo = new Hashtable();
	/**
	 * Short name to App for every known application, filled once by loadAppNames. clearCache does
	 * not reset it, so it keeps its first contents for the life of the class.
	 */
	private static Hashtable appTable = null;
	/**
	 * Short name to App for registered applications; null means "not loaded yet". clearCache sets
	 * it back to null and updateRegApps rebuilds it.
	 */
	private static Hashtable regAppTable = null;
	/**
	 * Short name, exactly as the caller passed it, to an Integer application id filled by
	 * getApplicationID. The database lookup uppercases the name, so "xyz" and "XYZ" become two
	 * cache entries holding the same id.
	 */
	private static Hashtable appIDCache = new Hashtable();
	
	/**
	 * Lazy loader: the first call fetches every application from the registry, and later calls
	 * return at once because appTable is no longer null. If two apps share a short name, the later
	 * one in the Vector replaces the earlier.
	 */
	private static void loadAppNames()
	{
		if (appTable!=null)
			return;
		appTable = new Hashtable();
		Vector apps = RegistryManager.getAllAppsForce();
		for (int i=0; i<apps.size(); i++)
		{
			App app = (App)apps.elementAt(i);
			String shortName = app.getShortName();
			appTable.put(shortName, app);
		}
	}

	/**
	 * Loads registered apps only when regAppTable is null; use updateRegApps to force a reload.
	 */
	private static void loadRegApps()
		throws Exception, SQLException
	{
		if (regAppTable!=null)
			return;
		updateRegApps();
	}

	/**
	 * Loads both tables; every public lookup below calls this first, so callers need no separate
	 * setup call.
	 */
	private static void loadAppInfo()
		throws Exception, SQLException
	{
		loadAppNames();
		loadRegApps();
	}
	
	public static boolean isReg(String appShortName)
		throws Exception, SQLException
	{
		loadAppInfo();
		// Walks every key rather than calling containsKey, with the same result: a null name
		// returns false because equals(null) is false.
		Enumeration enumeration = regAppTable.keys();
		while (enumeration.hasMoreElements())
		{
			String key = (String)enumeration.nextElement();
			if (key.equals(appShortName))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Keeps result sorted ascending by full name by inserting before the first entry whose name is
	 * greater or equal. For example, inserting C into [B, D] stops at index 1, since C is not
	 * after D, giving [B, C, D].
	 */
	private static void insertOb(Vector result, App ob)
	{
		int i = 0;
		for (i=0; i<result.size(); i++)
		{
			App curOb = (App)result.elementAt(i);
			// compareTo is case sensitive, so uppercase full names sort before lowercase ones.
			if (ob.getFullName().compareTo(curOb.getFullName())<=0)
				break;
		}
		result.insertElementAt(ob, i);
	}

	public static Apps getNonRegApps()
		throws Exception, SQLException
	{
		loadAppInfo();
		Vector result = new Vector();
		// Hashtable key order is arbitrary; insertOb provides the ordering of the returned list.
		Enumeration enumeration = appTable.keys();
		while (enumeration.hasMoreElements())
		{
			String key = (String)enumeration.nextElement();
			// Each isReg call uses the tables already loaded above, so this loop does no further
			// registry reads.
			if (!isReg(key))
			{
				insertOb(result, (App)appTable.get(key));
			}
		}
		return new Apps(result);
	}

	public static void updateRegApps()
		throws Exception, SQLException
	{
		// Builds a new table and replaces the old one, so callers see either the old or the new
		// map, never a partly built one. It can be called directly to refresh after registrations
		// change.
		regAppTable = new Hashtable();
		Vector apps = RegistryManager.getRegApps();
		for (int i=0; i<apps.size(); i++)
		{
			App app = (App)apps.elementAt(i);
			regAppTable.put(app.getShortName(), app);
		}
	}

	public static App getApp(String appShortName)
		throws Exception, SQLException
	{
		loadAppInfo();
		
		// A registered entry wins over the general entry with the same short name; an unknown name
		// returns null from appTable.
		if (isReg(appShortName))
			return (App)regAppTable.get(appShortName);
		else
			return (App)appTable.get(appShortName);
	}

	public static Apps getRegApps()
		throws Exception, SQLException
	{
		loadAppInfo();

		Vector result = new Vector();
		Enumeration enumeration = regAppTable.keys();
		while (enumeration.hasMoreElements())
		{
			String key = (String)enumeration.nextElement();

			insertOb(result, (App)regAppTable.get(key));
		}

		// After the alphabetical sort, SYSTEM_TESTS is moved to the front. For example [AP,
		// SYSTEM_TESTS, XY] becomes [SYSTEM_TESTS, AP, XY]. The break leaves the loop after the
		// first match.
		for (int i=0; i<result.size(); i++)
		{
			App temp = (App)result.elementAt(i);
			if (temp.getShortName().equals("SYSTEM_TESTS"))
			{
				result.removeElementAt(i);
				result.insertElementAt(temp, 0);
				break;
			}
		}

		return new Apps(result);
	}

	public static void clearCache()
	{
		// Drops the cached Groups of every application and the registered-app table so both reload
		// on their next use; appTable and appIDCache are kept.
		regInfo = new Hashtable();
		regAppTable = null;
	}

	public static boolean init( String appId )
		throws Exception, SQLException
	{
		// Loads without forcing, so a cached Groups entry is kept.
		return init(appId, false);
	}
	
	 public static boolean init( String appId, boolean force )
        throws Exception, SQLException
	{
		 // Loads Groups into regInfo when forced or not yet cached. Registry exceptions propagate,
		 // unlike getGroups, which swallows them; the return value is true whenever no exception
		 // is thrown.
		 if(force || regInfo.get(appId) == null)
		{
			Groups groups = RegistryManager.getGroups(appId);
			regInfo.put(appId, groups);
	    }
		return true;
	 }
	
	 public static String initGroupState( String appId, String mode )
        throws Exception, SQLException
	{
		// Builds the initial group state string with one "-1" per group. For 3 groups the loop
		// adds "-1," twice and then a final "-1", giving "-1,-1,-1". With 0 groups the result is
		// still "-1".
		String result = new String();
		int groupNum = 0;
		// Only the exact string "Advanced" selects advanced groups; any other mode counts basic
		// groups. A null mode throws NullPointerException.
		if( mode.equals( "Advanced" ) )
			groupNum = getAdvancedGroups(appId).size();
		else
			groupNum = getBasicGroups(appId).size();

		for( int i = 0; i < groupNum - 1; i++ )
			result = result + "-1,";
		result = result + "-1";
		return result;
	 }

	 public static Group getBasicGroup( String appId, int groupId )
		 throws Exception, SQLException
	 {
		 Groups groups = getGroups(appId);
		 // groupId is a position in the basic-group list, not a database id; an index outside the
		 // list makes Vector throw ArrayIndexOutOfBoundsException.
		 return (Group)(groups.getBasicGroups().elementAt(groupId));
	 }
	 public static Group getAdvancedGroup( String appId, int groupIndex )
		 throws Exception, SQLException
	 {
	    Groups groups = getGroups(appId);
        return (Group)(groups.getAdvancedGroups().elementAt(groupIndex));
	 }

	 /**
	  * Same lookup as getAdvancedGroup; it reads the same cached Groups.
	  */
	 public static Group getAdvancedGroupMergeProperties( String appId, int groupIndex )
		 throws Exception, SQLException
	 {
	    Groups groups = getGroups(appId);
        return (Group)(groups.getAdvancedGroups().elementAt(groupIndex));
	 }

	 public static Group getParamGroup( String appId, int groupIndex )
        throws Exception, SQLException
	{
		    Groups groups = getGroups(appId);
        	return (Group)(groups.getParamGroups().elementAt(groupIndex));
    }

	 public static Vector getBasicGroups( String appId )
        throws Exception, SQLException
	 {
		 Groups groups = getGroups(appId);
		 return groups.getBasicGroups();
	 }

	 public static Vector getAdvancedGroups( String appId )
		 throws Exception, SQLException
	 {
		 Groups groups = getGroups(appId);
		return groups.getAdvancedGroups();
	 }

	 /**
	  * getGroupsMergeProperties returns getGroups(appId), so this returns the same Vector as
	  * getAdvancedGroups.
	  */
	 public static Vector getAdvancedGroupsMergeProperties( String appId )
		 throws Exception, SQLException
	 {
		 Groups groups = getGroupsMergeProperties(appId);
		return groups.getAdvancedGroups();
	}

	 public static Vector getParamGroups( String appId )
		 throws Exception, SQLException
	 {
		 Groups groups = getGroups(appId);
		return groups.getParamGroups();
	 }

	 public static int getAdvancedGroupNum( String appId )
		 throws Exception, SQLException
	 {
		 Groups groups = getGroups(appId);
		return groups.getAdvancedGroups().size();
	 }

	 /**
	  * Same count as getAdvancedGroupNum, because both read the same Groups object.
	  */
	 public static int getAdvancedGroupNumMergeProperties( String appId )
		 throws Exception, SQLException
	 {
		 Groups groups = getGroupsMergeProperties(appId);
		return groups.getAdvancedGroups().size();
	 }

	 public static TestInfo getAdvancedTest( String appId, int groupId, int testId )
		 throws Exception, SQLException
	 {
		 Group group = getAdvancedGroup( appId, groupId );
		 Vector advTst = group.getAdvancedTests();
		 return (TestInfo)(advTst.elementAt( testId ));
	 }

	 /**
	  * Resolves the group by index among advanced groups, then the test by index within that
	  * group's advanced tests.
	  */
	 public static TestInfo getAdvancedTestMergeProperties( String appId, int groupId, int testId )
		 throws Exception, SQLException
	 {
		 Group group = getAdvancedGroupMergeProperties( appId, groupId );
		 Vector advTst = group.getAdvancedTests();
		 return (TestInfo)(advTst.elementAt( testId ));
	 }

	 public static TestInfo getBasicTest( String appId, int groupId, int testId )
		 throws Exception, SQLException
	 {
		 Group group = getBasicGroup( appId, groupId );
		 // testId indexes the group's basic tests only, so the same number can point to a
		 // different test than in getAdvancedTest.
		 Vector basTst = group.getBasicTests();
		 return (TestInfo)(basTst.elementAt( testId ));
	 }

	 public static Vector getBasicTests( String appId, String groupName )
        throws Exception, SQLException
	{
		Groups groups = getGroups(appId);
		// Looks the group up by name in the cached Groups for the application.
		return groups.getGroup(groupName).getBasicTests();
	}

	 public static Vector getBasicTests( Group group )
	{
		return group.getBasicTests();
	}

	 public static Vector getBasicTests( String appId, int groupId )
		 throws Exception, SQLException
	 {
		 Group group = getBasicGroup( appId, groupId );
		 return group.getBasicTests();
	 }

	 public static Vector getAdvancedTests( String appId, String groupName )
        throws Exception, SQLException
	{
		Groups groups = getGroups(appId);
		return groups.getGroup(groupName).getAdvancedTests();
	}

	 public static Vector getAdvancedTests( Group group )
	{
		return group.getAdvancedTests();
	}

	 public static Vector getAdvancedTests( String appId, int groupId )
		 throws Exception, SQLException
	 {
		 Group group = getAdvancedGroup( appId, groupId );
		 return group.getAdvancedTests();
	 }

	 public static boolean isGroupBasic(String appId, String groupName)
        throws Exception, SQLException
	{
		Groups groups = getGroups(appId);
		Group g = groups.getGroup(groupName);
		return isGroupBasic(g);
	}

	 public static boolean isGroupBasic(Group group)
	{
		// A group counts as basic when it has at least one basic test. The same group can be both
		// basic and advanced.
		if (group.getBasicTests().isEmpty())
			return false;
		return true;
	}

	 public static boolean isGroupAdvanced(String appId, String groupName)
        throws Exception, SQLException
	{
		Groups groups = getGroups(appId);
		Group g = groups.getGroup(groupName);
		return isGroupAdvanced(g);
	}

	 public static boolean isGroupAdvanced(Group group)
	{
		if (group.getAdvancedTests().isEmpty())
			return false;
		return true;
	}

	 /**
	  * Position of the named group within the basic-group list. runGroups uses it as the token
	  * index in the group state string.
	  */
	 public static int getBasicIndex( String appId, String groupName )
        throws Exception, SQLException
	{
		Groups groups = getGroups(appId);
		return groups.getBasicIndex(groupName);
	}

	 public static int getAdvancedIndex( String appId, String groupName )
        throws Exception, SQLException
	{
		Groups groups = getGroups(appId);
		return groups.getAdvancedIndex(groupName);
	}

	 public static String createURL(String filename, Hashtable urlParams)
	{
		String url = filename;
		// With no parameters the file name is returned unchanged, without a trailing "?".
		if (urlParams.size()>0)
		{
			url = url + "?";

			Enumeration enumeration = urlParams.keys();
			// The first pair is written without "&" and the rest with it, so the result never has
			// a leading "&". Pair order follows Hashtable enumeration, not insertion order.
			String key = (String)enumeration.nextElement();
			// Only values are URL-encoded, with the platform default charset of the one-argument
			// encode. Keys are appended as they are, and each value must be a String or the cast
			// throws ClassCastException. For example {gid: "a b"} with "run.jsp" gives
			// "run.jsp?gid=a+b".
			url = url + key + "=" + URLEncoder.encode((String)urlParams.get(key));

			while (enumeration.hasMoreElements())
			{
				key = (String)enumeration.nextElement();
				url = url + "&" + key + "=" + URLEncoder.encode((String)urlParams.get(key));
			}
			return url;
		}
		else
		{
			return url;
		}
	}

	 public static String createLogFileName(String username)
	{
		Calendar current = Calendar.getInstance();
		// The directory property is concatenated directly, so it must end with a path separator.
		// Month is made 1-based, and no field is zero-padded: hour 9, minute 5, second 7 appear as
		// "_9-5-7". If the property is unset, the name starts with the text "null".
		return System.getProperty("framework.Logging.system.filename")
					 + "Result_" + username + "_"
					 + (current.get(Calendar.MONTH) + 1) + "-"
					 + current.get(Calendar.DAY_OF_MONTH) + "-"
					 + current.get(Calendar.YEAR) + "_"
					 + current.get(Calendar.HOUR_OF_DAY) + "-"
					 + current.get(Calendar.MINUTE) + "-"
					 + current.get(Calendar.SECOND) + ".log";
	}

	/**
	 * This method has two purposes:
	 *  - Test for Logging Definition
	 *  - Test for the Log DIR permission
	 *
	 * @return Error Message that needs to be printed out;
	 *         null if no error has been found
	 */
	public static String testLogging()
	{
		// Returns null when logging works, otherwise a message for the page. It checks that the
		// directory property is set, then writes, reads back and deletes a probe file in that
		// directory.
		String dir = new String();
		try
		{
			// getProperty can throw SecurityException under a security manager, which the catch
			// below turns into a setup message.
			dir = System.getProperty(LOGDIR);
			if (dir == null)
				return "-D" + LOGDIR + " parameter has not been set up for the Apache Jserv."
					+ " Please configure it in the jserv properties and restart the apache server.";
		}
		catch (Exception e)
		{
			return "Please make sure that -D" + LOGDIR
				+ " parameter has been set up correctly for the Apache Jserv.";
		}

		// The probe uses the fixed user name TEST_LOGGING, so its name differs from real result
		// logs written in the same second.
		String fn = createLogFileName("TEST_LOGGING");
		try
		{
			// FileWriter creates or truncates the file. A missing directory, missing permissions
			// or a full disk all fail here or in the read-back and lead to the same message.
			PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(new File(fn))));
			pw.println("TEST_LOGGING");
			pw.close();
			BufferedReader br = new BufferedReader(new FileReader(fn));
			br.readLine();
			br.close();
			File f = new File(fn);
			// The return value of delete is ignored; the check only needs the write and read to
			// succeed.
			f.delete();
			return null;
		}
		catch (Exception e)
		{
			return "Please make sure the location specified by -D" + LOGDIR + "=" + dir
				+ " exists and has read/write permission."
				+ " In addition, ensure that there is enough disk space.";
		}
	}

	 public static boolean testAlertFramework()
	{
		try
		{
			// Probes whether the alert framework class can be loaded; the result is cached in
			// alertFrameworkFlag.
			Class.forName("oracle.apps.jtf.admin.adminconsole.AlertFramework.AlertMgr");
			alertFrameworkFlag = new Boolean(true);
		}
		catch (Throwable t)
		{
			// Throwable is caught so that linkage errors, and not only ClassNotFoundException,
			// also count as "framework absent".
			alertFrameworkFlag = new Boolean(false);
		}
		return alertFrameworkFlag.booleanValue();
	}

	 public static boolean getAlertFrameworkFlag()
	{
		// The first call probes and stores the answer; later calls reuse it until
		// testAlertFramework is called again.
		if (alertFrameworkFlag==null)
			testAlertFramework();
		return alertFrameworkFlag.booleanValue();
	}


	/**
	 * Raise the Security Alert, if necessary
	 */
	private static void raiseSecurityAlert(
		String appId,
		String groupName,
		String testName,
		String testClassName,
		QALog log)
	{
		// Returns without raising anything when any identifier is missing or the provider has no
		// alert settings for this test class.
		if ((appId == null) || (groupName == null) || (testName == null))
			return;

		AlertInfo alertInfo = AlertProvider.getAlertInfo(appId, groupName, testClassName);
		if (alertInfo == null)
			return;
		// The alert level arrives as text; a non-numeric value throws NumberFormatException, which
		// writeLog catches and ignores.
		int level = Integer.parseInt(alertInfo.getAlertLevel());
		AlertProvider.raiseSecurityAlert(appId, groupName, testName, level, log);
	}
	
	private static void updateAlertFramework(String appId, String groupName,
												String testName, String status,
												String error, String fixInfo, String report)
		throws Exception
	{
		// Returns without doing anything when the framework class is absent, so callers need no
		// presence check of their own.
		if (!getAlertFrameworkFlag())
			return;
		
		try
		{
			// The framework is called through reflection so this class has no compile-time
			// dependency on it.
			Class c = Class.forName("oracle.apps.jtf.admin.adminconsole.AlertFramework.AlertMgr");
			// All seven parameter types are String; getMethod must find updateAlert(String x7)
			// exactly, or it throws NoSuchMethodException.
			Class[] types = new Class[7];
			types[0] = Class.forName("java.lang.String");
			types[1] = Class.forName("java.lang.String");
			types[2] = Class.forName("java.lang.String");
			types[3] = Class.forName("java.lang.String");
			types[4] = Class.forName("java.lang.String");
			types[5] = Class.forName("java.lang.String");
			types[6] = Class.forName("java.lang.String");
			Method m = c.getMethod("updateAlert", types);
			// The array is declared as String[]; storing the seven String arguments in it is
			// valid, and invoke accepts it as Object[].
			Object[] values = new String[7];
			values[0] = appId;
			values[1] = groupName;
			values[2] = testName;
			values[3] = status;
			values[4] = error;
			values[5] = fixInfo;
			values[6] = report;
			// A null target invokes the static method; a non-static updateAlert would throw
			// NullPointerException here.
			m.invoke(null, values);
		}
		catch (Exception e)
		{
			// Checked exceptions, such as reflection failures or an exception thrown inside
			// updateAlert and wrapped by invoke, are rethrown to the caller. Errors fall to the
			// next catch and are only printed.
			throw e;
		}
		catch (Throwable t)
		{
			System.err.println("Error invoking AlertMgr");
			t.printStackTrace(System.err);
		}
	}


	/**
	 * This method calls, through reflection:
	 * AlertFramework.CurrentAppMidtierInfo.setServerName(java.lang.String serverName)
	 * AlertFramework.CurrentAppMidtierInfo.setPort(int port).
	 */
	 public static void setAlertNodeInfo(
		HttpServletRequest request)
	{
		// Does nothing when the framework is absent. Any failure below is printed to standard
		// error and never thrown, so page rendering continues.
		if (!getAlertFrameworkFlag())
			return;

		try
		{
			// Records this request's host name and port in the framework's static holder, one
			// setter call each.
			Class c = Class.forName("oracle.apps.jtf.admin.adminconsole.AlertFramework.CurrentAppMidtierInfo");
			Class[] serverTypes = new Class[1];
			serverTypes[0] = Class.forName("java.lang.String");
			Method setServerName = c.getMethod("setServerName", serverTypes);
			Object[] serverValues = new Object[1];
			serverValues[0] = request.getServerName();
			setServerName.invoke(null, serverValues);

			Class[] portTypes = new Class[1];
			// int.class, not Integer.class, is needed so getMethod matches setPort(int); invoke
			// unboxes the Integer argument.
			portTypes[0] = int.class;
			Method setPort = c.getMethod("setPort", portTypes);
			Object[] portValues = new Object[1];
			portValues[0] = new Integer(request.getServerPort());
			setPort.invoke(null, portValues);
		}
		catch (Throwable t)
		{
			System.err.println("Could not invoke AlertFramework.CurrentAppMidtierInfo");
			t.printStackTrace(System.err);
		}
	}
	
	 public static Vector getBasicDependencies( String appId, Group g )
        throws Exception, SQLException
	{
		// Returns the Group objects of this group's prerequisites that have basic tests, in the
		// order they are listed as dependencies.
		Groups groups = getGroups(appId);
		Vector basicDependencies = new Vector();
		for (int i=0; i<g.getDependencyNum(); i++)
		{
			String grpName = g.getDependency(i);
			
			// Prerequisites without basic tests are left out; a name that resolves to no group is
			// passed to isGroupBasic, which then receives whatever getGroup returns.
			if (isGroupBasic(appId, grpName))
			basicDependencies.addElement(groups.getGroup(grpName));
		}
		
		return basicDependencies;
	}

	 /**
	  * Returns a copy of the comma-separated state with the token at grpIndex replaced by newSt.
	  * Example: "-1,-1,-1", index 1, value 0 gives "-1,0,-1". An index past the end returns the
	  * tokens unchanged.
	  */
	 public static String changeGroupState( String currState, int grpIndex, int newSt )
	{
		String newState = "";
		// StringTokenizer skips empty tokens, so "1,,0" is read as two entries and rewritten
		// without the empty one.
		StringTokenizer st = new StringTokenizer(currState, ",");
		int counter = 0;
		while (st.hasMoreTokens())
		{
			String tmpState = st.nextToken();
			// A comma is written before every token except the first, which rebuilds the list
			// without a leading or trailing comma.
			if (counter != 0)
				newState = newState + ",";
			if( counter == grpIndex )
				newState = newState + String.valueOf( newSt );
			else
				newState = newState + tmpState;
			counter++;
		}

		return newState;
	}

	 /**
	  * Reads the state code of one group. The codes written by runGroups are 1 all succeeded, 2
	  * warnings, 0 errors, -1 not run or no value, and -2 some tests without values.
	  */
	 public static int getGroupState( String currState, int grpIndex )
	{
		StringTokenizer st = new StringTokenizer(currState, ",");
		int counter = 0;
		while (st.hasMoreTokens())
		{
			String tmpState = st.nextToken();
			if (counter == grpIndex)
				return Integer.parseInt(tmpState);
			counter++;
		}

		// -10 means the index is past the end of the list; it is not one of the state codes, so
		// every comparison in runGroups treats it as no known state. A non-numeric token throws
		// NumberFormatException.
		return -10;
	}

	 public static void deleteTmpFile(String filename)
	{
		// The boolean returned by delete is ignored, so a missing or locked file goes unreported.
		File f = new File( filename );
		f.delete();
	}

	private static void renderFirstRow(ResultInfo result)
	{
	     // Writes the column header row. Each th gets an id that ends with the group name, and
	     // renderResult points its cells at those ids with headers attributes, so both must build
	     // the name the same way.
	     String th = "<th ";
		 String thend = " align=middle class=tableSmallHeaderCell height=30>";

		 String groupName = result.getGroupName();
		 // Spaces become underscores so the id is one token. A blank name is left as it is, and a
		 // null name shows up as "null" in the ids.
		 if(groupName != null && groupName.trim().length() != 0)
		   {
		     groupName = groupName.replace(' ', '_');
	       }	   
		 
		result.println("<tr>");
		result.println("<th id='graphic_" + groupName + "'><br></th>");
		result.println(th + "id='testname_" + groupName + "'" + thend +"Test Name</th>");
		result.println(th + "id='runnum_" + groupName + "'" + thend +"Run#</th>");
		result.println(th + "id='status_" + groupName + "'" + thend + "Status</th>");
		result.println(th + "id='time_" + groupName + "'" + thend + "Time (mil sec)</th>");
		result.println(th + "id='values_" + groupName + "'" + thend + "Values</th>");
		result.println(th + "id='report_" + groupName + "'" + thend + "Report</th>");
		result.println("</tr>");
	 }

	private static void renderResult(ResultInfo result, boolean flag, int testNum, String testName, int runNum, int runGID,
		                            int status, long time, Hashtable values, String errMsg, String fixInfo, TestInfo test,
		                            DiagSentinel _sentry)
	{
		 String td = "<td ";
		 String tdend = " align=middle class=tableDataCell>";
		 String groupName = null;

		 result.println("<tr>");		 

		 groupName = result.getGroupName();
		 String actual_grpName = groupName;
		 String appShortName = result.getAppName();
		 // When the sentinel denies execution for this group, status, time and values are
		 // overridden so the row shows NO VALUE, 0 ms and no inputs, whatever the caller passed.
		 if(!_sentry.isExecAllowed(appShortName, actual_grpName))
		 {
		     status = ResultInfo.NO_VALUE;
		     time = 0;
			 values = null;
		 }
		 
		 // The same space-to-underscore rule as renderFirstRow, so headers match the column ids.
		 // actual_grpName keeps the raw name for the permission checks.
		 if(groupName != null && groupName.trim().length() != 0)
		   {
		     groupName = groupName.replace(' ', '_');
	       }

		// flag selects the failure icon in the first column; callers pass true for failures and
		// for tests not run.
		if( flag )
			result.println("<td headers='graphic_" + groupName + "'> <img alt='failure' src='" + _MEDIA + "jtfuea.gif' height='20'> </td>");
		else
			result.println("<td headers='graphic_" + groupName + "'> <br></td>");
		result.println(td + "headers='testname_" + groupName + "'" + tdend + HtmlWriter.preformat(testName) + "&nbsp;</td>");
		// Callers pass -1 for a test that never ran, which renders an empty cell instead of a
		// number.
		if(runNum >= 0)
		  result.println(td + "headers='runnum_" + groupName + "'" + tdend + runNum + "&nbsp;</td>");
		else
		  result.println(td + "headers='runnum_" + groupName + "'" + tdend + "<br></td>");	  
		// Each status constant maps to one label. A status not listed writes no status cell at
		// all.
		switch( status )
		{
			 case ResultInfo.SEVERE_ERR:
			 result.println(td + "headers='status_" + groupName + "'" + tdend + "SEVERE ERROR</td>");
			 break;

			 case ResultInfo.RUNTIME_ERR:
			 result.println(td + "headers='status_" + groupName + "'" + tdend + "RUNTIME ERROR</td>");
			 break;

			 case ResultInfo.SUCCESS:
			 result.println(td + "headers='status_" + groupName + "'" + tdend + "SUCCEED</td>");
			 break;

			 case ResultInfo.NORMAL_ERR:
			 result.println(td + "headers='status_" + groupName + "'" + tdend + "FAIL</td>");
			 break;

			 case ResultInfo.NO_VALUE:
			 result.println(td + "headers='status_" + groupName + "'" + tdend + "NO VALUE</td>");
		     break;

		     case ResultInfo.SUCCESS_WITH_WARNINGS:
		     result.println(td + "headers='status_" + groupName + "'" + tdend + "WARNINGS</td>");
		     break;
		}
		
                // As with runNum, a negative time renders an empty cell.
                if(time >= 0)
		  result.println(td + "headers='time_" + groupName + "'" + tdend + time + "&nbsp;</td>");
		else
		  result.println(td + "headers='time_" + groupName + "'" + tdend + "<br></td>");

		 // Inputs are shown in the order of the test's declared input names, not the Hashtable's
		 // order. A name with no value shows as empty, and keys not declared as inputs are not
		 // shown.
		 if( values != null )
		 {
			String valueStr = "&nbsp;", dummyValString = "";
			// values here is the display map, with confidential inputs already masked by runTest,
			// so masked text is what reaches both the page and the saved display string.
			String[] inputNames = test.getInputNames();
			for (int i=0; i<inputNames.length; i++)
			{
				String key = inputNames[i];
				String value = (String)values.get(key);
				if (value == null)
					value = "";
				// The page version is HTML-escaped by preformat; dummyValString keeps the
				// unescaped text for setInputStringForDisplay.
				valueStr = valueStr + key + " = " + HtmlWriter.preformat(value.trim()) + "; ";
                dummyValString = dummyValString + key + " = " + value.trim() + "; ";
			}
                        result.setInputStringForDisplay(dummyValString);
			result.println(td + "headers='values_" + groupName + "'" + tdend + valueStr + "</td>");
		 }
		 else
		 {
			 result.println(td +"headers='values_"+groupName+"'" + tdend + "<br></td>");
		 }

		 /*
		  *  If the current user does not have permission
		  *  to run the group, show a lock instead of the report link
		  */
		 
		 if(!_sentry.isExecAllowed(appShortName, actual_grpName))
		 {
			 // A denied group shows a lock image instead of the report link.
			 result.println(td
			 				+ "headers='report_" + groupName + "'"
							+ tdend
							+ " <img alt=\"Secure Diagnostic Entity\" src=\""
							+ _MEDIA + "lock_enabled.gif\"> </td>");
		 }
		 else
		 {
		    // The link calls the page script resultreport with the test number, run number and
		    // group index, which identify the stored log of this row.
		    result.println(td
					    + "headers='report_" + groupName + "'"
						+ tdend
						+ " <a href='javascript:resultreport(\"" + testNum + "\", \"" + runNum + "\",\""+ runGID
						+ "\");'> <img alt='report' src='" + _MEDIA + "jtfuflg.gif' border=0> </a> </td>");
		}
		result.println("</tr>");
	 }

	 private static String renderResultHeaderForAdvanced(int status, DiagSentinel _sentry, String appId, String grpName)
	 {
		 // Maps a status to a message, CSS class, icon and icon height. An unlisted status,
		 // NO_VALUE included, keeps the defaults: a blank message with the success icon.
		 StringBuffer sb = new StringBuffer();
		 String msg = "&nbsp;";
		 String msgClass = "debugMessage";
		 String gif = "jtfuinxt.gif";
		 String height = "15";
		 // SEVERE_ERR and RUNTIME_ERR show the same text and icon.
		 switch( status )
		 {
			 case ResultInfo.SEVERE_ERR:
			 msg = "Severe Error occurred in test";
			 msgClass = "errorMessage";
			 gif = "jtfuea.gif";
			 height = "20";
			 break;

			 case ResultInfo.RUNTIME_ERR:
			 msg = "Severe Error occurred in test";
			 msgClass = "errorMessage";
			 gif = "jtfuea.gif";
			 height = "20";
			 break;

			 case ResultInfo.SUCCESS:
			 msg = "Test succeeded";
			 msgClass = "debugMessage";
			 gif = "jtfuinxt.gif";
			 height = "15";
			 break;

			 case ResultInfo.NORMAL_ERR:
			 msg = "Test failed";
			 msgClass = "errorMessage";
			 gif = "jtfuea.gif";
			 height = "20";
			 break;

			 case ResultInfo.SUCCESS_WITH_WARNINGS:
			 msg = "Test succeeded with Warnings";
			 msgClass = "debugMessage";
			 gif = "jtfuwnac.gif";
			 height = "16";
			 break;
		}

		 // NO_VALUE for a group the sentinel denies is the one case that gets its own lock banner;
		 // NO_VALUE for a permitted group keeps the blank default.
		 if( status == ResultInfo.NO_VALUE &&
		 	!_sentry.isExecAllowed(appId, grpName))
		 {
		 	 msg = "Test group is secured and requires execution privileges";
			 msgClass = "errorMessage";
			 gif = "lock_enabled.gif";
			 height = "25";
		 }
		
		// The advanced layout uses two columns, while the summary headers added by runGroups span
		// three.
		sb.append("<tr><td colspan=\"2\"><hr></td></tr><tr>");
		sb.append("<td colspan='2' class='pageTitle'>Results </td></tr><tr>");
		sb.append("<td colspan=2 class=\"" + msgClass + "\">");
		sb.append("<img alt='test status' src='"+_MEDIA + gif 
                          + "' height='" + height + "'><font size=+1>&nbsp;");
		sb.append(msg);
		sb.append("</font> </td></tr>");
		return sb.toString();
	 }

	/**
	 * Writes the same line to the page result and to the log result so both stay in step.
	 */
	private static void addResult( ResultInfo result, ResultInfo logResult, String s )
	{
		result.println( s );
		logResult.println( s );
	}

	/**
	 * Header counterpart of addResult, using addHeader on both results.
	 */
	private static void insertResult( ResultInfo result, ResultInfo logResult, String s )
	{
      	result.addHeader( s );
		logResult.addHeader( s );
	}

	/**
	 * Writes three log-only cells: install version, test version, and "class : version ;" pairs
	 * for the test's classes.
	 */
	private static void addVersionInfo( ResultInfo logResult, TestInfo test )
	{
		String td = "<td align=middle class=tableDataCell>";
		logResult.println( td + test.getInstallVersion() + "</td>" );
		logResult.println( td + test.getTestVersion() + "</td>" );

		String[] classNames = test.getClassNames();
		String[] classVers = test.getClassVersions();
		String classVersions = "&nbsp;";
		// classVers is read at the same index as classNames, so it must be at least as long, or
		// ArrayIndexOutOfBoundsException is thrown.
		for (int i=0; i<classNames.length; i++)
		{
			classVersions = classVersions + classNames[i] + " : " + classVers[i] + " ; "; 
		}

		logResult.println( td + classVersions + "</td>" );
	}

	protected static Hashtable addValues( Hashtable oldValues, Hashtable newValues )
	{
		// Returns a new table and leaves oldValues unchanged. Keys in newValues replace equal
		// keys: {a:1, b:2} plus {b:3} gives {a:1, b:3}. The pipelines use this to merge one
		// class's outputs into the next class's inputs.
		Hashtable result = (Hashtable)(oldValues.clone());
		Enumeration enumeration = newValues.keys();
		while (enumeration.hasMoreElements())
		{
			String key = (String)enumeration.nextElement();
			result.put(key, newValues.get(key));
		}
		
		return result;
	}

	private static Hashtable getRunValuesFromRequest( HttpServletRequest request)
	{
	    Hashtable runValues = new Hashtable();
	    String values = request.getParameter( VALUES );
	    // VALUES is read as alternating name and value tokens: "x;1;y;2" gives {x:1, y:2}.
	    // StringTokenizer drops empty tokens, so "x;;y;2" pairs x with y. An odd token count
	    // throws NoSuchElementException, and a missing parameter throws NullPointerException.
	    StringTokenizer tokens = new StringTokenizer(values,";");
	    while( tokens.hasMoreTokens())
	    {
	        String token1 = (String)tokens.nextElement();
	        String token2 = (String)tokens.nextElement();
	        runValues.put( token1, token2 );
	    }

	    return runValues;
	}
	
	public static String valuesToString( Hashtable values )
	{
		// Writes the format getRunValuesFromRequest reads: "name;value;" per entry, in Hashtable
		// order. A name or value containing ';' or an empty value does not read back as the same
		// pairs.
		String result = new String();
	    Enumeration enumeration = values.keys();
	    while (enumeration.hasMoreElements())
	    {
	    	String name = (String)enumeration.nextElement();
	    	String value = (String)values.get(name);
	    	result = result + name + ";" + value + ";";
	    }
	    return result;
	}

	private static void memorizeReport( String logFile, String report )
	{
		try
		{
			// Reports of all classes in one test run build up in this side file; extractReport
			// reads and deletes it when writeLog stores the run.
			String fullFileName = logFile + "-ReportTemp";
			RandomAccessFile raFile = new RandomAccessFile( fullFileName, "rw" );
			// Seeking to the end makes the write an append, because "rw" mode opens without
			// truncating.
			raFile.seek( raFile.length() );
			String realReport = report.trim();
			// A blank report adds nothing, not even the separators.
			if( realReport.length() > 0 )
			{
				// A report starting with "@html" or "@HTML" is written as HTML with the
				// five-character marker removed; any other text is escaped by preformat so it
				// displays literally.
				if (realReport.startsWith("@html") || realReport.startsWith("@HTML"))
				{
					realReport = realReport.substring(5);
				}
				else
				{
					realReport = HtmlWriter.preformat(realReport);
				}
				// writeBytes keeps only the low eight bits of each char, so characters outside
				// that range are written altered.
				raFile.writeBytes( realReport + "\r\n" );
				raFile.writeBytes( "<br>\r\n" );
				raFile.writeBytes( "<hr size=1>\r\n" );
			}
			raFile.close();
		}
		catch (Exception e)
		{
			// exception is ignored
		}
	}

	private static String extractReport( String logFile )
	{
		try
		{
			// Reads the whole side file line by line, normalising line ends to CRLF.
			BufferedReader br = new BufferedReader( new FileReader( logFile + "-ReportTemp" ) );
			String result = "";
			String line = "";
			while (( line = br.readLine())!= null)
			{
				result = result + line + "\r\n";
			}
			br.close();
			// Deletes the file after reading so the next test run starts with an empty report.
			File f = new File( logFile + "-ReportTemp" );
			f.delete();
			// The "@html" prefix marks the combined text as HTML, since memorizeReport already
			// escaped or unwrapped each part. An empty result stays empty, so no marker is added.
			if (result.length()>0)
				result = "@html\r\n" + result;
			return result;
		}
		catch (Exception e)
		{
			// A missing side file, which happens when no class wrote a report, yields an empty
			// report instead of an error.
			return "";
		}
	}

	private static void deleteReportFile( String logFile )
	{
		try
		{
			// Removes a stale side file without reading it; failures are ignored.
			File f = new File( logFile + "-ReportTemp" );
			f.delete();
		}
		catch (Exception e)
		{
			// exception is ignored
		}
	}

	private static void writeLog( ResultInfo result,
								  String logFile,
								  String mainClassName,
								  QATestInterface mainClass,
								  QATestInterface curClass,
								  int suc,
								  long time,
								  String grpName,
								  String appId,
								  int runNum,
								  Integer mode
								  ) throws Exception
	{
    		// Builds the QALog for one finished run, stores it, and appends it to result.
    		try
		{
			// Only constructs a File object; no file is created or checked.
			new File( logFile );
			QALog log = QALog.getLogFrom( mainClass, curClass, suc, time, grpName, appId, runNum, mode.intValue() );
			// The error text is copied only for RUNTIME_ERR; for other failures the message comes
			// from QALog.getLogFrom.
			if( result.getState() == ResultInfo.RUNTIME_ERR )
			{
				log.error = result.getErrMsg();
				log.fixInfo = result.getFixInfo();
			}

			// Raise Security Alert, if necessary
			boolean raiseSecurityAlert = false;
			// Both branches take the accumulated report from the side file and notify the alert
			// framework, ignoring any failure there. Only the failure branch also arranges a
			// security alert.
			if ((suc==QALog.SUCCESS) || (suc==QALog.SUCCESS_WITH_WARNINGS))
			{
				log.report = extractReport( logFile );
				try
				{
					updateAlertFramework( appId, log.groupName, mainClass.getTestName(), log.status, log.error, log.fixInfo, log.report );
				}
				catch (Exception e){}
			}
			else
			{
				log.report = extractReport( logFile );
				try
				{
   					updateAlertFramework( appId, log.groupName, mainClass.getTestName(), log.status, log.error, log.fixInfo, log.report );
				}
				catch (Exception e){}
				raiseSecurityAlert = true;
			}

			// The log keeps the test's main class name and the log file name.
			log.testClassName = mainClassName;
			log.filename = logFile;
			// The log is stored before the security alert is raised, and the alert is given the
			// stored log object.
			QALogManagerFacade.writeLog( log );

			if(raiseSecurityAlert)
			{
				try 
				{
					raiseSecurityAlert(appId, log.groupName, mainClass.getTestName(), mainClassName, log);
				}
				catch (Exception e){}
			}

			// Appended to result only after a successful write, so result holds logs that were
			// stored.
			result.addLog( log );
		}
		catch (Exception e)
		{
			// Exceptions from building or storing the log reach the caller; alert failures were
			// already swallowed above.
			throw e;
		}
	}

	 public static void runGroups( String appId,
									  boolean second,
									  ResultInfo result,
									  String logFile,
									  Vector groups,
									  int groupIndex,
									  int testIndex,
									  int classIndex,
									  int valueIndex,
									  long timeConsumed,
									  String stateArray,
									  HttpServletRequest request,
									  HttpServletResponse response,
									  DiagSentinel _sentry
									  )
		throws Exception
	{
		// Runs basic groups starting at groupIndex. The resume values (testIndex, classIndex,
		// valueIndex, timeConsumed, second) apply only to that first group and are reset at the
		// bottom of the loop. hasWarnings collects warnings for the final summary.
		boolean hasWarnings = false;
		for (int i=groupIndex; i<groups.size(); i++)
		{
			Group group = (Group)groups.elementAt(i);
			// The group's index in the basic-group list is passed as runGID, which renderResult
			// puts into each report link.
			runGroup( appId,
						 second,
						 result,
						 logFile,
						 group,
						 testIndex,
						 classIndex,
						 valueIndex,
						 timeConsumed,
						 getBasicIndex(appId, group.getName()),
						 request,
						 response,
						 _sentry
						 );

			// Fatal error happens during test, or run time error---- stop
			if( result.getState() == ResultInfo.SEVERE_ERR || result.getState() == ResultInfo.RUNTIME_ERR)
			{
				// A severe or runtime error stops the whole run: the group is marked 0 in the
				// state string and the banner is put at the top of the page with addHeader.
				result.println("<tr><td colspan=\"2\" class=\"errorMessage\"> " + group.getName()
					+ " Tests Have Severe Error</td></tr>");
				result.addHeader( "<tr><td colspan=\"3\"><hr></td></tr><tr> <td colspan='3' class='pageTitle'>Results </td></tr><tr><td colspan=\"3\" class=\"errorMessage\"><img alt='failure' src='"+_MEDIA + "jtfuea.gif' height='20'>Test terminated due to severe error" + "</td></tr>" );

				result.setState( result.getState() );
				// The updated state is stored only in result; the local stateArray is not reused
				// because the method returns.
				result.setGroupState( changeGroupState( stateArray, getBasicIndex(appId, group.getName()), 0 ) );
				return;
			}

			// group has not finished yet: record its state and continue with the next request
			if( result.getState() != ResultInfo.SUCCESS && result.getState() != ResultInfo.SUCCESS_WITH_WARNINGS
				&& result.getState() != ResultInfo.NORMAL_ERR && result.getState() != ResultInfo.NO_VALUE )
			{
				// Any state other than a finished outcome means a class asked for a new request.
				// The group state is updated before pausing: with-fail marks 0, and no-value marks
				// -2 unless a resumed group already holds 0.
				if( result.getState() == ResultInfo.NEW_REQUEST_WITH_FAIL )
				{
					stateArray = changeGroupState( stateArray, getBasicIndex(appId, group.getName()), 0 );
				}
				else if( result.getState() == ResultInfo.NEW_REQUEST_NO_VALUE )
				{
					int basicIndex = getBasicIndex(appId, group.getName());
					// testIndex 0 means the group started in this request, so earlier codes for it
					// do not count.
					if( testIndex == 0 || getGroupState( stateArray, basicIndex ) != 0 )
						stateArray = changeGroupState( stateArray, basicIndex, -2 );
				}
				else if( result.getState() == ResultInfo.NEW_REQUEST_WITH_WARNINGS )
				{
					int basicIndex = getBasicIndex(appId, group.getName());
					// Warnings mark 2 only on a fresh start or when the group was at 1, so a
					// recorded 0 or -2 is kept.
					if( testIndex == 0 || getGroupState( stateArray, basicIndex ) == 1 )
						stateArray = changeGroupState( stateArray, basicIndex, 2 );
				}
				else if( testIndex == 0 )
				{
					// A plain NEW_REQUEST on a fresh group marks it 1 until later tests say
					// otherwise.
					stateArray = changeGroupState( stateArray, getBasicIndex(appId, group.getName()), 1 );
				}
				// nextGroupIndex lets the following request restart at this same group.
				result.setState( ResultInfo.NEW_REQUEST );
				// The generic NEW_REQUEST tells the caller to send another request, and
				// nextGroupIndex set to i makes it resume this same group, with test and class
				// indexes saved by runGroup and runTest.
				result.setGroupState( stateArray );
				result.setNextGroupIndex( i );
				return;
			}

			// NORMAL_ERR and NO_VALUE land here, since other non-success states returned above.
			if( result.getState() != ResultInfo.SUCCESS && result.getState() != ResultInfo.SUCCESS_WITH_WARNINGS )
			{
				// A failed group is marked 0 and gets an error line.
				if( result.getState() == ResultInfo.NORMAL_ERR )
				{
					// The state mark has to be written before the summary loop at the last group
					// reads it back.
					stateArray = changeGroupState( stateArray, getBasicIndex(appId, group.getName()), 0 );
					result.println("<tr><td colspan=\"2\" class=\"errorMessage\"> " + group.getName()
									+ " Tests Have Some Errors</td></tr>");
				}
				else if( testIndex != 0 && (getGroupState(stateArray, getBasicIndex(appId, group.getName())) == 0) )
				{
					// A resumed group already marked 0 keeps that mark, since runGroup's NO_VALUE
					// result only reflects tests run in this request.
					result.println("<tr><td colspan=\"2\" class=\"errorMessage\"> " + group.getName()
									+ " Tests Have Some Errors</td></tr>");
				}
				else
				{
					// A fresh group ending in NO_VALUE is marked -1. The line explains whether the
					// sentinel denied the group or some tests simply had no default values.
					stateArray = changeGroupState( stateArray, getBasicIndex(appId, group.getName()), -1 );
					if (!_sentry.isExecAllowed(appId, group.getName()))
					{
						result.println("<tr><td colspan=\"2\" align=left class=\"errorMessage\"> "+
						group.getName()+" is a secured testgroup and requires execution privileges. "+
						"</td></tr>");
					}
					else
					{
						result.println("<tr><td colspan=\"2\" class=\"errorMessage\">"
							+ "Some Tests of " + group.getName()
							+ " Have No Default Value</td></tr>");
					}
				}
			}
			else if( testIndex == 0 && result.getState() == ResultInfo.SUCCESS )
			{
				// From here on the group finished in this request. A fresh group that fully
				// succeeded is marked 1.
				stateArray = changeGroupState( stateArray, getBasicIndex(appId, group.getName()), 1 );
				result.println("<tr><td colspan=\"2\" class=\"debugMessage\">" + group.getName()
								+ " Tests Succeed Completely</td></tr>");
			}
			else if( result.getState() == ResultInfo.SUCCESS && (getGroupState( stateArray, getBasicIndex( appId, group.getName() )) == 1) )
			{
				// A resumed group that succeeded and was already at 1 keeps 1.
				result.println("<tr><td colspan=\"2\" class=\"debugMessage\">"
					+ group.getName() + " Tests Succeed Completely</td></tr>");
			}
			else if( testIndex == 0 && result.getState() == ResultInfo.SUCCESS_WITH_WARNINGS )
			{
				// A fresh group with warnings is marked 2 and counts toward the warning summary.
				hasWarnings = true;
				stateArray = changeGroupState( stateArray, getBasicIndex(appId, group.getName()), 2 );
				result.println("<tr><td colspan=\"2\" class=\"debugMessage\"> " + group.getName()
					+ " Tests Have Some Warnings</td></tr>");
			}
			else if( getGroupState( stateArray, getBasicIndex(appId, group.getName()) ) == 0 )
			{
				// A resumed group whose earlier part failed keeps 0 even though its remaining
				// tests passed.
				result.println("<tr><td colspan=\"2\" class=\"errorMessage\"> " + group.getName()
					+ " Tests Have Some Errors</td></tr>");
			}
			else if( getGroupState( stateArray, getBasicIndex(appId, group.getName()) ) == -2 )
			{
				// A resumed group marked -2 earlier keeps it and reports the missing values, or
				// the missing privilege.
				if(!_sentry.isExecAllowed(appId, group.getName()))
				{
					result.println("<tr><td colspan=\"2\" class=\"errorMessage\"> "+
					group.getName()+" is a secured testgroup and requires execution privileges. "+
					"</td></tr>");
				}
				else
				{
					result.println("<tr><td colspan=\"2\" class=\"errorMessage\">"
						+ "Some Tests of " + group.getName()
						+ " Have No Default Value</td></tr>");
				}
			}
			else if( getGroupState( stateArray, getBasicIndex(appId, group.getName()) ) == 2 )
			{
				// A resumed group already marked 2 keeps its warnings.
				hasWarnings = true;
				result.println("<tr><td colspan=\"2\" class=\"debugMessage\"> "
						+ group.getName() + " Tests Have Some Warnings</td></tr>");
			}
			else if( getGroupState( stateArray, getBasicIndex( appId, group.getName() )) == 1 && result.getState() == ResultInfo.SUCCESS_WITH_WARNINGS )
			{
				// A resumed group at 1 whose last part warned is raised to 2.
				hasWarnings = true;
				stateArray = changeGroupState( stateArray, getBasicIndex( appId, group.getName() ), 2 );
				result.println("<tr><td colspan=\"2\" class=\"debugMessage\"> " + group.getName()
						+ " Tests Have Some Warnings</td></tr>");
			}

			// The summary header is written only after the last group of the list.
			if( i == groups.size() - 1 )
			{
				// 1: all succeeded, 0: errors, -1: some groups without value
				int summary = 1;

				// Codes are read in list order and the first 0 ends the loop with summary 0. A
				// negative code sets -1 but scanning goes on, so a later 0 still wins. For example
				// "1,-1,2" gives summary -1 with hasWarnings true.
				for( int j = 0; j < groups.size(); j++ )
				{
					int basicIndex = getBasicIndex(appId, ((Group)(groups.elementAt(j))).getName());
					// A -10 from a missing token is neither 0, negative-and-counted-as-0, nor 2,
					// so it is read as a negative value and sets summary to -1.
					if( getGroupState( stateArray, basicIndex ) == 0 )
					{
						summary = 0;
						break;
					}

					if( getGroupState( stateArray, basicIndex ) < 0 )
					{
						summary = -1;
					}
					else if ( getGroupState( stateArray, basicIndex ) == 2 )
					{
						hasWarnings = true;
					}
				}

				// Success with no warnings anywhere, including warnings recorded in earlier
				// requests and picked up in the scan, gets the plain success banner.
				if( summary == 1 && !hasWarnings )
				{
					result.addHeader("<tr><td colspan=\"3\"><hr></td></tr><tr> <td colspan='3' class='pageTitle'>Results </td></tr><tr><td colspan=\"3\" class=\"debugMessage\">"
				                 + "<img alt='success' src='" + _MEDIA + "jtfuinxt.gif' height='15'>Test succeeded completely</tr>" );
				}
				else if( summary == 1 && hasWarnings )
				{
					result.addHeader("<tr><td colspan=\"3\"><hr></td></tr><tr> <td colspan='3' class='pageTitle'>Results </td></tr><tr><td colspan=\"3\" class=\"debugMessage\">"
				                 + "<img alt='warning' src='" + _MEDIA + "jtfuinxt.gif' height='15'>Test succeeded with warnings"
								 + "</tr>" );
				}
				else if( summary == 0 )
				{
					result.addHeader("<tr><td colspan=\"3\"><hr></td></tr><tr> <td colspan='3' class='pageTitle'>Results</td></tr>"
						+ "<tr><td colspan=\"3\" class=\"errorMessage\">"
						+ "<img alt='failure' src='" + _MEDIA + "jtfuea.gif' height='20'>"
						+ "Errors occurred in test!" + "</td></tr>" );
				}
				else if (!_sentry.isExecAllowed(appId, group.getName()))
				{
					// The privilege banner is chosen by checking only the group of this last
					// iteration, not every group that was marked -1.
					result.addHeader("<tr><td colspan=\"3\"><hr></td></tr><tr> <td colspan='3' class='pageTitle'>Results</td></tr>"
						+ "<tr><td colspan=\"3\" class=\"errorMessage\">"
						+ "<img alt='Secured' src='" + _MEDIA + "jtfuea.gif' height='20'>"
						+ "Some test groups did not run due to inadequate running privileges"
						+ "</td></tr>" );
				}
				else
					result.addHeader("<tr><td colspan=\"3\"><hr></td></tr><tr> <td colspan='3' class='pageTitle'>Results</td></tr>"
						+ "<tr><td colspan=\"3\" class=\"errorMessage\">"
						+ "<img alt='failure' src='" + _MEDIA + "jtfuea.gif' height='20'>"
						+ "Some tests do not have default values configured!" + "</td></tr>" );

				// COMPLETE tells the caller the run is over; the final state string is kept in
				// result for display.
				result.setState( ResultInfo.COMPLETE );
				result.setGroupState( stateArray );
				return;
			}
			// Later groups start from their first test, first class and first value set, with no
			// time carried over.
			testIndex = 0;
			classIndex = 0;
			valueIndex = 0;
			timeConsumed = 0;
			second = false;
		}
	}

	 /**
	  * Runs the basic tests of one group from testIndex, or resumes mid-group. It leaves result in
	  * one of SUCCESS, SUCCESS_WITH_WARNINGS, NORMAL_ERR, NO_VALUE, SEVERE_ERR, RUNTIME_ERR or a
	  * NEW_REQUEST variant for runGroups.
	  */
	 public static void runGroup( String appId,
									boolean second,
									ResultInfo result,
									String logFile,
									Group group,
									int testIndex,
									int classIndex,
									int valueIndex,
									long timeConsumed,
									int runGID,
									HttpServletRequest request,
									HttpServletResponse response,
									DiagSentinel _sentry )
		throws Exception
	{
		// 1: succeeded, 2: warnings, 0: failed, -1: no value
		int success = 1;

		// The group heading and its nested table are opened only when the group starts fresh; a
		// resumed request appends rows to the table an earlier request opened.
		if( testIndex == 0 && !second )
		{
			result.println("<tr><td nowrap class=\"sectionHeader2\"> " + group.getName()
			+ "</td><td colspan=\"2\"><hr size=\"1\"></td></tr>");
			result.println("<tr> <td> <br> </td> <td> \n <table border=\"0\" width=\"100%\" summary='group results'>");
			// setGroupName must run before renderFirstRow, which reads the name to build the
			// column ids.
			result.setGroupName(group.getName());
			renderFirstRow(result);
		}


		Vector basicTests = getBasicTests(group);

		// A resume index at or past the last test counts as success without running anything.
		if (testIndex>= basicTests.size())
		{
			result.setState( ResultInfo.SUCCESS );
			return;
		}

		// Each test gets the resume indexes passed in. After a finished test they are cleared so
		// the next test starts at class 0 and value set 0.
		for (int i=testIndex; i<basicTests.size(); i++)
		{
			TestInfo test = (TestInfo)basicTests.elementAt(i);

			runTest( appId,
						group.getName(),
						second,
						result,
						logFile,
						i,
						runGID,
						test,
						classIndex,
						valueIndex,
						timeConsumed,
						request,
						response,
						_sentry );

			// NO_VALUE lowers 1 or 2 to -1 but leaves 0, so the group outcome ranks failure, then
			// no value, then warnings, then success. For example success, warnings, no value gives
			// 1, then 2, then -1.
			if( result.getState() == ResultInfo.NO_VALUE )
			{
				second = false;
				classIndex = 0;
				valueIndex = 0;
				timeConsumed = 0;
				if( success == 1 || success == 2 )
					success = -1;
			}
			else if( result.getState() == ResultInfo.SUCCESS )
			{
				second = false;
				classIndex = 0;
				valueIndex = 0;
				timeConsumed = 0;
			}
			else if( result.getState() == ResultInfo.SUCCESS_WITH_WARNINGS )
			{
				second = false;
				classIndex = 0;
				valueIndex = 0;
				timeConsumed = 0;
				// Warnings lower only a clean 1 to 2; a group that already failed or lacked values
				// keeps that worse code.
				if( success == 1 )
					success = 2;
			}
			else
			{
				// A severe or runtime error closes this group's table and returns at once;
				// remaining tests are not run.
				if( result.getState() == ResultInfo.SEVERE_ERR )
				{
					result.setState( ResultInfo.SEVERE_ERR );
					result.println("</table></td></tr>");
					return;
				}
				else if( result.getState() == ResultInfo.RUNTIME_ERR )
				{
					result.setState( ResultInfo.RUNTIME_ERR );
					result.println("</table></td></tr>");
					return;
				}
				else if( result.getState() == ResultInfo.NORMAL_ERR )
				{
					// A normal failure marks the group 0 and moves on to the next test.
					success = 0;
					second = false;
					classIndex = 0;
					valueIndex = 0;
					timeConsumed = 0;
				}
				else
				{
					// Any other state is a pause for a new request. The code so far is folded into
					// the pause state, so runGroups can record the group's partial outcome, and
					// nextTestIndex i makes the next request resume this test.
					if( success == 1 )
						result.setState( ResultInfo.NEW_REQUEST );
					else if( success == 0 )
						result.setState( ResultInfo.NEW_REQUEST_WITH_FAIL );
					else if( success == 2 )
						result.setState( ResultInfo.NEW_REQUEST_WITH_WARNINGS );
					else
						result.setState( ResultInfo.NEW_REQUEST_NO_VALUE );

					result.setNextTestIndex( i );
					return;
				}
			}
		}

		// Maps the group code to a final state: 1 SUCCESS, 2 SUCCESS_WITH_WARNINGS, 0 NORMAL_ERR,
		// -1 NO_VALUE.
		if( success == 1 )
			result.setState( ResultInfo.SUCCESS );
		else if( success == 2 )
			result.setState( ResultInfo.SUCCESS_WITH_WARNINGS );
		else if( success == 0 )
			result.setState( ResultInfo.NORMAL_ERR );
		else
			result.setState( ResultInfo.NO_VALUE );

		// Closes the nested table opened on the group's first request.
		result.println("</table></td></tr>");
	}


	 public static void runTest( String appId,
								   String grpName,
								   boolean second,
								   ResultInfo result,
								   String logFile,
								   int testNum,
								   int runGID,
								   TestInfo test,
								   int classIndex,
								   int valueIndex,
								   long timeConsumed,
								   HttpServletRequest request,
								   HttpServletResponse response,
								   DiagSentinel _sentry )
		throws Exception
	{
		// With no servlet request or response, JSP tests are counted as successful without
		// running.
		if (request==null && response==null)
		{
			// Outside a servlet, with both request and response null, JSP tests are counted as
			// successful without running and without rendering a row or writing a log.
			if (test.getTestType()==TestInfo.JSP_TEST)
			{
				result.setState(ResultInfo.SUCCESS);
				return;
			}
		}

		// Sets the app and group on result first; renderResult reads them back for the permission
		// check and the column ids.
		result.setAppName(appId);
		result.setGroupName(grpName);

		test.getComponentName();
		String testName = test.getTestName();

		/**
		 * CODE FOR SECURITY - 1st LEVEL GATE -
		 * LEVEL OF SETUP INPUTS AND EXECUTE TEST
		 */
		if(!_sentry.isExecAllowed(appId, grpName))
		{
			// First permission gate: a denied group shows a not-run row with a lock and the state
			// NO_VALUE. Nothing is executed or logged, but saveTestInfo still records the test
			// object.
			test.getTestObject();
			renderResult(	result,
							true,
							testNum,
							testName,
							-1,
							runGID,
							ResultInfo.NO_VALUE,
							-1,
							null,
							null,
							null,
							test,
							_sentry);

			result.setState( ResultInfo.NO_VALUE );
			Object testCase = test.getTestObject();
			result.setObject( testCase );
			result.saveTestInfo();
			return;
		}

		/**
		 * Get the Class List
		 */

		Vector classes = null;
		// A class that cannot be loaded makes the whole test a RUNTIME_ERR. It is logged as a
		// failure with run number 1 and rendered with zero time.
		try
		{
			classes = test.getClassesAsQATests();
		}
		catch( Exception e )
		{
			QATestInterface tmpOb = test.getTestObject();
			result.setObject( tmpOb );
			result.setState(ResultInfo.RUNTIME_ERR);
			result.setErrMsg("One or more of the dependent Class Couldn't be loaded at Runtime.");
			result.setFixInfo("Please Make sure all dependent classes exist in the classpath.");
			result.saveTestInfo();
			writeLog(result, logFile, test.getClassName(), tmpOb, tmpOb, QALog.FAILURE, 0, grpName, appId, 1, QATestInterface.BASIC_MODE);
			renderResult(	result,
							test.needNewRequest(),
							testNum,
							test.getTestName(),
							1,
							runGID,
							ResultInfo.RUNTIME_ERR,
							0,
							null,
							result.getErrMsg(),
							result.getFixInfo(),
							test,
							_sentry);
			return;
		}

		// In a pipelined test each class's outputs are merged into the inputs of the next class.
		boolean pipeline = test.isPipelined();

		// Get Parameter list
		String[] paramNames = test.getInputNames();
		// Cloned so adding an empty value set below does not change the test's stored defaults.
		// The clone is shallow, so the value Hashtables themselves are shared.
		Vector values = (Vector)(test.getDefaultValues().clone());

		// A test that declares inputs but has no configured default values is reported as NO VALUE
		// and never run.
		if (paramNames.length>0 && values.size()==0)
		{
			// A test that declares inputs but has no configured value sets is logged with
			// QALog.NOVALUE and run number -1, rendered as not run, and never executed.
			QATestInterface tmpOb = test.getTestObject();
			writeLog(result, logFile, test.getClassName(), tmpOb, tmpOb, QALog.NOVALUE, 0, grpName, appId, -1, QATestInterface.BASIC_MODE);
			renderResult(	result,
							true,
							testNum,
							testName,
							-1,
							runGID,
							ResultInfo.NO_VALUE,
							-1,
							null,
							null,
							null,
							test,
							_sentry);

			result.setState( ResultInfo.NO_VALUE );
			Object testCase = test.getTestObject();
			result.setObject( testCase );
			result.saveTestInfo();
			return;
		}

		// A test with no inputs and no value sets gets one empty set so the loop below runs it
		// once.
		if (paramNames.length==0&&values.size()==0)
		{
			Hashtable noValues = new Hashtable();
			values.addElement(noValues);
		}

		// Only the first value set resumes at classIndex; startClass is reset to 0 after each
		// completed value set.
		int startClass = classIndex;

		// hasWarningsVal records warnings from any value set of this test and decides the final
		// state.
		boolean hasWarningsVal = false;
		// The warning state carried in result survives a paused request. HAS_WARNINGS means
		// earlier value sets warned and HAS_WARNINGS_IN_DEP means the current set's earlier
		// classes warned. It is honoured only when resuming.
		if (second && (result.getWarningState()==ResultInfo.HAS_WARNINGS || result.getWarningState()==ResultInfo.HAS_WARNINGS_IN_DEP))
		{
			// A warning marker saved in result before a pause carries over only when resuming,
			// second being true; a fresh run ignores any leftover marker.
			hasWarningsVal = true;
		}
		
		// Each value set is a separate run of all the test's classes; its run number is i + 1.
		for (int i=valueIndex; i<values.size(); i++)
		{
			Hashtable runValues = (Hashtable)values.elementAt(i);

			// confidential inputs are masked for display
			Hashtable displayValues = new Hashtable();
			// Builds the display copy of the inputs. Confidential inputs show as "******", or as
			// empty when blank. Inputs the test does not declare are shown as given.
			Enumeration enumeration = runValues.keys();
			while (enumeration.hasMoreElements())
			{
				String key = (String)enumeration.nextElement();
				QATestInput in = test.getInput(key);
				if (in!=null&&in.isConfidential())
				{
					String value = (String)runValues.get(key);
					if (value==null||(value.trim()).length()==0)
					{
						displayValues.put(key, "");
					}
					else
					{
						displayValues.put(key, "******");
					}
				}
				else
				{
					displayValues.put(key, runValues.get(key));
				}
			}

			// hasWarningsDep tracks warnings within the current value set only; it sets the run's
			// log status and row status.
			boolean hasWarningsDep = false;
			// Only HAS_WARNINGS_IN_DEP carries into the current set, since it means earlier
			// classes of this same set warned before the pause.
			if (second && result.getWarningState()==ResultInfo.HAS_WARNINGS_IN_DEP)
			{
				hasWarningsDep = true;
			}
			
			// The class list is fetched again for each value set.
			classes = test.getClassesAsQATests();

			// Classes run in list order, index 0 being the test's main class.
			for( int j = startClass; j < classes.size(); j++ )
			{
				QATestInterface currentClass
					= (QATestInterface)classes.elementAt(j);
				// On the resuming request of a pipelined test, the inputs come from the request's
				// VALUES parameter instead of the default set. This only applies while second is
				// still true, which it is for the first class run after resuming.
				if( startClass == classIndex && second && pipeline)
				{
					// Those values were saved as the merged outputs when the run paused, then
					// round-tripped through the page in valuesToString format.
					runValues = getRunValuesFromRequest( request);
				}

				// runClass sets the state, time, outputs and test object on result for this class.
				runClass( appId,
					second,
					result,
					logFile,
					(QATestInterface)classes.elementAt(j),
					runValues,
					request,
					response,
					_sentry );

				// A severe error ends the whole test. The rest of this value set and any later
				// value sets are not run.
				if( result.getState() == ResultInfo.SEVERE_ERR )
				{
					// With one class, that class is both main and current object in the log.
					if (classes.size()==1)
					{
						writeLog( result,
							logFile,
						    test.getClassName(),
						    result.getObject(),
						    result.getObject(),
						    QALog.FAILURE,
						    timeConsumed + result.getTimeConsumed(),
						    grpName,
						    appId,
						    i + 1,
						    QATestInterface.BASIC_MODE
							);
					}
					else
					{
						// With several classes the log shows the main class carrying the value
						// set's inputs, and the failing class object from result. The failing
						// class's report is then added to the accumulated report.
						QATestInterface mainClass = (QATestInterface)classes.elementAt(0);
						mainClass.setInputValues(((Hashtable)values.elementAt(i)));
						writeLog( result,
							logFile,
						    test.getClassName(),
						    mainClass,
						    result.getObject(),
						    QALog.FAILURE,
						    timeConsumed + result.getTimeConsumed(),
						    grpName,
						    appId,
						    i + 1,
						    QATestInterface.BASIC_MODE
							);

						// setObject(mainClass) afterwards makes saveTestInfo record the main
						// class, not the failing one.
						appendReport( result, currentClass);
						result.setObject(mainClass);
					}

					renderResult(	result,
									true,
									testNum,
									testName,
									i + 1,
									runGID,
									ResultInfo.SEVERE_ERR,
									timeConsumed + result.getTimeConsumed(),
									displayValues,
									result.getErrMsg(),
									result.getFixInfo(),
									test,
									_sentry);
					result.saveTestInfo();
					return;
				}
				else if( result.getState() == ResultInfo.NEW_REQUEST )
				{
					// The class index, value-set index and time so far are saved so the next
					// request resumes exactly at this class.
					result.setNextClassIndex( j );
					result.setNextValueIndex( i );
					result.setTimeConsumed( timeConsumed );
					// For pipelines, the outputs saved for the pause combine the current inputs
					// and outputs; they come back through VALUES on resume.
					if( pipeline )
					{
						result.setOutputs( addValues( runValues, result.getOutputs() ) );
					}
					// The more specific marker wins: warnings in this set's earlier classes, else
					// warnings from earlier sets. Without either the warning state is left as it
					// stood.
					if (hasWarningsDep)
						result.setWarningState(ResultInfo.HAS_WARNINGS_IN_DEP);
					else if (hasWarningsVal)
						result.setWarningState(ResultInfo.HAS_WARNINGS);
					return;
				}
				else if( result.getState() == ResultInfo.NORMAL_ERR )
				{
					// A normal failure is logged and rendered like a severe error, with NORMAL_ERR
					// as the row status, and the test returns without running further value sets.
					if (classes.size()==1)
					{
						writeLog( result,
							logFile,
						    test.getClassName(),
						    result.getObject(),
						    result.getObject(),
						    QALog.FAILURE,
						    timeConsumed + result.getTimeConsumed(),
						    grpName,
						    appId,
						    i + 1,
						    QATestInterface.BASIC_MODE
							);
					}
					else
					{
						QATestInterface mainClass = (QATestInterface)classes.elementAt(0);
						mainClass.setInputValues(((Hashtable)values.elementAt(i)));
						writeLog( result,
							logFile,
						    test.getClassName(),
						    mainClass,
						    result.getObject(),
						    QALog.FAILURE,
						    timeConsumed + result.getTimeConsumed(),
						    grpName,
						    appId,
						    i + 1,
						    QATestInterface.BASIC_MODE
							);
						appendReport( result, currentClass);
						result.setObject(mainClass);
					}

					renderResult(	result,
									true,
									testNum,
									testName,
									i + 1,
									runGID,
									ResultInfo.NORMAL_ERR,
									timeConsumed + result.getTimeConsumed(),
									displayValues,
									result.getErrMsg(),
									result.getFixInfo(),
									test,
									_sentry);
					result.saveTestInfo();
					return;
				}
				else if( result.getState() == ResultInfo.SUCCESS_WITH_WARNINGS)
				{
					// A warning marks both the current set and the whole test, and the time is
					// added to the running total.
					hasWarningsDep = true;
					hasWarningsVal = true;
					timeConsumed += result.getTimeConsumed();
					second = false;
					// Clears the carried warning marker once it has been folded into the local
					// flags, so it is not counted twice.
					result.setWarningState(ResultInfo.NO_WARNINGS);
					appendReport( result, currentClass);
				}
				else
				{
					// On success the time is accumulated; second becomes false so later classes of
					// this run are not treated as resumed.
					timeConsumed += result.getTimeConsumed();
					second = false;
					result.setWarningState(ResultInfo.NO_WARNINGS);
					appendReport( result, currentClass);
				}
				// Later classes see the merged inputs plus this class's outputs.
				if( pipeline )
					runValues = addValues( runValues, result.getOutputs() );
			}

			// The log status and row status of this value set come from warnings in this set only.
			int suc = hasWarningsDep?QALog.SUCCESS_WITH_WARNINGS:QALog.SUCCESS;
			int resstate = hasWarningsDep?ResultInfo.SUCCESS_WITH_WARNINGS:ResultInfo.SUCCESS;
			
			// Logging follows the same single-class and multi-class rules as the failure branches.
			if (classes.size()==1)
			{
				writeLog( result,
					logFile,
					test.getClassName(),
					result.getObject(),
					result.getObject(),
					suc,
					timeConsumed,
					grpName,
					appId,
					i + 1,
					QATestInterface.BASIC_MODE
					);
			}
			else
			{
				QATestInterface mainClass = (QATestInterface)classes.elementAt(0);
				mainClass.setInputValues(((Hashtable)values.elementAt(i)));
				writeLog( result,
					logFile,
				    test.getClassName(),
				    mainClass,
				    result.getObject(),
				    suc,
				    timeConsumed,
				    grpName,
				    appId,
				    i + 1,
				    QATestInterface.BASIC_MODE
					);
			}

			renderResult(	result,
							false,
							testNum,
							testName,
							i + 1,
							runGID,
							resstate,
							timeConsumed,
							displayValues,
							null,
							null,
							test,
							_sentry);
			// Later value sets start at class 0, and their time counts from zero.
			startClass = 0;

			timeConsumed = 0;
			// The per-set state is overwritten each time; after the loop the final state is set
			// from hasWarningsVal.
			result.setState( resstate );
			result.setObject((QATestInterface)classes.elementAt(0));
			result.saveTestInfo();
		}

		// Display Warning if test finished with warnings
		int resstate = hasWarningsVal?ResultInfo.SUCCESS_WITH_WARNINGS:ResultInfo.SUCCESS;
		// The overall state is SUCCESS_WITH_WARNINGS when any value set warned, even if the last
		// one did not.
		result.setState(resstate);
	}

	 /**
	  * Runs an advanced test without a context map.
	  */
	 public static void runTest(
									  String appId,
									  String grpName,
									  boolean second,
									  ResultInfo result,
									  String logFile,
									  int testNum,
									  TestInfo test,
									  int classIndex,
									  long timeConsumed,
									  QATestInterface testCase,
									  Hashtable paramHt,
									  HttpServletRequest request,
									  HttpServletResponse response,
									  DiagSentinel _sentry )
		throws Exception
	{
		runTest( appId,
				 grpName,
				 second,
				 result,
				 logFile,
				 testNum,
				 test,
				 classIndex,
				 timeConsumed,
				 testCase,
				 paramHt,
				 request,
				 response,
				 null,
				 _sentry );
	}

	 public static void runTest( String appId,
									 String grpName,
									 boolean second,
									 ResultInfo result,
									 String logFile,
									 int testNum,
									 TestInfo test,
									 int classIndex,
									 long timeConsumed,
									 QATestInterface testCase,
									 Hashtable paramHt,
									 HttpServletRequest request,
									 HttpServletResponse response,
									 Hashtable context,
									 DiagSentinel _sentry )
		throws Exception
	{
		/**
		 * for advanced test series
		 * if test has no direct UI, returns
		 * unless explicitly oaImplKey=TRUE passed
		 * in context Hashtable
		 */
		boolean execTest = true;
		// A JSP test outside a servlet request is skipped, unless the context key below is
		// TRUE.
		if (request==null && (response==null&&test.getTestType()==TestInfo.JSP_TEST))
		{
			// Outside a servlet a JSP advanced test is skipped without any output, unless the
			// context below asks for it.
			execTest = false;
		}
		// The context key with the value TRUE, in any case, runs the test even without a servlet
		// request.
		if (context!=null)
		{
			String oaImplKey = "JTFDIAGNOSTIC_OAFRAMEWORK_CALL";
			String oaImpl = (String)context.get(oaImplKey);
			if (oaImpl!=null && "TRUE".equalsIgnoreCase(oaImpl))
			{
				execTest = true;
			}
		}
		// A skipped test returns without touching result.
		if (!execTest)
			return;

		result.setAppName(appId);
		result.setGroupName(grpName);

		test.getComponentName();
		String testName = test.getTestName();

		// Advanced runs pass -1 as the group index in report links, since they are not part of a
		// basic group run.
		int runGroupID = -1;

		/**
		 * CODE FOR SECURITY - 1st LEVEL GATE -
		 * LEVEL OF SETUP INPUTS AND EXECUTE TEST
		 */
		if(!_sentry.isExecAllowed(appId, grpName))
		{
			// A denied group gets an error and hint on result, a lock banner, and a row rendered
			// as a runtime error. Nothing is executed or logged.
			QATestInterface tmpOb
				= test.getTestObject();
			result.setObject(tmpOb);
			result.setState(ResultInfo.NO_VALUE);
			result.setErrMsg("Inadequate privileges to run this testgroup.");
			result.setFixInfo("Get privileges to run this testgroup.");
			result.saveTestInfo();

			// With NO_VALUE and a denied group, renderResultHeaderForAdvanced picks the lock
			// banner.
			result.println(renderResultHeaderForAdvanced( ResultInfo.NO_VALUE,
				_sentry, appId, grpName ));
			result.println("<tr> <td colspan=2> \n" +
				" <table border=\"0\" width=\"100%\" summary='advanced test results'>");
			renderFirstRow( result );
			// renderResult then sees the denied group again and forces the row to NO VALUE with a
			// lock.
			renderResult(	result,
				test.needNewRequest(),
				testNum,
				testName,
				1,
				runGroupID,
				ResultInfo.RUNTIME_ERR,
				timeConsumed + result.getTimeConsumed(),
				new Hashtable(),
				result.getErrMsg(),
				result.getFixInfo(),
				test,
				_sentry);
			result.println("</table></td></tr>");
			return;
		}

		// Pipelined classes pass their outputs on to the next class, as in the basic run.
		boolean pipeline = test.isPipelined();

		// A SUCCESS_WITH_WARNINGS left in result from the request before a pause means warnings
		// already happened in earlier classes.
		boolean hasWarningsDep = false;
		// A SUCCESS_WITH_WARNINGS state left in result from an earlier request means warnings
		// already occurred before the pause.
		if (result.getState()==ResultInfo.SUCCESS_WITH_WARNINGS)
		{
			hasWarningsDep = true;
		}

		// confidential inputs are masked for display
		Hashtable displayValues = new Hashtable();
		// Masks confidential inputs for display the same way as the basic run.
		Enumeration enumeration = paramHt.keys();
		while (enumeration.hasMoreElements())
		{
			String key = (String)enumeration.nextElement();
			QATestInput in = test.getInput(key);
			if (in!=null&&in.isConfidential())
			{
				String value = (String)paramHt.get(key);
				if (value==null||(value.trim()).length()==0)
				{
					displayValues.put(key, "");
				}
				else
				{
					displayValues.put(key, "******");
				}
			}
			else
			{
				displayValues.put(key, paramHt.get(key));
			}
		}


		/**
		 * Get the Class List
		 */

		Vector classes = null;
		// Only ClassNotFoundException is turned into a runtime error row here; other exceptions
		// propagate to the caller.
		try
		{
			classes = test.getClassesAsQATests();
		}
		catch( ClassNotFoundException cnfe )
		{
			// The header, table, log entry and row are all written for the load failure so the
			// page shows a complete result block.
			QATestInterface tmpOb = test.getTestObject();
			result.setObject( tmpOb );
			result.setState(ResultInfo.RUNTIME_ERR);
			result.setErrMsg("One of the dependent Class Couldn't be loaded at Runtime.");
			result.setFixInfo("Please Make sure all dependent classes exist in the classpath.");
			result.saveTestInfo();

			result.println(renderResultHeaderForAdvanced( ResultInfo.RUNTIME_ERR,
				_sentry, result.getAppName(), result.getGroupName()));
			result.println("<tr> <td colspan=2> \n" +
				" <table border=\"0\" width=\"100%\" summary='advanced test results'>");
			renderFirstRow( result );

			writeLog(result, logFile, test.getClassName(), tmpOb, tmpOb, QALog.FAILURE, 0, grpName, appId, 1, QATestInterface.ADVANCED_MODE);
			renderResult(	result,
							test.needNewRequest(),
							testNum,
							testName,
							1,
							runGroupID,
							ResultInfo.RUNTIME_ERR,
							timeConsumed + result.getTimeConsumed(),
							displayValues,
							result.getErrMsg(),
							result.getFixInfo(),
							test,
							_sentry);
			result.println("</table></td></tr>");
			return;
		}

		// Runs classes from classIndex, which is 0 on a fresh run and the saved index when
		// resuming.
		for(int j= classIndex; j < classes.size(); j++ )
		{
			// The main class is fetched on each pass so failure branches can log it and store it
			// on result.
			QATestInterface mainClass = (QATestInterface)classes.elementAt(0);
			QATestInterface currentClass = (QATestInterface)classes.elementAt(j);

			// On the resuming request of a pipelined test, the inputs come from the request's
			// VALUES parameter.
			if( j == classIndex && second && pipeline )
			{
				paramHt = getRunValuesFromRequest(request);
			}

			// Forcing second for class 0 means the main class never pauses for a new request in
			// advanced mode; only later classes can. Both runClass calls below are the same.
			if(j == 0) second = true;
			if( j == 0 )
			{
			    runClass( appId,
				    second,
				    result,
				    logFile,
				    (QATestInterface)classes.elementAt(j),
				    paramHt,
				    request,
				    response,
				    context,
				    _sentry );
			}
			else
			{
			    runClass( appId,
				    second,
				    result,
				    logFile,
				    (QATestInterface)classes.elementAt(j),
				    paramHt,
				    request,
				    response,
				    context,
				    _sentry );
			}

			// A severe error writes the banner, table, row and log, adds the failing class's
			// report, and returns.
			if( result.getState() == ResultInfo.SEVERE_ERR )
			{
				result.println(renderResultHeaderForAdvanced( ResultInfo.SEVERE_ERR,
					_sentry, result.getAppName(), result.getGroupName() ));

				result.println("<tr> <td colspan=2> \n" +
					" <table border=\"0\" width=\"100%\" summary='advanced test results'>");

				renderFirstRow( result );
				renderResult(	result,
								true,
								testNum,
								testName,
								1,
								runGroupID,
								ResultInfo.SEVERE_ERR,
								timeConsumed + result.getTimeConsumed(),
								displayValues,
								result.getErrMsg(),
								result.getFixInfo(),
								test,
								_sentry);
				// Logged with run number 1 and the main class as the log's main object, the
				// failing class as the current one.
				writeLog( result,
				    logFile,
				    test.getClassName(),
				    (QATestInterface)classes.elementAt(0),
				    result.getObject(),
				    QALog.FAILURE,
				    timeConsumed + result.getTimeConsumed(),
				    grpName,
				    appId,
				    1,
				    QATestInterface.ADVANCED_MODE);
				result.println( "</table></td></tr>" );

				// Only the failing class's report is added here; reports of earlier classes were
				// added as they succeeded.
				appendReport( result, currentClass);

				result.setObject(mainClass);
				result.saveTestInfo();
				return;
			}
			else if( result.getState() == ResultInfo.NEW_REQUEST )
			{
				// The class index and time so far are saved so the next request resumes at this
				// class.
				result.setNextClassIndex( j );
				result.setTimeConsumed( timeConsumed );

				// Pipelined outputs are saved with the current inputs so the resuming request can
				// pass them back through VALUES.
				if( pipeline )
				{
					result.setOutputs( addValues( paramHt, result.getOutputs()) );
				}
				// Mark the warning if there is one
				if (hasWarningsDep)
					result.setState(ResultInfo.NEW_REQUEST_WITH_WARNINGS);
				// Warnings so far turn the pause into NEW_REQUEST_WITH_WARNINGS; on the next
				// request that state is not SUCCESS_WITH_WARNINGS, so hasWarningsDep starts false
				// there.
				return;
			}
			else if( result.getState() == ResultInfo.NORMAL_ERR )
			{
				result.println(renderResultHeaderForAdvanced( ResultInfo.NORMAL_ERR,
					_sentry, result.getAppName(), result.getGroupName() ));

				result.println("<tr> <td colspan=2> \n" +
					" <table border=\"0\" width=\"100%\" summary='advanced test result'>");

				renderFirstRow(result);
				renderResult(	result,
								true,
								testNum,
								testName,
								1,
								runGroupID,
								ResultInfo.NORMAL_ERR,
								timeConsumed + result.getTimeConsumed(),
								displayValues,
								result.getErrMsg(),
								result.getFixInfo(),
								test,
								_sentry);
				writeLog(result, logFile, test.getClassName(), (QATestInterface)classes.elementAt(0),
					result.getObject(), QALog.FAILURE, timeConsumed+result.getTimeConsumed(), grpName, appId,
					1, QATestInterface.ADVANCED_MODE);
				result.println( "</table></td></tr>" );

				appendReport( result, currentClass);

				result.setObject(mainClass);
				result.saveTestInfo();
				return;
			}
			else if( result.getState() == ResultInfo.SUCCESS_WITH_WARNINGS )
			{
				// Warnings are remembered for the final status, and the class's time and report
				// are added.
				hasWarningsDep = true;
				timeConsumed += result.getTimeConsumed();
				second = false;
				appendReport( result, currentClass);
			}
			else // SUCCEED
			{
				timeConsumed += result.getTimeConsumed();
				second = false;
				appendReport( result, currentClass);
			}
			// Merged so the next class sees this class's outputs as inputs.
			if( pipeline ) paramHt = addValues( paramHt, result.getOutputs() );
		}

		/**
		 * Following Similar case as in Basic Run
		 */
		int suc = hasWarningsDep?QALog.SUCCESS_WITH_WARNINGS:QALog.SUCCESS;
		// The final banner, row and log status all use warnings seen during this request.
		int resstate = hasWarningsDep?ResultInfo.SUCCESS_WITH_WARNINGS:ResultInfo.SUCCESS;

		// The advanced layout writes its banner first and then a one-row table; basic runs share
		// one table per group instead.
		result.println(renderResultHeaderForAdvanced(resstate, _sentry, result.getAppName(), result.getGroupName()));
		result.println("<tr> <td colspan=2> \n"
			+ " <table border=\"0\" width=\"100%\" summary='advanced test result'>");
		renderFirstRow( result );
		renderResult(	result,
						false,
						testNum,
						testName,
						1,
						runGroupID,
						resstate,
						timeConsumed,
						displayValues,
						null,
						null,
						test,
						_sentry);
		// A successful advanced run is logged as run 1, with the main class and the last class's
		// object from result.
		writeLog( result,
				logFile,
				test.getClassName(),
				(QATestInterface)classes.elementAt(0),
			    result.getObject(),
				suc,
				timeConsumed,
				grpName,
				appId,
				1,
				QATestInterface.ADVANCED_MODE);
		result.println("</table></td></tr>");
		result.saveTestInfo();
	}

	 /**
	  * Runs a class without a context map.
	  */
	 public static void runClass(
									String appId,
									boolean second,
									ResultInfo result,
									String logFile,
									QATestInterface testCase,
									Hashtable paramHt,
									HttpServletRequest request,
									HttpServletResponse response,
									DiagSentinel _sentry)
		throws Exception
	{
		runClass(appId, second, result, logFile, testCase,
				 paramHt, request, response, null, _sentry);
	}

	
	 public static void runClass( String appId,
									  boolean second,
									  ResultInfo result,
									  String logFile,
									  QATestInterface testCase,
									  Hashtable paramHt,
									  HttpServletRequest request,
									  HttpServletResponse response,
									  Hashtable context,
									  DiagSentinel _sentry )
		throws Exception
	{
		// On a first pass, a class that needs a new request is not run; NEW_REQUEST makes the
		// callers save their place and return. It runs on the next request when second is true.
		if( !second && testCase.needNewRequest() )
		{
			result.setState( ResultInfo.NEW_REQUEST );
			return;
		}

		// Outside a servlet the class reports in plain text; inside one, in HTML.
		if( request == null && response == null)
		{
			testCase.setReportFormatType(ReportFactory.TEXT);
		}
		else
		{
			testCase.setReportFormatType(ReportFactory.HTML);
		}
		// Inputs and context are set on the test object before the thread starts, so the test sees
		// them when it runs.
		testCase.setInputValues(paramHt);
		testCase.setContext(context);
		boolean rst = false;
		// The thread carries the sentinel and the calling user's ids. Static APIs such as
		// switchUserContext, initDiagUserContext and getAdminPrivilegeLevel find them by casting
		// Thread.currentThread.
		RunTestThread rtt = new RunTestThread(testCase,request,response,_sentry,getMainDiagUserInfo());
		try
		{
		      // join blocks until the test finishes, so this call is synchronous for its caller.
		      rtt.start();
		      rtt.join();
		                
		 }
		catch(Exception e)
		{
		       System.err.println("Exception caught in QAManager.runClass()");
		       e.printStackTrace(System.err);
		}

		// Time, outcome and outputs are read from the thread even when starting or joining threw,
		// in which case they show whatever the thread recorded.
		long milliSec = rtt.getMillisConsumed();
		result.setTimeConsumed(milliSec);
		rst = rtt.getResult();
		// Outputs are stored on result for both pipeline merges and pause handling.
		result.setOutputs( testCase.getOutputValues());
		result.setObject( testCase );

		// Unit-test classes also report per-method counts and results.
		if (testCase instanceof QAUnitTest)
		{
			result.setMethodCount( ((QAUnitTest)testCase).getMethodTestCount() );
			result.setMethodResults( ((QAUnitTest)testCase).getMethodResults() );
		}
		else if (testCase instanceof QAPLSQLUnitTest)
		{
			result.setMethodCount( ((QAPLSQLUnitTest)testCase).getMethodTestCount() );
			result.setMethodResults( ((QAPLSQLUnitTest)testCase).getMethodResults() );
		}
		
		// A true result is success, or success with warnings if the test says so.
		if (rst)
		{
			boolean isWarning = testCase.isWarning();
			if (isWarning)
			{
				result.setState(ResultInfo.SUCCESS_WITH_WARNINGS);
			}
			else
			{
				result.setState( ResultInfo.SUCCESS );
			}
		}
		else // failure as a test result
		{
			// A false result is a severe error when the test marks it fatal, otherwise a normal
			// failure; the test's error text and hint are copied either way.
			boolean isFatal = testCase.isFatal();
			String errorMsg = testCase.getError();
			String fixInfo = testCase.getFixInfo();
			if( isFatal )
			{
				result.setState( ResultInfo.SEVERE_ERR );
			}
			else
			{
				result.setState( ResultInfo.NORMAL_ERR );
			}
			result.setErrMsg( errorMsg );
			result.setFixInfo( fixInfo );
		}

		// Every executed class appends its report to the side file, which writeLog later reads and
		// clears.
		String report = testCase.getReport();
		memorizeReport( logFile, report );
	}

	/**
	 * Return Groups of a specified Application ID
	 * If cannot find one, create one and return it
	 */
	public static Groups getGroups(String appId)
	{
		// Returns the cached Groups for the application, loading it from the registry on first
		// use. A null result from the registry is not cached, so the next call asks again.
		Groups groups = null;
		try
		{
			try
			{
				groups = (Groups)regInfo.get(appId);
				if (groups==null)
				{
					groups = RegistryManager.getGroups(appId);
					if (groups!=null)
						regInfo.put(appId, groups);
				}
				return groups;
			}
			catch (Exception e)
			{
				// On a registry exception an empty Groups is built and cached, so later calls get
				// the empty set without retrying until clearCache.
				groups = new Groups();
				groups.setAppID(appId);
				regInfo.put(appId, groups);
				e.printStackTrace();
				return groups;
			}
		}
		catch (Throwable e)
		{
			// An Error thrown during loading returns whatever groups holds at that moment, usually
			// null.
			return groups;
		}
	}

	/**
	 * Get the Groups for the custom_app_* property files.
	 * This method only calls RegistryManager.getGroups()
	 * on the custom_app property files.
	 */
	public static Groups getGroupsProperties(String appId)
		throws Exception, SQLException
	{
		// Custom groups share the regInfo cache, keyed by the properties file name, which cannot
		// collide with a plain application id.
		String customAppName = generatePropertiesName(appId);
		Groups customGroups = (Groups) regInfo.get(customAppName);
		if (customGroups==null)
		{
			try
			{
				// A failed load is swallowed and returns null; nothing is cached, so the next call
				// retries.
				customGroups = RegistryManager.getGroups(customAppName);
				regInfo.put(customAppName, customGroups);
			}
			catch(Exception e){}
		}
		return customGroups;
	}

	/**
	 * Returns the same Groups as getGroups(appId).
	 */
	public static Groups getGroupsMergeProperties(String appId)
		throws Exception, SQLException
	{
		// Reads the same cached Groups as getGroups.
		return getGroups(appId);
	}
	
	public static Object[][] getMetadataSummaryDB()
	{
		// One row per application id with its test count from the database table; row format
		// [String appId, Integer count].
		String queryString = "select appId, count(*) from jtf_diagnostic_test"
			+ " group by appId";
		int[] types = { java.sql.Types.VARCHAR, java.sql.Types.INTEGER };
		SQLFilter sqlFilter = new SQLFilter(queryString, types);
		Object[][] rs = null;
		try
		{
			// DBView.getTable returns all rows for offset 0 and limit -1, as this call uses it.
			// Any failure is printed and leaves rs null, which getMetadataSummary treats as "use
			// the fallback".
			rs = DBView.getTable(sqlFilter, 0, -1);
		}
		catch (Throwable t)
		{
			System.err.println("Error getting Metadata Summary Information");
			t.printStackTrace(System.err);
		}
		return rs;
	}

	public static int getTestCount( Groups g )
	{
		// A null Groups counts as zero tests.
		if (g==null)
			return 0;

		int n = 0;

		Vector groups = g.getGroups();
		for (int i=0; i<groups.size(); i++)
		{
			Group group = (Group)groups.elementAt(i);
			n += group.getTestNum();
		}

		return n;
	}

	public static Object[][] getMetadataSystem()
	{
		// Fallback used when the database summary fails: one row for SYSTEM_TESTS, counted from
		// the registry groups.
		Groups groups = getGroups("SYSTEM_TESTS");
		int nTests = getTestCount(groups);
		Object[][] rsDB = new Object[1][2];
		rsDB[0][0] = "SYSTEM_TESTS";
		rsDB[0][1] = new Integer(nTests);
		return rsDB;
	}

	public static Object[][] getMetadataCustom(Vector regApps)
		throws Exception
	{
		// One row per registered app: short name and the number of tests in its custom properties
		// groups, 0 when none load.
		Object[][] rsCustom = new Object[regApps.size()][2];
		for (int i=0; i<rsCustom.length; i++)
		{
			String appId = ((App)(regApps.elementAt(i))).getShortName();
			rsCustom[i][0] = appId;
			rsCustom[i][1] = new Integer(getTestCount(getGroupsProperties(appId)));
		}
		return rsCustom;
	}

	protected static Object[][] getMetadataSummaryXML()
		throws Exception
	{
		// XML-registry summary rows: [full name, short name, test count, 0].
		Apps _apps = QAManager.getRegApps();
		Object[][] o = new Object[0][0];
		Vector regApps = new Vector();
		if (_apps != null)
			regApps = _apps.getApps();
		
		if ( regApps!=null && regApps.size() > 0)
		{
			o = new Object[regApps.size()][4];
			
			for (int i=0; i<regApps.size(); i++)
			{
				App _app = (App)regApps.elementAt(i);
				o[i][0] = _app.getFullName();
				o[i][1] = _app.getShortName();
				o[i][2] = new Integer(0);
				o[i][3] = new Integer(0);
				Groups _grps = QAManager.getGroups(_app.getShortName());
				int numTests = 0;
				
				// The count is written inside the loop, so an app with no groups keeps the initial
				// 0.
				for (int j=0; j<_grps.getGroupNum(); j++)
				{
					numTests += _grps.getGroup(j).getTestNum();
					o[i][2] = new Integer(numTests);
				}
			}
			return o;
		}
		return o;
	}
	
	public static Object[][] getMetadataSummary()
		throws Exception
	{
		
		// An XML registry uses its own summary and skips the database query entirely.
		if(RegistryManager.getRegistryManager() instanceof QARegistryManagerXML)
			{
				return getMetadataSummaryXML();
			}
		
		// Column layout of each final row: display name, short name, database test count, custom
		// test count.
		Object[][] rsDB = getMetadataSummaryDB();

		// A failed query falls back to the registry count for SYSTEM_TESTS only.
		if (rsDB==null)
		{
			rsDB = getMetadataSystem();
		}

		
		Vector apps = getRegApps().getApps();
		Object[][] rsCustom = getMetadataCustom(apps);

		// One row per registered app; database rows for apps that are not registered are dropped.
		Object[][] rsFinal = new Object[rsCustom.length][4];

		for (int i=0; i<rsFinal.length; i++)
		{
			// SYSTEM_TESTS gets the one-letter key "A" so the sort places it among names starting
			// with A; renameHtmlPlatform then replaces the key with its display name.
			if (rsCustom[i][0].equals("SYSTEM_TESTS"))
			{
				rsFinal[i][0] = "A";
			}
			else
			{
				rsFinal[i][0] = translateAppShortNameToFullName(((String)(rsCustom[i][0])));
			}
			rsFinal[i][1] = rsCustom[i][0];
			rsFinal[i][3] = rsCustom[i][1];
			rsFinal[i][2] = new Integer(0);

			// Matches database rows by short name; if several match, the last one's count is used.
			for (int j=0; j<rsDB.length; j++)
			{
				if (rsCustom[i][0].equals(rsDB[j][0]))
				{
					rsFinal[i][2] = rsDB[j][1];
				}
			}
		}

		// Sorting must happen before renaming, or the renamed label would sort by its own text.
		sortMetadataSummary(rsFinal);
		renameHtmlPlatform(rsFinal);
		
		return rsFinal;
	}

	/**
	 * Insertion sort on column 0, ascending and case sensitive. Equal keys keep their order
	 * because only strictly greater rows move. Example keys [C, A, B] become [A, B, C].
	 */
	public static void sortMetadataSummary(Object[][] meta)
	{
		for (int i=1; i<meta.length; i++)
		{
			int j=i;
			Object[] r = meta[i];
			while (j>0 && ((String)(meta[j-1][0])).compareTo((String)(r[0]))>0)
			{
				meta[j] = meta[j-1];
				j--;
			}
			meta[j] = r;
		}
	}

	/**
	 * Replaces the sort key "A" with the display label; any app whose full name is exactly "A"
	 * would be relabelled too.
	 */
	public static void renameHtmlPlatform(Object[][] meta)
	{
		for (int i=0; i<meta.length; i++)
		{
			if (meta[i][0].equals("A"))
				meta[i][0] = "HTML Platform";
		}
	}
	
	public static App mergeApp(App dbApp, App customApps)
	{
		// The custom app is not used; the database app is returned as it is.
		return dbApp;
	}

	/**
	 * Merge two Groups objects (dbGroups from DB and customGroups from properties file)
	 */
	public static Groups mergeGroups(Groups dbGroups, Groups customGroups)
	{
		// The result has the database app id and a new group list.
		Groups groups = new Groups();
		groups.setAppID(dbGroups.getAppID());

		Vector grps = groups.getGroups();
		Vector dbGrps = dbGroups.getGroups();
		Vector customGrps = customGroups.getGroups();
		Hashtable groupNamesAdded = new Hashtable();

		// Database groups come first, in their order. A group also present in the custom file gets
		// merged tests and prerequisites; otherwise the database group object itself is reused.
		for (int i=0; i<dbGrps.size(); i++)
		{
			Group dbGrp = (Group) dbGrps.elementAt(i);
			String dbGrpName = dbGrp.getName();
			Group customGrp = customGroups.getGroup(dbGrpName);

			if (customGrp!=null)
				grps.addElement(mergeGroupPrereqs(mergeTests(dbGrp, customGrp), customGrp));
			else
				grps.addElement(dbGrp);
			// Records the name so the second pass skips custom groups that were merged.
			groupNamesAdded.put(dbGrpName, "DUMMY");
		}

		for (int i=0; i<customGrps.size(); i++)
		{
			Group customGrp = (Group) customGrps.elementAt(i);
			String customGrpName = customGrp.getName();

			// Custom-only groups are marked custom and appended after all database groups.
			if (!groupNamesAdded.containsKey(customGrpName))
			{
				customGrp.setCustom(true);
				grps.addElement(customGrp);
			}
		}
		return groups;
	}

	public static Group mergeGroupPrereqs(Group dbGroup, Group customGroup)
	{
		Vector dbPrereqs = dbGroup.getDependencies();
		Vector customPrereqs = customGroup.getDependencies();

		for (int i=0; i<customPrereqs.size(); i++)
		{
			String groupName = (String)customPrereqs.elementAt(i);
			if (!dbPrereqs.contains(groupName))
			{
				dbPrereqs.addElement(groupName);
			}
		}

		return dbGroup;
	}

	public static Group mergeTests(Group dbTests, Group customTests)
	{
		// The merged group takes its name and dependency list from the custom group.
		Group group = new Group();
		group.setName(customTests.getName());
		group.setDependencies(customTests.getDependencies());

		Vector testInfos = group.getTestInfos();
		Vector dbTestInfos = dbTests.getTestInfos();
		Vector customTestInfos = customTests.getTestInfos();
		Hashtable dbNamesToTests = new Hashtable();
		Hashtable customNamesToTests = new Hashtable();

		// Custom tests are keyed by class name; a repeated class name keeps the last entry.
		for (int i=0; i<customTestInfos.size(); i++)
		{
			TestInfo customTestInfo = (TestInfo) customTestInfos.elementAt(i);
			customNamesToTests.put(customTestInfo.getClassName(), customTestInfo);
		}

		for (int i=0; i<dbTestInfos.size(); i++)
		{
			TestInfo dbTestInfo = (TestInfo) dbTestInfos.elementAt(i);
			String dbTestClassName = dbTestInfo.getClassName();
			TestInfo customTestInfo = (TestInfo) customNamesToTests.get(dbTestClassName);

			// A database test also defined in the custom group gets the custom value sets added.
			// The custom entry is removed from the map so it is not appended again below.
			if (customTestInfo != null)
			{
				TestInfo mergedTestInfo = mergeTestArgs(dbTestInfo, customTestInfo);
				testInfos.addElement(mergedTestInfo);
				// Removing by class name also stops a later duplicate in the custom list from
				// being appended.
				customNamesToTests.remove(dbTestClassName);
			}
			else
			{
				testInfos.addElement(dbTestInfo);
			}
		}

		// Custom-only tests are marked custom and appended after the database tests, in custom
		// order.
		for (int i=0; i<customTestInfos.size(); i++)
		{
			TestInfo customTestInfo = (TestInfo) customTestInfos.elementAt(i);
			String customTestClassName = customTestInfo.getClassName();

			if (customNamesToTests.containsKey(customTestClassName))
			{
				customTestInfo.setCustom(true);
				testInfos.addElement(customTestInfo);
				customNamesToTests.remove(customTestClassName);
			}
		}

		return group;
	}

	public static TestInfo mergeTestArgs(TestInfo dbTest, TestInfo customTest)
	{
		// Adds each custom value set the database test lacks. Hashtable equality compares
		// contents, so a set with the same pairs is not added twice.
		Vector dbArgs = dbTest.getDefaultValues();
		Vector customArgs = customTest.getDefaultValues();
		for (int i=0; i<customArgs.size(); i++)
		{
			Hashtable argSet = (Hashtable) customArgs.elementAt(i);
			// The database test's own default-value Vector is modified and the same test object is
			// returned.
			if (!dbArgs.contains(argSet))
			{
				dbArgs.addElement(argSet);
			}
		}
		return dbTest;
	}

	public static String generatePropertiesName(String appId)
	{
		// For example "XYZ" gives "custom_app_XYZ.properties".
		return "custom_app_" + appId + ".properties";
	}
	public static String translateAppShortNameToFullName(String appId)
		throws Exception
	{
		try
		{
			// An unknown app makes getApp return null, and the NullPointerException is caught
			// below like any other failure.
			App app = getApp(appId);
			return app.getFullName();
		}
		catch(Throwable t)
		{
			System.err.println("Exception caught in " + "QAManager.translateAppShortNameToFullName(" + appId + ")");
			// Any failure falls back to the short name, so the summary always has a label.
			return appId;
		}
	}

	public static String translateTestClassNameToTestName(String appId, String groupName, String testClassName)
		throws Exception
	{
		// Looks the test up by class name within the named group; an unknown group or class fails
		// with NullPointerException from the chained calls.
		TestInfo test = (QAManager.getGroups(appId).getGroup(groupName).getTestInfo(testClassName));
		return test.getTestName();
	}

	public static boolean switchUserContext(String username, String appShortName)
		throws InadequatePrivilegeException, Exception
	{
		// Must run on a RunTestThread; any other thread makes this cast throw ClassCastException.
		RunTestThread rt = (RunTestThread)Thread.currentThread();

		DiagSentinel _sentry = rt.getDiagSentinel();
		// Only a sentinel with global configuration rights may switch users; others get
		// InadequatePrivilegeException.
		boolean isAdmin = _sentry.isConfigGlobal();
		if(!isAdmin)
		{
			InadequatePrivilegeException ipe = new InadequatePrivilegeException("This API can be called only by a System Administrator");
			throw ipe;
		}
		
		UserInfo userInfo = new UserInfo();
		userInfo.setUsername(username);
		userInfo.setAppId(appShortName);
		// The provider fills in the user's details; the default responsibility id must be numeric
		// or parseInt throws NumberFormatException.
		userInfo = UserInfoProvider.getUserInfo(userInfo);
		//GET THE RESP ID OF THE USERNAME IN THE APPLICATION SHORT NAME
		int defaultRespId = Integer.parseInt(userInfo.getDefaultRespId());

		return switchUserContext(username, appShortName, defaultRespId);
	}

	public static boolean switchUserContext(String username, String appShortName, int respID)
		throws InadequatePrivilegeException, Exception
	{
		// Same thread and privilege requirements as the two-argument overload.
		RunTestThread rt = (RunTestThread)Thread.currentThread();

		DiagSentinel _sentry = rt.getDiagSentinel();
		boolean isAdmin = _sentry.isConfigGlobal();
		if(!isAdmin)
		{
			InadequatePrivilegeException ipe = new InadequatePrivilegeException("This API can be called only by a System Administrator");
			throw ipe;
		}
		
		UserInfo userInfo = new UserInfo();
		userInfo.setUsername(username);
		userInfo.setAppId(appShortName);
		userInfo.setRespId(String.valueOf(respID));
	
		SessionInfo sessionInfo = new SessionInfo();
		// Switches the session to the given user, application and responsibility; the provider's
		// boolean is returned as it is.
		return SessionProvider.switchUserContext(userInfo, sessionInfo);
	}

	public static int getApplicationID(String appShortName)
		throws Exception
	{
		// A null or blank short name is rejected before any cache or database access.
		if ((appShortName == null) || (appShortName.trim().length() == 0))
		{
			throw new Exception("Application short name cannot be null");
		}
		// A cache hit returns without a query; the key is the name as passed, not uppercased.
		Object obj = appIDCache.get(appShortName);
		if(obj!=null)
		   return ((Integer)appIDCache.get(appShortName)).intValue();
		
		PreparedStatement stmt = null;
		ResultSet rs = null;
		OracleConnection conn = null;
		int applicationID =-1;
		try
			{
				conn
					= (OracleConnection) TransactionScope.getConnection();
				if (conn == null)
					throw new Exception("Cannot get Connection");
				String query=
					"select application_id from fnd_application "
					+"where application_short_name = ?";
				stmt =conn.prepareStatement(query);
				// The query compares against the uppercased name, so lookups ignore case.
				stmt.setString(1,appShortName.toUpperCase());
				rs=stmt.executeQuery();
				// If several rows match, the last id read is used.
				while(rs.next())
				{
					applicationID= rs.getInt(1);
				}
				// -1 is the "no row" marker, so an unknown short name throws and nothing is
				// cached.
				if(applicationID == -1)
				{
					throw new Exception ("Invalid application short name provided to the API");
				}
				else
				{
					appIDCache.put(appShortName, new Integer(applicationID));
					return applicationID;
				}
			}
		catch(Exception e)
			{
				throw e;
			}
		finally
			{
				try { if(stmt != null) { stmt.close();}}
			catch(Exception e){}

			try { if(rs != null) { rs.close();}}
			catch(Exception e){}
			// The connection is released in every path after the statement and result set are
			// closed.
			TransactionScope.releaseConnection(conn);
			}

	}

	public static void persistGroupGrants(String appShortName, String groupName, 
										  String respApp, String[] newRespID,
										  String[] remResps)
		throws Exception
	{
		// Empty or null application, group or responsibility application names are rejected before
		// any transaction begins.
		if((appShortName == null) || (appShortName.length() == 0))
		{
			throw new Exception("Check the application short name supplied to the API");
		}
		if((groupName == null) || (groupName.length() == 0))
		{
			throw new Exception("Check the group name supplied to the API");
		}
		if((respApp == null) || (respApp.length() == 0))
		{
			throw new Exception("Check the application short name for resps supplied to the API");
		}
					

		// The scope name includes the current time so it differs between calls.
		String transaction ="oracle.apps.jtf.regress.qatool.DiagSentinel: persistNewGroupGrant:"
						+(new Date());
		try
			{
				//Start Transaction
				TransactionScope.begin(transaction);
				// Deletions run before additions, so a responsibility in both lists ends up
				// granted.
				deleteGroupGrants(appShortName,groupName, respApp, remResps);
				addGroupGrants(appShortName,groupName, respApp, newRespID);
			}
		catch(Exception e)
			{
				// Any failure marks the scope for rollback before rethrowing; end then closes it
				// either way.
				TransactionScope.setRollbackOnly();
				throw e;
			}
		finally
			{
				TransactionScope.end(transaction);
			}		
		

	}

	private static void deleteGroupGrants(String appShortName, 
						  String groupName, String respApp, String[] remResps)
		throws Exception
	{
		// Nothing to delete for a null or empty list, so no transaction scope is opened.
		if(remResps == null || remResps.length == 0)
		{
			return;
		}

		// Opens its own named scope inside the caller's; how nested scopes combine is decided by
		// TransactionScope.
		String transaction =
			"oracle.apps.jtf.regress.qatool.DiagSentinel: deleteGroupGrants:"
		+ (new Date());
		OracleConnection _connection = null;
		OracleCallableStatement ocs = null;
		try
			{			
				//Start Transaction
				TransactionScope.begin(transaction);			
				_connection
					= (OracleConnection)TransactionScope.getConnection();

				// Binds by position: 1 grantee key, 2 application short name, 3 group name; 4 and
				// 5 are the success flag and error code returned by the procedure.
				ocs = (OracleCallableStatement)_connection.prepareCall( 
					"begin "
					+ "FND_GRANTS_PKG.delete_grant("
					+ "\tp_grantee_type "
					+ "\t\t=> 'GROUP',"
					+ "\tp_grantee_key  "
					+ "\t\t=> ?,"
					+ "\tp_object_name  "
					+ "\t\t=> 'JTF_DIAG_SECURE_GROUP',"
					+ "\tp_instance_type "
					+ "\t=> 'INSTANCE',"
					+ "\tp_instance_pk1_value  "
					+ "\t=> ?,"
					+ "\tp_instance_pk2_value  "
					+ "\t=> ?,"
					+ "\tp_menu_name "
					+ "\t\t=> 'JTF_DIAG_MEMBER',"
					+ "\tx_success             "
					+ "\t=> ?,"
					+ "\tx_errcode             "
					+ "\t=> ?);"
					+" END;");

				// One procedure call per responsibility key, reusing the same statement.
				for(int i = 0; i < remResps.length; i++)
				{
					String grantee_key = remResps[i];
					System.err.println("To delete the grantee key: "+grantee_key);
					// Bind parameters
					ocs.setString(1,grantee_key); //grantee_key
					ocs.setString(2,appShortName); //appShortName
					ocs.setString(3,groupName); //groupName
					ocs.registerOutParameter(4,java.sql.Types.VARCHAR);//x_success
					ocs.registerOutParameter(5,java.sql.Types.INTEGER);//x_errcode

					// Execute the Statement
					ocs.execute();

					String status   = ocs.getString(4);
					// A returned status of "F" aborts the loop; the catch marks rollback so
					// earlier deletions in the scope are undone with it.
					if(("F").equals(status))
					{
						throw new Exception ("Grant deletion operation failed");
					}
				}//end of list of responsibilities
			}

		catch (Exception e)
			{
				TransactionScope.setRollbackOnly();
				throw e;
			}//end of try-catch
		finally
			{
				TransactionScope.end(transaction);	
			}//end of finally

	}
	
	private static void addGroupGrants(String appShortName, 
									   String groupName,
									   String respApp,
									   String[] newRespID )
		throws Exception
	{
		// Same scope pattern as deleteGroupGrants. The statement is closed in finally, which the
		// delete helpers do not do.
		String transaction =
			"oracle.apps.jtf.regress.qatool.DiagSentinel: addGroupGrants"
			+(new Date());
		OracleConnection _connection = null;
		OracleCallableStatement ocs = null;
		try
			{
				//Start Transaction
				TransactionScope.begin(transaction);

				_connection
					= (OracleConnection)TransactionScope.getConnection();

				// The date is inserted into the call text as a quoted literal, in the yyyy/mm/dd
				// form made by getCurrDateInRequiredFormat.
				String _sysdate = getCurrDateInRequiredFormat();
				// Positional call with four bind markers: grantee key, application short name,
				// group name and program name; the other arguments are fixed literals or NULL.
				ocs
					= (OracleCallableStatement)_connection.prepareCall( 
					"begin FND_GRANTS_PKG.LOAD_ROW( sys_guid() ,  'GROUP',  ?,  'JTF_DIAG_MEMBER',  '"
					+ _sysdate + "' , "
					+ " NULL , "
					+ " 'JTF_DIAG_SECURE_GROUP' , "
					+ " 'INSTANCE' , "
					+ " NULL , "
					+ " ? , "
					+ " ? , "
					+ " NULL , "
					+ " NULL , "
					+ " NULL , "
					+ " ? , "
					+ " NULL , "
					+ " 'SEED' , "
					+ " NULL , "
					+ " '" + _sysdate + "' , "
					+ " NULL , "
					+ " NULL , "
					+ " NULL , "
					+ " NULL , "
					+ " NULL , "
					+ " NULL , "
					+ " NULL , "
					+ " NULL , "
					+ " NULL , "
					+ " NULL, "
					+ " NULL , "
					+ " NULL ,  "
					+ " NULL "
					+ "); END;");


				// A null newRespID throws NullPointerException here; an empty array adds nothing.
				for(int i = 0; i < newRespID.length; i++)
					
				{
					
					String grantee_key = newRespID[i];
					System.err.println("to add grantee key: "+grantee_key);

					// Bind parameters
					int ii = 0;
					// The counter walks the four bind markers in the order they appear in the call
					// text.
					ii++;
					ocs.setString(ii,grantee_key); //grantee_key
					ii++;
					ocs.setString(ii,appShortName); //appShortName
					ii++;
					ocs.setString(ii,groupName); //groupName
					// The program name is "JTF_DIAG_" plus the application short name, for example
					// "JTF_DIAG_XYZ".
					String program_name = "JTF_DIAG_"+appShortName;
					ii++;
					ocs.setString(ii,program_name);

					// Execute the Statement
					ocs.execute();
				}				
			}
		catch (Exception e)
			{
				TransactionScope.setRollbackOnly();
				throw e;
			}//end of try-catch
		finally
			{
				//Close the Statement
				if(ocs != null)
					ocs.close();
				TransactionScope.end(transaction);	
			}//end of finally

	}


	public static void persistAccessLevelGrants(
												String qAppID,
												String accessLevel,
												String respApp, 
												String[] newRespID,
												String[] remResps)
		throws Exception
	{
		// Validates the access level and responsibility application; qAppID is passed on without a
		// check.
		if((accessLevel == null) || (accessLevel.trim().length() == 0))
		{
			throw new Exception("Check the accessLevel name supplied to the API");
		}
		if((respApp == null) || (respApp.trim().length() == 0))
			{
				throw new Exception("Check the application for responsibilities supplied");
			}

		String transaction ="oracle.apps.jtf.regress.qatool.DiagSentinel: persistAccessLevelGrants:"
			+(new Date());
		try
			{
				//Start Transaction
				TransactionScope.begin(transaction);
				// Deletion runs before addition within one outer scope, and any failure marks it
				// for rollback.
				deleteAccessLevelGrants(accessLevel,respApp,remResps);
				addAccessLevelGrants(accessLevel,qAppID,respApp,newRespID);
			}
		catch(Exception e)
			{
				TransactionScope.setRollbackOnly();
				throw e;
			}
		finally
			{
				TransactionScope.end(transaction);
			}

	}


	
	private static void deleteAccessLevelGrants(
						  String accessLevel, 
						  String respApp,
						  String[] remResps )
		throws Exception
	{
		// Nothing to delete for a null or empty list.
		if(remResps == null || remResps.length == 0)
		{
			return;
		}
		String transaction =
			"oracle.apps.jtf.regress.qatool.DiagSentinel: deleteAccessLevelGrants:"
		+(new Date());
		OracleConnection _connection = null;
		OracleCallableStatement ocs = null;
		try
			{
				//Start Transaction
				TransactionScope.begin(transaction);	
				_connection
					= (OracleConnection)TransactionScope.getConnection();
				// Binds by position: 1 grantee, 2 object name, 3 instance type, 4 instance set id,
				// 5 menu, 6 and 7 outputs (success flag, error code), 8 instance key value.
				ocs = (OracleCallableStatement)_connection.prepareCall( 
					"begin "
					+ "FND_GRANTS_PKG.delete_grant("
					+ "p_grantee_type        "
					+ "=> 'GROUP',"
					+ "p_grantee_key         "
					+ "=> ?,"
					+ "p_object_name         "
					+ "=> ?,"
					+ "p_instance_type       "
					+ "=> ?,"
					+ "p_instance_set_id     "
					+ "=> ?,"
					+ "p_menu_name           "
					+ "=> ?,"
					+ "x_success             "
					+ "=> ?,"
					+ "x_errcode             "
					+ "=> ?,"
					+ "p_instance_pk1_value  "
					+ "=> ?); END;");

				
				for(int i = 0; i < remResps.length; i++)
				{
					String grantee_key = remResps[i];
					System.err.println("QAManager.deleteAccess: " + grantee_key);

					// Every delete first targets the secure-group object with no instance key; the
					// branches below pick type, set and menu by access level.
					ocs.setString(1,grantee_key); //grantee_key
					ocs.setString(2,"JTF_DIAG_SECURE_GROUP"); // object name
					ocs.setNull(8,java.sql.Types.VARCHAR);

					// Super user grants are global, so no instance set id is bound.
					if(ACCESS_LEVEL_4.equals(accessLevel)) 
					{
						// SUPERUSER GLOBAL
						ocs.setString(3, "GLOBAL");
						ocs.setNull(4,java.sql.Types.INTEGER);
						ocs.setString(5, "JTF_DIAG_FULL_ACCESS_ROLE");
					}
					else if(ACCESS_LEVEL_3.equals(accessLevel)) //APP ADMIN SET JTF_DIAG_APPADMIN_IS
					{
						// Application admin grants use the app-admin instance set, whose id is
						// looked up by name on each pass.
						ocs.setString(3, "SET");
						int set_id = getInstanceSetId("JTF_DIAG_APPADMIN_IS");
						ocs.setInt(4,set_id);
						ocs.setString(5, "JTF_DIAG_FULL_ACCESS_ROLE");
					}
					else if(ACCESS_LEVEL_2.equals(accessLevel)) //USER LEVEL -- LOW SENS
					{
						// End user grants use the end-user instance set with the execute-only
						// menu.
						ocs.setString(3, "SET");
						int set_id = getInstanceSetId("JTF_DIAG_ENDUSER_IS");
						ocs.setInt(4,set_id);
						ocs.setString(5,"JTF_DIAG_EXEC_ROLE");
					}
					else
					{
						// An unrecognised access level aborts, and the catch marks the scope for
						// rollback.
						throw new Exception("Invalid access level received");
					}
				
					ocs.registerOutParameter(6,java.sql.Types.VARCHAR);//x_success
					ocs.registerOutParameter(7,java.sql.Types.INTEGER);//x_errcode

					// Execute the Statement
					ocs.execute();
					
					// A status of "F" on the main deletion aborts the whole operation.
					String status   = ocs.getString(6);
					if(("F").equals(status))
					{
						throw new Exception ("Grant deletion operation failed");
					}
					// Application admins also hold a read-execute grant on the end-user set and an
					// admin-pages grant on their own application, so both are deleted too. Bind 8
					// carries the application name for the admin-pages deletion.
					if(ACCESS_LEVEL_3.equals(accessLevel))
					{
						ocs.setString(3, "SET");
						int set_id = getInstanceSetId("JTF_DIAG_ENDUSER_IS");
						ocs.setInt(4,set_id);
						ocs.setString(5,"JTF_DIAG_READ_EXEC_ROLE");
						ocs.execute();

						ocs.setString(2, "JTF_DIAG_SECURE_APP");
						ocs.setString(3, "INSTANCE");
						ocs.setNull(4,java.sql.Types.INTEGER);
						ocs.setString(5, "JTF_DIAG_ADMIN_PAGES");

						ocs.setString(8,respApp);
						
						ocs.execute();

						status   = ocs.getString(6);

						if(("F").equals(status))
						{
							throw new Exception ("Grant deletion operation failed");
						}
					}
					// Super users also hold a global admin-pages grant, deleted here with the
					// instance key cleared.
					if(ACCESS_LEVEL_4.equals(accessLevel))  //SUPER USER 
					{
						ocs.setString(2, "JTF_DIAG_SECURE_APP");
						ocs.setString(3, "GLOBAL");
						ocs.setNull(4,java.sql.Types.INTEGER);
						ocs.setString(5, "JTF_DIAG_ADMIN_PAGES");
						ocs.setNull(8,java.sql.Types.VARCHAR);
						//Execute
						ocs.execute();

						status   = ocs.getString(6);

						if(("F").equals(status))
						{
							throw new Exception ("Grant deletion operation failed");
						}
					}
					
				}//End of while remResps.length
			}
		catch (Exception e)
			{
				TransactionScope.setRollbackOnly();
				throw e;
			}//end of try-catch
		finally
			{
				TransactionScope.end(transaction);
			}//end of finally

	}

	private static int getInstanceSetId(String instance_set_name) throws Exception
	{
		PreparedStatement stmt = null;
		ResultSet rs = null;
		OracleConnection conn = null;
		// -10001 marks "no row found"; the instance set must exist or the method throws.
		int instance_set_id = -10001;
		try{ 

			conn 
				= (OracleConnection) TransactionScope.getConnection();
			if (conn == null)
				throw new Exception("Cannot get Connection");
			String query="select instance_set_id from fnd_object_instance_sets where instance_set_name = ?";
			stmt =conn.prepareStatement(query);
			stmt.setString(1,instance_set_name);
			rs=stmt.executeQuery();
			// If several rows match, the last one read wins.
			while(rs.next())
			{
				instance_set_id = rs.getInt(1);
			}
			if(instance_set_id == -10001)
				throw new Exception("Invalid Instance Set Name received by the API");
			else
				return instance_set_id;
		}
		catch(Exception e)
			{
				throw e;
			}
		finally
			{
				try { if(stmt != null) { stmt.close();}}
				catch(Exception e){}
				
				try { if(rs != null) { rs.close();}}
				catch(Exception e){}
				TransactionScope.releaseConnection(conn);
			}
	}//end of method getInstanceSetId

	private static void addAccessLevelGrants(
											String accessLevel,
											String qAppID,
											String respApp,
											String[] newRespID) 
		throws Exception
	{
		// Same scope and close pattern as addGroupGrants.
		String transaction =
			"oracle.apps.jtf.regress.qatool.DiagSentinel: addAccessLevelGrants"
			+(new Date());
		OracleConnection _connection = null;
		OracleCallableStatement ocs = null;
		try
			{
				//Start Transaction
				TransactionScope.begin(transaction);

				_connection
					= (OracleConnection)TransactionScope.getConnection();
				// The date is embedded as a quoted literal twice in the call text.
				String _sysdate = getCurrDateInRequiredFormat();

				// Positional call with eight bind markers. In the order the code sets them:
				// grantee key, menu, object name, instance type, instance set name, instance key,
				// program name, and a last value that holds either the application or a number
				// depending on the level.
				ocs = (OracleCallableStatement)_connection.prepareCall( 
							"begin FND_GRANTS_PKG.LOAD_ROW( sys_guid() ,  'GROUP',  ?,  ?,  '"
							+ _sysdate + "' , "
							+ " NULL , "
							+ " ? , "
							+ " ?, "
							+ " ?, "
							+ " ?, "
							+ " NULL , "
							+ " NULL , "
							+ " NULL , "
							+ " NULL , "
							+ " ?, "
							+ " NULL , "
							+ " 'SEED' , "
							+ " NULL , "
							+ " '" + _sysdate + "' , "
							+ " ?, "
							+ " NULL , "
							+ " NULL , "
							+ " NULL , "
							+ " NULL , "
							+ " NULL , "
							+ " NULL , "
							+ " NULL , "
							+ " NULL , "
							+ " NULL , "
							+ " NULL, "
							+ " NULL, "
							+ " NULL, "
							+ " NULL"
							+ "); END;");

				for(int i = 0; i < newRespID.length; i++)
					
					{
						
						String grantee_key = newRespID[i];

						// The grantee key FND_RESP is skipped without adding anything.
						if(("FND_RESP").equalsIgnoreCase(grantee_key))
							continue;
						
						System.err.println("DEVUSER: DEBUG: addAccessLevelGrants: "+grantee_key);
						// Bind parameters
						ocs.setString(1,grantee_key); //grantee_key

						// The first grant for every level targets the secure-group object; bind 6
						// is cleared here and set only for the admin-pages grant below.
						String object_name = "JTF_DIAG_SECURE_GROUP";
						ocs.setString(3,object_name); //object_name
						ocs.setNull(6,java.sql.Types.VARCHAR);
						
						// the menu depends on the access level, which must be valid
						if(ACCESS_LEVEL_4.equals(accessLevel) || ACCESS_LEVEL_3.equals(accessLevel))
						{
							// Super users and application admins get the full-access menu, end
							// users the execute menu.
							ocs.setString(2,"JTF_DIAG_FULL_ACCESS_ROLE");
						}
						else if(ACCESS_LEVEL_2.equals(accessLevel))
						{
							ocs.setString(2,"JTF_DIAG_EXEC_ROLE");
						}
						else
						{
							// An unknown level aborts, and the catch marks the scope for rollback.
							throw new Exception (accessLevel +
												 ": Invalid access level provided to API");
						}

						// SUPERUSER
						if(ACCESS_LEVEL_4.equals(accessLevel))
						{
							// Super user grants are global, with no instance set and no value in
							// bind 8.
							ocs.setString(4,"GLOBAL"); //instance_type
							ocs.setNull(5,java.sql.Types.VARCHAR); 
							ocs.setNull(8,java.sql.Types.VARCHAR);
						}
						else
						{ 
							// Other levels use an instance set, named in bind 5 below.
							ocs.setString(4,"SET");
						}

						// The program name uses the responsibility application, so for "XYZ" it is
						// "JTF_DIAG_XYZ".
						String program_name = "JTF_DIAG_"+respApp;
						ocs.setString(7,program_name);

						// Application admins are granted on the app-admin set with the application
						// in bind 8.
						if(ACCESS_LEVEL_3.equals(accessLevel))
						{
							ocs.setString(5,"JTF_DIAG_APPADMIN_IS");	//instance_set_name
							ocs.setString(8,respApp);
						}
						else if(ACCESS_LEVEL_2.equals(accessLevel))
						{
							// End users are granted on the end-user set with the value the code
							// names sensitivity.
							ocs.setString(5, "JTF_DIAG_ENDUSER_IS");	//instance_set_name
							String sensitivity = "2";
							ocs.setString(8, sensitivity);
						}		
						
						// Executes the level's main grant before any extra grants.
						ocs.execute();
						
						// Application admins get two more grants, reusing the bound values and
						// changing only what differs: a read-execute grant on the end-user set,
						// then admin pages for their application.
						if(ACCESS_LEVEL_3.equals(accessLevel))
						{
							ocs.setString(2,"JTF_DIAG_READ_EXEC_ROLE");
							ocs.setString(5,"JTF_DIAG_ENDUSER_IS"); //instance_set_name
							String sensitivity = "3";
							ocs.setString(8,sensitivity);
						    ocs.execute();

							// grant the admin pages for this application
							ocs.setString(2,"JTF_DIAG_ADMIN_PAGES");
							ocs.setString(3,"JTF_DIAG_SECURE_APP");
							ocs.setString(4,"INSTANCE");
							ocs.setNull(5,java.sql.Types.VARCHAR);
							ocs.setString(6,respApp);
							ocs.setNull(8,java.sql.Types.VARCHAR);
							ocs.execute();
						}
						
						// Super users also get the admin pages globally, with every instance
						// binding cleared.
						if(ACCESS_LEVEL_4.equals(accessLevel))
						{
							// grant the admin pages globally
							ocs.setString(2,"JTF_DIAG_ADMIN_PAGES");
							// The object, type and cleared bindings here replace what the main
							// super user grant used.
							ocs.setString(3,"JTF_DIAG_SECURE_APP");
							ocs.setString(4,"GLOBAL");
							ocs.setNull(5,java.sql.Types.VARCHAR);
							ocs.setNull(6,java.sql.Types.VARCHAR);
							ocs.setNull(8,java.sql.Types.VARCHAR);
							ocs.execute();
						}

						
				}				
			}
		catch (Exception e)
			{
				TransactionScope.setRollbackOnly();
				throw e;
			}//end of try-catch
		finally
			{
				//Close the Statement
				if(ocs != null)
					ocs.close();
				TransactionScope.end(transaction);	
			}//end of finally

	}

	private static String getCurrDateInRequiredFormat()
	{
		// Timestamp.toString begins with yyyy-mm-dd; the first ten characters with '-' replaced by
		// '/' give yyyy/mm/dd.
		Timestamp ts = new Timestamp(System.currentTimeMillis());
		return ts.toString().substring(0,10).replace('-','/');
	}

	public static String[] getResponsibilityKeyAndAppShortName(int respID)
		throws Exception
	{
		PreparedStatement stmt = null;
		ResultSet rs = null;
		OracleConnection conn = null;
		String[] valuesToReturn = null;
		try{ 

			conn 
				= (OracleConnection) TransactionScope.getConnection();
			if (conn == null)
				throw new Exception("Cannot get Connection");
			// Joins responsibility to application to return [responsibility key, application short
			// name].
			String query=
				"select b.RESPONSIBILITY_KEY, a.application_short_name "
				+" from fnd_application a, fnd_responsibility b "
				+" where b.RESPONSIBILITY_ID = ? "
				+"and b.application_id=a.application_id";
			stmt =conn.prepareStatement(query);
			stmt.setInt(1,respID);
			rs=stmt.executeQuery();
			// If several rows match, the last one is returned.
			while(rs.next())
			{
				valuesToReturn = new String[2];
				valuesToReturn[0] = rs.getString(1);
				valuesToReturn[1] = rs.getString(2);
			}
			// No row leaves the array null, and the method throws instead of returning null.
			if(valuesToReturn == null || valuesToReturn.length < 2)
				throw new Exception("Invalid responsibility id received by the API");
			else
				return valuesToReturn;
		}
		catch(Exception e)
			{
				throw e;
			}
		finally
			{
				try { if(stmt != null) { stmt.close();}}
				catch(Exception e){}
				
				try { if(rs != null) { rs.close();}}
				catch(Exception e){}
				TransactionScope.releaseConnection(conn);
			}
	}
	
	public static String[] getRespNames(String appShortName, int[] respIDs)
		throws Exception {
		// A null or blank short name is rejected; an empty or null id list returns an empty array
		// without any lookup.
		if((appShortName == null) || (appShortName.trim().length() == 0))
			{
				throw new Exception("Application short name cannot be null");	
			}
		if((respIDs == null) || (respIDs.length == 0))
			{
				return new String[0];
			}
		String[] respNames = new String[respIDs.length];
		PreparedStatement stmt = null;
		ResultSet rs = null;
		OracleConnection conn = null;

		// The application id is resolved first, and cached; an unknown application throws before
		// the connection is taken.
		int applicationID = getApplicationID(appShortName);

		try{ 
			conn 
				= (OracleConnection) TransactionScope.getConnection();
			if (conn == null)
				throw new Exception("Cannot get Connection");
			String query=
				"select responsibility_name "
				+"from fnd_responsibility_vl "
				+"where responsibility_id = ? "
				+"and application_id = ? ";
			// One prepared statement is reused for every id, with the same application id bound
			// each time.
			stmt =conn.prepareStatement(query);
			for(int i = 0; i < respIDs.length; i++)
				{
					stmt.setInt(1,respIDs[i]);
					stmt.setInt(2,applicationID);
					rs=stmt.executeQuery();
					// The name is stored at the id's position, so the output array lines up with
					// respIDs.
					while(rs.next())
						{
							respNames[i] = rs.getString(1);
						}
					// The first id not found for this application throws; names already found are
					// discarded.
					if(respNames[i] == null)
						{
							throw new Exception("Invalid Responsibility ID :"+respIDs[i]
												+"for Application short name : "
												+ appShortName+" received.");
						}
				}
			return respNames;
		}
		catch(Exception e)
			{
				throw e;
			}
		finally
			{
				try { if(stmt != null) { stmt.close();}}
				catch(Exception e){}
			
				try { if(rs != null) { rs.close();}}
				catch(Exception e){}
				TransactionScope.releaseConnection(conn);
			}
		
	}

	/**
	 * id must be 0 to 3; id 0 returns the placeholder "DUMMY", and others throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String sensIdToName(int id) {
		return SENS[id][0];
	}
	/**
	 * Same index rule as sensIdToName, returning the description column.
	 */
	public static String sensIdToDesc(int id) {
		return SENS[id][1];
	}
	/**
	 * Replaces the first "this application" with appName; with "XYZ", HDESC reads "...Role for XYZ
	 * can execute...". Descriptions without the phrase come back unchanged.
	 */
	public static String sensIdToDesc(int id, String appName) {
		String desc = sensIdToDesc(id);
		if (desc.indexOf("this application")>=0)
		{
			int i = desc.indexOf("this application");
			int j = i+"this application".length();
			return desc.substring(0,i) + appName + desc.substring(j);
		}
		else
		{
			return desc;
		}
	}
	/**
	 * Case-insensitive match of Low, Medium or High; anything else gives -1, and null throws
	 * NullPointerException.
	 */
	public static int sensNameToId(String s) {
		String t = s.toUpperCase();
		if ("LOW".equals(t)) return LOW;
		if ("MEDIUM".equals(t)) return MEDIUM;
		if ("HIGH".equals(t)) return HIGH;
		return -1;
	}

	/**
	 * Returns the shared array, not a copy, so callers that change it change what every caller
	 * sees.
	 */
	public static String[][] getAccessLevels() {return LEVELS;}

	/**
	 * These convert a role code to an id first; an unknown code gives id 3, which is past the end
	 * of LEVELS and FULLDESC.
	 */
	public static String accessCodeToName(String s) {return accessIdToName(accessCodeToId(s));}
	public static String accessCodeToDesc(String s) {return accessIdToDesc(accessCodeToId(s));}
	public static String accessCodeToFullDesc(String s) {return accessIdToFullDesc(accessCodeToId(s));}
	/**
	 * id 0 to 2 index LEVELS rows; other ids throw ArrayIndexOutOfBoundsException.
	 */
	public static String accessIdToName(int id) {
		return LEVELS[id][0];
	}
	public static String accessIdToDesc(int id) {
		return LEVELS[id][2];
	}
	public static String accessIdToFullDesc(int id) {
		return FULLDESC[id];
	}

	/**
	 * Maps role codes to LEVELS row ids; any other string, including null, gives 3.
	 */
	public static int accessCodeToId(String s) {
		if (ACCESS_LEVEL_4.equals(s)) return 0;
		if (ACCESS_LEVEL_3.equals(s)) return 1;
		if (ACCESS_LEVEL_2.equals(s)) return 2;
		return 3;
	}

	public static void main(String[] args) throws Exception
	{
	}//end of method main
	
	public static int getAdminPrivilegeLevel()
			throws Exception
	{
		// Works only on a RunTestThread, that is, from inside a running diagnostic test; other
		// threads get an exception.
		Thread tt = Thread.currentThread();
		if(!( tt instanceof RunTestThread))
			throw new Exception("API can only be called within runtest API of java diagnostic tests");
		RunTestThread rt = (RunTestThread)tt;
		DiagSentinel _sentry = rt.getDiagSentinel();
		// Global configuration is checked before local, so a sentinel allowing both reports
		// DIAGNOSTIC_SUPERUSER.
		if(_sentry.isConfigGlobal())
		{
			return QAManager.DIAGNOSTIC_SUPERUSER;
		}
		else if (_sentry.isConfigLocal())
		{
			return QAManager.APP_SUPERUSER;
		}
		else{
				return QAManager.NO_ADMIN_PRIVILEGE;
			}
		
	}

	public static boolean isAdminForApplication(String appShortCode)
		throws Exception
	{
		// Same thread requirement; the answer comes from the sentinel's configuration check for
		// the given application.
		Thread tt = Thread.currentThread();
		if(!( tt instanceof RunTestThread))
			throw new Exception("API can only be called within runtest API of java diagnostic tests");
		RunTestThread rt = (RunTestThread)tt;
		DiagSentinel _sentry = rt.getDiagSentinel();
		return _sentry.isConfigAllowed(appShortCode);
	}

	/**
	 * @param userName
	 * @return int UserID of the Username if non -1; else throws exception
	 */
	public static int getUserId(String userName)
		throws Exception
	{
		// Null is rejected; the name is uppercased for the query, so lookups ignore case.
		if(userName == null)
		{
			throw new Exception("User name cannot be null");
		}
		
		PreparedStatement stmt = null;
		ResultSet rs = null;
		OracleConnection conn = null;
		// -1 marks "no row"; if several rows match, the last id read wins.
		int user_id =-1;
		try
			{ 
				conn 
					= (OracleConnection) TransactionScope.getConnection();
				if (conn == null)
					throw new Exception("Cannot get Connection");
				String query=
					"select user_id from fnd_user "
					+"where user_name = ?";
				stmt =conn.prepareStatement(query);
				stmt.setString(1,userName.toUpperCase());
				rs=stmt.executeQuery();
				while(rs.next())
				{
					user_id= rs.getInt(1);
				}
				
				// An unknown user throws instead of returning -1.
				if(user_id == -1)
				{
					throw new Exception ("User ID == -1: INVALID USER");
				}
				return user_id;
			}
		catch(Exception e)
			{
				throw e;
			}
		finally
			{
				try { if(stmt != null) { stmt.close();}}
				catch(Exception e){}
				
				try { if(rs != null) { rs.close();}}
				catch(Exception e){}
				TransactionScope.releaseConnection(conn);
			}
	}

	public static void initDiagUserContext() 
		throws Exception
	{
		// Must run on a RunTestThread, whose MainDiagUser holds the ids captured by
		// getMainDiagUserInfo when runClass created the thread.
		Thread tt = Thread.currentThread();
		if(!( tt instanceof RunTestThread))
			throw new Exception("API can only be called within runtest API of java diagnostic tests");
		RunTestThread rt = (RunTestThread)tt;
		MainDiagUser userInfo = rt.getMainDiagUser();
		UserInfo ui = new UserInfo();
		ui.setUserId(String.valueOf(userInfo.userID));
		ui.setAppId(String.valueOf(userInfo.appID));
		ui.setRespId(String.valueOf(userInfo.respID));
		// Passes the ids of the user who started the run to the session provider. A user whose ids
		// could not be read was captured as -1, -1, -1.
		SessionProvider.initDiagUserContext(ui, new SessionInfo());
	}

	private static MainDiagUser getMainDiagUserInfo()
	{
		try
		{	
			// A null argument asks the provider for the current user.
			UserInfo curUser = UserInfoProvider.getUserInfo(null);
			int usrId = Integer.parseInt(curUser.getUserId());
			int currRespID = Integer.parseInt(curUser.getRespId());
			int currAppID = Integer.parseInt(curUser.getAppId());
			return new MainDiagUser(usrId, currRespID, currAppID);
		}
		catch(Exception e)
		{
		   // Any failure, including non-numeric ids, yields -1 for all three ids rather than an
		   // exception.
		   return new MainDiagUser(-1, -1, -1);
		}
		
	}
	/**
	 * Appends the class's report to the one on result with no separator; a null on either side
	 * counts as empty.
	 */
	private static void appendReport( ResultInfo result, QATestInterface test )
	{
		String sofar = result.getReport()==null?"":result.getReport();
		StringBuffer sb = new StringBuffer(sofar);
		String cur = test.getReport()==null?"":test.getReport();
		
		result.setReport(sb.append(cur).toString());
	}
	
	public static boolean isSecurityEnabled()
	{
		// Like the other thread-bound APIs, this cast throws ClassCastException outside a
		// RunTestThread.
		RunTestThread rt = (RunTestThread)Thread.currentThread();
		DiagSentinel _sentry = rt.getDiagSentinel();
		return _sentry.isSecurityEnabled();
	}

	public static String throwableToStr( Throwable t )
	{
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		// Captures the full stack trace text, including causes as printStackTrace prints them.
		t.printStackTrace(pw);
		String s = sw.toString();
		pw.close();
		return s;
	}

	/**
	 * In-place ascending insertion sort; equal values keep their order. Example: [3, 1, 2] becomes
	 * [1, 3, 2] after i=1 and [1, 2, 3] after i=2.
	 */
	public static void sort(int[] numbers)
	{
		int i, j, value;
		for (i=1; i<numbers.length; i++)
		{
			value = numbers[i];
			j = i;
			// Shifts larger elements one place right until value's slot is found; an empty or
			// one-element array is left as it is.
			while (j>0 && numbers[j-1]>value)
			{
				numbers[j] = numbers[j-1];
				j--;
			}
			numbers[j] = value;
		}
	}
	
}//end of class QAManager
