/*
 * Supplies the hu locale's SQLProcessor messages. ResourceBundle.getBundle selects this
 * ListResourceBundle subclass by its name suffix and instantiates it. Each getString call then
 * looks one of the key constants up in the table that getContents hands over. Texts with {0} or
 * {1} expect the caller to supply that many arguments when formatting.
 */
package oracle.apps.fnd.wf.install.utils.sql.resources;

import java.util.ListResourceBundle;

/**
 * Resource bundle for SQLProcessor
 */
 public class SQLProcessorResources_hu extends ListResourceBundle
 {
    /**
     * Kept outside the key table, so it is reachable only as a static field and never through the
     * bundle.
     */
    public final static String RCS_ID =
    "$Header: SQLProcessorResources.java 26.1 2004/05/18 05:48:28 devuser noship $";


   /**
    * Key values equal their constant names. A key absent from errorStrings is looked up in the
    * parent bundles, and getString throws MissingResourceException when none of them holds it.
    */
   public static final String sql_UNKNOWN             = "sql_UNKNOWN";
   public static final String sql_INVALID_SYMBOL      = "sql_INVALID_SYMBOL";
   public static final String sql_SYMBOL_NOT_DEFINED  = "sql_SYMBOL_NOT_DEFINED";
   public static final String sql_UNABLE_TO_OPEN_FILE = "sql_UNABLE_TO_OPEN_FILE";
   public static final String sql_PREPROC_CMD_SYNTAX  = "sql_PREPROC_CMD_SYNTAX";
   public static final String sql_ENDIF_MISSING       = "sql_ENDIF_MISSING" ;
   public static final String sql_DEFINE_STMT_SYNTAX  = "sql_DEFINE_STMT_SYNTAX";
   public static final String sql_CONNECT_STMT_SYNTAX = "sql_CONNECT_STMT_SYNTAX";
   public static final String sql_ELSE_NOT_IN_IF      = "sql_ELSE_NOT_IN_IF";
   public static final String sql_ENDIF_NOT_IN_IF     = "sql_ENDIF_NOT_IN_IF";
   public static final String sql_INVALID_ERROR_NUM   = "sql_INVALID_ERROR_NUM";
   public static final String sql_SQL_EXCEPTION       = "sql_SQL_EXCEPTION";
   public static final String sql_SQL_EXCEPTION_STMT       = "sql_SQL_EXCEPTION_STMT";



    /**
     * ResourceBundle.getBundle creates the bundle through this constructor, so it must stay public
     * and parameterless.
     */
    public SQLProcessorResources_hu()
    {
    }

    protected Object[][] getContents()
    {
        // Hands back the same static array on every call, with one two-element row per key.
        return errorStrings;
    }

    /**
     * The Unicode escapes keep the source ASCII-only, and the compiler turns them into characters
     * before parsing. No text here contains an apostrophe, so MessageFormat's quoting rules never
     * change the output. Formatting SQL_EXCEPTION_STMT with A and B yields a text ending in ": A:
     * B".
     */
    private static final Object[][] errorStrings = {

        { sql_UNKNOWN, "Ismeretlen hiba: {0}"},
        { sql_INVALID_SYMBOL,
          "SQLProcessor-hiba: \u00c9rv\u00e9nytelen szimb\u00f3lumn\u00e9v."},
        { sql_SYMBOL_NOT_DEFINED,
          "SQLProcessor-hiba: A szimb\u00f3lum nincs defini\u00e1lva."},
        { sql_UNABLE_TO_OPEN_FILE,
          "SQLProcessor-hiba: Nem nyithat\u00f3 meg a bemeneti f\u00e1jl: {0}"},
        { sql_PREPROC_CMD_SYNTAX,
          "SQLProcessor-hiba: Szintaktikai hiba van az el\u0151feldolgoz\u00e1si parancsban."},
        { sql_ENDIF_MISSING,
          "SQLProcessor-hiba: Hi\u00e1nyzik az ENDIF utas\u00edt\u00e1s."},
        { sql_DEFINE_STMT_SYNTAX,
          "SQLProcessor-hiba: Szintaktikai hiba a DEFINE utas\u00edt\u00e1sban."},
        { sql_CONNECT_STMT_SYNTAX,
          "SQLProcessor-hiba: Szintaktikai hiba a CONNECT utas\u00edt\u00e1sban."},
        { sql_ELSE_NOT_IN_IF,
          "SQLProcessor-hiba: Az ELSE nem az IF utas\u00edt\u00e1son bel\u00fcl szerepel."},
        { sql_ENDIF_NOT_IN_IF,
          "SQLProcessor-hiba: Az ENDIF nem az IF utas\u00edt\u00e1son bel\u00fcl szerepel."},
        { sql_INVALID_ERROR_NUM,
          "SQLProcessor-hiba: Az Ignore utas\u00edt\u00e1s \u00e9rv\u00e9nytelen hibasz\u00e1mot tartalmaz."},
        { sql_SQL_EXCEPTION,
          "SQLException a v\u00e9grehajt\u00e1s sor\u00e1n: {0}"},
        { sql_SQL_EXCEPTION_STMT,
          "SQLException a v\u00e9grehajt\u00e1s sor\u00e1n: {0}: {1}"},
    };

}
