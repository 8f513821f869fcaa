/*
 * Static facade that lists applications and validates them. It forwards each call to the provider
 * from the shared AppProviderFactory and falls back to the failover on any Throwable.
 */
package oracle.apps.jtf.regress.qatool.provider;

import java.util.Vector;

import oracle.apps.jtf.regress.qatool.App;

public class AppProvider {
  public static final String RCS_ID = "$Header: AppProvider.java 115.0 2003/06/18 19:38:43 qadev noship $" ;
  public static AppProviderFactory apFactory = new AppProviderFactory();

  public static Vector getAllApps() throws Exception {
    try {
      AppProviderInterface api = apFactory.getInstance();
      return api.getAllApps();
    }
    catch (Throwable t) {
      // When the primary fails, the list shrinks to the single default application supplied by the
      // failover.
      AppProviderInterface apf = apFactory.getFailover();
      return apf.getAllApps();
    }
  }

  public static boolean isValidApp(App app) {
    try {
      AppProviderInterface api = apFactory.getInstance();
      return api.isValidApp(app);
    }
    catch (Throwable t) {
      // The failover accepts every application, so validation cannot fail once the primary is
      // unavailable.
      AppProviderInterface apf = apFactory.getFailover();
      return apf.isValidApp(app);
    }
  }

  public static boolean isAllValidApps(Vector apps) {
    try {
      AppProviderInterface api = apFactory.getInstance();
      return api.isAllValidApps(apps);
    } 
    catch (Throwable t) {
      AppProviderInterface apf = apFactory.getFailover(); 
      return apf.isAllValidApps(apps);
    }
  }
}
