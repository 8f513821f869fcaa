package oracle.apps.jtf.regress.qatool;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.jtf.regress.qatool.util.HtmlWriter;
import oracle.apps.jtf.regress.qatool.util.TransactionScope;
import oracle.jdbc.driver.OracleConnection;
import oracle.sql.ARRAY;

/**
 * A collection of static methods used for changing registry information of the QA Tool and persisting
 * that change (if allowed).  On its own, this class provides an API for administration access to the Registry.
 *
 */

public class QAadmin {
	public static final String RCS_ID = "$Header: QAadmin.java 115.24 2003/12/24 20:44:25 qauser ship $";
	
	private static String errHead = "<li><span class=\"errorMessage\">";
	private static String errEnd  = "</span>";

	//static object for synchronization lock
	static private Object lock = new Object();

	//
	// APPLICATION ADMINISTRATION
	//

	/*
	 * Creates a new application in the registry of the given name with no groups and given prereqs.
	 */
	static public AdminResult addApp(String appID, Vector prereqs) {
		try {
			// load up apps
			Apps apps = QAManager.getRegApps();

			// persist the new application
			apps.persistNewApp(appID, prereqs);

			// set up the new app object and give it its prereqs
			App newApp = QAManager.getApp(appID);
			// The prereq apps are resolved only after persistNewApp, so a failure to persist
			// leaves the in-memory registry unchanged.
			for (int i = 0; i < prereqs.size(); i++) {
				// get the Application object of the prereq
				String prereqName = (String) prereqs.elementAt(i);
				App prereqApp = QAManager.getApp(prereqName);

				// add the prereq to the new app
				newApp.addPrereq(prereqApp);
			}

			// add the app to the regsitry
			apps.addApp(newApp);

			//Now do a refresh...
			QAManager.updateRegApps();
                        
		} catch(Exception e) {
			System.err.println("Exception caught in QAadmin.addApp");
			e.printStackTrace(System.err);
			return new AdminResult(false, errHead + "Application could not be added");
		}

		return new AdminResult(true, "App added successfully");
	}

	/**
	 *  This function adds or removes prereqs to an application
	 * @param appID the application that is being targetted to have the prereqs added/removed
	 * @param remove a Vector of Strings designating the app names that are no longer prereqs 
	 * @param add a Vector of Strings demarcating the app names that need to be added to the list of prereqs
	 * @exception Exception
	*/
	static public AdminResult updateAppPrereqs(String appID, Vector remove, Vector add) throws Exception {
		try {
			//instantiate the app associated with appID
			App app = QAManager.getApp(appID);
			// The persisted update happens first. The in-memory prereq list is changed only after
			// the database accepts it. Every exception is reported as a self-prereq error,
			// whatever the cause.
			app.persistPrereqUpdate(remove, add);
			app.getPrereqs();

			//remove the prereq list of prereqs that need to be removed
			for (int i = 0; i < remove.size(); i++) {
				String prereqName = (String) remove.elementAt(i);
				app.removePrereq(prereqName);
			}

			//add the in prereqs that need to be added
			for (int i = 0; i < add.size(); i++) {
				String prereqName = (String) add.elementAt(i);
				App prereqApp = QAManager.getApp(prereqName);
				app.addPrereq(prereqApp);
			}
		} catch(Exception e) {
			return new AdminResult(false, errHead + "Invalid Prereq: app cannot prereq itself");
		}

		return new AdminResult(true, "App updated successfully");
	}

	/**
	 * Checks whether the group name can be converted into an Oracle VARCHAR2 array.
	 * 
	 * @return a failed AdminResult with the database message if the conversion fails
	 */
	static public AdminResult checkOracleCharacterEncoding(String groupname) {
		String message = null;

		// A null or empty name fails before any connection is taken.
		if (groupname == null || groupname.length() == 0) {
			return new AdminResult(false, "Invalid Groupname");
		}

		String[] val = new String[1];
		val[0] = groupname;


		//get a connection from the pool
		OracleConnection _connection = null;

		// initiate an isolation scope for this transaction
		String transaction = "TRANSACTION: QAadmin.checkOracleCharacterEncoding: " + new Date();

		try {
			//get the jdbc connection and the isolation scope
			TransactionScope.begin(transaction);
			_connection = (OracleConnection) TransactionScope.getConnection();

			//load the datatype descriptor for a  ARRAY OF VARCHAR2(4000)
			oracle.sql.ArrayDescriptor descriptor = QARegistryManagerDB.getArrayDescriptor("JTF_VARCHAR2_TABLE_4000", _connection);

			//convert the Java array into an Oracle specific ARRAY 
			ARRAY rtArray = new ARRAY(descriptor, _connection, val);
		} catch(Exception e) {
			//sets the return message
			message = e.getMessage();
		} finally {

			//required method-- closes or releases all connections executed in the transcope
			try {
				// end must run on every path to release the connection taken in begin. Errors
				// while ending are ignored, so they cannot replace the conversion message.
				TransactionScope.end(transaction);
			} catch(Exception e){}

		}

		//if any exception was caught, return a failed AdminResult 
		if (message != null) {
			// The database exception message is put straight into the HTML error line.
			return new AdminResult(false, errHead + message + " (A-z, a-z, 0-9: preferred characters)");
		}

		return new AdminResult(true, "");
	}

