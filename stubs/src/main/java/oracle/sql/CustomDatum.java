// Stand-in for the database vendor's JDBC type oracle.sql.CustomDatum: a Java class that maps a
// SQL object or collection type.
package oracle.sql;

import java.sql.SQLException;

import oracle.jdbc.driver.OracleConnection;

/**
 * A Java object that turns itself into a SQL value.
 */
public interface CustomDatum
{
  Datum toDatum(OracleConnection c) throws SQLException;
}
