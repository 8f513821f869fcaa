/*
 * Converts a declarative diagnostic test between its in-memory form and a DeclarativeTestType XML
 * element, in both directions. writeXMLNode reads a metadata Hashtable from a TestInfo and builds
 * the element, with Description, InputParams and SubTests children and one SubTestInfo child per
 * sub test. readXMLNode walks such an element, fills the same metadata keys and returns the test
 * object created through TestInfo. Both directions share one layout: each sub test is an 11-slot
 * String array keyed by Integer sequence, plus per-name extra data (column rows or input
 * parameters). setDeclTestInstantiationInfo must run before readXMLNode, because the application
 * and group it stores are passed to the new TestInfo.
 */
package oracle.apps.jtf.regress.qatool;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *
 * Handles the Tag DeclarativeTestType from a registry XML file
 */

public class DeclarativeTestTypeAdapter implements QAXMLAdapter
{
   public static final String RCS_ID = "$Header: DeclarativeTestTypeAdapter.java 115.1 2003/11/08 01:23:30 jsmith noship $";

   /**
    * Starts empty so that, when no InputParams child is read, addInputParams loops zero times.
    */
   private QATestInput inputParams[] = new QATestInput[0];
   private QATestOutput outputParams[] = new QATestOutput[0];
   private String appShortName;
   private String groupName;
   private QADeclarativeAdapter testObj;

   /**
    * Sequence number (Integer) to an 11-slot String array: 0 name, 1 type, 2 description, 3 error
    * type, 4 error message, 5 fix info, 6 from clause / class or package / parameter name, 7
    * operator, 8 value 1, 9 value 2, 10 where clause or SQL.
    */
   Hashtable stepInfos = new Hashtable();
   /**
    * Sub test name to extra data: a String[][] of column rows for COLUMN steps or a QATestInput[]
    * for DIAGNOSTICTEST steps.
    */
   Hashtable stepMiscData = new Hashtable();
   /**
    * Trimmed sub test names seen so far, used by validateName to reject duplicates. writeXMLNode
    * resets it; readXMLNode does not, so names accumulate across reads on one instance.
    */
   Hashtable validStepNames = new Hashtable();
   /**
    * Holds the keys TestName, TestedComponent, EnvDetail, Description, InputParams,
    * AllSubTestInformation, AllSubTestMiscInformation, AppShortName and GroupName.
    */
   private Hashtable xmlMetaData = new Hashtable();

   public Hashtable getXmlMetaData()
   {
      // Hashtable.clone is shallow, so the caller gets its own table but shares the value objects,
      // such as the step tables, with this adapter.
      return (Hashtable)this.xmlMetaData.clone();
   }

   public void setDeclTestInstantiationInfo(String appShortName, String groupName)
   {
      this.appShortName = appShortName;
      this.groupName = groupName;
      // Hashtable rejects null values with a NullPointerException, so both arguments must be
      // non-null.
      xmlMetaData.put("AppShortName", this.appShortName);
      xmlMetaData.put("GroupName", this.groupName);
   }