	/**
	 * Creates a new group with the given name, app, and prereqs and sensitivity
	 * in the registry.
	 * 
	 */
	static public AdminResult addGroup(String groupName, String app, Vector prereqVect, int sensitivity) {
		try {
			//Check invalid character...
			AdminResult ar = checkOracleCharacterEncoding(groupName);
			if (!ar.success) {
				return ar;
			}

			// load the app's group info 
			Groups regInfo = QAManager.getGroups(app);

			// Below call inserts the group info in DB so the next call to isUniqueGroupName can find it
			regInfo.persistNewGroup(app, groupName, prereqVect, sensitivity);

			// add this new group to the registry
			Group group = new Group();
			group.setName(groupName);
			group.setSensitivity(sensitivity);

			// add the prereqs to it verifying they aren't bogus
			for (int i = 0; i < prereqVect.size(); i++) {
				String currPrereq = (String) prereqVect.elementAt(i);
				// A prereq is kept only if it is non-blank and not a unique group name, meaning it
				// already names an existing group. Unknown or blank names are skipped silently,
				// not reported.
				if (currPrereq != null && currPrereq.trim().length() > 0 && !regInfo.isUniqueGroupName(currPrereq)) {
					group.addDependency(currPrereq);
				}
			}

			regInfo.addGroup(group);
		} catch(Exception e) {
			return new AdminResult(false, errHead + "Group could not be added: name already exists");
		}

		return new AdminResult(true, "Group is added successfully.");
	}

	/**
	 * Removes all the groups listed in removeVect from the given app.
	 *
	 */
	static public AdminResult removeGroup(String appID, Vector removeVect) {
		try {
			// load group data
			Groups groups = QAManager.getGroups(appID);

			// remove the groups from the DB and registry
			groups.deleteGroupsFromDB(removeVect);
			// All groups are deleted from the database in one call before any is removed from
			// memory.
			int nRmv = removeVect.size();
			for (int i = 0; i < nRmv; i++) {
				String oldGroupName = (String) removeVect.elementAt(i);
				groups.deleteGroup(oldGroupName);
			}
		} catch(Exception sqle) {
			return new AdminResult(false,
						errHead + "SQLException: " + sqle.getMessage());
		}

		return new AdminResult(true, "All groups removed successfully.");
	}

	/**
	 * Updates the sequence number of the groups in db.
	 *
	 */
	static public AdminResult updateGroupSequence(String app, String groupSeqArray) {
		// load the Groups object for the appropriate application
		try {
			Groups groups = QAManager.getGroups(app);

			// persist then update the changes
			groups.persistGroupSequence(groupSeqArray);
			// The sequence string is persisted first and then applied in memory, so a failed write
			// leaves memory untouched.
			groups.setGroupSeq(groupSeqArray);
		} catch(Exception e) {
			return new AdminResult(false, errHead + "Exception: " + e.getMessage());
		}

		return new AdminResult(true, "Group sequence updated successfully");
	}

	/**
	 * Adds and removes corresponding prereqs to the group in the given app.
	 *
	 */
	static public AdminResult updateGroupPrereq(String appID, String targetGroup, Vector addVect, Vector removeVect) {
		try {
			// load the Groups object for the appropriate application
			Groups groups = QAManager.getGroups(appID);

			// load the group data
			Group group = groups.getGroup(targetGroup);

			// persist then update the changes
			group.persistPrereqsOnly(appID, removeVect, addVect);
			// remove the prereqs from the group
			for (int i = 0; i < removeVect.size(); i++) {
				// get the prereq group
				String prereq = (String) removeVect.elementAt(i);
				group.removeDependency(prereq);
			}
	
			// add the new prereqs to the group
			for (int i = 0; i < addVect.size(); i++) {
				// get the group
				String dstGroup = (String) addVect.elementAt(i);
				group.addDependency(dstGroup);
			}
		} catch(Exception sqle) {
			return new AdminResult(false, errHead + "Invalid Prereq: group can't prereq itself");
		}

		return new AdminResult(true, "Group prereqs updated successfully.");
	}

