package oracle.apps.jtf.regress.qatool;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

import oracle.apps.jtf.regress.dbview.DBView;
import oracle.apps.jtf.regress.dbview.SQLFilter;
import oracle.apps.jtf.regress.qatool.provider.ProviderConfig;
import oracle.apps.jtf.regress.qatool.util.ServletSessionManager;

/**
 * Facade which allows writes and reads of QALog to our QALog repository.
 */

public class QALogManagerFacade {
    public static final String RCS_ID="$Header: QALogManagerFacade.java 115.21 2003/11/04 19:22:51 qadev ship $";

    private static long logID = 1;
    private static QALogManagerInterface TL = null;

    /**
     * Renders the log history with the named renderer: logs for one test when app, group and test
     * class are all non-empty, otherwise every log in the current session read from file f.
     */
    public static String getTestHistory(String groupName, String testClassName, String appCode,
               File f, String rendererName, boolean isEmailable) throws Exception {

            // The renderer is created before any logs are read, so a bad renderer name fails
            // before the store is touched.
            QARendererInterface qari = QAManagerFacade.createRenderer(rendererName);
            QALog[] retArray = null;
            // All three names must be non-null and non-empty; if any one is missing, the query
            // widens to the whole session instead of failing.
            if ((groupName != null) && (groupName.length() >0) && (testClassName != null) && (testClassName.length() >0) && (appCode != null) && (appCode.length() >0)) {
                retArray = QALogManagerFacade.getAllLogsForTestInSession(appCode, groupName, testClassName, f.getPath());
             }else {
                retArray = QALogManagerFacade.getAllLogsInSession(f.getPath());
            }
            // retArray may be null when the logger's read failed or when the file store found no
            // usable filter; the renderer gets it unchanged.
            if (isEmailable)
               return qari.renderEmailableHistory(retArray);
           else
               return qari.renderHistory(retArray);
        }


    /**
     * Same selection as the six-argument form, but an emailable history always goes through
     * QATextRenderer with the sentinel, ignoring rendererName.
     */
    public static String getTestHistory(String groupName, String testClassName, String appCode,
                   File f, String rendererName, boolean isEmailable, DiagSentinel _sentry) throws Exception {
  
            QARendererInterface qari = QAManagerFacade.createRenderer(rendererName);
            QALog[] retArray = null;
            if ((groupName != null) && (groupName.length() >0) && (testClassName != null) && (testClassName.length() >0) && (appCode != null) && (appCode.length() >0)) {
                retArray = QALogManagerFacade.getAllLogsForTestInSession(appCode, groupName, testClassName, f.getPath());
             }else {
                retArray = QALogManagerFacade.getAllLogsInSession(f.getPath());
            }
            if (isEmailable)
               return(new QATextRenderer().renderEmailableHistory(retArray, _sentry));
           else
               return qari.renderHistory(retArray);
        }

    /**
     * A print report renders only the newest log; otherwise this behaves like the six-argument
     * form.
     */
    public static String getTestHistory(String groupName, String testClassName, String appCode,
                   File f, String rendererName, boolean isEmailable, boolean forPrintReport, DiagSentinel _sentry) throws Exception {
  
            QARendererInterface qari = QAManagerFacade.createRenderer(rendererName);
            QALog[] retArray = null;

            if ((groupName != null) && (groupName.length() >0) && (testClassName != null) && (testClassName.length() >0) && (appCode != null) && (appCode.length() >0)) {
                retArray = QALogManagerFacade.getAllLogsForTestInSession(appCode, groupName, testClassName, f.getPath());
             }else {
                retArray = QALogManagerFacade.getAllLogsInSession(f.getPath());
            }

            // sortByDate orders the logs oldest first, so the last element is the newest. With no
            // logs the print report has none to render.
            QALog[] retArray2 = new QALog[0];
            if (retArray != null && retArray.length > 0)
                retArray2 = new QALog[] { retArray[retArray.length -1] };

            if (forPrintReport) 
               return(new QATextRenderer().renderEmailableHistory(retArray2, true, _sentry));
           if (isEmailable)
               return qari.renderEmailableHistory(retArray);
           else
               return qari.renderHistory(retArray);
        }

    /**
     * Write a diagnostic log to persistent storage.
     *
     * @param log a QALog to write
     * @throws Exception if error occurs
     */
    public static void writeLog(QALog log) throws Exception {
        //take current time
        log.timestamp = System.currentTimeMillis();
        // Falls back to the log's file name when no session ticket is available, so later session
        // reads can still group these entries.
        log.sessionId = getSessionID();
        if (log.sessionId == null)
            log.sessionId = log.filename;
        // The host name is stamped on each log, and session reads filter on it, so logs written on
        // one node are not read back on another.
        log.midTierNode = getMidTierHostName();
        // Write failures are printed and swallowed, so a failed write never reaches the caller
        // despite the throws clause.
        try {
            getLogger().writeLog(log);
        } catch (Throwable t) {
            System.err.println("Exception caught in QALogManagerFacade.writeLog");
            t.printStackTrace(System.err);
        }
    }

