package oracle.apps.jtf.regress.qatool;

import oracle.apps.jtf.regress.qatool.provider.SessionInfo;
import oracle.apps.jtf.regress.qatool.provider.UserInfo;

/**
	This interface represents the sentinel component of the Diagnostics Framework.
	A qatool run may at some point be given a DiagSentinel object and the DiagSentinel 
	object should make a decision whether or not some feature (such as a config file)
	is allowed. Providing such flexibility allows the Diagnostics tool to be run in
	various locations / situations while ensuring that the Diagnostics tool is not
	exposing functionality that the current user is not allowed to view.
 */
public interface DiagSentinel
{
  /**
   * Marks a security restriction and is negative so it cannot clash with non-negative values.
   */
  public static final String RCS_ID = "$Header: DiagSentinel.java 115.2 2003/06/18 23:32:12 dvuser ship $";

  // used to indicate a security restriction
  public static final int SECURERESP = -1;


  /**
   * Returns true if the Diagnostics run is sandboxed to the live system
   * and should not have side effects (ie persistent data kept on the server)
   */
  public boolean isSandBoxed();
  /**
   * Each of these answers whether the current user may use the named config, test, report format
   * or tab. False means the feature must be withheld.
   */
  public boolean isConfigAllowed(String configName);
  public boolean isExecAllowed(String pkgName,String tstName);
  public boolean isReportingAllowed(String reportType, String format);
  public boolean isLogViewerAllowed();
  public boolean isConfigTabAllowed();
  public boolean isConfigLocal();
  public boolean isConfigGlobal();
  /**
   * Supplies the user and session that the permission answers are meant to reflect.
   */
  public void init(UserInfo userInfo, SessionInfo sessionInfo);
  public boolean isSecurityEnabled();
  
}