	/**
	 * Renames the targetGroup to the newName specified.
	 *
	 */
	static public AdminResult renameGroup(String appID, String targetGroup, String newName) {
		try {
			// load the Groups object for the appropriate application
			Groups groups = QAManager.getGroups(appID);

			// rename the targetGroup the newName
			Group group = groups.getGroup(targetGroup);
			// The database rename runs before the in-memory rename. Every failure is reported as a
			// name that already exists.
			groups.persistGroupNameChange(targetGroup, newName);
			groups.nameGroup(targetGroup, newName);
		} catch(Exception e) {
			return new AdminResult(false, errHead + "Invalid Group Name: already exists");
		}

		return new AdminResult(true, "Group is renamed successfully.");
	}

	/**
	 * Updates the group sensitivity.
	 *
	 */
	static public AdminResult updateGroupSensitivity(String appID, String currGroup, int sensitivity) {
		try {
			// load the Groups object for the appropriate application
			Groups groups = QAManager.getGroups(appID);

			// persist then update the sensitivity of the chosen group
			Group group = groups.getGroup(currGroup);
			// The same persist-then-set order is used for sensitivity as for the other group
			// updates.
			group.persistNewSensitivity(appID, sensitivity);
			group.setSensitivity(sensitivity);
		} catch(Exception e) {
			return new AdminResult(false, errHead + "Unable to update group sensitivity");
		}

		return new AdminResult(true, "Group sensitivity updated successfully.");
	}

	/**
	 * Adds or updates a test step
	 *
	 */
	static public AdminResult addOrUpdateTestStep(String qAppID, String testName, String groupName, HttpServletRequest request) {
		boolean success;

		try {
			// add or update the step with the request arguments
			success = RegistryManager.addOrUpdateTestStep(qAppID, testName, groupName, request);
			// A false return from RegistryManager and a thrown exception both produce a failed
			// result, but only the exception carries its own message.
			if (!success) {
				return new AdminResult(success, "Unable to add/update test step");
			} else {
				return new AdminResult(success, "");
			}
		} catch(Exception e) {
			return new AdminResult(false, e.getMessage());
		}
	}

	//
	// TEST STEP ADMINISTRATION
	//

	/*
	 * this method gets the test steps and returns them in a Vector
	 * 
	 */

	static public Vector getTestSteps(String qAppID, String groupName, String testName) throws Exception {
		return RegistryManager.getTestSteps(qAppID, groupName, testName);
	}

	/*
	 * This method updates the step sequence of the test
	 */
	static public AdminResult updateStepSequences(String qAppID, String groupName, String testName, String stepSeqArray) throws Exception {
		try {
			RegistryManager.updateStepSequences(qAppID, groupName, testName, stepSeqArray);
		} catch(Throwable t) {
			return new AdminResult(false, t.getMessage());
		}
		return new AdminResult(true, "");
	}

	/*
	 * return the number of test steps
	 */
	private static int getNumberTestSteps(String qAppID, String groupName, String testName) throws Exception {
		return RegistryManager.getNumberTestSteps(qAppID, groupName, testName);
	}

	/**
	 * Loads the information of the given test step.
	 */

	static public String[] loadStepInformation(String qAppID, String group, String test, String stepNumber) throws Exception {
		return RegistryManager.loadStepInformation(qAppID, group, test, stepNumber);
	}

	static public AdminResult removeTestSteps(String qAppID, String group, String test, Vector stepNumbers) throws Exception {
		try {
			RegistryManager.removeTestSteps(qAppID, group, test, stepNumbers);
		} catch(Exception e) {
			return new AdminResult(false, e.getMessage());
		}
		return new AdminResult(true, "");
	}

	//
	// TEST ADMINISTRATION
	//

