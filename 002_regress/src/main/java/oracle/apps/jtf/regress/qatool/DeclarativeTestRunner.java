/*
 * Runs one declarative subtest, picked by runIndex from a table of string metadata rows, and
 * writes its outcome as an HTML block into the report buffer. setStepData must be called before
 * runTest, which dispatches on the row's type column to a row count check, a per-column value
 * check, a record or no record check, or a JVM system property check. Each database check borrows
 * a connection from TransactionScope and releases it in a finally block. Values are compared
 * through compare, and evalStatus and evalStatusBoolean let an error type of WARNING report a
 * failure as WARNING while still returning true.
 */
package oracle.apps.jtf.regress.qatool;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.jtf.regress.qatool.util.TransactionScope;
import oracle.jdbc.driver.OracleConnection;

/**
 * A test class to run tests for subtest defined in a test package. Uses meta-data
 * to control it's execution.
 */
public class DeclarativeTestRunner extends QATestImpl
{

  public static final String RCS_ID =
    "$Header: DeclarativeTestRunner.java 115.2 2004/04/02 02:03:47 qauser noship $";

  /**
   * Column indexes into each row of stepInfo; every check reads the current row as
   * stepInfo[runIndex][STEP_xxx].
   */
  public static final int STEP_NAME = 0;
  public static final int STEP_TYPE = 1;
  public static final int STEP_DESCRIPTION = 2;
  public static final int STEP_ERRTYPE = 3;
  public static final int STEP_ERRMSG = 4;
  public static final int STEP_FIXINFO = 5;
  public static final int STEP_TABLE_VIEW_NAME = 6;
  public static final int STEP_LOGOP = 7;
  public static final int STEP_VAL1 = 8;
  public static final int STEP_VAL2 = 9;
  public static final int STEP_WHERE_CLAUSE_SQL = 10;

  /**
   * Rebuilt at the start of every runTest, so getReport only returns the HTML for the most recent
   * run.
   */
  private StringBuffer report = new StringBuffer();
  private StringBuffer error = new StringBuffer();
  private StringBuffer fixInfo = new StringBuffer();
  private String stepInfo[][];
  /**
   * Maps a step name to a String[][] of column rules, each row read as [column name, operator,
   * value 1, value 2] by the COLUMN check.
   */
  private Hashtable stepMiscData;
  private int runIndex;
  private boolean columnStepStatus = true; /* set to false once any column value fails validation */

  public DeclarativeTestRunner()
  {
    super();
  }

  /**
     * Check the type of subtest and select appropriate method from it's meta-data to execute the subtest.
     */
  public boolean runTest()
  {
    // Fresh buffers keep output from an earlier run out of this run's report.
    this.report = new StringBuffer();
    this.error = new StringBuffer();
    this.fixInfo = new StringBuffer();

    // With no data or an index past the end, for example 3 rows and runIndex 3, the method returns
    // false and leaves the report empty.
    if ((stepInfo == null) || (stepInfo.length <= runIndex))
      return false;

    // The type match here is case-sensitive, so a type of "count" falls through to the invalid
    // type branch.
    if ("COUNT".equals(stepInfo[runIndex][STEP_TYPE]))
    {
      return runtest_count();
    }
    else if ("COLUMN".equals(stepInfo[runIndex][STEP_TYPE]))
    {
      return runtest_column();
    }
    else if ("RECORD".equals(stepInfo[runIndex][STEP_TYPE]))
    {
      return runtest_record_no_record();
    }
    else if ("NO RECORD".equals(stepInfo[runIndex][STEP_TYPE]))
    {
      return runtest_record_no_record();
    }
    else if ("SYSTEM PARAMETER".equals(stepInfo[runIndex][STEP_TYPE]))
    {
      return runtest_sysparam();
    }
    else
    {
      this.report.append(
        "<table border=0><tr><td colspan=5 class=reportDataCell>"
          + "Invalid SUBTEST Type: "
          + stepInfo[runIndex][STEP_TYPE]
          + "</td></tr></table>");

      return false;
    }
  }

