import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The job "run one SQL file" through SQLProcessorTest.main on the stand-in database.
 */
public class SQLProcessorMainTest
{
   @Rule
   public TemporaryFolder tmp = new TemporaryFolder();

   private String runMain(String fileName, String script, String param) throws Exception
   {
      File file = tmp.newFile(fileName);
      FileWriter out = new FileWriter(file);
      out.write(script);
      out.close();
      PrintStream stdout = System.out;
      ByteArrayOutputStream buf = new ByteArrayOutputStream();
      System.setOut(new PrintStream(buf, true));
      try
      {
         SQLProcessorTest.main(new String[] {"owf_mgr", "owf_pw", "sys_pw", "dbhost:1521:ORCL",
                                             file.getPath(), param});
      }
      finally
      {
         System.setOut(stdout);
      }
      return buf.toString();
   }

   @Test
   public void aSecondRunReadsBackWhatTheFirstWrote() throws Exception
   {
      System.setProperty("standin.db.url", "jdbc:h2:" + new File(tmp.getRoot(), "db").getPath());

      String first = runMain("first.sql", "-- fill a table\n"
                             + "create table &1 (id number, name varchar2(20));\n"
                             + "insert into &1 values (1, 'one');\n"
                             + "insert into no_such_table values (2, 'two');\n"
                             + "insert into &1\n"
                             + "  values (3, 'three')\n"
                             + "/\n"
                             + "commit;\n",
                             "JOB_T");
      assertTrue(first, first.contains("SQLException during execution: "));
      assertTrue(first, first.contains(": insert into no_such_table values (2, 'two')"));

      String second = runMain("second.sql", "select id, name from &1 order by id;\n", "JOB_T");
      assertTrue(second, second.contains("1\tone" + System.lineSeparator() + "3\tthree"
                                         + System.lineSeparator() + "2 row(s) selected."));
   }
}
