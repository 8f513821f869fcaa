/*
 * Supplies the Thai text of the SQLProcessor error messages as a ListResourceBundle. Public key
 * constants name each message, and getContents hands ListResourceBundle the errorStrings table,
 * which it turns into a key lookup on first use. ResourceBundle.getBundle picks this class for a
 * Thai locale because of the _th suffix on the family name. Any key missing here is looked up in
 * the more general parent bundle, if one exists.
 */
package oracle.apps.fnd.wf.install.utils.sql.resources;

import java.util.ListResourceBundle;

public class SQLProcessorResources_th extends ListResourceBundle
{
  /**
   * A version-control header string, kept outside errorStrings, so getString can never return it.
   */
  public static final String RCS_ID = 
"$Header: SQLProcessorResources.java 26.1 2004/05/18 05:48:28 devusr noship $";

  /**
   * Each key's value equals its own name, and every locale class uses the same values. A key
   * constant taken from any of these classes therefore finds the matching row here, whichever
   * locale was loaded.
   */
  public   static final String sql_UNKNOWN             = "sql_UNKNOWN";
  public   static final String sql_INVALID_SYMBOL      = "sql_INVALID_SYMBOL";
  public   static final String sql_SYMBOL_NOT_DEFINED  = "sql_SYMBOL_NOT_DEFINED";
  public   static final String sql_UNABLE_TO_OPEN_FILE = "sql_UNABLE_TO_OPEN_FILE";
  public   static final String sql_PREPROC_CMD_SYNTAX  = "sql_PREPROC_CMD_SYNTAX";
  public   static final String sql_ENDIF_MISSING =       "sql_ENDIF_MISSING";
  public   static final String sql_DEFINE_STMT_SYNTAX = "sql_DEFINE_STMT_SYNTAX";
  public   static final String sql_CONNECT_STMT_SYNTAX ="sql_CONNECT_STMT_SYNTAX";
  public   static final String sql_ELSE_NOT_IN_IF =    "sql_ELSE_NOT_IN_IF";
  public   static final String sql_ENDIF_NOT_IN_IF =   "sql_ENDIF_NOT_IN_IF";
  public   static final String sql_INVALID_ERROR_NUM = "sql_INVALID_ERROR_NUM";
  public   static final String sql_SQL_EXCEPTION =     "sql_SQL_EXCEPTION";
  public   static final String sql_SQL_EXCEPTION_STMT ="sql_SQL_EXCEPTION_STMT";

  /**
   * Returns the shared static table itself, not a copy. ListResourceBundle reads it to build its
   * lookup map, so editing the array after the first lookup would not change what getString
   * returns.
   */
  protected   Object[][]   getContents(){return  errorStrings;}

  private   static final   Object[][]   errorStrings = {

//
// These are the error strings for the SQLProcessor class
//

/* 00 */  {sql_UNKNOWN,             "ข้อผิดพลาดที่ไม่ทราบสาเหตุ: {0}"},
/* 01 */  {sql_INVALID_SYMBOL,      "ข้อผิดพลาดของ SQLProcessor: ชื่อสัญลักษณ์ไม่ถูกต้อง"},
/* 02 */  {sql_SYMBOL_NOT_DEFINED,  "ข้อผิดพลาดของ SQLProcessor: ไม่ได้กำหนดสัญลักษณ์"},
/* 03 */  {sql_UNABLE_TO_OPEN_FILE, "ข้อผิดพลาดของ SQLProcessor: ไม่สามารถเปิดไฟล์อินพุต: {0}"},
/* 04 */  {sql_PREPROC_CMD_SYNTAX,  "ข้อผิดพลาด SQLProcessor: ข้อผิดพลาดของรูปแบบคำสั่งพรีโปรเซสเซอร์"},
/* 05 */  {sql_ENDIF_MISSING,       "ข้อผิดพลาดของ SQLProcessor: ไม่มีคำสั่ง ENDIF"},
/* 06 */  {sql_DEFINE_STMT_SYNTAX,  "ข้อผิดพลาดของ SQLProcessor: เกิดข้อผิดพลาดกับรูปแบบคำสั่ง DEFINE"},
/* 07 */  {sql_CONNECT_STMT_SYNTAX, "ข้อผิดพลาดของ SQLProcessor: เกิดข้อผิดพลาดกับรูปแบบคำสั่ง CONNECT"},
/* 08 */  {sql_ELSE_NOT_IN_IF,      "ข้อผิดพลาดของ SQLProcessor: ELSE ไม่ได้อยู่ภายในคำสั่ง IF"},
/* 09 */  {sql_ENDIF_NOT_IN_IF,     "ข้อผิดพลาดของ SQLProcessor: ENDIF ไม่ได้อยู่ภายในคำสั่ง IF"},
/* 10 */  {sql_INVALID_ERROR_NUM,   "ข้อผิดพลาดของ SQLProcessor: ไม่ประมวลผลคำสั่งที่มีเลขที่ข้อผิดพลาดไม่ถูกต้อง"},
/* 11 */  {sql_SQL_EXCEPTION,       "เกิดข้อผิดพลาด SQLException ขณะรัน: {0}"},
/* 12 */  {sql_SQL_EXCEPTION_STMT,  "เกิดข้อผิดพลาด SQLException ขณะรัน: {0}: {1}"}

};

}
