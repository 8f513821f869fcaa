/*
 * Stores and reads the QA test registry through stored procedures in the jtf_diagnostic and
 * JTF_DECLARATIVE_DIAGNOSTIC packages, plus a few direct SELECTs on jtf_diagnostic tables. Reads
 * build a tree from the top down: loadFromSource calls loadGroup, which calls loadTest and
 * loadPrereqsForGroup for each group, and loadTest calls loadArgValue for each test. Reads take a
 * connection from TransactionScope and release it afterwards. Writes open a named scope, mark it
 * rollback-only on any exception, rethrow, and end it in finally, so batch methods can wrap
 * several writes in one outer scope. Declarative test steps arrive as request parameters, are
 * validated, partly by running generated SQL, and are stored by a persist method chosen by step
 * type.
 */
package oracle.apps.jtf.regress.qatool;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.jtf.regress.qatool.provider.LastUpdatedByProvider;
import oracle.apps.jtf.regress.qatool.util.TransactionScope;
import oracle.jdbc.driver.OracleCallableStatement;
import oracle.jdbc.driver.OracleConnection;
import oracle.jdbc.driver.OracleTypes;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;

/**
 * Reads the QA Tool registry information from a db. Performs 
 * delete, update and insert operations on the registry.
 */

public class QARegistryManagerDB implements RegistryManagerInterface
{
  public static final String RCS_ID="$Header: QARegistryManagerDB.java 115.8 2004/04/29 18:09:47 asmith noship $"; 
  private static final String PREFIX = "TESTHARNESS.";
  /**
   * Each write method appends its own name and new Date() to this prefix to build its scope name,
   * and passes that same string to both TransactionScope.begin and TransactionScope.end. The
   * persist methods for declarative steps build their names from separate literals instead.
   */
  private static final String TRANSACTION_PREFIX =
    "Oracle.apps.jtf.regress.qatool.QARegistryManagerDB:";
  /**
   * Static cache shared by all instances. It maps each OracleConnection to an inner Hashtable,
   * which maps a SQL collection type name to its ArrayDescriptor. Both levels are filled lazily,
   * and only by getArrayDescriptor.
   */
  static Hashtable connToDesc = new Hashtable();
  /**
   * Per-instance flag that is read and written only through getMigrationMode and setMigrationMode.
   */
  private boolean migrationMode = false;

  /**
   * Get access list.
   * @return null
   */
  public Vector getAccessList()
  {
    // Callers receive null, not an empty Vector, so they must test for null before iterating.
    return null;
  }

  /**
   * Not implemented
   * @param appID
   * @param groups
   * @throws Exception
   */
  public boolean commitSaveToFile(String appID, Vector groups)
  throws Exception
  {
    // Returns false without using appID or groups.
    return false;
  }

  // API's implemented
  /**
   * Gets the groups information for the supplied application ID
   *
   * @param appID - application name
   * @throws Exception
   * @throws SQLException
   */  
  public Groups getGroups(String appID)
  throws Exception, SQLException
  {
    // Delegates to loadFromSource, so every call reads the whole group tree for the application
    // fresh from the database.
    return loadFromSource(appID);
  } 

  /**
   * Deletes the group specified by grpName
   *
   * @param grpName - name of group to be deleted
   * @param appID - application short name to which the group belongs
   * @throws Exception
   * @throws SQLException
   */  
  public void deleteGroup(String grpName, String appID)
  throws Exception, SQLException
  {
    // Pattern shared by every write method below: build a scope name, begin the scope, take its
    // connection, and run one PL/SQL block. On any exception the scope is marked rollback-only
    // before the exception is rethrown. The finally block closes the statement and ends the scope,
    // so every begin is paired with an end.
    String transaction =   TRANSACTION_PREFIX + "deleteGroup" + new Date();
    OracleConnection _connection = null;
    OracleCallableStatement ocs = null;
    try
    {
      TransactionScope.begin(transaction);
      _connection = (OracleConnection)TransactionScope.getConnection();
      ocs = (OracleCallableStatement)_connection.prepareCall(
             "begin jtf_diagnostic.DELETE_GROUP(?,?);end;");       
      // Bind order follows the procedure, application first and then group, which is the reverse
      // of this method's own parameter order.
      ocs.setString(1, appID);
      ocs.setString(2, grpName);
      ocs.execute();
    }
    catch (Exception e)
    {
      // Flags the current scope for rollback before the exception propagates. The scope is still
      // ended in the finally block below.
      TransactionScope.setRollbackOnly();
      throw e;
    }
    finally
    {
       // ocs stays null if prepareCall threw, hence the check. The scope is ended whether or not
       // the call succeeded.
       if (ocs != null) ocs.close();
       TransactionScope.end(transaction);
    }    
  }

  /**
   * Deletes the test specified by testClassName
   *
   * @param testClassName - name of the test class to be deleted
   * @param appID - application short name to which the group belongs
   * @param grpName - name of the group whose test needs to be deleted
   * @throws Exception
   * @throws SQLException
   */
  public void deleteTestInfo(String testClassName, String appID, String grpName)
  throws Exception, SQLException
  {
    String transaction =   TRANSACTION_PREFIX + "deleteTestInfo" + new Date();
    OracleConnection _connection = null;
    OracleCallableStatement ocs = null;
    try
    {
      TransactionScope.begin(transaction);
      _connection = (OracleConnection)TransactionScope.getConnection();
      ocs = (OracleCallableStatement)_connection.prepareCall(
              "begin jtf_diagnostic.DELETE_TEST(?,?,?);end;");
      // Bound as application, group, test class, reordered from the Java signature, which takes
      // test, application, group.
      ocs.setString(1, appID);
      ocs.setString(2, grpName);
      ocs.setString(3, testClassName);      
      ocs.execute();
    }
    catch (Exception e)
    {
      TransactionScope.setRollbackOnly();
      throw e;
    }
    finally
    {
       if (ocs != null) ocs.close();
       TransactionScope.end(transaction);
    }
  }

  /**
   * Deletes a test argument set
   *
   * @param appID - application short name to which the test belongs
   * @param grpName - name of the group to which the test belongs
   * @param className - the test class name
   * @param setPos - the set position that needs to be deleted
   * @throws Exception
   * @throws SQLException
   */  
  public void deleteArgSet(String appID, String grpName, String className, int setPos)
  throws Exception, SQLException
  {
    String transaction =   TRANSACTION_PREFIX + "deleteArgSet" + new Date();
    OracleConnection _connection = null;
    OracleCallableStatement ocs = null;
    try
    {
      TransactionScope.begin(transaction);
      _connection = (OracleConnection)TransactionScope.getConnection();
      ocs = (OracleCallableStatement)_connection.prepareCall("begin jtf_diagnostic.DELETE_ARG_SET(?,?,?,?);end;");
      ocs.setString(1, appID);
      ocs.setString(2, grpName);
      ocs.setString(3, className);
      // setPos goes to DELETE_ARG_SET as given, with no range check in this method.
      ocs.setInt(4, setPos);

      ocs.execute();
    }
    catch (Exception e)
    {
      TransactionScope.setRollbackOnly();
      throw e;
    }
    finally
    {
       if (ocs != null) ocs.close();
       TransactionScope.end(transaction);
    }    
  }

  /**
   * Deletes all the arguments information for the supplied test
   *
   * @param testClassName - the test class name
   * @param groupName - name of the group to which the test belongs
   * @param appID - application short name to which the test belongs
   * @throws Exception
   * @throws SQLException
   */
  public void deleteAllArgumentsForTest(String testClassName, String groupName, String appID)
  throws Exception, SQLException
  {
    String transaction =   TRANSACTION_PREFIX + "deleteAllArgumentsForTest" + new Date();
    OracleConnection _connection = null;
    OracleCallableStatement ocs = null;
    try
    {
      TransactionScope.begin(transaction);
      _connection = (OracleConnection)TransactionScope.getConnection();
      ocs = (OracleCallableStatement)_connection.prepareCall(
       "begin jtf_diagnostic.DELETE_ALL_ARGS_FOR_TEST(?,?,?);end;");
      // Bound as application, group, test class, the reverse of this method's parameter list.
      ocs.setString(1, appID);
      ocs.setString(2, groupName);
      ocs.setString(3, testClassName);

      ocs.execute();
    }
    catch (Exception e)
    {
      TransactionScope.setRollbackOnly();
      throw e;
    }
    finally
    { 
      if (ocs != null) ocs.close();
      TransactionScope.end(transaction);
    }    
  }

  /**
   * Renames the group specified by groupName to the given newGroupName
   *
   * @param appShortName - the shortname of the application to which the group belongs to
   * @param groupName - old group name
   * @param newGroupName - new group name
   * @throws Exception
   * @throws SQLException
   */  
  public void renameGroup(String appShortName, String groupName, String newGroupName)
  throws Exception, SQLException                      
  {
    // Logs the application and the old and new names to standard error before any validation, so
    // rejected calls are logged as well.
    System.err.println("QARegistryManagerDB.renameGroup: " + appShortName + 
                       ",O: " + groupName + ",N: " + newGroupName);
    
    OracleConnection _connection = null;
    OracleCallableStatement ocs = null;
    String transaction =   TRANSACTION_PREFIX + "renameGroup" + new Date();
    try
    {
      // The check runs before trimming. A name of only spaces counts as blank, while " A " is
      // accepted and later stored as "A".
      if (appShortName == null || groupName == null || newGroupName == null ||
          appShortName.trim().length() == 0 || groupName.trim().length() == 0 ||
          newGroupName.trim().length() == 0)
      {
          throw new Exception("Invalid input parameters.  Check the appShortName, groupName or the newGroupName supplied");
      }
      
      appShortName = appShortName.trim();
      groupName = groupName.trim();
      newGroupName = newGroupName.trim();
      
      // Comparison happens after trimming, so renaming " G1" to "G1 " returns at once without
      // calling RENAME_GROUP.
      if (groupName.equals(newGroupName)) return;
                
      // The last-updated-by expression is fetched before the scope begins and pasted as literal
      // text into the PL/SQL block as the fourth argument, rather than bound as a parameter.
      String lubFunc = LastUpdatedByProvider.getLUBFunction();

      TransactionScope.begin(transaction); 
      _connection = (OracleConnection)TransactionScope.getConnection();
     
      ocs = (OracleCallableStatement)_connection.prepareCall( 
        "begin jtf_diagnostic.RENAME_GROUP(?,?,?," + lubFunc + "); END;");

      ocs.setString(1, appShortName);
      ocs.setString(2, groupName);
      ocs.setString(3, newGroupName);
    
      ocs.execute();
       
    }
    catch(Exception e)
    {
      TransactionScope.setRollbackOnly();
      throw e;
    }
    finally
    {
       if (ocs != null) ocs.close();  
       TransactionScope.end(transaction);
    }    
  }

  /**
   * Not implemented
   */
  public App loadAppFromSource(String appID) throws Exception
  {
    return null;
  }



  /**
   * Loads the group information from the database for 
   * the supplied application ID
   *
   * @param appID - application short name
   * @throws Exception
   * @throws SQLException
   */   
  public Groups loadFromSource(String appID)
  throws Exception, SQLException
  {
    // The returned Groups always carries appID, even when no groups are found; in that case its
    // group list is empty, not null.
    Groups returnGroups = new Groups();   
    returnGroups.setAppID(appID);
    returnGroups.setGroups( loadGroup(appID) );
    return returnGroups;
  }

  /**
   * Loads the groups for the supplied application
   *
   * @param appID - application short name 
   * @throws Exception
   * @throws SQLException
   */   
  private Vector loadGroup( String appID)
  throws Exception, SQLException
  {
    // get groups
    ARRAY groups = null;
    String groups_string[] = null;

    ARRAY grp_sens = null;
    BigDecimal grp_sensitivities[] = null;
    

    OracleConnection _connection = null;
    OracleCallableStatement ocs = null;    
    try
    {
      // Reads run outside any begin/end pair: the connection is taken directly here and handed
      // back with releaseConnection in finally.
      _connection = (OracleConnection)TransactionScope.getConnection();
  
      ocs = (OracleCallableStatement)_connection.prepareCall( "begin jtf_diagnostic.GET_GROUPS(?,?,?); end;");    
    
      ocs.setString(1,appID);
      // GET_GROUPS fills two parallel collections, group names as JTF_VARCHAR2_TABLE_4000 and
      // sensitivities as JTF_NUMBER_TABLE, so index i in one matches index i in the other.
      ocs.registerOutParameter(2,OracleTypes.ARRAY, "JTF_VARCHAR2_TABLE_4000");
      ocs.registerOutParameter(3,OracleTypes.ARRAY, "JTF_NUMBER_TABLE");
      ocs.execute();
      
      groups = ocs.getARRAY(2);
      // For a VARCHAR2 collection getArray yields a String[], and for a NUMBER collection it
      // yields a BigDecimal[], which is why these casts hold.
      groups_string = (String[])groups.getArray();
     
      grp_sens = ocs.getARRAY(3);
      grp_sensitivities = (BigDecimal[])grp_sens.getArray();
    }
    catch(Exception e)
    {
      throw e;
    }
    finally
    {
       if (ocs != null) ocs.close();  
       // The connection is released only when it was obtained, and the statement is closed first.
       if( _connection != null)  TransactionScope.releaseConnection(_connection);
    }  
    Vector result = new Vector();
    
    // Each group triggers more procedure calls: one GET_TESTS, one GET_ARGS per test and one
    // GET_PREREQS. For example, two groups of three tests each cost 1 + 2 × (1 + 3 + 1) = 11 calls
    // in total.
    if (groups_string != null)
    {      
      for(int i = 0; i< groups_string.length;i++)
      {
        Group tempGroup = new Group();
        tempGroup.setName(groups_string[i]);
        tempGroup.setTestInfos( loadTest(appID,groups_string[i])); 
        tempGroup.setDependencies( loadPrereqsForGroup(appID,groups_string[i]));
        // intValue drops any fraction, so a stored sensitivity of 2.7 becomes 2.
        tempGroup.setSensitivity(grp_sensitivities[i].intValue());
        result.addElement(tempGroup);
      }
      return result;
    }    
    return result;
  }
    
