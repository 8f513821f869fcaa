package oracle.apps.jtf.regress.dbview;

/*****************************************************************************
 *
 * A simple interface :
 *   DEFINES the minimum requirements for a SQL query
 *     all Potential implementors are required to define their own 
 *     handling for case "query is dirty; args not set".
 *
 ***************************************************************************/

public interface DBStmt
{
   public static final String RCS_ID = "$Header: DBStmt.java 115.0 2003/06/17 22:46:29 builder noship $";
   /**
    * Returns SQL whose placeholders are bound, in order, by getQueryArgs.
    */
   public String getQuery ();
   public DBObject[] getQueryArgs ();
}
