/*
 * Turns a diagnostics XML document, read from a file name or an input stream, into a Groups object
 * that holds one Group per test suite, each filled with TestInfo entries. Both parse methods check
 * the root tag, then hand each suite element to buildDiagnosticDataGroup, which reads the suite
 * attributes and passes the suite's children to loadAllTestInfoList. loadTestInfo picks a loader
 * by tag name; each loader instantiates an adapter class by name through loadClass, wraps the
 * adapter's test in a QAXMLTestInvoker, and attaches input argument sets. The groupNames field is
 * state shared across these calls: each parse replaces it, and every suite built afterwards is
 * checked against it and then added to it.
 */
package oracle.apps.jtf.regress.qatool;

import java.io.FileReader;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLComment;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Instances keep per-parse state in fields, so two parse calls running at once on one instance
 * would share the same groupNames list.
 */
public class DiagnosticsDOMParser implements DiagnosticsXMLParser
{

    /**
     * Version-control identifier string; nothing in this class reads it.
     */
    public static final String RCS_ID="$Header: DiagnosticsDOMParser.java 115.10 2004/05/22 00:36:02 devuser noship $";


    /**
     * Only these two root tags are accepted; with TestApp the children are suites, and with
     * TestSuite the root itself is the single suite.
     */
    private static final String ROOT_NODE_1                 = "TestApp";
    private static final String ROOT_NODE_2                 = "TestSuite";
    /**
     * Attribute names read from suite elements and from the TestApp root.
     */
    private static final String ComponentIdentifier         = "ComponentIdentifier";
    private static final String SecurityLevel               = "SecurityLevel";
    private static final String AppShortName                = "AppShortName";
    private static final String AppFullName                 = "AppFullName";
    private static final String EnvDetail                   = "EnvDetail";

    /**
     * Set only by parse(String) and used only in the duplicate-suite error message, so after a
     * stream parse it still holds the last file name, or null.
     */
    private String      fileName;
    /**
     * Holds the stream passed to the latest parse(InputStream) call.
     */
    private InputStream inpStr;
    /**
     * Suite identifiers already built in the current parse, exactly as read from the attribute;
     * uniqueGroupName compares new identifiers against this list.
     */
    private Vector      groupNames              = new Vector();



   /**
    * The document is parsed by a separate instance, so this instance's fileName and groupNames are
    * left untouched; the resulting Groups is discarded, so the only outcome is whether an
    * exception is thrown.
    */
   public void validateXML(String fileName) throws Exception
   {
      // Validation is done by parsing the file with a fresh parser.
      DiagnosticsDOMParser dom = new DiagnosticsDOMParser();
      dom.parse(fileName);

   }

   /**
    * Same steps as parse(String), but reads from a stream; the returned Groups is always flagged
    * as an XML test app and as pipelined.
    */
   public Groups parse(InputStream inpStr) throws Exception
   {
      this.inpStr       = inpStr;
      // A fresh list makes the suite-uniqueness check cover only this document and not anything
      // parsed earlier by this instance.
      groupNames        = new Vector();
      Groups _groups    = new Groups();
      _groups.setXMLTestApp(true);
      _groups.setPipelined(true);
      try
      {
         // Checked before any parser is created, so a null stream fails with this message rather
         // than inside the parser.
         if(inpStr == null)
         {
            throw new Exception("InputStream recived for parsing was null");
         }
         DOMParser      parser    = new DOMParser();
         // No DTD or schema validation is done; the structural rules are enforced by the checks
         // below. Whitespace is not preserved, which matters because the loop below casts every
         // non-comment child of the root to Element.
         parser.setValidationMode(false);
         parser.setPreserveWhitespace(false);
         parser.parse(inpStr);

         Document       diagDoc   = parser.getDocument();
         Element        root      = (Element)diagDoc.getDocumentElement();
         if(root == null)
         {
            throw new Exception("Root Node of XML InputStream is NULL");
         }
         String rootName   = root.getTagName();
         // A root with any other tag name is rejected before any Group is built.
         if((!ROOT_NODE_1.equals(rootName)) &&
            (!ROOT_NODE_2.equals(rootName))   )
         {
            throw new Exception("The Diagnostics XML document should begin " +
                                "with the root node \"" + ROOT_NODE_1 + " OR " + ROOT_NODE_2 + "\"");
         }
         // The placeholder text is used both as the app ID and as the appShortName handed to
         // declarative test loaders; the app name is left unset in this branch.
         if(ROOT_NODE_2.equals(rootName))
         {
            // Construct the Groups object from this one node, put it in the
            // Groups object and return it
            _groups.setAppID("(UNKNOWN) Root Tag: " + ROOT_NODE_2);
            Group      grp    = buildDiagnosticDataGroup(root,"(UNKNOWN) Root Tag: " + ROOT_NODE_2);
            _groups.addGroup(grp);
         }
         else
         {
             // If parsing the TestApp
            String appShortName = root.getAttribute(AppShortName);
            String appFullName  = root.getAttribute(AppFullName);
            // DOM getAttribute gives an empty string for a missing attribute, so the trim check
            // rejects both absent and blank values.
            if((appShortName == null) ||
               (appShortName.trim().length() == 0)    )
            {
               throw new Exception("Invalid "+AppShortName+" attribute for " +
                                   ROOT_NODE_1 + " tag.");
            }
            if((appFullName == null) ||
               (appFullName.trim().length() == 0)    )
            {
               throw new Exception("Invalid "+AppFullName+" attribute for " +
                                   ROOT_NODE_1 + " tag.");
            }
            // The short name becomes the app ID and is also passed to every suite below.
            _groups.setAppID(appShortName);
            _groups.setAppName(appFullName);

            // Every child of TestApp is treated as one suite.
            NodeList grpsNode = root.getChildNodes();
            if((grpsNode == null) &&
               (grpsNode.getLength() <= 0)    )
            {
               return _groups;
            }
            for (int i = 0; i < grpsNode.getLength(); i++)
            {
               Node _node = grpsNode.item(i);
               // Only comments are skipped; every other child is cast to Element on the next line,
               // so it must be an element.
               if(_node instanceof XMLComment)
               {
                  continue; // skipping xml comments
               }
               Group      grp    =  buildDiagnosticDataGroup((Element)_node,appShortName);
               _groups.addGroup(grp);
             }
         }
      }
      catch(Exception e)
      {
         // The exception reaches the caller unchanged, so callers see the messages thrown above.
         throw e;
      }
      return _groups;
   }

