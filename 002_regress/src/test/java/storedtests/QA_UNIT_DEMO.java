/*
 * Provides a unit test package whose procedures the database runs as static methods that take a
 * StoredCall. INIT creates table qa_unit_demo with rows 1 and 2, and CLEANUP drops it. The create
 * fails if the table already exists, so CLEANUP must follow each INIT. Each TEST_ procedure runs
 * one query through queryInt, and a failed assertEquals raises an SQLException shaped like an
 * ORA-20000 application error.
 */
package storedtests;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import standin.db.StoredCall;

/**
 * A stored unit test package for the stand-in database. INIT and CLEANUP bracket each test
 * procedure; TEST_ROW_COUNT passes, TEST_ROW_SUM fails its assertion (ORA-20000) and
 * TEST_MISSING_TABLE stops on an unexpected error.
 */
public class QA_UNIT_DEMO
{
  public static final String RCS_ID = "$Header: QA_UNIT_DEMO 1.0 2026/12/12 demo $";

  public static void INIT(StoredCall call) throws SQLException
  {
    Statement stmt = call.getConnection().createStatement();
    stmt.execute("create table qa_unit_demo (n number)");
    stmt.close();
    // Inserts n = 1 and n = 2, so the count is 2 and the sum is 3.
    PreparedStatement insert = call.getConnection().prepareStatement("insert into qa_unit_demo values (?)");
    for (int n = 1; n <= 2; n++)
    {
      insert.setInt(1, n);
      insert.execute();
    }
    insert.close();
  }

  public static void CLEANUP(StoredCall call) throws SQLException
  {
    Statement stmt = call.getConnection().createStatement();
    stmt.execute("drop table qa_unit_demo");
    stmt.close();
  }

  public static void GETCOMPONENTNAME(StoredCall call) throws SQLException
  {
    call.setOut(1, "Demo");
  }

  public static void GETTESTNAME(StoredCall call) throws SQLException
  {
    call.setOut(1, "Demo unit tests");
  }

  public static void GETTESTDESC(StoredCall call) throws SQLException
  {
    call.setOut(1, "Counts and sums the rows of a table");
  }

  public static void TEST_ROW_COUNT(StoredCall call) throws SQLException
  {
    // Two rows were inserted, so this passes.
    assertEquals("row count", 2, queryInt(call, "select count(*) from qa_unit_demo"));
  }

  public static void TEST_ROW_SUM(StoredCall call) throws SQLException
  {
    // The sum 1 + 2 = 3 is not 4, so this raises "row sum is 3, expected 4".
    assertEquals("row sum", 4, queryInt(call, "select sum(n) from qa_unit_demo"));
  }

  public static void TEST_MISSING_TABLE(StoredCall call) throws SQLException
  {
    // The table does not exist, so the query's SQLException propagates as an unexpected failure
    // rather than an assertion.
    queryInt(call, "select count(*) from qa_unit_demo_missing");
  }

  private static int queryInt(StoredCall call, String sql) throws SQLException
  {
    Statement stmt = call.getConnection().createStatement();
    try
    {
      ResultSet rs = stmt.executeQuery(sql);
      // An aggregate without GROUP BY always returns one row, so the result of next() is not
      // checked.
      rs.next();
      return rs.getInt(1);
    }
    finally
    {
      // Closing the statement also closes its result set, after getInt has read the value.
      stmt.close();
    }
  }

  /** Raises the application error 20000 as the database does, with the line it is raised at. */
  private static void assertEquals(String what, int expected, int actual) throws SQLException
  {
    if (expected != actual)
      throw new SQLException("ORA-20000: " + what + " is " + actual + ", expected " + expected +
                             "\nORA-06512: at \"QA_UNIT_DEMO\"", "72000", 20000);
  }
}
