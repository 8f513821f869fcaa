// Part of the stand-in for the database server: a call of a stored-package procedure or
// function, which the stand-in runs as a static method of a Java class.
package standin.db;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.sql.Array;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.sql.Datum;

/**
 * A call written <code>begin PKG.PROC(..); end;</code>, <code>begin ? := PKG.F(..); end;</code>,
 * <code>{ call PKG.PROC(..) }</code> or <code>{ ? = call PKG.F(..) }</code>. Its arguments are
 * binds (<code>?</code> or <code>:1</code>, numbered in the order written) or expressions, which
 * H2 evaluates; a named argument (<code>p => ..</code>) counts in the order written.
 * <p>
 * PKG is the class PKG in upper case, looked up first in the Java package that the system
 * property standin.db.packages names and then in standin.db.plsql; PROC is its method
 * <code>public static void PROC(StoredCall call) throws SQLException</code>, in upper case.
 * <p>
 * The method reads the arguments from 1 with getArg, getString, getInt and getArray, works on
 * the tables of getConnection, and gives the values of OUT arguments with setOut and the value
 * of a function with setReturn. An argument is handed in as plain Java: a NUMBER as BigDecimal,
 * a DATE as Timestamp, a CLOB as String, a collection as the Object[] of its elements and an
 * object as the Object[] of its attributes. An OUT value is a String, Number or Timestamp, an
 * Object[] (or String[]) for a collection, an Object[] of attributes for an object, a String or
 * an oracle.sql.CLOB for a CLOB, or a ResultSet for a ref cursor.
 */
public class StoredCall
{
  public static final String BUILT_IN = "standin.db.plsql";

