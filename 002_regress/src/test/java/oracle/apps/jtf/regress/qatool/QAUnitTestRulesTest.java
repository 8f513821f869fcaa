/*
 * Runs a QAUnitTest subclass and a JUnit 3 TestCase, then checks the per-method results each one
 * produces. The results are put in a TreeMap by method name, so the order in which the methods ran
 * does not matter. Sample has a passing, an assertion-failing and a throwing test_ method, plus
 * two methods that must not run. TestInfo and QAUnitTestFactory are checked to wrap a TestCase
 * class in QAJUnitTest, to build a generated test class as itself, and to return null for a class
 * that cannot be found.
 */
package oracle.apps.jtf.regress.qatool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.TreeMap;
import java.util.Vector;

import junit.framework.TestCase;

import oracle.apps.jtf.regress.qatool.unit.MethodResultInfo;
import oracle.apps.jtf.regress.qatool.unit.QAUnitTestFactory;
import oracle.apps.jtf.regress.qatool.unit.QAUnitTestInterface;
import oracle.apps.jtf.regress.qatool.unit.junit.QAJUnitTest;

import org.junit.Test;

/**
 * The method results of unit tests: QAUnitTest subclasses (as TestMaker writes
 * them) and JUnit classes wrapped by QAJUnitTest; status 1 passed, 0 assertion
 * failed, -1 other exception.
 */
public class QAUnitTestRulesTest {

    /**
     * helper and test_withArgument would each fail if run; a method count of 3 with no results for
     * them shows that only public no-argument test_ methods run.
     */
    public static class Sample extends QAUnitTest {
        public void test_passes() {
            assertTrue("true", true);
        }

        public void test_assertionFails() {
            assertEquals("sum", 4, 2 + 1);
        }

        public void test_throws() {
            throw new IllegalStateException("boom");
        }

        public void helper() {
            fail("not a test method");
        }

        public void test_withArgument(int i) {
            fail("takes an argument");
        }
    }

    /**
     * JUnit 3 style: methods whose names begin with test run as separate cases, with no
     * annotations.
     */
    public static class JUnitSample extends TestCase {
        public void testPasses() {
        }

        public void testFails() {
            assertEquals("count", 2, 1);
        }

        public void testThrows() {
            throw new IllegalStateException("boom");
        }
    }

    /**
     * The TreeMap sorts by method name, so its toString is the same whatever order the results
     * came in.
     */
    private static TreeMap statuses(Vector results) {
        TreeMap m = new TreeMap();
        for (int i = 0; i < results.size(); i++) {
            MethodResultInfo r = (MethodResultInfo) results.elementAt(i);
            m.put(r.getMethodName(), new Integer(r.getStatus()));
        }
        return m;
    }

    private static String message(Vector results, String method) {
        for (int i = 0; i < results.size(); i++) {
            MethodResultInfo r = (MethodResultInfo) results.elementAt(i);
            if (r.getMethodName().equals(method))
                return r.getErrorMessage();
        }
        return null;
    }

    @Test
    public void runsEachPublicTestMethodWithoutArguments() {
        Sample t = new Sample();

        assertFalse(t.runTest());

        assertEquals(3, t.getMethodTestCount());
        Vector results = t.getMethodResults();
        // Passing methods get a result too, with status 1; getError starts with a "method:
        // message" line for the assertion failure.
        assertEquals("{test_assertionFails=0, test_passes=1, test_throws=-1}", statuses(results).toString());
        assertEquals("sum expected:<4> but was:<3>", message(results, "test_assertionFails"));
        assertTrue(message(results, "test_throws").startsWith("java.lang.IllegalStateException: boom"));
        assertTrue(t.getError().startsWith("test_assertionFails: sum expected:<4> but was:<3>\n"));
        // Each result records the test class it came from.
        assertEquals(Sample.class.getName(), ((MethodResultInfo) results.elementAt(0)).getClassName());
    }

    @Test
    public void wrapsJUnitClassesFoundByTestInfo() throws Exception {
        // TestInfo wraps a TestCase class in QAJUnitTest, which reports the wrapped class's name
        // as its test class name.
        QATestInterface t = new TestInfo(JUnitSample.class.getName(), 2).getTestObject();

        assertTrue(t instanceof QAJUnitTest);
        assertEquals(JUnitSample.class.getName(), t.getTestClassName());
        assertFalse(t.runTest());
        QAJUnitTest unit = (QAJUnitTest) t;
        assertEquals(3, unit.getMethodTestCount());
        assertEquals("{testFails=0, testPasses=1, testThrows=-1}", statuses(unit.getMethodResults()).toString());
        assertEquals("count expected:<2> but was:<1>", message(unit.getMethodResults(), "testFails"));
    }

    @Test
    public void factoryBuildsEachKindByName() {
        // A generated test class comes back as its own type, a TestCase class comes back wrapped
        // in QAJUnitTest, and an unknown name gives null instead of an exception.
        QAUnitTestInterface generated = QAUnitTestFactory.createUnitTest("oracle.apps.jtf.regress.demo.CounterTest");
        QAUnitTestInterface junit = QAUnitTestFactory.createUnitTest(JUnitSample.class.getName());

        assertEquals("oracle.apps.jtf.regress.demo.CounterTest", generated.getClass().getName());
        assertTrue(junit instanceof QAJUnitTest);
        assertNull(QAUnitTestFactory.createUnitTest("no.such.Test"));
    }
}
