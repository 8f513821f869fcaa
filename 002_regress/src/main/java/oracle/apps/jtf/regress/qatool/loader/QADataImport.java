/*
 * Reads custom app registry data from files named custom_app_<id>.properties, in the directory
 * named by the QA_CUSTOM_APP_DIR system property, and inserts it into the jtf_diagnostic app,
 * prereq, group, test and arg tables. importData drives each app. It loads the app and its groups
 * through the file registry manager. If the app already has a row, it merges in the groups read
 * back through the DB registry manager and deletes the old rows. loadIntoDB then inserts every row
 * through the load*IntoDB helpers. Each database step opens its own TransactionScope with a fresh
 * key object, nested inside the per-app scope opened by importData, and takes its connection from
 * TransactionScope; on failure the scope is marked rollback-only.
 */
package oracle.apps.jtf.regress.qatool.loader;

import java.io.File;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.jtf.regress.qatool.App;
import oracle.apps.jtf.regress.qatool.Group;
import oracle.apps.jtf.regress.qatool.Groups;
import oracle.apps.jtf.regress.qatool.QAManager;
import oracle.apps.jtf.regress.qatool.QARegistryManagerDB;
import oracle.apps.jtf.regress.qatool.QARegistryManagerFile;
import oracle.apps.jtf.regress.qatool.RegistryManagerInterface;
import oracle.apps.jtf.regress.qatool.TestInfo;
import oracle.apps.jtf.regress.qatool.util.TransactionScope;

/** QADataImport
  * Imports custom app registry data from the custom app directory
  * into the diagnostic tables, merging with any data already registered.
  */
public class QADataImport {
   
  public static final String RCS_ID = "$Header: QADataImport.java 115.0 2003/06/17 23:23:59 qauser noship $";
	
  /**
   * Read once, when the instance is created, so the property must be set before construction; it
   * is used only when importData is given no app names.
   */
  String customDir = System.getProperty("QA_CUSTOM_APP_DIR");

  /**
   * A null or empty vector means every app found in customDir is imported. Each app is handled on
   * its own: a failure is printed, and the loop goes on to the next name. The result is true in
   * every case.
   */
  public boolean importData(Vector asns) {
	

     if(asns == null || asns.size() == 0) {
        asns = getAllASNs(customDir);
     }

     RegistryManagerInterface RMF = new QARegistryManagerFile();
     RegistryManagerInterface RMD = new QARegistryManagerDB();

     RMF.setMigrationMode(true);

     for(int i = 0; i < asns.size(); i++) {

             try {

                // Elements must be Strings; a ClassCastException falls to the outer catch, so that
                // entry is skipped.
                String asn = (String)asns.elementAt(i);
                // The files are read before any scope is opened, so a failure here reaches only
                // the outer catch and nothing is written for that app.
                App app = RMF.loadAppFromSource(asn);
                Groups groups = RMF.loadFromSource(asn);
                // A new key object per app; end must receive this same instance.
                Object txnkey = new Object();

                try  {
		   TransactionScope.begin(txnkey);

                   // The previous groups must be fetched before deleteAllData removes them, so
                   // that the merge still sees what was registered.
                   if (isAppRegistered(app))
                   {
                        Groups prevGroups = RMD.getGroups(asn);
                        groups = QAManager.mergeGroups(prevGroups, groups);
                        deleteAllData(asn);
                   }
                   loadIntoDB(app, groups.getGroups());
		}
                catch(Throwable t)
                {
                        System.err.println("Exception caught in QADataImport.importData");
                        System.err.println("\t Failed during merge");
                        t.printStackTrace(System.err);
		        // Any failure in the merge, delete or insert marks this app's scope rollback-only.
		        // The exception is not rethrown, so the next app is still processed.
		        TransactionScope.setRollbackOnly();
                }
                finally
                {
                   // Runs whether or not the body failed, always with the key passed to begin.
                   TransactionScope.end(txnkey);
                }

             } 
	     catch (Throwable t)
             {
                System.err.println("Exception caught in QADataImport.importData");

                t.printStackTrace(System.err);
              }
     }
     return true;
  }

