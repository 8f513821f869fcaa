package oracle.apps.jtf.regress.qatool;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.sql.DATE;
import oracle.sql.NUMBER;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/* This class is used to run a test by taking as input the node defining the test
 * and the implemeting test class itself. The test is run and its outputs are then
 * validated against the output parameters declared in the node*/
public class QAXMLTestInvoker extends QATestImpl
{
  public static final String RCS_ID="$Header: QAXMLTestInvoker.java 115.2 2003/11/10 08:30:37 devuser noship $";

  /*******************
   * Declarations    *
   *******************/
  protected Node node = null;
  protected QATestInterface testObject = null;
  protected Vector inputParams = new Vector();
  protected QATestOutput[] outputParams = new QATestOutput[] { };

  protected Hashtable outputValues = new Hashtable();
  protected String myReport = "";

  /***********************
   * DEBUG MESSAGE PREFIX *
   ***********************/
  private static final String debug = "---QAXMLTestInvoker---: ";


  // Constructor
  public QAXMLTestInvoker(QATestInterface t, Node n)
    throws Exception
  {
    // version is created by the base constructor, which runs first, so it is set before setClass.
    version.setClass(t);
    setRunnableTest(t, n);
    // Must come after setRunnableTest: it reads the node field, not its parameter.
    setInputsAndOutputs(n);
  }

  public Integer getTestMode()
  {
    return testObject.getTestMode();
  }

  private void setRunnableTest (QATestInterface t, Node n)
    throws Exception
  {
    node = n;
    testObject = t;
  }

  /* set the Input parameters for the test, in the handshake of the interface
   * the runnableClass has to return an array with the inputparams therefore those should
   * occur in the same order so the returned array 1:1 relation*/


  private void setInputsAndOutputs(Node n) throws Exception {
    Element elem = (Element)node;
    NodeList nodeList = elem.getChildNodes();

    boolean outputsTagAlreadyFound = false;

    // Only direct children are scanned; any number of InputParams blocks are kept, each as its own
    // array, but only one OutputParams block is allowed.
    for (int i=0; i<nodeList.getLength(); i++) {
      Node _node = nodeList.item(i);
      String nodeName = _node.getNodeName();

      if ("InputParams".equals(nodeName)) {
        QATestInput[] inpParams =
          QARegistryManagerXML.loadParser().parseInputParamsNode(_node);
        inputParams.addElement(inpParams);
      }

      if ("OutputParams".equals(nodeName)) {
        if (outputsTagAlreadyFound)
          throw new Exception("A TestType XML tag/node can have only one " +
                              "OutputParams tag that contains one or more " +
                              "OutputParam tags");


        outputsTagAlreadyFound = true;
        outputParams =
          QARegistryManagerXML.loadParser().parseOutputParamsNode(_node);
      }

    }
  }

  public boolean runTest()
  {
     myReport = "";
     // The wrapped test runs first so that its outputs exist before validation reads them.
     boolean runStatus = testObject.runTest();
	 
     // after getting the success value of runTest() call, validate the
	   // the outputs, the net result of the runTest() will be
	   // valid ONLY if both runTest call as well as the output validation
	   // ends with success (true)
	   boolean outputsValidate = false;
		 // Validation errors are written into myReport and count as failure instead of escaping to
		 // the caller.
		 try {
       outputsValidate = validateTestOutputs();
	   } catch (Throwable e) {
       myReport += "\n";
       myReport += "EXCEPTION CAUGHT WHILE RUNNING TEST\n";
       myReport += "-------------------------------------\n";
       myReport += throwableToStr(e);
       myReport += "\n";
       outputsValidate = false;
     }
	 
     // Both run and validation must succeed; output validation runs even when the test itself
     // failed.
     return (runStatus && outputsValidate);	 
  }

  public boolean runTest (HttpServletRequest request, HttpServletResponse
                          response)
  {
     myReport = "";
     // Same order and error handling as runTest().
     boolean runStatus = testObject.runTest(request, response);
	 
	// after getting the success value of runTest(request, response) call, validate the
	// the outputs, the net result of the runTest(request, response) will be
	// valid ONLY if both runTest call as well as the output validation
	// ends with success (true)
	
	boolean outputsValidate = false;
	try{
    outputsValidate = validateTestOutputs();
	} catch (Throwable e) {
    myReport += "\n";
    myReport += "EXCEPTION CAUGHT WHILE RUNNING TEST\n";
    myReport += "-------------------------------------\n";
    myReport += throwableToStr(e);
    myReport += "\n";
    outputsValidate = false;
  }
	
	return (runStatus && outputsValidate);
	
  }

  public String throwableToStr(Throwable t) {
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    // Collects the full stack trace as text for the report.
    t.printStackTrace(pw);
    String s = sw.toString();
    pw.close();
    return s;
  }

  public String getComponentName()
  {
    if (testObject==null)
      return "Invalid Test Invocation";
    else
      return testObject.getComponentName();
  }

  public String getTestName()
  {
    if (testObject==null)
      return "Invalid Test Invocation";
    else
      return testObject.getTestName();
  }

