/*
 * Contract for user lookup; implementations report failure through the returned UserInfo's
 * throwable.
 */
package oracle.apps.jtf.regress.qatool.provider;

public interface UserInfoProviderInterface {
    public static final String RCS_ID = "$Header: UserInfoProviderInterface.java 115.0 2003/06/18 19:41:24 devuser noship $";

    public UserInfo getUserInfo(UserInfo userInfo);
}