  private boolean runtest_count()
  {
    String errors = "NONE";
    boolean stepStatus = false;
    int countValue = 0;

    // The table or view name and the where clause are concatenated as given, for example "select
    // count(*) from T where X = 1".
    String sqlstr = "select count(*) from " + stepInfo[runIndex][STEP_TABLE_VIEW_NAME];
    // A null or whitespace-only where clause is skipped, so the whole table is counted.
    if ((stepInfo[runIndex][STEP_WHERE_CLAUSE_SQL] != null)
      && (stepInfo[runIndex][STEP_WHERE_CLAUSE_SQL].trim().length() != 0))
    {
      sqlstr = sqlstr + " where " + stepInfo[runIndex][STEP_WHERE_CLAUSE_SQL];
    }

    Statement stmt = null;
    ResultSet rs = null;

    OracleConnection conn = null;

    try
    {
      conn = (oracle.jdbc.driver.OracleConnection)TransactionScope.getConnection();

      if (conn == null)
      {
        throw new Exception("Cannot get Connection");
      }

      String query = sqlstr;

      stmt = conn.createStatement();

      rs = stmt.executeQuery(query);

      // count(*) yields a single row; countValue stays 0 if the query fails before this point.
      while (rs.next())
      {
        countValue = rs.getInt(1);
      }

      // The count is compared as text; for example count 5 with operator BETWEEN, VAL1 "1" and
      // VAL2 "10" gives true.
      stepStatus = compare(
        Integer.toString(countValue),
        stepInfo[runIndex][STEP_VAL1],
        stepInfo[runIndex][STEP_LOGOP],
        stepInfo[runIndex][STEP_VAL2]);
    }
    catch (Throwable t)
    {
      // Any throwable, including an invalid operator or a non-numeric value from compare, becomes
      // the report's exception text and fails the step.
      errors = QAManager.throwableToStr(t);
      stepStatus = false;
    }
    finally
    {
      try
      {
        // Each close has its own try, so a failing close does not stop the other close or the
        // connection release.
        if (stmt != null)
        {
          stmt.close();
        }
      }
      catch (Exception e)
      {
      }
      try
      {
        if (rs != null)
        {
          rs.close();
        }
      }
      catch (Exception e)
      {
      }

      // Reached on every path, including when conn is still null because getting a connection
      // failed.
      TransactionScope.releaseConnection(conn);
    }

    // The error message and fix info appear whenever the raw check failed, even when the error
    // type later turns the result into WARNING.
    String errMsg =
      (stepStatus
        ? ""
        : ("<p><b>ERROR MESSAGE: </b><br>" + stepInfo[runIndex][STEP_ERRMSG]));
    String fixInfo =
      (stepStatus
        ? ""
        : ("<p><b>FIX INFO: </b><br>" + stepInfo[runIndex][STEP_FIXINFO]));

    String reportStr =
      "<table border=0><tr><td colspan=5 class=reportDataCell>"
        + "<p><hr><b><a name="
        + (runIndex + 1)
        + ">SUBTEST NAME</a></b><br>"
        + "<hr>"
        + (runIndex + 1)
        + ": "
        + stepInfo[runIndex][STEP_NAME]
        + "<p><b>SUBTEST DESCRIPTION: </b><br> "
        + stepInfo[runIndex][STEP_DESCRIPTION]
        + "<p><b>SQL QUERY EXECUTED: </b><br>"
        + sqlstr
        + "<p><b>EXCEPTIONS ENCOUNTERED: </b><br>"
        + errors
        + "<p><b>COUNT VALUE: </b><br>"
        + countValue
        + "<p><b>ERROR TYPE: </b><br>"
        + stepInfo[runIndex][STEP_ERRTYPE]
        + "<p><b>VALIDATION VALUE: </b><br>"
        + stepInfo[runIndex][STEP_VAL1]
        + "<p><b>LOGICAL OPERATOR: </b><br>"
        + stepInfo[runIndex][STEP_LOGOP]
        + "<p><font color="
        + (stepStatus ? "GREEN" : "RED")
        + "><b>STATUS: </b>"
        + errMsg
        + fixInfo
        + evalStatus(stepStatus, stepInfo[runIndex][STEP_ERRTYPE])
        + "</font><p>"
        + "</td></tr></table>";

    this.report.append(reportStr);

    return evalStatusBoolean(stepStatus, stepInfo[runIndex][STEP_ERRTYPE]);
  }

