/*
 * Runs SQLProcessor.runSQLFile on scripts written to temporary files, against an in-memory H2
 * database in Oracle mode, and checks the outcome by querying the tables the scripts leave and by
 * reading the log. Each test gets its own database and processor from setUp. Tables persist across
 * runs within one test. Each call to run replaces the log field, so assertions read the log of the
 * latest script only.
 */
package oracle.apps.fnd.wf.install.utils.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The script rules of SQLProcessor, run on a plain H2 database.
 */
public class SQLProcessorRulesTest
{
   @Rule
   public TemporaryFolder tmp = new TemporaryFolder();

   /**
    * Makes each test's database name unique (rules0, rules1 and so on), so no test sees tables
    * left by another.
    */
   private static int dbCount = 0;
   private Connection conn;
   private SQLProcessor proc;
   private StringWriter log;

   @Before
   public void setUp() throws Exception
   {
      // MODE=Oracle lets H2 accept dual and varchar2 as the scripts use them.
      conn = DriverManager.getConnection("jdbc:h2:mem:rules" + (dbCount++) + ";MODE=Oracle", "sa", "");
      proc = new SQLProcessor(false);
      proc.setConnection(conn);
   }

   @After
   public void tearDown() throws Exception
   {
      // disconnect leaves conn open (see connectSwitchesTheConnection), so conn is closed here as
      // well.
      proc.disconnect();
      conn.close();
   }

   private void run(String script, boolean substitute, boolean noExecute, boolean stopOnErrors,
                    String... params) throws Exception
   {
      File file = tmp.newFile();
      FileWriter out = new FileWriter(file);
      out.write(script);
      out.close();
      Hashtable paramHash = new Hashtable();
      for (int i = 0; i < params.length; i++)
      {
         // Positional params become the keys "1", "2" and so on, which a script reads as &1 and
         // &2.
         paramHash.put(String.valueOf(i + 1), params[i]);
      }
      log = new StringWriter();
      // The URL is the database that a CONNECT command in the script switches to;
      // DB_CLOSE_DELAY=-1 keeps that in-memory database alive after its connection closes, so the
      // test can reopen it.
      proc.runSQLFile(file.getPath(), new PrintWriter(log), paramHash, substitute, true, noExecute,
                      stopOnErrors, "jdbc:h2:mem:other;DB_CLOSE_DELAY=-1", null, null);
   }

   private void run(String script, String... params) throws Exception
   {
      // By default substitution is on, statements are executed, and SQL errors are logged without
      // stopping the run.
      run(script, true, false, false, params);
   }

   private int scriptError(String script, String... params) throws Exception
   {
      try
      {
         run(script, params);
      }
      catch (SQLProcessorException e)
      {
         // The error's message must also have been written to the log before the exception left
         // runSQLFile.
         assertTrue(log.toString(), log.toString().contains(e.getMessage()));
         return e.getErrorCode();
      }
      fail("no SQLProcessorException");
      return 0;
   }

   private String query(Connection c, String sql) throws SQLException
   {
      ResultSet rs = c.createStatement().executeQuery(sql);
      StringBuffer result = new StringBuffer();
      while (rs.next())
      {
         // Joins the first column of every row with commas, e.g. rows a and b give "a,b"; no rows
         // give an empty string.
         result.append(result.length() > 0 ? "," : "").append(rs.getString(1));
      }
      rs.close();
      return result.toString();
   }

   @Test
   public void symbolsComeFromParamsAndDefine() throws Exception
   {
      // &1 is t, so tab becomes t; a period ends a symbol name and is dropped, so &&tab._x and
      // &TAB._x both give t_x whatever the case of the name; the row stored is 'a b' || '!', that
      // is "a b!".
      run("define tab = &1\n"
          + "DEFINE val = 'a b'\n"
          + "create table &&tab._x (v varchar2(20));\n"
          + "insert into &TAB._x values ('&val' || '&2');\n",
          "t", "!");
      assertEquals("a b!", query(conn, "select v from t_x"));

      // With substitution off, & stays as text; this second run reuses the t_x that the first run
      // created.
      run("insert into t_x values ('R&D');\n", false, false, true);
      assertEquals("R&D", query(conn, "select v from t_x where v like 'R%'"));
   }

