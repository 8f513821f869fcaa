// Part of the stand-in for the database server and its vendor JDBC driver: the statements and
// result sets of a stand-in connection (oracle.jdbc.driver.OracleCallableStatement,
// OraclePreparedStatement, OracleResultSet), handing on to H2's.
package standin.db;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.sql.Struct;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import oracle.jdbc.OracleTypes;
import oracle.jdbc.driver.OracleCallableStatement;
import oracle.jdbc.driver.OraclePreparedStatement;
import oracle.jdbc.driver.OracleResultSet;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.CLOB;
import oracle.sql.CustomDatum;
import oracle.sql.CustomDatumFactory;
import oracle.sql.DATE;
import oracle.sql.Datum;
import oracle.sql.NUMBER;
import oracle.sql.STRUCT;

/**
 * A statement of a StandinConnection. One that H2 runs gets the oracle.sql values bound as
 * plain Java values, and the statements passed to execute go through StandinSql. A call of a
 * stored procedure keeps its binds, runs through StoredCall, and gives its OUT values by the
 * type registered for them: a collection as ARRAY, an object as STRUCT, a CLOB as CLOB and a ref
 * cursor as ResultSet. A result set reads an H2 array as ARRAY and a CLOB as CLOB.
 */
class StandinStatement implements InvocationHandler
{
  private final StandinConnection connection;
  private final Statement h2;
  private final StoredCall call;
  private final Map binds = new HashMap();
  private final Map outs = new HashMap();
  private final Map outTypes = new HashMap();
  private final Map outTypeNames = new HashMap();
  private boolean wasNull;
  private boolean closed;

  private StandinStatement(StandinConnection connection, Statement h2, StoredCall call)
  {
    this.connection = connection;
    this.h2 = h2;
    this.call = call;
  }

  /** A statement proxy for the H2 statement h2, or for the stored call when h2 is null. */
  static Statement wrap(StandinConnection connection, Statement h2, StoredCall call)
  {
    return (Statement)Proxy.newProxyInstance(OracleCallableStatement.class.getClassLoader(),
      new Class[] { OracleCallableStatement.class }, new StandinStatement(connection, h2, call));
  }

  static ResultSet wrap(ResultSet rs)
  {
    if (rs == null || rs instanceof OracleResultSet)
      return rs;
    final ResultSet h2rs = rs;
    return (ResultSet)Proxy.newProxyInstance(OracleResultSet.class.getClassLoader(),
      new Class[] { OracleResultSet.class }, new InvocationHandler()
      {
        public Object invoke(Object p, Method method, Object[] args) throws Throwable
        {
          String name = method.getName();
          if (name.equals("getARRAY"))
          {
            Array a = h2rs.getArray(((Integer)args[0]).intValue());
            if (a == null)
              return null;
            // The collection type name comes only from the element base type (VARCHAR2_TABLE,
            // NUMBER_TABLE or else TABLE) and the descriptor gets no connection, unlike the vendor
            // driver, whose ARRAY carries the collection's own declared SQL type.
            String type = "TABLE";
            switch (a.getBaseType())
            {
              case Types.CHAR: case Types.VARCHAR: case Types.LONGVARCHAR: case Types.CLOB:
                type = "VARCHAR2_TABLE";
                break;
              case Types.NUMERIC: case Types.DECIMAL: case Types.INTEGER: case Types.BIGINT:
              case Types.SMALLINT: case Types.TINYINT: case Types.DOUBLE: case Types.REAL: case Types.FLOAT:
                type = "NUMBER_TABLE";
                break;
            }
            return new ARRAY(ArrayDescriptor.createDescriptor(type, null), null, a.getArray());
          }
          if (name.equals("getCLOB"))
          {
            String s = h2rs.getString(((Integer)args[0]).intValue());
            return s == null ? null : new CLOB(s);
          }
          if (name.equals("getString"))
          {
            // A NUMBER reads as the server writes it: 120, not 1.2E+2.
            Object v = args[0] instanceof Integer ? h2rs.getObject(((Integer)args[0]).intValue())
                                                  : h2rs.getObject((String)args[0]);
            if (v instanceof BigDecimal)
              return ((BigDecimal)v).stripTrailingZeros().toPlainString();
          }
          return invokeOn(h2rs, method, args);
        }
      });
  }

