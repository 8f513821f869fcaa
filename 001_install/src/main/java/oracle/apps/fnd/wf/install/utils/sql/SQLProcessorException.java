package oracle.apps.fnd.wf.install.utils.sql;

import java.sql.SQLException;
import java.util.Locale;

import oracle.apps.fnd.wf.install.common.Log;
import oracle.apps.fnd.wf.install.common.ResourceBundleManager;

/**
 * This class represents an exception while executing SQLProcessor.
 * The error code is one of the ERR_ codes defined by this class.
 * Each code maps to a string token ID in the SQLProcessorResources classes.
 */
public class SQLProcessorException extends Exception
{

   /**
    * This string is replaced by version control to include the revision number
    */
   public static final String RCS_ID = "$Header: SQLProcessorException.java 26.2 2004/05/18 05:45:34 devuser noship $";

   /**
    * Messages are looked up by the name of the base resources class, so the locale variants must
    * keep the same package and class name followed by a locale suffix. The locale is read once,
    * when the class loads, so later changes to the default locale have no effect on messages.
    */
   private static ResourceBundleManager s_bundleMgr = new ResourceBundleManager("oracle.apps.fnd.wf.install.utils.sql.resources.SQLProcessorResources",
                                                                                Locale.getDefault());

   /**
    * This gets the error string name for the error code.  This is the name of
    * the token in the sqlprocessor resource files.
    */
   private static String getErrStringNameByCode(int errorCode)
   {
      // Error codes are zero or negative, so negating one gives its position in the name table.
      // For example, ERR_CONNECT_STMT_SYNTAX is -7, which gives index 7 and the name
      // "sql_CONNECT_STMT_SYNTAX".
      int index = errorCode * -1;
      if (index >= 0 && index < errStringNames.length)
      {
         return errStringNames[index];
      }
      else
      {
         // Positive codes and codes below the last defined one fall back to the unknown-error
         // name.
         return errStringNames[0];
      }
   }

   /**
    * The order here must match the ERR_ constants exactly. Position n holds the name for code -n,
    * so adding a code means appending its name at the matching position.
    */
   private static final String[] errStringNames = { "sql_UNKNOWN",
                                                    "sql_INVALID_SYMBOL",
                                                    "sql_SYMBOL_NOT_DEFINED",
                                                    "sql_UNABLE_TO_OPEN_FILE",
                                                    "sql_PREPROC_CMD_SYNTAX",
                                                    "sql_ENDIF_MISSING",
                                                    "sql_DEFINE_STMT_SYNTAX",
                                                    "sql_CONNECT_STMT_SYNTAX",
                                                    "sql_ELSE_NOT_IN_IF",
                                                    "sql_ENDIF_NOT_IN_IF",
                                                    "sql_INVALID_ERROR_NUM",
                                                    "sql_SQL_EXCEPTION",
                                                    "sql_SQL_EXCEPTION_STMT" };

   /**
    * This field stays -1 for the message-only and SQLException constructors. -1 is the same value
    * as ERR_INVALID_SYMBOL, so getErrorCode cannot tell those cases apart from a real
    * invalid-symbol error.
    */
   private int errorCode = -1;

   /**
    * Unknown error
    */
   public static final int ERR_UNKNOWN = 0;

   /**
    * Invalid symbol name
    */
   public static final int ERR_INVALID_SYMBOL = -1;

   /**
    * Symbol is not defined
    */
   public static final int ERR_SYMBOL_NOT_DEFINED = -2;

   /**
    * Unable to open the input file
    */
   public static final int ERR_UNABLE_TO_OPEN_FILE = -3;

   /**
    * Invalid preprocessor command
    */
   public static final int ERR_PREPROC_CMD_SYNTAX = -4;

   /**
    * There is no ENDIF statement corresponding to an IF preprocessor statement
    */
   public static final int ERR_ENDIF_MISSING = -5;

   /**
    * Invalid DEFINE statement syntax
    */
   public static final int ERR_DEFINE_STMT_SYNTAX = -6;

   /**
    * Invalid CONNECT statement syntax
    */
   public static final int ERR_CONNECT_STMT_SYNTAX = -7;

   /**
    * An ELSE statement was found outside IF/ENDIF
    */
   public static final int ERR_ELSE_NOT_IN_IF = -8;

   /**
    * An ENDIF statement was found outside IF/ENDIF
    */
   public static final int ERR_ENDIF_NOT_IN_IF = -9;

   /**
    * The Ignore statement contains an invalid error number.
    */
   public static final int ERR_INVALID_ERROR_NUM = -10;

   /**
    * A SQLException occurred, but without an attached statement.
    */
   public static final int ERR_SQL_EXCEPTION = -11;

   /**
    * A SQLException occurred, with the given statement.
    */
   public static final int ERR_SQL_EXCEPTION_STMT = -12;

   /**
    * Constructor for general-purpose error message
    * @param errorMsg The error message.
    */
   public SQLProcessorException(String errorMsg)
   {
      super(errorMsg);
   }

   /**
    * Constructor for predefined error messages
    * @param errorCode The error code for the predefined error
    */
   public SQLProcessorException(int errorCode)
   {
      // The message is formatted with no arguments, so any {0} placeholder in the message has
      // nothing to fill it.
      super(s_bundleMgr.getString(getErrStringNameByCode(errorCode)));
      this.errorCode = errorCode;
   }

   /**
    * Constructor for predefined error messages
    * @param errorCode The error code for the predefined error
    * @param msg A parameter for the predefined error message
    */
   public SQLProcessorException(int errorCode, Object msg)
   {
      // The single argument fills the {0} placeholder, for example the file name for
      // ERR_UNABLE_TO_OPEN_FILE.
      super(s_bundleMgr.getString(getErrStringNameByCode(errorCode),
                                  new Object[] {msg}));
      this.errorCode = errorCode;
   }

   /**
    * Constructor for predefined error messages, usually caused from a SQLException
    * @param sqle The SQLException that occurred
    */
   public SQLProcessorException(SQLException sqle)
   {
      // The SQLException fills {0}. The error code is left at its default value.
      super(s_bundleMgr.getString(getErrStringNameByCode(ERR_SQL_EXCEPTION),
                                  new Object[] {sqle}));
   }

   /**
    * Constructor for predefined error messages, usually caused from a SQLException
    * @param sqle The SQLException that occurred
    * @param msg A parameter for the predefined error message
    */
   public SQLProcessorException(SQLException sqle, Object msg)
   {
      // The SQLException fills {0} and the statement fills {1}, giving text like "SQLException
      // during execution: <exception>: <statement>".
      super(s_bundleMgr.getString(getErrStringNameByCode(ERR_SQL_EXCEPTION_STMT),
                                  new Object[] {sqle, msg}));
   }

   /**
    * The error code.
    * @return int The error code as specified in this class
    */
   public int getErrorCode()
   {
      return errorCode;
   }

   /**
    * Write the exception message into a log.
    * @param out The log
    */
   public void writeError(Log out)
   {
      // A null log is ignored, so nothing is written.
      if (out != null)
      {
         // The true flag is passed through to the Log without change.
         out.println(getMessage(), true);
      }
   }

}
