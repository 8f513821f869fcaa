/*
 * Checked exception whose only content is the message given to its single constructor.
 */
package oracle.apps.jtf.regress.qatool;

public class InvalidInputException extends Exception
{
    public static final String RCS_ID = "$Header: InvalidInputException.java 115.0 2002/02/16 03:18:44 qauser3 ship $";
    public InvalidInputException(String s)
    {
        super(s);
    }

}