  /**
   * Only directory entries matching custom_app_*.properties contribute, each adding its app id.
   * They appear in the order File.list returns them, which has no guaranteed order.
   */
  public Vector getAllASNs(String customDir) {
     Vector asns = new Vector();
     File dir = new File(customDir);
     String[] files = dir.list();
 
     for(int i = 0; i < files.length; i++) {

        String fname = files[i];
	if(isCustomApp(fname))
        {
           String appID = extractAppId(fname);
           asns.addElement(appID);
	}
     }
     return asns;
  }

  private boolean isCustomApp(String fname) {
     // Both checks are case-sensitive: "custom_app_ABC.properties" matches, while
     // "Custom_app_ABC.properties" and "custom_app_ABC.props" do not.
     return fname.startsWith("custom_app_") && fname.endsWith(".properties");
  }

  private String extractAppId(String fname) {
     // Takes the text between the prefix and ".properties", e.g. "custom_app_ABC.properties" gives
     // "ABC".
     return fname.substring("custom_app_".length(), fname.indexOf(".properties"));
  }


  /**
   * Counts the jtf_diagnostic_app rows whose appid equals the app's short name. The result is true
   * only when the count is exactly 1, so 0 or 2 or more rows give false. Any error is printed and
   * also gives false. It opens no scope of its own; it borrows the connection of the current scope
   * and releases it in finally.
   */
  public boolean isAppRegistered(App app)
  {
     boolean  ret = false;
     String asn = app.getShortName();
     String sql = "select count(*) from jtf_diagnostic_app where appid=?";
     Connection conn=null;
     PreparedStatement pstmt=null;
     ResultSet rset=null;

     try
     {
          conn = TransactionScope.getConnection();
          pstmt = conn.prepareStatement(sql);
          pstmt.setString(1,asn);
          rset = pstmt.executeQuery();
          while(rset.next())
          {
              // The count is read as text and parsed into an int.
              int i = Integer.parseInt((rset.getString(1)));
	      ret = (i == 1) ? true : false;
          }
          // Returning here still runs the finally block, which closes the result set and statement
          // and releases the connection.
          return ret;
     } 
     catch (Throwable t)
     {
          System.err.println("Exception caught in QADataImport.isAppRegistred");
          t.printStackTrace(System.err);
	  ret = false;
     }
     finally { try {
          if (rset != null)  rset.close();
          if (pstmt != null) pstmt.close();
          } catch (Exception e) {}
       // Runs even when closing the result set or statement failed, because that failure is
       // swallowed by the inner catch.
       TransactionScope.releaseConnection(conn);
     }
     return ret;
  }

  /**
   * Gives exactly the same answer as isAppRegistered.
   */
  public boolean isMigrated(App app)
  {
     return isAppRegistered( app );
  }

  /**
   * Removes an app's registered rows through the PL/SQL procedure jtf_diagnostic.DELETE_APP,
   * inside its own nested scope. On failure it marks the scope rollback-only and rethrows, so
   * importData's catch also marks the per-app scope.
   */
  public boolean deleteAllData(String asn) throws Exception
  {
	Object txnkey = new Object();
	Connection conn = null;	
	CallableStatement cs = null;
	try 
        {
		TransactionScope.begin(txnkey);
                String sql = "begin jtf_diagnostic.DELETE_APP(?); end;";
                conn = TransactionScope.getConnection();
                cs = conn.prepareCall(sql);
                cs.setString(1, asn);
                cs.execute();
        }
	catch (Exception e) 
	{
		TransactionScope.setRollbackOnly();
		throw e;
	}
        finally
        {

	  if (cs!=null) try{cs.close();} catch (Throwable t) {}
          TransactionScope.end(txnkey);
	}
	return true;	
  }

  /**
   * Takes the next value of JTF_DIAGNOSTIC_ARG_VAL_SET_S. loadIntoDB calls it once per non-empty
   * default-value hashtable, so all arguments of that hashtable share one set number. On any error
   * it prints the error and returns 1.
   */
  public int getArgValSet()
  {
    Connection conn =null;
    PreparedStatement pstmt=null;
    ResultSet rset=null;

	try
	{
         String sql = "select JTF_DIAGNOSTIC_ARG_VAL_SET_S.nextval from dual";
         conn = TransactionScope.getConnection();
         pstmt = conn.prepareStatement(sql);
         rset = pstmt.executeQuery();
		// A select from dual yields one row, so next() is called once without checking its result.
		rset.next();
		int argValSet = rset.getInt(1);
		return argValSet;
	}
	catch(Throwable t)
	{
		System.err.println("Exception caught in QADataImport.getArgValSet()");
		t.printStackTrace(System.err);
	}
        finally
        {
          try {
          if (pstmt!=null) pstmt.close();
          if (rset!=null) rset.close(); 
	  } catch (Throwable t) {}
          TransactionScope.releaseConnection(conn); 
        }
	// Reached only after an exception, since the try block returns directly.
	return 1;

  }

