package oracle.apps.fnd.wf.install.utils.sql.resources;

import java.util.ListResourceBundle;

/**
 * This is the base class resources file for SQLProcessorResources.
 */
public class SQLProcessorResources extends ListResourceBundle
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
      // Each key must be one of the token names listed in the exception class, because any name
      // missing from every bundle makes the lookup fail.
      return errorStrings;
   }

   /**
    * This base bundle is used when no locale-specific class matches. Each entry pairs a token name
    * with message text. The {0} and {1} placeholders are filled in order from the arguments the
    * exception passes, so they must stay consistent with the constructors that use each token.
    */
   private static final Object[][] errorStrings = {
      {sql_UNKNOWN, "Unknown Error: {0}"},
      {sql_INVALID_SYMBOL, "SQLProcessor Error: Invalid symbol name."},
      {sql_SYMBOL_NOT_DEFINED, "SQLProcessor Error: Symbol is not defined."},
      {sql_UNABLE_TO_OPEN_FILE, "SQLProcessor Error: Unable to open input file: {0}"},
      {sql_PREPROC_CMD_SYNTAX, "SQLProcessor Error: Syntax error in preprocessor command."},
      {sql_ENDIF_MISSING, "SQLProcessor Error: ENDIF statement missing."},
      {sql_DEFINE_STMT_SYNTAX, "SQLProcessor Error: Syntax error in DEFINE statement."},
      {sql_CONNECT_STMT_SYNTAX, "SQLProcessor Error: Syntax error in CONNECT statement."},
      {sql_ELSE_NOT_IN_IF, "SQLProcessor Error: ELSE is not within an IF statement."},
      {sql_ENDIF_NOT_IN_IF, "SQLProcessor Error: ENDIF is not within an IF statement."},
      {sql_INVALID_ERROR_NUM, "SQLProcessor Error: Ignore statement contains invalid error number."},
      {sql_SQL_EXCEPTION, "SQLException during execution: {0}"},
      {sql_SQL_EXCEPTION_STMT, "SQLException during execution: {0}: {1}"}
   };


}
