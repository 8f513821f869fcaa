/*
 * Stores a diagnostics test registry in per-application XML files in the directory named by the
 * DIAGNOSTIC_XMLFILES_DIR system property. Reads go through getGroups, which parses a file with a
 * parser class chosen at runtime and returns a Groups tree. Each change edits that tree in memory
 * and hands the whole tree to updateXMLDocument, which writes it with a generator class also
 * chosen at runtime. A static map from application ID to file path, shared by all instances, is
 * filled by getRegApps and getGroups and read by the mutators, which is why every mutator except
 * insertApp calls getGroups before writing. SubTest steps are kept as String arrays in a test's
 * XML metadata, and their SQL is trial-run on a TransactionScope connection before it is stored.
 */
package oracle.apps.jtf.regress.qatool;

import java.io.File;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.jtf.regress.qatool.provider.AppProviderInterface;
import oracle.apps.jtf.regress.qatool.provider.ProviderConfig;
import oracle.apps.jtf.regress.qatool.util.ServletSessionManager;
import oracle.apps.jtf.regress.qatool.util.TransactionScope;

public class QARegistryManagerXML implements RegistryManagerInterface, AppProviderInterface
{
  public static final String RCS_ID = "$Header: QARegistryManagerXML.java 115.11 2004/04/02 02:05:27 devuser noship $";
  /**
   * Keys looked up in the provider configuration by loadParser and loadGenerator to find the
   * implementation class names.
   */
  private static final String XMLPARSER_PROVIDER = "XMLPARSER_PROVIDER";
  private static final String XMLGENERATOR_PROVIDER = "XMLGENERATOR_PROVIDER";
  /**
   * Shared by every instance. Values are full file paths, not bare names. Keys are the appID as
   * parsed from the file, while the writers look up with the caller's appID as given. When a
   * lookup returns null, updateXMLDocument builds the path itself from the Groups' own appID.
   */
  private static Hashtable App_XMLFile_Cache = new Hashtable(); // Stores all the Application Short Names and corresponding XML File names.
  
  /**
   * Instantiates the named class through its public no-argument constructor and casts the result.
   * An unknown class, a failing constructor or a class that does not implement
   * DiagnosticsXMLGenerator all reach the caller as exceptions; the catch block rethrows them
   * unchanged.
   */
  public static DiagnosticsXMLGenerator loadGenerator(String generatorImpl)throws Exception
  {
      try
      {
          Class c = Class.forName(generatorImpl);
          DiagnosticsXMLGenerator generator = (DiagnosticsXMLGenerator)c.newInstance();
          return generator;
      }
      catch (Exception e)
      {
          throw e;
      }
  }

  /**
   * Reads the class name from the XMLGENERATOR_PROVIDER key and falls back to
   * DiagnosticsDOMGenerator when the key is missing or the lookup throws. The fallback only prints
   * the message, so a misconfigured provider file shows up on stdout but never fails here. A
   * configured name that cannot be loaded is not caught, because the overload is called outside
   * the try block.
   */
  public static DiagnosticsXMLGenerator loadGenerator()throws Exception
  {
      String generatorImpl = "oracle.apps.jtf.regress.qatool.DiagnosticsDOMGenerator";
      
      try
      {
           // This assignment overwrites the default set above, so a null result has to be detected
           // and the default restored in the catch block.
           generatorImpl = ProviderConfig.getConfigValue(XMLGENERATOR_PROVIDER);
           
           if (generatorImpl == null)
                throw new Exception("No generator implementation received from provider file");
           
      }
      catch (Exception e)
      {
           generatorImpl = "oracle.apps.jtf.regress.qatool.DiagnosticsDOMGenerator";
           println(e.getMessage());
      }         

      return loadGenerator(generatorImpl);
  }

  /**
   * Same reflective loading as the generator overload, but the result is cast to
   * DiagnosticsXMLParser.
   */
  public static DiagnosticsXMLParser loadParser(String parserImpl)throws Exception
  {
      try
      {
          Class c = Class.forName(parserImpl);
          DiagnosticsXMLParser parser = (DiagnosticsXMLParser)c.newInstance();
          return parser;
      }
      catch (Exception e)
      {
          throw e;
      }
  }

  /**
   * Same selection rule as loadGenerator, using XMLPARSER_PROVIDER with DiagnosticsDOMParser as
   * the fallback. Each call rereads the configuration and creates a new parser instance, so two
   * calls never share a parser.
   */
  public static DiagnosticsXMLParser loadParser()throws Exception
  {
      String parserImpl = "oracle.apps.jtf.regress.qatool.DiagnosticsDOMParser";
      
      try
      {
           parserImpl = ProviderConfig.getConfigValue(XMLPARSER_PROVIDER);
           
           if (parserImpl == null)
                throw new Exception("No parser implementation received from provider file");
           
      }
      catch (Exception e)
      {
           parserImpl = "oracle.apps.jtf.regress.qatool.DiagnosticsDOMParser";
           println(e.getMessage());
      }         

      return loadParser(parserImpl);
  } 
  
  private static void println (String _string)
  {
    System.out.println(_string);
  }
  
  /* BEGIN interface implementation: RegistryManagerInterface */
  public Vector getAccessList()
  {
    return null;
  }

    /**
     * Returns false without writing anything. Writes happen instead through the mutators below,
     * each of which rewrites the file through updateXMLDocument.
     */
    public boolean commitSaveToFile(String appID,Vector groups) throws Exception
    {
        return false;
    }
  
  /**
   * Accepts every App without inspecting it.
   */
  public boolean isValidApp (App app)
  {
    return true;
  }

  /**
   * Accepts any vector, including null or empty, without inspecting it.
   */
  public boolean isAllValidApps (Vector apps)
  {
    return true;
  }

  /**
   * Delegates to getRegApps, so listing all apps rescans the directory and refreshes the file
   * cache each time.
   */
  public Vector getAllApps() throws Exception
  {
    return getRegApps();
  }
  
  /**
   * Returns one App per readable file ending in _Diagnostics.xml, with the short name taken from
   * the parsed appID and the full name from the parsed appName, and caches appID to path on the
   * way. A file that fails to parse, or that repeats a short or full name already seen, is
   * reported and skipped, so one bad file does not stop the scan. A missing, blank or
   * non-directory location throws before any file is read.
   */
  public Vector getRegApps() throws Exception, SQLException
  {
    Vector apps = new Vector();
    // The directory is read from the system property on every call; nothing here caches it.
    String location = System.getProperty("DIAGNOSTIC_XMLFILES_DIR");
    if (location == null || location.trim().length() ==0)
    {
        throw new Exception("Please restart server after providing -d Parameter DIAGNOSTIC_XMLFILES_DIR with valid directory location");
    }
    else
    {
      // Appends the platform separator so that names from list() can be concatenated directly. On
      // a '/' platform, the value diag becomes diag/, and a match then yields
      // diag/JTF_Diagnostics.xml.
      if (!location.endsWith(System.getProperty("file.separator")))
          location = location + System.getProperty("file.separator");
      
      File filesDir = new File(location);
      
      // isDirectory is also false for a path that does not exist, so a mistyped location fails
      // here with the same message.
      if (!filesDir.isDirectory())
      {
          throw new Exception("Specified directory location in -D param (DIAGNOSTIC_XMLFILES_DIR) is not a directory");
      }
      else 
      {
          //parse the directory to obtain the list of files matching the filter "_Diagnostics.xml".
          QAFileFinder fileFinder = new QAFileFinder();
          fileFinder.setEndsFilter("_Diagnostics.xml");
          
          // list() returns bare names filtered by QAFileFinder, in no guaranteed order. That order
          // decides which of two files with clashing names ends up in the returned list.
          String file[] = filesDir.list(fileFinder);

          // One parser is loaded before the loop and reused for every file in the directory.
          DiagnosticsXMLParser parser = loadParser();
          
          for (int i=0; i<file.length; i++)
          {
              // The full path is both parsed and cached, so later writes can open the file without
              // knowing the directory.
              String xmlFile = location+file[i];
              
              try
              {
                  Groups g = parser.parse(xmlFile);
                                    
                  // Obtain application Name and Application ID
                  App_XMLFile_Cache.put(g.getAppID(), xmlFile);
                  App a = new App (g.getAppID(),g.getAppName());
                  if (apps == null)
                      apps = new Vector();
                  // existsInVector matches on either name, ignoring case. A file whose full name
                  // equals an earlier file's full name is therefore rejected even when its short
                  // name differs. The thrown exception is caught just below, so only that file is
                  // dropped.
                  if (existsInVector (apps,a))
                      throw new Exception ("Multiple XML files exist in the location with same application short and/or full name");
                  else 
                      apps.addElement(a);
              }
              catch (Exception e)
              {
                  // The message goes to both stdout and stderr and is then swallowed; the loop
                  // continues with the next file.
                  String message = "Parse Exception [" + xmlFile + "]: " + e.getMessage();
                  println (message);
                  System.err.println (message);
              }
          }
          // Override for System Tests
          if (!existsInVector (apps,new App ("SYSTEM_TESTS","HTML Platform")))
             apps.addElement(new App ("SYSTEM_TESTS","HTML Platform"));
          
          return apps;
      }
    } // Else
  }
  
  /**
   * Returns false for a null vector. Otherwise it compares the candidate's short and full names,
   * ignoring case, against every stored App and returns true on the first match on either name.
   * Each call is a linear scan, so the duplicate checks in getRegApps grow quadratically with the
   * number of files.
   */
  private boolean existsInVector (Vector apps, App a)
  {
        if (apps == null) return false;
        for (int i=0; i<apps.size(); i++)
        {
             App x = (App)apps.elementAt(i);
             String shtName = x.getShortName();
             String fullName = x.getFullName();
             if (shtName.equalsIgnoreCase(a.getShortName()))
                return true;
             if (fullName.equalsIgnoreCase(a.getFullName()))
                return true;
        }
        return false;
  }

  
  /**
   * Ignores the argument and rescans the directory exactly as the no-argument version does.
   */
  public Vector getRegApps(Vector apps) throws Exception, SQLException
  {
    return getRegApps();
  }
  
