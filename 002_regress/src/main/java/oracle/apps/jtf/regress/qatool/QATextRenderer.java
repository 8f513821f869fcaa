/*
 * Turns test results, run-history logs, application lists, group lists and test listings into
 * plain-text reports. Tabular sections are built from makeHeader, which writes a row of titles and
 * then a row of dashes of the same lengths, and formatLine, which pads every cell but the last to
 * WIDTH and separates cells with tabs. The history renderers first build each log's detail block
 * while counting failures, then place a summary built from those counts ahead of the detail. Those
 * renderers take their line break from the _eol field, which the printable overloads switch to
 * <br> before delegating. The other renderers use a fixed newline.
 */
package oracle.apps.jtf.regress.qatool;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.jtf.regress.qatool.unit.MethodResultInfo;

/**
 * Holds no state apart from _eol, so one instance can render many reports. A printable call,
 * though, changes the line break for every later history call on the same instance.
 */
public class QATextRenderer implements QARendererInterface
{
  public static final String RCS_ID = "$Header: QATextRenderer.java 115.14 2003/11/11 01:14:34 qauser ship $";
  /**
   * Column width that padded fills every non-final cell to. Longer cells are not cut, so they push
   * later columns to the right.
   */
  protected final static int WIDTH = 35;
  /**
   * Character that makeHeader repeats under each title to underline it.
   */
  protected final static char UL_CHAR = '-';
  protected final static String TAB = "\t";
  protected final static String NL_UNIX = "\n";
  protected final static String NL_WIN = "\r\n";
  /**
   * Line break used for printable output. The emailable renderers also compare _eol against it to
   * decide whether to wrap blocks in HTML table tags.
   */
  protected final static String NL_PRINTABLE_REP = "<br>";
  /**
   * Shared line break for the history renderers. It starts as CRLF and only the printable
   * overloads change it. No shown method sets it back, so it stays <br> for later calls on the
   * same instance.
   */
  private String _eol = NL_WIN;
  
  /**
   * Render result input parameters into string format, this method is not
   * used in this implementation in this renderer.
   */
  public String renderInputs(Vector inputs)
  {
    return "";
  }

  /**
   * Like the single-argument form, it ignores every argument and returns an empty string.
   */
  public String renderInputs(Vector inputs, String appName, String groupName, String testName)
  {
    return "";
  }

  /**
   * Builds one banner-wrapped block per ResultInfo, in vector order, using a fixed \n line break
   * rather than _eol. An empty vector gives an empty string because the loop body never runs.
   */
  public String renderResult(Vector parmResultInfoVector)
  {
    StringBuffer result = new StringBuffer();
    // Reassigned for each result. It stays null when the ResultInfo carries no test object, which
    // selects the shorter branch below.
    QATestInterface test = null;
    String eol = "\n";
   
    for (int i=0; i < parmResultInfoVector.size(); i++)
    {    
      result.append(eol + "============================== Test Result ==============================" + eol);
 
      if (parmResultInfoVector.size() == 0)
      {
        result.append("\tNO TESTCASES REGISTERED.");
      }
      else
      {
        // The element is cast to ResultInfo, so the vector must hold only ResultInfo objects or a
        // ClassCastException is thrown.
        ResultInfo resultInfo = (ResultInfo) parmResultInfoVector.elementAt(i);
        
        // The state is read once here and later turned into a label by translateResultState, e.g.
        // ResultInfo.SUCCESS becomes Success.
        int resultState = resultInfo.getState();
        
        test = (QATestInterface)resultInfo.getObject();
        
        result.append(makeHeader(new String[] {"Application Name", 
                                               "Group Name"}
                                 , eol));
                                 
        result.append(formatLine(new String[] {resultInfo.getAppName(),
                                               resultInfo.getGroupName()}
                                , eol));
        
        // With a test object, the block shows test name, status, time, component, version,
        // description and inputs. Without one, only a marker line is written before the shared
        // error, report and fix-info sections.
        if (test != null)
        {
          result.append(makeHeader(new String[] {"Test Name", 
                                                 "Status",
                                                 "Time Consumed"}
                                   , eol));
          
          result.append(formatLine(new String[] {test.getTestName(),
                                                 translateResultState(resultState),
                                                 String.valueOf(resultInfo.getTimeConsumed())},
                                   eol));
          
          result.append(makeHeader(new String[] {"Component Name",
                                                 "Version"}
                                   , eol));
          
          result.append(formatLine(new String[] {test.getComponentName(),
                                                 test.getVersion().getID()}
                                 , eol));

          result.append(makeHeader(new String[] {"Description"}
                                 , eol));

          result.append(formatLine(new String[] {test.getTestDesc()}
                                 , eol));

          result.append(makeHeader(new String[] {"Detail"}
                                 , eol));

          //Appending the input parameters to the report.
          Hashtable inputValues = test.getInputValues();
          // Hashtable keys come back in no defined order, so parameter rows need not follow
          // insertion order. Hashtable holds no null values, so the toString call below always has
          // an object to work on.
          Enumeration keyEnumeration = inputValues.keys();
          // The parameters header is written even when the hashtable is empty, leaving a header
          // with no rows.
          result.append(makeHeader(new String[] {"Parameters Name",
                                                  "Values" }
                                  , eol));
          while (keyEnumeration.hasMoreElements())
          {
            String key = (String) keyEnumeration.nextElement();
            result.append(formatLine(new String[] {key,
                                               inputValues.get(key).toString() }
                                , eol));
          }
        }
        else
        {
          // Unlike the other sections, this marker is a bare line that starts with a newline and a
          // tab, not a formatted table row.
          result.append(eol + TAB + "NO TEST INFORMATION IN FAIL RESULT");
        }

        // These three sections are written for every result, with or without a test object. A null
        // message is printed as the text null, because formatLine appends the last cell as is.
        result.append(makeHeader(new String[] { "Error Message" }, eol));
        result.append(formatLine(new String[] { resultInfo.getErrMsg() }, eol));
        result.append(makeHeader(new String[] { "Report" }, eol));
        result.append(formatLine(new String[] { resultInfo.getReport() }, eol));

        result.append(makeHeader(new String[] { "Fix Info" }, eol));
        result.append(formatLine(new String[] { resultInfo.getFixInfo() }, eol));

        // Adds the unit-test summary after the fix info. It writes nothing when the result has no
        // method results.
        renderUnitTestInformation(resultInfo, result);
      }
      // The closing banner is written inside the loop, so each result gets its own opening and
      // closing pair.
      result.append(eol + eol + "============================ End Test Result ============================" + eol);
    }

    return result.toString();
  }


