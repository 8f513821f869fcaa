/*
 * An unchecked Error for failed assertions; since it is not an Exception, catch (Exception) blocks
 * pass it through.
 */
package oracle.apps.jtf.regress.qatool.unit;

public class AssertionError extends Error {
    
    public static final String RCS_ID="$Header: AssertionError.java 115.0 2003/06/18 20:12:56 jdoe noship $";
    
    public AssertionError() {
    }
    
    public AssertionError(String message) {
        super(message);
    }
}
