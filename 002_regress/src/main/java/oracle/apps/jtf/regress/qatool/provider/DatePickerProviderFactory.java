/*
 * Builds the failover and then the date-picker backend named by DATEPICKER_PROVIDER, both by
 * reflection inside one try whose failures are silently swallowed.
 */
package oracle.apps.jtf.regress.qatool.provider;

public class DatePickerProviderFactory {
  public static final String RCS_ID = "$Header: DatePickerProviderFactory.java 115.0 2003/06/18 19:39:37 qadev noship $" ;
  String PROP_FILE = "diag_provider.properties";
  String PROVIDER_KEY = "DATEPICKER_PROVIDER";
  String providerName, failoverName; 
  DatePickerProviderInterface dpi = null, dpf = null;
  
  public DatePickerProviderFactory() {
    try {
      // the failover is created first so it exists even when the configured provider cannot be loaded
      failoverName = "oracle.apps.jtf.regress.qatool.provider.DatePickerProviderFailover";  
      dpf = (DatePickerProviderInterface)Class.forName(failoverName).newInstance(); 
      // If this lookup or the next instantiation fails, dpi stays null, and DatePickerProvider
      // falls through to dpf through the NullPointerException raised on the call.
      providerName = ProviderConfig.getConfigValue(PROVIDER_KEY);    
      dpi = (DatePickerProviderInterface)Class.forName(providerName).newInstance(); 
    }
    catch (Throwable t) {
    }
  }
  
  public DatePickerProviderInterface getInstance() {
    return dpi;
  }

  public DatePickerProviderInterface getFailover() {
    return dpf;
  }
}