	/*
	 * Merges the given input values with the stored inputs of the declarative test step;
	 * stored inputs that cannot be loaded are ignored.
	 */
	static public Hashtable loadDeclarativeDiagnosticTestInputs(String appShortName, String groupName, String declarativeTestdsName, String stepNumber, String fullyQualifiedTestName, Hashtable inputValues) {
		Hashtable dbInputs = new Hashtable();

		try {
			// The loaded table is cloned so that merging inputValues into it does not change the
			// table returned by RegistryManager. If loading fails, an empty table is used and only
			// inputValues are merged.
			dbInputs = (Hashtable) RegistryManager.loadDeclarativeDiagnosticTestInputs(appShortName, groupName, declarativeTestdsName, stepNumber, fullyQualifiedTestName).clone();
		} catch(Exception e) {

		}

		return QAManager.addValues(inputValues, dbInputs);
	}

	/**
	 * Add a  new test to the specified group with the given classname, position in the group sequence,
	 * 
	 */
	static public AdminResult addTest( String appID, String testClassName, String groupName, int testType, int testSpecType, int groupPos) {
		try {
			if(testClassName == null || testClassName.trim().length() <= 0)
				return new AdminResult(false, errHead + "The test name cannot be null");
			else
				// spaces in front and back of the name are trimmed
				testClassName = testClassName.trim();
							
			// For PL/SQL tests, names are upper-cased before validation and before the duplicate
			// check. Differently cased inputs therefore map to the same test.
			if(testSpecType == TestInfo.PLSQL_TEST)
				// old style PL/SQL package names are used in upper case
				testClassName = testClassName.toUpperCase();			

			boolean bValidName = false;
			
			// For declarative tests, the name is checked against the app and group. Every other
			// type is validated by class name.
			if(testSpecType == TestInfo.DECLARATIVE_TEST 
			|| testSpecType == TestInfo.DECLARATIVE_TEST_SECURED 
            ) {
				//  just a check if the testclassname is valid -- we don't really 
				// validate anything but that.
				bValidName = QADeclarativeAdapter.validateNewTestName(appID,groupName, testClassName);
			} else 	{
				// JAVA or old style PL/SQL are validated using the classname
				bValidName = TestInfo.validateTestName(testClassName, testSpecType);
			}

			if(!bValidName) {
				if (testSpecType == TestInfo.PLSQL_TEST)
					return new AdminResult(false, errHead + "The PL/SQL package name is invalid or has missing required API calls.");
				else if (testSpecType == TestInfo.DECLARATIVE_TEST)
					return new AdminResult(false, errHead + "The declarative testname can not have any HTML special charcters in it, should be under 100 characters and unique within the group");
				else
					return new AdminResult(false, errHead + "The test name is invalid or does not exist");	
			}

			// check if it alread exists
			Groups regInfo = QAManager.getGroups(appID);
			Group group = regInfo.getGroup(groupName);

			// The duplicate check compares exact class names after trimming and any upper-casing.
			// Entries with a null class name are skipped.
			for(int i = 0; i < group.getTestNum(); i++) {
				TestInfo currTInfo = group.getTestInfo(i);
				if(currTInfo.getClassName() != null && currTInfo.getClassName().equals(testClassName))
					return new AdminResult(false, errHead + currTInfo.getClassName() + " already exists in the group." + errEnd);
			}

			// persist the test addition and add to current data structure
			group.persistNewTest(appID, testClassName, testType, testSpecType, groupPos);
			// The test is written to the database before the in-memory entry is built. The two
			// steps are not in one transaction, so a failure after persistNewTest leaves the
			// database ahead of memory.
			TestInfo info = new TestInfo();

			// test does not exist so add to DB and in memory -- note, not really 
			// persisting in one transaction here
			info.setClassName(testClassName);
			info.setTestType(testType);
			info.setTestSpecType(testSpecType);
			// Only declarative tests record their owning app and group.
			if(testSpecType == TestInfo.DECLARATIVE_TEST
			|| testSpecType == TestInfo.DECLARATIVE_TEST_SECURED) {
				info.setDeclarativeTestApp(appID);
				info.setDeclarativeTestGroup(groupName);				
			}
			// groupPos is one-based, which is why it is passed unchanged to persistNewTest. It is
			// shifted to zero-based for the in-memory list, so groupPos 1 inserts at index 0.
			group.insertTestInfo(groupPos - 1, info);

		} catch(Exception e) {
			return new AdminResult(false, errHead + "Exception: " + e.getMessage());
		}

		// The success message also begins with the error prefix.
		return new AdminResult(true, errHead + "Test is added successfully.");
	}