  private static Object invokeOn(Object target, Method method, Object[] args) throws Throwable
  {
    if (!method.getDeclaringClass().isInstance(target))
      throw new SQLFeatureNotSupportedException(method.getName() + " on " + target.getClass().getName());
    try
    {
      Object result = method.invoke(target, args);
      return result instanceof ResultSet ? wrap((ResultSet)result) : result;
    }
    catch (InvocationTargetException e)
    {
      throw e.getCause();
    }
  }

  public Object invoke(Object p, Method method, Object[] args) throws Throwable
  {
    String name = method.getName();
    if (name.equals("getConnection"))
      return connection.getProxy();
    if (name.equals("equals"))
      return Boolean.valueOf(p == args[0]);
    if (name.equals("hashCode"))
      return Integer.valueOf(System.identityHashCode(p));
    if (name.equals("toString"))
      return "OracleCallableStatement(" + (call != null ? call : h2) + ")";
    if (name.equals("unwrap") && ((Class)args[0]).isInstance(p))
      return p;
    if (name.startsWith("set") && args != null && args.length >= 2 && args[0] instanceof Integer)
      return bind(name, method, args);
    if (name.equals("registerOutParameter"))
    {
      Integer index = (Integer)args[0];
      outTypes.put(index, args[1]);
      if (args.length > 2 && args[2] instanceof String)
        outTypeNames.put(index, ((String)args[2]).toUpperCase());
      return h2 == null ? null : invokeOn(h2, method, args);
    }
    if (call != null)
      return invokeCall(name, method, args);
    if ((name.equals("execute") || name.equals("executeQuery") || name.equals("executeUpdate")
         || name.equals("addBatch")) && args != null && args.length > 0 && args[0] instanceof String)
    {
      StoredCall direct = StoredCall.parse((String)args[0]);
      if (direct != null)
      {
        direct.run(connection.getH2(), new HashMap(), new HashMap());
        return name.equals("execute") ? (Object)Boolean.FALSE : name.equals("executeUpdate") ? (Object)Integer.valueOf(0) : null;
      }
      args = (Object[])args.clone();
      args[0] = StandinSql.translate((String)args[0]);
    }
    if (method.getDeclaringClass() == OracleCallableStatement.class && h2 instanceof java.sql.CallableStatement)
      return read(name, args, ((java.sql.CallableStatement)h2).getObject(((Integer)args[0]).intValue()));
    return invokeOn(h2, method, args);
  }

  /** A bind: the oracle.sql values go to H2 as plain Java values, a call keeps them. */
  private Object bind(String name, Method method, Object[] args) throws Throwable
  {
    Integer index = (Integer)args[0];
    Object value = args[1];
    if (name.equals("setNull"))
      value = null;
    else if (name.equals("setCustomDatum"))
      value = value == null ? null : ((CustomDatum)value).toDatum(connection.getProxy());
    if (call != null)
    {
      binds.put(index, value);
      return null;
    }
    if (method.getDeclaringClass() != OraclePreparedStatement.class)
      return invokeOn(h2, method, args);
    ((java.sql.PreparedStatement)h2).setObject(index.intValue(), value == null ? null : ((Datum)value).toJdbc());
    return null;
  }

  private Object invokeCall(String name, Method method, Object[] args) throws Throwable
  {
    if (name.equals("execute") || name.equals("executeUpdate") || name.equals("executeQuery"))
    {
      if (closed || connection.getH2().isClosed())
        throw new SQLException("Closed Statement");
      outs.clear();
      call.run(connection.getH2(), binds, outs);
      if (name.equals("execute"))
        return Boolean.FALSE;
      if (name.equals("executeUpdate"))
        return Integer.valueOf(0);
      return wrap(new org.h2.tools.SimpleResultSet());
    }
    if (name.equals("close"))
    {
      closed = true;
      return null;
    }
    if (name.equals("isClosed"))
      return Boolean.valueOf(closed || connection.getH2().isClosed());
    if (name.equals("clearParameters"))
    {
      binds.clear();
      return null;
    }
    if (name.equals("wasNull"))
      return Boolean.valueOf(wasNull);
    if (name.equals("getUpdateCount"))
      return Integer.valueOf(-1);
    if (name.equals("getMoreResults"))
      return Boolean.FALSE;
    if (name.equals("getResultSet") || name.equals("getWarnings"))
      return null;
    // For a stored call these settings are accepted and dropped, so no timeout, fetch size or row
    // limit ever applies, unlike a JDBC driver, which applies them to the statement.
    if (name.equals("clearWarnings") || name.equals("setQueryTimeout") || name.equals("setFetchSize")
        || name.equals("setEscapeProcessing") || name.equals("setMaxRows") || name.equals("setPoolable"))
      return null;
    if (name.startsWith("get") && args != null && args.length >= 1 && args[0] instanceof Integer)
      return read(name, args, outs.get(args[0]));
    throw new SQLFeatureNotSupportedException(name + " on a call of a stored procedure");
  }

