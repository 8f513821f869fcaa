/*
 * Stand-in for oracle.sysman.emSDK.emd.dtd.TargetProperties of the management agent's SDK: the
 * properties of a target, in file order.
 */
package oracle.sysman.emSDK.emd.dtd;

import java.util.ArrayList;
import java.util.List;

/**
 * The properties of a target.
 */
public class TargetProperties
{
  private final List m_props = new ArrayList();

  public void add(TargetProperty prop)
  {
    m_props.add(prop);
  }

  public List getProperties()
  {
    return m_props;
  }

  /**
   * @return the property of that name, or null when the target has none
   */
  public TargetProperty findProperty(String name)
  {
    for (int i = 0; i < m_props.size(); i++)
    {
      TargetProperty p = (TargetProperty) m_props.get(i);
      if (p.getName().equals(name))
        return p;
    }
    return null;
  }
}
