package oracle.apps.fnd.wf.install.utils.sql.resources;

import java.util.ListResourceBundle;

/**
 * This is the resources file for SQLProcessorResources to Danish.
 */
public class SQLProcessorResources_da extends ListResourceBundle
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
    * This table holds the Danish message texts. The {0} and {1} placeholders and the statement
    * names such as ENDIF and CONNECT must stay as they are in the base bundle, so that arguments
    * land in the same places.
    */
   private static final Object[][] errorStrings = {
      {sql_UNKNOWN, "Ukendt fejl: {0}"},
      {sql_INVALID_SYMBOL, "SQLProcessor-fejl: Ugyldigt symbolnavn."},
      {sql_SYMBOL_NOT_DEFINED, "SQLProcessor-fejl: Symbol er ikke defineret."},
      {sql_UNABLE_TO_OPEN_FILE, "SQLProcessor-fejl: Kan ikke åbne inputfil: {0}"},
      {sql_PREPROC_CMD_SYNTAX, "SQLProcessor-fejl: Syntaksfejl i preprocessor-kommando."},
      {sql_ENDIF_MISSING, "SQLProcessor-fejl: ENDIF-sætning mangler."},
      {sql_DEFINE_STMT_SYNTAX, "SQLProcessor-fejl: Syntaksfejl i DEFINE-sætning."},
      {sql_CONNECT_STMT_SYNTAX, "SQLProcessor-fejl: Syntaksfejl i CONNECT-sætning."},
      {sql_ELSE_NOT_IN_IF, "SQLProcessor-fejl: ELSE er ikke i en IF-sætning."},
      {sql_ENDIF_NOT_IN_IF, "SQLProcessor-fejl: ENDIF er ikke i en IF-sætning."},
      {sql_INVALID_ERROR_NUM, "SQLProcessor-fejl: Ignore-sætning indeholder ugyldigt fejlnummer."},
      {sql_SQL_EXCEPTION, "SQLException under udførelse: {0}"},
      {sql_SQL_EXCEPTION_STMT, "SQLException under udførelse: {0}: {1}"}
   };


}
