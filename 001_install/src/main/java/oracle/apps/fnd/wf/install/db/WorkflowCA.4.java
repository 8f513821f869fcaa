package oracle.apps.fnd.wf.install.db;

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
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Properties;
import java.util.ResourceBundle;
import oracle.jdbc.driver.OracleDriver;

public class WorkflowCA implements Runnable {

  /***********************************************************************
   * private static variables
   ***********************************************************************/
  private static ResourceBundle wfStrList = ResourceBundle.getBundle("oracle.apps.fnd.wf.install.db.WfStringList");

  static PrintWriter     logFile = null;       // for log file writing
  static WfFrame         cf = null;
  
  static String wfAcct; 
  static String oraHome; 
  static String fileSep;

  static String logFilename = "<no log>";
  /**
   * The connect string is appended directly after "@".
   */
  static String m_jdbcStr = "jdbc:oracle:thin:@"; 
  static String m_user; 
  static String m_pwd    = null; 
  static String nlsStr; 
  /**
   * May be null when the CHARSET property is not set. updateSSOConf fills in UTF8 in that case.
   */
  static String m_charSet = System.getProperty ("CHARSET"); 
  static String jdbcconnnode;

  static String wfPwdReal; 
  static boolean dbgMode = false;
  static boolean dialogUp = false;
  static boolean noLog;  
  static boolean showJDBCConError = true;
  static boolean errFound = false;
  
  private static String sNLSLang = null;
  private static String sNLSTerr = null;
  private static String sNLS_LANG = "NLS_LANG=AMERICAN_AMERICA.US7ASCII";
  
  Connection mWFConnection = null; 


