/*
 * Unchecked IllegalArgumentException subtype whose constructors only pass an optional message to
 * the superclass.
 */
package oracle.apps.jtf.regress.dbview;

/**
 * If an object is invalid
 */
public class InvalidObjectException extends IllegalArgumentException
{
  public static final String RCS_ID =
    "$Header: InvalidObjectException.java 115.0 2003/06/17 22:47:24 jdoe noship $";

  public InvalidObjectException() { super(); }
  public InvalidObjectException(String s) { super(s); }
}
