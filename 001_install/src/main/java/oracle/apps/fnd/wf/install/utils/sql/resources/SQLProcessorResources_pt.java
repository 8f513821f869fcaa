/*
 * Supplies the Portuguese text for the SQL processor's errors. ResourceBundle.getBundle selects
 * this class by its _pt suffix for a Portuguese locale. For pt_BR it also uses this class as the
 * parent of the Brazilian bundle, so a key absent from that bundle is answered here.
 */
package oracle.apps.fnd.wf.install.utils.sql.resources;

import java.util.ListResourceBundle;

public class SQLProcessorResources_pt extends ListResourceBundle
{
  static final public String   RCS_ID = "$Header: SQLProcessorResources.java 26.1 2004/05/18 05:48:28 devuser noship $";   

  /**
   * Keys are declared again here with the same values as in the other locale bundles, since lookup
   * is by string value. A changed value here would stop that key from being found in this table.
   */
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
   * Thirteen rows, one per key constant above. The array is static and final, but its rows are
   * still mutable arrays, and the table is shared by every instance of this class.
   */
  static private final Object errorStrings[][] = {
    {sql_UNKNOWN,              "Erro Desconhecido: {0}"},

    {sql_INVALID_SYMBOL,        "Erro de SQLProcessor: O nome do símbolo é inválido."},

    {sql_SYMBOL_NOT_DEFINED,    "Erro de SQLProcessor: O símbolo não foi definido."},

    {sql_UNABLE_TO_OPEN_FILE,   "Erro de SQLProcessor: Incapaz de abrir o ficheiro " +
                                "de entrada de dados: {0}"},

    {sql_PREPROC_CMD_SYNTAX,    "Erro de SQLProcessor: Erro de sintaxe no comando do " +
                                "pré-processador."},

    {sql_ENDIF_MISSING,       "Erro de SQLProcessor: Falta a instrução ENDIF."},

    {sql_DEFINE_STMT_SYNTAX,    "Erro de SQLProcessor: Erro de sintaxe na instrução " +
                                "DEFINE."},

    {sql_CONNECT_STMT_SYNTAX,   "Erro de SQLProcessor: Erro de sintaxe na instrução " +
                                "CONNECT."},

    {sql_ELSE_NOT_IN_IF,       "Erro de SQLProcessor: ELSE não existe na instrução IF."},

    {sql_ENDIF_NOT_IN_IF,      "Erro de SQLProcessor: ENDIF não existe na instrução IF."},

    {sql_INVALID_ERROR_NUM,     "Erro de SQLProcessor: A instrução Ignore contém um número " +
                                "de erro inválido."},

    {sql_SQL_EXCEPTION,        "SQLException durante a execução: {0}"},

    {sql_SQL_EXCEPTION_STMT,   "SQLException durante a execução: {0}: {1}"},

  };


  /**
   * Returns that shared table; ListResourceBundle copies its pairs into a map on the first lookup.
   */
  protected Object[][] getContents()
  {
    return errorStrings;
  }
}
