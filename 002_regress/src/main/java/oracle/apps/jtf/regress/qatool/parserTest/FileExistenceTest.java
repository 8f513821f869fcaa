package oracle.apps.jtf.regress.qatool.parserTest;

import java.io.FileNotFoundException;
import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.QATestInterface;

public class FileExistenceTest extends QATestImpl
{
    public static final String RCS_ID = "$Header: FileExistenceTest.java 115.1 2004/08/03 11:34:10 asmith noship $";

    /**
     * errmsg, errcode, fatal and warning are set but never read in this class.
     */
    private String errmsg = new String();

    private int errcode = -1;

    StringBuffer report = new StringBuffer();

    StringBuffer error = null;

    StringBuffer fix = null;

    boolean fatal = false;

    boolean warning = false;

    /**
     * Constructor. Sets the name, description, mode and inputs to be passed in
     * for the test.
     */
    public FileExistenceTest()
    {
        // name and description
        testName = "Classpath Existence Test";
        testDesc = "This test searches for entry for a specific file in the classpath, as specified in jserv.properties. If an entry is found, it displays the classpath and size of the file.";
        // Records this class plus the package name as the class names whose versions the loader
        // stores.
        version.setClass(this);
        version.addClassName("oracle.apps.jtf.regress.qatool.parserTest");
        componentName = "Oracle Applications Manager";

        // mode:ONLINE/BATCH/BOTH_MODE
        mode = QATestInterface.BOTH_MODE;

        // input parameters
        addInput(new QATestInput("Path for jserv.properties", ""));
        // The label here must match the key used with getInputValue in runTest exactly.
        addInput(new QATestInput("File to be searched", ""));

    }

    /*****************************************************************************
     * Implements the abstract method of the base interface. Performs the actual
     * test and returns whether it succeeded
     *****************************************************************************/

    public boolean runTest()
    {
        // mark the report, error and fix buffers as html
        report = new StringBuffer("@html ");
        // The "@html " prefix marks the buffer contents as HTML for the caller.
        error = new StringBuffer("@html ");
        fix = new StringBuffer("@html ");
        fatal = false;
        warning = false;

        // get input parameters
        String lDirJservPropertiesFile = (String) getInputValue("Path for jserv.properties");
        String lFileName = (String) getInputValue("File to be searched");

        // check for inputs
        if (lDirJservPropertiesFile == null
                || lDirJservPropertiesFile.trim().equals(""))
        {
            // jserv.properties file location not specified in the input

            report.append(" Please specify the path for jserv.properties.");
            error.append(" Path for jserv.properties was not specified.");

            fix.append("Please specify the correct path for jserv.properties.  <br>");
            fix
                    .append("The path should be upto, but <b>not<b> including the filename, i.e., jserv.properties.");
            // Returns early, so the filename input is not checked while the path is missing.
            return false;
        }
        if (lFileName == null || lFileName.trim().equals(""))
        {
            // File name for which existence in classPath needs to be searched
            // is not specified

            fix.append(" Please specify the file to be searched.");
            report.append(" No filename was specified to be searched.");
            error.append(" No filename was specified to be searched.");
            return false;

        }

        try
        {
            // instantiate object of parser class
            ParserJservProperties lPjp = new ParserJservProperties();

            // initialize the object with the specified path for
            // jserv.properties file
            lPjp.init(lDirJservPropertiesFile);

            // search for file existence in the ClassPath
            String lReportString = lPjp.doesFileExistInClassPath(lFileName);

            // doesFileExistInClassPath never returns null in the shown code, so this branch is not
            // reached.
            if (lReportString == null)
            {
                report.append(" No class path enteries found in jserv.properties");
                report.append("<br>");

            }
            else
            {
                report.append("<br>");
                report.append(lReportString);
            }

            // True means the search ran, not that the file was found; the result is only in the
            // report text.
            return true;

        }

        catch (SecurityException e)
        {
            error.append("Could not read: SECURITY EXCEPTION!");
            report.append("Could not read: SECURITY EXCEPTION!");
            return false;
        }
        catch (FileNotFoundException ie)
        {
            error
                    .append("jserv.properties not found! <br> Please specify the correct path for jserv.properties.  ");
            report
                    .append("jserv.properties not found! <br> Please specify the correct path for jserv.properties.  ");
            fix.append("Please specify the correct path for jserv.properties.  <br>");
            fix
                    .append("The path should be upto, but not including the filename, i.e., jserv.properties.");
            return false;
        }
        catch (IOException ie)
        {
            error
                    .append("An IOException was encountered while reading jserv.properites. <br> ");
            report
                    .append("An IOException was encountered while reading jserv.properites. <br> ");
            return false;
        }
        catch (Exception e)
        {
            error
                    .append("An unexpected error occured. Details are as follows: <br>"
                            + e);
            report
                    .append("An unexpected error occured. Details are as follows: <br>"
                            + e);
            return false;
        }

    }

    /**
     * Overloaded method for running the test in the SERVER. Call the
     * corresponding method defined above - runTest().
     */

    public boolean runTest(HttpServletRequest request,
            HttpServletResponse response)
    {
        return runTest();
    }

    /*****************************************************************************
     * Implements the getReport() method of QATestImpl
     *****************************************************************************/

    public String getReport()
    {
        return report.toString();
    }

    /*****************************************************************************
     * Implements the getError() method of QATestImpl
     *****************************************************************************/

    public String getError()
    {
        return error.toString();
    }

    /**
     * Implements getFixInfo() method of QATestImpl
     */

    public String getFixInfo()
    {
        return fix.toString();
    }

    /**
     * Implements the isFatal() method of QATestImpl
     */

    public boolean isFatal()
    {
        // Always fatal, whatever the fatal field holds.
        return true;
    }

}