  /**
   * Render the results of a Unit Test onto the StringBuffer.
   */
  private void renderUnitTestInformation(ResultInfo resultInfo, StringBuffer result)
  {
    // A null vector means the result carries no per-method data, and the whole summary is skipped.
    // An empty vector still prints the summary, with zero failures and runtime errors.
    Vector methodResults = resultInfo.getMethodResults();
    if (methodResults == null) 
    {
      return;
    }
    // Hard-coded \n breaks are used here, whatever line break the caller chose elsewhere.
    result.append("\n\nTEST SUMMARY\n");
    result.append("---------------------------------------------------------------\n");
    int totalTestsRun = resultInfo.getMethodCount();
    // Both lists keep the order of methodResults, so the details below come out in the order the
    // methods were recorded.
    Vector runtimeErrors = getRuntimeErrors(methodResults);
    Vector methodFailures = getMethodFailures(methodResults);

    result.append("Total Tests Run: " + resultInfo.getMethodCount() + "\n");
  
    // Passed is the method count minus failures only; runtime errors are not subtracted. Example:
    // a count of 10 with two status-0, one status -1 and one status -2 result prints 10 run, 7
    // passed, 3 failed and 1 runtime error.
    result.append("Number of Tests Passed: " + (resultInfo.getMethodCount() - methodFailures.size()) + "\n");
  
    result.append("Number of Tests Failed: " + methodFailures.size() + "\n");
  
    result.append("Number of Runtime Errors: " + runtimeErrors.size() + "\n");

    // Failure details come before runtime errors. Each section is printed only when its list is
    // non-empty, and every entry is followed by a blank line.
    if (methodFailures.size() > 0)
    {
      result.append("\nTEST FAILURE DETAILS\n");
      result.append("---------------------------------------------------------------\n");
      for (int i = 0; i < methodFailures.size(); i++)
      {
        MethodResultInfo methodResult = (MethodResultInfo) methodFailures.elementAt(i);
        renderMethodResultInfo(methodResult, result);
        result.append("\n");
      }
    }

    if (runtimeErrors.size() > 0)
    {
      result.append("\nRUNTIME ERRORS\n");
      result.append("---------------------------------------------------------------\n");
      for (int i = 0; i < runtimeErrors.size(); i++)
      {
        MethodResultInfo methodResult = (MethodResultInfo) runtimeErrors.elementAt(i);
        renderMethodResultInfo(methodResult, result);
        result.append("\n");
      }
    }
  }

  /**
   * Utility method that collects all method results of a Unit Test with a
   * specific status.
   */
  private Vector getErrorsOfStatus(Vector methodResults, int type)
  {
    // A linear pass that keeps matching entries in their original order. Every element must be a
    // MethodResultInfo or the cast throws.
    Vector res = new Vector();
    for (int i = 0; i < methodResults.size(); i++)
    {
      MethodResultInfo mres = (MethodResultInfo) methodResults.elementAt(i);
      if (mres.getStatus() == type)
      {
        res.addElement(mres);
      }
    }
    return res;
  }

  /**
   * Utility method to fetch the runtime errors (status -2) of the unit test,
   * so that they may be displayed together at the end of the test's results.
   */
  private Vector getRuntimeErrors(Vector methodResults)
  {
    // -2 is the status that methodStatusToString labels Runtime Error.
    return getErrorsOfStatus(methodResults, -2);
  }
  
  /**
   * Utility method to fetch set of test Failures, so that they may be 
   * displayed together at the end of the test's results.  This includes
   * assertion failures (status 0) and unexpected failures (status -1).
   */
  private Vector getMethodFailures(Vector methodResults)
  {
    // Both statuses are matched in one pass, so assertion failures and unexpected failures stay
    // interleaved in their original order instead of being grouped by status.
    Vector res = new Vector();
    for (int i = 0; i < methodResults.size(); i++)
    {
      MethodResultInfo mres = (MethodResultInfo) methodResults.elementAt(i);
      if ( (mres.getStatus() == 0) || 
           (mres.getStatus() == -1) )
      {
        res.addElement(mres);
      }
    }
    return res;
  }
  