  /**
   * Loads the tests for the supplied application, group
   *
   * @param appID - application short name 
   * @param grpName - group name
   * @throws Exception
   * @throws SQLException
   */  
  private Vector loadTest(String appID, String grpName)
  throws Exception, SQLException
  {
    // get test class names
    ARRAY tests = null;
    String[] tests_string = null;
    ARRAY test_type = null;
    String[] t_types = null;
    ARRAY test_arg_rows = null;
    BigDecimal t_arg_rows[] = null;
    OracleConnection _connection = null;
    OracleCallableStatement ocs = null;
    try
    {
      _connection = (OracleConnection)TransactionScope.getConnection();    
      ocs = (OracleCallableStatement)_connection.prepareCall(
            "begin jtf_diagnostic.GET_TESTS(?,?,?,?,?); end;");
      ocs.setString(1,appID);
      ocs.setString(2,grpName);
      // GET_TESTS fills three parallel collections: test class names, type sets, and argument row
      // numbers.
      ocs.registerOutParameter(3,OracleTypes.ARRAY,"JTF_VARCHAR2_TABLE_4000");
      ocs.registerOutParameter(4,OracleTypes.ARRAY,"JTF_VARCHAR2_TABLE_4000");
      ocs.registerOutParameter(5,OracleTypes.ARRAY, "JTF_NUMBER_TABLE");
      ocs.execute(); 
      tests = ocs.getARRAY(3);
      // As in loadGroup, the VARCHAR2 collections become String[] and the NUMBER collection
      // becomes BigDecimal[].
      tests_string = (String[])tests.getArray();
      test_type = ocs.getARRAY(4);
      t_types = (String[])test_type.getArray();
      test_arg_rows = ocs.getARRAY(5);
      t_arg_rows = (BigDecimal[])test_arg_rows.getArray();
    }
    catch(Exception e)
    {
      throw e;
    }
    finally
    {
       if (ocs != null) ocs.close();  
       if( _connection != null)  TransactionScope.releaseConnection(_connection);
    }
    Vector result = new Vector();

    // Results are used only when names and type sets have equal length. On a mismatch, or when
    // either array is null, an empty Vector is returned rather than an error.
    if (tests_string != null && t_types != null && tests_string.length == t_types.length)
    {
      for (int i=0;i<tests_string.length;i++)
      {
        TestInfo test = new TestInfo();
        test.setClassName(tests_string[i]);
        test.setTypeSet(t_types[i]);
        // The adapter class and tag follow from the type set just stored. Tests that TestInfo
        // reports as declarative also record their application and group. All other tests get the
        // diagnostic adapter and tag.
        if(test.isDeclarativeTest())
        { 
          test.setDeclarativeTestApp(appID);
          test.setDeclarativeTestGroup(grpName);
          test.setAdapterClassName("oracle.apps.jtf.regress.qatool." +
                                   "DeclarativeTestTypeAdapter");
          test.setTagName("DeclarativeTestType");
        }
        else
        {
          test.setAdapterClassName("oracle.apps.jtf.regress.qatool." +
                                   "DiagnosticTestTypeAdapter");          
          test.setTagName("DiagnosticTestType");       
        }
        // One GET_ARGS call per test supplies its argument sets as default values.
        test.setDefaultValues(loadArgValue(appID, grpName, tests_string[i]));           
        result.addElement(test);
      }
      return result;
    }
    return result;
  }

  /**
   * Loads the arguments information for the supplied 
   * application, group and test.
   *
   * @param appID - application short name 
   * @param groupName - group name
   * @param testClassName - test class name
   * @throws Exception
   * @throws SQLException
   */
  private Vector loadArgValue(String appID, String groupName, String testClassName)
  throws Exception, SQLException
  {
    ARRAY argnames = null;
    String[] argnames_string = null;
    ARRAY argvalues = null;
    String[] argvalues_string = null;
    ARRAY vsetnum = null;
    BigDecimal vsetnum_arr[] = null;
    ARRAY rownums = null;
    BigDecimal rownums_arr[] = null;
    OracleConnection _connection = null;
    OracleCallableStatement ocs = null;
    try
    {
      _connection = (OracleConnection)TransactionScope.getConnection();      
      ocs = (OracleCallableStatement)_connection.prepareCall(
        "begin jtf_diagnostic.GET_ARGS(?,?,?,?,?,?,?); end;");    
      ocs.setString(1,appID); 
      ocs.setString(2,groupName); 
      ocs.setString(3,testClassName); 
      // GET_ARGS fills four parallel collections: argument names, values, the 1-based argument-set
      // row number of each entry, and a second number collection that is read into vsetnum_arr.
      ocs.registerOutParameter(4,OracleTypes.ARRAY,"JTF_VARCHAR2_TABLE_4000");
      ocs.registerOutParameter(5,OracleTypes.ARRAY,"JTF_VARCHAR2_TABLE_4000");
      ocs.registerOutParameter(6,OracleTypes.ARRAY,"JTF_NUMBER_TABLE");
      ocs.registerOutParameter(7,OracleTypes.ARRAY,"JTF_NUMBER_TABLE");
      ocs.execute();
      argnames = ocs.getARRAY(4);
      argnames_string = (String[])argnames.getArray();
      argvalues = ocs.getARRAY(5);
      argvalues_string = (String[])argvalues.getArray();
      rownums = ocs.getARRAY(6);
      rownums_arr = (BigDecimal[])rownums.getArray();
      vsetnum = ocs.getARRAY(7);
      vsetnum_arr = (BigDecimal[])vsetnum.getArray(); 
    }
    catch(Exception e)
    {
      throw e;
    }
    finally
    {
      if (ocs != null) ocs.close();  
      if( _connection != null)  TransactionScope.releaseConnection(_connection);
    }
    
    Vector result = new Vector();

    // Names, values and row numbers must all be present, equally long and non-empty. Otherwise an
    // empty Vector is returned.
    if (argnames_string != null && argvalues_string != null && rownums_arr != null &&
        argnames_string.length == argvalues_string.length &&
        argnames_string.length == rownums_arr.length && 
        rownums_arr.length > 0)
    {
      // 'rownumber' is assumed to be monotonically increasing, so the last
      // row number gives the number of argument sets.
      for (int i=0;i< rownums_arr[rownums_arr.length-1].intValue(); i++)
      {
        // One empty Hashtable per argument set. With rows [1,1,2,2], the last row number is 2, so
        // two sets are created.
        result.addElement(new Hashtable());
      }
      
      for (int i=0;i<argnames_string.length;i++)
      {
        // Row numbers are 1-based, so row 1 lands in element 0. Example: names [a,b,a,b], values
        // [x,null,y,z] and rows [1,1,2,2] give [{a=x, b=""}, {a=y, b=z}].
        Hashtable argSet = (Hashtable) result.elementAt(rownums_arr[i].intValue() - 1);
        String val =  argvalues_string[i];
        // Hashtable rejects null values, so a missing argument value is stored as an empty string.
        if (val == null) val = "";
        argSet.put(argnames_string[i], val);
      }
      return result;
    }

    return result;
  }

  /**
   * Creates Application objects out of the supplied application IDs
   *
   * @param appIDs - a vector of application IDs
   * @param appShortToLong - hashtable mapping application short name to 
   *                         its long names
   */  
  private Vector createAppsFromIDs(Vector appIDs, Hashtable appShortToLong)
  {
    Vector apps = new Vector();

    // Each short ID becomes an App whose long name is looked up in appShortToLong, in the same
    // order as appIDs. An ID missing from the table gives an App with a null long name.
    for (int i = 0; i < appIDs.size(); i++)
    {
      String appShort = (String) appIDs.elementAt(i);
      String appLong = (String) appShortToLong.get(appShort);
      apps.addElement(new App(appShort, appLong));
    }

    return apps;
  }
  
  /**
   * Loads the pre-requisites information for the supplied application
   *
   * @param appID - Application ID
   * @throws Exception
   * @throws SQLException
   */
  private Vector loadPrereqsForApp(String appID) throws Exception, SQLException
  {
    // Application-level prerequisites are looked up with the application ID standing in as the
    // group name, so the same ID is passed twice.
    return loadPrereqs(appID, appID);
  }

  /**
   * Loads the pre-requisites information for the supplied application and group
   *
   * @param appID - Application ID
   * @param groupName - group name
   * @throws Exception
   * @throws SQLException
   */
  private Vector loadPrereqsForGroup(String appID, String groupName)
  throws Exception, SQLException
  {
    // Same lookup as for an application, but keyed by the real group name.
    return loadPrereqs(appID, groupName);
  }

  /**
   * Loads the application/group pre-requisites information 
   * for the supplied application and group names
   *
   * @param appID - Application ID
   * @param groupName - group name
   * @throws Exception
   * @throws SQLException
   */
  private Vector loadPrereqs(String appID, String groupName)
  throws Exception, SQLException
  {
    // load in prereqs for app
    ARRAY prereq_id = null;
    String prereq_id_string[] = null;
    ARRAY prereq_name = null;
    String prereq_name_string[] = null;
    OracleConnection _connection = null;
    OracleCallableStatement ocs = null;
    try
    {
      _connection = (OracleConnection)TransactionScope.getConnection();
      ocs = (OracleCallableStatement)_connection.prepareCall(
            "begin jtf_diagnostic.GET_PREREQS(?,?,?,?);end;");
      // The procedure takes the group name first and the application ID second, the reverse of
      // this method's parameters.
      ocs.setString(1,groupName);
      ocs.setString(2,appID);
      // Two parallel collections come back, prerequisite IDs and prerequisite names.
      ocs.registerOutParameter(3,OracleTypes.ARRAY,"JTF_VARCHAR2_TABLE_4000");
      ocs.registerOutParameter(4,OracleTypes.ARRAY,"JTF_VARCHAR2_TABLE_4000");
      ocs.execute();
      prereq_id = ocs.getARRAY(3);
      prereq_id_string = (String[])prereq_id.getArray();
      prereq_name = ocs.getARRAY(4);
      prereq_name_string = (String[])prereq_name.getArray();
    }
    catch(Exception e)
    {
      throw e;
    }
    finally
    {
      if (ocs != null) ocs.close();
      if( _connection != null)  TransactionScope.releaseConnection(_connection);
    }
    Vector result = new Vector();
    
    // The loop length comes from the name array, but the values added are the IDs, so the result
    // is a Vector of prerequisite ID strings.
    if (prereq_name_string != null)
    {
      for(int i=0;i<prereq_name_string.length;i++)
      {
        result.addElement(prereq_id_string[i]);
      }
      return result;
    }
    return result;
  }

  /**
   * Not implemented
   *
   * @param apps - a vector of Application objects
   * @throws Exception
   * @throws SQLException
   */
  public Vector getRegApps(Vector apps)
  throws Exception, SQLException
  {
    // Returns null and does not read apps.
    return null;
  }                  

  /**
   * Gets the list of registered applications
   * 
   * @throws Exception
   * @throws SQLException
   */
  public Vector getRegApps()
  throws Exception, SQLException
  {
    ARRAY appIDs = null;
    String[] appID_string = null;
    ARRAY appNames = null;
    String[] appNames_string = null;
    
    int size = 0;

    // create hash of appid to full name associations
    Hashtable appShortToLong = new Hashtable();

    OracleConnection _connection = null;
    OracleCallableStatement ocs = null;
    try
    {
      _connection = (OracleConnection)TransactionScope.getConnection();
      ocs = (OracleCallableStatement)_connection.prepareCall(
             "begin jtf_diagnostic.GET_APPS(?,?,?); end;");
      // GET_APPS fills application IDs, application names and a count. The count is compared below
      // with the lengths of both arrays.
      ocs.registerOutParameter(1, OracleTypes.ARRAY,"JTF_VARCHAR2_TABLE_4000");
      ocs.registerOutParameter(2, OracleTypes.ARRAY,"JTF_VARCHAR2_TABLE_4000");
      ocs.registerOutParameter(3, OracleTypes.INTEGER);
      ocs.execute();
      appIDs = ocs.getARRAY(1);
      appNames = ocs.getARRAY(2);
      appID_string = (String[])appIDs.getArray();
      appNames_string = (String[])appNames.getArray();
      size = ocs.getInt(3);
    }
    catch(Exception e)
    {
      // Logs the failure and its stack trace to standard error, then rethrows, so the caller still
      // sees the exception.
      System.err.println(
        "Exception caught in QARegistryManagerDB.getRegApps");
      e.printStackTrace(System.err);
      throw e;
    }
    finally
    {
       if (ocs != null) ocs.close();
       if( _connection != null)  TransactionScope.releaseConnection(_connection);
    }
    
    // create real full names from translations
    for (int i = 0;i<appID_string.length;i++)
    {
      // Long names come from QAManager.translateAppShortNameToFullName, not from the names
      // returned by GET_APPS. appNames_string is used only in the length check below.
      appShortToLong.put(appID_string[i], 
                         QAManager.translateAppShortNameToFullName(appID_string[i]));
    }

    Vector allRegApps = new Vector();

    // If the count disagrees with either array length, no App objects are built and an empty
    // Vector is returned.
    if (appID_string != null && appNames_string != null &&
        size == appID_string.length && size == appNames_string.length)
    {
      for (int i = 0; i < size; i++)
      {
        App newApp =  
        new App(appID_string[i], (String) appShortToLong.get(appID_string[i]));

        // now obtain the prereqs for the current app

        Vector prereqNames = loadPrereqsForApp(appID_string[i]);

        // now convert the prereqIDs to appnames
    
        Vector prereqApps =
          createAppsFromIDs(prereqNames, appShortToLong);

        // Prerequisite IDs become App objects through the same short-to-long table, so a
        // prerequisite that is not a registered application gets a null long name.
        newApp.setPrereqs(prereqApps);       
        allRegApps.addElement(newApp);
      }
      return allRegApps;
    }
    return allRegApps;
  }

