/*
 * Contract for connection backends. beginTransaction and setRollback return a TransactionInfo that
 * ConnectionProvider hands back to its caller, so implementations may return the given object or a
 * new one.
 */
package oracle.apps.jtf.regress.qatool.provider;

import java.sql.Connection;

public interface ConnectionProviderInterface {
  public String RCS_ID = "$Header: ConnectionProviderInterface.java 115.0 2003/06/18 19:39:25 qadev noship $" ;
  public TransactionInfo beginTransaction(TransactionInfo ti) throws Exception; 
  public TransactionInfo setRollback(TransactionInfo ti) throws Exception; 
  public void endTransaction(TransactionInfo ti) throws Exception; 
  public Connection getConnection() throws Exception;
  public void releaseConnection(Connection conn) throws Exception;
}
