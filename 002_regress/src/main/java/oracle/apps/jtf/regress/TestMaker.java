package oracle.apps.jtf.regress;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Generate the test java file for a Java class. It writes one test method
 * for every parameter combination of each public constructor and each
 * public method declared by the class.
 * <ul>
 * <li> only public access is tested.
 * <li> boolean parameters get a true and a false case.
 * <li> other primitives except char get a plain value, an out of upper
 *      bound and an out of lower bound case.
 * <li> char gets a single plain value case.
 * <li> arrays get a non-null and a null case.
 * <li> objects get a non-null and a null case.
 * <li> an user defined object such as ABC will be encoded as (ABC)p0 in 
 *      the generated call.
 * </ul>
 * Notice:  The default pattern for testing suggests that it is just a dummy
 * test that requires typing in fixing code to correctly test a single
 * case.
 */
public class TestMaker {
    /**
     * RCS ID for current file.
     */
    public static final String RCS_ID = "$Header: TestMaker.java 115.0 2002/01/30 00:46:04 jdoe noship $";
    /**
     * The JTF package prefix.
     */
    public static final String JTT_PACKAGE_PREFIX = "oracle.apps.jtf.";
    /**
     * The standard JTF-Test class package prefix.
     */
    public static final String JTT_TEST_PACKAGE_PREFIX = "oracle.apps.jtf.regress.";

    /**
     * Return a class short name. Basically all the information after
     * the last '.'.
     * @param fullName The full name with package names.
     * @return The name stripped of all package name.
     */ 
    public static String getClassShortName(String fullName) {
        // With no '.', lastIndexOf gives -1 and the whole name is returned, so a default-package
        // class keeps its name.
        return fullName.substring(fullName.lastIndexOf('.') + 1);
    }

    /**
     * Return the package name of the test class.
     * @param className The class name requiring test.
     * @return The test package name. The oracle.apps.jtf is replaced with 
     *         oracle.apps.jtf.regress
     *         In addition, a class in a subpackage such as
     *         oracle.apps.jtf.table is mapped to the 
     *         oracle.apps.jtf.regress.table package.
     */
    public static String getTestFullName(String className) {
        // The prefix is matched anywhere in the name, not only at the start, yet the substring
        // below still cuts exactly the prefix length from the front.
        if (className.indexOf(JTT_PACKAGE_PREFIX) >= 0) {
            // The class short name is dropped, so oracle.apps.jtf.table.Grid maps to
            // oracle.apps.jtf.regress.table; a class directly in oracle.apps.jtf maps to
            // oracle.apps.jtf.regress.
            return JTT_TEST_PACKAGE_PREFIX.substring(0, 
                       JTT_TEST_PACKAGE_PREFIX.length() - 1) + 
                   className.substring(JTT_PACKAGE_PREFIX.length() - 1, 
                                       className.lastIndexOf('.'));
        } else {
            // Outside the prefix the whole package is nested under the regress prefix, so com.x.Y
            // maps to oracle.apps.jtf.regress.com.x. A class without a package makes lastIndexOf
            // return -1 and substring throw.
            return JTT_TEST_PACKAGE_PREFIX + 
                   className.substring(0, className.lastIndexOf('.'));
        }
    }

    /**
     * Get the test class name with suffix "Test" appended.
     * @param className The class name needing a test.
     * @return Short name plus "Test" 
     */
    public static String getTestShortName(String className) {
        return getClassShortName(className) + "Test";
    }

    /**
     * Return the parameter signature for an array.
     * @param name The parameter class name.
     * @return The Java representation for the name of array type.
     */
    public static String getArraySignature(String name) {
        // The name is a JVM descriptor as returned by Class.getName for arrays, such as "[[I" or
        // "[Ljava.lang.String;"; its last character names the element type.
        char c = name.charAt(name.length() - 1);
        String core;
        if (c == 'B') {
            core = "byte";
        } else if (c == 'C') {
            core = "char";
        } else if (c == 'D') {
            core = "double";
        } else if (c == 'F') {
            core = "float";
        } else if (c == 'I') {
            core = "int";
        } else if (c == 'J') {
            core = "long";
        } else if (c == ';') {
            // Object elements end in ';', and the class name sits between the first 'L' and that
            // ';', so "[Ljava.lang.String;" yields String.
            core = getClassShortName(
                       name.substring(name.indexOf('L') + 1, 
                       name.length() - 1));
        } else if (c == 'S') {
            core = "short";
        } else if (c == 'Z') {
            core = "boolean";
        } else {
            // Any unlisted code leaves the type blank, which produces only the brackets.
            core = "";
        }
        int i = 0;
        StringBuffer tail = new StringBuffer();
        // One "[]" per leading '[' gives the dimension count, so "[[I" becomes "int [][]". The
        // loop stops at the first non-'[' character, which every array descriptor has.
        while ((c = name.charAt(i)) == '[') {
            tail.append("[]");
            i++;
        }
        return core + " " + tail;
    }

