package oracle.apps.fnd.wf.install.db;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.ResourceBundle;

import oracle.apps.fnd.wf.WFResGen;
import oracle.apps.fnd.wf.WFTLoad;
import oracle.apps.fnd.wf.install.utils.sql.SQLProcessor;
import oracle.apps.fnd.wf.install.utils.sql.SQLProcessorException;

public class WorkflowCA implements Runnable {

    private static ResourceBundle wfStrList = ResourceBundle.getBundle("oracle.apps.fnd.wf.install.db.WfStringList");

    static PrintWriter logFile = null;
    static Runtime       process = null;
    static Process subprocess ;
    static BufferedReader systemIn = null;

    static String wfAcct = null;
    static String wfPasswd = null;
    static String sysPasswd = null;
    static String m_jdbcStr = "jdbc:oracle:thin:@";
    static String m_charSet = System.getProperty("CHARSET");
    static String jdbcconnnode;
    static String wfPwdReal;
    static String sysPwdReal;

    static boolean dbgMode = false;
    static boolean reuseConn = false;
    static boolean errFound = false;
    static String chTablespace = "Default";
    static String sqlplus = "SQLPLUS:";
    private static String sNLSLang = null;
    private static String sNLSTerr = null;
    private static String sNLS_LANG = "NLS_LANG=AMERICAN_AMERICA.US7ASCII";

    String AtSqlDir = null;
    String tempTablespace = "TEMP";
    SQLProcessor mSQLProc = null;

    // JDBC Connection
    Connection mWFConnection = null;
    Connection mSYSConnection = null;

    WFTLoad mWFTLoad = null;
    WFResGen mWFResGen = null;
    boolean isErrMsgLogged = false;


    private void createWFConnection(String pUsername, String pPassword, String pJDBCString,
                                    String pConnectString, String pCharacterSet) throws Exception {

        // Optimize for SQLProcessor: if WFConnection exists then
        // just need to set NLS_Language and NLS_Territory
        if ( (mWFConnection == null) || (mWFConnection.isClosed()) ) {
            mWFConnection = createJDBCConnection(pUsername, pPassword, pJDBCString,
                                                   pConnectString, pCharacterSet);

        } else {
            if (dbgMode) {
                printMsg(wfStrList.getString("msg_reusewfcon"));
                printMsg("");
            }
            // A reused connection keeps its old session settings, so language and territory are
            // set again explicitly. A new connection gets them from createJDBCConnection.
            setNLSLangNTerr(sNLS_LANG);

            PreparedStatement pstmt = null;

            String  alterNLSLANGSQL  = "alter session set NLS_LANGUAGE ='" + sNLSLang + "'";
            String  alterNLSTERRSQL = "alter session set NLS_TERRITORY ='" + sNLSTerr + "'";

            // Alter the session
            pstmt = mWFConnection.prepareStatement(alterNLSLANGSQL);
            // If dbgMode is off, a null statement falls into the else branch and fails on
            // execute().
            if ((pstmt == null) && (dbgMode)) {
                printMsg(wfStrList.getString("msg_altSession") + ":" + wfStrList.getString("msg_canNotSet") + " NLS_LANGUAGE ");
            } else {
                pstmt.execute();
                pstmt.close();
                if (dbgMode) {
                    printMsg(wfStrList.getString("msg_altSession") + ":" + wfStrList.getString("msg_canSet") + " NLS_LANGUAGE ");
                }
            }

            pstmt = mWFConnection.prepareStatement(alterNLSTERRSQL);
            if ((pstmt == null) && (dbgMode)) {
                printMsg(wfStrList.getString("msg_altSession") + ":" + wfStrList.getString("msg_canNotSet") + " NLS_TERRITORY ");
            } else {
                pstmt.execute();
                pstmt.close();
                if (dbgMode) {
                    printMsg(wfStrList.getString("msg_altSession") + ":" + wfStrList.getString("msg_canSet") + " NLS_TERRITORY ");
                }
            }
        }
    }