  /**
   * Updates the application/group pre-requisite information
   *
   * @param sourceID - Application or Group ID associated with the pre-requisite information
   * @param sourceAppID - Application ID
   * @param prereqID - Array of Pre-Requisites
   * @param sourceType - type of source, for e-g, application, group etc.
   * @throws Exception
   * @throws SQLException
   */
  public void updatePrereqs(String sourceID, String sourceAppID, String[] prereqID, int sourceType)
  throws Exception, SQLException
  {
    // Only sourceID and sourceAppID are checked, and an empty string is rejected as well as null;
    // prereqID is not checked.
    if (sourceID == null || sourceID.length() == 0)
    {
      throw new Exception("Source ID is null");
    }

    if (sourceAppID == null || sourceAppID.length() == 0)
    {
      throw new Exception("SourceAppID is null");
    }

    OracleConnection _connection = null;
    OracleCallableStatement ocs = null;
    String transaction =   TRANSACTION_PREFIX + "updatePrereqs" + new Date();
    try
    {
      String lubFunc = LastUpdatedByProvider.getLUBFunction();
      TransactionScope.begin(transaction);
      _connection = (OracleConnection)TransactionScope.getConnection();
            
      ocs = (OracleCallableStatement)_connection.prepareCall( 
        "begin JTF_DIAGNOSTIC.UPDATE_PREREQS(?,?,?,?," + lubFunc + "); END;");
      ARRAY newSeqArray;
      // The String[] is wrapped as a JTF_VARCHAR2_TABLE_4000 collection, using the descriptor
      // cached for this connection.
      newSeqArray = new ARRAY(
        getArrayDescriptor("JTF_VARCHAR2_TABLE_4000",_connection), 
        _connection,prereqID);      
      
      // The remaining binds follow the procedure order: source ID, source application,
      // prerequisite collection, source type.
      ocs.setString(1, sourceID);
      ocs.setString(2, sourceAppID);
      
      if (newSeqArray == null) 
        ocs.setNull(3, OracleTypes.ARRAY, "JTF_VARCHAR2_TABLE_4000");
      else ocs.setARRAY(3, newSeqArray);

      ocs.setInt(4, sourceType);

      ocs.execute();
    }
    catch(Exception e)
    {
      TransactionScope.setRollbackOnly();
      throw e;
    }
    finally
    {
      if (ocs != null) ocs.close();
      TransactionScope.end(transaction);  
    } 
  }

  /**
   * Updates one row of argument values for a test
   *
   * @param testClassName - test class name
   * @param groupName - group name
   * @param appName - application short name
   * @param argumentNames - argument names
   * @param argumentValues - argument values
   * @param rowNumber - the row to be updated
   */ 
  public void updateArgValues( String testClassName, String groupName, String appName, String[] argumentNames, String[] argumentValues, int rowNumber) throws Exception, SQLException
  {   
    if(testClassName == null || testClassName.length() == 0)
    {
      throw new Exception("Test class name is null");
    }

    if(groupName == null || groupName.length() == 0)
    {
      throw new Exception("Group name is null");
    }

   if(appName == null || appName.length() == 0)
    {
      throw new Exception("Application name is null");
    }

   // Names and values must be non-empty arrays of equal length, since they are paired by index.
   // For example, names [host, port] with values [h1] are rejected before any transaction starts.
   if(argumentNames == null || argumentValues == null || 
      argumentNames.length == 0 || argumentValues.length == 0 || 
      argumentNames.length != argumentValues.length)
    {
      throw new Exception("Inconsistencies found in argument arrays");
    }
   

    OracleConnection _connection = null;
    OracleCallableStatement ocs = null;
    String transaction =   TRANSACTION_PREFIX + "updateArgValues" + new Date();
    try
    {
      String lubFunc = LastUpdatedByProvider.getLUBFunction();
      TransactionScope.begin(transaction);
      _connection = (OracleConnection)TransactionScope.getConnection();
               
      ocs = (OracleCallableStatement)_connection.prepareCall( 
        "begin JTF_DIAGNOSTIC.UPDATE_ARG_VALUES(?,?,?,?,?,?," 
        + lubFunc + "); END;");
      
      // Names and values are converted with the same collection type, one element per argument,
      // keeping their index pairing.
      ARRAY argNames = new ARRAY(
        getArrayDescriptor("JTF_VARCHAR2_TABLE_4000",_connection), 
        _connection, argumentNames);

      ARRAY argValues = new ARRAY(
        getArrayDescriptor("JTF_VARCHAR2_TABLE_4000",_connection), 
        _connection, argumentValues);     
      
      ocs.setString(1, testClassName);
      ocs.setString(2, groupName);
      ocs.setString(3, appName);

      if (argNames == null) 
        ocs.setNull(4, OracleTypes.ARRAY, "JTF_VARCHAR2_TABLE_4000");
      else ocs.setARRAY(4, argNames);
      
      if (argValues == null) 
        ocs.setNull(5, OracleTypes.ARRAY, "JTF_VARCHAR2_TABLE_4000");
      else ocs.setARRAY(5, argValues);
      
      // rowNumber is passed as given and selects which argument-set row the procedure updates.
      ocs.setInt(6, rowNumber);
      
      ocs.execute();
    }
    catch(Exception e)
    {
      TransactionScope.setRollbackOnly();
      throw e;
    }
    finally
    {
      if (ocs != null) ocs.close();
      TransactionScope.end(transaction);  
    } 
  }
    
                    

/**
 * Insert the application information into the database
 *
 * @param appID - application short name
 * @param prereqID - array of pre-requisites information of 
 *                   the application being inserted
 * @throws Exception
 * @throws SQLException
 */  
  public void insertApp(String appID,String[] prereqID)
  throws Exception, SQLException
  {
    // Only appID is checked. A null or empty prereqID is allowed and is sent as a SQL NULL
    // collection.
    if (appID == null || appID.length() == 0)    
    {
      throw new Exception("Check the appID or prereqID supplied to the method");        
    }
    
    OracleConnection _connection = null;
    OracleCallableStatement ocs = null;
    String transaction =   TRANSACTION_PREFIX + "insertApp" + new Date();
    try
    {
      String lubFunc = LastUpdatedByProvider.getLUBFunction();

      TransactionScope.begin(transaction); 
      _connection = (OracleConnection)TransactionScope.getConnection();
      
    
      ocs = (OracleCallableStatement)_connection.prepareCall( 
        "begin JTF_DIAGNOSTIC.INSERT_APP(?,?," + lubFunc + "); END;");

      ARRAY prereqNames = null;
      
      // An empty prerequisite array is sent as NULL below rather than as an empty collection.
      if (prereqID != null && prereqID.length > 0) 
      {
        prereqNames = new ARRAY(
        getArrayDescriptor("JTF_VARCHAR2_TABLE_4000",_connection), 
        _connection, prereqID);  
      }

      ocs.setString(1, appID);
              
      if (prereqNames == null) 
        ocs.setNull(2, OracleTypes.ARRAY, "JTF_VARCHAR2_TABLE_4000");
      else ocs.setARRAY(2, prereqNames);
       
      ocs.execute();
    }
    catch(Exception e)
    {
      TransactionScope.setRollbackOnly();
      throw e;
    }
    finally
    {
       if (ocs != null) ocs.close();  
       TransactionScope.end(transaction);
    }
  }   

  /**
   * Insert the group information into the database
   *
   * @param newGroupName - Group short name
   * @param appName - Application short name
   * @param prereqID - array of pre-requisites information of the application being inserted
   * @param sensitivity - group sensitivity.
   * @throws Exception
   * @throws SQLException
   */  
  public void insertGroup(String newGroupName, String appName, String[] prereqID, int sensitivity)
  throws Exception, SQLException
  {
    // Both names must be non-empty; prereqID may be null or empty, and sensitivity is not
    // range-checked.
    if ( appName == null || appName.length() == 0 || newGroupName == null || newGroupName.length() == 0)    
    {
        throw new Exception("Check the appName or newGroupName supplied to the method");        
    }
    
    OracleConnection _connection = null;
    OracleCallableStatement ocs = null;
    String transaction =   TRANSACTION_PREFIX + "insertGroup" + new Date();
    try
    {
      String lubFunc = LastUpdatedByProvider.getLUBFunction();

      TransactionScope.begin(transaction); 
      _connection = (OracleConnection)TransactionScope.getConnection();

      ocs = (OracleCallableStatement)_connection.prepareCall( 
              "begin JTF_DIAGNOSTIC.INSERT_GROUP(?,?,?,?," + lubFunc + "); END;");

      ARRAY prereqNames = null;
      
      // As in insertApp, a missing or empty prerequisite list becomes a SQL NULL collection.
      if (prereqID != null && prereqID.length > 0) 
      {
        prereqNames = new ARRAY(
        getArrayDescriptor("JTF_VARCHAR2_TABLE_4000",_connection), 
        _connection, prereqID);  
      }

      ocs.setString(1, newGroupName);
      ocs.setString(2, appName);
            
      if (prereqNames == null) 
        ocs.setNull(3, OracleTypes.ARRAY, "JTF_VARCHAR2_TABLE_4000");
      else ocs.setARRAY(3, prereqNames);

      // The sensitivity int is passed unchanged.
      ocs.setInt(4, sensitivity);
       
      ocs.execute();
    }
    catch(Exception e)
    {
      TransactionScope.setRollbackOnly();
      throw e;
    }
    finally
    {
      if (ocs != null) ocs.close();  
      TransactionScope.end(transaction);
    }
  }   

  /**
   * Replaces a group's whole test order with testClassNames, in array order, through
   * UPDATE_TEST_SEQ. The application and group names are trimmed and must not be blank, and the
   * array must hold at least one entry. orderTestSequence calls this with the full reordered list.
   */
  public void updateTestSequence(String[] testClassNames, String groupName, String appName)
  throws Exception, SQLException
  {

      if (testClassNames == null || testClassNames.length == 0
          || groupName == null || appName == null || groupName.trim().length() == 0 || appName.trim().length() == 0)
      {
          throw new Exception("Null Parameters not accepted by method updateTestSequence");
      }
      
      groupName = groupName.trim();
      appName = appName.trim();

      String transaction =   TRANSACTION_PREFIX + "updateTestSequence" + new Date();
      OracleConnection _connection = null;
      OracleCallableStatement ocs = null;
      try
      {
          String lubFunc = LastUpdatedByProvider.getLUBFunction();
          TransactionScope.begin(transaction);
          _connection = (OracleConnection)TransactionScope.getConnection();            
          ocs = (OracleCallableStatement)_connection.prepareCall( 
              "begin JTF_DIAGNOSTIC.UPDATE_TEST_SEQ(?,?,?," + lubFunc + "); END;");
          
          ARRAY newSeqArray;
          newSeqArray = new ARRAY(
              getArrayDescriptor("JTF_VARCHAR2_TABLE_4000",_connection), 
              _connection,testClassNames);      
          
          // Binds application and then group, the reverse of the parameter order.
          ocs.setString(1, appName);
          ocs.setString(2, groupName);
          
          if (newSeqArray == null) 
              ocs.setNull(3, OracleTypes.ARRAY, "JTF_VARCHAR2_TABLE_4000");
          else ocs.setARRAY(3, newSeqArray);

          ocs.execute();
      }
      catch(Exception e)
      {
          TransactionScope.setRollbackOnly();
          throw e;
      }
      finally
      {
          if (ocs != null) ocs.close();  
          TransactionScope.end(transaction);
      }
  }

    /**
     * Update group sensitivity information
     */
    public void updateGroupSensitivity(String appID, String groupName, int sensitivity)
    throws Exception, SQLException
    {

        // There are no input checks here; null names and any sensitivity reach
        // Update_Group_Sensitivity unchanged.
        OracleConnection _connection = null;
        OracleCallableStatement ocs = null;
        String transaction =   TRANSACTION_PREFIX + "updateGroupSensitivity" + new Date();
        try
        {
            String lubFunc = LastUpdatedByProvider.getLUBFunction();
            TransactionScope.begin(transaction);
            _connection = (OracleConnection)TransactionScope.getConnection();            
            ocs = (OracleCallableStatement)_connection.prepareCall(
                "begin jtf_diagnostic.Update_Group_Sensitivity(?,?,?," + lubFunc + ");end;");
            ocs.setString(1, appID);
            ocs.setString(2, groupName);
            ocs.setInt(3, sensitivity);

            ocs.execute();
        }
        catch(Exception e)
        {
            TransactionScope.setRollbackOnly();
            throw e;
        }
        finally
        {
            if (ocs != null) ocs.close();
            TransactionScope.end(transaction);
        }    

    }


  /**
   * Sends an application's full new group order to Update_Group_Seq as one collection. Unlike most
   * writes, the collection is built before the call is prepared, and neither argument is checked.
   */
  public void updateGroupSequence(String appID, String[] newGroupSeq)
  throws Exception
  {
    OracleConnection _connection = null;
    OracleCallableStatement ocs = null;
    String transaction =   TRANSACTION_PREFIX + "updateGroupSequence" + new Date();
    try
    {
      String lubFunc = LastUpdatedByProvider.getLUBFunction();
      TransactionScope.begin(transaction);

      _connection = (OracleConnection)TransactionScope.getConnection();
      
      ARRAY newSeqArray;
      newSeqArray = new ARRAY(
        getArrayDescriptor("JTF_VARCHAR2_TABLE_4000",_connection), 
        _connection, newGroupSeq);      
      
      ocs = (OracleCallableStatement)_connection.prepareCall( 
        "begin jtf_diagnostic.Update_Group_Seq(?,?,"+lubFunc+");end;");
      
      ocs.setString(1, appID);
         
      if (newSeqArray == null) 
      ocs.setNull(2, OracleTypes.ARRAY, "JTF_VARCHAR2_TABLE_4000");
      else ocs.setARRAY(2, newSeqArray);

      ocs.execute();        
    }
    catch(Exception e)
    {
      TransactionScope.setRollbackOnly();
      throw e;
    }
    finally
    {
       if (ocs != null) ocs.close();  
       TransactionScope.end(transaction); 
    } 
  }  

    