  private static final Pattern BLOCK = Pattern.compile(
    "begin\\s+(?:(\\?|:\\w+)\\s*:=\\s*)?([\\w$#.]+)\\s*(?:\\((.*)\\))?\\s*;\\s*end\\s*;?",
    Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
  private static final Pattern ESCAPE = Pattern.compile(
    "\\{\\s*(?:(\\?)\\s*=\\s*)?call\\s+([\\w$#.]+)\\s*(?:\\((.*)\\))?\\s*\\}",
    Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
  private static final Pattern BIND = Pattern.compile("\\?|:\\w+");
  private static final Pattern NAMED = Pattern.compile("^\\w+\\s*=>\\s*", Pattern.DOTALL);

  private final String packageName;
  private final String procName;
  /** The bind index of the function value, or 0. */
  private final int returnIndex;
  /** Per argument: the bind index, or 0 for an expression. */
  private final int[] bindIndex;
  private final String[] expressions;
  private final int bindCount;

  private Connection connection;
  private Object[] args;
  private Map outs;

  private StoredCall(String packageName, String procName, int returnIndex, int[] bindIndex,
                     String[] expressions, int bindCount)
  {
    this.packageName = packageName;
    this.procName = procName;
    this.returnIndex = returnIndex;
    this.bindIndex = bindIndex;
    this.expressions = expressions;
    this.bindCount = bindCount;
  }

  /** The call that sql writes, or null when it is no call of a stored procedure. */
  static StoredCall parse(String sql)
  {
    String text = sql.trim();
    Matcher m = BLOCK.matcher(text);
    if (!m.matches())
    {
      m = ESCAPE.matcher(text);
      if (!m.matches())
        return null;
    }
    String[] parts = m.group(2).split("\\.");
    // A call with no package part gives null here, though the database server also runs standalone
    // procedures and functions.
    if (parts.length < 2)
      return null;
    int binds = m.group(1) == null ? 0 : 1;
    List<String> list = splitArgs(m.group(3));
    int[] index = new int[list.size()];
    String[] expressions = new String[list.size()];
    for (int i = 0; i < index.length; i++)
    {
      // The name is dropped and only the place counts, unlike PL/SQL, which matches a named
      // argument to its parameter by name.
      String arg = NAMED.matcher(list.get(i).trim()).replaceFirst("");
      if (BIND.matcher(arg).matches())
        index[i] = ++binds;
      else
        expressions[i] = arg;
    }
    // A schema in front is ignored, and only the last two parts pick the class and method; the
    // server would look the package up in that schema.
    return new StoredCall(parts[parts.length - 2].toUpperCase(), parts[parts.length - 1].toUpperCase(),
                          m.group(1) == null ? 0 : 1, index, expressions, binds);
  }

  /** The arguments, split at the commas outside quotes and brackets. */
  private static List<String> splitArgs(String text)
  {
    List<String> list = new ArrayList<String>();
    if (text == null || text.trim().length() == 0)
      return list;
    int depth = 0;
    boolean quoted = false;
    int start = 0;
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      if (c == '\'')
        quoted = !quoted;
      else if (!quoted && c == '(')
        depth++;
      else if (!quoted && c == ')')
        depth--;
      else if (!quoted && depth == 0 && c == ',')
      {
        list.add(text.substring(start, i));
        start = i + 1;
      }
    }
    list.add(text.substring(start));
    return list;
  }

  int getBindCount()
  {
    return bindCount;
  }

  /**
   * Runs the call with binds (by bind index) on the H2 connection h2; the values that the
   * procedure gives go to outs, by bind index.
   */
  void run(Connection h2, Map binds, Map outs) throws SQLException
  {
    this.connection = h2;
    this.outs = outs;
    this.args = new Object[bindIndex.length];
    evaluateExpressions(h2);
    for (int i = 0; i < args.length; i++)
      if (bindIndex[i] > 0)
        args[i] = plain(binds.get(Integer.valueOf(bindIndex[i])));
    Method method = findMethod();
    try
    {
      method.invoke(null, new Object[] { this });
    }
    catch (IllegalAccessException e)
    {
      throw new SQLException(e.toString(), e);
    }
    catch (InvocationTargetException e)
    {
      Throwable cause = e.getCause();
      if (cause instanceof SQLException)
        throw (SQLException)cause;
      if (cause instanceof Error)
        throw (Error)cause;
      throw new SQLException("ORA-06512: at " + packageName + "." + procName + ": " + cause, cause);
    }
  }

  private void evaluateExpressions(Connection h2) throws SQLException
  {
    StringBuilder select = new StringBuilder();
    for (int i = 0; i < expressions.length; i++)
      if (expressions[i] != null)
        select.append(select.length() == 0 ? "SELECT " : ", ").append(expressions[i]);
    if (select.length() == 0)
      return;
    PreparedStatement ps = h2.prepareStatement(select.append(" FROM DUAL").toString());
    try
    {
      ResultSet rs = ps.executeQuery();
      rs.next();
      int column = 0;
      for (int i = 0; i < expressions.length; i++)
        if (expressions[i] != null)
        {
          args[i] = rs.getObject(++column);
          if (args[i] instanceof Number && !(args[i] instanceof java.math.BigDecimal))
            args[i] = new java.math.BigDecimal(args[i].toString());
        }
    }
    finally
    {
      ps.close();
    }
  }

  private Method findMethod() throws SQLException
  {
    String[] places = { System.getProperty("standin.db.packages"), BUILT_IN };
    ClassLoader loader = Thread.currentThread().getContextClassLoader();
    if (loader == null)
      loader = StoredCall.class.getClassLoader();
    for (int i = 0; i < places.length; i++)
    {
      if (places[i] == null || places[i].trim().length() == 0)
        continue;
      Class c;
      try
      {
        c = Class.forName(places[i].trim() + "." + packageName, true, loader);
      }
      catch (ClassNotFoundException e)
      {
        continue;
      }
      try
      {
        // There is one method per name, so PL/SQL overloads that differ only in parameter types
        // cannot be told apart here.
        Method m = c.getMethod(procName, new Class[] { StoredCall.class });
        if (Modifier.isStatic(m.getModifiers()))
          return m;
      }
      catch (NoSuchMethodException e)
      {
      }
      throw new SQLException("PLS-00302: component '" + procName + "' must be declared", "65000", 6550);
    }
    throw new SQLException("PLS-00201: identifier '" + packageName + "." + procName + "' must be declared",
                           "65000", 6550);
  }

  private static Object plain(Object o) throws SQLException
  {
    if (o instanceof Datum)
      return ((Datum)o).toJdbc();
    if (o instanceof java.sql.Clob)
    {
      java.sql.Clob clob = (java.sql.Clob)o;
      return clob.getSubString(1, (int)clob.length());
    }
    if (o instanceof Array)
      return ((Array)o).getArray();
    return o;
  }

  /** The plain H2 connection of the caller, in the caller's transaction. */
  public Connection getConnection()
  {
    return connection;
  }

  public int getArgCount()
  {
    return args.length;
  }

  /** The i-th argument, from 1; SQL NULL gives null. */
  public Object getArg(int i) throws SQLException
  {
    if (i < 1 || i > args.length)
      throw new SQLException("PLS-00306: wrong number or types of arguments in call to '" + procName + "'");
    return args[i - 1];
  }

  public String getString(int i) throws SQLException
  {
    Object o = getArg(i);
    return o == null ? null : o.toString();
  }

  /** 0 for SQL NULL. */
  public int getInt(int i) throws SQLException
  {
    Object o = getArg(i);
    if (o == null)
      return 0;
    if (o instanceof Number)
      return ((Number)o).intValue();
    try
    {
      return new java.math.BigDecimal(o.toString().trim()).intValue();
    }
    catch (NumberFormatException e)
    {
      throw new SQLException("ORA-06502: PL/SQL: numeric or value error: " + o);
    }
  }

  /** The elements of a collection argument, or null. */
  public Object[] getArray(int i) throws SQLException
  {
    Object o = getArg(i);
    if (o == null)
      return null;
    if (!(o instanceof Object[]))
      throw new SQLException("PLS-00306: wrong number or types of arguments in call to '" + procName + "'");
    return (Object[])o;
  }

  /** The value of the i-th argument, an OUT or IN OUT one. */
  public void setOut(int i, Object value) throws SQLException
  {
    getArg(i);
    if (bindIndex[i - 1] == 0)
      throw new SQLException("PLS-00363: expression '" + expressions[i - 1] + "' cannot be used as an assignment target");
    outs.put(Integer.valueOf(bindIndex[i - 1]), value);
  }

  /** The value of a function. */
  public void setReturn(Object value) throws SQLException
  {
    if (returnIndex == 0)
      throw new SQLException("PLS-00221: '" + procName + "' is not a procedure or is undefined");
    outs.put(Integer.valueOf(returnIndex), value);
  }
}