    /**
     * Write the constant part of this test class.
     * @param out The output print writer.
     * @param className The class of the test case.
     */
    private static void writeBegin(PrintWriter out, String className) {
        out.println("package " + getTestFullName(className) + ";");
        out.println();
        out.println("import " + className + ";");
        out.println("import oracle.apps.jtf.regress.qatool.QAUnitTest;");
        out.println();
        out.println("public class " + getTestShortName(className) + 
                " extends QAUnitTest {");
        out.println();
        out.println("    public static final String RCS_ID =");
        // The generated file carries this generator's own header text, not a header of its own.
        out.println("                \"$Header: TestMaker.java 115.0 2002/01/30 00:46:04 jdoe noship $\";");
        out.println();
        out.println("    public " + getTestShortName(className) + "() {");
        out.println("        super();");
        // Test name and description are both the short test class name.
        out.println("        setTestName(\"" + getTestShortName(className) + 
                    "\");");
        out.println("        setTestDesc(\"" + getTestShortName(className) + 
                    "\");");
        out.println("    }");
        out.println();
    }
 
    /**
     * Write the closing part of java test file.
     * @param out The printwriter.
     * @param className The full class name.
     */
    private static void writeEnd(PrintWriter out, String className) {
        out.println("    public static void main(String[] args) throws Exception {");
        // The generated main forwards its arguments and appends "-u <test class>", so the console
        // runs just this test.
        out.println("        String[] newArgs = new String[args.length + 2];");
        out.println("        System.arraycopy(args, 0, newArgs, 0, args.length);");
        out.println("        newArgs[args.length] = \"-u\";");
        out.println("        newArgs[args.length + 1] = \"" + 
                     getTestFullName(className) +
                     "." + getTestShortName(className) + "\";");
        out.println("        oracle.apps.jtf.regress.qatool.QAConsole.main(newArgs);");
        out.println("    }");
        out.println("}"); 
    }

    /**
     * Write the test java file for a class.
     * @param out The output printwriter.
     * @param className The class full name.
     * @param tm Test monitor for tracking progress purpose.
     */ 
    public static void make(PrintWriter out, String className, Monitor tm) 
         throws ClassNotFoundException {
        if (out == null) {
            throw new IllegalArgumentException("Print writer is null.");
        } else if (className == null) {
            throw new IllegalArgumentException("Class name is null.");
        } else if (tm == null) {
            throw new IllegalArgumentException("Monitor is null.");
        }
 
        // Loading the class happens before anything is written, so an unknown name throws with
        // nothing written to out.
        Class target = Class.forName(className);
        writeBegin(out, className);

        // Write the constructor tests.
        Constructor[] m = target.getConstructors();
        // Each public constructor is expanded on its own; constructors share the
        // "test_constructor" prefix and stay unique only through the trailing counter.
        for (int i = 0; i < m.length; i++) {
            Class[] p = m[i].getParameterTypes();
            makeParameterCombination(out, 
                                     "    public void test_constructor",
                                     p, 0,
                                     "new " + getClassShortName(m[i].getName()), tm);
        }

        // Write the test method segment for methods declared by the class.
        Method[] methods = target.getMethods();
        for (int i = 0; i < methods.length; i++) {
            Class declaration = methods[i].getDeclaringClass();
            // getMethods also returns inherited public methods; only those declared by the target
            // itself get tests, so overrides count but inherited Object methods do not.
            if (declaration.equals(target)) {
                Class[] p = methods[i].getParameterTypes();
                makeParameterCombination(out, 
                                         "    public void test_" +
                                         getClassShortName(methods[i].getName()), 
                                         p, 0,
                                         getClassShortName(methods[i].getName()), tm);
            }
        }
        writeEnd(out, className);
    }