  /**
   * Renders the description about the test to the specified StringBuffer.
   */
  private void renderMethodResultInfo(MethodResultInfo methodResult, StringBuffer result)
  {
    // The method-name line is left out when the name is null. The class name, error type and
    // message lines are always written, and string concatenation prints null values as null.
    result.append("Class Name: " + methodResult.getClassName() + "\n");
    
    if (methodResult.getMethodName() != null)
    {
      result.append("Method Name: " + methodResult.getMethodName() + "\n");  
    }
    
    result.append("Error Type: " + methodStatusToString(methodResult.getStatus()) + "\n");
    
    result.append("Error Message: " + methodResult.getErrorMessage() + "\n");
  }

  
  /**
   * Keeps the first line of the exception info and only those following
   * lines that mention the test class.
   */
  private String filterExceptionInfo(String testClassName, String exceptionInfo)
  {
    StringBuffer filteredExceptionInfo = new StringBuffer();
    String line;
    
    // Reading line by line drops the original line terminators. Each kept line is ended with \n
    // instead.
    BufferedReader br = new BufferedReader(new StringReader(exceptionInfo));
    
    try
    {
      // The first line is kept unconditionally. For an empty exceptionInfo, readLine returns null
      // here, so the output is the text null followed by a newline.
      filteredExceptionInfo.append(br.readLine() + "\n");
      line = br.readLine();
      while (line != null)
      {
        // Plain substring match: a line is kept if the test class name appears anywhere in it,
        // e.g. a stack frame inside that class.
        if (line.indexOf(testClassName) >= 0)
        {
          filteredExceptionInfo.append(line + "\n");
        }
        line = br.readLine();
      }
    }
    catch (IOException ioe)
    {
      // On a read error the unfiltered text is returned, so the caller still gets text back.
      return exceptionInfo;
    }
    return filteredExceptionInfo.toString();
  }


  /**
   * Translates the status of a unit test method to a string
   */
  private String methodStatusToString(int status)
  {
    // Codes match those collected by getMethodFailures (0 and -1) and getRuntimeErrors (-2).
    // Anything else falls through to the generic label.
    if (status == 0)
    {
      return "Assertion Failed";
    }
    else if (status == -1)
    {
      return "Unexpected Failure";
    }
    else if (status == -2)
    {
      return "Runtime Error";
    }
    else
    {
      return "Unknown Failure Type";
    }
  }
  
  /**
   * Returns a method exception as a string.
   */
  private String methodExceptionToString(Throwable t)
  {
    // printStackTrace writes the throwable's trace, including any Caused by chain, into the
    // StringWriter, whose buffer is then returned as the string.
    StringWriter stringWriter = new StringWriter();
    PrintWriter writer = new PrintWriter(stringWriter);
    t.printStackTrace(writer);
    return stringWriter.toString();
  }
  
  /**
   * This method renders the test run history in a human readable format. This 
   * can be optionally called to generate a printer ready report.
   */
  public String renderHistory(QALog[] QALogs, boolean printableReport)
  {
    // Switches the shared _eol before delegating, and the switch is kept after the call returns.
    // Passing false leaves whatever line break was already set.
    if (printableReport){
       _eol = NL_PRINTABLE_REP;
    }
    return renderHistory(QALogs);
  }

  /**
   * This method renders the test run history in a human readable format.
   *
   * @param QALogs
   * The array holding the logged details from previous runs.
   *
   * @return
   * Human readable output which displays the logged information for
   * previously run tests.
   */
  public String renderHistory(QALog[] QALogs)
  {
    // errorCount counts logs whose status is not Succeeded, ignoring case. A null status also
    // counts, since equalsIgnoreCase(null) is false.
    int errorCount = 0;
    StringBuffer detail = new StringBuffer();
    StringBuffer summary = new StringBuffer();
    // Names and statuses are collected in log order while the detail is built, so the summary
    // table written later can list them without a second pass over the logs.
    Vector testName = new Vector();
    Vector testStatus = new Vector();

    // An empty array yields a summary of zeros and no detail blocks.
    for (int i=0; i < QALogs.length; i++)
    {
      testName.addElement(QALogs[i].testName);
      testStatus.addElement(QALogs[i].status);

      detail.append(_eol + "============================== Test Result ==============================" + _eol);
      detail.append(makeHeader(new String[] {"Test Name",
                                             "Test Class Name"}
                               , _eol));
      detail.append(formatLine(new String[] {QALogs[i].testName,
                                            QALogs[i].testClassName}
                               , _eol));
      detail.append(makeHeader(new String[] {"Application Code",
                                             "Group Name"}
                               , _eol));
      detail.append(formatLine(new String[] {QALogs[i].appCode,
                                            QALogs[i].groupName}
                               , _eol));
      detail.append(makeHeader(new String[] {"Status",
                                             "Time",
                                             "Time Consumed"}
                               , _eol));
      // Status and time are shown as logged. millisConsumed is printed as a raw number.
      detail.append(formatLine(new String[] {QALogs[i].status,
                                            QALogs[i].time,
                                            String.valueOf(QALogs[i].millisConsumed)}
                               , _eol));
      detail.append(makeHeader(new String[] {"Test Version",
                                             "Tool Version",
                                             "Install Version"}
                               , _eol));
      detail.append(formatLine(new String[] {QALogs[i].testVersion,
                                            QALogs[i].toolVersion,
                                            QALogs[i].installVersion}
                               , _eol));
      detail.append(makeHeader(new String[] {"Mode",
                                             "Index"}
                               , _eol));
      detail.append(formatLine(new String[] {String.valueOf(QALogs[i].mode),
                                             String.valueOf(QALogs[i].index)}
                               , _eol));
      detail.append(makeHeader(new String[] {"Tested Class Name",
                                             "Tested Class Version"}
                               , _eol));
      // Tested-class rows are written only when both arrays are non-null and of equal length,
      // pairing names and versions by index. Otherwise the header appears with no rows beneath it.
      if ((QALogs[i].testedClassNames != null) && (QALogs[i].testedClassVersions != null) &&
          (QALogs[i].testedClassNames.length == QALogs[i].testedClassVersions.length))
      {
        for (int j=0; j < QALogs[i].testedClassNames.length; j++)
        {
          detail.append(formatLine(new String[] {QALogs[i].testedClassNames[j],
                                                 QALogs[i].testedClassVersions[j]}
                                   , _eol));
        }
      }
      detail.append(makeHeader(new String[] {"Input Names",
                                             "Input Values"}
                               , _eol));
      if ((QALogs[i].inputNames != null) && (QALogs[i].inputValues != null) &&
          (QALogs[i].inputNames.length == QALogs[i].inputValues.length))
      {
        for (int j=0; j < QALogs[i].inputNames.length; j++)
        {
          detail.append(formatLine(new String[] {QALogs[i].inputNames[j],
                                                 QALogs[i].inputValues[j]}
                                   , _eol));
        }
      }
      detail.append(makeHeader(new String[] {"Dependent Class Names"}
                               , _eol));
      // Dependent classes need only the names array. A null array leaves the header without rows.
      if (QALogs[i].dependentClassNames != null)
      {
        for (int j=0; j < QALogs[i].dependentClassNames.length; j++)
        {
          detail.append(formatLine(new String[] {QALogs[i].dependentClassNames[j]}
                                   , _eol));
        }
      }

      // Error and fix info appear only for entries that did not succeed, so a succeeded entry has
      // no Error Message section.
      if (! "Succeeded".equalsIgnoreCase(QALogs[i].status))
      {
        errorCount++;
        detail.append(makeHeader(new String[] {"Error Message"}
                                 , _eol));
        detail.append(formatLine(new String[] {QALogs[i].error}
                                 , _eol));
        detail.append(makeHeader(new String[] {"Fix Info"}
                                 , _eol));
        detail.append(formatLine(new String[] {QALogs[i].fixInfo}
                                 , _eol));
      }
      // The report section is written for every log, after the error sections.
      detail.append(makeHeader(new String[] {"Test Report"}, _eol));
      detail.append(formatLine(new String[] {QALogs[i].report}, _eol));

      detail.append(_eol + _eol + "============================ End Test Result ============================" + _eol);
    }

    // The summary is built only after the loop because it needs the final errorCount. Example:
    // five logs with two non-Succeeded statuses give Total 5, Success 3, Error 2.
    summary.append(_eol + _eol + "-------------------------- Test Result Summary --------------------------" + _eol);
    summary.append(makeHeader(new String[] {"Total Tests",
                                            "Success Count",
                                            "Error count"}
                              , _eol));
    summary.append(formatLine(new String[] {String.valueOf(QALogs.length),
                                            String.valueOf(QALogs.length - errorCount),
                                            String.valueOf(errorCount)}
                              , _eol));
    summary.append(makeHeader(new String[] {"Test Names",
                                            "Status"}
                              , _eol));
    for (int s=0; s < testName.size(); s++)
    {
      summary.append(formatLine(new String[] {(String) testName.elementAt(s),
                                              (String) testStatus.elementAt(s)}
                                , _eol));
    }

    summary.append(_eol + _eol + "------------------------ End Test Result Summary ------------------------" + _eol);
    // Appending detail after the summary puts the summary at the top of the output, even though it
    // was built second.
    summary.append(detail);

    return summary.toString();
  }

