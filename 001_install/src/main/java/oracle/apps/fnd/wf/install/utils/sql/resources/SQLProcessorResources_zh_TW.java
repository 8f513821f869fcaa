/*
 * Holds the Traditional Chinese text of the SQLProcessor error messages for the zh_TW locale,
 * found by ResourceBundle.getBundle through the class-name suffix. Callers ask getString for a key
 * constant, and ListResourceBundle answers from the table that getContents returns.
 */
package oracle.apps.fnd.wf.install.utils.sql.resources;

import java.util.ListResourceBundle;

public class SQLProcessorResources_zh_TW extends ListResourceBundle
{
  /**
   * A header string that sits outside the message table, so bundle lookups never return it.
   */
  public static final String RCS_ID = 
"$Header: SQLProcessorResources.java 26.1 2004/05/18 05:48:28 devusr noship $";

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
   * Hands ListResourceBundle the shared static table, which it reads to build its key map.
   */
  protected   Object[][]   getContents(){return  errorStrings;}

  /**
   * sql_SQL_EXCEPTION_STMT takes two arguments, {0} and {1}. Rows 00, 03 and 11 take one, and the
   * rest take none. If these messages are formatted with MessageFormat, any apostrophe added to a
   * message must be doubled, because MessageFormat treats a single quote as a quoting character.
   */
  private   static final   Object[][]   errorStrings = {

//
// These are the error strings for the SQLProcessor class
//

/* 00 */  {sql_UNKNOWN,             "不明的錯誤: {0}"},
/* 01 */  {sql_INVALID_SYMBOL,      "SQLProcessor 錯誤: 無效的符號名稱."},
/* 02 */  {sql_SYMBOL_NOT_DEFINED,  "SQLProcessor 錯誤: 未定義符號."},
/* 03 */  {sql_UNABLE_TO_OPEN_FILE, "SQLProcessor 錯誤: 無法開啟輸入檔: {0}"},
/* 04 */  {sql_PREPROC_CMD_SYNTAX,  "SQLProcessor 錯誤: 預先處理器命令語法錯誤."},
/* 05 */  {sql_ENDIF_MISSING,       "SQLProcessor 錯誤: 遺漏 ENDIF 敘述句."},
/* 06 */  {sql_DEFINE_STMT_SYNTAX,  "SQLProcessor 錯誤: DEFINE 敘述句語法錯誤."},
/* 07 */  {sql_CONNECT_STMT_SYNTAX, "SQLProcessor 錯誤: CONNECT 敘述句語法錯誤."},
/* 08 */  {sql_ELSE_NOT_IN_IF,      "SQLProcessor 錯誤: ELSE 不在 IF 敘述句內."},
/* 09 */  {sql_ENDIF_NOT_IN_IF,     "SQLProcessor 錯誤: ENDIF 不在 IF 敘述句內."},
/* 10 */  {sql_INVALID_ERROR_NUM,   "SQLProcessor 錯誤: 忽略包含無效錯誤編號的敘述句."},
/* 11 */  {sql_SQL_EXCEPTION,       "執行時發生 SQLException: {0}"},
/* 12 */  {sql_SQL_EXCEPTION_STMT,  "執行時發生 SQLException: {0}: {1}"}

};

}