   @Test
   public void symbolAndDefineErrorsStopTheRun() throws Exception
   {
      assertEquals(SQLProcessorException.ERR_SYMBOL_NOT_DEFINED,
                   scriptError("create table t1 (v number);\ninsert into t1 values (&9);\ncreate table t2 (v number);\n"));
      // No T2 shows that the run stopped at the undefined &9 instead of going on.
      assertEquals("", query(conn, "select table_name from information_schema.tables where table_name = 'T2'"));
      // An & followed by a space is not a symbol name and is rejected.
      assertEquals(SQLProcessorException.ERR_INVALID_SYMBOL, scriptError("select 'a & b' from dual;\n"));
      assertEquals(SQLProcessorException.ERR_DEFINE_STMT_SYNTAX, scriptError("define x\n"));
      assertEquals(SQLProcessorException.ERR_DEFINE_STMT_SYNTAX, scriptError("define a-b = 1\n"));
   }

   @Test
   public void ifElseEndifChoosesTheLines() throws Exception
   {
      // With &1 = Y the comparisons ignore case, so '&1' = 'y' holds and the then branch runs.
      // &undefined in the skipped ELSE branch raises no error. The PL/SQL IF/ELSE/END IF inside
      // begin...end must not upset the IF nesting. ENDIF may end with a semicolon.
      run("create table t (v varchar2(10));\n"
          + "IF '&1' = 'y'\n"
          + "  insert into t values ('then');\n"
          + "  IF &1 != N\n"
          + "    insert into t values ('nested');\n"
          + "  ENDIF\n"
          + "ELSE\n"
          + "  IF &undefined = 1\n"
          + "  ENDIF\n"
          + "  define z = &undefined\n"
          + "  begin\n"
          + "    IF x THEN\n"
          + "      null;\n"
          + "    ELSE\n"
          + "      null;\n"
          + "    END IF;\n"
          + "  end;\n"
          + "  /\n"
          + "  insert into t values ('else');\n"
          + "ENDIF;\n"
          + "IF &1 <> Y\n"
          + "  insert into t values ('no');\n"
          + "ENDIF\n",
          "Y");
      assertEquals("nested,then", query(conn, "select v from t order by v"));
   }

   @Test
   public void ifElseEndifErrors() throws Exception
   {
      assertEquals(SQLProcessorException.ERR_ELSE_NOT_IN_IF, scriptError("ELSE\n"));
      assertEquals(SQLProcessorException.ERR_ENDIF_NOT_IN_IF, scriptError("IF 1 = 1\nENDIF\nENDIF\n"));
      assertEquals(SQLProcessorException.ERR_ENDIF_MISSING, scriptError("IF 1 = 1\nselect 1 from dual;\n"));
      // IF needs an operator and a right-hand side; a second ELSE, or text after ENDIF, is also a
      // syntax error.
      assertEquals(SQLProcessorException.ERR_PREPROC_CMD_SYNTAX, scriptError("IF &1\nENDIF\n", "Y"));
      assertEquals(SQLProcessorException.ERR_PREPROC_CMD_SYNTAX, scriptError("IF 1 = 1\nELSE\nELSE\nENDIF\n"));
      assertEquals(SQLProcessorException.ERR_PREPROC_CMD_SYNTAX, scriptError("IF 1 = 1\nENDIF extra\n"));
   }

