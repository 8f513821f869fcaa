// Part of the stand-in for the database server and its vendor JDBC driver: a connection of the
// oracle.jdbc.driver.OracleDriver stand-in, handing on to an H2 database in MODE=Oracle.
package standin.db;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import oracle.jdbc.driver.OracleConnection;

/**
 * Opens the H2 database that the system property standin.db.url names (by default
 * jdbc:h2:mem:standin;DB_CLOSE_DELAY=-1) for a jdbc:oracle: URL; the host, port and SID of that
 * URL are never contacted. The user and password (from the properties, or written
 * user/password@ in the URL) are handed on to H2: the first connection to a new database creates
 * it with that user, a user that the database doesn't know or a wrong password fails, and SYS
 * must connect with internal_logon=sysdba. A user made by CREATE USER gets a schema of its own,
 * which is its current schema, with PUBLIC searched after it.
 * <p>
 * Each new connection first runs the statements of the resource standin/db/dictionary.sql,
 * which makes the dictionary views. Its statements, and the statements that the code prepares,
 * go through StandinSql, and calls of stored-package procedures go to StoredCall.
 */
public class StandinConnection implements InvocationHandler
{
  public static final String DEFAULT_URL = "jdbc:h2:mem:standin;DB_CLOSE_DELAY=-1";
  private static final String DICTIONARY = "standin/db/dictionary.sql";

  private final Connection h2;
  private final OracleConnection proxy;

  private StandinConnection(Connection h2)
  {
    this.h2 = h2;
    this.proxy = (OracleConnection)Proxy.newProxyInstance(OracleConnection.class.getClassLoader(),
      new Class[] { OracleConnection.class }, this);
  }

  public static OracleConnection open(String url, Properties info) throws SQLException
  {
    String user = info == null ? null : info.getProperty("user");
    String password = info == null ? null : info.getProperty("password");
    String logon = info == null ? null : info.getProperty("internal_logon");
    // jdbc:oracle:thin:user/password@host:port:sid
    int at = url.indexOf('@');
    int colon = url.lastIndexOf(':', at);
    if (at > 0 && url.indexOf('/', colon) > 0 && url.indexOf('/', colon) < at)
    {
      user = url.substring(colon + 1, url.indexOf('/', colon));
      password = url.substring(url.indexOf('/', colon) + 1, at);
    }
    // The thin driver also takes the logon written in the user: "sys as sysdba".
    int as = user == null ? -1 : user.toLowerCase().indexOf(" as ");
    if (as > 0)
    {
      logon = user.substring(as + 4).trim();
      user = user.substring(0, as).trim();
    }
    if (user == null || user.length() == 0)
      throw new SQLException("ORA-01017: invalid username/password; logon denied", "72000", 1017);
    if (user.equalsIgnoreCase("sys") && !"sysdba".equalsIgnoreCase(logon) && !"sysoper".equalsIgnoreCase(logon))
      throw new SQLException("ORA-28009: connection as SYS should be as SYSDBA or SYSOPER", "72000", 28009);

    String h2url = System.getProperty("standin.db.url", DEFAULT_URL);
    if (h2url.toUpperCase().indexOf(";MODE=") < 0)
      h2url = h2url + ";MODE=Oracle";
    Properties props = new Properties();
    props.put("user", user);
    // A missing password goes to H2 as empty, which H2 accepts for a user made without one, while
    // the server refuses a null password.
    props.put("password", password == null ? "" : password);
    Connection h2;
    try
    {
      h2 = new org.h2.Driver().connect(h2url, props);
    }
    catch (SQLException e)
    {
      if (e.getErrorCode() == org.h2.api.ErrorCode.WRONG_USER_OR_PASSWORD)
        throw new SQLException("ORA-01017: invalid username/password; logon denied", "72000", 1017, e);
      throw e;
    }
    if (h2 == null)
      throw new SQLException("standin.db.url is no H2 database URL: " + h2url);
    try
    {
      runDictionary(h2);
      useOwnSchema(h2, user);
    }
    catch (SQLException e)
    {
      h2.close();
      throw e;
    }
    return new StandinConnection(h2).proxy;
  }

  /** Runs the statements of the dictionary resource, each ended by a ';' at the end of a line. */
  private static synchronized void runDictionary(Connection h2) throws SQLException
  {
    InputStream in = StandinConnection.class.getClassLoader().getResourceAsStream(DICTIONARY);
    if (in == null)
      throw new SQLException("Missing resource " + DICTIONARY);
    Statement stmt = h2.createStatement();
    try
    {
      BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
      StringBuilder sql = new StringBuilder();
      String line;
      while ((line = reader.readLine()) != null)
      {
        if (line.trim().startsWith("--"))
          continue;
        sql.append(line).append('\n');
        if (line.trim().endsWith(";"))
        {
          String text = sql.toString().trim();
          stmt.execute(text.substring(0, text.length() - 1));
          sql.setLength(0);
        }
      }
      reader.close();
    }
    catch (IOException e)
    {
      throw new SQLException("Cannot read " + DICTIONARY + ": " + e.getMessage(), e);
    }
    finally
    {
      stmt.close();
    }
    if (!h2.getAutoCommit())
      h2.commit();
  }

  private static void useOwnSchema(Connection h2, String user) throws SQLException
  {
    PreparedStatement ps = h2.prepareStatement(
      "SELECT SCHEMA_NAME FROM INFORMATION_SCHEMA.SCHEMATA WHERE SCHEMA_NAME = UPPER(?)");
    ps.setString(1, user);
    ResultSet rs = ps.executeQuery();
    String schema = rs.next() ? rs.getString(1) : null;
    ps.close();
    if (schema != null && !schema.equals("PUBLIC"))
    {
      Statement stmt = h2.createStatement();
      stmt.execute("SET SCHEMA \"" + schema + "\"");
      stmt.execute("SET SCHEMA_SEARCH_PATH \"" + schema + "\", PUBLIC");
      stmt.close();
    }
  }

  /** The plain H2 connection. */
  Connection getH2()
  {
    return h2;
  }

  OracleConnection getProxy()
  {
    return proxy;
  }

  public Object invoke(Object p, Method method, Object[] args) throws Throwable
  {
    String name = method.getName();
    if (name.equals("createStatement"))
      return StandinStatement.wrap(this, (Statement)call(method, args), null);
    if ((name.equals("prepareStatement") || name.equals("prepareCall")) && args != null)
    {
      String sql = (String)args[0];
      StoredCall call = StoredCall.parse(sql);
      if (call != null)
        return StandinStatement.wrap(this, null, call);
      args = (Object[])args.clone();
      args[0] = StandinSql.translate(sql);
      return StandinStatement.wrap(this, (Statement)call(method, args), null);
    }
    if (name.equals("unwrap") && ((Class)args[0]).isInstance(p))
      return p;
    if (name.equals("isWrapperFor") && ((Class)args[0]).isInstance(p))
      return Boolean.TRUE;
    if (name.equals("equals"))
      return Boolean.valueOf(p == args[0]);
    if (name.equals("hashCode"))
      return Integer.valueOf(System.identityHashCode(p));
    if (name.equals("toString"))
      return "OracleConnection(" + h2 + ")";
    return call(method, args);
  }

  private Object call(Method method, Object[] args) throws Throwable
  {
    try
    {
      return method.invoke(h2, args);
    }
    catch (InvocationTargetException e)
    {
      throw e.getCause();
    }
  }
}