  /**
   * Tries the cached file first and verifies that it really holds appID. Failing that, it parses
   * every .xml file in the directory until one's appID matches, ignoring case. Parse errors are
   * logged and skipped. If nothing matches, the result is an empty Groups, or, for SYSTEM_TESTS,
   * the groups parsed from a classpath resource. Every successful match refreshes the cache entry
   * that the mutators use for their write.
   */
  public Groups getGroups(String appID) throws Exception, SQLException
  {
    // A null or blank appID is rejected before any file is touched.
    if (appID==null || appID.trim().length()==0) 
        throw new Exception ("Parameter appID was null");
    // Starts empty so that each fall-through path has a Groups to return.
    Groups _grps = new Groups();
    
    DiagnosticsXMLParser parser = loadParser();
    
    // A miss happens when neither getRegApps nor an earlier getGroups has seen this appID in this
    // JVM; the code then goes straight to the full scan.
    String xmlFile = (String)App_XMLFile_Cache.get(appID);
    if (xmlFile !=null && xmlFile.trim().length()>0)
    {
        try {
            _grps= parser.parse(xmlFile); 
            // We have cached the correct file names for application short names. However, to be on the safer side, we 
            // check again if the returned apddID is the same as the requested apddID.  
            String asn =  _grps.getAppID();
            if (asn.equalsIgnoreCase(appID))
            {
                App_XMLFile_Cache.put (asn,xmlFile); // Sinmply Update current Cache
                return _grps;
            }
            else // A different application name was returned from the parser. We need to rebuild the array
            {
                 _grps = new Groups();
                 xmlFile = "";
            }
        }  
        catch (Throwable e)
        {
           // Throwable is caught, so even errors thrown by the parser fall through to the
           // directory scan instead of failing the call.
           System.err.println("Exception (QARegistryManagerXML.getGroups):\n" + e.getMessage());
        }  // End try
    }
        
     // In case the Cache is corrupt or has not been built, we need to resort to parsing each and every file in the directory
     String location = System.getProperty("DIAGNOSTIC_XMLFILES_DIR");
    
     // Same directory checks as getRegApps; they run only when the cached path was missing or
     // wrong.
     if (location == null || location.trim().length() ==0)
        throw new Exception("Please restart server after providing -d Parameter DIAGNOSTIC_XMLFILES_DIR with valid directory location");
    
     if (!location.endsWith(System.getProperty("file.separator")))
         location = location + System.getProperty("file.separator");
      
     File filesDir = new File(location);
      
     if (!filesDir.isDirectory())       
         throw new Exception("Specified directory location in -D param (DIAGNOSTIC_XMLFILES_DIR) is not a directory");
     else
     {
         //get a list of files matching the extension
         QAFileFinder fileFinder = new QAFileFinder();
         // The fallback uses the wider .xml filter, so it can find an application in a file that
         // getRegApps, which needs _Diagnostics.xml, would not list.
         fileFinder.setEndsFilter(".xml");
         
         String file[] = filesDir.list(fileFinder);
          
         for (int i=0; i<file.length; i++)
         {
              // The order of list() decides which file wins when two files carry the same appID;
              // the first match returns at once.
              xmlFile = location+file[i];
                         
              try
              {
                   // Each file is fully parsed just to read its appID, so a cache miss costs up to
                   // one parse per XML file in the directory.
                   _grps = parser.parse(xmlFile);
                   String asn =  _grps.getAppID();
                   if (asn.equalsIgnoreCase(appID))
                   {
                        // Recording the match lets the mutator that called getGroups find this
                        // file through App_XMLFile_Cache.
                        App_XMLFile_Cache.put(asn,xmlFile);
                        return _grps;
                   }
              }
              catch  (Exception e)
              {
                  System.err.println("Exception (QARegistryManagerXML.getGroups):\n" + e.getMessage());
                  QAManager.throwableToStr(e);
              }
         }
         // No file holds the app: return no groups rather than those of the last file parsed
         _grps = new Groups();
         // Override for System tests
         if ("SYSTEM_TESTS".equalsIgnoreCase(appID))
         {
              try
              {
                  Groups g = new Groups();
                  // The resource is resolved from the classpath root through the loader of the
                  // Groups class. A missing resource or a parse failure is swallowed by the empty
                  // catch below, which leaves the empty Groups set above.
                  ClassLoader cloader = g.getClass().getClassLoader();
                  InputStream propStream = cloader.getResourceAsStream("oracle/apps/jtf/regress/qatool/SYSTEM_TESTS_Diagnostics.xml");
                  _grps= parser.parse(propStream);   
              }
              catch (Throwable t) { }
         }
         return _grps;
     }
   }
  
  /**
   * Reads the app, removes the named group from the in-memory tree and rewrites the whole file to
   * the path that getGroups has just cached.
   */
  public void deleteGroup(String grpName, String appID) throws Exception, SQLException
    {
            // getGroups also refreshes the cache entry that the write below relies on.
            Groups _grps = this.getGroups(appID);
            if (_grps == null)
                throw new Exception (new StringBuffer("Groups object for appID: ").append(appID).append(" could not be found.").toString());
            
            _grps.deleteGroup(grpName);
            
            updateXMLDocument((String)App_XMLFile_Cache.get(appID),_grps);
            
    }
  
  /**
   * The single write path for every mutator. It hands the complete Groups tree to a newly loaded
   * generator, targeting the given path or, when that is null or blank, a path built from the
   * directory and the Groups' appID. The path is then recorded in the cache.
   */
  private void updateXMLDocument (String xmlFileWithPath, Groups g)throws Exception
  {
    DiagnosticsXMLGenerator xmlGen =  this.loadGenerator();
    if (xmlFileWithPath == null|| xmlFileWithPath.trim().length() ==0)
    {
        // In this case, we need to create the XML file here.
        String location = System.getProperty("DIAGNOSTIC_XMLFILES_DIR");
    
        if (location == null || location.trim().length() ==0)
        {
                throw new Exception("Please restart server after providing -d Parameter DIAGNOSTIC_XMLFILES_DIR with valid directory location");
        }
        else
        {
                     if (!location.endsWith(System.getProperty("file.separator")))
                        location = location + System.getProperty("file.separator");
                     
                     // With directory diag/ and appID JTF this gives diag/JTF_Diagnostics.xml, a
                     // name that the getRegApps filter will pick up on its next scan.
                     xmlFileWithPath = location + g.getAppID() + "_Diagnostics.xml";            
        }     
    }
    
    System.out.println("Called Update XML Doc with filename:"+xmlFileWithPath);
    xmlGen.setXMLFileNameAndPath(xmlFileWithPath);
    xmlGen.generateDocument(g);
    // The cache is updated only after generateDocument returns, so a failed write leaves the
    // previous entry in place.
    App_XMLFile_Cache.put(g.getAppID(), xmlFileWithPath); // Just to be safe, reput the app name and File in Cache
  }
  
  /**
   * Applies every deletion to one in-memory tree and writes once.
   */
  public void deleteMultipleGroups(String groupNames[], String appID) throws Exception, SQLException
    {         
              Groups _grps = this.getGroups(appID); // Obtain the groups from the XML file
              if (_grps == null)
                  throw new Exception (new StringBuffer("Groups object for appID: ").append(appID).append(" could not be found.").toString());
              
              // An exception from any deleteGroup call aborts the method before the write, leaving
              // the file unchanged.
              for (int i=0; i<groupNames.length; i++)
              {
                    _grps.deleteGroup(groupNames[i]);          
              } // for Loop end
              //Now update the file with updated groups object
              updateXMLDocument((String)App_XMLFile_Cache.get(appID),_grps);
    }
  
  /**
   * Wraps the single class name in a one-element array and reuses deleteMultipleTests. Note that
   * the argument order there is names, group, app, unlike this method's test, app, group.
   */
  public void deleteTestInfo(String testClassName, String appID, String grpName) throws Exception, SQLException
    {
             String multiTests[] = new String[1];
             multiTests[0] = testClassName;
             
             this.deleteMultipleTests(multiTests,grpName,appID);
    }
  
  /**
   * Removes each named test from the group in memory, then rewrites the file once with the whole
   * tree.
   */
  public void deleteMultipleTests(String[] testclassnames, String groupName, String appID) throws Exception, SQLException
    {
            Groups groups = this.getGroups(appID);
            Group _group = groups.getGroup(groupName);
            
            for (int i=0; i<testclassnames.length; i++)
            {
                _group.removeTest(testclassnames[i]);
            }
            
            updateXMLDocument((String)App_XMLFile_Cache.get(appID),groups);
    }
  
  /**
   * setPos is 1-based and is converted to 0-based for removeArgSet, so setPos 1 removes the first
   * argument set. A group with no tests is rejected with the same message as a missing group.
   */
  public void deleteArgSet(String appID, String grpName, String className, int setPos) throws Exception, SQLException
    {
                Groups _groups = this.getGroups(appID);
                if (_groups == null)
                    throw new Exception (new StringBuffer("Groups object for appID: ").append(appID).append(" could not be found.").toString());
                
                Group _group = _groups.getGroup(grpName);
                if (_group == null || _group.getTestNum() == 0)
                        throw new Exception(new StringBuffer("Please check the group name ").append(grpName).toString());
                TestInfo testInfo = _group.getTestInfo(className);
                if (testInfo == null)
                        throw new Exception(new StringBuffer("Please check the test class name supplied: ").append(className).toString());
                
                // The group and app names are passed along with the index; the file is rewritten
                // only if removeArgSet returns normally.
                testInfo.removeArgSet(setPos-1,grpName,appID);
                updateXMLDocument((String)App_XMLFile_Cache.get(appID),_groups);
    }
  
  /**
   * Refuses the rename when a group with a non-blank name already answers to newGroupName, then
   * renames the group in memory and rewrites the file.
   */
  public void renameGroup(String appShortName, String groupName, String newGroupName) throws Exception, SQLException
    {
            Groups groups = this.getGroups(appShortName);
            // A Group returned with a null or blank name is treated as absent, so the rename may
            // proceed.
            Group _group = groups.getGroup(newGroupName);
            
            if (_group != null && _group.getName()!=null && _group.getName().trim().length() >0)
                    throw new Exception(new StringBuffer("Cannot rename to: ").append(newGroupName).append(". Group exists!").toString());
            
            groups.nameGroup(groupName, newGroupName);
            
            updateXMLDocument((String)App_XMLFile_Cache.get(appShortName),groups);
    }


  /**
   * Leaves the file untouched.
   */
  public void deleteAllArgumentsForTest(String testClassName, String groupName, String appID) throws Exception, SQLException
    {
            //NO-OP
    }

  /**
   * Remote method override does nothing.
   */
  public Groups loadFromSource(String appID) throws Exception, SQLException
  {
    return null;
  }
  
