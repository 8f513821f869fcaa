/*
 * Loads the alert backend once by reading the class name stored under ALERT_PROVIDER and
 * instantiating it by reflection, and always builds a failover beside it.
 */
package oracle.apps.jtf.regress.qatool.provider;

public class AlertProviderFactory {
  public static final String RCS_ID = "$Header: AlertProviderFactory.java 115.0 2004/05/10 23:03:17 qadev noship $" ;
  String PROP_FILE = "diag_provider.properties";
  String PROVIDER_KEY = "ALERT_PROVIDER";
  String providerName = "oracle.apps.jtf.regress.qatool.provider.apps.AlertProviderApps";
  AlertProviderInterface api = null, apf = null;
  
  public AlertProviderFactory() {
    try {
      providerName = ProviderConfig.getConfigValue(PROVIDER_KEY);
      api = (AlertProviderInterface)Class.forName(providerName).newInstance(); 
    }
    catch (Throwable t) {
    }
    finally {
      // This runs in finally, so the failover exists even when the lookup or instantiation failed
      // silently and api stayed null.
      apf = new AlertProviderFailover();
    }
  }
  
  public AlertProviderInterface getInstance() {
    return api;
  }

  public AlertProviderInterface getFailover() {
    return apf;
  }
}
