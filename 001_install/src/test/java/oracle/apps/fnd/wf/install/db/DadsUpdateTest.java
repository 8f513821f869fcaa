/*
 * Runs DadsUpdate.main on a home built in a temporary folder and checks how it rewrites
 * Apache/modplsql/conf/dads.conf. Before each test, the database URL property is pointed at an H2
 * file under the folder, and an executable dadobf resource is copied into the conf directory. main
 * takes seven arguments: the home path, the host, port and third part of the connect string, the
 * account, the password and an SSO flag. One test runs the rewrite twice to show that the Workflow
 * block is replaced, not appended. The other shows that a missing dads.conf is only reported.
 */
package oracle.apps.fnd.wf.install.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The DAD update: dads.conf under a home made here, against the stand-in database, with the
 * dadobf stand-in of the stubs module placed under the home.
 */
public class DadsUpdateTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private File conf;

  @Before
  public void makeHome() throws Exception
  {
    // Each test gets its own H2 database file inside its temporary folder.
    System.setProperty("standin.db.url", "jdbc:h2:" + new File(tmp.getRoot(), "db").getPath());
    conf = new File(tmp.getRoot(), "home/Apache/modplsql/conf");
    conf.mkdirs();
    File dadobf = new File(conf, "dadobf");
    // The expected password line is "dadobf:wfpw", which comes from this copied program, so it is
    // made executable after the copy.
    InputStream in = getClass().getClassLoader().getResourceAsStream("standin/host/dadobf");
    Files.copy(in, dadobf.toPath());
    in.close();
    dadobf.setExecutable(true);
  }

  private String[] args(String sso)
  {
    // The seventh argument is the SSO flag: "true" makes the block include a password line, and
    // "false" leaves it out, as the assertions below show.
    return new String[] {new File(tmp.getRoot(), "home").getPath(), "dbhost", "1521", "orcl",
                         "owf_mgr", "wfpw", sso};
  }

  @Test
  public void ssoRewriteKeepsForeignLinesDropsTheOldBlockAndWritesTheObfuscatedPassword()
    throws Exception
  {
    File dads = new File(conf, "dads.conf");
    // The file holds a foreign LoadModule line, an older Workflow block between a "#  Workflow"
    // header and "# End Workflow", and Workflow_reports and portal locations. Only the delimited
    // block is meant to go.
    Files.write(dads.toPath(), ("LoadModule plsql_module libexec/mod_plsql.so\n"
        + "#  Workflow 2.6.0 non-SSO\n"
        + "<Location /pls/wf>\n"
        + "  PlsqlDatabaseConnectString oldhost:1521:old\n"
        + "</Location>\n"
        + "# End Workflow\n"
        + "<Location /pls/Workflow_reports>\n"
        + "</Location>\n"
        + "<Location /pls/portal>\n"
        + "</Location>\n").getBytes(StandardCharsets.UTF_8));

    DadsUpdate.main(args("true"));

    String text = new String(Files.readAllBytes(dads.toPath()), StandardCharsets.UTF_8);
    // The foreign lines keep their order and now come first, so the new Workflow block is placed
    // after them.
    assertTrue(text, text.startsWith("LoadModule plsql_module libexec/mod_plsql.so\n"
                                     + "<Location /pls/Workflow_reports>\n</Location>\n"
                                     + "<Location /pls/portal>\n</Location>\n"));
    assertFalse(text, text.contains("oldhost") || text.contains("2.6.0"));
    // The connect string joins the second, third and fourth arguments with colons, and the new
    // block ends the file.
    assertTrue(text, text.contains("  PlsqlDatabaseConnectString dbhost:1521:orcl\n")
               && text.contains("  PlsqlDatabaseUsername owf_mgr\n")
               && text.contains("  PlsqlDatabasePassword dadobf:wfpw\n")
               && text.contains("  PlsqlNLSLanguage \"AMERICAN_AMERICA.AL32UTF8\"\n")
               && text.endsWith("# End Workflow\n"));
    // No separate WF_dads.conf is left beside it; the block goes into dads.conf itself.
    assertFalse(new File(conf, "WF_dads.conf").exists());

    // a second run replaces the block it wrote
    DadsUpdate.main(args("false"));
    text = new String(Files.readAllBytes(dads.toPath()), StandardCharsets.UTF_8);
    // split with limit -1 keeps trailing empty pieces, so the piece count minus one is the exact
    // number of "<Location /pls/wf>" lines. A result of 1 means the first run's block was
    // replaced.
    assertEquals(text, 1, text.split("<Location /pls/wf>", -1).length - 1);
    // With SSO false, the header names version 2.6.4.0.0 as non-SSO and no password line is
    // written.
    assertTrue(text, text.contains("Workflow 2.6.4.0.0 non-SSO")
               && !text.contains("PlsqlDatabasePassword"));
  }

  @Test
  public void missingDadsConfIsReportedAndNothingIsWritten() throws Exception
  {
    PrintStream out = System.out;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    // Output is captured because a missing dads.conf is only printed; main does not throw here.
    System.setOut(new PrintStream(buf, true));
    try
    {
      DadsUpdate.main(args("false"));
    }
    finally
    {
      System.setOut(out);
    }
    assertTrue(buf.toString(), buf.toString().contains("File does not exist."));
    // The conf directory still holds only dadobf, so no dads.conf was created.
    assertEquals(1, conf.list().length);
  }
}
