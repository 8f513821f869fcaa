/*
 * Holds the Russian messages for the SQL processor's error codes and exposes them through
 * ListResourceBundle. The public constants are the lookup keys, each equal to its own name.
 * getContents returns the static table pairing every one of the 13 keys with its text. A lookup
 * through ResourceBundle.getBundle with a Russian locale resolves to this class by the _ru suffix
 * and builds its key map from that table on first use. Keys absent here fall back to a parent
 * bundle for the same base name.
 */
package oracle.apps.fnd.wf.install.utils.sql.resources;

import java.util.ListResourceBundle;

/**
 * Repository for Messages used in the SQLProcessor classes.  This class is
 * language-specific, in RU (Russian)
 */
public class SQLProcessorResources_ru extends ListResourceBundle {
    /**
     **************************************************************************
     * RCS Identifier
     **************************************************************************
     */

    public static final String RCS_ID =
        "$Header: SQLProcessorResources.java 26.1 2004/05/18 05:48:28 builder noship $";

    /**
     **************************************************************************
     * Error codes
     **************************************************************************
     */

    public static final String sql_UNKNOWN            = "sql_UNKNOWN";
    /**
     * These key values have to stay identical to the keys in the other locale bundles and the base
     * bundle. If they drift, a Russian lookup silently returns the parent's text or throws
     * MissingResourceException. Because the constants are compile-time constants, callers that
     * reference them get the string copied into their own class files.
     */
    public static final String sql_INVALID_SYMBOL     = "sql_INVALID_SYMBOL";
    public static final String sql_SYMBOL_NOT_DEFINED = "sql_SYMBOL_NOT_DEFINED";
    /**
     * The text behind this key holds a single {0} marker, filled by the caller with the file
     * argument.
     */
    public static final String sql_UNABLE_TO_OPEN_FILE = 
        "sql_UNABLE_TO_OPEN_FILE";

    /**
     * The preprocessor, ENDIF, DEFINE and CONNECT syntax messages take no arguments.
     */
    public static final String sql_PREPROC_CMD_SYNTAX = "sql_PREPROC_CMD_SYNTAX";
    public static final String sql_ENDIF_MISSING      = "sql_ENDIF_MISSING";
    public static final String sql_DEFINE_STMT_SYNTAX = "sql_DEFINE_STMT_SYNTAX";
    public static final String sql_CONNECT_STMT_SYNTAX = 
        "sql_CONNECT_STMT_SYNTAX";

    /**
     * None of these three messages contains a marker, so they need no arguments.
     */
    public static final String sql_ELSE_NOT_IN_IF     = "sql_ELSE_NOT_IN_IF";
    public static final String sql_ENDIF_NOT_IN_IF    = "sql_ENDIF_NOT_IN_IF";
    public static final String sql_INVALID_ERROR_NUM  = "sql_INVALID_ERROR_NUM";
    public static final String sql_SQL_EXCEPTION      = "sql_SQL_EXCEPTION";
    /**
     * The statement form needs two arguments, {0} then {1}, whereas the plain SQLException message
     * above needs only {0}.
     */
    public static final String sql_SQL_EXCEPTION_STMT = 
        "sql_SQL_EXCEPTION_STMT";

    /**
     **************************************************************************
     * Returns the contents of this resource bundle.
     *
     * @return      The contents of this resource bundle.
     **************************************************************************
     */

    protected Object[][] getContents() {
        // Hands back the static table itself, not a copy. The base class copies the pairs into its
        // own map on the first lookup, so edits to the array after that point would not change the
        // results. errorStrings is declared further down, but it is filled during class
        // initialization, before any instance can call this method, and its initializer may name
        // the key constants because they are compile-time constants.
        return errorStrings;
    }

    /**
     **************************************************************************
     * Error strings
     **************************************************************************
     */