    /**
     * Get a log entry from a sequence number
     *
     * @param sequence the sequence number
     * @throws Exception if the number does not match a log.
     */
    public static QALog[] getLogFromSequence(long sequence) throws Exception{
        QALogQuery query = new QALogQuery();
        query.setSequence(sequence);
        // The current thread's name is used as the file name, so a file-based logger will not find
        // a real log file here.
        query.setFileName(Thread.currentThread().toString());
        return getLogs(query);
    }

    /**
     * Get all diagnostic logs for the current session
     *
     * @param filename  filename to read logs from, if using file-based persistance
     * @throws Exception if error occurs in reading stored logs.
     */
    public static QALog[] getAllLogsInSession(String filename) throws Exception {
        QALogQuery query = new QALogQuery();
        query.setFileName(filename);
        // Uses the same session fallback as writeLog, so a read without a ticket matches logs
        // stamped with this file name.
        String sessionID = getSessionID();
        if (sessionID == null)
            query.setSessionId(filename);
        else
            query.setSessionId(sessionID);
        String midTierHostName = getMidTierHostName();
        query.setMidTierNode(midTierHostName);
        // Oldest first: sortByDate passes descending = false for the time column.
        query.sortByDate();
        return getLogs(query);
    }

    /**
     * Like getAllLogsInSession but also narrowed to one app, group and test class; the file-based
     * logger needs all three of these plus the file name, or it returns null.
     */
    public static QALog[] getAllLogsForTestInSession(String appName, String groupName, String testClassName, String filename) throws Exception {
        QALogQuery query = new QALogQuery();
        query.setAppGroupTestName(appName, groupName, testClassName);
        query.setFileName(filename);
        String sessionID = getSessionID();
        if (sessionID == null)
            query.setSessionId(filename);
        else
            query.setSessionId(sessionID);
        String midTierHostName = getMidTierHostName();
        query.setMidTierNode(midTierHostName);
        query.sortByDate();
        return getLogs(query);
    }

    /**
     * Get all diagnostic logs from the underlying store. Used typically
     * to generate reports.
     *
     * @param query the metadata to query for
     * @throws Exception if an error occurs in reading log.
     */
    public static QALog[] getLogs(QALogQuery query) throws Exception {
        QALog[] logs = null;
        // Any failure, including Errors, is printed and turned into a null result rather than
        // thrown.
        try {
	        logs = getLogger().readLog(query);
        } catch (Throwable t) {
            System.err.println("Exception caught in QALogManagerFacade.getLogs");
            t.printStackTrace(System.err);
        }
	return logs;
    }

    /**
     * Get summary for all logs in a QASummaryQuery. Known limitations:
     * Only works for relational DB-based impls
     *
     * @param query to query for logs
     * @throws Exception if error occurs in retrieving log summary
     */
    public static Object[][] getSummary(QASummaryQuery query) throws Exception {
        SQLFilter sqlFilter = query.createSQLFilter();

        Object[][] rs = null;
        try {
            // Reads from row 0 with -1 as the end argument; this goes straight to the database and
            // bypasses the configured logger.
            rs = DBView.getTable(sqlFilter, 0, -1);
        } catch (SQLException sqle) {
            throw sqle;
        }
        return rs;
    }

    /**
     * Get <b>count</b> of number of diagnostic logs for a specific app
     *
     * @param appID name of app to query for
     * @throws Exception if error occurs in calculating count.
     */
    public static int getLogCountForApp(String appID) throws Exception {
        QALogQuery query = new QALogQuery();
        query.setAppName(appID);
        return getLogCount(query);
    }

    /**
     * Get count of diagnostic logs
     *
     * @param query metadata to query for
     * @return int count of logs
     * @throws Exception if error occurs in calculating count
     */
    private static int getLogCount(QALogQuery query) throws Exception {
        // -1 is returned both when counting fails and when the logger does not implement counting.
        int count = -1;
        try {
            count = getLogger().countLog(query);
        } catch (Throwable t) {
            System.err.println("Exception caught in QALogManagerFacade.getLogCount");
            t.printStackTrace(System.err);
        }
        return count;
    }

