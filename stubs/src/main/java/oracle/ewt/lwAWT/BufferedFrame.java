/*
 * Stand-in for oracle.ewt.lwAWT.BufferedFrame of the lightweight widget toolkit: a plain AWT
 * Frame that paints its fill under its children.
 */
package oracle.ewt.lwAWT;

import java.awt.Frame;
import java.awt.Graphics;

import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * A frame whose background is drawn by a painter.
 */
public class BufferedFrame extends Frame
{
  private Painter m_fill;

  public BufferedFrame(String title)
  {
    super(title);
  }

  /**
   * Sets the painter of the frame's background and repaints.
   */
  public void setFill(Painter fill)
  {
    m_fill = fill;
    repaint();
  }

  public void paint(Graphics g)
  {
    if (m_fill != null)
      m_fill.paint(new PaintContext(this), g, 0, 0, getWidth(), getHeight());
    super.paint(g);
  }
}
