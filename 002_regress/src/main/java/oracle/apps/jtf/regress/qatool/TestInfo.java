package oracle.apps.jtf.regress.qatool;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.jtf.regress.qatool.testcase.DeclarativeContainer;

/* ===========================================================
 * TestInfo
 *
 *  This is the information object
 *  It stores and manages the test information
 *  It serves other classes to manage the
 *  TestInfo
 * ===========================================================
 */

public class TestInfo
{
  public static final String RCS_ID = "$Header: TestInfo.java 115.37 2003/12/12 04:00:18 devuser ship $";

  public static final int JSP_TEST          =  TestInfoTypeSet.JSP_TEST;
  public static final int COMMAND_LINE_TEST =  TestInfoTypeSet.COMMAND_LINE_TEST;
  public static final int BOTH_TEST         =  TestInfoTypeSet.BOTH_TEST;

  public static final int INVALID_TYPE      = -1;

  public static final int PLSQL_TEST        =  TestInfoTypeSet.PLSQL_TEST;
  public static final int JAVA_TEST         =  TestInfoTypeSet.JAVA_TEST;
  public static final int PLSQL_UNITTEST    =  TestInfoTypeSet.PLSQL_UNITTEST;
  public static final int DECLARATIVE_TEST  =  TestInfoTypeSet.DECLARATIVE_TEST;
  public static final int DECLARATIVE_TEST_SECURED  =  TestInfoTypeSet.DECLARATIVE_TEST_SECURED;

   private QATestInterface  testObject;
   private String           className;
   private Vector           defaultValues;
   private TestInfoTypeSet  tSet;
   //array of QATestOutput objects
   private QATestOutput[]   outputParams = null;

   //name of the class that implements QAAdapter interface 
   //which transforms the returned value to XML
   private String           adapterClassName = "";

   private String            tagName = ""; // present in declarative tests only

   //Hashtable of attribute-value pairs
   private Hashtable        xmlMetaData = new Hashtable();

   private boolean isFromXMLMetaData = false;

   /*
    *setOutputParams 
    * @param: QATestOutput[] op
    *
    *Stores a list of output parameters
    */
   public void setOutputParams(QATestOutput[] op)
   {
      outputParams = op;
   }

   /*
    *getOutputParams
    * @param: null
    *
    *Retrieves the stored list of output parameters.
    *
    * @return: null if none has been set
    */
   public QATestOutput[] getOutputParams()
   {
      return outputParams;
   }

   public void setAdapterClassName(String adapterClassName)
   {
      this.adapterClassName = adapterClassName;
   }

   public String getAdapterClassName()
   {
      return this.adapterClassName;
   }

   public void setTagName(String tagName)
   {
      this.tagName = tagName;
   }

   public Hashtable getXmlMetaData()
   {
      if(xmlMetaData == null)
      {
	xmlMetaData = new Hashtable();
      }
      // Hands out a copy, so callers cannot change the stored table; the setter stores a copy too
      // and throws on null.
      return (Hashtable)xmlMetaData.clone();
   }

   public void setXmlMetaData(Hashtable xmlMetaData)
   {
      this.xmlMetaData = (Hashtable)xmlMetaData.clone();
   }

   public void setIsFromXMLMetaData(boolean xmlMetadata)
   {
      this.isFromXMLMetaData = xmlMetadata;
   }

   public boolean isFromXMLMetaData()
   {
      return this.isFromXMLMetaData;
   }

   public String getTagName()
   {
      return this.tagName;
   }

   public TestInfo()
   {
      this.defaultValues  = new Vector();
      this.tSet = new TestInfoTypeSet();
      setTypeSetDefaultValues();
   }

   public TestInfo(QATestInterface testObj) throws Exception
   {
      this();
      if(testObj == null)
      {
	throw new Exception("QATestInterface object cannot be NULL");
      }
      // A test passed in as an object is marked as runnable both from a JSP and from the command
      // line, which replaces the JSP-only default.
      this.tSet.setBothJspCommandType();
      this.testObject  = testObj;
      this.className = testObj.getTestClassName();
   }