  public App loadAppFromSource(String appID) throws Exception
  {
    return null;
  }
  
  /**
   * Creates the file for an application known to QAManager: a Groups that carries only the appID
   * and the App's full name is written to <directory>/<appID>_Diagnostics.xml, and the cache entry
   * is set to that path.
   */
  public void insertApp(String appID, String[] prereqID) throws Exception, SQLException
  {
    App         app = QAManager.getApp(appID);
    Groups   _grps  = new Groups();

    // populate group from info in the app object.
    _grps.setAppID(appID);
    _grps.setAppName (app.getFullName());
        
    // The suffix matches the filter in getRegApps, so the new application appears in the next app
    // listing.
    String filename = appID+"_Diagnostics.xml";
    
    String location = System.getProperty("DIAGNOSTIC_XMLFILES_DIR");
      
    if ( location == null || location.trim().length() ==0)
        throw new Exception("Please restart server after providing -d Parameter DIAGNOSTIC_XMLFILES_DIR with valid directory location");
    
    
    if (!location.endsWith (System.getProperty("file.separator")))
         location = location + System.getProperty("file.separator");
          
    File filesDir = new File(location);
         
    if (!filesDir.isDirectory())
           throw new Exception("Specified directory location in -D param (DIAGNOSTIC_XMLFILES_DIR) is not a directory");
    else
    {
           // The path is built explicitly rather than read from the cache, because the app has no
           // file yet.
           filename   =  location + filename;            
           updateXMLDocument (filename,_grps);
    }
  }

  /**
   * Appends a new group to the app's group list and rewrites the file. appName is used as the
   * application ID, both for getGroups and for the cache lookup.
   */
  public void insertGroup(String newGroupName,
                            String appName,
                            String[] prereqID,
                            int sensitivity)
                            throws Exception, SQLException
  {
    Groups g = this.getGroups(appName);
    Group group = g.getGroup(newGroupName);
    // Only a group with a non-blank name counts as an existing one.
    if (group!=null && group.getName()!=null && group.getName().trim().length() >0 )
        throw new Exception(new StringBuffer("Group ").append(newGroupName).append(" already exists!").toString());
    
    group = new Group();
    group.setName (newGroupName);
    group.setSensitivity(sensitivity);
    for (int i = 0; i < prereqID.length; i++)
        {
            String currPrereq = prereqID[i];
            // Blank prerequisite entries are skipped. A prerequisite is added only when
            // isUniqueGroupName returns false for it.
            if (currPrereq != null && currPrereq.trim().length()>0)
               if (!g.isUniqueGroupName(currPrereq))
                     group.addDependency(currPrereq);
        }
    g.addGroup(group);
    updateXMLDocument((String)App_XMLFile_Cache.get(appName),g);
  }

  /**
   * Builds a TestInfo whose adapter class and XML tag depend on isDeclarativeTest. Declarative
   * tests also record their app and group and start with metadata that holds only TestName; the
   * SubTest methods later add their tables to that same metadata. All other tests get the
   * DiagnosticTestType adapter. The test is appended to the group and the file is rewritten.
   */
  public void insertTestCase(String testClassName, String groupName, String appName, String testType)
    throws Exception, SQLException
  {
        TestInfo info = new TestInfo();
        info.setClassName(testClassName);
        info.setTypeSet(testType);
        
        if (info.isDeclarativeTest())
        {
            info.setDeclarativeTestApp(appName);
            info.setDeclarativeTestGroup(groupName);
            info.setAdapterClassName("oracle.apps.jtf.regress.qatool.DeclarativeTestTypeAdapter");
            info.setTagName("DeclarativeTestType");
            
            Hashtable declData = new Hashtable();
            
            // TestName is the only key at first. persistCoreStepMetaData later adds
            // AllSubTestInformation and AllSubTestMiscInformation next to it.
            declData.put("TestName",testClassName);
            
            info.setXmlMetaData(declData);
        }
        else
        {
            info.setAdapterClassName("oracle.apps.jtf.regress.qatool.DiagnosticTestTypeAdapter");
            info.setTagName("DiagnosticTestType");
        }
        
        Groups groups = getGroups(appName);
        Group group = groups.getGroup(groupName);
        group.addTestInfo(info);
        updateXMLDocument((String)App_XMLFile_Cache.get(appName),groups);
  }

    /**
     * Builds the TestInfo exactly as the four-argument version does, but inserts it at a 1-based
     * position; for example, sequenceVal 1 puts the test first in the group.
     */
    public void insertTestCase(String testClassName, String groupName, String appName, String testType, int sequenceVal)
    throws Exception, SQLException
    {
        TestInfo info = new TestInfo();
        info.setClassName(testClassName);
        info.setTypeSet(testType);
        
        if (info.isDeclarativeTest())
        {
           info.setDeclarativeTestApp(appName);
           info.setDeclarativeTestGroup(groupName);
           info.setAdapterClassName("oracle.apps.jtf.regress.qatool.DeclarativeTestTypeAdapter");
           info.setTagName("DeclarativeTestType");
           
           Hashtable declData = new Hashtable();
            
           declData.put("TestName",testClassName);
            
           info.setXmlMetaData(declData);
        }
        else
        {
            info.setAdapterClassName("oracle.apps.jtf.regress.qatool.DiagnosticTestTypeAdapter");
            info.setTagName("DiagnosticTestType");
        }
        
        Groups groups = getGroups(appName);
        Group group = groups.getGroup(groupName);
        // Converts the caller's 1-based sequence to the 0-based index that insertTestInfo
        // receives.
        group.insertTestInfo(sequenceVal-1,info);
        
        updateXMLDocument((String)App_XMLFile_Cache.get(appName),groups);
    }
  
   /**
    * Adds one argument set built by pairing argumentNames[i] with argumentValues[i]. Both arrays
    * must be non-empty and of equal length; otherwise nothing is written and an exception is
    * thrown after the group and test lookups.
    */
   public void insertArgValueRow(String appName,
                                String groupName,
                                String testClassName,
                                String[] argumentNames,
                                String[] argumentValues)
        throws Exception, SQLException
    {
        Groups _groups = this.getGroups(appName);
          if (_groups == null)
                throw new Exception (new StringBuffer("Groups object for appID: ").append(appName).append(" could not be found.").toString());
                
        Group _group = _groups.getGroup(groupName);
            if (_group == null || _group.getTestNum() == 0)
                throw new Exception(new StringBuffer("Please check the group name ").append(groupName).toString());
        
        TestInfo testInfo = _group.getTestInfo(testClassName);
            if (testInfo == null)
                throw new Exception(new StringBuffer("Please check the test class name supplied: ").append(testClassName).toString());      
        
        if (argumentNames != null && argumentNames.length != 0 && argumentValues != null && argumentValues.length !=0 && argumentValues.length == argumentNames.length)
        {
            Hashtable argSet = new Hashtable();
            // Hashtable keys are unique, so a repeated name keeps only its last value. A null name
            // or value makes Hashtable.put throw NullPointerException.
            for (int i=0; i<argumentNames.length; i++)
                 argSet.put(argumentNames[i], argumentValues[i]);
            
            testInfo.addArgSet(argSet);
            updateXMLDocument((String)App_XMLFile_Cache.get(appName),_groups);
        }
        else
        {
            throw new Exception ("Invalid input arguments supplied...");
        }
    }

  /**
   * Replaces the group list with the groups named in newGroupSeq, in that order. Groups not named
   * in the array are not carried into the new list, so they are absent from the rewritten file.
   */
  public void updateGroupSequence(String appID, String[] newGroupSeq) 
    throws Exception, SQLException
  {
    Groups groups = this.getGroups(appID);
    Vector newSeq = new Vector();
    for (int i = 0; i < newGroupSeq.length; i++)
        {
            // Whatever getGroup returns for each name, including null, is added to the new list as
            // is.
            newSeq.addElement(groups.getGroup(newGroupSeq[i]));
        }
    groups.setGroups(newSeq);
    updateXMLDocument((String)App_XMLFile_Cache.get(appID),groups);
  }

  /**
   * Rebuilds the group's test list from the given class names in the given order. Tests not named
   * in the array are left out of the list written back, just as in updateGroupSequence.
   */
  public void updateTestSequence(String[]testClassNames,
                                  String groupName,
                                  String appName)
                                  throws Exception, SQLException
  {
    Groups groups = getGroups(appName);
        Group group = groups.getGroup(groupName);
        Vector newTestInfos = new Vector();
        for (int i = 0; i < testClassNames.length; i++)
        {
            TestInfo tInfo = group.getTestInfo(testClassNames[i]);
            newTestInfos.addElement(tInfo);
        }
        group.setTestInfos(newTestInfos);
        updateXMLDocument((String)App_XMLFile_Cache.get(appName),groups);
  }

  /**
   * Replaces one argument set of a test with the pairs given, after the same group, test and
   * array-length checks as insertArgValueRow.
   */
  public void updateArgValues(String testClassName,
                      String groupName,
                      String appName,
                      String[] argumentNames,
                      String[] argumentValues,
                      int rowNumber)
        throws Exception, SQLException
    {
        Groups _groups = this.getGroups(appName);
          if (_groups == null)
                throw new Exception (new StringBuffer("Groups object for appID: ").append(appName).append(" could not be found.").toString());
                
        Group _group = _groups.getGroup(groupName);
            if (_group == null || _group.getTestNum() == 0)
                throw new Exception(new StringBuffer("Please check the group name ").append(groupName).toString());
        
        TestInfo testInfo = _group.getTestInfo(testClassName);
            if (testInfo == null)
                throw new Exception(new StringBuffer("Please check the test class name supplied: ").append(testClassName).toString());      
        
        if (argumentNames != null && argumentNames.length != 0 && argumentValues != null && argumentValues.length !=0 && argumentValues.length == argumentNames.length)
        {
            Hashtable argSet = new Hashtable();
            for (int i=0; i<argumentNames.length; i++)
                 argSet.put(argumentNames[i], argumentValues[i]);
            // Positive row numbers are 1-based and become 0-based. Zero and negative values pass
            // through unchanged, so rowNumber 0 and rowNumber 1 both address index 0.
            if (rowNumber > 0)
                    rowNumber--; 
            testInfo.modifyArgSet(argSet,rowNumber);
            updateXMLDocument((String)App_XMLFile_Cache.get(appName),_groups);
        }
        else
        {
            throw new Exception ("Invalid input arguments supplied...");
        }
    }