  /**
   * Inserts a test class into the registry
   *
   * @param testClassName - Fully qualified test class name
   * @param groupName - Name of the group
   * @param appName - Application short name
   * @param testType - Test type, for eg. Diagnostic, Declarative etc.
   * @throws Exception
   * @throws SQLException
   */
  public void insertTestCase(String testClassName, String groupName, 
                             String appName, String testType,
                             int sequenceVal)
  throws Exception, SQLException
  {
      // A name of its own, so that the end of the nested insert does not end this transaction.
      String transaction =   TRANSACTION_PREFIX + "insertTestCaseInSequence" + new Date();
      try
      {
          TransactionScope.begin(transaction);
          // Inserting first places the new test last, which orderTestSequence relies on when it
          // moves the test to sequenceVal. Both steps run under this outer scope, so a failure in
          // either one calls setRollbackOnly on it.
          insertTestCase(testClassName, groupName, appName, testType);
          orderTestSequence(testClassName, groupName, appName, sequenceVal);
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

  /**
   * Inserts a test class into the registry
   *
   * @param testClassName - Fully qualified test class name
   * @param groupName - Name of the group
   * @param appName - Application short name
   * @param testType - Test type, for eg. Diagnostic, Declarative etc.
   * @throws Exception
   * @throws SQLException
   */
  public void insertTestCase(String testClassName, String groupName, 
                             String appName, String testType)
  throws Exception, SQLException
  {

      // All three names must be non-empty; testType is passed as given and may be null.
      if (appName == null || appName.length() == 0 || groupName == null || 
          groupName.length() == 0 || testClassName == null || testClassName.length() == 0)    
      {
          throw new Exception("Check the appName, groupName, testClassName supplied to the method");        
      }
    
      OracleConnection _connection = null;
      OracleCallableStatement ocs = null;
      String transaction =   TRANSACTION_PREFIX + "insertTestCase" + new Date();
      try
      {
          String lubFunc = LastUpdatedByProvider.getLUBFunction();

          TransactionScope.begin(transaction); 
          _connection = (OracleConnection)TransactionScope.getConnection();
 
          ocs = (OracleCallableStatement)_connection.prepareCall( 
              "begin JTF_DIAGNOSTIC.INSERT_TESTCASE(?,?,?,?," 
              + lubFunc + "); END;");

          ocs.setString(1, testClassName);
          ocs.setString(2, groupName);
          ocs.setString(3, appName);
          ocs.setString(4, testType);

          ocs.execute();
      }
      catch(Exception e)
      {
          TransactionScope.setRollbackOnly();
          throw e;
      }
      finally
      {
          if (ocs != null) ocs.close(); 
          TransactionScope.end(transaction);
      }
  }   


    /**
     * insert arg value pairs into a row in the db.  Does not clean up an existing row.
     * @param testClassName fully qualified test classname
     * @param groupName group under which test class is registered
     * @param appName abbreviated application name under which test class is registered
     * @param argumentNames names portion of value pairs
     * @param argumentValues values portion of value pairs
     */
    public void insertArgValueRow(String appName, String groupName, String testClassName, String[] argumentNames, String[] argumentValues) throws Exception, SQLException
    {   
        // Same argument checks as updateArgValues, but this call adds a new argument row instead
        // of replacing an existing one.
        if(testClassName == null || testClassName.length() == 0)
        {
            throw new Exception("Test class name is null");
        }

        if(groupName == null || groupName.length() == 0)
        {
            throw new Exception("Group name is null");
        }

        if(appName == null || appName.length() == 0)
        {
            throw new Exception("Application name is null");
        }

        if(argumentNames == null || argumentValues == null || 
           argumentNames.length == 0 || argumentValues.length == 0 || 
           argumentNames.length != argumentValues.length)
        {
            throw new Exception("Inconsistencies found in argument arrays");
        }

        OracleConnection _connection = null;
        OracleCallableStatement ocs = null;
        String transaction =   TRANSACTION_PREFIX + "insertArgValueRow" + new Date();
        try
        {
            String lubFunc = LastUpdatedByProvider.getLUBFunction();
            TransactionScope.begin(transaction);
            _connection = (OracleConnection)TransactionScope.getConnection();               
            ocs = (OracleCallableStatement)_connection.prepareCall( 
                "begin JTF_DIAGNOSTIC.INSERT_ARGVALUE_ROW(?,?,?,?,?," 
                + lubFunc + "); END;");
      
            ARRAY argNames = new ARRAY(
                getArrayDescriptor("JTF_VARCHAR2_TABLE_4000",_connection), 
                _connection, argumentNames);
            
            ARRAY argValues = new ARRAY(
                getArrayDescriptor("JTF_VARCHAR2_TABLE_4000",_connection), 
                _connection, argumentValues);     

            // Bind order matches this method's parameters: application, group, test class.
            ocs.setString(1, appName);
            ocs.setString(2, groupName);
            ocs.setString(3, testClassName);
            
            if (argNames == null) 
                ocs.setNull(4, OracleTypes.ARRAY, "JTF_VARCHAR2_TABLE_4000");
            else ocs.setARRAY(4, argNames);
            
            if (argValues == null) 
                ocs.setNull(5, OracleTypes.ARRAY, "JTF_VARCHAR2_TABLE_4000");
            else ocs.setARRAY(5, argValues);
            
            ocs.execute();
        }
        catch(Exception e)
        {
            TransactionScope.setRollbackOnly();
            throw e;
        }
        finally
        {
            if (ocs != null) ocs.close();
            TransactionScope.end(transaction);  
        } 
    }


    /**
     * Delete multiple groups for the specified application from the database
     *
     * @param groupNames : the array of group names to be deleted
     * @param appID : the short name of the application
     */
    public void deleteMultipleGroups(String[] groupNames,String appID)
    throws Exception,SQLException
    {

        // Null or empty input returns silently, with no error and no transaction.
        if( groupNames == null 
         || appID   == null
         || groupNames.length == 0
         || appID.trim().length() == 0 ) 
            return;

        String transaction =   TRANSACTION_PREFIX + "deleteMultipleGroups" + new Date();

        try
        {
            // The outer scope wraps every deleteGroup call, and each of those begins and ends its
            // own named scope inside it. The first failure leaves the loop, so later groups are
            // not attempted.
            TransactionScope.begin(transaction);
            for(int i=0; i < groupNames.length; i++)
                deleteGroup(groupNames[i],appID);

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


    /**
     * Delete multiple tests from the group
     * 
     *
     * @param testclassnames : the array of test names to be deleted
     * @param groupName : the name of the group containing the tests
     * @param appID : the short name of the application
     */
    public void deleteMultipleTests(String[] testclassnames,String groupName,String appID)
    throws Exception,SQLException
    {
        
        // Null or blank input returns silently, without starting a transaction.
        if( groupName == null 
         || appID   == null
         || ( groupName.trim().length() == 0 )
         || ( appID.trim().length() == 0 )
         || testclassnames == null
         || testclassnames.length == 0 ) 
                return;

        String transaction =   TRANSACTION_PREFIX + "deleteMultipleTests" + new Date();
      
        try
        {
            TransactionScope.begin(transaction);
            // deleteTestInfo takes (class, application, group), so appID and groupName are passed
            // in that order, not this method's order.
            for(int i=0; i < testclassnames.length; i++)
                deleteTestInfo(testclassnames[i],appID,groupName);

        }
        catch(Exception e)
        {
            // Prints the stack trace to standard error before marking rollback and rethrowing.
            e.printStackTrace(System.err);
            TransactionScope.setRollbackOnly();
            throw e;
        }
        finally
        {
            TransactionScope.end(transaction);
        } 
    }

    /**
     * Update a bunch of sets for a test in the group 
     * 
     *
     * @param testClassName : the test class name
     * @param groupName : the name of the group containing the test
     * @param appName : the short name of the application
     * @param argumentNames : the list of the argument names common to all
     *                        the sets for a particular test
     * @param argumentValues : a vector of value arrays, one per set
     * @param rowNumber : the row number of each set
     */
    public void updateMultipleArgValues(String testClassName, String groupName,
                                     String appName, String[] argumentNames,
                                     Vector argumentValues, int[] rowNumber)
    throws Exception, SQLException
    {

        // Missing or blank input returns silently. Only a size mismatch between argumentValues and
        // rowNumber raises an error.
        if( testClassName  == null 
         || testClassName.trim().length()   == 0
         || groupName == null
         || groupName.trim().length() == 0
         || appName == null
         || appName.trim().length() == 0
         || argumentNames == null
         || argumentNames.length == 0
         || argumentValues == null
         || argumentValues.size() == 0
         || rowNumber == null
         || rowNumber.length == 0 ) 
            return;

        if( argumentValues.size() != rowNumber.length )    
            throw new Exception("Number of string arrays in vector are not equal" +
                                " to the size of the integer array");

        String transaction =   TRANSACTION_PREFIX + "updateMultipleArgValues" + new Date();
        
        try
        {
            TransactionScope.begin(transaction);            

                for( int i=0; i < argumentValues.size(); i++)
                {
                    // Each Vector element must be a String[]. Example: names [a,b], values
                    // [[1,2],[3,4]] and rows [1,2] set row 1 to a=1, b=2 and row 2 to a=3, b=4,
                    // all within this one outer scope.
                    String[] values = (String[]) argumentValues.elementAt(i);
                    updateArgValues( testClassName, groupName, appName, 
                                     argumentNames, values, rowNumber[i]);          
                }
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


    /**
     * Moves the most recently inserted test to the 1-based position sequenceVal in its group. It
     * reloads the group's tests, expects the last one to be testClassName, removes it, reinserts
     * it at sequenceVal - 1, and writes the whole order back with updateTestSequence. Example:
     * tests [A,B,C,N] with sequenceVal 2 become [A,N,B,C]. A sequenceVal of 4 keeps N last, and
     * values below 1 or above 4 are rejected.
     */
    private void orderTestSequence(String testClassName, String groupName, 
                                   String appName, int sequenceVal)
    throws Exception
    {
        // loadTest also loads every test's argument sets, but only the class names are used here.
        Vector testList = loadTest(appName, groupName);
        int listSize = testList.size();
        Vector testNames = new Vector();
        for(int i = 0; i < listSize; i++)
        {
            TestInfo test =  (TestInfo)testList.elementAt(i);
            testNames.addElement(test.getClassName());
        }

        // lastElement throws NoSuchElementException when the group has no tests.
        String lastClass = (String)(testNames.lastElement());

        if(!lastClass.equals(testClassName))
        {
            throw new Exception("Inconsistent State -- " +
                                "last class from loadTest: " +   
                                lastClass + " but you provided: "
                                + testClassName +  " should " + 
                                "have been the same.");
        }
        
        testNames.removeElementAt(listSize - 1);
        int newPosition = sequenceVal - 1;

        // newPosition may equal the size of the shortened list, which puts the test back at the
        // end.
        if( newPosition < 0  || (newPosition > testNames.size()) )
            throw new Exception("sequenceVal - 1 < 0 or greater than " +
                                "number of testcases in group");

        testNames.insertElementAt(lastClass, newPosition);
        String testClasses[] = new String[testNames.size()];
        testNames.copyInto(testClasses);
        
        updateTestSequence(testClasses, groupName, appName);
    }

  /**
   * This utility method is handy for getting the ARRAY descriptor
   * of a particular "type". It caches the descriptor per-connection
   * per-typename to minimise round trips to the server during runtime.
   *
   * @param name The name of the database type as defined via sqlplus
   * @param conn The connection on which this type was defined
   * @return The ARRAY descriptor 
   */
  public static ArrayDescriptor getArrayDescriptor(String name, 
                                                   OracleConnection conn)
  {
    // FIXME: not thread-safe
    Hashtable strToAd = (Hashtable) connToDesc.get(conn);

    // A connection seen for the first time gets its own inner table, so descriptors are not shared
    // between connections.
    if (strToAd == null)
    {
      strToAd = new Hashtable();
      connToDesc.put(conn, strToAd);
    }

    ArrayDescriptor retval = (ArrayDescriptor) strToAd.get(name);

    // On a cache miss the descriptor is created from the database. If creation throws
    // SQLException, null is cached and returned, so later lookups of that name on this connection
    // return null without asking the database again.
    if (retval == null)
    {
      try 
      {
        retval = ArrayDescriptor.createDescriptor(name, conn);
      }
      catch (java.sql.SQLException se)
      {
        //there is a case where the type doesn't exist but we need to know that,
        //so we don't warn here
      }
      strToAd.put(name, retval);
    }
    return retval;
  }


   /**
    * Plain accessor pair for the per-instance migration flag.
    */
   public boolean getMigrationMode(){return migrationMode;}
   
   public void setMigrationMode(boolean mode){migrationMode = mode;}
  
  /**
   * Validates the common fields of a declarative test step from the request, then passes them to
   * one persist method chosen by stepType and returns its result. A stepType that contains RECORD
   * is replaced by stepTypeRec, which defaults to RECORD. The presence of the UpdateAndBack
   * parameter becomes the string TRUE, its absence FALSE, and is passed on as isUpdate. A step
   * type that matches no branch passes validation and returns true without writing anything.
   */
  public boolean addOrUpdateTestStep(String qAppID, String newTestName, 
                                     String addToGroupName, 
                                     HttpServletRequest request) throws Exception
  { 
    if ((qAppID == null || qAppID.trim().length() == 0) || 
        (newTestName == null || newTestName.trim().length() == 0) ||  
        (addToGroupName == null || addToGroupName.trim().length() == 0)) 
      throw new Exception("Application Short Name, Group Name or Test Name cannot be null");
    
    // stepType is required. The following required fields are each trimmed and rejected when
    // blank, in order, so the first missing field decides the message.
    String stepType = request.getParameter("stepType");
       if(stepType == null || stepType.trim().length() <= 0)
       {
          throw new Exception("SubTest type cannot be blank");
       }    
     // mapping type records to record
     stepType = stepType.trim();
     String stepTypeRec = request.getParameter("stepTypeRec");
     if(stepTypeRec == null || stepTypeRec.trim().length() <= 0)
     {
        stepTypeRec = "RECORD";
     }
     else
     {
        stepTypeRec = stepTypeRec.trim();
     }
     // Example: stepType RECORD with stepTypeRec "NO RECORD" becomes "NO RECORD", and with
     // stepTypeRec missing it stays RECORD. A stepType without RECORD keeps its own value.
     if(stepType.indexOf("RECORD") != -1)
     {
        stepType = stepTypeRec;
     }
     String newStepName = request.getParameter("newStepName");     
     if(newStepName == null || newStepName.trim().length() <= 0)
     {
     throw new Exception("SubTest name cannot be blank");
     }
     newStepName = newStepName.trim();
     String newStepDesc = request.getParameter("newStepDesc");
     if(newStepDesc == null || newStepDesc.trim().length() <= 0)
     {
     throw new Exception("SubTest description cannot be blank");
     }
     newStepDesc = newStepDesc.trim();    
     String errorType = request.getParameter("errorType");
     if(errorType == null || errorType.trim().length() <= 0)
     {
      throw new Exception("Error type cannot be blank");
     }    
     errorType = errorType.trim();
     String newStepErrMsg = request.getParameter("newStepErrMsg");
     if(newStepErrMsg == null || newStepErrMsg.trim().length() <= 0)
     {
      throw new Exception("Error message cannot be blank");
     }
     newStepErrMsg = newStepErrMsg.trim();
     String newStepFixInfo = request.getParameter("newStepFixInfo");
     if(newStepFixInfo == null || newStepFixInfo.trim().length() <= 0)
     {
      throw new Exception("Fix Information cannot be blank");
     }    
     newStepFixInfo = newStepFixInfo.trim();
     // The query is optional and becomes an empty string when blank. validateGeneratedQuery calls
     // trim on it, so it must not be null.
     String newStepQuery = request.getParameter("newStepQuery");
    if(newStepQuery == null || newStepQuery.trim().length() <= 0)
    {
      newStepQuery = "";
    }
    else
    {
      newStepQuery = newStepQuery.trim();
    }
     String logicalOperator = request.getParameter("logicalOperator");
     String val1 = request.getParameter("val1");
     String val2 = request.getParameter("val2");     
     String newStepTableName = request.getParameter("newStepTableName");
     
     // For DIAGNOSTICTEST steps the table-name slot carries the chosen diagnostic test's name,
     // read from a different request parameter.
     if("DIAGNOSTICTEST".equals(stepType))
     {
        newStepTableName = request.getParameter("jtfqa_diagnostictest_name");
     }
     //if step type is count, logical operator, table name and validation values should be present
    if("COUNT".equals(stepType))
    {
       // if count and any of the fields are null throw exception
       if( ( logicalOperator == null) || (logicalOperator.trim().length() <= 0 ) )
       {
          throw new Exception("logical operator cannot be blank"); 
       }
       else
       {
         logicalOperator = logicalOperator.trim();
       } 
        // For COUNT steps a blank table name becomes an empty string, and validateGeneratedQuery
        // then requires the query to be a full SELECT statement.
        if(newStepTableName == null || newStepTableName.trim().length() <= 0)
        {
          newStepTableName = "";
        }
        else
        {
          newStepTableName = newStepTableName.trim();
        }
        // val1 is required. val2 becomes null when blank and is required only for BETWEEN. Numeric
        // checks follow later in persistCountStep.
        if((val1 == null) || (val1.trim().length()) <= 0)
        {
            throw new Exception("Validation value cannot be blank"); 
        }
        else
        {
           val1 = val1.trim();
        }
        if(val2 == null || val2.trim().length() <= 0)
        {
           val2 = null;
        }
        else
        {
           val2 = val2.trim();
        } 
        if(logicalOperator.equals("BETWEEN"))
        {
           if(val2 == null)
           {
            throw new Exception("Second validation value cannot be blank if logical operator is 'BETWEEN'"); 
           }
        }
    }
    
    try
    {
          // Step types are compared as exact strings, so case matters: "count" would fall through
          // to the final branch and be skipped.
          if("COUNT".equals(stepType))
          {
             return persistCountStep(qAppID,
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
                                     (request.getParameter("UpdateAndBack") == null ? "FALSE" : "TRUE"));
          }
          else if("RECORD".equals(stepType) || "NO RECORD".equals(stepType))
          {
             return persistRecordOrNoRecord(qAppID,
                                            newTestName,
                                            addToGroupName,
                                            stepType,
                                            newStepName,
                                            newStepDesc,
                                            errorType,
                                            newStepErrMsg,
                                            newStepFixInfo,
                                            newStepQuery, 
                                            (request.getParameter("UpdateAndBack") == null ? "FALSE" : "TRUE"));
         }
          else if("SYSTEM PARAMETER".equals(stepType))
          {
             // SYSTEM PARAMETER reuses the table-name field for the parameter name.
             // logicalOperator and val1 reach it untrimmed, since only the COUNT branch above
             // trims them; persistSystemParameterStep checks that they are present.
             return persistSystemParameterStep(qAppID,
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
                                               (request.getParameter("UpdateAndBack") == null ? "FALSE" : "TRUE"));
       
          }
          else if("COLUMN".equals(stepType))
          {
             // COLUMN steps also pass the request itself, because their column checks are read
             // from indexed parameters by getColumnData.
             return persistColumnStep(qAppID,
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
                                      (request.getParameter("UpdateAndBack") == null ? "FALSE" : "TRUE"));
          }
          else if("DIAGNOSTICTEST".equals(stepType))
          {
             return persistDiagnosticTest_Step(qAppID,
                                               newTestName,
                                               addToGroupName,
                                               newStepName,
                                               newStepDesc,
                                               errorType,
                                               newStepErrMsg,
                                               newStepFixInfo, 
                                               newStepTableName,
                                               request, 
                                               (request.getParameter("UpdateAndBack") == null ? "FALSE" : "TRUE"));      
         }
         else // unknown step types are not persisted
         {              
            return true;
         }
    } // end try
     catch(Exception e)
     {
          throw e;
     }
  }
              
              
  /**
   * Validates and stores a COUNT step. validateGeneratedQuery normalises and test-runs the table
   * and query, val1 (and val2 for BETWEEN) must parse as int, and the step goes to
   * insert_core_steps with all fifteen positions filled. Returns true on success; every failure is
   * thrown.
   */
  private boolean persistCountStep(String qAppID,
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
                                   String isUpdate) throws Exception
   {
      // validating the new step table name and query
      String[] tableAndQuery = validateGeneratedQuery(newStepTableName, newStepQuery, "COUNT");      
      // The normalised forms replace the inputs. Tokens are rejoined with single spaces and a
      // leading space, so "emp  where" becomes " emp where".
      newStepTableName = tableAndQuery[0];
      newStepQuery = tableAndQuery[1];
      
    //check if val1 and val2 are numeric
    try
    {
       // Any parse failure, including a null val2 under BETWEEN, is replaced by one generic
       // message. Values such as 2.5 or 10000000000 fail, because Integer.parseInt accepts only
       // whole numbers within int range.
       Integer.parseInt(val1);
       if((logicalOperator != null) && (logicalOperator.equals("BETWEEN")) )
       { 
          Integer.parseInt(val2);     
       }
    }
    catch(Exception e) // throw back a generic exception
    {
       throw new Exception("Check the validation values entered");
    }
  
    // This scope name is the class prefix and the Date only, without a method name.
    String transaction = new StringBuffer("oracle.apps.jtf.regress.qatool.QARegistryManagerDB:").append(new Date()).toString();
    OracleConnection _connection = null;
    OracleCallableStatement ocs = null;
    try
    {
        String lubFunc = LastUpdatedByProvider.getLUBFunction();
        TransactionScope.begin(transaction);
        _connection = (OracleConnection)TransactionScope.getConnection();
        // insert_core_steps takes fifteen bound values plus the last-updated-by expression as
        // literal text. Positions 10 to 14 carry the table or view, the where clause or SQL, the
        // operator and the two validation values, and position 15 is the TRUE/FALSE update flag.
        ocs = (OracleCallableStatement)_connection.prepareCall( 
            new StringBuffer()
            .append( "begin " )
            .append( "JTF_DECLARATIVE_DIAGNOSTIC.insert_core_steps(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," )
            .append( lubFunc )
            .append( ");end;" )
            .toString());
   
        ocs.setString(1,qAppID);
        ocs.setString(2,newTestName);
        ocs.setString(3,addToGroupName);
        ocs.setString(4,stepType); // this will always be present at this point
        ocs.setString(5,newStepName);
        ocs.setString(6,newStepDesc);
        ocs.setString(7,errorType);
        ocs.setString(8,newStepErrMsg);
        ocs.setString(9,newStepFixInfo);
        ocs.setString(10,newStepTableName);
        ocs.setString(11,newStepQuery);
        ocs.setString(12,logicalOperator); 
        ocs.setString(13,val1);
        ocs.setString(14,val2);
        ocs.setString(15,isUpdate);
        ocs.execute();
    }
    catch(Exception e)
    {
        TransactionScope.setRollbackOnly();
        throw e;
    }
    finally
    {
        if( ocs != null ) ocs.close();
        TransactionScope.end(transaction);
    }
    return true;
   }
   
  /**
   * Stores a RECORD or NO RECORD step, whose only step-specific data is the query. An empty table
   * name goes to validateGeneratedQuery, so the query must itself be a full statement starting
   * with select.
   */
  private boolean persistRecordOrNoRecord(String qAppID,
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
    //validate the step query if entered, that's all here
     String[] tableAndQuery = validateGeneratedQuery("", newStepQuery, "RECORD/NO RECORD");      
     // Only the rebuilt query is kept; the table slot is sent as NULL below.
     newStepQuery = tableAndQuery[1];
    
       String transaction = new StringBuffer("oracle.apps.jtf.regress.qatool.QARegistryManagerDB:addDiagnosticTestStep").append(new Date()).toString();
    
       OracleConnection _connection = null;
       OracleCallableStatement ocs = null;
    
       try
       {
          String lubFunc = LastUpdatedByProvider.getLUBFunction();
          TransactionScope.begin(transaction);
          _connection = (OracleConnection)TransactionScope.getConnection();
          ocs = (OracleCallableStatement)_connection.prepareCall( 
                new StringBuffer()
                .append( "begin " )
                .append( "JTF_DECLARATIVE_DIAGNOSTIC.insert_core_steps(?,?,?,?,?,?,?," )
                .append( "?,?,?,?,?,?,?,?," )
                .append( lubFunc )
                .append( ");end;")
                .toString());
          ocs.setString(1,qAppID); // this will always be present at this point
          ocs.setString(2,newTestName);
          ocs.setString(3,addToGroupName);
          ocs.setString(4,stepType); // this will always be present at this point
          ocs.setString(5,newStepName);
          ocs.setString(6,newStepDesc);
          ocs.setString(7,errorType);
          ocs.setString(8,newStepErrMsg);
          ocs.setString(9,newStepFixInfo);
          // Unused positions are bound as SQL NULL VARCHAR, so the fixed fifteen-argument
          // signature of insert_core_steps is still met.
          ocs.setNull(10, OracleTypes.VARCHAR);
          ocs.setString(11,newStepQuery);
          ocs.setNull(12,OracleTypes.VARCHAR); 
          ocs.setNull(13,OracleTypes.VARCHAR);
          ocs.setNull(14,OracleTypes.VARCHAR);
          ocs.setString(15,isUpdate);
          ocs.execute();
       }
       catch(Exception e)
       {
           TransactionScope.setRollbackOnly();
           throw e;
       }
       finally
       {
           if( ocs != null ) ocs.close();       
           TransactionScope.end(transaction);
       }
       return true;
    
  }
/**
 * Stores a SYSTEM PARAMETER step. The parameter name travels in the table-name slot, together with
 * the operator and one validation value, and no SQL is run to check them. Operator, name and val1
 * must each be non-blank.
 */
private boolean persistSystemParameterStep(String qAppID,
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
     if((logicalOperator == null) || 
        (newStepTableName == null ) || 
        (val1 == null) || 
        (logicalOperator.trim().length() == 0) || 
        (newStepTableName.trim().length() == 0) || 
        (val1.trim().length() == 0))
     {
          throw new Exception("System parameter Name, validation value are required fields");
     }
     
       String transaction = new StringBuffer("oracle.apps.jtf.regress.qatool.QARegistryManagerDB:addDiagnosticTestStep").append(new Date()).toString();
    
       OracleConnection _connection = null;
       OracleCallableStatement ocs = null;
    
       try
       {
          String lubFunc = LastUpdatedByProvider.getLUBFunction();
          TransactionScope.begin(transaction);
          _connection = (OracleConnection)TransactionScope.getConnection();
          ocs = (OracleCallableStatement)_connection.prepareCall( 
                new StringBuffer()
                .append( "begin " )
                .append( "JTF_DECLARATIVE_DIAGNOSTIC.insert_core_steps(?,?,?,?,?,?,?," )
                .append( "?,?,?,?,?,?,?,?," )
                .append( lubFunc )
                .append( ");end;")
                .toString());
          ocs.setString(1,qAppID); // this will always be present at this point
          ocs.setString(2,newTestName);
          ocs.setString(3,addToGroupName);
          ocs.setString(4,stepType); // this will always be present at this point
          ocs.setString(5,newStepName);
          ocs.setString(6,newStepDesc);
          ocs.setString(7,errorType);
          ocs.setString(8,newStepErrMsg);
             ocs.setString(9,newStepFixInfo);
          ocs.setString(10, newStepTableName); //SYSTEMPARAMETERNAME 
          // The query and second value slots are NULL for this step type, while the update flag is
          // still sent in position 15.
          ocs.setNull(11,OracleTypes.VARCHAR);
          ocs.setString(12,logicalOperator); //LOGICALOPERATOR
          ocs.setString(13,val1); //VALIDATION_VAL1
          ocs.setNull(14,OracleTypes.VARCHAR); 
          ocs.setString(15,isUpdate);
          ocs.execute();
          
       }
       catch(Exception e)
       {
           TransactionScope.setRollbackOnly();
           throw e;
       }
       finally
       {
          if( ocs != null ) ocs.close();
          TransactionScope.end(transaction);
       }

       return true;
    
  } 
  
/**
 * Stores a COLUMN step with two procedure calls in one scope. insert_core_steps writes the step
 * with its table and optional where clause, then insert_col_step_data writes the per-column checks
 * as four parallel collections from getColumnData. Before any write, validateColumQuery test-runs
 * the column list, table and where clause as a SELECT.
 */
private boolean persistColumnStep(String qAppID,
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
						      String isUpdate ) throws Exception
  {
    // First validate the table name, without this can't do anything
    
    if(newStepTableName == null || newStepTableName.trim().length() == 0)
    {
       throw new Exception("Table Name Invalid");
    }
     
    // A blank where clause becomes an empty string, which validateColumQuery treats as no where
    // clause.
    if(newStepQuery == null || newStepQuery.trim().length() == 0)
    {
      newStepQuery = "";
    }
    
    // Now get all the column vales and validate them once more, without this too can't do much
    Vector columnData = getColumnData(request);  
    // getColumnData returns null when every submitted column name was blank.
    if( columnData == null )
    {
        throw new Exception("No column information was provided");
    }
    
    if(!validateColumQuery(columnData, newStepTableName, newStepQuery) )
    {
        throw new Exception("An Invalid SQL statement was generated using the column metadata");
    }
    String transaction =   "oracle.apps.jtf.regress.qatool.QARegistryManagerDB:persistColumnStep" + new Date();
    boolean status = true;
    String message = "";
    OracleConnection _connection = null;
    OracleCallableStatement ocs = null;
    try
    {
       String lubFunc = LastUpdatedByProvider.getLUBFunction();
       TransactionScope.begin(transaction);
       _connection = (OracleConnection)TransactionScope.getConnection();
       
      //insert the column test step
      ocs = (OracleCallableStatement)_connection.prepareCall( 
            new StringBuffer()
            .append( "begin " )
            .append( "JTF_DECLARATIVE_DIAGNOSTIC.insert_core_steps(?,?,?,?,?,?,?," )
            .append( "?,?,?,?,?,?,?,?," )
            .append( lubFunc )
            .append( ");end;")
            .toString());
       
       ocs.setString(1,qAppID);// this will always be present at this point
       ocs.setString(2,newTestName);
       ocs.setString(3,addToGroupName);
       ocs.setString(4,stepType); // this will always be present at this point
       ocs.setString(5,newStepName);
       ocs.setString(6,newStepDesc);
       ocs.setString(7,errorType);
       ocs.setString(8,newStepErrMsg);
       ocs.setString(9,newStepFixInfo);
          ocs.setString(10,newStepTableName);
       ocs.setString(11,newStepQuery);
       ocs.setNull(12,OracleTypes.VARCHAR);
       ocs.setNull(13,OracleTypes.VARCHAR);
       ocs.setNull(14,OracleTypes.VARCHAR);
       ocs.setString(15,isUpdate);
       ocs.execute();
       // The first statement is closed and nulled before the second is prepared, so finally closes
       // only the statement that is still open.
       ocs.close();
       ocs = null;
       ocs = (OracleCallableStatement)_connection.prepareCall( 
              new StringBuffer()
              .append( "begin " )
              .append( "JTF_DECLARATIVE_DIAGNOSTIC.insert_col_step_data(?,?,?,?,?,?,?,?,?," )
              .append( lubFunc )
              .append( ");end;")
              .toString());
      // Order here is application, group, then test name, unlike insert_core_steps, which takes
      // the test before the group.
      ocs.setString(1,qAppID);
      ocs.setString(2,addToGroupName);
      ocs.setString(3,newTestName);
      ocs.setString(4,newStepName);      
      ARRAY colsARRAY;
      // Elements 0 to 3 of columnData are column names, operators, first values and second values,
      // aligned by index, so entry i of each describes one column check.
      colsARRAY = new ARRAY( getArrayDescriptor("JTF_VARCHAR2_TABLE_4000",_connection), 
                                _connection, (String[])(columnData.elementAt(0)) );
      
      if(colsARRAY == null)
      {
         ocs.setNull(5,OracleTypes.ARRAY,"JTF_VARCHAR2_TABLE_4000");
      }
      else
      {
         ocs.setARRAY(5, colsARRAY);
      }
                
      ARRAY logOpsARRAY;
      logOpsARRAY = new ARRAY( getArrayDescriptor("JTF_VARCHAR2_TABLE_4000",_connection), 
                                                   _connection, (String[])(columnData.elementAt(1)) );
      if(logOpsARRAY == null)
      {
         ocs.setNull(6,OracleTypes.ARRAY,"JTF_VARCHAR2_TABLE_4000");
      }
      else
      {
         ocs.setARRAY(6, logOpsARRAY);
      }  
 
      ARRAY val1ARRAY;
      val1ARRAY = new ARRAY( getArrayDescriptor("JTF_VARCHAR2_TABLE_4000",_connection), 
                                                _connection, (String[])(columnData.elementAt(2)) );
      if(val1ARRAY == null)
      {
         ocs.setNull(7,OracleTypes.ARRAY,"JTF_VARCHAR2_TABLE_4000");
      }
      else
      {
         ocs.setARRAY(7, val1ARRAY);
      } 
  
      
      ARRAY val2ARRAY;
      val2ARRAY = new ARRAY( getArrayDescriptor("JTF_VARCHAR2_TABLE_4000",_connection),
                                                _connection, (String[])(columnData.elementAt(3)) );
      if(val2ARRAY == null)
      {
          ocs.setNull(8,OracleTypes.ARRAY,"JTF_VARCHAR2_TABLE_4000");
      }
      else
      {
          ocs.setARRAY(8, val2ARRAY);
      }
      // The update flag is the ninth bound value here, followed by the last-updated-by expression.
      ocs.setString(9,isUpdate);
      ocs.execute();
   }
   catch(Exception e)
   {
       TransactionScope.setRollbackOnly();
       throw e;
   }
   finally
   {
        if (ocs != null) ocs.close(); 
        TransactionScope.end(transaction);
   }
   return true;
} 
  
   
 
  /**
   * Stores a step that runs another diagnostic test. The step type is fixed to DIAGNOSTICTEST, and
   * the chosen test's class name goes in the table slot. The input values for that test are then
   * saved as arguments through persistInputValuesForStepTest inside the same scope.
   */
  private boolean persistDiagnosticTest_Step(String qAppID,
                                             String newTestName,
                                             String addToGroupName,
                                             String newStepName,
                                             String newStepDesc,
                                             String errorType,
                                             String newStepErrMsg,
                                             String newStepFixInfo,
                                             String newStepDiagnosticTestName, 
                                             HttpServletRequest request, 
                                             String isUpdate) throws Exception
  {
     
    // First validate all the inputs, without these can't do anything
    if(qAppID == null || qAppID.trim().length() == 0)
    {
       throw new Exception("Invalid application shortname");
    }
    
    if(newTestName == null || newTestName.trim().length() == 0)
    {
       throw new Exception("Invalid Test Name");
    }
    
    if(addToGroupName == null || addToGroupName.trim().length() == 0)
    {
        throw new Exception("Invalid Group Name");
    }
    
    if(newStepName == null || newStepName.trim().length() == 0)
    {
        throw new Exception("Invalid SubTest Name");
    }
    
    if(newStepDesc == null || newStepDesc.trim().length() == 0)
    {
        throw new Exception("Invalid SubTest Description");
    }
    
    if(errorType == null || errorType.trim().length() == 0)
    {
        throw new Exception("Invalid Error Type");
    } 
    
    if(newStepErrMsg == null || newStepErrMsg.trim().length() == 0)
    {
        throw new Exception("Invalid SubTest Error Message");
    }
    
    if(newStepFixInfo == null || newStepFixInfo.trim().length() == 0)
    {
        throw new Exception("Invalid SubTest Fix Information");
    }

    if(newStepDiagnosticTestName == null || newStepDiagnosticTestName.trim().length() == 0)
    {
        throw new Exception("No Diagnostic Test Name Supplied");
    }
     
      // First insert the core step, then its input values
       String transaction = new StringBuffer("QARegistryManagerDB.persistDiagnosticTest_Step: ").append(new Date()).toString();
       OracleConnection _connection = null;
       OracleCallableStatement ocs = null;
       try
       {
          String lubFunc = LastUpdatedByProvider.getLUBFunction();
          TransactionScope.begin(transaction);
          _connection = (OracleConnection)TransactionScope.getConnection();
          ocs = (OracleCallableStatement)_connection.prepareCall( 
                new StringBuffer()
                .append( "begin " )
                .append( "JTF_DECLARATIVE_DIAGNOSTIC.insert_core_steps(?,?,?,?,?,?,?," )
                .append( "?,?,?,?,?,?,?,?," )
                .append( lubFunc )
                .append( ");end;")
                .toString());
          ocs.setString(1,qAppID);
          ocs.setString(2,newTestName);
          ocs.setString(3,addToGroupName);
          ocs.setString(4,"DIAGNOSTICTEST"); 
          ocs.setString(5,newStepName);
          ocs.setString(6,newStepDesc);
          ocs.setString(7,errorType);
          ocs.setString(8,newStepErrMsg);
          ocs.setString(9,newStepFixInfo);
          ocs.setString(10,newStepDiagnosticTestName);
          ocs.setNull(11,OracleTypes.VARCHAR);
          ocs.setNull(12,OracleTypes.VARCHAR);
          ocs.setNull(13,OracleTypes.VARCHAR);
          ocs.setNull(14,OracleTypes.VARCHAR);
          ocs.setString(15,isUpdate);
          ocs.execute(); 
          // The inputs are written by a separate QARegistryManagerDB instance whose methods begin
          // and end their own scopes while this one is still open.
          persistInputValuesForStepTest(qAppID, addToGroupName, 
                                                           newTestName, 
                                                           newStepName,
                                                           newStepDiagnosticTestName,
                                                           request);

          return true;
       }
       catch(Exception e)
       {
           TransactionScope.setRollbackOnly();
           e.printStackTrace(System.err);
           // The stack trace is printed to standard error first, and the rethrown exception
           // carries only the original message.
           throw new Exception(e.getMessage());
       }
       finally
       {    
           if (ocs != null) ocs.close();
           TransactionScope.end(transaction);
       }
  }
  
/**
 * Replaces the saved inputs of the diagnostic test that a declarative step runs. They are stored
 * under a composite class name: test MyTest, step S1 and class a.b.C give
 * "MyTest/S1{-STEP/CLASS-}a.b.C", and loadDeclarativeDiagnosticTestInputs builds the same name to
 * read them back. Existing arguments are deleted first, then the non-empty name/value pairs are
 * inserted as one row.
 */
public void persistInputValuesForStepTest(String appName, String groupName,
					  String testclassname, 
					  String teststepname, String classname,
					  HttpServletRequest request ) throws Exception {
		// testClassName now is  <classname>/<stepname>{-STEP/CLASS-}<fully qualified classname>
		String testClassName =  (new StringBuffer())
								.append(testclassname).append("/")
								.append(teststepname).append("{-STEP/CLASS-}")
								.append(classname).toString();
		// Create the QARegistryManagerDB object, needed to access objects stored in database
		QARegistryManagerDB qarm = new QARegistryManagerDB(); 
		// The input count comes from jtfqa_diagnostictest_num_inputs. A missing or non-numeric
		// value means zero, so no inputs are read, yet the old arguments are still deleted below.
		String numInputs =
				request.getParameter("jtfqa_diagnostictest_num_inputs");
		int num = 0;
		try
		{
			num = Integer.parseInt(numInputs);
		}
		catch (Exception e)
		{
			num = 0;
		}
		// Retrieve all the test values. Store all the names and values in vectors and then convert them to an array.
		Vector inputNames = new Vector();
		Vector inputValues = new Vector();
		for (int i = 0; i < num; i++)
		{
			// Inputs are read as jtfqa_input_<i>_name and jtfqa_input_<i>_value for i from 0 to
			// num - 1. A pair is kept only when both trimmed parts are non-empty, so index gaps
			// simply close up.
			String stub = new StringBuffer().append("jtfqa_input_").
										append(i).append("_").toString();

			String name = request.getParameter
				(new StringBuffer().append(stub).append("name").toString());

			name = name == null ? "" : name.trim();
			String val = request.getParameter
				(new StringBuffer().append(stub).append("value").toString());
			val = val == null ? "" : val.trim();
			if (val.length() > 0 && name.length() > 0)
			{
				inputNames.addElement(name);
				inputValues.addElement(val);
			}
		}
		String argumentNames[] = new String[inputNames.size()];
		inputNames.copyInto(argumentNames);
		String argumentValues[] = new String[inputValues.size()];
		inputValues.copyInto(argumentValues);	

	 	// Deletion runs even when no pair survives, which leaves the step's test with no stored
	 	// arguments.
	 	qarm.deleteAllArgumentsForTest(testClassName, groupName, appName);
	 	if (argumentNames != null && argumentNames.length > 0 &&
			argumentValues != null && argumentValues.length > 0 &&
			argumentNames.length == argumentValues.length)
	  	{                            
			qarm.insertArgValueRow(appName, groupName,
								 testClassName, argumentNames, argumentValues);
	  	}                                  
	}

		/**
		 * Test-runs the SELECT that a column step implies and returns true if it executes, false
		 * on any failure, without saying why. Example: columns [ID, NAME], table EMP and clause
		 * DEPT = 10 run "select ID, NAME from EMP where DEPT = 10".
		 */
		private boolean validateColumQuery(Vector columnData, String newStepTableName,
										   String newStepQuery)
	{
	   boolean valid = true;
	   PreparedStatement stmt = null;
	   Connection conn = null;
	   ResultSet rset = null;
	   try
	   {
		  // Missing column data, a blank table, or an empty first array returns false before any
		  // SQL is built.
		  if( columnData == null || columnData.size() == 0 ||
			  newStepTableName == null || newStepTableName.trim().length() == 0 ||
			  ((String[])columnData.elementAt(0)) == null ||
			  ((String[])columnData.elementAt(0)).length == 0 
			)
		  {
			 return false;
		  }        
		  else
		  {
			 //execute the query and then return false if failed
			 String[] columnNames = ((String[]) columnData.elementAt(0));                              
			 newStepTableName = newStepTableName.trim();         
			 if( newStepQuery != null && newStepQuery.trim().length() > 0 )
			 {
				newStepQuery = newStepQuery.trim();
			 }
			 else
			 {
				newStepQuery = null;
			 }
			 StringBuffer query = new StringBuffer("select ");
			 for(int i=0; i < columnNames.length; i++)
			 {
				query.append(columnNames[i]); 
				if( (i+1) < columnNames.length )
				query.append(", "); 
			 }

			 query.append(new StringBuffer().append(" from ").append(newStepTableName).toString());
			 if(newStepQuery != null && newStepQuery.length() > 0)
			 query.append(new StringBuffer().append(" where ").append(newStepQuery).toString());
		  
			 // The query runs on a connection from TransactionScope, and the result set is
			 // discarded, since only successful execution matters. Result set and statement are
			 // closed in finally, and close errors are ignored.
			 conn = TransactionScope.getConnection();
			 stmt = conn.prepareStatement(query.toString()); 
			 rset = stmt.executeQuery();
		  }
	   }
	   catch(Exception e) // catch all exceptions here and return false by default
	   {
		  return false;
	   }
	   finally
	   {
		  try
		  {
			 if(rset != null) rset.close();
			 if(stmt != null) stmt.close();
		  }
		  catch(Exception e)
		  {/*do nothing*/}
		  TransactionScope.releaseConnection(conn);
	   }
	   return valid;
	}
	
/**
 * Collects column checks from parameters named jtfqa_column_name_<i>, jtfqa_column_logOp_<i>,
 * jtfqa_column_val1_<i> and jtfqa_column_val2_<i>. Index i counts up from 0, once for each
 * parameter whose name starts with the column-name prefix. Rows with a blank column name are
 * skipped, and kept rows are validated and trimmed. Returns null when every name was blank,
 * otherwise a Vector of four equally long String arrays: names, operators, first values, second
 * values.
 */
private Vector getColumnData(HttpServletRequest request ) throws Exception
{
   Vector allData = null;// will be array of vectors if required, can't use an array now
   Vector colVec = new Vector();
   Vector logOpVec = new Vector();
   Vector val1Vec = new Vector(); 
   Vector val2Vec = new Vector();
   boolean blank = true;
   //Column Data, note that the value portion starts from zero
   String col_name_ = "jtfqa_column_name_";
   String col_logOp_ = "jtfqa_column_logOp_";
   String col_val1_  = "jtfqa_column_val1_";
   String col_val2_ = "jtfqa_column_val2_";
   Enumeration parameterNames =  request.getParameterNames();
   int i = 0;
   while(parameterNames.hasMoreElements())
   {   
        String name = (String)parameterNames.nextElement();
        if(name.trim().startsWith(col_name_)) 
        {   
            if(i == 0) 
            {   
                allData = new Vector();
            } 
            String column_name = 
            request.getParameter(new StringBuffer().append(col_name_).append(i).toString());         
            // blank turns false once any column name is non-empty, and that decides between
            // returning null and returning the arrays.
            if(column_name.trim().length() > 0) blank = false;
            String log_op = 
            request.getParameter(new StringBuffer().append(col_logOp_).append(i).toString());
            String value1 = 
            request.getParameter(new StringBuffer().append(col_val1_).append(i).toString());
            String value2 = 
            request.getParameter(new StringBuffer().append(col_val2_).append(i).toString());
            
            if(column_name.trim().length() > 0)
            {
                //validate column values if and only if column name is specified, rest all can be null,
                //except val1 for logical operators <> and =
                validateValuesAndLogicalOperator(log_op, value1, value2);
                
                colVec.addElement(column_name.trim());
                logOpVec.addElement(log_op.trim());
                val1Vec.addElement(value1.trim());
                val2Vec.addElement(value2.trim());
            }
            i++;
        }
   }
   if(blank)
   {
      allData = null;
   }
   else
   {
      String[] colNames = new String[colVec.size()];
      colVec.copyInto(colNames);
      String[] logOps = new String[logOpVec.size()];
      logOpVec.copyInto(logOps); 
      String[] val1Names = new String[val1Vec.size()];
      val1Vec.copyInto(val1Names); 
      String[] val2Names = new String[val2Vec.size()];
      val2Vec.copyInto(val2Names); 
      
      allData.addElement(colNames);
      allData.addElement(logOps);
      allData.addElement(val1Names); 
      allData.addElement(val2Names);
      
   }
   return allData; 
}
 
 /**
  * For = and <> the first value only has to be non-blank. For BETWEEN both values must parse as
  * int, and any other operator, blank included, needs a numeric first value. Because the catch
  * covers the whole block, every failure becomes the same message. Example: > with 5 passes, >
  * with abc fails, BETWEEN with 1 and x fails.
  */
 private void validateValuesAndLogicalOperator(String log_op, String value1, String value2) 
                                               throws Exception
 {
        try
        {
	        if(("=".equalsIgnoreCase(log_op)) || 
               ("<>".equalsIgnoreCase(log_op)))
	        {
		        if(value1 == null || value1.trim().length() == 0)
                {
                  throw new Exception("Check the validation values entered");  
                }
	        }
            else
            {
                if("BETWEEN".equalsIgnoreCase(log_op))
                {
                    Integer.parseInt(value1);
                    Integer.parseInt(value2);
                }
                else
                {
                    Integer.parseInt(value1);
                }
            }
        }
        catch(Throwable t)
        {
            throw new Exception("Check the validation values entered. For logical operators except = and <>, validation values should be numeric");
        }
 }
              
  /**
   * Normalises a table name and where clause, test-runs the resulting SQL, and returns the rebuilt
   * pair {table, clause}. With a table it runs "select count(*) from <table> where <clause>".
   * Without one, the clause must itself be a query starting with select, and for COUNT steps its
   * second token must be count(*). Any SQL failure is rethrown with the failing statement in the
   * message.
   */
  private String[] validateGeneratedQuery(String newStepTableName, String newStepQuery, String stepType) throws Exception
  {
     //
     // If all else check the generated query if there are no errors
     //
     String table_names   = "";
     String where_clause = "";
     boolean NoTabNameSpecified = false;
     int i = 0;
     
     // Both inputs are trimmed without null checks, so callers pass empty strings for absent
     // values.
     if( newStepTableName.trim().length() == 0 && newStepQuery.trim().length() == 0)
     {
         throw new Exception("The table/view name and the query both cannot be null");
     }
     
     newStepTableName = newStepTableName.trim();
     newStepQuery = newStepQuery.trim();
     
     StringTokenizer tabTokens = new StringTokenizer(newStepTableName);
     while (tabTokens.hasMoreTokens()) 
     {
        // Each token gets a leading space, so "emp  dept" becomes " emp dept", and both returned
        // values start with a space.
        table_names  = new StringBuffer().append(table_names).append(" ").append(tabTokens.nextToken()).toString();
     }

     if(table_names.trim().length() == 0) NoTabNameSpecified = true;
     
     StringTokenizer qryTokens = new StringTokenizer(newStepQuery);
     while (qryTokens.hasMoreTokens()) 
     {
        String nextTok  = qryTokens.nextToken().trim(); 
        if(NoTabNameSpecified)
        {
            if(i==0)
            {
                if(!"select".equalsIgnoreCase(nextTok))
                {
                    throw new Exception("No table/view specified; Please specify a valid SQL statement for the where clause. The token is "+ nextTok);
                }
            }
            else if(i==1)
            {
                // Only the exact token count(*) is accepted, because tokens split on whitespace:
                // "count( * )" yields "count(" as its second token and is rejected.
                if("COUNT".equalsIgnoreCase(stepType) && !("count(*)".equalsIgnoreCase(nextTok)))
                {
                    throw new Exception("For a count SubTest type where no table name has been specified , the statement should have a valid count(*) selected");
                }
            }      
        }
        where_clause = new StringBuffer().append(where_clause).append(" ").append(nextTok).toString();
        i++;
     }
     
     String query_string = "";
     if(table_names.trim().length() > 0)
     {
        // Example: table " emp" and clause " deptno = 10" give "select count(*) from  emp where
        // deptno = 10". The doubled spaces come from the leading spaces and do not change the SQL.
        query_string = new StringBuffer().append("select count(*) from ").append(table_names).toString();
        
        if(where_clause.trim().length() > 0)
        {
            query_string = new StringBuffer().append(query_string).append(" where ").append(where_clause).toString();
        }
     }
     else
     {
        // Without a table the clause is run as the whole statement, for example " select count(*)
        // from emp".
        query_string = where_clause;
     } 
     
     PreparedStatement stmt = null;   
     Connection conn = null;
     ResultSet rset = null;
     try
     {
        conn = TransactionScope.getConnection(); 
        stmt = conn.prepareStatement(query_string);
        // The result set is discarded, since only successful execution matters. Statement and
        // result set are closed in finally, and the connection is released.
        rset = stmt.executeQuery();  
     }
     catch(Exception e)
     {
        throw new Exception(new StringBuffer().append("Invalid SQL : ").append(query_string).toString());
     }
     finally
     {
         try 
         {
            if(rset != null) rset.close();
            if(stmt != null) stmt.close();
         }
         catch(Exception e1)
         { /*ignore*/ }
         TransactionScope.releaseConnection(conn);
     }
     
     String[] vals = new String[2];
     // Callers store these rebuilt forms, leading spaces included, in place of what the user
     // typed.
     vals[0] = table_names;
     vals[1] = where_clause;
     return vals;  
  }
     
  /**
   * Command-line entry point that lists the registered applications' short and full names on
   * standard output and prints any exception's stack trace.
   */
  public static void main(String args[])
  {
    try
    {      
        QARegistryManagerDB qarm = new QARegistryManagerDB();
     
        Vector regApps = qarm.getRegApps();


        for (int i=0;i<regApps.size();i++)
        {
           System.out.println("\n  App short name: " + 
              ((App)regApps.elementAt(i)).getShortName());
           System.out.println("   App full name: " +
              ((App)regApps.elementAt(i)).getFullName());    
        }
    }
    catch (Exception e)
    {
       
       e.printStackTrace();
    }

  }

  /**
   * Reads back the inputs saved by persistInputValuesForStepTest, using the same composite class
   * name and only argument row 1, and returns them as trimmed name-to-value pairs. Rows with a
   * blank name or value are skipped. An error stops reading and returns whatever was collected so
   * far, possibly an empty table.
   */
  public Hashtable loadDeclarativeDiagnosticTestInputs(String appShortName, String groupName, String testclassname, 
                                                       String stepName, String fullyQualifiedTestName)
  {
    Hashtable dbInputs = new Hashtable();
    // testClassName now is  <classname>/<stepname>{-STEP/CLASS-}<fully qualified classname>
    String tcn = (new StringBuffer()).append(testclassname).append("/")
                 .append(stepName).append("{-STEP/CLASS-}")
                 .append(fullyQualifiedTestName).toString();
    OracleConnection _connection = null;
    PreparedStatement stmt = null;
    ResultSet rset = null;
    int numSteps = 0;
    try 
    {
      _connection = (OracleConnection)TransactionScope.getConnection();
      // The three keys are bound as parameters, and ROWNUMBER=1 matches the single row written by
      // insertArgValueRow in persistInputValuesForStepTest.
      String sql = "select argname, argvalue from jtf_diagnostic_arg  " +
                   "where APPID = ? and GROUPNAME = ? and TESTCLASSNAME = ? and " +
                   "ROWNUMBER=1";
      stmt = _connection.prepareStatement(sql);
      stmt.setString(1, appShortName);
      stmt.setString(2, groupName);
      stmt.setString(3, tcn);
      rset = stmt.executeQuery();
      while (rset.next())
      {
        String inputName = rset.getString(1);
        String inputVal = rset.getString(2);
        if (inputVal != null && inputVal.trim().length() > 0 &&
          inputName != null && inputName.trim().length() > 0)
        {
          dbInputs.put(inputName.trim(), inputVal.trim());
        }
      }
    }
    catch(Exception e)
    {/*do nothing, empty hashtable is fine*/}
    finally
    {
      try
      {
        if(rset != null) rset.close();
        if(stmt != null) stmt.close();
      }
      catch(Exception e){/*do nothing*/}
      TransactionScope.releaseConnection(_connection);
    }
    return dbInputs; 
  }
  
/**
 * Returns the stored column checks of one step as rows of [column, operator, value1, value2], with
 * NULLs turned into empty strings. A count query sizes the array first and a second query fills
 * it. If the second query returns more rows than were counted, the resulting exception makes the
 * method return null; fewer rows leave trailing entries null.
 */
public String[][] getDeclColumnDataFromDB(String appid, 
                            String groupname, 
                            String testclassname,
                            String teststepname)
{
  String[][] data = null;
  OracleConnection _connection = null;
  PreparedStatement stmt = null;
  ResultSet rset = null;
  int numSteps = 0;
  try 
  {
      _connection = (OracleConnection)TransactionScope.getConnection();
      String sql1 = "select count(*) from  jtf_diagnostic_decl_step_cols where " +
                   " APPID= ? " +
                   " and GROUPNAME= ? " +
                   " and TESTCLASSNAME= ? " +
                   " and TESTSTEPNAME= ? "  ;
      String sql2 = "select COLUMN_NAME, LOGICAL_OPERATOR, VALIDATION_VAL1, VALIDATION_VAL2 from  jtf_diagnostic_decl_step_cols where " +
                   " APPID= ? " +
                   " and GROUPNAME= ? " +
                   " and TESTCLASSNAME= ? " +
                   " and TESTSTEPNAME= ? "  ;
      stmt = _connection.prepareStatement(sql1);
      stmt.setString(1, appid);
      stmt.setString(2, groupname);
      stmt.setString(3, testclassname);
      stmt.setString(4, teststepname); 
      rset = stmt.executeQuery();
      int numRows = 0;
      while (rset.next())
      {
          numRows = rset.getInt(1);
      }
      // Example: a count of 3 gives a 3-by-4 array before any row is read, and no matching rows
      // give a zero-length array rather than null.
      data = new String[numRows][4];
      rset.close();
      stmt.close();
      stmt = _connection.prepareStatement(sql2);
      stmt.setString(1, appid);
      stmt.setString(2, groupname);
      stmt.setString(3, testclassname);
      stmt.setString(4, teststepname); 
      rset = stmt.executeQuery();
      int i = 0;
      while (rset.next())
      {
        String temp = rset.getString(1);
        data[i][0] =  temp == null ? "" : temp;
        
        temp = rset.getString(2);
        data[i][1] =  temp == null ? "" : temp;
        
        temp = rset.getString(3);
        data[i][2] =  temp == null ? "" : temp;
        
        temp = rset.getString(4);
        data[i][3] =  temp == null ? "" : temp;       
        i++;
      }
  }
  catch(Exception e)
  {/*do nothing, data is null*/
     data = null;
  }
  finally
  {
    try
    {
      if(rset != null) rset.close();
      if(stmt != null) stmt.close();
    }
    catch(Exception e){/*do nothing*/}
    TransactionScope.releaseConnection(_connection);
  }
  return data; 
 }
  
  
 /**
  * Fetches one declarative step's stored definition into an 11-slot array. Slot 0 is the step name
  * passed in, and slots 1 to 10 follow the column order of the SELECT below. With no matching row
  * every slot stays null; with several rows, the last one read wins.
  */
 public String[] loadStepInformation(String qAppID,
                                     String addToGroupName,
                                     String newTestName,
                                     String newStepName)  throws Exception
 {
    OracleConnection _connection = null;
    PreparedStatement stmt = null;
    ResultSet rset = null;
    String[] retValue = new String[11];
    try
    {
        _connection = (OracleConnection) TransactionScope.getConnection();
        String sql =  "select STEP_TYPE, " +
                       "STEP_DESCRIPTION, " + 
                       "ERROR_TYPE,  " +
                       "ERROR_MESSAGE, " +
                       "FIX_INFO, " +
                       "TABLE_VIEW_NAME,  " +
                       "LOGICAL_OPERATOR,  " +
                       "VALIDATION_VAL1, " +
                       "VALIDATION_VAL2, " +
                       "WHERE_CLAUSE_OR_SQL " +
                       "from  jtf_diagnostic_decl_test_steps " + 
                       "where  " +
                       "APPID = ?  " +
                       "and GROUPNAME = ?  " + 
                       "and TESTCLASSNAME = ?  " +
                       "and TESTSTEPNAME = ? "; 
        stmt = _connection.prepareStatement( sql);
        stmt.setString(1,qAppID);
        stmt.setString(2, addToGroupName);
        stmt.setString(3,newTestName);
        stmt.setString(4,newStepName);
        
        // Errors are rethrown after the finally block closes the statement and releases the
        // connection.
        rset = stmt.executeQuery();
        while(rset.next())
        {
              retValue[0] = newStepName;
              retValue[1] = rset.getString(1);
              retValue[2] = rset.getString(2);
              retValue[3] = rset.getString(3);
              retValue[4] = rset.getString(4);
              retValue[5] = rset.getString(5);
              retValue[6] = rset.getString(6);
              retValue[7] = rset.getString(7);
              retValue[8] = rset.getString(8);
              retValue[9] = rset.getString(9);
              retValue[10] = rset.getString(10);
        }
    }
    catch(Exception e)
    {
       {
          throw e;
       }
    }     
    finally
    {
       try
       {
          if(rset != null) rset.close();
          if(stmt != null) stmt.close();
       }
       catch(Exception e)
       {/*do nothing*/}
       TransactionScope.releaseConnection(_connection);
    } 

    return retValue;
 }
 
 
   /**
  * Get the steps for the test.
  */
  public Vector getTestSteps(String qAppID,
                             String currGroup,
                             String chosenTestForSteps) throws Exception
  {
      // Returns StepInfo objects in the order GET_TEST_STEPS gives them, pairing each step name
      // with the description at the same index. Any failure during the call returns an empty
      // Vector instead of throwing.
      ARRAY steps = null;
      String[] steps_string = null;
      Vector result = new Vector();
      ARRAY stepsDesc = null;
      String[] stepDesc_string = null;    

      OracleConnection _connection = null;
      OracleCallableStatement ocs = null;    
      try
      { 
          _connection = (OracleConnection)TransactionScope.getConnection();
          ocs = (OracleCallableStatement)_connection.prepareCall( 
              "begin JTF_DECLARATIVE_DIAGNOSTIC.GET_TEST_STEPS(?,?,?,?,?); end;");    
         
          ocs.setString(1,qAppID);
          ocs.setString(2,currGroup);
          ocs.setString(3,chosenTestForSteps);
          ocs.registerOutParameter(4,OracleTypes.ARRAY,"JTF_VARCHAR2_TABLE_4000");
          ocs.registerOutParameter(5,OracleTypes.ARRAY,"JTF_VARCHAR2_TABLE_4000");
          ocs.execute();
         
          steps = ocs.getARRAY(4); 
          steps_string = (String[])steps.getArray(); 
          stepsDesc = ocs.getARRAY(5); 
          stepDesc_string = (String[])stepsDesc.getArray(); 
        
          // A null collection becomes an empty array, so the loop after finally then runs zero
          // times.
          if( steps_string == null ) steps_string = new String[0];
          if( stepDesc_string == null ) stepDesc_string = new String[0];
      }
      catch(Exception e)
      {
          return result;
      }
      finally
      {
          if( ocs != null ) ocs.close();  
          if( _connection != null ) TransactionScope.releaseConnection(_connection);
      }
     
      for(int i = 0; i < steps_string.length; i++)
      {       
          result.addElement(new StepInfo(steps_string[i], stepDesc_string[i]));
      }
      return result;
  }


  /**
   * update the test step sequences
   */
  public void updateStepSequences(String qAppID,
                                  String currGroup,
                                  String chosenTestForSteps,
                                  String stepSequenceArray)  throws Exception
  {
      // Reorders a test's steps using a comma-separated list of 0-based indexes into the current
      // order. Example: current steps [S1,S2,S3] with "2,0,1" become [S3,S1,S2]. A non-numeric
      // token throws NumberFormatException before any transaction begins.
      boolean status = false;
      String message = "";
    
      // This scope name is a fixed string with no Date, unlike the other write methods.
      String transaction = new String("Diagnostics.updateStepSequence");
      OracleConnection _connection = null;
      OracleCallableStatement ocs = null;   
      
      StringTokenizer st = new StringTokenizer(stepSequenceArray, ",");
      Vector newSeq = new Vector();
      while(st.hasMoreTokens())
      {    
          int testIndex = Integer.parseInt(st.nextToken());    
          newSeq.addElement(new Integer(testIndex));    
      }
      
      // Only the count is compared. With three steps, "0,0,1" passes this check and sends S1, S1,
      // S2, while an index of 5 throws when it is looked up below.
      if( newSeq.size() != getNumberTestSteps(qAppID,currGroup,chosenTestForSteps))
      {
          throw new Exception("Unable to resequence. Number of steps != number in sequence");
      }

      Vector currSeqSteps = getTestSteps(qAppID,currGroup,chosenTestForSteps);
      String[] reseqSteps = new String[newSeq.size()];
      for( int p = 0; p < newSeq.size(); p++)
      {
          Integer i = (Integer)newSeq.elementAt(p);
          // StepInfo's name field supplies the step names in the new order, so the procedure
          // receives names, not indexes.
          reseqSteps[p] = ((StepInfo)(currSeqSteps.elementAt(i.intValue()))).name;
      }

      try
      {
          String lubFunc = LastUpdatedByProvider.getLUBFunction();
    
          TransactionScope.begin(transaction);
          _connection = (OracleConnection)TransactionScope.getConnection();
                
          ocs = (OracleCallableStatement)_connection.prepareCall(     
                "begin JTF_DECLARATIVE_DIAGNOSTIC.UPDATE_STEP_SEQ(?,?,?,?," 
                + lubFunc + "); END;");
      
          ARRAY newSeqArray;
          newSeqArray = new ARRAY( getArrayDescriptor("JTF_VARCHAR2_TABLE_4000",_connection), 
                                   _connection, reseqSteps );
          ocs.setString(1, qAppID );
          ocs.setString(2, currGroup );
          ocs.setString(3, chosenTestForSteps );
          if(newSeqArray == null) 
            ocs.setNull(4, OracleTypes.ARRAY, "JTF_VARCHAR2_TABLE_4000");
          else ocs.setARRAY(4, newSeqArray);
          ocs.execute();
          status = true;
          message = "";
      }
      catch(Exception e)
      {
          status = false;
          message = new StringBuffer()
                              .append(message)
                              .append(" Exception Updating Step Sequence: ")
                              .append(e.getMessage())
                              .toString();
          // Errors from the call are not thrown here. They are gathered into message and raised
          // after finally, so the scope is ended first, and a failure while ending it is appended
          // to the same message.
          TransactionScope.setRollbackOnly();
      }
      finally
      {
          try
          {
              if(ocs != null) ocs.close(); 
              TransactionScope.end(transaction);
          }
          catch(Exception e)
          {
              status = false;
              message = new StringBuffer()
                                  .append(message)
                                  .append(" Exception Updating Step Sequence: ")
                                  .append(e.getMessage())
                                  .toString();
          }    
      }

      if(!status)throw new Exception(message);
  }
  
  


  /**
   * Counts the stored steps of one application, group and test with one count(*) query.
   * updateStepSequences uses the result to check the length of the new sequence. Errors propagate
   * after the statement is closed and the connection released.
   */
  public int getNumberTestSteps(String qAppID, String currGroup,
                                String chosenTestForSteps)  throws Exception
  {
    OracleConnection _connection = null;
    PreparedStatement stmt = null;
    ResultSet rset = null;
    int numSteps = 0;
    try
    {
        _connection = (OracleConnection) TransactionScope.getConnection();
        String sql =  "select count(*) " + 
                      "from jtf_diagnostic_decl_test_steps " + 
                      " where APPID = ? and GROUPNAME = ? and TESTCLASSNAME = ?" ;
        
        stmt = _connection.prepareStatement(sql);
        stmt.setString(1, qAppID);
        stmt.setString(2, currGroup);
        stmt.setString(3, chosenTestForSteps);
        rset = stmt.executeQuery();
        while(rset.next())
        {
          numSteps = rset.getInt(1);
        }
      }
      catch(Exception e)
      {
        throw e;
      }  
      finally
      {
         try
         {
            if(rset != null) rset.close();
            if(stmt != null) stmt.close();
         }
         catch(Exception e)
         {/*do nothing*/}
         TransactionScope.releaseConnection(_connection);
      }
      return numSteps;
 } 
  
  /**
  * Delete a multiple steps for a particular test in a particular group
  */
  public void removeTestSteps(String qAppID,
                              String removeFromGroupName,
                              String removeFromTestName, 
                              Vector rmvTestNames
                             ) throws Exception
  {
       // Deletes the named steps of one test in a single DELETE_STEPS call, passing all names as
       // one collection. A failure marks the scope rollback-only and propagates; on success status
       // is true and the method returns.
       boolean status = false;
       String message = "";
       String transaction =   "Diagnostics.removeTestSteps -- " + new Date();
       OracleConnection _connection = null;
       OracleCallableStatement ocs = null;
      
       try
       { 

          // rmvTestNames must hold only Strings, or copyInto throws ArrayStoreException before the
          // scope begins.
          String[] removeSteps = new String[rmvTestNames.size()];
          rmvTestNames.copyInto(removeSteps);
         
          TransactionScope.begin(transaction);
          _connection = (OracleConnection)TransactionScope.getConnection();      
         
          ocs = (OracleCallableStatement)_connection.prepareCall(
                "begin JTF_DECLARATIVE_DIAGNOSTIC.DELETE_STEPS(?,?,?,?); END;");
              
          ARRAY deleteStepsArray;
          deleteStepsArray = new ARRAY( getArrayDescriptor("JTF_VARCHAR2_TABLE_4000",_connection),
                                        _connection, removeSteps);
          ocs.setString(1, qAppID);
          ocs.setString(2, removeFromGroupName);
          ocs.setString(3, removeFromTestName);
          if( deleteStepsArray == null) 
              ocs.setNull(4, OracleTypes.ARRAY, "JTF_VARCHAR2_TABLE_4000");
          else ocs.setARRAY(4, deleteStepsArray);
          ocs.execute();
          status = true;
      }
      catch(Exception e)
      {    
          TransactionScope.setRollbackOnly();
          throw e;
      }
      finally
      {
          if( ocs != null ) ocs.close(); 
          TransactionScope.end(transaction);
      }     
      
      if(status) return;
      throw new Exception(message);
  }
}
