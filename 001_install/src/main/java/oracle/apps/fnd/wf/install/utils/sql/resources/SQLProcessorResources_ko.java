/*
 * Supplies the Korean text for the SQL processor's error messages as a ListResourceBundle.
 * ResourceBundle.getBundle picks this class by its _ko suffix when the requested locale's language
 * is Korean, and getString then looks a message key up in the pairs that getContents returns. The
 * public key constants give callers the names to look up, and the table maps each of them to a
 * message pattern.
 */
package oracle.apps.fnd.wf.install.utils.sql.resources;

import java.util.ListResourceBundle;

public class SQLProcessorResources_ko extends ListResourceBundle
{
  static final public String   RCS_ID = "$Header: SQLProcessorResources.java 26.1 2004/05/18 05:48:28 devuser noship $";   

  static final public String   sql_UNKNOWN                = "sql_UNKNOWN";
  static final public String   sql_INVALID_SYMBOL         = "sql_INVALID_SYMBOL";
  static final public String   sql_SYMBOL_NOT_DEFINED     = "sql_SYMBOL_NOT_DEFINED";
  static final public String   sql_UNABLE_TO_OPEN_FILE    = "sql_UNABLE_TO_OPEN_FILE";
  static final public String   sql_PREPROC_CMD_SYNTAX     =  "sql_PREPROC_CMD_SYNTAX";
  static final public String   sql_ENDIF_MISSING          = "sql_ENDIF_MISSING";
  static final public String   sql_DEFINE_STMT_SYNTAX     = "sql_DEFINE_STMT_SYNTAX";
  static final public String   sql_CONNECT_STMT_SYNTAX     = "sql_CONNECT_STMT_SYNTAX";
  static final public String   sql_ELSE_NOT_IN_IF         = "sql_ELSE_NOT_IN_IF";
  static final public String   sql_ENDIF_NOT_IN_IF        = "sql_ENDIF_NOT_IN_IF";
  static final public String   sql_INVALID_ERROR_NUM      = "sql_INVALID_ERROR_NUM";
  static final public String   sql_SQL_EXCEPTION          = "sql_SQL_EXCEPTION";
  static final public String   sql_SQL_EXCEPTION_STMT     = "sql_SQL_EXCEPTION_STMT";

  /**
   * Each row is {key, message}. The {0} and {1} markers are positional arguments in
   * java.text.MessageFormat syntax and come back unfilled from getString. The trailing comma after
   * the last row is legal Java and adds no empty row.
   */
  static private final Object errorStrings[][] = {
    {sql_UNKNOWN,              "알 수 없는 오류: {0}"},
    {sql_INVALID_SYMBOL,        "SQLProcessor 오류: 기호 이름이 부적합합니다."},
    {sql_SYMBOL_NOT_DEFINED,    "SQLProcessor 오류: 기호가 정의되지 않았습니다."},
    {sql_UNABLE_TO_OPEN_FILE,   "SQLProcessor 오류: 입력 파일을 열 수 없음: {0}"},
    {sql_PREPROC_CMD_SYNTAX,    "SQLProcessor 오류: 선행 프로세서 명령에 구문 오류가 있습니다."},
    {sql_ENDIF_MISSING,       "SQLProcessor 오류: ENDIF 문이 누락되었습니다."},
    {sql_DEFINE_STMT_SYNTAX,    "SQLProcessor 오류: DEFINE 문에 구문 오류가 있습니다."},
    {sql_CONNECT_STMT_SYNTAX,   "SQLProcessor 오류: CONNECT 문에 구문 오류가 있습니다."},
    {sql_ELSE_NOT_IN_IF,       "SQLProcessor 오류: IF 문에 ELSE가 없습니다."},
    {sql_ENDIF_NOT_IN_IF,      "SQLProcessor 오류: IF 문에 ENDIF가 없습니다."},
    {sql_INVALID_ERROR_NUM,     "SQLProcessor 오류: IGNORE 문에 부적합한 오류 번호가 있습니다."},
    {sql_SQL_EXCEPTION,        "실행 중 SQLException 발생: {0}"},
    {sql_SQL_EXCEPTION_STMT,   "실행 중 SQLException 발생: {0}: {1}"},

  };


  protected Object[][] getContents()
  {
    // Returns the static table itself rather than a copy, so every instance of this class sees the
    // same rows.
    return errorStrings;
  }
}
