/*
 * Holds the outcome of one test method. The class and method names are fixed at construction; the
 * status code, message and exception are set afterwards by whatever runs the test.
 */
package oracle.apps.jtf.regress.qatool.unit;

/**
 * The result of one test method of a unit test. Status: 1 success, 0 assertion
 * failed, -1 unexpected failure, -2 runtime error.
 */
public class MethodResultInfo {

    private String className;
    private String methodName;
    /**
     * Starts at 1, so a result whose status is never set counts as a success.
     */
    private int status = 1;
    private String errorMessage;
    private Throwable errorException;

    public MethodResultInfo(String className, String methodName) {
        this.className = className;
        this.methodName = methodName;
    }

    public String getClassName() {
        return className;
    }

    public String getMethodName() {
        return methodName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setErrorException(Throwable errorException) {
        this.errorException = errorException;
    }
}