   /**
    * Reads the named file through FileReader, which decodes with the platform default charset, and
    * stores the name for use in the duplicate-suite message; otherwise it follows the same steps
    * as the stream version.
    */
   public Groups parse(String fileName) throws Exception
   {
      this.fileName     = fileName;
      groupNames        = new Vector();
      Groups _groups    = new Groups();
      _groups.setXMLTestApp(true);
      _groups.setPipelined(true);
      try
      {
         if(fileName == null)
         {
            // A null name fails here, before FileReader is opened.
            throw new Exception("No XML Filename received");
         }
         DOMParser      parser    = new DOMParser();
         parser.setValidationMode(false);
         parser.setPreserveWhitespace(false);
         parser.parse(new InputSource(new FileReader(fileName)));

         Document       diagDoc   = parser.getDocument();

         Element        root      = (Element)diagDoc.getDocumentElement();
         if(root == null)
         {
            throw new Exception("Root Node of XML File is NULL");
         }
         String rootName   = root.getTagName();
         if((!ROOT_NODE_1.equals(rootName)) &&
            (!ROOT_NODE_2.equals(rootName))   )
         {
            throw new Exception("The Diagnostics XML document should begin " +
                                "with the root node \"" + ROOT_NODE_1 + " OR " + ROOT_NODE_2 + "\"");
         }
         // The TestSuite root becomes the only suite, under the same placeholder app ID used by
         // the stream version.
         if(ROOT_NODE_2.equals(rootName))
         {
            _groups.setAppID("(UNKNOWN) Root Tag: " + ROOT_NODE_2);
            // Construct the Groups object from this one node, put it in the
            // Groups object and return it
            Group      grp    = buildDiagnosticDataGroup(root,"(UNKNOWN) Root Tag: " + ROOT_NODE_2);
            _groups.addGroup(grp);
         }
         else
         {
             // If parsing the TestApp
            String appShortName = root.getAttribute(AppShortName);
            String appFullName  = root.getAttribute(AppFullName);
            if((appShortName == null) ||
               (appShortName.trim().length() == 0)    )
            {
               throw new Exception("Invalid "+AppShortName+" attribute for " +
                                   ROOT_NODE_1 + " tag.");
            }
            if((appFullName == null) ||
               (appFullName.trim().length() == 0)    )
            {
               throw new Exception("Invalid "+AppFullName+" attribute for " +
                                   ROOT_NODE_1 + " tag.");
            }
            _groups.setAppID(appShortName);
            _groups.setAppName(appFullName);

            // Each child of TestApp is built into one Group, in document order.
            NodeList grpsNode = root.getChildNodes();
            if((grpsNode == null) &&
               (grpsNode.getLength() <= 0)    )
            {
               return _groups;
            }
            for (int i = 0; i < grpsNode.getLength(); i++)
            {
               Node _node = grpsNode.item(i);
               if(_node instanceof XMLComment)
               {
                  continue; // skipping xml comments
               }
               Group      grp    =  buildDiagnosticDataGroup((Element)_node,appShortName);
               _groups.addGroup(grp);
             }
         }
      }
      catch(Exception e)
      {
         throw e;
      }
      return _groups;
   }

