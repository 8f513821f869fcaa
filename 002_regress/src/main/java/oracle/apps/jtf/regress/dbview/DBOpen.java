package oracle.apps.jtf.regress.dbview;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

import oracle.apps.jtf.regress.qatool.util.TransactionScope;

/**
 * Wraps one query or statement on a connection, either borrowed from the per-thread pool or
 * obtained from TransactionScope; only one ResultSet may be open per instance at a time.
 */
public class DBOpen 
{
   public static final String RCS_ID = "$Header: DBOpen.java 115.0 2003/06/17 22:46:18 builder noship $";

   /**
    * True only while this instance has put its own connection into the pool for the current
    * thread; close() then restores conn_bak.
    */
   private boolean giver = false;
   private Connection conn_bak = null;

   /**
    * True when the connection came from the thread pool or setConn; such a connection is never
    * released by this instance.
    */
   private boolean given = false;
   private Connection conn = null;
   private PreparedStatement stmt = null;
   private ResultSet rset = null;
   private boolean open = false;

   /**
    * Maps a Thread to the connection handed in through setConn, so nested DBOpen objects on the
    * same thread share it.
    */
   private static final Hashtable pool = new Hashtable();
   private Class c = null;
   private String q = null;

   DBOpen ()
   {
      checkConn ();
   }

   /**
    * PURPOSE : send in a connection to use for the same
    *           JVM thread
    */
   
   public void setConn (Connection _conn) throws Exception
   {
      if (open)
         throw new Exception ("already open"); 
      if (_conn == null)
         throw new IllegalArgumentException ("connection cannot be null");

      // Keeps any connection already registered for this thread so close() can put it back,
      // letting setConn calls nest.
      conn_bak = (Connection)pool.put (Thread.currentThread (),_conn);
      giver = true;

      given = true;
      conn = _conn;
   }

   /**
    * PURPOSE : check if connection was given before.
    *           called in constructor to set the "given"
    *           attribute
    */
   
   private void checkConn ()
   {
      // Picks up a connection registered by setConn on this thread, so later calls skip
      // TransactionScope.
      Connection _conn = getConn ();
      if (_conn != null)
      {
         conn = _conn ;
         given = true;
      }
   }

   /**
    * PURPOSE : get connection associated with this JVM thread.
    *           called in constructor to set the "given"
    *           attribute
    */

   private static Connection getConn ()
   {
      return (Connection)pool.get (Thread.currentThread ());
   }

   /**
    * PURPOSE : returns an active connection.  basically a handy method 
    *           that gets called by several other sql utility methods
    */

   Connection getConnection () throws Exception
   {
      // Lazily fetches a connection and marks the instance open, so close() will release it.
      if (conn == null)
      {
         if (open)
            throw new Exception ("already open"); 
         try
         {
            conn = TransactionScope.getConnection ();
            open = true;
         }
         finally
         {
            // Reached only if getConnection threw after returning, which leaves open false; the
            // connection is handed back.
            if (!open && (conn != null))
            {
               TransactionScope.releaseConnection (conn);
               conn = null;
            }
         }
      }
      return conn;
   }

   public DBOpen (Class cls)
   {
      c = cls;
      checkConn ();
   }

   /*******************************************************
    *  returns a ResultSet set to a sql statement.  since the
    *    input String could contain bind-args, allows definitions 
    *    of DBObject()'s who's setArg () would be called for 
    *    each of the bind-args defined within the sql-stmt.
    *  Caller needs to call close () separately, when needed. 
    *    Otherwise, DB connection would be reserved for the duration
    *    of the thread; until thread dies; or gc kicks in.
    *******************************************************/

