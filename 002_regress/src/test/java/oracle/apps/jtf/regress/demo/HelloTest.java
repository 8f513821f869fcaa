/*
 * A basic test that always passes: both runTest overloads return true, getReport returns a fixed
 * greeting, and the error and fix texts are empty.
 */
package oracle.apps.jtf.regress.demo;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.jtf.regress.qatool.QATestImpl;

/**
 * Example basic test of the example registry: it always passes.
 */
public class HelloTest extends QATestImpl
{
  public HelloTest()
  {
    testDesc = "Says hello; always passes.";
    componentName = "Example";
  }

  public boolean runTest()
  {
    return true;
  }

  public boolean runTest(HttpServletRequest request, HttpServletResponse response)
  {
    return runTest();
  }

  public String getReport()
  {
    return "Hello from the example registry.";
  }

  public String getError()
  {
    return "";
  }

  public String getFixInfo()
  {
    return "";
  }
}
