/*
 * Alert backend that does nothing: every write reports false, the lookup returns null and raised
 * alerts are dropped, so AlertProvider callers keep running without an alert store.
 */
package oracle.apps.jtf.regress.qatool.provider;

import oracle.apps.jtf.regress.qatool.QALog;

public class AlertProviderFailover implements AlertProviderInterface {
  public static final String RCS_ID = "$Header: AlertProviderFailover.java 115.0 2004/05/10 23:03:03 qadev noship $" ;
 
  public AlertProviderFailover() {
  }
 
  public boolean removeAlertInfo(AlertInfo alertInfo) {
    return false;
  }

  public boolean saveAlertInfo(AlertInfo alertInfo) {
    return false;
  }

  public boolean insertAlertInfo(AlertInfo alertInfo) {
    return false;
  }

  public boolean updateAlertInfo(AlertInfo alertInfo) {
    return false;
  }

  public AlertInfo getAlertInfo(String appShortName, String groupName, String testClassName) {
    // Callers of AlertProvider.getAlertInfo must therefore handle a null result.
    return null;
  }

  public void raiseSecurityAlert(String appName, String groupName, String testName, int level, QALog log) {}

}
