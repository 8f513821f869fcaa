/*
 * Gives the Swedish text for the SQL processor's error codes as a ListResourceBundle. The public
 * constants serve as keys, each holding its own name. getContents returns the static table that
 * pairs all 13 of them with messages. ResourceBundle.getBundle resolves a Swedish locale to this
 * class by its _sv suffix. It reads the table into a map on first lookup, and any missing key is
 * looked up in a parent bundle with the same base name.
 */
package oracle.apps.fnd.wf.install.utils.sql.resources;

import java.util.ListResourceBundle;

/**
 * Repository for Messages used in the SQLProcessor classes.  This class is
 * language-specific, in SV (Swedish)
 */
public class SQLProcessorResources_sv extends ListResourceBundle {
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
     * Every key must match the other locale bundles exactly. Otherwise a Swedish lookup returns
     * the parent's message or throws MissingResourceException.
     */
    public static final String sql_INVALID_SYMBOL     = "sql_INVALID_SYMBOL";
    public static final String sql_SYMBOL_NOT_DEFINED = "sql_SYMBOL_NOT_DEFINED";
    /**
     * The message for this key carries a single {0} marker for the caller to fill.
     */
    public static final String sql_UNABLE_TO_OPEN_FILE = 
        "sql_UNABLE_TO_OPEN_FILE";

    /**
     * This key and the following three have plain messages with no markers.
     */
    public static final String sql_PREPROC_CMD_SYNTAX = "sql_PREPROC_CMD_SYNTAX";
    public static final String sql_ENDIF_MISSING      = "sql_ENDIF_MISSING";
    public static final String sql_DEFINE_STMT_SYNTAX = "sql_DEFINE_STMT_SYNTAX";
    public static final String sql_CONNECT_STMT_SYNTAX = 
        "sql_CONNECT_STMT_SYNTAX";

    /**
     * These three messages also have no argument markers.
     */
    public static final String sql_ELSE_NOT_IN_IF     = "sql_ELSE_NOT_IN_IF";
    public static final String sql_ENDIF_NOT_IN_IF    = "sql_ENDIF_NOT_IN_IF";
    public static final String sql_INVALID_ERROR_NUM  = "sql_INVALID_ERROR_NUM";
    public static final String sql_SQL_EXCEPTION      = "sql_SQL_EXCEPTION";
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
        // Passes back the shared static array. ListResourceBundle copies its pairs into a map on
        // the first lookup, so altering the array afterward has no effect on results. The array is
        // always set by the time this runs, since class initialization finishes first.
        return errorStrings;
    }

    /**
     **************************************************************************
     * Error strings
     **************************************************************************
     */

    private static final Object[][] errorStrings = {
        { sql_UNKNOWN, "Ok\u00e4nt fel: {0}" }, 
        { sql_INVALID_SYMBOL, "SQLProcessor-fel: Ogiltigt symbolnamn." }, {
            sql_SYMBOL_NOT_DEFINED, 
            "SQLProcessor-fel: Symbol har inte definierats." }, 
            { sql_UNABLE_TO_OPEN_FILE, 
              "SQLProcessor-fel: Kan inte \u00f6ppna indatafilen: {0}" }, {
            sql_PREPROC_CMD_SYNTAX, 
            "SQLProcessor-fel: Syntaxfel i f\u00f6r processorkommando." }, {
            sql_ENDIF_MISSING, 
            "SQLProcessor-fel: ENDIF-sats saknas." }, {
            sql_DEFINE_STMT_SYNTAX, 
            "SQLProcessor-fel: Syntaxfel i DEFINE-sats." }, {
            sql_CONNECT_STMT_SYNTAX, 
            "SQLProcessor-fel: Syntaxfel i CONNECT-sats." }, 
            { sql_ELSE_NOT_IN_IF, 
              "SQLProcessor-fel: ELSE \u00e4r inte inom en IF-sats." }, {
            sql_ENDIF_NOT_IN_IF, 
            "SQLProcessor-fel: ENDIF \u00e4r inte inom en IF-sats." }, {
            sql_INVALID_ERROR_NUM, 
            "SQLProcessor-fel: Ignorera satser som inneh\u00e5ller ogiltigt felnummer." }
            , 
            { sql_SQL_EXCEPTION, 
              "SQLException vid k\u00f6rning: {0}" }, 
        { sql_SQL_EXCEPTION_STMT, 
              "SQLException vid k\u00f6rning: {0}: {1}" }
    };
}
