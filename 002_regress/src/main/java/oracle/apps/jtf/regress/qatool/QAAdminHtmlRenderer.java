package oracle.apps.jtf.regress.qatool;

import java.util.Vector;

import oracle.apps.jtf.regress.qatool.provider.MediaPathProvider;
import oracle.apps.jtf.regress.qatool.util.HtmlWriter;
import oracle.apps.jtf.regress.qatool.util.ServletSessionManager;

/**
 * This class is used to render the basic GUI interfaces for
 * the admin pages of the QA package.
 */
public class QAAdminHtmlRenderer implements QARendererInterface
{
  public static final String RCS_ID = "$Header: QAAdminHtmlRenderer.java 115.10 2004/06/15 23:09:52 qauser ship $";
  /**
   * The constructor always replaces this initial value. Image URLs are built as _MEDIA plus a file
   * name with no separator added, so the path must end with '/'.
   */
  public String _MEDIA = "/OA_HTML/";

  /**
   * Constructor
   */
  public QAAdminHtmlRenderer()
  { //
    // The mediaProvider can populate with base media path where
    // the code framework can retrieve media from in a url.
    //
    _MEDIA = MediaPathProvider.getMediaPath();
  }


  /**
   * Render form input elements input field names and values.
   * @param inputVectors
   * @return html string to use on GUI to collect inputs
   */
  public String renderInputs(Vector inputVectors)
  {
    return renderInputs(inputVectors, null, null, null);
  }


  /**
   * Render form input elements input field names and values and
   * other tags for use by the JS LOV function.
   * @param inputVectors
   * @param appName
   * @param groupName
   * @param testName
   * @return html string to use on GUI to collect inputs
   */
  public String renderInputs(Vector inputVectors, String appName, String groupName, String testName)
  {
    // An empty vector renders nothing, not even the surrounding row, so index 0 below is only read
    // when an element exists.
    if (inputVectors.size() == 0)
    {
        return("");
    };
    StringBuffer  sb = new StringBuffer();
    sb.append("<tr>");
    sb.append("<td> <br> </td>");
    sb.append("<td> <br> </td>");
    sb.append("<td colspan=\"3\">");
    sb.append("<table align=\"center\" border=\"0\" summary='test inputs'>");
    // The type of the first element picks the layout. A QATestInput means the vector is itself one
    // flat set of inputs. Anything else means the vector holds saved rows, each a Vector of
    // QATestInput, and the first row also supplies the column headers.
    boolean noDBInfo = inputVectors.elementAt(0) instanceof QATestInput;

    Vector inputs = null;

    if (noDBInfo == false)
    {
      sb.append(renderInputHeader((Vector)inputVectors.elementAt(0)));

      for (int i=0; i<inputVectors.size(); i++)
      {
        sb.append(renderInputRow((Vector)inputVectors.elementAt(i), i, appName, groupName, testName));
      }

      //
      // Make inputs for adding a new set of params
      // Use the data in the final row for defaults.
      //
      sb.append
      (
        renderNewInputRow
        (
          (Vector)inputVectors.elementAt(inputVectors.size()-1),
          inputVectors.size(),
          appName,
          groupName,
          testName
        )
      );
    }
    else
    {
      //
      // Just output the inputs normally
      //
      Vector testCaseInputs = inputVectors;
      sb.append(renderInputHeader(testCaseInputs));
      // With no saved rows, the new row takes index 0.
      sb.append(renderNewInputRow(testCaseInputs, 0, appName, groupName, testName));
    }

    sb.append("</table>");
    sb.append("</td>");
    sb.append("<td><br></td>");
    sb.append("</tr>");

    return(sb.toString());
  }


