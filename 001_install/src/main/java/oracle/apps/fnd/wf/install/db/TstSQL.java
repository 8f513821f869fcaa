package oracle.apps.fnd.wf.install.db;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ResourceBundle;

/**
 *
 * This class runs a command in its own thread and streams its output to the log file
 *
 **/
class TstSQL extends Thread
{
  private static ResourceBundle wfStrList = ResourceBundle.getBundle("oracle.apps.fnd.wf.install.db.WfStringList");
  public static final String RCS_ID="$Header: TstSQL.java 26.2 2003/09/20 10:49:25 msmith noship $";

  Thread tstThread;
  String threadName;
  String cmdLine;
  String[] envVar;

  Runtime rt = Runtime.getRuntime();
  Process proc = null;

  boolean done = false;
  boolean dbgMode = false;
  boolean vMode = true;
  static PrintWriter log = null;

  BufferedReader output;

  String wfPasswd;
  String wfPwdReal;
  String sysPasswd;
  String sysPwdReal;

  /**
   * Constructor
   * @param tName
   * @param stmt
   * @param env
   * @param logFile
   * @param dbg
   * @param verbose
   * @param origWFPwd
   * @param newWFPwd
   * @param origSYSPwd
   * @param newSYSPwd
   */
  public TstSQL(String tName, String stmt, String[] env, PrintWriter logFile,
                boolean dbg, boolean verbose,
                String origWFPwd, String newWFPwd,
                String origSYSPwd, String newSYSPwd)
  {
    threadName = tName;
    cmdLine = stmt;
    envVar = env;
    log = logFile;
    dbgMode = dbg;
    vMode = verbose;

    wfPasswd = origWFPwd;
    wfPwdReal = newWFPwd;
    sysPasswd = origSYSPwd;
    sysPwdReal = newSYSPwd;

    tstThread = new Thread(this, threadName);

    if (vMode) prnMsg("SQL Thread: " + tstThread);
    tstThread.start();
  }

  /**
   * Returns the exit value of the finished process, or -1.
   */
  public int GetExitValue()
  {
    // Returns -1 until run has finished, and also when the process never started.
    if (proc != null && done)
      return(proc.exitValue());
    else
      return(-1);
  }

  /**
   * Destroys the process if it has not finished.
   */
  public void Stop()
  {
    // Throws NullPointerException if called before run has created the process.
    if (!done)
      proc.destroy();
  }

  /**
   * Runs the command with the real passwords substituted and logs its output.
   */
  public void run()
  {
    int begIdx = -2;
    int endIdx = -2;
    String prnStr = "";
    String tmpStr = "";
    String exeStr = "";

    prnStr=cmdLine;
    exeStr = cmdLine;

    // Placeholder passwords in the command are swapped for the real ones only in the executed
    // string; prnStr, which is logged, keeps the placeholders.
    exeStr = replaceToken(exeStr, wfPasswd, wfPwdReal);
    exeStr = replaceToken(exeStr, sysPasswd, sysPwdReal);

    prnMsg("cmdLine: "+prnStr);
    for (int i=0; i < envVar.length; i++)
    {
      prnMsg("envVar["+i+"]: -"+envVar[i]+"-");
    }

    try {
      proc = rt.exec(exeStr, envVar);

      if (proc != null)
      {
        final InputStream errStream = proc.getErrorStream();
        new Thread(threadName + "-err") {
          public void run()
          {
            try {
              BufferedReader err = new BufferedReader(new InputStreamReader(errStream));
              String errLine;
              while ((errLine = err.readLine()) != null)
              {
                if (vMode) prnMsg(errLine);
              }
              err.close();
            }
            catch (IOException e)
            {
            }
          }
        }.start();
        output = new BufferedReader(new InputStreamReader(proc.getInputStream()));
        String line;
        while ((line = output.readLine()) != null)
        {
          if (vMode)prnMsg(line);
        }
        output.close();
        // Output is read to end of stream before waitFor so the child is not blocked writing.
        proc.waitFor();
      } 
     } 
    catch (IOException e) 
    {
    }
    catch (Exception e)
    {
      prnMsg(wfStrList.getString("msg_testfailed")+e.toString());
      prnMsg(cmdLine);
    }

    done = true;
    // proc.exitValue is valid here because waitFor has returned, except when the read threw before
    // it.
    if (vMode && proc != null) prnMsg(wfStrList.getString("msg_exitval")+" : "+proc.exitValue());
  }


  /**
   *
   * @param msg
   */
  public static void prnMsg(String msg)
  {
    System.out.println("WorkflowCA: " + msg);
    if (log != null) log.println("WorkflowCA: " + msg);
  }

  /**
   * Closes the output reader of the process.
   */
  public void closeOutput()
  {
    if (output != null)
    {
      try {
       prnMsg("Closing output...");
       output.reset();
       output.close();
        } 
     catch (IOException e)
     {
        prnMsg(wfStrList.getString("msg_testfailed")+e.toString());
        prnMsg(cmdLine);     
        }
    }

  }

  /**
   * Replaces every occurrence of oldTkn in origStr with newTkn.
   *
   * @param origStr
   * @param oldTkn
   * @param newTkn
   * @return
   */
  private static String replaceToken(String origStr, String oldTkn, String newTkn)
  {
    String rtnStr = "";
    String tmpStr;
    int delimPos=0;
    int fromIdx = 0;
    // Throws NullPointerException for a null oldTkn. An empty oldTkn never advances fromIdx, so
    // the loop does not end.
    int oldTknSize = oldTkn.length();

    if (origStr == null)
    {
      return(null);
    }

    while ((delimPos = origStr.indexOf(oldTkn, fromIdx)) > -1)
    {
      tmpStr=origStr.substring(fromIdx,delimPos);
      // Moves past the match: for "a@pw@b" with token "@pw@", fromIdx goes from 0 to 5 and the
      // tail "b" is appended after the loop.
      fromIdx += tmpStr.length()+oldTknSize; 
      rtnStr +=tmpStr; 
      rtnStr +=newTkn;
    }

    rtnStr+=origStr.substring(fromIdx,origStr.length());

    return(rtnStr);
  }


}
