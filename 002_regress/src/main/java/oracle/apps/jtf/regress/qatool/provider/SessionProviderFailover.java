/*
 * Fallback SessionProviderInterface that needs no external session: it numbers sessions from a
 * counter, returns URLs unchanged and refuses the two user-context operations.
 */
package oracle.apps.jtf.regress.qatool.provider;

/**
 * Fallback implementation for getting a session.
 * Session ids are taken from a simple counter.
 */

public class SessionProviderFailover implements SessionProviderInterface{
    public static final String RCS_ID = "$Header: SessionProviderFailover.java 115.0 2003/06/18 19:40:40 devuser noship $";

   /**
    * Per-instance counter; SessionProviderFactory creates one failover, so all its sessions share
    * this sequence starting at 0.
    */
   long id = 0;

    public SessionInfo startSession(UserInfo userInfo, SessionInfo sessionInfo) throws Exception {
        // Post-increment: the first call yields session id "0", the next "1".
        long sid = id++;
        SessionInfo s = new SessionInfo();
        s.setSessionId("" + sid);
        // Identity fields are copied from userInfo; the passed sessionInfo is ignored and a new
        // object is returned.
        s.setUserId(userInfo.getUserId());
        s.setAppId(userInfo.getAppId());
        s.setRespId(userInfo.getRespId());
        return s;
    }

    public boolean endSession(UserInfo userInfo, SessionInfo sessionInfo) throws Exception {
        //Do nothing
        return true;
    }

    public String getURL(String url, SessionInfo sessionInfo) {
        //Return the url unchanged
        return url;
    }

    /**
     * Always throws, so callers learn that no real session exists.
     */
    public boolean switchUserContext(UserInfo userInfo, SessionInfo sessionInfo) throws Exception {
        throw new Exception("No session to switch user");
    }

    public boolean initDiagUserContext(UserInfo userInfo, SessionInfo sessionInfo) throws Exception {
        throw new Exception("No session to initialize Diagnostics User");
    }

    /**
     * Returns an empty SessionInfo whatever the arguments.
     */
    public SessionInfo getSessionInfo(UserInfo userInfo, SessionInfo sessionInfo) throws Exception {
        return new SessionInfo();
    }

}
