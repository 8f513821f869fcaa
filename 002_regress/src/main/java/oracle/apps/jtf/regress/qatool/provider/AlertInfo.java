/*
 * Holds one alert setting, keyed by application short name, group and test class, together with
 * its alert type and level; AlertProvider methods pass it to the configured alert backend and get
 * it back from it.
 */
package oracle.apps.jtf.regress.qatool.provider;

public class AlertInfo {
  public static final String RCS_ID = "$Header: AlertInfo.java 115.1 2004/05/10 23:02:25 qadev noship $" ;
  public String appShortName;
  public String groupName;
  public String testClassName;
  public String alertType;
  public String alertLevel;
  public static final String NONE = "None";

  public AlertInfo(String shortName, String group, String testClass, String type, String level) {
    appShortName = shortName;
    groupName = group;
    testClassName = testClass;
    alertType = type;
    alertLevel = level;
  }

  public String getAlertType() {
    return alertType;
  }

  public String getAlertLevel() {
    return alertLevel;
  }
}
