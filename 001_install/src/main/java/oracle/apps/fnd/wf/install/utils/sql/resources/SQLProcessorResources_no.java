/*
 * Provides the Norwegian wording of the SQL processor's error messages through the standard
 * ListResourceBundle lookup. getContents hands over a two-column table, and getString or getObject
 * on the loaded bundle returns the message text for one of the declared sql_ keys. The class holds
 * no state beyond its static constants and that table.
 */
package oracle.apps.fnd.wf.install.utils.sql.resources;

import java.util.ListResourceBundle;

public class SQLProcessorResources_no extends ListResourceBundle
{
  /**
   * Public header constant that is not a row of the table, so no bundle lookup can return it.
   */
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
   * If two rows shared a key, the map built from them would keep the later message; here each of
   * the thirteen keys appears once. {0} and {1} mark where the caller's arguments go when the text
   * is formatted, for example the single argument of sql_UNKNOWN or the two of
   * sql_SQL_EXCEPTION_STMT.
   */
  static private final Object errorStrings[][] = {
    {sql_UNKNOWN,              "Ukjent feil: {0}"},
    {sql_INVALID_SYMBOL,        "SQLProcessor-feil: ugyldig symbolnavn."},
    {sql_SYMBOL_NOT_DEFINED,    "SQLProcessor-feil: symbol er ikke definert."},
    {sql_UNABLE_TO_OPEN_FILE,   "SQLProcessor-feil: kan ikke åpne inndatafilen {0}"},
    {sql_PREPROC_CMD_SYNTAX,    "SQLProcessor-feil: syntaksfeil i forbehandlerkommandoen."},
    {sql_ENDIF_MISSING,       "SQLProcessor-feil: ENDIF-setning mangler."},
    {sql_DEFINE_STMT_SYNTAX,    "SQLProcessor-feil: syntaksfeil i DEFINE-setning."},
    {sql_CONNECT_STMT_SYNTAX,   "SQLProcessor-feil: syntaksfeil i CONNECT-setning."},
    {sql_ELSE_NOT_IN_IF,       "SQLProcessor-feil: ELSE finnes ikke i en IF-setning."},
    {sql_ENDIF_NOT_IN_IF,      "SQLProcessor-feil: ENDIF finnes ikke i en IF-setning."},
    {sql_INVALID_ERROR_NUM,     "SQLProcessor-feil: IGNORE-setning inneholder ugyldig feilnummer."},
    {sql_SQL_EXCEPTION,        "SQLException under utføringen: {0}"},
    {sql_SQL_EXCEPTION_STMT,   "SQLException under utføringen: {0}: {1}"},

  };


  protected Object[][] getContents()
  {
    return errorStrings;
  }
}
