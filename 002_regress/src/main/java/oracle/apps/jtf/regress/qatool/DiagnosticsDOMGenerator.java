/*
 * Turns a Groups tree into one XML file. generateDocument starts a fresh DOM document and writes a
 * root. It adds a TestSuite element for each group and, for each test, the element that the test's
 * adapter builds. It then rewrites that element's input sets and serializes the document to
 * fileName. Adapters receive this generator and create their nodes through it, so every node lands
 * in the current doc; because generateDocument replaces doc, nodes made before that call belong to
 * another document. setXMLFileNameAndPath must be called first.
 */
package oracle.apps.jtf.regress.qatool;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * The default DiagnosticsXMLGenerator: builds the document of a Groups tree, one TestSuite
 * element a group and one element a test written by the test's own adapter, and writes it to
 * the file set by setXMLFileNameAndPath, in the form DiagnosticsDOMParser reads.
 */
public class DiagnosticsDOMGenerator implements DiagnosticsXMLGenerator
{
   /**
    * Prefix of an application ID that marks groups read from a file without a TestApp root.
    */
   private static final String UNKNOWN_APP = "(UNKNOWN) Root Tag: ";

   private String   fileName;
   private Document doc;

   public DiagnosticsDOMGenerator() throws Exception
   {
      // A document exists from construction, so nodes can be created even before generateDocument
      // runs.
      doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
   }

   public void setXMLFileNameAndPath(String fileName)
   {
      this.fileName = fileName;
   }

   public Element createElementForTree(String tagName)
   {
      return doc.createElement(tagName);
   }

   public Text createTextNodeForTree(String text)
   {
      return doc.createTextNode(text);
   }

   /**
    * One InputParams element holding an InputParam for each input; it is the first input set
    * (sequence 1).
    */
   public Element getInputParamsNode(QATestInput[] inputs)
   {
      Element elem = createElementForTree("InputParams");
      elem.setAttribute("sequence", "1");
      for (int i = 0; inputs != null && i < inputs.length; i++)
      {
         Element inp = createElementForTree("InputParam");
         inp.setAttribute("name", inputs[i].getName());
         // A null value becomes an empty value attribute, while blank type, sqlBindIndex and
         // source are left out altogether.
         inp.setAttribute("value", inputs[i].getValue() == null ? "" : inputs[i].getValue().toString());
         setIfPresent(inp, "type", inputs[i].type);
         setIfPresent(inp, "sqlBindIndex", inputs[i].sqlBindIndex);
         setIfPresent(inp, "source", inputs[i].source);
         elem.appendChild(inp);
      }
      return elem;
   }

   public Element getOutputParamsNode(QATestOutput[] outputs)
   {
      Element elem = createElementForTree("OutputParams");
      for (int i = 0; outputs != null && i < outputs.length; i++)
      {
         Element outp = createElementForTree("OutputParam");
         outp.setAttribute("name", outputs[i].getName());
         outp.setAttribute("value", outputs[i].getValue() == null ? "" : outputs[i].getValue().toString());
         setIfPresent(outp, "type", outputs[i].type);
         setIfPresent(outp, "sqlBindIndex", outputs[i].sqlBindIndex);
         setIfPresent(outp, "target", outputs[i].target);
         setIfPresent(outp, "operation", outputs[i].operation);
         elem.appendChild(outp);
      }
      return elem;
   }

   public void generateDocument(Groups groups) throws Exception
   {
      // Checked before anything is built, so a missing name leaves any file untouched.
      if (fileName == null || fileName.trim().length() == 0)
         throw new Exception("No XML Filename set for the generator");

      doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

      Vector grps = groups.getGroups();
      String appID = groups.getAppID();
      if (appID != null && appID.startsWith(UNKNOWN_APP) && grps.size() == 1)
      {
         // read from a file whose root is a single TestSuite: write it back the same way
         doc.appendChild(createGroupNode((Group)grps.elementAt(0)));
      }
      else
      {
         Element root = createElementForTree("TestApp");
         root.setAttribute("AppShortName", appID);
         // Without an application name, the full name repeats appID.
         root.setAttribute("AppFullName", groups.getAppName() == null ? appID : groups.getAppName());
         for (int i = 0; i < grps.size(); i++)
            root.appendChild(createGroupNode((Group)grps.elementAt(i)));
         doc.appendChild(root);
      }

      Transformer t = TransformerFactory.newInstance().newTransformer();
      // Output is indented by two spaces and encoded in UTF-8; the indent-amount key is the one
      // the JDK's built-in transformer reads. An existing file is overwritten.
      t.setOutputProperty(OutputKeys.INDENT, "yes");
      t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
      t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      t.transform(new DOMSource(doc), new StreamResult(new File(fileName)));
   }

