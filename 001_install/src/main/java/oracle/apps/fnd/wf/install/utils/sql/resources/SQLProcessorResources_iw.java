/*
 * Supplies the iw locale's SQLProcessor messages as a ListResourceBundle. ResourceBundle.getBundle
 * selects it by the class-name suffix and instantiates it through the public constructor. After
 * that, each key constant is resolved against the rows that getContents returns. The key set and
 * the placeholder counts mirror the other locale bundles, so a caller can format any locale's text
 * with the same arguments.
 */
package oracle.apps.fnd.wf.install.utils.sql.resources;

import java.util.ListResourceBundle;

/**
 * Resource bundle for SQLProcessor
 */
 public class SQLProcessorResources_iw extends ListResourceBundle
 {
    /**
     * Lives outside the key table, so the bundle never serves it.
     */
    public final static String RCS_ID =
    "$Header: SQLProcessorResources.java 26.1 2004/05/18 05:48:28 devuser noship $";

   /**
    * Key strings equal their constant names. A key left out of errorStrings resolves through the
    * parent bundles, and when none of them holds it, getString throws MissingResourceException.
    */
   public static final String sql_UNKNOWN             = "sql_UNKNOWN";
   public static final String sql_INVALID_SYMBOL      = "sql_INVALID_SYMBOL";
   public static final String sql_SYMBOL_NOT_DEFINED  = "sql_SYMBOL_NOT_DEFINED";
   /**
    * This text takes one argument, which lands at {0} at the end of the text.
    */
   public static final String sql_UNABLE_TO_OPEN_FILE = "sql_UNABLE_TO_OPEN_FILE";
   public static final String sql_PREPROC_CMD_SYNTAX  = "sql_PREPROC_CMD_SYNTAX";
   public static final String sql_ENDIF_MISSING       = "sql_ENDIF_MISSING" ;
   public static final String sql_DEFINE_STMT_SYNTAX  = "sql_DEFINE_STMT_SYNTAX";
   public static final String sql_CONNECT_STMT_SYNTAX = "sql_CONNECT_STMT_SYNTAX";
   public static final String sql_ELSE_NOT_IN_IF      = "sql_ELSE_NOT_IN_IF";
   public static final String sql_ENDIF_NOT_IN_IF     = "sql_ENDIF_NOT_IN_IF";
   public static final String sql_INVALID_ERROR_NUM   = "sql_INVALID_ERROR_NUM";
   public static final String sql_SQL_EXCEPTION       = "sql_SQL_EXCEPTION";
   /**
    * Takes two arguments. Formatted with A and B, the text after the leading SQLException word
    * ends in ": A: B".
    */
   public static final String sql_SQL_EXCEPTION_STMT       = "sql_SQL_EXCEPTION_STMT";



    /**
     * Reflective creation by ResourceBundle.getBundle needs this public, parameterless
     * constructor.
     */
    public SQLProcessorResources_iw()
    {
    }

    protected Object[][] getContents()
    {
        // Returns the shared static table itself on every call.
        return errorStrings;
    }

    /**
     * Thirteen rows, one per key constant. The Unicode escapes are turned into characters by the
     * compiler, which keeps the source ASCII-only. No text contains an apostrophe, so
     * MessageFormat's quoting cannot swallow a placeholder.
     */
    private static final Object[][] errorStrings = {

        { sql_UNKNOWN, "\u05e9\u05d2\u05d9\u05d0\u05d4 \u05dc\u05d0 \u05d9\u05d3\u05d5\u05e2\u05d4: {0}"},
        { sql_INVALID_SYMBOL,
          "\u05e9\u05d2\u05d9\u05d0\u05ea SQLProcessor: \u05e9\u05dd \u05e1\u05de\u05dc \u05dc\u05d0 \u05ea\u05e7\u05e3."},
        { sql_SYMBOL_NOT_DEFINED,
          "\u05e9\u05d2\u05d9\u05d0\u05ea SQLProcessor: \u05dc\u05d0 \u05d4\u05d5\u05d2\u05d3\u05e8 \u05e1\u05de\u05dc."},
        { sql_UNABLE_TO_OPEN_FILE,
          "\u05e9\u05d2\u05d9\u05d0\u05ea SQLProcessor: \u05d0\u05d9 \u05d0\u05e4\u05e9\u05e8 \u05dc\u05e4\u05ea\u05d5\u05d7 \u05e7\u05d5\u05d1\u05e5 \u05e7\u05dc\u05d8: {0}"},
        { sql_PREPROC_CMD_SYNTAX,
          "\u05e9\u05d2\u05d9\u05d0\u05ea SQLProcessor: \u05e9\u05d2\u05d9\u05d0\u05ea \u05ea\u05d7\u05d1\u05d9\u05e8 \u05d1\u05e4\u05e7\u05d5\u05d3\u05ea preprocessor."},
        { sql_ENDIF_MISSING,
          "\u05e9\u05d2\u05d9\u05d0\u05ea SQLProcessor: \u05d7\u05e1\u05e8 \u05de\u05e9\u05e4\u05d8 ENDIF."},
        { sql_DEFINE_STMT_SYNTAX,
          "\u05e9\u05d2\u05d9\u05d0\u05ea SQLProcessor: \u05e9\u05d2\u05d9\u05d0\u05ea \u05ea\u05d7\u05d1\u05d9\u05e8 \u05d1\u05de\u05e9\u05e4\u05d8 DEFINE."},
        { sql_CONNECT_STMT_SYNTAX,
          "\u05e9\u05d2\u05d9\u05d0\u05ea SQLProcessor: \u05e9\u05d2\u05d9\u05d0\u05ea \u05ea\u05d7\u05d1\u05d9\u05e8 \u05d1\u05de\u05e9\u05e4\u05d8 CONNECT."},
        { sql_ELSE_NOT_IN_IF,
          "\u05e9\u05d2\u05d9\u05d0\u05ea SQLProcessor: ELSE \u05d0\u05d9\u05e0\u05d5 \u05d1\u05ea\u05d5\u05da \u05de\u05e9\u05e4\u05d8 IF."},
        { sql_ENDIF_NOT_IN_IF,
          "\u05e9\u05d2\u05d9\u05d0\u05ea SQLProcessor: ENDIF \u05d0\u05d9\u05e0\u05d5 \u05d1\u05ea\u05d5\u05da \u05de\u05e9\u05e4\u05d8 IF."},
        { sql_INVALID_ERROR_NUM,
          "\u05e9\u05d2\u05d9\u05d0\u05ea SQLProcessor: \u05d4\u05ea\u05e2\u05dc\u05dd \u05de\u05de\u05e9\u05e4\u05d8 \u05e9\u05de\u05db\u05d9\u05dc \u05de\u05e1\u05e4\u05e8 \u05e9\u05d2\u05d9\u05d0\u05d4 \u05dc\u05d0 \u05ea\u05e7\u05e3."},
        { sql_SQL_EXCEPTION,
          "SQLException \u05d1\u05de\u05d4\u05dc\u05da \u05d1\u05d9\u05e6\u05d5\u05e2: {0}"},
        { sql_SQL_EXCEPTION_STMT,
          "SQLException \u05d1\u05de\u05d4\u05dc\u05da \u05d1\u05d9\u05e6\u05d5\u05e2: {0}: {1}"},
    };

}
