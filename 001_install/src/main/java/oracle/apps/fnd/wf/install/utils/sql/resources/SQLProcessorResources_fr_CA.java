/*
 * Supplies the fr_CA locale's SQLProcessor error messages as a ListResourceBundle.
 * ResourceBundle.getBundle picks this class by its name suffix and builds it through the public
 * no-argument constructor. Each lookup then resolves one of the key constants through the table
 * that getContents returns. Texts containing {0} or {1} expect the caller to supply that many
 * arguments when formatting.
 */
package oracle.apps.fnd.wf.install.utils.sql.resources;

import java.util.ListResourceBundle;

/**
 * Resource bundle for SQLProcessor -- FRENCH TRANSLATION
 */
 public class SQLProcessorResources_fr_CA extends ListResourceBundle
 {
   /**
    * Not a bundle key: getContents never returns it, so getString cannot reach this value.
    */
   public final static String RCS_ID =
   "$Header: SQLProcessorResources_fr_CA.java 26.0 2004/07/10 00:53:43 devuser noship $";

   /**
    * Each key string equals its constant name and must match the string used by the other locale
    * bundles of this family; otherwise lookups for this locale miss it and fall back to a parent
    * bundle, if one exists.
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
   /**
    * Takes two arguments. Formatted with MessageFormat and the arguments A and B, the text ends in
    * ": A : B", and each doubled apostrophe prints as one.
    */
   public static final String sql_SQL_EXCEPTION_STMT       = "sql_SQL_EXCEPTION_STMT";



    /**
     * ResourceBundle.getBundle instantiates the class through this constructor, so it must stay
     * public and take no parameters.
     */
    public SQLProcessorResources_fr_CA()
    {
    }

    protected Object[][] getContents()
    {
        return errorStrings;
    }

    /**
     * Texts carrying a placeholder double their apostrophes, because java.text.MessageFormat reads
     * a lone apostrophe as the start of quoted text and would then leave {0} unreplaced. Texts
     * without placeholders keep single apostrophes.
     */
    private static final Object[][] errorStrings = {

        { sql_UNKNOWN, "Erreur inconnue : {0}"},
        { sql_INVALID_SYMBOL,
          "Erreur SQLProcessor : nom de symbole non valide."},
        { sql_SYMBOL_NOT_DEFINED,
          "Erreur SQLProcessor : symbole non d\u00e9fini."},
        { sql_UNABLE_TO_OPEN_FILE,
          "Erreur SQLProcessor : impossible d''ouvrir le fichier d''entr\u00e9e {0}"},
        { sql_PREPROC_CMD_SYNTAX,
          "Erreur SQLProcessor : erreur de syntaxe dans la commande du pr\u00e9processeur."},
        { sql_ENDIF_MISSING,
          "Erreur SQLProcessor : instruction ENDIF manquante."},
        { sql_DEFINE_STMT_SYNTAX,
          "Erreur SQLProcessor : erreur de syntaxe dans l'instruction DEFINE."},
        { sql_CONNECT_STMT_SYNTAX,
          "Erreur SQLProcessor : erreur de syntaxe dans l'instruction CONNECT."},
        { sql_ELSE_NOT_IN_IF,
          "Erreur SQLProcessor : ELSE n'est pas dans une instruction IF."},
        { sql_ENDIF_NOT_IN_IF,
          "Erreur SQLProcessor : ENDIF n'est pas dans une instruction IF."},
        { sql_INVALID_ERROR_NUM,
          "Erreur SQLProcessor : l'instruction IGNORE contient un num\u00e9ro d'erreur non valide."},
        { sql_SQL_EXCEPTION,
          "Une exception SQL s''est produite lors de l''ex\u00e9cution : {0}"},
        { sql_SQL_EXCEPTION_STMT,
          "Une exception SQL s''est produite lors de l''ex\u00e9cution : {0} : {1}"},
    };

}