  public String getTestDesc()
  {
    if (testObject==null)
      return "Invalid Test Invocation";
    else
      return testObject.getTestDesc();
  }

  public String getError()
	{
		if (testObject==null)
      return  "Invalid Test Invocation";
    else
			return testObject.getError();
	}

  public String[] getDependencies()
  {
    // Unlike the text getters, this and other plain delegations throw when testObject is null.
    return testObject.getDependencies();
    }
	  public String getFixInfo()
	{
		if (testObject==null)
      return "Invalid Test Invocation";
    else
			return testObject.getFixInfo();
	}
    public boolean isFatal()
    {
      // A missing test object counts as fatal.
      if (testObject == null)
        return true;
      else
        return testObject.isFatal();
    }


  public String getReport()
  {
	  if (testObject==null)
			return "TestObject Is NULL (oracle.apps.jtf.regress.qatool.QAXMLTestInvoker)";
    else
			return testObject.getReport() + myReport;
  }

  /**
   * Inputs go straight to the wrapped test; the input lists parsed from XML are not touched here.
   */
  public void setInputValues(Hashtable nameValues)
  {
    testObject.setInputValues(nameValues);
  }

  private boolean validateTestOutputs() throws Exception{
    /* Validate each declared output parameter against the
       output values returned by the test */
    Hashtable h = testObject.getOutputValues(); // the output values
    // A null table is treated as no outputs, so each declared output is checked against null.
    if ( h == null ) { h = new Hashtable(); }
    boolean valid = true;
    // Every output is checked even after one fails, so the report names every failing output and
    // every target is stored.
    for (int i=0; i<outputParams.length; i++) {
       // if the validation fails just continue validating whole set however,
       // set valid to false - so that the overall results fail but the user knows
       // exactly what failed - this is useful for debugging life SQL
       boolean x = validateTestOutput(outputParams[i],h.get(outputParams[i].getName()));
       if ( !x ) { valid = false; }
    }
    return valid;
  }



  /* This method stores the output in its target, if any, and then
   * compares the output with the expected value using the given operation*/
  private boolean validateTestOutput(QATestOutput op, Object obj)
    throws Exception {

       try {

       String type = op.type;
       String operation = op.operation;
       String target = op.target;
       // The expected value is cast to String; any other type lands in the catch and fails this
       // output.
       String value = (String)op.value; // value is always of the type String
       String actualValue = null;


       // need to put the target in the current stored outputvalue, we have to
       // do this irrespective of the operator found
       if (target != null && target.trim().length() > 0) {
         // the key is the target without its first 7 chars and its last char
         String key = target.substring(7,target.length() - 1);
         // Stored before any check, so later tests can read the target even when its comparison is
         // skipped or fails.
         outputValues.put(key,obj);
       }

       // A missing or NONE operation, or an empty expected value, always passes.
       if (operation == null || operation.trim().length() == 0) { return true; }

       if ("NONE".equalsIgnoreCase(operation))  { return true; }

       if (value == null || value.trim().length() == 0) {
             return true;
       } else {
              // "*NULL*" means the expected value is null; this then passes only when the actual
              // object is also null.
              if (value.equalsIgnoreCase("*NULL*")) { value = null; }
			  
			 // Reference comparison: true here only when both are null or the same object.
			 if (value == obj) { return true; }
			  
       }
  

      // check for character types
      if ("String".equalsIgnoreCase(type) ||
          "Varchar".equalsIgnoreCase(type)) {
            // The declared type fixes the cast; an object of a different class throws
            // ClassCastException and fails through the catch.
            actualValue = (String)obj;
      }
      else if ("BigDecimal".equalsIgnoreCase(type)) {
              actualValue = ((BigDecimal)obj).toString();
      } else if ("Double".equalsIgnoreCase(type)) {
                 actualValue = ((Double)obj).toString();
      } else if ("Float".equalsIgnoreCase(type)) {
                 actualValue = ((Float)obj).toString();
      } else if ("int".equalsIgnoreCase(type) ||
                 "Integer".equalsIgnoreCase(type)) {
                 actualValue = ((Integer)obj).toString();
      } else if ("Long".equalsIgnoreCase(type)) {
                 actualValue = ((Long)obj).toString();
      } else if ("Number".equalsIgnoreCase(type)) {
                 actualValue = ((NUMBER)obj).bigDecimalValue().toString();
      } else if ("Short".equalsIgnoreCase(type)) {
                 actualValue = ((Short)obj).toString();

      } else if ("Date".equalsIgnoreCase(type) ||
                 "Time".equalsIgnoreCase(type) ||
                 "Timestamp".equalsIgnoreCase(type)) {
                 // Date-like types use their own comparison and never reach compareString.
                 return compareDateTimeTimeStamp(op, obj);

      } else { throw new Exception("Invalid type supplied for comparison: " +
                 type); }

      // compare now
      if (actualValue == null) { return false; }

      return compareString(value, actualValue, operation);

      } catch (Throwable e) {
         myReport += "\n";
         myReport += "EXCEPTION CAUGHT WHILE VALIDATING OUTPUTVALUES\n";
         myReport += "------------------------------------------------\n";
         myReport += throwableToStr(e);
         myReport += "\n";
         return false;
      }


  }



