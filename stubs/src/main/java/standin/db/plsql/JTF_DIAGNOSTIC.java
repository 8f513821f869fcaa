/*
 * Stand-in for the stored package jtf_diagnostic of the diagnostics schema: the registry's
 * reads and edits of applications, groups, tests, test inputs and prerequisites, done on the
 * jtf_diagnostic_* tables of the stand-in database.
 */
package standin.db.plsql;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import standin.db.StoredCall;

/**
 * One method a procedure; the arguments are those the registry managers bind.
 */
public class JTF_DIAGNOSTIC
{
  /** Prerequisite of an application (the source is the application). */
  static final int APP_PREREQ = 1;

  /** Prerequisite of a group (the source is the group). */
  static final int GROUP_PREREQ = 2;

  /**
   * GET_APPS(appids OUT, appnames OUT, count OUT): the registered applications.
   */
  public static void GET_APPS(StoredCall call) throws SQLException
  {
    String[] ids = strings(query(call.getConnection(),
      "select APPID from JTF_DIAGNOSTIC_APP order by SEQUENCE"));
    call.setOut(1, ids);
    call.setOut(2, ids.clone());
    call.setOut(3, Integer.valueOf(ids.length));
  }

  /**
   * GET_GROUPS(appid, groupnames OUT, sensitivities OUT), in group order.
   */
  public static void GET_GROUPS(StoredCall call) throws SQLException
  {
    List rows = query(call.getConnection(),
      "select GROUPNAME, SENSITIVITY from JTF_DIAGNOSTIC_GROUP where APPID = ? order by ORDERNUMBER, SEQUENCE",
      call.getString(1));
    call.setOut(2, strings(rows, 0));
    call.setOut(3, numbers(rows, 1));
  }

  /**
   * GET_TESTS(appid, groupname, testclassnames OUT, testtypes OUT, argumentrows OUT), in test order.
   */
  public static void GET_TESTS(StoredCall call) throws SQLException
  {
    List rows = query(call.getConnection(),
      "select TESTCLASSNAME, TESTTYPE, TOTALARGUMENTROWS from JTF_DIAGNOSTIC_TEST"
      + " where APPID = ? and GROUPNAME = ? order by ORDERNUMBER, SEQUENCE",
      call.getString(1), call.getString(2));
    call.setOut(3, strings(rows, 0));
    call.setOut(4, strings(rows, 1));
    call.setOut(5, numbers(rows, 2));
  }

  /**
   * GET_ARGS(appid, groupname, testclassname, argnames OUT, argvalues OUT, rownumbers OUT,
   * valuesetnumbers OUT), ordered by row number.
   */
  public static void GET_ARGS(StoredCall call) throws SQLException
  {
    List rows = query(call.getConnection(),
      "select ARGNAME, ARGVALUE, ROWNUMBER, VALUESETNUMBER from JTF_DIAGNOSTIC_ARG"
      + " where APPID = ? and GROUPNAME = ? and TESTCLASSNAME = ? order by ROWNUMBER, SEQUENCE",
      call.getString(1), call.getString(2), call.getString(3));
    call.setOut(4, strings(rows, 0));
    call.setOut(5, strings(rows, 1));
    call.setOut(6, numbers(rows, 2));
    call.setOut(7, numbers(rows, 3));
  }

  /**
   * GET_PREREQS(sourceid, sourceappid, prereqids OUT, prereqnames OUT).
   */
  public static void GET_PREREQS(StoredCall call) throws SQLException
  {
    String[] ids = strings(query(call.getConnection(),
      "select PREREQID from JTF_DIAGNOSTIC_PREREQ where SOURCEID = ? and SOURCEAPPID = ? order by SEQUENCE",
      call.getString(1), call.getString(2)));
    call.setOut(3, ids);
    call.setOut(4, ids.clone());
  }

  /**
   * INSERT_APP(appid, prereqids, lub): a new application with its prerequisites.
   */
  public static void INSERT_APP(StoredCall call) throws SQLException
  {
    Connection conn = call.getConnection();
    String appId = call.getString(1);
    if (count(conn, "select count(*) from JTF_DIAGNOSTIC_APP where APPID = ?", appId) > 0)
      throw new SQLException("Application " + appId + " is already registered");
    update(conn, "insert into JTF_DIAGNOSTIC_APP(SEQUENCE, APPID, OBJECT_VERSION_NUMBER,"
      + " LAST_UPDATE_DATE, CREATION_DATE) values (JTF_DIAGNOSTIC_APP_S.NEXTVAL, ?, 1, SYSDATE, SYSDATE)",
      appId);
    insertPrereqs(conn, appId, appId, call.getArray(2), APP_PREREQ);
  }