    /**
     * Delete any logs older than a specific date
     *
     * @param expiration delete logs older than expiration
     * @throws Exception if error occurs in deleting logs.
     */
    public static void deleteExpiredLogs(Timestamp expiration) throws Exception {
        // Create a QALogQuery object against which metadata will be matched.
        QALogQuery query = new QALogQuery();
        //Create a Timestamp based on the passed in value.
        Timestamp old = new Timestamp(0);
        // Set the range in QALogQuery. Since passed in range has no lower date,
        // the range will match all possible lower dates
        query.setDateRange(old, expiration);
        //call deleteLogs with our newly-constructed QALogQuery.
        deleteLogs(query);
    }

    /**
     * Deletes all logs for a particular app
     *
     * @param appID name of app to query for
     * @throws Exception if error occurs in deleting logs
     */
    public static void deleteLogsForApp(String appID) throws Exception {
        // Create a QALogQuery object against which metadata will be matched.
        QALogQuery query = new QALogQuery();
        // Set the app name in QALogQuery.
        query.setAppName(appID);

        // Call deleteLogs to perform the actual deletion.
        deleteLogs(query);
    }

    /**
     * Deletes logs matching provided QALogQuery.
     *
     * @param query data to query against
     * @throws Exception if error occurs in delete log
     */
    public static void deleteLogs(QALogQuery query) throws Exception {
        // Failures are printed, not thrown; with the file-based logger nothing is deleted at all.
        try {
            getLogger().deleteLog(query);
        } catch (Throwable t) {
            System.err.println("Exception caught in QALogManagerFacade.deleteLogs");
            t.printStackTrace(System.err);
        }
    }

    /**
     * Retrieve the hostname of the midTier.
     *
     * @return a String representing the midtier hostname
     */
    public static String getMidTierHostName(){
    //calls the InetAddress API to get the hostname of the local machine (the Midtier)
        try{
            // On an unknown host the fixed name "midTierHost" is used, so every node without a
            // resolvable name shares one value.
            InetAddress iaddr =InetAddress.getLocalHost();
            return iaddr.getHostName();
        } catch (java.net.UnknownHostException uhe){
            System.err.println("Exception caught in QALogManagerFacade.getMidTierHostName()");
            uhe.printStackTrace(System.err);
            return "midTierHost";
        }
    }

    /**
     * Obtain the session ID for treating multiple raw logs as a block
     *
     * @return a string representing the session ID, or null if unavailable
     */
    public static String getSessionID(){
    //calls the session manager to get the ICX session ticket
        String sessionID = null;
        // Any exception from the session manager leaves the ID null, which callers replace with
        // the file name.
        try {
            sessionID = ServletSessionManager.getIcxSessionTicket();
        } catch (Exception e) {
            System.err.println("Could not get Session ID for striping log entry");
            e.printStackTrace(System.err);
        }
        return sessionID;
    }

    /**
     * Returns the array of all QALog objects in the underlying store
     * based on the passed in parameters
     *
     * @param jtfqalogfilterapp application name
     * @param jtfqalogfilterappgroup group name
     * @param jtfqalogfilterappgrouptest test  name
     * @param jtfqalogfiltersession "on" to restrict to the current session
     * @param filename filename to read logs from, if using file-based persistance
     * @param jtfqalogfilterstatus pass or fail status
     * @param jtfqafromdate start date
     * @param jtfqatodate end date
     * @param errorMessages error messages
     * @return QALog array retrieves all QALog based on search criteria
     */

