/*
 * Pairs a success flag with a message; the constructor overwrites both defaults.
 */
package oracle.apps.jtf.regress.qatool;

public class AdminResult
{
  public static final String RCS_ID = "$Header: AdminResult.java 115.7 2002/08/19 19:10:45 devuser2 ship $";

  public boolean success = false;
  public String errStr = new String() ;

  public AdminResult(boolean succ, String msg) 
  {
    success = succ;
    errStr  = msg;
  }
}
