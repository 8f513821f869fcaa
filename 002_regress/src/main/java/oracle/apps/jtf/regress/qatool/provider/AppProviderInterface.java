/*
 * Contract for application backends: getAllApps may throw, while the two validity checks report
 * only through their boolean result.
 */
package oracle.apps.jtf.regress.qatool.provider;

import java.util.Vector;

import oracle.apps.jtf.regress.qatool.App;

public interface AppProviderInterface {
  
  public String RCS_ID = "$Header: AppProviderInterface.java 115.0 2003/06/18 19:39:00 qadev noship $" ;

  public Vector getAllApps() throws Exception;

  public boolean isValidApp(App app);
  
  public boolean isAllValidApps(Vector apps);

}
