/*
 * Stores diagnostic test results (QALog objects) in an Oracle database through jtf_diagnosticlog
 * PL/SQL procedures, and reads, counts and deletes them again. A write uses two TransactionScope
 * transactions in sequence. The first inserts the row with an empty report CLOB and returns its
 * sequence id; the second fetches that CLOB by sequence id and streams the report text into it.
 * Array fields such as inputs, tested class versions and dependencies are flattened into
 * marker-delimited strings on write and split back into arrays on read by the
 * getNextToken/getRestTokens pair. Status is text in QALog and an integer code in the database.
 */
package oracle.apps.jtf.regress.qatool;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

import oracle.apps.jtf.regress.dbview.DBOpen;
import oracle.apps.jtf.regress.dbview.DBView;
import oracle.apps.jtf.regress.dbview.DMLFilter;
import oracle.apps.jtf.regress.dbview.SQLFilter;
import oracle.apps.jtf.regress.qatool.provider.LastUpdatedByProvider;
import oracle.apps.jtf.regress.qatool.util.TransactionScope;
import oracle.jdbc.driver.OracleCallableStatement;
import oracle.jdbc.driver.OracleConnection;
import oracle.sql.CLOB;

public class QALogManagerDB implements QALogManagerInterface
{
  public static final String RCS_ID="$Header: QALogManagerDB.java 115.19 2003/07/25 01:14:53 devuser ship $";

  private static final String DELIM = ";";
  private static final String PAIR = "=";

  /**
   * Each flattened entry ends with DELIMCODE, and PAIRCODE splits a name from its value. Parsing
   * looks only for these markers, so a name or value that contains DELIMCODE is read back as extra
   * entries.
   */
  private static final String DELIMCODE = "!#DIAGDELIM#!";
  private static final String PAIRCODE = "!#DIAGPAIR#!";

  /**
   * These refer to the same arrays held by QALogQuery; they are not copies.
   */
  static int[] allColTypes = QALogQuery.allColTypes;
  static String[] allColNames = QALogQuery.allColNames;

