/*
 * Provides the Simplified Chinese text of the SQLProcessor error messages as a ListResourceBundle.
 * ResourceBundle.getBundle selects it for the zh_CN locale by its class-name suffix. The public
 * key constants feed getString, which reads the table that getContents supplies.
 */
package oracle.apps.fnd.wf.install.utils.sql.resources;

import java.util.ListResourceBundle;

public class SQLProcessorResources_zh_CN extends ListResourceBundle
{
  public static final String RCS_ID = 
"$Header: SQLProcessorResources.java 26.1 2004/05/18 05:48:28 devusr noship $";

  /**
   * Each key constant's value is its own name, shared with the other locale classes, so one key
   * works for every language.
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
   * Gives ListResourceBundle the static message table, which it turns into its lookup map on first
   * access.
   */
  protected   Object[][]   getContents(){return  errorStrings;}

  /**
   * getString returns a message with its braces still literal. For example,
   * getString(sql_UNABLE_TO_OPEN_FILE) ends in ": {0}", and MessageFormat.format(pattern, "x.sql")
   * turns that ending into ": x.sql". The placeholders are filled only if a caller formats the
   * message this way.
   */
  private   static final   Object[][]   errorStrings = {

//
// These are the error strings for the SQLProcessor class
//

/* 00 */  {sql_UNKNOWN,             "未知错误: {0}"},
/* 01 */  {sql_INVALID_SYMBOL,      "SQLProcessor 错误: 符号名无效。"},
/* 02 */  {sql_SYMBOL_NOT_DEFINED,  "SQLProcessor 错误: 符号未定义。"},
/* 03 */  {sql_UNABLE_TO_OPEN_FILE, "SQLProcessor 错误: 无法打开输入文件: {0}"},
/* 04 */  {sql_PREPROC_CMD_SYNTAX,  "SQLProcessor 错误: 预处理程序命令语法错误。"},
/* 05 */  {sql_ENDIF_MISSING,       "SQLProcessor 错误: 缺失 ENDIF 语句。"},
/* 06 */  {sql_DEFINE_STMT_SYNTAX,  "SQLProcessor 错误: DEFINE 语句语法错误。"},
/* 07 */  {sql_CONNECT_STMT_SYNTAX, "SQLProcessor 错误: CONNECT 语句语法错误。"},
/* 08 */  {sql_ELSE_NOT_IN_IF,      "SQLProcessor 错误: ELSE 不在 IF 语句内。"},
/* 09 */  {sql_ENDIF_NOT_IN_IF,     "SQLProcessor 错误: ENDIF 不在 IF 语句内。"},
/* 10 */  {sql_INVALID_ERROR_NUM,   "SQLProcessor 错误: Ignore 语句包含无效的错误代码。"},
/* 11 */  {sql_SQL_EXCEPTION,       "执行过程中出现 SQLException: {0}"},
/* 12 */  {sql_SQL_EXCEPTION_STMT,  "执行过程中出现 SQLException: {0}: {1}"}

};

}
