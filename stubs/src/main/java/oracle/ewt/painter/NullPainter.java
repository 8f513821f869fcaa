/*
 * Stand-in for oracle.ewt.painter.NullPainter of the lightweight widget toolkit.
 */
package oracle.ewt.painter;

import java.awt.Graphics;

/**
 * Paints nothing, so whatever lies under the filled component shows through.
 */
public class NullPainter extends Painter
{
  public void paint(PaintContext pc, Graphics g, int x, int y, int w, int h)
  {
  }
}
