/*
 * Stand-in for oracle.sysman.emSDK.emd.dtd.TargetInstance of the management agent's SDK: one
 * <Target TYPE=".." NAME=".." ...> element of a targets file with its <Property> children.
 */
package oracle.sysman.emSDK.emd.dtd;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A target: its attributes (TYPE, NAME and any other) and its properties.
 */
public class TargetInstance implements Cloneable
{
  private final Map m_attrs = new LinkedHashMap();
  private TargetProperties m_props = new TargetProperties();

  private TargetInstance()
  {
  }

  /**
   * Reads a target from its <Target> element.
   */
  public TargetInstance(Element target)
  {
    NamedNodeMap attrs = target.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++)
      m_attrs.put(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
    NodeList children = target.getChildNodes();
    for (int i = 0; i < children.getLength(); i++)
    {
      Node n = children.item(i);
      if (n instanceof Element && "Property".equals(n.getNodeName()))
      {
        Element p = (Element) n;
        m_props.add(new TargetProperty(p.getAttribute("NAME"), p.getAttribute("VALUE"),
                                       "TRUE".equalsIgnoreCase(p.getAttribute("ENCRYPTED"))));
      }
    }
  }

  /**
   * Writes the target as a <Target> element of the given document.
   */
  public Element toElement(Document doc)
  {
    Element target = doc.createElement("Target");
    for (Iterator it = m_attrs.entrySet().iterator(); it.hasNext(); )
    {
      Map.Entry e = (Map.Entry) it.next();
      target.setAttribute((String) e.getKey(), (String) e.getValue());
    }
    List props = m_props.getProperties();
    for (int i = 0; i < props.size(); i++)
    {
      TargetProperty p = (TargetProperty) props.get(i);
      Element pe = doc.createElement("Property");
      pe.setAttribute("NAME", p.getName());
      pe.setAttribute("VALUE", p.getValue());
      if (p.isEncrypted())
        pe.setAttribute("ENCRYPTED", "TRUE");
      target.appendChild(pe);
    }
    return target;
  }

  public String getType()
  {
    return (String) m_attrs.get("TYPE");
  }

  public String getName()
  {
    return (String) m_attrs.get("NAME");
  }

  public TargetProperties getProperties()
  {
    return m_props;
  }

  /**
   * A copy whose properties can be changed without changing this target.
   */
  public Object clone()
  {
    TargetInstance copy = new TargetInstance();
    copy.m_attrs.putAll(m_attrs);
    List props = m_props.getProperties();
    for (int i = 0; i < props.size(); i++)
      copy.m_props.add((TargetProperty) ((TargetProperty) props.get(i)).clone());
    return copy;
  }
}