  /**
   * Remote method override does nothing.
   */
  public void updateMultipleArgValues(String testClassName,
                      String groupName,
                      String appName,
                      String[] argumentNames,
                      Vector argumentValues,
                      int[] rowNumber)
    throws Exception, SQLException
  {
    //no-op
  }

  /**
   * Only sourceType 2, a group's dependency list, is handled; any other type returns after the
   * argument checks without writing. For type 2, every prerequisite must name an existing group
   * with a non-blank name, and the source group's dependency list is replaced as a whole.
   */
  public void updatePrereqs(String sourceID,
                            String sourceAppID,
                            String[] prereqID,
                            int sourceType)
    throws Exception, SQLException
  {
      //This ID could be a group ID or application ID
        if (sourceID == null || sourceID.length() == 0)
            throw new Exception ("Source ID is null");
        if (sourceAppID == null || sourceAppID.length() == 0)
            throw new Exception ("SourceAppID is null");
        // A null array becomes empty, so the loop below runs zero times and the source group's
        // dependencies are cleared.
        if (prereqID == null)
            prereqID = new String[0];
        
        switch (sourceType)
        {
           case 2 : // Group Dependency List Changes
                Vector v =  new Vector();
                Groups groups = getGroups(sourceAppID);
                for (int i = 0; i < prereqID.length; i++)
                {
                    Group _grp = groups.getGroup(prereqID[i]);
                    if (_grp == null || _grp.getName() == null || _grp.getName().trim().length() <= 0)
                        throw new Exception (new StringBuffer("Invalid group name received to make a prereq: ").append(prereqID[i]).toString());
                    v.addElement(prereqID[i]);
                }
                // The source group is looked up in the same Groups tree that validated the
                // prerequisites, so the edit and the write below use one consistent snapshot.
                Group _thisGroup = groups.getGroup(sourceID);
                _thisGroup.setDependencies(v);
                updateXMLDocument((String)App_XMLFile_Cache.get(sourceAppID),groups);
                break;
           default:
                break;
        }
  }

  /**
   * Sets one group's sensitivity in memory and rewrites the whole file.
   */
  public void updateGroupSensitivity(String appID,
                                      String groupName,
                                      int sensitivity)
                                      throws Exception, SQLException
  {
    Groups groups = this.getGroups(appID);
    Group group = groups.getGroup(groupName);
    group.setSensitivity(sensitivity);
    updateXMLDocument((String)App_XMLFile_Cache.get(appID),groups);
  }

   /**
    * Always reports false; the matching setter below ignores its argument.
    */
   public boolean getMigrationMode()
   {
     return false;
   }
   public void setMigrationMode(boolean mode)
   {
   }
   
   /* END interface implementation: RegistryManagerInterface */
   /* BEGIN interface implementation: AppProviderInterface */


  private static void startDiagnosticSession()
  {
    try
    {
        ServletSessionManager.startStandAloneSession("JTF", true);
    }
    catch (Exception e)
    {
        println("Unable to start session for Diagnostics XML Engine");
        System.out.println("=====================================");
        e.printStackTrace(System.out);
        println("=====================================");
        System.exit(1);
    }
  }

  /**
   * Closes the standalone session and then always exits the JVM: with status 0 when the close
   * succeeds and with status 1 when it throws.
   */
  private static void endDiagnosticSession()
  {
    try
    {
       ServletSessionManager.endStandAloneSession();
       System.exit(0);   
    }
    catch (Exception e)
    {
       e.printStackTrace(System.out);
       System.exit(1);
    }
  }

  /**
   * Loads the input values stored for a declarative SubTest step.
   * 
   * @param appShortName
   * @param groupName
   * @param testclassname
   * @param stepName
   * @returns Hashtable of input names to input values; empty if none are found
   */
public Hashtable loadDeclarativeDiagnosticTestInputs(
      String appShortName,
	String groupName,
	String testclassname,
	String stepName,
	String fullyQualifiedTestName)
{   
	// Inputs are stored under AllSubTestMiscInformation, keyed by step name, as the QATestInput
	// array that persistDiagnosticTest_Step saved. They are flattened here to name-to-value pairs.
	// Any Throwable, including a missing app, group or test, results in an empty table instead of
	// an exception.
	try
	{
		Hashtable xmlMetaData = getXMLMetaData(
			  	appShortName,
				groupName, 
				testclassname,
				stepName,
				fullyQualifiedTestName); 
		Hashtable miscData = (Hashtable)xmlMetaData.get("AllSubTestMiscInformation");

		if (miscData==null)
		{
			miscData = new Hashtable();
		}

		// For a COLUMN step the same key holds a String[][], so this cast throws
		// ClassCastException, and the handler below turns that into an empty table.
		QATestInput[] inputs = (QATestInput[])miscData.get(stepName);
		Hashtable inputVals = new Hashtable();
		
		if  (inputs==null)
		{
			return inputVals;
		}
		else
		{
			for (int i=0; i < inputs.length; i++)
			{
				// Two inputs with the same name collapse to the later value, because the table is
				// a Hashtable.
				inputVals.put(inputs[i].getName(),inputs[i].getValue());
			}

			return (Hashtable)inputVals.clone();
		}
		
	 }
	 catch (Throwable t)
	 {
		 return new Hashtable();
	 }
	
  }

