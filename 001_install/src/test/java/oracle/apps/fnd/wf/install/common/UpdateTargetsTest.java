package oracle.apps.fnd.wf.install.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import oracle.sysman.emSDK.conf.TargetInstaller;
import oracle.sysman.emSDK.emd.dtd.TargetInstance;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Replacing the Workflow targets of a home and adding the console plug-in, through the
 * management agent's stand-in that keeps them in files under the home.
 */
public class UpdateTargetsTest
{
  private static final String DESC = "(DESCRIPTION=(ADDRESS_LIST=(ADDRESS=(PROTOCOL=TCP)"
      + "(HOST=dbhost)(PORT=1521)))(CONNECT_DATA=(SERVICE_NAME=orcl.example.com)))";

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private File home;

  @Before
  public void makeHome() throws Exception
  {
    home = tmp.getRoot();
    write("sysman/emd/targets.xml", "<Targets>\n"
        + "<Target TYPE=\"host\" NAME=\"dbhost\"/>\n"
        + "<Target TYPE=\"oracle_workflow\" NAME=\"old_Workflow\">\n"
        + props("OWF_MGR", "oldpw", "oldhost", "1522", "old", "/old") + "</Target>\n"
        + "</Targets>\n");
    write("wf/owm/wfconsole2add.xml", "<ConsolePlugin NAME=\"oracle_workflow\"/>\n");
  }

  private static String props(String user, String pwd, String host, String port, String sid,
                              String oh)
  {
    return "<Property NAME=\"UserName\" VALUE=\"" + user + "\"/>\n"
        + "<Property NAME=\"password\" VALUE=\"" + pwd + "\"/>\n"
        + "<Property NAME=\"MachineName\" VALUE=\"" + host + "\"/>\n"
        + "<Property NAME=\"Port\" VALUE=\"" + port + "\"/>\n"
        + "<Property NAME=\"ServiceName\" VALUE=\"" + sid + "\"/>\n"
        + "<Property NAME=\"OracleHome\" VALUE=\"" + oh + "\"/>\n";
  }

  private void write(String name, String text) throws Exception
  {
    File f = new File(home, name);
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
  }

  private UpdateTargets updater()
  {
    return new UpdateTargets(home.getPath(), DESC, "OWF_MGR", "wfpw", "inst1", false, true, null);
  }

  @Test
  public void replacesTheWorkflowTargetsWithTheTemplateAndAddsTheConsolePlugin() throws Exception
  {
    write("wf/install/wftargets2add.xml", "<Targets>\n"
        + "<Target TYPE=\"oracle_workflow\" NAME=\"%IasInstanceName%_Workflow\">\n"
        + props("%WfUserName%", "%WfPassword%", "%MachineName%", "%Port%", "%SID%",
                "%OracleHome%") + "</Target>\n</Targets>\n");

    assertFalse(updater().updateTargetXML());
    assertFalse(updater().updateConsoleSN());

    TargetInstance[] wf = TargetInstaller.listTargets("oracle_workflow", home.getPath());
    assertEquals(1, wf.length);
    assertEquals("inst1_Workflow", wf[0].getName());
    assertEquals("wfpw", wf[0].getProperties().findProperty("password").getValue());
    assertEquals("dbhost", wf[0].getProperties().findProperty("MachineName").getValue());
    assertEquals("1521", wf[0].getProperties().findProperty("Port").getValue());
    // the domain is cut from the service name
    assertEquals("orcl", wf[0].getProperties().findProperty("ServiceName").getValue());
    assertEquals(home.getPath(), wf[0].getProperties().findProperty("OracleHome").getValue());
    assertEquals(1, TargetInstaller.listTargets("host", home.getPath()).length);
    // the filled-in copy holding the password is removed
    assertFalse(new File(home, "wf/install/wftarget.tmp").exists());
    String console = new String(Files.readAllBytes(
        new File(home, "sysman/config/consoleConfigSN.xml").toPath()), StandardCharsets.UTF_8);
    assertTrue(console, console.contains("ConsolePlugin NAME=\"oracle_workflow\""));
  }

  @Test
  public void missingTemplateIsAnErrorAndAddsNothing() throws Exception
  {
    assertTrue(updater().updateTargetXML());
    assertEquals(0, TargetInstaller.listTargets("oracle_workflow", home.getPath()).length);
  }
}