	/**
	 * Removes the list of classes from the group.
	 *
	 */
	static public AdminResult removeTest( String appID, String groupName, Vector rmvClasses) {
		try {
			// load the current information
			Groups regInfo = QAManager.getGroups(appID);

			//get the correct group to modify
			Group group = regInfo.getGroup(groupName);

			// remove the classes from the DB and memory structure
			group.removeTestsFromDB(appID, rmvClasses);
			// The database removal comes first, so an exception leaves the in-memory tests
			// unchanged.
			group.removeTests(rmvClasses);
		} catch(Exception e) {
			return new AdminResult(false, errHead + "Exception: " + e.getMessage());
		}

		return new AdminResult(true,"Test is removed successfully.");
	}

	/**
	 * Function updates the sequences of the tests in group in the db and
	 * memory.
	 *
	 */
	static public AdminResult updateTestSequence(String appID, String groupName, String testSeq) {
		try {
			Groups groups = QAManager.getGroups(appID);
			Group group = groups.getGroup(groupName);

			// persist then update the changes
			group.persistTestSequence(appID, testSeq);
			group.setTestSeq(testSeq);
		} catch(Exception e) {
			return new AdminResult(false, errHead + "Exception: " + e.getMessage());
		}

		return new AdminResult(true,"Test sequence has been updated successfully");
	}

	/**
	 * Deletes the given input rows in the argValueList indicated by the Vector rows.
	 *
	 */
	static public AdminResult removeArgSets(String appID, String groupName, String testName, Vector rows) {
		try {
			// rows must hold Integer values. Any other element makes the cast throw, and the
			// method returns a failure result.
			int[] rmvrows = new int[rows.size()];

			// iterate over the values and convert them to ints
			for (int i = 0; i < rows.size(); i++) {

				// get the integer values and place them in the array
				rmvrows[i] = ((Integer)rows.elementAt(i)).intValue();
			}

			// sort the integer array
			insertionSort(rmvrows);

			// grab the current test info object to modify
			TestInfo testInfo = QAManager.getGroups(appID).getGroup(groupName).getTestInfo(testName);

			// persist the removal -- ORDER MATTERS!!!  FIRST REMOVE FROM DB THEN REMOVE FROM CLASS VARS!!!
			testInfo.deleteArgValueRowsFromDB(appID, groupName, rmvrows);

			// remove the args from the internal structure -- remove from back of vector forward...
			for (int i = rmvrows.length - 1; i >= 0; i--) {
				// Indices are removed from highest to lowest because each removal shifts every
				// later row down by one. Removing low-to-high would remove the wrong rows after
				// the first one. This depends on rmvrows having been sorted ascending above.
				testInfo.removeArgSet(rmvrows[i], groupName, appID);
			}
		} catch(Exception e) {
			return new AdminResult(false, errHead + "Exception: " + e.getMessage());
		}

		return new AdminResult(true, "Arg rows deleted successfully");
	}

	/**
	 * Sorts an array of ints using the insertion sort algo.
	 *
	 */
	static private void insertionSort(int[] a) {
		// This is a stable ascending in-place sort. An empty or one-element array is left
		// unchanged. For example, {3,1,2} becomes {1,2,3}.
		for (int i = 1; i < a.length; i++) {
			int j 	 = i;
			int key = a[i];

			while ((j > 0) && (a[j-1] > key)) {
				a[j] = a[j-1];
				j--;
			}

			a[j] = key;
		}
	}

	/**
	 * Adds a new input row to the argValue object of the indicated test object.  Persists data to DB.
	 *
	 */
	static public AdminResult addArgSet(String appID, String groupName, String test, Hashtable arg) {
		try {
			// load the correct test object to modify
			TestInfo testInfo = QAManager.getGroups(appID).getGroup(groupName).getTestInfo(test);

			// add the arg to the database
			testInfo.persistNewArgValueRow(appID, groupName, arg);
		
			// add the arg to the class var
			testInfo.addArgSet(arg);
		} catch(Exception sqle) {
			return new AdminResult(false, errHead + "SQLException: " + sqle.getMessage());
		}

		return new AdminResult(true, "Adding new input row succeeded");
	}

