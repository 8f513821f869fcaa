package oracle.apps.jtf.regress.qatool;

import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/** <p>
  * RegistryManager represents the central access point to the QARegistry
  * metadata.
  */
public interface RegistryManagerInterface
{
   /**
    * Implementations are instantiated reflectively by RegistryManager, so each needs a public
    * no-argument constructor.
    */
   public static final String RCS_ID = "$Header: RegistryManagerInterface.java 115.3 2003/11/03 20:56:58 devuser ship $";

  /**
   * Declares no checked exceptions, unlike most methods here.
   */
  public Vector getAccessList();
  public boolean commitSaveToFile(String appID,Vector groups)
    throws Exception;
  
  public Vector getRegApps()
    throws Exception, java.sql.SQLException;
  
  /**
   * Overload taking a list of applications; RegistryManager itself only calls the no-argument
   * form.
   */
  public Vector getRegApps(Vector apps)
    throws Exception, java.sql.SQLException;

  /** Return the entire structure of the registry for one application
    */
  public Groups getGroups(String appID)
    throws Exception, java.sql.SQLException;

  /** Delete a group of tests based on the given appName and groupName
    * and also all the prerequisits specified for this particular group of tests.
    * @param grpName GroupName of the fiven application of type String
    * @param appName of the application in the format as passed to the jtfdiag
    */
  public void deleteGroup(String grpName, String appID)
    throws Exception, java.sql.SQLException;

  /** Delete a multiple groups of tests based on the given appName and groupName
  * and also all the prerequisits specified for this particular group of tests.
  * @param grpNames GroupNames of the fiven application of type Array of Strings
  * @param appName of the application in the format as passed to the jtfdiag
  */
  public void deleteMultipleGroups(String[] groupNames,String appID)
    throws Exception, java.sql.SQLException;


  /** Delete a test info from the tables qa_test_class_default and
    * qa_test_arguments for all the existing arguments.
    * @param classname Fully qualified test classname
    * @param groupName GroupName of the fiven application of type String
    * @param appName of the application in the format as passed to the jtfdiag
    */
  public void deleteTestInfo(String testClassName,String appID, String grpName)
    throws Exception, java.sql.SQLException;


  /** Delete a multiple test's from the tables qa_test_class_default and
  * qa_test_arguments for all the existing arguments.
  * @param classnames Fully qualified test classnames of type String
  * @param groupName GroupName of the fiven application of type String
  * @param appName of the application in the format as passed to the jtfdiag
  */
  public void deleteMultipleTests(String[] testclassnames, String groupName,String appID)
    throws Exception, java.sql.SQLException;

  /** Delete test argument info chosen by the user from the table qa_test_arguments
  * @param appName passed as argument in jtfdiag
  * @param grpName GroupName of the fiven application of type String
  * @param classname Fully qualified test classname
  * @param setPos Argument set position according to the iteration sequence
  * (starting with 0) given at the qa_test_class_default table
  */
  public void deleteArgSet(String appID,String grpName, String className, int setPos)
    throws Exception, java.sql.SQLException;

  /** Delete all test arguments' info
  * @param appName passed as argument in jtfdiag
  * @param grpName GroupName of the fiven application of type String
  * @param className Fully qualified test classname for which all its arguments to be deleted
  * <p> This is used for individual deletion of all the arguments for a particular test class name
   in a group system profile</p>
  */
  public void deleteAllArgumentsForTest(String testClassName, String groupName, String appID)
    throws Exception, java.sql.SQLException;

    /** Renaming a group
  * @param appShortName is the application shortName passed as a String, this is the shortname of the given application
  * @param groupName is the group name passed as a String
  * @param newGroupName new name of the group
  */
  public void renameGroup(String appShortName, String groupName, String newGroupName)
    throws Exception, java.sql.SQLException;


  /** Get the all the test info from source file
  */
  public Groups loadFromSource(String appID)
    throws Exception, java.sql.SQLException;

  /** Get app attributes from source file
  * @return oracle.apps.jtf.regress.qatool.App.
  */
  public App loadAppFromSource(String appID)
    throws Exception;

  /** Insert a application into QARegistry
  * <p>
  * The application will be inserted into the QARegistry along with the
  * prerequisites of that application
  * <p>
  * @param appID is the application shortname
  * @param prereqID An array of names of applications
  * representing the prerequisites of the application
  */
  public void insertApp(String appID, String[] prereqID)
    throws Exception, java.sql.SQLException;

  /** Insert a group in the application's system profile by passing in prerequisite groups
  * @param newGroupName New Group to be inserted for the given application
  * @param appName of the application in the format as passed to the jtfdiag
  * @param prereqID Represents the String array of pre-requisite group names passed as array of type String
  * @param sense Represents the sense condition of type Integer
  */

  public void insertGroup(String newGroupName,String appName,String[] prereqID, int sense)
    throws Exception, java.sql.SQLException;

  /** Insert a new testclass to the given application groupname and type
   *  @param testClassName classname to be inserted
   *  @param groupName group name passed as argument
  *  @param appName application name in the format as passed to the jtfdiag
   *  @param testType type of the test such as 'DB' or 'PROG' or ...
   */
   public void insertTestCase(String testClassName,String groupName,
               String appName,String testType)
   throws Exception, java.sql.SQLException;


   /**
    * Variant of insertTestCase that also supplies an explicit sequence position, used when
    * re-inserting a renamed test.
    */
   public void insertTestCase(String testClassName, String groupName, String appName,String testType,int sequenceVal)
   throws Exception, java.sql.SQLException;

