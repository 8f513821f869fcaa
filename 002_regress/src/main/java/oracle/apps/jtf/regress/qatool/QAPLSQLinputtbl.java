/*
 * Maps the database collection JTF_DIAG_INPUTTBL to a Java list of QAPLSQLinputs elements. A
 * MutableArray holds the elements and uses the QAPLSQLinputs factory to turn each STRUCT element
 * into a QAPLSQLinputs object. The static instance is the factory whose create wraps an ARRAY read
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

public class QAPLSQLinputtbl implements CustomDatum, CustomDatumFactory
{
   public static final String _SQL_NAME = "JTF_DIAG_INPUTTBL";
   public static final int _SQL_TYPECODE = OracleTypes.ARRAY;
   public static final String RCS_ID="$Header: QAPLSQLinputtbl.java 115.1 2003/08/12 01:02:34 devuser ship $";
   
   MutableArray _array;
   
   static final QAPLSQLinputtbl _QAPLSQLinputtblFactory = new QAPLSQLinputtbl();
   
   public static CustomDatumFactory getFactory()
   {
       return _QAPLSQLinputtblFactory;
   }
   /* constructor */
   public QAPLSQLinputtbl()
   {
       // Starts with a null element array; create replaces _array right after building the
       // instance.
       this((QAPLSQLinputs[])null);
   }
   
   public QAPLSQLinputtbl(QAPLSQLinputs[] a)
   {
       // Passing the QAPLSQLinputs factory makes each element come back typed as QAPLSQLinputs.
       _array = new MutableArray(a, 2002, QAPLSQLinputs.getFactory());
   }
   
   public Datum toDatum(OracleConnection c) throws SQLException
   {
       return _array.toDatum(c, _SQL_NAME);
   }
   public CustomDatum create(Datum d, int sqlType) throws SQLException
   {
       // A null datum maps to null rather than to an empty table.
       if (d == null) return null;
       QAPLSQLinputtbl a = new QAPLSQLinputtbl();
       a._array = new MutableArray((ARRAY) d, 2002, QAPLSQLinputs.getFactory());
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
   public QAPLSQLinputs[] getArray() throws SQLException
   {
       // The result is sized from length(), so it holds every element cast to QAPLSQLinputs.
       return (QAPLSQLinputs[]) _array.getObjectArray(
               new QAPLSQLinputs[_array.length()]);
   }
   
   public void setArray(QAPLSQLinputs[] a) throws SQLException
   {
       _array.setObjectArray(a);
   }
   
   public QAPLSQLinputs[] getArray(long index, int count) throws SQLException
   {
       // The result array is sized by sliceLength for index and count, not by count alone.
       return (QAPLSQLinputs[]) _array.getObjectArray(index,
           new QAPLSQLinputs[_array.sliceLength(index, count)]);
   }
   
   public void setArray(QAPLSQLinputs[] a, long index) throws SQLException
   {
       _array.setObjectArray(a, index);
   }
   
   public QAPLSQLinputs getElement(long index) throws SQLException
   {
       return (QAPLSQLinputs) _array.getObjectElement(index);
   }
   
   public void setElement(QAPLSQLinputs a, long index) throws SQLException
   {
       _array.setObjectElement(a, index);
   }
}