   public Element writeXMLNode(TestInfo t, DiagnosticsXMLGenerator domGen)
   throws Exception
   {
      Element elem, inpElem, testStepsElem;
      Element descElem;

      String testName, description, testedComponent, EnvDetail;
      QATestInput inpParams[];

      // The field now refers to the table that TestInfo returns. The read keys below come from it,
      // so writing depends on the same key names that readXMLNode fills.
      xmlMetaData = t.getXmlMetaData();
      stepMiscData = new Hashtable();

      elem = domGen.createElementForTree("DeclarativeTestType");
      testName = (String)xmlMetaData.get("TestName");
      // TestName is the one mandatory attribute here. A blank TestedComponent falls back to
      // "Unknown" and a blank EnvDetail to "NONE", and both are trimmed.
      if(testName == null || testName.trim().length() == 0)
         throw new Exception("Key TestName did not have any value in the Hashtable retrieved from TestInfo");
      elem.setAttribute("TestName", testName);

      testedComponent = (String)xmlMetaData.get("TestedComponent");
      if(testedComponent == null || testedComponent.trim().length() == 0)
         testedComponent = "Unknown";
      testedComponent = testedComponent.trim();
      elem.setAttribute("TestedComponent", testedComponent);

      EnvDetail = (String)xmlMetaData.get("EnvDetail");
      if(EnvDetail == null || EnvDetail.trim().length() == 0)
         EnvDetail = "NONE";
      EnvDetail = EnvDetail.trim();
      elem.setAttribute("EnvDetail", EnvDetail);

      description = (String)xmlMetaData.get("Description");
      // Unlike the attributes, a supplied description is written untrimmed. Only a blank one is
      // replaced by the default text.
      if(description == null || description.trim().length() == 0)
         description = "This is a Declarative Test that contains logically related SubTests. <br>" +
                       "SubTests are executed in the sequence they are registered.";

      descElem = domGen.createElementForTree("Description");
      descElem.appendChild(domGen.createTextNodeForTree(description));
      elem.appendChild(descElem);

      inpParams = (QATestInput[])xmlMetaData.get("InputParams");
      if(inpParams != null && inpParams.length != 0)
      {
         inpElem = domGen.getInputParamsNode(inpParams);
         if(inpElem != null)
            elem.appendChild(inpElem);
      }



      // This local table shadows the stepInfos field, which writing leaves untouched.
      // stepMiscData, by contrast, is assigned to the field because the per-type node builders
      // read it from there.
      Hashtable stepInfos =(Hashtable)
                           xmlMetaData.get("AllSubTestInformation");
      if(stepInfos == null)
         stepInfos = new Hashtable();

      stepMiscData = (Hashtable)xmlMetaData.get("AllSubTestMiscInformation");
      if(stepMiscData == null)
         stepMiscData = new Hashtable();

      testStepsElem = domGen.createElementForTree("SubTests");
      // Hashtable enumeration order is unrelated to the key values, so SubTestInfo children may
      // appear out of sequence. Each child keeps its order in the sequence attribute.
      Enumeration enumeration = stepInfos.keys();

      // A fresh table makes the duplicate-name check in createStepInfoNode apply only to this
      // test's sub tests.
      validStepNames = new Hashtable();
      while(enumeration.hasMoreElements())
      {
         Integer next;

         // Keys must be Integer objects, as loadStepData stores them, or this cast throws.
         next = (Integer)enumeration.nextElement();
         testStepsElem.appendChild(
                       createStepInfoNode((String[])stepInfos.get(next), domGen, next));
      }

      elem.appendChild(testStepsElem);


      return elem;

   }


   private Element createStepInfoNode(String[] stepInfo,
                                      DiagnosticsXMLGenerator domGen,
                                      Integer sequence)
   throws Exception
   {
     Element stepElem ;

     // Checks the name for blankness and uniqueness and the type against the allowed set before
     // anything is written. It then adds the common description and error nodes, then the nodes
     // for the step's type.
     stepElem = domGen.createElementForTree("SubTestInfo");
     validateName(stepInfo[0]);
     validateType(stepInfo[1]);

     stepElem.setAttribute("name", stepInfo[0]);
     stepElem.setAttribute("type", stepInfo[1]);
     stepElem.setAttribute("sequence", sequence.toString());

     createCoreInfoNodes(stepInfo, stepElem, domGen);

     // Type matching ignores case, and validateType has already rejected anything else, so one
     // branch always applies. RECORD and NO RECORD share the single SQL node.
     if("COUNT".equalsIgnoreCase(stepInfo[1]))
         createCountNode(stepInfo, stepElem, domGen);

     else if("COLUMN".equalsIgnoreCase(stepInfo[1]))
         createColumnNode(stepInfo, stepElem, domGen);

     else if("RECORD".equalsIgnoreCase(stepInfo[1]) ||
             "NO RECORD".equalsIgnoreCase(stepInfo[1]))
         createRec_NoRecNode(stepInfo, stepElem, domGen);

     else if("DIAGNOSTICTEST".equalsIgnoreCase(stepInfo[1]))
         createDiagnosticTestNode(stepInfo, stepElem, domGen);

     else if("SYSTEM PARAMETER".equalsIgnoreCase(stepInfo[1]))
         createSysParamNode(stepInfo, stepElem, domGen);

     return(stepElem);
   }

   private void createDiagnosticTestNode(String[] stepInfo, Element stepElem,
                                         DiagnosticsXMLGenerator domGen)
   throws Exception
   {
      QATestInput[] inpParams;
      Element inpElem;

      // Slot 6 holds the class or package for this type and must be non-blank. Input parameters
      // are looked up in stepMiscData by the untrimmed name in slot 0.
      String classOrPackage = validateString(stepInfo[6], true,
                                             "DIAGNOSTICTEST", "classOrPackage");
      stepElem.setAttribute("classOrPackage", classOrPackage);
      inpParams = (QATestInput[]) stepMiscData.get(stepInfo[0]);
      if(inpParams != null && inpParams.length != 0)
      {
         inpElem = domGen.getInputParamsNode(inpParams);
         if(inpElem != null)
            stepElem.appendChild(inpElem);
      }
   }

