/*
 * Stand-in for oracle.apps.fnd.wf.WFTLoad, the Workflow loader of .wft definition files: it reads
 * the file it is given and keeps its text in the table wf_loader_files through the connection it
 * is handed.
 */
package oracle.apps.fnd.wf;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.wf.common.WorkflowException;

/**
 * Uploads .wft definition files to the database.
 */
public class WFTLoad
{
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

  public void setJdbcConnection(Connection conn)
  {
    this.conn = conn;
  }

  /**
   * Uploads one file.
   * @throws WorkflowException when the file cannot be read or no connection was set
   * @throws SQLException when the database refuses the load
   */
  public void upload(String fileName) throws WorkflowException, SQLException
  {
    String text = LoaderFiles.read(fileName);
    if (conn == null)
    {
      throw new WorkflowException("WFTLoad: no database connection");
    }
    LoaderFiles.store(conn, "WFTLoad", fileName, null, text);
    if (log != null)
    {
      log.println("WFTLoad: uploaded " + fileName);
      if (debugMode)
        log.flush();
    }
  }

  /**
   * Closes the connection it was handed, if still open.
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
