package oracle.apps.jtf.regress.qatool;

import java.util.Hashtable;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public interface QAXMLAdapter
{
  static final String RCS_ID="$Header: QAXMLAdapter.java 115.0 2003/11/06 00:32:04 devuser noship $";
	
	/* Provide functionality to read in any QATestInterface object from an XML Node
	 * in an XML file */
  public QATestInterface readXMLNode(Node n)
	  throws Exception;
	
	/* Provide functionality to write out any QATestInterface object to an XML Node
	 * in an XML file */
  public Element writeXMLNode(TestInfo runtimeTest,
	                            DiagnosticsXMLGenerator docXML) throws Exception;
													
  /* Ensure that the XML metadata for reading and writing to an XML Node is exposed
	 * properly */
	public Hashtable getXmlMetaData();
	
}
