/*
 * Provides the Slovak messages for the SQL processor's error codes through ListResourceBundle.
 * Each public constant is a key equal to its own name, and getContents returns the static table
 * that maps each of the 13 keys to Slovak text. ResourceBundle.getBundle selects this class for a
 * Slovak locale by its _sk suffix. It loads the table into a map on first use and falls back to a
 * parent bundle of the same base name for keys not listed.
 */
package oracle.apps.fnd.wf.install.utils.sql.resources;

import java.util.ListResourceBundle;

/**
 * Repository for Messages used in the SQLProcessor classes.  This class is
 * language-specific, in SK (Slovakian)
 */
public class SQLProcessorResources_sk extends ListResourceBundle {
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
     * Key values must stay identical across every locale bundle. A mismatch makes the lookup fall
     * through to the parent's text or end in MissingResourceException.
     */
    public static final String sql_INVALID_SYMBOL     = "sql_INVALID_SYMBOL";
    public static final String sql_SYMBOL_NOT_DEFINED = "sql_SYMBOL_NOT_DEFINED";
    /**
     * This entry's message has one {0} marker that the caller fills.
     */
    public static final String sql_UNABLE_TO_OPEN_FILE = 
        "sql_UNABLE_TO_OPEN_FILE";

    /**
     * From here through the CONNECT key, the messages contain no markers.
     */
    public static final String sql_PREPROC_CMD_SYNTAX = "sql_PREPROC_CMD_SYNTAX";
    public static final String sql_ENDIF_MISSING      = "sql_ENDIF_MISSING";
    public static final String sql_DEFINE_STMT_SYNTAX = "sql_DEFINE_STMT_SYNTAX";
    public static final String sql_CONNECT_STMT_SYNTAX = 
        "sql_CONNECT_STMT_SYNTAX";

    /**
     * The ELSE, ENDIF and Ignore-number messages need no arguments either.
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
        // Returns the static array itself. ListResourceBundle copies it into a map once, so later
        // edits to the array are not seen. The array is already initialized here because class
        // initialization completes before any instance exists.
        return errorStrings;
    }

    /**
     **************************************************************************
     * Error strings
     **************************************************************************
     */

    private static final Object[][] errorStrings = {
        { sql_UNKNOWN, "Nezn\u00e1ma chyba: {0}" }, 
        { sql_INVALID_SYMBOL, "Chyba SQLProcessor: Neplatn\u00fd n\u00e1zov symbolu." }
            , 
            { sql_SYMBOL_NOT_DEFINED, 
              "Chyba SQLProcessor: Symbol nie je definovan\u00fd." }, {
            sql_UNABLE_TO_OPEN_FILE, 
            "Chyba SQLProcessor: Nemo\u017eno otvori\u0165 vstupn\u00fd s\u00fabor: {0}" }
            , 
            { sql_PREPROC_CMD_SYNTAX, 
              "Chyba SQLProcessor: Chyba syntaxe v pr\u00edkaze predprocesora." }
            , 
            { sql_ENDIF_MISSING, 
              "Chyba SQLProcessor: Ch\u00fdba pr\u00edkaz ENDIF." }, {
            sql_DEFINE_STMT_SYNTAX, 
            "Chyba SQLProcessor: Chyba syntaxe v pr\u00edkaze DEFINE." }, {
            sql_CONNECT_STMT_SYNTAX, 
            "Chyba SQLProcessor: Chyba syntaxe v pr\u00edkaze CONNECT." }, {
            sql_ELSE_NOT_IN_IF, 
            "Chyba SQLProcessor: Pr\u00edkaz ELSE nie je v r\u00e1mci pr\u00edkazu IF." }
            , 
            { sql_ENDIF_NOT_IN_IF, 
              "Chyba SQLProcessor: Pr\u00edkaz ENDIF nie je v r\u00e1mci pr\u00edkazu IF." }
            , {
            sql_INVALID_ERROR_NUM, 
            "Chyba SQLProcessor: Pr\u00edkaz Ignore obsahuje neplatn\u00e9 \u010d\u00edslo chyby." }
            , 
            { sql_SQL_EXCEPTION, 
              "V\u00fdnimka SQLException po\u010das vykon\u00e1vania: {0}" }, {
            sql_SQL_EXCEPTION_STMT, 
            "V\u00fdnimka SQLException po\u010das vykon\u00e1vania: {0}: {1}" } };
}