  /**
   * The operator is matched case-insensitively; NONE passes without reading any value, and value1
   * must be non-null for every other operator.
   */
  private boolean compare(String actualValue, String value1, String operation, String value2)
    throws Exception
  {
    // Return true if no operator specified
    if("NONE".equalsIgnoreCase(operation))
      return true;

    if ("=".equalsIgnoreCase(operation))
    {
      // Plain text equality, so "5" and "5.0" differ here although the numeric operators treat
      // them as equal; a null actualValue gives false.
      return value1.equalsIgnoreCase(actualValue);
    }

    if ("!=".equalsIgnoreCase(operation) || "<>".equalsIgnoreCase(operation))
    {
      return value1.equalsIgnoreCase(actualValue) == false;
    }

    // Both values are parsed before the numeric operator is known, so non-numeric text throws
    // NumberFormatException even when the operator is unknown.
    BigDecimal actualVal = new BigDecimal(actualValue);
    BigDecimal firstVal = new BigDecimal(value1);
    int compare = actualVal.compareTo(firstVal);

    // HTML-escaped forms are accepted alongside the plain symbols.
    if (operation.equalsIgnoreCase("<") || operation.equalsIgnoreCase("&lt;"))
    {
      return compare < 0;
    }

    if (operation.equalsIgnoreCase("<=") || operation.equalsIgnoreCase("&lt;="))
    {
      return compare <= 0;
    }

    if (operation.equalsIgnoreCase(">") || operation.equalsIgnoreCase("&gt;"))
    {
      return compare > 0;
    }

    if (operation.equalsIgnoreCase(">=") || operation.equalsIgnoreCase("&gt;="))
    {
      return compare >= 0;
    }

    // Both ends are inclusive: actual 10, value1 1 and value2 10 gives compare >= 0 and compare2
    // <= 0, so true; value2 is parsed only on this branch.
    if (operation.equalsIgnoreCase("BETW") || operation.equalsIgnoreCase("BETWEEN"))
    {
      BigDecimal secondVal = new BigDecimal(value2);
      int compare2 = actualVal.compareTo(secondVal);

      return (compare2 <= 0) && (compare >= 0);
    }

    // Reached only for an operator none of the branches above accepts; callers catch this and
    // report it as the step's exception.
    throw new Exception(
      "Invalid Logical Operator: "
        + operation
        + "\n"
        + "Valid Operators[=, !=, BETWEEN, >= -OR- &gt;= , > -OR- &gt; ,  < -OR- &lt; , <= -OR- &lt;=]");
  }

  private boolean runtest_record_no_record()
  {
    String errors = "NONE";
    int numRecords = 0;
    boolean stepStatus = false;
    int countValue = 0;

    // For RECORD and NO RECORD steps the where clause column holds the complete query, not a
    // fragment.
    String sqlstr = stepInfo[runIndex][STEP_WHERE_CLAUSE_SQL];

    Statement stmt = null;
    ResultSet rs = null;

    OracleConnection conn = null;

    try
    {
      // Thrown inside the try so a missing query is reported like any other failure.
      if ((sqlstr == null) || (sqlstr.trim().length() == 0))
      {
        throw new Exception("Invalid SQL statement provided");
      }

      conn = (oracle.jdbc.driver.OracleConnection)TransactionScope.getConnection();

      if (conn == null)
      {
        throw new Exception("Cannot get Connection");
      }

      String query = sqlstr;

      stmt = conn.createStatement();

      rs = stmt.executeQuery(query);

      // Rows are counted by reading the whole result set.
      while (rs.next())
      {
        numRecords++;
      }

      // Here the type is matched case-insensitively; RECORD needs at least one row and NO RECORD
      // needs exactly zero.
      if ("RECORD".equalsIgnoreCase(stepInfo[runIndex][STEP_TYPE]) && (numRecords > 0))
      {
        stepStatus = true;
      }
      else if ("NO RECORD".equalsIgnoreCase(stepInfo[runIndex][STEP_TYPE]) && (numRecords == 0))
      {
        stepStatus = true;
      }
      else
      {
        stepStatus = false;
      }
    }
    catch (Throwable t)
    {
      errors = QAManager.throwableToStr(t);
      stepStatus = false;
    }
    finally
    {
      try
      {
        if (stmt != null)
        {
          stmt.close();
        }
      }
      catch (Exception e)
      {
      }
      try
      {
        if (rs != null)
        {
          rs.close();
        }
      }
      catch (Exception e)
      {
      }

      TransactionScope.releaseConnection(conn);
    }

    String errMsg =
      (stepStatus
        ? ""
        : ("<p><b>ERROR MESSAGE: </b><br>" + stepInfo[runIndex][STEP_ERRMSG]));
    String fixInfo =
      (stepStatus
        ? ""
        : ("<p><b>FIX INFO: </b><br>" + stepInfo[runIndex][STEP_FIXINFO]));

    String reportStr =
      "<table border=0><tr><td colspan=5 class=reportDataCell>"
        + "<p><hr><b><a name="
        + (runIndex + 1)
        + ">SUBTEST NAME</a></b><br>"
        + "<hr>"
        + (runIndex + 1)
        + ": "
        + stepInfo[runIndex][STEP_NAME]
        + "<p><b>SUBTEST DESCRIPTION: </b><br> "
        + stepInfo[runIndex][STEP_DESCRIPTION]
        + "<p><b>SQL QUERY EXECUTED: </b><br>"
        + sqlstr
        + "<p><b>EXCEPTIONS ENCOUNTERED: </b><br>"
        + errors
        + "<p><b>NUMBER OF RECORDS: </b><br>"
        + numRecords
        + "<p><b>ERROR TYPE: </b><br>"
        + stepInfo[runIndex][STEP_ERRTYPE]
        + errMsg
        + fixInfo
        + "<p><font color="
        + (stepStatus ? "GREEN" : "RED")
        + "><b>STATUS: </b>"
        + evalStatus(stepStatus, stepInfo[runIndex][STEP_ERRTYPE])
        + "</font><p>"
        + "</td></tr></table>";

    this.report.append(reportStr);

    return evalStatusBoolean(stepStatus, stepInfo[runIndex][STEP_ERRTYPE]);
  }

