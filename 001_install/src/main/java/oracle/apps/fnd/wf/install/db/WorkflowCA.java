/*
 * Installs or upgrades a Workflow schema in an Oracle database, or adds languages to one. launchCA
 * gathers options and passwords from the command line or standard input, then either builds a
 * WfFrame or calls schemaCreation directly. schemaCreation checks the database over SYS and
 * workflow-account JDBC connections, then runs ordered batches of scripts through executeProcess.
 * That method sends SQLPLUS:-tagged commands to handleSQL and SQLProcessor and all other commands
 * to Runtime.exec. State lives in shared static fields: command strings carry placeholder
 * passwords, and executeProcess swaps in wfPwdReal and sysPwdReal just before each run. Failures
 * accumulate in errFound, and exitMsg plus disconnectAndExit close everything and call
 * System.exit.
 */
package oracle.apps.fnd.wf.install.db;

import java.awt.Frame;
import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.wf.WFResGen;
import oracle.apps.fnd.wf.WFTLoad;
import oracle.apps.fnd.wf.WFXLoad;
import oracle.apps.fnd.wf.common.WorkflowException;
import oracle.apps.fnd.wf.install.utils.sql.SQLProcessor;
import oracle.apps.fnd.wf.install.utils.sql.SQLProcessorException;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.jdbc.driver.OracleDriver;

/**
 * Workflow configuration assistant: reads command-line options and passwords,
 * then either creates the schema directly or opens the configuration frame.
 */
public class WorkflowCA implements Runnable
{
    /**
     * Every user-facing message is looked up in this bundle by key. The bundle is loaded when the
     * class initializes, so a missing WfStringList bundle stops the class from loading at all,
     * with a MissingResourceException.
     */
    private static ResourceBundle wfStrList = 
        ResourceBundle.getBundle( "oracle.apps.fnd.wf.install.db." + "WfStringList" );

    // RCS ID
    public static final String RCS_ID = "$Header: WorkflowCA.java 26.106 2005/06/29 04:33:16 builder noship $";

    private static final String SQL_EXTENSION     = ".sql";
    /**
     * Prefix of every JDBC URL built here. m_jdbcStr starts with this value, and
     * createJDBCConnection appends the connect descriptor, giving "jdbc:oracle:thin:@" followed by
     * "(DESCRIPTION=...)".
     */
    private static final String JDBC_THIN_DRIVER  = "jdbc:oracle:thin:@";
    
    //
    // Workflow Client/Server Version.
    public static final String WORKFLOW_VERSION   = "2.6.4.0.0";
    /**
     * schemaCreation writes the same literal straight into pmailhtml when all mailer values are
     * present but no web agent was given; it does not read this constant there.
     */
    public static final String HTML_AGENT = "http://localhost.com/pls/wf";
    static BufferedFrame  f;
    /**
     * Stays null in nolog mode or when the log cannot be opened. printMsg, printStackTrace and the
     * process runners all test it before writing, and disconnect flushes and closes it.
     */
    static PrintWriter    logFile = null;
    /**
     * -1 marks an unrecognized install type. getInstallMode sets this field, and schemaCreation
     * may later move it to SCHEMA_UPGRADE_MODE or back to SERVER_MODE after looking at the
     * database.
     */
    static int    insMode       = -1;
    /**
     * Number of one-second polls chkSQL makes before it stops a TstSQL thread that is still
     * running.
     */
    static int    timeout       =  60;
    /**
     * Runtime handed to executeProcess and used by every OC4JBGRunner thread. It is assigned in
     * schemaCreation before any script runs, so the background runners depend on that assignment.
     */
    static Runtime process;
    /**
     * disconnect destroys this process if it is still set. launchCA clears it, and the process
     * methods below declare local variables of the same name instead of writing this field.
     */
    static Process subprocess;
    /**
     * Configuration frame, non-null only on the GUI path. When it is set and dialogUp is true,
     * exitMsg shows a WfExitDialog over it instead of printing the final message.
     */
    static WfFrame cf;
    /**
     * Reader over System.in, created only when passwords come from standard input; disconnect
     * closes it.
     */
    static BufferedReader systemIn = null;

    /**
     * Connection and option values shared by every method. launchCA fills them from the command
     * line, and getVar overwrites them from the frame on GUI runs.
     */
    static String wfAcct, wfPasswd = null, sysPasswd = null,
        oraSid = null, wfDir, wfDir1, LDAP_machinename,
        LDAP_portno, LDAP_adminpwd, repcaFlag;

    /* mailerDmyPwd is a dummy password token for the mail server password;
       it is replaced with iMAPTextPass when a process is executed */
    static String pldaphost, pldapport, pldapuser, pldapopwd = null,
                  ldapDmyPwd = null, mailerDmyPwd = null, pldaplogbase, pldapuserbase;
    /**
     * conStr holds "LOCAL" on Windows and "TWO_TASK" elsewhere; in the code shown it appears only
     * in messages.
     */
    static String insType, conStr, oraHome, osPath;
    /**
     * The mail server, user, web agent, host and reply values. launchCA turns absent ones into
     * empty strings so that schemaCreation can require every one of them before configuring the
     * mailer.
     */
    static String systemRoot, pmailserver, pmailuser,  pmailhtml, pmailhost, 
         pmailreply, wintz, dbg, welcome;
    /**
     * Both values come from system properties in launchCA. Every path built in this class joins
     * its parts with fileSep.
     */
    static String osName, fileSep;
    /**
     * exitMsg compares this value with its cfgtoollogs copy target. The default text therefore
     * never matches a real path, and the log is copied whenever that directory exists.
     */
    static String logFilename = "<no log>";
    static String  logDir;
    /**
     * Raw /fileupdate value; launchCA derives fileUpdateMode from it.
     */
    static String fileUpdate;
    static String iasMachine, iasPort, iasSid;
    /**
     * The default is a one-element array holding null. The add-language check in launchCA tests
     * nlsOpt[0] for null to detect that no language list was supplied.
     */
    static String nlsOpt[] = new String[1];
    /**
     * m_charSet comes from the CHARSET system property and is replaced by UTF8 wherever it is
     * found null before connecting.
     */
    static String m_jdbcStr = JDBC_THIN_DRIVER, m_user, m_pwd = null, nlsStr, m_charSet = System.getProperty("CHARSET");
    // jdbcconnnode accepts a TNS Connect Descriptor ex:"(DESCRIPTION = (ADDRESS = (PROTOCOL = TCP)(HOST = host)(PORT = port))(CONNECT_DATA = (SERVICE_NAME = sid)))"
    // Real wfAct and System Passwords (wfPwdReal, sysPwdReal) - we send dummy values to our log file.
    // sysPwdReal is set from sysPasswd before sysPasswd is overwritten with a placeholder. JDBC
    // connections and thread work must use that field, not sysPasswd.
    static String sql, mDrvType = "thin", jdbcconnnode, tnsConnDesc, wfPwdReal, sysPwdReal,
                  mr = "n";

    /**
     * Mail password and the two IMAP folder names. The folders, together with the mail server,
     * user, host and reply address, must all be non-empty before wfmlrcfg.sql runs.
     */
    static String iMAPTextPass = null, iMAPProcessFolder,iMAPDiscardFolder;

    /**
     * Host name cut out of jdbcconnnode after the database steps. The ormi URL of every admin.jar
     * command and of the data source checks is built from it.
     */
    static String machine = "";
    
    /**
     * RMI port for the workflow component web pages.
     */
    private static String mWFCmp_RMI_Port = "";
    
    /**
     * RMI port for the workflow management beans. Filled from readFile("Management"). It is used
     * only by the management-container shutdown command.
     */
    private static String mWFMgmt_RMI_Port = "";
    
    static String PDLM = ":";    
    
    
    //
    // Flags deciding what to do
    static boolean dbgMode = false, needSystemRoot = false, dialogUp = false,
                   ldapPrfExist = false, ldap_run = false, ldap_set = false,
                   modIasFile, noLog, fileUpdateMode, ssoFlag,win64;
    /**
     * Set from /pwdinstdin. When it is true and neither password came on the command line,
     * launchCA reads key=value tokens from one line of standard input.
     */
    static boolean standardInPwd = false;
    /**
     * When true, handleSQL keeps whatever connection SQLProcessor already holds instead of
     * disconnecting and reconnecting for each script. schemaCreation turns it on around the long
     * runs of PL/SQL files.
     */
    static boolean reuseConn = false;
    /**
     * Turned off only around the upgrade probe connection, so that createJDBCConnection does not
     * print connection failures for that one attempt.
     */
    static boolean showJDBCConError = true;
    /**
     * Failure flag read by the final status report. updErrFound only ever sets it to true; a few
     * methods assign it directly.
     */
    static boolean errFound=false;
    /**
     * Set from the database banner in schemaCreation. An Oracle8 banner ends the run before any
     * script runs.
     */
    static boolean isOracle8 = false;
    static boolean isOracle10 = false;
    /**
     * When true, launchCA replaces both passwords with fixed test values on the command-line path.
     */
    private static boolean jdevTest = false;
    /**
     * Starts true and is cleared only by main, so a caller that invokes launchCA directly leaves
     * it true.
     */
    private static boolean wfcaCalledAsApi = true;
    
    
    //
    // Modes
    public static final int  SERVER_MODE          = 0;    // Default server mode
    /**
     * getInstallMode returns SERVER_MODE, ADD_LANGUAGE_MODE or -1, never SCHEMA_UPGRADE_MODE.
     */
    public static final int  ADD_LANGUAGE_MODE    = 3;    // add languages
    /**
     * Set only by schemaCreation, when the workflow account already exists in dba_users. It can
     * turn back into SERVER_MODE after the version check.
     */
    public static final int  SCHEMA_UPGRADE_MODE  = 4;    // Upgrade WF Schema
    
    
    //    ******************************************************************* 
    private static final String SQLPLUS_TAG            = "SQLPLUS:";    
    
    
    /**
     * Default tablespace name
     */
    private static final String DEFAULT_TABLESPACE = "Default";

    /**
     * Oracle Workflow component id
     */
    private static final String WF_COMPONENT_ID = "WORKFLOW";    
    
    /**
     * Oracle Workflow component name
     */
    private static final String WF_COMPONENT_NAME = "Oracle Workflow";    
        
    
    /**
     * Temp tablespace name
     */
    private static final String TEMP_TABLESPACE = "TEMP";        
    
    /**
     * Placeholder text for the workflow account password
     */
    private static final String WF_PWD = "<WFCA WF PASSWORD>";
    
    
    /**
     * Placeholder text for the SYS password
     */
    private static final String SYS_PWD = "<WFCA SYS PASSWORD>";
    
    /**
     * Placeholder text for the LDAP password
     */
    private static final String LDAP_PWD = "<LDAP PASSWORD>";        
    
    /**
     * Placeholder text for the mail password
     */
    private static final String MAIL_PWD = "<MAIL PASSWORD>";    
    
    
    // ******************************************************************
    static String chTablespace = DEFAULT_TABLESPACE;
    /**
     * executeProcess routes command strings that start with this tag to handleSQL and runs every
     * other string with Runtime.exec.
     */
    static String sqlplus = SQLPLUS_TAG;    

    private static String sNLSLang = null;
    private static String sNLSTerr = null;
    /**
     * Active NLS value, in the form NLS_LANG=LANGUAGE_TERRITORY.CHARSET. setNLSLangNTerr splits it
     * into sNLSLang and sNLSTerr, which every new or reused connection applies with ALTER SESSION.
     */
    private static String sNLS_LANG = "NLS_LANG=AMERICAN_AMERICA.US7ASCII";

    /**
     * schemaCreation sets this to " @" + wfDir + sql + separator. grantPrivilege builds its script
     * command from it, so grantPrivilege must run after schemaCreation has set it.
     */
    String AtSqlDir = null;
    /**
     * Replaced by the temporary tablespace chosen in grantPrivilege, then passed to wfsysgnt.sql
     * and wfdemou9.sql.
     */
    String tempTablespace = TEMP_TABLESPACE;
    /**
     * Single SQLProcessor used for every SQLPLUS: command. handleSQL creates it if needed and
     * switches its connection between SYS and the workflow account.
     */
    SQLProcessor mSQLProc = null;
    /**
     * Shared workflow-account connection. createWFConnection reopens it only when it is null or
     * closed; otherwise it just resets the session's NLS settings.
     */
    Connection mWFConnection = null;
    /**
     * SYS connection opened first in schemaCreation. It is used for the environment checks and for
     * grantPrivilege.
     */
    Connection mSYSConnection = null;
    /**
     * WFTLoad and WFResGen keep connections of their own, which releaseJDBCConnections asks them
     * to drop.
     */
    WFTLoad mWFTLoad = null;
    WFResGen mWFResGen = null;
    /**
     * Set once a completion message has been printed, so that disconnect and disconnectAndExit do
     * not print a second one.
     */
    boolean isErrMsgLogged = false;
    
    
    //
    // Runnable procedure
    public void run()
    {
    
        Rectangle bounds = new Rectangle(600, 480, 470, 170);
    }
    
    //
    // Main procedure
    public static void main( String[] args )
    {
        // Entry point: marks the run as not called through the API and then takes the same path as
        // an external caller of launchCA.
        WorkflowCA wf = new WorkflowCA();
        wfcaCalledAsApi = false;
        wf.launchCA( args );
    }

