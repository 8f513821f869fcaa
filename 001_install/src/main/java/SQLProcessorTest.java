/*
 * Command-line driver that connects to a database through the Oracle thin JDBC driver and has
 * SQLProcessor run one SQL script against it. main turns the arguments into a user, passwords,
 * connect descriptor, script path and optional numbered substitution parameters. It then calls
 * runSQLProcessorTest, which fills each missing value from built-in defaults. The run keeps a
 * fixed order: register the driver, open the connection, hand it to the processor, run the file,
 * then disconnect the processor and close the connection. If the connection cannot be opened, the
 * process exits with status 1 before the script runs.
 */
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Properties;

import oracle.apps.fnd.wf.install.utils.sql.SQLProcessor;
import oracle.apps.fnd.wf.install.utils.sql.SQLProcessorException;
import oracle.jdbc.driver.OracleDriver;

public class SQLProcessorTest { 
  public static final String RCS_ID = "$Header: SQLProcessorTest.java 26.0 2004/08/04 01:52:15 jdev noship $" ;  

  // JDBC URL prefix
  static String mJDBCStr = "jdbc:oracle:thin:@";

  // Processor under test
  SQLProcessor mSQLProc = null;
  
  // Database connection
  Connection mConnection = null;

  public SQLProcessorTest() {
  }

  public static void main(String args[]) {
    
    int argsLen = args.length;
    System.out.println("SQLProcesssor test starts... [" + argsLen + "]");
    System.out.println("Parameter: <User> <User Password> <Sys Password> <JDBC Connect String> <Filename> [Parameter(s)]\n\n");

    SQLProcessorTest sqlProcTest = new SQLProcessorTest();
    // With more than five arguments, each one from the sixth on is stored under its position
    // counted from 1. For example, seven arguments give key "1" for args[5] and "2" for args[6].
    // This table replaces the whole default table.
    if (argsLen > 5) {
        // Extra arguments become numbered substitution parameters starting at "1"
        Hashtable paramHash = new Hashtable();
        int paramCtr = 1;
        String paramNum = null;
        for (int i=5; i < argsLen; i++) {
            paramNum = new Integer(paramCtr).toString();
            System.out.println("** Adding parameter ("+ paramNum + ") [" + args[i] + "] to hashtable...");
            paramHash.put(paramNum, args[i]);
            paramCtr++;
        }
        sqlProcTest.runSQLProcessorTest(args[0], args[1], args[2], args[3], args[4], paramHash);
    } else if (argsLen == 5) {
        sqlProcTest.runSQLProcessorTest(args[0], args[1], args[2], args[3], args[4], null);
    } else {
        System.out.println("Not enough parameters, run with default values...");
        sqlProcTest.runSQLProcessorTest(null, null, null, null, null, null);
    }
  }
  
  /**
   * Each null argument keeps its built-in default. A non-null pParamHash is used as is, with no
   * default keys merged into it.
   */
  public void runSQLProcessorTest(String pUser, String pUserPassword, String pSysPassword, String pJDBCConStr, String pFilename, Hashtable pParamHash) {
      String user = "owf_mgr";
      String userpwd = "<USER_PASSWORD>";
      String syspwd = "<SYS_PASSWORD>";
      String sqlFile = "C:\\repca_040726\\wf\\sql\\wfsysgnt.sql";
      
      String logFile = null;
      boolean substitute = false;
      boolean echo = true;
      boolean stopOnErrors = false;
      boolean noExecute = false;

      String jdbcStr = "(DESCRIPTION = (ADDRESS = (PROTOCOL = TCP)(HOST = db-node1.example)(PORT = 1521)) (ADDRESS = (PROTOCOL = TCP)(HOST = db-node2.example)(PORT = 1521)) (LOAD_BALANCE = yes) (CONNECT_DATA = (SERVER =DEDICATED) (SERVICE_NAME = db-service.example)))";
     
      if (pUser != null) user = pUser;
      if (pUserPassword != null) userpwd = pUserPassword;
      if (pSysPassword != null) syspwd = pSysPassword;
      if (pJDBCConStr != null) jdbcStr = pJDBCConStr;
      if (pFilename != null) sqlFile = pFilename;
      // Substitution is switched on only for names ending in .sql in any case, e.g. SETUP.SQL;
      // other names run with substitute false.
      if (sqlFile.toUpperCase().endsWith(".SQL")) substitute = true;
      
      Hashtable paramHash;
      // The sys password reaches the processor only as key "3" of this default table; a
      // caller-supplied table must carry it itself.
      if (pParamHash != null) {
          paramHash = pParamHash;
      } else {
          paramHash = new Hashtable();
          paramHash.put("1", user);
          paramHash.put("2", userpwd);
          paramHash.put("3", syspwd);
          paramHash.put("4", "IAS_META");   // IAS_META tablespace name  
          paramHash.put("5", "TEMP");       // TEMP tablespace name
      }

      mSQLProc = new SQLProcessor(true);

      try {  
          // Driver registration
          try {
              // A registration failure is printed but not fatal; the connection attempt below
              // still runs.
              DriverManager.registerDriver(new OracleDriver());
          } catch(SQLException ex) {
              System.out.println("Error registering driver...");
              ex.printStackTrace();
          }
          
          // Set the connection
          System.out.println("\nUsername " + user);
          System.out.println("Password ********");
          System.out.println("Sys password ********");
          System.out.println("JDBC Connect string " + jdbcStr + "\n\n");

          Properties props = new Properties();
          props.put("user", user);
          props.put("password", userpwd);
          // Only a user named SYS, in any case, connects with internal_logon set to sysdba.
          if ("SYS".equals(user.toUpperCase())) {
              props.put("internal_logon", "sysdba");  // simulates "as sysdba" for SYS user
          }
          // Any Throwable from this block, not only SQLException, leaves mConnection null for the
          // check below.
          mConnection = DriverManager.getConnection(mJDBCStr + jdbcStr, props);
         
      } catch(Throwable t) {
          mConnection = null;
          System.out.println("Error occurs during JDBC connection establishment, set mConnection to null.");
          t.printStackTrace();
      }
      
      try {
          // A null or closed connection exits with status 1, so the disconnect block never runs on
          // a null connection.
          if (mConnection == null) {
              System.out.println("Connection is null!!");
              System.exit(1);
          } else if (mConnection.isClosed()) {
              System.out.println("Connection is closed!!");
              System.exit(1);
          }
          System.out.println("** Setting connection...\n\n");
          mSQLProc.setConnection(mConnection);
          
          // Run SQL files
          System.out.println("** Execute sql file...\n\n");
          // The full JDBC URL goes along with the open connection; exceptions from the run are
          // printed, and control still reaches the disconnect block.
          mSQLProc.runSQLFile(sqlFile, logFile, paramHash, substitute, echo, noExecute, stopOnErrors, mJDBCStr + jdbcStr);

          
      } catch (IOException ioe) {
          System.out.println("IO Exception found...");
          ioe.printStackTrace();
      } catch (SQLException sqle) {
          System.out.println("SQLException found...");
          sqle.printStackTrace();
      } catch (SQLProcessorException sqlpe) {
          System.out.println("SQLProcessorException found...");
          sqlpe.printStackTrace();
      } 
  
      // The processor disconnects before the connection closes; if disconnect throws a
      // SQLException, close is skipped.
      try {
        // Disconnect  
        System.out.println("** Completed sql execution, disconnecting...\n\n");          
        mSQLProc.disconnect(); 
        mConnection.close();
      } catch (SQLException se) {
          System.out.println("SQLException found...");
          se.printStackTrace();
      }
    
    }
    
}
