package oracle.apps.jtf.regress.qatool;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

/**
 * QA log manager which will write to a file
 */

public class QALogManagerFile implements QALogManagerInterface {

    /**
     * Revision information
     */
    public static final String RCS_ID="$Header: QALogManagerFile.java 115.3 2003/06/18 23:25:19 qadev ship $";

    /**
     * Write a diagnostic log to the file named by the log.
     *
     * @param log QALog  log to write
     * @throws Exception if error occurs.
     */
    public void writeLog(QALog log) throws Exception {
        // The log's own filename chooses the target file; a null filename makes new File throw
        // NullPointerException, which is rethrown.
        String filename = log.filename;
        try {
            File f = new File(filename);
            QALogManager.write(f, log);
        } catch (Exception e) {
            System.err.println("Log could not be written to file: " + filename);
            e.printStackTrace(System.err);
            throw e;
        }
    }

    /**
     * Reads log entries from a file based on query parameters
     *
     * The filename, app name, group name and test class name must all be
     * set in the QALogQuery; otherwise null is returned.
     *
     * @param query QALogQuery metadata to query for
     * @return array of QALog objects matching supplied metadata
     * @throws Exception if unable to read file
     */
    public QALog[] readLog(QALogQuery query) throws Exception {
        String filename = query.getFileName();
        String appName = query.getAppName();
        String groupName = query.getGroupName();
        String testClassName = query.getTestClassName();

        // All four values must be non-null; otherwise null is returned without opening the file.
        // Session, status, date and midTier filters are not applied here.
        if(filename != null && appName != null && groupName != null && testClassName != null) {
            QALogManager qalm = null;
            Enumeration enumeration = null;
            try
            {
                // If either step fails the exception is rethrown, and a manager that was already
                // opened is not closed.
                qalm = new QALogManager(new File(filename));
                enumeration = qalm.query(groupName, testClassName, appName);
            } catch (Exception e) {
                System.err.println("File could not be found: " + filename);
                e.printStackTrace(System.err);
                throw e;
            }

            Vector temp = new Vector();
            while (enumeration.hasMoreElements()) {
                temp.addElement(enumeration.nextElement());
            }

            // Closed only after the enumeration has been fully drained, in case it reads lazily
            // from the file.
            if (qalm != null) qalm.close();

            QALog[] qaLogs = new QALog[temp.size()];

            for (int i=0; i<temp.size(); i++) {
                qaLogs[i] = (QALog)temp.elementAt(i);

            }

            return qaLogs;
        } else {
            return null;
        }
    }

    /**
     * Delete one or more logs from a file. <b>NOTE</b> this method is not
     * implemented.
     *
     * @param query QALogQuery metadata to query for QALog to delete
     */
    public void deleteLog(QALogQuery query) throws Exception {
        // Not implemented for file-based logs.
    }

    /**
     * Return count of number of logs which match query parameters
     *
     * <b>NOTE</b>: not implemented
     *
     * @param query  QALogQuery metadata to query for
     * @return -1
     */
    public int countLog(QALogQuery query) throws Exception {
        // Not implemented for file-based logs.
        return -1;
    }
}