  /**
   * To support accessibility each column needs an id attr
   * @param inputs
   * @return html string for header row
   */
  private String renderInputHeader(Vector inputs)
  {
    StringBuffer sb = new StringBuffer();
    sb.append("<tr>");
    // Header ids are the targets of the headers attribute on every data cell, so the fixed ids
    // here and the ones built below must match the ids those cells compute.
    sb.append("<th id='_remove' class=\"tableSmallHeaderCell\" align=\"center\" height=\"20\"> Remove </td>");
    for (int i=0; i < inputs.size(); i++)
    {
      String inputName = escapeHtml(((QATestInput)inputs.elementAt(i)).getName());
      String inputNameID = "input" + i;
      // A null or blank name falls back to "input" plus the column index. Otherwise spaces become
      // underscores, so "User Name" gives the id "User_Name". renderInputRow and renderNewInputRow
      // repeat this rule so cells line up with their header.
      if ((inputName != null) && (inputName.trim().length() > 0))
      {
          inputNameID = inputName.replace(' ', '_');
      }
      sb.append("<th id='" + inputNameID + "' class=\"tableSmallHeaderCell\" align=\"center\" height=\"20\"> " + inputName + " </th>");
    }
    sb.append("<th id='_null'> <br> </th>");
    sb.append("</tr>");

    return(sb.toString());
  }


  /**
   * Constuct a JS format string with all the input names and values
   *   [ [ inputName1, formName-value1 ], [ inputName2, formName-value2 ], ...]
   * @param inputs vector of input QATestInput objects
   *
   * @param prefix - string appended to the beginning of the name to build the full form input name
   * @param postfix - string appended to the end of the name to build the full form input name
   *
   * @return JS string of inputs used for passing input values to QALov objects
   */
  private String constructJSInputArray(Vector inputs, String prefix, String postfix)
  {
    // Example: names "host" and "port", with prefix "JTFQA_" and postfix "_2", give [ [ 'host',
    // 'JTFQA_host_2' ], [ 'port', 'JTFQA_port_2' ] ]. An empty vector gives "[  ]".
    StringBuffer sb = new StringBuffer();
    sb.append("[ ");
    for (int i = 0; i < inputs.size(); i++)
    {
      QATestInput qaIn = (QATestInput)inputs.elementAt(i);
      String name = qaIn.getName();
      String formName = prefix + name + postfix;

      sb.append("[ ");
      sb.append("'");
      sb.append(escapeJs(name));
      sb.append("'");
      sb.append(", ");
      sb.append("'");
      sb.append(escapeJs(formName));
      sb.append("'");
      sb.append(" ]");
      // A comma goes only between pairs, so the array literal has no trailing comma.
      if (i != inputs.size()-1)
      {
        sb.append(", ");
      }
    }
    sb.append(" ]");

    return(sb.toString());
  }


