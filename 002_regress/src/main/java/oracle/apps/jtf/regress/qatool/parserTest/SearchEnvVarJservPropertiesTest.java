/*
 * Runs a QA test that reads a directory from user input, hands it to ParserJservProperties, and
 * lists the environment table it collects in an HTML report. runTest resets its buffers and checks
 * the input, then calls init followed by getEnvTable. It returns true whether or not an
 * environment table was found. Missing input, a missing file, I/O errors and other exceptions each
 * fill the error, report and fix buffers and return false.
 */
package oracle.apps.jtf.regress.qatool.parserTest;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;

import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.QATestInterface;

/**
 * This regression test acquires environment variable information from
 * jserv.properties file and displays them in the report.
 */
public class SearchEnvVarJservPropertiesTest extends QATestImpl
{
   public static final String RCS_ID=
      "$Header: SearchEnvVarJservPropertiesTest.java 115.1 2004/08/03 12:36:12 qauser noship $";
  private String errmsg = new String();
  private int errcode = -1;
   StringBuffer report = new StringBuffer("@html ");
         StringBuffer error = null;
         StringBuffer fix = null;
         boolean fatal = false;
         boolean warning = false;

  public SearchEnvVarJservPropertiesTest()
  {
    testName = "Environment Information";
    testDesc = "This test displays the environment information"
               +" as specified in jserv.properties.";
    componentName="Oracle Applications Manager";
    version.setClass(this);
    version.addClassName("oracle.apps.jtf.regress.qatool.parserTest");
    //add user inputs
    mode = QATestInterface.BOTH_MODE;
    // runTest reads this value back by the same label string.
    addInput(new QATestInput("Path for jserv.properties",""));
  }
  public boolean runTest()
  {
    report = new StringBuffer("@html ");
    error = new StringBuffer("@html ");
    fix = new StringBuffer("@html ");
    fatal = false;
    warning = false;
    //get values of user inputs
    String lDirJservPropertiesFile =
       (String)getInputValue("Path for jserv.properties");
    // A null or blank path skips parsing and fills the three buffers with a request for the path.
    if ((lDirJservPropertiesFile != null)
        && (!lDirJservPropertiesFile.trim().equals("")))
     {
        ParserJservProperties lPjp= null;
        try
        {
          lPjp =  new ParserJservProperties();
          // The input is passed to init unchanged; the fix text below tells the user to give the
          // directory, not the file name.
          lPjp.init(lDirJservPropertiesFile);
          Hashtable lEnvTable = lPjp.getEnvTable();
          // A null table is reported as "no information" but still counts as success.
          if(lEnvTable == null) {
            report.append(" No environment information found in jserv.properties.");
            report.append(" <br> ");
          }
          else {
            report.append(" <br> ");
            report.append(" <b>Environment Information<b>: ");
            report.append(" <br> ");
            // Escaped because the table's toString text comes straight from the file and may
            // contain HTML-special characters.
            report.append(escapeHtml(lEnvTable.toString()));
          }
          return true;
        }
        catch (SecurityException e)
          {
            error.append("Could not read file: SECURITY EXCEPTION!");
            report.append("Could not read file: SECURITY EXCEPTION!");
            return false;
          }
          catch(FileNotFoundException ie)
          {
            error.append("jserv.properties not found!"
                         +" <br> Please specify the correct path for jserv.properties.  ");
            report.append("jserv.properties not found!"
                          +" <br> Please specify the correct path for jserv.properties.  ");
            fix.append("Please specify the correct path for jserv.properties.  <br>");
            fix.append("The path should be upto, "
                       +"but not including the filename, "
                       +"i.e., jserv.properties.");
            return false;
          }
          catch(IOException ie)
         {
           error.append("An IOException was encountered while reading jserv.properites. <br> ");
           report.append("An IOException was encountered while reading jserv.properites. <br> ");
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
     report.append(" Please specify the path for jserv.properties.");
     error.append(" Path for jserv.properties was not specified.");
     fix.append("Please specify the correct path for jserv.properties.  <br>");
     fix.append("The path should be upto, "
                +"but <b>not<b> including the filename, "
                +"i.e., jserv.properties.");
     return false;
  }
  }
  /**
   * The servlet variant ignores request and response.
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
           return true;
        }

  /**
   * Escapes &, <, >, and both quote characters; String.valueOf makes a null value print as "null".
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
