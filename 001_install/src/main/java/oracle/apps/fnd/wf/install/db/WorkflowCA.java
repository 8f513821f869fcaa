package oracle.apps.fnd.wf.install.db;

import java.awt.Frame;
import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.sql.Connection;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import oracle.apps.fnd.wf.WFResGen;
import oracle.apps.fnd.wf.WFTLoad;
import oracle.apps.fnd.wf.install.utils.sql.SQLProcessor;
import oracle.ewt.lwAWT.BufferedFrame;

/**
 * Workflow configuration assistant: reads command-line options and passwords,
 * then either creates the schema directly or opens the configuration frame.
 */
public class WorkflowCA implements Runnable
{
    private static ResourceBundle wfStrList = 
        ResourceBundle.getBundle( "oracle.apps.fnd.wf.install.db." + "WfStringList" );

    // RCS ID
    public static final String RCS_ID = "$Header: WorkflowCA.java 26.106 2005/06/29 04:33:16 builder noship $";

    private static final String SQL_EXTENSION     = ".sql";
    private static final String JDBC_THIN_DRIVER  = "jdbc:oracle:thin:@";
    
    //
    // Workflow Client/Server Version.
    public static final String WORKFLOW_VERSION   = "2.6.4.0.0";
    public static final String HTML_AGENT = "http://localhost.com/pls/wf";
    static BufferedFrame  f;
    static PrintWriter    logFile = null;
    /**
     * -1 until getInstallMode sets it from insType.
     */
    static int    insMode       = -1;
    static int    timeout       =  60;
    static Runtime process;
    static Process subprocess;
    static WfFrame cf;
    static BufferedReader systemIn = null;

    static String wfAcct, wfPasswd = null, sysPasswd = null,
        oraSid = null, wfDir, wfDir1, LDAP_machinename,
        LDAP_portno, LDAP_adminpwd, repcaFlag;

    static String pldaphost, pldapport, pldapuser, pldapopwd = null,
                  ldapDmyPwd = null, mailerDmyPwd = null, pldaplogbase, pldapuserbase;
    static String insType, conStr, oraHome, osPath;
    static String systemRoot, pmailserver, pmailuser,  pmailhtml, pmailhost, 
         pmailreply, wintz, dbg, welcome;
    static String osName, fileSep;
    static String logFilename = "<no log>";
    static String  logDir;
    static String fileUpdate;
    static String iasMachine, iasPort, iasSid;
    static String nlsOpt[] = new String[1];
    /**
     * Starts as the thin JDBC URL prefix; the host part is added later.
     */
    static String m_jdbcStr = JDBC_THIN_DRIVER, m_user, m_pwd = null, nlsStr, m_charSet = System.getProperty("CHARSET");
    static String sql, mDrvType = "thin", jdbcconnnode, tnsConnDesc, wfPwdReal, sysPwdReal,
                  mr = "n";

    static String iMAPTextPass = null, iMAPProcessFolder,iMAPDiscardFolder;

    static String machine = "";
    
    /**
     * RMI port for the workflow component web pages.
     */
    private static String mWFCmp_RMI_Port = "";
    
    /**
     * RMI port for the workflow management beans.
     */
    private static String mWFMgmt_RMI_Port = "";
    
    static String PDLM = ":";    
    
    
    //
    // Flags deciding what to do
    static boolean dbgMode = false, needSystemRoot = false, dialogUp = false,
                   ldapPrfExist = false, ldap_run = false, ldap_set = false,
                   modIasFile, noLog, fileUpdateMode, ssoFlag,win64;
    static boolean standardInPwd = false;
    static boolean reuseConn = false;
    static boolean showJDBCConError = true;
    static boolean errFound=false;
    static boolean isOracle8 = false;
    static boolean isOracle10 = false;
    private static boolean jdevTest = false;
    private static boolean wfcaCalledAsApi = true;
    
    
    //
    // Modes
    public static final int  SERVER_MODE          = 0;    // Default server mode
    public static final int  ADD_LANGUAGE_MODE    = 3;    // add languages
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
    static String sqlplus = SQLPLUS_TAG;    

    private static String sNLSLang = null;
    private static String sNLSTerr = null;
    /**
     * Default NLS_LANG, used until a language or territory is set.
     */
    private static String sNLS_LANG = "NLS_LANG=AMERICAN_AMERICA.US7ASCII";

