/*
 * Supplies the French error texts for the SQL processor, chosen by ResourceBundle.getBundle
 * through the _fr suffix for a French locale. ListResourceBundle builds its key table from the
 * pairs returned by getContents, and callers pass a key constant to getString. Texts with {0} or
 * {1} are MessageFormat-style patterns that take arguments from the caller.
 */
package oracle.apps.fnd.wf.install.utils.sql.resources;

import java.util.ListResourceBundle;

/**
 * The resource bundle for the French Version.
 */

public class SQLProcessorResources_fr extends ListResourceBundle
{

  // RCS Id
  public static final String RCS_ID =
    "$Header: SQLProcessorResources.java 26.1 2004/05/18 05:48:28 devuser noship $";

  // Error string constant identifiers
  public static final String sql_UNKNOWN = "sql_UNKNOWN";
  /**
   * Each key constant holds its own name, and the table rows use these constants as keys. The key
   * strings must stay identical to the ones in the base and other language bundles for per-locale
   * lookup to line up.
   */
  public static final String sql_INVALID_SYMBOL = "sql_INVALID_SYMBOL";
  public static final String sql_SYMBOL_NOT_DEFINED = "sql_SYMBOL_NOT_DEFINED";
  /**
   * In this key's text, and in the two exception texts, each apostrophe is written twice because
   * the text carries a {0} slot. In MessageFormat, '' stands for one literal apostrophe. Texts
   * without a slot keep a single apostrophe.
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
   * The text for this key takes one argument at its end, written as ": {0}" with a space before
   * the colon, as French typography uses.
   */
  public static final String sql_SQL_EXCEPTION =
                                     "sql_SQL_EXCEPTION";
  /**
   * This key's text ends in "{0} : {1}". Two arguments are expected, and the first is shown before
   * the second.
   */
  public static final String sql_SQL_EXCEPTION_STMT =
                                     "sql_SQL_EXCEPTION_STMT";

  // Error string translations
  private static final Object[][] errorStrings =
    {
    {
      sql_UNKNOWN,
      "Erreur inconnue : {0}"
    },
    {
      sql_INVALID_SYMBOL,
      "Erreur SQLProcessor : nom de symbole non valide."
    },
    { 
      sql_SYMBOL_NOT_DEFINED,
      "Erreur SQLProcessor : symbole non d\u00e9fini."
    },
    {
      sql_UNABLE_TO_OPEN_FILE,
      "Erreur SQLProcessor : impossible d''ouvrir le fichier d''entr\u00e9e " +
      "{0}"
    },
    {
      sql_PREPROC_CMD_SYNTAX,
      "Erreur SQLProcessor : erreur de syntaxe dans la commande du " +
      "pr\u00e9processeur."
    },
    {
      sql_ENDIF_MISSING,
      "Erreur SQLProcessor : instruction ENDIF manquante."
    },
    {
      sql_DEFINE_STMT_SYNTAX,
      "Erreur SQLProcessor : erreur de syntaxe dans l'instruction DEFINE."
    },
    {
      sql_CONNECT_STMT_SYNTAX,
      "Erreur SQLProcessor : erreur de syntaxe dans l'instruction CONNECT."
    },
    {
      sql_ELSE_NOT_IN_IF,
      "Erreur SQLProcessor : ELSE n'est pas dans une instruction IF."
    },
    { 
      sql_ENDIF_NOT_IN_IF,
      "Erreur SQLProcessor : ENDIF n'est pas dans une instruction IF."
    },
    {
      sql_INVALID_ERROR_NUM,
      "Erreur SQLProcessor : l'instruction IGNORE contient un num\u00e9ro " +
      "d'erreur non valide."
    },
    {
      sql_SQL_EXCEPTION,
      "Une exception SQL s''est produite lors de l''ex\u00e9cution : {0}"
    },
    {
      sql_SQL_EXCEPTION_STMT,
      "Une exception SQL s''est produite lors de l''ex\u00e9cution : {0} : {1}"
    }
    };

// Return the error string translations
  protected Object[][] getContents()
  {
    // Returns the static table itself. A null key or value in any row makes ListResourceBundle
    // throw NullPointerException on load, and keys absent here fall back to the parent bundle.
    return errorStrings;
  }

} // end of class
