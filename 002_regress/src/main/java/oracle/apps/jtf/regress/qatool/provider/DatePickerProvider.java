/*
 * Static facade producing date-picker markup: the script and a button for a named form field. Each
 * is taken from the configured provider or, after any Throwable, from the failover, which yields
 * an empty script and a plain format hint.
 */
package oracle.apps.jtf.regress.qatool.provider;

public class DatePickerProvider {
  public static final String RCS_ID = "$Header: DatePickerProvider.java 115.0 2003/06/18 19:39:31 qadev noship $" ;
  public static DatePickerProviderFactory dpFactory = new DatePickerProviderFactory();

  public static String generateJavaScript() throws Exception {
    try {
      DatePickerProviderInterface dpi = dpFactory.getInstance();
      return dpi.generateJavaScript();
    }
    catch (Throwable t) {
      DatePickerProviderInterface dpf = dpFactory.getFailover();
      return dpf.generateJavaScript();
    }
  }

  public static String renderButton(String formName, String elementName) {
    try {
      DatePickerProviderInterface dpi = dpFactory.getInstance();
      return dpi.renderButton(formName, elementName);
    }
    catch (Throwable t) {
      DatePickerProviderInterface dpf = dpFactory.getFailover();
      return dpf.renderButton(formName, elementName);
    }
  }
}
