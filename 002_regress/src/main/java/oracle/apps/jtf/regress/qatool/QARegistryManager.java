package oracle.apps.jtf.regress.qatool;

import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.jtf.regress.qatool.provider.AppProviderFactory;
import oracle.apps.jtf.regress.qatool.provider.AppProviderInterface;

/**
 *
 * This class should be used to load the following data:
 * info about all the applications
 * info about all the groups and tests used in each application
 *
 **/
public class QARegistryManager implements RegistryManagerInterface{

    public static final String RCS_ID=
      "$Header: QARegistryManager.java 115.6 2003/11/03 20:56:39 skhemani ship $";

    /**
     * The application id that gets special handling in getGroups and that serves as the fallback
     * app in getRegApps.
     */
    private static final String SYSTEM = "SYSTEM_TESTS";
    /**
     * An app id starting with this prefix is routed to the file-based manager. Passing the prefix
     * itself as the id also selects the file manager.
     */
    private static final String PROPERTIES = "custom_app_";
    /**
     * Passed where the call must always go to the database manager. It does not start with the
     * file prefix, so it selects db.
     */
    private static final String DATABASE = "DB";
    // All the applications
    private static Vector allApps =null;
    // The boolean which stores whether the system apps have been migrated to the db
    private static boolean isSystemMigrated = false;
    /**
     * Both delegates are static and created once when the class loads, so every QARegistryManager
     * instance shares them.
     */
    private static RegistryManagerInterface file = null;
    private static RegistryManagerInterface db = null;
    static {
      file = new QARegistryManagerFile();
      db = new QARegistryManagerDB();
    }

    /**
     * Routed by appID: ids with the file prefix go to the file manager, and all others go to the
     * database manager.
     */
    public boolean commitSaveToFile(String appID, Vector groups) throws Exception {
      return getRegistryManager(appID).commitSaveToFile(appID, groups);
    }


    // Not supported here, always returns null
    public Vector getRegApps(Vector apps) throws Exception, SQLException {
      // The one-argument lookup used by getRegApps() lives on the delegates, not on this class.
      return null;
    }
  
    public boolean addOrUpdateTestStep( String qAppID,
                                        String testClassName,
                                        String groupName,
                                        HttpServletRequest request )
    throws Exception 
    {
      // Test-step operations always go to the database manager, whatever qAppID says.
      return getRegistryManager(DATABASE).addOrUpdateTestStep(qAppID, testClassName, groupName, request);
    }

    public Hashtable loadDeclarativeDiagnosticTestInputs( String appShortName,
                                                          String groupName,
                                                          String testclassname,
                                                          String stepName,
                                                          String fullyQualifiedTestName)
    {
      return getRegistryManager(DATABASE).loadDeclarativeDiagnosticTestInputs(appShortName, groupName, testclassname, stepName, fullyQualifiedTestName);
    }

    public String[][] getDeclColumnDataFromDB(  String appid,
                                                String groupname,
                                                String testclassname,
                                                String teststepname)
    {
      return getRegistryManager( DATABASE ).getDeclColumnDataFromDB(appid, groupname, testclassname, teststepname);
    }

    public String[] loadStepInformation(   String qAppID,
                                           String addToGroupName,
                                           String newTestName,
                                           String newStepName) 
    throws Exception {
      return getRegistryManager( DATABASE ).loadStepInformation(qAppID, addToGroupName, newTestName, newStepName);
    }
  
    public Vector getTestSteps( String qAppID,
                                String currGroup,
                                String chosenTestForSteps)
    throws Exception {
      return getRegistryManager( DATABASE ).getTestSteps(qAppID, currGroup, chosenTestForSteps);
    }
  
    public void updateStepSequences(  String qAppID,
                                      String currGroup,
                                      String chosenTestForSteps,
                                      String stepSequenceArray)
    throws Exception {
      getRegistryManager( DATABASE ).updateStepSequences(qAppID, currGroup, chosenTestForSteps, stepSequenceArray);
    }
  
    public int getNumberTestSteps(  String qAppID,
                                    String currGroup,
                                    String chosenTestForSteps)
    throws Exception {
      return getRegistryManager( DATABASE ).getNumberTestSteps(qAppID, currGroup, chosenTestForSteps);
    }
  