    /**
     * Opens the SYS connection only when none is open. An open one is returned unchanged.
     */
    private void createSYSConnection(String pSYSPassword, String pJDBCString, String pConnectString,
                                     String pCharacterSet) throws Exception{

        // Optimize for SQLProcessor: if SYSConnection exists then
        // just return.
        if ( (mSYSConnection == null) || (mSYSConnection.isClosed()) ) {
            mSYSConnection = createJDBCConnection( "SYS", pSYSPassword, pJDBCString,
                                                   pConnectString, pCharacterSet);
        } else {
            if (dbgMode) {
                printMsg(wfStrList.getString("msg_reusesyscon"));
                printMsg("");
            }
        }
    }

    /*
     * Closes logFile, terminates any processes and calls System.exit()
     *
     * @param pExitValue 0 for normal completion, 1 for error occurred
     */
    public void disconnectAndExit(int pExitValue) {
        // The error summary is written at most once. isErrMsgLogged keeps disconnect() from
        // writing it a second time.
        if ( (pExitValue == 1) && (logFile != null) && (!isErrMsgLogged) ) {
            isErrMsgLogged = true;
            printMsg(wfStrList.getString("msg_completed") + wfStrList.getString("msg_comperr"));
        }

        disconnect();
        System.exit(pExitValue);
    }

    /*
     * Closes logFile, terminates any processes, closes connections
     */
    public void disconnect() {
        // The completion message is written here whenever it hasn't been logged yet, on normal
        // shutdown as well.
        if (!isErrMsgLogged) {
            printMsg(wfStrList.getString("msg_completed") + wfStrList.getString("msg_comperr"));
        }

        // Connections are closed before the log is closed, so messages written while releasing
        // them still reach the file.
        releaseJDBCConnections();

        try {
            if (systemIn != null) {
                systemIn.close();
            }
        } catch(IOException e) {
        }

        if (logFile != null) {
           logFile.flush();
           logFile.close();
        }

        // close process and exit.
        if (process != null) {
           // Runtime.exit terminates the JVM, so the subprocess and SQL processor cleanup after it
           // only runs when process is null.
           process.exit(0);
        }

        if (subprocess != null) {
           subprocess.destroy();
        }

        if (mSQLProc != null) {
            try {
                mSQLProc.disconnect();
            } catch(SQLException se) {
            }
        }

    }


    /**
     * Close errors are ignored so that one failed close doesn't stop the rest from being released.
     */
    private   void releaseJDBCConnections() {

        if (mSYSConnection != null) {
            try {
                mSYSConnection.close();
            } catch(SQLException sqlE) {

            }
        }

        if (mWFConnection != null) {
            try {
                mWFConnection.close();
            } catch(SQLException sqlE) {

            }
        }

        // there are two WF APIs that we use:
        // 1) WFTLoad, and
        // 2) WFResGen
        // these two *may* have already created some connections
        // that they will need to disconnect if they had

        if (mWFTLoad != null)
            mWFTLoad.disconnectJdbcConnection();
        if (mWFResGen != null)
            mWFResGen.disconnectJdbcConnection();
    }

