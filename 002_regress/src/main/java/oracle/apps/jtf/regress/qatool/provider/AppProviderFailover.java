/*
 * Fallback application backend. It lists one default application and accepts every application as
 * valid, including null or empty inputs, since neither check looks at its argument.
 */
package oracle.apps.jtf.regress.qatool.provider;

import java.util.Vector;

import oracle.apps.jtf.regress.qatool.App;

public class AppProviderFailover implements AppProviderInterface {
  public static final String RCS_ID = "$Header: AppProviderFailover.java 115.0 2003/06/18 19:38:54 qadev noship $" ;
 
  public AppProviderFailover() {
  }
  
  public Vector getAllApps() throws Exception {
    Vector apps = new Vector();
    apps.addElement(new App("SYSTEM_TESTS", "HTML Platform"));
    // The returned Vector holds only the default application.
    return apps;
  }

  public boolean isValidApp(App app) {
    return true;  
  }
  
  public boolean isAllValidApps(Vector apps) {
    return true;
  }
}
