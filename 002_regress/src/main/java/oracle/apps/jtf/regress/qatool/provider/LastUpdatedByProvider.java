/*
 * Returns the function name configured under LUBID_PROVIDER. When that value is null or reading it
 * throws, it logs the cause and returns "UID".
 */
package oracle.apps.jtf.regress.qatool.provider;

public class LastUpdatedByProvider {
  public static final String RCS_ID = "$Header: LastUpdatedByProvider.java 115.0 2003/06/18 19:39:55 qadev noship $" ;
  private static final String PROVIDER_KEY = "LUBID_PROVIDER";

  public static String getLUBFunction() {
    try {
      String lubFunc = ProviderConfig.getConfigValue(PROVIDER_KEY);
      // A null value is turned into an exception so it shares the logging and default path.
      if (lubFunc == null)
        throw new Exception(PROVIDER_KEY + " is NULL");
      return lubFunc;
    }
    catch (Throwable t) {
      System.err.println(PROVIDER_KEY + " could not be found");
      t.printStackTrace(System.err);
      return "UID";
    }
  }
}
