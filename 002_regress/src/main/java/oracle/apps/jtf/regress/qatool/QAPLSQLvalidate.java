/*
 * Checks PL/SQL packages and APIs in the database by calling database functions that return an
 * integer flag, where 1 means the check passed. Each database-backed check borrows a connection
 * from TransactionScope, prepares a function call with the name as its only input, reads the
 * integer result and gives the connection back in finally. An exception before the flag is read is
 * printed to standard error and leaves the result false. The private connect and disconnect pair
 * manage a standalone session and the connection field on their own.
 */
package oracle.apps.jtf.regress.qatool;

import java.sql.Connection;
import java.sql.Types;

import oracle.apps.jtf.regress.qatool.util.ServletSessionManager;
import oracle.apps.jtf.regress.qatool.util.TransactionScope;
import oracle.jdbc.driver.OracleCallableStatement;
import oracle.jdbc.driver.OracleConnection;

/**
 * This class is responsible for validating PLSQL artifacts. Addtional artifacts can be added.
 */

class QAPLSQLvalidate {

  /**
   * Set only by connect; the check methods borrow and release their own connection instead of
   * using this field.
   */
  Connection connection;
   public static final String RCS_ID=
   "$Header: QAPLSQLvalidate.java 115.3 2003/06/18 23:27:16 dyoo ship $";
   
  /**
  * Method to check whether specific package is valid
  */
  public boolean isValidPackage(String pkgName) {
        // Stays false unless the call completes and returns 1, so a failed call reports the
        // package as not valid.
        boolean validPackage = false;
        OracleConnection _connection = null;
        OracleCallableStatement ocs = null;
        try {
          // Each borrowed connection must be handed back through releaseConnection, which the
          // finally block does on every path.
          _connection = (oracle.jdbc.driver.OracleConnection)oracle.apps.jtf.regress.qatool.util.TransactionScope.getConnection();

          // JDBC escape syntax: placeholder 1 receives the function's return value and placeholder
          // 2 carries the package name.
          String callProcStr = "{? = call JTF_DIAGNOSTIC_ADAPTUTIL.CHECKVALIDPACKAGE(?) }";
          ocs = (oracle.jdbc.driver.OracleCallableStatement)_connection.prepareCall(callProcStr);
          ocs.registerOutParameter(1, Types.INTEGER);
          ocs.setString(2, pkgName);
          ocs.executeQuery();
          int retval = ocs.getInt(1);
          // Only 1 counts as valid; for example, a return of 0 or 2 gives false.
          if (retval == 1)
             validPackage = true;
          else
             validPackage = false;
          // The statement is closed again in finally, and any exception from that second close is
          // swallowed.
          ocs.close();
          return validPackage;
        } catch (Exception e) {
          e.printStackTrace(System.err);
        } finally {
          try {
            // If prepareCall failed, ocs is still null; the resulting exception is caught and
            // ignored, so the connection is still released.
            ocs.close();
          } catch (Exception ignore) {
            ocs = null;
          }
          if(_connection != null)
            oracle.apps.jtf.regress.qatool.util.TransactionScope.releaseConnection(_connection);
            _connection = null;
        }
  return validPackage;
  }
  
  /**
  * Always reports the api as valid
  */
  public boolean isValidAPI(String pkgName) 
  {
  	// Does not query the database; the database-backed API check is x_isValidAPI.
  	return true;
  }
    
  /**
  * Method to check whether specific api exists and has a valid return value
  */
  public boolean x_isValidAPI(String pkgName) {
        boolean validAPI = false;
        OracleConnection _connection = null;
        OracleCallableStatement ocs = null;
        try {
          _connection = (oracle.jdbc.driver.OracleConnection)oracle.apps.jtf.regress.qatool.util.TransactionScope.getConnection();

          String callProcStr = "{? = call JTF_DIAGNOSTIC_ADAPTUTIL.CHECKVALIDAPI(?) }";
          ocs = (oracle.jdbc.driver.OracleCallableStatement)_connection.prepareCall(callProcStr);
          //NOTE WILL RETURN FALSE IF NO RETURN VALUE DEFINED!!!
          // NULL IS ASSUMED FAIL
          ocs.registerOutParameter(1, Types.INTEGER); 
          ocs.setString(2, pkgName);
          ocs.executeQuery();
          // JDBC getInt returns 0 for SQL NULL, so a function with no return value yields false
          // here.
          int retval = ocs.getInt(1);
          if (retval == 1)
             validAPI = true;
          else
             validAPI = false;
          ocs.close();
          return validAPI;
        } catch (Exception e) {
          e.printStackTrace(System.err);
        } finally {
          try {
            ocs.close();
          } catch (Exception ignore) {
            ocs = null;
          }
          if(_connection != null)
            oracle.apps.jtf.regress.qatool.util.TransactionScope.releaseConnection(_connection);
            _connection = null;
        }
  return validAPI;
  }

  
  /**
  * Method to check whether specific package exists
  */
  public boolean isPackageExist(String pkgName) {
        boolean packageExist = false;
        OracleConnection _connection = null;
        OracleCallableStatement ocs = null;
        try {
          _connection = (oracle.jdbc.driver.OracleConnection)oracle.apps.jtf.regress.qatool.util.TransactionScope.getConnection();

          // Same call pattern as isValidPackage, but the function checks whether the package
          // exists rather than whether it is valid.
          String callProcStr = "{? = call JTF_DIAGNOSTIC_ADAPTUTIL.CHECKPACKAGEEXISTS(?) }";
          ocs = (oracle.jdbc.driver.OracleCallableStatement)_connection.prepareCall(callProcStr);
          ocs.registerOutParameter(1, Types.INTEGER);
          ocs.setString(2, pkgName);
          ocs.executeQuery();
          int retval = ocs.getInt(1);
          if (retval == 1)
             packageExist = true;
          else
             packageExist = false;
          ocs.close();
          return packageExist;
        } catch (Exception e) {
          e.printStackTrace(System.err);
        } finally {
          try {
            ocs.close();
          } catch (Exception ignore) {
            ocs = null;
          }
          if(_connection != null)
            oracle.apps.jtf.regress.qatool.util.TransactionScope.releaseConnection(_connection);
            _connection = null;
        }
  return packageExist;
  }


  /**
   * Starts a standalone session and stores its connection in the field; on failure, the error is
   * printed and the field keeps its previous value.
   */
  private void connect(){
    try{
      System.err.println("QAPLSQLAdapter.connect() called");
      System.out.println("Connecting to the database...");
      ServletSessionManager.startStandAloneSession("JTF", false, "SYSADMIN", "SYSADMIN");
      connection = TransactionScope.getConnection();
      System.err.println("Connection returned is: " + connection );
      System.out.println("Connection to Database succeeded");

    }catch (Exception se){
      System.out.println("Connection to Database failed\n" +  se );
      System.err.println("Exception caught in QAPLSQLAdapter.connect()");
      se.printStackTrace(System.err);
    }

  }

  /**
   * Ends the standalone session without clearing the connection field, and ignores any exception.
   */
  private void disconnect(){

    try{
      System.err.println("QAPLSQLAdapter.disconnect() called");
      ServletSessionManager.endStandAloneSession();
      System.out.println("Connection closed");
    }catch (Exception se){}
  }


}
