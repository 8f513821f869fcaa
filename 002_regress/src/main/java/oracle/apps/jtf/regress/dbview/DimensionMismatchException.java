/*
 * An unchecked exception with an optional diagnostic message; handlers that catch
 * ArrayIndexOutOfBoundsException also catch it.
 */
package oracle.apps.jtf.regress.dbview;

class DimensionMismatchException extends ArrayIndexOutOfBoundsException
{
   public static final String RCS_ID = "$Header: DimensionMismatchException.java 115.0 2003/06/17 22:46:54 builder noship $";

   public DimensionMismatchException ()
   {
      super ();
   }

   public DimensionMismatchException (String diag)
   {
      super (diag);
   }
}
