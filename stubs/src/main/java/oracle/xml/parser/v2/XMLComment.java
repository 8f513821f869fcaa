package oracle.xml.parser.v2;

import org.w3c.dom.Comment;

/**
 * Stand-in for the outside XML parser's comment node type. The stand-in
 * DOMParser keeps no comments, so no parsed node is of this type.
 */
public interface XMLComment extends Comment
{
}
