package oracle.apps.jtf.regress.qatool.provider;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 *  This class encapsulates the session information that is passed
 *  to and returned by the session providers.
 */
public class SessionInfo{

    /**
     * Fields are package-private, so classes of this package may read and set them without the
     * accessors.
     */
    String sessionId;
    String userId;
    String appId;
    String respId;

    HttpServletRequest request;
    HttpServletResponse response;
    /**
     * The session object of the provider, e.g. the HttpSession.
     */
    Object sessionObject;
    /**
     * True if the session is not started from a servlet request.
     */
    boolean standalone;
    /**
     * True if the session is to be destroyed when it ends.
     */
    boolean destroy;
    /**
     * A non-null value tells the caller that the session could not be started or ended.
     */
    Throwable throwable;

    public String getSessionId(){
      return sessionId;
    }

    public void setSessionId(String sessionId){
      this.sessionId = sessionId;
    }

    public String getUserId(){
      return userId;
    }

    public void setUserId(String userId){
      this.userId = userId;
    }

    public String getAppId(){
      return appId;
    }

    public void setAppId(String appId){
      this.appId = appId;
    }

    public String getRespId(){
      return respId;
    }

    public void setRespId(String respId){
      this.respId = respId;
    }

    public HttpServletRequest getRequest(){
      return request;
    }

    public void setRequest(HttpServletRequest request){
      this.request = request;
    }

    public HttpServletResponse getResponse(){
      return response;
    }

    public void setResponse(HttpServletResponse response){
      this.response = response;
    }

    public Object getSessionObject(){
      return sessionObject;
    }

    public void setSessionObject(Object sessionObject){
      this.sessionObject = sessionObject;
    }

    public boolean getStandalone(){
      return standalone;
    }

    public void setStandalone(boolean standalone){
      this.standalone = standalone;
    }

    /**
     * Only the flag is stored; this class neither ends nor destroys a session.
     */
    public void setDestroy(boolean destroy){
      this.destroy = destroy;
    }

    /**
     * Setting a throwable leaves the other fields as they are.
     */
    public void setThrowable(Throwable throwable){
      this.throwable = throwable;
    }

}