   private void createCoreInfoNodes(String[] stepInfo, Element stepElem,
                                    DiagnosticsXMLGenerator domGen)
   throws Exception
   {
     String description;
     String errorType, errorMessage, fixInfo;

     Element descElem, errElem;

     // This is an exact-case comparison, so the line printed to standard output appears only for
     // the upper-case spelling, which is what readXMLNode stores.
     if(stepInfo[1].equals("DIAGNOSTICTEST"))
         System.out.println(stepInfo[0]+"="+stepInfo[1]+":"+stepInfo[2]);
     // Slots 2 to 5 are all required, whatever the type, and each is trimmed before it is written.
     description = validateString(stepInfo[2], true,
                                  stepInfo[1], "SubTestDescription");
     descElem = domGen.createElementForTree("SubTestDescription");
     descElem.appendChild(domGen.createTextNodeForTree(description));
     stepElem.appendChild(descElem);

     errorType = validateString(stepInfo[3], true,
                                stepInfo[1], "SubTestErrorInfo type");
     errorMessage = validateString(stepInfo[4], true,
                                   stepInfo[1], "SubTestErrorInfo message");
     fixInfo = validateString(stepInfo[5], true,
                              stepInfo[1], "SubTestErrorInfo fixInfo");
     errElem = domGen.createElementForTree("SubTestErrorInfo");
     errElem.setAttribute("type", errorType);

     Element errMessageElem = domGen.createElementForTree("message");
     errMessageElem.appendChild(domGen.createTextNodeForTree(errorMessage));
     errElem.appendChild(errMessageElem);

     Element fixInfoElem = domGen.createElementForTree("fixInfo");
     fixInfoElem.appendChild(domGen.createTextNodeForTree(fixInfo));
     errElem.appendChild(fixInfoElem);

     stepElem.appendChild(errElem);
   }


   private void createCountNode(String[] stepInfo, Element stepElem,
                                DiagnosticsXMLGenerator domGen)
   throws Exception
   {

     String fromClause, whereClause;
     String logOperator, val1, val2;

     Element fromClauseElem, whereClauseElem ;
     Element logOperatorElem, val1Elem, val2Elem;

     /** ------------ FROMCLAUSE ------------- **/
     fromClause = validateString(stepInfo[6], true,
                                 "COUNT", "FromClause: table/view names");
     // Children are appended as FromClause, WhereClause, LogicalOperator, ValidationValue1,
     // ValidationValue2. Slot 6 is the required table or view list.
     fromClauseElem  = domGen.createElementForTree("FromClause");
     fromClauseElem.appendChild(domGen.createTextNodeForTree(fromClause));
     stepElem.appendChild(fromClauseElem);

     /** ------------ WHERECLAUSE ------------- **/
     whereClause = validateString(stepInfo[10], false,
                                  "COUNT", "WhereClause");
     // The where clause is optional. A blank slot 10 still produces an empty WhereClause element.
     whereClauseElem = domGen.createElementForTree("WhereClause");
     whereClauseElem.appendChild(domGen.createTextNodeForTree(whereClause));
     stepElem.appendChild(whereClauseElem);

     /** ------------ LOGICAL OPERATOR ------------- **/
     logOperator = validateLogicalOperator(stepInfo[7]);
     // The operator is normalised before writing. For example, "&lt;=" in slot 7 is written as
     // "<=", and an unrecognised operator aborts the whole write.
     logOperatorElem = domGen.createElementForTree("LogicalOperator");
     logOperatorElem.appendChild(domGen.createTextNodeForTree(logOperator));
     stepElem.appendChild(logOperatorElem);

     /** ------------ VALIDATION VALUE 1------------- **/
     val1 = validateString(stepInfo[8], true,
                           "COUNT", "Validation Value 1");
     val1Elem = domGen.createElementForTree("ValidationValue1");
     val1Elem.appendChild(domGen.createTextNodeForTree(val1));
     stepElem.appendChild(val1Elem);


     /** ------------ VALIDATION VALUE 2------------- **/
     val2 = validateString(stepInfo[9], logOperator.startsWith("BETW"),
                            "COUNT", "Validation Value 2");
     // After normalisation, "BETW" and "BETWEEN" both read "BETWEEN", so value 2 is required
     // exactly for between-checks and may be empty otherwise.
     val2Elem = domGen.createElementForTree("ValidationValue2");
     val2Elem.appendChild(domGen.createTextNodeForTree(val2));
     stepElem.appendChild(val2Elem);

   }