  /**
   * INSERT_GROUP(groupname, appid, prereqids, sensitivity, lub): a new group at the end of the
   * application's groups.
   */
  public static void INSERT_GROUP(StoredCall call) throws SQLException
  {
    Connection conn = call.getConnection();
    String group = call.getString(1);
    String appId = call.getString(2);
    if (count(conn, "select count(*) from JTF_DIAGNOSTIC_GROUP where APPID = ? and GROUPNAME = ?",
              appId, group) > 0)
      throw new SQLException("Group " + group + " already exists in " + appId);
    update(conn, "insert into JTF_DIAGNOSTIC_GROUP(SEQUENCE, APPID, GROUPNAME, ORDERNUMBER, SENSITIVITY,"
      + " OBJECT_VERSION_NUMBER, LAST_UPDATE_DATE, CREATION_DATE) values (JTF_DIAGNOSTIC_GROUP_S.NEXTVAL,"
      + " ?, ?, (select coalesce(max(ORDERNUMBER), 0) + 1 from JTF_DIAGNOSTIC_GROUP where APPID = ?),"
      + " ?, 1, SYSDATE, SYSDATE)",
      appId, group, appId, Integer.valueOf(call.getInt(4)));
    insertPrereqs(conn, group, appId, call.getArray(3), GROUP_PREREQ);
  }

  /**
   * INSERT_TESTCASE(testclassname, groupname, appid, testtype, lub): a new test at the end of
   * the group.
   */
  public static void INSERT_TESTCASE(StoredCall call) throws SQLException
  {
    String test = call.getString(1);
    String group = call.getString(2);
    String appId = call.getString(3);
    update(call.getConnection(), "insert into JTF_DIAGNOSTIC_TEST(SEQUENCE, APPID, GROUPNAME,"
      + " TESTCLASSNAME, TESTTYPE, ORDERNUMBER, TOTALARGUMENTROWS, OBJECT_VERSION_NUMBER,"
      + " LAST_UPDATE_DATE, CREATION_DATE) values (JTF_DIAGNOSTIC_TEST_S.NEXTVAL, ?, ?, ?, ?,"
      + " (select coalesce(max(ORDERNUMBER), 0) + 1 from JTF_DIAGNOSTIC_TEST where APPID = ? and GROUPNAME = ?),"
      + " 0, 1, SYSDATE, SYSDATE)",
      appId, group, test, call.getString(4), appId, group);
  }

  /**
   * INSERT_ARGVALUE_ROW(appid, groupname, testclassname, argnames, argvalues, lub): a new input
   * set after the test's last one.
   */
  public static void INSERT_ARGVALUE_ROW(StoredCall call) throws SQLException
  {
    Connection conn = call.getConnection();
    String appId = call.getString(1);
    String group = call.getString(2);
    String test = call.getString(3);
    int row = count(conn, "select coalesce(max(ROWNUMBER), 0) from JTF_DIAGNOSTIC_ARG"
      + " where APPID = ? and GROUPNAME = ? and TESTCLASSNAME = ?", appId, group, test) + 1;
    insertArgRow(conn, appId, group, test, call.getArray(4), call.getArray(5), row,
                 count(conn, "select JTF_DIAGNOSTIC_ARG_VAL_SET_S.NEXTVAL from DUAL"));
    setArgRows(conn, appId, group, test);
  }