  /**
   * Walks app, group, test and then metadata. A missing group or test fails with an exception,
   * which is converted into an empty table, so callers never need a null check.
   */
  private Hashtable getXMLMetaData(
      String appID, 
	String groupName, 
	String testclassname, 
	String stepName,
	String fullyQualifiedTestName)
  {
	  try
	  {
		  Groups groups = this.getGroups(appID);
		  Group group = groups.getGroup(groupName);
		  TestInfo t = group.getTestInfo(testclassname);
		  Hashtable metadata = t.getXmlMetaData();

		  if (metadata==null)
			metadata= new Hashtable();

		  return metadata;
	}
	catch (Exception e)
	{
		return new Hashtable();
	}
}

/**
 * Entry point of the SubTest editor. It reads the step's fields from request parameters, checks
 * the common ones, then dispatches on the type to one persist method per step type: COUNT, RECORD
 * or NO RECORD, SYSTEM PARAMETER, COLUMN and DIAGNOSTICTEST. If an UpdateAndBack parameter is
 * present, with any value, the step named newStepName is updated; if it is absent, a new step is
 * inserted. Unknown types throw.
 */
public boolean addOrUpdateTestStep(
	String qAppID, 
	String newTestName, 
      String addToGroupName, 
	HttpServletRequest request
)throws Exception
{
		if ((qAppID==null || qAppID.trim().length() ==0) 
				|| (newTestName == null || newTestName.trim().length() ==0) 
				|| (addToGroupName == null || addToGroupName.trim().length() ==0))
			throw new Exception ("Application Short Name, Group Name or Test Name cannot be null");

        // Each required field is trimmed after its blank check, so the values stored for a step
        // never carry surrounding spaces.
        String stepType = request.getParameter("stepType");

		if (stepType== null || stepType.trim().length() <= 0)
			throw new Exception ("SubTest type cannot be blank");
		
        stepType=stepType.trim();

        String stepTypeRec = request.getParameter("stepTypeRec");

		if (stepTypeRec == null || stepTypeRec.trim().length() <= 0)
        {
            stepTypeRec = "RECORD";
        }
        else
        {
        	stepTypeRec=stepTypeRec.trim();
        }
        
        // Any type containing RECORD is replaced by stepTypeRec, which defaults to RECORD. For
        // example, stepType NO RECORD with no stepTypeRec parameter becomes RECORD; with
        // stepTypeRec NO RECORD it stays NO RECORD.
        if (stepType.indexOf("RECORD") != -1)
        	stepType = stepTypeRec;

		String newStepName = request.getParameter("newStepName");
		if (newStepName ==null || newStepName.trim().length() <= 0)
			throw new Exception ("SubTest name cannot be blank");
	    
		newStepName=newStepName.trim();

		String newStepDesc = request.getParameter("newStepDesc");
		if (newStepDesc ==null || newStepDesc.trim().length() <= 0)
	    	throw new Exception ("SubTest description cannot be blank");
	    newStepDesc = newStepDesc.trim();
		
	    String errorType = request.getParameter("errorType");
		if (errorType ==null || errorType.trim().length() <= 0)
		    throw new Exception ("Error type cannot be blank");
		errorType = errorType.trim();
				
	    String newStepErrMsg = request.getParameter("newStepErrMsg");
		if (newStepErrMsg ==null || newStepErrMsg.trim().length() <= 0)
			throw new Exception ("Error message cannot be blank");
		newStepErrMsg = newStepErrMsg.trim();
				
	    String newStepFixInfo = request.getParameter("newStepFixInfo");
		if (newStepFixInfo ==null || newStepFixInfo.trim().length() <= 0)
        	throw new Exception ("Fix Information cannot be blank");
		newStepFixInfo = newStepFixInfo.trim();
		
		// The query is optional at this point; a blank query is normalized to an empty string and
		// each persist method decides whether it needs one.
		String newStepQuery = request.getParameter("newStepQuery");
		if (newStepQuery ==null || newStepQuery.trim().length() <= 0)
			newStepQuery = "";
		else
			newStepQuery = newStepQuery.trim();
		
        String logicalOperator = request.getParameter("logicalOperator");
		String val1 	      = request.getParameter("val1");
		String val2 				= request.getParameter("val2");	
		String newStepTableName 	= request.getParameter("newStepTableName");

        // For DIAGNOSTICTEST, the table-name slot carries the name of the diagnostic test to run,
        // taken from its own request parameter.
        if ("DIAGNOSTICTEST".equals(stepType))
            newStepTableName 	= request.getParameter("jtfqa_diagnostictest_name");	
        
        if ("COUNT".equals(stepType))
        { 
			// COUNT step
			
            // logicalOperator string fix
            if (logicalOperator ==null || logicalOperator.trim().length() <= 0)
                throw new Exception ("logical operator cannot be blank");
            
            logicalOperator = logicalOperator.trim();

            // Table name can be blank in this case.
            if (newStepTableName ==null || newStepTableName.trim().length() <= 0)
                newStepTableName = "";
            else
                newStepTableName = newStepTableName.trim();
            
            // val1 string fix
            if (val1 ==null || val1.trim().length() <= 0)
				throw new Exception ("Validation value cannot be blank");
            
            val1 = val1.trim();
            
            // val2 string fix
            if (val2 ==null || val2.trim().length() <= 0)
				val2 = null;
            else
                val2 = val2.trim();
            
            if (logicalOperator.equals("BETWEEN") && val2 == null)
				throw new Exception ("Second validation value cannot be blank if logical operator is 'BETWEEN'");
        }
        
				
		try
		{
                    // Type names are matched case-sensitively here, while persistCoreStepMetaData
                    // later compares COUNT, COLUMN and DIAGNOSTICTEST ignoring case.
                    if ("COUNT".equals(stepType))
                        return persistCountStep (
						qAppID, 
						newTestName, 
                                        addToGroupName, 
						stepType, 
						newStepName, 
						newStepDesc, 
						errorType, 
						newStepErrMsg, 
						newStepFixInfo, 
                                        newStepTableName, 
						newStepQuery, 
                                        logicalOperator, 
						val1, 
						val2,
						((request.getParameter("UpdateAndBack")==null) ? "FALSE":"TRUE"));

                    else
                    {
                          if ("RECORD".equals(stepType)
                                    || "NO RECORD".equals(stepType))
                                return this.persistRecordOrNoRecord (
                            qAppID, 
                            newTestName, 
                            addToGroupName, 
                            stepType, 
                            newStepName, 
                            newStepDesc, 
                            errorType, 
                            newStepErrMsg, 
                            newStepFixInfo, 
                                        newStepQuery,
                            ((request.getParameter("UpdateAndBack")==null) ? "FALSE":"TRUE"));
                          else
                                if ("SYSTEM PARAMETER".equals(stepType))
                                        return this.persistSystemParameterStep (
                                        qAppID, 
                                        newTestName, 
                                        addToGroupName, 
                                        stepType, 
                                        newStepName, 
                                        newStepDesc, 
                                        errorType, 
                                        newStepErrMsg, 
                                        newStepFixInfo, 
                                        newStepTableName, 
                                        logicalOperator, 
                                        val1,
                                        ((request.getParameter("UpdateAndBack")==null) ? "FALSE":"TRUE"));
                                else        
                                        if ("COLUMN".equals(stepType))
                                                return this.persistColumnStep(
                                               qAppID, 
						newTestName, 
                                                addToGroupName, 
						stepType, 
						newStepName, 
						newStepDesc, 
						errorType, 
						newStepErrMsg, 
						newStepFixInfo, 
                                                newStepTableName, 
						newStepQuery, 
                                                request,
                                                ((request.getParameter("UpdateAndBack")==null) ? "FALSE":"TRUE")
                                               );
                                        else
                                            if ("DIAGNOSTICTEST".equals(stepType))
                                                    return this.persistDiagnosticTest_Step 
                                                                    (qAppID,
                                                                     newTestName,
                                                                     addToGroupName,
                                                                     newStepName,
                                                                     newStepDesc,
                                                                     errorType,
                                                                     newStepErrMsg,
                                                                     newStepFixInfo,
                                                                     newStepTableName,request,
                                                                     ((request.getParameter("UpdateAndBack")!=null) ? "TRUE":"FALSE")
                                                                    );
                                
					 else throw new Exception ("No processing instructions for SubTest TYPE: "+stepType);
                                }	
		}
		catch (Exception e)
		{
			throw e;
		}
}

/**
 * Defines the stored layout of a step: 0 name, 1 type, 2 description, 3 error type, 4 error
 * message, 5 fix information, 6 table, parameter or test name, 7 operator, 8 val1, 9 val2, 10
 * query. Other methods rely on this order: name lookups read index 0, and getTestSteps reads index
 * 2 as the description.
 */
private String[] constructStepInfos(
		String newStepName, 
	String stepType, 
	String newStepDesc, 
	String errorType, 
      String newStepErrMsg, 
	String newStepFixInfo, 
	String newStepTableName, 
	String logicalOperator, 
	String val1, 
	String val2,
        String newStepQuery
	)
{
		String[] stepInfo = new String[]
           {
                                newStepName, 
                                stepType, 
                                newStepDesc, 
                                errorType, 
                                newStepErrMsg, 
                                newStepFixInfo, 
                                newStepTableName, 
                                logicalOperator, 
                                val1, 
                                val2,
                                newStepQuery
		};	
		
		return stepInfo;
}
	
/**
 * Normalizes table and query through validateGeneratedQuery under COUNT rules, keeps the forms it
 * returns, and stores the step without misc data.
 */
private boolean persistCountStep (
		String qAppID, 
		String newTestName, 
		String addToGroupName, 
		String stepType, 
		String newStepName, 
		String newStepDesc, 
		String errorType, 
		String newStepErrMsg, 
		String newStepFixInfo, 
		String newStepTableName, 
		String newStepQuery, 
		String logicalOperator, 
		String val1, 
		String val2,
		String isUpdate
) throws Exception
{
    // Both returned strings have their whitespace collapsed and start with a space when non-empty,
    // so the stored values differ from what the form sent.
    String[] tableAndQuery = validateGeneratedQuery (newStepTableName, newStepQuery,"COUNT");
    newStepTableName = tableAndQuery[0];
    newStepQuery = tableAndQuery[1];
    return persistCoreStepMetaData(
                     qAppID,
                     newTestName,
                     addToGroupName,
                     newStepName,
                     stepType,
                     newStepDesc,
                     errorType,
                     newStepErrMsg,
                     newStepFixInfo,
                     newStepTableName,
                     logicalOperator,
                     val1,
                     val2,
                     newStepQuery,
                     isUpdate,
                     null);
}

/**
 * Passes an empty table, so the query must be a complete select statement. Only the normalized
 * query is kept; table, operator and both values are stored as empty strings.
 */
private boolean persistRecordOrNoRecord (
		String qAppID, 
		String newTestName, 
		String addToGroupName, 
		String stepType, 
		String newStepName, 
		String newStepDesc, 
		String errorType, 
		String newStepErrMsg, 
		String newStepFixInfo, 
        String newStepQuery,
      String isUpdate) throws Exception
{
        
        // The type label passed here matters only in its error messages; the count(*) rule applies
        // only when the label equals COUNT.
        String[] tableAndQuery = validateGeneratedQuery ("",newStepQuery, "RECORD/NO RECORD");
        
        newStepQuery = tableAndQuery[1];
        String newStepTableName = "";
        String logicalOperator  =  "";
        String val1 = "";
        String val2 = "";
        
        return persistCoreStepMetaData (
                     qAppID,
                     newTestName,
                     addToGroupName,
                     newStepName,
                     stepType,
                     newStepDesc,
                     errorType,
                     newStepErrMsg,
                     newStepFixInfo,
                     newStepTableName,
                     logicalOperator,
                     val1,
                     val2,
                     newStepQuery,
                     isUpdate,
                     null);
}

/**
 * Here newStepTableName holds the system parameter name. The name, operator and val1 are required,
 * while val2 and the query are stored empty. No SQL is run for this type.
 */
private boolean persistSystemParameterStep(
		String qAppID, 
		String newTestName, 
		String addToGroupName, 
	String stepType, 
		String newStepName, 
		String newStepDesc, 
		String errorType, 
        String newStepErrMsg, 
		String newStepFixInfo, 
		String newStepTableName, 
		String logicalOperator, 
		String val1,
		String isUpdate) throws Exception
{
            
            if (logicalOperator == null || newStepTableName == null || val1 == null
                    || logicalOperator.trim().length()==0 
                    || newStepTableName.trim().length()==0 
                    || val1.trim().length() ==0)
                throw new Exception ("System parameter Name, validation value are required fields");
            
            String val2 = "";
            String newStepQuery = "";
            
            return persistCoreStepMetaData(
                    qAppID,
                    newTestName,
                    addToGroupName,
                    newStepName,
                    stepType,
                    newStepDesc,
                    errorType,
                    newStepErrMsg,
                    newStepFixInfo,
                    newStepTableName,
                    logicalOperator,
                    val1,
                    val2,
                    newStepQuery,
                    isUpdate,null);
}

/**
 * Reads column conditions from the request and checks that a select of those columns from the
 * table, filtered by the query, executes. It then stores the column matrix as the step's misc data
 * under its name. The step's own operator and values stay empty, because the per-column ones live
 * in the matrix.
 */
private boolean persistColumnStep(
		String qAppID, 
		String newTestName, 
		String addToGroupName, 
		String stepType, 
		String newStepName, 
		String newStepDesc, 
		String errorType, 
		String newStepErrMsg, 
		String newStepFixInfo, 
		String newStepTableName, 
		String newStepQuery, 
        HttpServletRequest request,
		String isUpdate) throws Exception
{
            if (newStepTableName ==null || newStepTableName.trim().length() ==0)
                throw new Exception ("Table Name Invalid");
            
            if (newStepQuery == null || newStepQuery.trim().length() == 0)
                newStepQuery = "";
            
            // Null means that every submitted column name was blank.
            String[][] columnData = getColumnData (request);
            
            if (columnData == null || columnData.length == 0)
                throw new Exception ("No column information was provided");
            
            // Only the column names, the table and the where clause take part in this trial query;
            // the per-column operators and values are stored without being tested.
            if (!validateColumQuery(columnData,newStepTableName, newStepQuery))
                throw new Exception ("An Invalid SQL statement was generated using the column metadata");
                    
            String val1 = "";
            String val2 = "";
            String logicalOperator = "";
            
            return persistCoreStepMetaData( qAppID,
                     newTestName,
                     addToGroupName,
                     newStepName,
                     stepType,
                     newStepDesc,
                     errorType,
                     newStepErrMsg,
                     newStepFixInfo,
                     newStepTableName,
                     logicalOperator,
                     val1,
                     val2,
                     newStepQuery,
                     isUpdate, columnData);
            
}

/**
 * Requires every text field to be non-blank. It stores the target test's name in the table slot
 * with the type fixed to DIAGNOSTICTEST, and saves the inputs collected from the request as the
 * step's misc data.
 */
private boolean persistDiagnosticTest_Step(
   String qAppID, 
   String newTestName, 
   String addToGroupName, 
   String newStepName, 
   String newStepDesc, 
   String errorType, 
   String newStepErrMsg, 
   String newStepFixInfo, 
   String newStepDiagnosticTestName,HttpServletRequest request,
   String isUpdate
) throws Exception
{
         
                if (qAppID == null || qAppID.trim().length() == 0)
                    throw new Exception ("Invalid application shortname");
                if (newTestName == null || newTestName.trim().length() == 0)
                        throw new Exception ("Invalid Test Name");
                if (addToGroupName == null || addToGroupName.trim().length() == 0)
                        throw new Exception ("Invalid Group Name");
                if (newStepName == null || newStepName.trim().length() == 0)
                        throw new Exception ("Invalid SubTest Name");
                if (newStepDesc == null || newStepDesc.trim().length() == 0)
                        throw new Exception ("Invalid SubTest Description");
                if (errorType == null || errorType.trim().length() == 0)
                        throw new Exception ("Invalid Error Type");
                if (newStepErrMsg == null || newStepErrMsg.trim().length() == 0)
                        throw new Exception ("Invalid SubTest Error Message");
                if (newStepFixInfo == null || newStepFixInfo.trim().length()==0)
                        throw new Exception ("Invalid SubTest Fix Information");
				if (newStepDiagnosticTestName == null || newStepDiagnosticTestName.trim().length()==0)
			throw new Exception ("No Diagnostic Test Name Supplied");
					
				String val1 = ""; 
				String val2 = "";
				String newStepTableName = newStepDiagnosticTestName;
				String logicalOperator = ""; 
				String newStepQuery = "";
				String stepType = "DIAGNOSTICTEST";
                       
                // The inputs array may be empty; it is still stored, so the misc entry exists for
                // every DIAGNOSTICTEST step.
                QATestInput[] inp = this.getInputValuesForStepTest(qAppID,addToGroupName,newTestName,newStepName,newStepDiagnosticTestName,request);
                        
                return persistCoreStepMetaData( qAppID,
                     newTestName,
                     addToGroupName,
                     newStepName,
                     stepType,
                     newStepDesc,
                     errorType,
                     newStepErrMsg,
                     newStepFixInfo,
                     newStepTableName,
                     logicalOperator,
                     val1,
                     val2,
                     newStepQuery,
                     isUpdate,inp);
}

/**
 * Reads a count from jtfqa_diagnostictest_num_inputs, then the pairs jtfqa_input_i_name and
 * jtfqa_input_i_value for i from 0 up to count-1. A missing or non-numeric count means no inputs.
 * A pair with a blank name or value is skipped; for example, count 3 with input 1's value empty
 * yields two entries, for inputs 0 and 2.
 */
public QATestInput[] getInputValuesForStepTest(String appName, 
		                       String groupName, 
		                       String testclassname, 
		                       String teststepname, 
		                       String classname,
                               HttpServletRequest request
                        )throws Exception
{
            if (request==null)
            return new QATestInput[0];
            
            String numInputs = request.getParameter("jtfqa_diagnostictest_num_inputs");
            
            int num = 0;
            // Integer.parseInt throws on null as well as on non-numeric text, so both cases land
            // on zero.
            try { num = Integer.parseInt(numInputs); } catch (Exception e) { num = 0; }
            
            Vector inputNames = new Vector();
            Vector inputValues = new Vector();
            
            for (int i = 0; i<num; i++)
            {
                String stub = "jtfqa_input_"+i+"_";
                
                String name = request.getParameter(stub+"name");
                name = (name == null) ? "" : name.trim();
                
                String val = request.getParameter(stub+"value");
                val = (val == null) ? "" : val.trim();
                
                // Names and values are added together, so the two vectors always have the same
                // length.
                if (val.length() > 0 && name.length() > 0)
                {
                         inputNames.addElement(name);
                         inputValues.addElement(val);
                }
            }
            
            String[] argumentNames = new String[inputNames.size()];
            inputNames.copyInto(argumentNames);
            
            String[] argumentValues = new String[inputValues.size()];
            inputValues.copyInto(argumentValues);
            
            if (argumentNames != null && argumentNames.length > 0 && argumentValues!=null && argumentValues.length >0 
            && argumentNames.length == argumentValues.length)
            {
                QATestInput[] inp = new QATestInput[argumentNames.length];

                for (int i=0; i<argumentNames.length; i++)
                        inp[i] = new QATestInput(argumentNames[i],argumentValues[i]);
                return inp;
            }
            
            return new QATestInput[0];
}