  /**
   * Inserts one jtf_diagnostic_app row. The key comes from JTF_DIAGNOSTIC_APP_S,
   * OBJECT_VERSION_NUMBER is 1, both dates are SYSDATE, createdBy fills both CREATED_BY and
   * LAST_UPDATED_BY, and LAST_UPDATE_LOGIN is NULL. It returns the executeUpdate count.
   */
  public int loadAppIntoDB(String asn, int createdBy) throws Exception {
     Object txnKey = new Object();
     Connection conn=null;
     PreparedStatement pstmt=null;
     StringBuffer sb = new StringBuffer();
     String sql= null;
     int rowsAffected=0;        
     try {
            TransactionScope.begin(txnKey);
	    conn = TransactionScope.getConnection();
            sb.append("insert into jtf_diagnostic_app(");
            sb.append("   SEQUENCE, APPID, OBJECT_VERSION_NUMBER, CREATED_BY, ");
            sb.append("   LAST_UPDATE_DATE, LAST_UPDATED_BY, LAST_UPDATE_LOGIN, CREATION_DATE) ");
            sb.append("values ( ");
            sb.append("   JTF_DIAGNOSTIC_APP_S.NEXTVAL, ?, 1, ?, ");
            sb.append("   SYSDATE, ?, NULL, SYSDATE)");

            sql = sb.toString();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, asn); 
	    pstmt.setInt(2, createdBy);	
            pstmt.setInt(3, createdBy);	  
            rowsAffected = pstmt.executeUpdate();
     } catch (Exception e) {
    	  System.err.println();
          e.printStackTrace(System.err);
	  TransactionScope.setRollbackOnly();
          throw e;
     } finally{
          try {
              if(pstmt!=null) { 
                 pstmt.close();
              }
     	    } catch (Throwable t) {
	    } finally {
         	 // Placed in an inner finally so the scope is ended even if closing the statement
         	 // throws.
         	 TransactionScope.end(txnKey);
    	    }
	}
        return rowsAffected;
     }

     /**
      * Inserts one group row for the app. orderNum records the group's position, and SENSITIVITY
      * is fixed at 1. The audit columns are filled as in loadAppIntoDB.
      */
     public int loadGroupIntoDB(String asn, String groupName, int orderNum, 
              int createdBy) throws Exception {
        Object txnKey = new Object();
        Connection conn=null;
        PreparedStatement pstmt=null;
        StringBuffer sb = new StringBuffer();
        String sql= null;
        int rowsAffected=0;
        try {
           TransactionScope.begin(txnKey);
 	   conn = TransactionScope.getConnection();
           sb.append("insert into jtf_diagnostic_group( ");
           sb.append("    SEQUENCE, APPID, GROUPNAME, ORDERNUMBER, OBJECT_VERSION_NUMBER, ");
           sb.append("    CREATED_BY, LAST_UPDATE_DATE, LAST_UPDATED_BY, LAST_UPDATE_LOGIN, ");
           sb.append("    CREATION_DATE, SENSITIVITY ");
	   sb.append(") values ( ");
           sb.append("    JTF_DIAGNOSTIC_GROUP_S.NEXTVAL, ?, ?, ?, 1, ");
           sb.append("    ?, SYSDATE, ?, NULL, ");
           sb.append("    SYSDATE, 1)");
           sql = sb.toString();
           pstmt = conn.prepareStatement(sql);
           pstmt.setString(1, asn); 
	   pstmt.setString(2, groupName);
	   pstmt.setInt(3, orderNum);
	   pstmt.setInt(4, createdBy);	
           pstmt.setInt(5, createdBy);	 
           rowsAffected = pstmt.executeUpdate();	
          
	  } catch (Exception e) {
          	System.err.println();
          	e.printStackTrace(System.err);
       		TransactionScope.setRollbackOnly();
          	throw e;
	   } finally {
          	try {
              		if(pstmt!=null) { 
                 	  pstmt.close();
              		}
     	  	}
	  	catch (Throwable t) {
	  	}
       	  	finally{
         		TransactionScope.end(txnKey);
       	  	}
	 }
     return rowsAffected;
  }

  /**
   * Inserts one test row. testType holds the serialized type info, and totalArgRowNum holds the
   * number of default-value rows that loadIntoDB computed for the test.
   */
  public int loadTestIntoDB(String asn, String groupName, String testName,  
             String testType, int orderNum,  int totalArgRowNum,
            int createdBy) throws Exception {
     Object txnKey = new Object();
     Connection conn=null;
     PreparedStatement pstmt=null;
     StringBuffer sb = new StringBuffer();
     String sql= null;
     int rowsAffected=0;
     try {
          TransactionScope.begin(txnKey);
	  conn = TransactionScope.getConnection();	
          sb.append("insert into jtf_diagnostic_test( ");
          sb.append("    SEQUENCE, APPID, GROUPNAME, TESTCLASSNAME, ");
          sb.append("    TESTTYPE, ORDERNUMBER, TOTALARGUMENTROWS, ");
          sb.append("    OBJECT_VERSION_NUMBER, CREATED_BY, ");
          sb.append("    LAST_UPDATE_DATE, LAST_UPDATED_BY, LAST_UPDATE_LOGIN, CREATION_DATE ");
          sb.append(") values ( ");
          sb.append("    JTF_DIAGNOSTIC_TEST_S.NEXTVAL, ?, ?, ?,  ");
          sb.append("    ?, ?, ?, ");
          sb.append("    1, ?, ");
          sb.append("    SYSDATE, ?, NULL, SYSDATE)");
          sql = sb.toString();
          pstmt = conn.prepareStatement(sql);
          pstmt.setString(1, asn); 
	  pstmt.setString(2, groupName);
	  pstmt.setString(3, testName);
          pstmt.setString(4,testType);
	  pstmt.setInt(5, orderNum);
	  pstmt.setInt(6, totalArgRowNum);  
	  pstmt.setInt(7, createdBy);
	  pstmt.setInt(8, createdBy); 
          rowsAffected = pstmt.executeUpdate();
     } catch (Exception e) {
		System.err.println();
          	e.printStackTrace(System.err);
          	TransactionScope.setRollbackOnly();
          	throw e;
          } finally {
          	try {
               		if(pstmt!=null) { 
                  		pstmt.close();
               		}
              	}
	 	catch (Throwable t) {
               	}
		finally{
          	    TransactionScope.end(txnKey);
        	}
    	}
       return rowsAffected;
  }
     
  /**
   * Inserts one argument name/value pair. rowNum is the 1-based index of the default-value
   * hashtable it came from, and valSetNum is the set number that hashtable shares across all its
   * pairs.
   */
  public int loadArgIntoDB(String asn, String groupName, String testName, 
                  String key, String value, int rowNum, int valSetNum,
                  int createdBy) throws Exception{
     Object txnKey = new Object();
     Connection conn=null;
     PreparedStatement pstmt=null;
     StringBuffer sb = new StringBuffer();
     String sql= null;
     int rowsAffected = 0; 
     try{
    	  TransactionScope.begin(txnKey);
	  conn = TransactionScope.getConnection();
    	  sb.append("insert into jtf_diagnostic_arg( ");
          sb.append("    SEQUENCE,  APPID, GROUPNAME, TESTCLASSNAME, ");
          sb.append("    ARGNAME, ARGVALUE, ROWNUMBER, VALUESETNUMBER, ");
          sb.append("    OBJECT_VERSION_NUMBER, CREATED_BY, LAST_UPDATE_DATE, ");
          sb.append("    LAST_UPDATED_BY, LAST_UPDATE_LOGIN, CREATION_DATE ");
          sb.append(") values ( ");
          sb.append("    JTF_DIAGNOSTIC_ARG_S.NEXTVAL, ?, ?, ?, ");
          sb.append("    ?, ?, ?, ?, ");
          sb.append("    1, ?, SYSDATE, ");
          sb.append("    ?, NULL, SYSDATE)");
     	  sql = sb.toString();
     	  pstmt = conn.prepareStatement(sql);
          pstmt.setString(1, asn); 
	  pstmt.setString(2, groupName);
	  pstmt.setString(3, testName);
          pstmt.setString(4,key);
          pstmt.setString(5, value);
	  pstmt.setInt(6, rowNum);
	  pstmt.setInt(7, valSetNum);
          pstmt.setInt(8, createdBy); 
	  pstmt.setInt(9, createdBy);
          rowsAffected = pstmt.executeUpdate();
        }
        catch(Exception e) {
	 System.err.println();
         e.printStackTrace(System.err);
         TransactionScope.setRollbackOnly();
         throw e;
        }
        finally{
         try{
            if(pstmt != null){
		pstmt.close();
	    }
            }
           catch(Throwable t){
 	  	}
            finally {
          	TransactionScope.end(txnKey);
             }
         }
      return rowsAffected;
   }

  /**
   * Inserts a prerequisite row. From loadIntoDB, app prerequisites use the app short name as
   * sourceId with type 1, and group prerequisites use the group name with type 2. sourceAppId is
   * always the app being loaded.
   */
  public int loadPrereqIntoDB(String sourceId, String prereqId, 
         String sourceAppId, int type, int createdBy) throws Exception {
     Object txnKey = new Object();
     Connection conn=null;
     PreparedStatement pstmt=null;
     StringBuffer sb = new StringBuffer();
     String sql= null;
     int rowsAffected = 0; 
     try{
	TransactionScope.begin(txnKey);
	conn = TransactionScope.getConnection();
        sb.append("insert into jtf_diagnostic_prereq ( ");
        sb.append("    SEQUENCE, SOURCEID, PREREQID, SOURCEAPPID, ");
        sb.append("    TYPE, OBJECT_VERSION_NUMBER, CREATED_BY, ");
        sb.append("    LAST_UPDATE_DATE, LAST_UPDATED_BY, ");
        sb.append("    LAST_UPDATE_LOGIN, CREATION_DATE ");
        sb.append(") values ( ");
        sb.append("    JTF_DIAGNOSTIC_PREREQ_S.NEXTVAL, ?, ?, ?, ");
        sb.append("    ?, 1, ?, ");
        sb.append("    SYSDATE, ?, ");
        sb.append("    NULL, SYSDATE)");
	sql = sb.toString();
	pstmt = conn.prepareStatement(sql);
	pstmt.setString(1, sourceId); 
	pstmt.setString(2, prereqId);
	pstmt.setString(3, sourceAppId);
	pstmt.setInt(4,type);
	pstmt.setInt(5, createdBy); 
	pstmt.setInt(6, createdBy);
        rowsAffected = pstmt.executeUpdate();
        }
        catch(Exception e) {
	System.err.println();
	e.printStackTrace(System.err);
        TransactionScope.setRollbackOnly();
        throw e;
      }
      finally{
      	         try {
		    if(pstmt != null) {
	            	pstmt.close();
		    }
        	}
        	catch(Throwable t) {
        	}
         	finally{
        	TransactionScope.end(txnKey);
         	}
      }
     return rowsAffected;
  }
	
  /**
   * Rows are written in a fixed order: the app row, then its prerequisites, then for each group
   * its row, its prerequisites, and for each test its argument rows followed by the test row.
   * Every helper runs in a scope nested in this one; a failure is printed, marks this scope
   * rollback-only and is rethrown to importData.
   */
  public void loadIntoDB(App app, Vector grps) throws Exception {
     String asn = app.getShortName();
     app.getFullName();
     PreparedStatement pstmt=null;
     Connection conn = null;
     ResultSet rset = null;
	
     Object  txnKey = new Object();
     String sql = null;

     try {
            TransactionScope.begin(txnKey);

            Vector groups = grps;

	    // Every inserted row records creator and updater id 1.
	    int created_by = 1;
	
		
	    // update app table	
            int rowsAffected = loadAppIntoDB(asn, created_by);

            // update prereq table for app
            Vector appPrereqs = app.getPrereqs();

            // A null app prerequisite vector simply writes no app prerequisite rows. Group
            // dependencies and test infos, by contrast, are used without a null check.
            if(appPrereqs != null) {		
            // PREREQ FOR APP
		int appPrereqType = 1;
		for(int i = 0; i < appPrereqs.size(); i++) {
                    // Prerequisite entries are App objects, and only their short names are stored.
                    String depasn = ((App)appPrereqs.elementAt(i)).getShortName();
                    rowsAffected = loadPrereqIntoDB(asn, depasn, asn, 
                           appPrereqType, created_by);
                }
	    }

	    // Groups are numbered from 1 in vector order, so the third group gets ORDERNUMBER 3.
	    for(int i = 0; i < groups.size(); i++) {

		 Group g = (Group) groups.elementAt(i);
		 String groupName = g.getName();
            
	         // update group table
            	rowsAffected = loadGroupIntoDB(asn, groupName, i+1, 
                    created_by);

                // update prereq table for group   (prereqs of the group)
            	Vector grpDependencies = g.getDependencies();
		// The dependencies are copied into a String array, so every element must be a String or
		// copyInto throws ArrayStoreException.
		String[] grpDep = new String[grpDependencies.size()];
		grpDependencies.copyInto(grpDep);
		int groupPrereqType = 2;
                for(int k = 0; k < grpDep.length; k++) {
			rowsAffected = loadPrereqIntoDB(groupName, grpDep[k], asn,
                                groupPrereqType, created_by);
                }  
            
	         // update test table for all tests
                Vector infos = g.getTestInfos();
                for(int j=0; j < infos.size(); j++) {

                     TestInfo tInfo = (TestInfo)infos.elementAt(j);
 
                    String testClassName = tInfo.getClassName();
                    String _testType = tInfo.serializeTypeInfo();
		     tInfo.getInputNames();
                    
                     Vector values = tInfo.getDefaultValues();
                     boolean didEnumGetAnyThing = true;
                     // Starts as the number of default-value hashtables, one per argument row.
                     int totalArgumentRows = values.size();
		     		     
                     for (int y=0; y < values.size(); ++y) {

                          Hashtable h = (Hashtable)values.elementAt(y);
                          Enumeration e = h.keys();//keys from the Hashtable
		  	    boolean hasVal = e.hasMoreElements();

           		 if (hasVal) {

                            // One set number per hashtable, shared by all its keys along with row
                            // number y+1. For example, hashtables {a,b} and {c} give three arg
                            // rows with row numbers 1, 1 and 2 and two set numbers. Key order
                            // within a hashtable is not defined.
                            int argValSet = getArgValSet();
		            while(e.hasMoreElements()) {
  	 	                String key = (String) e.nextElement();
    	                        rowsAffected = loadArgIntoDB(asn, groupName, 
				    testClassName, key, (String)h.get(key), 
    		                    y+1, argValSet, created_by);
                            }
                          }
                          else {
                              // An empty hashtable writes no arg rows, but it still counts toward
                              // the row total unless the reset below applies.
                              didEnumGetAnyThing = false;
                           }
                     }

                     // determine the dimensions of the totalArgumentRows
                     // manually
          	     if (!didEnumGetAnyThing && values.size() <= 1) {
                        // The count drops to 0 only when some hashtable was empty and there was at
                        // most one. A single empty hashtable therefore gives 0 instead of 1, while
                        // two hashtables with one empty keep 2. No hashtables at all already gives
                        // 0.
                        totalArgumentRows = 0;
                     }

        	     // The test row is written after its arguments, with ORDERNUMBER j+1 within the
        	     // group.
        	     rowsAffected = loadTestIntoDB(asn, groupName,
			   	testClassName, _testType, j+1, totalArgumentRows, created_by);

		 }
       	    }
       } catch(Exception e) {
           System.err.println("Exception caught in QADataImport.loadIntoDB");
           e.printStackTrace(System.err);
           TransactionScope.setRollbackOnly();
           throw e;
       } finally {
          TransactionScope.end(txnKey);
          try {
          if(rset != null)  rset.close();
          if(pstmt != null) pstmt.close();
          } catch (Exception e) 
	  {}
        
      }       
  }
  
  /**
   * Imports every app found in QA_CUSTOM_APP_DIR by passing null to importData.
   */
  public static void main(String args) throws Throwable {
	QADataImport importObj = new QADataImport();
	importObj.importData(null);      
  }
}