    /**
     * Write one parameter combination.
     */
    public static void makeParameterCombination(PrintWriter out,
                                                String prefix, 
                                                Class[] p, 
                                                int index,
                                                String example, 
                                                Monitor tm) {
        // Recursion end: one parameter has been chosen per position, so this writes exactly one
        // test method. The count grows as the product of the cases per parameter, for example
        // (boolean, int, String) gives 2*3*2 = 12 methods.
        if (index >= p.length) {
            // All parameters chosen: write the test method.
            int number = tm.createdTestMethod();
            // Write the declaration
            out.print(prefix);
            out.print("_");
            // The monitor number is appended so that overloads and repeated case names still
            // produce distinct method names.
            out.print(number);
            out.println("() {");

            // If there is nothing inside the method.
            String mightHaveParen;
            // With no parameters, no "(" has been added yet, so a full "()" is needed; otherwise
            // only the closing paren is missing.
            if (index == 0) {
                mightHaveParen = example + "();";
            } else {
                mightHaveParen = example + ");";
            }

            // Write the test body.
            out.println("        // " + mightHaveParen);
            // The generated test always fails until a person replaces the body, which keeps
            // untested calls visible.
            out.print("        assertTrue(\"");
            out.print(mightHaveParen);
            out.println(" has not been tested.\", false);");
            out.println("    }");
            out.println();
            return;
        }



        String spchar;
        // The first parameter opens the argument list and later ones are comma separated, so the
        // example grows into a valid-looking call.
        if (index == 0) {
            spchar = "(";
        } else {
           spchar = ", ";
        }

        Class param = p[index];
        String name = getClassShortName(param.getName());
        // void cannot be a parameter type, so that check only guards the branch. char gets just
        // one plain case, with no out-of-bound cases.
        if (param.isPrimitive()) {
            if (param.equals(boolean.class)) {
                makeParameterCombination(out,
                                      prefix + "_" + name + "True", p, 
                                      index + 1,
                                      example + spchar + "true", tm);
                makeParameterCombination(out,
                                      prefix + "_" + name + "False", p, 
                                      index + 1,
                                      example + spchar + "false", tm);
            } else if (!param.equals(char.class) && 
                       !param.equals(void.class)) {
                // Default constant, valid character or number.
                makeParameterCombination(out,
                                      prefix + "_" + name, p, 
                                      index + 1,
                                      example + spchar + "(" + name  +
                                      ")p" + index, tm);
                // Value above the upper boundary.
                makeParameterCombination(out,
                                      prefix + "_" + name + "OutOfUpperBound", 
                                      p, 
                                      index + 1,
                                      example + spchar + "(" + name +
                                      ")<OutOfUpperBound>", tm);
                // Value below the lower boundary.
                makeParameterCombination(out,
                                      prefix + "_" + name + "OutOfLowerBound", 
                                      p, 
                                      index + 1,
                                      example + spchar + "(" + name +
                                      ")<OutOfLowerBound>", tm);
            } else {
                // Default constant, valid character or number.
                makeParameterCombination(out,
                                      prefix + "_" + name, p, 
                                      index + 1,
                                      example + spchar + "(" + name  +
                                      ")p" + index, tm);
            }
        } else if (param.isArray()) {
            // Not null array.
            makeParameterCombination(out,
                                     prefix + "_" + "array", 
                                     p, 
                                     index + 1,
                                     example + spchar + "(" + 
                                     getArraySignature(param.getName()) + 
                                     ")p" + index, 
                                     tm);
            // Null array.
            makeParameterCombination(out,
                                     prefix + "_" + "null" + "array", 
                                     p, 
                                     index + 1,
                                     example + spchar + "(" + 
                                     getArraySignature(param.getName()) + 
                                     ")null", 
                                     tm);
        } else {
            // Non-null object parameter.
            makeParameterCombination(out,
                                     prefix + "_" + name, p, 
                                     index + 1,
                                     example + spchar + "(" + name +  
                                     ")p" + index, tm);
            // For an object, you have additional null object tested.
            makeParameterCombination(out,
                                     prefix + "_" + "null" + name, p, 
                                     index + 1,
                                     example + spchar + "(" + name +  
                                     ")null", tm);
        }
    }


    /**
     * Test Monitor for TestMaker.
     */
    public interface Monitor {
        public int createdTestMethod();
    }

    /**
     * Basic monitor implementation.
     */
    public static class SimpleMonitor implements Monitor {
        /**
         * Counting starts at 1 because the value is increased before it is returned. The counter
         * is not synchronized.
         */
        private int count = 0;

        public int createdTestMethod() {
            count = count + 1;
            return count;
        }

        public String toString() {
            return "Total " + count + " test methods.";
        }
    }



    /**
     * Main driver for test maker generate java file.
     */
    public static void main(String[] args) {

        // Wrong usage and every later failure exit with status 0, so callers cannot tell failure
        // from success by exit code.
        if (args.length != 1) {
            System.out.println("Usage: oracle.apps.jtf.regress.TestMaker <fullClassName>");
            System.out.println("For example: oracle.apps.jtf.regress.TestMaker oracle.apps.jtf.mvc.formatter.NumberFormatter");
            System.exit(0);
        }

        String className = args[0];
        // The file is written in the current directory under the short test name, not in a package
        // path.
        String fileName = getTestShortName(className);
        String outFileName = fileName + ".java";
        FileWriter fw = null;
        try {
            fw = new FileWriter(outFileName);
        } catch (IOException ioe) {
            System.out.println("Unable to open " + 
                                outFileName + ": " + 
                                ioe.getMessage());
            System.exit(0);
        }

        // Autoflush is on, so each println reaches the FileWriter before close.
        PrintWriter pw = new PrintWriter(fw, true);
        Monitor tm = new SimpleMonitor();
        try {
            make(pw, className, tm);
        } catch (ClassNotFoundException cnfe) {
            System.out.println("Class " + className + " not found.");
            System.exit(0);
        }

        try {
            fw.close();
        } catch (IOException ioe) {
            System.out.println("Unable to close " + 
                                outFileName + ": " + 
                                ioe.getMessage());
        }

        System.out.println(outFileName + " created: " + tm);
    }
}
