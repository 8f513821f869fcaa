/*
 * Supplies the Spanish error texts for the SQL processor, picked by ResourceBundle.getBundle
 * through the _es suffix when a Spanish locale is requested. ListResourceBundle reads the key and
 * text pairs from getContents, and callers fetch a text with getString using one of the key
 * constants. The texts marked {0} and {1} expect arguments to be filled in by the caller.
 */
package oracle.apps.fnd.wf.install.utils.sql.resources;

import java.util.ListResourceBundle;

/**
 * The resource bundle for the Spanish Version.
 */

public class SQLProcessorResources_es extends ListResourceBundle
{

  // RCS Id
  public static final String RCS_ID =
    "$Header: SQLProcessorResources.java 26.1 2004/05/18 05:48:28 devuser noship $";

  // Error string constant identifiers
  public static final String sql_UNKNOWN = "sql_UNKNOWN";
  /**
   * Each constant's value equals its name, for example sql_INVALID_SYMBOL holds
   * "sql_INVALID_SYMBOL". The table rows below use these constants as keys, so the value a caller
   * passes must match the string used here.
   */
  public static final String sql_INVALID_SYMBOL = "sql_INVALID_SYMBOL";
  public static final String sql_SYMBOL_NOT_DEFINED = "sql_SYMBOL_NOT_DEFINED";
  /**
   * The Spanish text for this key ends in "{0}", so one argument is expected and lands after the
   * final colon.
   */
  public static final String sql_UNABLE_TO_OPEN_FILE = "sql_UNABLE_TO_OPEN_FILE";
  public static final String sql_PREPROC_CMD_SYNTAX = "sql_PREPROC_CMD_SYNTAX";
  public static final String sql_ENDIF_MISSING = "sql_ENDIF_MISSING";
  public static final String sql_DEFINE_STMT_SYNTAX = "sql_DEFINE_STMT_SYNTAX";
  public static final String sql_CONNECT_STMT_SYNTAX =
    "sql_CONNECT_STMT_SYNTAX";
  public static final String sql_ELSE_NOT_IN_IF = "sql_ELSE_NOT_IN_IF";
  public static final String sql_ENDIF_NOT_IN_IF = "sql_ENDIF_NOT_IN_IF";
  public static final String sql_INVALID_ERROR_NUM =
    "sql_INVALID_ERROR_NUM";

  /**
   * The text for this key has one {0} slot, while the next key's text repeats the same words and
   * adds a second {1} slot after another colon.
   */
  public static final String sql_SQL_EXCEPTION =
                                     "sql_SQL_EXCEPTION";
  public static final String sql_SQL_EXCEPTION_STMT =
                                     "sql_SQL_EXCEPTION_STMT";

  // Error string translations
  private static final Object[][] errorStrings =
    {
    {
      sql_UNKNOWN,
      "Error Desconocido: {0}"
    },
    {
      sql_INVALID_SYMBOL,
      "Error de SQLProcessor: Nombre de s\u00edmbolo no v\u00e1lido."
    },
    { 
      sql_SYMBOL_NOT_DEFINED,
      "Error de SQLProcessor: El s\u00edmbolo no est\u00e1 definido."
    },
    {
      sql_UNABLE_TO_OPEN_FILE,
      "Error de SQLProcessor: No se ha podido abrir el archivo de entrada: " +
      "{0}"
    },
    {
      sql_PREPROC_CMD_SYNTAX,
      "Error de SQLProcessor: Error de sintaxis en comando del preprocesador."
    },
    {
      sql_ENDIF_MISSING,
      "Error de SQLProcessor: Falta la sentencia ENDIF."
    },
    {
      sql_DEFINE_STMT_SYNTAX,
      "Error de SQLProcessor: Error de sintaxis en la sentencia DEFINE."
    },
    {
      sql_CONNECT_STMT_SYNTAX,
      "Error de SQLProcessor: Error de sintaxis en la sentencia CONNECT."
    },
    {
      sql_ELSE_NOT_IN_IF,
      "Error de SQLProcessor: ELSE no est\u00e1 en una sentencia IF."
    },
    { 
      sql_ENDIF_NOT_IN_IF,
      "Error de SQLProcessor: ENDIF no est\u00e1 en una sentencia IF."
    },
    {
      sql_INVALID_ERROR_NUM,
      "Error de SQLProcessor: La sentencia Ignore contiene un n\u00famero de" +
      " error no v\u00e1lido."
    },
    {
      sql_SQL_EXCEPTION,
      "Excepci\u00f3n SQL durante la ejecuci\u00f3n: {0}"
    },
    {
      sql_SQL_EXCEPTION_STMT,
      "Excepci\u00f3n SQL durante la ejecuci\u00f3n: {0}: {1}"
    }
    };

// Return the error string translations
  protected Object[][] getContents()
  {
    // Returns the static table itself. A null key or value in any row makes ListResourceBundle
    // fail with NullPointerException when it loads the table. Keys missing here fall back to the
    // parent bundle.
    return errorStrings;
  }

} // end of class
