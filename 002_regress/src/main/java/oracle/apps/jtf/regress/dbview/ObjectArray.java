/*
 * Encodes arrays of DBObject, and of int or String by wrapping them, as one text string and parses
 * them back. toString writes the element count, then a shared type code (or x when types differ),
 * then each value followed by a comma. VARCHAR values carry a length prefix, so commas inside them
 * survive. toDBArray walks the same format with a moving index, and toIntArray and toStringArray
 * unwrap its result. Timestamps use one fixed format pattern on both sides, and isLong decides
 * both the prefix and which types are allowed at all.
 */
package oracle.apps.jtf.regress.dbview;

/**
    all date objects are assumed to be Timestamps

    tool to encapsulation of Array types
*/
class ObjectArray implements DBType
{
  public static final String RCS_ID =
    "$Header: ObjectArray.java 115.0 2003/06/17 22:47:29 jdoe noship $";

  /**
   * A null side returns the other array itself rather than a copy; both null gives an empty array,
   * and only two non-null arrays are concatenated.
   */
  static String[] append(String[] a,String[] b) {
    if(a == null && b == null) return new String[0];
    if(a == null) return b;
    if(b == null) return a;
    String[] tmp = new String[a.length + b.length];
    for(int i=0;i<a.length;i++) tmp[i] = a[i];
    for(int j=0;j<b.length;j++) tmp[a.length+j] = b[j];
    return tmp;
  }

  static int[] append(int[] a,int[] b) {
    if(a == null && b == null) return new int[0];
    if(a == null) return b;
    if(b == null) return a;
    int[] tmp = new int[a.length + b.length];
    for(int i=0;i<a.length;i++) tmp[i] = a[i];
    for(int j=0;j<b.length;j++) tmp[a.length+j] = b[j];
    return tmp;
  }

  /**
   * Wraps each int as an INTEGER DBObject so the generic encoder can write it.
   */
  static String toString(int[] arr) {
    DBObject[] tmp = null;
    if(arr != null)
    {
      tmp = new DBObject[arr.length];
      for(int i=0;i<arr.length;i++) {
        tmp[i] = new DBObject(new Integer(arr[i]), INTEGER);
      }
    }
    return toString(tmp);
  }

  /**
   * Wraps each String as a VARCHAR DBObject; null entries are kept.
   */
  static String toString(String[] arr) {
    DBObject[] tmp = null;
    if(arr != null)
    {
      tmp = new DBObject[arr.length];
      for(int i=0;i<arr.length;i++) {
        tmp[i] = new DBObject(arr[i], VARCHAR);
      }
    }
    return toString(tmp);
  }

  /**
   * A string starting -1[ yields null, mirroring toString on a null array.
   */
  static int[] toIntArray(String text) {
    DBObject[] tmp = toDBArray(text);
    if(tmp == null) return null;
    int[] ret = new int[tmp.length];
    for(int i=0;i<ret.length;i++) {
      // Every parsed element must be INTEGER; any other type aborts the whole conversion.
      if(tmp[i].getType() != INTEGER) throw new IllegalStateException(
                  "cannot add this dbobject into an int[]: " + tmp[i].getTypeName());
      ret[i] = ((Integer) tmp[i].getObject()).intValue();
    }
    return ret;
  }

  static String[] toStringArray(String text) {
    DBObject[] tmp = toDBArray(text);
    if(tmp == null) return null;
    String[] ret = new String[tmp.length];
    for(int i=0;i<ret.length;i++) {
      if(tmp[i].getType() != VARCHAR) throw new IllegalStateException(
                  "cannot add this dbobject into an int[]: " + tmp[i].getTypeName());
      ret[i] = (String) tmp[i].getObject();
    }
    return ret;
  }

  /**
   * Example with T as the VARCHAR code: {"a,b", null} becomes 2[T[3(a,b,-1(null, and an empty
   * array becomes just 0[ with no type section.
   */
  static String toString(DBObject[] arr) {
    StringBuffer buf = new StringBuffer("");
    if(arr == null) return "-1[";
    buf.append(arr.length + "[");
    if(arr.length == 0) return "" + buf;
    int _t = arr[0].getType();
    String type = "" + _t;
    // A single differing type switches the header to x, which makes every element carry its own t:
    // prefix.
    for(int i=1;i<arr.length;i++)
      if(arr[i].getType() != _t) { type = null; break; }
    buf.append((type == null? "x" : type) + "[");
    for(int i=0;i<arr.length;i++)
    {
      String obj = encap(arr[i]);
      int t = arr[i].getType();
      if(type == null) buf.append(t+":");
      // A null value is written as length -1 followed by the text null.
      if(isLong(t)) buf.append(((obj != null)?obj.length():-1) + "(");
      buf.append(obj + ",");
    }
    return "" + buf;
  }

  private static String encap(DBObject x) {
    if(x.getObject() == null) return null;
    if(x.getType() == TIMESTAMP) {
      return x.toString("YYYY/MM/DD:HH24:MM:SS");
    }
    return "" + x;
  }

  private static DBObject parse(String obj,int t) {
    if(t == TIMESTAMP) return DBObject.parseObj(obj, t, "YYYY/MM/DD:HH24:MM:SS");
    return DBObject.parseObj(obj, t);
  }

  /**
   * x always points just past the last delimiter consumed; the trailing comma after each value is
   * required because non-VARCHAR values are cut at the next comma.
   */
  static DBObject[] toDBArray(String text) {
    java.util.Vector v = new java.util.Vector();
    int x = text.indexOf("[");
    if(x == -1) throw new IllegalStateException("cannot parse array: " + text);
    int sz = Integer.parseInt(text.substring(0,x));
    // -1 and 0 return before any type section is read, matching what toString writes for null and
    // empty arrays.
    if(sz == -1) return null;
    if(sz == 0) return new DBObject[0];
    int _y = text.indexOf("[",x+1);
    String type = text.substring(x+1, _y);
    int t = 0;
    if(type.equals("x")) type = null;
    else t = Integer.parseInt(type);
    x = _y + 1;
    for(int i=0;i<sz;i++) {
      if(type == null) {
        int y = text.indexOf(":",x);
        t = Integer.parseInt(text.substring(x, y));
        x = y + 1;
      }
      String obj = null;
      if(isLong(t)) {
        int y = text.indexOf("(",x);
        int len = Integer.parseInt(text.substring(x, y));
        // Length -1 marks null, and the placeholder text up to the next comma is skipped.
        if(len == -1) { obj = null; x = text.indexOf(",",y)+1; }
        else {
          x = y+1;
          // Exactly len characters are taken, and x then skips them plus the trailing comma, so a
          // comma inside the value is not mistaken for a separator.
          obj = text.substring(x, x+len);
          x += len+1;
        }
      }
      else {
        int y = text.indexOf(",",x);
        obj = text.substring(x, y);
        x = y + 1;
      }
      v.addElement(parse(obj,t));
    }
    DBObject[] ret = new DBObject[v.size()];
    v.copyInto(ret);
    return ret;
  }

  /**
   * True only for VARCHAR, which is written with a length prefix. Any type not listed throws, so
   * toString and toDBArray reject it.
   */
  private static boolean isLong(int type) {
    switch(type) {
      case VARCHAR:
        return true;
      case BIGINT:
      case DECIMAL:
      case INTEGER:
      case FLOAT:
      case TIMESTAMP:
        return false;
    }
    throw new IllegalStateException(
        "encapsulation not supported for type: " + DBObject.name(type));
  }
}