   /**
    * Throws when the trimmed candidate equals a recorded identifier, ignoring case. For example,
    * with "JTF_Core" recorded, " jtf_core " is trimmed to "jtf_core" and rejected. Only the
    * candidate is trimmed, so a recorded " A" does not match a new "A".
    */
   private void uniqueGroupName(String name) throws Exception
   {
      if((name == null) ||
         (groupNames == null)  )
      {
        throw new Exception("NULL parameter data received at: uniqueGroupName");
      }

      // A linear scan is enough here, since the list holds only the suites seen so far in one
      // document.
      for(int i=0; i<groupNames.size(); i++)
      {
          String existingName = (String)groupNames.elementAt(i);
          if(name.trim().equalsIgnoreCase(existingName))
          {
             throw new Exception("XML document " + fileName + " does not contain unique " +
                                 "ComponentIdentifiers for TestSuite(s) " + name);
          }
      }
   }

   /**
    * Reads the suite attributes into a new Group, registers its identifier, then loads its tests;
    * on any invalid attribute it throws before the Group is returned.
    */
   private Group buildDiagnosticDataGroup(Element root,String appShortName) throws Exception
   {
      Group      suite              = new Group();
      String groupName              = root.getAttribute(ComponentIdentifier);
      String securityLevel          = root.getAttribute(SecurityLevel);
      int    sensitivity            = 1;
      String prerequisites          = root.getAttribute("Prerequisites");
      Vector grpDependencies        = new Vector();

      if((prerequisites != null) &&
         (prerequisites.trim().length() > 0)   )
      {
          // StringTokenizer drops empty tokens and does not trim, so "A||B" gives [A, B] while "A
          // | B" gives ["A ", " B"]. Dependencies are set only when the attribute is non-blank.
          StringTokenizer tok   = new StringTokenizer(prerequisites,"|");
          String token;
          while (tok.hasMoreTokens())
          {
             token = tok.nextToken();
             grpDependencies.addElement(token);
          }
          suite.setDependencies(grpDependencies);
      }


      // The identifier check comes after prerequisites are parsed, but the Group is discarded when
      // it fails, so nothing is kept.
      if((groupName == null) ||
         (groupName.trim().length() == 0)     )
      {
         throw new Exception("Invalid Componenent Identifier " +
                       "attribute for TestSuite.\n" +
                       "Desired format: <APPSHORTNAME>_<COMPONENTNAME>");
      }
      // A blank or missing level means LOW; the match is case-insensitive but untrimmed, so
      // "medium" gives MEDIUM while " HIGH" falls through to the final branch and gives LOW.
      if((securityLevel == null) ||
         (securityLevel.trim().length() == 0))
      {
         securityLevel = "LOW";
      }
      if("LOW".equalsIgnoreCase(securityLevel))
      {
         sensitivity = QASecurityUtilConstants.LOW;
      }
      else
      if("MEDIUM".equalsIgnoreCase(securityLevel))
      {
         sensitivity = QASecurityUtilConstants.MEDIUM;
      }
      else
      if("HIGH".equalsIgnoreCase(securityLevel))
      {
         sensitivity = QASecurityUtilConstants.HIGH;
      }
      else
      {
         sensitivity = QASecurityUtilConstants.LOW;
      }

      // The check must come before the identifier is added to the list; in the other order every
      // name would match itself.
      uniqueGroupName(groupName);
      groupNames.addElement(groupName);
      suite.setName(groupName);
      // An absent EnvDetail attribute yields an empty string here, not null.
      suite.EnvDetail   = root.getAttribute(EnvDetail);
      suite.setXMLTestSuite(true);
      suite.setPipelined(true);
      suite.setSensitivity(sensitivity);

      // Tests are loaded last because loadAllTestInfoList reads the suite name set above for its
      // error messages and for declarative tests.
      loadAllTestInfoList(root.getChildNodes(),suite,appShortName);
      return suite;
   }

   /**
    * Loads each non-comment child as a test and adds it to the suite in document order. Test names
    * must be unique within one suite, ignoring case; testNames is local, so two suites may each
    * hold a test with the same name.
    */
   private void loadAllTestInfoList(NodeList nodeList,Group suite,String appShortName) throws Exception
   {
      Vector testNames = new Vector();
      if(nodeList == null)
      {
         return;
      }
      for(int i = 0;i < nodeList.getLength(); i++)
      {
         if(nodeList.item(i) instanceof XMLComment)
         {
            continue; // skipping xml comments
         }
         // Every non-comment child goes through loadTestInfo, so an element with an unrecognised
         // tag is handled as a custom test type.
         TestInfo t = loadTestInfo(nodeList.item(i),suite.getName(),appShortName);
         t.setIsFromXMLMetaData(true);
         String name = t.getTestObject().getTestName();
         for(int j=0; j<testNames.size(); j++)
         {
            // The new name is trimmed but the stored names are not; for example, "Ping" and "PING
            // " collide, because "PING " trims to "PING".
            if(name.trim().equalsIgnoreCase((String)testNames.elementAt(j)))
            {
               throw new Exception("TestName (" + name + ") not found to be unique " +
                                   "within TestSuite: " + suite.getName());
            }
         }
         testNames.addElement(name);
         suite.addTestInfo(t);
      }
   }