   public synchronized ResultSet open (String sql, final DBObject[] params)
     throws Exception, SQLException
   {
      // Only one ResultSet per instance; a second open before close() is refused.
      if (open)
         throw new Exception ("already open"); 
      if (sql == null)
         throw new IllegalArgumentException ("sql string cannot be null");

      try
      {
         if (! given)
            conn = TransactionScope.getConnection ();
         if (conn == null)
            throw new Exception ("getConnection() returned NULL");

         try
         {

            stmt = conn.prepareStatement (sql);
            if (stmt == null)
            {
               throw new Exception ("prepareStatement() returned NULL");
            }
            else
            {
               // Bind positions are 1-based in JDBC, so params[0] binds the first placeholder.
               if (params != null) 
               {
                  //binding arguments a major part of setting
                  //SQL statements...

                  for (int i = 0; i < params.length; i++)
                     params[i].setArg (stmt, i+1);
               }
            }

            try
            {
               rset = stmt.executeQuery ();
               if (rset == null)
                  throw new Exception ("executeQuery() returned NULL");

               open = true;
               return rset;
            }
            finally
            {
               // open is set only after a successful executeQuery, so false here means a failure
               // and the ResultSet must not leak.
               if (! open)
               {
                  //means something above threw an exception

                  if (rset != null)
                  {
                     rset.close ();
                     rset = null;
                  }
               }
            }
         }
         finally
         {
            // On success the statement stays open with the ResultSet and is closed later by
            // close().
            if (! open)
            {
               //means something above threw an exception

               if (stmt != null)
               {
                  stmt.close ();
                  stmt = null;
               }
            }
         }  
      }
      catch (SQLException e)
      {
         //records the failing query along with the error

         throw new SQLException (""+e+"; sqlQuery: "+sql);
      }
      finally
      {
         // A connection obtained here stays held while open; it is released only when the query
         // failed and the connection was not given.
         q = null;
         if (!(given || open) && (conn != null))
         {
            TransactionScope.releaseConnection (conn);
            conn = null;
         }
      }
   }

   /*******************************************************
    *   Methods used to write SQL :  INSERT, UPDATE, DELETE.
    *******************************************************/

   /**
    * PURPOSE : Method to be used for all SQL DML Statements
    *           including, INSERT, UPDATE, DELETE, CLOB
    *           and does transaction sensitive commit too
    *           if needed
    */

   public synchronized int execUpdate (String sql, final DBObject[] dmlQuery) 
     throws Exception, SQLException
   {     
      if (open)
         throw new Exception ("already open"); 
      if (sql == null)
         throw new IllegalArgumentException ("sql string cannot be null");

      CallableStatement stmt = null;
      int ret;
      Object txnKey = new Object ();
      boolean success = false;

      try
      {
         // Without a given connection, each call runs in its own TransactionScope keyed by a fresh
         // object, so it commits or rolls back alone.
         if (! given)
         {
            TransactionScope.begin (txnKey);
            conn = TransactionScope.getConnection ();
            if (conn == null)
               throw new Exception ("getConnection() returned NULL");
         }

         try
         {
            stmt = conn.prepareCall (sql); 
            if (stmt == null)
               throw new Exception ("prepareCall() returned NULL");

            if (dmlQuery != null) 
            {
               //binding arguments a major part of setting
               //SQL statements...

               for (int i = 0; i < dmlQuery.length; i++)
                  dmlQuery[i].setArg (stmt, i+1);
            }

            ret = stmt.executeUpdate (); 
            success = true;
            return ret;
         }
         finally
         {
            if (stmt != null)
            {
               stmt.close ();
               stmt = null;
            }
         }
      }
      catch (SQLException e)
      {
         throw new SQLException (""+e+"; dmlQuery: "+sql);
      }
      finally
      {
         // A failed update marks the transaction rollback-only before ending it; given connections
         // are left to their owner.
         if (!given && (conn != null))
         {
            if (!success)
               TransactionScope.setRollbackOnly ();

            TransactionScope.end(txnKey);
            conn = null;
         }
      }
   }

   /**
    * PURPOSE : Method to be used for all SQL statements that are to be
    *             compiled and executed, i.e. stored procs calls
    *
    */

