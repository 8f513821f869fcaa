/*
 * Runs one SQL-based diagnostic test that is described by a SQLTestType XML element. readXMLNode
 * fills the SQL block, description, error text and parameter arrays, and it must run before
 * runTest. runTest opens a TransactionScope and prepares the block as a callable statement. It
 * binds the inputs, then registers the outputs, which also records where TEST_STATUS and
 * TEST_REPORT sit. It then executes the block, reads status and report, and copies the other
 * outputs into outputValues. writeXMLNode rebuilds the same element shape from a TestInfo's
 * metadata map.
 */
package oracle.apps.jtf.regress.qatool;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.jtf.regress.qatool.util.TransactionScope;
import oracle.jdbc.driver.OracleCallableStatement;
import oracle.sql.DATE;
import oracle.sql.NUMBER;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SQLTestTypeExtension extends QATestImpl
                      implements QAXMLExtension  {

  public static final String RCS_ID = "$Header: SQLTestTypeExtension.java 115.0 2003/11/03 20:56:59 asmith noship $";
  
  /**
   * error and fixInfo are appended to, never reset, so a second readXMLNode call concatenates new
   * text after the old.
   */
  private StringBuffer error = new StringBuffer("");
  private StringBuffer fixInfo = new StringBuffer("");
  private StringBuffer report = new StringBuffer("");
  private String sqlBlock = null;
  private boolean isFatal = false;
  private boolean isWarning = false;
  /**
   * Stays false until a run gets a zero TEST_STATUS; an aborted or failed run returns false
   * without touching it.
   */
  private boolean status = false;

  /**
   * Bind indices of the mandatory status and report outputs; they are 0 until bindOutputParams
   * records them during a run.
   */
  private int TEST_STATUS;
  private int TEST_REPORT;

  private QATestInput[] inputParams = new QATestInput[]{};
  private QATestOutput[] outputParams = new QATestOutput[]{};

  /**
   * Output values keyed by parameter name; entries survive from one run to the next unless
   * overwritten or removed.
   */
  private Hashtable outputValues = new Hashtable();

  /**
   * Filled by readXMLNode under the keys that writeXMLNode later reads back.
   */
  private Hashtable xmlMetaData = new Hashtable();

  public Hashtable getXmlMetaData(){
    // Hashtable.clone copies only the table, so the parameter arrays inside are shared with this
    // object.
    return (Hashtable)this.xmlMetaData.clone();
  }
  
  public SQLTestTypeExtension() {
super();
    this.version.setClass(this);
    this.mode = BOTH_MODE;
}

  public boolean runTest(HttpServletRequest request, HttpServletResponse response){
    return this.runTest();
  }

  public boolean runTest() {
    
    // Reset on every run so the report holds only this run's text.
    report = new StringBuffer("");
    Connection conn = null;
    OracleCallableStatement stmt = null;
    
    String transaction = new String("SQLTestTypeExtension");

    try {
      // The scope begins before the null check, so the finally block ends it even on the early
      // return below.
      TransactionScope.begin(transaction);
      conn = TransactionScope.getConnection();

      if(sqlBlock == null){
        report.append("-----No SQL Statement Provided (Test Execution Aborted)-----");
        return false;
      }

      // The block is trimmed before prepareCall, so surrounding whitespace from the XML text node
      // is dropped.
      stmt = (OracleCallableStatement)conn.prepareCall(sqlBlock.trim());

      // Throws if an input or output type is unsupported or if either mandatory output is missing;
      // the catch below turns that into a failed run.
      bindParams(stmt);
      
      stmt.execute();

      // Zero means pass; any other value, for example 1, makes the test fail.
      status = stmt.getInt(this.TEST_STATUS) == 0 ? true : false;
      String rep = stmt.getString(this.TEST_REPORT);

      // If this throws, rep is never appended and the report holds only the exception text.
      this.processOutputParamValues(stmt);

      report.append(rep);

    }
    catch(Throwable e){
      // Records only the exception message, not the stack trace, and reports failure.
      report.append("AN EXCEPTION WAS CAUGHT WHILE RUNNING THE TEST\n");
      report.append("==========================================================================\n");
      report.append(e.getMessage());
      report.append("\n==========================================================================");
      return false;
    }
    finally{
      // Errors from closing or ending the scope are swallowed so they cannot change the returned
      // result.
      try{
        if( stmt != null ){
          stmt.close();
        }
        TransactionScope.end(transaction);
      }
      catch(Exception e){}
    }

    return status;

  }

  private void processOutputParamValues(OracleCallableStatement stmt)
       throws Exception {
    int i;
    for(i=0; i<outputParams.length; i++){
      String name = outputParams[i].getName();
      // A non-numeric sqlBindIndex throws NumberFormatException here.
      int bindInd = Integer.parseInt(outputParams[i].sqlBindIndex);

      String type = outputParams[i].type;
      // untyped output params are bound as strings
      if( type == null || type.trim().length() == 0)
        type = "String";

      //get the type and value - do this based on bind indices too
      if("TEST_STATUS".equalsIgnoreCase(name))
        type = "int";
      if("TEST_REPORT".equalsIgnoreCase(name))
        type = "String";

      if ( "String".equalsIgnoreCase(type)
        || "Varchar".equalsIgnoreCase(type) ) {   //supports a null val
        // A null string removes any value left from an earlier run instead of storing null, which
        // Hashtable rejects.
        String outPutText = stmt.getString(bindInd);
        if ( outPutText != null )
          this.outputValues.put(name, outPutText);
        else
          this.outputValues.remove(name);
      }
      else if ( "int".equalsIgnoreCase(type)
        || "Integer".equalsIgnoreCase(type) ) {
        // JDBC getInt returns 0 for SQL NULL, so a null integer output is stored as 0.
        int outPutInt = stmt.getInt(bindInd);
        this.outputValues.put(name, new Integer(outPutInt));
      }
      else {
        throw new Exception("Invalid type supplied for SQLTestType OutputParam: " + i +
              " Name: " + name + " Not supported type: " + type);
      }
    }
  }

  public Hashtable getOutputValues(){
    // Returns the live table, not a copy.
    return this.outputValues;
  }

  public Element writeXMLNode(TestInfo t, DiagnosticsXMLGenerator domGen) throws Exception {
    // Works from the metadata of t, not from this object's own fields.
    Hashtable xmlMetaData = t.getXmlMetaData();

    Element elem = domGen.createElementForTree("SQLTestType");

    // Concatenating with an empty string turns a missing key into the text "null" rather than
    // failing.
    elem.setAttribute("TestedComponent", ""+xmlMetaData.get("TestedComponent"));
    elem.setAttribute("TestName",""+xmlMetaData.get("TestName"));

    Element descElem = domGen.createElementForTree("Description");
    descElem.appendChild(domGen.createTextNodeForTree(""+xmlMetaData.get("Description")));
    elem.appendChild(descElem);

    Element errorElem = domGen.createElementForTree("ErrorInfo");
    errorElem.setAttribute("type",""+xmlMetaData.get("ErrorType"));
    Element messageElem = domGen.createElementForTree("message");
    messageElem.appendChild(domGen.createTextNodeForTree(""+xmlMetaData.get("message")));
    errorElem.appendChild(messageElem);
    Element fixInfoElem = domGen.createElementForTree("fixInfo");
    fixInfoElem.appendChild(domGen.createTextNodeForTree(""+xmlMetaData.get("fixInfo")));
    errorElem.appendChild(fixInfoElem);
    elem.appendChild(errorElem);

    Element sqlElem = domGen.createElementForTree("SQL");
    sqlElem.appendChild(domGen.createTextNodeForTree(""+xmlMetaData.get("SQL")));
    elem.appendChild(sqlElem);

    // Parameter nodes are added only when the array is present and non-empty.
    QATestInput[] inpParams = (QATestInput[])xmlMetaData.get("InputParams");
    if ( inpParams != null && inpParams.length != 0 ) {
      Element inpElem = domGen.getInputParamsNode(inpParams);
      if(inpElem != null)
        elem.appendChild(inpElem);
    }

    QATestOutput[] outpParams = (QATestOutput[])xmlMetaData.get("OutputParams");
    if ( outpParams != null && outpParams.length != 0 ) {
      Element outpElem = domGen.getOutputParamsNode(outpParams);
      if(outpElem != null)
        elem.appendChild(outpElem);
    }

    return elem;
  }

  public QATestInterface readXMLNode(Node node)
        throws Exception{

    this.mode = BOTH_MODE; //this means that ambi functionality supported
    Element elem = (Element)node;
    this.componentName = elem.getAttribute("TestedComponent");
    this.testName = elem.getAttribute("TestName");
    // DOM getAttribute gives an empty string for an absent attribute, so the blank check is what
    // catches a missing TestName.
    if ( testName == null || testName.trim().length() == 0 )
      throw new Exception("SQLTestType: Attribute TestName should not be null");

    if ( componentName == null || componentName.trim().length() == 0 )
      throw new Exception("SQLTestType: Attribute TestedComponent should not be null");

    String envInfo = elem.getAttribute("EnvDetail");

    this.xmlMetaData.put("TestedComponent", componentName);
    this.xmlMetaData.put("TestName", testName);

    NodeList nodeList = elem.getChildNodes();

    int i;
    // Every direct child is checked; if an element repeats, the last SQL or Description wins.
    for(i=0; i<nodeList.getLength(); i++) {
      String nodeName = nodeList.item(i).getNodeName();
      if ( "SQL".equals(nodeName) ) {
        // The element must have a child node holding the text, or getFirstChild returns null and
        // this throws.
        sqlBlock = ((Element)nodeList.item(i)).getFirstChild().getNodeValue();
        this.xmlMetaData.put("SQL", sqlBlock);
      }
      else if ( "Description".equals(nodeName) ) {
        testDesc = ((Element)nodeList.item(i)).getFirstChild().getNodeValue();
        this.xmlMetaData.put("Description", testDesc);
      }
      else if ( "ErrorInfo".equals(nodeName) ) {
        Element errElem = (Element)nodeList.item(i);

        //assume all exception types are saved in uppercase
        String type = errElem.getAttribute("type");
        this.xmlMetaData.put("ErrorType", type);

        // The comparison is case-sensitive, so "fatal" sets neither flag.
        if ( "FATAL".equals(type) )
          isFatal = true;
        if ( "WARNING".equals(type) )
          isWarning = true;
        NodeList errorNodeList = errElem.getChildNodes();
        int k;
        for ( k=0; k<errorNodeList.getLength(); k++ ) {
          String errorNodeName = errorNodeList.item(k).getNodeName();
          if ( "message".equals(errorNodeName) ) {
            String val = errorNodeList.item(k).getFirstChild().getNodeValue();
            this.xmlMetaData.put("message", val);
            // Appended, so several message elements build up one concatenated error string.
            error.append(val);
          }
          if ( "fixInfo".equals(errorNodeName) ) {
            String val = errorNodeList.item(k).getFirstChild().getNodeValue();
            this.xmlMetaData.put("fixInfo", val);
            fixInfo.append(errorNodeList.item(k).getFirstChild().getNodeValue());
          }
        }
      }
      else if ( "InputParams".equals(nodeName) ) {
        // Each parsed input is also registered through addInput in the base class.
        inputParams = (QARegistryManagerXML.loadParser()).parseInputParamsNode(nodeList.item(i));
        this.xmlMetaData.put("InputParams", inputParams);
        this.addInputParams();
      }
      else if ( "OutputParams".equals(nodeName) ) {
        // Output parameters are only stored here; they are registered when the statement is bound
        // in runTest.
        outputParams = (QARegistryManagerXML.loadParser()).parseOutputParamsNode(nodeList.item(i));
        this.xmlMetaData.put("OutputParams", outputParams);
      }
    }

    return this;
  }

  public String getSQLBlock(){
    return this.sqlBlock;
  }

  private void addInputParams(){
    int i;
    for(i=0; i<inputParams.length; i++){
      this.addInput(inputParams[i]);
    }
  }

  private void bindInputParams(OracleCallableStatement stmt)
    throws Exception {
    //bind the input params
    int k;
    int numInputs = inputParams.length;

    //now bind any inputs...
    for(k=0; k<numInputs; k++){

      // The value is cast to String and parsed below according to the declared type; a blank type
      // means String.
      String inputValString = (String)(inputParams[k]).getValue();
      String type = inputParams[k].type;
      int bindIndex = Integer.parseInt(inputParams[k].sqlBindIndex);

      if(type == null || type.trim().length() == 0)
        type = "String";

         if ( "String".equalsIgnoreCase(type)
           || "Varchar".equalsIgnoreCase(type) ) {
           stmt.setString(bindIndex, inputValString);
         }
           else if ( "BigDecimal".equalsIgnoreCase(type) ) {
           stmt.setBigDecimal(bindIndex, new BigDecimal(inputValString));
         }
         else if ( "Date".equalsIgnoreCase(type) ) {
           // The text is handed straight to the Oracle DATE constructor.
           stmt.setDATE(bindIndex, new DATE(inputValString));
         }
         else if ( "Double".equalsIgnoreCase(type) ) {
           stmt.setDouble(bindIndex, (new Double(inputValString)).doubleValue());
         }
         else if ( "Float".equalsIgnoreCase(type) ) {
           stmt.setFloat(bindIndex, (new Float(inputValString)).floatValue());
         }
         else if ( "int".equalsIgnoreCase(type)
           || "Integer".equalsIgnoreCase(type) ) {
           stmt.setInt(bindIndex, Integer.parseInt(inputValString));
         }
         else if ("Long".equalsIgnoreCase(type) ) {
           stmt.setLong(bindIndex, (new Long(inputValString)).longValue());
         }
         else if ( "Number".equalsIgnoreCase(type) ) {
           stmt.setNUMBER(bindIndex, new NUMBER(new BigDecimal(inputValString)));
         }
         else if ( "Short".equalsIgnoreCase(type) ) {
           stmt.setShort(bindIndex, (new Short(inputValString)).shortValue());
         }
         else if ( "Time".equalsIgnoreCase(type) ) {
           // Time.valueOf expects hh:mm:ss; Timestamp.valueOf below expects yyyy-mm-dd hh:mm:ss
           // with optional fraction.
           stmt.setTime(bindIndex, java.sql.Time.valueOf(inputValString));
         }
         else if ( "Timestamp".equalsIgnoreCase(type) ) {
           stmt.setTimestamp(bindIndex, java.sql.Timestamp.valueOf(inputValString));
         }
         else {
           throw new Exception("Invalid type supplied for SQLTestType InputParam: " + k +
                   " Not supported type: " + type);
         }
    }
  }

  private void bindOutputParams(OracleCallableStatement stmt)
    throws Exception {

    //bind the output params
    boolean TEST_STATUS_INDEX_FOUND = false;
    boolean TEST_REPORT_INDEX_FOUND = false;

    int k;
    int numOutputs = outputParams.length;

    for(k=0; k<numOutputs; k++){
      String name = outputParams[k].getName();
      int bindIndex = Integer.parseInt(outputParams[k].sqlBindIndex);

      String type = outputParams[k].type;
      if( type == null || type.trim().length() == 0)
        type = "String";

      // Names match case-insensitively, and the declared type is overridden. A TEST_STATUS param
      // declared as String is still registered as INTEGER at its index.
      if("TEST_STATUS".equalsIgnoreCase(name)) {
        type = "int";
        TEST_STATUS_INDEX_FOUND = true;
        this.TEST_STATUS = bindIndex;
      }

      if("TEST_REPORT".equalsIgnoreCase(name)) {
        type = "String";
        TEST_REPORT_INDEX_FOUND = true;
        this.TEST_REPORT = bindIndex;
      }

      if ( "String".equalsIgnoreCase(type)
        || "Varchar".equalsIgnoreCase(type) ) {
        stmt.registerOutParameter(bindIndex, Types.VARCHAR);
      }
      else if ( "int".equalsIgnoreCase(type)
        || "Integer".equalsIgnoreCase(type) ) {
        stmt.registerOutParameter(bindIndex, Types.INTEGER);
      }
      else {
        throw new Exception("Invalid type supplied for SQLTestType OutputParam: " + k +
              " Not supported type: " + type);
      }
    }

    //make sure both are found
    if(!TEST_REPORT_INDEX_FOUND || !TEST_STATUS_INDEX_FOUND)
      throw new Exception("Missing Test_Status and/or Test_Report OutputParameters. " +
                 "These are mandatory for SQLTestType in the XML file.");

  }

  public String getReport(){
    return this.report.toString();
  }
  public String getError(){
    return this.error.toString();
  }
  public String getFixInfo(){
    return this.fixInfo.toString();
  }
  public boolean isFatal(){
    return this.isFatal;
  }
  public boolean isWarning(){
    return this.isWarning;
  }
  public String throwableToStr(Throwable t) {
    // Prints the full stack trace of t into a string buffer and returns it.
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    t.printStackTrace(pw);
    String s = sw.toString();
    pw.close();
    return s;
  }


  private void bindParams(OracleCallableStatement stmt)
    throws Exception {

    // Inputs are bound before outputs are registered, so a bad input type fails before any output
    // is registered.
    this.bindInputParams(stmt);

    this.bindOutputParams(stmt);

  }

  public String getTestClassName(){
    // Returns the test name read from the XML TestName attribute.
    return this.testName;
  }

  private static void println(String _string) {
   System.out.println(_string);
  }

}
