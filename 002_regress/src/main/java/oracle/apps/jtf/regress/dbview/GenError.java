/*
 * Static argument checks that throw before bad input spreads further. The dimcheck overloads
 * compare two arrays' lengths, or one array's length with an expected count, and throw
 * DimensionMismatchException with each side labelled as name:length. findNullDepth finds the
 * shallowest null in a two-level String array, and notNull throws IllegalArgumentException with
 * the caller's message.
 */
package oracle.apps.jtf.regress.dbview;

class GenError
{
  public static final String RCS_ID =
    "$Header: GenError.java 115.0 2003/06/17 22:47:14 jdoe noship $";

  /**
   * Two nulls count as matching, and a null against an array reports null for that side. Example:
   * lengths 3 and 2 with labels col and t give the message col:3 vs t:2.
   */
  public static void dimcheck(Object[] a, Object[] b, String x, String y) {
    if(a == null && b == null) return;
    if(a == null) {
      throw new DimensionMismatchException(
          x + ':' + "null" + " vs " + y + ':' + b.length);
    }
    if(b == null) {
      throw new DimensionMismatchException(
          x + ':' + a.length + " vs " + y + ':' + "null");
    }
    if(a.length == b.length) return;
    throw new DimensionMismatchException(
                  x + ':' + a.length + " vs " + y + ':' + b.length);
  }

  /**
   * Reads b's length reflectively, so b may be a primitive array such as int[]; a non-array b
   * makes Array.getLength throw IllegalArgumentException.
   */
  public static void dimcheck(Object[] a, Object b, String x, String y) {
    if(a == null && b == null) return;
    if(a == null) {
      throw new DimensionMismatchException(
                      x + ':' + "null" + " vs " + y + ':' +
                      java.lang.reflect.Array.getLength(b));
    }
    if(b == null) {
      throw new DimensionMismatchException(
                      x + ':' + a.length + " vs " + y + ':' + "null");
    }
    if(a.length == java.lang.reflect.Array.getLength(b)) return;
    throw new DimensionMismatchException(
                    x + ':' + a.length + " vs " + y + ':' +
                    java.lang.reflect.Array.getLength(b));
  }

  /**
   * A null array passes only when len is 0; the failure message gives x and the actual length but
   * not len.
   */
  public static void dimcheck(Object[] a, int len, String x) {
    if(a == null && len == 0) return;
    if(a == null) {
      throw new DimensionMismatchException(x + ':' + "null");
    }
    if(a.length == len) return;
    throw new DimensionMismatchException(x + ':' + a.length);
  }

  public static void dimcheck(Object a, int len, String x) {
    if(a == null && len == 0) return;
    if(a == null) {
      throw new DimensionMismatchException(x + ':' + "null");
    }
    if(java.lang.reflect.Array.getLength(a) == len) return;
    throw new DimensionMismatchException(x + ':' + java.lang.reflect.Array.getLength(a));
  }

  /**
   * Returns 0 for a null outer array, 1 if any row is null, 2 if any element is null, and -1 when
   * none is found; rows are all checked before elements, so {{"a"}, null} gives 1.
   */
  public static int findNullDepth(String[][] s) {
    if(s == null) return 0;
    for(int i=0;i<s.length;i++)
      if(s[i] == null) return 1;
    for(int i=0;i<s.length;i++)
    for(int j=0;j<s[i].length;j++)
      if(s[i][j] == null) return 2;
    return -1;
  }

  public static String notNull(String x,String s) {
    if(x != null) return x;
    throw new IllegalArgumentException(s);
  }
  public static Integer notNull(Integer x,String s) {
    if(x != null) return x;
    throw new IllegalArgumentException(s);
  }
  public static void notNull(Object x,String s) {
    if(x != null) return;
    throw new IllegalArgumentException(s);
  }
}
