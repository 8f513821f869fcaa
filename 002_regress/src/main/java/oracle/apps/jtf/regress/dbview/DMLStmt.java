package oracle.apps.jtf.regress.dbview;

import java.sql.SQLException;

/**
    *  To be implemented by those SQL commands which are non-query
    *   returns an integer value indicating the no of rows affected
*/
 
public interface DMLStmt extends DBStmt
{
   public static final String RCS_ID = "$Header: DMLStmt.java 115.0 2003/06/17 22:46:49 builder noship $";

   /**
    * Returns the count of rows affected.
    */
   public int executeUpdate () throws Exception, SQLException;
}