  /**
   * This method renders the test run history in a human readable format
   * taking into account the diagnostic access level defined for each
   * test group.
   *
   * @param QALogs
   * The array holding the logged details from previous runs.
   *
   * @param _sentry
   * The DiagSentinel in charge of determining what should or should not
   * be displayed for a given Application Code/Test Group pair.
   *
   * @return
   * Human readable output which displays the logged information for
   * previously run tests in accordance with the diagnostic access security
   * level chosen for each test group.
   */
  public String renderHistory(QALog[] QALogs, DiagSentinel _sentry)
  {
    // Same layout as the unfiltered renderHistory, except that everything after application code
    // and group name is gated by the sentinel's checks for each app/group pair.
    int errorCount = 0;
    StringBuffer detail = new StringBuffer();
    StringBuffer summary = new StringBuffer();
    Vector testName = new Vector();
    Vector testStatus = new Vector();

    for (int i = 0; i < QALogs.length; i++)
    {
      // Names and statuses are collected for every log, including those whose details the sentinel
      // hides, so the summary table lists all of them.
      testName.addElement(QALogs[i].testName);
      testStatus.addElement(QALogs[i].status);

      detail.append(_eol + "============================== Test Result ==============================" + _eol);
      detail.append(makeHeader(new String[] {"Test Name",
                                             "Test Class Name"}
                               , _eol));
      detail.append(formatLine(new String[] {QALogs[i].testName,
                                             QALogs[i].testClassName}
                               , _eol));
      detail.append(makeHeader(new String[] {"Application Code",
                                             "Group Name"}
                               , _eol));
      detail.append(formatLine(new String[] {QALogs[i].appCode,
                                             QALogs[i].groupName}
                               , _eol));
      // When isExecAllowed is false for the pair, only test name, class name, app code and group
      // are written, followed by a permission notice.
      if (true == _sentry.isExecAllowed(QALogs[i].appCode, QALogs[i].groupName))
      {
        detail.append(makeHeader(new String[] {"Status",
                                               "Time",
                                               "Time Consumed"}
                                 , _eol));
        detail.append(formatLine(new String[] {QALogs[i].status,
                                               QALogs[i].time,
                                               String.valueOf(QALogs[i].millisConsumed)}
                                 , _eol));
        detail.append(makeHeader(new String[] {"Test Version",
                                               "Tool Version",
                                               "Install Version"}
                                 , _eol));
        detail.append(formatLine(new String[] {QALogs[i].testVersion,
                                               QALogs[i].toolVersion,
                                               QALogs[i].installVersion}
                                 , _eol));
        detail.append(makeHeader(new String[] {"Mode",
                                               "Index"}
                                 , _eol));
        detail.append(formatLine(new String[] {String.valueOf(QALogs[i].mode),
                                               String.valueOf(QALogs[i].index)}
                                 , _eol));
        detail.append(makeHeader(new String[] {"Tested Class Name",
                                               "Tested Class Version"}
                                 , _eol));
        if ((QALogs[i].testedClassNames != null) && (QALogs[i].testedClassVersions != null) &&
            (QALogs[i].testedClassNames.length == QALogs[i].testedClassVersions.length))
        {
          for (int j=0; j < QALogs[i].testedClassNames.length; j++)
          {
            detail.append(formatLine(new String[] {QALogs[i].testedClassNames[j],
                                                   QALogs[i].testedClassVersions[j]}
                                     ,  _eol));
          }
        }
        detail.append(makeHeader(new String[] {"Input Names",
                                               "Input Values"}, _eol));
        if ((QALogs[i].inputNames != null) && (QALogs[i].inputValues != null) &&
            (QALogs[i].inputNames.length == QALogs[i].inputValues.length))
        {
          for (int j=0; j < QALogs[i].inputNames.length; j++)
          {
            detail.append(formatLine(new String[] {QALogs[i].inputNames[j],
                                                   QALogs[i].inputValues[j]}
                                     ,  _eol));
          }
        }
        detail.append(makeHeader(new String[] {"Dependent Class Names"}, _eol));
        if (QALogs[i].dependentClassNames != null)
        {
          for (int j=0; j < QALogs[i].dependentClassNames.length; j++)
          {
            detail.append(formatLine(new String[] {QALogs[i].dependentClassNames[j]}, _eol));
          }
        }
        // errorCount rises only for a non-successful log that passes both sentinel checks.
        // Example: three logs, one succeeded, one failed with reporting denied and one failed in a
        // hidden group, give Error 0 and Success 3.
        if (! "Succeeded".equalsIgnoreCase(QALogs[i].status) &&
            true == _sentry.isReportingAllowed(QALogs[i].appCode, QALogs[i].groupName))
        {
          errorCount++;
          detail.append(makeHeader(new String[] {"Error Message"}, _eol));
          detail.append(formatLine(new String[] {QALogs[i].error}, _eol));
          detail.append(makeHeader(new String[] {"Fix Info"}, _eol));
          detail.append(formatLine(new String[] {QALogs[i].fixInfo}, _eol));
        }
      }
      else
      {
        // The notice is wrapped in _eol breaks so it sits on its own line between the row tables
        // and the closing banner.
        detail.append(
          _eol + "Inadequate permission to view log details for current test group" + _eol);
      }
      detail.append(_eol + _eol + "============================ End Test Result ============================" + _eol);
    }

    summary.append(_eol + _eol + "-------------------------- Test Result Summary --------------------------" + _eol);
    summary.append(makeHeader(new String[] {"Total Tests",
                                            "Success Count",
                                            "Error count"}
                              , _eol));
    // Uses the gated errorCount from the loop, as in the example above.
    summary.append(formatLine(new String[] {String.valueOf(QALogs.length),
                                            String.valueOf(QALogs.length - errorCount),
                                            String.valueOf(errorCount)}
                              , _eol));
    summary.append(makeHeader(new String[] {"Test Names",
                                            "Status"}
                              , _eol));
    for (int s = 0; s < testName.size(); s++)
    {
      summary.append(formatLine(new String[] {(String) testName.elementAt(s),
                                              (String) testStatus.elementAt(s)}
                                , _eol));
    }

    summary.append(_eol + _eol + "------------------------ End Test Result Summary ------------------------" + _eol);
    summary.append(detail);

    return summary.toString();
  }


