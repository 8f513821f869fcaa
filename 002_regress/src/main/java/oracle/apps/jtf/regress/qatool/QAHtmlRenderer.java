/*
 * Turns a vector of ResultInfo objects into an HTML report. Only renderResult produces output, and
 * every other render method returns an empty string. renderResult walks the results once. For each
 * test it adds a status summary row, counts the test's state, and appends a detail row built by
 * renderDetailedReportForTest, which uses renderMethodResultInfo and methodStatusToString for
 * per-method results. Summary rows link to detail rows through anchors named by the result's
 * index. The chosen status icon is passed into the detail renderer, which reads it back to decide
 * whether the test succeeded.
 */
package oracle.apps.jtf.regress.qatool;

import java.util.Vector;

import oracle.apps.jtf.regress.qatool.provider.MediaPathProvider;
import oracle.apps.jtf.regress.qatool.unit.MethodResultInfo;

/**
 * This class is to render the QA output to html format
 *
 */
public class QAHtmlRenderer implements QARendererInterface
{
   public static final String RCS_ID =
      "$Header: QAHtmlRenderer.java 115.14 2004/06/15 23:14:12 dyoo ship $";

   /**
    * Set once per instance and concatenated directly before each image file name (for example
    * _MEDIA + "jtfuwc.gif"), so the path must already end with whatever separator the URL needs.
    */
   public String _MEDIA = MediaPathProvider.getMediaPath();

   /**
    * Inputs are not rendered in HTML by this class; both overloads return an empty string.
    */
   public String renderInputs(Vector captions)
   {
      return "";
   }

   public String renderInputs(Vector captions, String testType,
                              String testLevel, String validLevel)
   {
      return "";
   }

