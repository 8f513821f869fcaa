/*
 * Builds the configured SessionProviderInterface once, in the constructor, and keeps it next to a
 * SessionProviderFailover; SessionProvider holds one shared factory and calls its getters on each
 * request.
 */
package oracle.apps.jtf.regress.qatool.provider;

/**
 * This class constructs an instance of the Session Provider.
 * It can be Apps or other specific implementations
 */

public class SessionProviderFactory {
    public static final String RCS_ID = "$Header: SessionProviderFactory.java 115.0 2003/06/18 19:40:34 devuser noship $";

    String PROP_FILE = "diag_provider.properties";
    String PROVIDER_KEY = "SESSION_PROVIDER";
    String providerName = "oracle.apps.jtf.regress.qatool.provider.apps.SessionProviderApps";
    SessionProviderInterface spi = null;
    SessionProviderInterface spf = null;

    public SessionProviderFactory() {
        try {
            providerName = ProviderConfig.getConfigValue(PROVIDER_KEY);
            // Any failure here, including a missing key or class, leaves spi null; the finally
            // block still creates the failover.
            spi = (SessionProviderInterface)(Class.forName(providerName)).newInstance();
        } catch (Throwable t) {
        } finally {
            spf = new SessionProviderFailover();
        }
    }

    /**
     * May return null; the guarded calls in SessionProvider then fail and switch to getFailover.
     */
    public SessionProviderInterface getInstance() {
        return spi;
    }

    public SessionProviderInterface getFailover() {
        return spf;
    }


}