  /**
   * This method renders the test run history in a emailable format.  This 
   * can be optionally called to generate a printer ready report.
   */
  public String renderEmailableHistory(QALog[] QALogs, boolean printableReport, DiagSentinel _sentry)
  {
    // As with the printable renderHistory, the _eol change stays on this instance after the call.
    // The sentinel-aware emailable renderer does the rendering.
    if (printableReport){
       _eol = NL_PRINTABLE_REP;
    }
    return renderEmailableHistory(QALogs, _sentry);
  }

  /**
   * This method renders the test run history in a email format.
   *
   * @param QALogs
   * The array holding the logged details from previous runs.
   *
   * @return
   * Human readable output which displays the logged information for
   * previously run tests.
   */
  public String renderEmailableHistory(QALog[] QALogs)
  {
    // Writes each field as a Label: value line instead of padded columns. Only the paired lists
    // put a tab between their two cells.
    int errorCount = 0;
    StringBuffer detail = new StringBuffer();
    StringBuffer summary = new StringBuffer();
    Vector testName = new Vector();
    Vector testStatus = new Vector();

    for (int i=0; i < QALogs.length; i++)
    {
      // The summary here lists the test class name, not the test name that renderHistory uses.
      testName.addElement(QALogs[i].testClassName);
      testStatus.addElement(QALogs[i].status);
      // When _eol is <br>, each log's block is wrapped in its own one-cell HTML table. In any
      // other mode plain text is written without tags.
      if (_eol.equals(NL_PRINTABLE_REP))
         detail.append("<table><tr><td>");
      detail.append(_eol + "============= Test Result =============" + _eol);
      detail.append("Test Class Name: ");
      detail.append(QALogs[i].testClassName + _eol);
      detail.append("Application Code: ");
      detail.append(QALogs[i].appCode + _eol);
      detail.append("Group Name: ");
      detail.append(QALogs[i].groupName + _eol);
      detail.append("Status: ");
      detail.append(QALogs[i].status + _eol);
      detail.append("Time: ");
      detail.append(QALogs[i].time + _eol);
      detail.append("Time Consumed: ");
      // String concatenation turns numbers into digits and null fields into the text null.
      detail.append(QALogs[i].millisConsumed + _eol);
      detail.append("Test Version: ");
      detail.append(QALogs[i].testVersion + _eol);
      detail.append("Tool Version: ");
      detail.append(QALogs[i].toolVersion + _eol);
      detail.append("Install Version: ");
      detail.append(QALogs[i].installVersion + _eol);
      detail.append("Mode: ");
      detail.append(QALogs[i].mode + _eol);
      detail.append("Index: ");
      detail.append(QALogs[i].index + _eol);
      detail.append("Tested Class Name" + TAB);
      detail.append("Tested Class Version" + _eol);
      // Same pairing rule as renderHistory: rows are written only when both arrays exist with
      // equal lengths.
      if ((QALogs[i].testedClassNames != null) &&
          (QALogs[i].testedClassVersions != null) &&
          (QALogs[i].testedClassNames.length == QALogs[i].testedClassVersions.length))
      {
        for (int j=0; j < QALogs[i].testedClassNames.length; j++)
        {
          detail.append(QALogs[i].testedClassNames[j] + TAB);
          detail.append(QALogs[i].testedClassVersions[j] + _eol);
        }
      }
      detail.append("Input Names" + TAB);
      detail.append("Input Values" + _eol);
      if ((QALogs[i].inputNames != null) &&
          (QALogs[i].inputValues != null) &&
          (QALogs[i].inputNames.length == QALogs[i].inputValues.length))
      {
        for (int j=0; j < QALogs[i].inputNames.length; j++)
        {
          detail.append(QALogs[i].inputNames[j] + TAB);
          detail.append(QALogs[i].inputValues[j] + _eol);
        }
      }
      detail.append("Dependent Class Names" + _eol);
      if (QALogs[i].dependentClassNames != null)
      {
        for (int j=0; j < QALogs[i].dependentClassNames.length; j++)
        {
          detail.append(QALogs[i].dependentClassNames[j] + _eol);
        }
      }
      // The report comes before the error details here, the reverse of renderHistory's order.
      detail.append("Report: ");
      detail.append(QALogs[i].report + _eol);
      if (! "Succeeded".equalsIgnoreCase(QALogs[i].status))
      {
        errorCount++;
        detail.append("Error Message: ");
        detail.append(QALogs[i].error + _eol);
        detail.append("Fix Info: ");
        detail.append(QALogs[i].fixInfo + _eol);
      }
      detail.append(_eol + _eol + "============ End Test Result ============" + _eol);

      if (_eol.equals(NL_PRINTABLE_REP))
        detail.append("</td></tr></table>");
    }

    // In printable mode the summary gets its own table wrapper and is placed ahead of all the
    // detail tables.
    if (_eol.equals(NL_PRINTABLE_REP))
      summary.append("<table><tr><td>");
    summary.append(_eol + _eol + "------------- Test Result Summary -------------" + _eol);
    summary.append("Total Tests: ");
    summary.append(QALogs.length + _eol);
    summary.append("Success Count: ");
    summary.append((QALogs.length - errorCount) + _eol);
    summary.append("Error count: ");
    summary.append(errorCount + _eol);
    summary.append("Test Names" + TAB);
    summary.append("Status" + _eol);
    for (int s = 0; s < testName.size(); s++)
    {
      summary.append((String) testName.elementAt(s) + TAB);
      summary.append((String) testStatus.elementAt(s) + _eol);
    }

    summary.append(_eol + _eol + "----------- End Test Result Summary -----------" + _eol);
    if (_eol.equals(NL_PRINTABLE_REP))
      summary.append("</td></tr></table>");
    summary.append(detail);

    return summary.toString();
  }

