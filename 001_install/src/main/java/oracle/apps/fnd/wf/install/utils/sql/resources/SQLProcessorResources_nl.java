/*
 * Holds the Dutch text for the SQL processor's error messages, keyed by the thirteen sql_
 * constants declared below. ResourceBundle.getBundle picks this class for a Dutch locale by its
 * _nl suffix. ListResourceBundle turns the array from getContents into its lookup map the first
 * time a key is requested.
 */
package oracle.apps.fnd.wf.install.utils.sql.resources;

import java.util.ListResourceBundle;

public class SQLProcessorResources_nl extends ListResourceBundle
{
  static final public String   RCS_ID = "$Header: SQLProcessorResources.java 26.1 2004/05/18 05:48:28 devuser noship $";   

  /**
   * Each key constant's value is its own name, so callers may pass either the constant or the
   * literal text. These strings must match the keys of the other locale bundles, because a key
   * missing here is sought in the parent bundle instead, if one is set.
   */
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
   * Each row pairs a key with its message. A null key or value in any row makes ListResourceBundle
   * throw NullPointerException when it loads the table.
   */
  static private final Object errorStrings[][] = {
    {sql_UNKNOWN,              "Onbekende fout: {0}"},
    {sql_INVALID_SYMBOL,        "SQL-verwerkingsfout: ongeldige symboolnaam"},
    {sql_SYMBOL_NOT_DEFINED,    "SQL-verwerkingsfout: symbool niet gedefinieerd"},
    {sql_UNABLE_TO_OPEN_FILE,   "SQL-verwerkingsfout: kan invoerbestand {0} niet openen"},
    {sql_PREPROC_CMD_SYNTAX,    "SQL-verwerkingsfout: syntaxisfout in preprocessoropdracht"},
    {sql_ENDIF_MISSING,       "SQL-verwerkingsfout: ENDIF-statement ontbreekt"},
    {sql_DEFINE_STMT_SYNTAX,    "SQL-verwerkingsfout: syntaxisfout in DEFINE-statement"},
    {sql_CONNECT_STMT_SYNTAX,   "SQL-verwerkingsfout: syntaxisfout in CONNECT-statement"},
    {sql_ELSE_NOT_IN_IF,       "SQL-verwerkingsfout: ELSE buiten IF-statement"},
    {sql_ENDIF_NOT_IN_IF,      "SQL-verwerkingsfout: ENDIF buiten IF-statement"},
    {sql_INVALID_ERROR_NUM,     "SQL-verwerkingsfout: IGNORE-statement bevat ongeldig foutnummer"},
    {sql_SQL_EXCEPTION,        "SQL-uitzondering tijdens het uitvoeren: {0}"},
    {sql_SQL_EXCEPTION_STMT,   "SQL-uitzondering tijdens het uitvoeren: {0}: {1}"},

  };


  protected Object[][] getContents()
  {
    return errorStrings;
  }
}
