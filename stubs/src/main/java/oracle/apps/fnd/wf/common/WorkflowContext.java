package oracle.apps.fnd.wf.common;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Stand-in for the workflow engine's WorkflowContext (only the members the
 * project calls): it holds one JDBC connection to the database named by the
 * system properties DB_URL, DB_USER and DB_PASSWORD, opened on first use and
 * closed on release.
 */
public class WorkflowContext
{
    private Connection conn;

    public WorkflowContext()
    {
    }

    public Connection getJDBCConnection() throws SQLException
    {
        if (conn == null)
            conn = DriverManager.getConnection(System.getProperty("DB_URL"),
                                               System.getProperty("DB_USER"),
                                               System.getProperty("DB_PASSWORD"));
        return conn;
    }

    public void releaseJDBCConnection()
    {
        try
        {
            if (conn != null)
                conn.close();
        }
        catch (SQLException e)
        {
        }
        conn = null;
    }
}
