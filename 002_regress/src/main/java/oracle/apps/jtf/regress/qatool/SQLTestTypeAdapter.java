/*
 * Runs a test whose body is a SQL block read from an XML SQLTestType element. readXMLNode must run
 * first: it stores the SQL, description, error text, FATAL or WARNING flags and the input and
 * output parameter definitions in fields and in the xmlMetaData table. runTest then opens a
 * TransactionScope, prepares the block as an Oracle callable statement, binds inputs and registers
 * outputs, and executes it. The TEST_STATUS output decides pass or fail, and the TEST_REPORT
 * output becomes the report. Other output values are collected by name into outputValues.
 * writeXMLNode goes the other way and rebuilds the element from a TestInfo's metadata.
 */
package oracle.apps.jtf.regress.qatool;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.jtf.regress.qatool.util.TransactionScope;
import oracle.jdbc.OracleTypes;
import oracle.jdbc.driver.OracleCallableStatement;
import oracle.sql.DATE;
import oracle.sql.NUMBER;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SQLTestTypeAdapter
extends QATestImpl
implements QAXMLAdapter
{
    public static final String RCS_ID = "$Header: SQLTestTypeAdapter.java 115.0 2003/11/06 00:32:06 devuser2 noship $";
    /**
     * error and fixInfo are only appended to, so reading a second XML node adds its text after the
     * first.
     */
    private StringBuffer error = new StringBuffer("");
    private StringBuffer fixInfo = new StringBuffer("");
    private StringBuffer report = new StringBuffer("");
    private String sqlBlock = null;
    private boolean isFatal = false;
    private boolean isWarning = false;
    private boolean status = false;
    /**
     * These hold the bind indexes of the two mandatory outputs. bindOutputParams sets them, and
     * runTest reads them after execute.
     */
    private int TEST_STATUS;
    private int TEST_REPORT;

    private QATestInput[] inputParams = new QATestInput[0];
    private QATestOutput[] outputParams = new QATestOutput[0];
    /**
     * Maps an output parameter name to its last fetched value, a String or an Integer. Entries
     * carry over from one run to the next.
     */
    private Hashtable outputValues = new Hashtable();

    //Adapter overrides.
    private Hashtable xmlMetaData = new Hashtable();
    public Hashtable getXmlMetaData()
    {
        // Hashtable.clone is a shallow copy, so callers can add or remove keys without changing
        // the adapter's own table.
        return (Hashtable) xmlMetaData.clone();
    }

    //Standard Constructor
    public SQLTestTypeAdapter()
    {
        version.setClass(this);
        mode = QATestInterface.BOTH_MODE;
    }

    public boolean runTest(HttpServletRequest request, HttpServletResponse response)
    {
        // The request and response are ignored, and the test runs the same way in either mode.
        return runTest();
    }

    public boolean runTest()
    {
        // The report is rebuilt on every run, unlike error and fixInfo.
        report = new StringBuffer("");
        // use this connection to execute your SQL statements...
        Connection conn = null;
        //use this to prepare the statement.. Make sure to close all the resources using them
        OracleCallableStatement stmt = null;
        //use this to identify the transaction for purposes of commit/rollback
        String transaction = new String("SQLTestTypeAdapter");

        try
        {
            // The transaction begins before the connection is taken from the scope. The finally
            // block ends it, including after the early return when no SQL was loaded.
            TransactionScope.begin(transaction);
            conn   = TransactionScope.getConnection();
            if(sqlBlock == null)
            {
                report.append("-----No SQL Statement Provided (Test Execution Aborted)-----");
                return false;
            }

            // The SQL text is trimmed and must be callable, so the driver must return an
            // OracleCallableStatement or the cast fails and the test fails.
            stmt  = (OracleCallableStatement)conn.prepareCall(sqlBlock.trim());
            bindParams(stmt);
            stmt.execute();
            // The test passes only when TEST_STATUS reads 0. For example, a block that sets it to
            // 1 gives status false. Under JDBC, getInt returns 0 for SQL NULL, so a NULL status
            // counts as a pass.
            status = stmt.getInt(TEST_STATUS) == 0 ? true : false;
            // Process return value and out parameters
            String rep = stmt.getString(TEST_REPORT);
            processOutputParamValues(stmt);

            // When TEST_REPORT comes back NULL, StringBuffer.append writes the text "null".
            report.append(rep);
        }
        catch(Throwable e)
        {
            // Any failure, including a bad bind type or an unparsable index, ends here and returns
            // false without updating status.
            report.append("AN EXCEPTION WAS CAUGHT WHILE RUNNING THE TEST\n");
            report.append("==========================================================================\n");
            report.append(e.getMessage());
            report.append("\n==========================================================================");
            return false; //The test failed.
        }
        finally
        {
            try
            {
                // Errors while closing or ending the transaction are swallowed, so they never
                // change the returned result.
                if(stmt !=null) stmt.close();
                TransactionScope.end(transaction);
            } catch (Exception e){ }
        }
        return status;
    }

    private void processOutputParamValues(OracleCallableStatement stmt)
    throws Exception
    {
        for(int i=0; i<outputParams.length; i++)
        {
            String name = outputParams[i].getName();
            // sqlBindIndex must be a decimal string. For example, "3" reads position 3 of the
            // call.
            int bindInd = Integer.parseInt(outputParams[i].sqlBindIndex);
            String type = outputParams[i].type;

            //If no type is given, consider type to be String
            if(type == null || type.trim().length() ==0)
                type = "String";

            // The names TEST_STATUS and TEST_REPORT override any declared type, matching how
            // bindOutputParams registered them.
            if("TEST_STATUS".equalsIgnoreCase(name))
                type = "int";
            if("TEST_REPORT".equalsIgnoreCase(name))
                type = "String";

            if("String".equalsIgnoreCase(type) || "Varchar".equalsIgnoreCase(type))
            {
                String tempStr = stmt.getString(bindInd);
                // A NULL string removes the old entry, so a value from an earlier run is not left
                // behind.
                if(tempStr != null)
                    outputValues.put(name, tempStr);
                else
                    outputValues.remove(name);
            }
            else if("int".equalsIgnoreCase(type) || "Integer".equalsIgnoreCase(type))
            {
                // Integer outputs are always stored, and a SQL NULL reads as 0.
                int tempInt = stmt.getInt(bindInd);
                outputValues.put(name, new Integer(tempInt));
            }
            else
            {
                throw new Exception("Invalid type supplied for SQLTestType OutputParam: " + i +" Name: "+ name +" Not supported type: "+type);
            }
        }
        return;
    }

    public Hashtable getOutputValues()
    {
        // Returns the live table rather than a copy, so later runs change what the caller sees.
        return this.outputValues;
    }

    public org.w3c.dom.Element writeXMLNode(TestInfo t, DiagnosticsXMLGenerator domGen)
    throws Exception
    {

        // The element is built from t's metadata, not from this adapter's. A missing key turns
        // into the text "null" through string concatenation, for example a test with no
        // Description.
        Hashtable xmlMetaData = t.getXmlMetaData();
        //Creating the Root Element
        Element elem = domGen.createElementForTree("SQLTestType");
        elem.setAttribute("TestedComponent", ""+xmlMetaData.get("TestedComponent"));
        elem.setAttribute("TestName", ""+xmlMetaData.get("TestName"));
        //Create the Description element with its text node
        Element descElem = domGen.createElementForTree("Description");
        descElem.appendChild(domGen.createTextNodeForTree(""+xmlMetaData.get("Description")));
        elem.appendChild(descElem);

        //Create the textNode and Error info
        Element errorElem = domGen.createElementForTree("ErrorInfo");
        errorElem.setAttribute("type", ""+xmlMetaData.get("ErrorType"));
        //Error message
        Element messageElem = domGen.createElementForTree("message");
        messageElem.appendChild(domGen.createTextNodeForTree(""+xmlMetaData.get("message")));
        errorElem.appendChild(messageElem);
        //fixInfo
        Element fixInfoElem = domGen.createElementForTree("fixInfo");
        fixInfoElem.appendChild(domGen.createTextNodeForTree(""+xmlMetaData.get("fixInfo")));
        errorElem.appendChild(fixInfoElem);
        //Add the ErrorInfo element to the root elm
        elem.appendChild(errorElem);

        //Create SQL element with its text node
        Element sqlElem = domGen.createElementForTree("SQL");
        sqlElem.appendChild(domGen.createTextNodeForTree(""+xmlMetaData.get("SQL")));
        //Add SQL ELement to Root Elment
        elem.appendChild(sqlElem);

        //Add InputParams
        //Check whether we have any input params
        QATestInput[] inpParams = (QATestInput[])xmlMetaData.get("InputParams");
        // The parameter sections are written only for non-empty arrays, so an empty list produces
        // no element.
        if( (inpParams !=null) && (inpParams.length != 0) )
        {
            Element inpElem = domGen.getInputParamsNode(inpParams);
            if(inpElem != null)
                elem.appendChild(inpElem);
        }

        //Add outputParams
        QATestOutput[] outpParams = (QATestOutput[])xmlMetaData.get("OutputParams");
        if( (outpParams !=null) && (outpParams.length != 0) )
        {
            Element outpElem = domGen.getOutputParamsNode(outpParams);
            if(outpElem != null)
                elem.appendChild(outpElem);
        }
        return elem;
    }

    public QATestInterface readXMLNode(Node node)
    throws Exception
    {
        // run this test on both test mode
        mode = QATestInterface.BOTH_MODE;
        //Loading all the common attributes
        Element elem = (Element)node;
        componentName = elem.getAttribute("TestedComponent");
        testName = elem.getAttribute("TestName");

        // DOM returns "" for a missing attribute, so both an absent and a blank TestName or
        // TestedComponent are rejected here.
        if( (testName ==null) || (testName.trim().length() == 0))
            throw new Exception("SQLTestType: Attribute TestName should not be null");
        if( (componentName == null) || (componentName.trim().length() == 0))
            throw new Exception("SQLTestType: Attribute TestedComponent should not be null");

        //Attribute envelop is deffered
        elem.getAttribute("EnvDetail");

        //Stuff all this in the xmlMetaData hashtable
        xmlMetaData.put("TestedComponent", componentName);
        xmlMetaData.put("TestName", testName);

        //The next level should be the the SQLTestType specific stuff
        NodeList nodeList = elem.getChildNodes();

        //Loop through and load all the SQL test specific stuff
        for(int i = 0; i<nodeList.getLength(); i++ )
        {
            //Get the node name
            String nodeName = nodeList.item(i).getNodeName();
            if("SQL".equals(nodeName))
            {
                // The SQL and Description elements must contain a text child. An empty element
                // makes getFirstChild return null and the read throws.
                sqlBlock = ((Element)nodeList.item(i)).getFirstChild().getNodeValue();
                xmlMetaData.put("SQL", sqlBlock);
            }
            else if("Description".equals(nodeName))
            {
                testDesc = ((Element)nodeList.item(i)).getFirstChild().getNodeValue();
                xmlMetaData.put("Description", testDesc);
            }
            else if("ErrorInfo".equals(nodeName))
            {
                Element errElem =  (Element)nodeList.item(i);
                String type = errElem.getAttribute("type");
                xmlMetaData.put("ErrorType", type);
                // The type match is case-sensitive, and the flags are only ever set, never
                // cleared.
                if("FATAL".equals(type)) isFatal=true;
                if("WARNING".equals(type)) isWarning=true;

                NodeList errorNodeList = errElem.getChildNodes();
                for(int k=0; k<errorNodeList.getLength(); k++)
                {
                    String errorNodeName = errorNodeList.item(k).getNodeName();
                    if("message".equals(errorNodeName))
                    {
                        String val = errorNodeList.item(k).getFirstChild().getNodeValue();
                        xmlMetaData.put("message", val);
                        // The message is kept both as metadata and in the error buffer that
                        // getError returns.
                        error.append(val);
                    }
                    if("fixInfo".equals(errorNodeName))
                    {
                        String val = errorNodeList.item(k).getFirstChild().getNodeValue();
                        xmlMetaData.put("fixInfo", val);
                        fixInfo.append(errorNodeList.item(k).getFirstChild().getNodeValue());
                    }
                }//end for
            }//end else if
            else if("InputParams".equals(nodeName))
            {
                // Input definitions are parsed and then each one is registered with addInput, so
                // the inherited input list includes them.
                inputParams = QARegistryManagerXML.loadParser().parseInputParamsNode(nodeList.item(i));
                xmlMetaData.put("InputParams", inputParams);
                //Now add all the input parameters to the adapter
                addInputParams();
            }
            else if("OutputParams".equals(nodeName))
            {
                // Output definitions are stored but checked only at run time, when
                // bindOutputParams requires TEST_STATUS and TEST_REPORT.
                outputParams = QARegistryManagerXML.loadParser().parseOutputParamsNode(nodeList.item(i));
                xmlMetaData.put("OutputParams", outputParams);
            }
        }//end for
        return this;

    }

    public String getSQLBlock()
    {
        return this.sqlBlock;
    }

    private void addInputParams()
    {
        for(int i=0; i<inputParams.length; i++)
        addInput(inputParams[i]);
    }

    private void bindInputParams(OracleCallableStatement stmt)
    throws Exception
    {
        int numInputs = inputParams.length;
        for(int k=0; k<numInputs; k++)
        {
            // Every input value is cast to String and parsed according to its type. A non-String
            // value throws a ClassCastException.
            String inputValString = (String)inputParams[k].getValue();
            String type = inputParams[k].type;
            int bindIndex = Integer.parseInt(inputParams[k].sqlBindIndex);

            //If no type is given, consider type to be String
            if(type == null || type.trim().length() ==0)
                type = "String";

            // A blank type binds as a String. Otherwise matching ignores case. For example, type
            // "Number" with value "12.5" binds NUMBER(new BigDecimal("12.5")). Time and Timestamp
            // values must follow the java.sql valueOf formats, such as "hh:mm:ss".
            if("String".equalsIgnoreCase(type) || "Varchar".equalsIgnoreCase(type))
                stmt.setString(bindIndex, inputValString);
            else if("BigDecimal".equalsIgnoreCase(type))
                stmt.setBigDecimal(bindIndex, new BigDecimal(inputValString));
            else if("Date".equalsIgnoreCase(type))
                stmt.setDATE(bindIndex, new DATE(inputValString));
            else  if("Double".equalsIgnoreCase(type))
                stmt.setDouble(bindIndex, new Double(inputValString).doubleValue());
            else if("Float".equalsIgnoreCase(type))
                stmt.setFloat(bindIndex, new Float(inputValString).floatValue());
            else if("int".equalsIgnoreCase(type) || "Integer".equalsIgnoreCase(type))
                stmt.setInt(bindIndex, Integer.parseInt(inputValString));
            else if("Long".equalsIgnoreCase(type))
                stmt.setLong(bindIndex, new Long(inputValString).longValue() );
            else if("Number".equalsIgnoreCase(type))
                stmt.setNUMBER(bindIndex, new NUMBER(new BigDecimal(inputValString)));
            else if("Short".equalsIgnoreCase(type))
                stmt.setShort(bindIndex, new Short(inputValString).shortValue());
            else if("Time".equalsIgnoreCase(type))
                stmt.setTime(bindIndex, Time.valueOf(inputValString));
            else if("Timestamp".equalsIgnoreCase(type))
                stmt.setTimestamp(bindIndex, Timestamp.valueOf(inputValString));
            else
            {
                throw new Exception("Invalid type supplied for SQLTestType InputParam: " + k + " Not supported type: "+type);
            }
        }
    }

    private void bindOutputParams(OracleCallableStatement stmt)
    throws Exception
    {
        // The two flags ensure that both mandatory outputs appear somewhere in the list.
        boolean TEST_STATUS_INDEX_FOUND = false;
        boolean TEST_REPORT_INDEX_FOUND = false;
        int numOutputs = outputParams.length;
        for(int k=0; k<numOutputs; k++)
        {
            String name = outputParams[k].getName();
            int  bindIndex = Integer.parseInt(outputParams[k].sqlBindIndex);
            String type = outputParams[k].type;

            //If no type is given, consider type to be String
            if(type == null || type.trim().length() ==0)
                type = "String";

            if("TEST_STATUS".equalsIgnoreCase(name))
            {
                type = "int";
                TEST_STATUS_INDEX_FOUND = true;
                // With duplicate TEST_STATUS entries, the last one's index is the one used.
                TEST_STATUS = bindIndex;
            }
            if("TEST_REPORT".equalsIgnoreCase(name))
            {
                type = "String";
                TEST_REPORT_INDEX_FOUND = true;
                TEST_REPORT = bindIndex;
            }
            // Only VARCHAR and INTEGER outputs can be registered. Any other declared type stops
            // the bind before execution.
            if("String".equalsIgnoreCase(type) || "Varchar".equalsIgnoreCase(type))
                stmt.registerOutParameter(bindIndex, OracleTypes.VARCHAR);
            else if("int".equalsIgnoreCase(type) || "Integer".equalsIgnoreCase(type))
                stmt.registerOutParameter(bindIndex, OracleTypes.INTEGER);
            else
            {
                throw new Exception("Invalid type supplied for SQLTestType OutputParam: " + k + " Not supported type: "+type);
            }
        }
        // The check runs after the loop, so the position of the mandatory outputs in the list does
        // not matter.
        if( (!TEST_REPORT_INDEX_FOUND) || (!TEST_STATUS_INDEX_FOUND))
            throw new Exception("Missing Test_Status and/or Test_Report OutputParameters. These are mandatory for SQLTestType in the XML file.");
    }

    //Accessor methods
    public String getReport()
    {
        return report.toString();
    }

    public String getError()
    {
        return error.toString();
    }
    public String getFixInfo()
    {
        return fixInfo.toString();
    }
    public boolean isFatal()
    {
        return this.isFatal;
    }
    public boolean isWarning()
    {
        return this.isWarning;
    }
    public String throwableToStr(Throwable t)
    {
        // Prints the stack trace into an in-memory writer and returns it as text.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        String s = sw.toString();
        pw.close();
        return s;
    }

    public String getTestClassName()
    {
        // The XML TestName doubles as the class name reported for this test.
        return testName;
    }

    private void bindParams(OracleCallableStatement stmt)
    throws Exception
    {
        // Inputs are bound before outputs are registered. This call must finish before runTest
        // reads TEST_STATUS and TEST_REPORT, because bindOutputParams sets those indexes.
        bindInputParams(stmt);
        bindOutputParams(stmt);
    }

    private static void println(String text)
    {
        // Writes to standard output, not to the test report.
        System.out.println(text);
    }
}
