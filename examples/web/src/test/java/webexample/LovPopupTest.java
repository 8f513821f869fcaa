/*
 * Checks the list-of-values popup on its own server and registry. setUp writes a provider file and
 * an XML registry with one app, LOV, holding HelloTest into a temporary directory before the
 * server starts. The test asks the popup for AppTestLov with an exact filter, with no filter and
 * with a wildcard filter, and checks the listing or the message for each.
 */
package webexample;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The list-of-values popup (AppTestLov through QALovInterface) of the example servlet, on an
 * XML registry written here: the LOV lists the registered DiagnosticTestType tests of an app.
 */
public class LovPopupTest
{
  /**
   * Separate from DiagnosticsServletTest's server, with a different registry.
   */
  private static Server server;

  @BeforeClass
  public static void setUp() throws Exception
  {
    File dir = Files.createTempDirectory("weblov").toFile();
    // Selects the XML registry manager as both the metadata and the app provider.
    Files.write(new File(dir, "diag_provider.properties").toPath(),
                ("METADATA_PROVIDER=oracle.apps.jtf.regress.qatool.QARegistryManagerXML\n"
                 + "APP_PROVIDER=oracle.apps.jtf.regress.qatool.QARegistryManagerXML\n").getBytes("UTF-8"));
    Files.write(new File(dir, "LOV_Diagnostics.xml").toPath(),
                ("<TestApp AppShortName=\"LOV\" AppFullName=\"Popup Tests\">"
                 + "<TestSuite ComponentIdentifier=\"Checks\" SecurityLevel=\"LOW\">"
                 + "<DiagnosticTestType classOrPackage=\"oracle.apps.jtf.regress.demo.HelloTest\"/>"
                 + "</TestSuite></TestApp>").getBytes("UTF-8"));
    System.setProperty("QA_CUSTOM_APP_DIR", dir.getPath());
    System.setProperty("DIAGNOSTIC_XMLFILES_DIR", dir.getPath());
    System.setProperty("framework.Logging.system.filename", dir.getPath() + File.separator);
    // System properties are global to the JVM, so these replace any values set earlier by another
    // test class in the same run.
    server = DiagnosticsServlet.start(0);
  }

  @AfterClass
  public static void tearDown() throws Exception
  {
    server.stop();
  }

  @Test
  public void popupListsTheTestsOfTheApp() throws Exception
  {
    String lov = "jtfqalovpopup.jsp?lov=oracle.apps.jtf.regress.qatool.AppTestLov";
    // "+lov+" decodes to " lov ", so surrounding spaces and lower case still select the app LOV.
    String html = DiagnosticsServletTest.page(server, lov + "&filter=+lov+", null);
    assertTrue(html, html.contains("Test Class Name / PLSQL Package"));
    assertTrue(html, html.matches("(?s).*nowrap>HelloTest</td>\\s*<td[^>]*>oracle.apps.jtf.regress.demo.HelloTest</td>.*"));

    html = DiagnosticsServletTest.page(server, lov, null);
    assertTrue(html, html.contains("No application short name was provided to the LOV"));
    // %25 decodes to %, so the filter L% is refused as a pattern.
    html = DiagnosticsServletTest.page(server, lov + "&filter=L%25", null);
    assertTrue(html, html.contains("Please provide the exact application short name"));
  }
}
