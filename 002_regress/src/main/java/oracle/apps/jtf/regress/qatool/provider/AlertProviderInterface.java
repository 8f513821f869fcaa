/*
 * Contract every alert backend fulfils. AlertProviderFactory loads an implementation by name, so
 * any class named in configuration must implement it and have an accessible no-argument
 * constructor for newInstance to succeed.
 */
package oracle.apps.jtf.regress.qatool.provider;

import oracle.apps.jtf.regress.qatool.QALog;

public interface AlertProviderInterface {
  public String RCS_ID = "$Header: AlertProviderInterface.java 115.0 2004/05/10 23:10:17 qadev noship $" ;

  public boolean removeAlertInfo(AlertInfo alertInfo);

  public boolean saveAlertInfo(AlertInfo alertInfo);

  public boolean insertAlertInfo(AlertInfo alertInfo);

  public boolean updateAlertInfo(AlertInfo alertInfo);

  public AlertInfo getAlertInfo(String appShortName, String groupName, String testClassName);

  public void raiseSecurityAlert(String appName, String groupName, String testName, int level, QALog log);

}
