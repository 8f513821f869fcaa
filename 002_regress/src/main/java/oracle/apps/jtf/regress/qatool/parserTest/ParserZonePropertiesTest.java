/*
 * Runs a QA test that reads a directory and a servlet alias from user inputs and parses
 * zone.properties with ParserZoneProperties. It writes the servlet's class name and init arguments
 * into an HTML report. runTest resets the report, error and fix buffers on each run and checks
 * both inputs. It returns true when parsing succeeded, whether or not the alias was found, and
 * each failure path fills the buffers and returns false. The getters return what the latest
 * runTest built, and text taken from inputs or from the file passes through escapeHtml before it
 * enters the report.
 */
package oracle.apps.jtf.regress.qatool.parserTest;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;

import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.QATestInterface;

/**
 * Searches zone.properties for information regarding the servlet
 * specified by the user.
 * */
public class ParserZonePropertiesTest extends QATestImpl
{
  public static final String RCS_ID=
                                    "$Header: ParserZonePropertiesTest.java 115.3 2004/08/03 12:30:26 qauser noship $";
  private String errmsg = new String();
  private int errcode = -1;
  /**
   * report starts empty, but error and fix stay null until runTest assigns them, so getError and
   * getFixInfo need runTest to have run first.
   */
  StringBuffer report = new StringBuffer();
        StringBuffer error = null;
        StringBuffer fix = null;
        boolean fatal = false;
        boolean warning = false;
  public ParserZonePropertiesTest()
  {
    testName = "Search Servlet Information";
    testDesc = "This test will display servlet information as specified in zone.properties.";
    componentName="Oracle Applications Manager";
    version.setClass(this);
    version.addClassName("oracle.apps.jtf.regress.qatool.parserTest");
    //add user inputs
    mode = QATestInterface.BOTH_MODE;
    // runTest reads both values back by these exact label strings, so a label changed here must
    // also change there.
    addInput(new QATestInput("Path for zone.properties",""));
    // The alias input defaults to "weboam".
    addInput(new QATestInput("Servlet Alias Name","weboam"));
  }
  public boolean runTest()
  {
    //reset error, fix and fatal and warning variables
    report = new StringBuffer("@html ");
    // Creating new buffers on each run keeps text from an earlier run out of the new results.
    error = new StringBuffer("@html ");
    fix = new StringBuffer("@html ");
    fatal = false;
    warning = false;
    String lDirZonePropertiesFile =
       (String)getInputValue("Path for zone.properties");
    // A null, empty or whitespace-only path skips straight to the final else branch, so the alias
    // is never examined.
    if ((lDirZonePropertiesFile != null)
        && (!lDirZonePropertiesFile.trim().equals("")))
     {
        String lAliasName=(String)getInputValue("Servlet Alias Name");
        if((lAliasName != null) && (!lAliasName.trim().equals("")))
        {
           try
           {
             ParserZoneProperties lPzp=
                 new ParserZoneProperties();
             // Passes the directory unchanged; init itself appends the file name.
             lPzp.init(lDirZonePropertiesFile);
             report.append
                 ("Extracting information for "+escapeHtml(lAliasName)+"... <br>");
             report.append("<br>");
             ServletProperty lServProp = lPzp.getServletProperty(lAliasName);
                 // The lookup is an exact Hashtable key match, so the case must match. A null
                 // result sends the run to the not-found branch, which still counts as success.
                 if (lServProp != null)
                 { // servlet exists
                      report.append("Class Name: "
                              +escapeHtml(lServProp.getClassName())+" <br> <br> ");
                      Hashtable lInitArg = lServProp.getInitArg();
                      report.append("Initialization parameters for "
                                 +escapeHtml(lAliasName)+" are the following: <br>");
                      // Hashtable.toString renders the pairs as "{key=value, ...}", which is then
                      // escaped for the HTML report.
                      report.append("<br>"+escapeHtml(lInitArg.toString())+" <br> ");
                } // servlet exists
               else
               {
                           report.append("No information found for the servlet "+escapeHtml(lAliasName)
                                          +". <br>");
                           report.append("Servlet alias name search is case sensitive.");
               }
                  // true means the file was parsed; it does not mean the alias was found.
                  return true;
           } // end try
           catch(SecurityException e)
           {
             error.append("Could not read: SECURITY EXCEPTION!");
             report.append("Could not read: SECURITY EXCEPTION!");
             return false;
           }
           catch(FileNotFoundException ie)
           {
             error.append("Zone.Properties not found! <br>"
                          +" Please specify the correct path for Zone.Properties "
                          +" ");
             report.append("Zone.Properties not found! <br>"
                          +" Please specify the correct path for Zone.Properties "
                          +" ");
             fix.append("Please specify the correct path for zone.properties.  <br>");
             fix.append("The path should be upto, "
                        +"but <b>not<b> including the filename, "
                        +"i.e., zone.properties.");
             return false;
           }
           catch(IOException ie)
    {
       error.append("An IOException was encountered while reading zone.properites. <br> ");
       report.append("An IOException was encountered while reading zone.properites. <br> ");
       return false;
    }
     catch (Exception e)
     {
              error.append("An unexpected error occured. Details are as follows: <br>"+escapeHtml(e));
              report.append("An unexpected error occured. Details are as follows: <br>"+escapeHtml(e));
     return false;
     }
    } // end of servlet alias name check
    else
    {
      fix.append(" Please specify the servlet alias name to be searched. <br>"
                 +" Servlet alias name search is case sensitive.");
      report.append(" Please specify the servlet alias name to be searched.");
      error.append(" No servlet alias name was specified.");
      return false;
    }
   }
     else
     {
        report.append(" Please specify the path for zone.properties.");
        error.append(" Path for zone.properties was not specified.");
        fix.append("Please specify the correct path for zone.properties.  <br>");
        fix.append("The path should be upto, "
                   +"but <b>not<b> including the filename, "
                   +"i.e., zone.properties.");
        return false;
     }
  } // end run test
  /**
   * Ignores the request and response, so the servlet entry point behaves exactly like the plain
   * runTest.
   */
  public boolean runTest(javax.servlet.http.HttpServletRequest request,
                         javax.servlet.http.HttpServletResponse response)
  {
     return runTest();
  }
  public String getReport()
  {
     return report.toString();
  }
        public String getError()
        {
          return error.toString();
        }

        public String getFixInfo()
        {
          return fix.toString();
        }

        public boolean isFatal()
        {
           // Returns true no matter what the last run set in the fatal field.
           return true;
        }

  /**
   * String.valueOf turns null into "null". Each of the five listed characters becomes an entity,
   * and every other character is copied unchanged: "a<b" becomes "a&lt;b".
   */
  private static String escapeHtml(Object value)
  {
    String s = String.valueOf(value);
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      switch (c)
      {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
}
