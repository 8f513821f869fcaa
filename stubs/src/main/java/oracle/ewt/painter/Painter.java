/*
 * Stand-in for the painter base type of the lightweight widget toolkit (oracle.ewt.painter):
 * the common type that the frames and containers of oracle.ewt.lwAWT accept as their fill.
 */
package oracle.ewt.painter;

import java.awt.Graphics;

/**
 * Paints the area x, y, w, h of the component named by the paint context.
 */
public abstract class Painter
{
  public abstract void paint(PaintContext pc, Graphics g, int x, int y, int w, int h);
}