   /**
    * renders the test results
    * @param runResults the vector which contains the results as ResultInfo objects.
    */
   public String renderResult(Vector runResults)
   {
      /**
       * The algorithm for rendering the results is:
       *    -> look at the results to see if any of the tests were 'failed' and update the icons accordingly
       *    -> after the status icons and links are updated (with appropriate labels)
       *       then add the html headers and surrounding html tags for 'report' section
       *    -> call ResultInfo.getReport() for each ResultInfo in runResults and print out in html
       */

      boolean isDeclarativeContainer = false;

      // A run counts as a declarative container only when exactly one result is supplied and its
      // test object's exact class name matches; a subclass of the container would not match,
      // because getClass().getName() is compared as a string.
      if (runResults.size() == 1)
      {
        ResultInfo rr = (ResultInfo) runResults.elementAt(0);

        // a single result that is a declarative container
        if (rr.getObject().getClass().getName().equals(
              "oracle.apps.jtf.regress.qatool.testcase.DeclarativeContainer"))
          isDeclarativeContainer = true;
      }

      // sb holds the status summary table, sbActivity the per-state counts, and sbDetail the
      // detail rows; they are joined at the end in the order activity, status, detail.
      StringBuffer sb = new StringBuffer();
      StringBuffer sbActivity = new StringBuffer();
      StringBuffer sbDetail = new StringBuffer();

      sbActivity.append("<b><u>Test Activity Summary:</b></u><br>\n");
      sbActivity.append("<table summary='test activity summary' border=1>\n");
      sbDetail.append("<br><b><u>Test Report Details:</b></u><br>\n");
      sbDetail.append("<table summary='test report details' border=1>\n");

      sb.append("<br><p><b><u><a name=\"top\">Test Status Summary:</a></b></u>\n");
      sb.append("<table summary='test status summary' border=1>\n");

      sb.append("<tr align=\"center\">");
      String packageName = (isDeclarativeContainer ? "Container Contents" : "Package Contents");
      sb.append("<th class='tableSmallHeaderCell' id='name'><b>" + packageName + "</b></th>");
      sb.append("<th class='tableSmallHeaderCell' id='status'><b>Test Run Status</b></th>");
      sb.append("<th class='tableSmallHeaderCell' id='report'><b>Detailed Report</b></th>");
      sb.append("</tr>\n");

      int succeeded = 0;
      int severe_err = 0;
      int normal_err = 0;
      int suc_with_warning = 0;
      int unknown = 0;

      // Each loop pass increments exactly one of the five counters, so the Total row always equals
      // the sum of the five counts.
      int totalRan = runResults.size();

      for (int i = 0; i < totalRan; i++)
      {
        ResultInfo rinf = (ResultInfo) runResults.elementAt(i);
        QATestInterface test = rinf.getObject();

        // image used in rendering the results
        String image = null;

        // determine what name will be used to display for the results later
        String classNameRef;
        // PL/SQL tests and adapters are labelled by their own names, the JUnit wrapper by its test
        // name, and anything else by its class name. In container mode, only that last branch is
        // replaced by the fixed container label.
        if (test instanceof QAPLSQLUnitTest)
        {
          QAPLSQLUnitTest unittest = (QAPLSQLUnitTest) test;
          classNameRef = unittest.getName();
        }
        else if (test instanceof QAPLSQLAdapter)
        {
          QAPLSQLAdapter adapter = (QAPLSQLAdapter) test;
          classNameRef = adapter.getName();
        }
        else 
        {
          classNameRef = test.getClass().getName();

          // if the class is a junit test, then get the actual test name
          if (classNameRef.equals("oracle.apps.jtf.regress.qatool.unit.junit.QAJUnitTest"))
          {
                 classNameRef = test.getTestName();
          }

          // a declarative container is shown under a generic name
          if (isDeclarativeContainer)
                 classNameRef = "DECLARATIVE TEST CONTAINER";
        }

        sb.append("<tr>");

        // begin to create the status summary section of the report
        sb.append("<td class=reportDataCell headers='name' align=\"left\">"
                  + classNameRef + "</td>\n");

        // States map to counters one to one; any value outside the four known constants falls to
        // unknown. Example: states SUCCESS, SEVERE_ERR and an unrecognised value give succeeded 1,
        // severe_err 1, unknown 1, total 3.
        int status = rinf.getState();
        boolean success = false;
        boolean warning = false;

        // Any other state is counted as unknown and drawn with the failure icon.
        if (status == ResultInfo.SUCCESS)
        {
          success = true;
          warning = false;
          succeeded++;
        }
        else if (status == ResultInfo.SEVERE_ERR)
          severe_err ++;
        else if (status == ResultInfo.NORMAL_ERR)
          normal_err ++;
        else if (status == ResultInfo.SUCCESS_WITH_WARNINGS)
        {
          warning = true;
          success = false;

          suc_with_warning ++;
        }
        else
          unknown ++;

        // Plain SUCCESS gets jtfuwc.gif and warnings get jtfuwnac.gif; every error and unknown
        // state gets jtfuerr.gif. The detail renderer relies on jtfuwc.gif appearing only in the
        // success icon.
        if (success)
        {
          image = "<img alt='success' src=\""
                   + _MEDIA + "jtfuwc.gif\" name=\"result\">";
          sb.append("<td headers='status' align=\"center\">\n" + image + "</td>\n");
        }
        else if (warning)
        {
          image = "<img alt='success' src=\""
                   + _MEDIA + "jtfuwnac.gif\" name=\"result\">";
          sb.append("<td headers='status' align=\"center\">\n" + image + "</td>\n");
        }
        else
        {
          image = "<img alt='fail' src=\"" + _MEDIA
                  + "jtfuerr.gif\" width=\"15\" height=\"15\" name=\"result\">\n";
          sb.append("<td headers='status' align=\"center\">\n" + image + "</td>\n");
        }

        // The href "#i" targets the anchor named with the same loop index i that is passed to
        // renderDetailedReportForTest, which ties each summary row to its detail row.
        sb.append("<td headers='report' align=\"center\"><a href=\"#" + i + "\">\n"
           + "<img alt='report' src='" + _MEDIA + "jtfuflg.gif' border=0>" + "</td>\n");

        sb.append("</tr>\n");

        // create the detail report
        sbDetail.append(renderDetailedReportForTest(rinf, classNameRef, i, image));
      }

      sb.append("</table>\n");

      // The count rows are written after the loop because the tallies are only complete once every
      // result has been seen.
      sbActivity.append("<tr>\n");
      sbActivity.append("<th class='tableSmallHeaderCell' id='status_type' colspan=2 align=\"center\"><b>Status</b></th>\n");
      sbActivity.append("<th class='tableSmallHeaderCell' id='count' colspan=2 align=\"center\"><b>Count</b></th>\n");
      sbActivity.append("</tr>\n");

      // successes
      sbActivity.append("<tr>");
      sbActivity.append("<td class=reportDataCell headers='status_type' colspan=2 align=\"left\">Successes</td>");
      sbActivity.append("<td class=reportDataCell headers='count' colspan=2 align=\"center\">" + succeeded + "</td>\n");
      sbActivity.append("</tr>\n");

      // success with warnings
      sbActivity.append("<tr>");
      sbActivity.append("<td class=reportDataCell headers='status_type' colspan=2 align=\"left\">Success with Warnings</td>");
      sbActivity.append("<td class=reportDataCell headers='count' colspan=2 align=\"center\">" + suc_with_warning + "</td>\n");
      sbActivity.append("</tr>\n");

      // normal errors
      sbActivity.append("<tr>");
      sbActivity.append("<td class=reportDataCell headers='status_type' colspan=2 align=\"left\">Normal Errors</td>");
      sbActivity.append("<td class=reportDataCell headers='count' colspan=2 align=\"center\">" + normal_err + "</td>");
      sbActivity.append("</tr>\n");

      // severe errors
      sbActivity.append("<tr>");
      sbActivity.append("<td class=reportDataCell headers='status_type' colspan=2 align=\"left\">Severe Errors</td>");
      sbActivity.append("<td class=reportDataCell headers='count' colspan=2 align=\"center\">" + severe_err + "</td>\n");
      sbActivity.append("</tr>\n");

      // finally, unknown status
      sbActivity.append("<tr>");
      sbActivity.append("<td class=reportDataCell headers='status_type' colspan=2 align=\"left\">Unknown Status</td>");
      sbActivity.append("<td class=reportDataCell headers='count' colspan=2 align=\"center\"><u>"
                        + unknown + "</u></td>");
      sbActivity.append("</tr>");

      // total row, then end the activity summary table
      sbActivity.append("<tr>\n");
      sbActivity.append("<td class=reportDataCell headers='status_type' colspan=2 align=\"left\"><b>Total: </b></td>");
      sbActivity.append("<td class=reportDataCell headers='count' colspan=2 align=\"center\">" + totalRan + "</td>\n");
      sbActivity.append("</tr>\n");
      sbActivity.append("</table>\n");

      sbDetail.append("</table>\n");

      // append the result (summary + detailed) to the activity summary
      StringBuffer finalReport = null;
      // In container mode only the details are returned, so the summary anchors and "top" link
      // target are absent. Otherwise the text is activity counts, then the status table, then the
      // details, all appended onto sbActivity.
      if (isDeclarativeContainer)
        finalReport = sbDetail; // when Declarative container, no need for the summary table
      else
        finalReport = sbActivity.append(sb.toString() + sbDetail.toString());

      return finalReport.toString();
   }

