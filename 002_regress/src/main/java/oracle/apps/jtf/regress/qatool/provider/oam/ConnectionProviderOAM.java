/*
 * Hands out database connections taken from the OAM handler for the HTTP session that
 * SessionProvider records for the current thread, and groups work on one thread into one
 * transaction. beginTransaction records the outermost transaction object per thread, setRollback
 * switches that thread's outcome to rollback, and endTransaction, given the same object, commits
 * or rolls back a connection fetched from the session and hands it back. Both tables are keyed by
 * the thread's string form. releaseConnection returns a connection only while its thread has no
 * open transaction.
 */
package oracle.apps.jtf.regress.qatool.provider.oam;

import java.sql.Connection;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.jtf.regress.qatool.provider.ConnectionProviderInterface;
import oracle.apps.jtf.regress.qatool.provider.SessionInfo;
import oracle.apps.jtf.regress.qatool.provider.SessionProvider;
import oracle.apps.jtf.regress.qatool.provider.TransactionInfo;

/** 
 * This connection provider is used when code is running in the context 
 * of a servlet and we must obtain a Database Connection from the HttpSession.
 */
public class ConnectionProviderOAM implements ConnectionProviderInterface
{
    /** RCS ID */
    public static final String RCS_ID = "$Header: ConnectionProviderOAM.java 115.1 2004/06/15 22:49:50 qauser noship $";

    /**
     * Per thread key: true to commit at the end of the transaction, false once setRollback has
     * been called.
     */
    Hashtable txnstatus = new Hashtable();
    /**
     * Per thread key: the object that opened the thread's outermost transaction; its presence
     * marks the thread as inside a transaction.
     */
    Hashtable txnobject = new Hashtable();

    public ConnectionProviderOAM() {}    
    
    public TransactionInfo beginTransaction(TransactionInfo ti) 
        throws Exception
    {
        Object o = ti.getTransactionObject();
        
        // Only the first begin on a thread is recorded, so nested begins with other objects
        // neither reset the outcome nor replace the owner.
        if( ! txnobject.containsKey(getKey()) )
        {
            txnstatus.put(getKey(),new Boolean(true));
            txnobject.put(getKey(),o);
        }
        
        return null;
    }
    
    /**
     * A rollback request overrides commit for the rest of the thread's transaction.
     */
    public TransactionInfo setRollback(TransactionInfo ti) 
        throws Exception
    {
        // Stored even without an open transaction; a later begin on this thread then resets it to
        // true, so the rollback does not carry over.
        txnstatus.put(getKey(),new Boolean(false));
        return null;
    }

    public void endTransaction(TransactionInfo ti) 
        throws Exception
    {
        Object e = ti.getTransactionObject();
        Object b = txnobject.get(getKey());
        // A null object or one not equal to the one that opened the transaction marks an inner
        // end, which leaves the transaction open.
        if( e == null || ! e.equals(b) )
            return;
        
        // Removed before releaseConnection runs below, so that call sees no open transaction and
        // really returns the connection to the handler.
        txnobject.remove(getKey());
        
        Boolean isCommit = (Boolean) txnstatus.remove(getKey());

        // The connection is fetched again from the session here rather than kept from
        // getConnection.
        Connection conn = getConnectionFromSession();

        // Without a recorded outcome or a connection, nothing is committed, rolled back or
        // released.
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
        // Reached after both the commit and the rollback path, even when either one failed and was
        // only logged.
        releaseConnection(conn);
        return;
    }
    
    public Connection getConnection() 
        throws Exception
    {
        return getConnectionFromSession();
    }
    
    /**
     * Inside a transaction this does nothing; the connection is returned at the end of the
     * outermost transaction instead.
     */
    public void releaseConnection(Connection conn) 
        throws Exception
    {
        SessionInfo               sessionInfo= SessionProvider.getSessionInfo(null, new SessionInfo());
        HttpServletRequest        request    = sessionInfo.getRequest();
        HttpServletResponse       response   = sessionInfo.getResponse();
        
        if( ! txnobject.containsKey(getKey()) )
        {
            OAMHandler.returnAppsDatabaseConnection(request, response, 
                                                    conn);
        }
    }
    
    
   
    /**
     *  Get the Transaction key based on thread.
     */
    private String getKey()
    {
        // Two threads whose toString results are equal share one entry in every table here.
        return Thread.currentThread().toString();
    }


    /**
     * Obtains a database connection based on the current session and a 
     * string that identifies the target database.
     */
    private Connection getConnectionFromSession()
        throws Exception
    {
        System.out.println("ConnectionProviderOAM.getConnection begin");
        SessionInfo sessionInfo = SessionProvider.getSessionInfo(null, new SessionInfo());
        System.out.println("ConnectionProviderOAM.getConnection sessionInfo="+sessionInfo);
        HttpSession httpSession = (HttpSession) sessionInfo.getSessionObject();
        System.out.println("ConnectionProviderOAM.getConnection httpSession="+httpSession);
        // SessionProviderOAM.startSession stores this attribute from the request's target
        // parameter, so the session must have been started through it.
        String targetName = (String)httpSession.getValue("oam.target.name");
        System.out.println("ConnectionProviderOAM.getConnection target="+targetName);
        HttpServletRequest request = sessionInfo.getRequest();
        HttpServletResponse response = sessionInfo.getResponse();

        System.out.println("ConnectionProviderOAM.getConnection target="+targetName);
        System.out.println("ConnectionProviderOAM.getConnection request="+request);
        System.out.println("ConnectionProviderOAM.getConnection response="+response);
        Connection conn = null;
        try
        {
            // An Exception from the handler is logged and rethrown; any other Throwable is only
            // logged, and null is returned.
            conn=
                OAMHandler.getAppsDatabaseConnection(request, response, targetName);
        }
        catch (Exception e)
        {    
            System.out.println("Exception caught in ConnectionProviderOAM.getConnection");
            e.printStackTrace(System.out);
            throw e;
        }
        catch (Throwable t)
        {    
            // Errors end up here and are swallowed, so callers must handle a null connection.
            System.out.println("Throwable caught in ConnectionProviderOAM.getConnection");
            t.printStackTrace(System.out);
        }
        System.out.println("ConnectionProviderOAM.getConnection conn="+conn);
        return conn;
    }
        
}