  /**
   * UPDATE_ARG_VALUES(testclassname, groupname, appid, argnames, argvalues, rownumber): replaces
   * the values of one input set.
   */
  public static void UPDATE_ARG_VALUES(StoredCall call) throws SQLException
  {
    Connection conn = call.getConnection();
    String test = call.getString(1);
    String group = call.getString(2);
    String appId = call.getString(3);
    int row = call.getInt(6);
    String where = " from JTF_DIAGNOSTIC_ARG where APPID = ? and GROUPNAME = ? and TESTCLASSNAME = ? and ROWNUMBER = ?";
    Integer rowArg = Integer.valueOf(row);
    int valueSet = count(conn, "select coalesce(max(VALUESETNUMBER), 0)" + where, appId, group, test, rowArg);
    if (valueSet == 0)
      valueSet = count(conn, "select JTF_DIAGNOSTIC_ARG_VAL_SET_S.NEXTVAL from DUAL");
    update(conn, "delete" + where, appId, group, test, rowArg);
    insertArgRow(conn, appId, group, test, call.getArray(4), call.getArray(5), row, valueSet);
    setArgRows(conn, appId, group, test);
  }

  /**
   * DELETE_APP(appid): the application with all its groups, tests, inputs and prerequisites.
   */
  public static void DELETE_APP(StoredCall call) throws SQLException
  {
    Connection conn = call.getConnection();
    String appId = call.getString(1);
    update(conn, "delete from JTF_DIAGNOSTIC_ARG where APPID = ?", appId);
    update(conn, "delete from JTF_DIAGNOSTIC_TEST where APPID = ?", appId);
    update(conn, "delete from JTF_DIAGNOSTIC_GROUP where APPID = ?", appId);
    update(conn, "delete from JTF_DIAGNOSTIC_PREREQ where SOURCEAPPID = ?", appId);
    update(conn, "delete from JTF_DIAGNOSTIC_APP where APPID = ?", appId);
  }

  /**
   * DELETE_GROUP(appid, groupname): the group with its tests, inputs and prerequisites.
   */
  public static void DELETE_GROUP(StoredCall call) throws SQLException
  {
    Connection conn = call.getConnection();
    String appId = call.getString(1);
    String group = call.getString(2);
    update(conn, "delete from JTF_DIAGNOSTIC_ARG where APPID = ? and GROUPNAME = ?", appId, group);
    update(conn, "delete from JTF_DIAGNOSTIC_TEST where APPID = ? and GROUPNAME = ?", appId, group);
    update(conn, "delete from JTF_DIAGNOSTIC_PREREQ where SOURCEAPPID = ? and SOURCEID = ? and TYPE = ?",
           appId, group, Integer.valueOf(GROUP_PREREQ));
    update(conn, "delete from JTF_DIAGNOSTIC_GROUP where APPID = ? and GROUPNAME = ?", appId, group);
  }

  /**
   * DELETE_TEST(appid, groupname, testclassname): the test with its inputs.
   */
  public static void DELETE_TEST(StoredCall call) throws SQLException
  {
    Connection conn = call.getConnection();
    String appId = call.getString(1);
    String group = call.getString(2);
    String test = call.getString(3);
    update(conn, "delete from JTF_DIAGNOSTIC_ARG where APPID = ? and GROUPNAME = ? and TESTCLASSNAME = ?",
           appId, group, test);
    update(conn, "delete from JTF_DIAGNOSTIC_TEST where APPID = ? and GROUPNAME = ? and TESTCLASSNAME = ?",
           appId, group, test);
  }

  /**
   * DELETE_ARG_SET(appid, groupname, testclassname, rownumber): one input set; the sets after it
   * move up by one.
   */
  public static void DELETE_ARG_SET(StoredCall call) throws SQLException
  {
    Connection conn = call.getConnection();
    String appId = call.getString(1);
    String group = call.getString(2);
    String test = call.getString(3);
    Integer row = Integer.valueOf(call.getInt(4));
    String where = " where APPID = ? and GROUPNAME = ? and TESTCLASSNAME = ? and ROWNUMBER";
    update(conn, "delete from JTF_DIAGNOSTIC_ARG" + where + " = ?", appId, group, test, row);
    update(conn, "update JTF_DIAGNOSTIC_ARG set ROWNUMBER = ROWNUMBER - 1" + where + " > ?",
           appId, group, test, row);
    setArgRows(conn, appId, group, test);
  }

  /**
   * DELETE_ALL_ARGS_FOR_TEST(appid, groupname, testclassname).
   */
  public static void DELETE_ALL_ARGS_FOR_TEST(StoredCall call) throws SQLException
  {
    Connection conn = call.getConnection();
    String appId = call.getString(1);
    String group = call.getString(2);
    String test = call.getString(3);
    update(conn, "delete from JTF_DIAGNOSTIC_ARG where APPID = ? and GROUPNAME = ? and TESTCLASSNAME = ?",
           appId, group, test);
    setArgRows(conn, appId, group, test);
  }

