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
     * The filename must be set in the QALogQuery. With app name, group name
     * and test class name all set, the logs of that test are returned; with
     * none of them set (a query for the session), all logs in the file are
     * returned; otherwise null is returned.
     *
     * @param query QALogQuery metadata to query for
     * @return array of QALog objects matching supplied metadata
     * @throws Exception if unable to read file
     */
    public QALog[] readLog(QALogQuery query) throws Exception {
        String filename = query.getFileName();
        String appName = null;
        String groupName = null;
        String testClassName = null;
        try {
            appName = query.getAppName();
            groupName = query.getGroupName();
            testClassName = query.getTestClassName();
        } catch (ArrayIndexOutOfBoundsException e) {
            // not set: a query for every log of the session
        }
        boolean allLogs = (appName == null && groupName == null && testClassName == null);

        // The file and either all or none of app, group and test must be given; otherwise null is
        // returned without opening the file. The file holds one session, so session, status, date
        // and midTier filters are not applied here.
        if(filename != null && (allLogs || (appName != null && groupName != null && testClassName != null))) {
            QALogManager qalm = null;
            Enumeration enumeration = null;
            try
            {
                // If either step fails the exception is rethrown, and a manager that was already
                // opened is not closed.
                qalm = new QALogManager(new File(filename));
                enumeration = allLogs ? qalm.query() : qalm.query(groupName, testClassName, appName);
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
