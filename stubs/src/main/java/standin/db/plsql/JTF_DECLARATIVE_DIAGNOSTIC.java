/*
 * Stand-in for the stored package jtf_declarative_diagnostic of the diagnostics schema: the
 * steps of a declarative test, kept in jtf_diagnostic_decl_test_steps of the stand-in database.
 */
package standin.db.plsql;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import standin.db.StoredCall;

/**
 * One method a procedure; the arguments are those the registry managers bind.
 */
public class JTF_DECLARATIVE_DIAGNOSTIC
{
  private static final String TEST =
    " where APPID = ? and GROUPNAME = ? and TESTCLASSNAME = ?";

  /**
   * GET_TEST_STEPS(appid, groupname, testclassname, stepnames OUT, stepdescriptions OUT), in
   * execution order.
   */
  public static void GET_TEST_STEPS(StoredCall call) throws SQLException
  {
    List rows = JTF_DIAGNOSTIC.query(call.getConnection(),
      "select TESTSTEPNAME, STEP_DESCRIPTION from JTF_DIAGNOSTIC_DECL_TEST_STEPS" + TEST
      + " order by EXECUTION_SEQUENCE",
      call.getString(1), call.getString(2), call.getString(3));
    String[] names = new String[rows.size()];
    String[] descs = new String[rows.size()];
    for (int i = 0; i < names.length; i++)
    {
      Object[] row = (Object[]) rows.get(i);
      names[i] = (String) row[0];
      descs[i] = (String) row[1];
    }
    call.setOut(4, names);
    call.setOut(5, descs);
  }

  /**
   * DELETE_STEPS(appid, groupname, testclassname, stepnames): the named steps with their column
   * checks.
   */
  public static void DELETE_STEPS(StoredCall call) throws SQLException
  {
    Connection conn = call.getConnection();
    Object[] steps = call.getArray(4);
    for (int i = 0; steps != null && i < steps.length; i++)
    {
      JTF_DIAGNOSTIC.update(conn, "delete from JTF_DIAGNOSTIC_DECL_STEP_COLS" + TEST + " and TESTSTEPNAME = ?",
        call.getString(1), call.getString(2), call.getString(3), steps[i]);
      JTF_DIAGNOSTIC.update(conn, "delete from JTF_DIAGNOSTIC_DECL_TEST_STEPS" + TEST + " and TESTSTEPNAME = ?",
        call.getString(1), call.getString(2), call.getString(3), steps[i]);
    }
  }

  /**
   * UPDATE_STEP_SEQ(appid, groupname, testclassname, stepnames, lub): the steps take the order
   * of the array.
   */
  public static void UPDATE_STEP_SEQ(StoredCall call) throws SQLException
  {
    Object[] steps = call.getArray(4);
    for (int i = 0; steps != null && i < steps.length; i++)
      JTF_DIAGNOSTIC.update(call.getConnection(), "update JTF_DIAGNOSTIC_DECL_TEST_STEPS set EXECUTION_SEQUENCE = ?"
        + TEST + " and TESTSTEPNAME = ?",
        Integer.valueOf(i + 1), call.getString(1), call.getString(2), call.getString(3), steps[i]);
  }

  /**
   * INSERT_CORE_STEPS(appid, testclassname, groupname, steptype, stepname, description, errortype,
   * errormessage, fixinfo, table_view_name, where_clause_or_sql, logical_operator, val1, val2,
   * isupdate, lub): a new step after the test's last one, or with isupdate TRUE the step's new
   * values.
   */
  public static void INSERT_CORE_STEPS(StoredCall call) throws SQLException
  {
    Connection conn = call.getConnection();
    String app = call.getString(1);
    String test = call.getString(2);
    String group = call.getString(3);
    String step = call.getString(5);
    if ("TRUE".equalsIgnoreCase(call.getString(15)))
      JTF_DIAGNOSTIC.update(conn, "update JTF_DIAGNOSTIC_DECL_TEST_STEPS set STEP_TYPE = ?, STEP_DESCRIPTION = ?,"
        + " ERROR_TYPE = ?, ERROR_MESSAGE = ?, FIX_INFO = ?, TABLE_VIEW_NAME = ?, WHERE_CLAUSE_OR_SQL = ?,"
        + " LOGICAL_OPERATOR = ?, VALIDATION_VAL1 = ?, VALIDATION_VAL2 = ?" + TEST + " and TESTSTEPNAME = ?",
        call.getString(4), call.getString(6), call.getString(7), call.getString(8), call.getString(9),
        call.getString(10), call.getString(11), call.getString(12), call.getString(13), call.getString(14),
        app, group, test, step);
    else
      JTF_DIAGNOSTIC.update(conn, "insert into JTF_DIAGNOSTIC_DECL_TEST_STEPS(APPID, GROUPNAME, TESTCLASSNAME,"
        + " TESTSTEPNAME, STEP_TYPE, STEP_DESCRIPTION, ERROR_TYPE, ERROR_MESSAGE, FIX_INFO, TABLE_VIEW_NAME,"
        + " WHERE_CLAUSE_OR_SQL, LOGICAL_OPERATOR, VALIDATION_VAL1, VALIDATION_VAL2, EXECUTION_SEQUENCE)"
        + " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, (select coalesce(max(EXECUTION_SEQUENCE), 0) + 1"
        + " from JTF_DIAGNOSTIC_DECL_TEST_STEPS" + TEST + "))",
        app, group, test, step, call.getString(4), call.getString(6), call.getString(7), call.getString(8),
        call.getString(9), call.getString(10), call.getString(11), call.getString(12), call.getString(13),
        call.getString(14), app, group, test);
  }

