/*
 * Stores a test registry (applications, their groups, each group's tests and each test's argument
 * sets) as flat key/value entries in one properties file per application, implementing
 * RegistryManagerInterface. Every changing method follows the same cycle: loadFromSource parses
 * the whole file into a Groups object, the method edits that object in memory, and
 * commitSaveToFile regenerates and rewrites the entire file from the resulting group Vector. Reads
 * look in the directory named by the QA_CUSTOM_APP_DIR system property (or the logging filename
 * property) and then on the classpath; writes go only to that directory. Step-related and
 * declarative-input methods answer with fixed empty results. migrationMode lets unknown
 * applications be written and keeps tests that fail validation.
 */
package oracle.apps.jtf.regress.qatool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * Class to manage the data resides in the specified properties file.
 */
public class QARegistryManagerFile implements RegistryManagerInterface
{
  public static final String RCS_ID = "$Header: QARegistryManagerFile.java 115.2 2003/11/03 20:56:43 jdoe noship $";
 
  // Static final variables ----------------------------------------------------
  private static final String PROPFILE = "oracle/apps/jtf/regress/qatool/properties/custom_app_SYSTEM_TESTS.properties";
  /**
   * System property naming the directory that holds the custom_app_<short name>.properties files;
   * getRegApps lists it and formPropertiesFileName builds paths under it.
   */
  private static final String CUSTOM_APP_PARAM = "QA_CUSTOM_APP_DIR";
  /**
   * Short name that getRegApps puts in every list it returns, at index 0, whether or not a file
   * exists for it.
   */
  private static final String SYSTEM = "SYSTEM_TESTS";
  /**
   * Fallback property read by formPropertiesFileName when CUSTOM_APP_PARAM is unset;
   * validateFileDirectoryPath then trims a file path such as a log file name back to its
   * directory.
   */
  private static final String LOGDIR = "framework.Logging.system.filename";
  /**
   * Used both to join directory and file name and to strip trailing segments in
   * validateFileDirectoryPath.
   */
  private static final String FILE_SEPARATOR = System.getProperty("file.separator");

  // Private static variables --------------------------------------------------
  private static ClassLoader cloader = null;
  static
  {
    // Loader of the package's Groups class; getAccessList uses it only when the system class
    // loader cannot find PROPFILE.
    cloader = new Groups().getClass().getClassLoader();
  }

  // Private instance variables ------------------------------------------------
  private boolean migrationMode = false; 

  // Public methods ------------------------------------------------------------
  public boolean getMigrationMode() { return migrationMode; }

  /**
   * Per instance: when true, commitSaveToFile writes files for applications QAManager does not
   * know, and loadTestFromFile keeps tests that fail TestInfo.validateTestName.
   */
  public void setMigrationMode(boolean mode) { migrationMode= mode; }

  /**
   * Reads the full registry for appID, drops the group in memory and rewrites the file; if loading
   * or deletion throws, nothing is written.
   */
  public void deleteGroup(String grpName, String appID) throws Exception,
                                                               java.sql.SQLException
  {
    Groups allGroups = this.loadFromSource(appID);
    allGroups.deleteGroup(grpName);
    this.commitSaveToFile(appID,allGroups.getGroups());
  }

  /**
   * All deletions act on one loaded copy, so the file is rewritten once for any number of names;
   * an empty array still rewrites the file with unchanged content.
   */
  public void deleteMultipleGroups(String[] groupNames, String appID) throws Exception,
                                                                             java.sql.SQLException
  {
    Groups allGroups = this.loadFromSource(appID);
    for (int i = 0; i < groupNames.length; i++)
      allGroups.deleteGroup(groupNames[i]);
    this.commitSaveToFile(appID,allGroups.getGroups());
  }

  /**
   * Only the named group's test list is edited, so the same class registered in other groups
   * stays.
   */
  public void deleteTestInfo(String testClassName, String appID, String grpName) throws Exception,
                                                                                         java.sql.SQLException
  {
    Groups allGroups = this.loadFromSource(appID);
    Group group = allGroups.getGroup(grpName);
    group.removeTest(testClassName);
    this.commitSaveToFile(appID, allGroups.getGroups());
  }  

  /**
   * Stored as <group>.SENSITIVITY; on reload a missing or unparsable value comes back as 1.
   */
  public void updateGroupSensitivity(String appID, String groupName, int sensitivity) throws Exception,
                                                                                             java.sql.SQLException
  {
    Groups allGroups = this.loadFromSource(appID);
    Group group = allGroups.getGroup(groupName);
    group.setSensitivity(sensitivity);
    this.commitSaveToFile(appID,allGroups.getGroups());
  }

  /**
   * Tests are removed one by one from a single loaded group and the file is written once at the
   * end.
   */
  public void deleteMultipleTests(String[] testclassnames, String groupName,
                                  String appID) throws Exception, java.sql.SQLException
  {
    Groups allGroups = this.loadFromSource(appID);
    Group group = allGroups.getGroup(groupName);
    for (int i = 0; i < testclassnames.length; i++)
      group.removeTest(testclassnames[i]);
    this.commitSaveToFile(appID,allGroups.getGroups());
  }
  
