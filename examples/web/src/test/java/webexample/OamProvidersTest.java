package webexample;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The example servlet with the OAM session and connection providers: the session of each request
 * (startRequest/endRequest, getURL) and its database connection through the OAMHandler stand-in,
 * on the request's thread and on the thread a test runs on.
 */
public class OamProvidersTest
{
  private static Server server;

  @BeforeClass
  public static void setUp() throws Exception
  {
    File dir = Files.createTempDirectory("weboam").toFile();
    // Session and connection come from the OAM providers, while the tests are read from
    // custom_app_OAM.properties in this folder.
    Files.write(new File(dir, "diag_provider.properties").toPath(),
                ("SESSION_PROVIDER=oracle.apps.jtf.regress.qatool.provider.oam.SessionProviderOAM\n"
                 + "CONNECTION_PROVIDER=oracle.apps.jtf.regress.qatool.provider.oam.ConnectionProviderOAM\n"
                 + "METADATA_PROVIDER=oracle.apps.jtf.regress.qatool.QARegistryManagerFile\n").getBytes("UTF-8"));
    // One group, Db, holding one test, TableCountTest of this package, with no input sets.
    Files.write(new File(dir, "custom_app_OAM.properties").toPath(),
                ("GRPCOUNT=1\nGROUP.1.NAME=Db\nDb.DEPCOUNT=0\nDb.TCOUNT=1\n"
                 + "Db.TEST.1.NAME=webexample.TableCountTest\nDb.webexample.TableCountTest.TYPE={2, 5}\n"
                 + "Db.webexample.TableCountTest.SETCOUNT=0\n").getBytes("UTF-8"));
    System.setProperty("QA_CUSTOM_APP_DIR", dir.getPath());
    System.setProperty("framework.Logging.system.filename", dir.getPath() + File.separator);
    // DB_CLOSE_DELAY=-1 keeps the H2 in-memory database alive after the setup connection closes
    // below; without it the table would go with that connection.
    System.setProperty("standin.db.url", "jdbc:h2:mem:weboam;DB_CLOSE_DELAY=-1");
    System.setProperty("DB_URL", "jdbc:oracle:thin:@localhost:1521:OAM");
    System.setProperty("DB_USER", "apps");
    System.setProperty("DB_PASSWORD", "apps");
    Class.forName("oracle.jdbc.driver.OracleDriver");
    // Same in-memory name, weboam, as standin.db.url, so the table created here is in that
    // database.
    Connection conn = DriverManager.getConnection("jdbc:h2:mem:weboam;DB_CLOSE_DELAY=-1;MODE=Oracle", "apps", "apps");
    Statement stmt = conn.createStatement();
    stmt.execute("create table JTF_DIAGNOSTIC_TEST (APPID varchar2(50), TESTCLASSNAME varchar2(1500))");
    // Three rows: the home page must show 3 in the database column and the test must report "3
    // rows".
    stmt.execute("insert into JTF_DIAGNOSTIC_TEST values ('OAM', 'a.A'), ('OAM', 'b.B'), ('OAM', 'c.C')");
    conn.close();
    server = DiagnosticsServlet.start(0);
  }

  @AfterClass
  public static void tearDown() throws Exception
  {
    server.stop();
  }

  @Test
  public void requestSessionAndConnectionReachTheTest() throws Exception
  {
    // without a cookie the session id goes into the links that getURL writes
    String html = DiagnosticsServletTest.page(server, "", null);
    // The session id may contain dots as well as word characters, hence [\\w.]+.
    assertTrue(html, html.matches("(?s).*<a href=';jsessionid=[\\w.]+\\?op=app&aid=OAM'>OAM</a>.*"));
    // the database column of the statistics comes through the request's connection
    assertTrue(html, html.matches("(?s).*nowrap>OAM</td>\\s*<td[^>]*>3</td>\\s*<td[^>]*>1</td>.*"));

    // The test runs on its own thread and must still reach the database through TransactionScope.
    html = DiagnosticsServletTest.page(server, "?op=run&aid=OAM&gid=Db&tid=TableCountTest", null);
    assertTrue(html, html.contains("3 rows in JTF_DIAGNOSTIC_TEST"));
  }
}
