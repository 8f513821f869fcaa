/*
 * Connection backend that does nothing: the transaction methods hand back the TransactionInfo they
 * received, release and end do nothing, and getConnection yields null, which ConnectionProvider
 * passes straight to its caller.
 */
package oracle.apps.jtf.regress.qatool.provider;

import java.sql.Connection;

public class ConnectionProviderFailover implements ConnectionProviderInterface {
  
  public static final String RCS_ID = "$Header: ConnectionProviderFailover.java 115.0 2003/06/18 19:39:19 qadev noship $" ;

  public TransactionInfo beginTransaction(TransactionInfo ti) throws Exception {
    return ti;
  }

  public TransactionInfo setRollback(TransactionInfo ti) throws Exception {
    return ti;
  }
  
  public void endTransaction(TransactionInfo ti) throws Exception {
  }
  
  public Connection getConnection() throws Exception {
    // No exception is thrown here, so callers must check for null.
    return null;
  }

  public void releaseConnection(Connection conn) throws Exception {
  }
}