  /**
   * Render form input elements input field names and values for
   * an existing row of parameters.
   * @param inputs
   * @param rowNum
   * @param appName
   * @param groupName
   * @param testName
   * @return the input row html to support the dynamic partially filled in elements
   */
  private String renderInputRow(Vector inputs, int rowNum, String appName, String groupName, String testName)
  {
    StringBuffer sb = new StringBuffer();

    sb.append("<tr>");
    sb.append("<td headers='_remove' class=\"tableDataCell\" align=\"center\" height=\"20\">");
    sb.append("<label>");
    //
    // A checkbox that will cause removal for this row of data
    // The checkbox value is used to remove the row during server
    // side parameter processing.
    //
    sb.append("<span class='jttinvis'> remove </span>");
    // The checkbox name and value both carry the row index. For example, row 2 gives rmvparam2
    // with value 2.
    sb.append("<input type=\"checkbox\" name=\"rmvparam" + rowNum + "\" value=\"" + rowNum + "\" >");
    sb.append("</label>");
    sb.append("</td>");


    //
    // Set up the small input fields that appear for each row of parms
    //
    String jsInputArray = constructJSInputArray(inputs, "JTFQA_", "_" + rowNum);

    for (int i = 0; i < inputs.size(); i++)
    {

      QATestInput qaIn              = (QATestInput) inputs.elementAt(i);
      String rawName                = qaIn.getName();
      String name                   = escapeHtml(rawName);
      String defaultValue           = HtmlWriter.preformat(qaIn.getDefaultValue());
      Object obj                    = qaIn.getValue();
      // A null value counts as a String, so the input falls through to a plain text field.
      if (obj == null)
      {
        obj = "";
      }
      String  inputType             = "text";
      // Saved-row fields are named JTFQA_<name>_<row>. The new-row fields use <name>_newParam
      // instead, so both kinds can sit in one form without clashing.
      String  formName              = "JTFQA_" + name + "_" + rowNum;
      String  outerFormName          = "ModifyForm";

      //
      // If the parameter Object is confidential
      // Let the default be something that we can
      // recognize later and test for on the server
      //
      if (qaIn.isConfidential())
      {
        inputType = "password";
        // A blank confidential default stays blank. Any other default is replaced by the marker,
        // so the real value is never written into the page, including the hidden _old field.
        if ((defaultValue == null) || (defaultValue.trim().length() == 0))
        {
          defaultValue = "";
        }
        else
        {
          defaultValue = "_QA_CONFIDENTIAL";
        }
      }


      String nameID = "input" + i;
      if ((name != null) && (name.trim().length() > 0))
      {
          nameID = name.replace(' ', '_');
      }
      sb.append("<td headers='" + nameID + "' class=\"tableDataCell\" align=\"center\" height=\"20\">");
      sb.append("<label>");
      sb.append("<span class='jttinvis'>" + name + i + "</span>");

      //
      // If a base datatype output as a text input
      //
      if (obj instanceof String)
      {
        sb.append("<input type=\"" + inputType + "\" size=\"10\" name=\"" + formName + "\" value=\"" + defaultValue + "\">");
      }
      //
      // If this is an LOV type, make an LOV jump button
      //
      else if (obj instanceof QALovInterface)
      {
        String lovClassName = obj.getClass().getName();
        String sessionURL = ServletSessionManager.getURL("jtfqalovpopup.jsp");
        sb.append("<table summary=''>");
        sb.append("<tr>");
        sb.append("<td>");
        sb.append("<input type=\"" + inputType + "\" size=\"10\" name=\"" + formName + "\" value=\"" + defaultValue + "\">");
        sb.append("</td>");
        sb.append("<td>");
        sb.append("<img alt='lov' src=\"" + _MEDIA + "jtfulov.gif\"");

        // Every value put into the JavaScript call goes through escapeJs, so quotes and other
        // special characters cannot end a string literal early.
        sb.append(" onClick=\"popupLOV('" + escapeJs(sessionURL) + "'," +
                  " document.forms['" + outerFormName + "'].elements['" + escapeJs("JTFQA_" + rawName + "_" + rowNum) + "']," +
                  "'" + escapeJs(lovClassName) + "', '" + escapeJs(rawName) + "', " +
                  jsInputArray + ", '" + escapeJs(appName) + "', '" + escapeJs(groupName) + "', '" + escapeJs(testName) + "')\">");
        sb.append(" </img>");
        sb.append("</td>");
        sb.append("</tr>");
        sb.append("</table>");
      }
      else
      {
        sb.append("<input type=\"" + inputType + "\" size=\"10\" name=\"" + formName + "\" value=\"" + defaultValue + "\">");
      }

      sb.append("</label>");
      // The hidden field repeats the value the row was rendered with, under the field name plus
      // "_old".
      sb.append("<input type=\"hidden\" name=\"" + formName + "_old\" value=\"" + defaultValue + "\">");

      sb.append("</td>");
    }
    sb.append("<td> <br> </td>");
    sb.append("</tr>");
    return(sb.toString());
  }

