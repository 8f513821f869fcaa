/*
 * Creates the connection backend named by the CONNECTION_PROVIDER setting once and logs any
 * failure to standard error. It always creates a ConnectionProviderFailover in finally, so
 * ConnectionProvider has something to retry on.
 */
package oracle.apps.jtf.regress.qatool.provider;

public class ConnectionProviderFactory {
  public static final String RCS_ID = "$Header: ConnectionProviderFactory.java 115.0 2003/06/18 19:39:13 qadev noship $" ;
  ConnectionProviderInterface cpi = null, cpf = null;
  String PROVIDER_KEY = "CONNECTION_PROVIDER";
  String providerName = "oracle.apps.jtf.regress.qatool.provider.apps.ConnectionProviderApps";
  
  public ConnectionProviderFactory() {
    try {
      providerName = ProviderConfig.getConfigValue(PROVIDER_KEY);
      cpi = (ConnectionProviderInterface)Class.forName(providerName).newInstance();
    }
    catch (Throwable t) {
      System.err.println("Exception caught in ConnectionProviderFactory Constructor");
      t.printStackTrace(System.err);
    }
    finally {
      cpf = new ConnectionProviderFailover();
    }
  }

  /**
   * This may return null when loading failed; the throws clause is declared, but nothing here
   * throws.
   */
  public ConnectionProviderInterface getInstance() throws Exception {
    return cpi;
  }

  public ConnectionProviderInterface getFailover() throws Exception {
    return cpf;
  }
}
