package oracle.apps.jtf.regress.qatool;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;
import java.util.StringTokenizer;

import oracle.apps.jtf.regress.qatool.provider.SessionInfo;
import oracle.apps.jtf.regress.qatool.provider.UserInfo;

/**
 * AccessListSecurity is used to grant config privileges to
 * specific users.
 *
 * The list of users is stored in a properties file on the classpath at
 *
 * oracle/apps/jtf/regress/qatool/properties/access_provider.properties
 *
 * or in a directory specified by a System property, QA_CUSTOM_APP_DIR. If
 * using the latter option, then you will need to put a file named
 * access_provider.properties in the directory.
 *
 * In this file you will find an attribute with-
 * Key = ACCESS_LIST
 * value = comma separated list of usernames to whom config privs need to be
 * granted.
 */
public class AccessListSecurity implements DiagSentinel {

  public static final String RCS_ID = "$Header: AccessListSecurity.java 115.0 2003/06/17 23:18:08 devuser1 noship $";

  String CUSTOM_APP_PARAM = "QA_CUSTOM_APP_DIR";
  String ACCESS_LIST_FILE = "oracle/apps/jtf/regress/qatool/properties/access_provider.properties";
  String KEY = "ACCESS_LIST";
  boolean isAccessList = false;
  
  public AccessListSecurity() {

  }
  
  /**
   * Membership is checked once here; every config and log-viewer check afterwards returns this
   * cached result.
   */
  public void init(UserInfo user, SessionInfo session) {
    String username = user.getUsername();
    isAccessList = isOnAccessList(username);
  }

  public boolean isConfigAllowed(String _appName) {
    return isAccessList;
  }

  public boolean isLogViewerAllowed() {
    return isAccessList;
  }

  public boolean isConfigTabAllowed() {
    return isAccessList;
  }

  public boolean isConfigLocal() {
    return isAccessList;
  }

  public boolean isConfigGlobal() {
    return isAccessList;
  }
  
  /**
   * The file in the QA_CUSTOM_APP_DIR directory wins over the classpath copy. Any failure gives
   * false: unreadable file, no ACCESS_LIST key, or a null username.
   */
  private boolean isOnAccessList(String username) {
    String path = System.getProperty(CUSTOM_APP_PARAM);

    InputStream is = null;
    
    boolean ret = false;
    if (username == null)
      ret = false;
    
    if (path != null) {
      // construct an absolute path to the access provider file
      String filename = null;
      // Avoids a doubled separator when the property already ends with one.
      if (path.endsWith(File.separator))
        filename = path + "access_provider.properties";
      else
        filename = path + File.separator + "access_provider.properties";

      try {
        is = new FileInputStream(filename);
      } catch (Throwable t) {
      }
    }
    
    // Falls back to the classpath resource only when the custom file could not be opened.
    if (is == null) {
      
      ClassLoader cloader = getClass().getClassLoader();
      try {
        is = cloader.getResourceAsStream(ACCESS_LIST_FILE);
      } catch (Throwable t) {
      }
    }
    
    if (is != null) {
      try {
        Properties prop = new Properties();
        prop.load(is);

        String accessList = prop.getProperty(KEY);
        // Only comma, CR, LF and form feed split names; the spaces around a name are dropped, so
        // "bob, amy" lists "amy".
        StringTokenizer st = new StringTokenizer(accessList, ",\n\r\f");

        while (st.hasMoreTokens()) {
          String name = st.nextToken().trim();
          // Names are compared without regard to case.
          if (username.toUpperCase().equals(name.toUpperCase())) {
            ret = true;
            break;
          }
        }

      } catch (Throwable t) {
      } finally {
        try {
          is.close();
        } catch (Throwable t) {
        }
      }
    }
  
      
    return ret;
  }
  
  
  /**
   * Exec and reporting are always allowed whatever the access list says. Only config privileges
   * depend on it.
   */
  public boolean isSandBoxed() {
    return false;
  }
  
  public boolean isExecAllowed(String _appName, String _groupName) {
    return true;
  }
  
  public boolean isReportingAllowed(String _appName, String _groupName) {
    return true;
  }

  public static DiagSentinel getNoSecuritySentinel()
  {
    return new NoSecurity();
  }

  public boolean isSecurityEnabled()
  {
    return false;
  }
  
  public String getAccessLevels() {
    return "NOT SECURE";
  }

  public boolean testMembership(String appName, String groupName) {
    return true;
  }

}
