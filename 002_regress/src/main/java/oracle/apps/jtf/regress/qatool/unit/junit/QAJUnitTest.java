/*
 * Adapts a JUnit 3 test class to the QAUnitTest protocol. runTest builds the test by reflection
 * and runs it into a TestResult; a listener turns each JUnit test into a MethodResultInfo appended
 * to methodResults. Failures and errors clear successFlag and add one line each to errorMessage.
 * If building or running throws, a single status -2 result with a null method name stands for the
 * whole class.
 */
package oracle.apps.jtf.regress.qatool.unit.junit;

import java.lang.reflect.Method;
import java.util.Vector;

import junit.framework.AssertionFailedError;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestListener;
import junit.framework.TestResult;
import junit.framework.TestSuite;

import oracle.apps.jtf.regress.qatool.QAUnitTest;
import oracle.apps.jtf.regress.qatool.unit.MethodResultInfo;

/**
 * Runs a JUnit test class (a junit.framework.Test, or a class with a suite()
 * method) as a unit test: each JUnit test gives a MethodResultInfo, 1 passed,
 * 0 an assertion failed, -1 an error.
 */
public class QAJUnitTest extends QAUnitTest
{
  private String className;

  public QAJUnitTest(String className)
  {
    super();
    this.className = className;
    // For a.b.Foo the test name is Foo; a name with no dot stays whole, because lastIndexOf gives
    // -1 and substring then starts at 0.
    setTestName(className.substring(className.lastIndexOf(".")+1));
    setTestDesc("JUnit test " + className);
  }

  public String getTestClassName()
  {
    return className;
  }

  public boolean runTest()
  {
    // Resets the inherited result fields so that a second run does not carry over the first run's
    // results.
    successFlag = true;
    methodResults = new Vector();
    errorMessage = "";
    try
    {
      Test test = createTest();
      TestResult result = new TestResult();
      result.addListener(new TestListener() {
          // JUnit calls startTest, then addFailure or addError if needed, then endTest, so the
          // entry built in startTest is added in endTest whatever its status.
          MethodResultInfo current;
          public void startTest(Test t) {
            current = new MethodResultInfo(t.getClass().getName(),
                         (t instanceof TestCase) ? ((TestCase)t).getName() : t.toString());
            current.setStatus(1);
          }
          public void addFailure(Test t, AssertionFailedError e) {
            record(0, e, e.getMessage());
          }
          public void addError(Test t, Throwable e) {
            record(-1, e, exceptionToString(e));
          }
          public void endTest(Test t) {
            methodResults.addElement(current);
          }
          private void record(int status, Throwable e, String message) {
            successFlag = false;
            current.setStatus(status);
            current.setErrorException(e);
            current.setErrorMessage(message);
            // Example: a failing testAdd with the message boom adds the line "testAdd: boom".
            errorMessage += current.getMethodName() + ": " + message + "\n";
          }
        });
      test.run(result);
      // Set only when run returns normally; if an exception is caught, methodTestCount keeps its
      // earlier value.
      methodTestCount = result.runCount();
    }
    catch (Throwable t)
    {
      successFlag = false;
      MethodResultInfo mres = new MethodResultInfo(className, null);
      mres.setStatus(-2);
      mres.setErrorException(t);
      mres.setErrorMessage(exceptionToString(t));
      methodResults.addElement(mres);
      errorMessage += mres.getErrorMessage();
    }
    return successFlag;
  }

  /**
   * The test of the class's suite() method if it has one, else a suite of its test methods.
   */
  private Test createTest() throws Exception
  {
    Class c = Class.forName(className);
    try
    {
      // getMethod finds only a public suite() with no parameters. Invoking it with a null target
      // works only for a static method; a non-static one throws, which runTest reports as status
      // -2.
      Method suiteMethod = c.getMethod("suite");
      return (Test)suiteMethod.invoke(null, new Object[0]);
    }
    catch (NoSuchMethodException e)
    {
      // Without suite(), TestSuite(Class) builds a suite from the class's public test methods.
      return new TestSuite(c);
    }
  }
}
