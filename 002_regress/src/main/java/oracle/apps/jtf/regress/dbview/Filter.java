/*
 * Declares the conditions a SQL statement builder accepts: ranges, exclusive ranges, equality,
 * inequality, LIKE patterns and ordering, plus copying one filter's conditions onto another.
 */
package oracle.apps.jtf.regress.dbview;

public interface Filter 
{
   public static final String RCS_ID = "$Header: Filter.java 115.0 2003/06/17 22:47:04 builder noship $";

   // these declarations effectively limit the number of
   // combinations supported

   public abstract void setRange (String name, Object left, Object right);
   public abstract void setExRange (String name, Object left, Object right);
   public abstract void setMatch (String name, Object value);
   public abstract void setNotMatch (String name, Object value);
   public abstract void setLike (String name, String text);
   /**
    * Replays this filter's conditions and ordering through the target filter's own setters.
    */
   public abstract void applyFilterTo (Filter f);

   public abstract void setOrder (String name, boolean order);
}
