/*
 * Contract for date-picker backends. Only generateJavaScript is declared to throw, so renderButton
 * failures surface as unchecked exceptions.
 */
package oracle.apps.jtf.regress.qatool.provider;

public interface DatePickerProviderInterface {
  
  public String RCS_ID = "$Header: DatePickerProviderInterface.java 115.0 2003/06/18 19:39:49 qadev noship $" ;

  public String generateJavaScript() throws Exception;
  
  public String renderButton(String formName, String elementName);

}
