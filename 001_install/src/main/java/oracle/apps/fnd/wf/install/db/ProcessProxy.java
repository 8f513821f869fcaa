/*
 * Runs a command on a background thread and copies its standard output and error into string
 * buffers on two more threads, behind the Process interface. exec must be called first. It starts
 * the exec thread, polls until the process object exists, then starts both reader threads. waitFor
 * joins all three threads, so getOut and getErr are complete once it returns. An exit value is
 * recorded only when exec gets a timeout of zero, because only then does the exec thread wait on
 * the process.
 */
package oracle.apps.fnd.wf.install.db;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * This is utility class which enables the caller process to wait for
 * completion of blocking process execution.
 *
 * @see RuntimeExecWrapper
 *
 */
public class ProcessProxy extends Process
{
  public static final String RCS_ID="$Header: ProcessProxy.java 26.1 2005/05/13 05:18:56 jdoe noship $";

  private Process m_sdkProcess;
  private Thread  m_processThread;
  private Thread  m_outStreamThread;
  private Thread  m_errStreamThread;
  private StringBuffer m_procOutBuffer;
  private StringBuffer m_procErrBuffer;
  /**
   * -999 means no exit value was recorded. It is replaced only when the exec thread waited on the
   * process, so a nonzero timeout leaves exitValue and waitFor returning -999.
   */
  private int m_exitValue;

  /**
   * RuntimeExecWrapper.exec builds the proxy this way and then calls exec on it, which fills in
   * the process and the threads.
   */
  protected ProcessProxy()
  {
    m_sdkProcess = null;
    m_exitValue = -999;
    m_procOutBuffer = new StringBuffer();
    m_procOutBuffer.append("");
    m_procErrBuffer = new StringBuffer();
    m_procErrBuffer.append("");
  }

  protected void exec(String procType, String cmd, long timeOut) throws InterruptedException
  {
    ProcessExecHandler processExecHandler = new ProcessExecHandler(procType, cmd, timeOut);
    m_processThread = new Thread(processExecHandler);

    //Thread Start
    m_processThread.start();

    // Busy-waits until the exec thread has set m_sdkProcess. If exec throws, the field stays null
    // and this loop ends once the exec thread has ended.
    while(m_sdkProcess == null && m_processThread.isAlive())
    {
      Thread.sleep(100);
    }
    // Runtime.exec failed and the exec thread printed the stack trace, so no reader threads start
    // and both stream-thread fields stay null.
    if(m_sdkProcess == null)
      return;

    m_outStreamThread = new Thread(new ProcessOutStreamHandler());
    m_outStreamThread.start();
    m_errStreamThread = new Thread(new ProcessErrStreamHandler());
    m_errStreamThread.start();
  }

  public int exitValue()
  {
    return m_exitValue;
  }

  /**
   * True when the exit value is 0 or the exec thread has ended. With a nonzero timeout that thread
   * ends right after starting the process, so this reports true while the process may still run.
   */
  public boolean done()
  {
    boolean done = false;

    if(m_exitValue == 0 || !m_processThread.isAlive())
      done = true;

    return done;
  }

  /**
   * Private runnable class that handles blocking process execution.
   */
  private class ProcessExecHandler implements Runnable
  {
    String         m_procType;
    String         m_cmd;
    long           m_timeOut;

    private ProcessExecHandler() {}
    protected ProcessExecHandler(String procType, String cmd, long timeOut)
    {
      m_procType = procType;
      m_cmd = cmd;
      m_timeOut = timeOut;
    }

    public void run()
    {
      try{
        m_sdkProcess = Runtime.getRuntime().exec(m_cmd);

        // A zero timeout blocks this thread on the process and stores its exit value; any other
        // value lets the thread end once the process has started.
        if(m_timeOut == 0)
        {
          m_exitValue = m_sdkProcess.waitFor();
        }
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  /**
   * Private runnable class that handles process's output stream
   */
  private class ProcessOutStreamHandler implements Runnable
  {
    public void run()
    {
      String line = null;
      BufferedReader outStream = new BufferedReader(
        new InputStreamReader(m_sdkProcess.getInputStream()));

      try
      {
        // Reads until the process closes its stdout, so this thread ends with the process. Each
        // line gets back the newline that readLine strips.
        while((line=outStream.readLine()) != null)
        {
          m_procOutBuffer.append(new StringBuffer().append(line).append("\n").toString());
        }
      }
      catch(IOException ioE)
      {
        ioE.printStackTrace();
      }
    }
  }

  /**
   * Private runnable class that handles process's error stream.
   */
  private class ProcessErrStreamHandler implements Runnable
  {
    public void run()
    {
      String line = null;
      BufferedReader errStream = new BufferedReader(
        new InputStreamReader(m_sdkProcess.getErrorStream()));

      try
      {
        while((line=errStream.readLine()) != null)
        {
          m_procErrBuffer.append(new StringBuffer().append(line).append("\n").toString());
        }
      }
      catch(IOException ioE)
      {
        ioE.printStackTrace();
      }
    }
  }

  public int waitFor() throws InterruptedException
  {
    // Joins the exec thread and the reader threads, so getOut and getErr hold the full output.
    m_processThread.join();
    if(m_outStreamThread != null)
      m_outStreamThread.join();
    if(m_errStreamThread != null)
      m_errStreamThread.join();
    return m_exitValue;
  }

  /**
   * Kills the process if one was started, then interrupts the helper threads; the null checks
   * cover an exec that never started the readers.
   */
  public void destroy()
  {
    if(m_sdkProcess != null)
      m_sdkProcess.destroy();
    m_processThread.interrupt();
    if(m_outStreamThread != null)
      m_outStreamThread.interrupt();
    if(m_errStreamThread != null)
      m_errStreamThread.interrupt();
  }

  public String getOut()
  {
    return m_procOutBuffer.toString();
  }

  public String getErr()
  {
    return m_procErrBuffer.toString();
  }

  /**
   * Output is read only through getOut and getErr, after the reader threads have drained the
   * streams.
   */
  public InputStream getErrorStream(){throw new UnsupportedOperationException();}
  public InputStream getInputStream() throws UnsupportedOperationException {throw new UnsupportedOperationException();}
  public OutputStream getOutputStream() throws UnsupportedOperationException {throw new UnsupportedOperationException();}
}
