/*
 * Builds HTML table rows for a test's input fields and for a table of test results, taking image
 * paths from the _MEDIA prefix set in the constructor. Each renderInputs overload ends in the
 * four-argument one, which picks out the list of QATestInput objects and builds one JavaScript
 * array of name and field-name pairs. That same array is passed to renderInput for every row, so
 * each LOV button's popupLOV call gets the whole input list. renderResult takes the first result's
 * state for the header, then adds a column-heading row and one row per result. It then closes the
 * nested table that renderHeader opened. The remaining interface methods return empty strings.
 */
package oracle.apps.jtf.regress.qatool;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.jtf.regress.qatool.provider.MediaPathProvider;
import oracle.apps.jtf.regress.qatool.util.HtmlWriter;
import oracle.apps.jtf.regress.qatool.util.ServletSessionManager;

/**
 * Advanced Html Renderer - Allows you to construct QAInputs that require user attention.
 * Inputs whose value is a QALovInterface object get an LOV button next to the text field
 * that opens a popup returning a String value.
 */
public class QAAdvancedHtmlRenderer implements QARendererInterface {
    
        public static final String RCS_ID = "$Header: QAAdvancedHtmlRenderer.java 115.11 2004/06/15 23:10:38 qadev ship $";

        
    /**
     * Joined directly to image file names such as jtfulov.gif. The constructor overwrites this
     * initial value with the provider's path.
     */
    public String _MEDIA = "/OA_MEDIA/";
    
    public QAAdvancedHtmlRenderer() {
	_MEDIA = MediaPathProvider.getMediaPath();
    }

    /**
     * Turns each table entry into a QATestInput and wraps the list in one outer vector, so the
     * Vector overload takes its nested-vector path.
     */
    public String renderInputs(Hashtable ht) {
	Vector testInputs = new Vector();
	Vector wrapper = new Vector();
	// Hashtable enumeration order is unspecified, so the order of the rendered rows is too.
	Enumeration keys = ht.keys();
	while (keys.hasMoreElements()) {
	    String key = (String)keys.nextElement();
	    Object value = ht.get(key);
	    testInputs.addElement(new QATestInput(key, value));
	}
	wrapper.addElement(testInputs);
	return renderInputs(wrapper);
    }

    public String renderInputs(Vector inputVectors) {
	return renderInputs(inputVectors, null, null, null);
    }

    /**
     * When the first element is itself a Vector, only that inner vector is rendered. Otherwise the
     * argument is treated as a flat list of QATestInput objects.
     */
    public String renderInputs(Vector inputVectors, String appName, String groupName, String testName) {
	Vector inputs = null;

	// Returning here keeps elementAt(0) below from being called on an empty vector.
	if (inputVectors.size() == 0) {
	    return "";
	}

	if (inputVectors.elementAt(0) instanceof Vector) {
	    inputs = (Vector)inputVectors.elementAt(0);
	}
	else {
	    inputs = inputVectors;
	}

	StringBuffer sb = new StringBuffer();

	// construct the javascript object
	String jsInputArray = constructJSInputArray(inputs, "JTFQA_", "");
	
	// One shared array string goes into every row rather than being rebuilt for each input.
	for (int i = 0; i < inputs.size(); i++) {
	    sb.append(renderInput((QATestInput)inputs.elementAt(i), jsInputArray, appName, groupName, testName));
	}

	return sb.toString();
    }

