/*
 * Stand-in for oracle.sysman.emSDK.conf.TargetInstaller of the management agent's SDK. It keeps
 * the targets of an Oracle home in <oraHome>/sysman/emd/targets.xml (a <Targets> root holding
 * <Target TYPE=".." NAME=".."> elements with <Property NAME=".." VALUE=".."/> children) and the
 * console plug-ins in <oraHome>/sysman/config/consoleConfigSN.xml (a <ConsoleConfig> root
 * holding the root element of each file added).
 */
package oracle.sysman.emSDK.conf;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.sysman.emSDK.emd.dtd.TargetInstance;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Lists, adds and deletes the targets of an Oracle home, and adds console plug-ins.
 */
public class TargetInstaller
{
  private static final String TARGETS_FILE = "sysman" + File.separator + "emd" +
                                             File.separator + "targets.xml";
  private static final String CONSOLE_FILE = "sysman" + File.separator + "config" +
                                             File.separator + "consoleConfigSN.xml";

  /**
   * @return the targets of the given type, in file order
   */
  public static TargetInstance[] listTargets(String type, String oraHome) throws IOException
  {
    Document doc = readOrCreate(new File(oraHome, TARGETS_FILE), "Targets");
    List found = new ArrayList();
    NodeList targets = doc.getElementsByTagName("Target");
    for (int i = 0; i < targets.getLength(); i++)
    {
      Element t = (Element) targets.item(i);
      if (type.equals(t.getAttribute("TYPE")))
        found.add(new TargetInstance(t));
    }
    return (TargetInstance[]) found.toArray(new TargetInstance[found.size()]);
  }

  public static void deleteTarget(String type, String name, String oraHome)
    throws TargetDeletionException
  {
    File file = new File(oraHome, TARGETS_FILE);
    try
    {
      Document doc = readOrCreate(file, "Targets");
      if (!removeTarget(doc, type, name))
        throw new TargetDeletionException("No target " + name + " of type " + type);
      write(doc, file);
    }
    catch (IOException e)
    {
      throw new TargetDeletionException(e.toString());
    }
  }

  /**
   * Adds every <Target> of the given file, replacing a target of the same type and name.
   */
  public static void addTargetFromFile(String fileName, String oraHome) throws IOException
  {
    Document added = read(new File(fileName));
    File file = new File(oraHome, TARGETS_FILE);
    Document doc = readOrCreate(file, "Targets");
    NodeList targets = added.getElementsByTagName("Target");
    for (int i = 0; i < targets.getLength(); i++)
    {
      TargetInstance t = new TargetInstance((Element) targets.item(i));
      removeTarget(doc, t.getType(), t.getName());
      doc.getDocumentElement().appendChild(t.toElement(doc));
    }
    write(doc, file);
  }

  /**
   * Adds the root element of the given file to the console configuration, once.
   */
  public static void addToConsoleConfigSN(String fileName, String oraHome) throws IOException
  {
    Document added = read(new File(fileName));
    File file = new File(oraHome, CONSOLE_FILE);
    Document doc = readOrCreate(file, "ConsoleConfig");
    Node entry = doc.importNode(added.getDocumentElement(), true);
    NodeList present = doc.getDocumentElement().getChildNodes();
    for (int i = present.getLength() - 1; i >= 0; i--)
    {
      if (present.item(i).isEqualNode(entry))
        doc.getDocumentElement().removeChild(present.item(i));
    }
    doc.getDocumentElement().appendChild(entry);
    write(doc, file);
  }

  private static boolean removeTarget(Document doc, String type, String name)
  {
    boolean removed = false;
    NodeList targets = doc.getElementsByTagName("Target");
    for (int i = targets.getLength() - 1; i >= 0; i--)
    {
      Element t = (Element) targets.item(i);
      if (type.equals(t.getAttribute("TYPE")) && name.equals(t.getAttribute("NAME")))
      {
        t.getParentNode().removeChild(t);
        removed = true;
      }
    }
    return removed;
  }

  private static Document readOrCreate(File file, String root) throws IOException
  {
    if (file.exists())
      return read(file);
    try
    {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      doc.appendChild(doc.createElement(root));
      return doc;
    }
    catch (Exception e)
    {
      throw new IOException(e.toString());
    }
  }

  private static Document read(File file) throws IOException
  {
    try
    {
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      f.setIgnoringComments(true);
      Document doc = f.newDocumentBuilder().parse(file);
      removeBlankText(doc.getDocumentElement());
      return doc;
    }
    catch (IOException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IOException(file + ": " + e.getMessage());
    }
  }

  /** Drops the indentation between elements, so that rewriting does not add to it. */
  private static void removeBlankText(Node node)
  {
    NodeList children = node.getChildNodes();
    for (int i = children.getLength() - 1; i >= 0; i--)
    {
      Node c = children.item(i);
      if (c.getNodeType() == Node.TEXT_NODE && c.getNodeValue().trim().length() == 0)
        node.removeChild(c);
      else
        removeBlankText(c);
    }
  }

  private static void write(Document doc, File file) throws IOException
  {
    file.getParentFile().mkdirs();
    try
    {
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.INDENT, "yes");
      t.transform(new DOMSource(doc), new StreamResult(file));
    }
    catch (Exception e)
    {
      throw new IOException(file + ": " + e.getMessage());
    }
  }
}
