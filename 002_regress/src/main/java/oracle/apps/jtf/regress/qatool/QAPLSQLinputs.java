/*
 * Maps the database object type JTF_DIAG_INPUTS to a Java struct of three attributes: a BigDecimal
 * position at index 0, and the String name and value at indexes 1 and 2. The shared static
 * instance acts as the factory, whose create wraps a STRUCT read from the database. toDatum turns
 * an instance back into a STRUCT of that type for a given connection.
 */
package oracle.apps.jtf.regress.qatool;

import java.math.BigDecimal;
import java.sql.SQLException;

import oracle.jdbc.driver.OracleConnection;
import oracle.jdbc.driver.OracleTypes;
import oracle.jpub.runtime.MutableStruct;
import oracle.sql.CustomDatum;
import oracle.sql.CustomDatumFactory;
import oracle.sql.Datum;
import oracle.sql.STRUCT;

public class QAPLSQLinputs implements CustomDatum, CustomDatumFactory
{
   public static final String RCS_ID="$Header: QAPLSQLinputs.java 115.3 2003/06/18 23:27:00 devuser ship $";
   public static final String _SQL_NAME = "JTF_DIAG_INPUTS";
   public static final int _SQL_TYPECODE = OracleTypes.STRUCT;
   
   protected MutableStruct _struct = new MutableStruct(new Object[3], QAPLSQLinputs._sqlType, QAPLSQLinputs._factory);
   
   /**
    * These statics are declared before the factory instance below, so they are already set when
    * that instance's _struct is built.
    */
   static int[] _sqlType =  { 2,12,12 };
   static CustomDatumFactory[] _factory = new CustomDatumFactory[3];
   static final QAPLSQLinputs _QAPLSQLinputsFactory = new QAPLSQLinputs();
   
   public static CustomDatumFactory getFactory()
   {
       return _QAPLSQLinputsFactory;
   }
   public Datum toDatum(OracleConnection c) throws SQLException
   {
       return _struct.toDatum(c, _SQL_NAME);
   }
   public CustomDatum create(Datum d, int sqlType) throws SQLException
   {
       // A null datum maps to null; otherwise the STRUCT's values are wrapped with the same type
       // codes.
       if (d == null) return null;
       QAPLSQLinputs o = new QAPLSQLinputs();
       o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
       return o;
   }
   public BigDecimal getPosition() throws SQLException
   {
       return (BigDecimal) _struct.getAttribute(0);
   }

   public void setPosition(BigDecimal position) throws SQLException
   {
       _struct.setAttribute(0, position);
   }

   public String getName() throws SQLException
   {
       return (String) _struct.getAttribute(1);
   }
   public void setName(String name) throws SQLException
   {
       _struct.setAttribute(1, name);
   }
   public String getValue() throws SQLException
   {
       return (String) _struct.getAttribute(2);
   }
   public void setValue(String value) throws SQLException
   {
       _struct.setAttribute(2, value);
   }
}
