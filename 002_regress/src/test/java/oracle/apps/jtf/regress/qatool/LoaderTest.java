/*
 * Runs each loader as its own JVM process, with the command built by DbTestDatabase, against a
 * temporary registry folder, then checks the database rows or exported files it leaves. The import
 * and export test sends the example DEMO registry into the database and back out, then compares
 * the files line by line, ignoring comment lines and order. The migration test runs twice, and
 * SYSTEM_TESTS must be imported only once. The compiler test checks that the classes a registered
 * test's version names are recorded.
 */
package oracle.apps.jtf.regress.qatool;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The loaders, each started as a user starts it, on a registry dir and the stand-in database:
 * QADataLoader import and export, QADataExport, QADataMigration and QATestCompiler.
 */
public class LoaderTest
{
  /** A registered test whose version names the classes it tests. */
  public static class Versioned extends QATestImpl
  {
    /**
     * The constructor fills the inherited version object. QATestCompiler reads these two class
     * names and writes one jtf_diagnostic_cmap row for each, as the compiler test asserts.
     */
    public Versioned()
    {
      version.addClassName("oracle.apps.jtf.regress.qatool.QAConsole");
      version.addClassName("oracle.apps.jtf.regress.qatool.QAManager");
    }

    public boolean runTest()
    {
      return true;
    }

    public boolean runTest(HttpServletRequest request, HttpServletResponse response)
    {
      return true;
    }

    public String getError()
    {
      return "";
    }

    public String getFixInfo()
    {
      return "";
    }
  }

  @Rule
  public TemporaryFolder dir = new TemporaryFolder();

  private DbTestDatabase db;

  @Before
  public void setUp() throws Exception
  {
    // Each test gets a new database rooted in its own temporary folder.
    db = new DbTestDatabase(dir.getRoot());
  }

  private static void write(File f, String text) throws Exception
  {
    FileWriter w = new FileWriter(f);
    w.write(text);
    w.close();
  }

  /** Runs mainClass on the database with registryDir as QA_CUSTOM_APP_DIR; it must end with 0. */
  private void run(File registryDir, String mainClass, String... args) throws Exception
  {
    // db.command carries a QA_CUSTOM_APP_DIR option that points at the database folder, and this
    // swaps it for registryDir. If that exact option were missing, indexOf would give -1 and set
    // would throw.
    List<String> cmd = db.command(mainClass, args);
    cmd.set(cmd.indexOf("-DQA_CUSTOM_APP_DIR=" + db.dir.getPath()), "-DQA_CUSTOM_APP_DIR=" + registryDir.getPath());
    // Standard output is discarded. Standard error is read to its end before waitFor, so the child
    // cannot stall on a full error pipe, and that text becomes the failure message when the exit
    // status is not 0.
    Process p = new ProcessBuilder(cmd).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
    String err = new String(p.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
    assertEquals(err, 0, p.waitFor());
  }

  /**
   * Drops lines that start with # and sorts the rest, so two registry files compare equal when
   * they hold the same entries in any order.
   */
  private static List<String> sortedLines(File f) throws Exception
  {
    List<String> lines = new ArrayList<String>();
    for (String line : Files.readAllLines(f.toPath()))
      if (!line.startsWith("#"))
        lines.add(line);
    Collections.sort(lines);
    return lines;
  }

  @Test
  public void importThenExportGivesTheRegistryBack() throws Exception
  {
    File original = new File("examples/registry/custom_app_DEMO.properties");
    Files.copy(original.toPath(), new File(dir.getRoot(), original.getName()).toPath());
    // a backup copy beside the file is no app of its own
    Files.copy(original.toPath(), new File(dir.getRoot(), "custom_app_DEMO.bak").toPath());
    run(dir.getRoot(), "oracle.apps.jtf.regress.qatool.loader.QADataLoader", "-mode", "import");
    // db.rows joins the columns with a bar. Only the .properties file was imported as an app,
    // giving groups Basics and Inputs with order numbers 1 and 2.
    assertEquals(Arrays.asList("Basics|1", "Inputs|2"),
                 db.rows("select groupname, ordernumber from jtf_diagnostic_group order by ordernumber"));

    File out = dir.newFolder("out");
    // The export folder holds only the diag_provider.properties copied from the database's folder,
    // so the export reads the same database and writes its own custom_app_DEMO.properties.
    Files.copy(new File(dir.getRoot(), "diag_provider.properties").toPath(), new File(out, "diag_provider.properties").toPath());
    run(out, "oracle.apps.jtf.regress.qatool.loader.QADataLoader", "-mode", "export");
    assertEquals(sortedLines(original), sortedLines(new File(out, original.getName())));

    File again = dir.newFolder("again");
    Files.copy(new File(dir.getRoot(), "diag_provider.properties").toPath(), new File(again, "diag_provider.properties").toPath());
    // QADataExport runs with no arguments and must produce the same entries as QADataLoader's
    // export mode.
    run(again, "oracle.apps.jtf.regress.qatool.loader.QADataExport");
    assertEquals(sortedLines(original), sortedLines(new File(again, original.getName())));
  }

  @Test
  public void migrationImportsTheSystemTestsOnce() throws Exception
  {
    // the registry dir holds no SYSTEM_TESTS file: the one shipped on the class path is imported
    run(dir.getRoot(), "oracle.apps.jtf.regress.qatool.QADataMigration");
    // The second run must add nothing: the app table keeps exactly one SYSTEM_TESTS row and no
    // groups.
    run(dir.getRoot(), "oracle.apps.jtf.regress.qatool.QADataMigration");
    assertEquals(Arrays.asList("SYSTEM_TESTS"), db.rows("select appid from jtf_diagnostic_app"));
    assertEquals(Arrays.asList(), db.rows("select groupname from jtf_diagnostic_group"));
  }

  @Test
  public void compilerRecordsTheClassesOfTheRegisteredTests() throws Exception
  {
    String test = Versioned.class.getName();
    // A minimal registry with app DEMO, one group G and one test, Versioned, with no argument
    // sets.
    write(new File(dir.getRoot(), "custom_app_DEMO.properties"),
          "ASN=DEMO\nAFN=Demo Application\nAPP.DEPCOUNT=0\nGRPCOUNT=1\nGROUP.1.NAME=G\nG.DEPCOUNT=0\nG.TCOUNT=1\n"
          + "G.TEST.1.NAME=" + test + "\nG." + test + ".TYPE={2, 5}\nG." + test + ".SETCOUNT=0\n");
    run(dir.getRoot(), "oracle.apps.jtf.regress.qatool.loader.QADataLoader", "-mode", "import");
    run(dir.getRoot(), "oracle.apps.jtf.regress.qatool.loader.QATestCompiler");
    // The compiler runs twice, yet the table still has exactly two rows, one for each class
    // Versioned names.
    run(dir.getRoot(), "oracle.apps.jtf.regress.qatool.loader.QATestCompiler");
    assertEquals(Arrays.asList("DEMO|G|" + test + "|oracle.apps.jtf.regress.qatool.QAConsole|115.17",
                               "DEMO|G|" + test + "|oracle.apps.jtf.regress.qatool.QAManager|115.98"),
                 db.rows("select appname, groupname, testclassname, classname, classversion from jtf_diagnostic_cmap order by classname"));
  }
}
