/*
 * Turns a base SQL text containing '?w' and '?ws' markers into a finished query and an ordered
 * list of bound values. The public constructors split the text with tokenize into alternating
 * literal and marker pieces, then construct registers the columns given for each marker, recording
 * each column's name, JDBC type and the marker index (depth) it belongs to. getQuery walks the
 * pieces and asks getWhere for each marker's clause, and getQueryArgs walks the same columns in
 * the same order to collect values, so the two must visit conditions identically. Per-column
 * condition types and values (ptype, param, param2) are inherited state.
 */
package oracle.apps.jtf.regress.dbview;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Abstract filter that builds a SQL query from a base query containing
 * '?w' and '?ws' markers.  Each marker is replaced by a clause built from
 * the filter conditions on the columns registered for that marker:
 * '?w' starts a new where clause, '?ws' continues an existing one with 'and'.
 * The values bound to the generated placeholders are returned by
 * {@link #getQueryArgs}.
 */
public abstract class DBFilter extends FilterAbstract implements DBStmt, Filter, Cloneable 
{
  public static final String RCS_ID = "$Header: DBFilter.java 115.0 2003/06/17 22:46:06 devuser noship $";

  /**
   * Alternating pieces from tokenize: even indexes hold literal SQL text and odd indexes hold the
   * marker tokens.
   */
  protected String query[];
  /**
   * One entry per registered column, ordered marker by marker because construct appends depth 0
   * first, then depth 1, and so on.
   */
  protected String columns[];
  /**
   * Parallel to columns: the marker index whose clause each column's conditions are written into.
   */
  protected int depth[];

  /**
   * Returns the smallest index at or after start where any of the given characters occurs, or -1
   * when none occurs.
   */
  private static int indexOf(String s, char[] tok, int start) {
    int j = -1;
    for (int i = 0; i < tok.length; i++) {
      int x = s.indexOf(tok[i], start);
      if (x != -1 && (j == -1 || x < j))
        j = x;
    }
    return j;
  }

  /**
   * Example: "select * from t ?w order by x" yields "select * from t ", "?w", " order by x". Every
   * occurrence of tok starts a marker, so a '?' meant as literal text also becomes a marker and
   * later fails validation in constructHelper.
   */
  private static String[] tokenize(String s, String tok) {
    GenError.notNull(s, "base query cannot be null");
    Vector q = new Vector();
    int i;
    int j = 0;
    for (; ;) {
      i = j;
      j = s.indexOf(tok, j);
      if (j == -1) {
        q.addElement(s.substring(i));
        break;
      }
      q.addElement(s.substring(i, j));
      char[] cs = { ' ', ')' };
      i = j;
      // A marker ends at the next space or ')', so "(?ws)" yields the token "?ws" with ")" left in
      // the following text piece.
      j = indexOf(s, cs, j);
      if (j == -1) {
        q.addElement(s.substring(i));
        break;
      } else
        q.addElement(s.substring(i, j));
    }

    String[] ret = new String[q.size()];
    q.copyInto(ret);
    return ret;
  }

  /**
   * Must run only once per object, because it discards the temporary vectors that constructHelper
   * appends to.
   */
  protected void construct(String[][] col, int[][] t) {
    // Counts markers for both odd and even piece counts: 3 pieces give 1, and 2 pieces (a marker
    // at the very end) also give 1.
    int d = query.length / 2;
    String errprefix = "query depth:" +d +" vs ";
    GenError.dimcheck(col, d, errprefix+"col");
    GenError.dimcheck(t, d, errprefix+"t");
    // With no markers, columns stays null; getBaseQueryArgs guards against that, and getWhere is
    // never reached because there is no marker to expand.
    if (d==0) {
      return;
    }
    for (int i = 0; i < d; i++)
      constructHelper(col[i], t[i], query[2 * i + 1], i);
    
    columns = new String[_columns.size()];
    types = new int[columns.length];
    depth = new int[columns.length];
    initp(columns.length);
    for (int i = 0; i < columns.length; i++) {
      columns[i] = (String) _columns.elementAt(i);
      types[i] = ((Integer) _types.elementAt(i)).intValue();
      depth[i] = ((Integer) _depth.elementAt(i)).intValue();
    }

    // Resets the running column index and drops the build vectors; any later constructHelper call
    // would fail on the null vectors.
    z=0;
    _depth = null;
    _types = null;
    _columns = null;
  }

  /**
   * Running index of the next column to register, used as the id stored in table.
   */
  private int z = 0;
  private Vector _columns = new Vector();
  private Vector _types = new Vector();
  private Vector _depth = new Vector();

  /**
   * A null fields array means the marker has no columns, but a null entry inside the array is
   * rejected with its position in the message.
   */
  protected void check(String[] fields, int[] types, int depth) {
    GenError.dimcheck(fields, types, "col["+depth+"]", "t["+depth+"]");
    if (fields==null) {
      return;
    }
    for (int j = 0; j < fields.length; j++)    
      if (fields[j] == null)
        throw new IllegalArgumentException("passed in arg: col["+
                                           depth+"]["+j+"] is null");
  }

  /**
   * Grows the id array for a name by one, so a name registered under several markers maps to all
   * its column indexes; for example "a" at depth 0 and again at depth 1 gives a -> [0, 2].
   */
  protected void stor(Hashtable h, String field, int id) {
    int[] ids = (int[])h.get(field);
    if (ids != null) {
      int[] ids2 = new int[ids.length+1];
      for (int i = 0; i < ids.length; i++) {
        ids2[i] = ids[i];
      }
      ids2[ids.length] = id;
      h.remove(field);
      h.put(field, ids2);
    }
    else 
      h.put(field, new int[] { id });
  }

  protected void constructHelper(String[] fields, int[] types, String tok, int depth) {
    if (!tok.equals("?w") && !tok.equals("?ws"))
      throw new IllegalArgumentException("'"+tok+"' not a valid delimiter");

    check(fields,types,depth);
    if (fields==null) 
      return;
      
    for (int j = 0; j < fields.length; j++) {
      _columns.addElement(fields[j]);
      _types.addElement(new Integer(types[j]));
      _depth.addElement(new Integer(depth));
      // The id stored under the name is the column's position in columns, types and depth.
      stor(table, fields[j], z++);
    }
  }


  public DBFilter(String _query, String[][] col, int[][] t) {
    query = tokenize(_query, "?");    
    construct(col,t);
  }

  public DBFilter(String _query, String[] col, int[] t) {
    query = tokenize(_query, "?");    
    // Wraps the single column list as the only row, so the base query is expected to have one
    // marker.
    construct((col==null)?null:new String[][]{ col }, new int[][] { t });
  }

  public DBFilter(String _query) {
    query = tokenize(_query, "?");    
    construct(null,null);
  }

  /**
   * Leaves query, columns and depth null, so they must be filled in, for example through copyInto,
   * before a query is built.
   */
  protected DBFilter() { }


  
  /**
   * Joins count copies of x with delim: replicate("?", 3, ",") gives "?,?,?"; a count of 0 gives
   * null.
   */
  private static String replicate(String x, int count, String delim) {
    StringBuffer s = null;
    for (int j = 0; j < count; j++) {
      if (s == null)
        s = new StringBuffer(x);
      else {
        s.append(delim);
        s.append(x);
      }
    }
    if (s==null)
      return null;
    return s.toString();
  }

  /**
   * Per-column counters: index 0 counts boundedEqual conditions and index 1 counts boundedUnEqual;
   * getWhere resets them before each column.
   */
  private int optimized[] = new int[2];

  /**
   * A single equality becomes "col = ?" and several become one list, for example 3 gives "col IN
   * (?,?,?)"; a count of 0 adds nothing.
   */
  private String getOptimizedWhere(int i, int j) {
    if (optimized[j]==0)
      return null;
    else if (optimized[j]==1) {
      switch (j) {
      case 0: return columns[i] + " = " + "?";
      case 1: return columns[i] + " != " + "?";
      }
    }
    else 
      switch (j) {
      case 0: return columns[i] + " IN (" + replicate("?", optimized[j],",") + ")";
      case 1: return columns[i] + " NOT IN (" + replicate("?", optimized[j],",") + ")";
      }

    throw new IllegalStateException("broken logic: i="+i+", j="+j);
  }

  /**
   * boundedEqual and boundedUnEqual add no clause of their own but are counted so they can be
   * merged later into one IN or NOT IN. The range types each take two placeholders.
   */
  private String getAtomWhere(int i, int j) {
    // Condition j of column i; its type decides the SQL fragment and, in getBaseQueryArgs, how
    // many values it consumes.
    int t = ((Integer)ptype[i].elementAt(j)).intValue();
    switch (t) {
    case boundedMatch: return columns[i] + " like ?";
    case boundedExRight: return columns[i] + " < ?";
    case boundedExLeft: return "? < " + columns[i];
    case boundedRight: return columns[i] + " <= ?";
    case boundedLeft: return "? <= " + columns[i];
    case boundedUnEqual: optimized[1]++; return null;
    case boundedEqual: optimized[0]++; return null;
    case boundedNull: return columns[i] + " IS NULL";
    case boundedNotNull: return columns[i] + " IS NOT NULL";
    case boundedRange: return "? <= " + columns[i] + " and " + columns[i] + " <= ?";
    case boundedExRange: return "? < " + columns[i] + " and " + columns[i] + " < ?";
    }
    throw new IllegalStateException("broken logic: " + name(t) + " not understood");
  }

  //?w  = where
  //?ws = continued where ("and")
  
  protected String getClause(int _depth, String tok) {
    if (tok.equals("?w"))
      return getWhere(_depth, "where");
    else if (tok.equals("?ws"))
      return getWhere(_depth, "and");
    throw new IllegalArgumentException("'"+tok+"' not an understood delimeter");
  }

  /**
   * Example: at this depth, column a has one boundedRight and two boundedEqual conditions, and
   * init is "where": the result is "where a <= ? and a IN (?,?)". It returns "" when no condition
   * applies, so the marker vanishes from the query.
   */
  private String getWhere(int _depth, String init) {
    StringBuffer s = null;
    for (int i = 0; i < columns.length; i++) {
      if (depth[i] == _depth) {
        for (int j = 0; j < optimized.length; j++)
          optimized[j] = 0;
        for (int j = 0; j < ptype[i].size(); j++) {
          String w = getAtomWhere(i,j);
          if (w != null) {
            if (s==null) {
              s = new StringBuffer(init);
            }
            else
              s.append(" and");
            s.append(" " + w);
          }
        }
        // Merged equal and unequal lists follow the column's other fragments, in index order 0
        // then 1, which is the order getBaseQueryArgs appends their values.
        for (int j = 0; j < optimized.length; j++) {
          String w = getOptimizedWhere(i,j);
          if (w != null) {
            if (s==null) {
              s = new StringBuffer(init);
            }
            else
              s.append(" and");
            s.append(" " + w);
          }
        }
      }
    }
    if (s==null)
      return "";
    return s.toString();
  }

  /**
   * Appends each text piece followed by the clause for the marker after it; the marker at index
   * i+1 belongs to depth i/2. A trailing marker with no text after it is still expanded.
   */
  protected StringBuffer getBaseQuery() {
    StringBuffer s = new StringBuffer("");
    int state = -1;
    boolean suffix = false;
    for (int i = 0; i < query.length; i+=2) {
      s.append(query[i]);
      if (i+1 < query.length)
        s.append(getClause(i/2, query[i+1]));
    }
    return s;
  }

  public String getQuery() {
    return getBaseQuery().toString();
  }

  /**
   * Values are gathered column by column in the order of the columns array, which follows marker
   * order, so they line up with the placeholders getWhere emits. Values for boundedEqual and
   * boundedUnEqual are held back until the column's other conditions have been added, to match
   * their merged clause.
   */
  protected Vector getBaseQueryArgs() {
    Vector v = new Vector();
    for (int i = 0; columns != null && i < columns.length; i++) {
      // One holding list per merged condition kind, emptied into v after the column so equals
      // precede unequals.
      Vector opt[] = new Vector[optimized.length];
      for (int j = 0; j < opt.length; j++)
        opt[j] = new Vector();
      for (int j = 0; j < ptype[i].size(); j++) {
        int t = ((Integer) ptype[i].elementAt(j)).intValue();
        Vector p;
        switch (t) {
        case boundedEqual: p = opt[0]; break;
        case boundedUnEqual: p = opt[1]; break;
        default: p = v;
        }
        // fields(t) is the number of placeholders that condition type needs: 0 for the null tests
        // and 2 for the ranges.
        // A one-sided upper bound keeps its value in param2.
        int f = fields(t);
        // Ranges and the left-bounded forms read param first and param2 second, matching "? <= col
        // and col <= ?".
        if (f >= 1)
          p.addElement(new DBObject(((t == boundedRight || t == boundedExRight) ? param2 : param)[i].elementAt(j),
                                    types[i]));
        if (f >= 2)
          p.addElement(new DBObject(param2[i].elementAt(j),
                                    types[i]));
      }
      for (int j = 0; j < opt.length; j++)
        for (int k = 0; k < opt[j].size(); k++)
          v.addElement(opt[j].elementAt(k));
    }
    return v;
  }

  /**
   * The array length equals the number of '?' placeholders in getQuery's output, in the same
   * order.
   */
  public DBObject[] getQueryArgs() {
    Vector v = getBaseQueryArgs();
    DBObject[] ret = new DBObject[v.size()];
    v.copyInto(ret);
    return ret;
  }

  /**
   * Assigns the same array references to the copy, so arrays built by construct are shared between
   * a filter and its clones.
   */
  protected void copyInto(DBFilter f) {
    super.copyInto(f);
    f.query = query;
    f.columns = columns;
    f.depth = depth;
  }

  public Object clone() {
    try {
      DBFilter f = (DBFilter) super.clone();
      copyInto(f);
      return f;
    } 
    catch (CloneNotSupportedException e) {
      throw new IllegalStateException("base object should clone");
    }
  }

  /**
   * Renders the built query followed by the bound values, comma-separated, in placeholder order.
   */
  public String toString() {
    StringBuffer txt = new StringBuffer("query: '"+getQuery()+"'\n" +
                                        "data(");
    DBObject[] a = getQueryArgs();
    for (int i = 0; i < a.length; i++) {
      txt.append(a[i].toString()+((i+1<a.length)?",":""));
    }
    txt.append(")");
    return txt.toString();
  }

  public void setOrder(String name, boolean descending) {
    throw new IllegalStateException("not implemented.");
  }

};
