/*
 * Stand-in for the stored package jtf_diagnosticlog of the diagnostics schema: writes a test
 * run's log row and its statistics, hands out the report CLOB of a log row, and removes
 * expired logs, on the tables of the stand-in database.
 */
package standin.db.plsql;

import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import oracle.sql.CLOB;
import standin.db.StoredCall;

/**
 * One method a procedure; the arguments are those QALogManagerDB binds.
 */
public class JTF_DIAGNOSTICLOG
{
  /** The status codes that count as a failed run. */
  private static final int FAILED = 1;
  private static final int NO_PARAMETERS = 2;

  /**
   * INSERT_LOG_STATS(sessionid, midtiernode, appname, groupname, testclassname, time, status,
   * millisconsumed, mode, index, installversion, toolversion, testversion, inputs, error, fixinfo,
   * report, versions, dependencies, lub, sequence OUT): a new log row, and the test's statistics
   * brought up to date with it.
   */
  public static void INSERT_LOG_STATS(StoredCall call) throws SQLException
  {
    Connection conn = call.getConnection();
    long sequence = JTF_DIAGNOSTIC.count(conn, "select JTF_DIAGNOSTIC_LOG_S.NEXTVAL from DUAL");
    Long seq = Long.valueOf(sequence);
    String app = call.getString(3);
    String group = call.getString(4);
    String test = call.getString(5);
    Timestamp time = (Timestamp) call.getArg(6);
    int status = call.getInt(7);
    JTF_DIAGNOSTIC.update(conn, "insert into JTF_DIAGNOSTIC_LOG(SESSIONID, MIDTIERNODE, APPNAME, GROUPNAME,"
      + " TESTCLASSNAME, TIME, STATUS, MILLISCONSUMED, TESTMODE, TESTINDEX, INSTALLVERSION, TOOLVERSION,"
      + " TESTVERSION, INPUTS, ERROR, FIXINFO, REPORT, VERSIONS, DEPENDENCIES, SEQUENCE)"
      + " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, EMPTY_CLOB(), ?, ?, ?)",
      call.getString(1), call.getString(2), app, group, test, time, Integer.valueOf(status),
      Integer.valueOf(call.getInt(8)), Integer.valueOf(call.getInt(9)), Integer.valueOf(call.getInt(10)),
      call.getString(11), call.getString(12), call.getString(13), call.getString(14),
      call.getString(15), call.getString(16), call.getString(18), call.getString(19), seq);

    boolean failed = status == FAILED || status == NO_PARAMETERS;
    String where = " where APPNAME = ? and GROUPNAME = ? and TESTCLASSNAME = ?";
    if (JTF_DIAGNOSTIC.count(conn, "select count(*) from JTF_DIAGNOSTIC_STATS" + where, app, group, test) == 0)
      JTF_DIAGNOSTIC.update(conn, "insert into JTF_DIAGNOSTIC_STATS(APPNAME, GROUPNAME, TESTCLASSNAME,"
        + " TOTALRUN, TOTALFAIL) values (?, ?, ?, 0, 0)", app, group, test);
    JTF_DIAGNOSTIC.update(conn, "update JTF_DIAGNOSTIC_STATS set TOTALRUN = TOTALRUN + 1,"
      + " LASTSTATUS = ?, LASTEXECUTIONTIME = ?, LASTREPORTSEQUENCEID = ?" + where,
      Integer.valueOf(status), time, seq, app, group, test);
    if (failed)
      JTF_DIAGNOSTIC.update(conn, "update JTF_DIAGNOSTIC_STATS set TOTALFAIL = TOTALFAIL + 1,"
        + " LASTFAILURETIME = ?, LASTFAILURESEQUENCEID = ?" + where, time, seq, app, group, test);

    call.setOut(21, seq);
  }

  /**
   * GET_REPORT_CLOB(sequence, report OUT): the report of the log row; what the caller writes
   * into it is stored in that row.
   */
  public static void GET_REPORT_CLOB(StoredCall call) throws SQLException
  {
    Connection conn = call.getConnection();
    Long seq = Long.valueOf(call.getInt(1));
    List rows = JTF_DIAGNOSTIC.query(conn, "select REPORT from JTF_DIAGNOSTIC_LOG where SEQUENCE = ?", seq);
    if (rows.isEmpty())
      throw new SQLException("No log with sequence " + seq);
    Clob report = (Clob) ((Object[]) rows.get(0))[0];
    // Text written into a locator never makes the column NULL, so empty text stays an empty CLOB.
    PreparedStatement writeBack = conn.prepareStatement(
      "update JTF_DIAGNOSTIC_LOG set REPORT = COALESCE(?, EMPTY_CLOB()) where SEQUENCE = ?");
    writeBack.setLong(2, seq.longValue());
    call.setOut(2, new CLOB(report == null ? null : report.getSubString(1, (int) report.length()), writeBack));
  }

  /**
   * DELETE_EXPIRED_LOGS(expiration): the logs written before the expiration time.
   */
  public static void DELETE_EXPIRED_LOGS(StoredCall call) throws SQLException
  {
    JTF_DIAGNOSTIC.update(call.getConnection(), "delete from JTF_DIAGNOSTIC_LOG where TIME < ?", call.getArg(1));
  }
}