   /*
    *TestInfo
    * @param: String className
    * @param: int testType
    *
    *When packages or generic java test(s) are,
    * initialized, this constructor is used
    * to initialize the testarray
    */
   public TestInfo(String className, int testType)
   {
      this.className   = className;
      this.defaultValues  = new Vector();
      this.tSet = new TestInfoTypeSet();
      setTypeSetDefaultValues();

      // Only one bit group changes here: a run-mode value leaves the default Java spec in place,
      // and a spec value leaves the default JSP mode in place. Any value outside these constants
      // is ignored.
      intToTypeSet(testType);
   }

   /*
    *TestInfo
    * @param: String className
    * @param: int testType
    *
    *Determines whether the name is a Java or PL/SQL test and
    *throws an exception if it is neither
    */
   public TestInfo(String className, int testType, boolean isDeclarativeCall)
                     throws Exception
   {
      this.className   = className;
      this.defaultValues  = new Vector();
      this.tSet = new TestInfoTypeSet();
      setTypeSetDefaultValues();

      intToTypeSet(testType);

      // The testType set by the call above is then overridden by the detected spec type. An
      // explicit JAVA_TEST or PLSQL_TEST therefore has no effect here; only a run-mode value (JSP,
      // command line or both) survives.
      if (isJavaTest(className))
         intToTypeSet(JAVA_TEST);
      else if (isPLSQLTest(className))
         intToTypeSet(PLSQL_TEST);
      else
         throw new Exception("Invalid TestType: Not a Java or PL/SQL diagnostic test");
   }

   /*
    *getInputNames
    * @param null: 
    *
    *Gets the list of input parmeter/argument names supported by a test
    * returns empty string array if no Test is loaded
    */
   public String[] getInputNames()
   {
      String[] result = new String[0];
      try {
           QATestInterface test = getTestObject();
           String[] inputNames = test.getInputNames();
           if(inputNames != null)
               result = inputNames;
      }
      catch (Exception e){}
      return result;
   }

   /*
    *getInput
    * @param String varName
    *
    *
    *Gets more info about the input parameter 'varName'.
    *see the QATestInterface.getInput() function's javadoc to see what type
    *of info is returned for the parameter.
    *If the test cannot be loaded, a new QATestInput named 'varName' is returned.
    */
   public QATestInput getInput(String varName)
   {
      try {
          QATestInterface test = getTestObject();
          return test.getInput(varName);
      }
      catch (Exception e){}
      return new QATestInput(varName);
   }


   /*
    *getDefaultValues
    * @param: null
    *
    *Gets the default values associated with this TestInfo
    *
    * @return: Vector of argument sets
    */
   public Vector getDefaultValues()
   {
      return defaultValues;
   }


   public void setDefaultValues(Vector argValuesVector)
   {
      this.defaultValues = argValuesVector;
   }

   public int getNumArgSet()
   {
      return defaultValues.size();
   }
   /*
    *addArgSet
    * @param: values
    *
    *Adds an argument set to the TestInfo
    *
    */
   public void addArgSet(Hashtable argSet)
   {
      defaultValues.addElement(argSet);
   }

   /*
    *modifyArgSet
    * @param: Hashtale argSet
    * @param: setNum - the order number of this set in the vector
    *
    *Modifies an argument set with the hashtable argSet at the setNum position
    *
    */
   public void modifyArgSet(Hashtable argSet, int setNum)
   {
      // Replaces the set at setNum by inserting the new set in front of it and then removing the
      // old one, which the insert has shifted to setNum + 1. setNum must be between 0 and size -
      // 1; at size the insert succeeds, but the remove then throws.
      defaultValues.insertElementAt(argSet, setNum);
      defaultValues.removeElementAt(setNum + 1);
   }

   /*
    *removeArgSet
    * @param values:
    *
    *Removes an argument set at the setNum position
    *
    * @return: none
    */
   public void removeArgSet(int setNum, String grpName, String appID)
   {
      defaultValues.removeElementAt(setNum);
   }


   /*
    *setClassName
    * @param: String className 
    *
    *Stores the className
    */
   public void setClassName(String className)
   {
      this.className = className;
   }

