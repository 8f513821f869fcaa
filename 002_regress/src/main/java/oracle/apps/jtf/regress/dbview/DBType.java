/*
 * Gives short local names to a subset of the JDBC java.sql.Types codes, so code implementing this
 * interface can name column and bind types without qualifying them.
 */
package oracle.apps.jtf.regress.dbview;

public interface DBType
{
   public static final String RCS_ID = "$Header: DBType.java 115.0 2003/06/17 22:46:34 builder noship $";

   public static final int BIGINT = java.sql.Types.BIGINT;
   public static final int DECIMAL = java.sql.Types.DECIMAL;
   public static final int CLOB = java.sql.Types.CLOB;
   public static final int INTEGER = java.sql.Types.INTEGER;
   public static final int FLOAT = java.sql.Types.FLOAT;
   public static final int VARCHAR = java.sql.Types.VARCHAR;
   public static final int TIMESTAMP = java.sql.Types.TIMESTAMP;
   public static final int ARRAY = java.sql.Types.ARRAY;
}
