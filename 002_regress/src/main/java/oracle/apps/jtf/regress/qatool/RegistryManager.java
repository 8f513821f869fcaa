package oracle.apps.jtf.regress.qatool;

import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.jtf.regress.qatool.provider.AppProviderFactory;
import oracle.apps.jtf.regress.qatool.provider.AppProviderInterface;
import oracle.apps.jtf.regress.qatool.provider.ProviderConfig;

/** <p>
 * RegistryManager is the public access point to the QARegistry
 * metadata. It delegates calls to the actual RegistryManager
 * that is constructed.
 * </p>
 */
public abstract class RegistryManager
{
  public static final String RCS_ID = "$Header: RegistryManager.java 115.36 2003/11/15 02:28:16 devuser ship $";

  /**
   * SYSTEM and DATABASE are not read anywhere in this class.
   */
  private static final String SYSTEM = "SYSTEM_TESTS";
  /**
   * Passed as the appID to getRegistryManager in getAccessList, but that lookup ignores appID, so
   * the value has no effect on which manager is used.
   */
  private static final String PROPERTIES = "custom_app_";
  private static final String DATABASE = "DB";
  /**
   * Cache of the provider's application list, filled on first use by getAllAppsCache and replaced
   * by getAllAppsForce; it is static and unsynchronized, so concurrent first callers may each
   * fetch the list.
   */
  private static java.util.Vector AllApps = null;

 public static final String PROP_FILE = "diag_provider.properties";
 /**
  * Key looked up in the provider configuration to find the fully qualified class name of the
  * RegistryManagerInterface implementation.
  */
 private static final String PROVIDER_KEY = "METADATA_PROVIDER";


  /**
   * Instances of the singleton.
   */
  private static RegistryManagerInterface RM = null;

  /**
   * Writes the given groups for appID through the active manager; any exception from the manager
   * propagates to the caller.
   */
  public static boolean commitSaveToFile(String appID,Vector groups)
    throws Exception
  {
      RegistryManagerInterface rm = RegistryManager.getRegistryManager(appID);
      return rm.commitSaveToFile(appID, groups);
  }

  /**
   * Never throws: any Throwable, including a failure of the manager, is logged to standard output
   * and an empty Vector is returned, so callers cannot tell "no applications" from an error.
   */
  public static Vector getRegApps()
  {
      Vector ret = null;

      try
      {
          ret = RegistryManager.getRegistryManager().getRegApps();
      }
      catch(Throwable t)
      {
          System.out.println("Exception caught in RegistryManager.getRegApps");
          t.printStackTrace(System.out);
          ret = new Vector();
      }

      return ret;
  }

  /* Return the entire structure of the registry for one application
  *  <p>
  *  This routine just asks the registryManager to return the groups
  *  information.
  *  </p>
  */
  public static Groups getGroups(String appID)
    throws Exception, java.sql.SQLException
  {
    return RegistryManager.getRegistryManager().getGroups(appID);
  }

  /**
   * Unlike most wrappers here, this declares no checked exceptions because the interface method
   * declares none.
   */
  public static Vector getAccessList()
  {
      RegistryManagerInterface rm = RegistryManager.getRegistryManager(PROPERTIES);
      return rm.getAccessList();
  }

  /* Delete a group of tests based on the given appName and groupName
  * and also all the prerequisits specified for this particular group of tests.
  * @param grpName GroupName of the fiven application of type String
  * @param appName of the application in the format as passed to the jtfdiag
  */
  public static void deleteGroup(String grpName, String appID)
    throws Exception, java.sql.SQLException
  {
     RegistryManagerInterface rm = RegistryManager.getRegistryManager(appID);
     rm.deleteGroup(grpName,appID);
   }


