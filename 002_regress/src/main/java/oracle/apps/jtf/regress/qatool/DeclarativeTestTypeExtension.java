/*
 * Translates a declarative test definition between the DOM form under a DeclarativeTestType
 * element and a metadata Hashtable keyed by names such as TestName, AllStepInformation and
 * AllStepMiscInformation. readXMLNode validates the element, builds a QADeclarativeAdapter through
 * TestInfo, and fills stepInfos (sequence to an 11-slot String array) and stepMiscData (step name
 * to column rows or input parameters) through loadStepData and loadStepNodeData. writeXMLNode
 * turns the same tables back into elements via createStepInfoNode and one writer per step type.
 * Both paths share validateString, validateName and validateType, and setDeclTestInstantiationInfo
 * should run before readXMLNode so the application and group reach TestInfo.
 */
package oracle.apps.jtf.regress.qatool;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Implements the interface QAXMLExtension in order to provide handling
 * of the DeclarativeTestType XML tag preamble
 */

public class DeclarativeTestTypeExtension implements QAXMLExtension
{
    public static final String RCS_ID="$Header: DeclarativeTestTypeExtension.java 115.0 2003/11/03 20:56:11 devuser noship $";
    /**
     * Input parameters parsed from a top-level InputParams element; each one is also handed to the
     * test object by addInputParams.
     */
    private QATestInput[] inputParams = new QATestInput[0];
    private QATestOutput[] outputParams = new QATestOutput[0];
    /**
     * Application short name and group set by setDeclTestInstantiationInfo and passed to TestInfo
     * in readXMLNode; they stay null until that call.
     */
    private String appShortName;
    private String groupName;

    /**
     * Test object created in readXMLNode; addInputParams and the final setters use it, so it is
     * assigned before the child loop runs.
     */
    private QADeclarativeAdapter testObj;
    /**
     * Step sequence number (Integer) to an 11-slot String array: 0 name, 1 type, 2 description, 3
     * error type, 4 error message, 5 fix info, 6 class or package, from clause or system parameter
     * name, 7 logical operator, 8 validation value 1 or desired value, 9 validation value 2, 10
     * where clause or SQL.
     */
    Hashtable stepInfos = new Hashtable();
    /**
     * Step name to extra data: a String[][] of column rows for COLUMN steps, or a QATestInput[]
     * for DIAGNOSTICTEST steps. Because the key is the name, validateName keeps names unique.
     */
    Hashtable stepMiscData = new Hashtable();
    /**
     * Trimmed step names seen so far, used by validateName to reject duplicates; writeXMLNode
     * replaces it at the start of each step loop, while readXMLNode only adds to it.
     */
    Hashtable validStepNames = new Hashtable();
    /**
     * Metadata under the keys TestName, TestedComponent, EnvDetail, Description, InputParams,
     * AllStepInformation, AllStepMiscInformation, AppShortName and GroupName.
     */
    private Hashtable xmlMetaData = new Hashtable();



    public Hashtable getXmlMetaData()
    {
        // Hashtable.clone is shallow, so callers get their own key set but share the stored arrays
        // and nested step tables with this object.
        return (Hashtable) xmlMetaData.clone();
    }

    /**
     * Must precede readXMLNode, which copies both values into the TestInfo it builds; both are
     * also recorded in xmlMetaData, and since Hashtable rejects null values, passing null for
     * either throws a NullPointerException.
     */
    public void setDeclTestInstantiationInfo(String appShortName,String groupName)
    {
        this.appShortName = appShortName;
        this.groupName = groupName;
        xmlMetaData.put("AppShortName",this.appShortName);
        xmlMetaData.put("GroupName",this.groupName);
    }


