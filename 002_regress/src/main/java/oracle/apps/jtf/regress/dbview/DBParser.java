package oracle.apps.jtf.regress.dbview;

/**
    *   Simple abstraction of a object that will be looped 
    *     through for loading with data returned from the DB Server.
    *   Result of a query generally be loaded into an array
    *     (typically, ArrayList; but could be any Java class)
    *   This is used to convert the object[] of the colm-datums 
    *     into a String[]; since all WebTier controls are html
    *     based and the callers content is String based.
*/
  
public interface DBParser
{
   public static final String RCS_ID = "$Header: DBParser.java 115.0 2003/06/17 22:46:24 builder noship $";

   /**
    * Converts one row of column values, typed by types, into display strings.
    */
   public String[] parseRow (Object[] row, DBObject[] types);
}
