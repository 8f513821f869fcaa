/*
 * Stand-in for oracle.ewt.painter.PaintContext of the lightweight widget toolkit: what a painter
 * is told about the component it paints.
 */
package oracle.ewt.painter;

import java.awt.Component;

/**
 * The component being painted; it is also the observer of the images drawn into it.
 */
public class PaintContext
{
  private final Component m_component;

  public PaintContext(Component component)
  {
    m_component = component;
  }

  public Component getComponent()
  {
    return m_component;
  }
}
