/*
 * Hands out one shared instance that starts commands through ProcessProxy, accepting only a fixed
 * set of process-type keys. exec checks the key, then returns the proxy once the process exists or
 * exec has failed. It does not wait for completion; callers use waitFor, then getOut and getErr.
 */
package oracle.apps.fnd.wf.install.db;

import java.util.Hashtable;

/**
 * This is wrapper class to SDK method of Runtime.exec call. It
 * essentially provide mechanism to call blocking process execution
 * models.
 *
 */
public class RuntimeExecWrapper
{
  public static final String RCS_ID="$Header: RuntimeExecWrapper.java 26.1 2005/05/13 05:17:41 jdoe noship $";
  public static RuntimeExecWrapper s_singleton = new RuntimeExecWrapper();

  public static final String JAVA = "java";
  public static final String winOS = "winOS";
  public static final String nixOS = "nixOS";
  public static final String DCMCTL = "dcmctl";
  public static final String OPMNCTL = "opmnctl";

  /**
   * Keys are the procType values exec accepts; JAVA maps to winOS.
   */
  private Hashtable procTypes;

  private RuntimeExecWrapper()
  {
    procTypes = new Hashtable(4);
    procTypes.put(JAVA, winOS);
    procTypes.put(winOS, winOS);
    procTypes.put(nixOS, nixOS);
    procTypes.put(DCMCTL, DCMCTL);
    procTypes.put(OPMNCTL, OPMNCTL);
  }

  public static RuntimeExecWrapper getInstance()
  {
    return s_singleton;
  }

  public ProcessProxy exec(String procType, String cmd, long timeOut)
    throws ProcessTypeNotFoundException, InterruptedException
  {
    // An unknown procType, such as "sqlplus", throws ProcessTypeNotFoundException before any
    // thread or process starts.
    if(procTypes.containsKey(procType))
    {
      ProcessProxy proxy = new ProcessProxy();
      proxy.exec(procType, cmd, timeOut);
      return proxy;
    }
    else
      throw new ProcessTypeNotFoundException();
  }
}