   /*
    *getClassName
    * @param: null
    *
    *Gets the className
    */
   public String getClassName()
   {
     String _className = "";
     try
     {
       _className = getTestObject().getTestClassName();
     }
     catch(Exception e)
     {
       if(className != null && className.trim().length() > 0)
         _className = className;
       else
         _className = "Unknown";
     }
     return _className;
   }

   /*
    *setTestType
    * @param: int testType
    *
    *Stores the static final enumeration for the test type.
    */
   public void setTestType(int testType)
   {
      intToTypeSet(testType);
   }
   /*
    *getTestType
    * @param: null
    *
    *Gets the static final enumeration for the test type.
    */
   public int getTestType()
   {
      return typeSetToType();
   }



   public void setTestSpecType(int specType)
   {
      intToTypeSet(specType);
   }
   /*
    *getTestSpecType
    * @param: null
    *
    *Gets the static final enumeration for the test specification type.
    */
   public int getTestSpecType()
   {
      return typeSetToSpecType();
   }

   public void setTypeSet(String s)
   {
      // Clears every bit before parsing, so the stored string replaces both the run mode and the
      // spec rather than being added to them.
      this.tSet.clearAll();
      this.tSet.parse(s);
   }
   /*
    *requireParam
    * @param : null
    *
    *returns true if the test requires input argument(s)
    */
   public boolean requireParam()
   {
      try
      {
          QATestInterface test = getTestObject();
          String[] param = test.getInputNames();

          // Throws, and so returns false, if the test reports null for its input names.
          return param.length > 0;
      }
      catch(Exception e)
      { }

      return false;
   }


   /*
    *getTestName
    * @param: null
    *
    *Gets the name of the test.
    */
   public String getTestName()
   {
      try
      {
          QATestInterface test = getTestObject();
          // Declarative tests are named by their class name rather than by the name the test
          // object reports.
          if(isDeclarativeTest())
            return getClassName();
          else
            return test.getTestName();
      }
      catch(Exception e)
      { }

      return null;
   }


   /*
    *needNewRequest
    * @param: null
    *
    *Gets whether this test needs a new request
    */
   public boolean needNewRequest()
   {
      try
      {
          QATestInterface test = getTestObject();
      
          return test.needNewRequest();
      }
      catch(Exception e)
      { }

      return false;
   }

   /*
    *isPipelined
    * @param: null
    *
    *Gets whether this test allows the request to be pipelined
    *Default is false
    */
   public boolean isPipelined()
   {
      try
      {
          QATestInterface test = getTestObject();
          return test.isDependencyPipelined();
      }
      catch(Exception e)
      { }

      return false;
   }

   /*
    *getComponentName
    * @param: null
    *
    *gets the component for this test
    */
   public String getComponentName()
   {
      try
      {
          QATestInterface test = getTestObject();
          return test.getComponentName();
      }
      catch(Exception e)
      { }

      return null;
   }


   /*
    *getTestDesc
    * @param: null
    *
    *Gets the description of this test
    */
   public String getTestDesc()
   {
      try
      {
          QATestInterface test = getTestObject();
          return test.getTestDesc();
      }
      catch(Exception e)
      { }
      
      return null;
   }

   /*
    *getTestMode
    * @param: null
    *
    *Gets the mode in which this test is to be executed.
    *see the interface QATestInterface... to see which are the
    *valid values retured 
    *
    */
   public Integer getTestMode()
   {
      try
      {
          QATestInterface test = getTestObject();
          return test.getTestMode();
      }
      catch(Throwable t){}
      
      return null;
   }


   /*
    *getClasses
    * @param: null
    *
    *Gets the List of Class Names associated with this test
    *Used for test dependencies
    */
   public Vector getClasses()
   {
      Vector depTests = new Vector();
      // This test's own class name always comes first, followed by its dependencies. Any failure
      // returns an empty vector, so callers cannot tell an error apart from a test that has no
      // classes.
      depTests.addElement(className);
      
      try
      {
          QATestInterface test = getTestObject();
          if(test.hasDependencies())
          {
             String[] dep = test.getDependencies();
             for(int i=0; i<dep.length; i++)
               depTests.addElement(dep[i]);
          }
          else 
             return depTests;
      }
      catch(Exception e)
      {
            e.printStackTrace();
            return new Vector();  // return an empty vector
      }
     return depTests;
  }