   /**
    * Dispatches on the exact, case-sensitive tag name; any other tag, including
    * "diagnostictesttype" in lower case, goes to loadCustomTestType and then needs an
    * AdapterJavaClass attribute.
    */
   private TestInfo loadTestInfo(Node node,String groupName,String appShortName) throws Exception
   {
      TestInfo   _test;
      String     nodeName   = node.getNodeName();
      if("DiagnosticTestType".equals(nodeName))
      {
          _test             = loadDiagnosticTestType(node);
      }
      else
      if("SQLTestType".equals(nodeName))
      {
          _test             = loadSQLTestType(node);
      }
      else
      if("DeclarativeTestType".equals(nodeName))
      {
          _test             = loadDeclarativeTestType(node,groupName,appShortName);
      }
      else
      {
          _test             = loadCustomTestType(node);
      }
      return _test;
   }
   /**
    * Each loader follows the same order: create the adapter, let it read the node, wrap the result
    * in a TestInfo, then add input sets, adapter name, output params and adapter metadata.
    */
   private TestInfo loadDiagnosticTestType(Node node) throws Exception
   {
      String          adapterClass   =
             "oracle.apps.jtf.regress.qatool.DiagnosticTestTypeAdapter";
      QAXMLAdapter    adapter        = loadClass(adapterClass);
      // readXMLNode runs before getXmlMetaData is read further down, so the metadata is taken
      // after the adapter has processed this node.
      TestInfo        t              = getTestInfoObject(adapter.readXMLNode(node),node);
      String          className;
      t.setTagName("DiagnosticTestType");
      t                              = setInitialInputParamsFromXMLFile(t, node);
      t.setAdapterClassName(adapterClass);
      // Output params are copied from the outputParams field of the invoker that getTestInfoObject
      // built, which is why the cast to QAXMLTestInvoker holds.
      t.setOutputParams((
      ((QAXMLTestInvoker)t.getTestObject()).outputParams));

      t.setXmlMetaData(adapter.getXmlMetaData());
      className = t.getClassName();
      // Both checks run in turn, so when both accept the class name the second type set replaces
      // the first; when neither accepts it, the type set is not set here.
      if(TestInfo.validateJavaTestName(className))
      {
         t.setTypeSet("{1,2,5}");
      }
      if(TestInfo.validatePLSQLTestName(className,4))
      {
         t.setTypeSet("{1,2,4}");
      }
      return t;
   }
   private TestInfo loadSQLTestType(Node node) throws Exception
   {
      // SQL tests get no type set here, unlike the other built-in types.
      String          adapterClass   ="oracle.apps.jtf.regress.qatool.SQLTestTypeAdapter";
      QAXMLAdapter    adapter        =loadClass(adapterClass);
      TestInfo        tInfo          =getTestInfoObject(adapter.readXMLNode(node),node);
      tInfo.setTagName("SQLTestType");
      tInfo                          = setInitialInputParamsFromXMLFile(tInfo, node);
      tInfo.setAdapterClassName(adapterClass);
      tInfo.setOutputParams((
      ((QAXMLTestInvoker)tInfo.getTestObject()).outputParams));

      tInfo.setXmlMetaData(adapter.getXmlMetaData());

      return tInfo;
   }
   private TestInfo loadDeclarativeTestType(Node node,
                                            String groupName,
                                            String appShortName) throws Exception
   {
      String           adapterClass = "oracle.apps.jtf.regress.qatool." +
                                      "DeclarativeTestTypeAdapter";
      // Cast to the concrete adapter type because setDeclTestInstantiationInfo is not called
      // through QAXMLAdapter here.
      DeclarativeTestTypeAdapter
                       declTestExtn = (DeclarativeTestTypeAdapter)loadClass(adapterClass);
      TestInfo                 tInfo;
      // The app short name and suite name are handed to the adapter before readXMLNode, so they
      // are already in place when it builds the test from the node.
      declTestExtn.setDeclTestInstantiationInfo(appShortName,groupName);
      tInfo                         = getTestInfoObject(declTestExtn.readXMLNode(node),node);
      tInfo.setTagName("DeclarativeTestType");
      tInfo                         = setInitialInputParamsFromXMLFile(tInfo, node);
      tInfo.setAdapterClassName(adapterClass);
      tInfo.setOutputParams((
      ((QAXMLTestInvoker)tInfo.getTestObject()).outputParams));

      tInfo.setXmlMetaData(declTestExtn.getXmlMetaData());
      // Declarative tests always get this fixed type set, whatever their content.
      tInfo.setTypeSet("{1,2,7}");
      return tInfo;
   }

