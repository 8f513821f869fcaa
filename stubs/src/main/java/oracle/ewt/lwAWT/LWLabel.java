/*
 * Stand-in for oracle.ewt.lwAWT.LWLabel of the lightweight widget toolkit: a plain AWT Label
 * that can also show an image.
 */
package oracle.ewt.lwAWT;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;

/**
 * A label showing a text or an image.
 */
public class LWLabel extends Label
{
  private Image m_image;

  public LWLabel(String text)
  {
    super(text);
  }

  public LWLabel(String text, int alignment)
  {
    super(text, alignment);
  }

  public void setImage(Image image)
  {
    m_image = image;
    repaint();
  }

  public void paint(Graphics g)
  {
    if (m_image != null)
      g.drawImage(m_image, 0, 0, this);
  }
}
