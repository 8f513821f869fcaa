package oracle.apps.jtf.regress.demo;

import junit.framework.TestCase;

import oracle.apps.jtf.demo.Counter;

/**
 * Example JUnit class of the example registry (run through QAJUnitTest): one
 * test passes, one fails.
 */
public class CounterJUnit extends TestCase
{
  public void testStartsAtZero()
  {
    // A new Counter starts at 0, so this test passes.
    assertEquals(0, new Counter().getCount());
  }

  public void testIncrementTwice()
  {
    Counter c = new Counter();
    c.increment();
    // One increment against an expected 2: this test fails, giving QAJUnitTest a status-0 result.
    assertEquals("two increments", 2, c.getCount());
  }
}
