/*
 * Instantiates the HTML backend named by HTML_PROVIDER once, ignoring any failure, and always
 * creates HtmlProviderFailover in finally.
 */
package oracle.apps.jtf.regress.qatool.provider;

public class HtmlProviderFactory {
  public static final String RCS_ID = "$Header: HtmlProviderFactory.java 115.0 2003/06/25 00:04:07 qadev noship $" ;
  String PROVIDER_KEY = "HTML_PROVIDER";
  HtmlProviderInterface hpi = null, hpf = null;
  
  public HtmlProviderFactory() {
    try {
      // The name is a local variable here, so it is not kept after construction.
      String providerName = ProviderConfig.getConfigValue(PROVIDER_KEY);    
      hpi = (HtmlProviderInterface)Class.forName(providerName).newInstance();  
    }
    catch (Throwable t) {
    }
    finally {
      hpf = new HtmlProviderFailover();
    }
  }
  
  public HtmlProviderInterface getInstance() {
    return hpi;
  }

  public HtmlProviderInterface getFailover() {
    return hpf;
  }
}
