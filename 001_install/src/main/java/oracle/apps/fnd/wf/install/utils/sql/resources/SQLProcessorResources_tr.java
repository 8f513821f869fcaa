/*
 * Holds the Turkish text of the SQLProcessor error messages, served through the ListResourceBundle
 * key lookup. ResourceBundle.getBundle chooses this class for a Turkish locale by its _tr suffix.
 * Callers pass one of the public key constants to getString, and ListResourceBundle answers from
 * the table that getContents returns.
 */
package oracle.apps.fnd.wf.install.utils.sql.resources;

import java.util.ListResourceBundle;

public class SQLProcessorResources_tr extends ListResourceBundle
{
  public static final String RCS_ID = 
"$Header: SQLProcessorResources.java 26.1 2004/05/18 05:48:28 devusr noship $";

  /**
   * Key constants whose values equal their names. Because these are compile-time constants, code
   * that uses them gets the string value copied in at compile time.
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
   * Called by ListResourceBundle, not by callers, when it first needs the table. It returns the
   * same static array on every call.
   */
  protected   Object[][]   getContents(){return  errorStrings;}

  private   static final   Object[][]   errorStrings = {

//
// These are the error strings for the SQLProcessor class
//

/* 00 */  {sql_UNKNOWN,             "Bilinmeyen Hata: {0}"},
/* 01 */  {sql_INVALID_SYMBOL,      "SQLProcessor Hatası: Geçersiz sembol adı."},
/* 02 */  {sql_SYMBOL_NOT_DEFINED,  "SQLProcessor Hatası: Sembol tanımlı değil."},
/* 03 */  {sql_UNABLE_TO_OPEN_FILE, "SQLProcessor Hatası: Girdi dosyası açılamıyor: {0}"},
/* 04 */  {sql_PREPROC_CMD_SYNTAX,  "SQLProcessor Hatası: Ön işlemci komutunda sözdizimi hatası."},
/* 05 */  {sql_ENDIF_MISSING,       "SQLProcessor Hatası: ENDIF deyimi eksik."},
/* 06 */  {sql_DEFINE_STMT_SYNTAX,  "SQLProcessor Hatası: DEFINE deyiminde sözdizimi hatası."},
/* 07 */  {sql_CONNECT_STMT_SYNTAX, "SQLProcessor Hatası: CONNECT deyiminde sözdizimi hatası."},
/* 08 */  {sql_ELSE_NOT_IN_IF,      "SQLProcessor Hatası: ELSE bir IF deyiminin içinde değil."},
/* 09 */  {sql_ENDIF_NOT_IN_IF,     "SQLProcessor Hatası: ENDIF bir IF deyiminin içinde değil."},
/* 10 */  {sql_INVALID_ERROR_NUM,   "SQLProcessor Hatası: Ignore deyimi geçersiz hata numarası içeriyor."},
/* 11 */  {sql_SQL_EXCEPTION,       "Yürütme sırasında SQLException oluştu: {0}"},
/* 12 */  {sql_SQL_EXCEPTION_STMT,  "Yürütme sırasında SQLException oluştu: {0}: {1}"}

};

}
