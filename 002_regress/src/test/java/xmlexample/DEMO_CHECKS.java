// Stand-in for the database package DEMO_CHECKS that the example XML registry's SQLTestType
// calls; the stand-in database runs its procedures as the static methods below.
package xmlexample;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import standin.db.StoredCall;

/**
 * COUNT_ORDERS(p_status IN, x_test_status OUT, x_test_report OUT, x_count OUT): counts the rows
 * of DEMO_ORDERS with the given status; the test passes (status 0) when there is at least one.
 * NO_REPORT(p_status IN, x_test_status OUT, x_test_report OUT): passes and leaves the report NULL.
 */
public class DEMO_CHECKS
{
  public static void COUNT_ORDERS(StoredCall call) throws SQLException
  {
    // Index 1 is p_status. The outputs are at 2 (status), 3 (report) and 4 (count).
    String status = call.getString(1);
    PreparedStatement stmt = call.getConnection().prepareStatement(
      "select count(*) from DEMO_ORDERS where STATUS = ?");
    int count;
    try
    {
      stmt.setString(1, status);
      ResultSet rs = stmt.executeQuery();
      rs.next();
      count = rs.getInt(1);
    }
    finally
    {
      stmt.close();
    }
    // 0 means passed and 1 means failed. For example, two OPEN rows give status 0 and "2 order(s)
    // with status OPEN".
    call.setOut(2, Integer.valueOf(count > 0 ? 0 : 1));
    call.setOut(3, count + " order(s) with status " + status);
    call.setOut(4, Integer.valueOf(count));
  }

  public static void NO_REPORT(StoredCall call) throws SQLException
  {
    call.setOut(2, Integer.valueOf(0));
    // The report is set to NULL explicitly, so the caller receives a NULL report.
    call.setOut(3, null);
  }
}
