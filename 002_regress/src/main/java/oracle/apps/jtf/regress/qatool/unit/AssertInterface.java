/*
 * Declares the assertion checks a unit test can call: conditions, equality of objects and of each
 * primitive type, null checks, reference checks and outright failure. Each check comes as a pair,
 * one form with a leading message argument and one without.
 */
package oracle.apps.jtf.regress.qatool.unit;

public interface AssertInterface {
    
    public static final String RCS_ID="$Header: AssertInterface.java 115.0 2003/06/18 20:12:46 jdoe noship $";
    
    /**
     * The trailing underscore is needed because assert is a reserved word in Java from 1.4 on;
     * assertTrue takes the same arguments under a plain name.
     */
    public void assert_(boolean condition);
    public void assert_(String message, boolean condition);
    public void assertTrue(boolean condition);
    public void assertTrue(String message, boolean condition);
    public void assertEquals(Object expected, Object actual);
    public void assertEquals(String message, Object expected, Object actual);
    /**
     * The double and float forms take a third value, delta, as the tolerance between expected and
     * actual.
     */
    public void assertEquals(double expected, double actual, double delta);
    public void assertEquals(String message, double expected, double actual, double delta);
    public void assertEquals(float expected, float actual, float delta);
    public void assertEquals(String message, float expected, float actual, float delta);
    /**
     * The long, boolean, byte, char, short and int overloads let primitives be passed directly
     * instead of being boxed into the Object form.
     */
    public void assertEquals(long expected, long actual);
    public void assertEquals(String message, long expected, long actual);
    public void assertEquals(String message, boolean expected, boolean actual);
    public void assertEquals(boolean expected, boolean actual);
    public void assertEquals(String message, byte expected, byte actual);
    public void assertEquals(byte expected, byte actual);
    public void assertEquals(String message, char expected, char actual);
    public void assertEquals(char expected, char actual);
    public void assertEquals(String message, short expected, short actual);
    public void assertEquals(short expected, short actual);
    public void assertEquals(String message, int expected, int actual);
    public void assertEquals(int expected, int actual);
    public void assertNotNull(Object object);
    public void assertNotNull(String message, Object object);
    public void assertNull(Object object);
    public void assertNull(String message, Object object);
    public void assertSame(Object expected, Object actual);
    public void assertSame(String message, Object expected, Object actual);
    /**
     * fail takes no condition, so a call marks a path the test treats as wrong whenever it is
     * reached.
     */
    public void fail();
    public void fail(String message);
}
