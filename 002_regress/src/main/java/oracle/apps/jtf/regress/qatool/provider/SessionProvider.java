package oracle.apps.jtf.regress.qatool.provider;

/**
 * Entry point to the configured session provider.
 * Most calls fall back to the SessionProviderFailover
 * when the configured provider fails.
 */

public class SessionProvider{
    public static final String RCS_ID = "$Header: SessionProvider.java 115.0 2003/06/18 19:40:27 devuser noship $";

    /**
     * The provider is created once when this class loads; a provider that failed then stays
     * unavailable until restart.
     */
    public static SessionProviderFactory spFactory = new SessionProviderFactory();

    /**
     * This method starts a session and returns a valid sessionId
     * If a provider plugin other than the default provider is available for this
     * method, then this method should call that.
     */
    public static SessionInfo startSession(UserInfo userInfo, SessionInfo sessionInfo) throws Exception {
        try{
            // getInstance returns null when the configured provider could not be created; the
            // resulting NullPointerException is caught and routes the call to the failover.
            SessionProviderInterface spi = spFactory.getInstance();
            return spi.startSession (userInfo, sessionInfo);
        }catch (Throwable t){
            SessionProviderInterface spf = spFactory.getFailover();
            return spf.startSession (userInfo, sessionInfo);
        }
    }

    /**
     * This method ends a session and returns the result
     * If a provider plugin other than the default provider is available for this
     * method, then this method should call that. Otherwise NoOp
     */
    public static boolean endSession(UserInfo userInfo, SessionInfo sessionInfo) throws Exception {
        try{
            SessionProviderInterface spi = spFactory.getInstance();
            return spi.endSession (userInfo, sessionInfo);
        }catch (Throwable t){
            SessionProviderInterface spf = spFactory.getFailover();
            return spf.endSession (userInfo, sessionInfo);
        }
    }

    /**
     * This method calls that method in the provider plugin. If that fails,
     * the SessionProviderFailover is called to return the unaltered url
     */
    public static String getURL(String url, SessionInfo sessionInfo) {
        try{
            SessionProviderInterface spi = spFactory.getInstance();
            return spi.getURL (url,sessionInfo);
        }catch (Throwable t){
            SessionProviderInterface spf = spFactory.getFailover();
            return spf.getURL (url,sessionInfo);
        }
    }

    /**
     * No fallback here: a missing provider raises NullPointerException, and the failover would
     * throw in any case.
     */
    public static boolean switchUserContext(UserInfo userInfo, SessionInfo sessionInfo) throws Exception {
        SessionProviderInterface spi = spFactory.getInstance();
        return spi.switchUserContext (userInfo,sessionInfo);
    }

    /**
     * Same as switchUserContext, this has no fallback path.
     */
    public static boolean initDiagUserContext(UserInfo userInfo, SessionInfo sessionInfo) throws Exception {
        SessionProviderInterface spi = spFactory.getInstance();
        return spi.initDiagUserContext (userInfo,sessionInfo);
    }

    public static SessionInfo getSessionInfo(UserInfo userInfo, SessionInfo sessionInfo) throws Exception {
        try {
            SessionProviderInterface spi = spFactory.getInstance();
            return spi.getSessionInfo (userInfo,sessionInfo);
        }catch (Throwable t){
            SessionProviderInterface spf = spFactory.getFailover();
            return spf.getSessionInfo (userInfo,sessionInfo);
        }
    }
}
