/*
 * Runs WorkflowCA.main in a child JVM against a Workflow directory and home generated in a
 * temporary folder. It then checks the exit status, workflow.log under the /logdir directory, the
 * log copy in cfgtoollogs and the rows left in an H2 file database. The fixture writes every name
 * in SCRIPTS empty under sql, admin/sql and demo, then overwrites a few with SQL whose effects the
 * tests query. It also writes message, item-type and wfx files for US and F, host-class jars and a
 * java link. runInstaller adds each test's options to the common ones, feeds standard input and
 * waits up to 120 seconds. connect and query then read the database through the JDBC URL the child
 * used.
 */
package oracle.apps.fnd.wf.install.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The command-line installer jobs (install, add language, upgrade) and their error paths, each
 * through WorkflowCA.main in its own JVM (the installer ends with System.exit), on a small
 * generated /wfdir and Oracle home, against the stand-in database in a file of its own.
 */
public class WorkflowCAJobTest
{
  /** Every script the installer runs; the fixture writes each one empty. */
  private static final String SCRIPTS = "AFASAPIB.pls AFASAPIS.pls AFCPUTLB.pls AFCPUTLS.pls "
      + "AFEXCEPS.pls AFNLMSGS.pls AFPFPROB.pls AFPFPROS.pls AFRFB.pls AFRFS.pls AFSOCTKB.pls "
      + "AFSOCTKS.pls AFSVCHTB.pls AFSVCHTS.pls AFSVCMPB.pls AFSVCMPS.pls AFSVCMTB.pls AFSVCMTS.pls "
      + "AFSVCPTB.pls AFSVCPTS.pls AFSVCRTB.pls AFSVCRTS.pls AFSVCTTB.pls AFSVCTTS.pls AFSVCVTB.pls "
      + "AFSVCVTS.pls AFTCPRFB.pls AFTCPRFS.pls AFTZONEB.pls AFTZONES.pls AFUTLOGS.pls AFWBCFGB.pls "
      + "AFWBCFGS.pls AFWFDMGB.pls AFWFDMGS.pls AFWFSFNB.pls AFWFSFNS.pls ECXENCRB.plb ECXENCRS.pls "
      + "ECXERRB.pls ECXERRS.pls ECXPRGB.pls ECXPRGS.pls WFBESCUB.pls WFBESCUS.pls WFCACHEB.pls "
      + "WFCACHES.pls WFCPPIOB.pls WFCPPIOS.pls WFDSEVSB.pls WFDSEVSS.pls WFDSPVTB.pls WFDSPVTS.pls "
      + "WFEMGRB.pls WFEMGRS.pls WFEVAGPB.pls WFEVAGPS.pls WFEVAGTB.pls WFEVAGTS.pls WFEVENTB.pls "
      + "WFEVENTS.pls WFEVEVTB.pls WFEVEVTS.pls WFEVFNCB.pls WFEVFNCS.pls WFEVGRPB.pls WFEVGRPS.pls "
      + "WFEVPNGB.pls WFEVPNGS.pls WFEVSUBB.pls WFEVSUBS.pls WFEVSYNB.pls WFEVSYNS.pls WFEVSYSB.pls "
      + "WFEVSYSS.pls WFGLOBLB.pls WFGLOBLS.pls WFHAMIGB.pls WFHAMIGS.pls WFLDAPB.pls WFLDAPS.pls "
      + "WFLOCALS.pls WFLOGPKB.pls WFLOGPKS.pls WFNLADD.sql WFOAMUTB.pls WFOAMUTS.pls afdmsed.sql "
      + "afsvcc.sql afsvcdat.sql afsvcfkc.sql afsvcfkd.sql afsvcidc.sql afsvcidd.sql afsvcv.sql "
      + "afwfdmc.sql wf260dat.sql wf260sed.sql wf260upg.sql wfacab.pls wfacas.pls wfactb.pls "
      + "wfacts.pls wfalertd.sql wfcoreb.pls wfcorec.sql wfcores.pls wfcorev.sql wfctqcln.sql "
      + "wfctrole.sql wfdefb.pls wfdefs.pls wfdemob.sql wfdemoc.sql wfdemos.sql wfdemou9.sql "
      + "wfdemous.sql wfdigpol.sql wfdigspi.sql wfdirb.pls wfdirc.sql wfdircsv.sql wfdirouv.sql "
      + "wfdirs.pls wfecxd.sql wfecxtd.sql wfehtmb.pls wfehtms.pls wfengb.pls wfengc.sql wfengs.pls "
      + "wfengv.sql wfentmc.sql wferrqhb.pls wferrqhs.pls wfevdemb.sql wfevdemc.sql wfevdems.sql "
      + "wfeventc.sql wfeventv.sql wfevquc2.sql wfevsetb.pls wfevsets.pls wfevxmlb.pls wfevxmls.pls "
      + "wffkc.sql wffkd.sql wffncalb.pls wffncals.pls wffrmb.pls wffrms.pls wfgntias.sql wfhtmb.pls "
      + "wfhtms.pls wfidxc.sql wfidxd.sql wfinitb.pls wfinits.pls wfitab.pls wfitas.pls wfittb.pls "
      + "wfitts.pls wfjengb.pls wfjengs.pls wfjmsqc2.sql wfjmstxb.pls wfjmstxs.pls wfjqueb.pls "
      + "wfjques.pls wfldapchk.sql wfldpprf.sql wfldpsyn.sql wfldrb.pls wfldrs.pls wflobb.pls "
      + "wflobs.pls wflovb.pls wflovs.pls wflucb.pls wflucs.pls wflutb.pls wfluts.pls wfmlrb.pls "
      + "wfmlrc.sql wfmlrcfg.sql wfmlrpb.pls wfmlrps.pls wfmlrqi.sql wfmlrreq.sql wfmlrs.pls "
      + "wfmlutb.pls wfmluts.pls wfmonb.pls wfmons.pls wfmonv.sql wfmqsubc.sql wfmsab.pls wfmsas.pls "
      + "wfmsgb.pls wfmsgs.pls wfmtnb.pls wfmtns.pls wfmxmlb.pls wfmxmls.pls wfnldat.sql wfnlena.sql "
      + "wfnscpol.sql wfntfb.pls wfntfc.sql wfntfs.pls wfntfv.sql wfprfb.pls wfprfs.pls wfprgb.pls "
      + "wfprgs.pls wfq_crtbl.sql wfq_dl.sql wfq_up.sql wfqidxc.sql wfqs.pls wfqueb.pls wfquec2.sql "
      + "wfquegnt10i.sql wfques.pls wfquet10i.sql wfquhndb.pls wfquhnds.pls wfresb.pls wfress.pls "
      + "wfrtgb.pls wfrtgs.pls wfruleb.pls wfrules.pls wfsecs.pls wfsecssb.pls wfsecwsb.pls "
      + "wfsed.sql wfsedupg.sql wfsrvd.sql wfssob.pls wfssos.pls wfstdb.pls wfstds.pls "
      + "wfsvcdat.sql wfsvcttl.sql wfsysgnt.sql wfsysupl.sql wftoken.sql wftype2s.sql wftypeb.sql "
      + "wfuignt.sql wfwbcfgb.pls wfwbcfgs.pls wfwrkb.pls wfwrks.pls";

