/*
 * Checks that EMConfigUpdate.main, given a home, a name and a host, writes the Workflow Manager
 * URL into emoms.properties under <home>/<name>/sysman/config. The port comes from the management
 * container's http-web-site.xml. A home without that XML file makes main throw
 * FileNotFoundException before anything is written.
 */
package oracle.apps.fnd.wf.install.db;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Recording the Workflow Manager URL, with the port read from the container's web site file,
 * in the properties that the management agent's stand-in keeps under the home.
 */
public class EMConfigUpdateTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void recordsTheManagerUrlWithThePortOfTheWebSiteElement() throws Exception
  {
    File home = tmp.getRoot();
    File site = new File(home,
        "oc4j/j2ee/OC4J_Workflow_Management_Container/config/http-web-site.xml");
    site.getParentFile().mkdirs();
    // The outer web-site element has port 7780 and the nested web-app has port 1. The expected URL
    // uses 7780, so only the outer element's port attribute is taken.
    Files.write(site.toPath(), ("<?xml version=\"1.0\"?>\n"
        + "<!DOCTYPE web-site PUBLIC \"web site\" \"http-web-site-9_04.dtd\">\n"
        + "<web-site port=\"7780\" display-name=\"Workflow\">\n"
        + "  <web-app application=\"WFMGRWebApp\" port=\"1\"/>\n"
        + "</web-site>\n").getBytes(StandardCharsets.UTF_8));

    EMConfigUpdate.main(new String[] {home.getPath(), "orcl", "apphost"});

    Properties props = new Properties();
    InputStream in = new FileInputStream(new File(home, "orcl/sysman/config/emoms.properties"));
    props.load(in);
    in.close();
    // The URL's host is the third argument and its port comes from the web-site element, followed
    // by the fixed manager path.
    assertEquals("http://apphost:7780/WFMGRWebApp/uix/oam/oamLogin23",
                 props.getProperty("oracle.apps.fnd.wf.oam.wf_mgr_url"));
  }

  @Test(expected = FileNotFoundException.class)
  public void missingWebSiteFileStopsTheUpdate() throws Exception
  {
    EMConfigUpdate.main(new String[] {tmp.getRoot().getPath(), "orcl", "apphost"});
  }
}
