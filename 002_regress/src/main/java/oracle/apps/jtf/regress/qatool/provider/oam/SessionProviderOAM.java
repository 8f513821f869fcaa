package oracle.apps.jtf.regress.qatool.provider.oam;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.apps.jtf.regress.qatool.provider.SessionInfo;
import oracle.apps.jtf.regress.qatool.provider.SessionProviderInterface;
import oracle.apps.jtf.regress.qatool.provider.UserInfo;

/** This Session Provider is used when we need to get the session from 
 * the servlet session.
 */
public class SessionProviderOAM implements SessionProviderInterface 
{
    /** RCS ID */
    public static final String RCS_ID = "$Header: SessionProviderOAM.java 115.1 2004/06/15 22:55:42 qauser noship $";

    /** This is the key to obtain the target for OAM method calls */
    private static final String OAM_TARGET = "oam.target.name";
    
    /**
     * Sessions are stored by HttpSession id, and threadMap links each thread's toString() to the
     * id of the session it started, letting later calls find the session without passing it.
     */
    long id                   = 0;
    Hashtable threadMap       = new Hashtable();
    Hashtable sessionMap      = new Hashtable();
    /**
     * The id of the session started last on this thread, inherited by the threads it creates, so
     * a test running on its own thread finds the session of the request that runs it.
     */
    InheritableThreadLocal parentSessionId = new InheritableThreadLocal();
    
    public SessionProviderOAM() {}
    
   
    /**
     * Create a new session.
     *
     * The SessionInfo object should contain a Servlet Request to search 
     * for a HttpSession object.    
     */
    public SessionInfo startSession(UserInfo userInfo, SessionInfo sessionInfo)
        throws Exception
    {

        System.out.println("SessionProviderOAM.startSession begin");
        // Standalone sessions have no servlet context, so null is returned and nothing is
        // recorded.
        if (sessionInfo.getStandalone()) 
        {
            return null;
        }
        

        HttpServletRequest req  = sessionInfo.getRequest();
        System.out.println("SessionProviderOAM.startSession request="+req);
        if (req == null) 
        {
            throw new Exception("HttpServletRequest should not be null if session is not standalone");
        }
        
        // false avoids creating a session; a request without an existing one is treated as
        // unauthenticated and reported through the SessionInfo instead of an exception.
        HttpSession session     = req.getSession(false);
        System.out.println("SessionProviderOAM.startSession httpSession="+session);
        if (session == null) 
        {
            sessionInfo.setThrowable(new Exception("User has not been authenticated"));
            return sessionInfo;
        }
        System.out.println("SessionProviderOAM.startSession putValue="+req.getParameter("target"));
        // Overwritten on every start, even with null when the request has no "target" parameter.
        session.putValue(OAM_TARGET, req.getParameter("target"));

        String sessionKey = session.getId();
        sessionInfo.setSessionId(sessionKey);
        sessionInfo.setSessionObject(session);
        System.out.println("SessionProviderOAM.startSession sessionId="+sessionInfo.getSessionId());
        // Values already set on the SessionInfo take precedence over those from userInfo.
        if (sessionInfo.getUserId()==null)
        {
            sessionInfo.setUserId(userInfo.getUserId());
        }
        if (sessionInfo.getAppId()==null)
        {
            sessionInfo.setAppId(userInfo.getAppId());
        }
        if (sessionInfo.getRespId()==null)
        {
            sessionInfo.setRespId(userInfo.getRespId());
        }
        
        sessionMap.put(sessionInfo.getSessionId(), sessionInfo);
        // A later start on the same thread replaces the mapping, but the earlier session stays in
        // sessionMap.
        threadMap.put(Thread.currentThread().toString(), sessionInfo.getSessionId());
        parentSessionId.set(sessionInfo.getSessionId());
        System.out.println("SessionProviderOAM.startSession sessionId="+sessionInfo.getSessionId());
        System.out.println("SessionProviderOAM.startSession HttpSession="+sessionInfo.getSessionObject());
        System.out.println("SessionProviderOAM.startSession SessionInfo="+sessionInfo);
        return sessionInfo;
    }

    /**
     * Ends the current session
     */
    public boolean endSession(UserInfo userInfo, SessionInfo sessionInfo)
        throws Exception
    {
        // Ending is by thread, not by the passed SessionInfo, so only a thread that started a
        // session can end it. The thread keeps no session for its next request.
        String sessionKey = (String)threadMap.remove(Thread.currentThread().toString());
        parentSessionId.set(null);
        if (sessionKey == null) 
        {
            sessionInfo.setThrowable(new Exception("Thread does not map to a session"));
            return false;
        }
        else
        {
            sessionMap.remove(sessionKey);
            return true;
        }
    }

    public String getURL(String url, SessionInfo sessionInfo)
    {
        String sessionId = null;

        // Without an explicit session id the thread's session is used; if neither exists the
        // lookup yields null and the call below throws.
        if (sessionInfo == null || sessionInfo.getSessionId()==null)
        {
            sessionId = (String)getSessionIdForThread();
        }
        else
        {
            sessionId = sessionInfo.getSessionId();
        }

        SessionInfo sessionInfoStore = (SessionInfo)sessionMap.get(sessionId);
        HttpServletResponse response = sessionInfoStore.getResponse();
        // Uses the response stored at startSession, not the current one.
        return response.encodeUrl(url);
    }

    /** 
     * This does nothing.
     */
    public boolean switchUserContext(UserInfo userInfo, SessionInfo sessionInfo)
        throws Exception
    {
        return false;
    }

    /** 
     * This does nothing.
     */
    public boolean initDiagUserContext(UserInfo userInfo, SessionInfo sessionInfo)
        throws Exception
    {
        return false;
    }


    /**
     * Gets the stored SessionInfo for the current session.  
     * If session id is passed in, look it up based on session id.
     * If session id is not passed in, use the session id mapped to the current thread, or else
     * the one of the thread that created it.
     */
    public SessionInfo getSessionInfo(UserInfo userInfo, SessionInfo sessionInfo)
        throws Exception
    {
        // An explicit session id wins over the thread mapping; null is returned when no session is
        // found.
        String sessionKey = sessionInfo.getSessionId();
        if (sessionKey == null)
        {
            sessionKey = getSessionIdForThread();
        }

        return (SessionInfo)sessionMap.get(sessionKey);
    }

    
    private String getSessionIdForThread()
    {
        String threadKey = Thread.currentThread().toString();
        String sessionId = (String)threadMap.get(threadKey);
        if (sessionId == null)
        {
            sessionId = (String)parentSessionId.get();
        }
        return sessionId;
    }
    
    private HttpSession getHttpSessionFromSessionId(String id)
    {
        SessionInfo sessionInfo = (SessionInfo)sessionMap.get(id);
        if (sessionInfo == null) return null;
        HttpSession session = (HttpSession)sessionInfo.getSessionObject();
        return session;
    }


} // SessionProviderOAM
