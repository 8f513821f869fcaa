/*
 * Holds a summary of one test's runs: run and failure counts, last status, and the time and report
 * sequence id of the last run and last failure, all as public fields with no behavior.
 */
package oracle.apps.jtf.regress.qatool;

import java.sql.Timestamp;

/**
  * The class used to hold summary information on a test.
  */
public class QAStat{
 
  public static final String RCS_ID=
   "$Header: QAStat.java 115.1 2002/09/16 20:24:19 dyoo noship $";
   
  public String appName;
  public String groupName;
  public String testClassName;
  public int totalRun;
  public int totalFail;
  public int lastStatus;
  public Timestamp lastExecutionTime;
  public long lastReportSequenceID;
  public Timestamp lastFailureTime;
  public long lastFailureSequenceID;
}