    private String renderInput(QATestInput input, String jsInputArray, String appName, String groupName, String testName) {
	StringBuffer sb = new StringBuffer();
	
	String name = input.getName();
	String defaultValue = HtmlWriter.preformat(input.getDefaultValue());
	Object value = input.getValue();
	// The branch tests below call getValue() again, so this replacement does not change the branch
	// taken; a null value gets the plain text field.
	if (value == null) {
	    value = "";
	}

	String inputType = "text"; // "text", or "password" for confidential inputs
	// Must use the same "JTFQA_" prefix that renderInputs passes to constructJSInputArray, or the
	// popup's name list would not match the field names.
	String formName = "JTFQA_" + name;
	// The popup call looks the text field up in a page form of this name.
	String outerFormName = "advForm";

	// The real default never reaches the page. A non-blank default such as "secret" renders as
	// value="_QA_CONFIDENTIAL", and a blank one renders as an empty value.
	if (input.isConfidential()) {
	    inputType = "password";
	    if ((defaultValue != null) && (defaultValue.trim().length() != 0)) {
		defaultValue = "_QA_CONFIDENTIAL";
	    }
	    else {
		defaultValue = "";
	    }
	}

	sb.append("<tr>");
	sb.append("<td> <br> </td>");

	sb.append("<label>");
	sb.append("<td class=\"prompt\" align=\"right\" nowrap>" + input.getName() + "</td>");

	// String values and values of other non-LOV types produce the same markup; only QALovInterface
	// values add the button.
	if (input.getValue() instanceof String) {
	    sb.append("<td>");
	    sb.append("<input type=\"" + inputType+ "\" name=\"" + formName + "\" value=\"" 
		      + defaultValue + "\">");
	    sb.append("</td>");
	    sb.append("<td> <br> </td>");
	}
	else if (input.getValue() instanceof QALovInterface) {
	    // The runtime class name of the LOV object is passed to the popup as a string.
	    String lovClassName = value.getClass().getName();

	    String sessionURL = ServletSessionManager.getURL("jtfqalovpopup.jsp");

	    // print text field and LOV button
	    sb.append("<td align='left'>");
	    sb.append("<input type=\"" + inputType+ "\" name=\"" + formName + "\" value=\"" 
		      + defaultValue + "\">");
	    sb.append("<img align='top' alt='lov' src=\"" + _MEDIA + "jtfulov.gif\"" );
	    // When called through the one-argument Vector overload, appName, groupName and testName
	    // are null and appear as the text 'null'.
	    sb.append(" onMouseUp=\"popupLOV('" + sessionURL + "', document.forms['"+outerFormName+"'].elements['"+formName+"'],"
		      + "'" + lovClassName + "', '" + name + "', " + jsInputArray + ", '"+appName+"', '"+groupName+"', '"+testName+"')\">");
	    sb.append("</td>");

	    sb.append("<td>");
	    sb.append("<br>");
	    sb.append("</td>");
	}
	else {
	    sb.append("<td>");
	    sb.append("<input type=\"" + inputType+ "\" name=\"" + formName + "\" value=\"" 
		      + defaultValue + "\">");
	    sb.append("</td>");
	    sb.append("<td> <br> </td>");
	}

	sb.append("</label>");
	sb.append("</tr>");

	return sb.toString();
    }

    /**
     * For inputs named user and pwd with prefix "JTFQA_" and an empty postfix, this yields "[ [
     * 'user', 'JTFQA_user' ], [ 'pwd', 'JTFQA_pwd' ] ]". No inputs give "[  ]".
     */
    private String constructJSInputArray(Vector inputs, String prefix, String postfix) {
	StringBuffer sb = new StringBuffer();

	sb.append("[ ");
	for (int i = 0; i < inputs.size(); i++) {
	    QATestInput qaIn = (QATestInput) inputs.elementAt(i);
	    String name = qaIn.getName();
	    String formName = prefix + name + postfix;
	    sb.append("[ ");

	    sb.append("'");
	    sb.append(name);
	    sb.append("', '");
	    sb.append(formName);
	    sb.append("' ]");

	    // Adds the separator between entries but not after the last one.
	    if (i != (inputs.size() - 1)) {
		sb.append(", ");
	    }
	}
	sb.append(" ]");

	return sb.toString();
    }

    
    /**
     * Needs at least one result, because the first element alone picks the header message. Every
     * element, including that first one, also gets its own row.
     */
    public String renderResult (Vector v) {
	StringBuffer sb = new StringBuffer();
	
	sb.append(renderHeader((ResultInfo)v.elementAt(0)));
	sb.append(renderFirstRow());
	for (int i=0;i<v.size();i++) {
	    sb.append(renderResult((ResultInfo)v.elementAt(i)));
	}
	sb.append(endHeader());
	
	return sb.toString();
    }

    /**
     * Renders the end table tag.
     */
    private String endHeader() {
	return "</table></td></tr>";
    }
    
