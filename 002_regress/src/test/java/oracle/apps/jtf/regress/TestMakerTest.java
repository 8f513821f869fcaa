/*
 * Checks TestMaker from the outside. main is run on a project class, and the source it writes to
 * the working directory is read back. Its package, import, class header and test-method names are
 * then matched. getTestFullName is also checked for a class of the base package.
 */
package oracle.apps.jtf.regress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Runs TestMaker's main on a class of the project and reads the test file it writes.
 */
public class TestMakerTest {

    @Test
    public void writesOneTestMethodPerParameterCase() throws Exception {
        // main writes to the current directory under the class name plus Test; the finally deletes
        // the file even when an assertion fails.
        File out = new File("ServletPropertyTest.java");
        try {
            TestMaker.main(new String[] {"oracle.apps.jtf.regress.qatool.parserTest.ServletProperty"});
            String src = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);

            // The generated package has regress inserted after oracle.apps.jtf, which gives
            // regress.regress for a class already under regress.
            assertTrue(src.startsWith("package oracle.apps.jtf.regress.regress.qatool.parserTest;"));
            assertTrue(src.contains("import oracle.apps.jtf.regress.qatool.parserTest.ServletProperty;"));
            assertTrue(src.contains("public class ServletPropertyTest extends QAUnitTest {"));

            List<String> names = new ArrayList<String>();
            // The lazy group stops before the trailing underscore and number, so
            // test_getValue_String_5 yields test_getValue_String. Sorting removes any dependence
            // on the numbering order.
            Matcher m = Pattern.compile("public void (test_\\w+?)_\\d+\\(\\)").matcher(src);
            while (m.find()) {
                names.add(m.group(1));
            }
            Collections.sort(names);
            // The public constructor, then each declared public method: a String parameter
            // gives a value case and a null case.
            assertEquals("[test_constructor, test_getClassName, test_getInitArg, test_getName, "
                    + "test_getValue_String, test_getValue_nullString, "
                    + "test_insert_String_String, test_insert_String_nullString, "
                    + "test_insert_nullString_String, test_insert_nullString_nullString, "
                    + "test_setClassName_String, test_setClassName_nullString, "
                    + "test_setName_String, test_setName_nullString]", names.toString());
        } finally {
            out.delete();
        }
    }

    @Test
    public void aClassOfTheBasePackageGetsTheRegressPackage() {
        assertEquals("oracle.apps.jtf.regress", TestMaker.getTestFullName("oracle.apps.jtf.Grid"));
    }
}
