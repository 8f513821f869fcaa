package oracle.apps.fnd.wf.install.db;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.apps.fnd.wf.WFResGen;
import oracle.apps.fnd.wf.WFTLoad;
import oracle.apps.fnd.wf.WFXLoad;
import oracle.apps.fnd.wf.common.WorkflowException;
import oracle.apps.fnd.wf.install.utils.sql.SQLProcessor;

/**
 * Installer for the Workflow schema. State is kept in static fields filled from the command line
 * or the install frame before schemaCreation runs. The class is also a Runnable, so a second
 * instance can be started on its own thread while the install continues.
 */
public class WorkflowCA
  implements Runnable
{
  /* Translatable message strings */
    private static ResourceBundle wfStrList =
        ResourceBundle.getBundle("oracle.apps.fnd.wf.install.db.WfStringList");

    /* 
     *  Declare all local Class variables
     */

    static PrintWriter logFile = null;

    /* Installation modes : Set to invalid values to pick up incorrect control
       file contents */
    static int              insMode = -1;
    /**
     * Shared by every executeProcess call below. Set once in schemaCreation before the first
     * external process is launched.
     */
    static Runtime          process;

    static String           wfAcct;
    static String           wfPasswd = null;
    static String           sysPasswd = null;
    static String           wfDir;
    static String           pldaphost;
    static String           pldapport;
    static String           pldapuser;
    static String           pldapopwd = null;
    static String           ldapDmyPwd = null;
    static String           mailerDmyPwd = null;
    static String           pldaplogbase;
    static String           pldapuserbase;
    static String           insType;
    static String           conStr;
    static String           oraHome;
    static String           pmailserver;
    static String           pmailuser;
    static String           pmailhtml;
    static String           pmailhost;
    static String           pmailreply;
    static String           welcome;
    static String           osName;
    static String           fileSep;

    /**
     * Shown to the user as the place to find progress details. It is printed only when noLog is
     * false.
     */
    static String           logFilename = "<no log>";
    /**
     * Language codes for the add-language mode (insMode 3). Each entry is upper-cased and trimmed
     * before it is used as a resource or demo directory name.
     */
    static String []        nlsOpt = new String[1];

    static String    m_jdbcStr       = "jdbc:oracle:thin:@";
    /**
     * The CHARSET system property is read once when the class loads. If it is absent,
     * schemaCreation falls back to UTF8 before the first JDBC connection is opened.
     */
    static String    m_charSet       = System.getProperty("CHARSET");
    static String    mDrvType        = "thin";
    static String    jdbcconnnode;
    static String    tnsConnDesc;

    /* Real wfAct and System Passwords - we send dummy values to our log file */
    static String           wfPwdReal;
    /**
     * Set from sysPasswd before sysPasswd is overwritten with a placeholder. JDBC connections and
     * thread work must use this field, not sysPasswd.
     */
    static String           sysPwdReal;

    /* IMAP Mail Attributes */
    static String           iMAPTextPass = null;
    static String           iMAPProcessFolder;
    static String           iMAPDiscardFolder;

    /* Internal Control Attributes */
    static String           machine = "";
    private static         String mWFCmp_RMI_Port = "";
    /**
     * Filled from readFile("Management"). It is used only by the management-container shutdown
     * command.
     */
    private static         String mWFMgmt_RMI_Port = "";
    static boolean          dbgMode = false;
    static boolean          dialogUp = false;
    static boolean          ldapPrfExist = false;
    static boolean          ldap_run = false;
    static boolean          ldap_set = false;
    static boolean          noLog;
    /**
     * Toggled around groups of script runs that follow a fresh createWFConnection. The flag is
     * true while mWFConnection was just opened for the work in that group, and false otherwise.
     */
    static boolean          reuseConn = false;
    /**
     * Cleared around the first Workflow-account connection attempt in upgrade detection and set
     * again right after it. This limits how that one attempt reports errors.
     */
    static boolean          showJDBCConError = true;
    static boolean          errFound = false;
    static boolean          isOracle8 = false;
    static boolean          isOracle10 = false;
    static String            chTablespace = "Default";

    static String   sqlplus = "SQLPLUS:";
 
    /**
     * Environment entry passed to the spawned SQL*Plus processes. The per-language loops overwrite
     * it with setNLS(lang) and then restore the saved value. Any early exit inside those loops
     * leaves it changed.
     */
    private static String sNLS_LANG = "NLS_LANG=AMERICAN_AMERICA.US7ASCII";


    /* Additional class attributes */
    String          AtSqlDir = null;
    /**
     * Passed as the temporary tablespace argument to wfdemou9.sql. Nothing in this class changes
     * it.
     */
    String          tempTablespace = "TEMP";
    SQLProcessor    mSQLProc = null;
    Connection      mWFConnection = null;
    Connection      mSYSConnection = null;
    WFTLoad         mWFTLoad = null;
    WFResGen        mWFResGen = null;
    /**
     * Set to true just before the final completion message. This marks that message as already
     * logged.
     */
    boolean isErrMsgLogged = false;    

    /**
     * Drives the whole install in a fixed order: validate inputs, test connections and detect the
     * mode, create or upgrade the schema, load PL/SQL specs then bodies, seed data, load languages
     * and demos, recompile, then deploy the container apps. insMode selects the path: 0 is a fresh
     * install, 4 is an upgrade of an existing schema, 3 adds languages only, and -1 is invalid.
     */
    public void schemaCreation(WfFrame cf)
    {

        /*  Creates the Workflow business schema.
        *   For GUI runs the values are taken from the
        *   install frame object (see getVar).
        */   

        /* Pick up the values from the frame for GUI runs */

        if (dialogUp)
        {
           // GUI runs overwrite the static fields from the frame. This must come before
           // getInstallMode, because insType is one of the values it copies.
           getVar(cf);
        }

        /* Initialize the Install Mode */
        insMode =  getInstallMode(insType);
    
        /* Make sure pldapuser is always of type cn= */
        if (pldapuser != null && !"".equals(pldapuser))
        {
          pldapuser.replaceAll(" ","");
          if (!pldapuser.startsWith("cn="))
            pldapuser = "cn=" + pldapuser;
        }

        // Internal Control Values when debug is true
        if ( dbgMode )
          printMsg("Variables from Frame " + 
             " wfAcct [" + wfAcct + 
             "] tnsConnDesc [" + tnsConnDesc + 
             "] pldaphost ["  + pldaphost + 
             "] pldapport  ["   + pldapport + 
             "] pldapuser ["   + pldapuser + 
             "]  pldaplogbase  ["  + pldaplogbase + 
             "]  pldapuserbase  ["   + pldapuserbase + 
             "]  pmailserver ["  + pmailserver + 
             "]  pmailuser  ["  + pmailuser + 
             "] pmailhtml   [" + pmailhtml + 
             "]  pmailhost  ["  + pmailhost + 
             "]  pmailreply   ["   + pmailreply + 
             "]  iMAPProcessFolder [" + iMAPProcessFolder + 
             "]  iMAPDiscardFolder  ["   + iMAPDiscardFolder + 
             "] chTablespace [" + chTablespace + 
             "] insType [" + insType + "] "); 


        // The message reports tnsconndesc as a missing required parameter. Any other value goes on
        // to parseTnsConnDesc, which sets jdbcconnnode and conStr for every later connection.
        if (tnsConnDesc == null && !"".equals(tnsConnDesc))
        {
            errFound = true;
            exitMsg(wfStrList.getString("err_reqparams") + "[tnsconndesc]");
            disconnectAndExit(1);
        }
        else
        {
            parseTnsConnDesc(tnsConnDesc);
            if (dbgMode)
               printMsg("Connection Descriptor passed [" + tnsConnDesc +
                                                     "] jdbcconnnode [" + jdbcconnnode +
                                                     "] conStr [" + conStr + "] ");

        }

        // Save the Password for Threaded Methods and substitute the value by a Dummy Value
        wfPwdReal = new String(wfPasswd);
        // The real passwords are kept before the placeholders replace them. From here on, every
        // command line built for an external process carries only the placeholder text, so
        // passwords do not reach the log. Only the JDBC calls and WFXLoad take wfPwdReal or
        // sysPwdReal. Both new String calls throw NullPointerException if a password was never
        // supplied.
        sysPwdReal = new String(sysPasswd);
        wfPasswd = "<WFCA WF PASSWORD>";
        sysPasswd = "<WFCA SYS PASSWORD>";
     
    
        // These are placeholder values written into wfldpprf.sql and wfmlrcfg.sql arguments
        // instead of the real LDAP and mailer passwords.
        ldapDmyPwd = "<LDAP PASSWORD>";
        mailerDmyPwd = "<MAIL PASSWORD>";

        // Convert Schema to Upper Case
        wfAcct = wfAcct.toUpperCase();
    
        // LDAP and mailer setup is skipped entirely when only languages are being added.
        if (insMode != 3)
        {  
           // All five LDAP values must be non-empty to enable LDAP. The password is prompted for
           // only when it is missing, and an empty answer turns LDAP off again. Any of these
           // fields being null throws here.
           if ((pldaphost.equals("")) || (pldapport.equals("")) || (pldapuser.equals("")) ||
              (pldaplogbase.equals("")) || (pldapuserbase.equals("")) )
           {
              ldap_set = false;
           }
           else
           {
              ldap_set = true;
              if (pldapopwd == null || "".equals(pldapopwd))
                 pldapopwd = CmdlineArgs.promptPwd(wfStrList.getString("msg_oldpwd")); 
              if (pldapopwd == null || "".equals(pldapopwd))
                 ldap_set = false;
           }
        }

        // The mailer is configured only when every mail and IMAP field is non-empty. The web agent
        // URL gets a default only in that case. In every other case pmailhtml is emptied, which
        // later also skips the WF_WEB_AGENT token.
        if (insMode != 3 && !"".equals(pmailserver) && !"".equals(pmailuser) && !"".equals(pmailhost) &&
             !"".equals(pmailreply) && !"".equals(iMAPDiscardFolder) && !"".equals(iMAPProcessFolder))
        {
           if (iMAPTextPass == null || "".equals(iMAPTextPass))
              iMAPTextPass = CmdlineArgs.promptPwd(wfStrList.getString("msg_mailerPwd")); 
           if ("".equals(pmailhtml))
              pmailhtml ="http://localhost.com/pls/wf";
        }
        else
        {
           pmailhtml ="";
        }

        if (dialogUp)
        {
            printMsg("");
            printMsg(wfStrList.getString("msg_modegui"));
        }
        else
        {
            printMsg("");
            printMsg(wfStrList.getString("msg_modecmd"));
        }


        /* Declare the Appropriate Directories and files */
        printMsg("");
        // Paths are built with the OS file separator. AtSqlDir starts with " @" so that it can be
        // appended straight after the user/password to form the SQL*Plus command "user/pwd
        // @dir/file.sql args".
        String JarDir = "jlib" + fileSep;
        String Jars = "-v " + oraHome + fileSep + JarDir;
        String SqlDir = "sql" + fileSep;
        AtSqlDir = " @" + wfDir + fileSep + SqlDir;
        String SqlFileDir = wfDir  + fileSep + SqlDir;
        String AdminSqlDir = "admin" + fileSep + "sql" + fileSep;
        String AtAdminSqlDir = " @" + wfDir + fileSep + AdminSqlDir;
        String resDir = wfDir + fileSep + "res" + fileSep;
        Vector  vMsgList  = new Vector();
        // This string carries the placeholder password, because wfPasswd was replaced above. It is
        // embedded in every script command.
        String wfAcctPwd = wfAcct + "/" + wfPasswd ;
        String resFileDir;

        /* Init Array */
        String [] resfileArr;
 
        /* Destination directory where the demo files are loaded */
        String wfDemDir = wfDir + fileSep + "demo" + fileSep;

        /* Precondition checks to make sure that the control file has been setup correctly */
        String tmpenv = "";

        // An empty connect node from parseTnsConnDesc means the descriptor could not be turned
        // into a JDBC node. The install stops before any connection is tried.
        if ("".equals(jdbcconnnode))
        {
            errFound = true;
            exitMsg(wfStrList.getString("err_badconstr") + conStr + "=" + jdbcconnnode + "]");
            disconnectAndExit(1);
        }

        // Set NLS_LANG to the install locale
        if (!osName.startsWith("Win") && insMode == 3)
        {
           // Only add-language runs on non-Windows hosts take NLS_LANG from the JVM system
           // property. In every other case the US7ASCII default stays in place.
           if (System.getProperty("NLS_LANG") != null)
              sNLS_LANG = "NLS_LANG=" + System.getProperty("NLS_LANG");
           else
              sNLS_LANG = "NLS_LANG=AMERICAN_AMERICA.US7ASCII";
        }

        process = Runtime.getRuntime();

        // Test the DB Connection based on  installation modes 
        printMsg("");

        // insMode -1 is the preset "invalid" value. It means getInstallMode did not recognise
        // insType, so the run stops here.
        if (insMode != -1)
        {
            if (insMode != 3)
            {
                printMsg(wfStrList.getString("msg_testconn"));
            }
        }
        else
        {
            // Report the bad installation mode
            errFound = true;
            exitMsg(wfStrList.getString("err_badinstmode") + " (" + insMode + ")");
            disconnectAndExit(1);
        }

        printMsg("");

        String dbVersion = null;
        String wfVersion = null;
        // Each row whose banner contains ORACLE overwrites dbVersion, so the last matching row
        // wins. That value decides the version branches after the try block.
        String dbVersionSQL = "SELECT banner FROM v$version WHERE upper(banner) like '%ORACLE%'";
        String wfSchemaSQL = "SELECT username FROM dba_users WHERE username = :1";
        String wfVersionSQL = "SELECT text FROM wf_resources WHERE rtrim(ltrim(language)) = 'US' AND rtrim(ltrim(name)) = 'WF_VERSION'";
        // If the target account already owns a PER_PEOPLE_F view, this is treated as an embedded
        // Workflow install. The installer then refuses to proceed.
        String appsCheckSQL = "SELECT 'Embedded Workflow Installed' FROM all_objects WHERE " +
                "owner = :1 AND object_name = 'PER_PEOPLE_F' AND object_type = 'VIEW'";
        ResultSet results = null;
        ResultSet wfResults = null;
        PreparedStatement sqlStmt = null;
        PreparedStatement wfSqlStmt = null;

        // The default is applied before the first connection, because every createXConnection call
        // passes m_charSet.
        if (m_charSet == null)
        {
           m_charSet = "UTF8";
        }

        try
        {
            /* Use the SYS Account to check to see if the correct
               workflow accout is set up
            */ 

            printMsg(wfStrList.getString("msg_testacct") + " SYS");
            // The SYS connection is used for all precondition queries and later for
            // grantPrivilege. A failure here lands in the catch below and exits with status 1.
            createSYSConnection(sysPwdReal, m_jdbcStr, jdbcconnnode, m_charSet);
            printMsg("SYS " + wfStrList.getString("msg_connok"));

            sqlStmt = mSYSConnection.prepareStatement(dbVersionSQL);
        
            if (sqlStmt == null)
            {
                errFound = true;
                exitMsg(wfStrList.getString("err_invalidsqlcon"));
                disconnectAndExit(1);
            }
            sqlStmt.execute();
            results = sqlStmt.getResultSet();
            
            while (results.next())
            {
                dbVersion = results.getString("BANNER");
                if (dbVersion != null)
                {
                    dbVersion = dbVersion.trim();
                }
            }

            results.close();
            sqlStmt.close();

            /*
             * Verify that Embedded Workflow isn't installed
             */
            sqlStmt = mSYSConnection.prepareStatement(appsCheckSQL);
            sqlStmt.setString(1, wfAcct);
            if (sqlStmt == null)
            {
                errFound = true;
                exitMsg(wfStrList.getString("err_invalidsqlcon"));
                disconnectAndExit(1);
            }
            sqlStmt.execute();
            results = sqlStmt.getResultSet();
            
            if (results.next())
            {
                /* 
                  * Embedded Workflow is installed, cannot continue
                  */
              results.close();
              errFound = true;
              exitMsg(wfStrList.getString("err_embeddedwf"));
              // Finding an embedded install ends the run with status 0, even though errFound is
              // set.
              disconnectAndExit(0);
            }    
            else
            {
                printMsg(wfStrList.getString("msg_wfachk"));
            }

            //cleanup
            results.close();
            sqlStmt.close();
 
            // Add-language runs skip the existence check. Their schema must already exist, and
            // that is verified through the version query below.
            if (insMode != 3)
            {
               /*
                * Check to see whether the workflow schema exists
                */
               sqlStmt = mSYSConnection.prepareStatement(wfSchemaSQL);
               if (sqlStmt == null)
               {
                   errFound = true;
                   exitMsg(wfStrList.getString("err_invalidsqlcon"));
                   disconnectAndExit(1);
               }    
               sqlStmt.setString(1, wfAcct);
               sqlStmt.execute();
               results = sqlStmt.getResultSet();
            
                // An existing account changes the mode from fresh install to upgrade (4).
                // Everything below may then lower it back to 0.
                if (results.next())
                {
                    /* 
                     * Workflow Account exists, this constitutes an 
                     * upgrade or non embedded install
                     */
                   insMode = 4;
                   printMsg(wfStrList.getString("msg_toupgrade"));
                }
                else
                {
                   printMsg("");                
                   printMsg(wfStrList.getString("msg_wfacttest") + wfStrList.getString("msg_compok"));
                }

            // cleanup 
            results.close();
            sqlStmt.close();

            printMsg("");
            }  // end if addlang                           

            if (insMode == 4)
            {
                printMsg(wfStrList.getString("msg_testacct") + " " +
                         wfStrList.getString("msg_wf"));
                /*
                 * First, Check the version of the existing Workflow schema
                 */
                showJDBCConError = false;
                // Error display is turned off only for this first Workflow-account login.
                createWFConnection(wfAcct, wfPwdReal, m_jdbcStr, jdbcconnnode, m_charSet);
                showJDBCConError = true;
                printMsg(wfStrList.getString("msg_wf") + wfStrList.getString("msg_connok"));
             
                printMsg("");

                printMsg(wfStrList.getString("msg_chkver"));
                wfSqlStmt = mWFConnection.prepareStatement(wfVersionSQL);
            
                if (wfSqlStmt == null)
                {
                    errFound = true;
                    exitMsg(wfStrList.getString("err_invalidsqlcon"));
                    disconnectAndExit(1);
                }
           
                wfSqlStmt.execute();
                wfResults = wfSqlStmt.getResultSet();
                
                while ((wfResults != null) && (wfResults.next()))
                {
                    wfVersion = wfResults.getString("text");
                    if (wfVersion != null)
                    {
                        wfVersion = wfVersion.trim();
                    }
                }
               
                // An upgrade is allowed when there is no WF_VERSION row, or when its text contains
                // "2.6". Any other version ends the install.
                if ((wfVersion == null || wfVersion.indexOf("2.6") != -1))
                {
                    if (wfVersion != null)
                        printMsg(wfStrList.getString("msg_wfvchk")  + "[" + wfVersion + "]");                                                                                 
                    printMsg("");
                }
                else
                {
                    errFound = true;
                    wfResults.close();
                    wfSqlStmt.close();
                    exitMsg(wfStrList.getString("err_badupgrade"));
                    disconnectAndExit(1);
                }

                // A missing version row, or version 2.6.4.0.0, is treated as a fresh install (mode
                // 0) in the existing account. Older 2.6 versions keep mode 4 and take the upgrade
                // scripts.
                if (wfVersion == null || wfVersion.indexOf("2.6.4.0.0") != -1)
                    insMode = 0;
            
                printMsg(wfStrList.getString("msg_wfininstall"));

                wfResults.close();
                wfSqlStmt.close();
            
                printMsg(wfStrList.getString("msg_wfachk"));
                printMsg("");
          
                // Check for LDAP Integration Profiles for Directory Services
                String verchk[] = new String[1];
                // The result of this script run decides ldapPrfExist, so LDAP integration can be
                // turned on by existing profiles even when no LDAP arguments were given.
                verchk[0] = sqlplus + wfAcct + "/" + wfPasswd + AtSqlDir + "wfldapchk.sql";
                if (executeProcess(process, verchk, true))
                    ldapPrfExist = true;
                else
                    ldapPrfExist = false;
            } 

            /*
             *  Is LDAP Integration to Occur 
             *
             */                  

            if (ldapPrfExist || ldap_set)
                ldap_run = true;
            else
                ldap_run = false;
   
            if (dbgMode)
               System.out.println("WorkflowCA: is LDAP Enabled " + ldap_run );

            // Add-language requires the schema to already be at 2.6.4.0.0, including the case
            // where wfVersion is null.
            if (insMode == 3) /* Add Language Add patch */
            {
                printMsg(wfStrList.getString("msg_testacct") + " " +
                         wfStrList.getString("msg_wf"));
          
                createWFConnection(wfAcct, wfPwdReal, m_jdbcStr, jdbcconnnode, m_charSet);
                printMsg(wfStrList.getString("msg_wf") + wfStrList.getString("msg_connok"));
             
                printMsg("");

                printMsg(wfStrList.getString("msg_chkver"));
                wfSqlStmt = mWFConnection.prepareStatement(wfVersionSQL);
            
                if (wfSqlStmt == null)
                {
                    errFound = true;
                    exitMsg(wfStrList.getString("err_invalidsqlcon"));
                    disconnectAndExit(1);
                }
           
                wfSqlStmt.execute();
                wfResults = wfSqlStmt.getResultSet();
                
                // If an add-language run reaches this point with no version row, the check below
                // stops it with err_addlangoldver.
                while (wfResults.next())
                {
                    wfVersion = wfResults.getString("text");
                    if (wfVersion != null)
                    {
                        wfVersion = wfVersion.trim();
                    }
                }
               
                if (wfVersion != null && wfVersion.indexOf("2.6.4.0.0") != -1)
                {
                    printMsg(wfStrList.getString("msg_wfvchk")  + "[" + wfVersion + "]");                                                                                                             printMsg("");
                }
                else
                {
                    errFound = true;
                    wfResults.close();
                    wfSqlStmt.close();
                    exitMsg(wfStrList.getString("err_addlangoldver"));
                    disconnectAndExit(1);
                }

                wfResults.close();
                wfSqlStmt.close();

                printMsg(wfStrList.getString("msg_wfachk"));
                printMsg("");
            } 
            else if (insMode == -1)
            {
                /* 
                 * Report the bad installation mode and exit.
                 */
                errFound = true;
                exitMsg(wfStrList.getString("err_badinstopt"));
                disconnectAndExit(1);
            }
     
            // This message is reached only if no step above called disconnectAndExit.
            printMsg(wfStrList.getString("msg_alltestok"));
        }
        catch (Exception e)
        {
            errFound = true;
            printStackTrace(e);
            exitMsg( e.toString() + " (" + insMode + ")");
            disconnectAndExit( 1);
        }
     
        // Check to see supported Databases
        if (dbVersion == null)
        {
            errFound = true;
            exitMsg(wfStrList.getString("err_invalidDBVer") + "-" + dbVersion + "-");
            disconnectAndExit(1);
        }
        else
            printMsg(wfStrList.getString("msg_dbver") + dbVersion);

        // Oracle8 databases set the flag and then exit with status 1, so only 9i, 10g and later
        // continue. A banner that contains "Oracle" and "10g" marks 10g. Every other banner is
        // handled as 9i or later.
        if (dbVersion.startsWith("Oracle8"))    // Oracle 8.x
        {
            isOracle8 = true;
            disconnectAndExit(1);
        }
        else if(dbVersion.startsWith("Oracle") && (dbVersion.indexOf("10g") != -1))  // Oracle 10g
        {
            isOracle10 = true;
        }
        else  // >= Oracle9i
        {
            isOracle8 = false;
            isOracle10 = false;

        }

        if (dbgMode)
            printMsg("isOracle8 [" + isOracle8 + "] isOracle10 [" + isOracle10 + "]");

        // The command-line welcome thread runs run() on a fresh instance. That instance shares all
        // the static state but has its own instance fields.
        if (welcome.equalsIgnoreCase("true") && !dialogUp)  // not necessary for GUI
        {
            new Thread(new WorkflowCA()).start();
        }

        printMsg("");


        if (insMode == 3)
        {
            printMsg(wfStrList.getString("msg_startaddlang"));
        }
        else 
        {
            printMsg(wfStrList.getString("msg_startinst"));  // All other versions
        }

        printMsg("");

        if (!noLog)
        {
            printMsg(wfStrList.getString("msg_forstat") + logFilename);
            printMsg("");
        }
          
        int brmivalue = 0; 

        int counter = 0;
       
        // Sleep for sometime to make sure the frame has time to appear
        try
        {
            // The two-second pause lets the frame or welcome thread appear before the long script
            // runs begin.
            Thread.sleep(2000);
        }
        catch (Exception e)
        {
            errFound = true;
            printStackTrace(e);
            exitMsg(wfStrList.getString("err_sleep") + " - " + e.toString());
            disconnectAndExit(1);
        }
   
       String crtques[];

       // Init
       resfileArr = new String[1];

       // One processor is reused for the whole run. Its connection is switched between SYS and
       // Workflow as each phase needs it.
       mSQLProc = new SQLProcessor(dbgMode);

       if (insMode == 0 || insMode == 4)
       {
           try
           {
               // grantPrivilege runs through the SYS connection. The queue script runs under the
               // Workflow account. After that the processor is pointed back at mWFConnection.
               // Errors here are only printed, and the install continues.
               mSQLProc.setConnection(mSYSConnection);
               grantPrivilege(chTablespace);
               crtques = new String[1];
               crtques[0] = sqlplus + wfAcctPwd + 
                   AtSqlDir + "wfquet10i.sql " + wfAcct + " " + wfPasswd + " " + wfAcct;
               updErrFound(executeProcess(process,crtques,false));

               mSQLProc.setConnection(mWFConnection);
           }
           catch (Exception e)
           {
               printMsg (e.toString());
               printStackTrace(e);
           }
       } 

    
      // Modes 0 and 4 build or upgrade the schema. Mode 3 skips to the language list in the else
      // branch.
      if (insMode == 0 || insMode == 4)
       {
           /* Load the Core Schema */
           if (insMode == 0)
           {
               /* Call the SQL files,  to create the Workflow Schema */
               String laymodel[] = new String[31];

               // A fresh install runs the 31 scripts in array order, in one executeProcess call.
               // Tables, types and queues come before engine, event, service and index scripts,
               // and foreign keys are dropped with wffkd.sql before wffkc.sql recreates them.
               // Because each script relies on the objects made before it, entries must not be
               // reordered.
               laymodel[0] = sqlplus + wfAcctPwd + AtSqlDir + "wfcorec.sql " +
                                    wfAcct + " " + wfPasswd;
               laymodel[1] = sqlplus + wfAcctPwd + AtSqlDir + "wfdirc.sql " +
                                    wfAcct + " " + wfPasswd;
               laymodel[2] = sqlplus + wfAcctPwd + AtSqlDir + "wftype2s.sql" ;
               laymodel[3] = sqlplus + wfAcctPwd + AtSqlDir + "wftypeb.sql";
               laymodel[4] = sqlplus + wfAcctPwd + AtSqlDir + "wfntfc.sql " +
                                    wfAcct + " " + wfPasswd;
               laymodel[5] = sqlplus + wfAcctPwd + AtSqlDir + "wfquegnt10i.sql PUBLIC"  ;
               laymodel[6] = sqlplus + wfAcctPwd + AtSqlDir + "wfquec2.sql " +
                                    wfAcct + " " + wfAcct + " " + wfPasswd;
               // The six wfevquc2.sql calls take the same script with a queue name and three
               // trailing numbers. Only the numbers that follow each queue name differ between
               // queues.
               laymodel[7] = sqlplus + wfAcctPwd + AtSqlDir + "wfevquc2.sql " +
                                    wfAcct + " " + wfPasswd + " WF_IN " + wfAcct + " 5 0 604800";
               laymodel[8] = sqlplus + wfAcctPwd + AtSqlDir + "wfevquc2.sql " +
                                    wfAcct + " " + wfPasswd + " WF_OUT " + wfAcct + " 5 0 604800";
               laymodel[9] = sqlplus + wfAcctPwd + AtSqlDir + "wfevquc2.sql " +
                                    wfAcct + " " + wfPasswd + " WF_ERROR " + wfAcct + " 5 3600 86400";
               laymodel[10] = sqlplus + wfAcctPwd + AtSqlDir + "wfevquc2.sql " +
                                    wfAcct + " " + wfPasswd + " WF_DEFERRED " + wfAcct + " 5 3600 86400";
               laymodel[11] = sqlplus + wfAcctPwd + AtSqlDir + "wfevquc2.sql " +
                                    wfAcct + " " + wfPasswd + " WF_REPLAY_IN " + wfAcct + " 5 0 604800";
               laymodel[12] = sqlplus + wfAcctPwd + AtSqlDir + "wfevquc2.sql " +
                                    wfAcct + " " + wfPasswd + " WF_REPLAY_OUT " + wfAcct + " 5 0 604800";
               laymodel[13] = sqlplus + wfAcctPwd + AtSqlDir + "wfengc.sql " +
                                    wfAcct + " " + wfPasswd;
               laymodel[14] = sqlplus + wfAcctPwd + AtSqlDir + "afwfdmc.sql " +
                                    wfAcct + " " + wfPasswd;
               laymodel[15] = sqlplus + wfAcctPwd + AtSqlDir + "wfeventc.sql " +
                                    wfAcct + " " + wfPasswd;
               laymodel[16] = sqlplus + wfAcctPwd + AtSqlDir + "wfentmc.sql " +
                                    wfAcct + " " + wfPasswd;
               laymodel[17] = sqlplus + wfAcctPwd + AtSqlDir + "wfjmsqc2.sql " +
                                    wfAcct + " " + wfPasswd;
               laymodel[18] = sqlplus + wfAcctPwd + AtSqlDir + "wfidxc.sql " +
                                    wfAcct + " " + wfPasswd;
               laymodel[19] = sqlplus + wfAcctPwd + AtSqlDir + "wfmqsubc.sql " +
                                    wfAcct + " " + wfPasswd;
               laymodel[20] = sqlplus + wfAcctPwd + AtSqlDir + "wffkd.sql " +
                                    wfAcct + " " + wfPasswd;
               laymodel[21] = sqlplus + wfAcctPwd + AtSqlDir + "wffkc.sql " +
                                    wfAcct + " " + wfPasswd;
               laymodel[22] = sqlplus + wfAcctPwd + AtSqlDir + "afsvcc.sql " +
                                    wfAcct + " " + wfPasswd;
               laymodel[23] = sqlplus + wfAcctPwd + AtSqlDir + "afsvcfkd.sql " +
                                    wfAcct + " " + wfPasswd;
               laymodel[24] = sqlplus + wfAcctPwd + AtSqlDir + "afsvcfkc.sql " +
                                    wfAcct + " " + wfPasswd;
               laymodel[25] = sqlplus + wfAcctPwd + AtSqlDir + "afsvcidc.sql " +
                                    wfAcct + " " + wfPasswd;
               laymodel[26] = sqlplus + wfAcctPwd + AtSqlDir + "wfmlrc.sql " +
                                    wfAcct + " " + wfPasswd;
               laymodel[27] = sqlplus + wfAcctPwd + AtSqlDir + "wfdigpol.sql" ;
               laymodel[28] = sqlplus + wfAcctPwd + AtSqlDir + "wfdigspi.sql" ;
               laymodel[29] = sqlplus + wfAcctPwd + AtSqlDir + "wfnscpol.sql" ;
               laymodel[30] = sqlplus + wfAcctPwd + AtSqlDir + "wfqidxc.sql " +
                                    wfAcct + " " + wfPasswd + " " + chTablespace;


               updErrFound(executeProcess(process,laymodel,false));
           }
           else if (insMode == 4)
           {
               /* drop wf user ecx objects */
               String dropEcx[] = new String[2];
               // Before an upgrade, the ecx objects are dropped. wfecxtd.sql takes the SYS
               // password placeholder as its first argument.
               dropEcx[0] = sqlplus + wfAcctPwd + AtSqlDir + "wfecxd.sql" ;
               dropEcx[1] = sqlplus + wfAcctPwd + 
                   AtSqlDir + "wfecxtd.sql " + sysPasswd + " " + wfAcct;

               updErrFound(executeProcess(process,dropEcx,false));
               /* Upgrade the existing schema */
               String updatemodel[] = new String[35];
               // The upgrade drops foreign keys and indexes first and recreates them near the end,
               // after wf260upg.sql has reshaped the tables. The last two entries run demo cleanup
               // scripts from wfDemDir, not from the sql directory.
               updatemodel[0] = sqlplus + wfAcctPwd + AtSqlDir + "wffkd.sql " +
                                    wfAcct + " " + wfPasswd;
              updatemodel[1] = sqlplus + wfAcctPwd + AtSqlDir + "wfidxd.sql " +
                                    wfAcct + " " + wfPasswd;
              updatemodel[2] = sqlplus + wfAcctPwd + AtSqlDir + "wfq_dl.sql " +
                                    wfAcct + " " + wfPasswd;
              updatemodel[3] = sqlplus + wfAcctPwd + AtSqlDir + "wfq_crtbl.sql " +
                                    wfAcct + " " + wfPasswd + " " + sysPasswd;
              updatemodel[4] = sqlplus + wfAcctPwd + AtSqlDir + "wfqs.pls";

              updatemodel[5] = sqlplus + wfAcctPwd + AtAdminSqlDir + "wfnldat.sql" ;
              updatemodel[6] = sqlplus + wfAcctPwd + AtSqlDir + "wfgntias.sql " +
                                    "sys " + sysPasswd + " PUBLIC" ;
              updatemodel[7] = sqlplus + wfAcctPwd + AtSqlDir + "wfquec2.sql " +
                                    wfAcct + " " + wfAcct + " " + wfPasswd;
              updatemodel[8] = sqlplus + wfAcctPwd + AtSqlDir + "wftype2s.sql" ;
              updatemodel[9] = sqlplus + wfAcctPwd + AtSqlDir + "wftypeb.sql";
              updatemodel[10] = sqlplus + wfAcctPwd + AtSqlDir + "wfevquc2.sql " +
                                    wfAcct + " " + wfPasswd + " WF_IN " + wfAcct + " 5 0 604800";
              updatemodel[11] = sqlplus + wfAcctPwd + AtSqlDir + "wfevquc2.sql " +
                                    wfAcct + " " + wfPasswd + " WF_OUT " + wfAcct + " 5 0 604800";
              updatemodel[12] = sqlplus + wfAcctPwd + AtSqlDir + "wfevquc2.sql " +
                                    wfAcct + " " + wfPasswd + " WF_ERROR " + wfAcct + " 5 3600 86400";
              updatemodel[13] = sqlplus + wfAcctPwd + AtSqlDir + "wfevquc2.sql " +
                                    wfAcct + " " + wfPasswd + " WF_DEFERRED " + wfAcct + " 5 3600 86400";
              updatemodel[14] = sqlplus + wfAcctPwd + AtSqlDir + "wfevquc2.sql " +
                                    wfAcct + " " + wfPasswd + " WF_REPLAY_IN " + wfAcct + " 5 0 604800";
              updatemodel[15] = sqlplus + wfAcctPwd + AtSqlDir + "wfevquc2.sql " +
                                    wfAcct + " " + wfPasswd + " WF_REPLAY_OUT " + wfAcct + " 5 0 604800";
              updatemodel[16] = sqlplus + wfAcctPwd + AtSqlDir + "wf260upg.sql " +
                                    wfAcct + " " + wfPasswd;
              updatemodel[17] = sqlplus + wfAcctPwd + AtSqlDir + "wfentmc.sql " +
                                    wfAcct + " " + wfPasswd;
              updatemodel[18] = sqlplus + wfAcctPwd + AtSqlDir + "wfidxc.sql " +
                                    wfAcct + " " + wfPasswd;
              updatemodel[19] = sqlplus + wfAcctPwd + AtSqlDir + "wffkc.sql " +
                                    wfAcct + " " + wfPasswd;
               updatemodel[20] = sqlplus + wfAcctPwd + AtSqlDir + "wf260sed.sql"  ;
              updatemodel[21] = sqlplus + wfAcctPwd + AtSqlDir + "wfjmsqc2.sql " +
                                    wfAcct + " " + wfPasswd;
              updatemodel[22] = sqlplus + wfAcctPwd + AtSqlDir + "wfmqsubc.sql " +
                                    wfAcct + " " + wfPasswd;
              updatemodel[23] = sqlplus + wfAcctPwd + AtSqlDir + "afsvcfkd.sql " +
                                    wfAcct + " " + wfPasswd;
              updatemodel[24] = sqlplus + wfAcctPwd + AtSqlDir + "afsvcidd.sql " +
                                    wfAcct + " " + wfPasswd;
              updatemodel[25] = sqlplus + wfAcctPwd + AtSqlDir + "afsvcc.sql " +
                                    wfAcct + " " + wfPasswd;
              updatemodel[26] = sqlplus + wfAcctPwd + AtSqlDir + "afsvcfkc.sql " +
                                    wfAcct + " " + wfPasswd;
              updatemodel[27] = sqlplus + wfAcctPwd + AtSqlDir + "afsvcidc.sql " +
                                    wfAcct + " " + wfPasswd;
              updatemodel[28] = sqlplus + wfAcctPwd + AtSqlDir + "wfmlrc.sql " +
                                    wfAcct + " " + wfPasswd;
              updatemodel[29] = sqlplus + wfAcctPwd + AtSqlDir + "wfdigpol.sql" ;
              updatemodel[30] = sqlplus + wfAcctPwd + AtSqlDir + "wfdigspi.sql" ;
              updatemodel[31] = sqlplus + wfAcctPwd + AtSqlDir + "wfnscpol.sql" ;
              updatemodel[32] = sqlplus + wfAcctPwd + AtSqlDir + "wfqidxc.sql " +
                                    wfAcct + " " + wfPasswd + " " + chTablespace;
              updatemodel[33] = sqlplus + wfAcctPwd +
                                    " @" + wfDemDir + "wfsrvd.sql";
              updatemodel[34] = sqlplus + wfAcctPwd +
                                    " @" + wfDemDir + "wfalertd.sql";
              updErrFound(executeProcess(process,updatemodel,false));  
            }
 
           // We are using jdbc to do some data manipulations below:

           reuseConn = true;

           try{
              createWFConnection(wfAcct, wfPwdReal, m_jdbcStr, jdbcconnnode, m_charSet);
              mSQLProc.setConnection(mWFConnection);
           }catch (Exception e)
           {
              printStackTrace(e);
              exitMsg(e.getMessage());
              disconnectAndExit(1);
           }

           /* Create the Workflow Code PL/SQL code */
           String[] loadPkg1 = new String[32];
           int i = 0;
           loadPkg1[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfevxmls.pls";
           loadPkg1[i++] = sqlplus + wfAcctPwd + AtSqlDir + "WFEVAGTS.pls";
           loadPkg1[i++] = sqlplus + wfAcctPwd + AtSqlDir + "WFEVAGPS.pls"; 
           loadPkg1[i++] = sqlplus + wfAcctPwd + AtSqlDir + "WFEVEVTS.pls";
           loadPkg1[i++] = sqlplus + wfAcctPwd + AtSqlDir + "WFEVGRPS.pls";
           loadPkg1[i++] = sqlplus + wfAcctPwd + AtSqlDir + "WFEVSUBS.pls";
           loadPkg1[i++] = sqlplus + wfAcctPwd + AtSqlDir + "WFEVSYSS.pls";
           loadPkg1[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wferrqhs.pls"; 
           loadPkg1[i++] = sqlplus + wfAcctPwd + AtSqlDir + "WFEVENTS.pls" ; 
           /* Load the Workflow Function Spec Code */
           loadPkg1[i++] = sqlplus + wfAcctPwd + AtSqlDir + "AFWFSFNS.pls";
           loadPkg1[i++] = sqlplus + wfAcctPwd + AtSqlDir + "AFWFDMGS.pls";
           /* Installed Timezone Support */
           loadPkg1[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "AFTCPRFS.pls";
           /* Load the rest of Wf code */
           loadPkg1[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "wfacas.pls" ;
           loadPkg1[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfacts.pls";
           loadPkg1[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfcores.pls";
           loadPkg1[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfjmstxs.pls";
           loadPkg1[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "AFSVCHTS.pls";
           loadPkg1[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "AFSVCMPS.pls";
           loadPkg1[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "AFSVCMTS.pls";
           loadPkg1[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "AFSVCPTS.pls";
           loadPkg1[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "AFSVCRTS.pls";
           loadPkg1[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "AFSVCTTS.pls";
           loadPkg1[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "AFSVCVTS.pls";
           loadPkg1[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "AFNLMSGS.pls";
           loadPkg1[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "AFEXCEPS.pls";
           loadPkg1[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "AFTZONES.pls";
           loadPkg1[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "AFRFS.pls" ;
           loadPkg1[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "AFASAPIS.pls" ;
           loadPkg1[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "AFSOCTKS.pls" ;
           loadPkg1[i++] = sqlplus + wfAcctPwd + AtSqlDir + "WFGLOBLS.pls";
           loadPkg1[i++] = sqlplus + wfAcctPwd + AtSqlDir + "WFOAMUTS.pls" ;
           loadPkg1[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfwbcfgs.pls" ;
           updErrFound(executeProcess(process, loadPkg1, false));

           String[] loadPkg2 = new String[13];
           i = 0;
           loadPkg2[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wffncals.pls";
           // Two entries share this line. WFDSPVTS.pls is the third of the 13 entries in this
           // batch.
           loadPkg2[i++] = sqlplus + wfAcctPwd + AtSqlDir + "WFDSEVSS.pls";          loadPkg2[i++] = sqlplus + wfAcctPwd + AtSqlDir + "WFDSPVTS.pls";
           loadPkg2[i++] = sqlplus + wfAcctPwd + AtSqlDir + "WFCACHES.pls";
           loadPkg2[i++] = sqlplus + wfAcctPwd + AtSqlDir + "WFCPPIOS.pls";
           loadPkg2[i++] = sqlplus + wfAcctPwd + AtSqlDir + "WFHAMIGS.pls";
           loadPkg2[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfdefs.pls";
           loadPkg2[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfmtns.pls";
           loadPkg2[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfdirs.pls";
           loadPkg2[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfengs.pls";
           loadPkg2[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wffrms.pls";
           loadPkg2[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfhtms.pls";
           loadPkg2[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfinits.pls";
           updErrFound(executeProcess(process, loadPkg2, false));

           String[] loadPkg3 = new String[8];
           i = 0;
           loadPkg3[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfitas.pls";
           loadPkg3[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfitts.pls";
           loadPkg3[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfjengs.pls";
           loadPkg3[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfldrs.pls";
           loadPkg3[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wflovs.pls";
           loadPkg3[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wflucs.pls";
           loadPkg3[i++] = sqlplus + wfAcctPwd + AtSqlDir + "AFUTLOGS.pls";
           loadPkg3[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wflobs.pls";
           updErrFound(executeProcess(process, loadPkg3, false));

           String[] loadPkg4 = new String[11];
           i = 0;
           loadPkg4[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfluts.pls";
           loadPkg4[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "wfmons.pls";
           loadPkg4[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "wfmsas.pls";
           loadPkg4[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfmsgs.pls";
           loadPkg4[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfmxmls.pls";
           loadPkg4[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "AFPFPROS.pls" ;
           loadPkg4[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "AFWBCFGS.pls" ;
           loadPkg4[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "AFCPUTLS.pls" ;
           loadPkg4[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "wfntfs.pls";
           loadPkg4[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "wfmlrps.pls";
           loadPkg4[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "wfmlrs.pls" ;
           updErrFound(executeProcess(process, loadPkg4, false));

           String[] loadPkg5 = new String[9];
           i = 0;
           loadPkg5[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfprfs.pls";
           loadPkg5[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfprgs.pls";
           loadPkg5[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfques.pls";
           loadPkg5[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfress.pls";
           loadPkg5[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfrtgs.pls";
           loadPkg5[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfsecs.pls";
           loadPkg5[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfstds.pls";
           loadPkg5[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfwrks.pls";
           loadPkg5[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfmluts.pls";
           updErrFound(executeProcess(process, loadPkg5, false));

           String[] loadPkg6 = new String[17];
           i = 0;
           loadPkg6[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "wfquhnds.pls";
           loadPkg6[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "wfehtms.pls";
           loadPkg6[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "wfevsets.pls";
           loadPkg6[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "WFEVFNCS.pls";
           loadPkg6[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "WFLOGPKS.pls";
           loadPkg6[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "wfrules.pls";
           loadPkg6[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "WFEVPNGS.pls";
           loadPkg6[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "WFEVSYNS.pls";
           loadPkg6[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "wfjques.pls";
           loadPkg6[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "WFEMGRS.pls";
           loadPkg6[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "WFLDAPS.pls";
           loadPkg6[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "wfssos.pls";
           loadPkg6[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "WFLOCALS.pls";
           loadPkg6[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "WFBESCUS.pls";
           loadPkg6[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "ECXPRGS.pls";
           loadPkg6[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "ECXERRS.pls";
           loadPkg6[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "ECXENCRS.pls";

           updErrFound(executeProcess(process, loadPkg6, false));

           reuseConn = false;

           /* Put the Views in */
           String[] viewdef = new String[7];
           i = 0;
           if (ldap_run)
            viewdef[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfdircsv.sql";
           else
            viewdef[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfdirouv.sql";
           viewdef[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfcorev.sql";
           viewdef[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfengv.sql";
           viewdef[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfmonv.sql" ;
           viewdef[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfntfv.sql";
           viewdef[i++] = sqlplus + wfAcctPwd + AtSqlDir +
                                 "wfeventv.sql " + wfAcct + " " + wfPasswd;
           viewdef[i++] =sqlplus + wfAcctPwd + AtSqlDir + "afsvcv.sql" ;

           updErrFound(executeProcess(process, viewdef, false));

           /* We are using jdbc to do some data manipulations below */
           
           reuseConn = true;

           try{
              createWFConnection(wfAcct, wfPwdReal, m_jdbcStr, jdbcconnnode, m_charSet);
              mSQLProc.setConnection(mWFConnection);
           } catch (Exception e)
           {
              printStackTrace(e);
              exitMsg(e.toString());
              disconnectAndExit(1);
           }
           
           /* Configure Bodies */
           String[] loadbodies1 = new String[25];
           i = 0;
           loadbodies1[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wflobb.pls";
           loadbodies1[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfevxmlb.pls";
           loadbodies1[i++] = sqlplus + wfAcctPwd + AtSqlDir + "WFEVAGTB.pls";
           loadbodies1[i++] = sqlplus + wfAcctPwd + AtSqlDir + "WFEVAGPB.pls";
           loadbodies1[i++] = sqlplus + wfAcctPwd + AtSqlDir + "WFEVEVTB.pls";
           loadbodies1[i++] = sqlplus + wfAcctPwd + AtSqlDir + "WFEVGRPB.pls" ;
           loadbodies1[i++] = sqlplus + wfAcctPwd + AtSqlDir + "WFEVSUBB.pls";
           loadbodies1[i++] = sqlplus + wfAcctPwd + AtSqlDir + "WFEVSYSB.pls";
           loadbodies1[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wferrqhb.pls";
           loadbodies1[i++] = sqlplus + wfAcctPwd + AtSqlDir + "WFEVENTB.pls" ;
           /* Create the Workflow Function Spec Bodies */
           loadbodies1[i++] = sqlplus + wfAcctPwd + AtSqlDir + "AFWFSFNB.pls";
           loadbodies1[i++] = sqlplus + wfAcctPwd + AtSqlDir + "AFWFDMGB.pls";
           /* Installed timezone support */
           loadbodies1[i++] = sqlplus + wfAcctPwd + AtSqlDir + "AFTCPRFB.pls";
           /* Create the rest of Workflow Bodies */
           loadbodies1[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfacab.pls";
           loadbodies1[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfactb.pls";
           loadbodies1[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfcoreb.pls";
           loadbodies1[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfjmstxb.pls";
           loadbodies1[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfmlutb.pls";
           loadbodies1[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "AFTZONEB.pls";
           loadbodies1[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "AFRFB.pls";
           loadbodies1[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "AFASAPIB.pls";
           loadbodies1[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "AFSOCTKB.pls";
           loadbodies1[i++] = sqlplus + wfAcctPwd + AtSqlDir + "WFGLOBLB.pls";
           loadbodies1[i++] = sqlplus + wfAcctPwd + AtSqlDir + "WFOAMUTB.pls";
           loadbodies1[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfwbcfgb.pls";

           updErrFound(executeProcess(process, loadbodies1, false));

           String[] loadbodies2 = new String[13];
           i = 0;
           loadbodies2[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wffncalb.pls";
           loadbodies2[i++] = sqlplus + wfAcctPwd + AtSqlDir + "WFDSEVSB.pls";
           loadbodies2[i++] = sqlplus + wfAcctPwd + AtSqlDir + "WFDSPVTB.pls";
           loadbodies2[i++] = sqlplus + wfAcctPwd + AtSqlDir + "WFCACHEB.pls";
           loadbodies2[i++] = sqlplus + wfAcctPwd + AtSqlDir + "WFCPPIOB.pls";
           loadbodies2[i++] = sqlplus + wfAcctPwd + AtSqlDir + "WFHAMIGB.pls";
           loadbodies2[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfdefb.pls";
           loadbodies2[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfmtnb.pls";
           loadbodies2[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfdirb.pls";
           loadbodies2[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfengb.pls";
           loadbodies2[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wffrmb.pls";
           loadbodies2[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfhtmb.pls";
           loadbodies2[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "wfinitb.pls" ;

           updErrFound(executeProcess(process, loadbodies2, false));

           String[] loadbodies3 = new String[14];
           i = 0;
           loadbodies3[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfitab.pls";
           loadbodies3[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfittb.pls";
           loadbodies3[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfjengb.pls";
           loadbodies3[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfldrb.pls";
           loadbodies3[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wflovb.pls";
           loadbodies3[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wflucb.pls";
           loadbodies3[i++] = sqlplus +  wfAcctPwd + AtSqlDir + "AFSVCHTB.pls";
           loadbodies3[i++] = sqlplus +  wfAcctPwd + AtSqlDir + "AFSVCMPB.pls";
           loadbodies3[i++] = sqlplus +  wfAcctPwd + AtSqlDir + "AFSVCMTB.pls";
           loadbodies3[i++] = sqlplus +  wfAcctPwd + AtSqlDir + "AFSVCPTB.pls";
           loadbodies3[i++] = sqlplus +  wfAcctPwd + AtSqlDir + "AFSVCRTB.pls";
           loadbodies3[i++] = sqlplus +  wfAcctPwd + AtSqlDir + "AFSVCTTB.pls";
           loadbodies3[i++] = sqlplus +  wfAcctPwd + AtSqlDir + "AFSVCVTB.pls";
           loadbodies3[i++] = sqlplus +  wfAcctPwd + AtSqlDir + "WFBESCUB.pls";
           updErrFound(executeProcess(process, loadbodies3, false));

           String[] loadbodies4 = new String[13];
           i = 0;
           loadbodies4[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wflutb.pls";
           loadbodies4[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfmonb.pls";
           loadbodies4[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "wfmsab.pls";
           loadbodies4[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfmsgb.pls";
           loadbodies4[i++] = sqlplus + wfAcctPwd + AtSqlDir + "AFPFPROB.pls";
           loadbodies4[i++] = sqlplus + wfAcctPwd + AtSqlDir + "AFWBCFGB.pls";
           loadbodies4[i++] = sqlplus + wfAcctPwd + AtSqlDir + "AFCPUTLB.pls";
           loadbodies4[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfntfb.pls";
           loadbodies4[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "wfmlrpb.pls";
           loadbodies4[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "wfmlrb.pls";
           loadbodies4[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "ECXPRGB.pls" ;
           loadbodies4[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "ECXERRB.pls" ;
           // This one entry has a .plb extension, unlike the .pls files around it.
           loadbodies4[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "ECXENCRB.plb" ;

           updErrFound(executeProcess(process, loadbodies4, false));

           String[] loadbodies5 = new String[8];
           i = 0;
           loadbodies5[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfmxmlb.pls";
           loadbodies5[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfprfb.pls";
           loadbodies5[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfprgb.pls";
           loadbodies5[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfqueb.pls";
           loadbodies5[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfresb.pls";
           loadbodies5[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfrtgb.pls";
           loadbodies5[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfstdb.pls";
           loadbodies5[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wfwrkb.pls";

           // reuseConn is reset before this batch runs, unlike the earlier body batches.
           reuseConn = false;
           updErrFound(executeProcess(process, loadbodies5, false));

           String[] loadbodies5a = new String[1];

           if (insMode == 4)
           {
              // Upgrade-only step. The trailing number is passed to wfq_up.sql as its third
              // argument.
              String[] loadTablespace = new String[1];
              loadTablespace[0] = sqlplus + wfAcctPwd + 
                 AtSqlDir +  "wfq_up.sql " + wfAcct + " " + wfPasswd + " 5000";

              updErrFound(executeProcess(process, loadTablespace, false));
           }

           // When LDAP is on, the profile script runs only if LDAP values were supplied this run
           // (ldap_set). The LDAP security body wfsecssb.pls always loads in this case. Without
           // LDAP, the plain body wfsecwsb.pls loads instead. Host, port and base DNs have spaces
           // stripped before they are quoted into the arguments.
           if (ldap_run)
           {
              /* Create the Ldap Profile */
              if (pldapopwd.equals(""))
                  pldapopwd = "NULL";

              if (ldap_set == true)
              {
                 loadbodies5a[0] = sqlplus + wfAcctPwd + AtSqlDir + "wfldpprf.sql " +
                                         "'" + pldaphost.replaceAll(" ", "") + "'" + " " + 
                                         "'" + pldapport.replaceAll(" ", "") + "'" + " " +
                                         "'" + pldapuser + "'" + " " + 
                                         "'" + ldapDmyPwd + "'" + " " + 
                                         "'" + pldaplogbase.replaceAll(" ", "") + "'" + " " + 
                                         "'" + pldapuserbase.replaceAll(" ", "") + "'";


                 updErrFound(executeProcess(process, loadbodies5a, false));
              }
               /* Create the Ldap Package */

              loadbodies5a[0] = sqlplus + wfAcctPwd + AtSqlDir + "wfsecssb.pls";

              updErrFound(executeProcess(process, loadbodies5a, false));
           }
           else
           {
              loadbodies5a[0] = sqlplus + wfAcctPwd + AtSqlDir + "wfsecwsb.pls";
              updErrFound(executeProcess(process, loadbodies5a, false));

           }

           String[] loadbodies12 = new String[1];

           if (ldap_run)
          {
             loadbodies12[0] = sqlplus + wfAcctPwd + AtSqlDir + "WFLDAPB.pls";
                  updErrFound(executeProcess(process, loadbodies12, false));
          }
           else
          {
              // Without LDAP, the demo user schema is created through a SYS /nolog session, with
              // the default and temporary tablespaces as arguments.
              loadbodies12[0] = sqlplus + "SYS/ /nolog @" + wfDemDir + "wfdemou9.sql " + wfAcct + " " + sysPasswd + " " + chTablespace + " " + tempTablespace;

              updErrFound(executeProcess(process, loadbodies12, false));

          }

          reuseConn = true;

          try{
              createWFConnection(wfAcct, wfPwdReal, m_jdbcStr, jdbcconnnode, m_charSet);
              mSQLProc.setConnection(mWFConnection);
           } catch (Exception e)
           {
              printStackTrace(e);
              exitMsg(e.toString());
              disconnectAndExit(1);
           }

          String[] loadbodies6 = new String[11];
          i = 0;
          loadbodies6[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "wfquhndb.pls";
          loadbodies6[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "wfehtmb.pls" ;
          loadbodies6[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "wfevsetb.pls" ;
          loadbodies6[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "WFEVFNCB.pls" ;
          loadbodies6[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "WFLOGPKB.pls" ;
          loadbodies6[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "wfruleb.pls" ;
          loadbodies6[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "WFEVPNGB.pls" ;
          loadbodies6[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "WFEVSYNB.pls" ;
          loadbodies6[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "wfjqueb.pls" ;
          loadbodies6[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "WFEMGRB.pls" ;
          loadbodies6[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "wfssob.pls" ;

          updErrFound(executeProcess(process, loadbodies6, false));

          reuseConn = false;

           /* Seed the Data */
           String [] loadseed1 = new String[5];
           i = 0;
           loadseed1[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "afdmsed.sql";
           loadseed1[i++] =  sqlplus +  wfAcctPwd + AtAdminSqlDir + "wfnldat.sql";
           loadseed1[i++] =  sqlplus +  wfAcctPwd + AtAdminSqlDir +
                                  "wfnlena.sql " +  "US Y";
           loadseed1[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "afsvcdat.sql";
           loadseed1[i++] =  sqlplus +  wfAcctPwd + AtSqlDir + "wfsvcdat.sql";

           updErrFound(executeProcess(process, loadseed1, false));

           String [] loadseed2 = null;
           // Upgrades run wf260dat.sql before the shared seed scripts. A fresh install instead
           // loads wfcfg.msg into the US resources through JDBC. A missing wfcfg.msg only flags an
           // error. Any load exception ends the run.
           if (insMode == 4)
           {
               loadseed2 = new String[5];
               loadseed2[0] =  sqlplus +  wfAcctPwd + AtSqlDir +
                                 "wf260dat.sql " + wfAcct + " " + wfPasswd + " " + wfAcct + " " + wfPasswd;
               loadseed2[1] =  sqlplus +  wfAcctPwd + AtSqlDir +
                                 "wfsedupg.sql " + wfAcct + " " + wfPasswd + " STANDALONE";
               loadseed2[2] =  sqlplus +  wfAcctPwd + AtSqlDir +
                                 "wfmlrqi.sql " + wfAcct + " " + wfPasswd;
               loadseed2[3] =  sqlplus +  wfAcctPwd + AtSqlDir + "wfmlrreq.sql";
               loadseed2[4] =  sqlplus +  wfAcctPwd + AtSqlDir
                                    + "wfsed.sql";
           }
           else 
           {
             vMsgList.clear();
             if ( fileNotExist(wfDir + fileSep + "res" + fileSep + "wfcfg.msg")) {
                updErrFound( true );
             } else {
                vMsgList.add( wfDir + fileSep + "res" + fileSep + "wfcfg.msg");
                try {
                   createWFConnection(wfAcct, wfPwdReal, m_jdbcStr, jdbcconnnode, m_charSet);

        
                   mWFResGen = new WFResGen();
                   mWFResGen.setLog( logFile);
                   mWFResGen.setDebugMode( dbgMode);
                    mWFResGen.loadResourceToDb( mWFConnection, "US", vMsgList);
                } catch ( WorkflowException wfExc) {
                   updErrFound( true);
                   printStackTrace( wfExc);
                   exitMsg( wfStrList.getString("err_UpdFile") + "wfcfg.msg");
                   disconnectAndExit(1);

                } catch ( Exception e) {
                   updErrFound( true);                
                   printStackTrace( e);
                   exitMsg( e.toString());
                   disconnectAndExit(1);

               }
            }

               // This block sits at the else level after the wfcfg.msg handling, so it runs for
               // every fresh install.
               loadseed2 = new String[4];
               loadseed2[0] = sqlplus + wfAcctPwd + AtSqlDir + "wfsedupg.sql " +
                                    wfAcct + " " + wfPasswd + " STANDALONE";
               loadseed2[1] = sqlplus + wfAcctPwd + AtSqlDir + "wfmlrqi.sql " +
                                    wfAcct + " " + wfPasswd;
               loadseed2[2] = sqlplus + wfAcctPwd + AtSqlDir + "wfmlrreq.sql";
               loadseed2[3] = sqlplus + wfAcctPwd + AtSqlDir + "wfsed.sql";
           }

           updErrFound( executeProcess(process, loadseed2, false) );

           /* Here we need to hard code the language since we do not have a lang arg */
           resfileArr[0] = "US";

         /* Set the mail server environment */
           if ( (!pmailserver.equals("")) && (!pmailuser.equals("")) && (!pmailhtml.equals("")) &&
              (!pmailhost.equals(""))   && (!pmailreply.equals("")) && (!iMAPDiscardFolder.equals("")) &&
            (!iMAPProcessFolder.equals(""))  )
           {
                if ((iMAPTextPass != null) && (!iMAPTextPass.equals("")) )
                {
                    String loadseedmlr[];
                    loadseedmlr = new String[1];
                    loadseedmlr[0] = sqlplus + wfAcctPwd +
                             AtSqlDir + "wfmlrcfg.sql " + pmailserver + " "  + pmailuser + " " +
                             pmailhtml + " " + pmailhost + " " + pmailreply + " " +
                             mailerDmyPwd + " " + iMAPProcessFolder + " " +
                             iMAPDiscardFolder;

                    updErrFound(executeProcess(process, loadseedmlr, false));
                }
           }
           else
           {
               printMsg(wfStrList.getString("msg_mlrvalsnotpassed"));
           }
       }
       else if (insMode == 3)
       {
           /* Languages to add */
           resfileArr = new String[nlsOpt.length];
           // nlsOpt entries must not be null. Each entry is upper-cased and trimmed to match the
           // directory names under res.
           for (int i = 0; i < nlsOpt.length; i++)
           {
               resfileArr[i] = nlsOpt[i].toUpperCase().trim();
               if (dbgMode) printMsg("resfiles: " + resfileArr[i]);
           }
       }

       int ridx = 0;

       // noResDirs counts the languages that have a resource directory.
       int noResDirs = 0;
       for (int i = 0; i < resfileArr.length; i++)
       {
           File resFl = new File(resDir + resfileArr[i]);
           if (resFl.isDirectory())
           {
              noResDirs++;
           }
       }

       /* Enable each installed language */
       String [] resArray1 = new String[1];
       String [] adddata = new String[1];
       // A language is enabled only when its directory holds wftkn.msg. Otherwise the error
       // message is printed, and errFound is not set.
       for (int i = 0; i < resfileArr.length; i++)
       {
           File resFl = new File(resDir + resfileArr[i]);
           if (resFl.isDirectory())
           {
               if ( fileNotExist(resDir + resfileArr[i] + fileSep + "wftkn.msg"))
               {
                  printMsg(wfStrList.getString("err_badlangmode"));
               }
               else
               {
                   resArray1[0] = sqlplus + wfAcctPwd + AtAdminSqlDir +
                                    "wfnlena.sql  " + resfileArr[i] + " Y";
                   updErrFound(executeProcess(process,resArray1,false));
               }
           }
      }

      /* This need only to be executed once for whatever number of languages added. */
      adddata[0] = sqlplus + wfAcctPwd + AtAdminSqlDir + "WFNLADD.sql";
      updErrFound(executeProcess(process,adddata,false));

      String [] wkDeMod1 = new String[1];
      if (insMode == 0 || insMode == 4)
      {
        /*  Create the roles */
        String [] sctrol = new String[1];
        // Roles and demo objects are created only for install and upgrade. wfctrole.sql runs
        // through a SYS /nolog session.
        sctrol[0] = sqlplus + "SYS/ /nolog " + AtSqlDir + "wfctrole.sql " + wfAcct;
        updErrFound(executeProcess(process,sctrol,false));

        /* Demo schema objects */
        String [] wkDeMod;
        wkDeMod = new String[7];
        wfDemDir = wfDir + fileSep + "demo" + fileSep;

        wkDeMod[0] = sqlplus + wfAcctPwd + " @" + wfDemDir + "wfdemoc.sql" ;

        wkDeMod[1] = sqlplus + wfAcctPwd + " @" + wfDemDir + "wfdemos.sql" ;

        wkDeMod[2] = sqlplus + wfAcctPwd + " @" + wfDemDir + "wfdemob.sql" ;

        wkDeMod[3] = sqlplus + wfAcctPwd + " @" + wfDemDir + "wfevdemc.sql" ;

        wkDeMod[4] = sqlplus + wfAcctPwd + " @" + wfDemDir + "wfevdems.sql" ;

        wkDeMod[5] = sqlplus + wfAcctPwd + " @" + wfDemDir + "wfevdemb.sql" ;

        wkDeMod[6] = sqlplus + wfAcctPwd + " @" + wfDemDir + "wfuignt.sql " + wfAcct ;

        updErrFound(executeProcess(process,wkDeMod,false));

      }

      // This runs in every mode, including add-language, whenever LDAP is on.
      if ( ldap_run )
      {
        /* Since ldap we need to load user data */
        wkDeMod1 = new String[1];
        wkDeMod1[0] = sqlplus + wfAcctPwd + " @" + wfDemDir + "wfdemous.sql " + wfAcct;

        updErrFound(executeProcess(process,wkDeMod1,false));

      }

      mWFTLoad = new WFTLoad();
      mWFTLoad.setLog(logFile);
      mWFTLoad.setDebugMode(dbgMode);       

      // The resource loader is created only if the fresh-install branch did not already make one.
      if (mWFResGen == null) {
         mWFResGen = new WFResGen();
         mWFResGen.setLog( logFile);
         mWFResGen.setDebugMode( dbgMode);
      }


      String [] arrSQLFiles = new String[1];

      // For each language directory, NLS_LANG is switched to that language while its messages and
      // .wft files load, and restored afterwards. Missing .msg files only set errFound and are
      // left out of the list. A failed resource load or .wft upload exits at once, which leaves
      // sNLS_LANG changed.
      for (int i = 0; i < resfileArr.length; i++)
      {
           File resFl = new File (resDir + resfileArr[i]);
           if (resFl.isDirectory())
           {
               tmpenv = sNLS_LANG;
               sNLS_LANG = setNLS(resfileArr[i]);
               printMsg(wfStrList.getString("msg_setenv4") + sNLS_LANG);
               vMsgList.clear();
               // Load the Token Messages
               if ( fileNotExist( resDir + "wfver.msg")) {
                   updErrFound( true);
               } else {
                   vMsgList.add( resDir + "wfver.msg");
               }
               if ( fileNotExist( resDir + "wfsvc.msg")) {
                   updErrFound( true);
               } else {
                   vMsgList.add( resDir + "wfsvc.msg");
               }
               if ( fileNotExist( resDir + resfileArr[i] + fileSep + "wftkn.msg")) {
                   updErrFound( true);
               } else {
                   vMsgList.add( resDir + resfileArr[i] + fileSep + "wftkn.msg");
               }

               if ( fileNotExist( resDir + resfileArr[i] + fileSep + "wfcore.msg")) {
                   updErrFound( true);
               } else {
                   vMsgList.add( resDir + resfileArr[i] + fileSep + "wfcore.msg");
               }
              if ( fileNotExist( resDir + resfileArr[i] + fileSep + "wfmail.msg")) {
                  updErrFound( true);
              } else {
                  vMsgList.add( resDir + resfileArr[i] + fileSep + "wfmail.msg");
              }

              if ( fileNotExist( resDir + resfileArr[i] +fileSep + "wfsql.msg")) {
                updErrFound( true);
              } else {
                vMsgList.add( resDir + resfileArr[i] + fileSep + "wfsql.msg");
              }
              if ( fileNotExist( resDir + resfileArr[i] + fileSep + "wfldr.msg")) {
                  updErrFound( true);
              } else {
                  vMsgList.add( resDir + resfileArr[i] + fileSep + "wfldr.msg");
              }

              if ( fileNotExist( resDir + resfileArr[i] + fileSep + "wfjava.msg")) {
                updErrFound( true);
              } else {
                vMsgList.add( resDir + resfileArr[i] + fileSep + "wfjava.msg");
              }
              if ( fileNotExist( resDir + resfileArr[i] + fileSep + "wfsvcmsg.msg")) {
                  updErrFound( true);
              } else {
                  vMsgList.add( resDir + resfileArr[i] + fileSep + "wfsvcmsg.msg");
              }
              if ( fileNotExist( resDir + resfileArr[i] + fileSep + "wfsvcprm.msg")) {
                  updErrFound( true);
              } else {
                  vMsgList.add( resDir + resfileArr[i] + fileSep + "wfsvcprm.msg");
              }

             try {
                 // A new Workflow connection is opened for each language before loading.
                 createWFConnection(wfAcct, wfPwdReal, m_jdbcStr, jdbcconnnode, m_charSet);

                 mWFResGen.loadResourceToDb( mWFConnection, resfileArr[i], vMsgList);
             } catch ( WorkflowException wfExc) {
                updErrFound( true);
                printStackTrace( wfExc);
                exitMsg("WFResGen: " + wfStrList.getString("err_UpdFile"));
                disconnectAndExit(1);

            } catch ( Exception e) {
                printStackTrace( e);
                errFound = true;
            exitMsg(wfStrList.getString("err_UpdFile"));
            disconnectAndExit(1);
            }

            resFileDir = resDir + resfileArr[i] + fileSep;

         // uploadWFTFile returns true on failure, so a true result ends the install. The six files
         // are uploaded in a fixed order for each language.
         if (uploadWFTFile(resFileDir + "wfstd.wft")) {
             updErrFound(true);

             exitMsg("WFTLoad Exception: " + wfStrList.getString("err_UpdFile") + " " + resFileDir + "wfstd.wft");
             disconnectAndExit(1);
         }

         if (uploadWFTFile(resFileDir + "wferror.wft")) {
             updErrFound(true);

             exitMsg(wfStrList.getString("err_UpdFile") + " " + resFileDir + "wferror.wft");
             disconnectAndExit(1);
         }

         if (uploadWFTFile(resFileDir + "wfmail.wft")) {
             updErrFound(true);

             exitMsg(wfStrList.getString("err_UpdFile") + " " + resFileDir + "wfmail.wft");
             disconnectAndExit(1);
         }

         if (uploadWFTFile(resFileDir + "wfping.wft")) {
             updErrFound(true);

             exitMsg(wfStrList.getString("err_UpdFile") + " " + resFileDir + "wfping.wft");
             disconnectAndExit(1);
         }

         if (uploadWFTFile(resFileDir + "wfsndprt.wft")) {
             updErrFound(true);

             exitMsg(wfStrList.getString("err_UpdFile") + " " + resFileDir + "wfsndprt.wft");
             disconnectAndExit(1);
         }

         if (uploadWFTFile(resFileDir + "wfcs.wft")) {
             updErrFound(true);

             exitMsg(wfStrList.getString("err_UpdFile") + " " + resFileDir + "wfcs.wft");
             disconnectAndExit(1);
         }

            /* Set the local translated strings in the database */
            arrSQLFiles[0] = sqlplus + wfAcctPwd + AtSqlDir + "wfsvcttl.sql" ;
            updErrFound(executeProcess(process,arrSQLFiles,false));

            /* Restore the previous NLS_LANG value */
            sNLS_LANG = tmpenv;
            printMsg(wfStrList.getString("msg_resetenv4") + sNLS_LANG);
         }
         else
         {
             // A language with no resource directory sets errFound, but the loop continues with
             // the next language.
             updErrFound(true); // Directory Not found Error
             printMsg(
                 wfStrList.getString("err_LangDirNotExist") +
                 "[" + resDir + resfileArr[i] + "]");
         }
     }  // End For

     /* Load the Demo Data  */
     String [] demoFiles;

     // Install and upgrade load only US demo data, after wfsysupl.sql. Add-language loads the demo
     // data for each requested language.
     if (insMode == 0 || insMode == 4)
     {
         String sysUpl[] = new String[1];
         sysUpl[0] = sqlplus + wfAcctPwd + AtSqlDir + "wfsysupl.sql " + wfAcct + " " + wfPasswd;

         updErrFound(executeProcess(process, sysUpl, false));

         demoFiles = new String[1];
         demoFiles[0] = "US";
     }
     else if (insMode == 3)
     {
       demoFiles = new String[nlsOpt.length];      
       for (int i=0; i < nlsOpt.length; i++)
       {
         demoFiles[i] = nlsOpt[i].toUpperCase().trim();
         if (dbgMode) printMsg("demoFiles[" + i + "] " + demoFiles[i]);
       }   
     }
     else
     {
       // Any other mode leaves the single entry null, so the demo directory looks for a file named
       // "null".
       demoFiles = new String[1];
     }

     for (int i = 0; i < demoFiles.length; i++)
     {
         // Demo loading follows the same NLS_LANG swap and restore pattern as the resource loop.
         // Here a missing wfdemo.msg only flags an error, while a failed .wft upload exits.
         File demoFl = new File (wfDemDir + demoFiles[i]);
         if (demoFl.isDirectory()) 
         {
             tmpenv = sNLS_LANG;
             sNLS_LANG = setNLS(demoFiles[i]);
             printMsg(wfStrList.getString("msg_setenv4") + sNLS_LANG);
             vMsgList.clear();

          /* Load the demo token Messages */       
          if (fileNotExist(wfDemDir + demoFiles[i] + fileSep + "wfdemo.msg")) {
              
              updErrFound(true);
          } else {
              vMsgList.add( wfDemDir + demoFiles[i] + fileSep + "wfdemo.msg");
            
              try {
                  createWFConnection(wfAcct, wfPwdReal, m_jdbcStr, jdbcconnnode, m_charSet);
                  mWFResGen.loadResourceToDb( mWFConnection, demoFiles[i], vMsgList);
              }  catch ( WorkflowException wfExc) {
                 updErrFound( true);
                 printStackTrace( wfExc);
                 exitMsg("WFResGen: " + wfStrList.getString("err_UpdFile"));
                 disconnectAndExit(1);

              } catch ( Exception e) {
                 printStackTrace( e);
                 errFound = true;
                 exitMsg(e.toString());
                 disconnectAndExit(1);

              }
           }

           /* The Call Below will Load the demo.wft files */
           String wfDemFileDir = wfDemDir + demoFiles[i] + fileSep;
           if (uploadWFTFile(wfDemFileDir + "wfdemo.wft")) {
             updErrFound(true);

             exitMsg(wfStrList.getString("err_UpdFile") + " " + wfDemFileDir + "wfdemo.wft");
             disconnectAndExit(1);
           }

           if (uploadWFTFile(wfDemFileDir + "wfevdeme.wft")) {
             updErrFound(true);

             exitMsg(wfStrList.getString("err_UpdFile") + " " + wfDemFileDir + "wfevdeme.wft");
             disconnectAndExit(1);
           }

            sNLS_LANG = tmpenv;
           printMsg(wfStrList.getString("msg_resetenv4") + sNLS_LANG);
         }
         else
         {
             updErrFound(true);
             printMsg(wfStrList.getString("err_LangDirNotExist") + "[" + wfDemDir + demoFiles[i] + "]");
         }
     } // For Loop End

     if (insMode == 0 || insMode == 4)
     {
     /* Set the admin role token, and the token for the Web
          Agent if there is one */
        String [] updateWfRes = new String[1];

        // The admin role token is "*" without LDAP and ORCLADMIN with LDAP.
        if (!ldap_run)
          updateWfRes[0] = sqlplus + wfAcctPwd + AtSqlDir + "wftoken.sql " + "WF_ADMIN_ROLE *";
        else
          updateWfRes[0] = sqlplus + wfAcctPwd + AtSqlDir + "wftoken.sql " + "WF_ADMIN_ROLE ORCLADMIN";

        updErrFound(executeProcess(process,updateWfRes,false));

        // The web agent token is set only when the mailer block kept pmailhtml non-empty.
        if (!"".equals(pmailhtml))
        {
            /* Web Agent Info */
            updateWfRes[0] = sqlplus + wfAcctPwd + AtSqlDir + "wftoken.sql " + "WF_WEB_AGENT " + pmailhtml;

            updErrFound(executeProcess(process,updateWfRes,false));
        }

      // Two argument arrays for WFXLoad are built in step. They differ only in the second flag, -u
      // in wfxlParam and -uf in wfxlParam1, and the -uf array is used only for the LDAP sync
      // subscriptions. With debug on, the order is DebugMode, flag, user, real password, node,
      // driver, language, file, so the file index is 7. With debug off, it is 6. Slots past the
      // file index stay null.
      int wfxlCtr = 0;
      String [] wfxlParam = new String[15];
      String [] wfxlParam1 = new String[15];
      if (dbgMode) {
         wfxlParam[wfxlCtr]   = "DebugMode";
         wfxlParam1[wfxlCtr++] = "DebugMode";
      }

     /* Lets load the Standard Activities/Timeout Notifications into the system */
      wfxlParam[wfxlCtr]   = "-u";
      wfxlParam1[wfxlCtr++] = "-uf";
      wfxlParam[wfxlCtr]   = wfAcct;
      wfxlParam1[wfxlCtr++] = wfAcct;
      wfxlParam[wfxlCtr]   = wfPwdReal;
      wfxlParam1[wfxlCtr++] = wfPwdReal;
      wfxlParam[wfxlCtr]   = jdbcconnnode;
      wfxlParam1[wfxlCtr++] = jdbcconnnode;
      wfxlParam[wfxlCtr]   = mDrvType;
      wfxlParam1[wfxlCtr++] = mDrvType;
      wfxlParam[wfxlCtr]   = "us";
       // wfxlCtr is not advanced here, so it still points at the language slot. It is advanced
       // once before the first file, and every later load overwrites that same slot.
       wfxlParam1[wfxlCtr] = "us";


      // The WFXLoad instance is not used. The loads call the static execWFXLoad.
      new WFXLoad();
      try {
         // .wfx files are read from the Oracle home under owb/wf, not from wfDir, and always from
         // the US directory.
         String wfxLoc = oraHome + fileSep + "owb" + fileSep + "wf" +
                  fileSep + "res" + fileSep + "US" + fileSep + "wfstde.wfx";
         // The file name goes after the language parameter
         wfxlCtr++;
         wfxlParam[wfxlCtr]   = wfxLoc;
         printMsg(wfStrList.getString("msg_loadwfx") + wfxLoc);

         updErrFound(WFXLoad.execWFXLoad(logFile, wfxlParam));
      } catch ( Exception e) {
             printStackTrace( e );
             errFound = true;
             exitMsg( wfStrList.getString("msg_errdone") + e.getMessage() );
             disconnectAndExit(1);

       }

      try {
         String wfxLoc = oraHome + fileSep + "owb" + fileSep + "wf" +
                  fileSep + "res" + fileSep + "US" + fileSep + "wfstda.wfx";
         wfxlParam[wfxlCtr] = wfxLoc;
         printMsg(wfStrList.getString("msg_loadwfx") + wfxLoc);
         updErrFound(WFXLoad.execWFXLoad(logFile, wfxlParam));
      } catch ( Exception e) {
            printStackTrace( e );
            errFound = true;
            exitMsg( wfStrList.getString("msg_errdone") + e.getMessage());
            disconnectAndExit(1);

      }

      try {
         String wfxLoc = oraHome + fileSep + "owb" + fileSep + "wf" +
                  fileSep + "res" + fileSep + "US" + fileSep + "wfstds.wfx";
         wfxlParam[wfxlCtr] = wfxLoc;
         printMsg(wfStrList.getString("msg_loadwfx") + wfxLoc);
         updErrFound(WFXLoad.execWFXLoad(logFile, wfxlParam));
      } catch ( Exception e) {
            printStackTrace( e );
            errFound = true;
            exitMsg( wfStrList.getString("msg_errdone") + e.getMessage());
            disconnectAndExit(1);

      }

      try {
         String wfxLoc = oraHome + fileSep + "owb" +  fileSep + "wf" +
                  fileSep + "res" + fileSep + "US" + fileSep + "wfsvce.wfx";
        wfxlParam[wfxlCtr] = wfxLoc;
        printMsg(wfStrList.getString("msg_loadwfx") + wfxLoc);
        updErrFound(WFXLoad.execWFXLoad(logFile, wfxlParam));
      } catch ( Exception e) {
          printStackTrace( e );
          errFound = true;
          exitMsg( wfStrList.getString("msg_errdone") + e.getMessage());
          disconnectAndExit(1);

      }

      try {
         String wfxLoc = oraHome + fileSep + "owb" + fileSep + "wf" +
                  fileSep + "res" + fileSep + "US" + fileSep + "wfsvcs.wfx";
         wfxlParam[wfxlCtr] = wfxLoc;
         printMsg(wfStrList.getString("msg_loadwfx") + wfxLoc);
         updErrFound(WFXLoad.execWFXLoad(logFile, wfxlParam));
      } catch ( Exception e) {
            printStackTrace( e );
            errFound = true;
            exitMsg( wfStrList.getString("msg_errdone") + e.getMessage());
            disconnectAndExit(1);

      }

      try {
         String wfxLoc = oraHome + fileSep + "owb" + fileSep + "wf" +
                  fileSep + "demo"  + fileSep + "US" + fileSep + "wfdemoe.wfx";
         wfxlParam[wfxlCtr] = wfxLoc;
         printMsg(wfStrList.getString("msg_loadwfx") + wfxLoc);
         updErrFound(WFXLoad.execWFXLoad(logFile, wfxlParam));
      } catch ( Exception e) {
        printStackTrace( e );
        errFound = true;
        exitMsg( wfStrList.getString("msg_errdone") + e.getMessage());
        disconnectAndExit(1);

      }

      try {
         String wfxLoc = oraHome + fileSep + "owb" + fileSep + "wf" +
                  fileSep + "demo"  + fileSep + "US" + fileSep + "wfdemos.wfx";
         wfxlParam[wfxlCtr] = wfxLoc;
         printMsg(wfStrList.getString("msg_loadwfx") + wfxLoc);
         updErrFound(WFXLoad.execWFXLoad(logFile, wfxlParam));
      } catch ( Exception e) {
            printStackTrace( e );
            errFound = true;
            exitMsg( wfStrList.getString("msg_errdone") + e.getMessage());
            disconnectAndExit(1);

      }


		 /* Load the synchronization events */
		 try {
			String wfxLoc = oraHome + fileSep + "owb" + fileSep + "wf" +
							 fileSep + "res" + fileSep + "US" + fileSep + "wfsynce.wfx";
			wfxlParam[wfxlCtr] = wfxLoc;
			printMsg(wfStrList.getString("msg_loadwfx") + wfxLoc);

			updErrFound(WFXLoad.execWFXLoad(logFile, wfxlParam));
		 } catch ( Exception e ) {
			printStackTrace( e );
            errFound = true;
            exitMsg( wfStrList.getString("msg_errdone") + e.getMessage());
			disconnectAndExit(1);

		 }
		 
         /* With LDAP integration the sync subscriptions are loaded too */
          if (ldap_run)
          {
             try {
                 String wfxLoc = oraHome + fileSep + "owb" + fileSep + "wf" +
                          fileSep + "res" + fileSep + "US" + fileSep + "wfsyncs.wfx";
                 // Only wfxlParam1 receives the sync-subscriptions file, so the -uf flag applies
                 // to this load alone.
                 wfxlParam1[wfxlCtr] = wfxLoc;
                 printMsg(wfStrList.getString("msg_loadwfx") + wfxLoc);

                 updErrFound(WFXLoad.execWFXLoad(logFile, wfxlParam1));
             } catch ( Exception e ) {
                 printStackTrace( e );
                 errFound = true;
                 exitMsg( wfStrList.getString("msg_errdone") + e.getMessage());
                 disconnectAndExit(1);
             }
         }

          try {
              String wfxLoc = oraHome + fileSep + "owb" + fileSep + "wf" +
                           fileSep + "res" + fileSep + "US" + fileSep + "wfhaa.wfx";
              wfxlParam[wfxlCtr] = wfxLoc;
              printMsg(wfStrList.getString("msg_loadwfx") + wfxLoc);
              updErrFound(WFXLoad.execWFXLoad(logFile, wfxlParam));
          } catch ( Exception e ) {
              printStackTrace( e );
              errFound = true;
              // This failure prints the message instead of calling exitMsg, then still exits.
              printMsg( wfStrList.getString("msg_errdone") + e.getMessage());
              disconnectAndExit(1);
          
          }

          if (insMode == 0 || insMode == 4)
          {
             String [] ctrlQue = new String[1];
             // The queue cleanup runs for install and upgrade. LDAP runs then also start the sync
             // script.
             ctrlQue[0] = sqlplus + wfAcct + "/" + wfPasswd + " @" + wfDir + fileSep + SqlDir + "wfctqcln.sql ";
             updErrFound(executeProcess(process, ctrlQue, false));
             if ( ldap_run )
             {
                 ctrlQue[0] = sqlplus + wfAcctPwd + AtSqlDir + "wfldpsyn.sql";
                 updErrFound(executeProcess(process, ctrlQue, false));
                 
             }
          } /* End of insMode 0 || insMode 4 */

          if (logFile != null)
             logFile.flush();

    } // End of insMode 0 || insMode 4


    // Always Recompile Oracle Objects and record
    // any error reported.
    String utlrpSQL[] = new String[1] ;
    // Recompilation through utlrp.sql as SYS and recompileSQLPackages runs in every mode, and any
    // failure only sets errFound.
    utlrpSQL[0] = sqlplus + " SYS/ /nolog " + " @" + oraHome + fileSep + "rdbms" + fileSep + "admin" + fileSep + "utlrp.sql";
    updErrFound(executeProcess(process,utlrpSQL,false));

    updErrFound(recompileSQLPackages());

    if ((insMode == 0) || (insMode == 4))
    {
       mWFCmp_RMI_Port = readFile("Component");
       mWFMgmt_RMI_Port = readFile("Management");

       // The host name is cut from the connect node between "HOST=" and the next ")". For example,
       // "(HOST=db1)(PORT=1521)" gives db1. A node with no HOST entry makes indexOf return -1, and
       // substring starts at index 4.
       int hostIndex = jdbcconnnode.indexOf("HOST");

       machine = jdbcconnnode.substring(hostIndex + 5, jdbcconnnode.indexOf(")", hostIndex));

       if (dbgMode)
         System.out.println ( "machine  = " + machine);

       PrintWriter pw = null;
       PrintWriter pa = null;
       File file = null;



       String[] OC4J_StartStop;

       // There are seven container commands. 0 starts the component container, 1 and 2 install the
       // WorkflowDS data source for the two apps, 3 adds the password alias pwForOwfMgr, 4 stops
       // the component container, 5 starts the management container, and 6 stops it. Commands 0,
       // 4, 5 and 6 are also written into the start and stop scripts.
       OC4J_StartStop = new String[7];
       OC4J_StartStop[0] = oraHome + fileSep +"jdk" + fileSep + "bin" + fileSep + "java -Doc4j.autoUnpackLockCount=-1 " +
                       "-Doracle.security.jazn.config=" + oraHome + fileSep + "oc4j" +
                       fileSep + "j2ee" + fileSep + "OC4J_Workflow_Component_Container" +
                       fileSep + "config" + fileSep + "jazn.xml " + "-Djava.security.properties=" +
                       oraHome + fileSep + "oc4j" + fileSep + "j2ee" + fileSep + "home" +
                       fileSep + "config" + fileSep + "jazn.security.props -jar " +
                       oraHome + fileSep + "oc4j" + fileSep + "j2ee" + fileSep + "home" +
                       fileSep + "oc4j.jar -userThreads -config " + oraHome + fileSep +
                       "oc4j" + fileSep + "j2ee" + fileSep +
                       "OC4J_Workflow_Component_Container" + fileSep + "config" +
                       fileSep + "server.xml " ;

       OC4J_StartStop[1] = oraHome + fileSep + "jdk" + fileSep + "bin" + fileSep + "java -jar "
                   + oraHome + fileSep + "oc4j" +  fileSep + "j2ee" +
                   fileSep + "home" + fileSep + "admin.jar ormi://" + machine + ":" +
                   mWFCmp_RMI_Port + " oc4jadmin welcome -application WFALSNRSVCApp "+
                   "-installDataSource " +
                   "-url jdbc:oracle:thin:@" + jdbcconnnode +
                   " -username " + wfAcct + " -password ->pwForOwfMgr " +
                   "-className com.evermind.sql.DriverManagerDataSource " +
                   "-location jdbc/WorkflowDS " +
                   "-xaLocation jdbc/xa/WorkflowDS " +
                   "-ejbLocation jdbc/WorkflowDS " +
                   "-connectionDriver oracle.jdbc.driver.OracleDriver ";

       OC4J_StartStop[2] = oraHome + fileSep + "jdk" + fileSep + "bin" + fileSep + "java -jar "
                   + oraHome + fileSep + "oc4j" +  fileSep + "j2ee" +
                   fileSep + "home" + fileSep + "admin.jar ormi://" + machine + ":" +
                   mWFCmp_RMI_Port + " oc4jadmin welcome -application WFMLRSVCApp "+
                   "-installDataSource " +
                   "-url jdbc:oracle:thin:@" + jdbcconnnode +
                   " -username " + wfAcct + " -password ->pwForOwfMgr " +
                   "-className com.evermind.sql.DriverManagerDataSource " +
                   "-location jdbc/WorkflowDS " +
                   "-xaLocation jdbc/xa/WorkflowDS " +
                   "-ejbLocation jdbc/WorkflowDS " +
                   "-connectionDriver oracle.jdbc.driver.OracleDriver ";

       OC4J_StartStop[3] = oraHome + fileSep + "jdk" + fileSep + "bin" + fileSep + "java -Djava.security.properties="+
                   oraHome + fileSep + "oc4j" + fileSep + "j2ee" + fileSep +
                   "home" + fileSep + "config" + fileSep + "jazn.security.props "+
                   "-Doracle.security.jazn.config=" + oraHome + fileSep + "oc4j" + fileSep + "j2ee" + fileSep +
                   "OC4J_Workflow_Component_Container" + fileSep + "config" + fileSep + "jazn.xml "+
                   "-jar " + oraHome + fileSep + "oc4j" +  fileSep + "j2ee" +
                   fileSep + "home" + fileSep + "jazn.jar -user oc4jadmin " +
                   "-password welcome -adduser jazn.com pwForOwfMgr " + wfPasswd;


       OC4J_StartStop[4] = oraHome + fileSep + "jdk" + fileSep + "bin" + fileSep + "java -jar "
                   + oraHome + fileSep + "oc4j" +  fileSep + "j2ee" +
                   fileSep + "home" + fileSep + "admin.jar ormi://" + machine + ":" +
                   mWFCmp_RMI_Port + " oc4jadmin welcome -shutdown " ;

       OC4J_StartStop[5] = oraHome + fileSep + "jdk" + fileSep + "bin" + fileSep + "java " +
                   " -Doracle.security.jazn.config=" + oraHome + fileSep + "oc4j" +
                   fileSep + "j2ee" + fileSep + "OC4J_Workflow_Management_Container" +
                   fileSep + "config" + fileSep + "jazn.xml " + "-Djava.security.properties=" +
                   oraHome + fileSep + "oc4j" + fileSep + "j2ee" + fileSep + "home" +
                   fileSep + "config" + fileSep + "jazn.security.props -jar " +
                   oraHome + fileSep + "oc4j" + fileSep + "j2ee" + fileSep + "home" +
                   fileSep + "oc4j.jar -config " + oraHome + fileSep +
                   "oc4j" + fileSep + "j2ee" + fileSep +
                   "OC4J_Workflow_Management_Container" + fileSep + "config" +
                   fileSep + "server.xml " ;

       OC4J_StartStop[6] = oraHome + fileSep + "jdk" + fileSep + "bin" + fileSep + "java -jar "
                   + oraHome + fileSep + "oc4j" +  fileSep + "j2ee" +
                   fileSep + "home" + fileSep + "admin.jar ormi://" + machine + ":" +
                   mWFMgmt_RMI_Port + " oc4jadmin welcome -shutdown " ;


       // On Windows, the container is started through execute and commands 1 to 4 run through
       // executeRedirection. On other platforms, the container is started as a background process
       // and the admin commands run through executeProcess. In both branches, an existing data
       // source is updated rather than installed again.
       if ( osName.startsWith("Win") )
       {
       /* Deploy the Application */

          printMsg(wfStrList.getString("msg_DeployWFApp") + osName);
          updErrFound(execute(process, OC4J_StartStop[0], true));
          
          printMsg(wfStrList.getString("msg_WFComp") + OC4J_StartStop[0]);
          if (dataSourceExist(process, "WFALSNRSVCApp", "jdbc/WorkflowDS" ))
          {
             updateDataSource(process, "WFALSNRSVCApp");
          }
          else
          {
             updErrFound(executeRedirection(process, OC4J_StartStop[1], false));  
             printMsg(wfStrList.getString("msg_DataSourceWFALS") + OC4J_StartStop[1]);
          }

          if (dataSourceExist(process, "WFMLRSVCApp", "jdbc/WorkflowDS" ))
          {
             updateDataSource(process, "WFMLRSVCApp");
          }
          else
          {
             updErrFound(executeRedirection(process, OC4J_StartStop[2], false));  
             printMsg(wfStrList.getString("msg_DataSourceWFMLR") + OC4J_StartStop[2]);
          }

          updErrFound(executeRedirection(process, OC4J_StartStop[3], false));  
          printMsg(wfStrList.getString("msg_ObfusPasswd") + OC4J_StartStop[3]);

          updErrFound(executeRedirection(process, OC4J_StartStop[4], false));  
          printMsg(wfStrList.getString("msg_OC4JShutDown") + OC4J_StartStop[4]);

          /* Create Start and Stop batch files for services */
          try
          {
             file = new File(oraHome + fileSep + "owb" + fileSep + "wf" +
                                 fileSep + "admin" + fileSep + "wfsvcstart.bat");
           // An existing script is renamed by its modification date before a new one is written,
           // so earlier versions are kept.
           if (file.exists())
              renameFileByLastModifyDate(file);
           pw = new PrintWriter(new BufferedWriter(new FileWriter(file)));
           pw.println(OC4J_StartStop[0]);
           pw.close();

           file = new File(oraHome + fileSep + "owb" + fileSep + "wf" +
                                 fileSep + "admin" + fileSep + "wfsvcstop.bat");
           if (file.exists())
           renameFileByLastModifyDate(file);
           pa = new PrintWriter(new BufferedWriter(new FileWriter(file)));
           pa.println(OC4J_StartStop[4]);
           pa.close();

           file = new File(oraHome + fileSep + "owb" + fileSep + "wf" +
                                 fileSep + "admin" + fileSep + "wfmgrstart.bat");
           if (file.exists())
           renameFileByLastModifyDate(file);
           pw = new PrintWriter(new BufferedWriter(new FileWriter(file)));
           pw.println(OC4J_StartStop[5]);
           pw.close();

           file = new File(oraHome + fileSep + "owb" + fileSep + "wf" +
                                 fileSep + "admin" + fileSep + "wfmgrstop.bat");
           if (file.exists())
           renameFileByLastModifyDate(file);
           pa = new PrintWriter(new BufferedWriter(new FileWriter(file)));
           pa.println(OC4J_StartStop[6]);
           pa.close();
         }
         catch (IOException io)
         {
             printMsg(wfStrList.getString("err_excptn") + io.getMessage());
             printStackTrace(io);
             // Write failures for the scripts are printed, but they set errFound to false.
             errFound = false;
         }
         finally
         {
             if (file != null)
             {
                file = null;

             }
             if (pw != null) pw.close();
             if (pa != null) pa.close();
          }
       } /* Win */
       else /* Other platforms */
       {
          String[] OC4J_Deploy2 = new String[1];
          String[] OC4J_Deploy1 = new String[1];
          /* Deploy the Application */
          printMsg(wfStrList.getString("msg_DeployWFApp") + osName);

          OC4J_Deploy1[0] = OC4J_StartStop[0];
          updErrFound(executeBgProcess(process, OC4J_Deploy1));         
          printMsg(wfStrList.getString("msg_WFComp") + OC4J_StartStop[0]);

          if (dataSourceExist(process, "WFALSNRSVCApp", "jdbc/WorkflowDS" ))
          {
             updateDataSource(process, "WFALSNRSVCApp");
          }
          else
          {
             OC4J_Deploy2[0] = OC4J_StartStop[1];
             updErrFound(executeProcess(process,OC4J_Deploy2, false));  
             printMsg(wfStrList.getString("msg_DataSourceWFALS") );
          }

          if (dataSourceExist(process, "WFMLRSVCApp", "jdbc/WorkflowDS" ))
          {
             updateDataSource(process, "WFMLRSVCApp");
          }
          else
          {
             OC4J_Deploy2[0] = OC4J_StartStop[2];
             updErrFound(executeProcess(process,OC4J_Deploy2, false));  
             printMsg(wfStrList.getString("msg_DataSourceWFMLR") );
          }

          OC4J_Deploy2[0] = OC4J_StartStop[3];
          updErrFound(executeProcess(process,OC4J_Deploy2, false));  
          printMsg(wfStrList.getString("msg_ObfusPasswd") );

          OC4J_Deploy2[0] = OC4J_StartStop[4];
          updErrFound(executeProcess(process,OC4J_Deploy2, false));  
          printMsg(wfStrList.getString("msg_OC4JShutDown") );
          
         /* Create Start and Stop Shell script for services */
       try
        {
           file = new File(oraHome + fileSep + 
                    "owb" + fileSep + "wf" + fileSep + "admin" + fileSep + "wfsvcstart.csh");
           if (file.exists())
           renameFileByLastModifyDate(file);

           pw = new PrintWriter(new BufferedWriter(new FileWriter(file)));
           // Permissions are set before anything is written. FileWriter has already created the
           // file, so chmod applies to it.
           setFilePermission(file, "chmod 755");
           pw.println(OC4J_StartStop[0]);
           pw.close();

           file = new File(oraHome + fileSep +
                    "owb" + fileSep + "wf" + fileSep + "admin" + fileSep + "wfsvcstop.csh");
          if (file.exists())
             renameFileByLastModifyDate(file);

           pa = new PrintWriter(new BufferedWriter(new FileWriter(file)));
           setFilePermission(file, "chmod 755");
           pa.println(OC4J_StartStop[4]);
           pa.close();

           file = new File(oraHome + fileSep +
                    "owb" + fileSep +"wf" + fileSep + "admin" + fileSep + "wfmgrstart.csh");
          if (file.exists())
             renameFileByLastModifyDate(file);

           pw = new PrintWriter(new BufferedWriter(new FileWriter(file)));
           setFilePermission(file, "chmod 755");
           pw.println(OC4J_StartStop[5]);
           pw.close();

           file = new File(oraHome + fileSep +
                    "owb" + fileSep + "wf" + fileSep + "admin" + fileSep + "wfmgrstop.csh");
          if (file.exists())
             renameFileByLastModifyDate(file);

           pa = new PrintWriter(new BufferedWriter(new FileWriter(file)));
           setFilePermission(file, "chmod 755");
           pa.println(OC4J_StartStop[6]);
           pa.close();

        } catch (IOException io)
        {
           printMsg(wfStrList.getString("err_excptn") + io.getMessage());
           printStackTrace(io);
           errFound = false;
        } finally
        {
           if (file != null) file = null;
           if (pw != null) pw.close();
           if (pa != null) pa.close();
        }

    }  /* else Win */

    }

    /* Report the final status and exit */
    if (errFound)
    {
        isErrMsgLogged = true;
        // Upgrades add a notice to the final message listing accounts to lock. Both outcomes set
        // isErrMsgLogged before exiting, with status 1 when errFound is set and 0 otherwise.
        if (insMode != 4)
           exitMsg(wfStrList.getString("msg_completed") +
            wfStrList.getString("msg_comperr"));
        else
        {
           exitMsg(wfStrList.getString("msg_completed") +
            wfStrList.getString("msg_comperr") + "\n" + 
               wfStrList.getString("msg_lockacct") + " SYSADMIN, WFADMIN, " +
               "BLEWIS, CDOUGLAS, KWALKER, SPIERSON");
        }

        disconnectAndExit(1);
    }
    else
    {
        isErrMsgLogged = true;
        if (insMode != 4)
           exitMsg(wfStrList.getString("msg_completed") +
            wfStrList.getString("msg_compok"));
        else
        {
           exitMsg(wfStrList.getString("msg_completed") +
            wfStrList.getString("msg_compok") + "\n" + 
              wfStrList.getString("msg_lockacct") + " SYSADMIN, WFADMIN, " +
              "BLEWIS, CDOUGLAS, KWALKER, SPIERSON");
        }

        disconnectAndExit(0);
    }

  }
}
