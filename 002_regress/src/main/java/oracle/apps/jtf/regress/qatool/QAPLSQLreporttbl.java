/*
 * Maps the database collection JTF_DIAG_REPORTTBL to a Java list of QAPLSQLreport elements. A
 * MutableArray holds the elements and uses the QAPLSQLreport factory to turn each STRUCT element
 * into a QAPLSQLreport object. The static instance is the factory whose create wraps an ARRAY read
 * from the database. toDatum converts the elements back into an ARRAY of this type for binding.
 * The accessors read or replace the whole list, a slice starting at an index, or a single element.
 */
package oracle.apps.jtf.regress.qatool;

import java.sql.SQLException;

import oracle.jdbc.driver.OracleConnection;
import oracle.jdbc.driver.OracleTypes;
import oracle.jpub.runtime.MutableArray;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.CustomDatum;
import oracle.sql.CustomDatumFactory;
import oracle.sql.Datum;

public class QAPLSQLreporttbl implements CustomDatum, CustomDatumFactory
{
   public static final String _SQL_NAME = "JTF_DIAG_REPORTTBL";
   public static final int _SQL_TYPECODE = OracleTypes.ARRAY;
   public static final String RCS_ID="$Header: QAPLSQLreporttbl.java 115.1 2003/08/12 01:02:39 devuser ship $";
   
   MutableArray _array;
   
   static final QAPLSQLreporttbl _QAPLSQLreporttblFactory = new QAPLSQLreporttbl();
   
   public static CustomDatumFactory getFactory()
   {
       return _QAPLSQLreporttblFactory;
   }
   /* constructor */
   public QAPLSQLreporttbl()
   {
       // Starts with a null element array; create replaces _array right after building the
       // instance.
       this((QAPLSQLreport[])null);
   }
   
   public QAPLSQLreporttbl(QAPLSQLreport[] a)
   {
       // Passing the QAPLSQLreport factory makes each element come back typed as QAPLSQLreport.
       _array = new MutableArray(a, 2002, QAPLSQLreport.getFactory());
   }
   
   public Datum toDatum(OracleConnection c) throws SQLException
   {
       return _array.toDatum(c, _SQL_NAME);
   }
   public CustomDatum create(Datum d, int sqlType) throws SQLException
   {
       // A null datum maps to null rather than to an empty table.
       if (d == null) return null;
       QAPLSQLreporttbl a = new QAPLSQLreporttbl();
       a._array = new MutableArray((ARRAY) d, 2002, QAPLSQLreport.getFactory());
       return a;
   }
   
   public int length() throws SQLException
   {
       return _array.length();
   }
   public int getBaseType() throws SQLException
   {
       return _array.getBaseType();
   }
   public String getBaseTypeName() throws SQLException
   {
       return _array.getBaseTypeName();
   }
   public ArrayDescriptor getDescriptor() throws SQLException
   {
       return _array.getDescriptor();
   }
   
   /* array accessor methods */
   public QAPLSQLreport[] getArray() throws SQLException
   {
       // The result is sized from length(), so it holds every element cast to QAPLSQLreport.
       return (QAPLSQLreport[]) _array.getObjectArray(
               new QAPLSQLreport[_array.length()]);
   }
   
   public void setArray(QAPLSQLreport[] a) throws SQLException
   {
       _array.setObjectArray(a);
   }
   
   public QAPLSQLreport[] getArray(long index, int count) throws SQLException
   {
       // The result array is sized by sliceLength for index and count, not by count alone.
       return (QAPLSQLreport[]) _array.getObjectArray(index,
           new QAPLSQLreport[_array.sliceLength(index, count)]);
   }
   
   public void setArray(QAPLSQLreport[] a, long index) throws SQLException
   {
       _array.setObjectArray(a, index);
   }
   
   public QAPLSQLreport getElement(long index) throws SQLException
   {
       return (QAPLSQLreport) _array.getObjectElement(index);
   }
   
   public void setElement(QAPLSQLreport a, long index) throws SQLException
   {
       _array.setObjectElement(a, index);
   }
}