   private void createColumnNode(String[] stepInfo, Element stepElem,
                                 DiagnosticsXMLGenerator domGen)
   throws Exception
   {

     String fromClause, whereClause;

     Element fromClauseElem, whereClauseElem;
     Element selectClauseElem, colDataElem;

     // Column rows come from stepMiscData under the step's name. A missing or empty array is an
     // error, so a COLUMN step needs at least one row.
     String[][] colData = (String[][])stepMiscData.get(stepInfo[0]);
     if(colData == null || colData.length == 0)
         throw new Exception("No column data was found for COLUMN SubTest type: "+
                             stepInfo[0]);

     selectClauseElem = domGen.createElementForTree("SelectClause");
     for(int i=0;i<colData.length;i++)
     {
        colDataElem = domGen.createElementForTree("ColumnData");
        // Each row needs at least four entries in the order name, operator, value 1, value 2.
        // Entries past the fourth are ignored.
        if(colData[i].length < 4)
            throw new Exception("Invalid column data in Hashtable");

         // Expected order: column name, logical operator, validation value 1, validation value 2
         String name = validateString(colData[i][0], true,
                                      "COLUMN", "Select Clause: Column Data (Column Name)");
         // The operator is trimmed first, so " >= " is accepted and becomes ">=". Only after
         // normalisation does "BETWEEN" make value 2 required.
         String logicalOperator = validateString(colData[i][1], true,
                                                 "COLUMN", "Select Clause: Column Data (logical Operator)");
         logicalOperator = validateLogicalOperator(logicalOperator);

         String validationVal1 = validateString(colData[i][2], true,
                                                "COLUMN", "Select Clause: Column Data (validation value 1)");

         String validationVal2 = validateString(colData[i][3], "BETWEEN".equals(logicalOperator),
                                                "COLUMN", "Select Clause: Column Data (validation value 2)");

         colDataElem.setAttribute("name", name);
         colDataElem.setAttribute("logicalOperator", logicalOperator);
         colDataElem.setAttribute("validationVal1", validationVal1);
         colDataElem.setAttribute("validationVal2", validationVal2);
         selectClauseElem.appendChild(colDataElem);
     }

     stepElem.appendChild(selectClauseElem);


     /** ------------ FROMCLAUSE ------------- **/
     fromClause = validateString(stepInfo[6], true,
                                 "COLUMN", "FromClause: table/view names");
     // For COLUMN steps the SelectClause is appended before FromClause and WhereClause, which
     // reverses the order used by COUNT steps.
     fromClauseElem  = domGen.createElementForTree("FromClause");
     fromClauseElem.appendChild(domGen.createTextNodeForTree(fromClause));
     stepElem.appendChild(fromClauseElem);

     /** ------------ WHERECLAUSE ------------- **/
     whereClause = validateString(stepInfo[10], false,
                                  "COLUMN", "WhereClause");
     whereClauseElem = domGen.createElementForTree("WhereClause");
     whereClauseElem.appendChild(domGen.createTextNodeForTree(whereClause));
     stepElem.appendChild(whereClauseElem);

   }

   private void createRec_NoRecNode(String[] stepInfo, Element stepElem,
                                    DiagnosticsXMLGenerator domGen)
   throws Exception
   {
     String sqlStatement;
     Element sqlStatementElem;

     // For RECORD and NO RECORD, slot 10 carries the full SQL statement rather than a where
     // clause, and here it is required.
     sqlStatement = validateString(stepInfo[10], true,
                                   "RECORD", "SQL Statement");
     sqlStatement = sqlStatement.trim();


     // The prefix test is case-sensitive on the trimmed text. "select ..." and "SELECT ..." pass,
     // but "Select * from x" is rejected.
     if(!(sqlStatement.startsWith("select") || sqlStatement.startsWith("SELECT")))
          throw new Exception("SQL statement should begin with a Select statement");

     sqlStatementElem = domGen.createElementForTree("SQL");
     sqlStatementElem.appendChild(domGen.createTextNodeForTree(sqlStatement));
     stepElem.appendChild(sqlStatementElem);
   }

   private void createSysParamNode(String[] stepInfo, Element stepElem,
                                   DiagnosticsXMLGenerator domGen)
   throws Exception
   {
       Element sysParamElem;
       String name, desiredValue;

       // Slot 6 holds the parameter name and slot 8 its desired value, and both are required. Slot
       // 7, which readXMLNode sets to "=", is not written.
       name = validateString(stepInfo[6], true,
                             "SYSTEM PARAMETER NAME", "Declarative SubTest");
       desiredValue = validateString(stepInfo[8], true,
                                     "SYSTEM PARAMETER DESIRED VALUE", "Declarative SubTest");
       sysParamElem = domGen.createElementForTree("SystemParameter");
       sysParamElem.setAttribute("name", name);
       sysParamElem.setAttribute("desiredValue", desiredValue);
       stepElem.appendChild(sysParamElem);

   }