    private boolean recompileSQLPackages() {

        // Each query builds the ALTER statement text itself, so the rows can be executed directly
        // as SQL. All three use the alias INVALID_PKG so one loop body reads them.
        String  invalidPkgSQL = "SELECT " +
            "'ALTER PACKAGE ' || OBJECT_NAME || ' COMPILE' " +
             "INVALID_PKG " +
             "FROM USER_OBJECTS " +
             "WHERE STATUS = 'INVALID' AND OBJECT_TYPE = 'PACKAGE' AND " +
             "(OBJECT_NAME LIKE 'WF%' OR OBJECT_NAME LIKE 'FND%')";

        String invalidPkgBodySQL = "SELECT " +
              "'ALTER PACKAGE ' || OBJECT_NAME || ' COMPILE BODY' " +
              "INVALID_PKG " +
              "FROM USER_OBJECTS " +
              "WHERE  STATUS = 'INVALID' AND OBJECT_TYPE = 'PACKAGE BODY' AND " +
             "(OBJECT_NAME LIKE 'WF%' OR OBJECT_NAME LIKE 'FND%')" ;

        String invalidViewSQL = "SELECT " +
              "'ALTER VIEW ' || OBJECT_NAME || ' COMPILE' " +
                "INVALID_PKG " +
                "FROM USER_OBJECTS " +
                 "WHERE STATUS = 'INVALID' AND OBJECT_TYPE = 'VIEW' AND " +
                  "(OBJECT_NAME LIKE 'WF%' OR OBJECT_NAME LIKE 'FND%')" ;

        String invalidObjectSQL = "SELECT OBJECT_NAME, OBJECT_TYPE " +
                "FROM USER_OBJECTS " +
                "WHERE  STATUS = 'INVALID' AND (OBJECT_NAME LIKE 'WF%' OR OBJECT_NAME LIKE 'FND%')";

        // Statements are keyed by their running counter as a string ("0", "1", ...), so they
        // replay in the order collected: packages, then bodies, then views.
        java.util.Hashtable invalidSQLHash = new  Hashtable();
        int invalidSQLCtr = 0;
        String invalidSQLInt = null;

        boolean gotInvalidObject = false;


        // Returns true when invalid objects remain or when anything fails. It returns false only
        // if the final check finds no invalid WF% or FND% objects.
        try {
            createWFConnection(wfAcct, wfPwdReal, m_jdbcStr, jdbcconnnode, m_charSet);
            // If no workflow connection can be made, this is reported as invalid objects present.
            if (mWFConnection == null)
              return true;

            String invalidStr = null;
            PreparedStatement sqlStmt = mWFConnection.prepareStatement(invalidPkgSQL);

            if (dbgMode) {
                printMsg("Listing invalid PL/SQL package(s).");
            }

            if (sqlStmt == null) {
                printMsg(wfStrList.getString("err_invalidsqlcon"));
                gotInvalidObject = true;
                return gotInvalidObject;
            }

            sqlStmt.execute();
            ResultSet results = sqlStmt.getResultSet();

            if (results != null ) {
                while(results.next()) {
                    invalidStr = results.getString("INVALID_PKG");
                    invalidSQLInt = (new Integer(invalidSQLCtr)).toString();
                    invalidSQLHash.put(invalidSQLInt, invalidStr);
                    invalidSQLCtr++;
                    if (dbgMode) {
                        printMsg(wfStrList.getString("err_invalidObj") + " [" + invalidStr + "]");
                    }
                }

                results.close();
            }
            sqlStmt.close();

            sqlStmt = mWFConnection.prepareStatement(invalidPkgBodySQL);

            if (dbgMode) {
                printMsg("Listing invalid PL/SQL package body/bodies.");
            }

            if (sqlStmt == null) {
                printMsg(wfStrList.getString("err_invalidsqlcon"));
                gotInvalidObject = true;
                return gotInvalidObject;
            }

            sqlStmt.execute();
            results = sqlStmt.getResultSet();

            if (results != null ) {
                while(results.next()) {
                    invalidStr = results.getString("INVALID_PKG");
                    invalidSQLInt = (new Integer(invalidSQLCtr)).toString();
                    invalidSQLHash.put(invalidSQLInt, invalidStr);
                    invalidSQLCtr++;
                    if (dbgMode) {
                        printMsg(wfStrList.getString("err_invalidObj") + " [" + invalidStr + "]");
                    }
                }

                results.close();
            }
            sqlStmt.close();

            sqlStmt = mWFConnection.prepareStatement(invalidViewSQL);

            if (dbgMode) {
                printMsg("Listing invalid view(s).");
            }

            if (sqlStmt == null) {
                printMsg(wfStrList.getString("err_invalidsqlcon"));
                 return true;
            }

            sqlStmt.execute();
            results = sqlStmt.getResultSet();

            if (results != null ) {
                while(results.next()) {
                    invalidStr = results.getString("INVALID_PKG");
                    invalidSQLInt = (new Integer(invalidSQLCtr)).toString();
                    invalidSQLHash.put(invalidSQLInt, invalidStr);
                    invalidSQLCtr++;
                    if (dbgMode) {
                        printMsg(wfStrList.getString("err_invalidObj") + " [" + invalidStr + "]");
                    }
                }

                results.close();
            }
            sqlStmt.close();


            // Recompiling one object can validate others, so the leftover check is run only after
            // all the ALTER statements.
            if (invalidSQLCtr > 0) {
                printMsg(wfStrList.getString("msg_recompileObj"));
            }

            for (int i=0; i< invalidSQLCtr; i++) {
                invalidStr = (String)invalidSQLHash.get((new Integer(i)).toString());
                sqlStmt  =mWFConnection.prepareStatement(invalidStr);

                if (sqlStmt == null) {
                    printMsg(wfStrList.getString("err_invalidsqlcon"));
                    return true;
                }

                sqlStmt.execute();
                sqlStmt.close();
            }

            // This check covers every object type, not just the three recompiled above. Anything
            // still invalid is listed and makes the result true.
            sqlStmt = mWFConnection.prepareStatement(invalidObjectSQL);

            if (sqlStmt == null) {
                printMsg(wfStrList.getString("err_invalidsqlcon"));
                return true;
            }

            sqlStmt.execute();

            results = sqlStmt.getResultSet();

            if (results != null ) {
                while(results.next()) {

                    gotInvalidObject = true;
                    String invalidName = results.getString("OBJECT_NAME");
                    String invalidType = results.getString("OBJECT_TYPE");
                    printMsg(wfStrList.getString("err_invalidObj") + " [" + invalidName +
                               "] [" + invalidType + "]");
                }

                results.close();
            }
            sqlStmt.close();

        } catch(SQLException se) {
            printMsg(se.toString());
            printStackTrace(se);
            return true;

        } catch(Exception ex) {
          printMsg(ex.toString());
          printStackTrace(ex);
          return true;
        }

        return gotInvalidObject;
      }


