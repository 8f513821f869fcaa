package oracle.apps.fnd.wf.install.db;

/**
 * Encapsulates ProcessTypeNotFound exception in Runtime.exec method
 * call.
 *
 * @see RuntimeExecWrapper
 * 
 */
public class ProcessTypeNotFoundException extends Exception
{
  public static final String RCS_ID="$Header: ProcessTypeNotFoundException.java 26.0 2004/02/13 10:28:45 rroe noship $";
}