   /**
    * Accepts plain and XML-escaped forms and returns one canonical spelling; for example "&gt;="
    * gives ">=" and "!=" gives "<>". Matching is exact, so case or surrounding spaces cause the
    * exception.
    */
   private String validateLogicalOperator(String logOp)
   throws Exception
   {
      if("<".equals(logOp) || "&lt;".equals(logOp))
        return("<");

      else if(">".equals(logOp) || "&gt;".equals(logOp))
        return(">");

      else if("=".equals(logOp))
        return("=");

      else if("<=".equals(logOp) || "&lt;=".equals(logOp))
          return("<=");

      else if(">=".equals(logOp) || "&gt;=".equals(logOp))
          return(">=");

      else if("BETWEEN".equals(logOp) || "BETW".equals(logOp))
          return("BETWEEN");

      else if("<>".equals(logOp) || "!=".equals(logOp))
          return("<>");

      else
         throw new Exception("Unable to resolve logical operator: " + logOp);
   }

   public QATestInterface readXMLNode(Node node)
   throws Exception
   {
      Node fc;
      Element elem = (Element) node;
      String testDesc;

      // DOM getAttribute returns an empty string for a missing attribute, so both checks below
      // effectively reject absent or blank values. Unlike on write, TestedComponent has no default
      // here.
      String componentName = elem.getAttribute("TestedComponent");
      String testName = elem.getAttribute("TestName");

      if(testName == null || testName.trim().length() == 0)
        throw new Exception("DeclarativeTestType: Attribute TestName should not be null");

      if(componentName == null || componentName.trim().length() == 0)
        throw new Exception("DeclarativeTestType: Attribute TestedComponent should not be null");

      xmlMetaData.put("TestedComponent", componentName);
      xmlMetaData.put("TestName", testName);

      String envDetail = elem.getAttribute("EnvDetail");

      // EnvDetail is stored as read, possibly empty. Only writeXMLNode substitutes "NONE".
      xmlMetaData.put("EnvDetail", envDetail);

      TestInfo test = new TestInfo();
      // The test name doubles as the class name on the TestInfo. The application and group set
      // below come from setDeclTestInstantiationInfo and are null if it was never called.
      test.setClassName(testName);

      test.setTypeSet("{1, 2, 7}");
      test.setDeclarativeTestApp(this.appShortName);
      test.setDeclarativeTestGroup(this.groupName);
      // The object TestInfo returns must be a QADeclarativeAdapter, or this cast throws. All later
      // loading writes into this object.
      testObj = (QADeclarativeAdapter) test.getTestObject();

      // The top-level error and fix texts only point to the sub tests, since each sub test carries
      // its own error information.
      testObj.errorStr = "Refer to the error information of sub tests";
      testObj.fixStr = "Refer to the fix information of sub tests";


      NodeList nodeList = elem.getChildNodes();
      // Every direct child must be Description, SubTests or InputParams. Any other node, including
      // whitespace text nodes (DOM name "#text") or comments, reaches the final else and throws.
      for(int i=0;i < nodeList.getLength();i++)
      {
         String nodeName = nodeList.item(i).getNodeName();

         if("Description".equals(nodeName))
         {
            fc = null;
            Element el = (Element)nodeList.item(i);
            if (el !=null)
              fc = el.getFirstChild();

            if (fc != null)
              testDesc = fc.getNodeValue();
            else
              testDesc = "";
            // An absent or blank description takes the same default text that writeXMLNode uses. A
            // non-blank one is kept untrimmed in both the test object and the metadata.
            if(testDesc == null || testDesc.trim().length() == 0)
              testDesc = "This is a Declarative Test that contains logically related SubTests. <br>" +
                         "SubTests are executed in the sequence they are registered.";
            testObj.setTestDesc(testDesc);
            xmlMetaData.put("Description", testDesc);
         }
         else if("SubTests".equals(nodeName))
         {
            Element steps = (Element)nodeList.item(i);
            NodeList stepList = steps.getChildNodes();
            // Unlike the outer loop, non-SubTestInfo children here are skipped silently, so
            // whitespace between SubTestInfo elements is tolerated.
            for(int k=0; k<stepList.getLength(); k++)
            {
               Node stepNode = stepList.item(k);

               String stepNodeName = stepNode.getNodeName();

               if("SubTestInfo".equals(stepNodeName))
                  loadStepData(stepNode);
            }

         }
         else if("InputParams".equals(nodeName))
         {
            // The parsed parameters replace the inputParams field and are added to testObj, which
            // already exists at this point because it was created before the loop.
            DiagnosticsXMLParser xmLMgr = QARegistryManagerXML.loadParser();
            inputParams = xmLMgr.parseInputParamsNode(nodeList.item(i));
            addInputParams();
            xmlMetaData.put("InputParams", inputParams);
         }
         else
            throw new Exception("Node name: "+ nodeName +
                                ". Not part of DeclarativeTestType tag");
     }

     // The same two Hashtable objects are given to the test object and stored in the metadata.
     // Because they are instance fields, a second read on this adapter adds to them.
     testObj.setStepInfos(stepInfos);
     xmlMetaData.put("AllSubTestInformation", stepInfos);

     testObj.setStepMiscData(stepMiscData);
     xmlMetaData.put("AllSubTestMiscInformation", stepMiscData);

     return testObj;
   }

