package oracle.apps.fnd.wf.install.utils.sql.resources;

import java.util.ListResourceBundle;

/**
 * The resource bundle for the Greek Version.
 */

public class SQLProcessorResources_el extends ListResourceBundle
{

  // RCS Id
  public static final String RCS_ID =
    "$Header: SQLProcessorResources.java 26.1 2004/05/18 05:48:28 devuser noship $";

  // Error string constant identifiers
  public static final String sql_UNKNOWN = "sql_UNKNOWN";
  /**
   * Each key constant holds its own name as its value, and the rows of errorStrings use these
   * constants as keys. The base bundle and the other language bundles each declare their own
   * copies of these constants. So a lookup made with one class's constant finds text in another
   * locale's bundle only while every copy holds the same string.
   */
  public static final String sql_INVALID_SYMBOL = "sql_INVALID_SYMBOL";
  /**
   * Like most keys here, this one's text has no argument slot, so it can be shown as returned
   * without formatting.
   */
  public static final String sql_SYMBOL_NOT_DEFINED = "sql_SYMBOL_NOT_DEFINED";
  /**
   * This key's text ends in a {0} slot after a colon, so one argument is expected. With the
   * argument "a.sql", the formatted message ends in ": a.sql".
   */
  public static final String sql_UNABLE_TO_OPEN_FILE = "sql_UNABLE_TO_OPEN_FILE";
  /**
   * Key for a malformed preprocessor command; its text takes no arguments.
   */
  public static final String sql_PREPROC_CMD_SYNTAX = "sql_PREPROC_CMD_SYNTAX";
  /**
   * Key for input that ends while an IF block is still open; its text takes no arguments.
   */
  public static final String sql_ENDIF_MISSING = "sql_ENDIF_MISSING";
  public static final String sql_DEFINE_STMT_SYNTAX = "sql_DEFINE_STMT_SYNTAX";
  public static final String sql_CONNECT_STMT_SYNTAX =
    "sql_CONNECT_STMT_SYNTAX";
  /**
   * This key and the next one share their wording apart from the ELSE or ENDIF keyword, which
   * appears in the text as ASCII.
   */
  public static final String sql_ELSE_NOT_IN_IF = "sql_ELSE_NOT_IN_IF";
  public static final String sql_ENDIF_NOT_IN_IF = "sql_ENDIF_NOT_IN_IF";
  /**
   * The text for this key takes no slot, so the offending number is not part of the message
   * itself.
   */
  public static final String sql_INVALID_ERROR_NUM =
    "sql_INVALID_ERROR_NUM";

  /**
   * The text for this key takes a single {0} slot after a colon, so it carries one value such as
   * exception detail.
   */
  public static final String sql_SQL_EXCEPTION =
                                     "sql_SQL_EXCEPTION";
  /**
   * This key's text ends in "{0}: {1}", so two arguments are expected in that order. Formatting
   * with "X" and "Y" gives a message ending in "X: Y".
   */
  public static final String sql_SQL_EXCEPTION_STMT =
                                     "sql_SQL_EXCEPTION_STMT";