  /**
   * INSERT_COL_STEP_DATA(appid, groupname, testclassname, stepname, columns, logical_operators,
   * val1s, val2s, isupdate, lub): the column checks of a step, in place of those it had.
   */
  public static void INSERT_COL_STEP_DATA(StoredCall call) throws SQLException
  {
    Connection conn = call.getConnection();
    Object[] cols = call.getArray(5);
    Object[] ops = call.getArray(6);
    Object[] val1 = call.getArray(7);
    Object[] val2 = call.getArray(8);
    JTF_DIAGNOSTIC.update(conn, "delete from JTF_DIAGNOSTIC_DECL_STEP_COLS" + TEST + " and TESTSTEPNAME = ?",
      call.getString(1), call.getString(2), call.getString(3), call.getString(4));
    for (int i = 0; cols != null && i < cols.length; i++)
      JTF_DIAGNOSTIC.update(conn, "insert into JTF_DIAGNOSTIC_DECL_STEP_COLS(APPID, GROUPNAME, TESTCLASSNAME,"
        + " TESTSTEPNAME, COLUMN_NAME, LOGICAL_OPERATOR, VALIDATION_VAL1, VALIDATION_VAL2)"
        + " values (?, ?, ?, ?, ?, ?, ?, ?)",
        call.getString(1), call.getString(2), call.getString(3), call.getString(4), cols[i], ops[i], val1[i],
        val2[i]);
  }

  /**
   * RUNTEST(inputs, report OUT, reportClob OUT, appid, groupname, testclassname, stepname,
   * steptype, description, errortype, errormessage, fixinfo, table_view_name, logical_operator,
   * val1, val2, where_clause_or_sql, param_names, param_values, step_index): runs one step of a
   * declarative test on the tables. The report holds the status (SUCCESS, WARNING or FAILURE),
   * the step's error message and fix info when it failed, and whether the failure is fatal; the
   * CLOB holds the step's details.
   */
  public static void RUNTEST(StoredCall call) throws SQLException
  {
    String type = call.getString(8);
    String table = call.getString(13);
    String op = call.getString(14);
    String val1 = call.getString(15);
    String val2 = call.getString(16);
    String where = call.getString(17);
    String errorType = call.getString(10);
    StringBuffer details = new StringBuffer();
    String errors = "NONE";
    boolean passed = false;
    Statement stmt = null;
    try
    {
      stmt = call.getConnection().createStatement();
      if ("COUNT".equals(type))
      {
        String sql = "select count(*) from " + table;
        if (where != null && where.trim().length() != 0) sql = sql + " where " + where;
        details.append("<p><b>SQL QUERY EXECUTED: </b><br>" + sql);
        ResultSet rs = stmt.executeQuery(sql);
        int count = rs.next() ? rs.getInt(1) : 0;
        details.append("<p><b>COUNT VALUE: </b><br>" + count);
        passed = compareStepValue(Integer.toString(count), val1, op, val2);
      }
      else if ("RECORD".equals(type) || "NO RECORD".equals(type))
      {
        details.append("<p><b>SQL QUERY EXECUTED: </b><br>" + where);
        if (where == null || where.trim().length() == 0)
          throw new SQLException("Invalid SQL statement provided");
        ResultSet rs = stmt.executeQuery(where);
        int records = 0;
        while (rs.next()) records++;
        details.append("<p><b>NUMBER OF RECORDS: </b><br>" + records);
        passed = "RECORD".equals(type) ? records > 0 : records == 0;
      }
      else if ("COLUMN".equals(type))
      {
        passed = runColumnStep(call, stmt, table, where, details);
      }
      else if ("SYSTEM PARAMETER".equals(type))
      {
        Object[] names = call.getArray(18);
        Object[] values = call.getArray(19);
        String actual = null;
        for (int i = 0; names != null && i < names.length; i++)
        {
          if (table != null && table.equals(names[i])) actual = (String) values[i];
        }
        details.append("<p><b>SYSTEM PARAMETER: </b><br> " + table +
                       "<p><b>DESIRED VALUE: </b><br> " + val1 +
                       "<p><b>ACTUAL VALUE: </b><br> " + actual);
        passed = val1 != null && val1.equalsIgnoreCase(actual);
      }
      else
      {
        details.append("<p>Invalid SUBTEST Type: " + type);
      }
    }
    catch (Exception e)
    {
      errors = e.toString();
      passed = false;
    }
    finally
    {
      if (stmt != null) stmt.close();
    }

    boolean warning = !passed && "WARNING".equalsIgnoreCase(errorType);
    String status = passed ? "SUCCESS" : (warning ? "WARNING" : "FAILURE");
    String failure = passed ? "" : "<p><b>ERROR MESSAGE: </b><br>" + call.getString(11) +
                                   "<p><b>FIX INFO: </b><br>" + call.getString(12);
    call.setOut(2, new Object[] { status,
                                  passed ? null : call.getString(11),
                                  passed ? null : call.getString(12),
                                  (!passed && "FATALERROR".equals(errorType)) ? "TRUE" : "FALSE" });
    call.setOut(3, "<table border=0><tr><td colspan=5 class=reportDataCell>" +
                   "<p><hr><b>SUBTEST NAME</b><br><hr>" + (call.getInt(20) + 1) + ": " + call.getString(7) +
                   "<p><b>SUBTEST DESCRIPTION: </b><br> " + call.getString(9) +
                   details +
                   "<p><b>EXCEPTIONS ENCOUNTERED: </b><br>" + errors +
                   "<p><b>ERROR TYPE: </b><br>" + errorType + failure +
                   "<p><font color=" + (passed ? "GREEN" : "RED") + "><b>STATUS: </b>" + status +
                   "</font><p></td></tr></table>");
  }