   private TestInfo loadCustomTestType(Node node) throws Exception
   {
      // The adapter class comes from the element itself, so a custom tag without a non-blank
      // AdapterJavaClass attribute stops the whole parse.
      String adapterClass = ((Element)node).getAttribute("AdapterJavaClass");
      if((adapterClass == null) ||
         (adapterClass.trim().length() == 0)   )
      {
         throw new Exception("No AdapterJavaClass for tag type: " +
                             node.getNodeName() + " Unable to process XML " +
                             "document!");
      }
      QAXMLAdapter   adapter        = loadClass(adapterClass);
      QATestInterface testInterface = adapter.readXMLNode(node);
      TestInfo        tInfo         = getTestInfoObject(testInterface,node);
      // The element's own tag name is recorded, unlike the built-in loaders, which set a fixed
      // name.
      tInfo.setTagName(node.getNodeName());
      tInfo                         = setInitialInputParamsFromXMLFile(tInfo, node);
      tInfo.setAdapterClassName(adapterClass);
      tInfo.setOutputParams((
      ((QAXMLTestInvoker)tInfo.getTestObject()).outputParams));

      tInfo.setXmlMetaData(adapter.getXmlMetaData());
      return tInfo;
   }
   // ********************************************************************************
   // Wraps the test in an XML test invoker for the given node and returns
   // a TestInfo for it.
   // ********************************************************************************
   private TestInfo getTestInfoObject(QATestInterface t,Node node) throws Exception
   {
       QAXMLTestInvoker      xmlTestInvoker =new QAXMLTestInvoker(t,node);
       TestInfo              tInfo=new TestInfo(xmlTestInvoker);
       return tInfo;
   }

   /**
    * Creates the adapter by reflection through its no-argument constructor. Any Throwable, such as
    * a missing class, a failing constructor or a class that is not a QAXMLAdapter (which fails the
    * cast), becomes a plain Exception whose message carries the class name and the full stack
    * trace.
    */
   public QAXMLAdapter loadClass(String adapterClass) throws Exception
   {
      QAXMLAdapter   extn    = null;
      try
      {
         extn   = (QAXMLAdapter)Class.forName(adapterClass).newInstance();
      }
      catch(Throwable t)
      {
         String msg = "<!-- BAD DATA IN XML FILE --> " +"AdapterJavaClass: "+adapterClass;
         msg    = msg + "\n" + throwableToStr(t);
         throw new Exception(msg);
      }
      return extn;
   }

