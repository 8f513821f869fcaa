package oracle.apps.jtf.regress.dbview;

public interface SQLStmt extends DBStmt
{
  public static final String RCS_ID =
    "$Header: SQLStmt.java 115.0 2003/06/17 22:47:40 jdoe noship $";

  /**
   * must be a non-negative value
   */
  void setOffset(int offset);

  /**
   * must be -1 or a non-negative value
   */
  void setRowCount(int rowCount);

  int getOffset();
  int getRowCount();

  String getCountQuery();

  DBObject[] getReturnRow();

  void setOrder(String name, boolean isDescending);
}