  /**
   * A COLUMN step: the step's column rules from jtf_diagnostic_decl_step_cols, checked on each
   * row of the table.
   */
  private static boolean runColumnStep(StoredCall call, Statement stmt, String table,
                                       String where, StringBuffer details)
    throws SQLException
  {
    List rules = JTF_DIAGNOSTIC.query(call.getConnection(),
      "select COLUMN_NAME, LOGICAL_OPERATOR, VALIDATION_VAL1, VALIDATION_VAL2 " +
      "from JTF_DIAGNOSTIC_DECL_STEP_COLS" + TEST + " and TESTSTEPNAME = ?",
      call.getString(4), call.getString(5), call.getString(6), call.getString(7));
    if (rules.size() == 0) throw new SQLException("No column data was received");

    StringBuffer sql = new StringBuffer("select ");
    for (int i = 0; i < rules.size(); i++)
      sql.append((i > 0 ? ", " : "") + ((Object[]) rules.get(i))[0]);
    sql.append(" from " + table);
    if (where != null && where.trim().length() > 0) sql.append(" where " + where.trim());
    details.append("<p><b>SQL EXECUTED: </b><br> " + sql + "<p><b>RESULT SET GENERATED: </b><br> <table border=1>");

    boolean passed = true;
    ResultSet rs = stmt.executeQuery(sql.toString());
    while (rs.next())
    {
      details.append("<tr>");
      for (int i = 0; i < rules.size(); i++)
      {
        Object[] rule = (Object[]) rules.get(i);
        String actual = rs.getString(i + 1);
        boolean ok = compareStepValue(actual, (String) rule[2], (String) rule[1], (String) rule[3]);
        details.append("<td class=reportDataCell>" + (ok ? actual : "<font color=red>" + actual + "</font>") + "</td>");
        if (!ok) passed = false;
      }
      details.append("</tr>");
    }
    details.append("</table>");
    return passed;
  }

  /**
   * Compares a value the way a declarative step's logical operator says: NONE, =, != or &lt;&gt;
   * on text; &lt;, &lt;=, &gt;, &gt;= and BETWEEN on numbers.
   */
  private static boolean compareStepValue(String actual, String value1, String op, String value2)
    throws SQLException
  {
    if (op == null || "NONE".equalsIgnoreCase(op)) return true;
    if ("=".equals(op)) return value1 != null && value1.equalsIgnoreCase(actual);
    if ("!=".equals(op) || "<>".equals(op) || "&lt;&gt;".equals(op))
      return value1 == null || !value1.equalsIgnoreCase(actual);
    if (actual == null) return false;
    int compare = new BigDecimal(actual).compareTo(new BigDecimal(value1));
    if ("<".equals(op) || "&lt;".equals(op)) return compare < 0;
    if ("<=".equals(op) || "&lt;=".equals(op)) return compare <= 0;
    if (">".equals(op) || "&gt;".equals(op)) return compare > 0;
    if (">=".equals(op) || "&gt;=".equals(op)) return compare >= 0;
    if ("BETW".equalsIgnoreCase(op) || "BETWEEN".equalsIgnoreCase(op))
      return compare >= 0 && new BigDecimal(actual).compareTo(new BigDecimal(value2)) <= 0;
    throw new SQLException("Invalid Logical Operator: " + op);
  }
}
