/*
 * Picks and builds the DiagSentinel used by SecurityProvider. The class name is read from the
 * provider configuration once, when the factory is built. Each getInstance call then loads that
 * class by reflection, unless a system property turns security checks off. A missing class leads
 * to a FNDSecurityNotFoundException for the name held in fndSecProviderName, or to a
 * SandboxedSentinel for any other name. getFailover always returns a new SandboxedSentinel.
 */
package oracle.apps.jtf.regress.qatool.provider;

import oracle.apps.jtf.regress.qatool.DiagSentinel;
import oracle.apps.jtf.regress.qatool.SandboxedSentinel;

/**
 * This class constructs an instance of the Security Provider.
 * It can be Apps or other specific implementations
 */

public class SecurityProviderFactory {
    public static final String RCS_ID = "$Header: SecurityProviderFactory.java 115.6 2004/06/15 22:56:27 devuser noship $";
    String PROVIDER_KEY = "SECURITY_PROVIDER";
    /**
     * Default class name, kept only when reading the configuration throws; if the key is simply
     * absent, getConfigValue returns null and that null replaces it.
     */
    String providerName = "oracle.apps.jtf.regress.qatool.SandboxedSentinel";
    String fndSecProviderName = "oracle.apps.jtf.regress.qatool.provider.apps.DiagnosticSentinel";
    private static final String DIAGNOSTIC_SECURITY_SWITCH = "DIAGNOSTIC_SECURITY_SWITCH";


    /**
     * A failure to load the configuration is swallowed so the factory can still be built.
     */
    public SecurityProviderFactory() {
        try {
            providerName = ProviderConfig.getConfigValue(PROVIDER_KEY);
        } catch (Throwable t) {
        }
    }

    public DiagSentinel getInstance() throws Exception {

        // Read on every call, not cached, so the current -D setting decides each new sentinel; a
        // value such as " off " matches after trimming and case-insensitive comparison.
        String securitySwitch = System.getProperty(DIAGNOSTIC_SECURITY_SWITCH);
        if (securitySwitch != null)
        if (securitySwitch.trim().equalsIgnoreCase("OFF"))
        {
            String permCheckName = "oracle.apps.jtf.regress.qatool.provider.apps.PermissionCheckSecurity";
            return (DiagSentinel)(Class.forName(permCheckName)).newInstance();
        }
        try {
            // A new instance is made per call; only ClassNotFoundException is handled below, so
            // other reflection errors reach SecurityProvider.getSentinel, which then uses
            // getFailover.
            DiagSentinel ds = (DiagSentinel)(Class.forName(providerName)).newInstance();
            return ds;
        } catch(ClassNotFoundException cnfe) {
            // Only this one name is treated as mandatory; SecurityProvider rethrows this exception
            // instead of falling back.
            if (fndSecProviderName.equals(providerName)) {
                String msg = " If Security within Diagnostics is not a required feature, please "
                             + " restart Apache/Jserv after providing the -D parameter "
                             + " DIAGNOSTIC_SECURITY_SWITCH=OFF \n\n"
                             + " If Security is required, the Diagnostics engine was unable to load "
                             + " class oracle.apps.jtf.regress.qatool.DiagnosticSentinel."
                             + " Please make sure that patch 3016320 has been successfully applied."
                             + " for this class to be loaded.\n\n";
                throw new FNDSecurityNotFoundException(msg);
            }
        }
        // The configured provider class was not found: use the sandboxed sentinel
        return new SandboxedSentinel();
    }

    public DiagSentinel getFailover() throws Exception {
        return new SandboxedSentinel();
    }


}
