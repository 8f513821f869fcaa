package oracle.apps.jtf.regress.qatool;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.jtf.regress.qatool.report.Report;
import oracle.apps.jtf.regress.qatool.report.ReportFactory;

/**
 * Base for tests: holds name, mode, version, dependencies and declared inputs, and leaves running,
 * error and fix text to subclasses.
 */
public abstract class QATestImpl implements QATestInterface
{
  public static final String RCS_ID="$Header: QATestImpl.java 115.24 2003/11/03 20:56:46 devuser ship $";

  public QATestImpl()
  {
    version = new Version();
    // no dependent tests by default
    dependentClassNames = new String[0];
    reportFormatType = ReportFactory.HTML;
    // set the test name equal to class name
    String testClassName = this.getClass().getName();
    // Strips the package prefix, so "a.b.MyTest" gives "MyTest"; a class in the default package
    // has no dot, lastIndexOf returns -1 and the whole name is kept.
    testName = testClassName.substring(testClassName.lastIndexOf(".")+1);
  }


  // valid modes are BASIC_MODE, ADVANCED_MODE, BOTH_MODE
  protected Integer mode = QATestInterface.BASIC_MODE;

  // version of the test
  protected Version version;

  // names of the dependent tests
  protected String[] dependentClassNames;

  // whether the dependencies are pipelined
  protected boolean isDependencyPipelined;

  // name of the test
  protected String testName;

  protected String testDesc;

  protected String componentName;
  /* The inputs are kept both in a Hashtable and a
   * Vector.  The Hashtable gives lookup by name and the
   * Vector preserves the order in which the test
   * declares its inputs.
   */
  protected Hashtable inputs = new Hashtable();
  protected Vector inputVector = new Vector();

  // holds the contextual parameters such as uid,pid, ect
  protected Hashtable context;

  public abstract boolean runTest();

  public abstract boolean runTest(HttpServletRequest request, HttpServletResponse
                                  response);


  public String getTestName()
  {
      return testName;
  }

  public abstract String getError();
  public  abstract String getFixInfo();


  public boolean isWarning() {
       return false;
  }

  public boolean isFatal() {
       return false;
  }

  public String getReport()
  {
      String report = new String();
      return report;
  }

  public boolean needNewRequest()
  {
    return false;
  }

  public String getComponentName()
  {
    return this.componentName;
  }

  public String getTestDesc()
  {
    return this.testDesc;
  }

  public Version getVersion()
  {
    return version;
  }


  public Integer getTestMode()
   {
     return mode;
   }

   public String[] getDependencies()
   {
      return dependentClassNames;
   }

   public boolean hasDependencies()
   {
     // A null array and an empty array both count as no dependencies.
     if (dependentClassNames != null && dependentClassNames.length > 0)
       return true;
     else
       return false;
   }

   public boolean isDependencyPipelined()
   {
     return isDependencyPipelined;
   }

   public Hashtable getOutputValues()
   {
     return new Hashtable();
   }

   protected void addInput(QATestInput input)
   {
     // A second input with the same name replaces the first in the lookup table but both stay in
     // inputVector, so getInputNames can list the name twice.
     inputs.put(input.getName(),input);
     inputVector.addElement(input);
   }

   public QATestInput getInput(String name)
   {
     return (QATestInput)inputs.get(name);
   }

  /* Description - Returns the value of the input with name.
   * Returns null of the inputs aren't defined for the test
   * or if there is no input with this name.
   *
   * Example:
   * --------
   *
   * class MyTest extends QATestImpl
   * {
   *   MyTest()
   *   {
   *      super();
   *
   *      // declare the input parameters
   *      addInput(new QATestInput("MyName","This is my name"));
   *   }
   *
   *   public boolean runTest()
   *   {
   *     // get the input value of MyName, returns "This is my name"
   *     String myname = (String)getInputValue("MyName");
   *   }
   *
   *  }
   */
  protected Object getInputValue(String name)
  {
       QATestInput input = (QATestInput)inputs.get(name);
       // An undeclared name gives null, the same as a declared input whose value is null.
       if (input == null)
         return null;
       else
         return input.value;
  }

  /* Description - returns an array of the input parameter names,
   * in the order in which the inputs were added.
   */
  public String[] getInputNames()
  {
    // The array length matches inputVector, one slot per addInput call in call order.
    String[] names = new String[inputVector.size()];

    for (int i=0; i<inputVector.size(); i++)
    {
      names[i] = ((QATestInput)inputVector.elementAt(i)).getName();
    }

    return names;
  }

  public Hashtable getInputValues()
  {
    Hashtable h = new Hashtable();
    // Walks the Hashtable, so entries come back in no guaranteed order; use getInputNames for
    // declaration order.
    Enumeration e = inputs.elements();
    while (e.hasMoreElements())
    {
      QATestInput input = (QATestInput)e.nextElement();
      // A null value is reported as an empty string because Hashtable rejects null values.
      if (input.value == null)    h.put(input.getName(), "");
      else                        h.put(input.getName(), input.value);
    }
    return h;
  }

  /**
   * Names with no declared input are ignored; each matched value is stored as its toString(), so a
   * null value in the map throws.
   */
  public void setInputValues(Hashtable nameValues)
  {
    Enumeration e = nameValues.keys();
    while (e.hasMoreElements())
    {
      String name = (String)e.nextElement();
      QATestInput input = getInput(name);
      if (input != null)
        input.value = nameValues.get(name).toString();
    }
  }

  /**************************************
   * accessor method for context object *
   **************************************/
  public Hashtable getContext()                     { return context;  }
  public void      setContext(Hashtable context)    { this.context = context; }

  /**************************************
   * Set and get report type methods    *
   **************************************/
  public void setReportFormatType(int t) { reportFormatType = t; }
  public int getReportFormatType() { return reportFormatType; }
  public Report createReportFormatter() {
    // Uses the current format type, 1 unless setReportFormatType changed it.
    return ReportFactory.createReportFormatter(getReportFormatType());
  }

  private int reportFormatType; // report format type

  public String getTestClassName()
  {
    return this.getClass().getName();
  }

}