   public synchronized void exec (String sql, final DBObject[] dmlQuery)
     throws Exception, SQLException
   {
      // Unlike execUpdate this does not check open, so it can run while a ResultSet from open() is
      // active.
      if (sql == null)
         throw new IllegalArgumentException ("sql string cannot be null");

      CallableStatement stmt = null;
      Connection conn = given ? this.conn : null;
      Object txnKey = new Object ();
      boolean success = false;
      
      try
      {
         if (! given)
         {
            TransactionScope.begin (txnKey);
            conn = TransactionScope.getConnection ();
            if (conn == null)
               throw new Exception ("getConnection() returned NULL");
         }

         try
         {
            stmt = conn.prepareCall (sql); 
            if (stmt == null)
               throw new Exception ("prepareCall() returned NULL");

            if (dmlQuery != null) 
            {
               //binding arguments a major part of setting
               //SQL statements...

               for (int i = 0; i < dmlQuery.length; i++)
                  dmlQuery[i].setArg (stmt, i+1);
            }

            stmt.execute (); 
            success = true;
         }
         finally
         {
            if (stmt != null)
            {
               stmt.close ();
               stmt = null;
            }
         }
      }
      catch (SQLException e)
      {
         throw new SQLException (""+e+"; dmlQuery: "+sql);
      }
      finally
      {
         if (!given && (conn != null))
         {
            if (!success)
               TransactionScope.setRollbackOnly ();

            TransactionScope.end(txnKey);
            conn = null;
         }
      }
   }

   /*******************************************************
    *  Similar to the above methods; but returns the Integer 
    *  of rows affected.
    *******************************************************/

   public static int executeUpdate (String sql, final DBObject[] dmlQuery)  throws Exception, SQLException
   {
      return (new DBOpen ()).execUpdate (sql, dmlQuery);
   }

   /*******************************************************
    *   calls an executable that returns nothing
    *******************************************************/

   public static void execute (String sql, final DBObject[] dmlQuery)
     throws Exception, SQLException
   {
      (new DBOpen ()).exec (sql, dmlQuery);
   }

   /*******************************************************
    *   Methods used to close and free resources
    *******************************************************/

   public boolean isOpen ()
   {
      // Also true after setConn with no query, so callers still call close() to undo the pool
      // entry.
      return (open || giver);
   }

   public synchronized void close () throws Exception, SQLException
   {
      try
      {
         // Closes in order ResultSet, statement, connection; nested finally blocks make each step
         // run even if an earlier close throws.
         if (open)
         {
            try
            {
               q = null;

               if (rset != null)
                  rset.close (); 
            } finally {
               try
               {
                  if (stmt != null)
                     stmt.close ();
               } finally {
                  try
                  {
                     if (!given && (conn != null))
                     {
                        TransactionScope.releaseConnection (conn);
                     }
                  } finally {
                     open = false;
                  }
               }
            }
         }
      } finally {
         // Runs even when nothing was opened, so a setConn without a query still restores the
         // previous pool entry.
         if (giver)
         {
            if (conn_bak == null)
               pool.remove (Thread.currentThread ());
            else
               pool.put (Thread.currentThread (),conn_bak);

            giver = false;
         }

         conn = null;
         conn_bak = null;
         given = false;
      }
   }

   /**
    *  throws a IllegalStateException (typically thrown
         when something really unexpected appears; precondition
         failures etc) when an exception is seen in inner level   
    */

   void qclose ()
   {
      try
      {
         close ();
      }
      catch (Exception e)
      {
         throw new IllegalStateException ("FrameworkException: "+e);
      }
   }

   /**
    * Safety net: closes an instance left open and then throws, either the diagnostic or the
    * failure from close().
    */
   protected void finalize () throws Throwable
   {
      //this method would be wrong if the Constructor could
      //throw Exceptions of any kind.

      if (open || giver)
      {
         Throwable t = new  IllegalStateException ("DBOpen gc'd without close() being explicitly called.  Calling implicitly");
         try
         {
            try
            {
               close ();
            }
            catch (Exception e)
            {
            }
         }
         catch (Throwable e)
         {
          //handling case where implicit call to close
          //  also fails.  Either in same manner as
          //  explicit call;  or in a new manner.

            t = e;
         }
         throw t;
      }
   }
}
