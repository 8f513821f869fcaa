/*
 * Stand-in for oracle.apps.fnd.wf.WFXLoad, the Workflow loader of .wfx (XML) definition files: it
 * connects with the given account, reads the file and keeps its text in the table
 * wf_loader_files.
 */
package oracle.apps.fnd.wf;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;

/**
 * Loads .wfx files to the database.
 */
public class WFXLoad
{
  /**
   * Loads one file. The arguments are [DebugMode] -u|-uf user password node driver language
   * file; slots after the file may be null.
   * @return true when an error occurred
   */
  public static boolean execWFXLoad(PrintWriter log, String[] args)
  {
    int i = 0;
    boolean debug = false;
    if (args == null || args.length < 7)
    {
      println(log, "WFXLoad: usage: [DebugMode] -u|-uf user password node driver language file");
      return true;
    }
    if ("DebugMode".equals(args[0]))
    {
      debug = true;
      i++;
    }
    if (args.length < i + 7 || !("-u".equals(args[i]) || "-uf".equals(args[i])))
    {
      println(log, "WFXLoad: usage: [DebugMode] -u|-uf user password node driver language file");
      return true;
    }
    String user = args[i + 1];
    String password = args[i + 2];
    String node = args[i + 3];
    String driver = args[i + 4];
    String language = args[i + 5];
    String file = args[i + 6];

    Connection conn = null;
    try
    {
      String text = LoaderFiles.read(file);
      Class.forName("oracle.jdbc.driver.OracleDriver");
      conn = DriverManager.getConnection("jdbc:oracle:" + driver + ":@" + node, user, password);
      LoaderFiles.store(conn, "WFXLoad", file, language, text);
      println(log, "WFXLoad: loaded " + file);
      return false;
    }
    catch (Exception e)
    {
      println(log, "WFXLoad: " + e.getMessage());
      if (debug && log != null)
        e.printStackTrace(log);
      return true;
    }
    finally
    {
      try
      {
        if (conn != null)
          conn.close();
      }
      catch (Exception e)
      {
      }
    }
  }

  private static void println(PrintWriter log, String msg)
  {
    if (log != null)
    {
      log.println(msg);
      log.flush();
    }
  }
}
