/*
 * Builds an SQL statement from a query template in which the '?s' and '?ss' tokens expand to
 * selectable column lists and the '?o' token expands to an order-by clause. During construction,
 * constructHelper records each dynamic column as a Select entry in _select or _order and indexes
 * its position by name in table2. Callers then toggle columns with setVisible and setOrder, and
 * getClause renders the current state when the base query is assembled. getQuery and getQueryArgs
 * belong together, because a row limit adds both a rownum placeholder and its bound value.
 */
package oracle.apps.jtf.regress.dbview;

public class SQLFilter extends DBFilter implements DynSQLStmt, Filter
{
  public static final String RCS_ID =
    "$Header: SQLFilter.java 115.0 2003/06/17 22:47:35 jdoe noship $";

  /**
   * Pass these as setOrder's isDescending flag, which is why ascending is false.
   */
  public static final boolean ascending  = false;
  public static final boolean descending = true;

  /**
   * Direction codes kept in Select.type for order-by entries; _nosort marks an entry that setOrder
   * has not chosen, so getOrderBy skips it.
   */
  private static final int _ascending  = 1;
  private static final int _descending = -1;
  private static final int _nosort     = 0;

  /**
   * Static return types; null means the returned row is built only from dynamic columns.
   */
  private int[] header;
  /**
   * A size of -1 means no row limit; offset never changes because setOffset always throws.
   */
  private int offset = 0, size = -1;

  /**
   * table2[0] maps a select name, and table2[1] an order name, to an int[] of positions in _select
   * or _order; p_cnt holds the next position for each.
   */
  private java.util.Hashtable[] table2;
  private int[] p_cnt;
  private java.util.Vector _select;
  private java.util.Vector _order;

  public void setOffset(int x) {
    throw new IllegalStateException("not supported yet"); }
  
  /**
   * must be -1 or a non-negative value
   */
  public void setRowCount(int x) {
    if(x < -1) throw new IllegalArgumentException("size must be -1 or non-negative: " + x);
    size = x;
  }

  public int getOffset() { return offset; }

  public int getRowCount() { return size; }

  /**
   * Without static types, the template's second token must be '?s', so the row shape comes from
   * dynamic columns.
   */
  public SQLFilter(String _query, String[][] col, int[][] t) {
    super(_query, col, t);
    header = null;
    if(query.length > 1 && query[1].equals("?s")) return;
    throw new IllegalArgumentException(
                  "either static-return-types or a dynamic-select '?s' is needed");
  }

  public SQLFilter(String _query, String[] col, int[] t) {
    super(_query, col, t);
    header = null;
    if(query.length > 1 && query[1].equals("?s")) return;
    throw new IllegalArgumentException(
                  "either static-return-types or a dynamic-select '?s' is needed");
  }

  /**
   * h goes through the Object overload of notNull; only null is rejected, and an empty array is
   * kept.
   */
  public SQLFilter(String _query, int[] h, String[][] col, int[][] t) {
    super(_query, col, t);
    GenError.notNull(h,"static-return-types cannot be null");
    header = h;
  }

  public SQLFilter(String _query, int[] h, String[] col, int[] t) {
    super(_query, col, t);
    GenError.notNull(h,"static-return-types cannot be null");
    header = h;
  }

  /**
   * Construct an SQLStmt with only a hard-coded query.
   * @param _query the hard-coded query
   * @param h the static return types
   */
  public SQLFilter(String _query, int[] h) {
    super(_query);
    GenError.notNull(h,"static-return-types cannot be null");
    header = h;
  }

  protected SQLFilter() { }

  protected void construct(String[][] col, int[][] t)
  {
    // The containers are created before super.construct, so any constructHelper calls it makes can
    // fill them.
    table2 = new java.util.Hashtable[]
                { new java.util.Hashtable(), new java.util.Hashtable() };
    p_cnt = new int[] { 0, 0 };
    _select = new java.util.Vector();
    _order = new java.util.Vector();
    super.construct(col, t);
    for(int i=0;i<p_cnt.length;i++) p_cnt[i] = 0;
  }

  private class Select {
    public int depth;
    public String name;
    public int type;
    public boolean visible;
    public Select(int d,String n,int t,boolean v) {
      depth = d; name = n; type = t; visible = v;
    }
    public Object clone() {
      return new Select(depth, name, type, visible);
    }
  }

