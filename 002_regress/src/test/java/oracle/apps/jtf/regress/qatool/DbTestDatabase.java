package oracle.apps.jtf.regress.qatool;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import oracle.apps.jtf.regress.qatool.provider.ProviderConfig;

/**
 * A registry dir and a stand-in database file in it with the shipped schema, on which the
 * database registry and the database test log run as a user sets them up, with the stored test
 * packages of storedtests.
 */
public class DbTestDatabase
{
  /**
   * The same value serves as both user name and password on every connection.
   */
  static final String USER = "apps";

  final String h2Url;
  final File dir;

  /** The properties of a program started on this database, as name, value pairs. */
  final String[] properties;

  DbTestDatabase(File dir) throws Exception
  {
    // A file database named diag in the dir. Every connection adds ;MODE=Oracle so the
    // Oracle-dialect schema script runs.
    this.h2Url = "jdbc:h2:" + new File(dir, "diag").getPath();
    this.dir = dir;
    // Written into the dir that QA_CUSTOM_APP_DIR names, so that programs started on this database
    // find their providers.
    FileWriter w = new FileWriter(new File(dir, "diag_provider.properties"));
    w.write("METADATA_PROVIDER=oracle.apps.jtf.regress.qatool.QARegistryManagerDB\n"
            + "TESTLOG_PROVIDER=oracle.apps.jtf.regress.qatool.QALogManagerDB\n"
            + "CONNECTION_PROVIDER=oracle.apps.jtf.regress.qatool.provider.wf.ConnectionProviderWF\n"
            + "LUBID_PROVIDER=UID\n"
            + "APP_PROVIDER=oracle.apps.jtf.regress.qatool.provider.file.AppProviderFile\n");
    w.close();
    Connection c = DriverManager.getConnection(h2Url + ";MODE=Oracle", USER, USER);
    // The schema script runs at construction, so each new DbTestDatabase needs a fresh dir.
    org.h2.tools.RunScript.execute(c, new InputStreamReader(getClass().getResourceAsStream(
      "/oracle/apps/jtf/regress/qatool/sql/jtf_diagnostic.sql")));
    c.close();
    // Name, value pairs: even indexes are property names, odd ones their values. useInThisJvm and
    // command both walk them two at a time.
    properties = new String[] { "standin.db.url", h2Url,
                                "standin.db.packages", "storedtests",
                                "QA_CUSTOM_APP_DIR", dir.getPath(),
                                "framework.Logging.system.filename", dir.getPath() + File.separator,
                                "DB_URL", "jdbc:oracle:thin:@localhost:1521:DIAG",
                                "DB_USER", USER,
                                "DB_PASSWORD", USER,
                                "jdbc.drivers", "oracle.jdbc.driver.OracleDriver" };
  }

  /** Points this JVM at the database. */
  DbTestDatabase useInThisJvm() throws Exception
  {
    for (int i = 0; i < properties.length; i += 2)
      System.setProperty(properties[i], properties[i + 1]);
    Class.forName("oracle.jdbc.driver.OracleDriver");
    // Must follow the property settings and driver load, so that the providers are read with them
    // in place.
    ProviderConfig.reloadProviderConfig();
    return this;
  }

  /** The command that starts mainClass with args in a new JVM on this database. */
  List<String> command(String mainClass, String... args)
  {
    List<String> cmd = new ArrayList<String>();
    // The child runs on the same java binary and class path as this JVM.
    cmd.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
    cmd.add("-cp");
    cmd.add(System.getProperty("java.class.path"));
    for (int i = 0; i < properties.length; i += 2)
      cmd.add("-D" + properties[i] + "=" + properties[i + 1]);
    cmd.add(mainClass);
    for (int i = 0; i < args.length; i++)
      cmd.add(args[i]);
    return cmd;
  }

  /** Runs one statement with its values on the H2 database. */
  void execute(String sql, Object... values) throws Exception
  {
    Connection c = DriverManager.getConnection(h2Url + ";MODE=Oracle", USER, USER);
    try
    {
      PreparedStatement ps = c.prepareStatement(sql);
      for (int i = 0; i < values.length; i++)
        ps.setObject(i + 1, values[i]);
      ps.execute();
    }
    finally
    {
      c.close();
    }
  }

  /** The rows of a query on the H2 database, each row's values joined by "|". */
  List<String> rows(String sql) throws Exception
  {
    Connection c = DriverManager.getConnection(h2Url + ";MODE=Oracle", USER, USER);
    List<String> rows = new ArrayList<String>();
    try
    {
      ResultSet rs = c.createStatement().executeQuery(sql);
      int n = rs.getMetaData().getColumnCount();
      while (rs.next())
      {
        StringBuilder row = new StringBuilder();
        for (int i = 1; i <= n; i++)
          row.append(i > 1 ? "|" : "").append(rs.getString(i));
        rows.add(row.toString());
      }
    }
    finally
    {
      c.close();
    }
    return rows;
  }
}
