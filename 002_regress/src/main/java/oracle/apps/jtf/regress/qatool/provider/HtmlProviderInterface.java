/*
 * Contract for string escaping backends: encode and decode for HTML, plus escaping for JavaScript
 * string literals.
 */
package oracle.apps.jtf.regress.qatool.provider;

public interface HtmlProviderInterface {
  public String RCS_ID = "$Header: HtmlProviderInterface.java 115.0 2003/06/25 00:04:21 qadev noship $" ;
  public String encode(String s);
  public String decode(String s);
  public String encodeJavaScriptStr(String s);

}