  protected void constructHelper(String[] fields,int[] types,String tok,int depth)
  {
    if(tok.equals("?s") || tok.equals("?ss"))
    {
      // '?s' columns are visible by default, '?ss' columns are not
      check(fields,types,depth);
      if(fields == null) return;
      for(int j=0;j<fields.length;j++) {
        // The position stored under a name indexes this entry; setVisible later updates every
        // position stored for that name.
        _select.addElement(new Select(depth, fields[j], types[j], tok.equals("?s")));
        stor(table2[0], fields[j], p_cnt[0]++);
      }
      return;
    }
    // A '?o' list, or any list at depth query.length/2 - 1, is recorded for ordering; '?o' stops
    // here, while the other list also reaches the superclass as its normal clause.
    if(tok.equals("?o") || depth == query.length/2 - 1) {
      if(tok.equals("?o") && types != null) throw new IllegalArgumentException(
          "\'" + tok + "\' should not have db-types associated with it; col["+depth+"]:t["+depth+"]");
      if(fields == null) return;
      for(int j=0;j<fields.length;j++)
      {
        if(fields[j] == null) throw new IllegalArgumentException(
              "passed in arg: col["+depth+"]["+j+"] is null");
        // Order entries start hidden and unsorted, so they add nothing until setOrder picks them.
        _order.addElement(new Select(depth, fields[j], _nosort, false));
        stor(table2[1], fields[j], p_cnt[1]++);
      }
      if(tok.equals("?o")) return;
    }
    super.constructHelper(fields,types,tok,depth);
  }

  private String join(String x,String y) {
    // Adds a space only when both parts are non-empty, so a missing order-by leaves no trailing
    // blank.
    return (x.equals("") || y.equals(""))? (x + y) : (x + " " + y);
  }

  protected String getClause(int _depth,String tok)
  {
    // '?ss' prefixes ', ' so that dynamic columns can follow a fixed list: with visible columns a
    // and b at this depth, '?s' gives a, b and '?ss' gives , a, b.
    if(tok.equals("?s")) return getSelectFrom(_depth,"");
    if(tok.equals("?ss")) return getSelectFrom(_depth,", ");
    if(tok.equals("?o")) return getOrderBy(_depth, "order by ");
    if(_depth == query.length/2 - 1) return
        join(super.getClause(_depth, tok), getOrderBy(_depth, "order by "));
    return super.getClause(_depth, tok);
  }

  private String getSelectFrom(int _depth,String init)
  {
    StringBuffer txt = null;
    for(int i=0;i<_select.size();i++) {
      Select s = (Select) _select.elementAt(i);
      if(s.depth != _depth || !s.visible) continue;
      if(txt == null) txt = new StringBuffer(init);
      else txt.append(", ");
      txt.append(s.name);
    }
    if(txt == null) return "";
    return txt.toString();
  }

  private String getOrderBy(int _depth, String init)
  {
    StringBuffer txt = null;
    for(int i=0;i<_order.size();i++) {
      Select s = (Select) _order.elementAt(i);
      // Entries follow their _order position, not the order of setOrder calls; setOrder("x", true)
      // alone renders order by x desc.
      if(s.depth != _depth || !s.visible || s.type == _nosort) continue;
      if(txt == null) txt = new StringBuffer(init);
      else txt.append(", ");
      txt.append(s.name);
      if(s.type == _descending) txt.append(" desc");
    }
    if(txt == null) return "";
    return txt.toString();
  }

  public String getQuery()
  {
    StringBuffer s = getBaseQuery();
    // With size 10 the text becomes select * from (base) where rownum <= ?, and getQueryArgs
    // appends 10 as the last argument, so both calls must see the same size.
    if(size >= 0) return
      "select * from (" + s.toString() + ") where rownum <= ?";
    return s.toString();
  }

  public String getCountQuery()
  {
    // Counting works only on the unlimited query, so any row limit must be cleared first.
    if(offset != 0) throw new IllegalStateException(
      "must setOffset(0) first");
    if(size != -1) throw new IllegalStateException(
      "must setRowCount(-1) first");
    StringBuffer s = getBaseQuery();
    return "select count(*) from (" + s.toString() + ")";
  }

  public String[] getReturnRowNames() {
    if(getStaticTypes() == null) return getVisibleDynamicNames();
    // else concat
    String[] v = getVisibleDynamicNames();
    String[] ret = new String[getStaticTypes().length + v.length];
    for(int i=0;i<v.length;i++) ret[getStaticTypes().length + i] = v[i];
    return ret;
  }

  public int[] getStaticTypes() { return header; }

  public String[] getVisibleDynamicNames() {
    java.util.Vector v = new java.util.Vector();
    for(int i=0;i<_select.size();i++) {
      Select s = (Select) _select.elementAt(i);
      if(s.visible) v.addElement(s.name);
    }
    String[] ret = new String[v.size()];
    v.copyInto(ret);
    return ret;
  }

  public String[] getAllDynamicNames() {
    String[] v = new String[_select.size()];
    for(int i=0;i<_select.size();i++)
      v[i] = ((Select) _select.elementAt(i)).name;
    return v;
  }

