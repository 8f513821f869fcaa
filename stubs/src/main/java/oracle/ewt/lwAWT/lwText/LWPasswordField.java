/*
 * Stand-in for oracle.ewt.lwAWT.lwText.LWPasswordField of the lightweight widget toolkit.
 */
package oracle.ewt.lwAWT.lwText;

/**
 * A text field that echoes '*' for each character typed.
 */
public class LWPasswordField extends LWTextField
{
  public LWPasswordField(String text, int columns)
  {
    super(text, columns);
    setEchoChar('*');
  }
}