  /**
   * Written for both US and F under res/<lang>, each with one <NAME>_TITLE line. The add-language
   * test reads WFCORE_TITLE back.
   */
  private static final String[] MSG_FILES = {"wftkn", "wfcore", "wfmail", "wfsql", "wfldr",
      "wfjava", "wfsvcmsg", "wfsvcprm"};
  /**
   * Six item-type files per language, plus the two demo .wft files written below, make eight per
   * language. That matches the 8 .wft rows the install test counts in wf_loader_files.
   */
  private static final String[] WFT_FILES = {"wfstd", "wferror", "wfmail", "wfping", "wfsndprt",
      "wfcs"};
  /**
   * Paths under <home>/owb/wf, with .wfx appended; each is written as an empty WF_TABLE_DATA
   * document.
   */
  private static final String[] WFX_FILES = {"res/US/wfstde", "res/US/wfstda", "res/US/wfstds",
      "res/US/wfsvce", "res/US/wfsvcs", "res/US/wfsynce", "res/US/wfsyncs", "res/US/wfhaa",
      "demo/US/wfdemoe", "demo/US/wfdemos"};
  /**
   * Every generated jar gets all four classes, so any jar can load any of them; only Main-Class
   * differs.
   */
  private static final String[] HOST_CLASSES = {"AdminJar", "JaznJar", "Oc4jJar", "HostState"};

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private File wfDir;
  private File home;
  private File logDir;
  private String dbUrl;