  public DBObject[] getQueryArgs() {
    java.util.Vector v = getBaseQueryArgs();
    if(size >= 0) v.addElement(new DBObject(new Integer(size), DBType.INTEGER));
    DBObject[] ret = new DBObject[v.size()];
    v.copyInto(ret);
    return ret;
  }

  public DBObject[] getReturnRow()
  {
    // Static entries carry a null value with their declared type; dynamic entries carry the column
    // name as their value.
    DBObject[] ret = null;
    if(header != null) {
      ret = new DBObject[header.length];
      for(int i=0;i<header.length;i++) ret[i] = new DBObject(null, header[i]);
      // With static types, dynamic columns are appended only when the second token is '?ss'.
      if(query.length <= 1 || !query[1].equals("?ss")) return ret;
    }
    java.util.Vector v = new java.util.Vector();
    for(int i=0;i<_select.size();i++) {
      Select s = (Select) _select.elementAt(i);
      if(s.depth == 0 && s.visible) v.addElement(
            new DBObject(s.name, s.type));
    }
    if(v.size() > 0) {
      if(ret == null) {
        ret = new DBObject[v.size()];
        v.copyInto(ret); return ret;
      }
      DBObject[] ret2 = new DBObject[ret.length + v.size()];
      for(int i=0;i<ret.length;i++) ret2[i] = ret[i];
      for(int i=0;i<v.size();i++) ret2[ret.length + i] = (DBObject) v.elementAt(i);
      return ret2;
    }
    if(ret != null) return ret;
    throw new IllegalStateException("no return types specified by filters nor constructor");
  }

  /**
  * Set the visible attr for a given column name
  */
  public void setVisible(String name,boolean isVisible) {
    if(name == null) throw new InvalidArgumentException(
        "invalid column name:" + name);
    // Unknown names throw instead of being ignored, and every position recorded for the name is
    // changed.
    int[] id = (int[]) table2[0].get(name);
    if(id == null) throw new InvalidArgumentException(
        "invalid column name:" + name);
    for(int i=0;i<id.length;i++) {
      Select s = (Select) _select.elementAt(id[i]);
      s.visible = isVisible;
    }
  }

  public void setOrder(String name,boolean isDescending) {
    if(name == null) throw new InvalidArgumentException(
        "invalid orderby name:" + name);
    int[] id = (int[]) table2[1].get(name);
    if(id == null) throw new InvalidArgumentException(
        "invalid orderby name:" + name);
    for(int i=0;i<id.length;i++) {
      Select s = (Select) _order.elementAt(id[i]);
      // Choosing a direction also makes the entry visible, and a later call overwrites the earlier
      // direction.
      s.visible = true;
      s.type = isDescending? _descending : _ascending;
    }
  }

  public void applyFilterTo(SQLFilter f) {
    super.applyFilterTo(f);
    // Only active order entries, plus the visibility of every select entry, are replayed onto f,
    // which throws InvalidArgumentException for any name it does not know.
    for(int i=0;i<_order.size();i++) {
      Select s = (Select) _order.elementAt(i);
      if(!s.visible || s.type == _nosort) continue;
      f.setOrder(s.name, s.type == _descending);
    }
    for(int i=0;i<_select.size();i++) {
      Select s = (Select) _select.elementAt(i);
      f.setVisible(s.name, s.visible);
    }
  }

  private java.util.Vector copySelect(java.util.Vector s) {
    java.util.Vector v = new java.util.Vector();
    for(int i=0;i<s.size();i++)
      v.addElement(((Select) s.elementAt(i)).clone());
    return v;
  }

  protected void copyInto(SQLFilter f) {
    super.copyInto(f);
    // Select entries are cloned so that changes to the copy leave this filter alone;
    // Hashtable.clone is shallow, so the position arrays are shared, and they are only read here.
    f.table2 = new java.util.Hashtable[] {
        (java.util.Hashtable) table2[0].clone(), (java.util.Hashtable) table2[1].clone() };
    f._select = copySelect(_select);
    f._order  = copySelect(_order);
  }

  /**
   * Returns a cloned object
  */
  public Object clone() { SQLFilter f = (SQLFilter) super.clone();
    f.table2 = new java.util.Hashtable[] {
        (java.util.Hashtable) table2[0].clone(), (java.util.Hashtable) table2[1].clone() };
    f._select = copySelect(_select);
    f._order  = copySelect(_order);
    return f;
  }

  public String toString()
  {
    StringBuffer txt = new StringBuffer(super.toString() + "\nreturn(");
    // getReturnRow can throw, so toString fails when no return types exist; static entries print
    // their name as null.
    DBObject[] a = getReturnRow();
    for(int i=0;i<a.length;i++) {
      String name = (String) a[i].getObject();
      txt.append(("" + name + ":" + DBObject.name(a[i].getType()) +
                 ((i+1 < a.length)? "," : "")));
    }
    txt.append(")"); return txt.toString();
  }
}
