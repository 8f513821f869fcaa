/*
 * Stand-in for oracle.apps.fnd.wf.WFResGen, the Workflow loader of .msg resource files: it reads
 * each file as NAME = text lines (java.util.Properties form, '#' starts a comment) and writes the
 * resources to the table wf_resources (name, language, text) through the connection it is given.
 */
package oracle.apps.fnd.wf;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import oracle.apps.fnd.wf.common.WorkflowException;

/**
 * Loads resource (.msg) files to the database.
 */
public class WFResGen
{
  private static final String CREATE_SQL =
      "CREATE TABLE IF NOT EXISTS wf_resources (name VARCHAR(30), language VARCHAR(30), " +
      "text VARCHAR(4000))";

  private PrintWriter log;
  private boolean debugMode;
  private Connection conn;

  public void setLog(PrintWriter log)
  {
    this.log = log;
  }

  public void setDebugMode(boolean debugMode)
  {
    this.debugMode = debugMode;
  }

  /**
   * Loads every resource of the files for one language; a resource already there for that
   * language is replaced.
   * @throws WorkflowException when a file cannot be read or the database refuses the load
   */
  public void loadResourceToDb(Connection conn, String language, Vector files)
      throws WorkflowException
  {
    this.conn = conn;
    try
    {
      Statement stmt = conn.createStatement();
      stmt.execute(CREATE_SQL);
      stmt.close();

      PreparedStatement del = conn.prepareStatement(
          "DELETE FROM wf_resources WHERE name = ? AND language = ?");
      PreparedStatement ins = conn.prepareStatement(
          "INSERT INTO wf_resources (name, language, text) VALUES (?, ?, ?)");
      for (int i = 0; i < files.size(); i++)
      {
        String fileName = (String) files.elementAt(i);
        Properties res = new Properties();
        res.load(new StringReader(LoaderFiles.read(fileName)));
        for (Enumeration e = res.propertyNames(); e.hasMoreElements(); )
        {
          String name = (String) e.nextElement();
          del.setString(1, name);
          del.setString(2, language);
          del.executeUpdate();
          ins.setString(1, name);
          ins.setString(2, language);
          ins.setString(3, res.getProperty(name));
          ins.executeUpdate();
        }
        if (log != null)
        {
          log.println("WFResGen: loaded " + res.size() + " resources from " + fileName);
          if (debugMode)
            log.flush();
        }
      }
      del.close();
      ins.close();
    }
    catch (SQLException e)
    {
      throw new WorkflowException("WFResGen: " + e.getMessage());
    }
    catch (IOException e)
    {
      throw new WorkflowException("WFResGen: " + e.getMessage());
    }
  }

  /**
   * Closes the last connection it was given, if still open.
   */
  public void disconnectJdbcConnection()
  {
    try
    {
      if (conn != null && !conn.isClosed())
        conn.close();
    }
    catch (SQLException e)
    {
    }
    conn = null;
  }
}