    //
    // Main procedure
    public void launchCA( String[] args )
    {
        // Gathers every option, opens the log and either hands off to the GUI frame or runs
        // schemaCreation directly. The password rules: standard input, then the command line, then
        // up to three prompts.
        osName = System.getProperty("os.name");
        subprocess = null;
        // schemaCreation and getVar are later called on this second instance. Instance fields such
        // as mSQLProc and both connections therefore belong to wfca, not to the object launchCA
        // was called on.
        WorkflowCA wfca = new WorkflowCA();
        
        // ******************************************************
        System.out.println( wfStrList.getString( "msg_wfca_l" ) + " - " + osName );
             
        // initArgs sets up the known options and their defaults before parseArgs reads the actual
        // arguments. An unknown option ends the run with status 1.
        CmdlineArgs cmdarg = new CmdlineArgs();
        cmdarg.initArgs( cmdarg );
        try
        {
            cmdarg.parseArgs( args );
        }
        catch ( IllegalOptionException e )
        {
            System.err.println( "prog: " + e.getMessage() );
            disconnectAndExit(1);
        }
		
		
        // check whether password standard input option is passed
        standardInPwd = cmdarg.getBooleanArgs("pwdinstdin");
        
        
        // Passwords may still be given as command-line arguments.
        wfPasswd = cmdarg.getStringArgs("wfpasswd");
        sysPasswd = cmdarg.getStringArgs("syspasswd");
        
        // in case no password was passed on the command line ("" by default) then
        // read it from the standard input.
        if((wfPasswd == null || "".equals(wfPasswd)) && (sysPasswd == null || "".equals(sysPasswd))
           && standardInPwd)
        {
            // Reached only when both passwords are missing from the command line and /pwdinstdin
            // was given. One line of space-separated tokens is read: "syspasswd=a wfpasswd=b" sets
            // sysPasswd to "a" and wfPasswd to "b". ldapopwd= and mailpasswd= fill the LDAP and
            // mail passwords, and other tokens are ignored. A value containing a space cannot be
            // passed this way.
            systemIn = new BufferedReader(new InputStreamReader(System.in));
            try
            {
                String inputStr = systemIn.readLine();
                if(inputStr != null)
                {
                    StringTokenizer pwdST = new StringTokenizer(inputStr, " ");
                    String pwdStr = null;
                    while(pwdST.hasMoreTokens())
                    {
                        pwdStr = pwdST.nextToken();
                        if(pwdStr == null)
                            break;
								
                        if(pwdStr.startsWith("syspasswd="))
                            sysPasswd = pwdStr.substring("syspasswd=".length());
                        else if(pwdStr.startsWith("wfpasswd="))
                            wfPasswd = pwdStr.substring("wfpasswd=".length());
                        else if(pwdStr.startsWith("ldapopwd="))
                            pldapopwd = pwdStr.substring("ldapopwd=".length());
                        else if (pwdStr.startsWith("mailpasswd="))
                            iMAPTextPass = pwdStr.substring("mailpasswd=".length());									
                    }
                }
                else
                {
                    // End of input before any line counts as missing passwords and ends the run
                    // with status 1.
                    exitMsg(wfStrList.getString("err_syspwdRepCAMode"));
                    disconnectAndExit(1);
                }
            }
            catch (IOException e)
            {
                printStackTrace(e);
                exitMsg(wfStrList.getString("err_syspwdRepCAMode"));
                disconnectAndExit(1);
            }
        }
        else
        {
            sysPasswd = cmdarg.getStringArgs("syspasswd");
        }

        wfAcct       = cmdarg.getStringArgs("wfacct");
        // Only null is refilled here. An empty value stays empty and is prompted for later on the
        // command-line path.
        if (wfPasswd == null)        
            wfPasswd = cmdarg.getStringArgs("wfpasswd");
            
        wfDir        = cmdarg.getStringArgs("wfdir");
        insType      = cmdarg.getStringArgs("instype");
        

            // Array of language codes; add-language runs need it non-empty, and its elements later
            // name folders under res and demo.
            nlsOpt          = cmdarg.getStringArrArgs("nlsopt");

                
        oraHome = cmdarg.getStringArgs("orahome");
        dbg = cmdarg.getStringArgs("debug");
        welcome = cmdarg.getStringArgs("welcome");
            
        tnsConnDesc = cmdarg.getStringArgs("tnsconndesc");
        //ldaphost
        pldaphost = cmdarg.getStringArgs("ldaphost");
        // Each LDAP and mail option is turned from null into an empty string, so the later
        // equals("") tests in schemaCreation treat absent and empty values alike.
        if (pldaphost == null)
        {
            pldaphost = "";
        }

        //ldapport
        pldapport = cmdarg.getStringArgs("ldapport");
        if (pldapport == null)
        {
            pldapport = "";
        }

        //ldapuser
        pldapuser = cmdarg.getStringArgs("ldapuser");
        if (pldapuser == null)
        {
            pldapuser = "";
        }
        
        //ldapopwd
        if (pldapopwd == null)
          {
            // Read only when standard input did not already supply the LDAP password; the
            // standard-input value wins.
            pldapopwd = cmdarg.getStringArgs("ldapopwd");
        }
        if (pldapopwd == null)
        {
            pldapopwd = "";
        }

        //ldaplogbase
        pldaplogbase = cmdarg.getStringArgs("ldaplogbase");
        if (pldaplogbase == null)
        {
            pldaplogbase = "";
        }        
        
        //ldapuserbase
        pldapuserbase = cmdarg.getStringArgs("ldapuserbase");
        if (pldapuserbase == null)
        {
            pldapuserbase = "";
        }        
        
        //mailserver
        pmailserver = cmdarg.getStringArgs("mailserver");
        if (pmailserver == null)
        {
            pmailserver = "";
        } 
        
        //mailuser
        pmailuser = cmdarg.getStringArgs("mailuser");
        if (pmailuser == null)
        {
            pmailuser = "";
        } 
               
        //mailhtml
        pmailhtml = cmdarg.getStringArgs("mailhtml");
        if (pmailhtml == null)
        {
            pmailhtml = "";
        } 
           
        //mailhost
        pmailhost = cmdarg.getStringArgs("mailhost");
        if (pmailhost == null)
        {
            pmailhost = "";
        } 

        //mailreply
        pmailreply = cmdarg.getStringArgs("mailreply");
        if (pmailreply == null)
        {
            pmailreply = "";
        } 

        // Same precedence for the mail password: the standard-input value, then the option, then
        // an empty string.
        if (iMAPTextPass == null)
            iMAPTextPass = cmdarg.getStringArgs("imaptextpass");
        if (iMAPTextPass == null)
            iMAPTextPass = "";
           
        iMAPProcessFolder = cmdarg.getStringArgs("processfolder");
        if (iMAPProcessFolder == null)
            iMAPProcessFolder = ""; 
           
        iMAPDiscardFolder = cmdarg.getStringArgs("discardfolder");
        if (iMAPDiscardFolder == null)
            iMAPDiscardFolder = "";            
                 

        chTablespace = cmdarg.getStringArgs("tablespace");
        osPath    = cmdarg.getStringArgs("ospath");

        iasMachine = cmdarg.getStringArgs("iasmachine");
        iasPort = cmdarg.getStringArgs("iasport");
        iasSid = cmdarg.getStringArgs("iassid");
        logDir = cmdarg.getStringArgs("logdir");
        fileUpdate = cmdarg.getStringArgs("fileupdate");

        win64 = cmdarg.getBooleanArgs("win64");

        mr = cmdarg.getStringArgs("mr");
        if (mr == null)
            mr ="n";
        
        // An empty tablespace means the default. grantPrivilege then asks the database which
        // tablespace to use.
        if ("".equals(chTablespace))
            chTablespace = DEFAULT_TABLESPACE;

        if ("true".equalsIgnoreCase(dbg))
            dbgMode = true;
        
        // File updates stay on unless the option is exactly "false", in any letter case. An absent
        // or empty value leaves them on.
        fileUpdateMode = !"false".equalsIgnoreCase( fileUpdate );

        insMode = getInstallMode( insType );

        if (dbgMode)
        {
            printMsg("cmd insType -" + insType + "- insMode =" + insMode);
            printMsg("driver type -" + mDrvType + "-");
        }

        fileSep = System.getProperty("file.separator");
        // "nolog" turns off the log file entirely. An empty log directory defaults to the install
        // folder under wfDir, so wfDir "/opt/wf" gives "/opt/wf/install".
        if ("nolog".equals(logDir))
        {
            noLog = true;
        }
        else if ("".equals(logDir))
        {
            logDir = wfDir + fileSep + "install";
        }

        if (!noLog)
        {
            //Use workflow.log for the log file name
            logFilename = logDir + fileSep + "workflow.log";
 
            // An existing workflow.log is renamed after its modification time, so each run starts
            // a fresh log without losing the previous one.
            File tstFile = new File(logFilename);
            if (tstFile.exists()) // if log file exists then rename
            {
                renameFileByLastModifyDate(tstFile);
            }

            try
            {
                printMsg(logFilename);
                // If the log cannot be opened, logFile stays null and all later messages go to the
                // console only.
                logFile = new PrintWriter( new BufferedWriter( new FileWriter( logFilename ) ) );
            }
            catch( IOException e )
            {
                printMsg(wfStrList.getString("msg_errwrite") + e.toString() );
                printStackTrace(e);
            }

            if (logFile != null)
            {
                logFile.println( wfStrList.getString( "msg_wfca_l" ) + " " + WORKFLOW_VERSION + " - " + osName );
                
                // The version text is the part of RCS_ID from its first colon up to, but not
                // including, its last colon.
                logFile.println( new StringBuffer().append( "WFCA Version: ").append(
                    RCS_ID.substring(RCS_ID.indexOf(":"), RCS_ID.lastIndexOf(":")) ).toString());
            }

        }
        else
        {
            printMsg(wfStrList.getString( "msg_wfca_l" ) + " " + WORKFLOW_VERSION + " - " + osName );
            
            // display WFCA version
            printMsg(new StringBuffer().
                append("WFCA: ").append(
                RCS_ID.substring(RCS_ID.indexOf(":"), RCS_ID.lastIndexOf(":")) ).toString() );
            printMsg( wfStrList.getString( "msg_nologmode") );
        }

        printMsg( "" );
        printMsg( wfStrList.getString( "msg_wfcaip" ) );
        Date d = new Date();
        printMsg( d.toString() );
        printMsg( "" );

        if (dbgMode)
        {
            printMsg("System Configuration:");
            printMsg("O/S architecture: " + System.getProperty("os.arch"));
            printMsg("O/S version: " + System.getProperty("os.version"));
            printMsg("JRE version: " + System.getProperty("java.version"));
            printMsg("Java location: " + System.getProperty("java.home"));
            printMsg("Java class path:  " + System.getProperty("java.class.path"));
            printMsg("User name: " + System.getProperty("user.name"));
            printMsg("Current directory: " + System.getProperty("user.dir"));
            printMsg("");
        }

        // Only a display value. Connections are built from tnsConnDesc, never from conStr.
        conStr = osName.startsWith("Win") ? "LOCAL" : "TWO_TASK";
        if (dbgMode)
            printMsg("conStr -" + conStr + "-");

        // If any of these five values is empty, the run switches to GUI mode and the frame
        // collects the missing values instead.
        if( "".equals( wfAcct )
            || "".equals( insType )
            || "".equals( oraHome )
            || "".equals( wfDir )
            || "".equals( tnsConnDesc ) )
        {
            // required parameters missing: ask for them in the configuration frame
            dialogUp = true;

            if (dbgMode)
            {
                printMsg("wfAcct[" + wfAcct + "] insType[" + insType + "]");
                printMsg("oraHome[" + oraHome + "] tnsConnDesc[" + tnsConnDesc + "]");
                printMsg("wfDir[" + wfDir + "] ");
            }

            // With welcome=true, the splash screen stays up for five one-second sleeps before the
            // frame appears.
            if ("true".equalsIgnoreCase(welcome))
            {
                WfSplashScreen s_splashScr = new WfSplashScreen(new Frame(), oraHome);
                s_splashScr.init();
                s_splashScr.setVisible(true);
                for (int i = 0; i < 5; i++)
                {
                    try
                    {
                        Thread.sleep(1000L);
                    }
                    catch (Exception e)
                    {
                        printMsg(wfStrList.getString("msg_errsleep") + " - " + e.toString());
                        printStackTrace(e);
                    }
                }
                s_splashScr.setVisible(false);
            }

            // launchCA ends after building the frame. The frame receives the wfca instance
            // together with the values gathered so far.
            cf = new WfFrame(wfca, wfAcct, wfPasswd, sysPasswd, tnsConnDesc, oraHome, logFile);
        }
        else
        {
            dialogUp = false;
            cf = null;
            
            // ******************** FOR JDEVELOPER TESTING **********************
            if (jdevTest) {
              wfPasswd = "<test password>";
              sysPasswd = "<test password>";
            }          
            // ******************************************************************

            //
            //  ==prompt password when necessary
            // ---------------------------- 
            if( null == wfPasswd || "".equals(wfPasswd))
            {
              // Up to three prompts are made while the answer stays empty. A password still empty
              // after the third prompt ends the run with status 1.
              for (int count = 0; count < 3 && (wfPasswd == null || "".equals(wfPasswd)); count++)
              {
                wfPasswd = CmdlineArgs.promptPwd( wfStrList.getString("msg_qwfpwd") );
              }
              if( null == wfPasswd || "".equals(wfPasswd))
              {
                exitMsg( wfStrList.getString( "msg_param" ) + " " + wfStrList.getString( "msg_qwfpwd" ) );
                disconnectAndExit(1);
              }
            }
            
            if( null == sysPasswd || "".equals(sysPasswd))
            {
              // The SYS password follows the same three-prompt rule.
              for (int count = 0; count < 3 && (sysPasswd == null || "".equals(sysPasswd)); count++)
              {
                sysPasswd = CmdlineArgs.promptPwd( wfStrList.getString("msg_sysPwd") );
              }
              if( null == sysPasswd || "".equals(sysPasswd))
              {
                exitMsg( wfStrList.getString( "msg_param" ) + " " + wfStrList.getString( "msg_sysPwd" ) );
                disconnectAndExit(1);
              }
            }
          
            // adding languages needs at least one language (/nlsopt not given leaves the
            // default array of nulls)
            if (insMode == ADD_LANGUAGE_MODE && (nlsOpt == null || nlsOpt[0] == null))
            {
                exitMsg(wfStrList.getString("err_badlangmode"));
                disconnectAndExit(1);
            }

            // Command-line path: cf is null here, so schemaCreation skips getVar and uses the
            // values gathered above.
            wfca.schemaCreation( cf );
        }
                
        
    } // end MAIN

    //
    // Copy the values entered in the configuration frame
    public void getVar( WfFrame cf )
    {
        // Copies every value from the frame into the shared fields, overwriting command-line
        // values, so a field left empty in the frame clears a value given earlier. It then
        // recomputes the mode and ends the run if a required value is missing.
        wfAcct = cf.getWfAct();
        wfPasswd = cf.getWfPwd();
        sysPasswd = cf.getSysPwd();
        pldaphost = cf.getldapHostname();
        pldapport = cf.getldapPortno();
        pldapuser = cf.getldapUser();
        pldapopwd = cf.getldapOpwd();
        pldaplogbase = cf.getldapLogbase();
        pldapuserbase = cf.getldapUserbase();
        pmailserver = cf.getmailServername();
        pmailuser = cf.getmailUsername();
        pmailhtml = cf.getmailhtml();
        pmailhost = cf.getmailHostname();
        pmailreply = cf.getmailReplyto();
        iMAPTextPass = cf.getIMAPTextPass();
        iMAPProcessFolder = cf.getIMAPProcessFolder();
        iMAPDiscardFolder = cf.getIMAPDiscardFolder();
        chTablespace = cf.getTablespace();
        insType = cf.getInsType();
        tnsConnDesc = cf.getTnsConnDesc();

        // A null language list from the frame is kept as null, which the add-language check below
        // treats as missing.
        if (cf.getNlsOpt() != null)
        {
            nlsOpt = cf.getNlsOpt();
            for (int j = 0; j < nlsOpt.length; j++)
            {
                printMsg(wfStrList.getString("msg_lang") + " - " + nlsOpt[j]);
            }
        }
        else
        {
            nlsOpt = null;
            printMsg(wfStrList.getString("msg_langnull"));
        }

        // The mode is recomputed from the frame's install type, since the user may have changed it
        // there.
        insMode = getInstallMode( insType );

        if (dbgMode)
            printMsg("insType -" + insType + "- insMode =" + insMode);

        // The account, both passwords and the connect descriptor must be non-empty. Otherwise
        // errFound is set and the run ends with status 1.
        if( !"".equals( wfAcct )
            && !"".equals( wfPasswd )
            && !"".equals( sysPasswd )
            && !"".equals( tnsConnDesc ) )
        {
            // adding languages needs at least one language
            if (insMode == ADD_LANGUAGE_MODE && nlsOpt == null)
            {
                exitMsg(wfStrList.getString("err_badlangmode"));
                disconnectAndExit(1);
            }
        }
        else
        {
            errFound = true;
            printMsg(wfStrList.getString("err_reqparams"));
            disconnectAndExit(1);
        }
    }
    

    /**
     * Runs the whole install. It checks the database through JDBC, picks the real mode, runs the
     * create or upgrade scripts, loads packages, views, bodies, seed data, languages and demo
     * data, recompiles, deploys the containers and reports the result. Every failing step marks
     * errFound; fatal ones end the run at once.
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
           // GUI runs pull their values from the frame first. Command-line runs arrive with cf
           // null and dialogUp false.
           getVar(cf);
        }

        /* Initialize the Install Mode */
        insMode =  getInstallMode(insType);
    
