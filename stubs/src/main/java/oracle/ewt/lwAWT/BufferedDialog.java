/*
 * Stand-in for oracle.ewt.lwAWT.BufferedDialog of the lightweight widget toolkit: a plain AWT
 * Dialog.
 */
package oracle.ewt.lwAWT;

import java.awt.Dialog;
import java.awt.Frame;

/**
 * A dialog owned by a frame.
 */
public class BufferedDialog extends Dialog
{
  public BufferedDialog(Frame parent, String title, boolean modal)
  {
    super(parent, title, modal);
  }
}
