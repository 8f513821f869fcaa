// Stand-in for the database vendor's JDBC type oracle.sql.CLOB: a character large object.
package oracle.sql;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * A character large object. One that a stored package hands out as a locator carries a
 * statement that stores the text written through getCharacterOutputStream: the text is bound
 * as its first parameter and the statement is run when the writer is closed.
 */
public class CLOB extends Datum
{
  private String text;
  private final PreparedStatement writeBack;

  public CLOB(String text)
  {
    this(text, null);
  }

  public CLOB(String text, PreparedStatement writeBack)
  {
    this.text = text == null ? "" : text;
    this.writeBack = writeBack;
  }

  public long length() throws SQLException
  {
    return text.length();
  }

  /** pos counts from 1. */
  public String getSubString(long pos, int length) throws SQLException
  {
    if (pos < 1 || pos > text.length() + 1 || length < 0)
      throw new SQLException("Invalid argument(s) in call: getSubString(" + pos + ", " + length + ")");
    int start = (int)pos - 1;
    return text.substring(start, Math.min(text.length(), start + length));
  }

  public Reader getCharacterStream() throws SQLException
  {
    return new StringReader(text);
  }

  /**
   * A writer that overwrites the text from its start; what it doesn't reach stays. Closing it
   * stores the text.
   */
  public Writer getCharacterOutputStream() throws SQLException
  {
    return new StringWriter()
    {
      private boolean closed;

      public void close() throws IOException
      {
        if (closed)
          return;
        closed = true;
        String written = toString();
        text = written.length() >= text.length() ? written : written + text.substring(written.length());
        if (writeBack != null)
        {
          try
          {
            writeBack.setString(1, text);
            writeBack.executeUpdate();
          }
          catch (SQLException e)
          {
            throw new IOException(e.getMessage(), e);
          }
        }
      }
    };
  }

  public String stringValue()
  {
    return text;
  }

  public Object toJdbc()
  {
    return text;
  }
}