    /**
     *
     * @return apps array vector of all apps
     */
    public Vector getRegApps() {
      // The database list comes first, and apps read from the properties files are appended after
      // it.
      Vector result = null;
      try{
        result = getRegistryManager(DATABASE).getRegApps();
      }
      catch(Exception e) {
        // If the database read fails, the list falls back to a single system-tests entry so
        // callers still get a non-empty Vector.
        result = new Vector();
        App app = new App (SYSTEM , "HTML Platform");
        result.addElement(app);
        e.printStackTrace();
      }

      try{
        // The file manager receives the apps found so far and returns only extra entries to
        // append. A null means it has nothing to add.
        Vector temp = getRegistryManager(PROPERTIES).getRegApps(result);
        if(temp != null){
          // Entries are appended in order, with no check against ids already in the list.
          for (int i =0; i < temp.size(); i++){
            result.addElement(temp.elementAt(i));
          }
          temp =null;
          return result;
        }
      }
      catch(Exception e) {
        e.printStackTrace();
      }
      return result;
    }

      /**
       * This method gets all the groups for the application with application id appID
       * For SYSTEM_TESTS it reads the DB first and falls back to the properties file
       * when no groups are found; other ids go to the manager chosen by appID
       *
       * @param appID applicationID
       * @return returnValue Groups
       * @exception Exception
       * @exception SQLException
       */
      public Groups getGroups(String appID) throws Exception, SQLException{
        Groups result = null;

        // Connect to db and get groups data
        if(SYSTEM.equals(appID)){
          // first try reading from the database for migration
          // if fail or there are no groups in the database for SYSTEM_TESTS,
          // then try reading from properties file
          try{
            // This read always goes to the database manager, even though the id does not carry the
            // file prefix.
            result =  getRegistryManager(DATABASE).getGroups(appID);
          }
          catch(Exception e){
            // A database error is treated like an empty result, so the file fallback below takes
            // over.
            result = new Groups();
          }

          // Assumes the database manager never returns null Groups. A null here would throw
          // NullPointerException instead of falling back.
          if (result.getGroups().size() == 0){
            result =  getRegistryManager(PROPERTIES).getGroups(appID);
            // The migration is attempted at most once per class load. The flag is static and is
            // set even when the migration throws, so it is never retried.
            if(!isSystemMigrated){
              try{
                QADataMigration.updateSystemTestsInDB();
              }
              catch(Throwable t){
                System.err.println("Failed to Migrate SYSTEM_TESTS");
                t.printStackTrace(System.err);
              }
              isSystemMigrated = true;
            }
          }
        }
        // Read from the manager selected by appID
        else {
          // The manager is chosen by the id prefix. A null appID throws NullPointerException in
          // getRegistryManager.
          result = getRegistryManager(appID).getGroups(appID);
        }

        return result;
      }

      /**
       * This returns all access list data from the properties file
       */
      public Vector getAccessList() {
        // The access list always comes from the properties files.
        return getRegistryManager(PROPERTIES).getAccessList();
      }

      public void deleteGroup(String grpName, String appID)
      throws Exception, SQLException{
        getRegistryManager(appID).deleteGroup(grpName, appID);
      }

      /**
       * This method is used when we want to delete mutiple groups
       * from the DB
       *
       * @param groupNames an array with group names to be deleted
       * @param appID application ID
       * @exception Exception
       * @exception SQLException
       */
      public void deleteMultipleGroups(String[] groupNames, String appID)
      throws Exception, SQLException{
        getRegistryManager(appID).deleteMultipleGroups(groupNames, appID);
      }

      /**
       * This method removes the test step from the DB.
       */
      public void deleteTestInfo(String testClassName, String appID, String grpName)
      throws Exception, SQLException{
        getRegistryManager(appID).deleteTestInfo(testClassName, appID, grpName);
      }

      /**
       * This method is used when we want to delete multiple tests
       * from the DB
       *
       * @param testclassnames array with test names to be deleted
       * @param groupName to which the tests belong
       * @param appID application id
       * @exception Exception
       * @exception SQLException
       */
      public void deleteMultipleTests(String[] testclassnames,
                                  String groupName, String appID)
      throws Exception, SQLException{
        getRegistryManager(appID).deleteMultipleTests(testclassnames,groupName,appID);
      }


      // Deletes a single argument set of a test
      public void deleteArgSet(String appID, String grpName,
                           String className, int setPos)
      throws Exception, SQLException{
        getRegistryManager(appID).deleteArgSet(appID, grpName, className, setPos);
      }


      /**
       * This method is used when we want to remove argumentValue Data from the db
       *
       * @param testClassName test which contains the argValues to be removed
       * @param groupName group which contains the argValues to be removed
       * @param appID application ID
       * @exception Exception
       * @exception SQLException
       */
      public void deleteAllArgumentsForTest(String testClassName, String groupName, String appID)
      throws Exception, SQLException{
        getRegistryManager(appID).deleteAllArgumentsForTest(testClassName,groupName,appID);
      }


