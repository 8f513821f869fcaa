/*
 * Supplies the ja locale's SQLProcessor messages. ResourceBundle.getBundle picks this
 * ListResourceBundle subclass by its class-name suffix and creates it with the no-argument
 * constructor. Lookups go through the key/text rows that getContents returns. Placeholders {0} and
 * {1} in three of the texts are filled from the caller's arguments at formatting time.
 */
package oracle.apps.fnd.wf.install.utils.sql.resources;

import java.util.ListResourceBundle;

/**
 * Resource bundle for SQLProcessor
 */
 public class SQLProcessorResources_ja extends ListResourceBundle
 {
    /**
     * Not part of the key table, so no bundle lookup returns it.
     */
    public final static String RCS_ID =
    "$Header: SQLProcessorResources.java 26.1 2004/05/18 05:48:28 devuser noship $";

    /**
     * Each key equals its constant name and must stay identical across the locale bundles; a key
     * this class lacks falls back to parent bundles, if any.
     */
    public static final String sql_UNKNOWN             = "sql_UNKNOWN";
    public static final String sql_INVALID_SYMBOL      = "sql_INVALID_SYMBOL";
    public static final String sql_SYMBOL_NOT_DEFINED  = "sql_SYMBOL_NOT_DEFINED";
    /**
     * Its {0} sits inside the sentence rather than at its end, so callers must pass the value as a
     * format argument instead of appending it to the text.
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
     * Takes two arguments. With A and B, the formatted text ends in ": A: B".
     */
    public static final String sql_SQL_EXCEPTION_STMT       = "sql_SQL_EXCEPTION_STMT";



    /**
     * ResourceBundle.getBundle instantiates the class reflectively through this public,
     * parameterless constructor.
     */
    public SQLProcessorResources_ja()
    {
    }

    /**
     * ListResourceBundle calls this on first lookup and reads each row as a String key followed by
     * its text.
     */
    protected Object[][] getContents()
    {
        return errorStrings;
    }

    /**
     * The Unicode escapes become characters at compile time, keeping the source ASCII-only. No
     * text holds an apostrophe, so MessageFormat formats these as written. The trailing comma
     * after the last row is legal in a Java array initializer.
     */
    private static final Object[][] errorStrings = {

        { sql_UNKNOWN, "\u4e0d\u660e\u306a\u30a8\u30e9\u30fc: {0}"},
        { sql_INVALID_SYMBOL,
          "SQLProcessor\u30a8\u30e9\u30fc: \u30b7\u30f3\u30dc\u30eb\u540d\u304c\u7121\u52b9\u3067\u3059\u3002"},
        { sql_SYMBOL_NOT_DEFINED,
          "SQLProcessor\u30a8\u30e9\u30fc: \u30b7\u30f3\u30dc\u30eb\u304c\u5b9a\u7fa9\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002"},
        { sql_UNABLE_TO_OPEN_FILE,
          "SQLProcessor\u30a8\u30e9\u30fc: \u5165\u529b\u30d5\u30a1\u30a4\u30eb{0}\u3092\u958b\u3051\u307e\u305b\u3093"},
        { sql_PREPROC_CMD_SYNTAX,
          "SQLProcessor\u30a8\u30e9\u30fc: \u30d7\u30ea\u30d7\u30ed\u30bb\u30c3\u30b5\u30fb\u30b3\u30de\u30f3\u30c9\u306e\u69cb\u6587\u30a8\u30e9\u30fc\u3002"},
        { sql_ENDIF_MISSING,
          "SQLProcessor\u30a8\u30e9\u30fc: ENDIF\u6587\u304c\u3042\u308a\u307e\u305b\u3093\u3002"},
        { sql_DEFINE_STMT_SYNTAX,
          "SQLProcessor\u30a8\u30e9\u30fc: DEFINE\u6587\u306e\u69cb\u6587\u30a8\u30e9\u30fc\u3002"},
        { sql_CONNECT_STMT_SYNTAX,
          "SQLProcessor\u30a8\u30e9\u30fc: CONNECT\u6587\u306e\u69cb\u6587\u30a8\u30e9\u30fc\u3002"},
        { sql_ELSE_NOT_IN_IF,
          "SQLProcessor\u30a8\u30e9\u30fc: ELSE\u304cIF\u6587\u5185\u306b\u3042\u308a\u307e\u305b\u3093\u3002"},
        { sql_ENDIF_NOT_IN_IF,
          "SQLProcessor\u30a8\u30e9\u30fc: ENDIF\u304cIF\u6587\u5185\u306b\u3042\u308a\u307e\u305b\u3093\u3002"},
        { sql_INVALID_ERROR_NUM,
          "SQLProcessor\u30a8\u30e9\u30fc: IGNORE\u6587\u306b\u7121\u52b9\u306a\u30a8\u30e9\u30fc\u756a\u53f7\u304c\u542b\u307e\u308c\u3066\u3044\u307e\u3059\u3002"},
        { sql_SQL_EXCEPTION,
          "\u5b9f\u884c\u4e2d\u306eSQL\u4f8b\u5916: {0}"},
        { sql_SQL_EXCEPTION_STMT,
          "\u5b9f\u884c\u4e2d\u306eSQL\u4f8b\u5916: {0}: {1}"},
    };

}