  public Hashtable getOutputValues()
  {
    return outputValues;
  }

  /**
   * "=" and "!=" compare text ignoring case; every other operation parses both sides as
   * BigDecimal, so non-numeric text throws.
   */
  private boolean compareString(String value, String actualValue,
                                String operation) {
    if ("NONE".equalsIgnoreCase(operation)) { return true; }
     /* these comparisons will be straight forward equivalent for checking of
        numbers we have to do numeric comparisons. So first handle straight string
        comparisons then do it for other operations.*/
     if ("=".equalsIgnoreCase(operation)) {
                return (value.equalsIgnoreCase(actualValue));
     }

     if ("!=".equalsIgnoreCase(operation)) {
                return (!value.equalsIgnoreCase(actualValue));
     }


     /*** do the compareTo() on the basis of equivalent classes ***/
     BigDecimal firstVal = new BigDecimal(value);
     BigDecimal actualVal = new BigDecimal(actualValue);
     // Compares actual with expected, as the date types do: "<" passes when the actual value is
     // less than the expected one.
     int compare = actualVal.compareTo(firstVal);


     // XML-escaped forms such as "&lt;" are accepted alongside the plain symbols.
     if (operation.equalsIgnoreCase("<") ||
         operation.equalsIgnoreCase("&lt;")) {
          return ((compare < 0) ? true:false);
     } else if (operation.equalsIgnoreCase("&lt;=") ||
                operation.equalsIgnoreCase("<=")) {
                return ((compare <= 0) ? true:false);
     } else if (operation.equalsIgnoreCase(">") ||
                operation.equalsIgnoreCase("&gt;")) {
                return ((compare > 0) ? true:false);
     } else if (operation.equalsIgnoreCase("&gt;=") ||
                operation.equalsIgnoreCase(">=")) {
                return ((compare >= 0) ? true:false);
     } else { return false; }

  }

  /**
   * compare stays 0 when no type branch matches, so "=" then passes and "!=" fails.
   */
  private boolean compareDateTimeTimeStamp(QATestOutput op, Object obj)
  throws Exception {
    int compare = 0;
    String operation = op.operation;

    if (op.type.equalsIgnoreCase("Date") ||
        op.type.equalsIgnoreCase("oracle.sql.Date")) {
            // Expected value goes to the DATE constructor as is; the actual value is on the left,
            // as in compareString.
            compare = ((DATE)obj).compareTo(new DATE((String)op.value));
    }

    if (op.type.equalsIgnoreCase("Time") ||
        op.type.equalsIgnoreCase("java.sql.Time")) {
            // Time.valueOf expects "hh:mm:ss"; other text throws and fails this output.
            if (((Time)obj).equals(Time.valueOf((String)op.value)))
               { compare = 0; }
            else if (((Time)obj).before(Time.valueOf((String)op.value)))
               { compare = -1; }
            else if (((Time)obj).after(Time.valueOf((String)op.value)))
               { compare = 1; }
    }

    if (op.type.equalsIgnoreCase("Timestamp") ||
        op.type.equalsIgnoreCase("java.sql.Timestamp")) {
            // Timestamp.valueOf expects "yyyy-mm-dd hh:mm:ss[.f...]".
            if (((Timestamp)obj).equals(Timestamp.valueOf((String)op.value)))
               { compare = 0; }
            else if (((Timestamp)obj).before(Timestamp.valueOf((String)op.value)))
               { compare = -1; }
            else if (((Timestamp)obj).after(Timestamp.valueOf((String)op.value)))
               { compare = 1; }

    }

   if (operation.equalsIgnoreCase("<") ||
         operation.equalsIgnoreCase("&lt;")) {
           return ((compare < 0) ? true:false);
     } else if (operation.equalsIgnoreCase("&lt;=") ||
                operation.equalsIgnoreCase("<=")) {
                  return ((compare <= 0) ? true:false);
     } else if (operation.equalsIgnoreCase(">") ||
                operation.equalsIgnoreCase("&gt;")) {
                  return ((compare > 0) ? true:false);
     } else if (operation.equalsIgnoreCase("&gt;=") ||
                operation.equalsIgnoreCase(">=")) {
                  return ((compare >= 0) ? true:false);
     } else if ("=".equalsIgnoreCase(operation)) {
                  return (compare == 0);
     } else if ("!=".equalsIgnoreCase(operation)) {
                  return (compare != 0);
     } else { return false; }

  }
  public boolean hasDependencies()
  {
    return testObject.hasDependencies();
  }

  public boolean isDependencyPipelined()
  {
    // Returns this object's own field, which nothing here sets, not the wrapped test's setting.
    return isDependencyPipelined;
  }

  public QATestInput getInput(String name)
  {
    return testObject.getInput(name);
  }

  public String[] getInputNames()
  {
    return testObject.getInputNames();
  }

  public Hashtable getInputValues()
  {
    return testObject.getInputValues();
  }

  public String getTestClassName()
  {
    return testObject.getTestClassName();
  }

}
