package oracle.apps.jtf.regress.demo;

import java.io.File;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.jtf.regress.qatool.QATestImpl;

/**
 * Example basic test of the example registry: it looks for a file that is not
 * there, so it fails with an error and fix information.
 */
public class MissingFileTest extends QATestImpl
{
  /**
   * Relative path, resolved against the working directory.
   */
  private static final String FILE = "no-such-dir/no-such-file.txt";

  public MissingFileTest()
  {
    testDesc = "Checks that " + FILE + " exists; fails.";
    componentName = "Example";
  }

  public boolean runTest()
  {
    return new File(FILE).exists();
  }

  public boolean runTest(HttpServletRequest request, HttpServletResponse response)
  {
    return runTest();
  }

  /**
   * The same text is returned whether or not the run found the file.
   */
  public String getError()
  {
    return "File " + FILE + " was not found.";
  }

  public String getFixInfo()
  {
    return "Create the file " + FILE + ".";
  }
}