  public static void exitMsg(String msg) {
   
    File cfgToolDir = new File(oraHome + fileSep + "cfgtoollogs");
    PrintWriter cfgLogFile = null;
    String cfgLogFilename = cfgToolDir.toString() + fileSep + "workflow.log";
    Date d = new Date();
    printMsg(d.toString());
    
    // Copy log file to $ORACLE_HOME/cfgtoollogs/workflow.log
    if (!logFilename.equals(cfgLogFilename)) {
      if (cfgToolDir.isDirectory()) {        
        if (dbgMode) {
          printMsg("From LOG- " + logFilename + " To " + cfgLogFilename);
        }
        try{
          // This repeats the isDirectory test above, so the else branch cannot be reached from
          // here.
          if (cfgToolDir.exists() && cfgToolDir.isDirectory()){
            cfgLogFile = 
              new PrintWriter(new BufferedWriter(new FileWriter(cfgLogFilename)));
            // Copy the current log file to the cfgtoollogs path
            if (!noLog) {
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
      // The dialog path takes over logFile and errFound. The console path closes logFile itself
      // after printing the termination message.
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
  }


/***********************************************************************
 * Name:    setNLS
 * Args:    var - language code from installer 
 * Returns: JDBC nls_lang format value 
 * Remarks: NLS_LANG=LANGUAGE_TERRITORY.CHARACTERSET
 ***********************************************************************/
public static String setNLS(String var) {

  String nls_lang_var; 

   // Codes are matched case-insensitively, for example "JA" returns
   // "NLS_LANG=JAPANESE_JAPAN.UTF8". A null var throws NullPointerException.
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

    // A missing file counts as an error. A read-only file only logs a message and the copy still
    // goes ahead.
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
    // Input is read in the platform default encoding, but output is written as UTF8. A non-ASCII
    // file may therefore be rewritten in a different encoding.
    fpOut  = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fileOut), "UTF8"));
  } catch (UnsupportedEncodingException e) {
    // This opens a writer in the default encoding and then returns without using or closing it.
    // The input reader opened just above is also left open.
    fpOut  = new BufferedWriter(new FileWriter(fileOut));
    printMsg(wfStrList.getString("err_fileencode"));
    printMsg(e.toString());
    printStackTrace(e);
    return true;
  }

  // Write line by line to fpOut; stop if the entry already exists
  while ((line = fpIn.readLine()) != null) {
    // A line starting with strPrefix means the entry already exists. The temp file is deleted and
    // the input file is left unchanged. The return value still reflects only errFound, not whether
    // a duplicate was found.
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
  // The input is replaced by deleting it and renaming the temp file over it. The results of delete
  // and renameTo are not checked, so a failed rename leaves the original gone and the temp file in
  // place.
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
  
   m_user = wfAcct;
   m_pwd = wfPwdReal;

   PreparedStatement cStmt = null;


   String modSSOConf = null;

   String sql_getNLSLang ="select a.value||'_'||b.value||'.'|| c.value \"NLS_LANG\""  + 
     "  from v$nls_parameters a, v$nls_parameters b,v$nls_parameters c" +
     " where a.parameter = 'NLS_LANGUAGE'" +
     "   and b.parameter='NLS_TERRITORY'" +
     "   and c.parameter='NLS_CHARACTERSET'" +
     "   and rownum=1" ; 


   // CHARSET comes from a system property and defaults to UTF8 when it is unset.
   if (m_charSet == null) {
     m_charSet = "UTF8";
   }

   // With no open connection the method returns false, even if errFound is already true, and the
   // SSO block is not written.
   if (mWFConnection == null) {

     printMsg(wfStrList.getString("err_strConnFail") + jdbcconnnode);
     return false;
   }

   try {
     cStmt = mWFConnection.prepareStatement(sql_getNLSLang);
     cStmt.execute();
     ResultSet results = cStmt.getResultSet();

      // The query keeps rownum=1, so at most one row is read. The value has the form
      // LANGUAGE_TERRITORY.CHARACTERSET. If no row comes back, nlsStr keeps whatever value it had
      // before.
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
     // This prefix equals the second line of modSSOConf, so a rerun finds the block already added
     // and leaves the file as it is.
     strPrefix = "#  Workflow 2.6.4.0.0";
     // The earlier error state short-circuits the file update, so mod_osso.conf is never touched
     // once errFound is set, and the method then just reports that error.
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
    String rtnStr = "";         // string returned
    int delimPos = 0;           // index of delimiter string found 
    int fromIdx = 0;            // starting idx to search for delimiter oldTknStr
    int oldTknSize = oldTkn.length();

    if (origStr == null) {
      return null;
    }
  
    // oldTkn must be non-empty: indexOf("" , fromIdx) always returns fromIdx, so the loop would
    // never end. A null oldTkn throws from length() above, before the null check on origStr.
    while ((delimPos = origStr.indexOf(oldTkn, fromIdx)) > -1) {
      String tmpStr = origStr.substring(fromIdx, delimPos);   // from start to delimiter str
	
      // fromIdx becomes delimPos plus the token length, so the search resumes just after the
      // replaced token. For example, replaceToken("a-b-c", "-", "+") gives "a+b+c".
      fromIdx += tmpStr.length() + oldTknSize;   // now move on by delimiter string length
      rtnStr = rtnStr + tmpStr;
      rtnStr = rtnStr + newTkn;              // now substitute newTkn           
    }
    // there might be last part of string left
    rtnStr = rtnStr + origStr.substring(fromIdx, origStr.length());
    return rtnStr;
  }

  /**
   * Returns 0 for a server install, 3 for add language, and -1 for anything else or null. The
   * match is a case-insensitive prefix test against both fixed English phrases and the localized
   * bundle strings.
   */
  private static int getInstallMode(String installType){

    int installMode;
    String tmsg_inst = wfStrList.getString("msg_ainst");
    String tmsg_midtierUpdate = wfStrList.getString("msg_midtierUpdate");
    String tmsg_instupd =  wfStrList.getString("msg_instmddupdate");
    String tmsg_addlang = wfStrList.getString("msg_aaddlang");

    if (installType != null) {
      installType = installType.toLowerCase();

      if (installType.startsWith("server only") 
	  || installType.startsWith(tmsg_inst.toLowerCase())
	  || installType.startsWith("server") ) {
	
	installMode = 0;	
      } else if (installType.startsWith("add language") 
	  || installType.startsWith(tmsg_addlang.toLowerCase()) 
	  || installType.startsWith("add_language") ) {

	installMode = 3;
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
          DriverManager.registerDriver (new OracleDriver());
        } catch (SQLException e) {
          printMsg(e.getMessage()); 
          printStackTrace(e);
        }

        // A null pJDBCString falls back to the thin-driver prefix, so pConnectString must hold
        // only the part that follows "@".
        jdbcURL = (pJDBCString == null) ? m_jdbcStr + pConnectString : pJDBCString + pConnectString;

        Properties props = new Properties();
        props.put("user", pUsername);
        props.put("password", pPassword);
     
        //SYSDBA
        if ("SYS".equals(pUsername)) {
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
        // The session language and territory come from sNLS_LANG, not from the pCharacterSet
        // argument. pCharacterSet is used only in the debug message.
        setNLSLangNTerr(sNLS_LANG);
        // The values are concatenated into the SQL text, so they must not contain a quote.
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



 
} // end class
