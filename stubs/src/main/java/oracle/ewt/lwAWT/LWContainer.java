/*
 * Stand-in for oracle.ewt.lwAWT.LWContainer of the lightweight widget toolkit: a lightweight
 * AWT Container that paints its fill under its children.
 */
package oracle.ewt.lwAWT;

import java.awt.Container;
import java.awt.Graphics;

import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * A lightweight container whose background is drawn by a painter; without one it is
 * transparent.
 */
public class LWContainer extends Container
{
  private Painter m_fill;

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