    /**
     * Does nothing without a SYS connection. It sets tempTablespace, and when tableSpace is
     * "Default" or its localized form, it also sets chTablespace. Then it runs the grant script
     * and adds Java permissions for wfAcct.
     */
    private  void grantPrivilege(String tableSpace) throws Exception {
      if (mSYSConnection == null) return;

      // Each known name is ranked and the highest-ranked one that exists wins, e.g. USERS (10)
      // beats TOOLS (5). SYSTEM is used when none of them exist. The query returns a single row.
      String defaultTablespaceSQL =
            "select decode(max( decode (tablespace_name,'USERS',10," +
                                            "'USER_DATA',9,'USERDATA',8,'USR_DATA',7," +
                                            "'USER',6,'TOOLS',5,3)),10,'USERS',9,'USER_DATA',8,'USERDATA',7," +
                                            "'USR_DATA',6,'USER',5,'TOOLS','SYSTEM') default_tablespace from dba_tablespaces";

      // Same ranking scheme for the temporary tablespace: TEMP, then TEMPORARY, TEMP_DATA and
      // TEMPORARY_DATA, with SYSTEM as the fallback.
      String tempTablespaceSQL = "select decode(max( decode(tablespace_name,'TEMP',10," +
                                        "'TEMPORARY',9, 'TEMP_DATA',8,'TEMPORARY_DATA',7,3))," +
                                       " 10,'TEMP',9,'TEMPORARY', 8,'TEMP_DATA',7" +
                                       ",'TEMPORARY_DATA','SYSTEM') default_temp from dba_tablespaces";
      String grantDBMSJavaSQL = "{call dbms_java.grant_permission(:1, :2, :3, :4)}";

     PreparedStatement  sqlStmt = mSYSConnection.prepareStatement(tempTablespaceSQL);
     if (sqlStmt == null) {
        printMsg(wfStrList.getString("err_invalidsqlcon"));
         errFound = true;
         disconnectAndExit(1);
     }

      sqlStmt.execute();
      ResultSet results = sqlStmt.getResultSet();
      if (results != null ) {
          while(results.next()) {
              tempTablespace = results.getString("default_temp");
              printMsg("default_temp " + tempTablespace);
          }
          results.close();
      }
      sqlStmt.close();

     // if default_tablespace is not specified
     if (tableSpace != null && (tableSpace.equalsIgnoreCase("Default") ||
         tableSpace.equalsIgnoreCase(wfStrList.getString("msg_default")))) {

        sqlStmt = mSYSConnection.prepareStatement(defaultTablespaceSQL);

        if (sqlStmt == null) {
            errFound = true;
            exitMsg(wfStrList.getString("err_invalidsqlcon"));
            disconnectAndExit(1);
        }

        sqlStmt.execute();
        results = sqlStmt.getResultSet();

        if (results != null ) {
            while(results.next()) {
                chTablespace = results.getString("default_tablespace");
                printMsg("default_tablespace " + chTablespace);
            }
            results.close();
        }

        sqlStmt.close();
     }

      String[] sysGrant = new String[1];
      // Arguments are separated by spaces, so a value that contains a space would shift the
      // positional parameters of wfsysgnt.sql.
      sysGrant[0] = sqlplus + "SYS/ /nolog"
                                   + AtSqlDir + "wfsysgnt.sql "
                                   + wfAcct + " "
                                   + wfPasswd + " "
                                   + sysPasswd + " "
                                   + chTablespace + " " + tempTablespace;
     // The script may leave the SYS connection closed, so it is reopened before the grants below.
     errFound = executeProcess(null, sysGrant, true);

     // Make sure the SYSConnection is still open.
    if ( (mSYSConnection == null) || (mSYSConnection.isClosed()) ) {
        createSYSConnection(sysPwdReal, m_jdbcStr, jdbcconnnode, m_charSet);
    }

    // Grant java permissions to the workflow account
    sqlStmt = mSYSConnection.prepareStatement(grantDBMSJavaSQL);
    if (sqlStmt != null) {
        sqlStmt.setString(1, wfAcct);
        sqlStmt.setString(2, "SYS:java.net.NetPermission");
        sqlStmt.setString(3, "*");
        sqlStmt.setString(4, null);
        sqlStmt.execute();
        sqlStmt.close();
    }

    sqlStmt = mSYSConnection.prepareStatement(grantDBMSJavaSQL);
    if (sqlStmt != null) {
        sqlStmt.setString(1, wfAcct);
        sqlStmt.setString(2, "SYS:java.security.SecurityPermission");
        sqlStmt.setString(3, "*");
        sqlStmt.setString(4, null);
        sqlStmt.execute();
        sqlStmt.close();
    }

    sqlStmt = mSYSConnection.prepareStatement(grantDBMSJavaSQL);
    if (sqlStmt != null) {
        sqlStmt.setString(1, wfAcct);
        sqlStmt.setString(2, "SYS:java.util.PropertyPermission");
        sqlStmt.setString(3, "*");
        sqlStmt.setString(4, "write");
        sqlStmt.execute();
        sqlStmt.close();
    }

    sqlStmt = mSYSConnection.prepareStatement(grantDBMSJavaSQL);
    if (sqlStmt != null) {
      sqlStmt.setString(1, wfAcct);
      sqlStmt.setString(2, "SYS:java.lang.reflect.ReflectPermission");
      sqlStmt.setString(3, "*");
      sqlStmt.setString(4, null);
      sqlStmt.execute();
      sqlStmt.close();
    }

    sqlStmt = mSYSConnection.prepareStatement(grantDBMSJavaSQL);
    if (sqlStmt != null) {
      sqlStmt.setString(1, wfAcct);
      sqlStmt.setString(2, "SYS:java.lang.RuntimePermission");
      sqlStmt.setString(3, "*");
      sqlStmt.setString(4, null);
      sqlStmt.execute();
      sqlStmt.close();
    }

  }


