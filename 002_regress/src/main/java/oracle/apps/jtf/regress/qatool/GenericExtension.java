package oracle.apps.jtf.regress.qatool;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/*
 * This is the Generic Implementation of QAXMLExtension.
 * All QAXMLExtension classes should extend this class as it pre-implements
 * the readBasicXMLType method used in reading the testcase information
 * which is common to all classes.
 */

public abstract class GenericExtension extends QATestImpl implements QAXMLExtension {

    public static final String RCS_ID = "$Header: GenericExtension.java 115.0 2003/11/05 22:18:47 qauser1 noship $";
    protected StringBuffer        error = new StringBuffer("");
    protected StringBuffer      fixInfo = new StringBuffer("");
    protected StringBuffer       report = new StringBuffer("");
    protected boolean             isFatal = false;
    protected boolean           isWarning = false;
    protected boolean                 status = false;
    protected Hashtable           outputValues = new Hashtable();
    protected Hashtable           inputValues  = new Hashtable();

  /**
    *Constructor for GenericExtension
    */
    public GenericExtension() {
        super();
        version.setClass(this);

        // Set here and again in readBasicXMLType, so an extension counts for both modes whether or
        // not it has read any XML.
        mode = QATestInterface.BOTH_MODE;

    }
    /**
    *Delegates to runTest(); the request and response are not used.
    */
     public boolean runTest(HttpServletRequest request, HttpServletResponse response) {
        return this.runTest();
     }

    /**
    *This method returns the status of the run.
    */
    public boolean runTest() {
        // status starts false and nothing in this class sets it, so a subclass must set it or
        // every run reports failure.
        return status;
    }

    /**
    *Returns the output values.
    */
     public Hashtable getOutputValues() {
       // Returns the live table, not a copy, so callers' changes show up in this extension.
       return outputValues;
     }



  /**
   * Implements the common read functionality for reading the XML node.
   */

  public void readBasicXMLType(Node xmlNode) throws Exception {

    // Default for an XML based Test class is OS and DB both.
    mode = QATestInterface.BOTH_MODE;

    // Throws ClassCastException if the node is not an Element.
    Element elem = (Element) xmlNode;

    // Get the name of the Component.
    componentName = elem.getAttribute("TestedComponent");
    testName      = elem.getAttribute("TestName");
    // DOM getAttribute gives an empty string for a missing attribute, so the trim check is what
    // catches missing or blank names. TestName is checked first, so when both attributes are
    // missing only the TestName message is reported.
    if (testName == null || testName.trim().length() == 0) {
      throw new Exception("Attribute TestName should not be null");
    }

    if (componentName == null || componentName.trim().length() == 0) {
      throw new Exception("Attribute TestedComponent should not be null");
    }


    String enviromentDetails = elem.getAttribute("EnvDetail");//currently ignored

    //Scan the entire node for the child nodes.
    NodeList childrenOfXMLType = elem.getChildNodes();
    for (int i=0;  i < childrenOfXMLType.getLength(); i++) {
      Node n = childrenOfXMLType.item(i);
      String nodeName = n.getNodeName();
      // Only element children are read; text, whitespace and comment nodes between them are
      // skipped.
      if (n.getNodeType() != Node.ELEMENT_NODE) {
        continue;
      }
      Element childOfOSTestType = (Element) n;
      //Check for the name and read the information.
      if ("Description".equals(nodeName)) {
        // getFirstChild is null for an empty Description, which gives a NullPointerException. A
        // later Description overwrites an earlier one.
        testDesc =  childOfOSTestType.getFirstChild().getNodeValue();
      }else if ("ErrorInfo".equals(nodeName)) {
        String type = childOfOSTestType.getAttribute("type");

        // The match is case-sensitive. Any other type sets neither flag, and flags are only ever
        // set to true, never cleared.
        if("FATAL".equals(type)) {
          isFatal = true;
        }
        if("WARNING".equals(type)) {
          isWarning = true;
        }

        //Determine the msg and fixup info.
        NodeList errorNodeList = childOfOSTestType.getChildNodes();
        for(int k=0; k < errorNodeList.getLength(); k++ ) {
          String errorNodeName = errorNodeList.item(k).getNodeName();
          if (errorNodeList.item(k).getNodeType() != Node.ELEMENT_NODE) {
            continue;
          }
          Element errorElement = (Element) errorNodeList.item(k);
          if ("message".equals(errorNodeName)) {
            // Text from every ErrorInfo is appended with no separator, e.g. "A" then "B" gives
            // "AB". The buffers are never cleared, so reading twice repeats the text.
            error.append(errorElement.getFirstChild().getNodeValue());
          }
          if("fixInfo".equals(errorNodeName)) {
            fixInfo.append( errorElement.getFirstChild().getNodeValue() );
          }
        }
      }
    }
  }

  /**
   * Returns the report.
   * @return String
   */
  public String getReport() {
    // Nothing in this class appends to report; it stays empty unless a subclass writes to it.
    return report.toString();
  }

  /**
   * Returns the error string.
   * @return String
   */
  public String getError() {
    return error.toString();
  }

  /**
   * Returns the fixInfo string.
   * @return String
   */
  public String getFixInfo() {

    return  fixInfo.toString();
  }

  /**
   * Returns if the error is a fatal error or not.
   * @return boolean
   */
  public boolean isFatal() {
    return isFatal;
  }

  /**
   * If the flag returns true, this implies the error is a warning.
   * @return boolean true -if the error is a warning.
   */
  public boolean isWarning() {

    return isWarning;
  }

  /**
   * Returns the full name of the test class.
   * @return String
   */
  public String getTestClassName() {

    // This is the TestName attribute read in readBasicXMLType.
    return testName;
  }

}
