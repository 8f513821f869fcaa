/*
 * Runs a QA test that parses zone.properties from a user-given directory with ParserZoneProperties
 * and reports the class name and init arguments of the fixed servlet alias "weboam". runTest
 * resets the report, error and fix buffers, checks the single path input, and returns true
 * whenever parsing succeeds, even if "weboam" is absent. Each failure fills the buffers and
 * returns false. The getters return the text from the latest run.
 */
package oracle.apps.jtf.regress.qatool.parserTest;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;

import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.QATestInterface;

/**
 * Searches zone.properties for information regarding the servlet weboam.
 * */
public class ParserZonePropertiesWeboamTest extends QATestImpl
{
  public static final String RCS_ID=
                                    "$Header: ParserZonePropertiesWeboamTest.java 115.2 2004/08/03 12:34:16 qauser noship $";
  private String errmsg = new String();
  private int errcode = -1;
  /**
   * getReport works before any run, but error and fix are null until runTest assigns them, so
   * their getters need a prior run.
   */
  StringBuffer report = new StringBuffer();
        StringBuffer error = null;
        StringBuffer fix = null;
        boolean fatal = false;
        boolean warning = false;
  public ParserZonePropertiesWeboamTest()
  {
    testName = "Weboam Information";
    testDesc = "This test will extract information regarding the "
                +"servlet 'weboam' from zone.properties.";
    componentName="Oracle Applications Manager";
    version.setClass(this);
    version.addClassName("oracle.apps.jtf.regress.qatool.parserTest");
    //add user inputs
    mode = QATestInterface.BOTH_MODE;
    // Only the directory is asked for; runTest reads it back by this exact label.
    addInput(new QATestInput("Path for zone.properties",""));
  }
  public boolean runTest()
  {
    //reset error, fix and fatal and warning variables
    report = new StringBuffer("@html ");
    // Fresh buffers on each run keep messages from an earlier run out of the new results.
    error = new StringBuffer("@html ");
    fix = new StringBuffer("@html ");
    fatal = false;
    warning = false;
    String lDirZonePropertiesFile =
       (String)getInputValue("Path for zone.properties");
    // A null or blank path goes to the final else branch without touching the file system.
    if ((lDirZonePropertiesFile != null)
        && (!lDirZonePropertiesFile.trim().equals("")))
     {
        // Fixed alias, matched case-sensitively against the keys parsed from the file.
        String lAliasName ="weboam";
           try
           {
             ParserZoneProperties lPzp=
                 new ParserZoneProperties();
             lPzp.init(lDirZonePropertiesFile);
             report.append
                 ("Extracting information for "+lAliasName+"... <br>");
             report.append("<br>");
             report.append("<br>");
             // Returns null when the file has no "servlet.weboam." line, and the not-found branch
             // below still returns true.
             ServletProperty lServProp = lPzp.getServletProperty(lAliasName);
                 if (lServProp != null)
                 { // servlet exists
                     report.append
                       ("Class Name: "+escapeHtml(lServProp.getClassName())+" <br> ");
                     report.append("<br>");
                     Hashtable lInitArg = lServProp.getInitArg();
                     report.append("Initialization parameters for "
                                        +lAliasName+" are the following: <br>");
                     // The init arguments appear in Hashtable's "{key=value, ...}" form, escaped
                     // for HTML.
                     report.append("<br>"+escapeHtml(lInitArg.toString())+" <br> ");
                } // servlet exists
               else
               {
                           report.append("No information found for the servlet "
                                          +lAliasName+". <br>");
               }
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
                          +"<br> ");
             report.append("Zone.Properties not found! <br>"
                          +" Please specify the correct path for Zone.Properties "
                          +"<br> ");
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
   * The servlet variant ignores its request and response and runs the same check.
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

        /**
         * Returns true regardless of the outcome of the last run.
         */
        public boolean isFatal()
        {
           return true;
        }

  /**
   * Replaces &, <, >, double and single quote with entities and copies everything else; a null
   * value is rendered as "null".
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