    /**
     * Renders the header information
     */
    private String renderHeader(ResultInfo ri) {
	// Any other state is shown as an unknown error.
	StringBuffer sb = new StringBuffer();
	sb.append("<tr><td colspan=2><hr></td></tr><tr> <td colspan='2' class='pageTitle'>Results </td></tr>");	
	if ( ri.getState() == ResultInfo.SEVERE_ERR) {
	    sb.append("<tr><td  colspan=2 class=\"errorMessage\">");
	    sb.append("<img alt='failure' src='"+_MEDIA+"jtfuea.gif' height='20'>");
	    sb.append("<font size=+1>&nbsp;Severe Error occurred in test</font>");
	    sb.append("</td></tr>");
	} else if (ri.getState() == ResultInfo.NORMAL_ERR) {
	    sb.append("<tr><td colspan=2 class=\"errorMessage\">");
	    sb.append("<img alt='failure' src='"+_MEDIA+"jtfuea.gif' height='20'>");
	    sb.append("<font size=+1>&nbsp;Test failed</font>");
	    sb.append("</td></tr>");	    
	}
	else if (ri.getState() == ResultInfo.SUCCESS) {
	    sb.append("<tr><td colspan=2 class=\"debugMessage\">");
	    sb.append("<img alt='success' src='"+_MEDIA+"jtfuinxt.gif' height='15'>");
	    sb.append("<font size=+1>&nbsp;Test succeeded</font>");
	    sb.append("</td></tr>");
	}
	else {
	    sb.append("<tr><td colspan=2 class=\"errorMessage\">");
	    sb.append("<img src='" + _MEDIA + "jtfuea.gif' height='20'>");
	    sb.append("<font size=+1>&nbsp;Unknown Error</font>");
	    sb.append("</td></tr>");
	    
	}
	// Opens the nested results table that endHeader closes after the rows.
	sb.append("<tr> <td colspan=2> <table border=\"0\" width=\"100%\">");
	return sb.toString();
    }

    /**
     * Render the first row of the results
     */
    private String renderFirstRow() {
	StringBuffer sb = new StringBuffer();
	// The empty first cell lines up with the spacer cell that renderResult puts at the start of
	// each data row.
	String td = "<td align=middle class=tableSmallHeaderCell height=30>";
	sb.append("<tr>");

	sb.append("<td><br></td>");
	sb.append(td + "Test Name</td>");
	sb.append(td + "Status</td>");
	sb.append(td + "Time (mil sec)</td>");
	sb.append(td + "Values</td>");
	sb.append(td + "Report</td>");
	sb.append("</tr>");

	return sb.toString();
    }
    
    
    private String renderResult(ResultInfo ri)  {
	System.out.println(ri.hashCode());
	StringBuffer sb = new StringBuffer();
	String td = "<td align=middle class=tableDataCell>";	
    	// A state outside SUCCESS, NORMAL_ERR, SEVERE_ERR and NO_VALUE adds no Status cell, so that
    	// row has one cell fewer than the header row.
    	int status = ri.getState();
    	long time = ri.getTimeConsumed();
	String testName;
	// A result with no attached object is listed as "Unknown".
	if (ri.getObject()!=null) 
		testName = ri.getObject().getTestName();
	else
		testName = "Unknown";

	sb.append("<tr>");
	sb.append("<td> <br></td>");
	sb.append(td + testName + "</td>");
	
	switch (status) {
	    case ResultInfo.SUCCESS:
		 sb.append(td + "SUCCEED</td>");
		 break;
	    case ResultInfo.NORMAL_ERR:
		 sb.append(td + "FAIL</td>");
		 break;
	    case ResultInfo.SEVERE_ERR:
		 sb.append(td + "SEVERE ERROR</td>");
		 break;
	    case ResultInfo.NO_VALUE:
		sb.append(td + "NO VALUE</td>");
		break;
	    default:
		break;
	}
	// A negative time, for example -1, renders an empty cell rather than the number.
	if (time >= 0) {
	    sb.append(td + time + "&nbsp;</td>");
	} else {
	    sb.append(td + "&nbsp;</td>");
	}
	
	// The Values column is always left blank.
	sb.append(td +"&nbsp;</td>");
	
	// The Report column always shows the same flag image.
	sb.append(td + "<img src='" +_MEDIA+"jtfuflg.gif' border=0> </td>");
	
	sb.append("</tr>");
	
	return sb.toString();

    }
    
    public String renderEmailableHistory(QALog[] QALogs) {
	return new String();
    }

    public String renderHistory(QALog[] qaLog) {
	return new String();
    }

    public String renderApps(Apps apps) {
	return new String();
    }
    
    public String renderGroups(Groups groups) {
	return new String();
    }
    
    public String renderGroup(Group group) {
	return new String();
    }
    
    public String renderTest(TestInfo testInfo) {
	return new String();
    }
    
    public String renderMultipleTest(Vector testInfoVector) {
	return new String();
    }
    
    public String renderMultipleGroup(Vector parmGroupVector) {
	return new String();
    }
    
    public String renderMultipleApp(Vector parmAppVector) {
	return new String();
    }
    
}