        /* Make sure pldapuser is always of type cn= */
        if (pldapuser != null && !"".equals(pldapuser))
        {
          pldapuser.replaceAll(" ","");
          // A bare LDAP user name gets a cn= prefix, so "admin" becomes "cn=admin". A value
          // already starting with cn= is left as it is.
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


        if (tnsConnDesc == null && !"".equals(tnsConnDesc))
        {
            errFound = true;
            exitMsg(wfStrList.getString("err_reqparams") + "[tnsconndesc]");
            disconnectAndExit(1);
        }
        else
        {
            // parseTnsConnDesc fills jdbcconnnode, from which every JDBC URL and admin.jar command
            // below is built. An unusable descriptor leaves it empty, and the run stops a few
            // steps later.
            parseTnsConnDesc(tnsConnDesc);
            if (dbgMode)
               printMsg("Connection Descriptor passed [" + tnsConnDesc +
                                                     "] jdbcconnnode [" + jdbcconnnode +
                                                     "] conStr [" + conStr + "] ");

        }

        // Save the Password for Threaded Methods and substitute the value by a Dummy Value
        wfPwdReal = new String(wfPasswd);
        // Each real password must be copied before its placeholder overwrites the field. Every
        // command string built below carries the placeholder text; executeProcess puts the real
        // value back only when the command runs, so logged commands never show the passwords. The
        // literals equal WF_PWD and SYS_PWD.
        sysPwdReal = new String(sysPasswd);
        wfPasswd = "<WFCA WF PASSWORD>";
        sysPasswd = "<WFCA SYS PASSWORD>";
     
    
        // Same scheme for the LDAP and mail passwords: executeProcess replaces these tokens with
        // pldapopwd and iMAPTextPass. replaceToken needs all four tokens to be non-null before any
        // command runs.
        ldapDmyPwd = "<LDAP PASSWORD>";
        mailerDmyPwd = "<MAIL PASSWORD>";

        // Convert Schema to Upper Case
        wfAcct = wfAcct.toUpperCase();
    
        // LDAP integration is requested only when host, port, user, log base and user base are all
        // non-empty. The password is then prompted for if missing, and an empty answer turns LDAP
        // off again. Adding languages skips all of this.
        if (insMode != ADD_LANGUAGE_MODE)
        {  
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

        // Mailer setup needs server, user, host, reply address and both IMAP folders. The mail
        // password is prompted for if missing, and a missing web agent gets a default. Otherwise
        // pmailhtml is cleared, which also keeps the WF_WEB_AGENT token from being set later.
        if (insMode != ADD_LANGUAGE_MODE && !"".equals(pmailserver) && !"".equals(pmailuser) && !"".equals(pmailhost) &&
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
        // Script locations are built from wfDir. With wfDir "/opt/wf" and "/" as separator,
        // AtSqlDir is " @/opt/wf/sql/" and AtAdminSqlDir is " @/opt/wf/admin/sql/". The " @" is
        // what handleSQL later searches for to find the file name.
        String JarDir = "jlib" + fileSep;
        String Jars = "-v " + oraHome + fileSep + JarDir;
        String SqlDir = "sql" + fileSep;
        AtSqlDir = " @" + wfDir + fileSep + SqlDir;
        String SqlFileDir = wfDir  + fileSep + SqlDir;
        String AdminSqlDir = "admin" + fileSep + "sql" + fileSep;
        String AtAdminSqlDir = " @" + wfDir + fileSep + AdminSqlDir;
        String resDir = wfDir + fileSep + "res" + fileSep;
        Vector  vMsgList  = new Vector();
        // wfAcctPwd already holds the placeholder password, because the real one was moved aside
        // above.
        String wfAcctPwd = wfAcct + "/" + wfPasswd ;
        String resFileDir;

        /* Init Array */
        String [] resfileArr;
 
        /* Destination directory where the demo files are loaded */
        String wfDemDir = wfDir + fileSep + "demo" + fileSep;

        /* Precondition checks to make sure that the control file has been setup correctly */
        String tmpenv = "";

        // An empty jdbcconnnode means parseTnsConnDesc could not understand the descriptor, so no
        // connection can be built.
        if ("".equals(jdbcconnnode))
        {
            errFound = true;
            exitMsg(wfStrList.getString("err_badconstr") + conStr + "=" + jdbcconnnode + "]");
            disconnectAndExit(1);
        }

        // Set NLS_LANG to the install locale
        if (!osName.startsWith("Win") && insMode == ADD_LANGUAGE_MODE)
        {
           // On non-Windows add-language runs, the NLS_LANG system property, when set, replaces
           // the default session language for the JDBC connections.
           if (System.getProperty("NLS_LANG") != null)
              sNLS_LANG = "NLS_LANG=" + System.getProperty("NLS_LANG");
           else
              sNLS_LANG = "NLS_LANG=AMERICAN_AMERICA.US7ASCII";
        }

        // This Runtime is shared by every later executeProcess call and by the OC4JBGRunner
        // threads started during deployment.
        process = Runtime.getRuntime();

        // Test the DB Connection based on  installation modes 
        printMsg("");

        // An unknown install mode ends the run here. Adding languages skips the connection-test
        // message.
        if (insMode != -1)
        {
            if (insMode != ADD_LANGUAGE_MODE)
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
        // dbVersionSQL reads the database banner and wfSchemaSQL checks whether the account
        // exists. wfVersionSQL reads the WF_VERSION resource of an existing schema, and
        // appsCheckSQL looks for a PER_PEOPLE_F view owned by the account.
        String dbVersionSQL = "SELECT banner FROM v$version WHERE upper(banner) like '%ORACLE%'";
        String wfSchemaSQL = "SELECT username FROM dba_users WHERE username = :1";
        String wfVersionSQL = "SELECT text FROM wf_resources WHERE rtrim(ltrim(language)) = 'US' AND rtrim(ltrim(name)) = 'WF_VERSION'";
        String appsCheckSQL = "SELECT 'Embedded Workflow Installed' FROM all_objects WHERE " +
                "owner = :1 AND object_name = 'PER_PEOPLE_F' AND object_type = 'VIEW'";
        ResultSet results = null;
        ResultSet wfResults = null;
        PreparedStatement sqlStmt = null;
        PreparedStatement wfSqlStmt = null;

        // The character set is only passed along for debug messages; the URL and properties do not
        // include it.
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
            // The SYS connection uses sysPwdReal, since sysPasswd now holds only the placeholder.
            // createJDBCConnection logs SYS on as SYSDBA.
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
            
            // If more than one banner row matches, the last one read is kept.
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
            
            // Any row means the account already owns a PER_PEOPLE_F view, which the message treats
            // as Embedded Workflow. The run stops there with exit status 0, not 1.
            if (results.next())
            {
                /* 
                  * Embedded Workflow is installed, cannot continue
                  */
              results.close();
              errFound = true;
              exitMsg(wfStrList.getString("err_embeddedwf"));
              disconnectAndExit(0);
            }    
            else
            {
                printMsg(wfStrList.getString("msg_wfachk"));
            }

            //cleanup
            results.close();
            sqlStmt.close();
 
            // An account that already exists turns the install into an upgrade. A new account
            // keeps SERVER_MODE and is created by the scripts.
            if (insMode != ADD_LANGUAGE_MODE)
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
               // The account name is bound as a parameter, so it is compared exactly as given on
               // the command line or in the frame.
               sqlStmt.setString(1, wfAcct);
               sqlStmt.execute();
               results = sqlStmt.getResultSet();
            
                if (results.next())
                {
                    /* 
                     * Workflow Account exists, this constitutes an 
                     * upgrade or non embedded install
                     */
                   insMode = SCHEMA_UPGRADE_MODE;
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

            // The upgrade path first connects as the workflow account itself. A failure falls into
            // the catch below and ends the run.
            if (insMode == SCHEMA_UPGRADE_MODE)
            {
                printMsg(wfStrList.getString("msg_testacct") + " " +
                         wfStrList.getString("msg_wf"));
                /*
                 * First, Check the version of the existing Workflow schema
                 */
                showJDBCConError = false;
                // Connection errors are not printed for this one attempt. The connection stays
                // open and is reused by later createWFConnection calls.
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
               
                // Upgrades accept a schema whose WF_VERSION contains "2.6", for example "2.6.3",
                // or one with no WF_VERSION row. Any other version, such as "2.5.0", ends the run.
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

                // A schema already at 2.6.4.0.0, or one with no version row, is handled as a fresh
                // server install, so the create scripts run instead of the upgrade scripts.
                if (wfVersion == null || wfVersion.indexOf("2.6.4.0.0") != -1)
                    insMode = SERVER_MODE;
            
                printMsg(wfStrList.getString("msg_wfininstall"));

                wfResults.close();
                wfSqlStmt.close();
            
                printMsg(wfStrList.getString("msg_wfachk"));
                printMsg("");
          
                // Check for LDAP Integration Profiles for Directory Services
                String verchk[] = new String[1];
                // executeProcess returns true when a script fails, so ldapPrfExist is set exactly
                // when wfldapchk.sql raises an error. stopOnError is true for this script, and
                // executeProcess prints no exception output for it.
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
   
            // ldap_run, decided just above, is true when an earlier install already has the LDAP
            // profile or when all LDAP values were supplied in this run.
            if (dbgMode)
               System.out.println("WorkflowCA: is LDAP Enabled " + ldap_run );

            // Adding languages requires a schema whose WF_VERSION contains 2.6.4.0.0. A missing
            // version row or any other version ends the run.
            if (insMode == ADD_LANGUAGE_MODE)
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
     
            printMsg(wfStrList.getString("msg_alltestok"));
        }
        catch (Exception e)
        {
            // Any SQL or connection failure during these checks ends the run with status 1. The
            // message reports the exception together with the current mode.
            errFound = true;
            printStackTrace(e);
            exitMsg( e.toString() + " (" + insMode + ")");
            disconnectAndExit( 1);
        }
     
        // Check to see supported Databases
        if (dbVersion == null)
        {
            // A null banner means the version query returned nothing usable, so the run cannot
            // tell which database it is on.
            errFound = true;
            exitMsg(wfStrList.getString("err_invalidDBVer") + "-" + dbVersion + "-");
            disconnectAndExit(1);
        }
        else
            printMsg(wfStrList.getString("msg_dbver") + dbVersion);

        // A banner starting with "Oracle8" ends the run with status 1, with only the generic error
        // completion message. A banner containing "10g" sets isOracle10, and anything else is
        // treated as a later release with both flags false.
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

        if (welcome.equalsIgnoreCase("true") && !dialogUp)  // not necessary for GUI
        {
            new Thread(new WorkflowCA()).start();
        }

        printMsg("");


        if (insMode == ADD_LANGUAGE_MODE)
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
            // A two-second pause gives the frame time to appear before the scripts start.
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

       // One SQLProcessor is created here with the debug flag; handleSQL reuses it for every
       // script.
       mSQLProc = new SQLProcessor(dbgMode);

       // For installs and upgrades, the SYS-level grants and tablespace choice come first, then
       // wfquet10i.sql runs, and the processor is then pointed at the workflow connection.
       // Exceptions here are printed but do not stop the run.
       if (insMode == SERVER_MODE || insMode == SCHEMA_UPGRADE_MODE)
       {
           try
           {
               mSQLProc.setConnection(mSYSConnection);
               grantPrivilege(chTablespace);
               crtques = new String[1];
               crtques[0] = sqlplus + wfAcctPwd + 
                   AtSqlDir + "wfquet10i.sql " + wfAcct + " " + wfPasswd + " " + wfAcct;
               // updErrFound folds the script result into errFound, so a failure here is reported
               // at the end rather than stopping the install.
               updErrFound(executeProcess(process,crtques,false));

               mSQLProc.setConnection(mWFConnection);
           }
           catch (Exception e)
           {
               printMsg (e.toString());
               printStackTrace(e);
           }
       } 

    
      if (insMode == SERVER_MODE || insMode == SCHEMA_UPGRADE_MODE)
       {
           /* Load the Core Schema */
           if (insMode == SERVER_MODE)
           {
               /* Call the SQL files,  to create the Workflow Schema */
               String laymodel[] = new String[31];

               // The create scripts run in this fixed order. Every slot must be filled, because
               // executeProcess calls startsWith on each entry and would throw on a null. Adding
               // or removing a script means resizing the array to match.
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


               // A failed script marks errFound, but the install still goes on to the following
               // batches.
               updErrFound(executeProcess(process,laymodel,false));
           }
           else if (insMode == SCHEMA_UPGRADE_MODE)
           {
               /* drop wf user ecx objects */
               String dropEcx[] = new String[2];
               // Upgrades drop the account's ECX objects first. wfecxtd.sql receives the SYS
               // placeholder, which executeProcess swaps for the real SYS password.
               dropEcx[0] = sqlplus + wfAcctPwd + AtSqlDir + "wfecxd.sql" ;
               dropEcx[1] = sqlplus + wfAcctPwd + 
                   AtSqlDir + "wfecxtd.sql " + sysPasswd + " " + wfAcct;

               updErrFound(executeProcess(process,dropEcx,false));
               /* Upgrade the existing schema */
               String updatemodel[] = new String[35];
               // Upgrade scripts in fixed order. All 35 slots must be filled, for the same reason
               // as the create list.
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

           // While reuseConn is true, handleSQL leaves SQLProcessor on this one workflow
           // connection for every package script below, instead of reconnecting per file. The
           // connection is opened or reset here first so the processor starts with a live one.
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
           // Package specifications go in before the views and before any batch of bodies, since a
           // PL/SQL body compiles only against its specification. The counter i fills the array,
           // and its final value must equal the array size, or null slots remain.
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
           // Each spec batch reports its own result; a failed batch does not keep the next one
           // from running.
           updErrFound(executeProcess(process, loadPkg1, false));

           String[] loadPkg2 = new String[13];
           i = 0;
           loadPkg2[i++] = sqlplus + wfAcctPwd + AtSqlDir + "wffncals.pls";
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

           // View scripts run with reuseConn off, so handleSQL disconnects and opens a fresh
           // connection for each file.
           reuseConn = false;

           /* Put the Views in */
           String[] viewdef = new String[7];
           i = 0;
           // The directory view depends on LDAP: wfdircsv.sql when LDAP integration runs,
           // wfdirouv.sql otherwise.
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

           // Views are created after all specifications and before any bodies.
           updErrFound(executeProcess(process, viewdef, false));

           /* We are using jdbc to do some data manipulations below */
           
           reuseConn = true;

           // The workflow connection is reopened or reset before the batches of bodies, since the
           // view scripts ran on their own per-file connections.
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

           // Bodies follow in roughly the same grouping as the specifications, so each body finds
           // its specification already loaded.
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
           // ECXENCRB is a .plb file, so handleSQL runs it without parameter substitution, like
           // the .pls files.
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

           // reuseConn goes off before this batch, so these bodies each run on a fresh connection.
           reuseConn = false;
           updErrFound(executeProcess(process, loadbodies5, false));

           String[] loadbodies5a = new String[1];

           // Only upgrades run wfq_up.sql, with the account, the placeholder password and the
           // numeric argument given.
           if (insMode == SCHEMA_UPGRADE_MODE)
           {
              String[] loadTablespace = new String[1];
              loadTablespace[0] = sqlplus + wfAcctPwd + 
                 AtSqlDir +  "wfq_up.sql " + wfAcct + " " + wfPasswd + " 5000";

              updErrFound(executeProcess(process, loadTablespace, false));
           }

           // With LDAP, an empty LDAP password is passed as the word NULL. The profile script gets
           // host, port and both bases with spaces removed, plus the LDAP placeholder, which
           // executeProcess swaps for pldapopwd. The profile is written only when values were
           // supplied in this run, not when an existing profile was found.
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
              // Without LDAP, wfsecwsb.pls is loaded instead of wfsecssb.pls.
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
              // The user part "SYS" makes handleSQL use the SYS connection. The script receives
              // the account, the SYS placeholder, and the data and temporary tablespaces chosen in
              // grantPrivilege.
              loadbodies12[0] = sqlplus + "SYS/ /nolog @" + wfDemDir + "wfdemou9.sql " + wfAcct + " " + sysPasswd + " " + chTablespace + " " + tempTablespace;

              updErrFound(executeProcess(process, loadbodies12, false));

          }

          // Back to one shared workflow connection for the remaining body files.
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

           // wfnlena.sql enables US with the flag Y as part of seeding, in every install and
           // upgrade.
           updErrFound(executeProcess(process, loadseed1, false));

           String [] loadseed2 = null;
           // Upgrades seed with wf260dat.sql first. New installs instead load wfcfg.msg for US
           // through WFResGen and then run the same remaining seed scripts. A missing wfcfg.msg
           // marks an error but lets seeding continue.
           if (insMode == SCHEMA_UPGRADE_MODE)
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
                    // WFResGen writes the US messages through the workflow connection opened just
                    // above; a load failure ends the run.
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

               loadseed2 = new String[4];
               loadseed2[0] = sqlplus + wfAcctPwd + AtSqlDir + "wfsedupg.sql " +
                                    wfAcct + " " + wfPasswd + " STANDALONE";
               loadseed2[1] = sqlplus + wfAcctPwd + AtSqlDir + "wfmlrqi.sql " +
                                    wfAcct + " " + wfPasswd;
               loadseed2[2] = sqlplus + wfAcctPwd + AtSqlDir + "wfmlrreq.sql";
               loadseed2[3] = sqlplus + wfAcctPwd + AtSqlDir + "wfsed.sql";
           }

           // loadseed2 is always set by one of the two branches above, so it is never null here.
           updErrFound( executeProcess(process, loadseed2, false) );

           /* Here we need to hard code the language since we do not have a lang arg */
           resfileArr[0] = "US";

         /* Set the mail server environment */
           if ( (!pmailserver.equals("")) && (!pmailuser.equals("")) && (!pmailhtml.equals("")) &&
              (!pmailhost.equals(""))   && (!pmailreply.equals("")) && (!iMAPDiscardFolder.equals("")) &&
            (!iMAPProcessFolder.equals(""))  )
           {
                // The mailer configuration script runs only when all seven mail values and the
                // password are non-empty. The password travels as the mail placeholder token.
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
               // Incomplete mailer values produce only a notice; errFound is left unchanged.
               printMsg(wfStrList.getString("msg_mlrvalsnotpassed"));
           }
       }
       else if (insMode == ADD_LANGUAGE_MODE)
       {
           /* Languages to add */
           resfileArr = new String[nlsOpt.length];
           // For add-language runs the languages come from nlsOpt, upper-cased and trimmed, so "
           // d" becomes "D". Folder names under res must match these codes.
           for (int i = 0; i < nlsOpt.length; i++)
           {
               resfileArr[i] = nlsOpt[i].toUpperCase().trim();
               if (dbgMode) printMsg("resfiles: " + resfileArr[i]);
           }
       }

       int ridx = 0;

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
       // A language is enabled only if res/<code> is a directory containing wftkn.msg. A directory
       // without that file is reported but does not set errFound; a missing directory is skipped
       // silently here.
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
                   // wfnlena.sql receives the language code and the flag Y.
                   resArray1[0] = sqlplus + wfAcctPwd + AtAdminSqlDir +
                                    "wfnlena.sql  " + resfileArr[i] + " Y";
                   updErrFound(executeProcess(process,resArray1,false));
               }
           }
      }

      /* This need only to be executed once for whatever number of languages added. */
      adddata[0] = sqlplus + wfAcctPwd + AtAdminSqlDir + "WFNLADD.sql";
      // WFNLADD.sql runs once after all languages are enabled, however many there are, and also on
      // plain installs.
      updErrFound(executeProcess(process,adddata,false));

      String [] wkDeMod1 = new String[1];
      if (insMode == SERVER_MODE || insMode == SCHEMA_UPGRADE_MODE)
      {
        /*  Create the roles */
        String [] sctrol = new String[1];
        // Roles are created as SYS; the "SYS/ /nolog" user part is what makes handleSQL pick the
        // SYS connection.
        sctrol[0] = sqlplus + "SYS/ /nolog " + AtSqlDir + "wfctrole.sql " + wfAcct;
        updErrFound(executeProcess(process,sctrol,false));

        /* Demo schema objects */
        String [] wkDeMod;
        // Demo objects are created for installs and upgrades, with the demo directory rebuilt from
        // wfDir.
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

      if ( ldap_run )
      {
        /* Since ldap we need to load user data */
        wkDeMod1 = new String[1];
        // With LDAP, demo user data is loaded here instead, since wfdemou9.sql was not run in that
        // case.
        wkDeMod1[0] = sqlplus + wfAcctPwd + " @" + wfDemDir + "wfdemous.sql " + wfAcct;

        updErrFound(executeProcess(process,wkDeMod1,false));

      }

      // Created once, with the log and debug setting, before the language loop. uploadWFTFile
      // would otherwise create one itself.
      mWFTLoad = new WFTLoad();
      mWFTLoad.setLog(logFile);
      mWFTLoad.setDebugMode(dbgMode);       

      // mWFResGen already exists if wfcfg.msg was loaded during seeding; otherwise it is created
      // here.
      if (mWFResGen == null) {
         mWFResGen = new WFResGen();
         mWFResGen.setLog( logFile);
         mWFResGen.setDebugMode( dbgMode);
      }


      String [] arrSQLFiles = new String[1];

      // Each language loads with its own session language. sNLS_LANG is switched through setNLS,
      // so "D" gives NLS_LANG=GERMAN_GERMANY.UTF8, and createWFConnection alters the session to
      // GERMAN and GERMANY before the resources and WFT files load. The old value is restored
      // afterwards.
      for (int i = 0; i < resfileArr.length; i++)
      {
           File resFl = new File (resDir + resfileArr[i]);
           if (resFl.isDirectory())
           {
               tmpenv = sNLS_LANG;
               sNLS_LANG = setNLS(resfileArr[i]);
               printMsg(wfStrList.getString("msg_setenv4") + sNLS_LANG);
               // The message list has two shared files from res plus eight from the language
               // folder. Each missing file marks an error, but the files that do exist are still
               // loaded.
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
                 // Reopening or resetting the connection here is what applies the language
                 // switched above to the session.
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

            // With resDir "/opt/wf/res/" and language "D", WFT files are read from
            // "/opt/wf/res/D/".
            resFileDir = resDir + resfileArr[i] + fileSep;

         // uploadWFTFile returns true only when the upload itself failed, which ends the run. A
         // missing file is reported and marks errFound, but the run continues.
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
            // wfsvcttl.sql runs while sNLS_LANG still holds this loop's language.
            updErrFound(executeProcess(process,arrSQLFiles,false));

            /* Restore the previous NLS_LANG value */
            sNLS_LANG = tmpenv;
            printMsg(wfStrList.getString("msg_resetenv4") + sNLS_LANG);
         }
         else
         {
             // A missing language directory marks errFound, and the loop moves on to the next
             // language.
             updErrFound(true); // Directory Not found Error
             printMsg(
                 wfStrList.getString("err_LangDirNotExist") +
                 "[" + resDir + resfileArr[i] + "]");
         }
     }  // End For

     /* Load the Demo Data  */
     String [] demoFiles;

     if (insMode == SERVER_MODE || insMode == SCHEMA_UPGRADE_MODE)
     {
         String sysUpl[] = new String[1];
         // wfsysupl.sql runs once, before the demo loads, for installs and upgrades only.
         sysUpl[0] = sqlplus + wfAcctPwd + AtSqlDir + "wfsysupl.sql " + wfAcct + " " + wfPasswd;

         updErrFound(executeProcess(process, sysUpl, false));

         demoFiles = new String[1];
         // Installs and upgrades load only the US demo data.
         demoFiles[0] = "US";
     }
     else if (insMode == ADD_LANGUAGE_MODE)
     {
       // Add-language runs load demo data for each requested language, with the codes normalized
       // as for the resources.
       demoFiles = new String[nlsOpt.length];      
       for (int i=0; i < nlsOpt.length; i++)
       {
         demoFiles[i] = nlsOpt[i].toUpperCase().trim();
         if (dbgMode) printMsg("demoFiles[" + i + "] " + demoFiles[i]);
       }   
     }
     else
     {
       demoFiles = new String[1];
     }

     for (int i = 0; i < demoFiles.length; i++)
     {
         // Demo data for each language lives in demo/<code>. A missing directory marks errFound
         // and is skipped.
         File demoFl = new File (wfDemDir + demoFiles[i]);
         if (demoFl.isDirectory()) 
         {
             // The language switch and restore work exactly as in the resource loop above.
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
           // Both demo WFT files must load; a failed upload ends the run.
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

     if (insMode == SERVER_MODE || insMode == SCHEMA_UPGRADE_MODE)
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

        // WF_WEB_AGENT is set only when pmailhtml survived the mailer check at the start of
        // schemaCreation.
        if (!"".equals(pmailhtml))
        {
            /* Web Agent Info */
            updateWfRes[0] = sqlplus + wfAcctPwd + AtSqlDir + "wftoken.sql " + "WF_WEB_AGENT " + pmailhtml;

            updErrFound(executeProcess(process,updateWfRes,false));
        }

      // Both argument arrays are identical except for the -u or -uf flag. Without debug, the
      // layout is [0] flag, [1] account, [2] password, [3] connect descriptor, [4] driver type,
      // [5] "us", and the file name goes in [6]. With debug every entry moves up one behind
      // "DebugMode". wfxlCtr is not advanced after "us"; the increment before the first file makes
      // up for it.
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
      // The real password goes in here, not the placeholder, since WFXLoad receives it directly
      // rather than through executeProcess.
      wfxlParam[wfxlCtr]   = wfPwdReal;
      wfxlParam1[wfxlCtr++] = wfPwdReal;
      wfxlParam[wfxlCtr]   = jdbcconnnode;
      wfxlParam1[wfxlCtr++] = jdbcconnnode;
      wfxlParam[wfxlCtr]   = mDrvType;
      wfxlParam1[wfxlCtr++] = mDrvType;
      wfxlParam[wfxlCtr]   = "us";
       wfxlParam1[wfxlCtr] = "us";


      new WFXLoad();
      try {
         String wfxLoc = oraHome + fileSep + "owb" + fileSep + "wf" +
                  fileSep + "res" + fileSep + "US" + fileSep + "wfstde.wfx";
         // The file name goes after the language parameter
         wfxlCtr++;
         wfxlParam[wfxlCtr]   = wfxLoc;
         printMsg(wfStrList.getString("msg_loadwfx") + wfxLoc);

         // execWFXLoad returns true on failure, which is folded into errFound. An exception ends
         // the run.
         updErrFound(WFXLoad.execWFXLoad(logFile, wfxlParam));
      } catch ( Exception e) {
             printStackTrace( e );
             errFound = true;
             exitMsg( wfStrList.getString("msg_errdone") + e.getMessage() );
             disconnectAndExit(1);

       }

      try {
         // Each following load reuses the same array and replaces only the file slot at wfxlCtr.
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
             // With LDAP, the sync subscriptions load through the -uf array; its file slot is at
             // the same index as in wfxlParam.
             try {
                 String wfxLoc = oraHome + fileSep + "owb" + fileSep + "wf" +
                          fileSep + "res" + fileSep + "US" + fileSep + "wfsyncs.wfx";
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
              printMsg( wfStrList.getString("msg_errdone") + e.getMessage());
              disconnectAndExit(1);
          
          }

          if (insMode == SERVER_MODE || insMode == SCHEMA_UPGRADE_MODE)
          {
             // wfctqcln.sql runs for installs and upgrades, followed by wfldpsyn.sql when LDAP
             // runs.
             String [] ctrlQue = new String[1];
             // This account/password prefix is the same text as wfAcctPwd, placeholder included.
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
    // utlrp.sql runs as SYS in every mode. recompileSQLPackages then retries the invalid WF and
    // FND objects, and any object still invalid marks errFound.
    utlrpSQL[0] = sqlplus + "SYS/ /nolog " + " @" + oraHome + fileSep + "rdbms" + fileSep + "admin" + fileSep + "utlrp.sql";
    updErrFound(executeProcess(process,utlrpSQL,false));

    updErrFound(recompileSQLPackages());

    if ((insMode == SERVER_MODE) || (insMode == SCHEMA_UPGRADE_MODE))
    {
       // The RMI ports of the two containers come from deploy_db_wf.ini under the oc4j folder. A
       // missing entry leaves null, which then appears inside the ormi URLs.
       mWFCmp_RMI_Port = readFile("Component");
       mWFMgmt_RMI_Port = readFile("Management");

       // machine is the text between "HOST=" and the next ")", so a jdbcconnnode containing
       // "(HOST=dbhost)(PORT=4000)" gives "dbhost". The +5 skips "HOST=", which lines up because
       // parseTnsConnDesc removed every space.
       int hostIndex = jdbcconnnode.indexOf("HOST");

       machine = jdbcconnnode.substring(hostIndex + 5, jdbcconnnode.indexOf(")", hostIndex));

       if (dbgMode)
         System.out.println ( "machine  = " + machine);

       PrintWriter pw = null;
       PrintWriter pa = null;
       File file = null;



       String[] OC4J_StartStop;

       // Seven command lines for the containers. [0] starts the component container; [1] and [2]
       // install jdbc/WorkflowDS for WFALSNRSVCApp and WFMLRSVCApp; [3] adds a user through
       // jazn.jar with the workflow placeholder; [4] shuts the component container down; [5]
       // starts the management container and [6] shuts it down. [0], [4], [5] and [6] also go into
       // the start and stop scripts.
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


       // On Windows the component container is started in the background through execute, which
       // then waits 20 seconds. Each application's data source is updated if it already passes the
       // readiness test and installed otherwise; the remaining commands go through
       // executeRedirection.
       if ( osName.startsWith("Win") )
       {
       /* Deploy the Application */

          printMsg(wfStrList.getString("msg_DeployWFApp") + osName);
          // execute with bg true returns right after its 20-second pause, so the container keeps
          // running while the data source checks below talk to it.
          updErrFound(execute(process, OC4J_StartStop[0], true));
          
          printMsg(wfStrList.getString("msg_WFComp") + OC4J_StartStop[0]);
          // dataSourceExist depends on machine and mWFCmp_RMI_Port, both set above.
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

          // Commands sent through executeRedirection report only exceptions, so a non-zero exit
          // code from them does not mark errFound.
          updErrFound(executeRedirection(process, OC4J_StartStop[3], false));  
          printMsg(wfStrList.getString("msg_ObfusPasswd") + OC4J_StartStop[3]);

          updErrFound(executeRedirection(process, OC4J_StartStop[4], false));  
          printMsg(wfStrList.getString("msg_OC4JShutDown") + OC4J_StartStop[4]);

          /* Create Start and Stop batch files for services */
          try
          {
             // Start and stop .bat files are written to owb/wf/admin, and any existing copy is
             // first renamed after its modification time. A write failure marks errFound but does
             // not end the run.
             file = new File(oraHome + fileSep + "owb" + fileSep + "wf" +
                                 fileSep + "admin" + fileSep + "wfsvcstart.bat");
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
             // Write failures for the scripts are printed and set errFound.
             updErrFound(true);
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
          // On other platforms the container start goes through executeBgProcess, which sleeps 20
          // seconds after launching it. The remaining commands run through executeProcess.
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
             // On this path the data source commands go through executeProcess, whose exit-code
             // check does mark errFound.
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
          // Through executeProcess, the workflow placeholder in [3] is replaced by the real
          // password before the command runs.
          updErrFound(executeProcess(process,OC4J_Deploy2, false));  
          printMsg(wfStrList.getString("msg_ObfusPasswd") );

          OC4J_Deploy2[0] = OC4J_StartStop[4];
          updErrFound(executeProcess(process,OC4J_Deploy2, false));  
          printMsg(wfStrList.getString("msg_OC4JShutDown") );
          
         /* Create Start and Stop Shell script for services */
       try
        {
           // Same four scripts as .csh files. FileWriter creates each file before
           // setFilePermission runs chmod 755 on it, so chmod always has a file to act on.
           file = new File(oraHome + fileSep + 
                    "owb" + fileSep + "wf" + fileSep + "admin" + fileSep + "wfsvcstart.csh");
           if (file.exists())
           renameFileByLastModifyDate(file);

           pw = new PrintWriter(new BufferedWriter(new FileWriter(file)));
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
           updErrFound(true);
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
        // isErrMsgLogged is set first, so disconnect does not print a second completion message.
        // Upgrades add a notice naming seeded accounts to lock. The exit status is 1 when errFound
        // is set and 0 otherwise.
        isErrMsgLogged = true;
        if (insMode != SCHEMA_UPGRADE_MODE)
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
        if (insMode != SCHEMA_UPGRADE_MODE)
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


  /**
   * Accumulates a failure into errFound with a logical OR: true sets it and false leaves it alone,
   * so results false, true, false end with errFound true. Nothing here clears it.
   */
  private void updErrFound(boolean isError)
  {
    if (isError)
    {
      if (!errFound)
      {
        errFound = isError;
      }
    }
  }

  // Parameters
  //
  // intStr - Integer value to be converted into String
  //
  public static String convInt2Str(int intStr)
  {
    // Pads to two digits for file-name timestamps: 0 gives "00", 7 gives "07" and 12 gives "12".
    String rtnStr = "";
    if (intStr == 0)
      rtnStr += "00";
    else if (intStr < 10)
      rtnStr += "0" + intStr;
    else
      rtnStr += intStr;
    return rtnStr;
  }

  /**
   * Returns true and prints a not-found message when the path is missing or names a directory,
   * since only a regular file satisfies isFile.
   */
  public static boolean fileNotExist(String filename)
  {
    File fi = new File(filename);
    if (fi.isFile())
      return false;
    else
    {
      printMsg(wfStrList.getString("msg_filenotfound") + fi.getPath());
      return true;
    }
  }

  /*  Method chkSQL - runs a SQL file through TstSQL and waits up to
   *  timeout seconds for it to finish successfully.
   */
  public boolean chkSQL(String cmd, String file, String param, String[] env, boolean vMode)
  {
    // Runs the command in a TstSQL thread and polls it once a second for up to timeout seconds.
    // Success needs the thread finished with exit value 0. Otherwise the thread is stopped and
    // errFound is set. A missing script file ends the run before anything starts.
    int i = 0;

    if (fileNotExist(file))
    {
      errFound = true;
      exitMsg( wfStrList.getString("err_filenotfound") + " - " + file);
      disconnectAndExit(1);
    }

    // append parameter to file name, if present
    if (!param.equals(""))
    {
      // A non-empty param is appended after a space, so "x.sql" with "A B" becomes "x.sql A B".
      file = file + " " + param;
    }

    TstSQL tst = new TstSQL("TstSQL",
                            cmd + file,
                            env,
                            logFile,
                            dbgMode,
                            vMode,
                            wfPasswd,
                            wfPwdReal,
                            sysPasswd,
                            sysPwdReal);

    printMsg("chkSQL: " + tst.tstThread.isAlive());
    // The loop ends either when the thread finishes or after timeout seconds, whichever comes
    // first.
    while (i < timeout && tst.tstThread.isAlive())
    {
      try
      {
        Thread.sleep(1000);
      }
      catch (Exception e)
      {
        errFound = true;
        printStackTrace(e);
        exitMsg(wfStrList.getString("err_sleep") + " - " + e.toString());
        disconnectAndExit(1);
      }
      i++;
    }
    printMsg("chkSQL " + wfStrList.getString("msg_alive")
             + i + " "
             + wfStrList.getString("msg_sec") + ": "
             + tst.tstThread.isAlive());
    // Both conditions are needed: a thread that ended with a non-zero exit value also counts as
    // failure.
    if (!tst.tstThread.isAlive() &&
        tst.GetExitValue() == 0)
    {
      return true;
    }
    else
    {
      tst.Stop();
      errFound = true;
    }
    return false;
  }

  /* Method - ExecuteProcess
   * Purpose: execute all the batch processes/ SQL files.
   *
   */

  public boolean executeProcess(Runtime process,
                                String[] prArry, boolean stopOnError)
  {
    // Runs each command in order and returns true if any of them failed; later commands still run
    // after a failure. SQLPLUS:-tagged commands go to handleSQL, which receives stopOnError; other
    // commands use Runtime.exec, where stopOnError has no effect. The Runtime may be null when
    // every command is tagged, as in grantPrivilege.
    Process subprocess = null;
    int begIdx = -2, endIdx = -2;
    String prnLine = "";
    String prnStr = "", tmpStr = "";
    String exeStr = "";
    boolean isError = false;
    int exitCode = -1;

    for (int i = 0; i < prArry.length; i++)
    {
      // Placeholders become real passwords only in exeStr. prnStr keeps the placeholders, and that
      // is the text printed and logged.
      prnStr = prArry[i];
      exeStr = prArry[i];
      // replace the dummy password tokens with the real passwords
      exeStr = WorkflowCA.replaceToken(exeStr, WorkflowCA.wfPasswd,
                                       WorkflowCA.wfPwdReal);
      exeStr = WorkflowCA.replaceToken(exeStr, WorkflowCA.sysPasswd,
                                       WorkflowCA.sysPwdReal);
      exeStr = WorkflowCA.replaceToken(exeStr, WorkflowCA.ldapDmyPwd,
                                       WorkflowCA.pldapopwd);
      exeStr = WorkflowCA.replaceToken(exeStr, WorkflowCA.mailerDmyPwd,
                                       WorkflowCA.iMAPTextPass);

      // a command with a leading SQLPLUS: directive is not passed to the
      // runtime executable; it is handled by handleSQL instead.
      if (exeStr.startsWith(sqlplus))
      {
        // The printed text is the placeholder version of the command.
        printMsg(prnStr);
        try
        {
          handleSQL(exeStr, stopOnError);
        }
        catch (Exception e)
        {
          // Any handleSQL exception marks the batch as failed. Its output is suppressed only for
          // wfldapchk.sql, whose failure schemaCreation reads as a result rather than an error.
          isError = true;
          // exceptions from wfldapchk.sql are not reported
          if (!exeStr.endsWith("wfldapchk.sql"))
          {
            printMsg(e.toString());
            printStackTrace(e);
          }
        }
      }
      else
      {
        try
        {
          // Runtime.exec splits the string on whitespace, so no argument of a non-SQL command may
          // contain spaces.
          subprocess = process.exec(exeStr);
        }
        catch (IOException e)
        {
          isError = true;
          printMsg(wfStrList.getString("err_badpkg") + e.toString());
          printStackTrace(e);
        }
        if (subprocess != null)
        {
          BufferedReader stdin = new BufferedReader(new InputStreamReader(subprocess.getInputStream()));
          BufferedReader stderr = new BufferedReader(new InputStreamReader(subprocess.getErrorStream()));
          try
          {
            // With a log, the command line is written first, then the child's standard output,
            // then its error output with a WFCA OUT prefix.
            if (logFile != null)
            {
              logFile.println("WorkflowCA: Executing: " + prnStr);
              logFile.flush();
              // With logFile set, all of stdout is read into it before stderr, and both are read
              // before waitFor; without it, both are drained on their own threads.
              while ( (prnLine = stdin.readLine()) != null)
              {
                logFile.println(prnLine);
                if (dbgMode)
                  logFile.flush();
              }
              while ( (prnLine = stderr.readLine()) != null)
              {
                logFile.println("WFCA OUT: " + prnLine);
                if (dbgMode)
                  logFile.flush();
              }
              logFile.flush();
              stdin.close();
              stderr.close();
            }
            else
            {
              // Without a log, the child's output still has to be drained; otherwise a full pipe
              // could block the child, and waitFor would never return.
              new StreamEater(this, stdin).start();
              new StreamEater(this, stderr).start();
            }
          }
          catch (IOException e)
          {
            printMsg(wfStrList.getString("err_io") + e.toString());
            printStackTrace(e);
          }
          try
          {
            subprocess.waitFor();
            if (dbgMode)
              printMsg("Waiting...");
          }
          catch (InterruptedException f)
          {
            // An interrupt while waiting ends the whole run after destroying the child.
            errFound = true;
            printStackTrace(f);
            exitMsg(wfStrList.getString("err_interrupt") + f.toString());
            if (subprocess != null)
            {
              subprocess.destroy();
            }
            disconnectAndExit(1);
          }
          exitCode = subprocess.exitValue();
          // Once isError is true it stays true: a later command with exit code 0 does not reset
          // it.
          if (!isError && exitCode == 0)
          {
            isError = false;
          }
          else
          {
            isError = true;
          }

          // The exit code is printed in debug mode or when it is non-zero, except for wfevquc2
          // commands, whose codes are never printed.
          if ( (dbgMode || exitCode != 0) && prnStr.indexOf("wfevquc2") == -1)
          {
            printMsg(wfStrList.getString("msg_exitval") + ": " + exitCode);
          }
          // explicitly release the process/handle
          subprocess.destroy();
        }
      }
    }
    return isError;
  }

// To check if a data source with a given name exists and is ready to be used.
// This method will be used for checking existing of data source (jdbc/WorkflowDS)
  private boolean dataSourceExist(Runtime runtime, String application, String dataSource){
  // Asks admin.jar to test the data source and returns true only if the combined output contains
  // "Data source <name> is ready to serve". Both streams are read to the end before waitFor. Any
  // exception marks errFound and returns false.
  Process process = null;
  String returnStr = null;
  String dsAvailable = "Data source "+dataSource+" is ready to serve";

  boolean isExist = false;
  java.io.BufferedReader stdinReader=null ;
  String testDSCommand = oraHome + fileSep + "jdk"+ fileSep +"bin"+ fileSep +
                         "java -jar " + oraHome + fileSep + "oc4j" + fileSep +
                         "j2ee" + fileSep + "home" + fileSep + "admin.jar ormi://" +
                         machine + ":" + mWFCmp_RMI_Port + " oc4jadmin welcome -application " +
                         application + " -testDataSource"+" -location " +
                         dataSource +" -username "+wfAcct;

 try {

       // The command uses the component container's RMI port, so this check applies to
       // applications in that container.
       process = runtime.exec(testDSCommand);

       //To do: translation required
       this.printMsg("Executing :"+ testDSCommand);

       stdinReader = new BufferedReader (new InputStreamReader(process.getErrorStream()));
       String s = null;
       while((s = stdinReader.readLine()) != null) {
           returnStr = returnStr+s;
       }
       stdinReader = new BufferedReader (new InputStreamReader(process.getInputStream()));
       while((s = stdinReader.readLine()) != null) {
           returnStr = returnStr+s;
       }
       String tempStr=returnStr;
       this.printMsg(" :"+ tempStr + " for app:"+application);

       if(tempStr != null)	 {
    	   if(tempStr.indexOf(dsAvailable)!=-1){
    		       isExist = true;
    	   }
    }
       // The answer has already been decided from the output; waitFor only lets the process finish
       // before it is destroyed.
       process.waitFor();


 } catch (InterruptedException itx){
  	         //TODO: i18n resource files
             this.printMsg(itx.getMessage());
             this.printStackTrace(itx);
             updErrFound(true);
             return isExist;
 }
 catch (NullPointerException npx) {
   	      this.printMsg(npx.getMessage());
   	      updErrFound(true);
   	      this.printStackTrace(npx);
             return isExist;
  } catch (Exception iox) {
      this.printMsg(iox.getMessage());
      updErrFound(true);
      this.printStackTrace(iox);
      return isExist;
 } finally {

 	       try {
           if(stdinReader!=null){
               stdinReader.close();
 	    	     stdinReader=null;
           }
       } catch(IOException iox) {
          //TODO: i18n resource files
     	     this.printMsg(iox.getMessage());
     	     this.printStackTrace(iox);
       }
       if (process != null)
       {
         process.destroy();
       }
 }
  return isExist;
}
// Update the  "-oldLocation jdbc/location" in the OC4J container for a given data source name
private void updateDataSource(Runtime runtime, String application) {
  // Rewrites the data source location of an application whose jdbc/WorkflowDS already exists.
  // schemaCreation calls this only after dataSourceExist returned true, and any failure marks
  // errFound.
  Process process = null;
  String errStr = null;
  java.io.BufferedReader stderrReader =null ;
  String updDSCommand = oraHome + fileSep + "jdk"+ fileSep +"bin" + fileSep +
                        "java -jar " + oraHome + fileSep + "oc4j" + fileSep +
                        "j2ee" + fileSep + "home" + fileSep + "admin.jar ormi://" +
                        machine + ":" + mWFCmp_RMI_Port + " oc4jadmin welcome -application " +
                        application + " -updateDataSource "+" -oldLocation jdbc/WorkflowDS -newLocation jdbc/WorkflowDS " +
                        " -username "+wfAcct;

try {

    process = runtime.exec(updDSCommand);
    //To do: translation required
    printMsg("Executing:"+ updDSCommand);
    // stdout is drained on its own thread, and the process is waited for before stderr is read.
    // Any first line on stderr counts as a failed update.
    new StreamEater(this, new BufferedReader(new InputStreamReader(process.getInputStream()))).start();
    process.waitFor();
    stderrReader = new BufferedReader (new InputStreamReader(process.getErrorStream()));
    errStr = stderrReader.readLine();

    if(errStr != null)	{
  	    this.updErrFound(true);
  	    //TODO i18n
  	    this.printMsg(" Could not update data source for: " + application + " :" + errStr);
    } else {
  	    this.printMsg(" Updated data source for: " + application + " :");
    }
} catch (InterruptedException iox) {
         //TODO: i18n resource files
  	     this.printMsg(iox.getMessage());
  	     this.printStackTrace( iox );
  	     updErrFound( true );
  	     return;


 } catch  ( Exception e ) {
  	     this.printMsg(e.getMessage());
  	     this.printStackTrace(e);
  	     updErrFound(true);
         return;
 } finally {

  	   try {
           if (stderrReader != null)
           {
    		  stderrReader.close();
    		  stderrReader = null;
           }
         } catch(IOException iox) {
           //TODO: i18n resource files
  	       this.printMsg( iox.getMessage() );
         }
  	    if (process != null)
  	    {
  	      process.destroy();
  	    }
 }
}


  /* Method - executeBgProcess
  * Runs background processes of OC4J components
  */

  public boolean executeBgProcess(Runtime process, String[] prArry)
  {
    // Launches each command on its own OC4JBGRunner thread and sleeps 20 seconds after each, so
    // the container is up before schemaCreation sends admin.jar commands to it. The raw command is
    // what runs; the masking below changes only the local prnStr copy.
    Process subprocess = null;
    int begIdx = -2, endIdx = -2;
    String prnStr = new String();
    String tmpStr = new String();
    boolean noError = false;
    int exitCode = -1;
	int pos1, pos2, pos3, pos4;
    for (int i = 0; i < prArry.length; i++)
    {
      prnStr = prArry[i];
	/* Mask the username and password of the command that will be */
	/* printed in the log file */
	if((!dbgMode)){

		// Outside debug mode, the first word containing a slash, among the second and third words,
		// is masked from the slash to the next space. "cmd user/pw rest" becomes "cmd user/<Masked
		// password> rest".
		begIdx = prnStr.indexOf(" ");
		if (begIdx > -1)
		{
		 endIdx = prnStr.indexOf(" ", begIdx + 1);
		}

		if (endIdx > -1 && endIdx > begIdx)
		{
			tmpStr = prnStr.substring(begIdx, endIdx);
			if(tmpStr.indexOf("/") != -1)
			{
			  begIdx = begIdx + tmpStr.indexOf("/");

			  prnStr = prnStr.substring(0, begIdx) + "/<Masked password> " + prnStr.substring(endIdx + 1, prnStr.length());

				pos1 = prnStr.indexOf(wfAcct);
				pos2 = prnStr.lastIndexOf(wfPasswd);
				pos3 = prnStr.indexOf("", pos2);
				if((pos1 != pos2) && ( !((pos1>0) && (pos2<0))) )
				 {
					prnStr = prnStr.substring(0, pos2) + "<Masked password>" + prnStr.substring(pos3+ wfPasswd.length(), prnStr.length());
				 }
					pos4= prnStr.indexOf("/");
					String toBeSearched =  prnStr.substring(pos4,prnStr.length());
					/* Split on spaces and check whether the sys password is the last token */
					String sToken="";
					StringTokenizer stemp = new StringTokenizer(prnStr);
					while(stemp.hasMoreTokens()){
						 sToken = stemp.nextToken();
						}
					// If the last whitespace-separated word equals sysPasswd, it is replaced by a
					// masked marker.
					if(sToken.equals(sysPasswd)){
					int pos8 = prnStr.lastIndexOf(sysPasswd);
					prnStr = prnStr.substring(0,pos8)+"<Masked sys password>";
				}


			}
			else
			{
			  begIdx = endIdx;

			  endIdx = prnStr.indexOf(" ", begIdx + 1);

			  if (endIdx > -1 && endIdx > begIdx)
			  {
				  tmpStr = prnStr.substring(begIdx, endIdx);
				  if(tmpStr.indexOf("/") != -1)
					{
					  begIdx = begIdx + tmpStr.indexOf("/");

					  prnStr = prnStr.substring(0, begIdx) + "/<Masked password> " + prnStr.substring(endIdx + 1, prnStr.length());

						pos1 = prnStr.indexOf(wfAcct);
						pos2 = prnStr.lastIndexOf(wfPasswd);
						pos3 = prnStr.indexOf("", pos2);
						if((pos1 != pos2) && ( !((pos1>0) && (pos2<0))) )
						 {
							prnStr = prnStr.substring(0, pos2) + "<Masked password>" + prnStr.substring(pos3+ wfPasswd.length(), prnStr.length());
						 }

						pos4= prnStr.indexOf("/");
						String toBeSearched =  prnStr.substring(pos4,prnStr.length());
						String sToken="";
						StringTokenizer stemp1 = new StringTokenizer(prnStr);
						while(stemp1.hasMoreTokens()){
							 sToken = stemp1.nextToken();
							}
						if(sToken.equals(sysPasswd)){
							int pos8 = prnStr.lastIndexOf(sysPasswd);
							prnStr = prnStr.substring(0,pos8)+"<Masked sys password>";
							printMsg("after prnStr is --"+prnStr);
		
						}

					}
				}
				else
				{
				  printMsg(wfStrList.getString("msg_nousrpwd"));
				}
			}
		}
	}
      if (dbgMode)
      {
        printMsg(prnStr);
      }
      // The thread receives prArry[i] as given, unmasked.
      Runnable r = new OC4JBGRunner(prArry[i]);
      (new Thread(r)).start();
      try
      {
        //20 sec sleep for each service
        Thread.sleep(20000);
      }
      catch (Exception e)
      {
        printMsg(wfStrList.getString("msg_errsleep") + " - " + e.toString());
        printStackTrace(e);
      }
      //no exit code check as we are not waiting for bg processes to terminate...
      if (subprocess != null)
      {
        BufferedReader stdin = new BufferedReader(new InputStreamReader(subprocess.getInputStream()));
        BufferedReader stderr = new BufferedReader(new InputStreamReader(subprocess.getErrorStream()));
        try
        {
          if (logFile != null)
          {
            logFile.println("WorkflowCA: Executing: " + prnStr);
            logFile.flush();
            String prnLine;
            while ( (prnLine = stdin.readLine()) != null)
            {
              logFile.println(prnLine);
              if (dbgMode)
                logFile.flush();
            }
            while ( (prnLine = stderr.readLine()) != null)
            {
              logFile.println("WFCA OUT: " + prnLine);
              if (dbgMode)
                logFile.flush();
            }
            logFile.flush();
            stdin.close();
            stderr.close();
          }
        }
        catch (IOException e)
        {
          printMsg(wfStrList.getString("err_io") + e.toString());
          printStackTrace(e);
        }
        if (!errFound && noError)
        {
          noError = true;
        }
        else
        {
          noError = false;
        }
        if (dbgMode && prnStr.indexOf("wfevquec") == -1)
        {
          if (!dbgMode)
            printMsg(prnStr);
          printMsg(wfStrList.getString("msg_exitval"));
        }

      }// end of subprocess !=nul
    }// end of for...

    return noError;
  }

  /* Method - executeRedirection
   *
   * Purpose: runs a command through RuntimeExecWrapper and waits for it.
   */

  public boolean executeRedirection(Runtime runtime, String command, boolean bg)
  {
    // Runs the command through RuntimeExecWrapper with process type "winOS" and waits for it. The
    // return value is true only when an exception occurred; the exit code and captured output are
    // printed but do not affect the result.
    ProcessProxy subprocess = null;
    boolean noError = false;
    int exitCode = -1;

    try
    {
      RuntimeExecWrapper execwrapper = RuntimeExecWrapper.getInstance();
      // A failure to start the command ends the whole run rather than only marking errFound.
      subprocess = execwrapper.exec("winOS", command, 0);
    }
    catch (ProcessTypeNotFoundException ptnf)
    {
      noError = true;
      printStackTrace(ptnf);
      exitMsg(ptnf.toString());
      disconnectAndExit(1);
    }
    catch (java.lang.InterruptedException ie)
    {
      noError = true;
      printStackTrace(ie);
      exitMsg(ie.toString());
      disconnectAndExit(1);
    }
    if (subprocess != null)
    {
      try
      {
        subprocess.waitFor();
      }
      catch (InterruptedException f)
      {
        noError = true;
        printStackTrace(f);
        printMsg(f.toString());
        disconnectAndExit(1);
      }
      printMsg("subprocess.getOut(): " + subprocess.getOut());
      printMsg("subprocess.getOut(): " + subprocess.getErr());
      exitCode = subprocess.exitValue();
      System.out.println("exitCode: " + exitCode);
    }
    return noError;
  }

  /**
   * prints the specified message to both System.out and the global
   * print stream logFile, if !noLog and logFile != null
   * @param msg the message to print
   */
  public static void printMsg(String msg)
  {
    System.out.println("WorkflowCA: " + msg);
    if (!noLog && logFile != null)
    {
      logFile.println("WorkflowCA: " + msg);
    }
  }

  /**
   * prints the stack trace of the given exception to System.out
   * and logFile
   * @param e the exception to trace
   */
  public static void printStackTrace(Exception e)
  {
    e.printStackTrace(System.out);
    if (!noLog && logFile != null)
    {
      e.printStackTrace(logFile);
    }
  }
 


  /**
   * Before reporting, copies the whole log to oraHome/cfgtoollogs/workflow.log when that directory
   * exists: oraHome "/opt/ora" gives "/opt/ora/cfgtoollogs/workflow.log". The copy is skipped when
   * the run log already is that file. GUI runs then show a WfExitDialog. Console runs print the
   * message and close logFile, so later messages no longer reach the log.
   */
  public static void exitMsg(String msg) {
   
    File cfgToolDir = new File(oraHome + fileSep + "cfgtoollogs");
    PrintWriter cfgLogFile = null;
    String cfgLogFilename = cfgToolDir.toString() + fileSep + "workflow.log";
    Date d = new Date();
    printMsg(d.toString());
    
    // Copy log file to $ORACLE_HOME/cfgtoollogs/workflow.log
    if (!logFilename.equals(cfgLogFilename)) {
      // In nolog mode the target file is still created but stays empty, since nothing is copied
      // into it.
      if (cfgToolDir.isDirectory()) {        
        if (dbgMode) {
          printMsg("From LOG- " + logFilename + " To " + cfgLogFilename);
        }
        try{
          if (cfgToolDir.exists() && cfgToolDir.isDirectory()){
            cfgLogFile = 
              new PrintWriter(new BufferedWriter(new FileWriter(cfgLogFilename)));
            // Copy the current log file to the cfgtoollogs path
            if (!noLog) {
              if (logFile != null) {
                // Flushing first makes the copy include everything buffered so far.
                logFile.flush();
              }
              File fromLog = new File(logFilename);
              BufferedReader br = new BufferedReader(new FileReader(fromLog));
              for (String s; (s = br.readLine()) != null; ) {
                cfgLogFile.println(s); // write the old line to the new file
              }
            }
          } else {
            printMsg(wfStrList.getString("err_badDir") + cfgToolDir.toString());
          }
        } catch (SecurityException se) {
          printMsg(wfStrList.getString("err_dirNoAccess"));
          printStackTrace(se);
        } catch (FileNotFoundException e) {
          printMsg(wfStrList.getString("err_filenotfound") + e.toString());
          printStackTrace(e);
        } catch(IOException e){
          printMsg(wfStrList.getString("msg_errwrite") + e.toString());
          printStackTrace(e);
        } finally {
          if (cfgLogFile != null) {
            cfgLogFile.close();
          }
        }
      }
    }
      // The dialog receives errFound, so what it shows matches the run's final status.
      if (cf != null && dialogUp) {
        new WfExitDialog(cf, msg, logFile, errFound);
      } else {
        printMsg(msg);
        printMsg(wfStrList.getString("msg_term"));
        if (logFile != null) {
          logFile.close();
        }
      } 
  }


/***********************************************************************
 * Name:    setNLS
 * Args:    var - language code from installer 
 * Returns: JDBC nls_lang format value 
 * Remarks: NLS_LANG=LANGUAGE_TERRITORY.CHARACTERSET
 ***********************************************************************/
public static String setNLS(String var) {

  // Maps a language code, in any letter case, to an NLS_LANG setting: "ptb" gives
  // NLS_LANG=BRAZILIAN PORTUGUESE_BRAZIL.UTF8. US uses WE8ISO8859P1, the others UTF8, and any
  // unknown code falls back to the US value. Every result keeps the
  // NAME=LANGUAGE_TERRITORY.CHARSET shape that setNLSLangNTerr parses.
  String nls_lang_var; 

   if (var.equalsIgnoreCase("us")) {
    nls_lang_var = "NLS_LANG=AMERICAN_AMERICA.WE8ISO8859P1" ; 
    return nls_lang_var;
  }
  if (var.equalsIgnoreCase("ar")) {
    nls_lang_var = "NLS_LANG=ARABIC_UNITED ARAB EMIRATES.UTF8" ; 
    return nls_lang_var;
  }
  if (var.equalsIgnoreCase("frc")) {
    nls_lang_var = "NLS_LANG=CANADIAN FRENCH_CANADA.UTF8" ; 
    return nls_lang_var;
  }
  if (var.equalsIgnoreCase("ca")) {
    nls_lang_var = "NLS_LANG=CATALAN_CATALONIA.UTF8" ; 
    return nls_lang_var;
  }
   if (var.equalsIgnoreCase("cs")) {
    nls_lang_var = "NLS_LANG=CZECH_CZECHOSLOVAKIA.UTF8" ; 
    return nls_lang_var;
  }
  if (var.equalsIgnoreCase("d")) {
    nls_lang_var = "NLS_LANG=GERMAN_GERMANY.UTF8" ; 
    return nls_lang_var;
  }
  if (var.equalsIgnoreCase("dk")) {
    nls_lang_var = "NLS_LANG=DANISH_DENMARK.UTF8" ; 
    return nls_lang_var;
  }
   if (var.equalsIgnoreCase("el")) {
    nls_lang_var = "NLS_LANG=GREEK_GREECE.UTF8" ; 
    return nls_lang_var;
  }
  if (var.equalsIgnoreCase("e")) {
    nls_lang_var = "NLS_LANG=SPANISH_SPAIN.UTF8" ; 
    return nls_lang_var;
  }
  if (var.equalsIgnoreCase("esa")) {
    nls_lang_var = "NLS_LANG=LATIN AMERICAN SPANISH_SPAIN.UTF8" ; 
    return nls_lang_var;
  }
   if (var.equalsIgnoreCase("sf")) {
    nls_lang_var = "NLS_LANG=FINNISH_FINLAND.UTF8" ; 
    return nls_lang_var;
  }
  if (var.equalsIgnoreCase("f")) {
    nls_lang_var = "NLS_LANG=FRENCH_FRANCE.UTF8" ; 
    return nls_lang_var;
  }
   if (var.equalsIgnoreCase("hu")) {
    nls_lang_var = "NLS_LANG=HUNGARIAN_HUNGARY.UTF8" ; 
    return nls_lang_var;
  }
  if (var.equalsIgnoreCase("i")) {
    nls_lang_var = "NLS_LANG=ITALIAN_ITALY.UTF8" ; 
    return nls_lang_var;
  }
   if (var.equalsIgnoreCase("iw")) {
    nls_lang_var = "NLS_LANG=HEBREW_ISRAEL.UTF8" ; 
    return nls_lang_var;
  }
   if (var.equalsIgnoreCase("ja")) {
    nls_lang_var = "NLS_LANG=JAPANESE_JAPAN.UTF8" ; 
    return nls_lang_var;
  }
   if (var.equalsIgnoreCase("ko")) {
    nls_lang_var = "NLS_LANG=KOREAN_KOREA.UTF8" ; 
    return nls_lang_var;
  }
   if (var.equalsIgnoreCase("nl")) {
    nls_lang_var = "NLS_LANG=DUTCH_THE NETHERLANDS.UTF8" ; 
    return nls_lang_var;
  }
   if (var.equalsIgnoreCase("n")) {
    nls_lang_var = "NLS_LANG=NORWEGIAN_NORWAY.UTF8" ; 
    return nls_lang_var;
  }
   if (var.equalsIgnoreCase("pl")) {
    nls_lang_var = "NLS_LANG=POLISH_POLAND.UTF8" ; 
    return nls_lang_var;
  }
  if (var.equalsIgnoreCase("pt")) {
  	nls_lang_var = "NLS_LANG=PORTUGUESE_PORTUGAL.UTF8" ; 
    return nls_lang_var;
  }
 if (var.equalsIgnoreCase("ptb")) {
  	nls_lang_var = "NLS_LANG=BRAZILIAN PORTUGUESE_BRAZIL.UTF8" ; 
    return nls_lang_var;
  }
  if (var.equalsIgnoreCase("ro")) {
    nls_lang_var = "NLS_LANG=ROMANIAN_ROMANIA.UTF8" ; 
    return nls_lang_var;
  }
  if (var.equalsIgnoreCase("ru")) {
    nls_lang_var = "NLS_LANG=RUSSIAN_CIS.UTF8" ;
    return nls_lang_var; 
  }
  if (var.equalsIgnoreCase("sk")) {
  	nls_lang_var = "NLS_LANG=SLOVAK_SLOVENIA.UTF8" ;
    return nls_lang_var;  
  }

  if (var.equalsIgnoreCase("s")) {
    nls_lang_var = "NLS_LANG=SWEDISH_SWEDEN.UTF8" ; 
    return nls_lang_var;
  }
  if (var.equalsIgnoreCase("th")) {
    nls_lang_var = "NLS_LANG=THAI_THAILAND.UTF8" ; 
    return nls_lang_var;
  }
  if (var.equalsIgnoreCase("tr")) {
    nls_lang_var = "NLS_LANG=TURKISH_TURKEY.UTF8" ; 
    return nls_lang_var;
  }
  if (var.equalsIgnoreCase("zhs")) {
    nls_lang_var = "NLS_LANG=SIMPLIFIED CHINESE_CHINA.UTF8" ; 
    return nls_lang_var;
  }
  if (var.equalsIgnoreCase("zht")) {
    nls_lang_var = "NLS_LANG=TRADITIONAL CHINESE_TAIWAN.UTF8" ; 
    return nls_lang_var;
  }
  /* We could get 'other' to be input, so let's return default. */
  nls_lang_var = "NLS_LANG=AMERICAN_AMERICA.WE8ISO8859P1" ;
    return nls_lang_var;

}



/***********************************************************************
 * Name: updateConf 
 * Args: filein  - name of input file
 *       fileout - name of output file (just for temp)
 *       strPrefix - prefix of an existing entry (duplicate check)
 *       appendStr - text appended to the file
 * Returns: true if an error was found
 ***********************************************************************/
public boolean updateConf(String fileIn, String fileOut, String strPrefix, String appendStr) throws Exception{
  // Copies fileIn to fileOut line by line. If any line starts with strPrefix, the temporary copy
  // is deleted and the original left untouched. Otherwise appendStr is written after the last
  // line, the original deleted and the copy renamed into its place. Apart from the early true
  // returns, the result is the current errFound; I/O errors during the copy propagate.
  BufferedReader fpIn = null;
  BufferedWriter fpOut = null; 
  boolean readOnly = false; 
  String line = null;
  boolean dupEntry = false;
  File fIn = new File(fileIn);
  File fOut = new File(fileOut);


  printMsg(wfStrList.getString("msg_loadcfg") + fileIn);
  //test if file even exists
  if (!fIn.exists()) {
    printMsg(wfStrList.getString("err_filemissing") + ":");
    printMsg(fileIn);

    return true;
  }
           
  // check if file is writable          
  if (!fIn.canWrite()) {
    printMsg(wfStrList.getString("msg_filereadonly") + ":");
    printMsg(fileIn);
    readOnly = true;
  }

  try {
    fpIn  = new BufferedReader(new InputStreamReader(new FileInputStream(fileIn)));
    // The copy is written as UTF-8. If that encoding is unsupported, the method gives up and
    // returns true.
    fpOut  = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fileOut), "UTF8"));
  } catch (UnsupportedEncodingException e) {
    fpOut  = new BufferedWriter(new FileWriter(fileOut));
    printMsg(wfStrList.getString("err_fileencode"));
    printMsg(e.toString());
    printStackTrace(e);
    return true;
  }

  // Write line by line to fpOut; stop if the entry already exists
  while ((line = fpIn.readLine()) != null) {
    // A matching line means the block was appended before, so nothing is written and the file
    // keeps its current content.
    if (line.startsWith(strPrefix)){
      dupEntry = true;
      printMsg(wfStrList.getString("msg_dupentry"));
      fpIn.close();
      fpOut.close();
      fOut.delete();
      if (errFound) {
        return true;
      } else {
        return false;
      }
    } else {
      fpOut.write(line);
      fpOut.newLine();
    }
  }
  fpIn.close();
  fpOut.flush();
  // Write out the configuration and close the file
  fpOut.write(appendStr);
  fpOut.newLine();
  fpOut.flush();
  fpOut.close();
  fIn.delete();
  fOut.renameTo(fIn);
  if (errFound) {
    return true;
  } else {
    return false;
  }
    
} // 

/*********************************************************************************************
 * Name: updateSSOConf
 * Args: isSSO - if false, no change will be applied.
 * Returns: errFound
 * Remarks: Reads the database NLS_LANG value into nlsStr and appends the
 *          Workflow SSO section to mod_osso.conf.
 ***********************************************************************************************/
 public boolean updateSSOConf(boolean isSSO) throws Exception {
  
   // Reads the database's language, territory and character set into nlsStr, then, when isSSO is
   // set, appends the SSO block to mod_osso.conf. The block's first marker line doubles as the
   // duplicate prefix, so a second run leaves a single block. With mWFConnection null it returns
   // false at once; an earlier errFound skips the file update.
   m_user = wfAcct;
   m_pwd = wfPwdReal;

   PreparedStatement cStmt = null;


   String modSSOConf = null;

   // Joins three v$nls_parameters rows into LANGUAGE_TERRITORY.CHARSET, for example
   // AMERICAN_AMERICA.WE8ISO8859P1.
   String sql_getNLSLang ="select a.value||'_'||b.value||'.'|| c.value \"NLS_LANG\""  + 
     "  from v$nls_parameters a, v$nls_parameters b,v$nls_parameters c" +
     " where a.parameter = 'NLS_LANGUAGE'" +
     "   and b.parameter='NLS_TERRITORY'" +
     "   and c.parameter='NLS_CHARACTERSET'" +
     "   and rownum=1" ; 


   if (m_charSet == null) {
     m_charSet = "UTF8";
   }

   if (mWFConnection == null) {

     printMsg(wfStrList.getString("err_strConnFail") + jdbcconnnode);
     return false;
   }

   try {
     cStmt = mWFConnection.prepareStatement(sql_getNLSLang);
     cStmt.execute();
     ResultSet results = cStmt.getResultSet();

      // Only the last row is kept; the query itself limits the result to one row.
      while (results.next()) {
        nlsStr = results.getString("NLS_LANG");
      }
      printMsg("Value of lang " + nlsStr);
      results.close();
   } catch (SQLException sqlE) {
      printMsg(sqlE.getMessage());
      printStackTrace(sqlE); 
   } catch (Exception otherE) {  
     printMsg((otherE.getMessage())); 
     printStackTrace(otherE);
   } finally {
     try {
       if (cStmt != null) {
         cStmt.close();
       }
     } catch (SQLException sqlE) {
     }
   }
   
   // The first comment line of this block begins with the same text as strPrefix below, which is
   // how updateConf recognizes it on later runs.
   modSSOConf = 
     "#\n" +
     "#  Workflow 2.6.4.0.0 SSO\n" +  
     "#\n" + 
     "<IfModule mod_osso.c>\n" + 
     "OssoIpCheck on\n" +
     "OssoIdleTimeout off\n" +
     "OssoConfigFile " + oraHome + fileSep + "Apache" + fileSep + "Apache" + fileSep + "conf" + fileSep + "osso" + fileSep + "osso.conf\n" +
     "  <Location /pls/wf>\n" +
     "    require valid-user\n" +
     "    AuthType Basic\n" +
     "  </Location>\n" +
     "</IfModule>\n" +
     "# End Workflow\n";

   String dbConStr = jdbcconnnode;

   // Update mod_osso.conf 
   String fileIn  = oraHome + fileSep + "Apache" + fileSep + "Apache" + fileSep + "conf" + fileSep + "mod_osso.conf";
   String fileOut = fileIn + ".tmp";
   String appStr;      // string appended to file
   String strPrefix;   // for dup string checking

   if (isSSO) {
     appStr = modSSOConf;
     strPrefix = "#  Workflow 2.6.4.0.0";
     errFound = (errFound) ? true : updateConf(fileIn, fileOut, strPrefix, appStr);
     if (dbgMode) {
       printMsg("Error found after update " +fileIn + " = " + errFound);
     }
   }
   return errFound;
   
 } // updateSSOConf


  /*******************************************************************************
   * Name: replaceToken
   * Args: origStr - original string to be processed.
   *       oldTkn  - old token to be replaced.
   *       newTkn  - new token to replace old token, oldTkn.
   *******************************************************************************/
  private static String replaceToken(String origStr, String oldTkn, String newTkn){
    // Replaces every occurrence of oldTkn, scanning left to right without rescanning substituted
    // text: replaceToken("a/<P> <P>", "<P>", "x") gives "a/x x". A null origStr returns null and a
    // null oldTkn throws. oldTkn must not be empty, since an empty match would never move fromIdx
    // forward.
    String rtnStr = "";         // string returned
    int delimPos = 0;           // index of delimiter string found 
    int fromIdx = 0;            // starting idx to search for delimiter oldTknStr
    int oldTknSize = oldTkn.length();

    if (origStr == null) {
      return null;
    }
  
    while ((delimPos = origStr.indexOf(oldTkn, fromIdx)) > -1) {
      String tmpStr = origStr.substring(fromIdx, delimPos);   // from start to delimiter str
	
      // fromIdx moves past the copied text and the matched token, that is, to delimPos +
      // oldTknSize.
      fromIdx += tmpStr.length() + oldTknSize;   // now move on by delimiter string length
      rtnStr = rtnStr + tmpStr;
      rtnStr = rtnStr + newTkn;              // now substitute newTkn           
    }
    // there might be last part of string left
    rtnStr = rtnStr + origStr.substring(fromIdx, origStr.length());
    return rtnStr;
  }

  /**
   * Lower-cases the install type and matches it by prefix. Anything starting "server", such as
   * "Server Only", gives SERVER_MODE; "add language", "add_language" or the localized label gives
   * ADD_LANGUAGE_MODE. Anything else, including null, gives -1.
   */
  private static int getInstallMode(String installType){

    int installMode;
    String tmsg_inst = wfStrList.getString("msg_ainst");
    String tmsg_midtierUpdate = wfStrList.getString("msg_midtierUpdate");
    String tmsg_instupd =  wfStrList.getString("msg_instmddupdate");
    String tmsg_addlang = wfStrList.getString("msg_aaddlang");

    if (installType != null) {
      // The localized labels from msg_ainst and msg_aaddlang are lower-cased too, so matching
      // ignores letter case on both sides.
      installType = installType.toLowerCase();

      if (installType.startsWith("server only") 
	  || installType.startsWith(tmsg_inst.toLowerCase())
	  || installType.startsWith("server") ) {
	
	installMode = SERVER_MODE;	
      } else if (installType.startsWith("add language") 
	  || installType.startsWith(tmsg_addlang.toLowerCase()) 
	  || installType.startsWith("add_language") ) {

	installMode = ADD_LANGUAGE_MODE;
      } else {
        installMode = -1;
      } 

      if (dbgMode) {
        printMsg("insMode is -" + installMode + "-");
        printMsg("insType is -" + installType + "-");
      }
	 
    } else {
      if (dbgMode) {
        printMsg("insType is null!");
      }
      // return invalid!
      installMode = -1;
    }

    return installMode;

  }

  /**
   * Builds the JDBC URL, connects, then sets the session's NLS_LANGUAGE and NLS_TERRITORY from
   * sNLS_LANG. Any Throwable is caught and the connection dropped, and an Exception("Invalid
   * connection") is thrown instead, so callers never receive null.
   */
  private Connection createJDBCConnection(
      String pUsername,
      String pPassword,
      String pJDBCString,
      String pConnectString,
      String pCharacterSet
      )throws Exception{

      Connection dbConn = null;
      String jdbcURL = null;

      PreparedStatement pstmt = null;

      try{

        try {
          // The driver is registered again on every call; a registration error is only printed.
          DriverManager.registerDriver (new OracleDriver());
        } catch (SQLException e) {
          printMsg(e.getMessage()); 
          printStackTrace(e);
        }

        // A null pJDBCString falls back to m_jdbcStr, giving "jdbc:oracle:thin:@" +
        // "(DESCRIPTION=...)".
        jdbcURL = (pJDBCString == null) ? m_jdbcStr + pConnectString : pJDBCString + pConnectString;

        Properties props = new Properties();
        props.put("user", pUsername);
        props.put("password", pPassword);
     
        //SYSDBA
        if ("SYS".equals(pUsername)) {
          // SYS may log on only with SYSDBA privilege, which the Oracle driver takes from the
          // internal_logon property.
          props.put("internal_logon", "sysdba");
        }
       
        dbConn = DriverManager.getConnection(jdbcURL, props);
        if( dbgMode ) {
          printMsg("DriverManager.getConnection = " + dbConn.toString());
        }
        if (dbConn==null && showJDBCConError) {
          printMsg("[" + pUsername + "] " + "dbConn is null");
        }

        // Initialize NLS parameters sNLSLang, sNLSTerr from sNLS_LANG
        // and set them on the session
        String alterNLSLANGSQL;
        String alterNLSTERRSQL;
        // The session language comes from the current sNLS_LANG, which the per-language loops in
        // schemaCreation switch before connecting. Its parts are placed into the ALTER SESSION
        // text as quoted literals.
        setNLSLangNTerr(sNLS_LANG);
        alterNLSLANGSQL = "alter session set NLS_LANGUAGE ='" + sNLSLang + "'";
        alterNLSTERRSQL = "alter session set NLS_TERRITORY ='" + sNLSTerr + "'";

        //then can create the prepared statement
        pstmt = dbConn.prepareStatement(alterNLSLANGSQL) ; 		
              
        if(pstmt == null && dbgMode) {
          printMsg(wfStrList.getString("msg_altSession") + ":" +wfStrList.getString("msg_canNotSet")+ 
                 " NLS_LANGUAGE ");               
        } else {
          pstmt.execute();
          pstmt.close();

          if (dbgMode) { 
            printMsg(wfStrList.getString("msg_altSession") + ":"  + wfStrList.getString("msg_canSet") + 
                     " NLS_LANGUAGE ");    
          }
        }

        // alter NLS_TERR
        // Then can create the prepared statement
        pstmt = dbConn.prepareStatement(alterNLSTERRSQL) ; 		
              
        if(pstmt == null && dbgMode) {
          printMsg(wfStrList.getString("msg_altSession") + ":" + wfStrList.getString("msg_canNotSet")+ 
                " NLS_TERRITORY ");               
        } else {
          pstmt.execute();
          pstmt.close();
              
          if (dbgMode) { 
            printMsg(wfStrList.getString("msg_altSession") + ":" + wfStrList.getString("msg_canSet") + 
                   " NLS_TERRITORY ");               
          }      
        }             

      } catch (Throwable t){
          // Whatever failed, the connection is treated as unusable, so the check below throws
          // instead of returning a partly set-up session.
          dbConn = null;
          if (showJDBCConError) {
            printMsg("[" + pUsername + "] " + t.getMessage());
          }
          if (dbgMode) {
            printMsg("dbConn=null, [" + pUsername + "-" + jdbcURL + "-" + pCharacterSet + "]");
          }

      }

      if (dbConn==null) {
          printMsg(wfStrList.getString("err_strConnFail") + jdbcURL);
          throw(new Exception("Invalid connection"));
      } else {

          if (dbgMode) {
             printMsg(wfStrList.getString("msg_strConnOk") + jdbcURL);
          }
      }      
      return dbConn;

  }



    /**
     * Opens the workflow connection only when none is open. An open connection is kept and only
     * its session language and territory are reset from sNLS_LANG, so the user and password
     * arguments are ignored then. This reset is how a language switch in schemaCreation reaches an
     * existing session.
     */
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
            setNLSLangNTerr(sNLS_LANG);

            PreparedStatement pstmt = null;

            String  alterNLSLANGSQL  = "alter session set NLS_LANGUAGE ='" + sNLSLang + "'";
            String  alterNLSTERRSQL = "alter session set NLS_TERRITORY ='" + sNLSTerr + "'";

            // Alter the session
            pstmt = mWFConnection.prepareStatement(alterNLSLANGSQL);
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
     * Opens the SYS connection only when none is open. Unlike createWFConnection, a reused SYS
     * connection keeps its session settings.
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
        // Exit status 1 prints the error completion message once, if a log is open and nothing was
        // printed yet. disconnect then releases everything, and System.exit ends the JVM, so code
        // after a call here never runs.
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
        // Prints the error completion message unless one was already printed; this happens on exit
        // status 0 too, for example when the Embedded Workflow check stops the run. It then closes
        // the JDBC connections, standard input, the log, any recorded subprocess and the
        // SQLProcessor, ignoring errors while closing.
        if (!isErrMsgLogged) {
            printMsg(wfStrList.getString("msg_completed") + wfStrList.getString("msg_comperr"));
        }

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
     * Close failures are ignored. WFTLoad and WFResGen are asked to drop any connections they
     * opened themselves.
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

    /**
     * Collects ALTER ... COMPILE statements for invalid WF% and FND% packages, package bodies and
     * views, runs them in the order found, then lists the objects still invalid. Statements are
     * stored under the keys "0", "1", "2", ..., so two invalid specs and one invalid body run as
     * keys 0, 1 and 2. Returns true if any object is still invalid or any step failed.
     */
    private boolean recompileSQLPackages() {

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

        // Keys are consecutive numbers as strings, so the loop below replays the statements in
        // insertion order: specs, then bodies, then views.
        java.util.Hashtable invalidSQLHash = new  Hashtable();
        int invalidSQLCtr = 0;
        String invalidSQLInt = null;

        boolean gotInvalidObject = false;


        try {
            createWFConnection(wfAcct, wfPwdReal, m_jdbcStr, jdbcconnnode, m_charSet);
            // createWFConnection throws rather than leaving the field null, and the catch below
            // turns that into a true result.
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


            // The recompile message is printed only when at least one statement was collected.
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

            // A final pass reports each object still invalid after the recompiles; any such object
            // makes the result true.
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
     * Chooses the temporary tablespace and, for the default choice, the data tablespace; runs
     * wfsysgnt.sql as SYS; then grants the workflow account five Java permissions through
     * dbms_java. It needs AtSqlDir set, and returns at once when there is no SYS connection.
     */
    private  void grantPrivilege(String tableSpace) throws Exception {
      if (mSYSConnection == null) return;

      // Both queries score preferred names and map the highest score back to a name. Data
      // tablespaces score USERS 10 down to TOOLS 5 and everything else 3, which maps to SYSTEM.
      // With SYSTEM, TOOLS and USER_DATA present, scores 3, 5 and 9 give USER_DATA.
      String defaultTablespaceSQL =
            "select decode(max( decode (tablespace_name,'USERS',10," +
                                            "'USER_DATA',9,'USERDATA',8,'USR_DATA',7," +
                                            "'USER',6,'TOOLS',5,3)),10,'USERS',9,'USER_DATA',8,'USERDATA',7," +
                                            "'USR_DATA',6,'USER',5,'TOOLS','SYSTEM') default_tablespace from dba_tablespaces";

      // Same scoring for temporary tablespaces: TEMP over TEMPORARY over TEMP_DATA over
      // TEMPORARY_DATA, and SYSTEM when none exist.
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

        // Only the literal Default, or its localized label, triggers this lookup; any other name
        // is used as given.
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

      // Both password arguments are placeholders, which executeProcess swaps for the real values.
      String[] sysGrant = new String[1];
      sysGrant[0] = sqlplus + "SYS/ /nolog"
                                   + AtSqlDir + "wfsysgnt.sql "
                                   + wfAcct + " "
                                   + wfPasswd + " "
                                   + sysPasswd + " "
                                   + chTablespace + " " + tempTablespace;
     // The null Runtime is acceptable because the command is SQLPLUS-tagged and goes to handleSQL;
     // stopOnError is true for this script.
     errFound = executeProcess(null, sysGrant, true);

     // Make sure the SYSConnection is still open.
    if ( (mSYSConnection == null) || (mSYSConnection.isClosed()) ) {
        // handleSQL calls SQLProcessor.disconnect when reuseConn is false, so the SYS connection
        // is checked and reopened before the grants.
        createSYSConnection(sysPwdReal, m_jdbcStr, jdbcconnnode, m_charSet);
    }

    // Grant java permissions to the workflow account
    sqlStmt = mSYSConnection.prepareStatement(grantDBMSJavaSQL);
    // Each grant_permission call passes the account, a permission class, the target "*" and an
    // action. Only PropertyPermission gets the action "write"; the others get null.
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


     /**
      * Runs one SQLPLUS: command through SQLProcessor. Unless reuseConn is set, the processor gets
      * a fresh connection: SYS when the text between the tag and the first slash is SYS, otherwise
      * the workflow account, whatever the user part says. Connections use wfPwdReal and
      * sysPwdReal, not the passwords in the command text. A connection failure ends the run.
      */
     private void handleSQL(String exeStr, boolean stopOnErrors) throws SQLException, SQLProcessorException, IOException {

        boolean substitute = true;
        boolean echo = false;
        boolean noExecute = false;
        String  nlsLangNTerr = null;
        if (exeStr == null) {
            printMsg(wfStrList.getString("err_invalidSQLStr"));
            throw (new SQLProcessorException(SQLProcessorException.ERR_PREPROC_CMD_SYNTAX));
        }

        // Find out who need to do execute the sql file
        int userIdxBegin = exeStr.indexOf("SQLPLUS:");
        int userIdxEnd = exeStr.indexOf("/", userIdxBegin);
        String user = null;

        // The NLS parts are refreshed from sNLS_LANG for every script, so a language switch
        // reaches the runSQLFile call even on a reused connection.
        setNLSLangNTerr(sNLS_LANG);

        // Get a Connection object for SYS if haven't already and needed
        // and use the connection in SQLProcessor
        try {
            if (mSQLProc == null) {
                // Only create one SQLProcessor object and reuse it
                mSQLProc = new SQLProcessor(dbgMode);
            }

            // With reuseConn set, the processor keeps its current connection and the user part of
            // the command is not looked at.
            if (!reuseConn) {
                mSQLProc.disconnect();

                if (userIdxBegin != -1 && userIdxEnd != -1) {
                    // The tag sits at index 0, guaranteed by the startsWith check in
                    // executeProcess, so this yields the user part: "SYS" from "SQLPLUS:SYS/
                    // /nolog @...".
                    user = exeStr.substring("SQLPLUS:".length(), userIdxEnd);
                }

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
        int sqlStrEndIdx = exeStr.indexOf(" ", sqlStrBeginIdx+1);
        sqlStrEndIdx = (sqlStrEndIdx == -1)? exeStr.length() : sqlStrEndIdx;

        String sqlString = exeStr.substring(sqlStrBeginIdx + 1, sqlStrEndIdx);
        String paramStr = (sqlStrEndIdx == exeStr.length())? "" : exeStr.substring(sqlStrEndIdx+1);

        // Splitting on single spaces yields empty pieces for doubled spaces; the loop below skips
        // them, so numbering stays consecutive.
        String[] paramList = paramStr.split(" ");
        String paramNum = null;
        int paramCtr = 1;
        java.util.Hashtable paramHash = new Hashtable();

        for (int i = 0; i < paramList.length; i++ ) {
            if (paramList[i] != null && !"".equals(paramList[i])) {
                paramNum = (new Integer(paramCtr)).toString();
                paramHash.put(paramNum, paramList[i]);
                paramCtr++;
            }
        }

        // Now Call SQLProcessor to run the SQL File
        substitute = sqlString.endsWith(".sql");

        // Parameter substitution is enabled only for .sql files; .pls and .plb files run without
        // it. The script runs on the processor's current connection, with stopOnErrors as given
        // and the NLS values parsed above.
        mSQLProc.runSQLFile(sqlString, logFile, paramHash, substitute, echo,
                            noExecute, stopOnErrors, (m_jdbcStr + jdbcconnnode),
                            sNLSLang, sNLSTerr);

    }



	/* -- METHODS BEGIN HERE -- */

	/*
	** This Method is for finding the Connection Descriptor
	*/
	public static void parseTnsConnDesc(String descriptor) {
		// Accepts either a full descriptor, kept if it mentions DESCRIPTION, HOST and PORT in any
		// letter case, or HOST:PORT:SID, which is expanded. "dbhost:4000:orcl" becomes
		// "(DESCRIPTION=(ADDRESS_LIST=(ADDRESS=(PROTOCOL=TCP)(HOST=dbhost)(PORT=4000)))(CONNECT_DATA=(SERVICE_NAME=orcl)))".
		// Null, or a value with fewer than two colons, leaves jdbcconnnode empty, which
		// schemaCreation rejects.
		if (descriptor == null) {
			printMsg(wfStrList.getString("err_improperTnsEntry"));
			jdbcconnnode = "";
			return;
		}
		// All spaces are removed at the end, from kept descriptors too, so "(HOST = h)" becomes
		// "(HOST=h)"; schemaCreation's host extraction depends on that.
		String dummyJdbcconnnode = descriptor.toUpperCase();
		if ((dummyJdbcconnnode.indexOf("DESCRIPTION")!=-1) &&
			(dummyJdbcconnnode.indexOf("HOST")!=-1) &&
			(dummyJdbcconnnode.indexOf("PORT")!=-1)) {
			// A descriptor given in full is kept in its original letter case; only the test above
			// uses the upper-cased copy.
			jdbcconnnode = new String(descriptor);
		} else if (descriptor.indexOf(':') != descriptor.lastIndexOf(':')) {
			// HOST:PORT:SID
			jdbcconnnode = new String("(DESCRIPTION = " +
										"(ADDRESS_LIST = (ADDRESS = (PROTOCOL = TCP)(HOST =" +
										descriptor.substring(0, descriptor.indexOf(':')) + ")" + 
										"(PORT =" + 
										descriptor.substring(descriptor.indexOf(':') + 1, descriptor.lastIndexOf(':')) + ")" + 
										")) " +
										"(CONNECT_DATA = (SERVICE_NAME =" + 
										descriptor.substring(descriptor.lastIndexOf(':') + 1) + ")" + 
										"))");
		} else {
			printMsg(wfStrList.getString("err_improperTnsEntry"));
			jdbcconnnode = "";
		}
		// Remove all spaces
		jdbcconnnode = jdbcconnnode.replaceAll(" ", "");
	}

	/*
	** This method executes an OS command, in a background thread if bg is set.
	*/
	public boolean execute(Runtime runtime, String command, boolean bg)
	{
		// Runs an OS command, either on an OC4JBGRunner thread followed by a 20-second wait, or
		// directly with both streams drained, followed by waitFor. The return value is true only
		// when launching threw; the exit code is printed but not returned.
		java.lang.Process 	subprocess  	= null;
		boolean 		noError			= false;

		try
		{
			printMsg("OC4J_Deploy Command: " + command);

			if (!bg) {
				// A jazn.jar command is started with the component container's config folder as
				// its working directory.
				if (command.indexOf("jazn.jar")!=-1) {
					subprocess = runtime.exec(command, null, new File(oraHome + fileSep + "oc4j" + fileSep + "j2ee" + fileSep + "OC4J_Workflow_Component_Container" + fileSep + "config "));
				} else {
					subprocess = runtime.exec(command);
				}
			} else {
				System.out.println("starting new thread");
				Runnable r = new OC4JBGRunner(command);
				new Thread(r).start();
				System.out.println("done");
				try {
					Thread.sleep(20000);                 //1000 milliseconds is one second.
				} catch (Exception e) {
					printStackTrace(e);
				}
			}
		}

		catch(Exception excp)
		{
			printStackTrace(excp);
			noError = true;
		}

		if (subprocess != null)
		{
			BufferedReader in = new BufferedReader(
				new InputStreamReader(subprocess.getInputStream()));
			BufferedReader err = new BufferedReader(
				new InputStreamReader(subprocess.getErrorStream()));

			// Both streams are drained on their own threads, so the child cannot block on a full
			// pipe while waitFor runs.
			StreamEater outStreamEater = new StreamEater(this, in);
			outStreamEater.start();

			StreamEater errStreamEater = new StreamEater(this, err);
			errStreamEater.start();

			try
			{
				System.out.println("Waiting...");
				subprocess.waitFor();
			}
			catch (InterruptedException f)
			{
				printStackTrace(f);
				printMsg("Exception:f " + f);
			}

			printMsg("Exit Code: " + subprocess.exitValue());
		}
		
		return noError;
	}


	// Reads a process stream line by line, optionally echoing it with a prefix
	static class StreamEater
		extends Thread
	{
		/**
		 * Reads a process stream to its end on a separate thread, keeping every line and
		 * optionally echoing it with a prefix; the two-argument constructor leaves the echo off.
		 * Draining matters because a child writing into a full, unread pipe blocks, and a waitFor
		 * on it never returns. A read error just ends the thread.
		 */
		Vector _lines;
		BufferedReader _reader;
		PrintStream _out;
		String _prefix;
		private final WorkflowCA owner;

		public StreamEater(WorkflowCA owner, BufferedReader reader)
		{
			this.owner =owner;
			_lines = new Vector();
			_reader = reader;
		}

		public StreamEater(WorkflowCA owner, BufferedReader reader, PrintStream out, String prefix)
		{
			this.owner =owner;
			_lines = new Vector();
			_reader = reader;
			_out = out;
			_prefix = prefix;
		}

		/**
		 * Runs until readLine returns null at end of stream; every line is kept in _lines whether
		 * or not it is echoed.
		 */
		public void run()
		{
			try
			{
				String line;
				while ( (line = _reader.readLine()) != null)
				{
					if ((_out != null) )
						_out.println( _prefix + line);

					_lines.add( line);
				}
			}
			catch (IOException ioe)
			{
			}
		}

		public void close()
		{
			try
			{
				if (!Thread.interrupted()) interrupt();
				_reader.close();
			}
			catch (IOException ioe)
			{
			}
		}
	}

	/**
	 * Reads oraHome/oc4j/j2ee/deploy_db_wf.ini. For "Component", the lines
	 * "CMP_NAME=OC4J_Workflow_Component_Container", "X=1" and "RMI_PORT=4100" give "4100"; the
	 * value is not trimmed. A missing file sets errFound and returns null; other read errors also
	 * return null.
	 */
	private String readFile(String pWFContainerType) {
		String line;
		String fileName = oraHome + fileSep + "oc4j" + fileSep + "j2ee" + fileSep + "deploy_db_wf.ini";

		BufferedReader br = null;

		try {
			br = new BufferedReader(new FileReader(fileName));

			do {
				line = br.readLine();
				if (line == null) break;
				// Returns the value after the first "=" on the first RMI_PORT line that follows
				// the matching CMP_NAME line. A missing section or RMI_PORT line reaches end of
				// file, and null is returned.
				if (line.startsWith("CMP_NAME=OC4J_Workflow_Component_Container") && pWFContainerType.equalsIgnoreCase("Component")) {
					do {
						line = br.readLine();
					} while(line != null && !line.startsWith("RMI_PORT")) ;
					if (line == null) break;
					System.out.println(line.substring(line.indexOf("=") + 1));
					printMsg("WF Component RMI Port" + line.substring(line.indexOf("=") + 1));
					return line.substring(line.indexOf("=") + 1);
				} else if (line.startsWith("CMP_NAME=OC4J_Workflow_Management_Container") && pWFContainerType.equalsIgnoreCase("Management")) {
					do {
						line = br.readLine();
					} while(line != null && !line.startsWith("RMI_PORT")) ;
					if (line == null) break;
					System.out.println(line.substring(line.indexOf("=") + 1));
					printMsg("WF Management RMI Port" + line.substring(line.indexOf("=") + 1));
					return line.substring(line.indexOf("=") + 1);
				}
			} while(line != null);

		} 
		catch (FileNotFoundException e) 
		{
			printMsg(wfStrList.getString("err_filenotfound") + e.toString());
			printStackTrace(e);
			errFound =true;
		} 
		catch (IOException e) 
		{
			printStackTrace(e);
			printMsg(wfStrList.getString("msg_errwrite") + e.toString());
		}
		return(null);
	}

	/**
	 * Returns the INSTANCE_NAME of the connected database, opening the workflow connection if
	 * needed. Any failure ends the run with status 1.
	 */
	private String extractSid(String connectStr) {
		String sid = null;
		String strSQLDbInstance = "select INSTANCE_NAME from v$instance where rownum=1";
		ResultSet results = null;
		PreparedStatement pstmt = null;

		try {
			//test for empty wf connection
			if ((mWFConnection == null) || (mWFConnection.isClosed())) 
			{
				createWFConnection(wfAcct,wfPwdReal,m_jdbcStr,jdbcconnnode,m_charSet);
			}
			pstmt = mWFConnection.prepareStatement(strSQLDbInstance);
			if (pstmt == null) 
			{
				errFound =true;
				exitMsg(wfStrList.getString("err_invalidsqlcon"));
				disconnectAndExit(1);
			}
			results = pstmt.executeQuery();
			while (results.next()) {
				sid = results.getString("INSTANCE_NAME");
			}
			results.close();
			pstmt.close();
		} catch(Exception exp) {
			try
			{
				if (results != null) 
					results.close();
				
				if (pstmt != null) 
					pstmt.close();
			} catch (SQLException sqlex) {}
			
			errFound =true;

			exitMsg(wfStrList.getString("err_invalidsqlcon"));

			disconnectAndExit(1);
		}
		return(sid);
	}
	/**
	 * This method renames a file by appending the year, month, date, hour, minute
	 * and second of its last modify date.
	 *<br><br>
	 * example: build.log becomes
	 * build-2000-11-07-11-11-32.log
	 */
	private static void renameFileByLastModifyDate(File file)
	{
		// Date.getYear counts from 1900 and getMonth from 0, hence the +1900 and +1 below. The
		// path must contain a separator and the name a dot, since both are cut at their last
		// occurrence. The rename message is skipped for .bat and .csh scripts.
		String	sFilePath	= null;
		String	sFileName	= null;
		String	sFileExt	= null;
		Date	date			= new Date(file.lastModified());
		StringBuffer	sBufYMDT	= new StringBuffer();
		File	fileRename	= null; 

		sBufYMDT.append("" + (date.getYear() + 1900));
		sBufYMDT.append("-" + convInt2Str(date.getMonth() + 1));
		sBufYMDT.append("-" + convInt2Str(date.getDate()));
		sBufYMDT.append("-" + convInt2Str(date.getHours()));
		sBufYMDT.append("-" + convInt2Str(date.getMinutes()));
		sBufYMDT.append("-" + convInt2Str(date.getSeconds()));

		// split the file into directory, base name and extension
		sFilePath = file.getPath().substring(0, file.getPath().lastIndexOf(File.separator));
		// For "workflow.log" the base name is "workflow" and the extension ".log", giving names
		// such as "workflow-<year>-<month>-<day>-<hour>-<minute>-<second>.log".
		sFileName = file.getName().substring(0, file.getName().lastIndexOf("."));
		sFileExt  = file.getName().substring(file.getName().lastIndexOf("."), file.getName().length());

		// Rename the file
		fileRename = new File(sFilePath 
				+ File.separator 
				+ sFileName
				+ "-" + sBufYMDT.toString()
				+ sFileExt);
		file.renameTo(fileRename);

		if( !sFileExt.startsWith(".csh") && ! sFileExt.startsWith(".bat")) 
		{
			printMsg(wfStrList.getString("msg_renfile")+ fileRename.getName());
		}
	}

	/**
	 * Runs sCommand followed by the bare file name inside the file's directory, such as "chmod 755
	 * wfsvcstart.csh" in owb/wf/admin. The command is not waited for, and a launch failure is only
	 * printed.
	 */
	private void setFilePermission(File file, String sCommand) {
		java.lang.Process 	process 	= null;
		String 		sDir		= null;
		File		dir		= null;

		sCommand = sCommand + " " + file.getName();

		sDir = file.getPath().substring(0, file.getPath().lastIndexOf(File.separator));
		dir = new File(sDir);

		try {
			try {
				process = Runtime.getRuntime().exec(sCommand, null, dir);
				dir = null;
			} catch (IOException ioexp) {
				printMsg(wfStrList.getString("err_excptn") + ioexp.getMessage());
				printStackTrace(ioexp);
				dir = null;
			}
		} finally {
			dir = null;
		}
	}


	/**
	 * Uploads the given WFT file to the Workflow Repository.
	 * Returns true if the upload failed.
	 */
	private boolean uploadWFTFile(String fileName)
	{
		// A missing file is reported through updErrFound but returns false, so callers that abort
		// on true carry on. The loader and the workflow connection are created on first use, and
		// any upload or SQL exception returns true.
		boolean		errWFTUpload	= false;

		if ((fileName == null) || (fileName.equalsIgnoreCase("")) ) 
		{
			errWFTUpload = true;
			printMsg("Invalid parameter: filename");
			return(errWFTUpload);
		}

		// Check if the file exists.
		if (fileNotExist(fileName) )
		{
			updErrFound(true);
			return (false);
		}

		// If mWFTLoad is null, create it
		if (mWFTLoad == null)
		{
			mWFTLoad = new WFTLoad();
			mWFTLoad.setLog( logFile );
			mWFTLoad.setDebugMode(dbgMode);
		}

		try
		{
			//test for empty wf connection
			if( ( mWFConnection == null ) || ( mWFConnection.isClosed() ) )
			{
				createWFConnection(wfAcct, wfPwdReal, m_jdbcStr, jdbcconnnode, m_charSet);
				while( mWFConnection == null )
				{
						printMsg(" Current thread is sleeping for 100 milliseconds to get a new DB connection.....");
						Thread.sleep(100);
				}
			}
			// The loader always gets the current workflow connection, so it uses the session
			// language set for the current loop.
			mWFTLoad.setJdbcConnection(mWFConnection);
			mWFTLoad.upload(fileName);

			if (dbgMode)
			{
				printMsg("WFTLoad : " + wfStrList.getString("msg_FileUploaded") + fileName );
			}
		} catch (WorkflowException wfExc)
		{
			printMsg("WFTLoad Exception: " + wfStrList.getString("err_UpdFile") + " " +  fileName);  
			errWFTUpload = true;
			printStackTrace(wfExc);
		}
		catch (SQLException sqlExc)
		{
			printMsg( sqlExc.getMessage() );
			printStackTrace(sqlExc);
			errWFTUpload = true;
		}
		catch (Exception exc)
		{
			printMsg( exc.getMessage() );
			errWFTUpload = true;
			printStackTrace(exc);
		} 
		return( errWFTUpload );
	}

	/**
	 * Extracts the NLS language and territory from a value of the form
	 * NAME=LANGUAGE_TERRITORY.CHARSET
	 */

	private void setNLSLangNTerr(String nlsLangNTerr)
	{
		// The searches start at index 8 to step over the underscore in "NLS_LANG". For
		// "NLS_LANG=AMERICAN_AMERICA.US7ASCII" the language is "AMERICAN" and the territory
		// "AMERICA". A malformed or null value only prints a message and leaves both fields as
		// they were.
		try
		{
			sNLSLang = nlsLangNTerr.substring(nlsLangNTerr.indexOf('=')+1, nlsLangNTerr.indexOf('_', 8));
			sNLSTerr = nlsLangNTerr.substring(nlsLangNTerr.indexOf("_", 8)+1, nlsLangNTerr.indexOf('.', 8));
		}
		catch (StringIndexOutOfBoundsException sIdxE)
		{
			printMsg(wfStrList.getString("err_NLSVal") + sIdxE.toString());
		}
		catch (NullPointerException nPE)
		{
			printMsg(wfStrList.getString("err_NLSVal") + nPE.toString());
		}
	}

	/**
	 * Runs one command on its own thread: it starts the command through the shared static Runtime,
	 * drains both streams with StreamEaters and waits, so the caller only sleeps and never blocks
	 * on the process. The Runtime must already have been assigned by schemaCreation.
	 */
	private class OC4JBGRunner implements Runnable
	{
		String prArryi=null;
		
		OC4JBGRunner(String prArryi)
		{
			this.prArryi=prArryi;
		}
		
		public void run()
		{
			try
			{
				java.lang.Process 	subprocess  	= null;
				// The command string is split on whitespace by Runtime.exec, like every non-SQL
				// command here.
				subprocess=process.exec(this.prArryi);
				BufferedReader in = new BufferedReader(
				          new InputStreamReader(subprocess.getInputStream()));
				BufferedReader err = new BufferedReader(
				          new InputStreamReader(subprocess.getErrorStream()));

				StreamEater outStreamEater = new StreamEater(WorkflowCA.this, in);
				outStreamEater.start();

				StreamEater errStreamEater = new StreamEater(WorkflowCA.this, err);
				errStreamEater.start();

				subprocess.waitFor();
			}
			catch (Exception e)
			{
				printMsg("OC4JBGRunner.run(): Exception occured: " + e.getMessage() );
				printStackTrace(e);
			}
		}
	}

}