   /*
    *getClassesAsQATests
    * @param: null
    *
    *Gets the List of QATests associated with this test
    *via the dependency
    * 
    *@throws Exception in case if any dependent test cannot be created
    */
   public Vector getClassesAsQATests() throws Exception
   {
      Vector tests = new Vector();
      Vector classNames = getClasses();
      for(int i=0; i<classNames.size(); i++)
      {
         String testClassName = (String)classNames.elementAt(i);

         // Only the first entry is this test itself, and only for tests loaded from XML metadata
         // and for PL/SQL unit tests is the already built test object reused. Every other name is rebuilt from its class
         // name, and a name that no kind of test accepts is dropped.
         if((isFromXMLMetaData() || isPLSQLUnitTest()) && testClassName.equalsIgnoreCase(this.getClassName()) && i==0)
         {
           tests.addElement(getTestObject());
         }
         else
         {
            if (isJavaTest(testClassName))
              tests.addElement(createJavaTest(testClassName));
            else if(isPLSQLTest(testClassName))
              tests.addElement(createPLSQLTest(testClassName));
            else if(isDeclarativeTest(testClassName))
              tests.addElement(createDeclarativeTest(testClassName));
         }
      }
      return tests;
   }

   /*
    *getInstallVersion
    * @param: null
    *
    *Gets the version id associated with this package
    *
    */
   public String getInstallVersion()
   {
      try
      {
          QATestInterface test = getTestObject();
          // The version is fetched only so that a test which cannot be loaded, or has no version,
          // falls through to the empty string. The value returned does not depend on this
          // particular test.
          test.getVersion();
          return Version.getInstallVersion();
      }
      catch(Exception e)
      { }
      
      return "";
   }
   /*
    *getTestVersion
    * @param: null
    *
    *Gets the version id associated with this test
    *
    */
   public String getTestVersion()
   {
      try
      {
          QATestInterface test = getTestObject();
          Version ver = test.getVersion();
          return ver.getID();
      }
      catch(Exception e)
      { }
      
      return "";
   }

   /*
    *getClassNames
    * @param: null
    *
    *Gets the class names recorded in the version of this test
    */
   public String[] getClassNames()
   {
      try
      {
          QATestInterface test = getTestObject();
          Version ver = test.getVersion();
          return ver.getClassNames();
      }
      catch(Exception e)
      { }

      return null;
   }
   /*
    *getClassVersions
    * @param: null
    *
    *Gets the versions of the various classes this test depends on
    */
   public String[] getClassVersions()
   {
      try
      {
          QATestInterface test = getTestObject();
          Version ver = test.getVersion();
          return ver.getClassVersions();
      }
      catch(Exception e)
      { }

      return null;
   }


   /**
    * Builds the test object on first use from the spec bit set in tSet and keeps it. The creators
    * can return null without throwing, and a null result is not stored, so the next call tries to
    * create it again.
    */
   public QATestInterface getTestObject() throws Exception
   {
      if(testObject == null)
      {
        // The order of the checks matters only if more than one spec bit is set. The setters in
        // TestInfoTypeSet clear the other spec bits, but parse() can set several at once.
        if (tSet.isJavaTest())
          testObject = createJavaTest(className);
        else if (tSet.isPLSQLTest())
          testObject = createPLSQLTest(className);
        else if (tSet.isPLSQLUnitTest())
          testObject = createPLSQLUnitTest(className);
        else if (tSet.isDeclarativeTest())
          testObject = createDeclarativeTest(className);
        else if (tSet.isSecuredDeclarativeTest())
          testObject = createSecuredDeclarativeTest(className);
        else
          throw new Exception("Unknown test type");
      }

      return testObject;
   }

