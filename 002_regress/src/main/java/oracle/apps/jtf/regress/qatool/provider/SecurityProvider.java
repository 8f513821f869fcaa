package oracle.apps.jtf.regress.qatool.provider;

import oracle.apps.jtf.regress.qatool.DiagSentinel;
import oracle.apps.jtf.regress.qatool.NoSecurity;
import oracle.apps.jtf.regress.qatool.SandboxedSentinel;

/**
 * <pre>
 * This class is the user interface to access a class that implements
 * DiagSentinel. The concrete class is the one specified in the
 * diag_provider.properties file against the property SECURITY_PROVIDER.
 * </pre>
 */
public class SecurityProvider{
    public static final String RCS_ID = "$Header: SecurityProvider.java 115.2 2003/07/02 18:21:36 devuser noship $";


    /**
     * Created once when the class loads, so the provider name is read from the configuration only
     * at that point.
     */
    private static SecurityProviderFactory spf = new SecurityProviderFactory();

    /** <pre>
     * Returns the configured DiagSentinel initialized for the given user.
     * If the sentinel cannot be created or initialized, a SandboxedSentinel
     * is returned instead. A missing FND security provider is rethrown as
     * FNDSecurityNotFoundException.</pre>*/
    public static DiagSentinel getSentinel(UserInfo user) throws Exception {
        DiagSentinel sentry = null;
        try {
            // Any failure other than FNDSecurityNotFoundException, including a null from
            // getInstance or a failing init, yields the sandboxed failover sentinel.
            sentry = spf.getInstance();
            sentry.init(user, new SessionInfo());
        } catch (FNDSecurityNotFoundException fsnfe) {
            // Rethrown so the caller sees the setup message instead of a silent downgrade to the
            // sandbox.
            throw fsnfe;
        } catch (Throwable t) {
            sentry = spf.getFailover();
        }
        return sentry;
    }

    /**
     * The numeric ids are stored as strings because UserInfo keeps all ids as strings.
     */
    public static DiagSentinel getSentinel(int appID, int respID) throws Exception {
        UserInfo u = new UserInfo();
        u.setAppId(String.valueOf(appID));
        u.setRespId(String.valueOf(respID));
        return getSentinel(u);
    }

    /**
     * Returns a new NoSecurity sentinel.
     */
    public static DiagSentinel getNoSecuritySentinel() throws Exception {
        return new NoSecurity();
    }

    /**
     * Returns a new SandboxedSentinel.
     */
    public static DiagSentinel getSandboxedSentinel() throws Exception {
        return new SandboxedSentinel();
    }
}
