/*
 * Paints a fixed image as the frame background, treating it as 480 pixels tall and shifting it
 * inside the WfFrame insets so its bottom edge meets the bottom inset.
 */
package oracle.apps.fnd.wf.install.db;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

import oracle.ewt.painter.FixedImagePainter;
import oracle.ewt.painter.PaintContext;

class BGImagePainter extends FixedImagePainter
{
    private static final int IMG_HEIGHT = 480;

    WfFrame  m_bf;

    public BGImagePainter(Image img, WfFrame bf)
    {
        super(img, 0);
        m_bf = bf;
    }

    public void paint(PaintContext pc, Graphics g, int x, int y, int w, int h)
    {
        // Only a paint starting at the origin is adjusted; with h=600 and bottom inset 8, y
        // becomes 600-480-8=112.
        if (x == 0 && y == 0)
        {
            Insets i = m_bf.getInsets();
            x = i.left;
            y = h - IMG_HEIGHT - i.bottom;
            w -= (i.left + i.right);
            h -= (i.top  + i.bottom);
        }
        super.paint(pc, g, x, y, w, h);
    }
}