        /**
         * Builds 'select c1, c2 from table [where query]' from the first field of each row and
         * executes it. Success means the statement prepared and ran; any exception means false.
         * For example, columns A and B on table T with query X=1 give 'select A, B from T where
         * X=1'. The result set is never read.
         */
        private boolean validateColumQuery (String[][] columnData,String newStepTableName, String newStepQuery)
        {
                PreparedStatement stmt = null;
                Connection conn = null;
                ResultSet rset = null;
                
                try {
                
                    if (columnData == null ||  columnData.length == 0 || newStepTableName == null || newStepTableName.trim().length() == 0)
                        return false;
                    
                    String columnNames[] = new String [columnData.length];
                    for (int i=0; i<columnData.length; i++)
                          columnNames[i] = columnData[i][0];
                    
                    if (columnNames == null || columnNames.length == 0)
                        return false;
                    
                    newStepTableName = newStepTableName.trim();
                    
                    if (newStepQuery  == null || newStepQuery.trim().length() <=0)
                            newStepQuery = null;
                    else
                            newStepQuery = newStepQuery.trim();
                    
                    StringBuffer query = new StringBuffer("select ");
                    
                    for (int i=0; i<columnNames.length; i++)
                    {
                            query.append(columnNames[i]);
                            if (i+1 < columnNames.length)
                                    query.append(", ");
                    }
                    
                    query.append(new StringBuffer(" from ").append(newStepTableName).toString());
                    
                    if (newStepQuery != null && newStepQuery.length()>0)
                          query.append(new StringBuffer(" where ").append(newStepQuery).toString());
                    
                    // The statement runs on a connection from TransactionScope, whose release
                    // happens in the finally block on every path, including when getConnection
                    // itself failed and conn is still null.
                    conn = TransactionScope.getConnection();
                    stmt = conn.prepareStatement(query.toString());
                    rset = stmt.executeQuery();
                    
                    return true;
                
                } catch (Exception e)
                {
                    return false;
                }
                finally
		{
			try
			{
				if (rset != null) rset.close();
				if (stmt != null) stmt.close();
			}
			catch (Exception e) {}
			TransactionScope.releaseConnection(conn); 
		}
        }
        
        /**
         * Counts the request parameters whose names start with jtfqa_column_name_ and reads rows
         * numbered 0, 1, 2 and so on up to that count, rather than the suffixes actually present.
         * Rows with a blank column name are dropped. The result is null when every name is blank
         * or none was sent, and otherwise has one row of name, operator, val1 and val2 per kept
         * column.
         */
        private String[][]  getColumnData ( HttpServletRequest request)
        {
                String[][] retA = null;
                Vector colVec = new Vector ();
                Vector logOpVec = new Vector();
                Vector val1Vec  = new Vector();
                Vector val2Vec = new Vector();
                boolean blank = true;
                
                
                String col_name_ = "jtfqa_column_name_";
                String col_logOp_ = "jtfqa_column_logOp_";
                String col_val1_   = "jtfqa_column_val1_";
                String col_val2_   = "jtfqa_column_val2_";
                    
                Enumeration parameterNames = request.getParameterNames();
                
                //Track the number of columns == number of names present in the request object
                int i = 0;
                
                while (parameterNames.hasMoreElements())
                {
                      String name = (String) parameterNames.nextElement();
                      // The parameter name only drives the count; the row actually read is chosen
                      // by the running index i.
                      if (name.trim().startsWith(col_name_))
                      {    
                          String column_name = request.getParameter(col_name_+i);
                          if (column_name.trim().length() > 0)
                                blank = false;
                          String log_op = request.getParameter(col_logOp_+i);
                          String value1 = request.getParameter(col_val1_+i);
                          String value2 = request.getParameter(col_val2_+i);
                          
                          if (column_name.trim().length() > 0)
                          {
                                colVec.addElement(column_name.trim());
                                logOpVec.addElement(log_op.trim());
                                val1Vec.addElement(value1.trim());
                                val2Vec.addElement(value2.trim());
                          }
                          i++;
                      }
                }
                
                if (blank)
                    return null;
                
                // Sized from the kept rows, so blank rows leave no gaps in the matrix.
                retA = new String[colVec.size()][4];
                
                for (int j=0; j<colVec.size(); j++)
                {
                       retA[j][0] = (String) colVec.elementAt(j);
                       retA[j][1] = (String) logOpVec.elementAt(j);
                       retA[j][2] = (String) val1Vec.elementAt(j);
                       retA[j][3] = (String) val2Vec.elementAt(j);
                }
                return retA;
        }
        