   @Test
   public void ignoreCoversOnlyTheNextStatement() throws Exception
   {
      // IGNORE takes a comma list of bare or ORA- numbers and covers just the next statement: the
      // first failing insert leaves no log line, the second does.
      run("create table t (v number);\n"
          + "IGNORE 955, ORA-42102\n"
          + "insert into missing values (1);\n"
          + "insert into missing values (2);\n");
      String text = log.toString();
      assertFalse(text, text.contains(": insert into missing values (1)"));
      assertTrue(text, text.contains(": insert into missing values (2)"));

      assertEquals(SQLProcessorException.ERR_INVALID_ERROR_NUM, scriptError("IGNORE ORA-x\n"));
      assertEquals(SQLProcessorException.ERR_INVALID_ERROR_NUM, scriptError("IGNORE\n"));
   }

   @Test
   public void sqlErrorsAreLoggedAndStopOnlyWhenAsked() throws Exception
   {
      String script = "create table t (v number);\n"
                      + "insert into missing values (1);\n"
                      + "insert into t values (1);\n";
      // With stopOnErrors false the failing insert is logged with its text, and the insert after
      // it still runs.
      run(script);
      assertTrue(log.toString(), log.toString().contains("SQLException during execution: "));
      assertTrue(log.toString(), log.toString().contains(": insert into missing values (1)"));
      assertEquals("1", query(conn, "select v from t"));

      try
      {
         // With stopOnErrors true the message ends with the failing statement and the next insert
         // never runs, so t still holds only 1.
         run("insert into missing values (1);\ninsert into t values (2);\n", true, false, true);
         fail("no SQLProcessorException");
      }
      catch (SQLProcessorException e)
      {
         assertTrue(e.getMessage(), e.getMessage().endsWith(": insert into missing values (1)"));
      }
      assertEquals("1", query(conn, "select v from t"));
   }

   @Test
   public void statementsBlocksCommentsAndSettings() throws Exception
   {
      String script = "REM comment\n"
                      + "-- comment\n"
                      + "/* comment\n"
                      + "   create table c (v number); */\n"
                      + "set verify off\n"
                      + "whenever sqlerror exit failure\n"
                      + "create table t\n"
                      + "  (v number)\n"
                      + "/\n"
                      + "CREATE OR REPLACE PACKAGE BODY p AS\n"
                      + "  PROCEDURE x IS BEGIN NULL; END;\n"
                      + "END p;\n"
                      + "/\n"
                      + "select 42 as answer from dual;\n"
                      + "insert into t values (1)\n";
      // With noExecute true each statement is only logged, without its terminator, and nothing
      // reaches the database, as the missing table T shows.
      run(script, true, true, false);
      String text = log.toString();
      assertEquals("create table t\n  (v number)\n"
                   + "CREATE OR REPLACE PACKAGE BODY p AS\n  PROCEDURE x IS BEGIN NULL; END;\nEND p;\n"
                   + "select 42 as answer from dual\n",
                   text.replace(System.lineSeparator(), "\n"));
      assertEquals("", query(conn, "select table_name from information_schema.tables where table_name = 'T'"));

      run("create table t (v number);\nselect 42 as answer from dual;\n");
      // A query's result is logged as the column heading, with the value on the next line.
      assertTrue(log.toString(), log.toString().contains("ANSWER" + System.lineSeparator() + "42"));
   }

   @Test
   public void connectSwitchesTheConnection() throws Exception
   {
      // CONNECT user/password switches to the other database, and the password must not appear in
      // the log.
      run("CONNECT tester/secret\n"
          + "create table other_t (v number);\n");
      assertFalse(log.toString(), log.toString().contains("secret"));
      proc.disconnect();
      assertFalse(conn.isClosed());
      Connection other = DriverManager.getConnection("jdbc:h2:mem:other", "tester", "secret");
      assertEquals("OTHER_T", query(other, "select table_name from information_schema.tables where table_name = 'OTHER_T'"));
      other.close();
      assertEquals("", query(conn, "select table_name from information_schema.tables where table_name = 'OTHER_T'"));

      // CONNECT without a /password part is a syntax error.
      assertEquals(SQLProcessorException.ERR_CONNECT_STMT_SYNTAX, scriptError("connect tester\n"));
   }
}
