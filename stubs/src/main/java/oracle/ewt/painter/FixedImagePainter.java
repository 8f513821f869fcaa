/*
 * Stand-in for oracle.ewt.painter.FixedImagePainter of the lightweight widget toolkit.
 */
package oracle.ewt.painter;

import java.awt.Graphics;
import java.awt.Image;

/**
 * Draws an image at its own size at the top-left corner of the area, moved in by the given
 * margin; the image is not scaled.
 */
public class FixedImagePainter extends Painter
{
  private final Image m_image;
  private final int m_margin;

  public FixedImagePainter(Image image, int margin)
  {
    m_image = image;
    m_margin = margin;
  }

  public void paint(PaintContext pc, Graphics g, int x, int y, int w, int h)
  {
    if (m_image != null)
      g.drawImage(m_image, x + m_margin, y + m_margin, pc.getComponent());
  }
}
