package oracle.apps.jtf.regress.qatool.util;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.jtf.regress.qatool.provider.SessionInfo;
import oracle.apps.jtf.regress.qatool.provider.SessionProvider;
import oracle.apps.jtf.regress.qatool.provider.UserInfo;

public class ServletSessionManager {
    public static final String RCS_ID = "$Header: ServletSessionManager.java 115.1 2003/06/19 20:46:47 jdoe noship $";
    
    /**
     * Request a new HTTP session or join one that is already running.
     * @param request a reference to the current HTTP request
     * @param response a reference to the current HTTP response
     * @param appName the Oracle application short name, i.e. "vaf" or "aks"
     * @param stateless not used
     * @param isGuest pass true if guest login
     * @return the session info of the started session
     */
    public static SessionInfo
    startRequest( HttpServletRequest request,
                  HttpServletResponse response,
                  String appName,
                  boolean stateless,
                  boolean isGuest )
        throws Exception
    {
        // The user info carries only the guest flag; session details travel in the SessionInfo.
        UserInfo ui = new UserInfo();
        ui.setGuest(isGuest);
        
        SessionInfo si = new SessionInfo();
        si.setRequest( request );
        si.setResponse( response );
        si.setAppId( appName );
        // Marks this as servlet-based, as opposed to the standalone sessions below.
        si.setStandalone( false );
        
        return SessionProvider.startSession( ui, si );
    }

    /**
     * End an HTTP session request.
     * @param request a reference to the current HTTP request
     * @param stateless is true if this session should be destroyed after the servlet request terminates, else false
     */
    public static void
    endRequest( HttpServletRequest request, boolean stateless )
        throws Exception
    {
        // An empty UserInfo is passed; ending a session needs only the request and the destroy
        // flag.
        UserInfo ui = new UserInfo();
        SessionInfo si = new SessionInfo();
        si.setRequest( request );
        si.setDestroy( stateless );
        
        SessionProvider.endSession( ui, si );
    }

    /**
     * Format a request target URL depending on whether a session is already running.
     * @param url a URL string
     * @return either a URL string as inputted, or a URL string modified to include a session ID string
     */
    public static String
    getURL( String url ) {
        // No request or response is given, so the provider must work out the current session
        // itself.
        return SessionProvider.getURL( url, null );
    }


    
    /**
     * Start an invocation to a Stand-Alone JSP page as a guest.
     * @param appShortName The Oracle application short name, i.e. "vaf" or "aks"
     * @param isGuest not used; a guest session is always started
     */
    public static void
    startStandAloneSession( String appShortName,
                            boolean isGuest ) 
        throws Exception
    {
        UserInfo ui = new UserInfo();
        ui.setGuest(true);
        
        SessionInfo si = new SessionInfo();
        si.setStandalone(true);
        si.setAppId(appShortName);

        SessionProvider.startSession( ui, si );
    }
    
    
    /**
     * Starts a named, non-guest standalone session; isGuest is not used and the user is always a
     * non-guest.
     */
    public static void
    startStandAloneSession( String appShortName,
                            boolean isGuest,
                            String userName,
                            String password ) 
        throws Exception
    {
        UserInfo ui = new UserInfo();
        ui.setGuest(false);
        ui.setUsername(userName);
        ui.setPassword(password);
                
        SessionInfo si = new SessionInfo();
        si.setStandalone(true);
        si.setAppId(appShortName);

        SessionProvider.startSession( ui, si );
    }
    
    
    /**
     * End a Stand-Alone persistent session.
     * This can only be called after startStandAloneSession() was called.
     */
    public static void
    endStandAloneSession()
        throws Exception
    {
        UserInfo ui = new UserInfo();
        // Ending is always issued as a guest with destroy set, whichever login started the
        // session.
        ui.setGuest(true);
        
        SessionInfo si = new SessionInfo();
        si.setStandalone(true);
        si.setDestroy(true);
        
        SessionProvider.endSession( ui, si );
    }
    
    
    /**
     * Return the ICX_SESSION_ID string associated with the current session.
     * This function may be called from either standalone or servlet-based programs.
     */
    public static String
    getIcxSessionTicket()
        throws Exception
    {
        SessionInfo si = getSessionInfo();
        return si.getSessionId();
    }

    
    /**
     * Return session info.
     * @return the session info
     * @see getIcxSessionTicket
     */
    public static SessionInfo
    getSessionInfo()
        throws Exception
    {
        // Null request and response let this work for both standalone and servlet sessions.
        SessionInfo si = SessionProvider.getSessionInfo(null, null);
        return si;
    }
    
}