  @Before
  public void makeWfDirAndHome() throws Exception
  {
    // dbUrl names an H2 file rather than an in-memory database, so the data persists across the
    // child JVM and the test's own connections afterwards.
    wfDir = tmp.newFolder("wf");
    home = tmp.newFolder("home");
    logDir = tmp.newFolder("log");
    dbUrl = "jdbc:h2:" + new File(tmp.getRoot(), "db").getPath();

    // Every script exists in all three folders, so any lookup by name succeeds. Tests that need a
    // failure delete one file afterwards.
    for (String name : SCRIPTS.split(" "))
    {
      write(new File(wfDir, "sql/" + name), "");
      write(new File(wfDir, "admin/sql/" + name), "");
      write(new File(wfDir, "demo/" + name), "");
    }
    // Creates the account from the substitution variables &1 and &2. Since the tests later log in
    // as OWF_MGR with wfpw, the installer must fill these with the account and its password.
    write(new File(wfDir, "sql/wfsysgnt.sql"),
          "IGNORE 1920, 90033\nCREATE USER &1 IDENTIFIED BY &2;\n");
    // Creates the table from which the install test reads WFSTD; the install log must also name
    // this script.
    write(new File(wfDir, "sql/wfcorec.sql"), "CREATE TABLE wf_item_types (name VARCHAR2(8));\n"
          + "INSERT INTO wf_item_types VALUES ('WFSTD');\n");
    // Only the upgrade test expects wf_upgraded to hold Y, after seeding an older version.
    write(new File(wfDir, "sql/wf260upg.sql"), "CREATE TABLE wf_upgraded (done VARCHAR2(1));\n"
          + "INSERT INTO wf_upgraded VALUES ('Y');\n");
    // IF NOT EXISTS lets the script run once per added language without failing. &1 becomes the
    // code column, which the add-language test expects to be F.
    write(new File(wfDir, "admin/sql/wfnlena.sql"),
          "CREATE TABLE IF NOT EXISTS wf_languages (code VARCHAR2(4), flag VARCHAR2(1));\n"
          + "INSERT INTO wf_languages VALUES ('&1', '&2');\n");
    // 2.6.4.0.0 is the version that the install and upgrade tests later find in the US WF_VERSION
    // row.
    write(new File(wfDir, "res/wfver.msg"), "WF_VERSION = 2.6.4.0.0\n");
    write(new File(wfDir, "res/wfsvc.msg"), "WF_SVC = services\n");
    write(new File(wfDir, "res/wfcfg.msg"), "WF_CFG = config\n");
    // Each .msg title names its file and language; for example, WFCORE_TITLE = wfcore F is the
    // text the add-language test expects.
    for (String lang : new String[] {"US", "F"})
    {
      for (String msg : MSG_FILES)
        write(new File(wfDir, "res/" + lang + "/" + msg + ".msg"),
              msg.toUpperCase() + "_TITLE = " + msg + " " + lang + "\n");
      for (String wft : WFT_FILES)
        write(new File(wfDir, "res/" + lang + "/" + wft + ".wft"), "item type " + wft + "\n");
      write(new File(wfDir, "demo/" + lang + "/wfdemo.msg"), "WFDEMO_TITLE = demo " + lang + "\n");
      write(new File(wfDir, "demo/" + lang + "/wfdemo.wft"), "item type wfdemo\n");
      write(new File(wfDir, "demo/" + lang + "/wfevdeme.wft"), "item type wfevdeme\n");
    }

    // Records USER on each run, so the install test can check that the script ran as SYS.
    write(new File(home, "rdbms/admin/utlrp.sql"),
          "CREATE TABLE IF NOT EXISTS utlrp_runs (by_user VARCHAR2(30));\n"
          + "INSERT INTO utlrp_runs VALUES (USER);\n");
    for (String wfx : WFX_FILES)
      write(new File(home, "owb/wf/" + wfx + ".wfx"), "<WF_TABLE_DATA/>\n");
    // Two containers, each given as a CMP_NAME line followed by its RMI_PORT line.
    write(new File(home, "oc4j/j2ee/deploy_db_wf.ini"),
          "CMP_NAME=OC4J_Workflow_Component_Container\nRMI_PORT=12401\n"
          + "CMP_NAME=OC4J_Workflow_Management_Container\nRMI_PORT=12402\n");
    // Receives the four .csh scripts. The last test deletes this still-empty folder so that
    // writing them fails.
    new File(home, "owb/wf/admin").mkdirs();
    // Holds the log copy that assertCopyHoldsLog compares with workflow.log.
    new File(home, "cfgtoollogs").mkdirs();
    makeJar("admin.jar", "AdminJar");
    makeJar("jazn.jar", "JaznJar");
    makeJar("oc4j.jar", "Oc4jJar");
    new File(home, "jdk/bin").mkdirs();
    // A symbolic link to the running JVM's java, so a java started from <home>/jdk/bin is this
    // same one; the file system must support symbolic links.
    Files.createSymbolicLink(new File(home, "jdk/bin/java").toPath(),
                             new File(System.getProperty("java.home"), "bin/java").toPath());
  }

