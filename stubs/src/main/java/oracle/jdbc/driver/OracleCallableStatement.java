// Stand-in for the database vendor's JDBC type oracle.jdbc.driver.OracleCallableStatement: the
// reads of OUT parameters as oracle.sql values.
package oracle.jdbc.driver;

import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.sql.ARRAY;
import oracle.sql.CLOB;
import oracle.sql.CustomDatumFactory;
import oracle.sql.STRUCT;

/**
 * A callable statement of the stand-in driver.
 */
public interface OracleCallableStatement extends OraclePreparedStatement, CallableStatement
{
  ARRAY getARRAY(int index) throws SQLException;

  CLOB getCLOB(int index) throws SQLException;

  STRUCT getSTRUCT(int index) throws SQLException;

  /** A ref cursor OUT parameter. */
  ResultSet getCursor(int index) throws SQLException;

  /** The OUT parameter made into a Java object by factory.create. */
  Object getCustomDatum(int index, CustomDatumFactory factory) throws SQLException;
}