     private void handleSQL(String exeStr, boolean stopOnErrors) throws SQLException, SQLProcessorException, IOException {

        boolean substitute = true;
        boolean echo = false;
        boolean noExecute = false;
        String  nlsLangNTerr = null;
        if (exeStr == null) {
            printMsg(wfStrList.getString("err_invalidSQLStr"));
            throw (new SQLProcessorException(-4));
        }

        // Find out who need to do execute the sql file
        int userIdxBegin = exeStr.indexOf("SQLPLUS:");
        // Searching from userIdxBegin keeps a "/" before the prefix from being picked up. When the
        // prefix is absent, the search starts at -1, which indexOf treats as 0.
        int userIdxEnd = exeStr.indexOf("/", userIdxBegin);
        String user = null;

        // The session language and territory are derived from sNLS_LANG before each file, so every
        // script runs under the same NLS settings.
        setNLSLangNTerr(sNLS_LANG);

        // Get a Connection object for SYS if haven't already and needed
        // and use the connection in SQLProcessor
        try {
            // One processor is kept for the whole run, and disconnect() releases it at the end.
            if (mSQLProc == null) {
                // Only create one SQLProcessor object and reuse it
                mSQLProc = new SQLProcessor(dbgMode);
            }

            // With reuseConn set, the processor keeps whatever connection it already has, and the
            // SYS/workflow choice below is skipped.
            if (!reuseConn) {
                mSQLProc.disconnect();

                if (userIdxBegin != -1 && userIdxEnd != -1) {
                    // The user is taken from right after the "SQLPLUS:" prefix up to the first
                    // "/", e.g. "SQLPLUS:SYS/ /nolog@..." gives "SYS". The prefix is assumed to
                    // start the string.
                    user = exeStr.substring("SQLPLUS:".length(), userIdxEnd);
                }

                // A command with no "SQLPLUS:" prefix or no "/" leaves user null, so it runs on
                // the workflow connection rather than SYS.
                if ("SYS".equalsIgnoreCase(user)) {
                    createSYSConnection(sysPwdReal, m_jdbcStr, jdbcconnnode, m_charSet);
                    mSQLProc.setConnection(mSYSConnection);

                } else {
                    createWFConnection(wfAcct, wfPwdReal, m_jdbcStr, jdbcconnnode, m_charSet);
                    mSQLProc.setConnection(mWFConnection);
                }
            }
        } catch (Exception e) {
            printStackTrace(e);
            exitMsg(e.toString());
            disconnectAndExit(1);
        }

        // Now get the SQL File and parameter list.
        // The expression is @<sql file> arg1 arg2 ... argN
        // where SQL File and parameters are separated by spaces.
        int sqlStrBeginIdx = exeStr.indexOf("@");
        // The file name runs from just after the first "@" to the next space, or to the end of the
        // string when no space follows.
        int sqlStrEndIdx = exeStr.indexOf(" ", sqlStrBeginIdx+1);
        sqlStrEndIdx = (sqlStrEndIdx == -1)? exeStr.length() : sqlStrEndIdx;

        String sqlString = exeStr.substring(sqlStrBeginIdx + 1, sqlStrEndIdx);
        // Everything after that space is the argument list. With no space the list is empty and no
        // parameters are passed.
        String paramStr = (sqlStrEndIdx == exeStr.length())? "" : exeStr.substring(sqlStrEndIdx+1);

        String[] paramList = paramStr.split(" ");
        String paramNum = null;
        int paramCtr = 1;
        java.util.Hashtable paramHash = new Hashtable();

        // Runs of spaces split into empty entries, which are skipped so arguments are numbered
        // 1..N without gaps, e.g. "a  b" gives {"1":"a","2":"b"}.
        for (int i = 0; i < paramList.length; i++ ) {
            if (paramList[i] != null && !"".equals(paramList[i])) {
                paramNum = (new Integer(paramCtr)).toString();
                paramHash.put(paramNum, paramList[i]);
                paramCtr++;
            }
        }

        // Now Call SQLProcessor to run the SQL File
        substitute = sqlString.endsWith(".sql");

        mSQLProc.runSQLFile(sqlString, logFile, paramHash, substitute, echo,
                            noExecute, stopOnErrors, (m_jdbcStr + jdbcconnnode),
                            sNLSLang, sNLSTerr);

    }


}