	/**
	 * Modifies the specified row with the input data in arg for the indicated test.  Data is persisted
	 * to the DB.
	 *
	 */
	static public AdminResult updateArgSet(String appID, String groupName, String test, Hashtable arg, int row) {
		try {
			// load the correct test object to modify
			TestInfo testInfo = QAManager.getGroups(appID).getGroup(groupName).getTestInfo(test);

			// update the arg in the database
			testInfo.persistArgValueRow(appID, groupName, arg, row + 1);
		
			// update the arg in the class var
			testInfo.modifyArgSet(arg, row);
		} catch(Exception sqle) {
			return new AdminResult(false, errHead + "SQLException: " + sqle.getMessage());
		}

		return new AdminResult(true, "Updating input row succeeded");
	}

	/**
	 * Collects the input values of every row that is not marked for removal into a Vector of
	 * Hashtables keyed by the input name. A value given as confidential is replaced by the
	 * stored default value of the corresponding row.
	 */
	static public Vector gatherHash(String appID, HttpServletRequest request, String[] inputs, Vector rmvVect, String chosen, TestInfo currInfo, int rows) {
		// return vector of hashtable objects
		Vector vect = new Vector();

		// index of the current row among the rows that are kept
		int newIndex = 0;
		// Each row is checked against every entry in rmvVect, so the work is rows times rmvVect
		// size. Entries in rmvVect must be Integer, or the cast throws.
		for (int i = 0; i < rows; i++) {
			// create the return object
			Hashtable result = new Hashtable();
			boolean removed = false;

			// if the row is supposed to be removed, then ignore it
			for (int k = 0; k < rmvVect.size(); k++) {
				//retrieve the row to be removed
				int rmvCurr = ((Integer)rmvVect.elementAt(k)).intValue();

				// if the row is supposed to be removed, then break and set the flag
				if (rmvCurr == i) {
					removed = true;
					break;
				}
			}

			// add each input value to the hashTable accordingly
			for (int j = 0; j < inputs.length && !removed; j++) {

				// retrieve the current value
				String currElement = "JTFQA_" + inputs[j] + "_" + i;
				String currValue = request.getParameter(currElement);

				// if currvalue is null, then set it to empty -- so that it is not set to "null"
				if (currValue == null) currValue = new String();

				// if the value is confidential, use the stored default value
				if (currValue.trim().equals("_QA_CONFIDENTIAL")) {

					// get the current default values
					Vector dValues = currInfo.getDefaultValues();

					// get the current hashtable
					Object currValueObj = ((Hashtable)dValues.elementAt(newIndex)).get(inputs[j]);

					// if the current value is not null then set currValue
					if (currValueObj != null) {
						currValue = currValueObj.toString();
					}
				}

				// save it in the hashtable
				result.put(inputs[j], currValue);
			}

			// add it to the result vector
			if (!removed) {
				vect.addElement(result);
				// newIndex is advanced only for kept rows. This keeps it in step with the
				// positions of the kept rows.
				newIndex++;
			}
		}

		return vect;
	}

	/*
	 * This method retrives the declarative output column data of the given test step.
	 * 
	 */

	static public String[][] getDeclColumnDataFromDB (String appid, String group, String test,String teststepid) {
		String[][] data= null;
		// Null or blank arguments return null without querying the database.
		if (appid == null || group == null ||test == null ||teststepid == null){
		    return data;
		}
		if ( (appid.trim().length() == 0) ||(group.trim().length()==0) || (test.trim().length() == 0) || (teststepid.trim().length()==0)) 
		{
		    return data;
		}
		return RegistryManager.getDeclColumnDataFromDB ( appid,  group,test,teststepid) ;
	}
	static public boolean hasQuotes(String in) {
		if(in == null) return false;
		// This looks for both a single quote and a double quote.
		boolean result = (in.indexOf("'") >= 0 || in.indexOf("\"") >= 0);
		return result;
	}

    static public boolean hasHtmlSplChars(String in) {
        if(in == null) in ="";
        // A string differs from its preformatted form only if it contains characters that
        // preformat rewrites. A pipe counts as special even if preformat leaves it unchanged. A
        // null is treated as empty and returns false.
        String tmp = HtmlWriter.preformat(in.trim());
        boolean result = !((tmp).equals(in.trim()));
        boolean hasPipe = (in.indexOf("|") != -1);
        if(hasPipe) return true;
        else return result;
    }
	static public AdminResult isQuoteFree(String in) {
		// The message is set even on success. Callers must check success before showing it.
		return new AdminResult(!hasQuotes(in), "Single quotes or double quotes are not allowed");
	}
	static public void main(String [] args)  throws Exception {
		QAadmin.getDeclColumnDataFromDB("JTF","DECLARATIVE_TESTS","qauser","qauser -- column");
	}
}