  /* Delete a multiple groups of tests based on the given appName and groupName
  * and also all the prerequisits specified for this particular group of tests.
  * @param grpNames GroupNames of the fiven application of type Array of Strings
  * @param appName of the application in the format as passed to the jtfdiag
  */
  public static void deleteMultipleGroups(String[] groupNames,String appID)
    throws Exception, java.sql.SQLException
  {
    RegistryManagerInterface rm = RegistryManager.getRegistryManager(appID);
    rm.deleteMultipleGroups(groupNames,appID);
   }

  /* Delete a test info from the tables qa_test_class_default and
  * qa_test_arguments for all the existing arguments.
  * @param classname Fully qualified test classname
  * @param groupName GroupName of the fiven application of type String
  * @param appName of the application in the format as passed to the jtfdiag
  */
  public static void deleteTestInfo(String testClassName,String appID, String grpName)
    throws Exception, java.sql.SQLException
  {
    RegistryManagerInterface rm = RegistryManager.getRegistryManager(appID);
    rm.deleteTestInfo (testClassName,appID,grpName);
   }

  /* Delete a multiple test's from the tables qa_test_class_default and
  * qa_test_arguments for all the existing arguments.
  * @param classnames Fully qualified test classnames of type String
  * @param groupName GroupName of the fiven application of type String
  * @param appName of the application in the format as passed to the jtfdiag
  */
  public static void deleteMultipleTests(String[] testclassnames, String groupName, String appID)
    throws Exception, java.sql.SQLException
  {
    RegistryManagerInterface rm = RegistryManager.getRegistryManager(appID);
    rm. deleteMultipleTests (testclassnames,groupName, appID);
   }


  /* Delete test argument info chosen by the user from the table qa_test_arguments
  * @param appName passed as argument in jtfdiag
  * @param grpName GroupName of the fiven application of type String
  * @param classname Fully qualified test classname
  * @param setPos Argument set position according to the iteration sequence
  * (starting with 0) given at the qa_test_class_default table
  */
  public static void deleteArgSet( String appID,String grpName, String className, int setPos)
    throws Exception, java.sql.SQLException
  {
    RegistryManagerInterface rm = RegistryManager.getRegistryManager(appID);
    rm.deleteArgSet(appID, grpName,className,setPos);
   }

  /* Delete all test arguments' info
  * @param appName passed as argument in jtfdiag
  * @param grpName GroupName of the fiven application of type String
  * @param className Fully qualified test classname for which all its arguments to be deleted
  * <p> This is used for individual deletion of all the arguments for a particular test class name
   in a group system profile</p>
  */
  public static void deleteAllArgumentsForTest( String testClassName, String groupName, String appID)
    throws Exception, java.sql.SQLException
  {
    RegistryManagerInterface rm = RegistryManager.getRegistryManager(appID);
    rm.deleteAllArgumentsForTest(testClassName,groupName, appID);
   }

/*
    This is used for renaming a group
*/

public static void renameGroup(String appShortName, String groupName, String newGroupName) 
throws Exception, java.sql.SQLException

{
    RegistryManagerInterface rm = RegistryManager.getRegistryManager(appShortName);
    rm.renameGroup(appShortName, groupName, newGroupName);

}

  /* Get the all the test info from source file given for a specific application
  * @param appName of the application in the format as passed to the jtfdiag
  */
  public static Groups loadFromSource(String appID)
    throws Exception, java.sql.SQLException
  {
    return RegistryManager.getRegistryManager(appID).loadFromSource(appID);
  }

  /* Insert a application into QARegistry
  * <p>
  * The application will be inserted into the QARegistry along with the
  * prerequisites of that application
  * <p>
  * @param appID is the application shortname
  * @param prereqID An array of names of applications
  * representing the prerequisites of the application
  */
  public static void insertApp(String appID, String[] prereqID)
    throws Exception, java.sql.SQLException
  {
    RegistryManager.getRegistryManager(appID).insertApp(appID, prereqID);
   }

