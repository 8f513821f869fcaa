package oracle.apps.jtf.demo;

/**
 * Example class for the example registry: the class that the TestMaker-generated
 * unit test oracle.apps.jtf.regress.demo.CounterTest tests.
 */
public class Counter
{
  private int count = 0;

  public void increment()
  {
    // No overflow check: after Integer.MAX_VALUE the count wraps to Integer.MIN_VALUE.
    count++;
  }

  public int getCount()
  {
    return count;
  }
}
