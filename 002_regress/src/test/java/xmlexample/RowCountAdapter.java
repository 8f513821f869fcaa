/*
 * Reads its own test tag from the XML registry, counts the rows of the named table and writes the
 * tag back out. readXMLNode fills the inherited test fields through readBasicXMLType, then copies
 * them, together with Table, into xmlMetaData. getXmlMetaData hands out a copy, and writeXMLNode
 * rebuilds the tag from a TestInfo's metadata. runTest borrows a connection from TransactionScope,
 * stores the count under ROW_COUNT and returns the inherited status.
 */
package xmlexample;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Hashtable;

import oracle.apps.jtf.regress.qatool.DiagnosticsXMLGenerator;
import oracle.apps.jtf.regress.qatool.GenericAdapter;
import oracle.apps.jtf.regress.qatool.QATestInterface;
import oracle.apps.jtf.regress.qatool.QATestOutput;
import oracle.apps.jtf.regress.qatool.TestInfo;
import oracle.apps.jtf.regress.qatool.util.TransactionScope;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An adapter of the example XML registry, named by the AdapterJavaClass attribute of its own
 * tag: it counts the rows of the table named by the attribute Table and gives the count as the
 * output ROW_COUNT, which the tag's OutputParams check.
 */
public class RowCountAdapter extends GenericAdapter
{
  private String table;
  private Hashtable xmlMetaData = new Hashtable();

  public QATestInterface readXMLNode(Node n) throws Exception
  {
    readBasicXMLType(n);
    // DOM getAttribute returns an empty string for an absent attribute, so the blank check below
    // catches a missing Table.
    table = ((Element)n).getAttribute("Table");
    if (table == null || table.trim().length() == 0)
      throw new Exception("Attribute Table should not be null");
    xmlMetaData.put("TestName", testName);
    xmlMetaData.put("TestedComponent", componentName);
    xmlMetaData.put("Table", table);
    xmlMetaData.put("Description", testDesc);
    // Fatal wins over warning, and a test that is neither gets an empty type.
    xmlMetaData.put("ErrorType", isFatal() ? "FATAL" : (isWarning() ? "WARNING" : ""));
    xmlMetaData.put("message", getError());
    xmlMetaData.put("fixInfo", getFixInfo());
    return this;
  }

  public Element writeXMLNode(TestInfo t, DiagnosticsXMLGenerator docXML) throws Exception
  {
    Hashtable md = t.getXmlMetaData();
    Element elem = docXML.createElementForTree(t.getTagName());
    elem.setAttribute("AdapterJavaClass", t.getAdapterClassName());
    elem.setAttribute("TestName", (String)md.get("TestName"));
    elem.setAttribute("TestedComponent", (String)md.get("TestedComponent"));
    elem.setAttribute("Table", (String)md.get("Table"));
    Element desc = docXML.createElementForTree("Description");
    desc.appendChild(docXML.createTextNodeForTree((String)md.get("Description")));
    elem.appendChild(desc);
    Element err = docXML.createElementForTree("ErrorInfo");
    err.setAttribute("type", (String)md.get("ErrorType"));
    Element msg = docXML.createElementForTree("message");
    msg.appendChild(docXML.createTextNodeForTree((String)md.get("message")));
    err.appendChild(msg);
    Element fix = docXML.createElementForTree("fixInfo");
    fix.appendChild(docXML.createTextNodeForTree((String)md.get("fixInfo")));
    err.appendChild(fix);
    elem.appendChild(err);
    QATestOutput[] outputs = t.getOutputParams();
    if (outputs != null && outputs.length > 0)
      elem.appendChild(docXML.getOutputParamsNode(outputs));
    return elem;
  }

  public Hashtable getXmlMetaData()
  {
    // A shallow copy, so callers can add or remove keys without changing this adapter's map.
    return (Hashtable)xmlMetaData.clone();
  }

  public boolean runTest()
  {
    report = new StringBuffer();
    Connection conn = null;
    Statement stmt = null;
    try
    {
      conn = TransactionScope.getConnection();
      stmt = conn.createStatement();
      ResultSet rs = stmt.executeQuery("select count(*) from " + table);
      rs.next();
      // Set only on success, so a failed count adds no ROW_COUNT.
      outputValues.put("ROW_COUNT", Integer.valueOf(rs.getInt(1)));
      report.append(table + " holds " + rs.getInt(1) + " row(s)");
      status = true;
    }
    catch (Exception e)
    {
      // The exception message becomes the whole report and the test fails.
      report.append(e.getMessage());
      status = false;
    }
    finally
    {
      try { if (stmt != null) stmt.close(); } catch (Exception e) {}
      // Runs in finally, so the connection is handed back on both the success and the failure
      // path.
      TransactionScope.releaseConnection(conn);
    }
    return status;
  }
}
