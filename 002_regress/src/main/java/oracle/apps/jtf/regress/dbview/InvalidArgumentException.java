/*
 * Unchecked IllegalArgumentException subtype that SQLFilter throws for null or unknown column and
 * order names.
 */
package oracle.apps.jtf.regress.dbview;

/**
 * If an argument is invalid
 */
public class InvalidArgumentException extends IllegalArgumentException
{
  public static final String RCS_ID =
    "$Header: InvalidArgumentException.java 115.0 2003/06/17 22:47:19 jdoe noship $";

  public InvalidArgumentException() { super(); }
  public InvalidArgumentException(String s) { super(s); }
}
