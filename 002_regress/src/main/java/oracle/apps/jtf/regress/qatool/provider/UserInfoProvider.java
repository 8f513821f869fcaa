package oracle.apps.jtf.regress.qatool.provider;

/**
 * This class looks up the interface for the UserInfoProvider
 * that has to be used for the running the tests.
 * Falls back to the failover provider when the lookup fails.
 */

public class UserInfoProvider{
    public static final String RCS_ID = "$Header: UserInfoProvider.java 115.0 2003/06/18 19:41:04 devuser noship $";

    public static UserInfoProviderFactory upFactory = new UserInfoProviderFactory();

    public static UserInfo getUserInfo(UserInfo userInfo) {
        UserInfoProviderInterface upi = upFactory.getInstance();
        if (upi == null) {
            // The configured provider could not be created
            return upFactory.getFailover().getUserInfo(userInfo);
        }
        // The provider must return a non-null UserInfo; a null here raises NullPointerException,
        // because only the throwable field is checked.
        UserInfo u =  upi.getUserInfo (userInfo);
        if (u.getThrowable() != null){
            UserInfoProviderInterface upf = upFactory.getFailover();
            // The failover result replaces the provider's result entirely; no fields are kept from
            // the failed lookup.
            u = upf.getUserInfo(userInfo);
        }
        return u;
    }
}