    private static final Object[][] errorStrings =
        { { sql_UNKNOWN, "\u041d\u0435\u0438\u0437\u0432\u0435\u0441\u0442\u043d\u0430\u044f \u043e\u0448\u0438\u0431\u043a\u0430: {0}" }, 
          { sql_INVALID_SYMBOL, 
            "\u041e\u0448\u0438\u0431\u043a\u0430 SQLProcessor: \u041d\u0435\u0434\u043e\u043f\u0443\u0441\u0442\u0438\u043c\u043e\u0435 \u0438\u043c\u044f \u0441\u0438\u043c\u0432\u043e\u043b\u0430." }
        , 
          { sql_SYMBOL_NOT_DEFINED, 
            "\u041e\u0448\u0438\u0431\u043a\u0430 SQLProcessor: \u0421\u0438\u043c\u0432\u043e\u043b \u043d\u0435 \u043e\u043f\u0440\u0435\u0434\u0435\u043b\u0435\u043d." }
        , 
          { sql_UNABLE_TO_OPEN_FILE, 
            "\u041e\u0448\u0438\u0431\u043a\u0430 SQLProcessor: \u041d\u0435\u0432\u043e\u0437\u043c\u043e\u0436\u043d\u043e \u043e\u0442\u043a\u0440\u044b\u0442\u044c \u0432\u0445\u043e\u0434\u043d\u043e\u0439 \u0444\u0430\u0439\u043b: {0}" }
        , 
          { sql_PREPROC_CMD_SYNTAX, 
            "\u041e\u0448\u0438\u0431\u043a\u0430 SQLProcessor: \u0421\u0438\u043d\u0442\u0430\u043a\u0441\u0438\u0447\u0435\u0441\u043a\u0430\u044f \u043e\u0448\u0438\u0431\u043a\u0430 \u0432 \u043a\u043e\u043c\u0430\u043d\u0434\u0435 \u043f\u0440\u0435\u043f\u0440\u043e\u0446\u0435\u0441\u0441\u043e\u0440\u0430." }
        , 
          { sql_ENDIF_MISSING, 
            "\u041e\u0448\u0438\u0431\u043a\u0430 SQLProcessor: \u041e\u0442\u0441\u0443\u0442\u0441\u0442\u0432\u0443\u0435\u0442 \u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440 ENDIF." }
        , 
          { sql_DEFINE_STMT_SYNTAX, 
            "\u041e\u0448\u0438\u0431\u043a\u0430 SQLProcessor: \u0421\u0438\u043d\u0442\u0430\u043a\u0441\u0438\u0447\u0435\u0441\u043a\u0430\u044f \u043e\u0448\u0438\u0431\u043a\u0430 \u0432 \u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440\u0435 DEFINE." }
        , 
          { sql_CONNECT_STMT_SYNTAX, 
            "\u041e\u0448\u0438\u0431\u043a\u0430 SQLProcessor: \u0421\u0438\u043d\u0442\u0430\u043a\u0441\u0438\u0447\u0435\u0441\u043a\u0430\u044f \u043e\u0448\u0438\u0431\u043a\u0430 \u0432 \u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440\u0435 CONNECT." }
        , 
          { sql_ELSE_NOT_IN_IF, 
            "\u041e\u0448\u0438\u0431\u043a\u0430 SQLProcessor: ELSE \u043d\u0435 \u043d\u0430\u0445\u043e\u0434\u0438\u0442\u0441\u044f \u0432 \u0442\u0435\u043b\u0435 \u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440\u0430 IF." }
        , 
          { sql_ENDIF_NOT_IN_IF, 
            "\u041e\u0448\u0438\u0431\u043a\u0430 SQLProcessor: ENDIF \u043d\u0435 \u043d\u0430\u0445\u043e\u0434\u0438\u0442\u0441\u044f \u0432 \u0442\u0435\u043b\u0435 \u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440\u0430 IF." }
        , 
          { sql_INVALID_ERROR_NUM, 
            "\u041e\u0448\u0438\u0431\u043a\u0430 SQLProcessor: \u041e\u043f\u0435\u0440\u0430\u0442\u043e\u0440 Ignore \u0441\u043e\u0434\u0435\u0440\u0436\u0438\u0442 \u043d\u0435\u0434\u043e\u043f\u0443\u0441\u0442\u0438\u043c\u044b\u0439 \u043d\u043e\u043c\u0435\u0440 \u043e\u0448\u0438\u0431\u043a\u0438." }
        , 
          { sql_SQL_EXCEPTION, 
            "SQLException \u0432\u043e \u0432\u0440\u0435\u043c\u044f \u0432\u044b\u043f\u043e\u043b\u043d\u0435\u043d\u0438\u044f: {0}" }, 
          { sql_SQL_EXCEPTION_STMT, 
            "SQLException \u0432\u043e \u0432\u0440\u0435\u043c\u044f \u0432\u044b\u043f\u043e\u043b\u043d\u0435\u043d\u0438\u044f: {0}: {1}" } };
}
