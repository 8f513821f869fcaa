package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Stand-in for the outside XML parser's DOMParser, on the JDK's DOM parser
 * (only the members the project calls). Comments are not kept in the document,
 * and unless whitespace is preserved, whitespace-only text nodes are dropped, so
 * each child of an element that holds elements is an element.
 */
public class DOMParser
{
    private boolean validate = false;
    private boolean preserveWhitespace = true;
    private Document document;

    public void setValidationMode(boolean validate)
    {
        this.validate = validate;
    }

    public void setPreserveWhitespace(boolean preserveWhitespace)
    {
        this.preserveWhitespace = preserveWhitespace;
    }

    public void parse(InputStream in) throws IOException, SAXException
    {
        parse(new InputSource(in));
    }

    public void parse(InputSource in) throws IOException, SAXException
    {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setValidating(validate);
        // Unlike the outside parser, which keeps comments as XMLComment nodes, this one drops
        // them, so no comment node is ever found here.
        factory.setIgnoringComments(true);
        DocumentBuilder builder;
        try
        {
            builder = factory.newDocumentBuilder();
        }
        catch (ParserConfigurationException e)
        {
            throw new SAXException(e);
        }
        document = builder.parse(in);
        if (!preserveWhitespace)
            dropWhitespace(document.getDocumentElement());
    }

    public Document getDocument()
    {
        return document;
    }

    private static void dropWhitespace(Node node)
    {
        Node child = node.getFirstChild();
        while (child != null)
        {
            Node next = child.getNextSibling();
            if (child.getNodeType() == Node.TEXT_NODE
                && child.getNodeValue().trim().length() == 0)
                node.removeChild(child);
            else if (child.getNodeType() == Node.ELEMENT_NODE)
                dropWhitespace(child);
            child = next;
        }
    }
}