  private boolean runtest_column()
  {
    boolean stepStatus = false;
    String errors = "NONE";
    String[][] colData = null;

    String resultSetTable = "";

    String sqlstr = "";

    // Column rules are looked up by the step's name in the cloned stepMiscData table.
    Object o = stepMiscData.get(stepInfo[runIndex][STEP_NAME]);

    if (o == null)
    {
      errors += "No column data was received";
    }
    else
    {
      colData = (String[][])o;
    }

    try
    {
      // Reset before the helper runs because the helper only ever sets this field to false.
      columnStepStatus = true;
      sqlstr = buildSQLStatement(colData, runIndex, stepInfo);
      resultSetTable = runtest_column(sqlstr, colData, runIndex, stepInfo);
      // A query that returns no rows leaves the field true, so the step passes.
      stepStatus = columnStepStatus;
    }
    catch (Throwable t)
    {
      errors = QAManager.throwableToStr(t);
      stepStatus = false;
    }

    String errMsg =
      (stepStatus
        ? ""
        : ("<p><b>ERROR MESSAGE: </b><br>" + stepInfo[runIndex][STEP_ERRMSG]));
    String fixInfo =
      (stepStatus
        ? ""
        : ("<p><b>FIX INFO: </b><br>" + stepInfo[runIndex][STEP_FIXINFO]));

    String reportStr =
      "<table border=0><tr><td colspan=5 class=reportDataCell>"
        + "<p><hr><b><a name="
        + (runIndex + 1)
        + ">SUBTEST NAME</a></b><br>"
        + "<hr>"
        + (runIndex + 1)
        + ": "
        + stepInfo[runIndex][STEP_NAME]
        + "<p><b>SUBTEST DESCRIPTION: </b><br> "
        + stepInfo[runIndex][STEP_DESCRIPTION]
        + "<p><b>SQL EXECUTED: </b><br> "
        + sqlstr
        + "<p><b>VALIDATION RULES: </b><br> "
        + getValRules(colData)
        + "<p><b>RESULT SET GENERATED: </b><br> "
        + resultSetTable
        + "<p><b>EXCEPTIONS ENCOUNTERED: </b><br>"
        + errors
        + errMsg
        + fixInfo
        + "<p><b>ERROR TYPE: </b><br>"
        + stepInfo[runIndex][STEP_ERRTYPE]
        + "<p><font color="
        + (stepStatus ? "GREEN" : "RED")
        + "><b>STATUS: </b>"
        + evalStatus(stepStatus, stepInfo[runIndex][STEP_ERRTYPE])
        + "</font><p>"
        + "</td></tr></table>";

    this.report.append(reportStr);

    return evalStatusBoolean(stepStatus, stepInfo[runIndex][STEP_ERRTYPE]);
  }

