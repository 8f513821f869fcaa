/*
 * Turns a class name into a unit-test wrapper by testing three kinds in turn and building the
 * first that matches. The test classes are looked up by name at run time, so any loading or
 * reflection failure makes a check return false or a create return null, never an exception. A
 * single static instance backs the static entry point.
 */
package oracle.apps.jtf.regress.qatool.unit;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import oracle.apps.jtf.regress.qatool.QAPLSQLUnitTest;

public class QAUnitTestFactory {
    
    public static final String RCS_ID="$Header: QAUnitTestFactory.java 115.0 2003/06/18 20:13:20 jdoe noship $";
    
    private static QAUnitTestFactory factory = new QAUnitTestFactory();

    public static QAUnitTestInterface createUnitTest(String className) {
        return factory.createTest(className);
    }

    public QAUnitTestInterface createTest(String className) {

        // Order matters: a QAUnitTest match wins over a JUnit match, the PL/SQL test needs no
        // loadable class and runs last, and an unmatched name yields null.
        if (isQAUnitTest(className)) {
            return createQAUnitTest(className);
        } else if (isQAJUnitTest(className)) {
            return createQAJUnitTest(className);
        } else if (isQAPLSQLUnitTest(className)) {
            return createQAPLSQLUnitTest(className);
        } else {
            return null;
        }
    }

    public boolean isQAUnitTest(String className) {

        try {
            Class cTest = Class.forName(className);
            Class cQAUnit = Class.forName("oracle.apps.jtf.regress.qatool.QAUnitTest");
            // True when the class is QAUnitTest or a subtype of it; an unloadable name makes
            // forName throw and the catch returns false.
            return cQAUnit.isAssignableFrom(cTest);
        } catch (Throwable t) {
            return false;
        }
    }

    public boolean isQAJUnitTest(String className) {

        try {
            Class cTest = Class.forName(className);
            Class cJUnitTest = Class.forName("junit.framework.Test");
            // direct tests
            if (cJUnitTest.isAssignableFrom(cTest)) {
                return true;
            }
            // suite tests
            Method suiteMethod = cTest.getMethod("suite");
            Class returnClass = suiteMethod.getReturnType();
            return cJUnitTest.isAssignableFrom(returnClass);
        } catch (Throwable t) {
            return false;
        }
    }

    public boolean isQAPLSQLUnitTest(String className) {
        // Only all-uppercase names containing DIAGUNITTEST match: "XX_DIAGUNITTEST_PKG" passes,
        // "Xx_DiagUnitTest" fails; a null name throws NullPointerException, which nothing here
        // catches.
        return (className.equals(className.toUpperCase()) && className.indexOf("DIAGUNITTEST") >= 0);
    }

    public QAUnitTestInterface createQAUnitTest(String className) {
        try {
            // newInstance needs an accessible no-argument constructor; a failed load, construction
            // or cast to QAUnitTestInterface all return null.
            return (QAUnitTestInterface) Class.forName(className).newInstance();
        } catch (Throwable t) {
            return null;
        }
    }

    public QAUnitTestInterface createQAJUnitTest(String className) {
        QAUnitTestInterface unitTest;
        try {
            // The wrapper class is loaded by name and built through its String constructor,
            // passing the test's class name.
            Class c = Class.forName("oracle.apps.jtf.regress.qatool.unit.junit.QAJUnitTest");
            Class[] argTypes = new Class[] { 
                    String.class
                };
            Constructor cnstr = c.getConstructor(argTypes);
            Object[] argValues = new Object[] { className };
            unitTest = (QAUnitTestInterface) cnstr.newInstance(argValues);
            return unitTest;
        } catch (Throwable t) {
            return null;
        }
    }

    public QAUnitTestInterface createQAPLSQLUnitTest(String className) {
        QAPLSQLUnitTest unitTest;

        unitTest = new QAPLSQLUnitTest(className);
        return unitTest;
    }
}