    String AtSqlDir = null;
    String tempTablespace = TEMP_TABLESPACE;
    SQLProcessor mSQLProc = null;
    Connection mWFConnection = null;
    Connection mSYSConnection = null;
    WFTLoad mWFTLoad = null;
    WFResGen mWFResGen = null;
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
        // main clears wfcaCalledAsApi; launchCA called straight from other code keeps it true.
        WorkflowCA wf = new WorkflowCA();
        wfcaCalledAsApi = false;
        wf.launchCA( args );
    }

    //
    // Main procedure
    public void launchCA( String[] args )
    {
        osName = System.getProperty("os.name");
        subprocess = null;
        // A second instance is made here; schema creation and the frame use it, not the object
        // launchCA was called on.
        WorkflowCA wfca = new WorkflowCA();
        
        // ******************************************************
        System.out.println( wfStrList.getString( "msg_wfca_l" ) + " - " + osName );
             
        // initArgs gets the same object it is called on.
        CmdlineArgs cmdarg = new CmdlineArgs();
        cmdarg.initArgs( cmdarg );
        try
        {
            cmdarg.parseArgs( args );
        }
        catch ( IllegalOptionException e )
        {
            // A bad option ends the run with status 1 before any password or log setup.
            System.err.println( "prog: " + e.getMessage() );
            disconnectAndExit(1);
        }
		
		
        // check whether password standard input option is passed
        standardInPwd = cmdarg.getBooleanArgs("pwdinstdin");
        
        
        // Passwords may still be given as command-line arguments.
        wfPasswd = cmdarg.getStringArgs("wfpasswd");
        sysPasswd = cmdarg.getStringArgs("syspasswd");
        
        // in case no password was passed on the command line then
        // read it from the standard input.
        if(wfPasswd == null && sysPasswd == null && standardInPwd)
        {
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
								
                        // Tokens are matched by prefix; unknown tokens are ignored, and a repeated
                        // key keeps the last value. The LDAP and mail passwords read here take
                        // priority, since later code fills them only while they are still null.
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
                    // An empty stdin (end of stream before any line) is treated as a fatal missing
                    // password, the same as a read failure.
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
            // Rereads the command-line value; on this path it is the value already taken above.
            sysPasswd = cmdarg.getStringArgs("syspasswd");
        }

        wfAcct       = cmdarg.getStringArgs("wfacct");
        // Falls back to the command line when stdin gave no workflow password.
        if (wfPasswd == null)        
            wfPasswd = cmdarg.getStringArgs("wfpasswd");
            
        wfDir        = cmdarg.getStringArgs("wfdir");
        insType      = cmdarg.getStringArgs("instype");
        

            nlsOpt          = cmdarg.getStringArrArgs("nlsopt");

                
        oraHome = cmdarg.getStringArgs("orahome");
        dbg = cmdarg.getStringArgs("debug");
        welcome = cmdarg.getStringArgs("welcome");
            
        tnsConnDesc = cmdarg.getStringArgs("tnsconndesc");
        //ldaphost
        pldaphost = cmdarg.getStringArgs("ldaphost");
        // The LDAP and mail fields are turned from null into "" so later string use and the frame
        // see no null.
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

        // Same order as the LDAP password: stdin first, then the command line, then "".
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
        
        // Only an explicit empty value is mapped to the default; a null from a missing option
        // stays null.
        if ("".equals(chTablespace))
            chTablespace = DEFAULT_TABLESPACE;

        if ("true".equalsIgnoreCase(dbg))
            dbgMode = true;
        
        // Any value other than "false", null included, turns file updates on.
        fileUpdateMode = !"false".equalsIgnoreCase( fileUpdate );

        insMode = getInstallMode( insType );

        if (dbgMode)
        {
            printMsg("cmd insType -" + insType + "- insMode =" + insMode);
            printMsg("driver type -" + mDrvType + "-");
        }

        fileSep = System.getProperty("file.separator");
        // "nolog" turns logging off; an empty value puts the log under wfDir/install. A null
        // logDir skips both branches and the log path starts with "null".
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
 
            File tstFile = new File(logFilename);
            // An existing workflow.log is renamed first so the FileWriter below does not overwrite
            // the previous run's log.
            if (tstFile.exists()) // if log file exists then rename
            {
                renameFileByLastModifyDate(tstFile);
            }

            try
            {
                printMsg(logFilename);
                // If opening the log fails, logFile stays null and the run continues without a log
                // file.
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
                
                // The substring keeps the first colon and drops the last, so "$Header: X 1.2 d t:
                // b" yields ": X 1.2 d t". If RCS_ID had no colon, indexOf returns -1 and
                // substring throws.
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

        // Windows uses "LOCAL", every other OS "TWO_TASK"; osName must be non-null here.
        conStr = osName.startsWith("Win") ? "LOCAL" : "TWO_TASK";
        if (dbgMode)
            printMsg("conStr -" + conStr + "-");

        // Any required value given as "" opens the interactive frame instead of running directly.
        // Only "" is tested, so a null from a missing option takes the direct path.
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

            if ("true".equalsIgnoreCase(welcome))
            {
                WfSplashScreen s_splashScr = new WfSplashScreen(new Frame(), oraHome);
                s_splashScr.init();
                s_splashScr.setVisible(true);
                // The splash stays up about five seconds, one second per try; an interrupted sleep
                // is logged and the loop goes on.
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

            // The frame gets the separate wfca instance, not this one, so callbacks act on that
            // object.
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
              // Up to three prompts; the loop ends early once a non-empty password is entered.
              for (int count = 0; count < 3 && (wfPasswd == null || "".equals(wfPasswd)); count++)
              {
                wfPasswd = CmdlineArgs.promptPwd( wfStrList.getString("msg_qwfpwd") );
              }
              // After three empty answers the run exits with status 1.
              if( null == wfPasswd || "".equals(wfPasswd))
              {
                exitMsg( wfStrList.getString( "msg_param" ) + " " + wfStrList.getString( "msg_qwfpwd" ) );
                disconnectAndExit(1);
              }
            }
            
            if( null == sysPasswd || "".equals(sysPasswd))
            {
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
          
            // The direct path runs only when every required value and both passwords are present.
            wfca.schemaCreation( cf );
        }
                
        
    } // end MAIN

    //
    // Copy the values entered in the configuration frame
    public void getVar( WfFrame cf )
    {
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

        // A null language list stays null and is logged; the add-language check below depends on
        // that null.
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

        insMode = getInstallMode( insType );

        if (dbgMode)
            printMsg("insType -" + insType + "- insMode =" + insMode);

        // The four required values must be non-empty; a null passes this test since only "" is
        // compared.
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
            // errFound is set before exiting so the failure is marked as a missing-parameter
            // error.
            errFound = true;
            printMsg(wfStrList.getString("err_reqparams"));
            disconnectAndExit(1);
        }
    }
           
}