  /**
   * Columns are shown as name, value 1, operator, value 2, which reads rule indexes 0, 2, 1, 3; a
   * null colData yields only the header row.
   */
  private String getValRules(String[][] colData)
  {
    StringBuffer sb = new StringBuffer("<table border=1>");

    sb.append("<tr>");

    sb.append("<td class=tableSmallHeaderCell>Column Name</td>");
    sb.append("<td class=tableSmallHeaderCell>Value 1</td>");
    sb.append("<td class=tableSmallHeaderCell>Logical Operator</td>");
    sb.append("<td class=tableSmallHeaderCell>Value 2</td>");

    sb.append("</tr>");

    for (int i = 0; colData != null && i < colData.length; i++)
    {
      sb.append("<tr>");

      sb.append("<td class=reportDataCell>" + colData[i][0] + "</td>");
      sb.append("<td class=reportDataCell>" + colData[i][2] + "</td>");
      sb.append("<td class=reportDataCell>" + colData[i][1] + "</td>");
      sb.append("<td class=reportDataCell>" + colData[i][3] + "</td>");

      sb.append("</tr>");
    }

    sb.append("</table>");

    return sb.toString();
  }

  /**
   * For columns A and B, table T and where clause "X = 1" this builds "select A, B from T where X
   * = 1"; unlike the count check, the where clause is trimmed.
   */
  private String buildSQLStatement(String[][] colData, int runIndex, String[][] stepInfo)
  {
    StringBuffer sqlBuf = new StringBuffer();

    // The guards return plain text rather than SQL, which is then passed on to the query
    // unchanged.
    if ((colData == null) || (colData.length == 0))
    {
      sqlBuf.append("Column Data Was NULL");
      return sqlBuf.toString();
    }

    if ((stepInfo == null) || (stepInfo.length == 0))
    {
      sqlBuf.append("StepInfo Was NULL");
      return sqlBuf.toString();
    }

    sqlBuf.append("select ");

    for (int i = 0; i < colData.length; i++)
    {
      sqlBuf.append(colData[i][0]);

      if ((i + 1) < colData.length)
        sqlBuf.append(", ");
    }

    sqlBuf.append(" from " + stepInfo[runIndex][STEP_TABLE_VIEW_NAME]);

    String whereClause = stepInfo[runIndex][STEP_WHERE_CLAUSE_SQL];

    if ((whereClause != null) && (whereClause.trim().length() > 0))
      sqlBuf.append(" where " + whereClause.trim());

    return sqlBuf.toString();
  }

  /**
   * Runs the query and renders every row as an HTML table, marking each failing cell in red and
   * clearing columnStepStatus instead of returning a status.
   */
  private String runtest_column(
    String sqlstr,
    String[][] colData,
    int runIndex,
    String[][] stepInfo)
    throws Throwable
  {
    StringBuffer sb = new StringBuffer("<table border=1>");

    Statement stmt = null;
    ResultSet rs = null;
    OracleConnection conn = null;

    try
    {
      conn = (oracle.jdbc.driver.OracleConnection)TransactionScope.getConnection();

      if (conn == null)
      {
        throw new Exception("Cannot get Connection");
      }

      String query = sqlstr;

      stmt = conn.createStatement();

      rs = stmt.executeQuery(query);

      while (rs.next())
      {
        sb.append("<tr>");

        for (int i = 0; i < colData.length; i++)
        {
          // Values are read by column name, so each rule's name must match a label in the select
          // list; a database null reaches compare as null.
          String actualValue = rs.getString(colData[i][0]);

          // Rows keep being rendered after a failing cell, but an exception from compare aborts
          // the whole step.
          boolean compare =
            compare(actualValue, colData[i][2], colData[i][1], colData[i][3]);

          if (compare)
            sb.append("<td class=reportDataCell>" + actualValue + "</td>");
          else
          {
            sb.append(
              "<td class=reportDataCell><font color=red>"
                + actualValue
                + "</font></td>");
            columnStepStatus = false;
          }
        }

        sb.append("</tr>");
      }

    }
    catch (Throwable t)
    {
      // Rethrown so the caller's catch reports it; the finally block below still closes resources
      // and releases the connection.
      throw t;
    }
    finally
    {
      try
      {
        if (stmt != null)
        {
          stmt.close();
        }
      }
      catch (Exception e)
      {
      }
      try
      {
        if (rs != null)
        {
          rs.close();
        }
      }
      catch (Exception e)
      {
      }

      TransactionScope.releaseConnection(conn);
    }
    // Reached only when the query completed, since a thrown error skips it.
    sb.append("</table>");

    return sb.toString();
  }

