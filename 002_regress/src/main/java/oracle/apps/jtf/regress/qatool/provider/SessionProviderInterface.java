/*
 * Contract that every session provider implements; SessionProviderFactory loads the configured
 * implementation by class name, so it needs a public no-argument constructor.
 */
package oracle.apps.jtf.regress.qatool.provider;

public interface SessionProviderInterface {
    public static final String RCS_ID = "$Header: SessionProviderInterface.java 115.0 2003/06/18 19:40:46 devuser noship $";

    public SessionInfo startSession(UserInfo userInfo, SessionInfo sessionInfo) throws Exception;

    public boolean endSession(UserInfo userInfo, SessionInfo sessionInfo) throws Exception;

    /**
     * Declares no checked exception, unlike the other methods.
     */
    public String getURL(String url, SessionInfo sessionInfo);

    public boolean switchUserContext(UserInfo userInfo, SessionInfo sessionInfo) throws Exception ;

    public boolean initDiagUserContext(UserInfo userInfo, SessionInfo sessionInfo) throws Exception ;

    public SessionInfo getSessionInfo(UserInfo userInfo, SessionInfo sessionInfo) throws Exception  ;
}