  /**
   * RENAME_GROUP(appid, groupname, newgroupname, lub): the group, its tests, inputs and
   * prerequisites, and the prerequisites that name it.
   */
  public static void RENAME_GROUP(StoredCall call) throws SQLException
  {
    Connection conn = call.getConnection();
    String appId = call.getString(1);
    String group = call.getString(2);
    String newGroup = call.getString(3);
    if (count(conn, "select count(*) from JTF_DIAGNOSTIC_GROUP where APPID = ? and GROUPNAME = ?",
              appId, newGroup) > 0)
      throw new SQLException("Group " + newGroup + " already exists in " + appId);
    String[] tables = {"JTF_DIAGNOSTIC_GROUP", "JTF_DIAGNOSTIC_TEST", "JTF_DIAGNOSTIC_ARG"};
    for (int i = 0; i < tables.length; i++)
      update(conn, "update " + tables[i] + " set GROUPNAME = ? where APPID = ? and GROUPNAME = ?",
             newGroup, appId, group);
    Integer type = Integer.valueOf(GROUP_PREREQ);
    update(conn, "update JTF_DIAGNOSTIC_PREREQ set SOURCEID = ? where SOURCEAPPID = ? and SOURCEID = ? and TYPE = ?",
           newGroup, appId, group, type);
    update(conn, "update JTF_DIAGNOSTIC_PREREQ set PREREQID = ? where SOURCEAPPID = ? and PREREQID = ? and TYPE = ?",
           newGroup, appId, group, type);
  }

  /**
   * UPDATE_GROUP_SEQ(appid, groupnames, lub): the groups take the order of the array.
   */
  public static void UPDATE_GROUP_SEQ(StoredCall call) throws SQLException
  {
    Object[] groups = call.getArray(2);
    for (int i = 0; groups != null && i < groups.length; i++)
      update(call.getConnection(), "update JTF_DIAGNOSTIC_GROUP set ORDERNUMBER = ? where APPID = ? and GROUPNAME = ?",
             Integer.valueOf(i + 1), call.getString(1), groups[i]);
  }

  /**
   * UPDATE_TEST_SEQ(appid, groupname, testclassnames, lub): the tests take the order of the array.
   */
  public static void UPDATE_TEST_SEQ(StoredCall call) throws SQLException
  {
    Object[] tests = call.getArray(3);
    for (int i = 0; tests != null && i < tests.length; i++)
      update(call.getConnection(), "update JTF_DIAGNOSTIC_TEST set ORDERNUMBER = ?"
             + " where APPID = ? and GROUPNAME = ? and TESTCLASSNAME = ?",
             Integer.valueOf(i + 1), call.getString(1), call.getString(2), tests[i]);
  }

  /**
   * UPDATE_PREREQS(sourceid, sourceappid, prereqids, type, lub): the source's prerequisites
   * become the given ones; a source cannot be its own prerequisite.
   */
  public static void UPDATE_PREREQS(StoredCall call) throws SQLException
  {
    Connection conn = call.getConnection();
    String source = call.getString(1);
    String appId = call.getString(2);
    Object[] prereqs = call.getArray(3);
    int type = call.getInt(4);
    for (int i = 0; prereqs != null && i < prereqs.length; i++)
      if (source.equals(prereqs[i]))
        throw new SQLException(source + " cannot be a prerequisite of itself");
    update(conn, "delete from JTF_DIAGNOSTIC_PREREQ where SOURCEID = ? and SOURCEAPPID = ? and TYPE = ?",
           source, appId, Integer.valueOf(type));
    insertPrereqs(conn, source, appId, prereqs, type);
  }

  /**
   * UPDATE_GROUP_SENSITIVITY(appid, groupname, sensitivity, lub).
   */
  public static void UPDATE_GROUP_SENSITIVITY(StoredCall call) throws SQLException
  {
    update(call.getConnection(), "update JTF_DIAGNOSTIC_GROUP set SENSITIVITY = ? where APPID = ? and GROUPNAME = ?",
           Integer.valueOf(call.getInt(3)), call.getString(1), call.getString(2));
  }

