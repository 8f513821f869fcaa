package oracle.apps.jtf.regress.qatool.provider;

/**
 * Bean class to store the Transaction Information
 */
public class TransactionInfo{
    /**
     * Plain holder for transaction data; nothing in these classes reads or writes it.
     */
    public static final String RCS_ID = "$Header: TransactionInfo.java 115.0 2003/06/18 19:40:52 devuser noship $";

    /**
     * Transaction Id
     */
    String transactionId;

    /**
     * True if the transaction is to be rolled back at the end of the session
     */
    boolean rollbackStatus;

    /**
     * A java object for use by the session for transaction rollback.
     */
    Object transactionObject;

    public String getTransactionId(){
        return transactionId;
    }

    public void setTransactionId(String tid){
        transactionId = tid;
    }

    public boolean getRollbackStatus(){
        return rollbackStatus;
    }

    public void setRollbackStatus(boolean rs){
        rollbackStatus = rs;
    }

    public Object getTransactionObject(){
        return transactionObject;
    }

    public void setTransactionObject(Object o){
        transactionObject = o;
    }
}
