package oracle.apps.jtf.regress.qatool;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import oracle.apps.jtf.regress.qatool.provider.ProviderConfig;

/**
 * The stand-in database of the stored-package tests: an H2 database with the diagnostics schema,
 * reached as the framework reaches it (ConnectionProviderWF, the database registry), and the
 * test packages of the Java package storedtests.
 */
class StoredTestDatabase
{
  static final String USER = "apps";

  /** Makes the schema in the H2 database at h2Url and writes diag_provider.properties to dir. */
  static void create(String h2Url, File dir) throws Exception
  {
    dir.mkdirs();
    FileWriter w = new FileWriter(new File(dir, "diag_provider.properties"));
    w.write("CONNECTION_PROVIDER=oracle.apps.jtf.regress.qatool.provider.wf.ConnectionProviderWF\n"
            + "METADATA_PROVIDER=oracle.apps.jtf.regress.qatool.QARegistryManagerDB\n"
            + "TESTLOG_PROVIDER=oracle.apps.jtf.regress.qatool.QALogManagerFile\n");
    w.close();
    Connection c = DriverManager.getConnection(h2Url + ";MODE=Oracle", USER, USER);
    org.h2.tools.RunScript.execute(c, new InputStreamReader(StoredTestDatabase.class.getResourceAsStream(
      "/oracle/apps/jtf/regress/qatool/sql/jtf_diagnostic.sql")));
    c.close();
  }

  /** The system properties that point a program at the database; as "-Dname=value" when asArgs. */
  static String[] properties(String h2Url, File dir)
  {
    return new String[] { "standin.db.url", h2Url,
                          "standin.db.packages", "storedtests",
                          "QA_CUSTOM_APP_DIR", dir.getPath(),
                          "framework.Logging.system.filename", dir.getPath() + File.separator,
                          "DB_URL", "jdbc:oracle:thin:@localhost:1521:XE",
                          "DB_USER", USER,
                          "DB_PASSWORD", USER,
                          "jdbc.drivers", "oracle.jdbc.driver.OracleDriver" };
  }

  /** Points this JVM at a new database in memory. */
  static void openInThisJvm(String name) throws Exception
  {
    String h2Url = "jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1";
    File dir = new File("target/" + name);
    create(h2Url, dir);
    String[] props = properties(h2Url, dir.getAbsoluteFile());
    for (int i = 0; i < props.length; i += 2)
      System.setProperty(props[i], props[i + 1]);
    Class.forName("oracle.jdbc.driver.OracleDriver");
    ProviderConfig.reloadProviderConfig();
  }

  /** Runs one SQL statement with its values on the H2 database at h2Url. */
  static void execute(String h2Url, String sql, Object... values) throws Exception
  {
    Connection c = DriverManager.getConnection(h2Url + ";MODE=Oracle", USER, USER);
    PreparedStatement ps = c.prepareStatement(sql);
    for (int i = 0; i < values.length; i++)
      ps.setObject(i + 1, values[i]);
    ps.execute();
    c.close();
  }
}
