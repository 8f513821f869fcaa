/*
 * Supplies the Finnish error texts for the SQL processor, chosen by ResourceBundle.getBundle
 * through the _fi suffix for a Finnish locale. ListResourceBundle turns the pairs returned by
 * getContents into its lookup table, and callers get a text by passing a key constant to
 * getString. The texts with {0} or {1} take caller-supplied arguments.
 */
package oracle.apps.fnd.wf.install.utils.sql.resources;

import java.util.ListResourceBundle;

/**
 * The resource bundle for the Finnish Version.
 */

public class SQLProcessorResources_fi extends ListResourceBundle
{

  // RCS Id
  public static final String RCS_ID =
    "$Header: SQLProcessorResources.java 26.1 2004/05/18 05:48:28 devuser noship $";

  // Error string constant identifiers
  public static final String sql_UNKNOWN = "sql_UNKNOWN";
  /**
   * Each key constant's value equals its own name, and the rows use these constants as keys. A
   * caller's key string must therefore match exactly, or the lookup falls back to the parent
   * bundle.
   */
  public static final String sql_INVALID_SYMBOL = "sql_INVALID_SYMBOL";
  public static final String sql_SYMBOL_NOT_DEFINED = "sql_SYMBOL_NOT_DEFINED";
  /**
   * The text for this key ends in "{0}", so one argument is expected after the colon.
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
   * The text for this key takes one argument. The next key's text has the same opening words but
   * takes two, in the form "{0}: {1}".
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
      "Tuntematon virhe: {0}"
    },
    {
      sql_INVALID_SYMBOL,
      "SQLProcessor-virhe: Virheellinen symbolin nimi."
    },
    { 
      sql_SYMBOL_NOT_DEFINED,
      "SQLProcessor-virhe: Symbolia ei ole m\u00e4\u00e4ritetty."
    },
    {
      sql_UNABLE_TO_OPEN_FILE,
      "SQLProcessor-virhe: Ei voi avata sy\u00f6tetiedostoa: " +
      "{0}"
    },
    {
      sql_PREPROC_CMD_SYNTAX,
      "SQLProcessor-virhe: Syntaksivirhe esik\u00e4sittelij\u00e4n komennossa."
    },
    {
      sql_ENDIF_MISSING,
      "SQLProcessor-virhe: ENDIF-lause puuttuu."
    },
    {
      sql_DEFINE_STMT_SYNTAX,
      "SQLProcessor-virhe: Syntaksivirhe DEFINE-lauseessa."
    },
    {
      sql_CONNECT_STMT_SYNTAX,
      "SQLProcessor-virhe: Syntaksivirhe CONNECT-lauseessa."
    },
    {
      sql_ELSE_NOT_IN_IF,
      "SQLProcessor-virhe: ELSE ei ole IF-lauseessa."
    },
    { 
      sql_ENDIF_NOT_IN_IF,
      "SQLProcessor-virhe: ENDIF ei ole IF-lauseessa."
    },
    {
      sql_INVALID_ERROR_NUM,
      "SQLProcessor-virhe: Ohituslauseessa on virheellinen virheen numero."
    },
    {
      sql_SQL_EXCEPTION,
      "SQLException suorituksessa: {0}"
      },
    {
      sql_SQL_EXCEPTION_STMT,
      "SQLException suorituksessa: {0}: {1}"
      }
    };

// Return the error string translations
  protected Object[][] getContents()
  {
    // Returns the static table, not a copy. ListResourceBundle throws NullPointerException while
    // loading if any key or value is null, and a repeated key leaves only one text reachable.
    return errorStrings;
  }

} // end of class