  /* Insert a group in the application's system profile by passing in prerequisite groups
  * @param newGroupName New Group to be inserted for the given application
  * @param appName of the application in the format as passed to the jtfdiag
  * @param prereqID Represents the String array of pre-requisite group names passed as array of type String
  * @param sense Represents the sense condition of type Integer
  */

  public static void insertGroup(String newGroupName,String appName, String[] prereqID, int sense)
    throws Exception, java.sql.SQLException
  {
    RegistryManager.getRegistryManager(appName).insertGroup(
                        newGroupName,appName,prereqID,sense);
  }

  /* Insert a new testclass to the given application groupname and type
  *  @param testClassName classname to be inserted
  *  @param groupName group name passed as argument
  *  @param appName application name in the format as passed to the jtfdiag
  *  @param testType type of the test such as 'DB' or 'PROG' or ...
  */
  public static void insertTestCase(String testClassName,
                        String groupName,
                        String appName,String testType)
    throws Exception, java.sql.SQLException
  {
    RegistryManager.getRegistryManager(appName).insertTestCase(
                         testClassName, groupName, appName, testType);
  }

  /*to insert the test cases which are renamed by the user*/

  public static void insertTestCase(String testClassName, String groupName, String appName,String testType,int sequenceVal) 
  throws Exception, java.sql.SQLException
  {

  RegistryManager.getRegistryManager(appName).insertTestCase(testClassName, groupName, appName,testType,sequenceVal);

  }


  /*
    This is used for inserting a new set of test arguments.
  * @param applicationName passed as argument in jtfdiag
  * @param classname Fully qualified test classname
  * @param groupName GroupName of the fiven application of type String
  * <p>In this method the insertion of arguments is done for a particular test
  *  within a group belonging to an application and thus the same test is
  *  bound to take different arguments and perform different actions on them
  */

  public static void insertArgValueRow(String appName,
                           String groupName ,
                           String testClassName,
                           String argumentNames[],
                           String argumentValues[])
    throws Exception, java.sql.SQLException
  {
    RegistryManager.getRegistryManager(appName).insertArgValueRow(
                        appName,groupName,testClassName, argumentNames, argumentValues);
  }


  /* Update the entire group sequence
  * @param appName of the application in the format as passed to the jtfdiag
  * @param newGroupStr String array holding the new sequence to update passed as an array of groupnames
  */
  public static void updateGroupSequence( String appID, String[] newGroupSeq)
    throws Exception, java.sql.SQLException
  {
    RegistryManager.getRegistryManager(appID).updateGroupSequence(appID,newGroupSeq);
  }

  /* Update the sensitivity level of a group
  * @param appID Application ID
  * @param groupName Name of the group to be updated
  * @param selectBox the new sensitivity level
  */
  public static void updateGroupSensitivity( String appID, String groupName, int selectBox)
    throws Exception, java.sql.SQLException
  {
    RegistryManager.getRegistryManager(appID).updateGroupSensitivity(appID,groupName,selectBox);
  }

  /* Update the entire test class sequence
  * @param classname Fully qualified test classname
  * @param groupName GroupName of the fiven application of type String
  * @param appName of the application in the format as passed to the jtfdiag
  * @param newTestStr String array holding the new sequence to update passed as an array of classnames
  */
  public static void updateTestSequence(String[] testClassNames,
                            String groupName,
                            String appName)
    throws Exception, java.sql.SQLException
  {
    RegistryManager.getRegistryManager(appName).updateTestSequence(
                         testClassNames,groupName, appName);
  }

  /* Update the column values for one row with the given String values
  *  to the jtf_qa_test_arguments table
  * @param classname Fully qualified test classname
  * @param groupName GroupName of the fiven application of type String
  * @param appName of the application in the format as passed to the jtfdiag
  * @param columnNames Array of given names to update the values
  * @param argumentValues The values to be modified represented as Objects
  * @param rowID The row number to be updated
  */

