/*
 * Exercises DBView reads and DMLFilter deletes against a ten-row items table created before each
 * test. SQLFilter conditions fill the ?w placeholder; DBView.getTable pages the rows and
 * DBView.count counts them. A ConvFilter is round-tripped through its string form. Each test opens
 * its own connection, hands it to DBOpen in setUp and closes both in tearDown.
 */
package oracle.apps.jtf.regress.dbview;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * DBView queries with SQLFilter, DMLFilter and ConvFilter on a connection of the stand-in
 * database handed over by DBOpen.setConn.
 */
public class DBViewTest
{
  /**
   * The columns the filter conditions name, with their SQL types at the same index in TYPES.
   */
  private static final String[] COLS = { "id", "name" };
  private static final int[] TYPES = { Types.INTEGER, Types.VARCHAR };

  private Connection conn;
  private DBOpen dbopen;

  @Before
  public void setUp() throws Exception
  {
    // The nanoTime suffix gives each run its own H2 in-memory database name. DB_CLOSE_DELAY=-1
    // keeps that database until the JVM ends, not just until its last connection closes.
    System.setProperty("standin.db.url", "jdbc:h2:mem:dbview" + System.nanoTime() + ";DB_CLOSE_DELAY=-1");
    Class.forName("oracle.jdbc.driver.OracleDriver");
    conn = DriverManager.getConnection("jdbc:oracle:thin:@localhost:1521:DIAG", "apps", "apps");
    conn.createStatement().execute("create table items (id integer, name varchar2(20), notes clob)");
    PreparedStatement ps = conn.prepareStatement("insert into items values (?, ?, ?)");
    // Ids run from 1 to 10; odd ids get the name odd and even ids the name even, which the match
    // and delete tests count on.
    for (int i = 1; i <= 10; i++)
    {
      ps.setInt(1, i);
      ps.setString(2, (i % 2 == 0) ? "even" : "odd");
      ps.setString(3, "note " + i);
      ps.executeUpdate();
    }
    // dbopen is closed in tearDown before the connection it was handed.
    dbopen = new DBOpen(DBViewTest.class);
    dbopen.setConn(conn);
  }

  @After
  public void tearDown() throws Exception
  {
    dbopen.close();
    conn.close();
  }

  private static SQLFilter idsBetween(Integer low, Integer high)
  {
    // The int array gives the type of each selected column; in the CLOB test, two selected columns
    // get VARCHAR and CLOB.
    SQLFilter f = new SQLFilter("select id from items ?w", new int[] { Types.INTEGER }, COLS, TYPES);
    f.setRange("id", low, high);
    f.setOrder("id", SQLFilter.ascending);
    return f;
  }

  private static List<Object> ids(Object[][] rows)
  {
    List<Object> ids = new ArrayList<Object>();
    for (int i = 0; i < rows.length; i++)
      ids.add(rows[i][0]);
    return ids;
  }

  private static List<Object> list(Object... values)
  {
    List<Object> l = new ArrayList<Object>();
    for (int i = 0; i < values.length; i++)
      l.add(values[i]);
    return l;
  }

  @Test
  public void pagedAndFilteredQueryReturnsTheRightRows() throws Exception
  {
    // Ids 3 to 8 are six rows. Skipping 2 and taking 3 gives 5, 6 and 7; a count of -1 takes the
    // rest, 5 to 8.
    assertEquals(list(5, 6, 7), ids(DBView.getTable(idsBetween(3, 8), 2, 3)));
    assertEquals(list(5, 6, 7, 8), ids(DBView.getTable(idsBetween(3, 8), 2, -1)));
    assertEquals(6, DBView.count(idsBetween(3, 8)));
  }

  @Test
  public void oneSidedBoundsAndMatches() throws Exception
  {
    // A null bound leaves that side open: null to 3 gives 1 to 3, and 9 to null gives 9 and 10.
    // setExRange excludes the bound, so below 3 gives 1 and 2.
    assertEquals(list(1, 2, 3), ids(DBView.getTable(idsBetween(null, 3), 0, -1)));
    assertEquals(list(9, 10), ids(DBView.getTable(idsBetween(9, null), 0, -1)));
    SQLFilter f = new SQLFilter("select id from items ?w", new int[] { Types.INTEGER }, COLS, TYPES);
    f.setExRange("id", null, 3);
    assertEquals(list(1, 2), ids(DBView.getTable(f, 0, -1)));
    f = new SQLFilter("select id from items ?w", new int[] { Types.INTEGER }, COLS, TYPES);
    // The two matches on id act as either value; the not-match on name then drops 4, the even one,
    // leaving 7.
    f.setMatch("id", 4);
    f.setMatch("id", 7);
    f.setNotMatch("name", "even");
    assertEquals(list(7), ids(DBView.getTable(f, 0, -1)));
  }

  @Test
  public void clobColumnIsReadAsText() throws Exception
  {
    SQLFilter f = new SQLFilter("select name, notes from items ?w", new int[] { Types.VARCHAR, Types.CLOB },
                                COLS, TYPES);
    f.setMatch("id", 3);
    Object[][] rows = DBView.getTable(f, 0, -1);
    // The CLOB value comes back as an object that DBObject.toString turns into text for the given
    // type.
    assertEquals(list("odd", "note 3"), list(rows[0][0], DBObject.toString(rows[0][1], Types.CLOB)));
  }

  @Test
  public void savedFilterDeletesTheSameRows() throws Exception
  {
    ConvFilter saved = new ConvFilter(COLS, TYPES);
    saved.setRange("id", null, 4);
    saved.setMatch("name", "odd");
    // The filter is rebuilt from its toString output, so the deletes check the round trip, not the
    // original object.
    ConvFilter replayed = ConvFilter.getFilter(saved.toString());

    DMLFilter delete = new DMLFilter("delete from items ?w", COLS, TYPES);
    replayed.applyFilterTo(delete);
    // Ids up to 4 named odd are 1 and 3, so two rows go and eight stay; the same filter on the
    // select then finds none.
    assertEquals(2, delete.executeUpdate());
    SQLFilter rest = new SQLFilter("select id from items ?w", new int[] { Types.INTEGER }, COLS, TYPES);
    assertEquals(8, DBView.count(rest));
    replayed.applyFilterTo(rest);
    assertEquals(0, DBView.count(rest));
  }
}
