/*
 * An advanced-mode test with two inputs, Name (default World) and Times (default 1). runTest reads
 * them through getInputValue, checks them and builds the greeting into report, which getReport
 * returns. getError returns the message of the latest failure.
 */
package oracle.apps.jtf.regress.demo;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.QATestInterface;

/**
 * Example advanced test of the example registry: it greets the input "Name"
 * "Times" times, and fails when the name is empty or Times is not a number.
 */
public class GreetingTest extends QATestImpl
{
  private String report = "";
  private String error = "";

  public GreetingTest()
  {
    testDesc = "Greets Name Times times.";
    componentName = "Example";
    mode = QATestInterface.ADVANCED_MODE;
    addInput(new QATestInput("Name", "World"));
    addInput(new QATestInput("Times", "1"));
  }

  public boolean runTest()
  {
    String name = (String)getInputValue("Name");
    report = "";
    // A null, empty or whitespace-only name fails before Times is parsed.
    if (name == null || name.trim().length() == 0)
    {
      error = "Name is empty.";
      return false;
    }
    int times;
    try
    {
      // Times is trimmed before parsing. Example: Name Ann and Times " 3 " give "Hello, Ann! "
      // three times; zero or a negative number gives an empty report.
      times = Integer.parseInt(((String)getInputValue("Times")).trim());
    }
    catch (NumberFormatException e)
    {
      error = "Times is not a number: " + getInputValue("Times");
      return false;
    }
    for (int i = 0; i < times; i++)
      report += "Hello, " + name + "! ";
    return true;
  }

  public boolean runTest(HttpServletRequest request, HttpServletResponse response)
  {
    return runTest();
  }

  public String getReport()
  {
    return report;
  }

  public String getError()
  {
    return error;
  }

  public String getFixInfo()
  {
    return "Give a name and a whole number of times.";
  }
}