      /**
       * This method is used for renaming a group.
       *
       * @param appShortName application id
       * @param groupName that needs to be renamed
       * @param newGroupName the new name of the group
       */
      public void renameGroup(String appShortName, String groupName, String newGroupName)
      throws Exception, SQLException {
        getRegistryManager(appShortName).renameGroup(appShortName, groupName, newGroupName);
      }

      /**
       * Not implemented, always returns null
       *
       * @param appID id of the applications for which app information is required
       * @return null
       */
      public App loadAppFromSource(String appID) throws Exception {
        // Does not delegate to either manager.
        App result = null;
        return result;
      }

      /**
       * This method loads all the groups from the source DB, or properties file
       *
       */
      public Groups loadFromSource(String appID) throws Exception, SQLException {
        // The source depends on the id: the properties files for file-prefixed ids, and the
        // database otherwise.
        Groups result = getRegistryManager(appID).loadFromSource(appID);
        return result;
      }

      /**
       * This method inserts a new application into the system
       *
       * @param appID   application id
       * @param prereqID prerequisite applications ID's
       */
      public void insertApp(String appID, String[] prereqID)
      throws Exception, SQLException {
        getRegistryManager(appID).insertApp(appID, prereqID);
      }

      /**
       * This method inserts a Group in the DB. appID and prereqID needed because no
       * group qualifier available
       *
       * @param newGroupName new group name
       * @param appName application name to which the group belongs
       * @param prereqID string array which contains all the pre requisite ID's
       * @param sensitivity sensitivity of group
       * @exception Exception
       * @exception SQLException
       */
      public void insertGroup(String newGroupName, String appName,
                                  String[] prereqID, int sensitivity)
      throws Exception, SQLException {

        getRegistryManager(appName).insertGroup(newGroupName, appName, prereqID, sensitivity);
      }

      /**
       * This method inserts a single test case into the DB
       *
       * @param testClassName fully qualified test name
       * @param testType type of test
       * @param groupName name of group to which the test belongs
       * @param appName application
       * @exception Exception
       * @exception SQLException
       */
      public void insertTestCase(String testClassName,
                                 String groupName, String appName,
                                 String testType)
      throws Exception, SQLException{

        getRegistryManager(appName).insertTestCase(testClassName,groupName, appName, testType);
      }

      /**
       *
       * This method inserts a single test case into the DB with sequence
       *
       * @param testClassName fully qualified test name
       * @param testType type of test
       * @param groupName name of group to which the test belongs
       * @param appName application
       * @param sequenceVal sequence of the test
       * @exception Exception
       * @exception SQLException
       */
      public void insertTestCase(String testClassName,
                                 String groupName, String appName,
                                 String testType, int sequenceVal)
      throws Exception, SQLException{

        getRegistryManager(appName).insertTestCase(testClassName,groupName, appName, testType, sequenceVal);
      }

     /**
      * This method is used if we need to insert a new argValue row for
      * a selected test. It inserts a new row with argumentValues.
      *
      * @param appName application which contains testclassname
      * @param groupName name containg testclassname
      * @param testClassName classNAme for which the argValue row is to be inserted
      * @param argumentNames names array for the new row
      * @param argumentValues values for the new row
      * @exception Exception
      * @exception SQLException
     */
      public void insertArgValueRow(String appName, String groupName,
                                String testClassName, String[] argumentNames,
                                String[] argumentValues)
      throws Exception, SQLException{
        getRegistryManager(appName).insertArgValueRow(appName, groupName,
                                                      testClassName, argumentNames,
                                                      argumentValues);
      }

      /**
       * This method is used when we want to update the sequence of groups
       * in a application
       *
       * @param appID applicationID
       * @param newGroupSeq array of group ID's in sequence
       * @exception Exception
       * @exception SQLException
       */
      public void updateGroupSequence(String appID,
                                      String[] newGroupSeq)
      throws Exception, SQLException{
        getRegistryManager(appID).updateGroupSequence(appID, newGroupSeq);
      }

      /**
       * This method is used when we want to update the sensitivity of a group

       * @param appID applicationID
       * @param groupName name of group to be updated
       * @param sensitivity new sensitivity of the group
       * @exception Exception
       * @exception SQLException
       */
      public void updateGroupSensitivity(String appID, String groupName, int sensitivity)
      throws Exception, SQLException{
        getRegistryManager(appID).updateGroupSensitivity(appID, groupName, sensitivity);
      }

      /**
       * This method is used when we want to update the sequence of tests
       * in a group
       *
       */
      public void updateTestSequence(  String[] testClassNames, String groupName, String appName)
      throws Exception, SQLException{
        getRegistryManager(appName).updateTestSequence(testClassNames, groupName, appName);
      }

