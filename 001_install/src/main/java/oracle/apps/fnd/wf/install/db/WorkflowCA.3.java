package oracle.apps.fnd.wf.install.db;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import oracle.ewt.lwAWT.BufferedFrame;

public class WorkflowCA implements Runnable
{
  private static ResourceBundle wfStrList = ResourceBundle.getBundle("oracle.apps.fnd.wf.install.db.WfStringList");

  static BufferedFrame f;
  static PrintWriter logFile = null;
  /**
   * Number of one-second checks chkSQL makes before it stops a SQL run and counts it as failed.
   */
  static int timeout = 60;
  static String wfAcct;
  static String wfPasswd = null, sysPasswd = null, pldapopwd = null, ldapDmyPwd = null, mailerDmyPwd = null, oraHome, fileSep;
  /* mailerDmyPwd is a dummy password token for the mail server password;
     it is replaced with iMAPTextPass when a process is executed */
  static String wfPwdReal, sysPwdReal;
  static String iMAPTextPass = null;

  static String machine = "";
  private static String mWFCmp_RMI_Port = "";

  /* Debug Mode */
  static boolean dbgMode = false;

  static boolean noLog = false;
  static boolean errFound;
  static String sqlplus = "SQLPLUS:";

  /**
   * Runs one command on its own thread. StreamEater threads drain stdout and stderr so the child
   * is not blocked on a full pipe, and the thread then waits for the child to end.
   */
  private class OC4JBGRunner implements Runnable {
    String prArryi = null;

    OC4JBGRunner(String prArryi) {
      this.prArryi = prArryi;
    }

    public void run() {
      try {
        Process subprocess = WorkflowCA.process.exec(prArryi);

        BufferedReader stdin = new BufferedReader(new InputStreamReader(subprocess.getInputStream()));

        BufferedReader stderr = new BufferedReader(new InputStreamReader(subprocess.getErrorStream()));

        StreamEater outStreamEater = new StreamEater(WorkflowCA.this, stdin);

        outStreamEater.start();

        StreamEater errStreamEater = new StreamEater(WorkflowCA.this, stderr);

        errStreamEater.start();

        subprocess.waitFor();
      } catch (Exception e) {
        printMsg(
            "OC4JBGRunner.run(): Exception occured: " +
            e.getMessage());
        printStackTrace(e);
      }

    }
  }

  /**
   * errFound is only ever raised to true here, never cleared.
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
    // Pads to two digits: 0 gives "00", 7 gives "07", 42 gives "42". Negative values take the < 10
    // branch, so -3 gives "0-3".
    String rtnStr = "";
    if (intStr == 0)
      rtnStr += "00";
    else if (intStr < 10)
      rtnStr += "0" + intStr;
    else
      rtnStr += intStr;
    return rtnStr;
  }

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
    int i = 0;

    // A missing SQL file ends the whole run with exit status 1. Directories count as missing
    // because isFile is checked.
    if (fileNotExist(file))
    {
      errFound = true;
      exitMsg( wfStrList.getString("err_filenotfound") + " - " + file);
      disconnectAndExit(1);
    }

    // append parameter to file name, if present
    if (!param.equals(""))
    {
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
    // This loop polls once a second. With timeout 60, a script still running after 60 checks is
    // stopped and counted as a failure.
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
    // Success needs both a finished thread and an exit value of 0. Anything else sets errFound.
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
    Process subprocess = null;
    int begIdx = -2, endIdx = -2;
    String prnLine = "";
    String prnStr = "", tmpStr = "";
    String exeStr = "";
    boolean isError = false;
    int exitCode = -1;

    for (int i = 0; i < prArry.length; i++)
    {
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
        printMsg(prnStr);
        try
        {
          handleSQL(exeStr, stopOnError);
        }
        catch (Exception e)
        {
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
            if (logFile != null)
            {
              logFile.println("WorkflowCA: Executing: " + prnStr);
              logFile.flush();
              // Child output is read only when logFile is set. All of stdout is read before
              // stderr, and both are read before waitFor.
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
          try
          {
            subprocess.waitFor();
            if (dbgMode)
              printMsg("Waiting...");
          }
          catch (InterruptedException f)
          {
            errFound = true;
            printStackTrace(f);
            exitMsg(wfStrList.getString("err_interrupt") + f.toString());
            if (subprocess != null)
            {
              subprocess.destroy();
            }
            disconnectAndExit(1);
          }
          // exitValue is read only after waitFor has returned, so the process has already ended
          // when its code is taken.
          exitCode = subprocess.exitValue();
          // Once isError is set by an earlier command it stays true. The return value therefore
          // reports whether any command in the array failed. stopOnError is only passed on to
          // handleSQL.
          if (!isError && exitCode == 0)
          {
            isError = false;
          }
          else
          {
            isError = true;
          }

          // Commands containing wfevquc2 never print their exit value, even when it is non-zero.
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
  Process process = null;
  String returnStr = null;
  // The data source counts as ready only if this exact text appears in the combined output of the
  // admin tool.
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

       process = runtime.exec(testDSCommand);

       //To do: translation required
       this.printMsg("Executing :"+ testDSCommand);

       // stderr is read to its end first, then stdout. Both are appended into returnStr.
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
       // waitFor comes after both streams are read. Every failure path returns false and sets
       // errFound.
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
    // The process is waited for before stderr is read. Any first line on stderr counts as a failed
    // update.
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

		// Masks the text after the first "/" in the second word. For example, "sqlplus user/pw
		// @x.sql" becomes "sqlplus user/<Masked password> @x.sql".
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
					// If the last word equals sysPasswd, everything from its last occurrence
					// onward is replaced by the sys mask.
					if(sToken.equals(sysPasswd)){
					int pos8 = prnStr.lastIndexOf(sysPasswd);
					prnStr = prnStr.substring(0,pos8)+"<Masked sys password>";
				}


			}
			else
			{
			  // If the second word has no "/", the same masking is tried on the third word.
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
      // The thread receives the unmasked prArry[i], not prnStr, so the real command is what runs.
      Runnable r = new OC4JBGRunner(prArry[i]);
      (new Thread(r)).start();
      // Each command is followed by a 20-second sleep, so n commands take at least 20n seconds.
      // The processes are left running in the background.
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
    ProcessProxy subprocess = null;
    boolean noError = false;
    int exitCode = -1;

    try
    {
      RuntimeExecWrapper execwrapper = RuntimeExecWrapper.getInstance();
      // The command is always run with the "winOS" process type.
      subprocess = execwrapper.exec("winOS", command, 0);
    }
    catch (ProcessTypeNotFoundException ptnf)
    {
      // noError is set to true on failure paths, so a true return means an error here, as in
      // executeProcess.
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
      // Output and error text are captured by the wrapper and printed only after the command has
      // finished.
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
    // Every message goes to System.out. noLog suppresses only the copy written to logFile.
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
}
