/*
 * Drives the example diagnostics servlet end to end over HTTP. setUp copies an example registry
 * directory into a new temporary directory, points system properties at that copy and starts one
 * embedded Jetty server that every test shares. page sends a GET, or a POST when a body is given,
 * asserts status 200 and returns the body as UTF-8 text. status pulls one test's result image out
 * of rendered HTML. The admin test writes into the shared registry copy.
 */
package webexample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The example servlet in embedded Jetty over loopback, on a copy of the console's example
 * registry (002_regress/examples/registry): each page as a browser asks for it.
 */
public class DiagnosticsServletTest
{
  /**
   * Started once in setUp and stopped in tearDown; every test talks to this one instance.
   */
  private static Server server;
  /**
   * The temporary registry copy; the admin test reads a saved file back from it.
   */
  private static File dir;

  @BeforeClass
  public static void setUp() throws Exception
  {
    // Working on a copy keeps the admin edits away from the example registry files themselves.
    dir = Files.createTempDirectory("webreg").toFile();
    // Relative to the working directory; when the directory is not found, list() returns null and
    // the loop below throws NullPointerException before any server starts.
    File example = new File("../../002_regress/examples/registry");
    String[] files = example.list();
    for (int i = 0; i < files.length; i++)
      Files.copy(new File(example, files[i]).toPath(), new File(dir, files[i]).toPath());
    // Set before the server starts, so the servlet sees this directory; its saved edits land here
    // (see adminEditSavesTheInputSet).
    System.setProperty("QA_CUSTOM_APP_DIR", dir.getPath());
    System.setProperty("framework.Logging.system.filename", dir.getPath() + File.separator);
    // page builds URLs from server.getURI(), so the tests never assume a fixed port.
    server = DiagnosticsServlet.start(0);
  }

  @AfterClass
  public static void tearDown() throws Exception
  {
    server.stop();
  }

  /**
   * Package-private so that other test classes can pass their own server.
   */
  static String page(Server server, String query, String post) throws Exception
  {
    // The query is appended unencoded, so callers must URL-encode it themselves; for example
    // "?op=app&aid=DEMO", or "" for the home page.
    HttpURLConnection c = (HttpURLConnection)new URL(server.getURI() + query).openConnection();
    if (post != null)
    {
      // With output enabled the connection sends the body as a POST.
      c.setDoOutput(true);
      OutputStream out = c.getOutputStream();
      out.write(post.getBytes("UTF-8"));
      out.close();
    }
    // Checked before getInputStream, which throws an IOException for error statuses and would hide
    // the code.
    assertEquals(200, c.getResponseCode());
    InputStream in = c.getInputStream();
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    byte[] b = new byte[8192];
    // Reads until read returns -1, at the end of the body.
    for (int n; (n = in.read(b)) > 0; )
      buf.write(b, 0, n);
    return buf.toString("UTF-8");
  }

  private static String page(String query, String post) throws Exception
  {
    return page(server, query, post);
  }

  /** The status image that the HTML renderer shows beside a test in the summary. */
  private static String status(String html, String test)
  {
    // Quotes the test name, expects its cell to be followed by the status cell, and captures the
    // alt word of the image, such as success or fail; only the first match counts.
    Matcher m = Pattern.compile(Pattern.quote(test) + "</td>\\s*<td headers='status'[^>]*>\\s*<img alt='(\\w+)'").matcher(html);
    assertTrue(html, m.find());
    return m.group(1);
  }

  @Test
  public void homePageListsTheAppsInMenuAndStatistics() throws Exception
  {
    String html = page("", null);
    assertTrue(html, html.contains("<option value='DEMO'> Demo Application </option>"));
    // In the Java source the backslash is doubled, so this matches the literal text
    // backslash-u0026 where the link would otherwise have an ampersand.
    assertTrue(html, html.contains("?op=app\\u0026aid=PARSER\\u0026aidx=2"));
    assertTrue(html, html.contains("<a href='?op=app&aid=DEMO'>DEMO</a>"));
    // the statistics bin: DEMO has 5 tests in its registry file, PARSER 2
    assertTrue(html, html.matches("(?s).*nowrap>Demo Application</td>\\s*<td[^>]*>DEMO</td>\\s*<td[^>]*>0</td>\\s*<td[^>]*>5</td>.*"));
    // The PARSER row is matched from its nowrap cell straight to the counts 0 and 2.
    assertTrue(html, html.matches("(?s).*nowrap>PARSER</td>\\s*<td[^>]*>0</td>\\s*<td[^>]*>2</td>.*"));
  }