    public static QALog[] getLogViewerSummaryLogs(String jtfqalogfilterapp, String jtfqalogfilterappgroup, String jtfqalogfilterappgrouptest, String jtfqalogfiltersession, String filename, String jtfqalogfilterstatus, String jtfqafromdate, String jtfqatodate, Vector errorMessages) {
      // Returns null when the dates are invalid, with a message added to errorMessages, and also
      // when reading fails, with no message.
      QALog[] qalog = null;

      QALogQuery qq = new QALogQuery();

      // Unparseable or null date strings give null here; the checks below tell a missing date
      // apart from an invalid one.
      Timestamp toTimeStamp = parseIntoTimestamp(jtfqatodate);
      Timestamp fromTimeStamp  = parseIntoTimestamp(jtfqafromdate);

      // The app name is always set, even when null.
      qq.setAppName(jtfqalogfilterapp);

      // "ALL_GROUPS", in any case, means no group filter.
      if ((jtfqalogfilterappgroup != null) && !jtfqalogfilterappgroup.equalsIgnoreCase("ALL_GROUPS"))
      qq.setGroupName(jtfqalogfilterappgroup);

      if ((jtfqalogfilterappgrouptest != null) && (jtfqalogfilterappgrouptest.trim().length() > 0))
      qq.setTestName(jtfqalogfilterappgrouptest);

      // Throws NullPointerException if jtfqalogfiltersession is null; the same holds for
      // jtfqalogfilterstatus below.
      if (jtfqalogfiltersession.equals("on"))
      qq.setSessionId(getSessionID());
      qq.sortByDate();

      qq.setFileName(filename);

      // Each setStatus call sets the match on the status column again, so whether SUCCESS and
      // SUCCESS_WITH_WARNINGS are both kept depends on how ConvFilter.setMatch treats a second value.
      if (jtfqalogfilterstatus.equals("PASSES")) {
         qq.setStatus(QALog.SUCCESS);
         qq.setStatus(QALog.SUCCESS_WITH_WARNINGS);
      }
      if (jtfqalogfilterstatus.equals("FAILS")) {
         qq.setStatus(QALog.FAILURE);
         qq.setStatus(QALog.NOVALUE);
      }

      // A non-blank string that did not parse is an error; blank or null strings just mean no
      // bound.
      if ( ( (jtfqafromdate != null) && (jtfqafromdate.trim().length() > 0) && (fromTimeStamp == null) ) ||
         ( (jtfqatodate != null) && (jtfqatodate.trim().length() > 0) && (toTimeStamp == null) ) ) {
          errorMessages.addElement("Invalid Date(s) Entered. ");
          return null;
      }

      // With only a 'from' date, the 'to' date becomes tomorrow, built from "yyyy-mm-" plus day of
      // month + 1, for example "2004-04-" + 2 gives "2004-04-2". On the last day of a month the
      // day does not parse, so toTimeStamp stays null.
      if ( (jtfqafromdate != null) && (fromTimeStamp != null) && ((jtfqatodate == null) && (toTimeStamp == null)) ) {
           Timestamp ts = new Timestamp(System.currentTimeMillis());
           jtfqatodate = (new StringBuffer()).append(ts.toString().substring(0,8)).append(ts.getDate() + 1).toString();
           toTimeStamp = parseIntoTimestamp(jtfqatodate);
      }

      if ((fromTimeStamp != null) && (toTimeStamp != null)) {
          // Equal dates are rejected; 'to' must be strictly later than 'from'.
          if (!toTimeStamp.after(fromTimeStamp)) {
             errorMessages.addElement("Invalid Date(s). 'From' date should be prior to the 'To' date and less than or equal to current date");
             return null;
          }
      }

      boolean setDateFilter = true;

      // The date range is set only when at least one date string is non-blank, and either end of
      // the range may then be null.
      if (((jtfqafromdate == null) || (jtfqafromdate.trim().length() == 0)) &&
          ((jtfqatodate == null) || (jtfqatodate.trim().length() == 0))) {
          setDateFilter = false;
      }

      if (setDateFilter)
        qq.setDateRange(fromTimeStamp, toTimeStamp);

      // Read failures are already handled inside getLogs, so this catch leaves qalog null.
      try {
         qalog = getLogs(qq);
      }
      catch (Exception exc) {
      }

      return qalog;
    }

    /* Converts a date string into a Timestamp at midnight,
     * or null if the string cannot be parsed
     */
    private static  Timestamp parseIntoTimestamp(String dateString) {

        Timestamp ts = null;

       try  {
          // Appends midnight so that a "yyyy-mm-dd" string fits Timestamp.valueOf; a string
          // already holding a time, or null, gives "null 00:00..." and fails to parse.
          ts = Timestamp.valueOf((new StringBuffer()).append(dateString).append(" 00:00:00.000000000").toString());
          return(ts);
       }
       catch (Exception exc) {
         return null;
       }
    }

    /**
     * Gets current underlying implementation of QALogManagerInterface
     *
     * @return the current implementation
     */
    private static QALogManagerInterface getLogger(){
        // Lazy initialization is not synchronized, so concurrent first calls may each create a
        // provider; the last one assigned wins.
        if (TL == null) {
            try {
                String PROVIDER_KEY = "TESTLOG_PROVIDER";
                String providerName = ProviderConfig.getConfigValue(PROVIDER_KEY);
                // The provider class named by TESTLOG_PROVIDER must have a public no-argument
                // constructor.
                TL = (QALogManagerInterface)Class.forName(providerName).newInstance();
            } catch (Throwable t) {
                System.err.println("Exception caught in QALogManagerFacade.getLogger()");
                t.printStackTrace(System.err);
                // Any failure, including a missing config value, falls back to the file-based
                // logger for the rest of the JVM's life.
                TL = new QALogManagerFile();
            }

        }
        return TL;
    }

}
