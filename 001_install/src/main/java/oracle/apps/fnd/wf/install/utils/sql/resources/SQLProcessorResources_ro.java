/*
 * Supplies the Romanian text for the SQL processor's error codes as a ListResourceBundle. Each
 * public constant is a lookup key whose value equals its own name, and getContents hands over the
 * static table that pairs those keys with messages. ResourceBundle.getBundle picks this class for
 * a Romanian locale by its _ro suffix. On the first lookup it builds its key map from getContents.
 * For any key missing from the table, it falls back to a parent bundle of the same base name. The
 * table holds one entry for each of the 13 codes declared here.
 */
package oracle.apps.fnd.wf.install.utils.sql.resources;

import java.util.ListResourceBundle;

/**
 * Repository for Messages used in the SQLProcessor classes.  This class is
 * language-specific, in RO (Romanian)
 */
public class SQLProcessorResources_ro extends ListResourceBundle {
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
     * Each key string must match the sibling locale bundles character for character. A key renamed
     * in only one bundle stops resolving there, and the lookup then falls back to a parent bundle
     * or ends in MissingResourceException.
     */
    public static final String sql_INVALID_SYMBOL     = "sql_INVALID_SYMBOL";
    public static final String sql_SYMBOL_NOT_DEFINED = "sql_SYMBOL_NOT_DEFINED";
    /**
     * This message carries one {0} marker, so whoever fills it must pass one argument.
     */
    public static final String sql_UNABLE_TO_OPEN_FILE = 
        "sql_UNABLE_TO_OPEN_FILE";

    /**
     * This key and the next three map to messages with no argument markers, so their text is shown
     * as it stands.
     */
    public static final String sql_PREPROC_CMD_SYNTAX = "sql_PREPROC_CMD_SYNTAX";
    public static final String sql_ENDIF_MISSING      = "sql_ENDIF_MISSING";
    public static final String sql_DEFINE_STMT_SYNTAX = "sql_DEFINE_STMT_SYNTAX";
    public static final String sql_CONNECT_STMT_SYNTAX = 
        "sql_CONNECT_STMT_SYNTAX";

    /**
     * The ELSE, ENDIF and ignore-number messages also carry no markers.
     */
    public static final String sql_ELSE_NOT_IN_IF     = "sql_ELSE_NOT_IN_IF";
    public static final String sql_ENDIF_NOT_IN_IF    = "sql_ENDIF_NOT_IN_IF";
    public static final String sql_INVALID_ERROR_NUM  = "sql_INVALID_ERROR_NUM";
    /**
     * This message takes one argument, {0}; the statement variant below takes two, {0} then {1},
     * so a caller switching between them must supply the extra value.
     */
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
        // Returns the shared static array itself. ListResourceBundle reads it once to build its
        // lookup map, so changes made to the array after the first lookup do not show up in
        // results. The array is set during class initialization, before any instance exists, so it
        // is never null here.
        return errorStrings;
    }

    /**
     **************************************************************************
     * Error strings
     **************************************************************************
     */

    private static final Object[][] errorStrings = {
        { sql_UNKNOWN, "Eroare necunoscut\u0103: {0}" }, 
        { sql_INVALID_SYMBOL, "Eroare SQLProcessor: Numele simbolului este nevalid." }
        , {
            sql_SYMBOL_NOT_DEFINED, 
            "Eroare SQLProcessor: Simbolul nu este definit." }, {
            sql_UNABLE_TO_OPEN_FILE, 
            "Eroare SQLProcessor: Nu s-a putut deschide fi\u015fierul de intrare: {0}" }
        , {
            sql_PREPROC_CMD_SYNTAX, 
            "Eroare SQLProcessor: Eroare de sintax\u0103 \u00een comanda pre-procesorului." }
        , {
            sql_ENDIF_MISSING, 
            "Eroare SQLProcessor: Lipse\u015fte o instruc\u0163iune ENDIF." }
        , {
            sql_DEFINE_STMT_SYNTAX, 
            "Eroare SQLProcessor: Eroare de sintax\u0103 \u00een instruc\u0163iunea DEFINE." }
        , {
            sql_CONNECT_STMT_SYNTAX, 
            "Eroare SQLProcessor: Eroare de sintax\u0103 \u00een instruc\u0163iunea CONNECT." }
        , {
            sql_ELSE_NOT_IN_IF, 
            "Eroare SQLProcessor: ELSE nu face parte dintr-o instruc\u0163iune IF." }
        , {
            sql_ENDIF_NOT_IN_IF, 
            "Eroare SQLProcessor: ENDIF nu face parte dintr-o instruc\u0163iune IF." }
        , {
            sql_INVALID_ERROR_NUM, 
            "Eroare SQLProcessor: Instruc\u0163iunea de ignorare con\u0163ine un num\u0103r de eroare nevalid." }
        , {
            sql_SQL_EXCEPTION, 
            "SQLException la execu\u0163ie: {0}" }, {
            sql_SQL_EXCEPTION_STMT, 
            "SQLException la execu\u0163ia: {0}: {1}" } };
}