  @Test
  public void appPageListsGroupsAndTests() throws Exception
  {
    String html = page("?op=app&aid=DEMO", null);
    assertTrue(html, html.contains("<h3>Basics <a href='?op=run&aid=DEMO&gid=Basics'>Run</a>"));
    assertTrue(html, html.contains("<li>HelloTest <a href='?op=run&aid=DEMO&gid=Basics&tid=HelloTest'>Run</a></li>"));
    // GreetingTest has inputs, so its link opens the inputs form instead of running it.
    assertTrue(html, html.contains("<li>GreetingTest <a href='?op=inputs&aid=DEMO&gid=Inputs&tid=GreetingTest'>Inputs</a></li>"));

    // the id of the link is shown as text
    html = page("?op=app&aid=%3Cb%3EDEMO", null);
    // %3Cb%3EDEMO arrives as <b>DEMO and must come back escaped inside the heading.
    assertTrue(html, html.contains("<h2>&lt;b&gt;DEMO</h2>"));
  }

  @Test
  public void runsAnAppAGroupAndATest() throws Exception
  {
    String app = page("?op=run&aid=DEMO", null);
    assertEquals("success", status(app, "oracle.apps.jtf.regress.demo.HelloTest"));
    assertEquals("fail", status(app, "oracle.apps.jtf.regress.demo.MissingFileTest"));
    // The pattern finds the name anywhere in the page, so a name without its package also matches.
    assertEquals("fail", status(app, "CounterJUnit"));

    String group = page("?op=run&aid=DEMO&gid=Basics", null);
    assertEquals("fail", status(group, "oracle.apps.jtf.regress.demo.CounterTest"));

    String test = page("?op=run&aid=DEMO&gid=Basics&tid=HelloTest", null);
    assertEquals("success", status(test, "oracle.apps.jtf.regress.demo.HelloTest"));
    assertTrue(test, test.contains("Hello from the example registry."));
    // A single-test run leaves out the other tests of the app.
    assertFalse(test, test.contains("MissingFileTest"));
  }

  @Test
  public void inputFormRunsTheTestWithThePostedValues() throws Exception
  {
    String form = page("?op=inputs&aid=DEMO&gid=Inputs&tid=GreetingTest", null);
    assertTrue(form, form.contains("<input type=\"text\" name=\"JTFQA_Name\" value=\"World\">"));
    assertTrue(form, form.contains("<input type=\"text\" name=\"JTFQA_Times\" value=\"2\">"));

    // The op goes in the POST body, so the query is empty.
    String html = page("", "op=runadv&aid=DEMO&gid=Inputs&tid=GreetingTest&JTFQA_Name=Web&JTFQA_Times=3");
    assertTrue(html, html.contains("Hello, Web! Hello, Web! Hello, Web! "));
    // Exactly three greetings: a fourth "Hello" after them would mean Times was not taken from the
    // post.
    assertFalse(html, html.contains("Hello, Web! Hello, Web! Hello, Web! Hello"));

    html = page("", "op=runadv&aid=DEMO&gid=Inputs&tid=GreetingTest&JTFQA_Name=Web&JTFQA_Times=x");
    assertEquals("fail", status(html, "oracle.apps.jtf.regress.demo.GreetingTest"));
    assertTrue(html, html.contains("Times is not a number: x"));
  }

  @Test
  public void adminEditSavesTheInputSet() throws Exception
  {
    String test = "&aid=PARSER&gid=Files&tid=Search+Servlet+Information&rows=1";
    // replace turns gid=Files into gid=Nothing, a group PARSER does not have.
    String html = page("", "op=admin" + test.replace("Files", "Nothing"));
    assertTrue(html, html.contains("Group is not in Application"));

    // The + signs decode to spaces, and the _0 suffix addresses row 0 of the input set.
    html = page("", "op=admin" + test + "&JTFQA_Path+for+zone.properties_0=/srv/zone&JTFQA_Servlet+Alias+Name_0=diag");
    assertTrue(html, html.contains("Updating input row succeeded"));

    String form = page("?op=inputs" + test, null);
    assertTrue(form, form.contains("name=\"JTFQA_Servlet Alias Name_0\" value=\"diag\""));
    assertTrue(form, form.contains("name=\"JTFQA_Path for zone.properties\" value=\"/srv/zone\""));
    String file = new String(Files.readAllBytes(new File(dir, "custom_app_PARSER.properties").toPath()), "UTF-8");
    // Row 0 is saved as SET.1, with the spaces in the key escaped as in a properties file.
    assertTrue(file, file.contains("ParserZonePropertiesTest.SET.1.Servlet\\ Alias\\ Name=diag"));
    // Entries that were already in the file, such as AFN, survive the save.
    assertTrue(file, file.contains("AFN=Parser Tests"));
  }
}
