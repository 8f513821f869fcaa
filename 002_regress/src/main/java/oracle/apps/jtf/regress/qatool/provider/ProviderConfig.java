package oracle.apps.jtf.regress.qatool.provider;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import oracle.apps.jtf.regress.qatool.Groups;

/**
 * <pre>
 * This class loads the properties file for diag_provider.
 * It provides access to these properties
 *</pre>
 */
public class ProviderConfig {
    public static final String RCS_ID = "$Header: ProviderConfig.java 115.0 2003/06/18 19:40:02 devuser noship $";

    public static String PROP_FILE = "oracle/apps/jtf/regress/qatool/properties/diag_provider.properties";

    /**
     * CUSTOM_DIR sytem property holds the value of the directory
     * in which a possibly custom diag_provider.properties file
     * can reside.
     */
    public static String CUSTOM_DIR = "QA_CUSTOM_APP_DIR";
    public static final String PROVIDERS[] = {
                                                "APP_PROVIDER",
                                                "SESSION_PROVIDER",
                                                "USERINFO_PROVIDER",
                                                "CONNECTION_PROVIDER",
                                                "METADATA_PROVIDER",
                                                "TESTLOG_PROVIDER",
                                                "SECURITY_PROVIDER",
                                                "LUBID_PROVIDER"
                                             };
    /**
     * The loaded provider properties.
     */
    static Properties prop = null;

    /**
     * Loads the configuration on first use; returns null when the key is absent.
     */
    public static String getConfigValue(String key) throws Exception{
        loadProviderConfig();
        return prop.getProperty(key);
    }

    public static void loadProviderConfig() throws Exception{
        loadProviderConfigProperties();
    }

    public static void reloadProviderConfig() throws Exception {
        reloadProviderConfigProperties();
    }

    /**
     * Load the diag_provider.properties file if it is not already loaded.
     */
    public static void loadProviderConfigProperties() throws Exception{
        // Loads only once; later edits to the file need reloadProviderConfig.
        if (prop == null) {
            reloadProviderConfigProperties();
        }
    }

    /**
     * Load the diag_provider.properties file.
     */
    public static void reloadProviderConfigProperties() throws Exception{
        // The fresh Properties object is assigned before loading, so a later failure still leaves
        // prop non-null and loadProviderConfigProperties will not try again.
        prop = new Properties();
        String customDir = null;

        /*
        * First check to see if there is a correct system
        * variable set for the CUSTOM_DIR property
        * If this is set, then load the properties file
        * from that directory.
        */
        if ((customDir = System.getProperty(CUSTOM_DIR)) != null) {
            String propfilename = null;
            // A separator is added only when the directory does not already end with one, so
            // "/opt/qa/" and "/opt/qa" both resolve to "/opt/qa/diag_provider.properties".
            if (customDir.endsWith(File.separator)) {
                propfilename = customDir + "diag_provider.properties";
            } else {
                propfilename = customDir + File.separator + "diag_provider.properties";
            }

            try {
                InputStream is = new FileInputStream(propfilename);
                prop.load(is);
                // Returning here means the custom file fully replaces the default one; the two are
                // never merged.
                return;
            } catch (Throwable t) {
                System.err.println("Exception caught trying to load properties file: " + propfilename);
                //  This means CUSTOM_DIR was not set correctly
                // So we now load the default property files.
                t.printStackTrace(System.err);
            }
        }

        /*
        * If a system variable was not set, or if
        * the diag_provider.properties file was not found using
        * the directory specified in CUSTOM_DIR, then load
        * default properties file.
        */
        ClassLoader cloader = new Groups().getClass().getClassLoader();
        prop.load(cloader.getResourceAsStream(PROP_FILE));
    }

}