  /**
   * Writes a log to the database
   * @param log  QALog object to be written to database
   * @throws Exception raised errors in log write
   */
  public void writeLog(QALog log) throws Exception
  {
    String sessionId = log.sessionId;
    String midTierNode = log.midTierNode;
    String appName = log.appCode;;
    String groupName = log.groupName;
    String testClassName = log.testClassName;
    // The epoch-millisecond long is wrapped in a Timestamp for the DATE/TIMESTAMP bind.
    Timestamp time = convertTime(log.timestamp);
    // The status text maps to codes 0 to 3; any other text, including null, becomes -1.
    int status = convertStatus(log.status);

    String inputs = flattenInputs(log.inputNames, log.inputValues);
    int millisConsumed = convertMillisConsumed(log.millisConsumed);

    // Null becomes "", then the text is cut to 3995 characters (4000 minus 5). For example, a
    // 5000-character error keeps only its first 3995.
    String error = setLength(convertNull(log.error),4000);
    String fixInfo = setLength(convertNull(log.fixInfo),4000);
    String report = log.report;
    String installVersion = log.installVersion;
    String toolVersion = log.toolVersion;
    String testVersion = log.testVersion;
    String versions = flattenVersions(log.testedClassNames, log.testedClassVersions);
    String dependencies = flattenDependencies(log.dependentClassNames);

    int mode = log.mode;
    int index = log.index;

    // The same object must reach TransactionScope.end in the finally block, which pairs it with
    // this begin.
    Object txnObj = new Object();
    OracleConnection conn = null;
    OracleCallableStatement ocs = null;
    int sequence = -1;

    try
    {
      TransactionScope.begin(txnObj);
      conn = (OracleConnection)TransactionScope.getConnection();
      if (conn == null)
      {
        throw new Exception("Connection is null");
      }
      //Determine the LUB function to use
      String lubFunc = LastUpdatedByProvider.getLUBFunction();

      //Setup the PLSQL call with all bind parameters
      StringBuffer plsCall = new StringBuffer("begin jtf_diagnosticlog.INSERT_LOG_STATS(");
      plsCall.append("?,"); //sessionId
      plsCall.append("?,"); //mid_tier_node
      plsCall.append("?,"); //app_code
      plsCall.append("?,"); //group_name
      plsCall.append("?,"); //class_name
      plsCall.append("?,"); //timestamp
      plsCall.append("?,"); //status
      plsCall.append("?,"); //test_time
      plsCall.append("?,"); //mode
      plsCall.append("?,"); //index
      plsCall.append("?,"); //install_version_label
      plsCall.append("?,"); //tool_version_label
      plsCall.append("?,"); //test_version_label
      plsCall.append("?,"); //input
      plsCall.append("?,"); //error
      plsCall.append("?,"); //fix_info
      // The report is not bound here; the procedure gets an empty CLOB, which updateReportClob
      // fills once the sequence id is known.
      plsCall.append("empty_clob(),"); //report
      plsCall.append("?,"); //version
      plsCall.append("?,"); //dependencies
      // The function text is spliced into the SQL and takes no bind index. The trailing out
      // parameter is therefore index 19, although it is the 21st argument.
      plsCall.append(lubFunc + ","); //last_updated_by
      plsCall.append("?"); //sequence id
      plsCall.append("); end;");

      ocs = (OracleCallableStatement)conn.prepareCall(plsCall.toString());
      // Bind indexes 1 to 18 follow the placeholder order above; inserting or moving a placeholder
      // shifts every later index.
      ocs.setString(1,sessionId);
      ocs.setString(2,midTierNode);
      ocs.setString(3,appName);
      ocs.setString(4,groupName);
      ocs.setString(5,testClassName);
      ocs.setTimestamp(6,time);
      ocs.setInt(7,status);
      ocs.setInt(8,millisConsumed);
      ocs.setInt(9,mode);
      ocs.setInt(10,index);
      ocs.setString(11,installVersion);
      ocs.setString(12,toolVersion);
      ocs.setString(13,testVersion);
      ocs.setString(14,inputs);
      ocs.setString(15,error);
      ocs.setString(16,fixInfo);
      ocs.setString(17,versions);
      ocs.setString(18,dependencies);
      // The out parameter must be registered before execute, or getInt(19) cannot read it.
      ocs.registerOutParameter(19,java.sql.Types.INTEGER);

      ocs.execute();

      //Get the sequence back and store it in the QALog
      sequence = ocs.getInt(19);
      log.setSequenceId(sequence);
    }
    catch (Exception e)
    {
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      e.printStackTrace(pw);
      // The scope is marked rollback-only before the exception leaves, so the end call in finally
      // sees the failure.
      TransactionScope.setRollbackOnly();
      throw(e);
    }
    finally
    {
      try
      {
        if (ocs != null)
        {
          ocs.close();
        }
      }
      catch (Exception e)
      {
        System.err.println("Exception caught in QALogManagerDB.writeLog(): could not close statement");
        e.printStackTrace(System.err);
      }
      // Runs on success and failure alike, after the statement is closed.
      TransactionScope.end(txnObj);
    }

    // Reached only when no exception was thrown, so this catches a procedure that returned -1 as
    // the sequence id.
    if (sequence == -1)
    {
      throw new Exception("Sequence number " + sequence + " invalid!");
    }

    //Update the Large Object field outside of the above transaction
    updateReportClob(sequence,report);
  }

  /**
   * GET_REPORT_CLOB hands back, as out parameter 2, the CLOB locator of the row with this sequence
   * id. Writing through that locator stores the report. Any failure marks this second transaction
   * rollback-only and propagates to writeLog's caller.
   */
  private void updateReportClob(int sequence, String data) throws Exception
  {
    //First, get the handle to the CLOB for writing
    Object txnObj = new Object();
    OracleConnection conn = null;
    OracleCallableStatement ocs = null;

    try
    {
      TransactionScope.begin(txnObj);
      conn = (OracleConnection)TransactionScope.getConnection();
      if (conn == null)
      {
        throw new Exception("Connection is null");
      }

      StringBuffer plsCall = new StringBuffer("begin jtf_diagnosticlog.GET_REPORT_CLOB(");
      plsCall.append("?,");
      plsCall.append("?");
      plsCall.append("); end;");

      ocs = (OracleCallableStatement)conn.prepareCall(plsCall.toString());
      ocs.setInt(1,sequence);
      ocs.registerOutParameter(2,java.sql.Types.CLOB);
      ocs.execute();

      CLOB clob = ocs.getCLOB(2);

      writeToClob(clob,data);
    }
    catch (Exception e)
    {
      TransactionScope.setRollbackOnly();
      throw(e);
    }
    finally
    {
      try
      {
        if (ocs != null)
        {
          ocs.close();
        }
      }
      catch (Exception e)
      {
        System.err.println("Exception caught in QALogManagerDB.updateReportClob(): Could not close statement or result set");
        e.printStackTrace(System.err);
      }
      TransactionScope.end(txnObj);
    }
  }

