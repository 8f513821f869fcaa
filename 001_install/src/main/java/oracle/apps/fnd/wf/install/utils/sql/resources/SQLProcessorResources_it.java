/*
 * Supplies the it locale's SQLProcessor messages. ResourceBundle.getBundle finds this
 * ListResourceBundle by its class-name suffix and builds it with the no-argument constructor.
 * Lookups then read the key/text pairs returned by getContents. Three of the texts hold {0} or {1}
 * placeholders that are filled from the caller's arguments.
 */
package oracle.apps.fnd.wf.install.utils.sql.resources;

import java.util.ListResourceBundle;

/**
 * Resource bundle for SQLProcessor
 */
 public class SQLProcessorResources_it extends ListResourceBundle
 {
   /**
    * Not among the bundle's keys, so getString cannot return it.
    */
   public final static String RCS_ID =
   "$Header: SQLProcessorResources.java 26.1 2004/05/18 05:48:28 devuser noship $";

    /**
     * Referencing these constants rather than retyping the strings turns a misspelled key into a
     * compile error instead of a MissingResourceException at run time.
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



    public SQLProcessorResources_it()
    {
    }

    /**
     * ListResourceBundle calls this when it first needs a lookup. It reads the array as key/value
     * rows whose first element must be a String key.
     */
    protected Object[][] getContents()
    {
        return errorStrings;
    }

    /**
     * A backslash before an apostrophe is an ordinary Java escape for the same character, so the
     * DEFINE, CONNECT, ELSE, ENDIF and Ignore texts hold single apostrophes. The two exception
     * texts with placeholders double theirs, because MessageFormat treats a lone apostrophe as
     * opening quoted text.
     */
    private static final Object[][] errorStrings = {

        { sql_UNKNOWN, "Errore sconosciuto: {0}"},
        { sql_INVALID_SYMBOL,
          "Errore di SQLProcessor: nome di simbolo non valido."},
        { sql_SYMBOL_NOT_DEFINED,
          "Errore di SQLProcessor: simbolo non definito."},
        { sql_UNABLE_TO_OPEN_FILE,
          "Errore di SQLProcessor: impossibile aprire il file di input: {0}"},
        { sql_PREPROC_CMD_SYNTAX,
          "Errore di SQLProcessor: errore di sintassi nel comando del preprocessore."},
        { sql_ENDIF_MISSING,
          "Errore di SQLProcessor: istruzione ENDIF mancante."},
        { sql_DEFINE_STMT_SYNTAX,
          "Errore di SQLProcessor: errore di sintassi nell\'istruzione DEFINE."},
        { sql_CONNECT_STMT_SYNTAX,
          "Errore di SQLProcessor: errore di sintassi nell\'istruzione CONNECT."},
        { sql_ELSE_NOT_IN_IF,
          "Errore di SQLProcessor: ELSE non inclusa in un\'istruzione IF."},
        { sql_ENDIF_NOT_IN_IF,
          "Errore di SQLProcessor: ENDIF non inclusa in un\'istruzione IF."},
        { sql_INVALID_ERROR_NUM,
          "Errore di SQLProcessor: l\'istruzione Ignore contiene un numero di errore non valido."},
        { sql_SQL_EXCEPTION,
          "SQLException durante l''esecuzione: {0}"},
        { sql_SQL_EXCEPTION_STMT,
          "SQLException durante l''esecuzione: {0}: {1}"},
    };

}