  private String renderNewInputRow(Vector v, int lastRow, String appName, String groupName, String testName)
  {
    StringBuffer sb = new StringBuffer();
    sb.append("<tr>");

    sb.append("<TD headers='_remove' CLASS='tableDataCell' ALIGN='CENTER' HEIGHT='20'>");

    //
    // An icon that calls the eraseRow function for the new row
    //
    sb.append("<IMG alt='erase' src=\"" + _MEDIA + "jtfucb1.gif\" onClick=\"eraseRow(" + lastRow + ")\">");
    // This row has no remove checkbox, so only the erase icon acts on it.
    sb.append("<input type=\"hidden\" name=\"dumb\" value=\"dumb\">");

    sb.append("</TD>");

    //
    // Set up the small input fields that appear for each row of parms
    //
    String jsInputArray = constructJSInputArray(v, "", "_newParam");


    // New-row fields never get a value, so confidential inputs only switch to a password type and
    // have no marker to handle.
    for( int i=0; i < v.size(); i++)
    {
      String rawName        = ((QATestInput) v.elementAt(i)).getName();
      String name           = escapeHtml(rawName);
      Object value          = ((QATestInput) v.elementAt(i)).getValue();
      String type           = "text";
      boolean isConfidential = ((QATestInput) v.elementAt(i)).isConfidential();

      if (isConfidential)
        type = "password";

      String nameID = "input" + i;
      if ((name != null) && (name.trim().length() > 0))
      {
          nameID = name.replace(' ', '_');
      }
      sb.append("<TD headers='" + nameID + "' CLASS=\"tableDataCell\" ALIGN=\"CENTER\" HEIGHT=\"20\">");
      sb.append("<label>");
      sb.append("<span class='jttinvis'>" + name + i + "</span>");
      //
      // If a base datatype output as a text input
      //
      if (value instanceof String)
      {
        sb.append("<input type=\"" + type + "\" name=\"" + name + "_newParam\" size=\"10\">");
      }
      //
      // If this is an LOV type, make an LOV jump button
      //
      else if (value instanceof QALovInterface)
      {
        String lovClassName = value.getClass().getName();
        String sessionURL = ServletSessionManager.getURL("jtfqalovpopup.jsp");
        String outerFormName = "ModifyForm";

        sb.append("<table summary=''>");
        sb.append("<tr>");
        sb.append("<td>");
        sb.append("<input type=\"" + type + "\" name=\"" + name + "_newParam\" size=\"10\">");
        sb.append("</td>");
        sb.append("<td>");
        sb.append("<img alt='lov' src=\"" + _MEDIA + "jtfulov.gif\"");
        sb.append(" onClick=\"popupLOV('" + escapeJs(sessionURL) + "'," +
                  " document.forms['" + outerFormName + "'].elements['" + escapeJs(rawName + "_newParam") + "']," +
                  "'" + escapeJs(lovClassName) + "', '" + escapeJs(rawName) + "', " +
                  jsInputArray + ", '" + escapeJs(appName) + "', '" + escapeJs(groupName) + "', '" + escapeJs(testName) + "')\">");
        sb.append(" </img>");
        sb.append("</td>");
        sb.append("</tr>");
        sb.append("</table>");
      }
      else
      {
        sb.append("<input type=\"" + type + "\" name=\"" + name + "_newParam\" size=\"10\">");
      }

      sb.append("</label>");
      sb.append("</td>");
    }
    sb.append("<td><br></td>");
    sb.append("</tr>");
    return(sb.toString());
  }


  public String renderResult(Vector v)
  {
    StringBuffer sb = new StringBuffer();
    // The vector must hold at least one ResultInfo. The overall banner is taken from the first
    // result only.
    sb.append(renderHeader((ResultInfo) v.elementAt(0)));
    sb.append(renderFirstRow());

    //
    // One table row per result
    //
    for(int i=0; i<v.size(); i++)
    {
      sb.append(renderResult((ResultInfo) v.elementAt(i)));
    }

    sb.append(endHeader());
    return (sb.toString());
  }

  private String endHeader()
  {
    return("</table></td></tr>");
  }

  private String renderHeader(ResultInfo ri)
  {
    StringBuffer sb = new StringBuffer();
    sb.append
    (
      "<tr><td colspan=2><hr></td></tr><tr> <td colspan='2' class='pageTitle'>Results </td></tr>"
    );
    // Every other state, including NO_VALUE, gets the "Unknown Error" banner.
    if (ri.getState() == ResultInfo.SEVERE_ERR)
    {
      sb.append("<tr><td  colspan=2 class=\"errorMessage\">");
      sb.append("<img src='" + _MEDIA + "jtfuea.gif' height='20'>");
      sb.append("<font size=+1>&nbsp;Severe Error occurred in test</font>");
      sb.append("</td></tr>");
    }
    else if (ri.getState() == ResultInfo.NORMAL_ERR)
    {
      sb.append("<tr><td colspan=2 class=\"errorMessage\">");
      sb.append("<img src='" + _MEDIA + "jtfuea.gif' height='20'>");
      sb.append("<font size=+1>&nbsp;Test failed</font>");
      sb.append("</td></tr>");
    }

    else if (ri.getState() == ResultInfo.SUCCESS)
    {
      sb.append("<tr><td colspan=2 class=\"debugMessage\">");
      sb.append("<img src='" + _MEDIA + "jtfuinxt.gif' height='15'>");
      sb.append("<font size=+1>&nbsp;Test succeeded</font>");
      sb.append("</td></tr>");
    }
    else
    {
      sb.append("<tr><td colspan=2 class=\"errorMessage\">");
      sb.append("<img src='" + _MEDIA + "jtfuea.gif' height='20'>");
      sb.append("<font size=+1>&nbsp;Unknown Error</font>");
      sb.append("</td></tr>");
    }
    // This opens a nested table that endHeader closes once all result rows are written.
    sb.append("<tr> <td colspan=2> <table border=\"0\" width=\"100%\">");
    return (sb.toString());
  }