  /**
   * This method renders the test run history in a emailable format
   * taking into account the diagnostic access level defined for each
   * test group.
   *
   * @param QALogs
   * The array holding the logged details from previous runs.
   *
   * @param _sentry
   * The DiagSentinel in charge of determining what should or should not
   * be displayed for a given Application Code/Test Group pair.
   *
   * @return
   * Human readable output which displays the logged information for
   * previously run tests in accordance with the diagnostic access security
   * level chosen for each test group.
   */
  public String renderEmailableHistory(QALog[] QALogs, DiagSentinel _sentry)
  {
    // Combines the emailable layout with the sentinel checks. App code and group are always shown,
    // everything else needs isExecAllowed, and the report plus error details also need
    // isReportingAllowed.
    int errorCount = 0;
    StringBuffer detail = new StringBuffer();
    StringBuffer summary = new StringBuffer();
    Vector testName = new Vector();
    Vector testStatus = new Vector();

    for (int i=0; i < QALogs.length; i++)
    {
      testName.addElement(QALogs[i].testClassName);
      testStatus.addElement(QALogs[i].status);
      if (_eol.equals(NL_PRINTABLE_REP))
         detail.append("<table><tr><td>");
      detail.append(_eol + "============= Test Result =============" + _eol);
      detail.append("Test Class Name: ");
      detail.append(QALogs[i].testClassName + _eol);
      detail.append("Application Code: ");
      detail.append(QALogs[i].appCode + _eol);
      detail.append("Group Name: ");
      detail.append(QALogs[i].groupName + _eol);
      // Same exec check as the sentinel renderHistory. On denial, the notice below is written
      // instead.
      if (true == _sentry.isExecAllowed(QALogs[i].appCode, QALogs[i].groupName))
      {
        detail.append("Status: ");
        detail.append(QALogs[i].status + _eol);
        detail.append("Time: ");
        detail.append(QALogs[i].time + _eol);
        detail.append("Time Consumed: ");
        detail.append(QALogs[i].millisConsumed + _eol);
        detail.append("Test Version: ");
        detail.append(QALogs[i].testVersion + _eol);
        detail.append("Tool Version: ");
        detail.append(QALogs[i].toolVersion + _eol);
        detail.append("Install Version: ");
        detail.append(QALogs[i].installVersion + _eol);
        detail.append("Mode: ");
        detail.append(QALogs[i].mode + _eol);
        detail.append("Index: ");
        detail.append(QALogs[i].index + _eol);
        detail.append("Tested Class Name" + TAB);
        detail.append("Tested Class Version" + _eol);
        if ((QALogs[i].testedClassNames != null) && (QALogs[i].testedClassVersions != null) &&
            (QALogs[i].testedClassNames.length == QALogs[i].testedClassVersions.length))
        {
          for (int j=0; j < QALogs[i].testedClassNames.length; j++)
          {
            detail.append(QALogs[i].testedClassNames[j] + TAB);
            detail.append(QALogs[i].testedClassVersions[j] + _eol);
          }
        }
        detail.append("Input Names" + TAB);
        detail.append("Input Values" + _eol);
        if ((QALogs[i].inputNames != null) && (QALogs[i].inputValues != null) &&
            (QALogs[i].inputNames.length == QALogs[i].inputValues.length))
        {
          for (int j=0; j < QALogs[i].inputNames.length; j++)
          {
            detail.append(QALogs[i].inputNames[j] + TAB);
            detail.append(QALogs[i].inputValues[j] + _eol);
          }
        }
        detail.append("Dependent Class Names" + _eol);
        if (QALogs[i].dependentClassNames != null)
        {
          for (int j=0; j < QALogs[i].dependentClassNames.length; j++)
          {
            detail.append(QALogs[i].dependentClassNames[j] + _eol);
          }
        }
        // Report and error details share this gate, so errorCount counts only failures that pass
        // it, and Success Count is total minus that count.
        if (true == _sentry.isReportingAllowed(QALogs[i].appCode, QALogs[i].groupName))
        {
          detail.append("Report: ");
          detail.append(QALogs[i].report + _eol);
          if (! "Succeeded".equalsIgnoreCase(QALogs[i].status))
          {
            errorCount++;
            detail.append("Error Message: ");
            detail.append(QALogs[i].error + _eol);
            detail.append("Fix Info: ");
            detail.append(QALogs[i].fixInfo + _eol);
          }
        }
      }
      else
      {
        // The notice contains <b> tags in every mode, since it does not depend on _eol.
        detail.append(
          _eol + "<b>Users current responsibility does not have permission to view logs for this testgroup</b>" + _eol);
      }
      detail.append(_eol + _eol + "============ End Test Result ============" + _eol);
      if (_eol.equals(NL_PRINTABLE_REP))
         detail.append("</td></tr></table>");
    }

    if (_eol.equals(NL_PRINTABLE_REP))
      summary.append("<table><tr><td>");
    summary.append(_eol + _eol + "------------- Test Result Summary -------------" + _eol);
    summary.append("Total Tests: ");
    summary.append(QALogs.length + _eol);
    summary.append("Success Count: ");
    summary.append((QALogs.length - errorCount) + _eol);
    summary.append("Error count: ");
    summary.append(errorCount + _eol);
    summary.append("Test Names" + TAB);
    summary.append("Status" + _eol);
    for (int s = 0; s < testName.size(); s++)
    {
      summary.append((String) testName.elementAt(s) + TAB);
      summary.append((String) testStatus.elementAt(s) + _eol);
    }

    summary.append(_eol + _eol + "----------- End Test Result Summary -----------" + _eol);
    if (_eol.equals(NL_PRINTABLE_REP))
      summary.append("</td></tr></table>");
    summary.append(detail);

    return summary.toString();
  }