  private static void write(File file, String text) throws IOException
  {
    // Parent folders are created first, so callers can pass any nested path.
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
  }

  /** A jar of the host-program stand-in classes under oc4j/j2ee/home, starting mainClass. */
  private void makeJar(String name, String mainClass) throws IOException
  {
    Manifest mf = new Manifest();
    mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
    mf.getMainAttributes().put(Attributes.Name.MAIN_CLASS, "standin.host." + mainClass);
    File jar = new File(home, "oc4j/j2ee/home/" + name);
    jar.getParentFile().mkdirs();
    // The manifest passed to the constructor is written before the class entries.
    JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), mf);
    for (String cls : HOST_CLASSES)
    {
      String entry = "standin/host/" + cls + ".class";
      out.putNextEntry(new JarEntry(entry));
      // Reads the class bytes from the test classpath. A missing class gives null here and then a
      // NullPointerException at transferTo.
      InputStream in = getClass().getClassLoader().getResourceAsStream(entry);
      in.transferTo(out);
      in.close();
      out.closeEntry();
    }
    out.close();
  }

  /** Runs WorkflowCA.main in a new JVM with the common options, stdin and extra options. */
  private int runInstaller(String stdin, String... options) throws Exception
  {
    List<String> cmd = new ArrayList<String>();
    // Uses the same java binary and classpath as this JVM. The database URL is passed as a -D
    // property because the child does not inherit this JVM's system properties.
    cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
    cmd.add("-Dstandin.db.url=" + dbUrl);
    cmd.add("-cp");
    cmd.add(System.getProperty("java.class.path"));
    cmd.add(WorkflowCA.class.getName());
    // The test's own options are added after these. The failure test's second /logdir shows that
    // the later value is the one used.
    String[] common = {"/wfacct", "owf_mgr", "/wfdir", wfDir.getPath(), "/orahome", home.getPath(),
                       "/tnsconndesc", "dbhost:1521:ORCL", "/logdir", logDir.getPath()};
    for (String s : common)
      cmd.add(s);
    for (String s : options)
      cmd.add(s);
    ProcessBuilder pb = new ProcessBuilder(cmd);
    // stderr is merged into stdout.txt, which each run overwrites; it is kept for inspection and
    // never asserted.
    pb.redirectErrorStream(true);
    pb.redirectOutput(new File(tmp.getRoot(), "stdout.txt"));
    Process p = pb.start();
    OutputStream in = p.getOutputStream();
    if (stdin != null)
      in.write(stdin.getBytes(StandardCharsets.UTF_8));
    // Standard input is always closed, so an installer waiting for a password sees end of input
    // instead of hanging. That is how the missing-password case ends with status 1.
    in.close();
    // A hung installer is killed after 120 seconds and the test fails.
    if (!p.waitFor(120, TimeUnit.SECONDS))
    {
      p.destroyForcibly();
      throw new AssertionError("installer did not end");
    }
    return p.exitValue();
  }

  private String log() throws IOException
  {
    return new String(Files.readAllBytes(new File(logDir, "workflow.log").toPath()),
                      StandardCharsets.UTF_8);
  }

  /** The copy in <home>/cfgtoollogs holds the log up to the two lines written after it. */
  private void assertCopyHoldsLog() throws IOException
  {
    String log = log();
    String copy = new String(Files.readAllBytes(new File(home, "cfgtoollogs/workflow.log").toPath()),
                             StandardCharsets.UTF_8);
    // The copy must be non-empty and an exact prefix of the log.
    assertTrue(copy, !copy.isEmpty() && log.startsWith(copy));
    // The rest of the log must split into two pieces, meaning two lines. For "a\nb\n", split drops
    // the trailing empty string and gives 2.
    assertEquals(log, 2, log.substring(copy.length()).split("\n").length);
  }

  private Connection connect(String user, String password) throws Exception
  {
    // Sets the property in this JVM as well, so the driver here opens the same database file the
    // child used.
    System.setProperty("standin.db.url", dbUrl);
    Class.forName("oracle.jdbc.driver.OracleDriver");
    Properties props = new Properties();
    props.put("user", user);
    props.put("password", password);
    // Only SYS connects with internal_logon set to sysdba.
    if ("SYS".equals(user))
      props.put("internal_logon", "sysdba");
    return DriverManager.getConnection("jdbc:oracle:thin:@dbhost:1521:ORCL", props);
  }

  private static String query(Connection conn, String sql) throws Exception
  {
    Statement stmt = conn.createStatement();
    ResultSet rs = stmt.executeQuery(sql);
    StringBuilder rows = new StringBuilder();
    // Appends the first column of each row followed by ';', so "WFSTD;" means exactly one row, and
    // an empty result gives "".
    while (rs.next())
      rows.append(rs.getString(1)).append(';');
    // Closing the statement also closes its result set.
    stmt.close();
    return rows.toString();
  }

  /** A database holding the Workflow account at the given version, as a former install leaves it. */
  private void seedSchema(String version) throws Exception
  {
    Connection sys = connect("SYS", "syspw");
    // The account is created as SYS, and its tables are then created while connected as the
    // account itself.
    sys.createStatement().execute("CREATE USER owf_mgr IDENTIFIED BY wfpw");
    sys.close();
    Connection wf = connect("OWF_MGR", "wfpw");
    wf.createStatement().execute(
        "CREATE TABLE wf_resources (name VARCHAR2(30), language VARCHAR2(30), text VARCHAR2(4000))");
    wf.createStatement().execute(
        "INSERT INTO wf_resources VALUES ('WF_VERSION', 'US', '" + version + "')");
    wf.close();
  }

  @Test
  public void installCreatesSchemaLoadsDefinitionsAndDeploys() throws Exception
  {
    // Passwords are on the command line, so standard input is null and closed at once.
    assertEquals(0, runInstaller(null, "/wfpasswd", "wfpw", "/syspasswd", "syspw",
                                 "/instype", "server"));

    String log = log();
    assertTrue(log, log.contains("wfcorec.sql") && log.contains("completed successfully"));
    assertCopyHoldsLog();
    Connection wf = connect("OWF_MGR", "wfpw");
    assertEquals("WFSTD;", query(wf, "SELECT name FROM wf_item_types"));
    assertEquals("2.6.4.0.0;", query(wf, "SELECT text FROM wf_resources WHERE name = 'WF_VERSION'"
                                         + " AND language = 'US'"));
    // Eight .wft loads, matching the per-language file count set up in the fixture.
    assertEquals("8;", query(wf, "SELECT COUNT(*) FROM wf_loader_files WHERE file_name LIKE '%.wft'"));
    wf.close();
    Connection sys = connect("SYS", "syspw");
    assertEquals("SYS;", query(sys, "SELECT by_user FROM PUBLIC.utlrp_runs"));
    sys.close();
    for (String script : new String[] {"wfsvcstart", "wfsvcstop", "wfmgrstart", "wfmgrstop"})
      assertTrue(script, new File(home, "owb/wf/admin/" + script + ".csh").isFile());
    // Deployment is checked through this properties file under oc4j/j2ee/home, which must name the
    // WorkflowDS data source URL and a password entry for OWF_MGR.
    String state = new String(Files.readAllBytes(
        new File(home, "oc4j/j2ee/home/standin-oc4j.properties").toPath()), StandardCharsets.UTF_8);
    assertTrue(state, state.contains("datasource.WFMLRSVCApp.jdbc/WorkflowDS.url")
               && state.contains("user.jazn.com.pwForOwfMgr"));
  }

  @Test
  public void addLanguageReadsPasswordsFromStandardInput() throws Exception
  {
    seedSchema("2.6.4.0.0");

    // /pwdinstdin takes both passwords from one standard-input line of name=value pairs. The
    // lower-case "f" still loads the F files and stores code F.
    assertEquals(0, runInstaller("syspasswd=syspw wfpasswd=wfpw\n", "/pwdinstdin",
                                 "/instype", "add_language", "/nlsopt", "f"));

    Connection wf = connect("OWF_MGR", "wfpw");
    assertEquals("wfcore F;", query(wf, "SELECT text FROM wf_resources WHERE name = 'WFCORE_TITLE'"));
    assertEquals("F;", query(wf, "SELECT code FROM wf_languages"));
    wf.close();
    assertTrue(log().contains("completed successfully"));
  }

  @Test
  public void olderSchemaIsUpgraded() throws Exception
  {
    // 2.6.0 is older than the 2.6.4.0.0 in wfver.msg, so the run must execute wf260upg.sql and
    // store the new version.
    seedSchema("2.6.0");

    assertEquals(0, runInstaller(null, "/wfpasswd", "wfpw", "/syspasswd", "syspw",
                                 "/instype", "server"));

    Connection wf = connect("OWF_MGR", "wfpw");
    assertEquals("Y;", query(wf, "SELECT done FROM wf_upgraded"));
    assertEquals("2.6.4.0.0;", query(wf, "SELECT text FROM wf_resources WHERE name = 'WF_VERSION'"
                                         + " AND language = 'US'"));
    wf.close();
  }

  @Test
  public void failuresEndWithStatusOneAndAMessageInTheLog() throws Exception
  {
    seedSchema("2.6.4.0.0");

    // no Workflow password given and none typed
    assertEquals(1, runInstaller(null, "/syspasswd", "syspw", "/instype", "server"));
    assertTrue(log().contains("Missing Parameters"));

    // wrong SYS password
    assertEquals(1, runInstaller(null, "/wfpasswd", "wfpw", "/syspasswd", "wrong",
                                 "/instype", "add_language", "/nlsopt", "F"));
    assertTrue(log().contains("ORA-01017"));
    // A failed run still leaves the copy in cfgtoollogs, followed in workflow.log by exactly two
    // more lines.
    assertCopyHoldsLog();

    // the same with the log in <home>/cfgtoollogs
    new File(home, "cfgtoollogs/workflow.log").delete();
    assertEquals(1, runInstaller(null, "/wfpasswd", "wfpw", "/syspasswd", "wrong",
                                 "/instype", "add_language", "/nlsopt", "F",
                                 "/logdir", new File(home, "cfgtoollogs").getPath()));
    String toolLog = new String(Files.readAllBytes(new File(home, "cfgtoollogs/workflow.log").toPath()),
                                StandardCharsets.UTF_8);
    // This time the log itself lives in cfgtoollogs and must hold the connection error and the
    // terminating line.
    assertTrue(toolLog, toolLog.contains("Invalid connection") && toolLog.contains("Terminating..."));

    // add language without /nlsopt
    assertEquals(1, runInstaller(null, "/wfpasswd", "wfpw", "/syspasswd", "syspw",
                                 "/instype", "add_language"));
    assertTrue(log().contains("Language setting is invalid"));

    // a script missing from /wfdir
    new File(wfDir, "admin/sql/WFNLADD.sql").delete();
    // Adding language F needs admin/sql/WFNLADD.sql. Its absence is named in the log, and the run
    // ends with status 1.
    assertEquals(1, runInstaller(null, "/wfpasswd", "wfpw", "/syspasswd", "syspw",
                                 "/instype", "add_language", "/nlsopt", "F"));
    String log = log();
    assertTrue(log, log.contains("WFNLADD.sql") && log.contains("completed with error"));
  }

  @Test
  public void aScriptThatCannotBeWrittenEndsWithStatusOne() throws Exception
  {
    // File.delete removes only an empty folder. The fixture left this one empty, so it is gone and
    // the .csh scripts cannot be written.
    new File(home, "owb/wf/admin").delete();
    assertEquals(1, runInstaller(null, "/wfpasswd", "wfpw", "/syspasswd", "syspw", "/instype", "server"));
    assertTrue(log().contains("completed with error"));
  }
}
