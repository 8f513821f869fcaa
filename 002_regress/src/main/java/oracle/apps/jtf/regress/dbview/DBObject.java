/*
 * Pairs a value with a java.sql.Types code and supplies the conversions for the eight supported
 * codes: binding to a PreparedStatement, reading from a ResultSet, checking the value's Java
 * class, parsing from text and rendering as text. Each instance method passes its stored value,
 * type and object name to the matching static helper. ARRAY is the only type needing an object
 * name; the constructors and the private setArg enforce that pairing in both directions. Several
 * types go through the Oracle JDBC driver's own statement and result-set classes, so those casts
 * must succeed.
 */
package oracle.apps.jtf.regress.dbview;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

import oracle.jdbc.driver.OraclePreparedStatement;
import oracle.jdbc.driver.OracleResultSet;
import oracle.sql.ARRAY;
import oracle.sql.CLOB;

/**
 * An object that wraps a value together with its JDBC type code, so that
 * it can be bound to a PreparedStatement or read from a column in a
 * ResultSet.  No validation is done when binding; use {@link #check()}
 * to test whether the value matches its type.
 * <p>
 * {@link #getObject} returns the wrapped value, {@link #getType} and
 * {@link #getTypeName} its type.  To parse a value, use {@link #parseObj}.
 * ARRAY values require an object name.
 */
public class DBObject implements DBType {
  public static final String RCS_ID = "$Header: DBObject.java 115.0 2003/06/17 22:46:12 devuser noship $";

  /**
   * The wrapped value; null stands for SQL NULL and is bound with setNull.
   */
  protected Object o;
  /**
   * The java.sql.Types code that selects how the value is cast, bound, read and printed.
   */
  protected int t;
  /**
   * Object type name, set only by the three-argument constructor and so only for ARRAY.
   */
  protected String n;


  /**
   * Returns null for any unsupported code, which check(int) uses as the test for support.
   */
  private static String getName(int type) {
    switch (type) {
    case Types.BIGINT: return "BIGINT";
    case Types.DECIMAL: return "DECIMAL";
    case Types.FLOAT: return "FLOAT";
    case Types.INTEGER: return "INTEGER";
    case Types.VARCHAR: return "VARCHAR";
    // Timestamps are labelled "DATE" in names and messages.
    case Types.TIMESTAMP: return "DATE";
    case Types.ARRAY: return "ARRAY";
    case Types.CLOB: return "CLOB";
    default: return null;
    }
  }

  /**
   * Falls back to the decimal code for an unsupported type instead of returning null.
   */
  public static String name(int type) {
    String s = getName(type);
    return (s==null) ? new StringBuffer().append("").append(type).toString() : s;
  }

  /**
   * CLOB positions are 1-based and getSubString takes an int length, so lengths above
   * Integer.MAX_VALUE are refused; SQL failures are rethrown unchecked.
   */
  private static String clob2string(CLOB c) {
    if (c == null)
      return null;
    try {
      long l = c.length();
      if (l > Integer.MAX_VALUE) 
        throw new IllegalStateException("stream too long");
      return c.getSubString(1, (int)l);
    }
    catch (SQLException e) {
      throw new IllegalStateException("reading from clob stream broken: " + e);
    }
  }

  /**
   * The cast for the type throws ClassCastException if the value's class does not match; a null
   * value prints as "null".
   */
  public static String toString(Object o, int type) {
    switch (type) {
    case Types.BIGINT: return (new StringBuffer().append("").append((BigInteger)o).toString());
    case Types.DECIMAL: return (new StringBuffer().append("").append((BigDecimal)o).toString());
    case Types.FLOAT: return(new StringBuffer().append("").append((Float)o).toString());
    case Types.INTEGER: return(new StringBuffer().append("").append((Integer)o).toString());
    case Types.VARCHAR: return new StringBuffer().append("").append((String)o).toString();
    case Types.TIMESTAMP: return new StringBuffer().append("").append((Timestamp)o).toString();
    case Types.ARRAY: return new StringBuffer().append("").append((ARRAY)o).toString();
    case Types.CLOB: return new StringBuffer().append("").append(clob2string((CLOB)o)).toString();
    default: 
      throw new IllegalArgumentException("not an understood dbtype: " +
                                         type);
    }
  }