    /**
     * Builds a DeclarativeTestType element from the TestInfo's metadata. Only TestName is
     * required; TestedComponent, EnvDetail and Description get defaults, InputParams is optional,
     * and each entry of AllStepInformation becomes a StepInfo under TestSteps. Any step that fails
     * validation aborts the whole element with an exception.
     */
    public Element writeXMLNode(TestInfo t,DiagnosticsXMLGenerator domGen) throws Exception
    {
        // From here on the field refers to the table returned by the TestInfo, so later
        // getXmlMetaData calls reflect this test.
        xmlMetaData = t.getXmlMetaData();

        // The step writers read stepMiscData as a field, so it is reset here before this test's
        // data is loaded into it below.
        stepMiscData = new Hashtable();

        Element elem = domGen.createElementForTree("DeclarativeTestType");
        String testClassName = (String)xmlMetaData.get("TestName");

        if (  (testClassName == null) || (testClassName.trim().length() == 0) )
        {
            throw new Exception("Key TestName did not have any value in the Hashtable retrieved from TestInfo");
        }
        else
        {
            elem.setAttribute("TestName",testClassName);

            String testedComponent = (String)xmlMetaData.get("TestedComponent");
            if (  (testedComponent == null) || (testedComponent.trim().length() == 0) )
            {
                // The default keeps the output readable by readXMLNode, which rejects a blank
                // TestedComponent.
                testedComponent = "Unknown";
            }
            testedComponent = testedComponent.trim();
            elem.setAttribute("TestedComponent",testedComponent);

            String EnvDetail = (String)xmlMetaData.get("EnvDetail");
            if (  (EnvDetail == null) || (EnvDetail.trim().length() == 0) )
            {
                EnvDetail = "NONE";
            }
            EnvDetail = EnvDetail.trim();
            elem.setAttribute("EnvDetail",EnvDetail);

            // Unlike the attributes above, the description is not trimmed; it is written as a text
            // child rather than an attribute.
            String Description = (String)xmlMetaData.get("Description");
            if (  (Description == null) || (Description.trim().length() == 0) )
            {
                Description = "No description supplied";
            }
            Element descElem = domGen.createElementForTree("Description");
            descElem.appendChild(domGen.createTextNodeForTree(Description));
            elem.appendChild(descElem);

            QATestInput[] inpParams = (QATestInput[])xmlMetaData.get("InputParams");

            // create InputParams Node if there are inputParameters to be added
            if ((inpParams != null) && (inpParams.length != 0) )
            {
                Element inpElem = domGen.getInputParamsNode(inpParams);
                if (inpElem != null)
                {
                    elem.appendChild(inpElem);
                }
            }

            // A local table that hides the stepInfos field; a missing entry yields an empty
            // TestSteps element.
            Hashtable stepInfos = (Hashtable)xmlMetaData.get("AllStepInformation");
            if (stepInfos == null)
            {
                stepInfos = new Hashtable();
            }

            stepMiscData = (Hashtable)xmlMetaData.get("AllStepMiscInformation");
            if (stepMiscData == null)
            {
                stepMiscData = new Hashtable();
            }

            Element testStepsElem = domGen.createElementForTree("TestSteps");

            // Hashtable key order is not sorted by sequence, so StepInfo elements may appear in
            // any order; the sequence attribute carries the real execution order.
            Enumeration enumeration = stepInfos.keys();
            // Replaced on every call so that validateName only rejects duplicate names within this
            // one test.
            validStepNames = new Hashtable();

            while (enumeration.hasMoreElements())
            {
                // Keys must be Integer and values String arrays in the slot layout described on
                // the stepInfos field; any other key type fails this cast.
                Integer next = (Integer) enumeration.nextElement();
                testStepsElem.appendChild(createStepInfoNode((String[])stepInfos.get(next),domGen,next));
            }

            elem.appendChild(testStepsElem);

            return elem;
        }
    }

    /**
     * Writes one StepInfo element with name, type and sequence attributes, then the description
     * and error children shared by all types, then the children specific to the type. Type
     * matching is case-insensitive here, so a stored 'count' is handled as a COUNT step while its
     * type attribute keeps the stored spelling.
     */
    private Element createStepInfoNode(String[] stepInfo,DiagnosticsXMLGenerator domGen,Integer sequence) throws Exception
    {
        Element stepElem = domGen.createElementForTree("StepInfo");
        // The trimmed name is checked against validStepNames, which writeXMLNode replaced before
        // the loop, so a repeated name anywhere in this test throws.
        validateName(stepInfo[0]);  //validate name
        validateType(stepInfo[1]);  //validate type

        stepElem.setAttribute("name",stepInfo[0]);
        stepElem.setAttribute("type",stepInfo[1]);
        stepElem.setAttribute("sequence",sequence.toString());

        createCoreInfoNodes(stepInfo,stepElem,domGen);

        if ("COUNT".equalsIgnoreCase(stepInfo[1]))
        {
            createCountNode(stepInfo,stepElem,domGen);
        }
        else if ("COLUMN".equalsIgnoreCase(stepInfo[1]))
        {
            createColumnNode(stepInfo,stepElem,domGen);
        }
        else if ("RECORD".equalsIgnoreCase(stepInfo[1]) || "NO RECORD".equalsIgnoreCase(stepInfo[1]))
        {
            createRec_NoRecNode(stepInfo,stepElem,domGen);
        }
        else if ("DIAGNOSTICTEST".equalsIgnoreCase(stepInfo[1]))
        {
            createDiagnosticTestNode(stepInfo,stepElem,domGen);
        }
        else if ("SYSTEM PARAMETER".equalsIgnoreCase(stepInfo[1]))
        {
            createSysParamNode(stepInfo,stepElem,domGen);
        }

        return stepElem;
    }

    /**
     * Writes the required classOrPackage attribute from slot 6 and the step's own InputParams from
     * stepMiscData, keyed by step name; with no parameters, no InputParams child is added.
     */
    private void createDiagnosticTestNode(String[] stepInfo,Element stepElem,DiagnosticsXMLGenerator domGen) throws Exception
    {
        String classOrPackage = validateString(stepInfo[6],
                                               true,
                                               "DIAGNOSTICTEST",
                                               "classOrPackage"
                                                );
        stepElem.setAttribute("classOrPackage",classOrPackage);

        // For a DIAGNOSTICTEST step the misc entry is a QATestInput array; a column array stored
        // under the same name would fail this cast.
        QATestInput[] inpParams = (QATestInput[])stepMiscData.get(stepInfo[0]);

        // create InputParams Node if there are inputParameters to be added
        if ((inpParams == null) || (inpParams.length == 0) )
        {

        }
        else
        {
            Element inpElem = domGen.getInputParamsNode(inpParams);
            if (inpElem !=null)
            {
                stepElem.appendChild(inpElem);
            }
        }
    }

