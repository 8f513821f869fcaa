/*
 * Extends SQLStmt with cloning and per-field visibility switches, and exposes static column types
 * plus the names of dynamic and returned fields.
 */
package oracle.apps.jtf.regress.dbview;

public interface DynSQLStmt extends SQLStmt, Cloneable 
{
   public static final String RCS_ID = "$Header: DynSQLStmt.java 115.0 2003/06/17 22:46:59 builder noship $";

   public int[] getStaticTypes ();
   public String[] getVisibleDynamicNames ();
   public String[] getAllDynamicNames ();
   public String[] getReturnRowNames ();
   public void setVisible (String field_name, boolean set);
   public Object clone ();
}