  /**
   * setPos is 1-based and is converted to the 0-based index removeArgSet takes, e.g. setPos 1
   * removes the first set. On save the remaining sets are renumbered SET.1, SET.2 and so on by
   * position.
   */
  public void deleteArgSet(String appID, String grpName, String className, int setPos)
    throws Exception, java.sql.SQLException
  {
    // Failures are printed and then passed on to the caller.
    try
    {
      Groups allGroups = this.loadFromSource(appID);
      Group group = allGroups.getGroup(grpName);
      TestInfo test = group.getTestInfo(className);
      test.removeArgSet(setPos-1,grpName,appID);
      this.commitSaveToFile(appID,allGroups.getGroups());
    }
    catch (Exception e)
    {
      System.err.println("Exception caught in QARegistryManagerFile.deleteArgSet");
      e.printStackTrace(System.err);
      throw e;
    }
  }

  /**
   * Leaves the file untouched; argument sets are only removed through deleteArgSet.
   */
  public void deleteAllArgumentsForTest(String testclassname, String groupname, String appid)
                                        throws Exception, java.sql.SQLException
  {
    // do nothing for now;
  }

  // Currently does nothing in this subclass
  public boolean addOrUpdateTestStep (String qAppID, String testClassName, String groupName,
    HttpServletRequest request) throws Exception
  {
    return false;  
  }

  // Currently does nothing in this subclass
  public java.util.Hashtable loadDeclarativeDiagnosticTestInputs(String appShortName, String groupName,
    String testclassname, String stepName, String fullyQualifiedTestName)
  {
    return new Hashtable();
  }
  // Not supported for file-based RegistryManagers; always returns null
  public String[][] getDeclColumnDataFromDB(String appid, String groupname, String testclassname, String teststepname)
  {
    return null;
  }

  // File-based RegistryManagers currently return an empty array
  public String[] loadStepInformation(String qAppID, String addToGroupName,
    String newTestName, String newStepName) throws Exception
  {
    return new String[0];  
  }

  // File-based RegistryManagers currently return an empty Vector
  public Vector getTestSteps(String qAppID, String currGroup, String chosenTestForSteps)
    throws Exception
  {
    return new Vector();  
  }

  // File-based RegistryManagers currently do nothing!
  public void updateStepSequences(String qAppID, String currGroup,
    String chosenTestForSteps, String stepSequenceArray) throws Exception
  {
    return;
  }

  /**
   * Always 0, in line with getTestSteps returning an empty Vector.
   */
  public int getNumberTestSteps(String qAppID, String currGroup, String chosenTestForSteps)
    throws Exception
  {
    return 0;
  }

  // File-based RegistryManagers currently do nothing!
  public void removeTestSteps(String qAppID, String removeFromGroupName,
    String removeFromTestName, Vector rmvTestNames) throws Exception
  {
    return;  
  }

  /**
   * Every key of a group is prefixed by its name, and commitSaveToFile builds the file from
   * scratch, so after the rename all keys appear under the new prefix and none under the old one.
   */
  public void renameGroup(String appShortName, String groupName, String newGroupName)
  throws Exception, java.sql.SQLException
  {
    Groups allGroups = this.loadFromSource(appShortName);
    allGroups.nameGroup(groupName,newGroupName);
    this.commitSaveToFile(appShortName,allGroups.getGroups());
  }
  
  
  /**
   * Insert a new application by committing an empty set of groups to file.
   */
  public void insertApp(String appID, String[] prereqID)
    throws Exception, java.sql.SQLException
  {
    // An empty Groups gives a file holding only the application keys and GRPCOUNT=0; those keys
    // come from QAManager.getApp, so the commit throws unless the application is known or
    // migrationMode is on.
    Groups groups = new Groups();
    this.commitSaveToFile(appID,groups.getGroups());
  }

  /**
   * add new group into groups
   */
  public void insertGroup(String newGroupName, String appName, String[] prereqID
                          ,int sensitivity) throws Exception, java.sql.SQLException
  {
      // The new group is fully built before the file is read, so a failure in loading leaves
      // nothing half-applied.
      Group newGroup = new Group();
      newGroup.setName(newGroupName);
      newGroup.setSensitivity(sensitivity);
    // A null prereqID means no dependencies; each entry is later saved as <group>.DEP.n in array
    // order.
    if (prereqID != null)
      for (int i=0; i<prereqID.length; i++)
      {
        newGroup.addDependency(prereqID[i]);
      }
    Groups allGroups = this.loadFromSource(appName);
    allGroups.addGroup(newGroup);
    this.commitSaveToFile(appName,allGroups.getGroups());
  }

  /**
   * Created as TestInfo.JSP_TEST and then given testType through setTypeSet; what commit stores
   * under <group>.<class>.TYPE is serializeTypeInfo's result.
   */
  public void insertTestCase(String testClassName, String groupName, String appName,
                             String testType) throws Exception,java.sql.SQLException
  {
    Groups allGroups = this.loadFromSource(appName);
    Group thisGroup = allGroups.getGroup(groupName);
    // New tests are appended at the end of the group.
    TestInfo newTest = new TestInfo(testClassName,TestInfo.JSP_TEST);
    newTest.setTypeSet(testType);
    thisGroup.getTestInfos().addElement(newTest);
    this.commitSaveToFile(appName,allGroups.getGroups());
  }