    /**
     * Writes StepDescription and StepErrorInfo, with slots 2 to 5 all required; the error type
     * attribute is written as stored, so the FATALERROR, WARNING or NORMALERROR values set on read
     * come back unchanged.
     */
    private void createCoreInfoNodes(String[] stepInfo,Element stepElem,DiagnosticsXMLGenerator domGen) throws Exception
    {
        if (stepInfo[1].equals("DIAGNOSTICTEST"))
        {
            // Only the exact upper-case spelling triggers this console trace, and slots 0, 1 and 2
            // are printed before the description is validated.
            System.out.println(stepInfo[0] + "=" + stepInfo[1] + ":" + stepInfo[2]);
        }
            // StepDescription is a required field
            String description =            validateString(stepInfo[2],
                                                           true,
                                                           stepInfo[1],
                                                           "StepDescription"
                                                            );

            Element descElem = domGen.createElementForTree("StepDescription");
            descElem.appendChild(domGen.createTextNodeForTree(description));
            stepElem.appendChild(descElem);

            String errorType =              validateString(stepInfo[3],
                                                           true,
                                                           stepInfo[1],
                                                           "StepErrorInfo type"
                                                            );

            String errorMessage =           validateString(stepInfo[4],
                                                           true,
                                                           stepInfo[1],
                                                           "StepErrorInfo message"
                                                            );
            String fixInfo =                validateString(stepInfo[5],
                                                           true,
                                                           stepInfo[1],
                                                           "StepErrorInfo fixInfo"
                                                            );

            Element errElem = domGen.createElementForTree("StepErrorInfo");
            errElem.setAttribute("type",errorType);
            Element errMessageElem = domGen.createElementForTree("message");
            errMessageElem.appendChild(domGen.createTextNodeForTree(errorMessage));
            errElem.appendChild(errMessageElem);
            Element fixInfoElem = domGen.createElementForTree("fixInfo");
            fixInfoElem.appendChild(domGen.createTextNodeForTree(fixInfo));
            errElem.appendChild(fixInfoElem);
            stepElem.appendChild(errElem);
    }

    /**
     * Writes FromClause (slot 6, required), WhereClause (slot 10, optional and written even when
     * empty), LogicalOperator (slot 7, normalised), ValidationValue1 (slot 8, required) and
     * ValidationValue2 (slot 9).
     */
    private void createCountNode(String[] stepInfo,Element stepElem,DiagnosticsXMLGenerator domGen) throws Exception
    {
            String fromClause =             validateString(stepInfo[6],
                                                           true,
                                                           "COUNT",
                                                           "FromClause: table/view names"
                                                            );
            Element fromClauseElem = domGen.createElementForTree("FromClause");
            fromClauseElem.appendChild(domGen.createTextNodeForTree(fromClause));
            stepElem.appendChild(fromClauseElem);

            String whereClause =                validateString( stepInfo[10],
                                                                false,
                                                                "COUNT",
                                                                "WhereClause"
                                                                );

            Element whereClauseElem = domGen.createElementForTree("WhereClause");
            whereClauseElem.appendChild(domGen.createTextNodeForTree(whereClause));
            stepElem.appendChild(whereClauseElem);


            // An unknown or empty operator throws here; for example '&gt;=' is written out as
            // '>='.
            String logOperator =    validateLogicalOperator(stepInfo[7]);
            Element logOperatorElem =           domGen.createElementForTree("LogicalOperator");
            logOperatorElem.appendChild(domGen.createTextNodeForTree(logOperator));
            stepElem.appendChild(logOperatorElem);

            String val1 =                       validateString( stepInfo[8],
                                                                true,
                                                                "COUNT",
                                                                "Validation Value 1"
                                                                );
            Element val1Elem = domGen.createElementForTree("ValidationValue1");
            val1Elem.appendChild(domGen.createTextNodeForTree(val1));
            stepElem.appendChild(val1Elem);


            // Value 2 is required only for a range test: 'BETW' has already become 'BETWEEN',
            // which passes startsWith, while '>=' does not, so an empty value 2 is then written as
            // an empty element.
            String val2 =                       validateString( stepInfo[9],
                                                                logOperator.startsWith("BETW"),
                                                                "COUNT",
                                                                "Validation Value 2"
                                                                );
            Element val2Elem = domGen.createElementForTree("ValidationValue2");
            val2Elem.appendChild(domGen.createTextNodeForTree(val2));
            stepElem.appendChild(val2Elem);
    }

