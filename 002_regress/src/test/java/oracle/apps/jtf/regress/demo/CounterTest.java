/*
 * Unit test of Counter in the form TestMaker writes, with one numbered method per tested member;
 * main runs it through QAConsole.
 */
package oracle.apps.jtf.regress.demo;

import oracle.apps.jtf.demo.Counter;
import oracle.apps.jtf.regress.qatool.QAUnitTest;

public class CounterTest extends QAUnitTest {

    public static final String RCS_ID =
                "$Header: TestMaker.java 115.0 2002/01/30 00:46:04 jdoe noship $";

    public CounterTest() {
        super();
        setTestName("CounterTest");
        setTestDesc("CounterTest");
    }

    public void test_constructor_1() {
        // new Counter();
        assertEquals("a new counter is zero", 0, new Counter().getCount());
    }

    public void test_increment_2() {
        // increment();
        Counter c = new Counter();
        c.increment();
        assertEquals("one increment", 1, c.getCount());
    }

    /**
     * The placeholder assertion on false always fails, so getCount stays reported as untested
     * until a real check replaces it.
     */
    public void test_getCount_3() {
        // getCount();
        assertTrue("getCount(); has not been tested.", false);
    }

    public static void main(String[] args) throws Exception {
        // The caller's arguments come first and -u with this class name is appended, so QAConsole
        // runs this test together with any other options given.
        String[] newArgs = new String[args.length + 2];
        System.arraycopy(args, 0, newArgs, 0, args.length);
        newArgs[args.length] = "-u";
        newArgs[args.length + 1] = "oracle.apps.jtf.regress.demo.CounterTest";
        oracle.apps.jtf.regress.qatool.QAConsole.main(newArgs);
    }
}