  /**
   * An IOException is printed and swallowed, so the caller's transaction is not marked for
   * rollback. An SQLException from opening the stream still propagates.
   */
  private void writeToClob(CLOB clob, String s) throws SQLException
  {
    Writer writer = clob.getCharacterOutputStream();
    try
    {
      writer.write(s);
      writer.flush();
      writer.close();
    }
    catch (IOException ioe)
    {
      System.err.println("Exception caught in QALogManagerDB.writeToCLOB()");
      ioe.printStackTrace(System.err);
    }
  }

  /**
   * Names {"a","b"} with values {"1","2"} give
   * "a!#DIAGPAIR#!1!#DIAGDELIM#!b!#DIAGPAIR#!2!#DIAGDELIM#!", with every entry, including the
   * last, followed by DELIMCODE. Empty arrays give "". The loop runs over the names, so
   * inputValues must be at least as long.
   */
  public static String flattenInputs(String[] inputNames, String[] inputValues)
  {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < inputNames.length; i++)
    {
      String name = inputNames[i];
      String value = inputValues[i];
      sb.append(name + PAIRCODE + value + DELIMCODE);
    }
    return(sb.toString());
  }

  /**
   * Stores the class names and versions as a string to be stored in the database
   * @param classNames An array of classes that are tested
   * @param classVersions An array of versions for the classes that are tested
   * @return A string representation
   */
  public static String flattenVersions(String[] classNames, String[] classVersions)
  {
    StringBuffer sb = new StringBuffer();
    // Same layout as flattenInputs, and classVersions must be at least as long as classNames.
    for (int i = 0; i < classNames.length; i++)
    {
      String name = classNames[i];
      String version = classVersions[i];
      sb.append(name + PAIRCODE + version + DELIMCODE);
    }
    return(sb.toString());
  }

  /**
   * Stores the list of dependent classes as a string to be stored in the database
   * @param dependencies A list of dependent classes
   * @return A string representation
   */
  public static String flattenDependencies(String[] dependencies)
  {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < dependencies.length; i++)
    {
      String name = dependencies[i];
      // There is no PAIRCODE here: {"A","B"} gives "A!#DIAGDELIM#!B!#DIAGDELIM#!".
      sb.append(name + DELIMCODE);
    }
    return(sb.toString());
  }

  private int convertMillisConsumed(long millisConsumed)
  {
    // intValue keeps only the low 32 bits, so a duration above 2147483647 ms wraps to a different
    // number.
    Long l = new Long(millisConsumed);
    return(l.intValue());
  }

  private Timestamp convertTime(long timestamp)
  {
    return(new Timestamp(timestamp));
  }

  /**
   * This is the inverse of convertStatus(String), used on read. Database codes become the texts
   * that QALog carries, and codes outside the four QALog constants become "Unknown".
   */
  private String convertStatus(int status)
  {
    switch (status)
    {
      case QALog.SUCCESS:
        return("Succeeded");
      case QALog.FAILURE:
        return("Failed");
      case QALog.NOVALUE:
        return("No Parameters Specified");
      case QALog.SUCCESS_WITH_WARNINGS:
        return("Succeeded with Warnings");
      default:
        return("Unknown");
    }
  }

  /**
   * The codes here must agree with the QALog constants that convertStatus(int) switches on, or a
   * round trip through the database changes the status. Calling equals on the literal makes null
   * fall through to -1.
   */
  private int convertStatus(String status)
  {
    String successStr = "Succeeded";
    String failureStr = "Failed";
    String novalueStr = "No Parameters Specified";
    String unknownStr = "Unknown";
    String successWithWarningsStr = "Succeeded with Warnings";

    int success = 0;
    int failure = 1;
    int novalue = 2;
    int successWithWarnings = 3;
    int unknown = -1;
    if (successStr.equals(status))
    {
      return(success);
    }
    else if (failureStr.equals(status))
    {
      return(failure);
    }
    else if (novalueStr.equals(status))
    {
      return(novalue);
    }
    else if (successWithWarningsStr.equals(status))
    {
      return(successWithWarnings);
    }
    return(unknown);
  }

  private String convertNull(String s)
  {
    return(s==null?"":s);
  }

  private String setLength(String s, int maxLength)
  {
    // The cut is at maxLength-5, not maxLength. With 4000, strings of up to 3995 characters pass
    // unchanged.
    if (s.length() <= maxLength-5)
    {
      return(s);
    }
    return(s.substring(0,maxLength-5));
  }

  /**
   * Runs the query's SQL filter on either the connection carried by the query or one taken from
   * TransactionScope. It then turns each result row into a QALog. DBOpen is bound to the chosen
   * connection only around the getTable call and closed in finally.
   */
  public QALog[] readLog(QALogQuery query) throws Exception
  {
    SQLFilter sqlFilter = query.createSQLFilter();

    Object[][] rs = null;

    Connection localConn = null;
    try
    {
      if (query.isConnSet()) // get current connection
      {
        Connection conn = query.getConn();
        DBOpen dbopen = new DBOpen(this.getClass());
        try
        {
          dbopen.setConn(conn);
          rs = DBView.getTable(sqlFilter, 0, -1);
        }
        catch (SQLException sqle2)
        {
          throw(sqle2);
        }
        finally
        {
          dbopen.close();
        }
      }
      else // Get new connection
      {
        localConn = TransactionScope.getConnection();
        DBOpen dbopen = new DBOpen(this.getClass());

        try
        {
          dbopen.setConn(localConn);
          rs = DBView.getTable(sqlFilter, 0, -1);
        }
        catch (SQLException sqle2)
        {
          throw(sqle2);
        }
        finally
        {
          dbopen.close();
        }
      }
    }
    catch (SQLException sqle)
    {
      throw(sqle);
    }

    // Each row is one Object[] in the column order produced by query.createSQLFilter().
    QALog[] qaLogs = new QALog[rs.length];

    for (int i = 0; i < rs.length; i++)
    {
      QALog qaLog = new QALog();
      Object[] values = rs[i];
      populateQALog(qaLog,values);
      qaLogs[i] = qaLog;
    }

    // Only a connection taken here is released; a connection supplied through the query is left to
    // its owner. Release failures are ignored because the logs are already built.
    if (localConn != null)
    {
      try
      {
        TransactionScope.releaseConnection(localConn);
      }
      catch (Throwable t)
      {
      }
    }

    return(qaLogs);
  }

  /**
   * Positions 0 to 19 are fixed and must match the filter's column order. The casts require
   * Integer at 6, 8, 17 and 18, Timestamp at 5, CLOB at 11 and BigInteger at 19, and those columns
   * must be non-null.
   */
  private void populateQALog(QALog log, Object[] values)
  {
    log.sessionId = (String)values[0];
    log.midTierNode = (String)values[1];
    log.appCode = (String)values[2];
    log.groupName = (String)values[3];
    log.testClassName = (String)values[4];
    log.time = ((Timestamp)values[5]).toString();
    // The stored integer code becomes status text for the QALog.
    log.status = convertStatus(((Integer)values[6]).intValue());

    String inputs = (String)values[7];
    populateInputs(log,inputs);

    log.millisConsumed = ((Integer)values[8]).intValue();
    log.error = convertNull((String)values[9]);
    log.fixInfo = convertNull((String)values[10]);
    log.report = convertNull(clobToString((CLOB)values[11]));
    log.installVersion = convertNull((String)values[12]);
    log.toolVersion = convertNull((String)values[13]);
    log.testVersion = convertNull((String)values[14]);

    String versions = (String)values[15];
    populateVersions(log,versions);

    String dependencies = (String)values[16];
    populateDependencies(log,dependencies);

    log.mode = ((Integer)values[17]).intValue();
    log.index = ((Integer)values[18]).intValue();
    log.sequenceId = ((BigInteger)values[19]).longValue();
  }

  /**
   * A null string leaves the log's input arrays as they were.
   */
  private void populateInputs(QALog log, String inputs)
  {
    if (inputs == null)
    {
      return;
    }

    //Employ pretty brute force approach to unravelling the input string
    Vector tempNames = new Vector();
    Vector tempValues = new Vector();

    // The first entry is taken and the remainder kept, and each pass repeats this. For
    // "a!#DIAGPAIR#!1!#DIAGDELIM#!", the entry is "a!#DIAGPAIR#!1" and the rest is null, so the
    // next pass ends the loop.
    String inputPair = getNextToken(inputs,DELIMCODE);

    inputs = getRestTokens(inputs,DELIMCODE);
    while (inputPair != null)
    {
      int equalsIndex = inputPair.indexOf(PAIRCODE);
      // An entry without PAIRCODE is dropped. The name is the text before the first PAIRCODE, so
      // the value may itself contain PAIRCODE.
      if (equalsIndex >= 0)
      {
        String name = inputPair.substring(0,equalsIndex);
        String value = inputPair.substring(equalsIndex+PAIRCODE.length());
        tempNames.addElement(name);
        tempValues.addElement(value);
      }

      //Setup loop for next iteration
      inputPair = getNextToken(inputs,DELIMCODE);

      inputs = getRestTokens(inputs,DELIMCODE);
    }

    // Both vectors grow together, so the two arrays always have the same length.
    String[] inputNames = new String[tempNames.size()];
    String[] inputValues = new String[tempValues.size()];

    for (int i = 0; i < tempNames.size(); i++)
    {
      inputNames[i] = (String)tempNames.elementAt(i);
      inputValues[i] = (String)tempValues.elementAt(i);
    }

    log.inputNames = inputNames;
    log.inputValues = inputValues;
  }

  /**
   * Parses out the versions string from the database and builds the
   * relevant array members
   * @param versions The string of class names with version labels
   * @param log The QALog object that needs to be set
   */
  private void populateVersions(QALog log, String versions)
  {
    // A null string leaves testedClassNames and testedClassVersions as they were.
    if (versions == null)
    {
      return;
    }

    //Employ pretty brute force approach to unravelling the input string
    Vector tempName = new Vector();
    Vector tempVersion = new Vector();

    String versionPair = getNextToken(versions,DELIMCODE);

    versions = getRestTokens(versions,DELIMCODE);
    while (versionPair != null)
    {
      int equalsIndex = versionPair.indexOf(PAIRCODE);
      if (equalsIndex >= 0)
      {
        String className = versionPair.substring(0,equalsIndex);
        String version = versionPair.substring(equalsIndex+PAIRCODE.length());
        tempName.addElement(className);
        tempVersion.addElement(version);
      }

      //Setup loop for next iteration
      versionPair = getNextToken(versions,DELIMCODE);

      versions = getRestTokens(versions,DELIMCODE);
    }

    String[] dependentClassNames = new String[tempName.size()];
    String[] dependentClassVersions = new String[tempVersion.size()];

    for (int i = 0; i < tempName.size(); i++)
    {
      dependentClassNames[i] = (String)tempName.elementAt(i);
      dependentClassVersions[i] = (String)tempVersion.elementAt(i);
    }

    log.testedClassNames = dependentClassNames;
    log.testedClassVersions = dependentClassVersions;
  }

  /**
   * Parses out a list of dependent class names and sets the relevant
   * QALog properties
   * @param dependencies The dependency string
   * @param log The QALog object that needs to be set
   */
  private void populateDependencies(QALog log, String dependencies)
  {
    if (dependencies == null)
    {
      return;
    }

    Vector temp = new Vector();

    // An empty stored string has no delimiter, so it yields one empty class name.
    String className = getNextToken(dependencies,DELIMCODE);

    dependencies = getRestTokens(dependencies,DELIMCODE);
    while (className != null)
    {
      temp.addElement(className);

      //Setup loop for next iteration
      className = getNextToken(dependencies,DELIMCODE);

      dependencies = getRestTokens(dependencies,DELIMCODE);
    }

    String[] dependentClassNames = new String[temp.size()];

    for (int i = 0; i < temp.size(); i++)
    {
      dependentClassNames[i] = (String)temp.elementAt(i);
    }

    log.dependentClassNames = dependentClassNames;
  }

  /**
   * Returns null if the character stream cannot be opened; populateQALog turns that into "". Read
   * errors midway are printed and the text read so far is returned.
   */
  private String clobToString(CLOB clob)
  {
    StringBuffer sb = new StringBuffer();
    String line;
    Reader reader = null;
    BufferedReader buffered = null;
    try
    {
      reader = clob.getCharacterStream();
      buffered = new BufferedReader(reader);
      line = null;
    }
    catch (SQLException sqle)
    {
      System.err.println("Exception caught in QALogManagerDB.clobToString()");
      sqle.printStackTrace(System.err);
      return(null);
    }
    try
    {
      // readLine drops each line ending and "\n" is appended instead. "\r\n" therefore comes back
      // as "\n", and the result always ends with "\n" unless it is empty.
      while ((line = buffered.readLine()) != null)
      {
        sb.append(line).append("\n");
      }
    }
    catch (IOException ioe)
    {
      System.err.println("Exception caught in QALogManagerDB.clobToString()");
      ioe.printStackTrace(System.err);
    }
    return(sb.toString());
  }

  /**
   * Returns the text before the first delimiter, or the whole string when there is none; null in
   * gives null out.
   */
  private String getNextToken(String s, String delim)
  {
    if (s == null)
    {
      return(null);
    }

    int delimStart = s.indexOf(delim);
    if (delimStart == -1)
    {
      return(s);
    }
    else
    {
      return(s.substring(0,delimStart));
    }
  }

  private String getRestTokens(String s, String delim)
  {
    if (s == null)
    {
      return(null);
    }

    int delimStart = s.indexOf(delim);

    // Returns null when there is no delimiter or the delimiter ends the string. A trailing
    // DELIMCODE, which the flatten methods always write, therefore stops the parse loops. For
    // example, "x!#DIAGDELIM#!" gives the token "x" and a null rest.
    if ((delimStart == -1) || (s.length() == (delimStart + delim.length())))
    {
      return(null);
    }
    else
    {
      return(s.substring(delimStart + delim.length()));
    }
  }

  /**
   * An SQLException from the delete is printed and not rethrown, so callers see success.
   * Exceptions from building the filter still propagate.
   */
  public void deleteLog(QALogQuery query) throws Exception
  {
    DMLFilter dmlFilter = query.createDMLFilter();
    try
    {
      dmlFilter.executeUpdate();
    }
    catch (SQLException sqle)
    {
      System.err.println("Exception caught in QALogManagerDB.deleteLog()");
      sqle.printStackTrace(System.err);
    }

  }

  /**
   * Removes logs through DELETE_EXPIRED_LOGS, passing the expiration time as its only argument.
   * Any failure marks the transaction rollback-only and is rethrown.
   */
  public void deleteLogs(Timestamp expiration) throws Exception
  {
    Object txnObj = new Object();
    OracleConnection conn = null;
    OracleCallableStatement ocs = null;

    try
    {
      TransactionScope.begin(txnObj);
      conn = (OracleConnection)TransactionScope.getConnection();

      StringBuffer plsCall = new StringBuffer("begin jtf_diagnosticlog.DELETE_EXPIRED_LOGS(");
      plsCall.append("?");
      plsCall.append("); end;");

      ocs = (OracleCallableStatement)conn.prepareCall(plsCall.toString());
      ocs.setTimestamp(1,expiration);
      ocs.execute();
    }
    catch (Exception e)
    {
      TransactionScope.setRollbackOnly();
      throw(e);
    }
    finally
    {
      TransactionScope.end(txnObj);
    }

  }

  /**
   * Sets the count flag on the caller's query, and it stays set after this returns. The result is
   * the first cell of the first row, which must be an Integer.
   */
  public int countLog(QALogQuery query) throws Exception
  {
    query.setCount(true);
    SQLFilter sqlFilter = query.createSQLFilter();

    Object[][] rs = null;

    try
    {
      rs = DBView.getTable(sqlFilter, 0, -1);
    }
    catch (SQLException sqle)
    {
      throw(sqle);
    }
    return(((Integer)rs[0][0]).intValue());
  }
}