  public static void updateArgValues(
                         String testClassName,
                         String groupName,
                         String appName,
                         String[] argumentNames,
                         String[] argumentValues,
                         int rowNumber)
    throws Exception, java.sql.SQLException
  {
    RegistryManager.getRegistryManager(appName).updateArgValues(
                         testClassName, groupName, appName, argumentNames,
                         argumentValues, rowNumber);
  }


  /* Update the column values for one row with the given String values
  *  to the jtf_qa_test_arguments table
  * @param testClassName Fully qualified test classname
  * @param groupName GroupName of the fiven application of type String
  * @param appName of the application in the format as passed to the jtfdiag
  * @param argumentNames Array of given names to update the values
  * @param argumentValues The values to be modified represented as Vector of Object values
  * @param rowNumber The row number to be updated
  */
 public static void updateMultipleArgValues(String testClassName,
                           String groupName,
                           String appName,
                           String[] argumentNames,
                           Vector argumentValues,
                           int[] rowNumber)
  throws Exception, java.sql.SQLException
  {
   RegistryManager.getRegistryManager(appName).updateMultipleArgValues(
                testClassName, groupName,appName,argumentNames,argumentValues,rowNumber);
  }

    /* Update the prerequisites for the corresponding groupName
    * <p>
    *  The values of the prerequisite passed in corresponding to the Senstivity of the
    *  groupName are the ones corresponding to the SelectBoxes visible in the UI
    * @param sourceID Name of the application or group
    * @param sourceAppID Application ID
    * @param requiresID requires_id's to be updated
    * @param sourceType Type of source, 0=group, 1=application
    */
  public static void updatePrereqs(String sourceID,String sourceAppID,
                                    String requiresID[],int sourceType)
    throws Exception, java.sql.SQLException
  {
    RegistryManager.getRegistryManager(sourceAppID).updatePrereqs(sourceID,
                    sourceAppID,requiresID,sourceType);
  }

  /**
   * Returns the cached list, fetching it only when the cache is null; an empty Vector from a
   * failed fetch is cached too, so a later failure recovery needs getAllAppsForce.
   */
  public static java.util.Vector getAllAppsCache(){

    if (AllApps == null){
      AllApps = RegistryManager.getAllApps();
    }
    return AllApps;
  }
 /**
  * Always refetches and overwrites the cache, even when the fetch fails and yields an empty
  * Vector.
  */
 public static java.util.Vector getAllAppsForce(){
	AllApps=RegistryManager.getAllApps();
	return AllApps;
 }

  /**
   * Uses a fresh AppProviderFactory on every call; any Exception from the provider is swallowed
   * and turned into an empty Vector, so callers never see provider errors.
   */
  private static java.util.Vector getAllApps(){
    AppProviderInterface ap = null;
    AppProviderFactory apFactory = new AppProviderFactory();
    ap = (AppProviderInterface)apFactory.getInstance();

    java.util.Vector ret = null;
    try{
      ret = ap.getAllApps();
    }
    catch(Exception e)
    {
      ret = new Vector();
    }
    return ret;
  }

  /**
   * Instantiates the RegistryManager class named by the configured
   * metadata provider, falling back to QARegistryManagerFile on failure.
   *
   */
  protected static RegistryManagerInterface getRegistryManager()
  {
     if(RM == null)
     {
         try
         {
             String providerName = ProviderConfig.getConfigValue(PROVIDER_KEY);
             // The named class needs a public no-argument constructor and must implement
             // RegistryManagerInterface, otherwise the cast or newInstance throws and the fallback
             // is used.
             RM = (RegistryManagerInterface)Class.forName(providerName).newInstance();
         }
         catch(Throwable t)
         {
             System.out.println("Exception caught in RegistryManager.getRegistryManager");
             t.printStackTrace();
             RM = new QARegistryManagerFile();
         }
     }

     return RM;
  }

