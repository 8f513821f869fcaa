package oracle.apps.jtf.regress.qatool.provider.file;

import java.util.Properties;
import java.util.Vector;

import oracle.apps.jtf.regress.qatool.App;
import oracle.apps.jtf.regress.qatool.provider.AppProviderInterface;

public class AppProviderFile implements AppProviderInterface
{
    public static final String RCS_ID = "$Header: AppProviderFile.java 115.0 2003/06/18 19:53:16 qauser noship $";
    public static final String PROP_FILE = "oracle/apps/jtf/regress/qatool/properties/app_provider.properties";
    public static final String NAPP_KEY = "NAPPS";
    public static final String APP_KEY = "APP.";

    public AppProviderFile()
    {
    }
    
    /**
     * Loads apps from the properties resource: NAPPS gives the count and APP.0 to APP.(NAPPS-1)
     * each hold "longName,shortName". Any failure is printed and whatever was collected so far is
     * returned, so the result may be partial or empty rather than an exception.
     */
    public Vector getAllApps() throws Exception
    {
        Vector allApps = new Vector();
        try
        {
            Properties prop = new Properties();
            ClassLoader cloader = this.getClass().getClassLoader();
            prop.load(cloader.getResourceAsStream(PROP_FILE));

            String nAppsStr = prop.getProperty(NAPP_KEY);
            // A missing or non-numeric NAPPS throws here and yields an empty Vector; zero or a
            // negative count also yields an empty Vector.
            int nApps = Integer.parseInt(nAppsStr);

            for(int i=0; i<nApps; i++)
            {
                // each entry has the form "longName,shortName"
                String appInfoStr = prop.getProperty(APP_KEY+i);
                
                // Without a comma sep is -1 and substring(0,-1) throws, ending the load at this
                // entry. For "Foo Bar, FB" longName is "Foo Bar" and shortName is "FB".
                int sep = appInfoStr.indexOf(",");
                String longName = appInfoStr.substring(0,sep).trim();
                String shortName = appInfoStr.substring(sep+1).trim();
                
                // The App constructor takes the short name first, the reverse of the property
                // order.
                allApps.addElement(new App(shortName, longName));
            }
            return allApps;
        }
        catch(Throwable t)
        {
            System.err.println("Exception caught in AppProviderFile.getAllApps");
            t.printStackTrace(System.err);
        }
        return allApps;
    }
    
    /** 
     * Ideally, this method checks whether a proposed App is valid.  
     * However, for now, all we do is return true.
     */
    public boolean isValidApp(App app)
    {
        return true;
    }

    /**
     * Ideally, this method checks whether a whole collection of
     * Applications is valid.  However, for now, we defer this.
     */
    public boolean isAllValidApps(Vector apps)
    {
        return true;
    }
    
}
