/*
 * Resolves the application backend class from the APP_PROVIDER setting, instantiates it once, and
 * keeps a failover beside it for AppProvider to use.
 */
package oracle.apps.jtf.regress.qatool.provider;

public class AppProviderFactory {
  public static final String RCS_ID = "$Header: AppProviderFactory.java 115.0 2003/06/18 19:38:49 qadev noship $" ;
  String PROP_FILE = "diag_provider.properties";
  String PROVIDER_KEY = "APP_PROVIDER";
  String providerName = "oracle.apps.jtf.regress.qatool.provider.apps.AppProviderApps";
  AppProviderInterface api = null, apf = null;
  
  public AppProviderFactory() {
    try {
      providerName = ProviderConfig.getConfigValue(PROVIDER_KEY);
      api = (AppProviderInterface)Class.forName(providerName).newInstance();  
    }
    catch (Throwable t) {
      // A load failure is reported on standard error. The primary then stays null, and every
      // AppProvider call goes to the failover.
      System.err.println("Exception caught in AppProviderFactory.getInstace");
      t.printStackTrace(System.err);
    }
    finally {
      apf = new AppProviderFailover();
    }
  }
  
  public AppProviderInterface getInstance() {
    return api;
  }

  public AppProviderInterface getFailover() {
    return apf;
  }
}
