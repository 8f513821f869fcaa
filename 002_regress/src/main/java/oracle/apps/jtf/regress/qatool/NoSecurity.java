package oracle.apps.jtf.regress.qatool;

import oracle.apps.jtf.regress.qatool.provider.SessionInfo;
import oracle.apps.jtf.regress.qatool.provider.UserInfo;

/**
 * This is a class created for user with no security license.
 * All logins returns true when testMembership is called.
 */
public class NoSecurity implements DiagSentinel
{
  /**
   * Every permission check in this class answers true while isSecurityEnabled answers false, so
   * callers get full access with no user or session state.
   */
  public static final String RCS_ID = "$Header: NoSecurity.java 115.2 2003/06/18 23:24:01 qauser ship $";

  /**
   * Does the system run in sandbox mode?
   * @return boolean true if so, false if not
   */
  public boolean isSandBoxed()
  {
    return false;
  }

  /**
   * Password protected config
   * @param _appName Application name
   * @return true in all cases
   */
  public boolean isConfigAllowed(String _appName)
  {
    return true;
  }

  public boolean isExecAllowed(String _appName, String _grpName)
  {
    return true;
  }

    public boolean isReportingAllowed(String _appName, String _grpName)
  {
    return true;
  }

  public boolean isLogViewerAllowed()
  {
    return true;
  }

  public boolean isConfigTabAllowed()
  {
    return true;
  }

  /**
   * Local and global config are both reported as allowed at once.
   */
  public boolean isConfigLocal()
  {
    return true;
  }

  public boolean isConfigGlobal()
  {
    return true;
  }

  public NoSecurity()
  {
  }

  /**
   * Returns a new instance on every call; the class holds no state, so instances are
   * interchangeable.
   */
  public static DiagSentinel getNoSecuritySentinel()
  {
    return new NoSecurity();
  }

  /**
   * Does nothing, as no security checks are made.
   * @param _user The userInfo object that contains information about the user
   * @param _session The sessionInfo object that contains information about
   * the session which this user is logged in
   */
  public void init(UserInfo _user, SessionInfo _session)
  {
  }

  public boolean isSecurityEnabled()
  {
    return false;
  }

  public String getAccessLevels()
  {
    return "NOT SECURE";
  }

  /**
   * Test for membership in a given application group.
   * @param _appName String name of the application that group is part of
   * @param _groupName String name of the group against which membership is
   * asserted for this user
   * @return true in all cases
   */
  public boolean testMembership(String _appName, String _groupName)
  {
    return true;
  }
}
