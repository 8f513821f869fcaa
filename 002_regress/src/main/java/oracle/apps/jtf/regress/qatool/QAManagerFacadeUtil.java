/*
 * Finds test classes on the running JVM's class path and decides whether a named class counts as a
 * test of a requested kind. getResourcesFromClassPath splits the class path, keeps entries that
 * pass checkResource, and appends the apps.zip location from getZipPath. Each resource is handled
 * by its suffix: .jar and .zip archives are scanned entry by entry, and anything else is walked as
 * a directory root. Every candidate name goes through filterTest, which loads the class with
 * Class.forName, so a scan also initializes each matching class in the current loader.
 */
package oracle.apps.jtf.regress.qatool;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Util class for QAManagerFacade utility
 */

public class QAManagerFacadeUtil {
    public static final String RCS_ID = "$Header: QAManagerFacadeUtil.java 115.14 2003/06/24 01:55:20 qauser ship $";
    /**
     * Separator of the local file system, used to build directory paths and to turn package names
     * into paths when an archive entry holds no separator.
     */
    public static final String delim = File.separator;
    public static final char delimChar = File.separatorChar;

    /** Default constructor
     */
    public QAManagerFacadeUtil() {
    }

    /** Obtain search resources
     *
     *  @return Vector       Search Resource
     */
    public static Vector getResourcesFromClassPath() {
        // Class path entries are added first, in class path order; the apps.zip location, if any,
        // goes last.
        Vector resources = new Vector();

        String classPath = getClassPath();
        if (classPath!=null) {
            StringTokenizer st =
                new StringTokenizer(classPath, File.pathSeparator);
            while (st.hasMoreTokens()) {
                String resource = st.nextToken();
                if (checkResource(resource))
                    resources.addElement(resource);
            }
        }

        // The contains check keeps apps.zip from being listed twice when the class path already
        // names the same path string.
        String zipPath = getZipPath();
        if (zipPath != null && !resources.contains(zipPath))
            resources.addElement(zipPath);
        return resources;
    }

    /**
     * Worked cases: "lib/apps.zip" and "x/Tests.zip" give true, "x/other.zip" gives false, "a.jar"
     * gives true, and a directory such as "classes" falls to the final branch and gives true.
     */
    public static boolean checkResource(String resource) {
        // Always allow apps.zip
        if (resource.endsWith("apps.zip"))
            return true;
        // do not allow any .zip except "Tests.zip"; every .jar is allowed
        else if (resource.endsWith(".zip") || resource.endsWith(".jar"))
            if (resource.endsWith("Tests.zip") || resource.endsWith("Tests.jar"))
                return true;
            else if (resource.endsWith(".jar"))
                return true;
            else
                return false;
        else
            return true;
    }

    public static boolean isValidTest(String fullyQualifiedName)
        throws Exception {
        // Uses ANY_TEST, so any class implementing QATestInterface qualifies, unit tests included.
        return isValidTest(fullyQualifiedName, QAManagerFacade.ANY_TEST);
    }

    /** Check if the test is a unit test, diagnostic test, or any test
     *  that implements a QATestInterface.
     */
    public static boolean isValidTest(String fullyQualifiedName, int testType)
        throws Exception {
        String parentClassName = null;
        String notParentClassName = null;

        // The JUnit check runs before testType is examined, so a JUnit class returns true for
        // every testType, even one that would otherwise throw "Test type is invalid".
        if (isJUnitTest(fullyQualifiedName))
            return true;

        if (testType == QAManagerFacade.UNIT_TEST) {
            parentClassName = "oracle.apps.jtf.regress.qatool.QAUnitTest";
        } else if (testType == QAManagerFacade.ANY_TEST) {
            parentClassName = "oracle.apps.jtf.regress.qatool.QATestInterface";
        } else if (testType == QAManagerFacade.DIAG_TEST) {
            parentClassName = "oracle.apps.jtf.regress.qatool.QATestInterface";
            // Diagnostic tests are any QATestInterface that is not also a QAUnitTest. "Any" uses
            // the same parent without the exclusion.
            notParentClassName = "oracle.apps.jtf.regress.qatool.QAUnitTest";
        } else throw new Exception("Test type is invalid: "+testType);

        Class c = null;

        try {
            // Class.forName initializes the class, running its static initializers; a
            // ClassNotFoundException or linkage error goes straight to the caller.
            c = Class.forName(fullyQualifiedName);
        } catch (Exception e) {
            throw e;
        }



        // The parent classes are loaded by name, so they must be reachable from this class's
        // loader or a ClassNotFoundException is thrown.
        Class parentClass = Class.forName(parentClassName);
        Class notParentClass = null;

        if (notParentClassName != null)
            notParentClass = Class.forName(notParentClassName);

        int modifiers = c.getModifiers();

        // The checks run in a fixed order, and the first one that fails decides the message; for
        // example, an abstract class implementing QATestInterface reaches the abstract check and
        // throws "Test Class is abstract". Callers such as filterTest turn any of these exceptions
        // into false.
        if (!parentClass.isAssignableFrom(c))
            throw new Exception("Class does not directly or indirectly implement: " + parentClassName);
        else if (notParentClass != null && notParentClass.isAssignableFrom(c))
            throw new Exception("Class should not extend: " + notParentClassName);
        else if (Modifier.isInterface(modifiers))
            throw new Exception("Test Class is interface: " + fullyQualifiedName);
        else if (Modifier.isAbstract(modifiers))
            throw new Exception("Test Class is abstract: " + fullyQualifiedName);
        else if (!Modifier.isPublic(modifiers))
            throw new Exception("Test Class is not public: " + fullyQualifiedName);
        else if (fullyQualifiedName.equals("oracle.apps.jtf.regress.qatool.QAPLSQLAdapter"))
            throw new Exception ("Test Class is Adapter");
        else return true;
    }

