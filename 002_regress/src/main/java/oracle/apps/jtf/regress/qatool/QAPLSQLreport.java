/*
 * Maps the database object type JTF_DIAG_REPORT to a Java struct of four String attributes. By
 * index, these are statusstr, errorstr, fixinfostr and isfatalstr. The static instance acts as the
 * factory, whose create wraps a STRUCT read from the database. toDatum builds a STRUCT of that
 * type from the current values for a given connection. Each getter and setter reads or writes one
 * attribute by its fixed index.
 */
package oracle.apps.jtf.regress.qatool;

import java.sql.SQLException;

import oracle.jdbc.driver.OracleConnection;
import oracle.jdbc.driver.OracleTypes;
import oracle.jpub.runtime.MutableStruct;
import oracle.sql.CustomDatum;
import oracle.sql.CustomDatumFactory;
import oracle.sql.Datum;
import oracle.sql.STRUCT;

public class QAPLSQLreport implements CustomDatum, CustomDatumFactory
{
   public static final String RCS_ID="$Header: QAPLSQLreport.java 115.3 2003/06/18 23:27:08 devuser ship $";
   public static final String _SQL_NAME = "JTF_DIAG_REPORT";
   public static final int _SQL_TYPECODE = OracleTypes.STRUCT;
   
   protected MutableStruct _struct = new MutableStruct(new Object[4], QAPLSQLreport._sqlType, QAPLSQLreport._factory);
   
   /**
    * These statics are declared before the factory instance below, so they are already set when
    * that instance's _struct is built.
    */
   static int[] _sqlType =  { 12,12,12,12 };
   static CustomDatumFactory[] _factory = new CustomDatumFactory[4];
   static final QAPLSQLreport _QAPLSQLreportFactory = new QAPLSQLreport();
   
   public static CustomDatumFactory getFactory()
   {
       return _QAPLSQLreportFactory;
   }
   public Datum toDatum(OracleConnection c) throws SQLException
   {
       return _struct.toDatum(c, _SQL_NAME);
   }
   public CustomDatum create(Datum d, int sqlType) throws SQLException
   {
       // A null datum maps to null; otherwise the STRUCT's four values are wrapped.
       if (d == null) return null;
       QAPLSQLreport o = new QAPLSQLreport();
       o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
       return o;
   }
   public String getStatusstr() throws SQLException
   {
       return (String) _struct.getAttribute(0);
   }
   public void setStatusstr(String statusstr) throws SQLException
   {
       _struct.setAttribute(0, statusstr);
   }
   public String getErrorstr() throws SQLException
   {
       return (String) _struct.getAttribute(1);
   }
   public void setErrorstr(String errorstr) throws SQLException
   {
       _struct.setAttribute(1, errorstr);
   }
   public String getFixinfostr() throws SQLException
   {
       return (String) _struct.getAttribute(2);
   }
   public void setFixinfostr(String fixinfostr) throws SQLException
   {
       _struct.setAttribute(2, fixinfostr);
   }
   public String getIsfatalstr() throws SQLException
   {
       return (String) _struct.getAttribute(3);
   }
   public void setIsfatalstr(String isfatalstr) throws SQLException
   {
       _struct.setAttribute(3, isfatalstr);
   }
}
