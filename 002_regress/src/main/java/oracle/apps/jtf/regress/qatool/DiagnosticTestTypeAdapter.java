package oracle.apps.jtf.regress.qatool;

import java.util.Hashtable;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Handles the Tag DiagnosticTestType from a registry XML file: a registered Java diagnostic
 * test or PL/SQL test package, named by the attribute classOrPackage, e.g.
 * <DiagnosticTestType classOrPackage="oracle.apps.xyz.MyTest"/>. Its input sets and output
 * checks are the InputParams and OutputParams children read by the parser and the invoker.
 */
public class DiagnosticTestTypeAdapter implements QAXMLAdapter
{
   private Hashtable xmlMetaData = new Hashtable();

   public Hashtable getXmlMetaData()
   {
      return (Hashtable)this.xmlMetaData.clone();
   }

   public QATestInterface readXMLNode(Node node)
   throws Exception
   {
      Element elem = (Element)node;
      String classOrPackage = elem.getAttribute("classOrPackage");

      if(classOrPackage == null || classOrPackage.trim().length() == 0)
        throw new Exception("DiagnosticTestType: Attribute classOrPackage should not be null");
      classOrPackage = classOrPackage.trim();
      xmlMetaData.put("classOrPackage", classOrPackage);
      // the inputs' type, sqlBindIndex and source, which the generator takes from InputParams
      NodeList nodeList = elem.getChildNodes();
      for(int i = 0; i < nodeList.getLength(); i++)
      {
        if("InputParams".equals(nodeList.item(i).getNodeName()))
          xmlMetaData.put("InputParams", QARegistryManagerXML.loadParser().parseInputParamsNode(nodeList.item(i)));
      }

      // loaded the same way as the test of a DIAGNOSTICTEST SubTest
      QATestInterface test = new TestInfo(classOrPackage, TestInfo.BOTH_TEST, true).getTestObject();
      if(test == null)
        throw new Exception("DiagnosticTestType: Unable to load test " + classOrPackage);
      return test;
   }

   public Element writeXMLNode(TestInfo t, DiagnosticsXMLGenerator domGen)
   throws Exception
   {
      String classOrPackage = (String)t.getXmlMetaData().get("classOrPackage");
      // tests added by the registry carry only their class name
      if(classOrPackage == null || classOrPackage.trim().length() == 0)
        classOrPackage = t.getClassName();

      Element elem = domGen.createElementForTree("DiagnosticTestType");
      elem.setAttribute("classOrPackage", classOrPackage);

      QATestInput[] inpParams = (QATestInput[])t.getXmlMetaData().get("InputParams");
      if(inpParams != null && inpParams.length != 0)
        elem.appendChild(domGen.getInputParamsNode(inpParams));

      QATestOutput[] outpParams = t.getOutputParams();
      if(outpParams != null && outpParams.length != 0)
      {
        Element outpElem = domGen.getOutputParamsNode(outpParams);
        if(outpElem != null)
          elem.appendChild(outpElem);
      }
      return elem;
   }
}
