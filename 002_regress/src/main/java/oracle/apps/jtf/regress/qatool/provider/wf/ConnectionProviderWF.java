/*
 * Hands out JDBC connections from one WorkflowContext per thread and groups work on that thread
 * into one transaction. getConnection creates the context on first use and keeps it in a table
 * keyed by the thread's string form; beginTransaction records the outermost transaction object,
 * setRollback marks rollback, and endTransaction with that same object commits or rolls back on
 * the context's connection and releases it. releaseConnection frees the context only when the
 * thread has no open transaction, so all calls inside a transaction share one connection.
 */
package oracle.apps.jtf.regress.qatool.provider.wf;

import java.sql.Connection;
import java.util.Hashtable;

import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.apps.jtf.regress.qatool.provider.ConnectionProviderInterface;
import oracle.apps.jtf.regress.qatool.provider.TransactionInfo;

/** This connection provider utilizes the WorkflowContext object to
    obtain database connections that it utilizes.
*/
public class ConnectionProviderWF implements ConnectionProviderInterface
{
    /** RCS ID */
    public static final String RCS_ID = "$Header: ConnectionProviderWF.java 115.0 2003/06/18 19:55:16 qauser noship $";

    /**
     * Per thread key: the WorkflowContext whose connection the thread uses until it is released.
     */
    Hashtable ctxs = new Hashtable();
    /**
     * Per thread key: true to commit at the end, false after setRollback.
     */
    Hashtable txnstatus = new Hashtable();
    /**
     * Per thread key: the object that opened the outermost transaction; its presence means the
     * thread is inside one.
     */
    Hashtable txnobject = new Hashtable();

    public ConnectionProviderWF() {}    
    
    public TransactionInfo beginTransaction(TransactionInfo ti) 
        throws Exception
    {
        Object o = ti.getTransactionObject();
        
        // Later begins on the same thread are ignored until the outermost one ends.
        if( ! txnobject.containsKey(getKey()) )
        {
            txnstatus.put(getKey(),new Boolean(true));
            txnobject.put(getKey(),o);
        }
        
        return null;
    }
    
    /**
     * Stored even outside a transaction, but a later begin on the thread resets it to true.
     */
    public TransactionInfo setRollback(TransactionInfo ti) 
        throws Exception
    {
        txnstatus.put(getKey(),new Boolean(false));
        return null;
    }

    public void endTransaction(TransactionInfo ti) 
        throws Exception
    {
        Object e = ti.getTransactionObject();
        Object b = txnobject.get(getKey());
        // A null or different object is an inner end and leaves the transaction open.
        if( e == null || ! e.equals(b) )
            return;
        
        txnobject.remove(getKey());
        
        Boolean isCommit = (Boolean) txnstatus.remove(getKey());
        // The context is removed here, so the thread's next getConnection creates a new one.
        WorkflowContext wfc = (WorkflowContext) ctxs.remove(getKey());
        // no context exists if no connection was requested in this transaction
        Connection conn = (wfc == null) ? null : wfc.getJDBCConnection();

        // Without an outcome or a connection nothing is committed or released.
        if( isCommit == null || conn == null )
            return;

        if( isCommit.booleanValue() )
            try { conn.commit(); }    
            catch(Throwable t) 
            { 
                System.err.println("Exception caught in ConnectionProviderWF.endTransaction"); 
                System.err.println("\t - could not commit transaction"); 
                t.printStackTrace(System.err); 
            }
        else 
            try { conn.rollback(); }    
            catch(Throwable t) 
            { 
                System.err.println("Exception caught in ConnectionProviderWF.endTransaction"); 
                System.err.println("\t - could not rollback transaction"); 
                t.printStackTrace(System.err); 
            }
        // Runs after either path, even when the commit or rollback failed and was only logged.
        wfc.releaseJDBCConnection();
        return;
    }
    
    public Connection getConnection() 
        throws Exception
    {
        WorkflowContext wfc = (WorkflowContext) ctxs.get(getKey());
        if( wfc == null )
        {
            wfc = new WorkflowContext();
            ctxs.put(getKey(),wfc);
        }
        Connection c = wfc.getJDBCConnection();
        // Set on every call, so work through this connection is only kept when endTransaction
        // commits it.
        c.setAutoCommit(false);
        return c;
    }
    
    public void releaseConnection(Connection conn) 
        throws Exception
    {
        // Inside a transaction the context is kept, so endTransaction can commit on the same
        // connection; the passed connection itself is not used.
        if( ! txnobject.containsKey(getKey()) )
        {
            WorkflowContext wfc = (WorkflowContext) ctxs.remove(getKey());
            if( wfc != null )
                wfc.releaseJDBCConnection();
        }
    }
    
    /**
     *  Get the Transaction key based on thread.
     */
    private String getKey()
    {
        return Thread.currentThread().toString();
    }
}
