/*
 * Counts the rows of JTF_DIAGNOSTIC_TEST over a connection borrowed from TransactionScope. runTest
 * keeps the count, or the exception text, in report, and getReport and getError both return that
 * text. The servlet entry point ignores the request and response and delegates to the plain
 * runTest.
 */
package webexample;

import java.sql.Connection;
import java.sql.ResultSet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.util.TransactionScope;

/**
 * A basic test that reads the database through TransactionScope, as the tests of the pages do:
 * it counts the rows of JTF_DIAGNOSTIC_TEST.
 */
public class TableCountTest extends QATestImpl
{
  /**
   * Empty until runTest has run.
   */
  private String report = "";

  public TableCountTest()
  {
    testDesc = "Counts the registered tests in the database.";
    componentName = "Example";
  }

  public boolean runTest()
  {
    try
    {
      Connection conn = TransactionScope.getConnection();
      try
      {
        ResultSet rs = conn.createStatement().executeQuery("select count(*) from JTF_DIAGNOSTIC_TEST");
        // count(*) always returns exactly one row, so the result of next() is not checked.
        rs.next();
        report = rs.getInt(1) + " rows in JTF_DIAGNOSTIC_TEST";
      }
      finally
      {
        // Releasing in finally returns the connection even when the query throws.
        TransactionScope.releaseConnection(conn);
      }
      return true;
    }
    catch (Exception e)
    {
      // Every exception, including failing to get a connection, ends as false with its text in
      // report.
      report = "No connection: " + e;
      return false;
    }
  }

  public boolean runTest(HttpServletRequest request, HttpServletResponse response)
  {
    return runTest();
  }

  public String getReport()
  {
    return report;
  }

  public String getError()
  {
    return report;
  }

  public String getFixInfo()
  {
    return "";
  }
}