   private void validateName(String name)
   throws Exception
   {
      // Uniqueness is checked on the trimmed name, so "Step1" and " Step1 " collide. Callers still
      // store the untrimmed name in slot 0.
      if(name == null || name.trim().length() == 0)
          throw new Exception("Null SubTest name received for SubTest");

      String checkUniq = (String)validStepNames.get(name.trim());

      if(checkUniq == null)
        validStepNames.put(name.trim(), name.trim());
      else
        throw new Exception("SubTest Names within a DeclarativeTest must be unique");
   }

   private void validateType(String type)
   throws Exception
   {
      if(type == null || type.trim().length() == 0)
          throw new Exception("Null SubTest type received for Step");

      // The check is case-insensitive, so "count" is accepted. The caller's string is left as it
      // was.
      type = type.toUpperCase();
      if(!type.equals("DIAGNOSTICTEST") &&
         !type.equals("COUNT") &&
         !type.equals("RECORD") &&
         !type.equals("NO RECORD") &&
         !type.equals("SYSTEM PARAMETER") &&
         !type.equals("DIAGNOSTICTEST") &&
         !type.equals("COLUMN"))
            throw new Exception("Invalid SubTest Type. Allowed values- " +
                      "DIAGNOSTICTEST, COUNT, RECORD, NO RECORD, SYSTEM " +
                      "PARAMETER, COLUMN");
   }

   private void loadStepData(Node stepNode)
   throws Exception
   {
      String name, type;
      int seq;

      Element elem = (Element)stepNode;
      String stepInfo[] = new String[0];
      try
      {
         // parseInt throws on a missing attribute, because DOM returns "", or on non-numeric text.
         // The catch below wraps that or the range error. For example, "0" gives "CHECK SubTest
         // SEQUENCE: 0SubTest execution sequences should be greater than 1".
         seq = Integer.parseInt(elem.getAttribute("sequence"));
         if(seq < 1)
            throw new Exception("SubTest execution sequences should be greater than 1");
      }
      catch(Throwable t)
      {
          throw new Exception("CHECK SubTest SEQUENCE: " +
                              elem.getAttribute("sequence") +
                              t.getMessage());
      }
      name = elem.getAttribute("name");
      validateName(name);

      type = elem.getAttribute("type");
      validateType(type);

      // The type is upper-cased before it is stored, so slot 1 and the comparisons in
      // loadStepNodeData always see upper-case spellings.
      type = type.toUpperCase();
      if(type.equals("DIAGNOSTICTEST") ||
         type.equals("COUNT") ||
         type.equals("RECORD") ||
         type.equals("NO RECORD") ||
         type.equals("SYSTEM PARAMETER") ||
         type.equals("DIAGNOSTICTEST") ||
         type.equals("COLUMN"))
          stepInfo = loadStepNodeData(elem, name, type);

      // Sequence numbers must be unique within the test. A second step with the same sequence
      // throws instead of replacing the first.
      Integer sequence = new Integer(seq);
      String[] stepInfArray = (String[])stepInfos.get(sequence);
      if(stepInfArray != null && stepInfArray.length > 0)
         throw new Exception("Sequence numbers for step execution must be unique");
      stepInfos.put(new Integer(seq) , stepInfo);
   }


