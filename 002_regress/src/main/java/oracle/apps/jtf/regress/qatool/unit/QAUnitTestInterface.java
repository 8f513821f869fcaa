/*
 * Declares a runnable unit test: runTest returns success, alongside its method test count,
 * per-method results, success flag and error text.
 */
package oracle.apps.jtf.regress.qatool.unit;

import java.util.Vector;

public interface QAUnitTestInterface {
    
    public static final String RCS_ID="$Header: QAUnitTestInterface.java 115.0 2003/06/18 20:13:36 jdoe noship $";

    public boolean runTest();
    
    public int getMethodTestCount();
    
    public Vector getMethodResults();
    
    public boolean getSuccessFlag();
    public void setSuccessFlag(boolean successFlag);
    public String getError();
}