  private boolean runtest_sysparam()
  {
    boolean stepStatus = false;
    String errors = "NONE";
    // For this type the table/view column holds the property name and VAL1 holds the expected
    // value.
    String sysParamName = stepInfo[runIndex][STEP_TABLE_VIEW_NAME];
    String desiredValue = stepInfo[runIndex][STEP_VAL1];
    String actualVal = "";

    try
    {
      // System.getProperty throws for a null or empty name before the checks below run, so those
      // cases report that library exception; a whitespace-only name reaches the first check
      // instead.
      actualVal = System.getProperty(sysParamName);

      if ((sysParamName == null) || (sysParamName.trim().length() == 0))
      {
        throw new Exception("No System Parameter Name Provided");
      }
      else if ((desiredValue == null) || (desiredValue.trim().length() == 0))
      {
        throw new Exception("No Desired Value for System Parameter Provided");
      }
      else if ((actualVal == null) || (actualVal.trim().length() == 0))
      {
        throw new Exception("No Actual Value for System Parameter Retrieved");
      }

      // Case-insensitive and untrimmed, so "TRUE" matches "true" but "true " does not.
      if (desiredValue.equalsIgnoreCase(actualVal))
      {
        stepStatus = true;
      }
      else
      {
        stepStatus = false;
      }

    }
    catch (Throwable t)
    {
      errors = QAManager.throwableToStr(t);
      stepStatus = false;
    }

    String errMsg =
      (stepStatus
        ? ""
        : ("<p><b>ERROR MESSAGE: </b><br>" + stepInfo[runIndex][STEP_ERRMSG]));
    String fixInfo =
      (stepStatus
        ? ""
        : ("<p><b>FIX INFO: </b><br>" + stepInfo[runIndex][STEP_FIXINFO]));

    String reportStr =
      "<table border=0><tr><td colspan=5 class=reportDataCell>"
        + "<p><hr><b><a name="
        + (runIndex + 1)
        + ">SUBTEST NAME</a></b><br>"
        + "<hr>"
        + (runIndex + 1)
        + ": "
        + stepInfo[runIndex][STEP_NAME]
        + "<p><b>SUBTEST DESCRIPTION: </b><br> "
        + stepInfo[runIndex][STEP_DESCRIPTION]
        + "<p><b>SYSTEM PARAMETER: </b><br> "
        + sysParamName
        + "<p><b>DESIRED VALUE: </b><br> "
        + desiredValue
        + "<p><b>ACTUAL VALUE: </b><br> "
        + actualVal
        + "<p><b>EXCEPTIONS ENCOUNTERED: </b><br>"
        + errors
        + errMsg
        + fixInfo
        + "<p><b>ERROR TYPE: </b><br>"
        + stepInfo[runIndex][STEP_ERRTYPE]
        + "<p><font color="
        + (stepStatus ? "GREEN" : "RED")
        + "><b>STATUS: </b>"
        + evalStatus(stepStatus, stepInfo[runIndex][STEP_ERRTYPE])
        + "</font><p>"
        + "</td></tr></table>";

    this.report.append(reportStr);

    return evalStatusBoolean(stepStatus, stepInfo[runIndex][STEP_ERRTYPE]);
  }

  /**
   * Returns true on success, true on failure when the error type is WARNING in any case, and false
   * otherwise.
   */
  private boolean evalStatusBoolean(boolean stepStatus, String errorType)
  {
    if (stepStatus)
    {
      return stepStatus;
    }

    if (!stepStatus && "WARNING".equalsIgnoreCase(errorType))
    {
      return !stepStatus;
    }

    return stepStatus;
  }

  /**
   * Gives the status label: SUCCESS, FAILURE, or WARNING when a failed step's error type is
   * WARNING.
   */
  private String evalStatus(boolean stepStatus, String errorType)
  {
    String retString = stepStatus ? "SUCCESS" : "FAILURE";

    if (!stepStatus && "WARNING".equalsIgnoreCase(errorType))
    {
      retString = "WARNING";
    }

    return retString;
  }

  public String getReport()
  {
    return this.report.toString();
  }

  /**
   * stepInfo is kept by reference while the rule table is shallow-cloned, so later puts or removes
   * on the caller's table do not reach this runner but the String[][] values are shared.
   */
  public void setStepData(String[][] stepInfo, Hashtable stepMiscData, int runIndex)
  {
    this.stepInfo = stepInfo;
    this.stepMiscData = (Hashtable)stepMiscData.clone();
    this.runIndex = runIndex;
  }

  public String getFixInfo()
  {
    return "";
  }

  public String getError()
  {
    return "";
  }

  /**
   * The request and response are ignored; the servlet entry point runs the same step as runTest().
   */
  public boolean runTest(HttpServletRequest request, HttpServletResponse response)
  {
    return runTest();
  }

}