   private String[][] loadColumnData(Node node)
   throws Exception
   {
     Vector v;

     NodeList nodeList = ((Element)node).getChildNodes();
     // An empty SelectClause is rejected. Each child is cast to Element, so a whitespace text node
     // between ColumnData tags fails with a ClassCastException before the name check runs.
     if(nodeList.getLength() == 0)
        throw new Exception("A SelectClause cannot have 0 ColumnData tags");
     v = new Vector();
     for(int i=0;i < nodeList.getLength();i++)
     {
          Element elem = (Element)nodeList.item(i);
          String nodeName = elem.getNodeName();
          if(!"ColumnData".equals(nodeName))
             throw new Exception("A SelectClause tag can only " +
                                 "have ColumnData tags");
          // Each row holds trimmed name, operator, value 1 and value 2. The operator is kept as
          // written and normalised only when writing.
          String[] vals = new String[4];
          vals[0] = validateString(elem.getAttribute("name"), true,
                                   "COLUMN", "name");
          vals[1] = validateString(elem.getAttribute("logicalOperator"), true,
                                   "COLUMN", "logicalOperator");
          vals[2] = validateString(elem.getAttribute("validationVal1"), true,
                                   "COLUMN", "validationVal1");
          // Here only the spelling "BETWEEN", in any case, makes value 2 required.
          vals[3] = validateString(elem.getAttribute("validationVal2"),
                                   vals[1].equalsIgnoreCase("BETWEEN"),
                                   "COLUMN when logicalOperator is BETWEEN",
                                   "validationVal2");
          v.addElement(vals);
     }

     // Copies the collected rows into a two-dimensional array. Each row array replaces the
     // four-slot array preallocated by the allocation.
     String[][] colData = new String[v.size()][4];
     for(int i=0;i<v.size();i++)
      colData[i] = (String[])v.elementAt(i);

     return(colData);

   }