  /**
   * Unlike the overload above, the test is placed at sequenceVal through Group.insertTestInfo,
   * whose index convention decides the final position.
   */
  public void insertTestCase(String testClassName, String groupName, String appName,
                             String testType, int sequenceVal)
    throws Exception,java.sql.SQLException
  {
    try
    {
      Groups allGroups = this.loadFromSource(appName);
      Group thisGroup = allGroups.getGroup(groupName);
      TestInfo newTest = new TestInfo(testClassName,TestInfo.JSP_TEST);
      newTest.setTypeSet(testType);
      thisGroup.insertTestInfo(sequenceVal,newTest);
      this.commitSaveToFile(appName,allGroups.getGroups());
    }
    catch (Exception e)
    {
      System.err.println("Exception caught in QARegistryManager.insertTestCase");
      e.printStackTrace(System.err);
      throw e;
    }
  }

  /**
   * Names and values are paired by index, so argumentValues must be at least as long as
   * argumentNames (otherwise ArrayIndexOutOfBoundsException), and a null value makes Hashtable.put
   * throw NullPointerException.
   */
  public void insertArgValueRow(String appName, String groupName, String testClassName,
                                String[] argumentNames, String[] argumentValues)
    throws Exception, java.sql.SQLException
  {
    try
    {
      Groups allGroups = this.loadFromSource(appName);
      Group thisGroup = allGroups.getGroup(groupName);
      TestInfo thisTest = thisGroup.getTestInfo(testClassName);
      Hashtable newArgSet = new Hashtable();
      for (int i=0; i<argumentNames.length; i++)
        newArgSet.put(argumentNames[i],argumentValues[i]);
      thisTest.addArgSet(newArgSet);
      this.commitSaveToFile(appName,allGroups.getGroups());
    }
    catch (Exception e)
    {
      System.err.println("Exception caught in QARegistryManager.insertArgValueRow");
      e.printStackTrace(System.err);
      throw e;
    }
   }

  /**
   * Each name is moved in turn to its array index, so for {"B","A"} B is moved to position 0 first
   * and A to position 1 next.
   */
  public void updateGroupSequence(String appID, String[] newGroupSeq)
    throws Exception, java.sql.SQLException
  {
    Groups allGroups = this.loadFromSource(appID);
    for (int i=0; i<newGroupSeq.length; i++)
    {
      allGroups.moveGroup(newGroupSeq[i],i);
    }
    this.commitSaveToFile(appID,allGroups.getGroups());
  }

