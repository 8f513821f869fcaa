/*
 * Static facade for HTML and JavaScript string escaping. It forwards each call to the provider
 * from HtmlProviderFactory and, on any Throwable, repeats the call on HtmlProviderFailover.
 */
package oracle.apps.jtf.regress.qatool.provider;

public class HtmlProvider {
  public static final String RCS_ID = "$Header: HtmlProvider.java 115.0 2003/06/25 00:04:01 qadev noship $" ;
  public static HtmlProviderFactory hpFactory = new HtmlProviderFactory();

  public static String encode(String s) {
    try {
      HtmlProviderInterface hpi = hpFactory.getInstance();
      return hpi.encode(s);
    }
    catch (Throwable t) {
      // Also reached when no primary was loaded, since calling through a null hpi throws
      // NullPointerException.
      HtmlProviderInterface hpf = hpFactory.getFailover();
      return hpf.encode(s);
    }
  }

  public static String decode(String s) {
    try {
      HtmlProviderInterface hpi = hpFactory.getInstance();
      return hpi.decode(s);
    }
    catch (Throwable t) {
      HtmlProviderInterface hpf = hpFactory.getFailover();
      return hpf.decode(s);
    }
  }

  public static String encodeJavaScriptStr(String s) {
    try {
      HtmlProviderInterface hpi = hpFactory.getInstance();
      return hpi.encodeJavaScriptStr(s);
    }
    catch (Throwable t) {
      HtmlProviderInterface hpf = hpFactory.getFailover();
      return hpf.encodeJavaScriptStr(s);
    }
  }
}
