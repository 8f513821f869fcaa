/*
 * Provides the Brazilian Portuguese text of the SQL processor's error messages, chosen by
 * ResourceBundle.getBundle for a locale with language pt and country BR. Lookups go first to the
 * table returned by getContents, then up the parent chain, starting with the pt bundle, for any
 * key not found here.
 */
package oracle.apps.fnd.wf.install.utils.sql.resources;

import java.util.ListResourceBundle;

public class SQLProcessorResources_pt_BR extends ListResourceBundle
{
  /**
   * Public header constant that is not a row of the table and plays no part in lookups.
   */
  static final public String   RCS_ID = "$Header: SQLProcessorResources.java 26.1 2004/05/18 05:48:28 devuser noship $";   

  static final public String   sql_UNKNOWN                = "sql_UNKNOWN";
  static final public String   sql_INVALID_SYMBOL         = "sql_INVALID_SYMBOL";
  static final public String   sql_SYMBOL_NOT_DEFINED     = "sql_SYMBOL_NOT_DEFINED";
  static final public String   sql_UNABLE_TO_OPEN_FILE    = "sql_UNABLE_TO_OPEN_FILE";
  static final public String   sql_PREPROC_CMD_SYNTAX     =  "sql_PREPROC_CMD_SYNTAX";
  static final public String   sql_ENDIF_MISSING          = "sql_ENDIF_MISSING";
  static final public String   sql_DEFINE_STMT_SYNTAX     = "sql_DEFINE_STMT_SYNTAX";
  static final public String   sql_CONNECT_STMT_SYNTAX     = "sql_CONNECT_STMT_SYNTAX";
  static final public String   sql_ELSE_NOT_IN_IF         = "sql_ELSE_NOT_IN_IF";
  static final public String   sql_ENDIF_NOT_IN_IF        = "sql_ENDIF_NOT_IN_IF";
  static final public String   sql_INVALID_ERROR_NUM      = "sql_INVALID_ERROR_NUM";
  static final public String   sql_SQL_EXCEPTION          = "sql_SQL_EXCEPTION";
  static final public String   sql_SQL_EXCEPTION_STMT     = "sql_SQL_EXCEPTION_STMT";

  /**
   * Every row covers the same key as the pt bundle, so no message here falls back to the pt text.
   * sql_SQL_EXCEPTION_STMT takes two arguments, {0} then {1}, which a MessageFormat call fills in
   * order: arguments "a" and "b" give "SQLException durante a execução: a: b".
   */
  static private final Object errorStrings[][] = {
    {sql_UNKNOWN,              "Erro Desconhecido: {0}"},

    {sql_INVALID_SYMBOL,        "Erro de SQLProcessor: Nome de símbolo inválido."},

    {sql_SYMBOL_NOT_DEFINED,    "Erro de SQLProcessor: Símbolo não está definido."},

    {sql_UNABLE_TO_OPEN_FILE,   "Erro de SQLProcessor: Não é possível abrir o " +
                                "arquivo de entrada: {0}"},

    {sql_PREPROC_CMD_SYNTAX,    "Erro de SQLProcessor: Erro de sintaxe em um comando " +
                                "do pré-processador."},

    {sql_ENDIF_MISSING,       "Erro de SQLProcessor: Instrução ENDIF não encontrada."},

    {sql_DEFINE_STMT_SYNTAX,    "Erro de SQLProcessor: Erro de sintaxe na instrução " +
                                "DEFINE."},

    {sql_CONNECT_STMT_SYNTAX,   "Erro de SQLProcessor: Erro de sintaxe na instrução " +
                                "CONNECT."},

    {sql_ELSE_NOT_IN_IF,       "Erro de SQLProcessor: ELSE não está em uma instrução IF."},

    {sql_ENDIF_NOT_IN_IF,      "Erro de SQLProcessor: ENDIF não está em uma instrução IF."},

    {sql_INVALID_ERROR_NUM,     "Erro de SQLProcessor: Instrução para ignorar contém " +
                                "um número de erro inválido."},

    {sql_SQL_EXCEPTION,        "SQLException durante a execução: {0}"},

    {sql_SQL_EXCEPTION_STMT,   "SQLException durante a execução: {0}: {1}"},

  };


  /**
   * Hands the base class the static array itself, with no copy.
   */
  protected Object[][] getContents()
  {
    return errorStrings;
  }
}