    /**
     * Writes a SelectClause with one ColumnData per row of the step's column array in
     * stepMiscData, then FromClause and WhereClause as for COUNT. A COLUMN step with no rows, or
     * any row shorter than four entries, throws.
     */
    private void createColumnNode(String[] stepInfo,Element stepElem,DiagnosticsXMLGenerator domGen) throws Exception
    {
        String[][] colData = (String[][])stepMiscData.get(stepInfo[0]);
        if ( (colData == null) || (colData.length == 0) )
        {
            throw new Exception("No column data was found for COLUMN step type: " + stepInfo[0]);
        }
        else
        {
            Element selectClauseElem = domGen.createElementForTree("SelectClause");
            for (int i=0;i<colData.length;i++)
            {
                Element colDataElem = domGen.createElementForTree("ColumnData");
                // Each row is name, operator, value 1, value 2; entries past index 3 are ignored.
                if (colData[i].length < 4)
                {
                    throw new Exception("Invalid column data in Hashtable");
                }
                else
                {
                    String name =               validateString(colData[i][0],
                                                               true,
                                                               "COLUMN",
                                                               "Select Clause: Column Data (Column Name)"
                                                    );

                    String logicalOperator =    validateString(colData[i][1],
                                                               true,
                                                               "COLUMN",
                                                               "Select Clause: Column Data (logical Operator)"
                                                    );

                    // The operator is normalised before it is stored, so "&lt;=" is written as
                    // "<=", and the BETWEEN check below sees the canonical form.
                    logicalOperator =           validateLogicalOperator(logicalOperator);

                    String validationVal1 =     validateString(colData[i][2],
                                                               true,
                                                               "COLUMN",
                                                               "Select Clause: Column Data (validation value 1)"
                                                    );
                    // Required only for BETWEEN; for example a row AMT, BETW, 1 with an empty
                    // fourth entry is normalised to BETWEEN and then fails here.
                    String validationVal2 =     validateString(colData[i][3],
                                                               "BETWEEN".equals(logicalOperator),
                                                               "COLUMN",
                                                               "Select Clause: Column Data (validation value 2)"
                                                    );

                    colDataElem.setAttribute("name",name);
                    colDataElem.setAttribute("logicalOperator",logicalOperator);
                    colDataElem.setAttribute("validationVal1",validationVal1);
                    colDataElem.setAttribute("validationVal2",validationVal2);
                    selectClauseElem.appendChild(colDataElem);
                }
            }
            stepElem.appendChild(selectClauseElem);
            // The FromClause is checked only after all rows, so a bad row is reported before a
            // missing table list.
            String fromClause =             validateString(stepInfo[6],
                                                           true,
                                                           "COLUMN",
                                                           "FromClause: table/view names"
                                                            );
            Element fromClauseElem = domGen.createElementForTree("FromClause");
            fromClauseElem.appendChild(domGen.createTextNodeForTree(fromClause));
            stepElem.appendChild(fromClauseElem);

            String whereClause =                validateString( stepInfo[10],
                                                                false,
                                                                "COLUMN",
                                                                "WhereClause"
                                                                );
            Element whereClauseElem = domGen.createElementForTree("WhereClause");
            whereClauseElem.appendChild(domGen.createTextNodeForTree(whereClause));
            stepElem.appendChild(whereClauseElem);

        }

    }

    /**
     * Handles both RECORD and NO RECORD: the required slot 10 is written as a single SQL element,
     * and error messages name RECORD for either type.
     */
    private void createRec_NoRecNode(String[] stepInfo,Element stepElem,DiagnosticsXMLGenerator domGen) throws Exception
    {
        // validate the SQL statement
        String sqlStatement = validateString(stepInfo[10],
                                                       true,
                                                       "RECORD",
                                                       "SQL Statement"
                                                       );
        sqlStatement = sqlStatement.trim();

        // Only an all-lower or all-upper leading keyword passes: 'select x from t' and 'SELECT x
        // FROM t' are accepted, while 'Select x from t' throws; trimming first lets leading spaces
        // through.
        if (! ((sqlStatement.startsWith("select")) || (sqlStatement.startsWith("SELECT"))) )
        {
            throw new Exception("SQL statement should begin with a Select statement");
        }
        Element sqlStatementElem = domGen.createElementForTree("SQL");
        sqlStatementElem.appendChild(domGen.createTextNodeForTree(sqlStatement));
        stepElem.appendChild(sqlStatementElem);



    }

    /**
     * Writes a SystemParameter element from slot 6 (name) and slot 8 (desired value), both
     * required; slot 7, which readXMLNode sets to '=', is not written.
     */
    private void createSysParamNode(String[] stepInfo,Element stepElem,DiagnosticsXMLGenerator domGen) throws Exception
    {
        String name =   validateString( stepInfo[6],
                                        true,
                                        "SYSTEM PARAMETER NAME",
                                        "Declarative Step"
                                        );

        String desiredValue =   validateString( stepInfo[8],
                                                true,
                                                "SYSTEM PARAMETER DESIRED VALUE",
                                                "Declarative Step"
                                                );
        Element sysParamElem = domGen.createElementForTree("SystemParameter");
        sysParamElem.setAttribute("name",name);
        sysParamElem.setAttribute("desiredValue",desiredValue);
        stepElem.appendChild(sysParamElem);
    }

