package oracle.apps.fnd.wf.install.utils.sql.resources;

import java.util.ListResourceBundle;

/**
 * This is the resources file for SQLProcessorResources to Czech.
 */
public class SQLProcessorResources_cs extends ListResourceBundle
{
   /**
    * This string is replaced by version control to include the revision number
    */
   public static final String RCS_ID = "$Header: SQLProcessorResources.java 26.1 2004/05/18 05:48:28 devuser noship $";

   /**
    * Name of the default error token
    */
   public static final String sql_UNKNOWN = "sql_UNKNOWN";

   /**
    * Name of INVALID_SYMBOL error token
    */
   public static final String sql_INVALID_SYMBOL = "sql_INVALID_SYMBOL";

   /**
    * Name of SYMBOL_NOT_DEFINED error token
    */
   public static final String sql_SYMBOL_NOT_DEFINED = "sql_SYMBOL_NOT_DEFINED";

   /**
    * Name of UNABLE_TO_OPEN_FILE error token
    */
   public static final String sql_UNABLE_TO_OPEN_FILE = "sql_UNABLE_TO_OPEN_FILE";

   /**
    * Name of PREPROC_CMD_SYNTAX error token
    */
   public static final String sql_PREPROC_CMD_SYNTAX = "sql_PREPROC_CMD_SYNTAX";

   /**
    * Name of ENDIF_MISSING error token
    */
   public static final String sql_ENDIF_MISSING = "sql_ENDIF_MISSING";

   /**
    * Name of DEFINE_STMT_SYNTAX error token
    */
   public static final String sql_DEFINE_STMT_SYNTAX = "sql_DEFINE_STMT_SYNTAX";

   /**
    * Name of CONNECT_STMT_SYNTAX error token
    */
   public static final String sql_CONNECT_STMT_SYNTAX = "sql_CONNECT_STMT_SYNTAX";

   /**
    * Name of ELSE_NOT_IN_IF error token
    */
   public static final String sql_ELSE_NOT_IN_IF = "sql_ELSE_NOT_IN_IF";

   /**
    * Name of ENDIF_NOT_IN_IF error token
    */
   public static final String sql_ENDIF_NOT_IN_IF = "sql_ENDIF_NOT_IN_IF";

   /**
    * Name of INVALID_ERROR_NUM error token
    */
   public static final String sql_INVALID_ERROR_NUM = "sql_INVALID_ERROR_NUM";

   /**
    * Name of SQL_EXCEPTION error token
    */
   public static final String sql_SQL_EXCEPTION = "sql_SQL_EXCEPTION";

   /**
    * Name of SQL_EXCEPTION_STMT error token
    */
   public static final String sql_SQL_EXCEPTION_STMT = "sql_SQL_EXCEPTION_STMT";

   /**
    * Returns the error strings that correspond to the tokens defined above.
    */
   protected Object[][] getContents()
   {
      // The keys must stay identical to those in the base bundle. Any key missing here is looked
      // up in the base bundle instead.
      return errorStrings;
   }

   /**
    * This table holds the Czech message texts. The {0} and {1} placeholders and the embedded
    * statement names must match the base bundle exactly, because the exception supplies its
    * arguments by position.
    */
   private static final Object[][] errorStrings = {
      {sql_UNKNOWN, "Neznámá chyba: {0}"},
      {sql_INVALID_SYMBOL, "Chyba SQLProcessor: Neplatné jméno symbolu."},
      {sql_SYMBOL_NOT_DEFINED, "Chyba SQLProcessor: Symbol není definován."},
      {sql_UNABLE_TO_OPEN_FILE, "Chyba SQLProcessor: Nelze otevřít vstupní soubor: {0}"},
      {sql_PREPROC_CMD_SYNTAX, "Chyba SQLProcessor: Syntaktická chyba v příkazu preprocesoru."},
      {sql_ENDIF_MISSING, "Chyba SQLProcessor: Chybí příkaz ENDIF."},
      {sql_DEFINE_STMT_SYNTAX, "Chyba SQLProcessor: Syntaktická chyba v příkazu DEFINE."},
      {sql_CONNECT_STMT_SYNTAX, "Chyba SQLProcessor: Syntaktická chyba v příkazu CONNECT."},
      {sql_ELSE_NOT_IN_IF, "Chyba SQLProcessor: Příkaz ELSE není vnořen v příkazu IF."},
      {sql_ENDIF_NOT_IN_IF, "Chyba SQLProcessor: Příkaz ENDIF není vnořen v příkazu IF."},
      {sql_INVALID_ERROR_NUM, "Chyba SQLProcessor: Příkaz Ignore obsahuje neplatné číslo chyby."},
      {sql_SQL_EXCEPTION, "Výjimka SQLException při provádění: {0}"},
      {sql_SQL_EXCEPTION_STMT, "Výjimka SQLException při provádění: {0}: {1}"}
   };


}
