/*
 * Maps the SQL processor's message keys to Polish text for ResourceBundle.getBundle, which loads
 * this class when the requested locale's language is Polish. Callers name a message with one of
 * the static key constants, and the bundle returns the matching pattern from the errorStrings
 * table. Any {n} placeholders are left for the caller to fill.
 */
package oracle.apps.fnd.wf.install.utils.sql.resources;

import java.util.ListResourceBundle;

public class SQLProcessorResources_pl extends ListResourceBundle
{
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
   * Several messages are split over two literals joined by +. Because both parts are constants,
   * the compiler joins them into one string, so the trailing space before each break is part of
   * the text: "...niepoprawna nazwa " + "symbolu." yields "...niepoprawna nazwa symbolu.".
   * Removing that space would run the two words together.
   */
  static private final Object errorStrings[][] = {
    {sql_UNKNOWN,              "Nieznany błąd: {0}"},

    {sql_INVALID_SYMBOL,        "Błąd zgłoszony przez procesor SQL: niepoprawna nazwa " +
                                "symbolu."},

    {sql_SYMBOL_NOT_DEFINED,    "Błąd zgłoszony przez procesor SQL: symbol nie jest " +
                                "zdefiniowany."},

    {sql_UNABLE_TO_OPEN_FILE,   "Błąd zgłoszony przez procesor SQL: nie można otworzyć " +
                                "pliku wejściowego: {0}"},

    {sql_PREPROC_CMD_SYNTAX,    "Błąd zgłoszony przez procesor SQL: błąd składni polecenia " +
                                "preprocesora."},

    {sql_ENDIF_MISSING,       "Błąd zgłoszony przez procesor SQL: brak instrukcji ENDIF."},

    {sql_DEFINE_STMT_SYNTAX,    "Błąd zgłoszony przez procesor SQL: błąd składni " +
                                "instrukcji DEFINE."},

    {sql_CONNECT_STMT_SYNTAX,   "Błąd zgłoszony przez procesor SQL: błąd składni " +
                                "instrukcji CONNECT."},

    {sql_ELSE_NOT_IN_IF,       "Błąd zgłoszony przez procesor SQL: ELSE nie jest w " +
                                "obrębie instrukcji IF."},

    {sql_ENDIF_NOT_IN_IF,      "Błąd zgłoszony przez procesor SQL: ENDIF nie jest w " +
                                "obrębie instrukcji IF."},

    {sql_INVALID_ERROR_NUM,     "Błąd zgłoszony przez procesor SQL: instrukcja pomijania " +
                                "zawiera niepoprawny numer błędu."},

    {sql_SQL_EXCEPTION,        "Wyjątek SQL podczas wykonywania: {0}"},

    {sql_SQL_EXCEPTION_STMT,   "Wyjątek SQL podczas wykonywania: {0}: {1}"},

  };


  /**
   * Called by ListResourceBundle when it first needs its lookup map. The caller receives the
   * shared static array itself, so writing into the returned rows would change the messages for
   * any instance that loads them later.
   */
  protected Object[][] getContents()
  {
    return errorStrings;
  }
}