  /**
    * Creates a user defined Java diagnostic test from its class name.
    * JUnit tests are wrapped; other classes are instantiated directly.
    *
    * @param  name the name of the class
    * @return the test, or null if it cannot be created
    */
   private QATestInterface createJavaTest(String name) throws Exception
   {
      try   
      {     
        Class testClass = Class.forName(name);

        QATestInterface test = null;
        if(isJUnitTest(testClass))
        {
            test = createJUnitTest(name);
        }
        else
        {
            // Needs a public no-argument constructor. Any failure, including a class that does not
            // implement QATestInterface, gives null instead of an exception.
            test = (QATestInterface)testClass.newInstance();
        }
        return test;
      }
      catch   (Throwable t)
      {     
       return null;
      }
   }

   private QATestInterface createPLSQLTest(String name) 
   {
      try
      {
         QAPLSQLAdapter adapter = new QAPLSQLAdapter(name);

         // An adapter that reports the name "Unknown" is taken to mean the package could not be
         // resolved.
         if ("Unknown".equals(adapter.getTestName()))
            return null;

         adapter.init();

         return (QATestInterface) adapter;
      }
      catch(Throwable t)
      {
         return null;
      }
   }

   /*
    *isJUnitTest
    * @param Class c
    *
    *Return true if the Test is an implementation of the junit.framework.Test interface.
    *Also when the Test has a suite() method that will return a object of junit.framework.Test.
    */
   public static boolean isJUnitTest(Class c)
   {
       try
       {
          // JUnit is looked up by name, so this class still loads without JUnit on the classpath;
          // in that case the method simply returns false.
          Class junitTest = Class.forName("junit.framework.Test");

          if(junitTest.isAssignableFrom(c))
          {
              return true;
          }

          // Only a public no-argument suite() method counts. If it is missing, getMethod throws
          // and the method returns false.
          Method suiteMethod = c.getMethod("suite");
          Class returnClass = suiteMethod.getReturnType();

          return junitTest.isAssignableFrom(returnClass);          
       }catch(Throwable t)
       {}
       
       return false;

   }

   /*
    *createJUnitTest
    * @param name
    *
    *This method will create the JUnit wrapper object, or return null on failure.
    */
   private QATestInterface createJUnitTest(String name) 
   {
       try
       {
           // The wrapper is built by reflection through its String constructor, so this class has
           // no compile-time dependency on it.
           Class c = Class.forName("oracle.apps.jtf.regress.qatool.unit.junit.QAJUnitTest");

           Class[] argTypes = {
                                String.class
                              };
           Constructor cnstr = c.getConstructor(argTypes);

           Object[] argValues = {
                                 name
                                };
           QATestInterface unitTest = (QATestInterface)cnstr.newInstance(argValues);

          return unitTest;
       }
       catch (Throwable t)
       {
           return null;
       }

   }

   private QATestInterface createPLSQLUnitTest(String name)
   {
      QAPLSQLUnitTest unitTest = new QAPLSQLUnitTest(name);
      unitTest.setTestMethods(getLocalMethods());

      return (QATestInterface) unitTest;
   }


   private QATestInterface createSecuredDeclarativeTest(String name) 
   {
      return createDeclarativeTest(name); // this is the same for the time being
   }

   private QATestInterface createDeclarativeTest(String name) 
   {
      // The container test is instantiated directly
      if (DeclarativeContainer.class.getName().equals(name))
      {
         return new DeclarativeContainer();
      }
      else
      {
         QADeclarativeAdapter adapter = new QADeclarativeAdapter(name);

         // Metadata is loaded eagerly only when the metadata provider is the database.
         if (QADeclarativeAdapter.isDBMetaDataProvider())
         {
            adapter.init();
         }
      
         adapter.setAppShortName(declTestApp);
         adapter.setGroupName(declTestGroup);
         // The app, group and secured flag are read when the adapter is created. Set them before
         // the first call to getTestObject, because the object is then cached.
         adapter.setIsSecuredTest(tSet.isSecuredDeclarativeTest());

         return (QATestInterface) adapter;
      }
   }

   private String declTestApp = null;
   public void setDeclarativeTestApp(String appShortName)
   {
      declTestApp = appShortName;
   }
   public String getDeclarativeTestApp()
   {
      return declTestApp;
   }

   private String declTestGroup = null;
   public void setDeclarativeTestGroup(String groupName)
   {
      declTestGroup = groupName;
   }
   public String getDeclarativeTestGroup()
   {
      return declTestGroup;
   }