    /**
     * Checks to see if a package is valid in a list of resources.
     * @param packageName
     * @param resources
     */
    public static boolean isValidPackage(String packageName, Vector resources) {
        // Returns on the first resource that holds the package; an empty vector gives false.
        for (int i = 0; i < resources.size(); i++) {
            String resource = (String)resources.elementAt(i);
            if (isValidPackage(packageName, resource)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isValidPackage(String packageName, String resource) {
        // The suffix alone decides the handling, so a path ending in neither .zip nor .jar is
        // treated as a directory root.
        if (resource.endsWith(".zip")) {
            return isValidPackageInZip(packageName, resource);
        } else if (resource.endsWith(".jar")){
            return isValidPackageInJar(packageName, resource);
        }
        else {
            return isValidPackageInDir(packageName, resource);
        }
    }

    public static boolean isValidPackageInJar(String packageName,
                                            String resource) {
        try {
            // Any failure, such as a missing or unreadable jar, is caught below and reported as
            // false.
            ZipFile file = getJar(resource);
            Enumeration e = file.entries();
            return isValidPackageInZipEntries(packageName, e);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isValidPackageInZip(String packageName,
                                               String resource) {
        try {
            ZipFile file = new ZipFile(new File(resource));
            Enumeration e = file.entries();
            return isValidPackageInZipEntries(packageName, e);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The separator is chosen per entry from the entry's own name. For package "a.b", the entry
     * "a/b/C.class" is tested against the prefix "a/b/" and matches. The trailing separator keeps
     * "a/bc/D.class" from matching, while entries in subpackages such as "a/b/x/E.class" still
     * match.
     */
    public static boolean isValidPackageInZipEntries(String packageName, Enumeration entries) throws Exception {
        while (entries.hasMoreElements()) {
            ZipEntry ze = (ZipEntry)entries.nextElement();
            String entryName = ze.getName();
            String packageNameDir = null;
            if (entryName.indexOf("/")!=-1) {
                packageNameDir = packageName.replace('.','/');
                packageNameDir = packageNameDir + '/';
            }
            else if (entryName.indexOf('\\')!=-1) {
                packageNameDir = packageName.replace('.','\\');
                packageNameDir = packageNameDir + '\\';
            }
            else {
                packageNameDir = packageName.replace('.',delimChar);
                packageNameDir = packageNameDir + delimChar;
            }
            if (entryName.startsWith(packageNameDir)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only checks that the package path exists as a directory under the root; for root "/x" and
     * package "a.b" on a '/' file system it tests "/x/a/b".
     */
    public static boolean isValidPackageInDir(String packageName, String resource) {
        String dir = getStartingDirectory(packageName, resource);
        return isDirectory(dir);
    }

    private static boolean isDirectory(String fileName) {
        File f = new File(fileName);
        return f.isDirectory();
    }

    /** Get smoke tests given the root package and the resource to start from
     */
    public static Vector getTestNamesFromResource(String packageName,
                                              String resourceName,
                                              int testType) {
        // Chooses the handling by suffix, as isValidPackage does, so the same resource strings
        // from getResourcesFromClassPath can be passed here.
        if (resourceName.endsWith(".jar")) {
            // search jar
            return getTestNamesFromJar(packageName, resourceName, testType);
        } else if (resourceName.endsWith(".zip")) {
            // search zip
            return getTestNamesFromZip(packageName, resourceName, testType);
        } else {
            // search directories
            return getTestNamesFromDirectory(packageName, resourceName, testType);
        }
    }

    public static Vector getTestNamesFromJar(String packageName,
                                             String resourceName,
                                             int testType) {
        try {
            // A jar that cannot be opened or read gives an empty vector here, whereas
            // getTestNamesFromZip gives null.
            try {
                ZipFile file = getJar(resourceName);
                Enumeration e = file.entries();
                return getTestNamesFromZipEntries(packageName, e, testType);
            } catch (Exception ee) {
                return new Vector();
            }
        } catch (Exception e) {
            return null;
        }
    }
    public static ZipFile getJar(String resourceName) throws Exception{
        // Builds a java.util.jar.JarFile through its File constructor by reflection; since JarFile
        // extends ZipFile, the cast holds and callers read it through the ZipFile API. Any
        // reflective or I/O failure is thrown to the caller.
        Class c = Class.forName("java.util.jar.JarFile");
        Class[] argtypes = new Class[1];
        File f = new File(resourceName);
        argtypes[0] = f.getClass();
        Constructor cnst = c.getConstructor(argtypes);
        Object[] argvalues=new Object[1];
        argvalues[0]=f;
        ZipFile file = (ZipFile)cnst.newInstance(argvalues);
        return file;
    }

    public static Vector getTestNamesFromZip(String packageName,
                                              String resourceName,
                                              int testType) {
        try {
            // On any failure this returns null rather than an empty vector, so callers must allow
            // for null.
            ZipFile file = new ZipFile(new File(resourceName));
            Enumeration e = file.entries();
            return getTestNamesFromZipEntries(packageName, e, testType);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Every .class entry under the package prefix, subpackages included, becomes a dotted name.
     * For example, package "a" and entry "a/b/C$D.class" give "a.b.C$D", since the text before
     * ".class" keeps its inner-class part. The entry's own separator is then swapped for dots, so
     * archives written with '/' or '\\' both work.
     */
    public static Vector getTestNamesFromZipEntries(String packageName,
                                                     Enumeration entries,
                                                     int testType) {
        Vector classNames = new Vector();
        while (entries.hasMoreElements()) {
            ZipEntry ze = (ZipEntry)entries.nextElement();
            String entryName = ze.getName();
            String packageNameDir = null;
            // Entries without a separator keep the local file system separator, matching the
            // prefix chosen in the last branch.
            char zipDelimChar = delimChar;
            if (entryName.indexOf("/")!=-1) {
                packageNameDir = packageName.replace('.','/');
                packageNameDir = packageNameDir + '/';
                zipDelimChar = '/';
            }
            else if (entryName.indexOf('\\')!=-1) {
                packageNameDir = packageName.replace('.','\\');
                packageNameDir = packageNameDir + '\\';
                zipDelimChar = '\\';
            }
            else {
                packageNameDir = packageName.replace('.',delimChar);
                packageNameDir = packageNameDir + delimChar;
            }
            if (entryName.startsWith(packageNameDir) && (entryName.endsWith(".class"))) {
                String className = entryName.substring(0,entryName.indexOf(".class"));
                className = className.replace(zipDelimChar, '.');
                if (filterTest(className, testType))
                    classNames.addElement(className);
            }
        }

        for (int i = 0; i < classNames.size(); i++) {
            String className = (String)classNames.elementAt(i);
        }

        return classNames;
    }

    /**
     * Maps the testType codes used by isValidTest to labels. Any other value gives "UNKNOWN".
     */
    public static String decodeTestType(int testType) {
        if (testType == QAManagerFacade.ANY_TEST)
            return "ANY";
        else if (testType == QAManagerFacade.UNIT_TEST)
            return "UNIT";
        else if (testType == QAManagerFacade.DIAG_TEST)
            return "DIAGNOSTIC";
        else return "UNKNOWN";
    }


    /** Get smoke tests from this directory
     */
    public static Vector getTestNamesFromDirectory(String rootPackageName,
                                                   String rootDirName,
                                                   int testType) {
        // The tests are run through filterTest during the walk, so the names returned are already
        // filtered.
        Vector classNames = getClassNamesFromDirectory(rootPackageName,
                                                       rootDirName,
                                                       testType);
        return classNames;
    }

    /**
     * The two vectors work as one queue of (directory, package) pairs kept in step: index 0 of
     * each always belongs to the same pair, so they must be added and removed together. Taking
     * from the head visits directories breadth-first, and the walk ends when no subdirectories
     * remain.
     */
    public static Vector getClassNamesFromDirectory(String rootPackageName,
                                                     String rootDirName,
                                                     int testType) {
        Vector classNames = new Vector();
        Vector dirNames = new Vector();
        Vector packageNames = new Vector();

        dirNames.addElement(getStartingDirectory(rootPackageName,rootDirName));
        packageNames.addElement(rootPackageName);
        while (!dirNames.isEmpty()) {
            String dirName = (String)dirNames.elementAt(0);
            String packageName = (String)packageNames.elementAt(0);
            dirNames.removeElementAt(0);
            packageNames.removeElementAt(0);
            // Each call may append new pairs to the tail, which the loop picks up on later passes.
            getLocalTestNamesFromDirectory(packageName,
                                                 dirName,
                                                 classNames,
                                                 dirNames,
                                                 packageNames,
                                                 testType);
        }
        return classNames;
    }

    /**
     * Lists one directory, adds filtered class names to classNames, and queues each subdirectory
     * with its package name extended by the subdirectory name. It changes the vectors it is given
     * and returns the same classNames object.
     */
    public static Vector getLocalTestNamesFromDirectory(String packageName,
                                                              String dirName,
                                                              Vector classNames,
                                                              Vector dirNames,
                                                              Vector packageNames,
                                                              int testType) {
        File f = new File(dirName);
        if (f == null) return classNames;
        String[] files = f.list();
        // File.list returns null when the path is not a readable directory, for example when the
        // package is absent under this root, so that case adds nothing.
        if (files == null) return classNames;
        for (int i=0;i<files.length;i++) {
            String fileName = files[i];
            if (fileName.endsWith(".class")) {
                // The name is cut at the first '.', so "C.class" gives "C" and "C$D.class" gives
                // "C$D".
                String classFullName = packageName+"."+(fileName.substring(0,fileName.indexOf(".")));
                if (filterTest(classFullName, testType)) classNames.addElement(classFullName);
            } else if (isDirectory(dirName + delim + fileName)) {
                dirNames.addElement(dirName + delim + fileName);
                packageNames.addElement(packageName + "." + fileName);
            }
        }
        return classNames;
    }

    private static String getStartingDirectory(String packageName,
                                               String dirName) {
        // For root "/x" and package "a.b" on a '/' file system this gives "/x/a/b".
        String dir = dirName + delim + (packageName.replace('.',delimChar));
        return dir;
    }

    public static boolean filterTest(String className,
                                      int testType) {
        // Catching Throwable also covers errors from class loading, such as linkage errors for
        // classes compiled for a newer runtime, so a bad class is just left out.
        try {
            if (!isValidTest(className, testType))
                return false;
        } catch (Throwable t) {
            // If an error is thrown from isValidTest
            return false;
        }
        return true;
    }

    public static Vector filterTests(Vector classNames,
                                     int testType) {
        Vector tests = new Vector();
        // Each element is checked on its own, so one failing class does not stop the rest, and the
        // kept names stay in their input order.
        for (int i=0;i<classNames.size();i++) {

            /* Some classes might have errors associated with their .class file, and in those
             * cases the filtering process should ignore them anyways.  ('Class Version too high'
             * errors cause this to be the case.)
             */

            try {
                String className = (String)classNames.elementAt(i);
                if (isValidTest(className, testType))
                    tests.addElement(className);
            } catch (Throwable t) {
                String message = t.getMessage();
                if (message != null && message.indexOf("not public") > 0) {}// test privately defined, but we don't care too much.
            }

        }
        return tests;
    }

    public static String getClassPath() {
        // Reads the class path that the JVM was started with; the value lists entries separated by
        // File.pathSeparator.
        String classPath = System.getProperty("java.class.path");
        return classPath;
    }

    public static boolean isJUnitTest(String className) {
        try {
            // Loading the class runs its static initializers; any failure, including a missing
            // class, gives false.
            Class c = Class.forName(className);
            return TestInfo.isJUnitTest(c);
        } catch (Throwable t) {
            return false;
        }
    }

    public static String getZipPath() {
        // This assumes that the package oracle.apps.jtf.base.session comes
        // from a zip called apps.zip
        Class c;
        // Returns null when ServletSessionManager cannot be loaded or when no apps.zip resource is
        // found through it.
        try {
            c = Class.forName("oracle.apps.jtf.base.session.ServletSessionManager");
        } catch (ClassNotFoundException cnfe) {
            return null;
        }

        // The leading slash makes the name absolute, so it is looked up from the root of the
        // loader's resources rather than from the class's package.
        URL resourceURL = c.getResource("/apps.zip");
        if (resourceURL == null) return null;
        String resource = parseResourceURL(resourceURL.toString());
        if (resource==null) return null;
        // The result is kept only if its text still contains "apps.zip".
        if (resource.indexOf("apps.zip")==-1) return null;
        return resource;
    }

    private static String parseResourceURL(String url) {
        // Keeps the URL from its first '/' onward, dropping the scheme; for example
        // "file:/x/lib/apps.zip" gives "/x/lib/apps.zip".
        String resource = url.substring(url.indexOf("/")).trim();
        return resource;
    }

    public static void main(String args[]) {
    }
}