  private String renderFirstRow()
  {
    StringBuffer sb = new StringBuffer();
    String td = "<td align=middle class=tableSmallHeaderCell height=30>";

    sb.append("<tr>");

    sb.append("<td><br></td>");
    sb.append(td + "Test Name</td>");
    sb.append(td + "Status</td>");
    sb.append(td + "Time (mil sec)</td>");
    sb.append(td + "Values</td>");
    sb.append(td + "Report</td>");

    sb.append("</tr>");
    return (sb.toString());
  }

  private String renderResult(ResultInfo ri)
  {
      System.out.println(ri.hashCode());
    StringBuffer sb = new StringBuffer();
    String td = "<td align=middle class=tableDataCell>";
    int status = ri.getState();
    long time  = ri.getTimeConsumed();
    String testName = escapeHtml(ri.getObject().getTestName());
    sb.append("<tr>");

    sb.append("<td> <br></td>");

    //
    // Render each entry
    //
    sb.append(td + testName + "</td>");
    //
    // State of the test
    //
    switch (status)
    {
      case ResultInfo.NORMAL_ERR:
        sb.append(td + "FAIL</td>");
        break;
      case ResultInfo.SEVERE_ERR:
        sb.append(td + "SEVERE ERROR</td>");
        break;
      case ResultInfo.SUCCESS:
        sb.append(td + "SUCCEED</td>");
        break;
      // The table shows NO_VALUE as NO VALUE, although the banner above treats it as unknown.
      case ResultInfo.NO_VALUE:
        sb.append(td + "NO VALUE</td>");
        break;
    }

    //
    // Milliseconds
    //
    if (time >= 0)
    {
      sb.append(td + time + "&nbsp;</td>");
    }
    else
    {
      sb.append(td + "<br></td>");
    }

    //
    // Values column, left empty
    //
    sb.append(td + "<br></td>");

    //
    // Report column
    //
    sb.append(td + "<img src='" + _MEDIA + "jtfuflg.gif' border=0> </td>");


    sb.append("</tr>");

    return (sb.toString());
  }


     /**
      * The methods from here to escapeHtml return an empty string, so callers get no markup from
      * this renderer for these views.
      */
     public String renderEmailableHistory(QALog[] QALogs)
    {
        return(new String());
    }


    public String renderHistory(QALog[] qaLog)
    {
        return(new String());
    }

    public String renderApps(Apps apps)
    {
        return(new String());
    }

    public String renderGroups(Groups groups)
    {
        return(new String());
    }

    public String renderGroup(Group group)
    {
        return(new String());
    }

    public String renderTest(TestInfo testInfo)
    {
        return(new String());
    }

    public String renderMultipleTest(Vector testInfoVector)
    {
        return(new String());
    }

    public String renderMultipleGroup(Vector parmGroupVector)
    {
        return(new String());
    }

    public String renderMultipleApp(Vector parmAppVector)
    {
        return(new String());
    }

    /**
     * Null passes through as null, which the id fallbacks above test for. Each of & < > " '
     * becomes an entity, so "a<b" gives "a&lt;b".
     */
    private static String escapeHtml(String s)
    {
        if (s == null)
        {
            return null;
        }
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
                case '&':  sb.append("&amp;");  break;
                case '<':  sb.append("&lt;");   break;
                case '>':  sb.append("&gt;");   break;
                case '"':  sb.append("&quot;"); break;
                case '\'': sb.append("&#39;");  break;
                default:   sb.append(c);
            }
        }
        return sb.toString();
    }

    private static String escapeJs(String s)
    {
        // A null argument becomes the text "null" rather than throwing.
        String str = String.valueOf(s);
        StringBuffer sb = new StringBuffer(str.length());
        for (int i = 0; i < str.length(); i++)
        {
            char c = str.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                || c == ' ' || c == '_' || c == '.' || c == '-' || c == '/' || c == ':')
            {
                sb.append(c);
            }
            else
            {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int j = hex.length(); j < 4; j++)
                {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.toString();
    }

}
