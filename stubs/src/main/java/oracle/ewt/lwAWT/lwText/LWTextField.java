/*
 * Stand-in for oracle.ewt.lwAWT.lwText.LWTextField of the lightweight widget toolkit: a plain
 * AWT TextField.
 */
package oracle.ewt.lwAWT.lwText;

import java.awt.TextField;

/**
 * A single-line text field.
 */
public class LWTextField extends TextField
{
  public LWTextField(String text, int columns)
  {
    super(text, columns);
  }

  public int getTextLength()
  {
    return getText().length();
  }
}