   /**
    * Adds input argument sets to the TestInfo and returns the same object; a null TestInfo or node
    * returns it unchanged. The node is cast to Element, so it must be one.
    */
   private TestInfo setInitialInputParamsFromXMLFile(TestInfo t, Node node)
                    throws Exception
   {
      if(( t == null ) ||
         ( node == null)   )
      {
         return t;
      }
      Element  elem     = (Element)node;
      String   tagName  = elem.getTagName();
      Node     tempNode = null;
      // A test-type element may hold several InputParams children; each becomes one argument set,
      // and the sets are added in order of their sequence attribute.
      if(!"InputParams".equalsIgnoreCase(tagName))
      {
         // test type node: collect its InputParams children, ordered by sequence
         Hashtable inputArgs = new Hashtable();
         NodeList  nodeList  = elem.getChildNodes();
         int len        = nodeList.getLength();
         for (int k=0; k < len; k++)
         {
            tempNode           = nodeList.item(k);
            String nodeName    = tempNode.getNodeName();
            if("InputParams".equals(nodeName))
            {
              String argSeq      = ((Element)tempNode).getAttribute("sequence");
              // Every InputParams child needs a sequence, even one with no InputParam entries, so
              // an empty but unnumbered InputParams still stops the parse.
              if((argSeq == null) ||
                 (argSeq.trim().length() == 0))
              {
                 throw new Exception("Missing sequence number for InputParams");
              }
              try
              {
                 // The value is parsed here only to validate it; it is untrimmed, so " 1" passes
                 // the blank check above but fails here. It is parsed again when used as the
                 // Hashtable key.
                 Integer.parseInt(argSeq);
              }
              catch(Throwable _t)
              {
                 throw new Exception("InputParams sequence number invalid: " + argSeq);
              }

              QATestInput[] testInputs = parseInputParamsNode(tempNode);
              if((testInputs != null) &&
                 (testInputs.length > 0)  )
              {
                  // Each set maps a parameter name to its value; for duplicate names within one
                  // InputParams, the later entry replaces the earlier one.
                  Hashtable argSet = new Hashtable();
                  for (int i = 0; i<testInputs.length; i++)
                  {
                     argSet.put(testInputs[i].getName(),testInputs[i].getValue());
                  }
                  // Keys are Integers, so "1" and "01" give the same key and the later set
                  // replaces the earlier one; an InputParams with no InputParam children adds no
                  // key at all.
                  inputArgs.put(new Integer(argSeq),argSet);
              }
            }
         }

         // Hashtable key order is not defined, so the keys are copied into an int array and sorted
         // before use.
         Enumeration   enumeration = inputArgs.keys();
         Vector        argSeqVec= new Vector();
         while(enumeration.hasMoreElements())
         {
             argSeqVec.addElement(enumeration.nextElement());
         }
         if(argSeqVec.size() > 0)
         {
            int [] argSeqs = new int[argSeqVec.size()];
            for(int i = 0 ; i < argSeqVec.size() ; i++)
            {
               argSeqs[i] = ((Integer)argSeqVec.elementAt(i)).intValue();
            }
            // After sorting, sets are added in that sorted order; for example, sequences 3 and 1
            // add the set of 1 first, then 3.
            QAManager.sort(argSeqs);
            for(int j = 0; j < argSeqs.length ; j++)
            {
               Hashtable inputsHtable =
               (Hashtable)inputArgs.get(new Integer(argSeqs[j]));
               t.addArgSet(inputsHtable);
            }
            return t;
         }
         else
         {
            return t;
         }
      }
      // if top level InputParams
      else
      {
         // When the node itself is an InputParams tag, its entries form one argument set with no
         // sequence needed.
         tempNode = node;
         QATestInput[] testInputs = parseInputParamsNode(tempNode);
         if((testInputs != null) &&
            (testInputs.length > 0)  )
         {
             Hashtable argSet = new Hashtable();
             for (int i = 0; i<testInputs.length; i++)
             {
                argSet.put(testInputs[i].getName(),testInputs[i].getValue());
             }
             t.addArgSet(argSet);
             return t;
         }
         else
         {
            return t;
         }
      }
   }

   /**
    * Captures the stack trace as text so it can be placed in an exception message, as loadClass
    * does.
    */
   public String throwableToStr(Throwable t)
   {
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      t.printStackTrace(pw);
      String s = sw.toString();
      pw.close();
      return s;
   }

   /**
    * Runs one test and prints its results to standard output; runTest is called first, so the
    * report printed is the one produced by that run. A false result prints "FALSE".
    */
   public static void callDiagnosticsEngine(QATestInterface test)
   {
      println("\n\n\n");
      boolean status = test.runTest();
      String  report = test.getReport();
      println("~~~~~~~~~~~~~~~~~~~~~~~ORACLE DIAGNOSTICS OUTPUT~~~~~~~~~~~~~~~~~~~~~~~~~");
      println("STATUS IS: " + ( status ? "SUCCESS" : "FALSE"));
      println("REPORT IS: " + (report));
      println("TEST NAME: " + test.getTestName());
      println("TEST FIX INFO: " + test.getFixInfo());
      println("TEST COMPONENT NAME: " + test.getComponentName());
      println("TEST DESCRIPTION: " + test.getTestDesc());
      println("~~~~~~~~~~~~~~~~~~~~~~~ORACLE DIAGNOSTICS OUTPUT~~~~~~~~~~~~~~~~~~~~~~~~~");
      println("\n\n\n");
   }

