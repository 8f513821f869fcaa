/*
 * Ignores its argument and returns a new UserInfo with the same fixed values on every call; its
 * throwable stays null, so UserInfoProvider accepts it as is.
 */
package oracle.apps.jtf.regress.qatool.provider;

public class UserInfoProviderFailover implements UserInfoProviderInterface{
    public static final String RCS_ID = "$Header: UserInfoProviderFailover.java 115.0 2003/06/18 19:41:17 devuser noship $";

    public UserInfo getUserInfo(UserInfo userInfo) {
       UserInfo u = new UserInfo();
       u.setUsername("someone");
       u.setUserId("-1111111");
       u.setAppId("-111");
       u.setRespId("-11111");
       u.setDefaultRespId("-11111");
       u.setDateFormat("DD-MON-RRRR");
       return u;

    }
}