  // for timestamps...
  public static String toString(Object o, int type, String format) {
    if (o == null)
      return toString(o,type);
    // Any non-null format gives the Timestamp's standard "yyyy-mm-dd hh:mm:ss.f..." form; other
    // types ignore the format.
    if (type == Types.TIMESTAMP && format != null)
      return ((Timestamp)o).toString();
    return toString(o,type);
  }
  

  private static boolean check(int type) {
      return (getName(type) != null);
  }

  /**
   * Passes no object name, so an ARRAY type is rejected here; the index is the 1-based JDBC
   * parameter index.
   */
  public static void setArg(PreparedStatement stmt, int i, Object x, int type) 
       throws SQLException 
  {
    setArg(stmt,i,x,type,null);

  }

  private static void setArg(PreparedStatement stmt, int i, Object x, int type,
			     String objectName) 
    throws SQLException 
  {
    // An object name is required exactly when the type needs one and refused otherwise, checked
    // before the value.
    boolean extra = isObject(type);
    if (extra && objectName == null) 
      throw new IllegalArgumentException("objectName required by dbtype: " +
                                         getName(type));
    else if (!extra && objectName != null)
      throw new IllegalArgumentException("objectName cannot be used by dbtype: " +
                                         getName(type));
    // A null value is still type-checked, then bound as a typed SQL NULL, with the object name for
    // ARRAY.
    if (x == null)  {
      if (!check(type)) 
        throw new IllegalArgumentException("not an understood dbtype: " +
                                           type); 
      if (extra)
        ((OraclePreparedStatement)stmt).setNull(i, type, objectName);
      else
	stmt.setNull(i, type);
      return;
    }

    switch (type) {
    // BigInteger has no direct setter, so it is converted to BigDecimal and bound as a decimal.
    case Types.BIGINT: 
      ((OraclePreparedStatement)stmt).setBigDecimal(i, new BigDecimal((BigInteger)x)); 
      return;
    case Types.DECIMAL: 
      ((OraclePreparedStatement)stmt).setBigDecimal(i, (BigDecimal)x); 
      return;
    case Types.FLOAT: stmt.setFloat(i, ((Float)x).floatValue());
      return;
    case Types.INTEGER: stmt.setInt(i, ((Integer)x).intValue());
      return;
    case Types.VARCHAR: stmt.setString(i, (String) x);
      return;
    case Types.TIMESTAMP: stmt.setTimestamp(i, (Timestamp)x);
      return;
    case Types.ARRAY: 
      ((OraclePreparedStatement)stmt).setARRAY(i, (ARRAY)x);
      return;
    case Types.CLOB: 
      ((OraclePreparedStatement)stmt).setCLOB(i, (CLOB)x);
      return;
    default:
      throw new IllegalArgumentException("not an understood dbtype: " +
                                         type);      
    }
  }

  /**
   * Primitive getters return 0 for SQL NULL, so FLOAT and INTEGER consult wasNull to return null
   * instead.
   */
  public static Object getArg(ResultSet rset, int i, int type) 
       throws SQLException 
  {
    Object o = null;
    switch (type) {
    case Types.BIGINT: o = (Object)((OracleResultSet)rset).getBigDecimal(i);
      // Converting back to BigInteger drops any fraction: a stored 12.7 comes back as 12.
      return (rset.wasNull()) ? null : ((BigDecimal)o).toBigInteger();
    case Types.DECIMAL: return ((OracleResultSet)rset).getBigDecimal(i);
    case Types.FLOAT: o = new Float(rset.getFloat(i));
      return rset.wasNull() ? null : o;
    case Types.INTEGER: o = new Integer(rset.getInt(i));
      return rset.wasNull() ? null : o;
    case Types.VARCHAR: return rset.getString(i);
    case Types.TIMESTAMP: return rset.getTimestamp(i);
    case Types.ARRAY: return ((OracleResultSet)rset).getARRAY(i);
    case Types.CLOB: return ((OracleResultSet)rset).getCLOB(i);
    default: 
      throw new IllegalArgumentException("not an understood dbtype: " +
                                         type);      
    }
  }

