package oracle.apps.jtf.regress.qatool;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A Composite QAMangerInterface that handles gracefully the case when the
 * database is no longer available.  All operations go to the database until
 * an attempt to write a log results in an error.  This suggests that the
 * database is no longer available (communication error), at which point the
 * QALogManagerDBFile object logs all data to the filesystem and delegates
 * ONLY to the QALogManagerFile object, until the lastUpdatedTime status of
 * the DB is approximately 24 hours old, at which point it will revert to the
 * database.  This ensures that querying with the filesystem doesn't become the
 * default methodology of querying the logs.  If the database is broken, fix it!
 */
public class QALogManagerDBFile implements QALogManagerInterface
{
  public static final String RCS_ID="$Header: QALogManagerDBFile.java 115.1 2003/06/26 00:09:32 devuser noship $";

  /**
   * The status of the DB - true if it can be written to, false otherwise.
   * This table is indexed by logFile names
   */
  private static Hashtable dbStatus = new Hashtable();

  /**
   * When the status of the DB was last checked
   * This table is indexed by logFile names
   */
  private static Hashtable dbStatusTime = new Hashtable();

  /**
   * When the dbStatus and dbStatusTimeHashtables should be checked for clean up
   */
  private static Date lastClean = new Date();

  /**
   * 86400000 is the number of milliseconds in 24 hours
   */
  private static final long DB_STATUS_IDLE_TIME = 86400000L;

  private static QALogManagerInterface fileLogger = new QALogManagerFile();
  private static QALogManagerInterface dbLogger = new QALogManagerDB();

  public void writeLog(QALog log) throws Exception
  {
    // Note that a down status is only retried once it is old. Once a write fails, every later
    // write for that file name goes to the file system until the entry is more than 24 hours old.
    boolean dbOK = isDBUp(log.filename);
    if (dbOK)
    {
      try
      {
        dbLogger.writeLog(log);

        //Good - no problems logging to DB
        //Updated the status to OK
        setDBStatus(log.filename,true);
      }
      catch (Throwable t)
      {
        //If all of this exceptions, don't throw it, because the log should still
        //be written to the file.
        System.err.println("Could not write log to DB, switching to file system");
        t.printStackTrace(System.err);
        //OK, DB is down - notify the status object
        setDBStatus(log.filename,false);
        dbOK = false;
      }
    }
    if (dbOK == false)
    {
      try
      {
        fileLogger.writeLog(log);
      }
      catch (Throwable t)
      {
        System.err.println("Could not write log to file: make sure directory is writtable");
        t.printStackTrace(System.err);
        //We give up - we can't save this log at all due to some other error!
      }
    }
  }

  public QALog[] readLog(QALogQuery query) throws Exception
  {
    QALog[] logs = null;

    String logFileName = query.getFileName();

    boolean dbOK = isDBUp(logFileName);
    if (dbOK)
    {
      try
      {
        logs = dbLogger.readLog(query);
        //Good - the DB must be up, since we could read logs from it
        //Set the status to OK
        setDBStatus(logFileName, true);
      }
      catch (Throwable t)
      {
        //This must mean that the DB is down.
        System.err.println("Exception getting logs from DB, retrieving from file");
        t.printStackTrace(System.err);

        //OK, DB is down - notify the status object
        setDBStatus(logFileName,false);
        dbOK = false;
      }
    }
    // If both the database and the file reads fail, this returns null, not an empty array.
    if (dbOK == false)
    {
      try
      {
        logs = fileLogger.readLog(query);
      }
      catch (Throwable t)
      {
        System.err.println("Exception getting logs from file");
        t.printStackTrace(System.err);
        //At this point we can't do anything
      }
    }
    return(logs);
  }

  /**
   * Deleting and counting always go to the database, regardless of dbStatus.
   */
  public void deleteLog(QALogQuery query) throws Exception
  {
    try
    {
      dbLogger.deleteLog(query);
    }
    catch (Exception fwe)
    {
      System.err.println("Exception deleting logs from DB");
      fwe.printStackTrace(System.err);
      throw(fwe);
    }
  }

  public int countLog(QALogQuery query) throws Exception
  {
    // A return value of -1 means the database count failed.
    int count = -1;
    try
    {
      count = dbLogger.countLog(query);
    }
    catch (Exception fwe)
    {
      System.err.println("Exception getting log count from DB");
      fwe.printStackTrace(System.err);
    }
    return(count);
  }

  /**
   * An unknown status is treated as up, so a new or purged file name always tries the database
   * first.
   */
  private static boolean isDBUp(String logFileName)
  {
    Boolean status = (Boolean)dbStatus.get(logFileName);
    if (status == null)
    {
      //We don't know the status of the DB - presumably this is the first time
      //a log is being written, so it should be OK to ASSUME:
      return(true);
    }

    //Now we know it isn't null - check if it's down
    Date statusTime = (Date)dbStatusTime.get(logFileName);
    if (status.booleanValue() == false && (statusTime == null || isOld(statusTime) == false))
    {
      //Down.
      return(false);
    }
    //It is not down.
    return(true);
  }

  private static void setDBStatus(String logFileName, boolean status)
  {
    // dbStatus and dbStatusTime are updated in two separate puts without holding the class lock.
    // Each Hashtable call is synchronized on its own, but the pair is not updated atomically.
    dbStatus.put(logFileName,new Boolean(status));
    dbStatusTime.put(logFileName,new Date());

    //While we're here, why not clean up old entries
    cleanExpiredStatus();
  }

  /**
   * Runs at most once every 24 hours, since it returns early unless lastClean is more than
   * DB_STATUS_IDLE_TIME old.
   */
  private static synchronized void cleanExpiredStatus()
  {
    if (isOld(lastClean) == false)
    {
      return;
    }

    Enumeration logFileNames = dbStatusTime.keys();
    while (logFileNames.hasMoreElements())
    {
      String logFileName = (String)logFileNames.nextElement();
      Date lastStatusTime = (Date)dbStatusTime.get(logFileName);
      if (isOld(lastStatusTime))
      {
        //Remove this filename and the corresponding date from the hashtables
        dbStatus.remove(logFileName);
        // Removing an entry while enumerating Hashtable.keys() does not throw, because that
        // Enumeration is not fail-fast.
        dbStatusTime.remove(logFileName);
      }
    }
    lastClean = new Date();
  }

  /**
   * True when date is strictly more than 86,400,000 ms (24 hours) before the current time.
   */
  private static boolean isOld(Date date)
  {
    long currentTime = System.currentTimeMillis();
    Date yesterday = new Date(currentTime - DB_STATUS_IDLE_TIME);
    if (date.before(yesterday))
    {
      return(true);
    }
    return(false);
  }

}
