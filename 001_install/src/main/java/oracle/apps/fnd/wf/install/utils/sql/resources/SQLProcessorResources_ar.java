package oracle.apps.fnd.wf.install.utils.sql.resources;

import java.util.ListResourceBundle;

/**
 * This is the resources file for SQLProcessorResources to Arabic.
 */
public class SQLProcessorResources_ar extends ListResourceBundle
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
    * This table holds the Arabic message texts. The {0} and {1} placeholders and the embedded
    * names SQLProcessor, ENDIF, DEFINE, CONNECT, ELSE, IF and Ignore must be kept exactly as they
    * appear in the base bundle, because the arguments are inserted by position and those names are
    * not translated.
    */
   private static final Object[][] errorStrings = {
      {sql_UNKNOWN, "خطأ غير معروف: {0}"},
      {sql_INVALID_SYMBOL, "خطأ SQLProcessor: اسم رمز غير صالح."},
      {sql_SYMBOL_NOT_DEFINED, "خطأ SQLProcessor: الرمز غير معرف."},
      {sql_UNABLE_TO_OPEN_FILE, "خطأ SQLProcessor: غير قادر على فتح ملف المدخلات: {0}"},
      {sql_PREPROC_CMD_SYNTAX, "خطأ SQLProcessor: خطأ صياغة في أمر المعالج المسبق."},
      {sql_ENDIF_MISSING, "خطأ SQLProcessor: جملة ENDIF مفقودة."},
      {sql_DEFINE_STMT_SYNTAX, "خطأ SQLProcessor: خطأ صياغة في جملة DEFINE."},
      {sql_CONNECT_STMT_SYNTAX, "خطأ SQLProcessor: خطأ صياغة في جملة CONNECT."},
      {sql_ELSE_NOT_IN_IF, "خطأ SQLProcessor: ELSE ليست موجودة في جملة IF."},
      {sql_ENDIF_NOT_IN_IF, "خطأ SQLProcessor: ENDIF ليست موجودة ضمن جملة IF."},
      {sql_INVALID_ERROR_NUM, "خطأ SQLProcessor: تحتوي جملة Ignore على رقم خطأ غير صالح."},
      {sql_SQL_EXCEPTION, "حدث استثناء SQLException أثناء التنفيذ: {0}"},
      {sql_SQL_EXCEPTION_STMT, "حدث استثناء SQLException أثناء التنفيذ: {0}: {1}"}};
}
