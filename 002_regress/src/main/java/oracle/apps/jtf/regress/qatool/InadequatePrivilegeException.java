/*
 * Checked exception that carries only the message passed to its constructor and adds nothing else
 * to Exception.
 */
package oracle.apps.jtf.regress.qatool;

public class InadequatePrivilegeException extends Exception
{
    public static final String RCS_ID = "$Header: InadequatePrivilegeException.java 115.0 2002/11/22 22:38:13 qauser1 ship $";

    /**
     * Constructor that just remembers the error message.
     */
    public InadequatePrivilegeException(String errorMessage) {
        super(errorMessage);
    }
}
