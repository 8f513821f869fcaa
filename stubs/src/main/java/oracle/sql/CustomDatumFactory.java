// Stand-in for the database vendor's JDBC type oracle.sql.CustomDatumFactory.
package oracle.sql;

import java.sql.SQLException;

/**
 * Makes the Java object for a SQL value read from the database.
 */
public interface CustomDatumFactory
{
  CustomDatum create(Datum d, int sqlType) throws SQLException;
}