  /**
   * Delegates to renderMultipleApp with the Apps' vector. The extra buffer adds nothing to the
   * string.
   */
  public String renderApps(Apps parmApps)
  {
    StringBuffer result = new StringBuffer();
    
    result.append(renderMultipleApp(parmApps.getApps()));
    
    return result.toString();
  }
  
  /**
   * Uses a fixed \n line break, unlike the history renderers. The header is written even for an
   * empty vector.
   */
  public String renderMultipleApp(Vector parmAppVector)
  {
    String eol = "\n";
    StringBuffer result = new StringBuffer();

    App currentApp;
    
    result.append(eol + "============================== Application List ==============================" + eol);
    result.append(makeHeader(new String[] {"Application Short Name",
                                           "Application Full Name"}
                             , eol));
                             
    for (int i=0; i < parmAppVector.size(); i++)
    {
      // Each element must be an App. Its short and full names form the two columns.
      currentApp = (App)parmAppVector.elementAt(i);
      
      result.append(formatLine(new String[] {currentApp.getShortName(),
                                             currentApp.getFullName()}
                              , eol));
    }
                               
    result.append(eol + eol + "============================ End Application List ============================" + eol);
    
    return result.toString();
  }  

  
  
  /**
   * Delegates to renderMultipleGroup with the Groups' vector.
   */
  public String renderGroups(Groups parmGroups)
  {
    StringBuffer result = new StringBuffer();
    
    result.append(renderMultipleGroup(parmGroups.getGroups()));
    
    return result.toString();
  }
  
  /**
   * Writes only the group name after a newline, with no padding, as a one-column row.
   */
  public String renderGroup(Group parmGroup)
  {
    StringBuffer result = new StringBuffer();
    
    result.append("\n" + parmGroup.getName());
    
    return result.toString();
  }
  
  /**
   * Writes the header first, then one renderGroup line per element. Elements must be Group
   * objects.
   */
  public String renderMultipleGroup(Vector parmGroupVector)
  {
    String eol = "\n";
    StringBuffer result = new StringBuffer();
    
    result.append(eol + "============================== Group List ==============================" + eol);
    
    result.append(makeHeader(new String[] {"Group Name"}
                             , eol));
                             
    for (int i=0; i < parmGroupVector.size(); i++)
    {
      result.append(renderGroup((Group)parmGroupVector.elementAt(i)));
    }
    
    result.append(eol + eol + "============================ End Group List ============================" + eol);
    
    return result.toString();
  }

  
  /**
   * One row with three columns. The mode and type numbers are turned into labels before
   * formatting.
   */
  public String renderTest(TestInfo parmTest)
  {
    String eol = "\n";
    StringBuffer result = new StringBuffer();
    
    result.append(formatLine(new String[] {parmTest.getTestName(),
                                           translateTestMode(parmTest.getTestMode()),
                                           translateTestType(parmTest.getTestType())}
                            , eol));
    
    return result.toString();
  }
  