  public void updateTestSequence(String[] testClassNames, String groupName, String appName)
                                 throws Exception, java.sql.SQLException
  {
    // Builds a comma-terminated list, e.g. {"A","B"} becomes "A,B,", which is the form handed to
    // Group.setTestSeq.
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < testClassNames.length; i++)
    {
      sb.append(testClassNames[i]);
      sb.append(",");
    }
    String testSeqArray = sb.toString();
    Groups allGroups = this.loadFromSource(appName);
    Group group = allGroups.getGroup(groupName);
    group.setTestSeq(testSeqArray);
    this.commitSaveToFile(appName,allGroups.getGroups());
   }

  /**
   * rowNumber is 1-based and is passed as rowNumber-1, so row 2 modifies the set at index 1.
   */
  public void updateArgValues(String testClassName, String groupName, String appName,
                              String[] argumentNames, String[] argumentValues, int rowNumber)
    throws Exception, java.sql.SQLException
  {
    try
    {
      Groups allGroups = loadFromSource(appName);
      Group group = allGroups.getGroup(groupName);
      TestInfo test = group.getTestInfo(testClassName) ;
      Hashtable argSet = new Hashtable();
      for (int i=0; i<argumentNames.length; i++)
        argSet.put(argumentNames[i],argumentValues[i]);
      test.modifyArgSet(argSet,rowNumber-1);
      this.commitSaveToFile(appName,allGroups.getGroups());
    }
    catch (Exception e)
    {
      System.err.println("Exception caught in QARegistryManagerFile.updateArgValues");
      e.printStackTrace(System.err);
      throw e;
    }
  }

  /**
   * Each argumentValues element must be a String[] aligned with argumentNames, and rowNumber[i]
   * goes to modifyArgSet unchanged, i.e. as the 0-based index it takes, unlike updateArgValues's
   * 1-based row.
   */
  public void updateMultipleArgValues(String testClassName, String groupName, String appName,
                                      String[] argumentNames, Vector argumentValues, int[] rowNumber)
    throws Exception, java.sql.SQLException
  {
    Groups allGroups = this.loadFromSource(appName);
    Group group = allGroups.getGroup(groupName);
    TestInfo test = group.getTestInfo(testClassName);
    for (int i=0; i<argumentValues.size(); i++)
    {
      Hashtable argSet = new Hashtable();
      String[] argumentValuesArr = (String[]) argumentValues.elementAt(i);
      for (int j=0; j<argumentNames.length; j++)
        argSet.put(argumentNames[j],argumentValuesArr[j]);
      test.modifyArgSet(argSet,rowNumber[i]);    
    }
    this.commitSaveToFile(appName,allGroups.getGroups());
  }
  
  public void updatePrereqs(String sourceID, String sourceAppID, String[] prereqID, int sourceType)
                            throws Exception, java.sql.SQLException
  {
    // only group prerequisites (source type 2) are stored in the file
    if (sourceType == 2)
    {
      Groups allGroups = this.loadFromSource(sourceAppID);
      Group group = allGroups.getGroup(sourceID);
      // A fresh Vector replaces the group's whole dependency list, so prerequisites not in
      // prereqID are dropped rather than merged.
      Vector dependencies = new Vector();
      for (int i=0; i<prereqID.length; i++)
        dependencies.addElement(prereqID[i]);
      group.setDependencies(dependencies);
      this.commitSaveToFile(sourceAppID, allGroups.getGroups());
      return;
    }
  }


  /**
   * No caching: each call reparses the file, so it reflects the latest commit.
   */
  public Groups getGroups(String appID) throws Exception,java.sql.SQLException
  {
    return this.loadFromSource(appID);
  }

  /**
   * Builds the list from the file names in CUSTOM_APP_PARAM, mapping each short name to a full
   * name through QAManager. If the directory cannot be listed, dir.list() returns null and the
   * resulting exception lands in the catch, which returns SYSTEM alone.
   */
  public Vector getRegApps() throws Exception
  {
    Vector apps = new Vector();
    try
    {
      // parse the directory listing to find custom_app_*.properties files
      String custom_dir = System.getProperty(CUSTOM_APP_PARAM);
      // Without the directory property the result is a single SYSTEM entry.
      if (custom_dir == null)
      {
        System.err.println("QARegistryManagerFile.getRegApps(): -D"+CUSTOM_APP_PARAM+" not specified");
        apps = new Vector();
        apps.addElement(new App(SYSTEM,"HTML Platform"));
        return apps;
      }
      File dir = new File(custom_dir);
      String[] files = dir.list();
      boolean hasSYSTEM = false;
      for (int i=0; i<files.length; i++)
      {
        String filename = (String)files[i];
        // e.g. custom_app_BEN.properties is taken, while custom_app_BEN.properties.bak and
        // app_BEN.properties are not.
        if (filename.startsWith("custom_app_") && filename.endsWith(".properties"))
        {
          String shortName = extractShortName(filename);
          String fullName = shortToFull(shortName);
          if (shortName.equals(SYSTEM))
          {
            // SYSTEM goes to index 0; other applications follow in the order File.list returns
            // them, which is not guaranteed to be sorted.
            apps.insertElementAt(new App(shortName,fullName),0);
            hasSYSTEM = true;
          }
          else
            apps.addElement(new App(shortName,fullName));
        }
      }
      // Ensures SYSTEM leads the list even when no file exists for it.
      if (!hasSYSTEM)
        apps.insertElementAt(new App(SYSTEM,"HTML Platform"),0);
      for (int j=0; j<apps.size(); j++)
      {
        App app = (App)apps.elementAt(j);
      }
    }
    catch (Exception e)
    {
      System.err.println("Exception caught in QARegistryManagerFile.getRegApps");
      e.printStackTrace(System.err);
      // Any failure discards entries already collected rather than returning a partial list.
      apps = new Vector();
      apps.addElement(new App(SYSTEM,"HTML Platform"));
    }
    return apps;
  }

  // "custom_app_BEN.properties" ==> "BEN"
  private String extractShortName(String filename)
  {
    // Takes the text between the 11-character prefix and the last dot: for
    // custom_app_BEN.properties, start 11 and end 14 give "BEN".
    int start = "custom_app_".length();
    int end = filename.lastIndexOf(".");
    return filename.substring(start,end);
  }

  private String shortToFull(String appShortName) throws Exception
  {
    return QAManager.translateAppShortNameToFullName(appShortName);
  }
 
  /**
   * Returns applications that have a custom_app_*.properties file on the classpath, are absent
   * from apps and are known to RegistryManager's application cache; a null file list gives an
   * empty Vector.
   */
  public Vector getRegApps(Vector apps) throws Exception,java.sql.SQLException
  {
    Vector result = new Vector();
    QAFileFinder finder = new QAFileFinder();
    finder.setContainsFilter("custom_app_");
    finder.setEndsFilter(".properties");
    String[][] fileNameList = finder.getCustomAppAndPropertiesFromClasspath();
    if (fileNameList != null)
    {
      // Short-to-full name map from the cache; a file whose short name has no entry here is
      // skipped, as is any short name already in apps.
      Hashtable shortNameToFullName = new Hashtable();
      //for all existing propoerties, get short names and full names
      Vector allApps = RegistryManager.getAllAppsCache();
      for (int i = 0; i < allApps.size(); i++)
      {
        App app = (App)allApps.elementAt(i);
        String shortName = app.getShortName();
        String fullName = app.getFullName();
        shortNameToFullName.put(shortName, fullName);
      }
      //get the short names of the apps passed in
      Vector appNames = new Vector();
      for (int j = 0; j < apps.size(); j++)
      {
        appNames.addElement(((App)apps.elementAt(j)).getShortName());
      }
      for (int i = 0; i < fileNameList.length; i++)
      {
        String shortName = fileNameList[i][0];
        String customAppName = fileNameList[i][1];
        String fullName = (String)shortNameToFullName.get(shortName);
        if ((!appNames.contains(shortName)) && (fullName != null))
        {
           result.addElement(new App(shortName, fullName));
        }
      }
      return result;
    }
    else
      return result;
  } 

  
  /**
   * Reads JTF.DIAGNOSTICS.ACCESSLIST from PROPFILE, splits it on commas only and upper-cases each
   * piece, so "abc, def" yields "ABC" and " DEF" with its leading space. A missing file, a load
   * failure or a missing key all give an empty Vector.
   */
  public Vector getAccessList()
  {
    String key = "JTF.DIAGNOSTICS.ACCESSLIST";
    Vector accessList = new Vector();
    Properties prop = new Properties();;
    // Looks with the system class loader first and with the Groups class's loader second.
    InputStream propStream = ClassLoader.getSystemResourceAsStream(PROPFILE);
    if (propStream == null && cloader != null)
      propStream = cloader.getResourceAsStream(PROPFILE); 
    if (propStream == null) return accessList; 

    try
    {
      prop.load(propStream);
    }
    catch (Exception e)
    {
      return accessList;
    }

    String alist_str = prop.getProperty(key);
    if (alist_str == null) return accessList; 

    StringTokenizer st = new StringTokenizer(alist_str,",");
    while (st.hasMoreTokens())
      accessList.addElement(st.nextToken().toUpperCase());

    return accessList;
  }

  // Write the given groups of an application into its properties file
  // -- returns true on success, throws an exception on failure
  public boolean commitSaveToFile(String appID, Vector groups) throws Exception
  {
    // Built from scratch, so the written file holds only keys regenerated from the App record and
    // the groups; any other key in the old file is lost.
    Properties prop = new Properties();
    
    App app = null;
    // appID may be a file name: "custom_app_BEN.properties" is looked up as "BEN", while
    // formPropertiesFileName below still uses the value as given.
    if (appID.startsWith("custom_app_"))
    {
      String realAppID = appID.substring("custom_app_".length(), appID.indexOf(".properties"));
      app = QAManager.getApp(realAppID);
    }
    else
    {
      app = QAManager.getApp(appID);
    } 
    if (app != null)
    {
      saveAppToFile(app, prop);
    }  
    else
    {
      if (!getMigrationMode())
        throw new Exception("Application "+appID+" does not exist");
      else
      {
        app = new App(appID, appID);
        saveAppToFile(app, prop);
      }
    } 
    String key = "";
    key = "GRPCOUNT";
    // Seed value that saveGroupToFile increments once per group; with three groups it ends at 3,
    // with GROUP.1 to GROUP.3.NAME in Vector order. Without the seed, parseInt of the missing
    // value would throw.
    prop.put(key,String.valueOf(0)); 
    Enumeration enumeration = groups.elements();
    while (enumeration.hasMoreElements())
    {
      Group group = (Group)enumeration.nextElement();
      saveGroupToFile(group, appID, prop);
    }
    // Path comes from formPropertiesFileName, so it is inside the custom directory; the stream
    // creates or truncates the file.
    File propFile = new File(formPropertiesFileName(appID));
    // The stream is closed once written; the file is fully replaced by this one write.
    FileOutputStream out = new FileOutputStream(propFile);
    try
    {
      prop.save(out, null);
    }
    finally
    {
      out.close();
    }
    return true; //success already thrown upon failure of commit
  }


  /**
   * Writes ASN, AFN and numbered prerequisites counted from 1: two prerequisites give
   * APP.DEPCOUNT=2 plus APP.DEP.ASN.1, APP.DEP.AFN.1, APP.DEP.ASN.2 and APP.DEP.AFN.2, the layout
   * loadAppPrereqsFromSource reads back. Properties rejects null values, so these names must be
   * non-null.
   */
  private void saveAppToFile(App app, Properties prop) throws Exception
  {
    String asn = app.getShortName();
    String afn = app.getFullName();
    Vector prereqs = app.getPrereqs();
     
    // String keys ...
    String KEY_ASN = "ASN";
    String KEY_AFN = "AFN";
    String KEY_APP_PREREQ_COUNT = "APP.DEPCOUNT";
    String KEY_ASN_PREREQ_PREFIX = "APP.DEP.ASN.";
    String KEY_AFN_PREREQ_PREFIX = "APP.DEP.AFN.";
    
    // save application ASN and AFN
    prop.put(KEY_ASN,asn);
    prop.put(KEY_AFN,afn);
 
    // save prereqs
    prop.put(KEY_APP_PREREQ_COUNT,String.valueOf(prereqs.size()));
    for (int i=0; i < prereqs.size(); i++)
    {
      App pa = (App)prereqs.elementAt(i);
      String pasn = pa.getShortName();
      String pafn = pa.getFullName();
      prop.put(KEY_ASN_PREREQ_PREFIX + (i+1), pasn);
      prop.put(KEY_AFN_PREREQ_PREFIX + (i+1), pafn);
    }

  } //saveAppToFile

  /**
   * All group keys except GROUP.n.NAME are prefixed with the group name, so two groups with the
   * same name overwrite each other's keys although GRPCOUNT counts both.
   */
  private void saveGroupToFile(Group group, String appID, Properties prop) throws Exception
  {
    String grpName = group.getName();
    Vector dependList = group.getDependencies();
    Vector testList = group.getTestInfos();
    int sensitivity = group.getSensitivity();
    String key = "";
    int newGCount = 0;

    key = "GRPCOUNT";
    // Reads back the running count seeded by commitSaveToFile; this method must only be called
    // after that seed is in place.
    newGCount = 1 + Integer.parseInt(prop.getProperty(key));
    prop.put(key,String.valueOf(newGCount));
    key = "GROUP." + newGCount + ".NAME";
    prop.put(key,grpName);
    key = grpName + ".TCOUNT";
    // Seed for the per-group test counter that saveTestToFile increments.
    prop.put(key,String.valueOf(0));
    key = grpName + ".SENSITIVITY";
    prop.put(key,String.valueOf(sensitivity));

    int depCount = dependList.size();
    key = grpName + ".DEPCOUNT";
    prop.put(key,String.valueOf(depCount));
    int counter = 1;
    Enumeration enumeration = dependList.elements();
    while (enumeration.hasMoreElements())
    {
      // Dependencies are numbered from 1 in Vector order, matching loadPrereqsForGroup.
      key = grpName + ".DEP." + counter;
      prop.put(key,(String)enumeration.nextElement());
      counter ++;
    }

    enumeration = testList.elements();
    while (enumeration.hasMoreElements())
    {
      TestInfo testInfo = (TestInfo)enumeration.nextElement();
      saveTestToFile(grpName, testInfo, appID, prop);
    }
  }

  /**
   * Appends the test as <group>.TEST.n.NAME and stores its type, set count and values under
   * <group>.<class> keys; a class listed twice in one group gets two NAME entries but shares, and
   * overwrites, a single set of those keys.
   */
  private void saveTestToFile(String grpName, TestInfo t, String appID, Properties prop)
  throws Exception
  {
    String className = t.getClassName();
    String key = "";
    int newTCount = 0;

    key = grpName + ".TCOUNT";
    newTCount = 1 + Integer.parseInt(prop.getProperty(key));
    prop.put(key,String.valueOf(newTCount));

    int setCount = 0;
    setCount = t.getNumArgSet();
    key = grpName + "." + "TEST." + newTCount + ".NAME";
    prop.put(key,className);
    key = grpName + "." + className + ".TYPE";
    prop.put(key,t.serializeTypeInfo());
    key = grpName + "." + className + ".SETCOUNT";
    prop.put(key,String.valueOf(setCount));

    int counter;
    // Argument names are written as ArgName.1..n only from the first set, in that Hashtable's key
    // order; later sets contribute values only, stored by name, so names found only in a later set
    // get values but no ArgName entry.
    if (setCount > 0)
    {
      Vector defaultValues = t.getDefaultValues();
      Hashtable h = (Hashtable)defaultValues.elementAt(0);
      String[] nameValue = new String[h.size()];
      String[] valValue = new String[h.size()];
      for (int i=0; i<setCount; i++)
      {
        int setNum = i + 1;
        Hashtable ht = (Hashtable)defaultValues.elementAt(i);
        Enumeration enumeration = ht.keys();
        counter = 1;
        while (enumeration.hasMoreElements())
        {
          String hashk = (String)enumeration.nextElement();
          if (setNum == 1)
          {
            key = grpName + "." + className + "." + "ArgName." + counter;
            prop.put(key,hashk);
            nameValue[counter-1] = hashk;
          }
          // e.g. set 2 of test T in group G with argument url is stored as G.T.SET.2.url.
          key = grpName + "." + className + "." + "SET." + setNum + "." + hashk;
          prop.put(key, ht.get(hashk));
          valValue[counter-1] = (String)ht.get(hashk);
          counter ++;
        }
      }
    }
  } //saveTestToFile
  
  
  /**
   * The short name is appID as given, not the ASN stored in the file; the full name comes from
   * AFN, falling back to appID.
   */
  public App loadAppFromSource(String appID) throws Exception
  {
    String KEY_ASN = "ASN";
    String KEY_AFN = "AFN";

    Properties prop = getPropertiesFileForApp(appID);
    // give it a default value if not found
    String afn = prop.getProperty(KEY_AFN);
    if (afn == null || "".equals(afn)) afn = appID; // afn defaults to asn

    // pull appID prerequisites if any
    Vector prereqs = loadAppPrereqsFromSource(appID, prop);
    App a = new App(appID, afn);  // construct App instance for the application key.
    a.setPrereqs(prereqs);

    return a;  
  }

  // Returns vector of App instances named as being prereqs of this app
  private Vector loadAppPrereqsFromSource(String appID, Properties prop) throws Exception
  {
    Vector v = new Vector();  // Vector of Apps
    // KEY STRINGS   
    String KEY_APP_PREREQ_COUNT = "APP.DEPCOUNT";
    String KEY_ASN_PREREQ_PREFIX = "APP.DEP.ASN.";
    String KEY_AFN_PREREQ_PREFIX = "APP.DEP.AFN.";

    // APP.DEPCOUNT must be present: parseInt of a missing value throws NumberFormatException.
    // Missing ASN or AFN entries for an index become null names.
    int nprereq = Integer.parseInt(prop.getProperty(KEY_APP_PREREQ_COUNT));
    for (int i=1; i<=nprereq; i++)
    {
      String pasn = prop.getProperty(KEY_ASN_PREREQ_PREFIX + i);
      String pafn = prop.getProperty(KEY_AFN_PREREQ_PREFIX + i);
      App pa = new App(pasn, pafn);
      v.addElement(pa);
    }
    return v;
  }

  /**
   * Reparses the whole file on each call; getPropStream throws when no file is found on disk or on
   * the classpath.
   */
  public Groups loadFromSource(String appID) throws Exception, java.sql.SQLException
  {
    Groups result = new Groups();
    result.setAppID(appID);//App name/id needed in the sub group/test retrieval

    Properties prop = getPropertiesFileForApp(appID);
    result.setGroups(loadGroupFromFile(appID, prop));    
    return result;
  }

  private Vector loadGroupFromFile(String appID, Properties prop) throws Exception
  {
    Vector result = new Vector(); //holds groups
    int gCount,i;
    String key = ""; //key for reading from the properties file
    // A file with no GRPCOUNT, such as an empty one, yields no groups instead of an error.
    String grpCountString = prop.getProperty("GRPCOUNT");
    if (grpCountString != null)
      gCount = Integer.parseInt(grpCountString);
    else
      return result; //return empty object
    for (i = 0; i < gCount; i++)
    {
      Group group = new Group();
      // Groups are read GROUP.1 to GROUP.gCount, restoring the order commitSaveToFile wrote them
      // in.
      key = "GROUP." + (i+1) + ".NAME";
      String grpName = prop.getProperty(key);
      group.setName(grpName);
      key = grpName + ".SENSITIVITY";
      int sensitivity;
      try
      {
        // A missing or malformed sensitivity falls back to 1.
        sensitivity = Integer.parseInt(prop.getProperty(key));
      }
      catch (Exception e)
      {
        sensitivity = 1;
      } 
      group.setSensitivity(sensitivity);
      group.setDependencies(loadPrereqsForGroup(grpName, prop));
      group.setTestInfos(loadTestFromFile(appID, grpName, prop));
      result.addElement(group);
    }
    return result;
  }

  private Vector loadPrereqsForGroup(String grpName, Properties prop) throws Exception
  {
    Vector result = new Vector();
    int depCount, j;
    String key = "";

    //read in group's dependency ..
    key = grpName + ".DEPCOUNT";
    // DEPCOUNT is required for every listed group; a missing value makes parseInt throw and the
    // whole load fails.
    depCount = Integer.parseInt(prop.getProperty(key));

    for (j = 0; j < depCount; j++)
    {
      key = grpName + ".DEP." + (j+1);
      result.addElement(prop.getProperty(key));
    }//for j

    return result;
  }//loadPrereqsForGroup

  private Vector loadTestFromFile(String appID, String grpName, Properties prop) throws Exception
  {
    Vector result = new Vector();
    int tstCount, i;
    String key = "";

    //read in group's tests ...
    key = grpName + ".TCOUNT";
    // TCOUNT is required in the same way.
    tstCount = Integer.parseInt(prop.getProperty(key));

    for (i = 0; i < tstCount; i++)
    {
      //read in test info: testName and type set
      key = grpName + "." + "TEST." + (i+1) + ".NAME";
      String tstName = prop.getProperty(key);
      key = grpName + "." + tstName + ".TYPE";
      String tstTypeSet = prop.getProperty(key);
      boolean validTest = false; 
      
      // Anything thrown by validation, Errors included, counts as invalid. An invalid test is left
      // out unless migrationMode is on, and because commits rewrite from loaded data, it is then
      // absent from the file after the next write.
      try
      {
        validTest = TestInfo.validateTestName(tstName, tstTypeSet);
      }
      catch (Throwable t)
      {
        System.err.println("Exception caught in QARegistryManagerFile.loadTestFromFile");
        System.err.println("\t - Test failed validation check: "+tstName);  
      }
    
      if (migrationMode || validTest)
      {
        TestInfo test = new TestInfo();
        test.setClassName(tstName);
        test.setTypeSet(tstTypeSet);
        // Declarative tests also record their application and group.
        if (test.isDeclarativeTest())
        {
          test.setDeclarativeTestApp(appID);
          test.setDeclarativeTestGroup(grpName);
        }
        test.setDefaultValues(loadArgValueFromFile(grpName, tstName, prop));
        result.addElement(test);
      }
    }
    return result;
  }

  private Vector loadArgValueFromFile(String grpName, String tstName, Properties prop) throws Exception
  {
    Vector result = new Vector();
    String key = "";
    String property;

    key = grpName + "." + tstName + ".SETCOUNT";
    // SETCOUNT is required; a missing value makes the load throw.
    int setCount = Integer.parseInt(prop.getProperty(key));

    Vector argNames = new Vector();

    // Names are read from ArgName.1 upward until the first missing index, so with ArgName.1, 2 and
    // 4 only the first two are used.
    int counter = 1;
    key = grpName + "." + tstName + "." + "ArgName." + counter;
    while ((property = prop.getProperty(key)) != null)
    {
      argNames.addElement(property);
      counter ++;
      key = grpName + "." + tstName + "." + "ArgName." + counter;
    }

    for (int i=0; i<setCount; i++)
    {
      Hashtable hash = new Hashtable();
      int setID = 1 + i;
      Enumeration argEnum = argNames.elements();
      while (argEnum.hasMoreElements())
      {
        String arg = (String)argEnum.nextElement();
        key = grpName + "." + tstName + "." + "SET." + setID + "." + arg;
        String argValue = prop.getProperty(key);
	// Missing values become "" because Hashtable cannot hold null.
	if(argValue == null)
	{
	   argValue ="";
	}
        hash.put(arg, argValue);
      }
      result.addElement(hash);
    }
    return result;
  }



  private Properties getPropertiesFileForApp(String appID) throws Exception
  {
    Properties prop;
    InputStream propStream = getPropStream(appID);
    prop = new Properties();
    try
    {
      prop.load(propStream);
    }
    finally
    {
      // Closed in finally, so the stream is released even when load throws.
      propStream.close();
    }
    return prop;
  }

  // Object Methods -------------------------------------------------------------
  // PRIVATE methods...
  private InputStream getPropStream(String appID) throws Exception
  {
    // Tries the custom directory first; any exception there (no path property, a name outside the
    // directory, a missing file) silently moves on to the classpath, and only when both fail is an
    // exception thrown.
    InputStream is = null;
    String propfilename = null;
    // get properties file from the local directory indicated by QA_CUSTOM_APP_DIR
    try
    {
      propfilename = this.formPropertiesFileName(appID);
      is = new FileInputStream(propfilename);
    }
    catch (Exception e)
    {
    }
 
    if (propfilename == null || is == null)
    {
      // try from classpath
      try
      {
        // Same file name, looked up under the package's properties resource folder.
        propfilename = formPropertiesFileNameClasspath(appID);
        // This local loader, of this class, shadows the static one used by getAccessList.
        ClassLoader cloader = this.getClass().getClassLoader();
        is = cloader.getResourceAsStream(propfilename);
      }
      catch (Exception e)
      {
      
      }
    }

    if (is == null)
      throw new Exception("Unable to load properties file for "+appID);

    return is;
  } //getPropStream

  /**
   * "BEN" becomes oracle/apps/jtf/regress/qatool/properties/custom_app_BEN.properties; an ID
   * already starting with custom_app_ is used as is.
   */
  private String formPropertiesFileNameClasspath(String appID)
  {
    String propfilename = appID;
    if (!appID.startsWith("custom_app_"))
      propfilename = "custom_app_" + appID + ".properties";
 
    return "oracle/apps/jtf/regress/qatool/properties/" + propfilename;
  }

  /**
   * Builds dir/custom_app_<id>.properties and rejects any name whose canonical path leaves the
   * directory: "custom_app_x/../../y" resolves above it and throws, while a plain ID always stays
   * inside.
   */
  private String formPropertiesFileName(String appID) throws Exception
  {
    String path = System.getProperty(CUSTOM_APP_PARAM);
    if (path == null) //backup methodology
      path = System.getProperty(LOGDIR);
    if (path == null)
      throw new Exception("Unable to locate path where custom .properties files can be found");
    String propfilename = appID;        
    if (!appID.startsWith("custom_app_"))
      propfilename = "custom_app_" + appID + ".properties";
        
    String dirPath = this.validateFileDirectoryPath(path);
    String fullpropfilename = dirPath + FILE_SEPARATOR + propfilename;
    String basePath = new File(dirPath).getCanonicalPath();
    // The trailing separator stops a sibling such as /data/apps2 from passing the prefix test for
    // /data/apps.
    if (!basePath.endsWith(FILE_SEPARATOR))
      basePath = basePath + FILE_SEPARATOR;
    if (!new File(fullpropfilename).getCanonicalPath().startsWith(basePath))
      throw new Exception("Invalid properties file name: "+propfilename);
    return fullpropfilename;
  }
 
  // Walks up the given path until an existing directory is found
  private String validateFileDirectoryPath(String filePath) throws Exception
  {
    // Strips one trailing segment at a time until an existing directory remains, so
    // /var/log/app.log gives /var/log. A path without any separator is rejected even if it names a
    // directory, and the search ends at the first character, so /file with no directory ahead of
    // it throws.
    String tempPath = filePath;
    File returnFile = new File(filePath);
    while ((!returnFile.isDirectory()) && (tempPath.lastIndexOf(FILE_SEPARATOR) > 0))
    {
      returnFile = null;
      tempPath = tempPath.substring(0,tempPath.lastIndexOf(FILE_SEPARATOR));
      returnFile = new File(tempPath);
    }
    if ((!returnFile.isDirectory()) || (tempPath.lastIndexOf(FILE_SEPARATOR) < 0))
    {
      throw new Exception("Invalid properties file path: "+filePath);
    }
    return returnFile.getPath();  
  }

  public static void main(String[] args)
  {
  }




}
