/*
 * Declares the same methods as QAXMLAdapter: reading a test from a DOM Node, writing a TestInfo to
 * an Element, and exposing XML metadata.
 */
package oracle.apps.jtf.regress.qatool;

import java.util.Hashtable;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public interface QAXMLExtension
{
  static final String RCS_ID="$Header: QAXMLExtension.java 115.0 2003/11/03 20:56:51 devuser noship $";
	

  public QATestInterface readXMLNode(Node n)
	  throws Exception;


  public Element writeXMLNode(TestInfo runtimeTest,
	                            DiagnosticsXMLGenerator docXML) throws Exception;
  public Hashtable getXmlMetaData();
	
}
