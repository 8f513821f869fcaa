/*
 * Keeps a Vector of App objects, filled with addApp or replaced in full by loadApps from
 * RegistryManager.getRegApps. getApp returns the first App whose short name matches exactly, or
 * null.
 */
package oracle.apps.jtf.regress.qatool;

import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

public class Apps
{
  public static final String RCS_ID = "$Header: Apps.java 115.8 2003/06/18 23:23:50 devuser1 ship $";

  private Vector apps;

  public Apps()
  {
    apps = new Vector();
  }

  public Apps(Vector apps)
  {
    this.apps = apps;
  }

  public void addApp(App app)
  {
    apps.addElement(app);
  }

  public Vector getApps()
  {
    return apps;
  }

  public App getApp(String sName)
  {
    Enumeration enumeration = apps.elements();
    while (enumeration.hasMoreElements()) {
      App app = (App)enumeration.nextElement();
      if (app.getShortName().equals(sName)){
        return app;
      }
    }
    return null;
  }

  public void loadApps() throws Exception, SQLException
  {
    apps = RegistryManager.getRegApps();
  }

  /**
   * prereqs must hold only Strings, because copyInto fills a String array. The registry gets the
   * new application, but this object's apps Vector does not.
   */
  public void persistNewApp(String appID, Vector prereqs) throws Exception {
    String pre[] = new String[prereqs.size()];
    prereqs.copyInto(pre);
    RegistryManager.insertApp(appID, pre);
  }

}
