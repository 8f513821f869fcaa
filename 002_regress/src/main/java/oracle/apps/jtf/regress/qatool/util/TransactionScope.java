package oracle.apps.jtf.regress.qatool.util;

import java.sql.Connection;

import oracle.apps.jtf.regress.qatool.provider.ConnectionProvider;
import oracle.apps.jtf.regress.qatool.provider.TransactionInfo;

/**
 * Static front over ConnectionProvider; each call builds a fresh TransactionInfo for the provider.
 */
public class TransactionScope {
    public static final String RCS_ID = "$Header: TransactionScope.java 115.1 2003/06/19 20:47:14 jdoe noship $";
    
    /**
     * Begin a database transaction.
     * @param caller a reference to the Java object making the transaction request
     */
    public static void begin( Object caller )
        throws Exception {
            TransactionInfo ti = new TransactionInfo();
            // The caller object is passed to begin and end so the provider can pair the two calls.
            ti.setTransactionObject( caller );
            
            ConnectionProvider.beginTransaction( ti );
        }
    
    public static void end( Object caller )
        throws Exception {
            TransactionInfo ti = new TransactionInfo();
            ti.setTransactionObject( caller );
            
            ConnectionProvider.endTransaction( ti );
        }
    
    public static void setRollbackOnly()
        throws Exception {
            TransactionInfo ti = new TransactionInfo();
            // Marks the current transaction so it is rolled back rather than committed when it
            // ends.
            ti.setRollbackStatus( true );
            
            ConnectionProvider.setRollback( ti );
        }
    
    /**
     * Get a JDBC database connection to the current application database.
     *
     * @return The database connection if successful, otherwise null
     */
    public static Connection getConnection()
        throws Exception {
            return ConnectionProvider.getConnection();
        }
    
    
    /**
     * Release a database connection returned via getConnection.
     * @param dbcon A reference to the connection object returned via getConnection
     */
    public static void releaseConnection( Connection dbcon ) {
        // Failures are printed, not thrown, so this can be called from finally blocks without
        // hiding an earlier exception.
        try {
            ConnectionProvider.releaseConnection( dbcon );
        }
        catch ( Exception e1 ) {
            System.err.println( "Exception caught trying to release connection" );
            e1.printStackTrace( System.err );
        }
    }
}