   /**
    * Builds one detail table row for a result. classNameRef and i must match the label and index
    * used in the summary row, and img must be the icon chosen there.
    */
   private String renderDetailedReportForTest(ResultInfo r, String classNameRef, int i, String img)
   {
     boolean isDeclarativeContainer = "DECLARATIVE TEST CONTAINER".equals(classNameRef);

     boolean isUnitTest = true;
     boolean method_success = true;
     // Set just below from the icon text: true only when img contains jtfuwc.gif, which means
     // plain SUCCESS. A success with warnings therefore counts as not successful here and shows
     // its error and fix information.
     boolean unit_success = false;
     StringBuffer method_err = new StringBuffer();

     // check the img to determine success or failure
     if (img.indexOf("jtfuwc.gif") != -1)
        unit_success = true;

     StringBuffer s = new StringBuffer();

     // The anchor name is the result index, the target of the summary row's report link.
     s.append(
         "<tr><td class=reportDataCell colspan=\"20\"><a name=\""
         + i
         + "\">"
         + classNameRef
         + "</a>"
         + "&nbsp;&nbsp;"
         + img
         + "<p>");

      QATestInterface q = r.getObject();
      Integer tmode = q.getTestMode();

      s.append("<b> Test Name</b>: " + q.getTestName() + "<br>");
      s.append("<b> Component Name</b>: " + q.getComponentName() + "<br>");
      s.append("<b> Test Description</b>: " + q.getTestDesc() + "<br>");
      s.append("<b>Is Failure Fatal</b>: ");
      if (q.isFatal())
         s.append("True<br>");
      else
         s.append("False<br>");

      s.append("<b> Test Mode</b>: ");
      // The three checks are independent. If tmode matches none of the modes, the label is left
      // empty; tmode must be non-null, or equals throws NullPointerException.
      if (tmode.equals(QATestInterface.BASIC_MODE))
        s.append("Basic<br>");
      if (tmode.equals(QATestInterface.ADVANCED_MODE))
        s.append("Advanced<br>");
      if (tmode.equals(QATestInterface.BOTH_MODE))
        s.append("Both Mode<br>");

      s.append("<br>");

      Vector vec = r.getMethodResults();
      // Per-method results are listed only when the vector is non-empty and the test did not
      // plainly succeed.
      if (vec == null || vec.size() == 0)
        isUnitTest = false;

      if (isUnitTest && !unit_success)
      {
                 method_err = new StringBuffer();
                 for (int j=0; j < vec.size(); j++)
                 {
                    MethodResultInfo m = (MethodResultInfo) vec.elementAt(j);
                        s.append(renderMethodResultInfo(m));
                        s.append("<br>");
                 }
      }

      s.append("<b> Time Consumed (milliseconds)</b>: " + r.getTimeConsumed() + "<br>");
      s.append("<b> Test Report </b>: <br>" + r.getReport() + "<br>");

      // Error message and fix information appear for every outcome except plain SUCCESS, including
      // warnings and unknown states.
      if (!unit_success)
      {
                      s.append("<b><font color=red>Error Message</font></b>: " + r.getErrMsg() + "<br>");
                 s.append("<b><font color=red>Fix Information</font></b>: " + r.getFixInfo() + "<br>");
      }

           s.append(method_err.toString());

           // Container details end without a "Back to summary" link because no summary table is
           // returned in that mode.
           if (isDeclarativeContainer)
                      s.append("<p></td></tr>\n");
           else
          s.append("<p><a href=\"#top\">Back to summary</a></td></tr>\n");

           return s.toString();
    }

