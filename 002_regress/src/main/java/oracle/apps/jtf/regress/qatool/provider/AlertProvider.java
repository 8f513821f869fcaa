/*
 * Static entry point for alert operations: each method asks the shared factory for the configured
 * provider and forwards the call. If anything is thrown, including the NullPointerException raised
 * when no provider could be loaded, the method repeats the call on the failover. The failover
 * returns false for writes, null for lookups and does nothing for raised alerts, so callers see
 * those values rather than an exception when the backend is unavailable.
 */
package oracle.apps.jtf.regress.qatool.provider;

import oracle.apps.jtf.regress.qatool.QALog;

public class AlertProvider {
  public static final String RCS_ID = "$Header: AlertProvider.java 115.6 2004/05/10 23:02:43 qadev noship $" ;
  /**
   * Created once, when the class is initialised, and its constructor resolves the provider, so
   * configuration read later is never consulted by these methods.
   */
  public static AlertProviderFactory apFactory = new AlertProviderFactory();

  public static boolean removeAlertInfo(AlertInfo alertInfo) {
    try {
      AlertProviderInterface api = apFactory.getInstance();
      return api.removeAlertInfo(alertInfo);
    }
    catch (Throwable t) {
      // The catch takes any Throwable, so errors thrown by a working provider also route the call
      // to the failover, which returns false.
      AlertProviderInterface apf = apFactory.getFailover();
      return apf.removeAlertInfo(alertInfo);
    }
  }

  public static boolean saveAlertInfo(AlertInfo alertInfo) {
    try {
      AlertProviderInterface api = apFactory.getInstance();
      return api.saveAlertInfo(alertInfo);
    }
    catch (Throwable t) {
      AlertProviderInterface apf = apFactory.getFailover();
      return apf.saveAlertInfo(alertInfo);
    }
  }

  public static boolean insertAlertInfo(AlertInfo alertInfo) {
    try {
      AlertProviderInterface api = apFactory.getInstance();
      return api.insertAlertInfo(alertInfo);
    }
    catch (Throwable t) {
      AlertProviderInterface apf = apFactory.getFailover();
      return apf.insertAlertInfo(alertInfo);
    }
  }

  public static boolean updateAlertInfo(AlertInfo alertInfo) {
    try {
      AlertProviderInterface api = apFactory.getInstance();
      return api.updateAlertInfo(alertInfo);
    }
    catch (Throwable t) {
      AlertProviderInterface apf = apFactory.getFailover();
      return apf.updateAlertInfo(alertInfo);
    }
  }

  public static AlertInfo getAlertInfo(String appShortName, String groupName, String testClassName) {
    try {
      AlertProviderInterface api = apFactory.getInstance();
      return api.getAlertInfo(appShortName, groupName, testClassName);
    }
    catch (Throwable t) {
      AlertProviderInterface apf = apFactory.getFailover();
      return apf.getAlertInfo(appShortName, groupName, testClassName);
    }
  }

  public static void raiseSecurityAlert(String appName, String groupName, String testName, int level, QALog log) {
    try {
      AlertProviderInterface api = apFactory.getInstance();
      api.raiseSecurityAlert(appName, groupName, testName, level, log);
    }
    catch (Throwable t) {
      AlertProviderInterface apf = apFactory.getFailover();
      apf.raiseSecurityAlert(appName, groupName, testName, level, log);
    }
  }
}
