/*
 * Minimal date-picker output: no script, and instead of a button, a footnote-styled span showing
 * the expected date format; the form and element names are both ignored.
 */
package oracle.apps.jtf.regress.qatool.provider;

public class DatePickerProviderFailover implements DatePickerProviderInterface {
  public static final String RCS_ID = "$Header: DatePickerProviderFailover.java 115.0 2003/06/18 19:39:42 qadev noship $" ;
  
  public String generateJavaScript() throws Exception {
    return "";
  }

  public String renderButton(String formName, String elementName) {
    return "<span class='footnote'> YYYY-MM-DD </span>";
  }
}
