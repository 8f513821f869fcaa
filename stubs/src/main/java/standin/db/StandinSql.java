// Part of the stand-in for the database server: the statements of the server's own dialect
// that H2 doesn't take, written the way H2 takes them.
package standin.db;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Translates a statement for H2:
 * <ul>
 * <li><code>:1</code> and <code>:name</code> binds become <code>?</code>;</li>
 * <li><code>ALTER SESSION SET name = value ...</code> keeps each value in the session variable
 * <code>@name</code> (<code>SELECT @NLS_LANGUAGE</code> reads it back);
 * <code>CURRENT_SCHEMA</code> sets the schema;</li>
 * <li><code>CREATE USER u IDENTIFIED BY p</code> makes an H2 user with its own schema,
 * <code>ALTER USER u IDENTIFIED BY p</code> sets its password;</li>
 * <li><code>GRANT</code>, <code>REVOKE</code> and other <code>ALTER USER</code> statements only
 * commit, as every user of the stand-in may do everything.</li>
 * </ul>
 */
public class StandinSql
{
  private static final Pattern ALTER_SESSION = Pattern.compile(
    "alter\\s+session\\s+set\\s+(.*)", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
  private static final Pattern SETTING = Pattern.compile("(\\w+)\\s*=\\s*('(?:[^']|'')*'|\"[^\"]*\"|[^\\s']+)");
  private static final Pattern CREATE_USER = Pattern.compile(
    "create\\s+user\\s+(\"[^\"]+\"|\\w+)\\s+identified\\s+by\\s+(\"[^\"]*\"|\\S+).*",
    Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
  private static final Pattern ALTER_USER = Pattern.compile(
    "alter\\s+user\\s+(\"[^\"]+\"|\\w+)(?:\\s+identified\\s+by\\s+(\"[^\"]*\"|\\S+))?.*",
    Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
  private static final Pattern GRANT = Pattern.compile("(grant|revoke)\\s.*",
    Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

  public static String translate(String sql)
  {
    String text = sql.trim();
    Matcher m = ALTER_SESSION.matcher(text);
    if (m.matches())
    {
      StringBuilder h2 = new StringBuilder();
      Matcher s = SETTING.matcher(m.group(1));
      while (s.find())
      {
        if (h2.length() > 0)
          h2.append("; ");
        // Other settings, such as NLS_DATE_FORMAT, are only stored in a variable, so they never
        // change how H2 formats values.
        if (s.group(1).equalsIgnoreCase("CURRENT_SCHEMA"))
          h2.append("SET SCHEMA ").append(s.group(2));
        else
          h2.append("SET @").append(s.group(1).toUpperCase()).append(" = ").append(quote(s.group(2)));
      }
      return h2.length() == 0 ? sql : h2.toString();
    }
    m = CREATE_USER.matcher(text);
    // Each user is made an H2 admin, so it reaches every schema without grants, unlike on the
    // server.
    if (m.matches())
      return "CREATE USER " + m.group(1) + " PASSWORD " + quote(m.group(2)) + " ADMIN; "
        + "CREATE SCHEMA " + m.group(1) + " AUTHORIZATION " + m.group(1);
    m = ALTER_USER.matcher(text);
    if (m.matches())
      return m.group(2) == null ? "COMMIT" : "ALTER USER " + m.group(1) + " SET PASSWORD " + quote(m.group(2));
    if (GRANT.matcher(text).matches())
      return "COMMIT";
    return namedBinds(sql);
  }

  /** A value as an SQL string literal. */
  private static String quote(String value)
  {
    if (value.startsWith("'"))
      return value;
    if (value.startsWith("\""))
      value = value.substring(1, value.length() - 1);
    return "'" + value.replace("'", "''") + "'";
  }

  /** Turns each :1 or :name bind outside quotes and comments into ?. */
  static String namedBinds(String sql)
  {
    if (sql.indexOf(':') < 0)
      return sql;
    StringBuilder out = new StringBuilder(sql.length());
    int i = 0;
    int n = sql.length();
    while (i < n)
    {
      char c = sql.charAt(i);
      if (c == '\'' || c == '"')
      {
        int end = sql.indexOf(c, i + 1);
        end = end < 0 ? n : end + 1;
        out.append(sql, i, end);
        i = end;
      }
      else if (c == '-' && i + 1 < n && sql.charAt(i + 1) == '-')
      {
        int end = sql.indexOf('\n', i);
        end = end < 0 ? n : end;
        out.append(sql, i, end);
        i = end;
      }
      else if (c == '/' && i + 1 < n && sql.charAt(i + 1) == '*')
      {
        int end = sql.indexOf("*/", i + 2);
        end = end < 0 ? n : end + 2;
        out.append(sql, i, end);
        i = end;
      }
      else if (c == ':' && i + 1 < n && Character.isLetterOrDigit(sql.charAt(i + 1))
               && (i == 0 || sql.charAt(i - 1) != ':'))
      {
        int end = i + 1;
        while (end < n && (Character.isLetterOrDigit(sql.charAt(end)) || sql.charAt(end) == '_'))
          end++;
        out.append('?');
        i = end;
      }
      else
      {
        out.append(c);
        i++;
      }
    }
    return out.toString();
  }
}
