/*
 * Tests the database log path end to end on a new database per test. write fills a QALog for app
 * DEMO, group Basics, with one input, and stores it through QALogManagerFacade. The tests read
 * runs back as session history, per-test statistics, failure summaries, alerts and log-viewer
 * lists, then delete them by expiry time. A log file name under each test's own temporary folder
 * serves as the session key.
 */
package oracle.apps.jtf.regress.qatool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The database test log: runs written through QALogManagerFacade and the jtf_diagnosticlog
 * package, and the history, statistics and summaries read back through the log queries.
 */
public class DbLogTest
{
  @Rule
  public TemporaryFolder dir = new TemporaryFolder();

  private DbTestDatabase db;
  private String session;

  @Before
  public void setUp() throws Exception
  {
    // TemporaryFolder gives each test a new root, so each test builds its own DbTestDatabase and
    // shares no rows with the others.
    db = new DbTestDatabase(dir.getRoot()).useInThisJvm();
    session = dir.getRoot().getPath() + "/Result_session.log";
  }

  private QALog write(String test, String status, String report) throws Exception
  {
    QALog log = new QALog();
    log.filename = session;
    log.appCode = "DEMO";
    log.groupName = "Basics";
    log.testClassName = test;
    log.status = status;
    log.report = report;
    log.inputNames = new String[] { "Name" };
    // The value holds = and ;, and the history test expects it back unchanged.
    log.inputValues = new String[] { "a=b;c" };
    QALogManagerFacade.writeLog(log);
    return log;
  }

  @Test
  public void historyOfTheSessionIsReadBack() throws Exception
  {
    write("t.Hello", QALog.SUCCESS_STR, "line 1\nline 2");
    QALog failed = write("t.Broken", QALog.FAILURE_STR, "");

    QALog[] logs = QALogManagerFacade.getAllLogsInSession(session);
    assertEquals(2, logs.length);
    assertEquals("t.Hello", logs[0].testClassName);
    // A non-empty report comes back with a newline after its last line, while an empty report
    // stays empty.
    assertEquals("line 1\nline 2\n", logs[0].report);
    assertArrayEquals(new String[] { "a=b;c" }, logs[0].inputValues);
    assertEquals(QALog.FAILURE_STR, logs[1].status);
    assertEquals("", logs[1].report);
    // getLogFromSequence finds a single run by the sequence id that writeLog left on the QALog.
    assertEquals("t.Broken", QALogManagerFacade.getLogFromSequence(failed.getSequenceId())[0].testClassName);
    assertEquals(2, QALogManagerFacade.getLogCountForApp("DEMO"));
  }

  @Test
  public void statisticsAndSummaryCountRunsAndFailures() throws Exception
  {
    write("t.Hello", QALog.SUCCESS_STR, "ok");
    write("t.Hello", QALog.FAILURE_STR, "bad");
    QALog last = write("t.Other", QALog.SUCCESS_STR, "ok");

    QAStatQuery query = new QAStatQuery();
    query.setAppName("DEMO");
    QAStat[] stats = new QAStatManager().readStats(query);
    assertEquals(2, stats.length);
    QAStat hello = stats[0].testClassName.equals("t.Hello") ? stats[0] : stats[1];
    // t.Hello has two runs and one failure. lastStatus is 1 because its latest run is the failed
    // one.
    assertEquals(2, hello.totalRun);
    assertEquals(1, hello.totalFail);
    assertEquals(1, hello.lastStatus);
    // The failed run was written just before the t.Other run, so its sequence id is one lower.
    assertEquals(last.getSequenceId() - 1, hello.lastFailureSequenceID);

    QASummaryQuery summary = new QASummaryQuery();
    summary.setAppName("DEMO");
    summary.setSummaryStatus(QASummaryQuery.FAILURE);
    Object[][] rows = QALogManagerFacade.getSummary(summary);
    assertEquals(1, rows.length);
    // Only t.Hello has a failure, so the FAILURE summary has one row: group, test, 2 runs, then 1,
    // 0 and 1, then the app.
    assertEquals(Arrays.asList("Basics", "t.Hello", 2, 1, 0, 1, "DEMO"), Arrays.asList(rows[0]));

    // The alert row for t.Other is written by hand. Columns 2, 10 and 11 of the raw row are
    // expected to hold the test name and the alert row's last two values.
    db.execute("insert into jtf_diagnostic_alert values ('DEMO', 'Basics', 't.Other', 'FAILURE', 1)");
    QAStatAlertQuery alerts = new QAStatAlertQuery();
    alerts.setAppName("DEMO");
    Object[][] alerted = new QAStatManager().readStatsRaw(alerts);
    assertEquals(1, alerted.length);
    assertEquals(Arrays.asList("t.Other", "FAILURE", 1), Arrays.asList(alerted[0][2], alerted[0][10], alerted[0][11]));
  }

  @Test
  public void logViewerFiltersByStatusAndExpiredLogsAreDeleted() throws Exception
  {
    write("t.Hello", QALog.SUCCESS_STR, "ok");
    write("t.Broken", QALog.FAILURE_STR, "bad");
    Vector errors = new Vector();
    QALog[] fails = QALogManagerFacade.getLogViewerSummaryLogs("DEMO", "ALL_GROUPS", "", "off", session,
                                                                "FAILS", "", "", errors);
    assertEquals(1, fails.length);
    assertEquals("t.Broken", fails[0].testClassName);

    // A cutoff a minute in the past is older than every row just written, so none of the three
    // delete calls removes anything. A cutoff a minute ahead then removes both logs.
    Timestamp before = new Timestamp(System.currentTimeMillis() - 60000);
    QALogManagerFacade.deleteExpiredLogs(before);
    new QALogManagerDB().deleteLogs(before);
    new QAStatManager().deleteExpiredStats(before);
    assertEquals(2, QALogManagerFacade.getLogCountForApp("DEMO"));
    assertEquals(2, new QAStatManager().getStatCountForApp("DEMO"));

    Timestamp after = new Timestamp(System.currentTimeMillis() + 60000);
    new QALogManagerDB().deleteLogs(after);
    assertEquals(0, QALogManagerFacade.getLogCountForApp("DEMO"));
    // deleteStatsForApp clears the app's stats by name, whatever their age.
    new QAStatManager().deleteStatsForApp("DEMO");
    assertEquals(0, new QAStatManager().getStatCountForApp("DEMO"));
  }
}