    /**
     * Maps each accepted spelling to one canonical operator and throws on anything else, null
     * included. Escaped forms such as "&lt;" are taken, and "BETW" is taken as short for
     * "BETWEEN". Matching is case-sensitive, so "between" fails.
     */
    private String validateLogicalOperator(String logOp) throws Exception
    {
        if ( ("<".equals(logOp)) || ("&lt;".equals(logOp)) )
        {
            return "<";
        }
        else if ( (">".equals(logOp)) || ("&gt;".equals(logOp)) )
        {
            return ">";
        }
        else if ("=".equals(logOp))
        {
            return "=";
        }
        else if ( ("<=".equals(logOp)) || ("&lt;=".equals(logOp)) )
        {
            return "<=";
        }
        else if ( (">=".equals(logOp)) || ("&gt;=".equals(logOp)) )
        {
            return ">=";
        }
        else if ( ("BETWEEN".equals(logOp)) || ("BETW".equals(logOp)) )
        {
            return "BETWEEN";
        }
        else
        {
            throw new Exception("Unable to resolve logical operator: " + logOp);
        }
    }


    /**
     * Parses a DeclarativeTestType element into a QADeclarativeAdapter. TestName and
     * TestedComponent must be non-blank; the children Description, TestSteps and InputParams may
     * come in any order. Step data accumulates in the stepInfos and stepMiscData fields, which are
     * handed to the test object and the metadata at the end.
     */
    public QATestInterface readXMLNode(Node node) throws Exception
    {
        Element elem = (Element) node;
        String componentName = elem.getAttribute("TestedComponent");
        String testName = elem.getAttribute("TestName");

        // DOM getAttribute returns an empty string for a missing attribute, so the length check is
        // what rejects an absent TestName.
        if (  (testName == null) || (testName.trim().length() == 0) )
        {
            throw
                new Exception("DeclarativeTestType: Attribute TestName should not be null");
        }
        else if (    (componentName == null)
                  || (componentName.trim().length() == 0) )
        {
            throw
                new Exception("DeclarativeTestType: Attribute TestedComponent should not be null");
        }
        else
        {
            // Values are stored untrimmed here, whereas writeXMLNode trims them.
            xmlMetaData.put("TestedComponent", componentName);
            xmlMetaData.put("TestName", testName);

            String envDetail = elem.getAttribute("EnvDetail");
            // An absent EnvDetail is stored as an empty string, which writeXMLNode later turns
            // into NONE.
            xmlMetaData.put("EnvDetail", envDetail);

            // The test object comes from this TestInfo, set up with the class name and the
            // application and group from setDeclTestInstantiationInfo; the cast below fails if it
            // is not a QADeclarativeAdapter.
            TestInfo test = new TestInfo();
            test.setClassName(testName);
            test.setTypeSet("{1, 2, 7}");
            test.setDeclarativeTestApp(appShortName);
            test.setDeclarativeTestGroup(groupName);

            testObj = (QADeclarativeAdapter)test.getTestObject();
            // Every direct child must be one of the three named elements; any other node,
            // including a whitespace text node, reaches the final else and throws.
            NodeList nodeList = elem.getChildNodes();

            for (int i=0;i<nodeList.getLength();i++)
            {
                String nodeName = nodeList.item(i).getNodeName();
                if ("Description".equals(nodeName))
                {
                    // Only the first child's value is read, so the description must be held in a
                    // single text node.
                    String testDesc = ((Element) nodeList.item(i)).getFirstChild().
                                      getNodeValue();
                    testObj.setTestDesc(testDesc);
                    xmlMetaData.put("Description",testDesc);
                }
                else if ("TestSteps".equals(nodeName))
                {
                    Element steps = (Element)nodeList.item(i);
                    NodeList stepList = steps.getChildNodes();
                    // Nodes other than StepInfo, such as whitespace text, are skipped here.
                    for (int k=0;k<stepList.getLength();k++)
                    {
                        Node stepNode = stepList.item(k);
                        String stepNodeName = stepNode.getNodeName();

                        if ("StepInfo".equals(stepNodeName))
                        {
                            loadStepData(stepNode);
                        }
                    }
                }
                else if ("InputParams".equals(nodeName))
                {
                    // testObj is already set at this point, so addInputParams can hand each parsed
                    // parameter to it.
                    inputParams = QARegistryManagerXML.loadParser().
                                  parseInputParamsNode(nodeList.item(i));

                    addInputParams();
                    xmlMetaData.put("InputParams",inputParams);
                }
                else
                {
                    throw new Exception("Node name: " + nodeName  + ". Not part of DeclarativeTestType tag");
                }
            }

            // Set only after every child has been read, so the test object and the metadata
            // receive the complete step tables.
            testObj.setStepInfos(stepInfos);
            xmlMetaData.put("AllStepInformation",stepInfos);
            testObj.setStepMiscData(stepMiscData);
            xmlMetaData.put("AllStepMiscInformation",stepMiscData);
            return testObj;
        }
    }

