/*
 * Runs SELECT statements described by a SQLStmt through DBOpen and returns a row count, raw column
 * objects or parsed strings. Each public method validates its inputs with the static check
 * overloads and temporarily changes the statement's row count while it builds the SQL text and
 * bind arguments. A finally block then restores the caller's row count, even if building fails.
 * The query then runs on a DBOpen tied to this class, which is closed in a finally block whenever
 * isOpen reports it still holds resources. The string table fetches the object table first and
 * passes each row to a DBParser.
 */
package oracle.apps.jtf.regress.dbview;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/****************************************************************
 *   methods to generate a View on the DB
 ****************************************************************/

public class DBView
{
   public static final String RCS_ID = "$Header: DBView.java 115.0 2003/06/17 22:46:39 builder noship $";

   static void check (SQLStmt sql)
   {
      if (sql == null)
         throw new IllegalArgumentException ("SQLStmt cannot be null");
   }

   static void check (DBParser p)
   {
      if (p == null)
         throw new IllegalArgumentException ("DBParser cannot be null");
   }

   static void check (String[] titles)
   {
      if (titles == null)
         throw new IllegalArgumentException ("titles cannot be null");
   }

   static void check (int offset,int size)
   {
      if (offset < 0)
         throw new IllegalArgumentException ("offset cannot be negative");
      // Size -1 means no row limit and reaches setRowCount unchanged in getTable; any other
      // negative size is rejected.
      if (size < -1)
         throw new IllegalArgumentException ("size must be -1 or non-negative");
   }

   //instance creation is not allowed

   protected DBView ()
   {
   }

   /****************************************************************
    *   Obtain the count of number of rows matching a query
    ****************************************************************/
   
   public static int count (final SQLStmt _sql) throws Exception, SQLException
   {
      check (_sql);
      int c = _sql.getRowCount ();
      String sql;
      DBObject[] params;

      try
      {
         // The row count is set to -1 while the count query is built, so the count covers every
         // matching row rather than a limited window.
         _sql.setRowCount (-1);

         sql = _sql.getCountQuery ();
         params = _sql.getQueryArgs ();
      }
      finally
      {
         _sql.setRowCount (c);
      }

      DBOpen db = new DBOpen (DBView.class);
      try
      {
         ResultSet rset = db.open (sql, params);
         // A count query yields one row, so getting no row at all is treated as an error rather
         // than as zero.
         if (! rset.next ())
            throw new Exception ("no data found");
         int ret = rset.getInt (1);
         return ret;
      }
      finally
      {
         // When open throws, it has already closed its own result set and statement and released
         // any connection it took itself, so isOpen is false and nothing is closed twice.
         if (db.isOpen ())
            db.close ();
      }
   }

   /****************************************************************
    *   returns data from query
    ****************************************************************/
   
   public static Object[][] getTable (final SQLStmt _sql,
                                      int offset, int size)
     throws Exception, SQLException
   {
      check (_sql);
      check (offset,size);
      int c = _sql.getRowCount ();
      String sql;
      DBObject[] params;
      DBObject[] rowT;

      try
      {
         // The limit is offset+size because leading rows are skipped on the client below; offset
         // 20, size 10 fetches 30 rows and keeps the last 10. Size -1 fetches every row.
         _sql.setRowCount ((size < 0) ? size : offset+size);

         sql = _sql.getQuery ();
         params = _sql.getQueryArgs ();
         rowT = _sql.getReturnRow ();
      }
      finally
      {
         _sql.setRowCount (c);
      }

      Object[][] ret = null;

      DBOpen db = new DBOpen (DBView.class);
      try
      {
         ResultSet rset = db.open (sql, params);
         Vector v = new Vector ();
         int rowcount = 0;

         while (rset.next ())
         {
          //skip rows before the requested offset

            if (rowcount++ < offset)
               continue;

            // Each column is read with its matching return-row type at JDBC index j+1; the length
            // of rowT sets the number of columns per row.
            Object[] row = new Object[rowT.length];

          //load up data into the array

            for (int j = 0; j < row.length; j++)
               row[j] = rowT[j].getArg (rset, j+1);

            v.addElement (row);
         }

         ret = new Object[v.size()][];
         v.copyInto (ret);
         return ret;
      }
      finally
      {
         if (db.isOpen ())
            db.close ();
      }
   }

   /****************************************************************
    *   returns data from query
    ****************************************************************/
   
   public static String[][] getTable (final SQLStmt sql,
                                      final DBParser p,
                                      int offset, int size)
     throws Exception, SQLException
   {
      check (sql);
      check (p);
      check (offset,size);
      DBObject[] rowT = sql.getReturnRow ();

      //get actual data

      Object[][] data = getTable (sql, offset, size);

      //parse and adapt

      Vector body = new Vector ();
      for (int i = 0; i < data.length; i++)
      {
         // The parser gets the same return-row types used to read the columns, so it can convert
         // each value by its type.
         String[] row = p.parseRow (data[i], rowT);
         body.addElement (row);
      }

      String[][] ret = new String[body.size()][];
      body.copyInto (ret);
      return ret;
   }
}
