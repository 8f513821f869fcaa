/*
 * Works like SessionProviderFactory, but for user lookup: the configured UserInfoProviderInterface
 * is created once in the constructor, and a UserInfoProviderFailover is created every time.
 */
package oracle.apps.jtf.regress.qatool.provider;

public class UserInfoProviderFactory {
    public static final String RCS_ID = "$Header: UserInfoProviderFactory.java 115.0 2003/06/18 19:41:10 devuser noship $";
    UserInfoProviderInterface upi = null;
    UserInfoProviderInterface upf = null;
    String PROP_FILE = "diag_provider.properties";
    String PROVIDER_KEY = "USERINFO_PROVIDER";
    String providerName = "oracle.apps.jtf.regress.qatool.provider.apps.UserInfoProviderApps";

    public UserInfoProviderFactory() {
        try {
            providerName = ProviderConfig.getConfigValue(PROVIDER_KEY);
            // On any failure upi stays null; UserInfoProvider checks for null and uses the
            // failover.
            upi = (UserInfoProviderInterface)(Class.forName(providerName)).newInstance();
        } catch (Throwable t) {
        } finally {
            upf = new UserInfoProviderFailover();
        }
    }

    public UserInfoProviderInterface getInstance() {
        return upi;
    }

    public UserInfoProviderInterface getFailover() {
        return upf;
    }
}