    /**
     * Rejects a blank name and any name whose trimmed form is already in validStepNames, and
     * otherwise records it; for example steps named 'Check' and ' Check ' collide.
     */
    private void validateName(String name) throws Exception
    {
        if ( (name == null) || (name.trim().length() == 0) )
        {
            throw new Exception("Null step name received for Step");
        }
        else
        {
            String checkUniq = (String) validStepNames.get(name.trim());
            if (checkUniq == null)
            {
                validStepNames.put(name.trim(),name.trim());
            }
            else
            {
                throw new Exception("Step Names within a DeclarativeTest must be unique");
            }
        }
    }

    /**
     * Accepts the six step types in any case, since the value is upper-cased before matching:
     * 'count' passes, 'COUNTS' throws. The upper-casing is local and leaves the caller's string
     * unchanged.
     */
    private void validateType(String type) throws Exception
    {
        if ( (type == null) || (type.trim().length() == 0) )
        {
            throw new Exception("Null step type received for Step");
        }
        else
        {
            type = type.toUpperCase();
            if ( (type.equals("DIAGNOSTICTEST"))     ||
                 (type.equals("COUNT"))              ||
                 (type.equals("RECORD"))             ||
                 (type.equals("NO RECORD"))         ||
                 (type.equals("SYSTEM PARAMETER"))   ||
                 (type.equals("DIAGNOSTICTEST"))     ||
                 (type.equals("COLUMN")) )
            {
            }
            else
            {
                throw new Exception("Invalid Step Type. Allowed values- " +
                    "DIAGNOSTICTEST, COUNT, RECORD, NO RECORD, SYSTEM PARAMETER, COLUMN"
                                    );
            }
        }
    }

    /**
     * Reads one StepInfo element: checks sequence, name and type, fills the 11-slot array and
     * stores it in stepInfos under its sequence.
     */
    private void loadStepData(Node stepNode) throws Exception
    {
        Element elem = (Element)stepNode;
        int seq=0;
        String stepInfo[] = new String[0];
        try
        {
            // A missing attribute is an empty string and fails parsing.
            seq = Integer.parseInt(elem.getAttribute("sequence"));
            if (seq<1)
            {
                throw new Exception("Step execution sequences should be greater than 1");
            }
        }
        catch (Throwable t)
        {
            // Both parse failures and the range check are rewrapped here; for sequence 'abc' the
            // message starts with 'CHECK STEP SEQUENCE: abc' followed by the parser's message.
            throw new Exception("CHECK STEP SEQUENCE: " + elem.getAttribute("sequence") + t.getMessage());
        }

        String name = elem.getAttribute("name");
        validateName(name);

        String type = elem.getAttribute("type");
        validateType(type);

        // Stored types are upper case, which the exact comparisons in loadStepNodeData and
        // createCoreInfoNodes rely on.
        type = type.toUpperCase();

        // validateType has already admitted only these types, so this branch runs for every step
        // that reaches it.
        if ( (type.equals("DIAGNOSTICTEST"))     ||
             (type.equals("COUNT"))              ||
             (type.equals("RECORD"))             ||
             (type.equals("NO RECORD"))         ||
             (type.equals("SYSTEM PARAMETER"))   ||
             (type.equals("DIAGNOSTICTEST"))     ||
             (type.equals("COLUMN")) )
        {
            stepInfo = loadStepNodeData(elem,name,type);
        }

        Integer sequence = new Integer(seq);

        // A repeated sequence throws, so two steps cannot share an execution slot; by now the name
        // check has already recorded this step's name.
        if ((String [])stepInfos.get(sequence) != null && ((String [])stepInfos.get(sequence)).length > 0)
        {
            throw new Exception("Sequence numbers for step execution must be unique");
        }

        stepInfos.put(new Integer(seq),stepInfo);
    }