        /**
         * Collapses whitespace in table and query into single spaces and builds the SQL to test:
         * with a table, 'select count(*) from tables [where query]'; without one, the query
         * itself. The statement is executed once on a TransactionScope connection, and any failure
         * becomes 'Invalid SQL'. Returns the table and where-clause strings, each with a leading
         * space when non-empty.
         */
        private String[] validateGeneratedQuery(String newStepTableName, String newStepQuery, String stepType) throws Exception
        {
                String table_names = "";
                String where_clause = "";
                boolean NoTabNameSpecified  = false;
                
                int i=0;
                
                // At least one of table and query must contain text.
                if (newStepTableName.trim().length() == 0 && newStepQuery.trim().length() == 0)
                         throw new Exception ("The table/view name and the query both cannot be null");
                
                newStepTableName = newStepTableName.trim();
                newStepQuery = newStepQuery.trim();
                
                // Tokenizing and re-joining turns '  EMP   DEPT' into ' EMP DEPT', with a single
                // leading space kept from the join.
                StringTokenizer tabTokens = new StringTokenizer(newStepTableName);
                while (tabTokens.hasMoreTokens())
                    table_names = new StringBuffer(table_names).append(" ").append(tabTokens.nextToken()).toString();
                
                if (table_names.trim().length() == 0)
                    NoTabNameSpecified = true;
                
                
                StringTokenizer qryTokens = new StringTokenizer(newStepQuery);
                
                String nextTok;
                while (qryTokens.hasMoreTokens())
                {
                        nextTok = qryTokens.nextToken().trim();
                        
                        if (NoTabNameSpecified)
                        {
                                // Without a table, the first token must be select, ignoring case,
                                // and for COUNT the second must be count(*). For example, 'select
                                // count(*) from t' passes, while 'select count( * ) from t' fails
                                // because its second token is 'count('.
                                if (i==0)
                                {
                                        if (!"select".equalsIgnoreCase(nextTok))
                                                throw new Exception ("No table/view specified; Please specify a valid SQL statement for the where clause. The token is "+nextTok);
                                }
                                else if (i==1)
                                {
                                        if ("COUNT".equalsIgnoreCase(stepType) && !"count(*)".equalsIgnoreCase(nextTok))
                                          throw new Exception ("For a count SubTest type where no table name has been specified , the statement should have a valid count(*) selected");
                                }   
                        }
                        where_clause = new StringBuffer(where_clause).append(" ").append(nextTok).toString();
                        i++;
                }
                
                String query_string = "";

                // With a table, the query text is used only as a where clause; for example, table
                // EMP and query 'x = 1' yield 'select count(*) from  EMP where  x = 1'.
                if (table_names.trim().length() > 0)
                 {
                        query_string = new StringBuffer("select count(*) from ").append(table_names).toString();
                        if (where_clause.trim().length() > 0)
                                 query_string = new StringBuffer(query_string).append(" where ").append(where_clause).toString();
                 }
                else
                {
                 query_string = where_clause;
                }
                
                PreparedStatement stmt = null;
                Connection conn = null;
                ResultSet rset = null;
                
                try {
                            conn = TransactionScope.getConnection();
                            stmt = conn.prepareStatement(query_string);
                            rset = stmt.executeQuery();
                      }
                      catch (Exception e) 
                      {
                          // Only the generated statement is reported; the original exception's
                          // message is not included.
                          throw new Exception ("Invalid SQL : "+query_string);
                      }
                      finally
                      {
                            try
                            {
                              if (rset != null) rset.close();
                              if (stmt != null) stmt.close();
                            }
                            catch (Exception e) {}
                            TransactionScope.releaseConnection(conn);        
                  }
                  
                String[] vals = new String[2];
                vals[0] = table_names;
                vals[1] = where_clause;
                
                return vals;
        }

    
   /**
    * Reads the column matrix of a COLUMN step from the test's AllSubTestMiscInformation in the
    * parsed file. Each missing level gives an empty 0x0 array, but a step name absent from the
    * final table gives null from the last get. A DIAGNOSTICTEST entry fails the cast, and the
    * exception is turned into an empty array.
    */
   public String[][] getDeclColumnDataFromDB(String appid, String groupname, String testclassname, String teststepname)
   {  
       try
       {
          Groups _groups = this.getGroups(appid);
          if (_groups == null) return new String[0][0];
          
          Group _group = _groups.getGroup(groupname);
          if (_group == null) return new String[0][0];

          TestInfo t = _group.getTestInfo(testclassname);
          if (t == null) return new String[0][0];
        
          Hashtable xmlMetaData = t.getXmlMetaData();
          if (xmlMetaData == null) return new String[0][0];
        
          Hashtable stepMiscData = (Hashtable)xmlMetaData.get("AllSubTestMiscInformation");
          if (stepMiscData==null) return new String[0][0];
        
          return (String[][])stepMiscData.get(teststepname);
       }
       catch (Exception e)
       {
          return new String[0][0];
       }
   }
   
/**
 * Searches the stored step arrays for one whose name at index 0 equals newStepName exactly and
 * returns that array in the constructStepInfos layout. Every not-found case returns a one-element
 * array holding null, while an exception returns a zero-length array, so callers can tell the two
 * apart by length.
 */
public String[] loadStepInformation(String qAppID, String addToGroupName, String newTestName, String newStepName)throws Exception
{
        try
        { 	
			Groups _groups = this.getGroups(qAppID);
            			if (_groups == null) return new String[1];
                	
			Group _group = _groups.getGroup(addToGroupName);
            			if (_group == null)
						return new String[1];
        	
			TestInfo t = _group.getTestInfo(newTestName);
            			if (t == null)
						return new String[1];
        	
			Hashtable xmlMetaData = t.getXmlMetaData();
        	
			if (xmlMetaData == null)
				return new String[1];
            
			Hashtable stepInfos = (Hashtable)xmlMetaData.get("AllSubTestInformation");
			
            			if (stepInfos == null)
				return new String[1];
          			
			// Hashtable enumeration order is unspecified, but names are unique among steps
			// ignoring case, so at most one array can match.
			Enumeration enumeration = stepInfos.keys();
			while (enumeration.hasMoreElements())
                		{
                			String[] infos = (String[])stepInfos.get(enumeration.nextElement());
                			if (infos[0].equals(newStepName))
                    				return infos;
                		}
			return new String[1];
        } 
		catch (Exception e)
        	{ 
  	   			return new String[0];
       		}
   	}
	
/**
 * Returns a StepInfo of name and description for every stored step, ordered by ascending Integer
 * sequence key. Hashtable enumeration has no order, so the keys are copied into an int array and
 * sorted with the insertion sort at the end of this class. Entries with fewer than three fields
 * are skipped. Any exception gives an empty Vector.
 */
public Vector getTestSteps (String qAppID, String currGroup, String chosenTestForSteps) throws Exception
{
				try
				{
            					Groups _groups = this.getGroups(qAppID);
                        
                    			if (_groups == null)
                        				return new Vector();
                        
                    			Group _group = _groups.getGroup (currGroup);
                       
					if (_group == null)
                            	return new Vector();  
                           
                    			TestInfo t = _group.getTestInfo (chosenTestForSteps);
                       
					if (t == null)
                            	return new Vector();  
                        
					Hashtable xmlMetaData = t.getXmlMetaData();
                        
                    			if (xmlMetaData == null)
                        				return new Vector();
                        
                    			Hashtable stepInfos = (Hashtable)xmlMetaData.get ("AllSubTestInformation");
         
                    			if (stepInfos == null)
                        			new Vector();
                        
                    			Vector stepInfoVec = new Vector();
                    			Enumeration _keys = stepInfos.keys();
                    			while (_keys.hasMoreElements())
                    			{
                            	
		                            stepInfoVec.addElement(_keys.nextElement());
                        		}
                        
                    			int[] keysArray = new int[stepInfoVec.size()];
                          
                    			for(int i=0; i<stepInfoVec.size(); i++)
	                    			keysArray[i] = ((Integer)stepInfoVec.elementAt(i)).intValue();
	            		   	
    		                sort (keysArray);
                        
	                        	stepInfoVec = new Vector();
			           	String[] stepInf; Integer intObj; // dont create resources unnecessarily in a loop
                            
    		        	        for (int i=0; i<keysArray.length; i++)
					{
						intObj = new Integer (keysArray[i]);
		       	        stepInf = (String[]) stepInfos.get (intObj);
                        	
						if (stepInf != null)
		                    {
							// The description sits at index 2 in the layout defined by
							// constructStepInfos, so shorter arrays cannot supply one.
							if (stepInf.length >=3)
	                            	    	{
	                            	    
		                            	    StepInfo s = new StepInfo (stepInf[0], stepInf[2]);
	                            	    	stepInfoVec.addElement(s);
	                            	    
		                        	    }
						}
	                        	 }
					return stepInfoVec;
            			}
				catch (Exception e)
                		{
                    	return new Vector();
	        	}
}

/**
 * Counts stored steps with at least three fields, the same filter getTestSteps applies, so the
 * count equals the length of that list. Missing levels and exceptions give 0.
 */
public int getNumberTestSteps(String qAppID, String currGroup, String chosenTestForSteps) throws Exception
{
				try
				{
		            	Groups _groups = this.getGroups(qAppID);
                        
                   		if (_groups == null)
                        			return 0;
                        
                    		Group _group = _groups.getGroup (currGroup);
                       
					if (_group == null)
                            return 0;  
                           
                   		TestInfo t = _group.getTestInfo (chosenTestForSteps);
                       
					if (t == null)
                      		return 0;  
	                        
					Hashtable xmlMetaData = t.getXmlMetaData();
                        
                    		if (xmlMetaData == null)
                        			return 0;
                        
                    		Hashtable stepInfos = (Hashtable)xmlMetaData.get ("AllSubTestInformation");
         
                    		if (stepInfos == null)
                      		return 0;
                        
                    		Enumeration _keys = stepInfos.keys();
                    		int numSteps = 0;
	                    		String[] stepInf;
	                    		while (_keys.hasMoreElements())
		                    {
                            		stepInf = (String[])stepInfos.get (_keys.nextElement());
                    					
						if (stepInf != null)
						{
							if (stepInf.length >= 3)
	                        	    	numSteps++;
	                    		}
	                	}
                    	return numSteps;
			}
			catch (Exception e)
	        	{
                    return 0;
        		}
}

/**
 * stepSequenceArray is a comma-separated list of 0-based positions into the current steps, sorted
 * by sequence key; list position i becomes new key i+1. For example, keys 1, 2, 3 with '2,0,1'
 * make new key 1 the old step 3, key 2 the old step 1 and key 3 the old step 2. The whole step
 * table is replaced before the file is rewritten.
 */
public void updateStepSequences(String qAppID, String currGroup, String chosenTestForSteps, String stepSequenceArray) throws Exception
{
	if (stepSequenceArray == null) throw new Exception ("stepSequenceArray received was null");
	
			StringTokenizer st = new StringTokenizer (stepSequenceArray,",");
			Vector newSeq = new Vector();
			
            		while (st.hasMoreTokens())
	            	{
            			// A non-numeric token makes parseInt throw NumberFormatException before
            			// anything is changed.
            			int testIndex = Integer.parseInt (st.nextToken());
                		newSeq.addElement (new Integer (testIndex));    
        		}
            
			// getNumberTestSteps parses the app on its own, so the file is read once for this
			// check and again just below.
			if (newSeq.size() != getNumberTestSteps(qAppID,currGroup,chosenTestForSteps))
            			throw new Exception("Unable to resequence. Number of SubTests != number in sequence");
                        
			Groups groups = this.getGroups (qAppID);
          		Group _group = groups.getGroup (currGroup);
	    		TestInfo t = _group.getTestInfo(chosenTestForSteps);
            		
			Hashtable xmlMetaData = t.getXmlMetaData();
            		Hashtable stepInfos = (Hashtable) xmlMetaData.get("AllSubTestInformation");
	    		Hashtable newStepInfos = new Hashtable();	
			Enumeration _keys = stepInfos.keys();
                        
    	    		Vector v = new Vector();
                        
            		while (_keys.hasMoreElements())
	        				v.addElement(_keys.nextElement());
            		
			Integer[] integs = new Integer[v.size()];
            		v.copyInto(integs);
			
			int[] indices = new int[integs.length];
            		for (int i=0; i<indices.length; i++)
	        				indices[i] = integs[i].intValue();
            
			// Sorting makes position j in the request mean the j-th step as listed by
			// getTestSteps, whatever gaps the keys have.
			sort (indices);
            		
			for (int i=0; i<newSeq.size(); i++)
            		{
				int j = ((Integer)newSeq.elementAt(i)).intValue();
	                        
				String[] stepInfoArr = (String[])stepInfos.get (new Integer(indices[j]));
        	        	newStepInfos.put (new Integer (i+1), stepInfoArr);
        		}
                        
	    		// The rebuilt table always has consecutive keys from 1, which closes any gaps that
	    		// removeTestSteps left.
	    		xmlMetaData.put("AllSubTestInformation", newStepInfos);
			t.setXmlMetaData (xmlMetaData);
	    
			this.updateXMLDocument((String)App_XMLFile_Cache.get(qAppID), groups);
}

/**
 * Removes every step whose name equals one in rmvTestNames exactly, from both the step table and
 * the misc table, then rewrites the file. Remaining keys are not renumbered: removing step 2 of
 * keys 1 to 3 leaves keys 1 and 3. getTestSteps still lists the rest in order, and the next insert
 * gets key 4.
 */
public void removeTestSteps(String qAppID, String removeFromGroupName, String removeFromTestName, Vector rmvTestNames) throws Exception
{
	
		// The vector's elements are copied into a String array, so they must all be Strings.
		String[] removeSteps = new String[rmvTestNames.size()];
        	rmvTestNames.copyInto(removeSteps);
                
		Groups groups = this.getGroups(qAppID);
            			if (groups == null)
            				throw new Exception(new StringBuffer("AppID: ").append(qAppID).append(" could not be loaded").toString());
		
			Group _group = groups.getGroup(removeFromGroupName);
            		if (_group == null)
            				throw new Exception(new StringBuffer("Group: ").append(removeFromGroupName).append(" does not exist in app: ").append(qAppID).toString());
                      	
			TestInfo t = _group.getTestInfo(removeFromTestName);
            			if (t == null)
            				throw new Exception(new StringBuffer("Test: ").append(removeFromTestName).append(" does not exist in app: ").append(qAppID).append(" and group: ").append(removeFromGroupName).toString());
            		
			Hashtable xmlMetaData = t.getXmlMetaData();
        		if (xmlMetaData==null)
	            			throw new Exception("SubTest not found for deletion");
                
			Hashtable stepInfos = (Hashtable)xmlMetaData.get("AllSubTestInformation");
            
			if (stepInfos==null)
				throw new Exception("SubTest not found for deletion");
                            
    			Hashtable miscInfo = (Hashtable)xmlMetaData.get("AllSubTestMiscInformation");
	
    			Enumeration enumeration = stepInfos.keys();
       
			while (enumeration.hasMoreElements())
       		{
                		Integer seqInt = (Integer)enumeration.nextElement();
                    	String[] stepInfo = (String[]) stepInfos.get (seqInt);
                        
				for (int i=0; i<removeSteps.length; i++)
				{
					if (stepInfo[0].equals(removeSteps[i]))
	                            {
	                                stepInfos.remove (seqInt);
                                		miscInfo.remove(removeSteps[i]);
            					}
                    	}
        		}
			xmlMetaData.put("AllSubTestInformation",stepInfos);
            xmlMetaData.put("AllSubTestMiscInformation",miscInfo);
            t.setXmlMetaData(xmlMetaData);
	    
			this.updateXMLDocument((String)App_XMLFile_Cache.get(qAppID), groups);
}

    
    /**
     * Shared store step for every SubTest type. It builds the step array and checks the numeric
     * values for COUNT. It then either replaces the step with the same name (update) or adds it
     * under the next sequence key (insert), and stores miscData for COLUMN and DIAGNOSTICTEST
     * steps. Both tables are put back into the test's metadata and the file is rewritten.
     */
    private boolean persistCoreStepMetaData (
                        String qAppID, 
                        String newTestName, 
                        String addToGroupName, 
                        String newStepName, 
                        String stepType, 
                        String newStepDesc, 
                        String errorType, 
                        String newStepErrMsg, 
                        String newStepFixInfo, 
                        String newStepTableName, 
                        String logicalOperator, 
                        String val1, 
                        String val2,
                        String newStepQuery,
                        String isUpdate,  // Update the current record
                        Object miscData // used for storing columns; null otherwises
                        ) throws Exception 
    {
    		
        String[] stepInfo = this.constructStepInfos (
                        newStepName, 
                        stepType, 
                        newStepDesc, 
                        errorType, 
                        newStepErrMsg, 
                        newStepFixInfo, 
                        newStepTableName, 
                        logicalOperator, 
                        val1, 
                        val2,
                        newStepQuery);
            
            // val1, and for BETWEEN val2, must parse as int, but a failure is fatal only for
            // COUNT; for example, a SYSTEM PARAMETER step with val1 Y is stored as is.
            try
                    {
                            Integer.parseInt(val1);
                            if (logicalOperator != null && logicalOperator.equals("BETWEEN"))
                                    Integer.parseInt(val2);
                    }
                    catch (Exception e)
                    {
                        if ("COUNT".equalsIgnoreCase(stepType))
                                throw new Exception ("Check the validation values entered");
                    }
            
                    Groups groups = this.getGroups(qAppID);
                    Group _group = groups.getGroup(addToGroupName);
                    if (_group == null)
                           throw new Exception(new StringBuffer("Group: ").append(addToGroupName).append(" does not exist in app: ").append(qAppID).toString());
                    
                    TestInfo t = _group.getTestInfo(newTestName);
                    if (t == null)
                            throw new Exception(new StringBuffer("Test: ").append(newTestName).append(" does not exist in app: ").append(qAppID).append(" and group: ").append(addToGroupName).toString());
                    // Each missing level of metadata is created empty, so the first step of a test
                    // builds both tables from scratch.
                    Hashtable xmlMetaData = t.getXmlMetaData();
                     if (xmlMetaData == null)
                                  xmlMetaData = new Hashtable();
                    Hashtable stepInfos = (Hashtable)xmlMetaData.get("AllSubTestInformation");
                    if (stepInfos == null)
                            stepInfos = new Hashtable();
                    Hashtable miscStepInfo = (Hashtable)xmlMetaData.get("AllSubTestMiscInformation");
                    if (miscStepInfo == null)
                           miscStepInfo = new Hashtable();
                    
                    // An update matches the name exactly and overwrites the step in place, keeping
                    // its sequence key; no match is an error and nothing is written.
                    if ("TRUE".equalsIgnoreCase(isUpdate))
                    {
                         Enumeration enumeration = stepInfos.keys();
                         boolean found = false;
                         while (enumeration.hasMoreElements())
                         {
                                Integer _int = (Integer)enumeration.nextElement();
                                String[] infoList = (String[]) stepInfos.get(_int);
                                if (infoList[0].equals(stepInfo[0]))
                                {
                                       found = true;
                                       stepInfos.put(_int, stepInfo);
                                }
                         }
                         if (!found)
                                throw new Exception ("Record was not found for update");
                  }
                  else // Insert a new record
                  {
                         // An insert scans all keys to reject a name that is equal ignoring case
                         // and to find the largest key, with -1000 meaning that none has been seen
                         // yet. With no steps, or only negative keys, highest ends at 0 and the
                         // new step gets key 1; with keys 1, 2 and 5 it gets key 6.
                         int i=0;
                         Enumeration enumeration = stepInfos.keys();
                         int highest = -1000;
                         while (enumeration.hasMoreElements())
                         {
                                i = ((Integer)enumeration.nextElement()).intValue();
                                String[] infoList = (String[]) stepInfos.get(new Integer(i));
                                if (infoList[0].equalsIgnoreCase(stepInfo[0]))
                                      throw new Exception
                                        (new StringBuffer("SubTest with the same name (").append(stepInfo[0]).append(") already exists in this test").toString());
                                else if (highest == -1000)
                                      highest = i;
                                else if (highest < i)
                                            highest = i;
                          }
                          if (highest < 0)
		            highest = 0;
                          	stepInfos.put (new Integer (highest+1), stepInfo);
                            }
                    
                    // Other types neither set nor remove a misc entry, so an earlier entry under
                    // the same step name stays in place.
                    if ("COLUMN".equalsIgnoreCase(stepType) || "DIAGNOSTICTEST".equalsIgnoreCase(stepType))
                        miscStepInfo.put(newStepName,miscData);
		    
			xmlMetaData.put("AllSubTestInformation",stepInfos);
                    xmlMetaData.put("AllSubTestMiscInformation",miscStepInfo);
                    
		    
                    t.setXmlMetaData(xmlMetaData);
                    
		    
                      // Writes to the path that getGroups cached for qAppID a few lines above when
                      // it found the app.
                      updateXMLDocument((String)App_XMLFile_Cache.get(qAppID), groups);
                      return true;
    }
    