  private static void insertPrereqs(Connection conn, String source, String appId, Object[] prereqs, int type)
    throws SQLException
  {
    for (int i = 0; prereqs != null && i < prereqs.length; i++)
      update(conn, "insert into JTF_DIAGNOSTIC_PREREQ(SEQUENCE, SOURCEID, PREREQID, SOURCEAPPID, TYPE,"
             + " OBJECT_VERSION_NUMBER, LAST_UPDATE_DATE, CREATION_DATE)"
             + " values (JTF_DIAGNOSTIC_PREREQ_S.NEXTVAL, ?, ?, ?, ?, 1, SYSDATE, SYSDATE)",
             source, prereqs[i], appId, Integer.valueOf(type));
  }

  private static void insertArgRow(Connection conn, String appId, String group, String test,
                                   Object[] names, Object[] values, int row, int valueSet)
    throws SQLException
  {
    for (int i = 0; names != null && i < names.length; i++)
      update(conn, "insert into JTF_DIAGNOSTIC_ARG(SEQUENCE, APPID, GROUPNAME, TESTCLASSNAME, ARGNAME,"
             + " ARGVALUE, ROWNUMBER, VALUESETNUMBER, OBJECT_VERSION_NUMBER, LAST_UPDATE_DATE, CREATION_DATE)"
             + " values (JTF_DIAGNOSTIC_ARG_S.NEXTVAL, ?, ?, ?, ?, ?, ?, ?, 1, SYSDATE, SYSDATE)",
             appId, group, test, names[i], values[i], Integer.valueOf(row), Integer.valueOf(valueSet));
  }

  /** Keeps the test's count of input sets in step with its rows. */
  private static void setArgRows(Connection conn, String appId, String group, String test)
    throws SQLException
  {
    update(conn, "update JTF_DIAGNOSTIC_TEST set TOTALARGUMENTROWS = (select coalesce(max(a.ROWNUMBER), 0)"
           + " from JTF_DIAGNOSTIC_ARG a where a.APPID = ? and a.GROUPNAME = ? and a.TESTCLASSNAME = ?)"
           + " where APPID = ? and GROUPNAME = ? and TESTCLASSNAME = ?",
           appId, group, test, appId, group, test);
  }

  static int update(Connection conn, String sql, Object... args) throws SQLException
  {
    PreparedStatement ps = conn.prepareStatement(sql);
    try
    {
      bind(ps, args);
      return ps.executeUpdate();
    }
    finally
    {
      ps.close();
    }
  }

  static List query(Connection conn, String sql, Object... args) throws SQLException
  {
    PreparedStatement ps = conn.prepareStatement(sql);
    try
    {
      bind(ps, args);
      ResultSet rs = ps.executeQuery();
      int cols = rs.getMetaData().getColumnCount();
      List rows = new ArrayList();
      while (rs.next())
      {
        Object[] row = new Object[cols];
        for (int i = 0; i < cols; i++)
          row[i] = rs.getObject(i + 1);
        rows.add(row);
      }
      return rows;
    }
    finally
    {
      ps.close();
    }
  }

  static int count(Connection conn, String sql, Object... args) throws SQLException
  {
    Object[] row = (Object[]) query(conn, sql, args).get(0);
    return row[0] == null ? 0 : ((Number) row[0]).intValue();
  }

  private static void bind(PreparedStatement ps, Object[] args) throws SQLException
  {
    for (int i = 0; i < args.length; i++)
      ps.setObject(i + 1, args[i]);
  }

  private static String[] strings(List rows)
  {
    return strings(rows, 0);
  }

  private static String[] strings(List rows, int col)
  {
    String[] out = new String[rows.size()];
    for (int i = 0; i < out.length; i++)
    {
      Object v = ((Object[]) rows.get(i))[col];
      out[i] = v == null ? null : v.toString();
    }
    return out;
  }

  private static BigDecimal[] numbers(List rows, int col)
  {
    BigDecimal[] out = new BigDecimal[rows.size()];
    for (int i = 0; i < out.length; i++)
    {
      Object v = ((Object[]) rows.get(i))[col];
      out[i] = v == null ? null : new BigDecimal(v.toString());
    }
    return out;
  }
}
