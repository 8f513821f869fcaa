package oracle.apps.fnd.wf.install.common;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;

import oracle.sysman.emSDK.conf.TargetDeletionException;
import oracle.sysman.emSDK.conf.TargetInstaller;
import oracle.sysman.emSDK.emd.dtd.TargetInstance;
import oracle.sysman.emSDK.emd.dtd.TargetProperties;
import oracle.sysman.emSDK.emd.dtd.TargetProperty;

/**
 * Registers the Oracle Workflow targets and console plug-in.
 */
public class UpdateTargets {

public static final String RCS_ID = "$Header: UpdateTargets.java 26.2 2005/02/16 06:46:41 devuser2 noship $";

private static ResourceBundle wfStrList = ResourceBundle.getBundle("oracle.apps.fnd.wf.install.db.WfStringList");


static PrintWriter logFile;
static boolean noLog;

static String fileSep = System.getProperty("file.separator");


String oraHome;
String jdbcconnnode;
String dummyJdbcStr;
String wfAcct;
String wfPwd;
boolean dbgMode;

String   iasName;


/**
 * Creates a new target updater.
 *
 * @param oraHome - Oracle Home.
 * @param jdbcconnnode - JDBC connect descriptor.
 * @param wfAcct - Workflow account.
 * @param wfPwd - Workflow password.
 * @param iasName - IAS Instance Name.
 * @param dbgMode - Debug Flag.
 * @param noLog - Disables logging to the log file.
 * @param logFile - Log File.
 */
public UpdateTargets(String oraHome, String jdbcconnnode,
           String wfAcct, String wfPwd, String iasName,
           boolean dbgMode, boolean noLog,
           PrintWriter logFile) {

  this.oraHome    = oraHome;
  this.jdbcconnnode = jdbcconnnode;
  this.wfAcct   = wfAcct;
  this.wfPwd    = wfPwd;
  this.dbgMode    = dbgMode;
  // Assigns the static fields shared by every instance and by printMsg.
  this.logFile    = logFile;
  this.noLog = noLog;

  this.iasName    = iasName;

  // Convert string to uppercase here.
  dummyJdbcStr = jdbcconnnode.toUpperCase();
}



/**
 * Replaces the existing Workflow targets with ones built from the
 * target template file.
 *
 * @return true if an error occurred
 */
public boolean updateTargetXML() {
  boolean errFound = false;
  String  tempLoc = oraHome + fileSep + "wf" + fileSep + "install"  +
               fileSep + "wftargets2add.xml";
  String confLoc = oraHome + fileSep + "wf" + fileSep + "install"  +
               fileSep + "wftarget.tmp";

  final String nameStr = "%IasInstanceName%";
  final String userStr = "%WfUserName%";
  final String pwdStr  = "%WfPassword%";
  final String hostStr = "%MachineName%";
  final String portStr = "%Port%";
  final String sidStr  = "%SID%";
  final String ohStr = "%OracleHome%";
  final String TARGET_TYPE_ORACLE_WORKFLOW = "oracle_workflow";
  final String TARGET_PROP_PASSWORD = "password";

  int varIdx;
  String inStr;
  String outStr;
  BufferedReader templateFile = null;
  PrintWriter targetFile = null;

  Hashtable pProperties = new Hashtable(10);
  TargetInstance[] lT;


  if (jdbcconnnode == null)
    return false;

  // Pulls values out of a descriptor such as "(HOST=db1)(PORT=1521)": the offset 5 skips "HOST="
  // or "PORT=", 13 skips "SERVICE_NAME=". Indexes come from the uppercased copy so keywords match
  // in any case, while the value keeps its original case. A missing keyword makes indexOf return
  // -1, and a missing keyword or closing parenthesis gives a true result.
  if (dummyJdbcStr.indexOf("HOST") == -1 || dummyJdbcStr.indexOf("PORT") == -1 ||
      dummyJdbcStr.indexOf("SERVICE_NAME") == -1) {
    printMsg(wfStrList.getString("err_excptn"));
    return true;
  }
  String iasMachine;
  String iasPort;
  String iasSid;
  try {
  iasMachine = jdbcconnnode.substring(dummyJdbcStr.indexOf("HOST")+5,
                     dummyJdbcStr.indexOf(')', dummyJdbcStr.indexOf("HOST")));
  iasPort = jdbcconnnode.substring(dummyJdbcStr.indexOf("PORT")+5,
                     dummyJdbcStr.indexOf(')', dummyJdbcStr.indexOf("PORT")));
  iasSid = jdbcconnnode.substring(dummyJdbcStr.indexOf("SERVICE_NAME")+13,
                     dummyJdbcStr.indexOf(")", dummyJdbcStr.indexOf("SERVICE_NAME")));
  } catch (StringIndexOutOfBoundsException e) {
    printMsg(wfStrList.getString("err_excptn"));
    return true;
  }



  // If the SID contains a domain name, remove the domain part.

  if (iasSid.indexOf(".") != -1)
    iasSid = iasSid.substring(0, iasSid.indexOf("."));


  if (dbgMode)
    printMsg("iasMachine [" + iasMachine + "] iasSid [" + iasSid +
             "] iasPort [" + iasPort + "] ");

  pProperties.put("UserName", wfAcct);
  pProperties.put(TARGET_PROP_PASSWORD, wfPwd);
  pProperties.put("MachineName", iasMachine);
  pProperties.put("Port", iasPort);
  pProperties.put("ServiceName",  iasSid);
  pProperties.put("OracleHome", oraHome);

    try {
        lT = TargetInstaller.listTargets(
                        TARGET_TYPE_ORACLE_WORKFLOW, oraHome);

        if (lT != null && pProperties != null) {
          if (dbgMode)
            printMsg("IT and Prop not null lT.length : " + lT.length);
          // A deletion failure stops the loop but not the method; the template is still written
          // and loaded.
          try {
          for (int i = 0; i < lT.length ; i++) {
          printMsg(wfStrList.getString("msg_okUpdateProperty"));
            TargetInstance lTI_Org = lT[i];
            // Properties are changed on a clone, so the original is still available for its name
            // when deleting the registered target.
            TargetInstance lTI = (TargetInstance)lTI_Org.clone();

            TargetProperties lTP = lTI.getProperties();
            Enumeration lKeys = pProperties.keys();
            while (lKeys.hasMoreElements())
            {
              String lKey   = (String) lKeys.nextElement();
              String lProp  = (String) pProperties.get(lKey);
              // Every key in pProperties must already exist on the target; a missing one gives
              // null and a NullPointerException that ends the whole update through the outer
              // catch.
              TargetProperty lTProp = lTP.findProperty(lKey);
              if (lKey.equals(TARGET_PROP_PASSWORD))
                lTProp.setEncrypted(true);
              lTProp.setValue(lProp);
              if (dbgMode)
                printMsg(wfStrList.getString("msg_resetPropValue") + lKey);
            }

            if (dbgMode)
              printMsg("Delete the existing entry");
              TargetInstaller.deleteTarget(
              TARGET_TYPE_ORACLE_WORKFLOW, lTI_Org.getName(), oraHome );

            printMsg(wfStrList.getString("msg_okDeleteProperty") +
                     lTI_Org.getName());
          }
        }
        catch (TargetDeletionException tde) {
          printMsg(wfStrList.getString("err_targetDelete") +
                   tde.getExceptionReason());
          if (dbgMode)
            tde.printStackTrace(logFile);
        }
    }

    try {
      templateFile = new BufferedReader(new FileReader(tempLoc));
    }catch (FileNotFoundException e) {
      printMsg(wfStrList.getString("err_filenotfound") + e.toString());
      errFound = true;
    }

    try {
      targetFile = new PrintWriter(new BufferedWriter(new FileWriter(confLoc)));
    }catch (IOException e) {
      printMsg(wfStrList.getString("msg_errwrite") + e.toString());
    }

    if (dbgMode)
      printMsg("Instantiate " + confLoc);

    try {

      // If the template could not be opened, templateFile is null and this throws a
      // NullPointerException, caught by the outer catch as an error.
      while ((inStr = templateFile.readLine()) != null) {

        // Only the first placeholder found per line, in this order, is replaced, and only its
        // first occurrence; a line holding two placeholders keeps the second unchanged.
        if ( (varIdx = inStr.indexOf(nameStr)) > -1 ) {
          outStr = inStr.substring(0, varIdx) + iasName +
                   inStr.substring(varIdx + nameStr.length());

        } else if ( (varIdx = inStr.indexOf(userStr)) > -1 ) {
          outStr = inStr.substring(0, varIdx) + wfAcct +
                   inStr.substring(varIdx + userStr.length ());

        } else if ( (varIdx = inStr.indexOf(pwdStr)) > -1 ) {
          outStr = inStr.substring(0, varIdx) + wfPwd +
                   inStr.substring(varIdx + pwdStr.length());

        } else if ( (varIdx = inStr.indexOf(hostStr)) > -1 ) {
          outStr = inStr.substring(0, varIdx) + iasMachine +
                   inStr.substring(varIdx + hostStr.length());

        } else if ( (varIdx = inStr.indexOf(portStr)) > -1 ) {
          outStr = inStr.substring(0, varIdx) + iasPort +
                   inStr.substring(varIdx + portStr.length());

        } else if ( (varIdx = inStr.indexOf(sidStr)) > -1 ) {
          outStr = inStr.substring(0, varIdx) + iasSid +
                   inStr.substring(varIdx + sidStr.length());

        } else if ( (varIdx = inStr.indexOf(ohStr)) > -1 ) {
          outStr = inStr.substring(0, varIdx) + oraHome +
                   inStr.substring(varIdx + ohStr.length());
        } else {
          outStr = inStr;
        }

        targetFile.println(outStr);
        // Never log the password: show the template line instead
        if (dbgMode)
                   printMsg(inStr.indexOf(pwdStr) > -1 ? inStr : outStr);
      }

      // Closing flushes the file before addTargetFromFile reads it from disk.
      targetFile.flush();
      targetFile.close();
      templateFile.close();

    }catch (IOException e) {
      printMsg(wfStrList.getString("err_io") + e.toString());
    }

    // Load new configuration file in (part of) DBInfra
    File confFile = new File(confLoc);

  printMsg(wfStrList.getString("msg_loadcfg")+ confLoc);

  try {
    TargetInstaller.addTargetFromFile(confLoc,oraHome);
    printMsg(wfStrList.getString("msg_okUpdateProperty"));

  } catch (Exception e) {
      // The temporary file holds the password in clear text, so it is removed on both the failure
      // and success paths.
      printMsg("updateTarget(): " + e.toString());
      // remove configuration file after use
      if(confFile.exists())
        confFile.delete();
      if (dbgMode)
        e.printStackTrace();
      return true;
  }

  // remove configuration file after use
  if(confFile.exists())
    confFile.delete();

  // Reaching here with errFound still true means the template was missing.
  if(errFound == false) {
    return false;
  } else {
    return true;
  }
  }catch(Exception e1) {
  printMsg(wfStrList.getString("err_excptn"));
    if (dbgMode)
      e1.printStackTrace(logFile);
      return true;
  }
}


/**
 * Updates the OWF console plug-ins List, add WF as plug-in to OWM
 *
 * @return true if an error occurred
 */
public boolean updateConsoleSN() {
  boolean errFound = false;

  // String for OWF configuration file
  String confLoc = oraHome + fileSep + "wf" + fileSep + "owm" + fileSep +
           "wfconsole2add.xml";


  printMsg(wfStrList.getString("msg_loadcfg")+ confLoc);

  try {
    TargetInstaller.addToConsoleConfigSN(confLoc, oraHome);

  } catch (Exception e) {
      printMsg("updateConsoleSN(): " + e.toString());
      return true;
  }


  // errFound is never set here, so only an exception from the plug-in registration yields true.
  if(errFound == false) {
    return false;
  } else {
    return true;
  }
}



/**
 * Display message in log file or screen
 * @param msg
 */
public static void printMsg(String msg)
{
        // Always written to standard output; the log file copy needs logging enabled and a log
        // file set. Both are static, so the latest constructed instance decides for all.
        System.out.println("WorkflowCA: " + msg);
        if (!noLog)
          if (logFile != null)
            logFile.println("WorkflowCA: " + msg);
}

}
