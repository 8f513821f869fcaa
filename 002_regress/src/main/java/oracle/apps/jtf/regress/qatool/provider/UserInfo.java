/*
 * Mutable holder for one user's identity and context, passed into session providers and sentinels
 * and returned by user info providers. Ids are kept as strings; SecurityProvider fills appId and
 * respId from ints with String.valueOf.
 */
package oracle.apps.jtf.regress.qatool.provider;

import java.util.Vector;

/**
 *  This class encapsulates the user information that will be used
 *  to start a session and for the diagnostic session.
 */
public class UserInfo{
    public static final String RCS_ID = "$Header: UserInfo.java 115.0 2003/06/18 19:40:58 devuser noship $";

    String username;

    String password;

    String userId;
    String appId;
    String respId;
    /**
     * Raw Vector; the getter returns this same reference, so changes made through it show here.
     */
    Vector allRespIds;
    String defaultRespId;
    /**
     * A format string, such as the failover's "DD-MON-RRRR".
     */
    String dateFormat;
    /**
     * A non-null value tells UserInfoProvider that the lookup failed, and it then uses the
     * failover result.
     */
    Throwable throwable;
    /**
     * Defaults to false until set.
     */
    boolean guest;

    public String getUsername(){
      return username;
    }
    
    public void setUsername(String username){
      this.username = username;
    }

    public String getPassword(){
      return password;
    }
    
    public void setPassword(String password){
      this.password = password;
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
    
    public Vector getAllRespIds(){
      return allRespIds;
    }
    
    public void setAllRespIds(Vector allRespIds){
      this.allRespIds = allRespIds;
    }

    public String getDefaultRespId(){
      return defaultRespId;
    }
    
    public void setDefaultRespId(String defaultRespId){
      this.defaultRespId = defaultRespId;
    }

    public String getDateFormat(){
      return dateFormat;
    }
    
    public void setDateFormat(String dateFormat){
      this.dateFormat = dateFormat;
    }

    public Throwable getThrowable(){
      return throwable;
    }
    
    public void setThrowable(Throwable throwable){
      this.throwable = throwable;
    }

    public boolean getGuest(){
      return guest;
    }
    
    public void setGuest(boolean guest){
      this.guest = guest;
    }

}
