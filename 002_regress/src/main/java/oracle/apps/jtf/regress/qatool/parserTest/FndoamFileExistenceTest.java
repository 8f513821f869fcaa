package oracle.apps.jtf.regress.qatool.parserTest;

import java.io.FileNotFoundException;
import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.QATestInterface;

public class FndoamFileExistenceTest extends QATestImpl
{

    public static final String RCS_ID = "$Header: FndoamFileExistenceTest.java 115.1 2004/08/03 11:48:43 asmith noship $";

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
    public FndoamFileExistenceTest()
    {
        // name and description
        testName = "Existence Test for fndoam.zip";
        // Same flow as FileExistenceTest, with the searched file fixed to fndoam.zip.
        testDesc = "This test searches for entry for fndoam.zip in jserv.properties. If an entry is found, it displays the classpath and size of fndoam.zip.";

        componentName = "Oracle Applications Manager";
        version.setClass(this);
        version.addClassName("oracle.apps.jtf.regress.qatool.parserTest");
        // mode:ONLINE/BATCH/BOTH_MODE
        mode = QATestInterface.BOTH_MODE;

        // input parameters
        addInput(new QATestInput("Path for jserv.properties", ""));

    }

    /*****************************************************************************
     * Implements the abstract method of the base interface. Performs the actual
     * test and returns whether it succeeded
     *****************************************************************************/

    public boolean runTest()
    {
        // mark the report, error and fix buffers as html
        report = new StringBuffer("@html ");
        error = new StringBuffer("@html ");
        fix = new StringBuffer("@html ");
        fatal = false;
        warning = false;

        // get input parameters
        String lDirJservPropertiesFile = (String) getInputValue("Path for jserv.properties");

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
            String lReportString = lPjp.doesFileExistInClassPath("fndoam.zip");

            // Never null from the shown code, so this branch does not run.
            if (lReportString == null)
            {
                report.append(" No class path found");
                report.append("<br>");
            }
            else
            {
                report.append("<br>");
                report.append(lReportString);
            }

            // Success only means the file was parsed; whether the zip was found is reported in
            // text.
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
        // Always true regardless of the fatal field.
        return true;
    }

}
