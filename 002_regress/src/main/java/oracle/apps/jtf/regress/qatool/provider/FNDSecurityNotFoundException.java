/*
 * Checked exception that carries only a message string, which it passes to Exception.
 */
package oracle.apps.jtf.regress.qatool.provider;

public class FNDSecurityNotFoundException extends Exception {
  public static final String RCS_ID = "$Header: FNDSecurityNotFoundException.java 115.1 2003/07/02 18:21:29 qadev noship $" ;

  public FNDSecurityNotFoundException(String msg) {
    super(msg);
  }
}
