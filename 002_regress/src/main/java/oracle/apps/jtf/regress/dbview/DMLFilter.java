/*
 * A filter whose SQL text and bind arguments, built by DBFilter, run as a data-changing statement.
 * executeUpdate passes them to DBOpen.executeUpdate, which uses the thread's given connection or
 * else its own transaction.
 */
package oracle.apps.jtf.regress.dbview;

import java.sql.SQLException;

public class DMLFilter extends DBFilter implements DMLStmt, Filter
{
   public static final String RCS_ID = "$Header: DMLFilter.java 115.0 2003/06/17 22:46:44 builder noship $";

   /*******************************************************
    *   CREATE a DBFilter object  [[[[ see DBFilter]]]]
    *******************************************************/

   public DMLFilter (String _query, String[][] ids, int[][] _types)
   {
      super (_query, ids, _types);
   }

   public DMLFilter (String _query, String[] ids, int[] _types)
   {
      super (_query, ids, _types);
   }

   public DMLFilter (String _query)
   {
      super (_query);
   }

   protected DMLFilter ()
   {
      super ();
   }

   /*******************************************************
    *  runs the filtered statement and returns the number
    *  of rows affected
    *******************************************************/

   public int executeUpdate () throws Exception, SQLException
   {
      // Argument i of getQueryArgs is bound to placeholder i+1, so the text and the arguments must
      // come from the same filter state.
      return DBOpen.executeUpdate (getQuery (), getQueryArgs ());
   }
}