    /**
     * Validates each direct child named exactly "InputParam" and turns it into a QATestInput;
     * other children are skipped. A null node gives an empty array, and the tag check is
     * case-insensitive.
     */
    public QATestInput[] parseInputParamsNode(Node _node) throws Exception
    {
        Element    elem   = (Element)_node;
        if(elem == null)
        {
           return new QATestInput[0];
        }
        String tagName    = elem.getTagName();
        if(!"InputParams".equalsIgnoreCase(tagName))
        {
           throw new Exception("Node should correspond to an 'InputParams' tag in the XML file");
        }
        NodeList  nodeList  = elem.getChildNodes();
        int len        = nodeList.getLength();
        Vector  v         = new Vector();
        for (int k=0; k < len; k++)
        {
            Node n             = nodeList.item(k);
            String nodeName    = n.getNodeName();
            if("InputParam".equals(nodeName))
            {
                String name        = ((Element)n).getAttribute("name");
                String value       = ((Element)n).getAttribute("value");
                String type        = ((Element)n).getAttribute("type");
                String sqlBindIndex= ((Element)n).getAttribute("sqlBindIndex");
                String source      = ((Element)n).getAttribute("source");
                int    sqlIndex    = 0;

                if((name == null) ||
                   (name.trim().length() == 0)  )
                {
                   // The position in messages is k+1 over all child nodes, not just InputParam
                   // ones; for example, a comment followed by one InputParam reports that param as
                   // "InputParam: 2".
                   throw new Exception("InputParam: " + (k+1) + " attribute name was null");
                }
                if((type == null) ||
                (type.trim().length() == 0) )
                {
                   type  = "String";
                }
                // The allowed type names are matched ignoring case, so "integer" and "INT" are
                // accepted; a blank type has already become "String".
                if((!type.equalsIgnoreCase("BigDecimal")) &&
                (!type.equalsIgnoreCase("Date"))       &&
                (!type.equalsIgnoreCase("Double"))     &&
                (!type.equalsIgnoreCase("Float"))      &&
                (!type.equalsIgnoreCase("Int"))  &&
                (!type.equalsIgnoreCase("Integer"))  &&
                (!type.equalsIgnoreCase("Long"))     &&
                (!type.equalsIgnoreCase("Number"))     &&
                (!type.equalsIgnoreCase("Short"))      &&
                (!type.equalsIgnoreCase("Time"))       &&
                (!type.equalsIgnoreCase("TimeStamp"))  &&
                (!type.equalsIgnoreCase("String"))     &&
                (!type.equalsIgnoreCase("Varchar"))        )
                {
                   throw new Exception("InputParam: " + (k+1) + " attribute type can have values " +
                                       "BigDecimal, Date, Double, Float, Int, Integer, " +
                                       "Long, Number, Short, Time, Timestamp, String, Varchar");
                }
                if((sqlBindIndex == null) ||
                   (sqlBindIndex.trim().length() == 0)  )
                {
                   sqlIndex    = 0;
                }
                else
                {
                   try
                   {
                      // The number is only validated; the QATestInput below stores the original
                      // sqlBindIndex string.
                      sqlIndex = Integer.parseInt(sqlBindIndex);
                   }
                   catch(Throwable t)
                   {
                      throw new Exception("InputParam: " + (k+1) + " sqlBindIndex can be empty string"+
                                          " but if its not, it must be a numeric value");
                   }
                }
                // A blank value is allowed only when source names a data reference: after trimming
                // it must start with "$(data." and end with ")", for example "$(data.userId)". A
                // blank value itself is kept untrimmed.
                if((value == null) ||
                   (value.trim().length() == 0)    )
                {
                    if((source == null) ||
                       (source.trim().length() == 0)   )
                    {
                       throw new Exception("InputParam: " + (k+1) + " value can be null but then " +
                                           "source cant be." +
                                           " and source must start with '$(data.' and end with a ')'");
                    }
                    source      = source.trim();
                    if((!source.startsWith("$(data."))  ||
                       (!source.endsWith(")"))              )
                    {
                       throw new Exception("InputParam: " + (k+1) + " value can be null but then " +
                                           "source cant be." +
                                           " and source must start with '$(data.' and end with a ')'");
                    }
                }
                else
                {
                   // A non-blank value is trimmed, so " 42 " is stored as "42".
                   value       = value.trim();
                }
                // The type is stored as given, or as "String" when it was blank; source is trimmed
                // only when value was blank.
                QATestInput inp = new QATestInput(name, value);
                inp.type        = type;
                inp.sqlBindIndex= sqlBindIndex;
                inp.source      = source;
                v.addElement(inp);
            }
        }
        QATestInput[] inputs = new QATestInput[v.size()];
        v.copyInto(inputs);
        return inputs;
    }
    /**
     * Validates each direct child named exactly "OutputParam" and turns it into a QATestOutput,
     * with the same positional numbering and type rules as parseInputParamsNode; a null node gives
     * an empty array.
     */
    public QATestOutput[] parseOutputParamsNode(Node _node) throws Exception
    {
        Vector  v         = new Vector();
        Element elem      = (Element)_node;
        if(elem == null)
        {
           return new QATestOutput[0];
        }
        if(!"OutputParams".equalsIgnoreCase(elem.getTagName()))
        {
           throw new Exception("Node should correspond to an 'OutputParams' tag in the XML file");
        }
        NodeList  nodeList  = elem.getChildNodes();
        int len        = nodeList.getLength();
        for(int k=0; k < len; k++)
        {
            Node n             = nodeList.item(k);
            String nodeName    = n.getNodeName();
            if("OutputParam".equals(nodeName))
            {
                String name        = ((Element)n).getAttribute("name");
                String value       = ((Element)n).getAttribute("value");
                String type        = ((Element)n).getAttribute("type");
                String sqlBindIndex= ((Element)n).getAttribute("sqlBindIndex");
                String target      = ((Element)n).getAttribute("target");
                String operation   = ((Element)n).getAttribute("operation");
                int    sqlIndex    = 0;
                if((name == null) ||
                   (name.trim().length() == 0)  )
                {
                   throw new Exception("OutputParam: " + (k+1) + " attribute name was null");
                }
                if((type == null) ||
                   (type.trim().length() == 0) )
                {
                   type  = "String";
                }
                if((!type.equalsIgnoreCase("BigDecimal")) &&
                   (!type.equalsIgnoreCase("Date"))       &&
                   (!type.equalsIgnoreCase("Double"))     &&
                   (!type.equalsIgnoreCase("Float"))      &&
                   (!type.equalsIgnoreCase("Int"))  &&
                   (!type.equalsIgnoreCase("Integer"))  &&
                   (!type.equalsIgnoreCase("Long"))     &&
                   (!type.equalsIgnoreCase("Number"))     &&
                   (!type.equalsIgnoreCase("Short"))      &&
                   (!type.equalsIgnoreCase("Time"))       &&
                   (!type.equalsIgnoreCase("TimeStamp"))  &&
                   (!type.equalsIgnoreCase("String"))     &&
                   (!type.equalsIgnoreCase("Varchar"))        )
                {
                   throw new Exception("OutputParam: " + (k+1) + " attribute type can have values " +
                                       "BigDecimal, Date, Double, Float, Int, Integer, " +
                                       "Long, Number, Short, Time, Timestamp, String, Varchar");
                }
                // A blank value is accepted only when sqlBindIndex or target is non-blank; per the
                // message, an intended null is written as *NULL*.
                if((value == null) ||
                   (value.trim().length() == 0)    )
                {
                    if(!((sqlBindIndex != null)   &&
                         (sqlBindIndex.trim().length() > 0)    ) &&
                       !((target != null)   &&
                         (target.trim().length() > 0)    ))
                    {
                       throw new Exception("OutputParam: " + (k+1) + " Value can be null only incase the " +
                                           "sqlBindIndex is a valid or a target is" +
                                           " specified. If the value should be a null value" +
                                           " then it must be specified as *NULL*");
                    }
                }
                else
                {
                   value       = value.trim();
                }
                // This check runs after the value check, so a param with a blank value and
                // sqlBindIndex "x" passes that check but fails here.
                if((sqlBindIndex == null) ||
                   (sqlBindIndex.trim().length() == 0)  )
                {
                   sqlIndex    = 0;
                }
                else
                {
                   try
                   {
                      sqlIndex = Integer.parseInt(sqlBindIndex);
                   }
                   catch(Throwable t)
                   {
                      throw new Exception("OutputParam: " + (k+1) + " sqlBindIndex can be empty string"+
                                          " but if its not, it must be a numeric value");
                   }
                }
                // target is optional, but when present it must, after trimming, start with
                // "$(data." and end with ")".
                if((target != null) &&
                   (target.trim().length() != 0)    )
                {
                    target      = target.trim();
                    if((!target.startsWith("$(data."))  ||
                       (!target.endsWith(")"))              )
                    {
                       throw new Exception("OutputParam: " + (k+1) + " target can be null but its not," +
                                           " it must start with '$(data.' and end with a ')'");
                    }
                }
                // A blank operation defaults to "=". Escaped forms such as "&lt;=" are accepted
                // alongside "<=" and stored as written, not converted, so later users of the
                // operation must handle both spellings.
                if((operation == null) ||
                   (operation.trim().length() == 0)    )
                {
                    operation   = "=";
                }
                else
                {
                    operation   = operation.trim();
                    if((!operation.equalsIgnoreCase("="))       &&
                      (!operation.equalsIgnoreCase("NONE"))    &&
                      (!operation.equalsIgnoreCase("<"))       &&
                      (!operation.equalsIgnoreCase("&lt;"))    &&
                      (!operation.equalsIgnoreCase("&lt;="))   &&
                      (!operation.equalsIgnoreCase("<="))      &&
                      (!operation.equalsIgnoreCase(">"))       &&
                      (!operation.equalsIgnoreCase("&gt;"))    &&
                      (!operation.equalsIgnoreCase("&gt;="))   &&
                      (!operation.equalsIgnoreCase(">="))      &&
                      (!operation.equalsIgnoreCase("!=")) )
                    {
                       throw new Exception("OutputParam: " + (k+1) + " operation operators can be = NONE != < > <= >= &lt; &gt; &lt;= &gt;=");
                    }
                }
                // type, sqlBindIndex, target and operation are copied as validated above;
                // sqlBindIndex keeps its original string form.
                QATestOutput outp = new QATestOutput(name, value);
                outp.type         = type;
                outp.sqlBindIndex = sqlBindIndex;
                outp.target       = target;
                outp.operation    = operation;
                v.addElement(outp);
            }
        }
        QATestOutput[] outputs = new QATestOutput[v.size()];
        v.copyInto(outputs);
        return outputs;
    }

    /**
     * All console output of this class goes through this one method.
     */
    private static void println(String _string)
    {
       System.out.println(_string);
    }

}
