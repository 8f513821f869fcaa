/*
 * Supplies the installer's user-facing text by key as a ListResourceBundle whose only data is the
 * static key/message table returned by getContents. Callers load it with ResourceBundle.getBundle
 * using this class's fully qualified name and then call getString with keys such as
 * "msg_exitwfca", "msg_qexit" or "msg_copyright". ListResourceBundle turns the table into a lookup
 * map the first time a key is requested. A key that is not in the table makes getString throw
 * MissingResourceException. WfSplashScreen reads several keys in static field initializers, so if
 * one of them is removed, loading that class fails with ExceptionInInitializerError rather than a
 * plain runtime error.
 */
package oracle.apps.fnd.wf.install.db;

import java.util.ListResourceBundle;

/**
 * String list for error, prompt messages.
 */

public class WfStringList extends ListResourceBundle
{

  /**
   * Public constant that sits outside the message table, so it cannot be reached through getString
   * or getKeys and has no effect on any lookup.
   */
  public static final String RCS_ID = "$Header: WfStringList.java 26.15 2005/04/05 03:38:42 rroe noship $";

  /**
   * Each row must be a two-element array of String key then message, because ListResourceBundle
   * reads row[0] as the key and row[1] as the value. A null key or value makes the first lookup
   * throw NullPointerException. Keys are case-sensitive, so "err_iasnamemissing" and
   * "err_iasNameMissing" are two separate entries. If a key appears twice, the later row replaces
   * the earlier one when the map is built. The comment lines only group the rows and do not affect
   * lookup. Leading and trailing spaces in a value are part of the returned string, as in "
   * completed successfully.", so keep them when editing.
   */
  static final Object[][] contents =
  {

      // General
      {
          "msg_ok", "OK"
      },
      {
          "msg_wf", "Workflow"
      },
      {
          "msg_wfca", "Workflow Configuration Assistant"
      },
      {
          "msg_exitwfca", "Exiting Workflow Configuration"
      },
      {
          "msg_qexit", "Do you really want to exit?"
      },
      {
          "msg_param", "Missing Parameters"
      },
      {
          "msg_yes", "Yes"
      },
      {
          "msg_no", "No"
      },
      {
          "msg_default", "Default"
      },
      {
          "msg_terminated", "Workflow configuration has terminated"
      },

      // splash screen
      {
          "msg_wfca_l", "Workflow Configuration Assistant"
      },
      {
          "msg_oracle", "Oracle "
      },
      {
          "msg_copyright", "Copyright 2001, {1}. Oracle Corporation"
      },
      {
          "msg_loading", "Loading..."
      },
      {
          "msg_failsplash", "Unable to load splash screen image"
      },

      // Initial panel
      {
          "msg_welcometo", "Welcome to Oracle Workflow Configuration Assistant"
      },
      {
          "msg_enterinfo", "Please enter the following information"
      },
      {
          "msg_qwfacct", "Workflow Account"
      },
      {
          "msg_qwfpwd", "Workflow Password"
      },
      {
          "msg_qpwd", "Password"
      },
      {
          "msg_qinst", "Install Option"
      },
      {
          "msg_ainst", "Server Only"
      },
      {
          "msg_midtierUpdate", "Configure Middletier"
      },
      {
          "msg_instmddupdate", "Server and Middletier"
      },
      {
          "msg_aaddlang", "Add Language"
      },
      {
          "msg_qlang", "Language Selection"
      },
      {
          "msg_qconstr", "TNS Connect Descriptor"
      },
      {
          "msg_bsubmit", "Submit"
      },
      {
          "msg_bquit", "Quit"
      },
      {
          "b_ok", "OK"
      },
      {
          "b_cncl", "Cancel"
      },

      // Middle tier panel
      {
          "msg_ldapprm", "LDAP Parameters"
      },
      {
          "msg_entrldapprm", "Enter LDAP Parameters"
      },
      {
          "msg_entrmlrprm", "Enter Mailer Parameters"
      },
      {
          "msg_chngtblspc", "Change Tablespace"
      },
      {
          "msg_gtldapvl", "Get LDAP values"
      },
      {
          "msg_hstname", "LDAP Host Name"
      },
      {
          "msg_portno", "LDAP Non-SSL Port"
      },
      {
          "msg_ldapUsrName", "LDAP Admin Username"
      },
      {
          "msg_oldpwd", "LDAP Admin Password"
      },
      {
          "msg_logbase", "Changelog DN"
      },
      {
          "msg_usrbase", "User Base"
      },
      {
          "msg_noldpprmntr", "Enter all LDAP parameters."
      },

      // Mailer Panel
      {
          "msg_mlrvals", "Mailer Parameters"
      },
      {
          "msg_gtmlrvals", "Get Mailer values"
      },
      {
          "msg_inbndMailAcct", "Inbound EMail Account"
      },
      {
          "msg_usrName", "Username"
      },
      {
          "msg_outbndEmailAcct", "Outbound EMail Account"
      },
      {
          "msg_srvrName", "Server Name"
      },
      {
          "msg_emailProcessing", "EMail Processing"
      },
      {
          "msg_processedFolder", "Processed Folder"
      },
      {
          "msg_discardFolder", "Discard Folder"
      },
      {
          "msg_msgGeneration", "Message Generation"
      },
      {
          "msg_htmlagnt", "HTML Agent"
      },
      {
          "msg_rplytoAddr", "Reply-to Address"
      },
      {
          "msg_fillallflds", "Enter values for all the fields"
      },
      {
          "msg_mlrvalsnotpassed",
          "One or more mailer parameter(s) is/are missing, mailer is not configured."
      },
      {
          "msg_mpwd", "Masked Password"
      },
      {
          "msg_nousrpwd", "No user/password combo detected"
      },
      {
          "msg_testfailed", "Warning: Testing connection failed with exception "
      },
      {
          "msg_exitval", "Exit Val"
      },
      {
          "msg_renfile", "workflow.log exists, renamed existing file to "
      },
      {
          "msg_errwrite", "Cannot write to log file "
      },
      {
          "msg_wfcaip", "Workflow Configuration in progress..."
      },
      {
          "msg_qsystemroot",
          "Please enter the 'SystemRoot' environment variable, in general it is set to "
      },
      {
          "msg_qwintz1",
          "Please enter the 'DaylightName' registry variable, which can be found in"
      },
      {
          "msg_qwintz2", ". An example would be"
      },
      {
          "msg_errsleep", "Error during sleep, splash screen might not be printed completely"
      },
      {
          "msg_lang", "Language"
      },
      {
          "msg_langnull", "Language setting is null"
      },
      {
          "msg_testconn", "Start testing connection, which takes less than 3 minutes."
      },
      {
          "msg_testacct", "Account connection test for "
      },
      {
          "msg_connok", "account connects successfully."
      },
      {
          "msg_noncurvsn",
          "Non-current Workflow account detected, using upgrade mode instead. "
      },
      {
          "msg_wfininstall", "Current Workflow account detected in fresh install mode."
      },
      {
          "msg_wfacttest", "Workflow account test"
      },
      {
          "msg_compok", " completed successfully."
      },
      {
          "msg_chkver", "Checking existing Workflow version"
      },
      {
          "msg_wfvchk", "Workflow version check completed successfully"
      },
      {
          "msg_wfachk", "Embedded Workflow check completed successfully"
      },
      {
          "msg_modegui", "Graphics User Interface mode"
      },
      {
          "msg_modecmd", "Command-line mode"
      },
      {
          "msg_alltestok", "All connection tests completed successfully."
      },
      {
          "msg_inprog", "In Progress..."
      },
      {
          "msg_startinst",
          "Creating Workflow Schema, which takes approximately 10 minutes."
      },
      {
          "msg_startaddlang",
          "Installing language files, which takes approximately 5 minutes for each language."
      },
      {
          "msg_forstat", "Please check the following file for installation status "
      },
      {
          "msg_setenv4", "Set env[4] to "
      },
      {
          "msg_resetenv4", "Reset env[4] to "
      },
      {
          "msg_errdone", "Exception encountered during XML file upload: "
      },
      {
          "msg_completed", "Workflow Configuration has"
      },
      {
          "msg_comperr", " completed with error."
      },
      {
          "msg_filenotfound", "File not found for full path : name: "
      },
      {
          "msg_alive", "is alive after "
      },
      {
          "msg_sec", "seconds"
      },
      {
          "msg_term", "Terminating..."
      },
      {
          "msg_lockacct", "The following accounts have been locked after upgrade:"
      },

      // new GUI
      {
          "msg_dupentry", "Duplicate entry detected in file."
      },
      {
          "msg_filereadonly", "File is read only."
      },
      {
          "msg_loadwfx", "Loading wfx file: "
      },
      {
          "msg_loadcfg", "Loading configuration file: "
      },
      {
          "msg_strConnOk", "Connected to "
      },
      {
          "msg_notupdcfg", "Configuration files were not updated."
      },
      {
          "msg_nodir", "Invalid log directory: "
      },
      {
          "msg_readonlydir",
          " is a read-only directory, workflow.log will not be generated."
      },
      {
          "msg_nologmode", "WorkflowCA runs in no log mode."
      },
      {
          "msg_jdbccon", "JDBC Connection"
      },
      {
          "msg_dfltTbsp", "The Workflow Configuration Assistant assigns a default " +
              "tablespace for the workflow user. Optionally, you can change the " +
              "tablespace by checking the Check box."
      },
      {
          "msg_reusewfcon", "Reuse existing connection for Workflow schema."
      },
      {
          "msg_reusesyscon", "Reuse existing connection for SYS account schema."
      },
      {
          "msg_sysPwd", "SYS Password"
      },
      {
          "msg_entr", "Enter "
      },
      {
          "msg_toupgrade",
          "Workflow schema already exist, Workflow Configuration Assistant will " +
              "upgrade existing schema instead."
      },
      {
          "msg_updtmt", "Workflow will update Middletier files"
      },
      {
          "msg_aupgrade", "Upgrade"
      },
      {
          "msg_mailerPwd", "IMAP Mailer Password"
      },
      {
          "msg_recompileObj", "Recompiling invalid object(s)..."
      },
      {
          "msg_resetPropValue", "Set value for property - "
      },
      {
          "msg_okDeleteProperty", "Sucessfully remove property - "
      },
      {
          "msg_okUpdateProperty", "Property update sucessfully."
      },
      {
          "msg_nullProperty", "Either target instance or property is null."
      },
      {
          "msg_optional", "* Indicates required field"
      },
      {
          "msg_dbver", "Database version: "
      },
      {
          "msg_iasver", "IAS version: "
      },
      {
          "msg_canNotSet", "Can not set the value of: "
      },
      {
          "msg_canSet", "Set the value of: "
      },
      {
          "msg_altSession", " alter session "
      },
      // 9iAS messages
      {
          "msg_WFComp", " Workflow component container deployed in OC4J: "
      },
      {
          "msg_WFMgmt", " Workflow management container deployed in OC4J:  "
      },

      {
          "msg_DataSourceWFALS",
          " Created a redirected data source with application WFALSNRSVCApp :  "
      },
      {
          "msg_DataSourceWFMLR",
          " Created a redirected data source with application WFMLRSVCApp :  "
      },
      {
          "msg_ObfusPasswd",
          "  Created obfusticated password for redirect datasource:  "
      },
      {
          "msg_OC4JShutDown", "  Executed OC4J Admin script to shut down the OC4J instance :  "
      },
      {
          "msg_DeployWFApp", "  Deploy WF Applications:  "
      },
      {
          "msg_FileRenamedAs", "  File renamed as :  "
      },
      {
          "msg_FileUploaded", "  File Uploaded :  "
      },

      // error messages
      {
          "err_nullenv",
          "Environment variable ORACLE_SID or TWO_TASK should be set if " +
              "connect string field is blank"
      },

      {
          "err_badlangmode", "Language setting is invalid in add language mode."
      },
      {
          "err_badconstr", "Invalid connect method"
      },
      {
          "err_badinstmode",
          "Bad install option, should be either Install, Upgrade, or Add Language"
      },
      {
          "err_actfail", "account connection test failed."
      },
      {
          "err_10gdbnonrepca", "10g Database detected, Please install Workflow with 10g database"
      },
      {
          "err_upgrade", "Workflow account connection test for Workflow upgrade failed."
      },
      {
          "err_badupgrade", "Upgrade is supported on Workflow 2.6.0 or above only."
      },
      {
          "err_reqparams",
          "Provide Workflow Account, Password, SYS Password & " +
              "TNS Connect Descriptor parameters"
      },
      {
          "err_reqparamsmissing",
          "Workflow Account(wfacct), Password, SYS Password, TNS Connect Descriptor " +
              "(tnsconndesc), Oracle Home(orahome), Workflow Dir(wfdir), Oracle SID(orasid), " +
              "Connection string(constr) and Install type(instype) parameters are mandatory, " +
              "one or more of them are missing"
      },
      {
          "err_reqparamsadl", "Provide Workflow Account, Password, SYS Password parameters"
      },
      {
          "err_addlang", "Workflow account connection test for Workflow add language failed."
      },
      {
          "err_addlangoldver", "Add language is supported on current version of Workflow only."
      },
      {
          "err_embeddedwf", "Applications Database detected, Standalone Workflow will not be installed."
      },
      {
          "err_badinstopt", "Invalid install option..."
      },
      {
          "err_sleep", "Exception during sleep"
      },
      {
          "err_filenotfound", "Error reading from log file. "
      },
      {
          "err_io", "IO exception in executeProcess: "
      },
      {
          "err_interrupt", "Interrupt - "
      },
      {
          "err_wait", "Exception when waiting"
      },
      {
          "err_badpkg", "Warning: packages could not be loaded - "
      },
      {
          "err_fileencode", "Encoding error on file."
      },
      {
          "err_filemissing", "Input file does not exist."
      },
      {
          "err_strConnFail", "Unable to connect to "
      },
      {
          "err_syspwdRepCAMode", "Unable to retrieve sys password from input stream in RepCA mode."
      },
      {
          "err_dcmctl", "Exception when executing dcmctl."
      },
      {
          "err_invalidsqlcon", "Invalid sql connection."
      },
      {
          "err_invalidDBVer", "Invalid database version - "
      },
      {
          "err_invalidSQLStr", "Invalid SQL command line "
      },
      {
          "err_pwdObfus", "Exception in deobfuscation "
      },
      {
          "err_excptn", "Exception : "
      },
      {
          "err_badDir", "Invalid directory - "
      },
      {
          "err_dirNoAccess", "Directory does not have the proper access."
      },
      {
          "err_invalidObj", "Invalid object found: "
      },
      {
          "err_targetDelete", "Error occurs during target deletion: "
      },
      {
          "err_targetAdd", "Error occurs during target addition: "
      },
      {
          "err_iasnamemissing", "IAS name(iasname) missing. Targets.xml will not be updated"
      },
      {
          "err_improperTnsEntry", "TNS Connection String format not recognised"
      },
      {
          "err_iasNameMissing", "Could not find IAS Name:"
      },
      {
          "err_webAgntUrl", "Could not form Web Agent URL"
      },
      {
          "err_LangDirNotExist", "Language Directory does not exist: "
      },
      {
          "err_UpdFile", "could not upload file"
      },
      {
          "err_NLSVal",
          "Value of NLS_LANGUAG  either null or not in proper format, skip alter session: "
      },
  };

  /**
   * Called by ListResourceBundle when it first needs a key, not by the dialogs directly. The map
   * it builds from this result is reused, so changes made to the table after that first lookup are
   * not seen through getString.
   */
  public Object[][] getContents()
  {
    // Hands back the shared static array itself rather than a copy, so every call returns the same
    // object.
    return contents;
  }

}