  /** An OUT value as the getter asks for it. */
  private Object read(String name, Object[] args, Object value) throws SQLException
  {
    Integer index = (Integer)args[0];
    wasNull = value == null;
    Object datum = datum(index, value);
    if (name.equals("getCustomDatum"))
      return ((CustomDatumFactory)args[1]).create((Datum)datum, typeOf(index));
    if (name.equals("getARRAY") || name.equals("getCLOB") || name.equals("getSTRUCT")
        || name.equals("getCursor"))
      return datum;
    if (name.equals("getObject"))
      return datum instanceof NUMBER || datum instanceof DATE ? ((Datum)datum).toJdbc() : datum;
    Object plain = datum instanceof Datum ? ((Datum)datum).toJdbc() : value;
    if (name.equals("getString"))
      return plain == null ? null : plain instanceof Object[] ? null : plain.toString();
    if (name.equals("getInt") || name.equals("getLong") || name.equals("getShort")
        || name.equals("getDouble") || name.equals("getFloat") || name.equals("getBigDecimal")
        || name.equals("getByte"))
    {
      BigDecimal n = plain == null ? null
        : plain instanceof BigDecimal ? (BigDecimal)plain : new BigDecimal(plain.toString().trim());
      if (name.equals("getBigDecimal"))
        return n;
      if (n == null)
        n = BigDecimal.ZERO;
      if (name.equals("getInt"))
        return Integer.valueOf(n.intValue());
      if (name.equals("getLong"))
        return Long.valueOf(n.longValue());
      if (name.equals("getShort"))
        return Short.valueOf(n.shortValue());
      if (name.equals("getByte"))
        return Byte.valueOf(n.byteValue());
      if (name.equals("getFloat"))
        return Float.valueOf(n.floatValue());
      return Double.valueOf(n.doubleValue());
    }
    if (name.equals("getBoolean"))
      return Boolean.valueOf(plain instanceof Boolean ? ((Boolean)plain).booleanValue()
                             : plain != null && new BigDecimal(plain.toString().trim()).signum() != 0);
    if (name.equals("getTimestamp") || name.equals("getDate") || name.equals("getTime"))
    {
      Timestamp t = plain == null ? null
        : plain instanceof java.util.Date ? new Timestamp(((java.util.Date)plain).getTime())
        : new DATE(plain.toString()).timestampValue();
      if (t == null || name.equals("getTimestamp"))
        return t;
      return name.equals("getDate") ? (Object)new java.sql.Date(t.getTime()) : new java.sql.Time(t.getTime());
    }
    throw new SQLFeatureNotSupportedException(name);
  }

  private int typeOf(Integer index)
  {
    Integer type = (Integer)outTypes.get(index);
    return type == null ? Types.OTHER : type.intValue();
  }

  /** The value as the oracle.sql value of its registered type. */
  private Object datum(Integer index, Object value) throws SQLException
  {
    if (value == null)
      return null;
    String typeName = (String)outTypeNames.get(index);
    switch (typeOf(index))
    {
      case Types.ARRAY:
        if (value instanceof ARRAY)
          return value;
        if (value instanceof Array)
          value = ((Array)value).getArray();
        return new ARRAY(ArrayDescriptor.createDescriptor(typeName == null ? "TABLE" : typeName,
                                                          connection.getProxy()),
                         connection.getProxy(), value);
      case Types.STRUCT:
        if (value instanceof STRUCT)
          return value;
        if (value instanceof Struct)
          value = ((Struct)value).getAttributes();
        return new STRUCT(typeName, (Object[])value);
      case Types.CLOB:
        if (value instanceof CLOB)
          return value;
        if (value instanceof Clob)
          return new CLOB(((Clob)value).getSubString(1, (int)((Clob)value).length()));
        return new CLOB(value.toString());
      case OracleTypes.CURSOR:
        return wrap((ResultSet)value);
      default:
        return value;
    }
  }
}
