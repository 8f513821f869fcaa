/*
 * Defines the contract for a regression test: callers run it through either runTest overload, then
 * read its outcome through getError, getFixInfo, getReport, isWarning and isFatal. Named inputs go
 * in through setInputValues, and getOutputValues feeds the output checks done by a wrapping test.
 */
package oracle.apps.jtf.regress.qatool;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface QATestInterface
{
  static final String RCS_ID="$Header: QATestInterface.java 115.15 2003/11/03 20:56:48 devuser ship $";
  /**
   * QATestImpl starts every test in BASIC_MODE.
   */
  static final Integer BASIC_MODE = new Integer(0);
  static final Integer ADVANCED_MODE = new Integer(1);
  static final Integer BOTH_MODE = new Integer(2);
  public boolean runTest();

  public boolean runTest(HttpServletRequest request, HttpServletResponse response);

  public String getComponentName();

  public String getTestName();

  public String getTestClassName();

  public String getTestDesc();

  public String getError();

  public String getFixInfo();

  public String getReport();

  public boolean isWarning();

  public  boolean isFatal();

  public boolean needNewRequest();

  public Version getVersion();

  public QATestInput getInput(String name);

  public String[] getInputNames();

  /**
   * In QATestImpl, an input whose value is null is returned here as an empty string.
   */
  public Hashtable getInputValues();

  public Hashtable getOutputValues();

  public void setInputValues(Hashtable nameValues);

  public Integer getTestMode();

  public String[] getDependencies();

  public boolean hasDependencies();

  public boolean isDependencyPipelined();

  public Hashtable getContext();

  public void setContext(Hashtable context);

  public void setReportFormatType(int formatType);

  public int getReportFormatType();

}
