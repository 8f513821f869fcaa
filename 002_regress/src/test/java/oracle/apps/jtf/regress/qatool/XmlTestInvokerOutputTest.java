/*
 * Wraps a test with a fixed result, Outputs, in a QAXMLTestInvoker built from a small XML element
 * with an OutputParams list. The tests check how runTest combines the wrapped test's status with
 * checks on its output values. The check helper sets one output X (or none when actual is null),
 * declares its type, operation and expected value, and returns the invoker's result. The cases
 * cover numeric, text, timestamp and null comparisons, a value that cannot be converted, storing
 * an output under its target name, and a parser error on an unknown operation.
 */
package oracle.apps.jtf.regress.qatool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.sql.Timestamp;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;

/**
 * The output checks QAXMLTestInvoker makes on the outputs of the test it wraps, as declared by
 * the OutputParams of the test's XML node.
 */
public class XmlTestInvokerOutputTest
{
  /** A test that ends with the given status and outputs. */
  static class Outputs extends QATestImpl
  {
    /**
     * Package-visible, so a test can change the result and the outputs between runs of the same
     * invoker.
     */
    boolean status = true;
    Hashtable values = new Hashtable();
    public boolean runTest() { return status; }
    public boolean runTest(HttpServletRequest req, HttpServletResponse res) { return status; }
    public String getError() { return ""; }
    public String getFixInfo() { return ""; }
    public String getReport() { return "ran"; }
    public Hashtable getOutputValues() { return values; }
  }

  private static QAXMLTestInvoker invoker(Outputs test, String outputParams) throws Exception
  {
    // Operations are written with entities such as &lt; and &gt; so the XML stays well formed, and
    // the parser turns them back into < and >.
    String xml = "<T><OutputParams>" + outputParams + "</OutputParams></T>";
    // Only the document element, T, is passed in, and its OutputParams child declares the checks.
    return new QAXMLTestInvoker(test, DocumentBuilderFactory.newInstance().newDocumentBuilder()
      .parse(new ByteArrayInputStream(xml.getBytes())).getDocumentElement());
  }

  private static boolean check(Object actual, String type, String operation, String value) throws Exception
  {
    Outputs test = new Outputs();
    // With no entry the output X is absent, which only the expected value *NULL* matches.
    if (actual != null)
      test.values.put("X", actual);
    // When the expected value is empty, a target $(data.x) is added as well.
    return invoker(test, "<OutputParam name=\"X\" type=\"" + type + "\" operation=\"" + operation
                         + "\" value=\"" + value + "\"" + (value.length() == 0 ? " target=\"$(data.x)\"" : "")
                         + "/>").runTest();
  }

  @Test
  public void numericOperationsCompareTheActualValueWithTheExpectedOne() throws Exception
  {
    // 3 < 5 passes and 7 < 5 fails, which shows the actual value is the left operand.
    assertTrue(check(Integer.valueOf(3), "Integer", "&lt;", "5"));
    assertFalse(check(Integer.valueOf(7), "Integer", "&lt;", "5"));
    assertTrue(check(Integer.valueOf(5), "Integer", "&lt;=", "5"));
    assertTrue(check(Long.valueOf(7), "Long", "&gt;", "5"));
    assertFalse(check(Long.valueOf(5), "Long", "&gt;", "5"));
    // BigDecimal 5.0 >= 5 passes, so the value decides and not the scale.
    assertTrue(check(new java.math.BigDecimal("5.0"), "BigDecimal", "&gt;=", "5"));
  }

  @Test
  public void textOperationsIgnoreCase() throws Exception
  {
    // "Open" equals "OPEN" and is not unequal to it, so text comparisons ignore case.
    assertTrue(check("Open", "String", "=", "OPEN"));
    assertFalse(check("Open", "String", "!=", "OPEN"));
    assertTrue(check("Closed", "Varchar", "!=", "OPEN"));
  }

  @Test
  public void noOperationNoValueAndNullValuesPass() throws Exception
  {
    // Operation NONE skips the check, and so does an empty expected value on the next line.
    assertTrue(check("anything", "String", "NONE", "OPEN"));
    assertTrue(check("anything", "String", "=", ""));
    // *NULL* matches only a missing output, and a missing output fails against any other expected
    // value.
    assertTrue(check(null, "String", "=", "*NULL*"));
    assertFalse(check("anything", "String", "=", "*NULL*"));
    assertFalse(check(null, "String", "=", "OPEN"));
  }

  @Test
  public void timestampsCompareInTime() throws Exception
  {
    Timestamp t = Timestamp.valueOf("2004-05-22 10:00:00");
    assertTrue(check(t, "Timestamp", "&lt;", "2004-05-23 00:00:00"));
    assertFalse(check(t, "Timestamp", "&gt;", "2004-05-23 00:00:00"));
    // Equal instants pass >= and =, and fail != two lines below.
    assertTrue(check(t, "Timestamp", "&gt;=", "2004-05-22 10:00:00"));
    assertTrue(check(t, "Timestamp", "=", "2004-05-22 10:00:00"));
    assertFalse(check(t, "Timestamp", "!=", "2004-05-22 10:00:00"));
  }

  @Test
  public void aFailedCheckFailsThePassedTestAndIsReported() throws Exception
  {
    Outputs test = new Outputs();
    // The String "two" cannot be read as an Integer, so the check throws. runTest returns false
    // and appends the exception notice after the wrapped report.
    test.values.put("COUNT", "two");
    QAXMLTestInvoker inv = invoker(test, "<OutputParam name=\"COUNT\" type=\"Integer\" value=\"2\"/>");
    assertFalse(inv.runTest());
    // The report still begins with the wrapped test's own text.
    assertTrue(inv.getReport(), inv.getReport().startsWith("ran"));
    assertTrue(inv.getReport(), inv.getReport().indexOf("EXCEPTION CAUGHT WHILE VALIDATING OUTPUTVALUES") > 0);

    // With a valid value the same invoker passes, and its report is the wrapped report alone, so
    // the earlier notice does not carry over.
    test.values.put("COUNT", Integer.valueOf(2));
    assertTrue(inv.runTest());
    assertEquals("ran", inv.getReport());

    // A failing wrapped test fails the invoker even when its outputs pass.
    test.status = false;
    assertFalse(inv.runTest());
  }

  @Test
  public void outputsAreStoredUnderTheirTargetWhateverTheCheck() throws Exception
  {
    Outputs test = new Outputs();
    test.values.put("COUNT", Integer.valueOf(1));
    // The target $(data.rows) stores the output under the key rows.
    QAXMLTestInvoker inv = invoker(test, "<OutputParam name=\"COUNT\" type=\"Integer\" operation=\"&gt;\""
                                         + " value=\"5\" target=\"$(data.rows)\"/>");
    // 1 > 5 fails, yet the value is still stored under rows.
    assertFalse(inv.runTest());
    assertEquals(Integer.valueOf(1), inv.getOutputValues().get("rows"));
  }

  @Test
  public void theParserRejectsAnUnknownOperation() throws Exception
  {
    try
    {
      // LIKE is not an accepted operation, so building the invoker throws with a message that
      // names "operation".
      invoker(new Outputs(), "<OutputParam name=\"X\" operation=\"LIKE\" value=\"5\"/>");
      // This throws AssertionError, which is not an Exception and is not caught below, so the test
      // fails if no exception came.
      assertTrue("no exception", false);
    }
    catch (Exception e)
    {
      assertTrue(e.getMessage(), e.getMessage().indexOf("operation") >= 0);
    }
  }
}
