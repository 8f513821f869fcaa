package oracle.apps.jtf.regress.qatool;

import oracle.apps.jtf.regress.qatool.provider.SessionInfo;
import oracle.apps.jtf.regress.qatool.provider.UserInfo;

/**
 * This class represents a standard "Sandboxed" Sentinel.
 * It will allow access to the system tests only, regardless of what permissions exist
 * for the user.
 */

public class SandboxedSentinel
  implements DiagSentinel
{
  public static final String RCS_ID = "$Header: SandboxedSentinel.java 115.2 2003/06/18 23:28:34 jdoe ship $";

  /**
   * Even Sandboxed, constructor takes app and resp ids as parameters
   */
  public SandboxedSentinel(int appID, int respID)
  {
  }

  /**
   * no-op constructor
   */
  public SandboxedSentinel()
  {
  }

  /**
   * Initialize the Sandboxed Sentinel with UserInfo, SessionInfo -- as per standard
   * Empty implementation for this Sentinel
   * @param user An object representing the User (via web session or otherwise)
   * @param session An object representing the Session
   */
  public void init(UserInfo user, SessionInfo session)
  {
  }

  /**
   * This method will always return True for a Sandboxed Sentinel
   * @return True if this class represents a "Sandboxed" Sentinel, by definition
   */
  public boolean isSandBoxed()
  {
    return true;
  }

  /**
   * Configuration is only allowed for the system tests application
   * @return True if the application is the system tests application
   */
  public boolean isConfigAllowed(String _appName)
  {
    if ("SYSTEM_TESTS".equals(_appName))
      return true;
    return false;
  }

  public boolean isExecAllowed(String _appName, String _groupName)
  {
    if ("SYSTEM_TESTS".equals(_appName))
      return true;
    return false;
  }

  /**
   * Sandboxed Sentinels only allow Result viewing for the system tests, regardless of what the group is
   */
  public boolean isReportingAllowed(String _appName, String _groupName)
  {
    if ("SYSTEM_TESTS".equals(_appName))
      return true;
    return false;
  }

  /**
   * Return True if the User is allowed to view the Logs
   */
  public boolean isLogViewerAllowed()
  {
    return false;
  }


  /**
   * Return True if the User is allowed to access the Config Tab
   */
  public boolean isConfigTabAllowed()
  {
    return false;
  }

  /**
   * Return True if can modify LOCAL config
   */
  public boolean isConfigLocal()
  {
    return false;
  }

  /**
   * Return True if can modify Global config
   */
  public boolean isConfigGlobal()
  {
    return false;
  }

  /**
   * @return NoSecurity no-security sentinel object
   */
  public static DiagSentinel getNoSecuritySentinel()
  {
    return new NoSecurity();
  }
   
  /**
   * Return True if security is enabled
   * @return True -- this is a Sandboxed Sentinel, so security is by definition enabled
   */
  public boolean isSecurityEnabled()
  {
    return true;
  }

  /**
   * Return this object's level of access
   * @return String representation of the level of access provided by this sentinel
   */
  public String getAccessLevels()
  {
    return "FULLY SECURE";
  }

  /**
   * In Sandboxed Mode, membership is granted for the system tests application only
   */
  public boolean testMembership(String appName, String groupName)
  {
    if ("SYSTEM_TESTS".equals(appName))
      return true;
    return false;
  }

}