   private Element createGroupNode(Group group) throws Exception
   {
      Element elem = createElementForTree("TestSuite");
      elem.setAttribute("ComponentIdentifier", group.getName());

      int sensitivity = group.getSensitivity();
      // Any sensitivity other than HIGH or MEDIUM is written as LOW.
      if (sensitivity == QASecurityUtilConstants.HIGH)
         elem.setAttribute("SecurityLevel", "HIGH");
      else if (sensitivity == QASecurityUtilConstants.MEDIUM)
         elem.setAttribute("SecurityLevel", "MEDIUM");
      else
         elem.setAttribute("SecurityLevel", "LOW");

      // Dependencies are joined by |, e.g. A and B give Prerequisites="A|B"; with none, the
      // attribute is left out.
      StringBuffer prereqs = new StringBuffer();
      for (int i = 0; i < group.getDependencyNum(); i++)
      {
         if (i > 0)
            prereqs.append("|");
         prereqs.append(group.getDependency(i));
      }
      if (prereqs.length() > 0)
         elem.setAttribute("Prerequisites", prereqs.toString());
      setIfPresent(elem, "EnvDetail", group.getEnvDetail());

      Vector tests = group.getTestInfos();
      for (int i = 0; i < tests.size(); i++)
      {
         TestInfo t = (TestInfo)tests.elementAt(i);
         // A new instance of the adapter class named by the test is made for each test; it builds
         // its element through this generator.
         QAXMLAdapter adapter = (QAXMLAdapter)Class.forName(t.getAdapterClassName()).newInstance();
         Element testElem = adapter.writeXMLNode(t, this);
         // The InputParams the adapter wrote are replaced by the test's current input sets.
         writeInputSets(t, testElem);
         elem.appendChild(testElem);
      }
      return elem;
   }

   /**
    * Writes the input sets of the test as InputParams sequence 1..n in place of those its adapter
    * wrote, so that added, changed and removed sets are kept. The type, sqlBindIndex and source of
    * an input are taken from the InputParam of the same name that the adapter wrote.
    */
   private void writeInputSets(TestInfo t, Element testElem) throws Exception
   {
      // templates maps each input name to an InputParam element, and because put replaces, it ends
      // up holding the last element with that name. order keeps the names in first-seen order,
      // since put returns null only for a new name.
      Hashtable templates = new Hashtable();
      Vector    order     = new Vector();
      Vector    oldSets   = new Vector();
      NodeList children = testElem.getChildNodes();
      for (int i = 0; i < children.getLength(); i++)
      {
         if (!"InputParams".equals(children.item(i).getNodeName()))
            continue;
         oldSets.addElement(children.item(i));
         NodeList params = children.item(i).getChildNodes();
         for (int k = 0; k < params.getLength(); k++)
         {
            if ("InputParam".equals(params.item(k).getNodeName()))
            {
               Element p = (Element)params.item(k);
               if (templates.put(p.getAttribute("name"), p) == null)
                  order.addElement(p.getAttribute("name"));
            }
         }
      }
      // The new sets go where the old ones were: before the first sibling after the first old set
      // that is not itself an old set. E.g. children InputParams, InputParams, OutputParams give
      // OutputParams. With no old sets, or nothing after them, the result is null, which appends
      // at the end.
      Node insertBefore = oldSets.size() == 0 ? null : ((Node)oldSets.elementAt(0)).getNextSibling();
      while (insertBefore != null && oldSets.contains(insertBefore))
         insertBefore = insertBefore.getNextSibling();
      // Old sets are removed before new ones go in, so a test with no input sets ends with none.
      for (int i = 0; i < oldSets.size(); i++)
         testElem.removeChild((Node)oldSets.elementAt(i));

      // Each Hashtable is one input set keyed by input name; the i-th one is written as sequence
      // i+1.
      Vector sets = t.getDefaultValues();
      for (int i = 0; sets != null && i < sets.size(); i++)
      {
         Hashtable argSet = (Hashtable)sets.elementAt(i);
         // Names from the adapter's InputParams come first, in their order; names found only in
         // this set follow in the Hashtable's enumeration order.
         Vector names = (Vector)order.clone();
         Enumeration keys = argSet.keys();
         while (keys.hasMoreElements())
         {
            Object key = keys.nextElement();
            if (!names.contains(key))
               names.addElement(key);
         }
         Element setElem = createElementForTree("InputParams");
         setElem.setAttribute("sequence", String.valueOf(i + 1));
         for (int k = 0; k < names.size(); k++)
         {
            String name = (String)names.elementAt(k);
            // A name that another set uses but this set lacks writes nothing here.
            if (!argSet.containsKey(name))
               continue;
            Object value = argSet.get(name);
            Element template = (Element)templates.get(name);
            // A missing source attribute reads as an empty string, as DOM getAttribute returns for
            // absent attributes.
            String source = (template == null) ? "" : template.getAttribute("source");
            // the parser takes a blank value only where a source gives it
            if ((value == null || value.toString().trim().length() == 0) && source.length() == 0)
               continue;
            Element inp = createElementForTree("InputParam");
            inp.setAttribute("name", name);
            inp.setAttribute("value", value == null ? "" : value.toString());
            // Inputs without a template get only a name and a value.
            if (template != null)
            {
               setIfPresent(inp, "type", template.getAttribute("type"));
               setIfPresent(inp, "sqlBindIndex", template.getAttribute("sqlBindIndex"));
               setIfPresent(inp, "source", source);
            }
            setElem.appendChild(inp);
         }
         // Inserting every set before the same node keeps the sets in sequence order.
         testElem.insertBefore(setElem, insertBefore);
      }
   }

   /**
    * The check trims the value, but the value written is not trimmed.
    */
   private void setIfPresent(Element elem, String attr, String value)
   {
      if (value != null && value.trim().length() > 0)
         elem.setAttribute(attr, value);
   }
}
