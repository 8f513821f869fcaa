/*
 * Stand-in for oracle.ewt.lwAWT.LWCheckbox of the lightweight widget toolkit: a plain AWT
 * Checkbox.
 */
package oracle.ewt.lwAWT;

import java.awt.Checkbox;

/**
 * A check box.
 */
public class LWCheckbox extends Checkbox
{
  public LWCheckbox(String label, boolean state)
  {
    super(label, state);
  }
}
