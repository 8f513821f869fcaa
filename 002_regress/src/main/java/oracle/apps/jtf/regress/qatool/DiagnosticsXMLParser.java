package oracle.apps.jtf.regress.qatool;

import java.io.InputStream;

import org.w3c.dom.Node;

/**
 * Reads the XML form of the test registry into groups of tests.
 * The implementation is named by XMLPARSER_PROVIDER (see QARegistryManagerXML.loadParser).
 */
public interface DiagnosticsXMLParser
{
    public Groups parse(String fileName) throws Exception;

    public Groups parse(InputStream inpStr) throws Exception;

    /**
     * Reads one InputParams element, in the form getInputParamsNode writes.
     */
    public QATestInput[] parseInputParamsNode(Node _node) throws Exception;

    public QATestOutput[] parseOutputParamsNode(Node _node) throws Exception;
}
