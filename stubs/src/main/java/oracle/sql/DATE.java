// Stand-in for the database vendor's JDBC type oracle.sql.DATE.
package oracle.sql;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * A SQL DATE value: a date and a time of day, to the second.
 */
public class DATE extends Datum implements Comparable
{
  private final Timestamp value;

  /**
   * From a java.util.Date (a Timestamp), a DATE, or a String in the form "yyyy-mm-dd",
   * "yyyy-mm-dd hh:mm:ss" or the database's default form "DD-MON-YY" (also with a four-digit
   * year).
   */
  public DATE(Object o) throws SQLException
  {
    if (o instanceof DATE)
      this.value = ((DATE)o).value;
    else if (o instanceof java.util.Date)
      this.value = new Timestamp(((java.util.Date)o).getTime() / 1000 * 1000);
    else if (o == null)
      throw new SQLException("Invalid date: null");
    else
      this.value = parse(o.toString().trim());
  }

  private static Timestamp parse(String s) throws SQLException
  {
    try
    {
      if (s.length() == 10 && s.charAt(4) == '-')
        return Timestamp.valueOf(s + " 00:00:00");
      if (s.length() > 10 && s.charAt(4) == '-')
        return new Timestamp(Timestamp.valueOf(s).getTime() / 1000 * 1000);
      String pattern = s.length() > 9 ? "dd-MMM-yyyy" : "dd-MMM-yy";
      SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
      f.setLenient(false);
      return new Timestamp(f.parse(s).getTime());
    }
    catch (IllegalArgumentException e)
    {
      throw new SQLException("Invalid date: " + s);
    }
    catch (ParseException e)
    {
      throw new SQLException("Invalid date: " + s);
    }
  }

  public Timestamp timestampValue()
  {
    return value;
  }

  public Object toJdbc()
  {
    return value;
  }

  public int compareTo(Object o)
  {
    return value.compareTo(((DATE)o).value);
  }

  public boolean equals(Object o)
  {
    return o instanceof DATE && value.equals(((DATE)o).value);
  }

  public int hashCode()
  {
    return value.hashCode();
  }

  public String toString()
  {
    return value.toString();
  }
}
