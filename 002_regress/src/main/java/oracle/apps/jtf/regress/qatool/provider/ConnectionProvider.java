/*
 * Static facade for database connections and transactions. Each call goes to the provider built by
 * the private factory, and if that throws, the same call is retried on the failover. The failover
 * hands out no connection and returns transactions unchanged, so a failed primary gives callers a
 * null Connection instead of an exception.
 */
package oracle.apps.jtf.regress.qatool.provider;

import java.sql.Connection;

public class ConnectionProvider {
  public static final String RCS_ID = "$Header: ConnectionProvider.java 115.0 2003/06/18 19:39:07 qadev noship $" ;

  private static ConnectionProviderFactory cpf = new ConnectionProviderFactory();
  
  public static Connection getConnection() throws Exception {
    // The provider is fetched outside the try, yet a null primary still lands in the catch,
    // because calling through it throws NullPointerException inside the try.
    ConnectionProviderInterface cpi = cpf.getInstance();
    try {
      Connection conn = cpi.getConnection();
      // A null connection is turned into an exception so that it is logged and retried on the
      // failover, which itself returns null.
      if (conn == null)
        throw new Exception("ConnectionProvider " + cpi + " returned null");
      return conn;
    }
    catch (Throwable e) {
      System.err.println("Exception caught in ConnectionProvider.getConnection");
      e.printStackTrace(System.err);
      cpi = cpf.getFailover();
      return cpi.getConnection();
    }
  }

  public static void releaseConnection(Connection conn) throws Exception {
    ConnectionProviderInterface cpi = cpf.getInstance();
    try {
      cpi.releaseConnection(conn);
    }
    catch (Throwable e) {
      cpi = cpf.getFailover();
      cpi.releaseConnection(conn);
    }
  }

  public static TransactionInfo beginTransaction(TransactionInfo ti) throws Exception {
    ConnectionProviderInterface cpi = cpf.getInstance();
    TransactionInfo ret = ti;
    try {
      ret = cpi.beginTransaction(ti);
    }
    catch (Throwable e) {
      cpi = cpf.getFailover();
      ret = cpi.beginTransaction(ti);
    }
    return ret;
  }

  public static void endTransaction(TransactionInfo ti) throws Exception {
    ConnectionProviderInterface cpi = cpf.getInstance();
    try {
      cpi.endTransaction(ti);
    }
    catch (Throwable e) {
      cpi = cpf.getFailover();
      cpi.endTransaction(ti);
    }
  }

  public static TransactionInfo setRollback(TransactionInfo ti) throws Exception {
    ConnectionProviderInterface cpi = cpf.getInstance();
    TransactionInfo ret = ti;
    try {
      ret = cpi.setRollback(ti);
    }
    catch (Throwable e) {
      cpi = cpf.getFailover();
      ret = cpi.setRollback(ti);
    }
    return ret;
  }
}