    /**
     * Turns a SelectClause into rows of four strings. Every child must be a ColumnData element,
     * and the cast to Element means a text node between elements throws as well. Value 2 is
     * required only when the operator reads BETWEEN ignoring case; the operator is stored as
     * written and normalised only on write.
     */
    private String[][] loadColumnData(Node node) throws Exception
    {
        NodeList nodeList = ((Element)node).getChildNodes();
        // An empty SelectClause would otherwise yield a zero-row array, which createColumnNode
        // rejects later.
        if (nodeList.getLength() == 0)
        {
            throw new Exception("A SelectClause cannot have 0 ColumnData tags");
        }
        else
        {
            Vector v = new Vector();
            for (int i=0;i<nodeList.getLength();i++)
            {
                Element elem = (Element) nodeList.item(i);
                String nodeName = elem.getNodeName();

                if ("ColumnData".equals(nodeName))
                {
                    String[] vals = new String[4];
                    vals[0] = validateString(elem.getAttribute("name"),true,"COLUMN","name");
                    vals[1] = validateString(elem.getAttribute("logicalOperator"),true,"COLUMN","logicalOperator");
                    vals[2] = validateString(elem.getAttribute("validationVal1"),true,"COLUMN","validationVal1");
                    vals[3] = validateString(elem.getAttribute("validationVal2"),
                                             vals[1].equalsIgnoreCase("BETWEEN"),
                                             "COLUMN when logicalOperator is BETWEEN",
                                             "validationVal2"
                                             );

                    v.addElement(vals);
                }
                else
                {
                    throw new Exception("A SelectClause tag can only have ColumnData tags");
                }
            }
            // Copies the Vector into the array the writer expects; each row already holds exactly
            // four entries.
            String colData[][] = new String[v.size()][4];
            for (int i=0;i<v.size();i++)
            {
                colData[i] = (String[]) v.elementAt(i);
            }
            return colData;
        }
    }

    /**
     * Builds the 11-slot step array from the StepInfo's children. Slot 6 can come from
     * classOrPackage, SystemParameter, FromClause or InputParams, so the last one processed wins.
     * Unrecognised children are ignored. Finally slots 0 to 5 are checked as required for every
     * type.
     */
    private String[] loadStepNodeData(Element elem,String name,String type) throws Exception
    {
        String stepInfo[] = new String[11];

        stepInfo[0] = name;
        stepInfo[1] = type;
        // Every slot starts empty rather than null, so writers and validateString get strings for
        // children that are absent.
        stepInfo[2] = "";
        stepInfo[3] = "";
        stepInfo[4] = "";
        stepInfo[5] = "";
        stepInfo[6] = "";
        stepInfo[7] = "";
        stepInfo[8] = "";
        stepInfo[9] = "";
        stepInfo[10] = "";

        NodeList nodeList = elem.getChildNodes();

        String classOrPackage = elem.getAttribute("classOrPackage");
        // classOrPackage is required for DIAGNOSTICTEST and ignored for other types unless an
        // InputParams child appears.
        if ("DIAGNOSTICTEST".equals(type))
        {
            stepInfo[6] = validateString(classOrPackage,
                                         true,
                                         type,
                                         ""
                                        );
        }

        for (int i=0;i<nodeList.getLength();i++)
        {
            Node node = nodeList.item(i);
            String nodeName = node.getNodeName();
            String value = "";

            // value is the element's first child, normally its text; an element with no children
            // yields an empty string.
            Node firstChild = node.getFirstChild();
            if (firstChild != null)
            {
                value = firstChild.getNodeValue();
            }
            else
            {
                value = "";
            }


                if ("StepDescription".equals(nodeName))
                {
                    stepInfo[2] = validateString(value,
                                                 true,
                                                 type,
                                                 "StepDescription"
                                                 );
                }
                if ("SystemParameter".equals(nodeName))
                {
                    String sysParamName = ((Element)node).getAttribute("name");
                    String desiredValue = ((Element)node).getAttribute("desiredValue");

                    stepInfo[6] = validateString(sysParamName,
                                                 true,
                                                 type,
                                                 "SystemParameter"
                                                 );
                    stepInfo[8] = validateString(desiredValue,
                                                 true,
                                                 type,
                                                 "SystemParameter"
                                                 );
                    // A system parameter is always compared for equality, so the operator slot is
                    // fixed here.
                    stepInfo[7] = "=";
                }

            if ("SelectClause".equals(nodeName))
                {
                    String colData[][] = loadColumnData(node);
                    // Column rows are keyed by step name, which is why names must be unique.
                    stepMiscData.put(name,colData);
                }

                if ("InputParams".equals(nodeName))
                {
                    // InputParams is allowed only in DIAGNOSTICTEST steps; classOrPackage is
                    // checked again here before the parameters are stored under the step name.
                    if (!(type.equals("DIAGNOSTICTEST")))
                    {
                        throw new Exception("InputParams can be contained inside of a Step that is type DIAGNOSTICTEST");
                    }

                    stepInfo[6] = validateString(classOrPackage,
                                                 true,
                                                 type,
                                                 ""
                                        );

                    QATestInput[] inputs = QARegistryManagerXML.loadParser().  parseInputParamsNode(node);
                    stepMiscData.put(name,inputs);
                }
                else if ("StepErrorInfo".equals(nodeName))
                {
                    Element errElem = (Element)node;
                    // Matching is case-sensitive: 'warning' or a missing type attribute becomes
                    // NORMALERROR.
                    String errtype = errElem.getAttribute("type");

                    // set stepInfo[3] to FATALERROR, WARNING or NORMALERROR depending on the type attribute
                    if ("FATAL".equals(errtype) || "FATALERROR".equals(errtype))
                    {
                        stepInfo[3] = "FATALERROR";
                    }
                    else if ("WARNING".equals(errtype))
                    {
                        stepInfo[3] = "WARNING";
                    }
                    else
                    {
                        stepInfo[3] = "NORMALERROR";
                    }

                    NodeList errorNodeList = errElem.getChildNodes();

                    // Only message and fixInfo children are read; if either is absent its slot
                    // stays empty and validateStepInfoData rejects the step.
                    for (int k=0;k<errorNodeList.getLength();k++)
                    {
                        String errorNodeName = errorNodeList.item(k).getNodeName();
                        if ("message".equals(errorNodeName))
                        {
                            stepInfo[4] = errorNodeList.item(k).getFirstChild().
                                              getNodeValue();
                            stepInfo[4] = validateString(stepInfo[4],
                                                         true,
                                                         type,
                                                         "StepErrorInfo"
                                                         );
                        }
                        if ("fixInfo".equals(errorNodeName))
                        {
                            stepInfo[5] = errorNodeList.item(k).getFirstChild().
                                              getNodeValue();
                            stepInfo[5] = validateString(stepInfo[5],
                                                         true,
                                                         type,
                                                         "StepErrorInfo"
                                                         );
                        }
                    }
                }
                else if ("FromClause".equals(nodeName))
                {
                    // FromClause is required for COUNT, COLUMN and SYSTEM PARAMETER and optional
                    // otherwise.
                    boolean required = (
                                         (type.equals("COUNT"))          ||
                                         (type.equals("COLUMN"))         ||
                                         (type.equals("SYSTEM PARAMETER")  )
                                       );
                    stepInfo[6] = validateString(value,
                                                 required,
                                                 type,
                                                 "System Param / FromClause"
                                                 );
                }
                else if ("LogicalOperator".equals(nodeName))
                {
                    // The operator is kept as written; createCountNode normalises it when the step
                    // is written out.
                    boolean required = ( (type.equals("COUNT"))          ||
                                         (type.equals("SYSTEM PARAMETER") )
                                         );
                    stepInfo[7] = validateString(value,
                                                 required,
                                                 type,
                                                 "LogicalOperator"
                                                 );
                }
                else if ("ValidationValue1".equals(nodeName))
                {
                    boolean required = ( (type.equals("COUNT"))          ||
                                         (type.equals("SYSTEM PARAMETER") )
                                       );
                    stepInfo[8] = validateString(value,
                                                 required,
                                                 type,
                                                 "ValidationValue1"
                                                 );
                }
                else if ("ValidationValue2".equals(nodeName))
                {
                    // Value 2 is never required on read; the BETWEEN rule is applied when the step
                    // is written.
                    stepInfo[9] = validateString(value,
                                                 false,
                                                 type,
                                                 "ValidationValue2"
                                                 );
                }
                else if (   ("WhereClause".equals(nodeName))
                         || ("SQL".equals(nodeName))
                         )
                {
                    // WhereClause and SQL share slot 10, required only for RECORD and NO RECORD;
                    // for COUNT and COLUMN it holds an optional where clause.
                    boolean required = (type.equals("NO RECORD") || type.equals("RECORD") );
                    stepInfo[10] = validateString(value,
                                                 required,
                                                 type,
                                                 "WhereClauseOrSQL"
                                                 );
                }

        }

        // Catches steps that had no StepDescription or StepErrorInfo child, since those slots are
        // still empty.
        validateStepInfoData(stepInfo);

        return stepInfo;
    }

