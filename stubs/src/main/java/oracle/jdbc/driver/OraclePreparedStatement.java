// Stand-in for the database vendor's JDBC type oracle.jdbc.driver.OraclePreparedStatement: the
// binds of the oracle.sql value types.
package oracle.jdbc.driver;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import oracle.sql.ARRAY;
import oracle.sql.CLOB;
import oracle.sql.CustomDatum;
import oracle.sql.DATE;
import oracle.sql.NUMBER;

/**
 * A prepared statement of the stand-in driver.
 */
public interface OraclePreparedStatement extends PreparedStatement
{
  void setARRAY(int index, ARRAY x) throws SQLException;

  void setCLOB(int index, CLOB x) throws SQLException;

  void setDATE(int index, DATE x) throws SQLException;

  void setNUMBER(int index, NUMBER x) throws SQLException;

  /** Binds the value that x.toDatum gives for this statement's connection. */
  void setCustomDatum(int index, CustomDatum x) throws SQLException;
}