  /**
   * Returns the single RegistryManager instance.
   * <p/>
   * Only one RegistryManager instance is managed, so the appID is
   * ignored.
   *
   */
  private static RegistryManagerInterface getRegistryManager(String appID)
  {
    return getRegistryManager();
  }

  /**
  * <p> This component is the entry method to the add or update method
  * </p>
  */
  public static boolean addOrUpdateTestStep(String qAppID, String newTestName,
                            String addToGroupName,
                            HttpServletRequest request)
    throws Exception
  {
     return getRegistryManager().addOrUpdateTestStep(qAppID, newTestName,addToGroupName, request);
  }

  /**
  *   <p> This method collects test step information from the database
  *  </p>
  */

  public static Hashtable loadDeclarativeDiagnosticTestInputs(String appShortName, String groupName,
                                                String testclassname, String stepName,
                                                String fullyQualifiedTestName)
  {
      return getRegistryManager().loadDeclarativeDiagnosticTestInputs(appShortName,
                                                                      groupName,
                                                                      testclassname,
                                                                      stepName,
                                                                      fullyQualifiedTestName);
  }

    /** <p>
  * This method get the columndata from the DB, it is used when Add step as button in the Declarative Diagnostic Tabset
  * </p>
   */
  public static String[][] getDeclColumnDataFromDB(String appid, String groupname,
                               String testclassname ,String teststepname)
  {
    return getRegistryManager().getDeclColumnDataFromDB(appid,groupname,testclassname,teststepname);
  }

  /**
  * <p> This method removes Test Steps from the Registry
  * </p>
  */
  public static void removeTestSteps(String qAppID, String removeFromGroupName,
                         String removeFromTestClassName, Vector rtsApplicableSteps)
    throws Exception
  {
     getRegistryManager().removeTestSteps(qAppID, removeFromGroupName,removeFromTestClassName,
                  rtsApplicableSteps);
  }

  /**
  * <p> This method loads the information of a Test Step
  * </p>
  */
  public static String[] loadStepInformation(String qAppID, String addToGroupName,
                                   String newTestName, String newStepName)
    throws Exception
  {
     return getRegistryManager().loadStepInformation(qAppID, addToGroupName,newTestName, newStepName);
  }

  /**
  * <p> This method returns the Test Steps of a test
  * </p>
  */
  public static Vector getTestSteps(String qAppID, String currGroup, String chosenTestForSteps)
    throws Exception
  {
     return getRegistryManager().getTestSteps(qAppID, currGroup,chosenTestForSteps);
  }

  /**
  * <p> This method will be responsible for updating the HashTable that contains ALL of the steps sequences.
  *       the records in the DB will be updated in update StepSequences
  * </p>
  */
    public static void updateStepSequences(String qAppID, String currGroup,
                           String chosenTest, String stepSequence)
    throws Exception
  {
    getRegistryManager().updateStepSequences(qAppID, currGroup,chosenTest, stepSequence);
  }

  /**
  * <p>Returns the number of Test Steps of a test</p>
  */
    public static int getNumberTestSteps(String qAppID, String currGroup,
                            String chosenTestForSteps)
    throws Exception
  {
     return getRegistryManager().getNumberTestSteps(qAppID, currGroup, chosenTestForSteps);
  }

  /* prints the registry information for debugging */
  private static void printInfo( Groups regInfo )
  {
    java.util.Enumeration enumeration = regInfo.getGroups().elements();
    while( enumeration.hasMoreElements())
    {
      Group g = (Group)enumeration.nextElement();
      System.out.println(g.getName());
      for( int i = 0; i < g.getDependencyNum(); i++)
        System.out.print( g.getDependency(i)  + " ");
      System.out.println();
      for( int i = 0 ; i< g.getTestNum(); i++)
      {
        TestInfo t = g.getTestInfo(i);
        System.out.print( t.getClassName() +" " + t.getTestType()+", ");
      }
      System.out.println();
    }
  }

}