  /**
   * An empty vector prints NO RESULTS AVAILABLE in place of the column header.
   */
  public String renderMultipleTest(Vector testInfoVector)
  {
    String eol = "\n";
    StringBuffer result = new StringBuffer();

    result.append(eol + "============================== Test Info ==============================" + eol);
    
    if (testInfoVector.size() == 0)
    {
      result.append("\tNO RESULTS AVAILABLE.");
    }
    else
    {
      result.append(makeHeader(new String[] {"Test Name",
                                             "Test Mode",
                                             "Test Type"}
                               , eol));
      
      for (int i=0; i < testInfoVector.size(); i++)
      {
        result.append(renderTest((TestInfo)testInfoVector.elementAt(i)));
      }
    }
    
    result.append(eol + eol + "============================ End Test Info ============================" + eol);
    
    return result.toString();
  }
  
  
  
  
  
  
  
  /**
   * Only the three run modes have labels; any other value is shown with its number attached.
   */
  private String translateTestType(int testType)
  {
    // The switch cases require the TestInfo values to be compile-time constants.
    switch (testType)
    {
      case TestInfo.JSP_TEST: 
        return "JSP Test";
      case TestInfo.COMMAND_LINE_TEST: 
        return "Command Line Test";
      case TestInfo.BOTH_TEST: 
        return "Both Test";
      default:      
        return "Unknown test type from TestInfo object: " + testType;
    }
  }
  
  
  
  /**
   * Compares against three QATestImpl mode values in turn and falls back to a message with the
   * value appended.
   */
  private String translateTestMode(Integer testMode)
  {
    if (testMode == QATestImpl.BASIC_MODE){
      return "Basic Mode";
    }
    else if (testMode == QATestImpl.ADVANCED_MODE){
      return "Advanced Mode";
    }
    else if (testMode == QATestImpl.BOTH_MODE){
      return "Both Mode";
    }
    else{
      return "Unknown test mode from TestInfo object: " + testMode;
    }
  }
  
  
  /**
   * Maps each listed ResultInfo state to its label. Unlisted states get a message with the number
   * appended, which is how renderResult shows an unexpected state.
   */
  private String translateResultState(int state)
  {
    switch (state)
    {
      case ResultInfo.SUCCESS: 
        return "Success";
      case ResultInfo.NORMAL_ERR: 
        return "Normal Error";
      case ResultInfo.COMPLETE: 
        return "Complete";
      case ResultInfo.SUCCESS_WITH_WARNINGS:
        return "Success with Warnings";
      case ResultInfo.NEW_REQUEST_NO_VALUE:
        return "New Request No Value";
      case ResultInfo.SEVERE_ERR: 
        return "Severe Error";
      case ResultInfo.UNKNOWN: 
        return "Unknown";
      case ResultInfo.NO_VALUE:
        return "No Value";  
      case ResultInfo.NEW_REQUEST:
        return "New Request";
      case ResultInfo.NEW_REQUEST_WITH_FAIL:
        return "New Request With Fail";
      default:     
        return "Unknown result state from ResultInfo object: " + state; 
    }    
  }
  
  /**
   * Returns input followed by spaces up to width; longer input comes back unchanged, not cut.
   * Example: Status (6 chars) at width 35 gets 29 spaces. A null input gives an empty string, so
   * the following tab comes straight after the previous column.
   */
  private String padded(String input, int width)
  {
    StringBuffer result = new StringBuffer();

    if (input != null)
    {
      result.append(input);
  
      for (int i=input.length(); i < width; i++)
      {
        result.append(" ");
      }
    }

    return result.toString();
  }
  
  
  /**
   * Builds two rows: the titles, then the same titles with every character replaced by UL_CHAR.
   * Each row already starts with a newline, and this method adds one more in front, leaving a
   * blank line before each header.
   */
  private String makeHeader(String[] headerNames, String newLineChar)
  {
    StringBuffer result = new StringBuffer(newLineChar);
    
    result.append(formatLine(headerNames, newLineChar));
    
    for (int i=0; i < headerNames.length; i++)
    {
      // The caller's array is overwritten in place with the dash strings. Every caller passes a
      // fresh array literal, so nothing reads the titles afterwards. A null title would throw
      // here.
      char[] temp = headerNames[i].toCharArray();

      for (int j=0; j < temp.length; j++)
      {
        temp[j] = UL_CHAR;
      }
      headerNames[i] = String.valueOf(temp);
      temp = null;
    }
    
    // The dash row goes through the same padding as the title row, so each dash run lines up under
    // its title.
    result.append(formatLine(headerNames, newLineChar));
    
    return result.toString();
  }

  
  /**
   * The line break is written before the cells, so each row is newline-prefixed and consecutive
   * calls stack. Example: {Test Name, Status} gives a break, Test Name, 26 spaces, a tab, then
   * Status.
   */
  private String formatLine(String[] strings, String newLineChar)
  {
    int width = WIDTH;
    StringBuffer result = new StringBuffer(newLineChar);
    
    for (int i=0; i < strings.length; i++)
    {
      // The last cell is neither padded nor followed by a tab, so rows have no trailing
      // whitespace. A null last cell is appended as the text null.
      if (i == strings.length - 1) // last one
      {
        result.append(strings[i]);
      }
      else
      {
        result.append(padded(strings[i], width)).append(TAB);
      }
    }
    
    return result.toString();
  }
  
}