    /**
     * Omits the class and method lines when those values are null but always writes the status
     * line. Status 0 shows the message, or a red "None" when it is null or blank. Statuses -1 and
     * -2 show the message inside a pre block. Any other status, including 1, adds no message line.
     */
    private String renderMethodResultInfo(MethodResultInfo mres)
    {
        int status = mres.getStatus();
        String statusStr = methodStatusToString(status);
        String className = mres.getClassName();
        String methodName = mres.getMethodName();
        String errorMsg = mres.getErrorMessage();

        StringBuffer sb = new StringBuffer();

        if (className != null)
           sb.append("<i>Class Name</i>: "+className+"<br>");

        if (methodName != null)
           sb.append("<i>Method Name</i>: "+methodName+"<br>");

        sb.append("<i>Method Status</i>: "+statusStr+"<br>");

        if (status == 0)
        {
                    if (errorMsg == null || errorMsg.trim().equals(""))
                        sb.append("<b><font color=red>Error Message</font></b>: None <br>");
                    else
                        sb.append("<b>Error Message</b>:" + errorMsg + "<br>");
        }
        else if (status == -1 || status == -2)
        {
           sb.append("<b><font color=red>Error Message</font></b>:<pre>" + errorMsg + "</pre><br>");
        }

        return sb.toString();
   }

   /**
    * Maps a method status code to its label: 1 success, 0 assertion failure, -1 unexpected
    * failure, -2 runtime error, and anything else an unknown failure type.
    */
   private String methodStatusToString(int status)
   {
        if (status == 1)
           return "Success";
        else if (status == 0)
           return "Assertion Failed";
        else if (status == -1)
           return "Unexpected Failure";
        else if (status == -2)
           return "Runtime Error";
        else
           return "Unknown Failure Type";
   }

   /**
    * Like the input renderers, the history, app, group and test renderers return an empty string.
    */
   public String renderEmailableHistory(QALog[] QALogs)
   {
      return new String();
   }

   public String renderHistory(QALog[] qaLog)
   {
      return new String();
   }

   public String renderApps(Apps apps)
   {
      return new String();
   }

   public String renderGroups(Groups groups)
   {
      return new String();
   }

   public String renderGroup(Group group)
   {
      return new String();
   }

   public String renderTest(TestInfo testInfo)
   {
      return new String();
   }

   public String renderMultipleTest(Vector testInfoVector)
   {
      return new String();
   }

   public String renderMultipleGroup(Vector parmGroupVector)
   {
      return new String();
   }

   public String renderMultipleApp(Vector parmAppVector)
   {
      return new String();
   }
}