  /**
   * A null value gives false for every supported type; an unsupported type throws instead of
   * returning false.
   */
  public static boolean check(Object x, int type) {
    switch (type) {
    case Types.BIGINT: return x instanceof BigInteger;
    case Types.DECIMAL: return x instanceof BigDecimal;
    case Types.FLOAT: return x instanceof Float;
    case Types.INTEGER: return x instanceof Integer;
    case Types.VARCHAR: return x instanceof String;
    case Types.TIMESTAMP: return x instanceof Timestamp;
    case Types.ARRAY: return x instanceof ARRAY;
    case Types.CLOB: return x instanceof CLOB;
    default: 
      throw new IllegalArgumentException("not an understood dbtype: " +
                                         type);      
    }
  }

  private static boolean isObject(int type) {
    switch (type) {
    case Types.ARRAY:
      return true;
    default:
      return false;
    }
  }

  /**
   * Null input, or the text "null" for any type except VARCHAR, yields a null value; VARCHAR keeps
   * "null" as text. Numbers parse with their constructors, so parseObj("42", Types.INTEGER) gives
   * Integer 42 and bad text throws NumberFormatException.
   */
  public static DBObject parseObj(String val, int type) {
    if (val==null)
      return new DBObject(null, type);
    else if (type != Types.VARCHAR && val.equals("null"))
      return new DBObject(null, type);

    switch (type) {
    case Types.BIGINT: return new DBObject(new BigInteger(val), type);
    case Types.DECIMAL: return new DBObject(new BigDecimal(val), type);
    case Types.FLOAT: return new DBObject(new Float(val), type);
    case Types.INTEGER: return new DBObject(new Integer(val), type);
    case Types.VARCHAR: return new DBObject(val, type);
    case Types.TIMESTAMP:
      throw new IllegalArgumentException("must provide format with: " +
                                           getName(type));
    case Types.ARRAY: 
      throw new IllegalArgumentException("not currently supported: " +
                                         getName(type));
    case Types.CLOB: 
      throw new IllegalArgumentException("not currently supported: " +
                                         getName(type));
    default: 
      throw new IllegalArgumentException("not an understood dbtype: " +
                                         type);      
    }
  }

  /**
   * For TIMESTAMP the format only enables parsing; the text itself must be in Timestamp.valueOf's
   * "yyyy-[m]m-[d]d hh:mm:ss[.f...]" form, and any failure is wrapped in InvalidObjectException.
   */
  public static DBObject parseObj(String val, int type, String format) {
    if (val == null)
      return new DBObject(null, type);
    else if (type == Types.TIMESTAMP && format != null) {
      try {
        return new DBObject(Timestamp.valueOf(val), Types.TIMESTAMP);
      } catch (Exception pe) {
        throw new InvalidObjectException(""+pe);
      }
    }
    else
      return parseObj(val,type);
  }

  /**
   * Rejects ARRAY, whose object name only the three-argument constructor accepts; the value is not
   * checked against the type.
   */
  public DBObject(Object _o, int type) {
    if (isObject(type))
      throw new IllegalArgumentException("must specify an objectName for type: " +
                                         getName(type));
    o = _o;
    t = type; 
  }

  /**
   * Accepts only ARRAY, the one type that carries an object name.
   */
  public DBObject(Object _o, int type, String objectName) {
    if (!isObject(type))
      throw new IllegalArgumentException("cannot specify an objectName for type: " +
                                         getName(type));
    o = _o;
    t = type;
    n = objectName;
  }


  private DBObject() { }

  public void setArg(PreparedStatement stmt, int i) throws SQLException {
    setArg(stmt,i,o,t,n);
  }

  /**
   * Replaces the wrapped value with the value read, so the object then holds that column's value.
   */
  public Object getArg(ResultSet rset, int i) throws SQLException {
    return (o = getArg(rset, i, t));
  }

  public boolean check() { 
    return check(o,t);
  }

  public String toString() {
    return toString(o,t);
  }

  public String toString(String format) {
    return toString(o,t,format);
  }

  public int getType() {
    return t;
  }

  /**
   * Gives the same text as name(t): the type's label, or its decimal code when unsupported.
   */
  public String getTypeName() {
    String s = getName(t);
    return (s==null) ? new StringBuffer().append("").append(t).toString() : s;
  }

  public Object getObject() {
    return o;
  }
};