   private String[] loadStepNodeData(Element elem, String name, String type)
   throws Exception
   {
      // Every slot starts as an empty string, so children that are missing leave "" rather than
      // null, and validateString treats that as blank.
      String stepInfo[] = new String[11];
      stepInfo[0] = name;
      stepInfo[1] = type;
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

      // For DIAGNOSTICTEST the classOrPackage attribute is required and goes into slot 6, the same
      // slot that FromClause and SystemParameter use for other types.
      String classOrPackage = elem.getAttribute("classOrPackage");
      if("DIAGNOSTICTEST".equals(type))
         stepInfo[6] = validateString(classOrPackage, true,
                                      type, "");

      for(int i=0;i < nodeList.getLength();i++)
      {

         Node child = nodeList.item(i);
         String nodeName = child.getNodeName();

         // value is the text of the child's first node, or "" for an element with no content, such
         // as an attribute-only SystemParameter.
         String value = "";
         Node firstChild = child.getFirstChild();
         if(firstChild != null)
           value = firstChild.getNodeValue();
         else
           value = "";
         if("SubTestDescription".equals(nodeName))
             stepInfo[2] = validateString(value, true,
                                          type, "SubTestDescription");
         // A system parameter fills slots 6 and 8 from its attributes and fixes the operator in
         // slot 7 to "=".
         if("SystemParameter".equals(nodeName))
         {

             String sysParamName, desiredValue;
             sysParamName = ((Element)child).getAttribute("name");
             desiredValue = ((Element)child).getAttribute("desiredValue");
             stepInfo[6] = validateString(sysParamName, true,
                                          type, "SystemParameter");
             stepInfo[8] = validateString(desiredValue, true,
                                          type, "SystemParameter");
             stepInfo[7] = "=";

         }

         // Column rows are stored under the step name as given, which matches the slot-0 key that
         // createColumnNode later looks up.
         if("SelectClause".equals(nodeName))
         {
            String[][] colData = loadColumnData(child);
            stepMiscData.put(name, colData);
         }

         // InputParams are accepted only inside DIAGNOSTICTEST steps. They are stored under the
         // step name, where createDiagnosticTestNode later reads them as QATestInput[].
         if("InputParams".equals(nodeName))
         {
            QATestInput[] inputs;

            if(!type.equals("DIAGNOSTICTEST"))
            {
              throw new Exception("InputParams can be contained inside of a Step "+
                                   "that is type DIAGNOSTICTEST");
            }
            stepInfo[6] = validateString(classOrPackage, true,
                                                         type, "");
            DiagnosticsXMLParser xmLMgr = QARegistryManagerXML.loadParser();
            inputs = xmLMgr.parseInputParamsNode(child);
            stepMiscData.put(name, inputs);
         }
         else if("SubTestErrorInfo".equals(nodeName))
         {
            String errtype, errorNodeName;
            NodeList errorNodeList;
            Element errElem = (Element)child;
            errtype = errElem.getAttribute("type");
            // Any type other than FATALERROR or WARNING, including a missing one, becomes
            // NORMALERROR, so slot 3 is always set once SubTestErrorInfo is present.
            if("FATALERROR".equals(errtype))
                stepInfo[3] = "FATALERROR";
            else if("WARNING".equals(errtype))
                stepInfo[3] = "WARNING";
            else
                stepInfo[3] = "NORMALERROR";

            errorNodeList = errElem.getChildNodes();
            for(int k=0;k<errorNodeList.getLength();k++)
            {
               errorNodeName = errorNodeList.item(k).getNodeName();

               if("message".equals(errorNodeName))
               {
                  // The message and fixInfo texts are taken from their first child node, so each
                  // element is expected to contain text. Both are then required to be non-blank.
                  stepInfo[4] = errorNodeList.item(k).getFirstChild().getNodeValue();
                  stepInfo[4] = validateString(stepInfo[4], true,
                                               type, "SubTestErrorInfo");
               }

               if("fixInfo".equals(errorNodeName))
               {
                  stepInfo[5] = errorNodeList.item(k).getFirstChild().getNodeValue();
                  stepInfo[5] = validateString(stepInfo[5], true,
                                               type, "SubTestErrorInfo");
               }
            }
      } /* Is SubtestErrorInfo Node*/
      else if("FromClause".equals(nodeName))
      {
         // These required flags apply only when the child element exists. A missing FromClause
         // leaves slot 6 empty and is rejected later by createCountNode or createColumnNode on
         // write.
         boolean required = type.equals("COUNT") ||
                            type.equals("COLUMN") ||
                            type.equals("SYSTEM PARAMETER");
         stepInfo[6] = validateString(value, required,
                                      type, "System Param / FromClause");
      }
      else if("LogicalOperator".equals(nodeName))
      {
         boolean required = type.equals("COUNT") ||
                            type.equals("SYSTEM PARAMETER");
         stepInfo[7] = validateString(value, required,
                                      type, "LogicalOperator");
      }
      else if("ValidationValue1".equals(nodeName))
      {
         boolean required = type.equals("COUNT") ||
                            type.equals("SYSTEM PARAMETER");
         stepInfo[8] = validateString(value, required,
                                      type, "ValidationValue1");
      }
      else if("ValidationValue2".equals(nodeName))
         stepInfo[9] = validateString(value, false,
                                      type, "ValidationValue2");

      else if("WhereClause".equals(nodeName) ||
              "SQL".equals(nodeName))
      {
         // WhereClause and SQL both land in slot 10. It is an optional filter for COUNT and
         // COLUMN, and the required statement for RECORD and NO RECORD.
         boolean required = type.equals("NO RECORD") ||
                            type.equals("RECORD");
         stepInfo[10] = validateString(value, required,
                                       type, "WhereClauseOrSQL");
      }
    }

    // Requires slots 0 to 5 to be non-blank, so every step needs a description and a
    // SubTestErrorInfo with both message and fixInfo.
    validateStepInfoData(stepInfo);
    return(stepInfo);
  }

  private void validateStepInfoData(String[] stepInfo)
  throws Exception
  {
      validateString(stepInfo[0], true, "SubTest Name",
                     "All Step Types");
      validateString(stepInfo[1], true, "SubTest Type",
                      "All Step Types");
      validateString(stepInfo[2], true, "SubTest Description",
                     "All Step Types");
      validateString(stepInfo[3], true, "SubTest Error Type",
                     "All Step Types");
      validateString(stepInfo[4], true, "SubTest Error Message",
                     "All Step Types");
      validateString(stepInfo[5], true, "SubTest Fix Info",
                     "All Step Types");
  }

  private String validateString(String text,
                                boolean required,
                                String type, String attr)
  throws Exception
  {
    // Null and all-blank input are both turned into "", so the required test below treats them
    // alike. For example, null with required false returns "".
    if(text == null || text.trim().length() == 0)
       text = "";

    // Note that type and attr are only used to build this message. For example, "  x " with
    // required true returns "x", while "  " throws.
    if(required && (text.trim().length() == 0))
        throw new Exception(attr + " cannot have a null value for step type "+type);

     return(text.trim());
  }

  private void addInputParams()
   {
      // Adds parameters in array order to testObj, which readXMLNode must have created first.
      for(int i=0;i<inputParams.length;i++)
      {
         testObj.addInput(inputParams[i]);
      }
   }

  private static void println(String message)
  {
      System.out.println(message);
  }


}