    /* *******************End SubTest Methods ************/
    
    /* *********************Test Code **********************/
    
    public static void main (String args[])
    {
         try
         {
            
                 // Manual run: scans the directory, loads JTF and then adds a test through
                 // QAadmin. Any Throwable from these steps is printed through QAManager instead of
                 // ending the run.
                 QARegistryManagerXML xmlEngine = new QARegistryManagerXML();
                 
                         try
                         {
                                xmlEngine.getRegApps();
                                xmlEngine.getGroups("JTF");
                                
                                    //add test
                                    QAadmin.addTest ("JTF","oracle.apps.jtf.regress.qatool.testcase.classPathTest","Tester Is Working",3,5,1);
                                 
                                 
                            }
                        catch (Throwable e)
                        {
                            System.out.println(QAManager.throwableToStr(e));
                        }
         }
         catch (Exception e) { e.printStackTrace(); }
    }
    
    /* *********************End Test Code***********************************/
    
    
    protected void sort(int[] numbers ) {
        // insertion sort
        for (int i=1 ; i<numbers.length ; i++) {
            // Ascending in-place insertion sort of a test's step keys; for example, 3, 1, 2
            // becomes 1, 2, 3. An empty or one-element array is left as it is.
            int y = numbers[i];
            int pos = i;
            // Shifts each larger element one slot to the right until the slot for y is found;
            // equal values are not moved, so their order is kept.
            while(pos > 0 && numbers[pos-1] > y ) {
                numbers[pos] = numbers[pos-1];
                pos--;
            }
            numbers[pos]=y;
        }
    }
    
    
}//End of QARegistryManagerXML Class