  // Error string translations
  private static final Object[][] errorStrings =
    {
    {
      sql_UNKNOWN,
      "\u0386\u03b3\u03bd\u03c9\u03c3\u03c4\u03bf \u03c3\u03c6\u03ac\u03bb\u03bc\u03b1: {0}"
    },
    {
      sql_INVALID_SYMBOL,
      "\u03a3\u03c6\u03ac\u03bb\u03bc\u03b1 \u03b5\u03c0\u03b5\u03be\u03b5\u03c1\u03b3\u03b1\u03c3\u03af\u03b1\u03c2 " +
      "\u03ba\u03ce\u03b4\u03b9\u03ba\u03b1 SQL: \u039c\u03b7 \u03b1\u03c0" +
      "\u03bf\u03b4\u03b5\u03ba\u03c4\u03cc \u03cc\u03bd\u03bf\u03bc\u03b1" +
      " \u03c3\u03c5\u03bc\u03b2\u03cc\u03bb\u03bf\u03c5."
    },
    { 
      sql_SYMBOL_NOT_DEFINED,
      "\u03a3\u03c6\u03ac\u03bb\u03bc\u03b1 \u03b5\u03c0\u03b5\u03be\u03b5" +
      "\u03c1\u03b3\u03b1\u03c3\u03af\u03b1\u03c2 \u03ba\u03ce\u03b4\u03b9" +
      "\u03ba\u03b1 SQL: \u03a4\u03bf \u03c3\u03cd\u03bc\u03b2\u03bf\u03bb" +
      "\u03bf \u03b4\u03b5\u03bd \u03bf\u03c1\u03af\u03c3\u03c4\u03b7\u03ba" +
      "\u03b5."
    },
    {
      sql_UNABLE_TO_OPEN_FILE,
      "\u03a3\u03c6\u03ac\u03bb\u03bc\u03b1 \u03b5\u03c0\u03b5\u03be\u03b5" +
      "\u03c1\u03b3\u03b1\u03c3\u03af\u03b1\u03c2 \u03ba\u03ce\u03b4\u03b9" +
      "\u03ba\u03b1 SQL: \u0394\u03b5\u03bd \u03b5\u03af\u03bd\u03b1\u03b9" +
      " \u03b4\u03c5\u03bd\u03b1\u03c4\u03cc \u03c4\u03bf \u03ac\u03bd\u03bf" +
      "\u03b9\u03b3\u03bc\u03b1 \u03c4\u03bf\u03c5 \u03b1\u03c1\u03c7\u03b5" +
      "\u03af\u03bf\u03c5 \u03b5\u03b9\u03c3\u03cc\u03b4\u03bf\u03c5: {0}"
    },
    {
      sql_PREPROC_CMD_SYNTAX,
      "\u03a3\u03c6\u03ac\u03bb\u03bc\u03b1 \u03b5\u03c0\u03b5\u03be\u03b5" +
      "\u03c1\u03b3\u03b1\u03c3\u03af\u03b1\u03c2 \u03ba\u03ce\u03b4\u03b9" +
      "\u03ba\u03b1 SQL: \u03a3\u03c5\u03bd\u03c4\u03b1\u03ba\u03c4\u03b9" +
      "\u03ba\u03cc \u03c3\u03c6\u03ac\u03bb\u03bc\u03b1 \u03c3\u03c4\u03b7" +
      "\u03bd \u03b5\u03bd\u03c4\u03bf\u03bb\u03ae \u03c0\u03c1\u03bf-\u03b5" +
      "\u03c0\u03b5\u03be\u03b5\u03c1\u03b3\u03b1\u03c3\u03c4\u03ae."
    },
    {
      sql_ENDIF_MISSING,
      "\u03a3\u03c6\u03ac\u03bb\u03bc\u03b1 \u03b5\u03c0\u03b5\u03be\u03b5" +
      "\u03c1\u03b3\u03b1\u03c3\u03af\u03b1\u03c2 \u03ba\u03ce\u03b4\u03b9" +
      "\u03ba\u03b1 SQL: \u039b\u03b5\u03af\u03c0\u03b5\u03b9 \u03b7 \u03c0" +
      "\u03c1\u03cc\u03c4\u03b1\u03c3\u03b7 ENDIF."
    },
    {
      sql_DEFINE_STMT_SYNTAX,
      "\u03a3\u03c6\u03ac\u03bb\u03bc\u03b1 \u03b5\u03c0\u03b5\u03be\u03b5" +
      "\u03c1\u03b3\u03b1\u03c3\u03af\u03b1\u03c2 \u03ba\u03ce\u03b4\u03b9" +
      "\u03ba\u03b1 SQL: \u03a3\u03c5\u03bd\u03c4\u03b1\u03ba\u03c4\u03b9" +
      "\u03ba\u03cc \u03c3\u03c6\u03ac\u03bb\u03bc\u03b1 \u03c3\u03c4\u03b7" +
      "\u03bd \u03c0\u03c1\u03cc\u03c4\u03b1\u03c3\u03b7 DEFINE."
    },
    {
      sql_CONNECT_STMT_SYNTAX,
      "\u03a3\u03c6\u03ac\u03bb\u03bc\u03b1 \u03b5\u03c0\u03b5\u03be\u03b5" +
      "\u03c1\u03b3\u03b1\u03c3\u03af\u03b1\u03c2 \u03ba\u03ce\u03b4\u03b9" +
      "\u03ba\u03b1 SQL: \u03a3\u03c5\u03bd\u03c4\u03b1\u03ba\u03c4\u03b9" +
      "\u03ba\u03cc \u03c3\u03c6\u03ac\u03bb\u03bc\u03b1 \u03c3\u03c4\u03b7" +
      "\u03bd \u03c0\u03c1\u03cc\u03c4\u03b1\u03c3\u03b7 CONNECT."
    },
    {
      sql_ELSE_NOT_IN_IF,
      "\u03a3\u03c6\u03ac\u03bb\u03bc\u03b1 \u03b5\u03c0\u03b5\u03be\u03b5" +
      "\u03c1\u03b3\u03b1\u03c3\u03af\u03b1\u03c2 \u03ba\u03ce\u03b4\u03b9" +
      "\u03ba\u03b1 SQL: \u0397 \u03c0\u03c1\u03cc\u03c4\u03b1\u03c3\u03b7" +
      " ELSE \u03b4\u03b5\u03bd \u03b5\u03bc\u03c0\u03af\u03c0\u03c4\u03b5" +
      "\u03b9 \u03c3\u03b5 \u03c0\u03c1\u03cc\u03c4\u03b1\u03c3\u03b7 IF."
    },
    { 
      sql_ENDIF_NOT_IN_IF,
      "\u03a3\u03c6\u03ac\u03bb\u03bc\u03b1 \u03b5\u03c0\u03b5\u03be\u03b5" +
      "\u03c1\u03b3\u03b1\u03c3\u03af\u03b1\u03c2 \u03ba\u03ce\u03b4\u03b9" +
      "\u03ba\u03b1 SQL: \u0397 \u03c0\u03c1\u03cc\u03c4\u03b1\u03c3\u03b7" +
      " ENDIF \u03b4\u03b5\u03bd \u03b5\u03bc\u03c0\u03af\u03c0\u03c4\u03b5" +
      "\u03b9 \u03c3\u03b5 \u03c0\u03c1\u03cc\u03c4\u03b1\u03c3\u03b7 IF."
    },
    {
      sql_INVALID_ERROR_NUM,
      "\u03a3\u03c6\u03ac\u03bb\u03bc\u03b1 \u03b5\u03c0\u03b5\u03be\u03b5" +
      "\u03c1\u03b3\u03b1\u03c3\u03af\u03b1\u03c2 \u03ba\u03ce\u03b4\u03b9" +
      "\u03ba\u03b1 SQL: \u0397 \u03c0\u03c1\u03cc\u03c4\u03b1\u03c3\u03b7" +
      " \u03c0\u03b1\u03c1\u03ac\u03b2\u03bb\u03b5\u03c8\u03b7\u03c2 \u03c0" +
      "\u03b5\u03c1\u03b9\u03bb\u03b1\u03bc\u03b2\u03ac\u03bd\u03b5\u03b9 \u03bc" +
      "\u03b7 \u03b1\u03c0\u03bf\u03b4\u03b5\u03ba\u03c4\u03cc \u03b1\u03c1" +
      "\u03b9\u03b8\u03bc\u03cc \u03c3\u03c6\u03ac\u03bb\u03bc\u03b1\u03c4" +
      "\u03bf\u03c2."
    },
    {
      sql_SQL_EXCEPTION,
      "\u0395\u03be\u03b1\u03af\u03c1\u03b5\u03c3\u03b7 SQL \u03ba\u03b1\u03c4" +
      "\u03ac \u03c4\u03b7\u03bd \u03b5\u03ba\u03c4\u03ad\u03bb\u03b5\u03c3" +
      "\u03b7: {0}"
    },
    {
      sql_SQL_EXCEPTION_STMT,
      "\u0395\u03be\u03b1\u03af\u03c1\u03b5\u03c3\u03b7 SQL \u03ba\u03b1\u03c4" +
      "\u03ac \u03c4\u03b7\u03bd \u03b5\u03ba\u03c4\u03ad\u03bb\u03b5\u03c3" +
      "\u03b7: {0}: {1}"
    }
    };

// Return the error string translations
  protected Object[][] getContents()
  {
    // Returns the shared static array itself rather than a copy. ListResourceBundle builds its
    // lookup from these pairs, and a null key or value in any row makes that load throw
    // NullPointerException. A repeated key leaves only one of its texts reachable. A key absent
    // here is looked up in the parent bundle, and if no bundle has it, getString throws
    // MissingResourceException.
    return errorStrings;
  }

} // end of class
