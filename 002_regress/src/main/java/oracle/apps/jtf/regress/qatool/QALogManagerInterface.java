package oracle.apps.jtf.regress.qatool;

/**
 * Interface which any QA log managers must implement.
 */

public interface QALogManagerInterface {

    /**
     * Revision information
     */
    public static final String RCS_ID="$Header: QALogManagerInterface.java 115.3 2003/06/18 23:25:28 qadev ship $";

    /**
     * Write a diagnostic log to persistent storage.
     *
     * @param log a QALog to write
     * @throws Exception if write fails
     */
    public void writeLog(QALog log) throws Exception;

    /**
     * Get a log or logs from persistent storage.
     *
     * @param query the metadata to filter for
     * @throws Exception if query fails
     */
    public QALog[] readLog(QALogQuery query) throws Exception;

    /**
     * Delete one or more logs from persistent storage
     *
     * @param query the metadata to filter for
     * @throws Exception if error occurs while deleting logs
     */
    public void deleteLog(QALogQuery query) throws Exception;

    /**
     * Return count of number of logs which match query parameters.
     * Returns -1 if unimplemented by the storage mechanism
     *
     * @param query  QALogQuery on which to filter for
     * @throws Exception if error occurs while counting logs
     */
    public int countLog(QALogQuery query) throws Exception;

}
