package oracle.apps.jtf.regress.qatool;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Writes groups of tests into the XML form of the test registry; the adapters build
 * their nodes through it. The implementation is named by XMLGENERATOR_PROVIDER
 * (see QARegistryManagerXML.loadGenerator).
 */
public interface DiagnosticsXMLGenerator
{
    /**
     * Nodes must come from the generator so they belong to the document it writes.
     */
    public Element createElementForTree(String tagName) throws Exception;

    public Node createTextNodeForTree(String data) throws Exception;

    public Element getInputParamsNode(QATestInput[] inputs) throws Exception;

    public Element getOutputParamsNode(QATestOutput[] outputs) throws Exception;

    public void setXMLFileNameAndPath(String xmlFileWithPath) throws Exception;

    /**
     * The default generator throws when no file name is set, and it rewrites the whole file on
     * each call.
     */
    public void generateDocument(Groups groups) throws Exception;
}