      /**
       * This method is used when we want to update an existing argValue row
       *
       * @param testClassName class name of the test
       * @param groupName name of group containing the test
       * @param appName application name
       * @param argumentNames names of updated arguments
       * @param argumentValues array of argument values
       * @param rowNumber row which needs to be updated
       * @exception Exception
       * @exception SQLException
       */
      public void updateArgValues(String testClassName,
                                  String groupName,
                                  String appName,
                                  String[] argumentNames,
                                  String[] argumentValues,
                                  int rowNumber)
      throws Exception, SQLException{
        getRegistryManager(appName).updateArgValues(testClassName,groupName,appName,
                                                argumentNames, argumentValues,
                                                rowNumber);

      }

      /**
       * This method updates multiple arguments that are passed in at 1 time.
       *
       */
      public void updateMultipleArgValues(String testClassName,
                                          String groupName,
                                          String appName,
                                          String[] argumentNames,
                                          Vector argumentValues,
                                          int[] rowNumber)
      throws Exception, SQLException{
          getRegistryManager(appName).updateMultipleArgValues(testClassName, groupName,
                                                          appName, argumentNames,
                                                          argumentValues, rowNumber);
      }



  /**
  *  This method is for removing test steps from a composite test
  */
  public void removeTestSteps(String qAppID, String removeFromGroupName, String removeFromTestName, Vector rmvTestNames)
  throws Exception
  {
      getRegistryManager( DATABASE).removeTestSteps(qAppID, removeFromGroupName, removeFromTestName, rmvTestNames);
  }


      /**
       * This method updates the pre requisite information
       *
       * @param sourceID source ID to which the prereq has to be added
       * @param sourceAppID source application ID to which the prereq has to be added
       * @param prereqID array prerequisite id's
       * @param sourceType indicates whether source is a group or app
       * @exception Exception
       * @exception SQLException
       */
      public void updatePrereqs(String sourceID, String sourceAppID, String[] prereqID,
                                  int sourceType)
      throws Exception, SQLException{
        getRegistryManager(sourceAppID).updatePrereqs(sourceID, sourceAppID, prereqID,
                                                  sourceType);

      }

    /**
     * Loads the full app list once and caches it in a static field shared by all instances. Use
     * getAllAppsForce to reload it.
     */
    public Vector getAllAppsCache() {
        // The check is not synchronized, so concurrent first calls may each load the list, and the
        // last one stored wins.
        if (allApps == null ) {
            allApps  = this.getAllApps();
        }
        return allApps;
    }
    /**
     * Always reloads the list and replaces the shared cache.
     */
    public Vector getAllAppsForce() {
        allApps  = this.getAllApps();
        return allApps;
    }
    
    private Vector getAllApps() {
        AppProviderFactory apFactory = new AppProviderFactory();
        // The app list comes from the provider chosen by AppProviderFactory, not from the registry
        // managers.
        AppProviderInterface ap = apFactory.getInstance();
        Vector ret = null;
        try {
            ret = ap.getAllApps();
        } catch (Exception e) {
            // Any provider failure yields an empty list. That list is then cached by
            // getAllAppsCache until a forced reload.
            ret = new Vector();
        }
        return ret;
    }
    /**
     * This method returns the migration mode of the DB registry manager.
     */
     public boolean getMigrationMode()
     {
      // Only the database manager is asked, even though setMigrationMode sets both managers.
      return db.getMigrationMode();
     }

    /**
     * This method sets the migration mode on both the DB and the file registry managers.
     */
     public void setMigrationMode(boolean mode)
     {
      // Both managers are set so that reads and writes through either one see the same mode.
      db.setMigrationMode(mode);
      file.setMigrationMode(mode);
     }


    /**
     * This is a very rudimentary method which allows us to switch between using
     * DB and properties file methods for reading/storing information
     *
     * @param appID application id for which the call has to be redirected
     */
    private RegistryManagerInterface getRegistryManager(String appID) {

      // A null appID throws NullPointerException here. Every id without the file prefix, including
      // unknown ones, goes to the database manager.
      if(appID.startsWith(PROPERTIES)){
        return file;
      }
      else {
        return db;
      }
    }

    /**
     * Debug dump to stdout: each group name, then its dependencies, then its tests with their
     * types.
     */
    private void printInfo(Groups regInfo2){
      Enumeration enumeration = regInfo2.getGroups().elements();
      while (enumeration.hasMoreElements()){
        Group g = (Group) enumeration.nextElement();
        System.out.println(g.getName());
        for(int i = 0 ; i < g.getDependencyNum() ; i++){
          System.out.print(g.getDependency(i) + " ");
        }
        System.out.println();
        for(int i=0; i < g.getTestNum() ; i++){
          TestInfo t = g.getTestInfo(i);
          System.out.print(t.getClassName() + " " + t.getTestType() + ", ");
        }
        System.out.println();
      }
    }

}
