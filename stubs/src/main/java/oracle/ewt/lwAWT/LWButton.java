/*
 * Stand-in for oracle.ewt.lwAWT.LWButton of the lightweight widget toolkit: a plain AWT Button.
 */
package oracle.ewt.lwAWT;

import java.awt.Button;

/**
 * A push button.
 */
public class LWButton extends Button
{
  public LWButton(String label)
  {
    super(label);
  }
}