    /**
     * Requires slots 0 to 5 for every step type; the remaining slots are checked per type when the
     * step is written.
     */
    private void validateStepInfoData(String stepInfo[]) throws Exception
    {
        // don't allow blank name, type, description, error type,
        // error message, or fix info
        validateString(stepInfo[0],true,"Step Name","All Step Types");
        validateString(stepInfo[1],true,"Step Type","All Step Types");
        validateString(stepInfo[2],true,"Step Description","All Step Types");
        validateString(stepInfo[3],true,"Step Error Type","All Step Types");
        validateString(stepInfo[4],true,"Step Error Message","All Step Types");
        validateString(stepInfo[5],true,"Step Fix Info","All Step Types");

    }

    /**
     * Normalises text and enforces presence: null or blank becomes empty, empty with required set
     * throws '<attr> cannot have a null value for step type <type>', and otherwise the trimmed
     * text is returned. Example: '  x ' returns 'x'; null with required false returns an empty
     * string.
     */
    private String validateString(String text,boolean required,String type,String attr) throws Exception
    {
        if ( (text == null) || (text.trim().length() == 0) )
        {
            text = "";
        }

        if (   (required)
            && (text.trim().length() == 0)
            )
        {
            throw new Exception(attr +
                                " cannot have a null value for step type " +
                                type
                                );
        }

        return text.trim();

    }

    /**
     * Adds each top-level input parameter to the test object; testObj must already be set.
     */
    private void addInputParams()
    {
        for(int i = 0; i < inputParams.length; i++)
        {
        testObj.addInput(inputParams[i]);
        }
    }

    private static void println(String message)
    {
        System.out.println(message);
    }

}