   public boolean isJavaTest()
   {
      return this.tSet.isJavaTest();
   }
   public boolean isDeclarativeTest()
   {
     return (this.tSet.isDeclarativeTest() || 
             this.tSet.isSecuredDeclarativeTest());
   }
   public boolean isPLSQLTest()
   {
      return this.tSet.isPLSQLTest();
   }

   public boolean isPLSQLUnitTest()
   {
      return this.tSet.isPLSQLUnitTest();
   }


   public boolean isJavaTest(String className)
   {
      return validateTestName(className, TestInfoTypeSet.JAVA_TEST);
   }

   public boolean isPLSQLTest(String packageName)
   {
      return validateTestName(packageName, TestInfoTypeSet.PLSQL_TEST);
   }

   public boolean isDeclarativeTest(String testName)
   {
      return validateTestName(testName, TestInfoTypeSet.DECLARATIVE_TEST);
   }


   public static boolean validateTestName(String testName, String typeSetStr)
   {
      // Parses a set string such as "{5}" and uses the first spec bit found. A string with no spec
      // bit gives INVALID_TYPE, which is never valid.
      TestInfoTypeSet  ts = new TestInfoTypeSet(typeSetStr);

      int specType = INVALID_TYPE;

      if (ts.isJavaTest())
         specType = TestInfoTypeSet.JAVA_TEST;
      else if (ts.isPLSQLTest())
         specType = TestInfoTypeSet.PLSQL_TEST;
      else if (ts.isPLSQLUnitTest())
         specType = TestInfoTypeSet.PLSQL_UNITTEST;
      else if (ts.isDeclarativeTest())
         specType = TestInfoTypeSet.DECLARATIVE_TEST;
      else if (ts.isSecuredDeclarativeTest())
         specType = TestInfoTypeSet.DECLARATIVE_TEST_SECURED;
   
      return validateTestName(testName, specType);
   }

   public static boolean validateTestName(String testName, int specType)
   {
      switch (specType)
      {
         case JAVA_TEST:   return validateJavaTestName(testName);

         case PLSQL_TEST:  
         case PLSQL_UNITTEST:   return validatePLSQLTestName(testName, specType);

         case DECLARATIVE_TEST :     
         case DECLARATIVE_TEST_SECURED: return validateDeclarativeTestName(testName);

         default: return false;
      }
   }

   protected static boolean validateJavaTestName(String testName)
   {
      try   
      {     
        Class.forName(testName);
        return true;
      }
      catch   (Exception e)
      {     
       return false;
      }
   }

   protected static boolean validatePLSQLTestName(String testName, int specType)
   {
      QAPLSQLvalidate validate = new QAPLSQLvalidate();
      
      if( ! validate.isPackageExist(testName))                    // check whether package present in DB
         return false;

      if( ! validate.isValidPackage(testName))
         return false;

      // The API check applies only to plain PL/SQL tests; unit tests need only an existing, valid
      // package.
      if (specType == TestInfoTypeSet.PLSQL_TEST)
      {
         if( ! validate.isValidAPI(testName))
            return false;
      }

      return true;
   }

   protected static boolean validateDeclarativeTestName(String testName)
   {
      try   
      {     
        testName = testName.trim();
        if (testName.length() == 0) return false;

        return QADeclarativeAdapter.validateName(testName);
      }
      catch   (Exception e)
      {     
        return false;
      }
   }


   ////////////////////////////////////////////////////
   //  Utility Functions for type conversion etc.    //
   ////////////////////////////////////////////////////

   private void setTypeSetDefaultValues()
   {
      this.tSet.setJavaTest();
      this.tSet.setJspType();
   }

   private void intToTypeSet(int i)
   {
      switch(i)
      {
          case JSP_TEST          : tSet.setJspType(); break;
          case COMMAND_LINE_TEST : tSet.setCommandType(); break;
          case BOTH_TEST         : tSet.setBothJspCommandType(); break;

          case PLSQL_TEST        : tSet.setPLSQLTest(); break;
          case JAVA_TEST         : tSet.setJavaTest(); break;
          case PLSQL_UNITTEST    : tSet.setPLSQLUnitTest(); break;
          case DECLARATIVE_TEST  : tSet.setDeclarativeTest(); break;
          case DECLARATIVE_TEST_SECURED  : tSet.setSecuredDeclarativeTest(); break;
      }
   }

