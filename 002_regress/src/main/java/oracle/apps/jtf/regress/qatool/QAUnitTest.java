/*
 * Runs a subclass's test methods by reflection and gives it JUnit-style assertions. runTest resets
 * successFlag, methodTestCount, methodResults and errorMessage, then fills them one method at a
 * time, so the getters report only the most recent run. Every assertion ends in fail, which throws
 * the package's own AssertionError. runTest tells that error apart from other exceptions to decide
 * whether a method failed or errored.
 */
package oracle.apps.jtf.regress.qatool;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.jtf.regress.qatool.unit.AssertInterface;
import oracle.apps.jtf.regress.qatool.unit.AssertionError;
import oracle.apps.jtf.regress.qatool.unit.MethodResultInfo;
import oracle.apps.jtf.regress.qatool.unit.QAUnitTestInterface;

/**
 * Base of the Java unit tests (as TestMaker generates them): runTest calls each
 * public no-argument method whose name starts with "test" and records a
 * MethodResultInfo for each one: 1 passed, 0 an assertion failed, -1 it threw
 * any other exception, -2 it could not be called.
 */
public abstract class QAUnitTest extends QATestImpl
    implements QAUnitTestInterface, AssertInterface
{
  /**
   * Cleared at each runTest; becomes false once any method fails or cannot be called.
   */
  protected boolean successFlag = true;
  protected int methodTestCount = 0;
  /**
   * Holds one MethodResultInfo per method run, in the order the methods ran.
   */
  protected Vector methodResults = new Vector();
  /**
   * Holds one "method: message" line per failed method.
   */
  protected String errorMessage = "";

  public QAUnitTest()
  {
    super();
  }

  public void setTestName(String testName)
  {
    this.testName = testName;
  }

  public void setTestDesc(String testDesc)
  {
    this.testDesc = testDesc;
  }

  public boolean runTest()
  {
    successFlag = true;
    methodTestCount = 0;
    methodResults = new Vector();
    errorMessage = "";

    // getMethods returns public methods only, inherited ones included, in no fixed order; sorting
    // by name makes the run order repeatable, e.g. testA, then testB, then testa.
    Method[] methods = getClass().getMethods();
    // run the methods in the order of their names
    Arrays.sort(methods, new Comparator() {
        public int compare(Object a, Object b) {
          return ((Method)a).getName().compareTo(((Method)b).getName());
        }
      });
    for (int i = 0; i < methods.length; i++)
    {
      Method m = methods[i];
      // Skips methods whose names do not start with "test", those with parameters, and static
      // ones; the prefix is case-sensitive, so methods starting with "Test" are skipped.
      if (!m.getName().startsWith("test") || m.getParameterTypes().length != 0
          || Modifier.isStatic(m.getModifiers()))
        continue;
      methodTestCount++;
      MethodResultInfo mres = new MethodResultInfo(getClass().getName(), m.getName());
      try
      {
        m.invoke(this, new Object[0]);
        mres.setStatus(1);
      }
      catch (InvocationTargetException ite)
      {
        // This is the exception the test method threw. Only the package's AssertionError counts as
        // an assertion failure, so a java.lang.AssertionError from an assert statement gets status
        // -1.
        Throwable t = ite.getTargetException();
        successFlag = false;
        if (t instanceof AssertionError)
        {
          mres.setStatus(0);
          mres.setErrorMessage(t.getMessage());
        }
        else
        {
          mres.setStatus(-1);
          mres.setErrorMessage(exceptionToString(t));
        }
        mres.setErrorException(t);
        errorMessage += m.getName() + ": " + mres.getErrorMessage() + "\n";
      }
      catch (Throwable t)
      {
        successFlag = false;
        mres.setStatus(-2);
        mres.setErrorException(t);
        mres.setErrorMessage(exceptionToString(t));
        errorMessage += m.getName() + ": " + mres.getErrorMessage() + "\n";
      }
      methodResults.addElement(mres);
    }
    // True when there were no test methods at all.
    return successFlag;
  }

  /**
   * The request and response are not used.
   */
  public boolean runTest(HttpServletRequest request, HttpServletResponse response)
  {
    return runTest();
  }

  public String getError()
  {
    return errorMessage;
  }

  public String getFixInfo()
  {
    return "See the failed test methods.";
  }

  public int getMethodTestCount()
  {
    return methodTestCount;
  }

  public Vector getMethodResults()
  {
    return methodResults;
  }

  public boolean getSuccessFlag()
  {
    return successFlag;
  }

  public void setSuccessFlag(boolean successFlag)
  {
    this.successFlag = successFlag;
  }

  /**
   * Gives the full stack trace as text; it serves as the message for exceptions other than
   * assertion failures.
   */
  protected String exceptionToString(Throwable t)
  {
    StringWriter stringWriter = new StringWriter();
    t.printStackTrace(new PrintWriter(stringWriter));
    return stringWriter.toString();
  }

  /**************************************
   * assertions                         *
   **************************************/
  public void assert_(boolean condition)                   { assertTrue(null, condition); }
  public void assert_(String message, boolean condition)   { assertTrue(message, condition); }
  public void assertTrue(boolean condition)                { assertTrue(null, condition); }

  public void assertTrue(String message, boolean condition)
  {
    if (!condition)
      fail(message);
  }

  public void assertEquals(Object expected, Object actual) { assertEquals(null, expected, actual); }

  public void assertEquals(String message, Object expected, Object actual)
  {
    // Two nulls pass, a null expected with a non-null actual fails, and otherwise
    // expected.equals(actual) decides.
    if (expected == null ? actual == null : expected.equals(actual))
      return;
    failNotEquals(message, expected, actual);
  }

  public void assertEquals(double expected, double actual, double delta) { assertEquals(null, expected, actual, delta); }

  public void assertEquals(String message, double expected, double actual, double delta)
  {
    // Double.compare == 0 covers equal infinities and NaNs, whose difference is NaN and would fail
    // the delta test. E.g. 1.0 and 1.05 with delta 0.1 differ by 0.05 and pass.
    if (Double.compare(expected, actual) == 0 || Math.abs(expected - actual) <= delta)
      return;
    failNotEquals(message, new Double(expected), new Double(actual));
  }

  public void assertEquals(float expected, float actual, float delta) { assertEquals(null, expected, actual, delta); }

  public void assertEquals(String message, float expected, float actual, float delta)
  {
    // Follows the same rule as the double version, in float precision.
    if (Float.compare(expected, actual) == 0 || Math.abs(expected - actual) <= delta)
      return;
    failNotEquals(message, new Float(expected), new Float(actual));
  }

  public void assertEquals(long expected, long actual) { assertEquals(null, expected, actual); }
  /**
   * Primitives are boxed and compared with equals, so a failure message prints the plain numbers.
   */
  public void assertEquals(String message, long expected, long actual) { assertEquals(message, new Long(expected), new Long(actual)); }
  public void assertEquals(String message, boolean expected, boolean actual) { assertEquals(message, new Boolean(expected), new Boolean(actual)); }
  public void assertEquals(boolean expected, boolean actual) { assertEquals(null, expected, actual); }
  public void assertEquals(String message, byte expected, byte actual) { assertEquals(message, new Byte(expected), new Byte(actual)); }
  public void assertEquals(byte expected, byte actual) { assertEquals(null, expected, actual); }
  public void assertEquals(String message, char expected, char actual) { assertEquals(message, new Character(expected), new Character(actual)); }
  public void assertEquals(char expected, char actual) { assertEquals(null, expected, actual); }
  public void assertEquals(String message, short expected, short actual) { assertEquals(message, new Short(expected), new Short(actual)); }
  public void assertEquals(short expected, short actual) { assertEquals(null, expected, actual); }
  public void assertEquals(String message, int expected, int actual) { assertEquals(message, new Integer(expected), new Integer(actual)); }
  public void assertEquals(int expected, int actual) { assertEquals(null, expected, actual); }

  public void assertNotNull(Object object)                 { assertNotNull(null, object); }
  public void assertNotNull(String message, Object object) { assertTrue(message, object != null); }
  public void assertNull(Object object)                    { assertNull(null, object); }
  public void assertNull(String message, Object object)    { assertTrue(message, object == null); }
  public void assertSame(Object expected, Object actual)   { assertSame(null, expected, actual); }

  public void assertSame(String message, Object expected, Object actual)
  {
    // Compares identity, not equals, yet reports a failure in the same "expected:<…> but was:<…>"
    // form as assertEquals.
    if (expected == actual)
      return;
    failNotEquals(message, expected, actual);
  }

  public void fail()                                       { fail(null); }

  /**
   * Throws the package's AssertionError, which runTest records as status 0 with this message.
   */
  public void fail(String message)
  {
    throw new AssertionError(message);
  }

  private void failNotEquals(String message, Object expected, Object actual)
  {
    // E.g. message "size" with 1 and 2 gives "size expected:<1> but was:<2>"; a null message drops
    // the prefix.
    String prefix = (message == null) ? "" : message + " ";
    fail(prefix + "expected:<" + expected + "> but was:<" + actual + ">");
  }
}