   /*
      This is used for inserting a new set of test arguments.
   * @param applicationName passed as argument in jtfdiag
   * @param classname Fully qualified test classname
   * @param groupName GroupName of the fiven application of type String
   * In this method the insertion of arguments is done for a particular test
   *  within a group belonging to an application and thus the same test is
   *  bound to take different arguments and perform different actions on them
   *  @param argumentNames String containing argument names
   *  @param argumentValues String containing argument values
   */

   public void insertArgValueRow(String appName,String groupName,
                  String testClassName,String[] argumentNames,String[] argumentValues)
   throws Exception, java.sql.SQLException;

  /** Update the entire group sequence
  * @param appName of the application in the format as passed to the jtfdiag
  * @param newGroupStr String array holding the new sequence to update passed as an array of groupnames
  */
  public void updateGroupSequence( String appID, String[] newGroupSeq)
    throws Exception, java.sql.SQLException;

  /** Update the entire test class sequence
  * @param classname Fully qualified test classname
  * @param groupName GroupName of the fiven application of type String
  * @param appName of the application in the format as passed to the jtfdiag
  * @param newTestStr String array holding the new sequence to update passed as an array of classnames
  */
  public void updateTestSequence(String[] testClassNames, String groupName,
                   String appName)
    throws Exception, java.sql.SQLException;

  /** Update the column values for one row with the given String values
  *  to the jtf_qa_test_arguments table
  * @param classname Fully qualified test classname
  * @param groupName GroupName of the fiven application of type String
  * @param appName of the application in the format as passed to the jtfdiag
  * @param columnNames Array of given names to update the values
  * @param argumentValues The values to be modified represented as Objects
  * @param rowID The row number to be updated
  */

   public void updateArgValues(String testClassName,String groupName,
               String appName,String[] argumentNames,
                String[] argumentValues,int rowNumber)
   throws Exception, java.sql.SQLException;

  /** Update the column values for one row with the given String values
  *  to the jtf_qa_test_arguments table
  * @param testClassName Fully qualified test classname
  * @param groupName GroupName of the fiven application of type String
  * @param appName of the application in the format as passed to the jtfdiag
  * @param argumentNames Array of given names to update the values
  * @param argumentValues The values to be modified represented as Vector of Object values
  * @param rowNumber The row number to be updated
  */
  public void updateMultipleArgValues(String testClassName, String groupName,
              String appName,String[] argumentNames,
              Vector argumentValues, int[] rowNumber)
   throws Exception, java.sql.SQLException;

  /** Update the prerequisites for the corresponding groupName
  * <p>
  *  The values of the prerequisite passed in corresponding to the Senstivity of the
  *  groupName are the ones corresponding to the SelectBoxes visible in the UI
  * @param sourceID Name of the application or group
  * @param sourceAppID Application ID
  * @param requiresID requires_id's to be updated
  * @param sourceType Type of source, 0=group, 1=application
  */
  public void updatePrereqs(String sourceID,String sourceAppID,
                  String requiresID[],int sourceType)
    throws Exception, java.sql.SQLException;

  /**
  * Update the Sensitivity level of a given group
  * @param appID Application ID
  * @param groupName Name of the group to be updated
  * @param selectBox the new sensitivity level
  */
  public void updateGroupSensitivity(String appID,String groupName,
               int selectBox)
  throws java.lang.Exception, java.sql.SQLException;

    /**
  * Get the migration mode
  * @return True if the tool is in migration mode.
  */
  public boolean getMigrationMode();

    /**
  * Turn migration mode on or off
  * @param migrationMode If true, put the tool into migration mode.
  */
  public void setMigrationMode(boolean migrationMode);

/**
  * <p>This method inserts all test step information to the Database
  * </p>
  */
   public boolean addOrUpdateTestStep(String qAppID, String newTestName,
                final String addToGroupName, HttpServletRequest request)
    throws Exception;

  /**
  *   <p> This method collects test step information from the database
  *  </p>
  */

   public Hashtable loadDeclarativeDiagnosticTestInputs(String appShortName,
                                                                     String groupName,
                                                                     final String testclassname,
                                                                     final String stepName,
                                                                     final String fullyQualifiedTestName);
   /** <p>
  * This method get the columndata from the DB, it is used when Add step as button in the Declarative Diagnostic Tabset
  * </p>
   */
  public String[][] getDeclColumnDataFromDB(String appid, String groupname, String testclassname ,String teststepname);

  /**<p>This method loads StepInformation
          It will look to see if the step exists in the DB and return a null set if not
  * </p>
  */
    public String[] loadStepInformation(String qAppID, String addToGroupName,
                             String newTestName, String newStepName)
      throws Exception;

  /**<p>This method gets all possible steps that have been created for the test
  * </p>
  */
   public Vector getTestSteps(String qAppID, String currGroup, String chosenTest)
    throws Exception;

  /**<p>This method updates the HashTable that contains ALL of the steps sequences.
  *       the records in the DB will be updated in update StepSequences
  * </p>
  */
    public void updateStepSequences(String qAppID, String currGroup,
                         String chosenTestForSteps, String stepSequence)
     throws Exception;

  /**<p>Returns the number of steps of the test</p>
  */
  public int getNumberTestSteps(String qAppID, String currGroup, String chosenTestForSteps)
    throws Exception;

    /**
     * Removes the listed steps of one test in one group of the application.
     */
    public void removeTestSteps(String qAppID, String removeFromGroupName, String removeFromTestName,
    Vector rtsApplicableSteps)
    throws Exception;
  

  }
