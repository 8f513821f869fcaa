package oracle.apps.fnd.oam.sdk.common;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Stand-in for the management console's OAMHandler (only the members the project
 * calls). It does not look up the target: it opens a JDBC connection to the
 * database named by the system properties DB_URL, DB_USER and DB_PASSWORD, and
 * closes it when it is returned. The request and response (servlet objects) are
 * not read.
 */
public class OAMHandler
{
    public static Connection getAppsDatabaseConnection(Object request,
                                                       Object response,
                                                       String targetName)
        throws SQLException
    {
        return DriverManager.getConnection(System.getProperty("DB_URL"),
                                           System.getProperty("DB_USER"),
                                           System.getProperty("DB_PASSWORD"));
    }

    public static void returnAppsDatabaseConnection(Object request,
                                                    Object response,
                                                    Connection conn)
        throws SQLException
    {
        if (conn != null)
            conn.close();
    }
}