   private int typeSetToType()
   {
      if (tSet.isBothJspCommandType()) return BOTH_TEST;
      if (tSet.isJspType())            return JSP_TEST;
      if (tSet.isCommandType())        return COMMAND_LINE_TEST;

      return INVALID_TYPE;
   }
      

   private int typeSetToSpecType()
   {
      // Declarative specs are not mapped and come back as INVALID_TYPE.
      if (tSet.isJavaTest())        return JAVA_TEST;
      if (tSet.isPLSQLTest())       return PLSQL_TEST;
      if (tSet.isPLSQLUnitTest())   return PLSQL_UNITTEST;

      return INVALID_TYPE;
   }

   public String serializeTypeInfo()
   {
      return tSet.toString();
   }

   public void persistArgValueRow(String appID, String groupName, Hashtable argSet, int row) throws Exception, SQLException
   {
      String testClassName = this.getClassName();

      String[] names  = new String[argSet.size()];
      String[] values = new String[argSet.size()];
      Enumeration keys = argSet.keys();
      int i=0;

      while (keys.hasMoreElements())
      {
         // Each name and its value go into the same index of the two arrays, so the pairing holds
         // even though the enumeration order of the Hashtable is not defined.
         names[i] = (String) keys.nextElement();
         values[i] = (String) argSet.get(names[i]);
         i++;
      }
      RegistryManager.updateArgValues(testClassName, groupName, appID, names, values, row);
   }

   /*
    *persistNewArgValueRow
    * @param appID, groupName,argSet
    *
    *Persists a new arg value row in the database using the argSet values
    *
    * @return: none
    */
   public void persistNewArgValueRow(String appID, String groupName, Hashtable argSet) throws Exception, SQLException
   {
      String testClassName = this.getClassName();

      String[] names  = new String[argSet.size()];
      String[] values = new String[argSet.size()];
      Enumeration keys = argSet.keys();
      int i=0;

      while (keys.hasMoreElements())
      {
         names[i] = (String) keys.nextElement();
         values[i] = (String) argSet.get(names[i]);
         i++;
      }
      RegistryManager.insertArgValueRow(appID, groupName, testClassName, names, values);
   }

   /*
    *deleteArgValueRowsFromDB
    * @param appID, groupName,rows
    *
    *Deletes rows from the db and deletes the row which is mentioned in the int[] rows
    *
    * @return: none
    */
   public void deleteArgValueRowsFromDB(String appID, String groupName, int[] rows) throws Exception, SQLException
   {
      String testClassName = this.getClassName();

      // Walks the rows from last to first, so when the rows are listed in ascending order,
      // deleting one row does not renumber the rows still to be deleted.
      for(int i=rows.length-1; i>=0; i--)
      {
         // The rows passed in count from zero, while the registry counts from one: for example,
         // row 0 of the vector is stored as row 1.
         int row = rows[i] + 1;
         RegistryManager.deleteArgSet(appID, groupName, testClassName, row);
      }
   }

   public void setCustom(boolean custom)
   {
      this.custom = custom;
   }

   public boolean isCustom()
   {
      return custom;
   }
   private boolean custom = false;

   // names of the test methods
   String[]    testMethodsArr = new String[]{};
   public String[] getLocalMethods()
   {
     return testMethodsArr;
   }

   public void setLocalMethods(Vector vector)
   {
      // A null or empty vector leaves the current method list unchanged instead of clearing it.
      if ((vector == null) || (vector.size() == 0))
      {
         return;
      }
      //convert to an array
      String[] tempArr = new String[vector.size()];
      
      int arrIndex=0;
      Enumeration enumeration = vector.elements();
      while(enumeration.hasMoreElements())
      {
        String methodName = (String)enumeration.nextElement();
        tempArr[arrIndex] = methodName;
        arrIndex++;
      }
     this.testMethodsArr = tempArr;
   }
 }
