/*
 * Stand-in for oracle.sysman.emSDK.emd.dtd.TargetProperty of the management agent's SDK: one
 * <Property NAME=".." VALUE=".." ENCRYPTED=".."/> of a target.
 */
package oracle.sysman.emSDK.emd.dtd;

/**
 * A named property of a target.
 */
public class TargetProperty implements Cloneable
{
  private final String m_name;
  private String m_value;
  private boolean m_encrypted;

  public TargetProperty(String name, String value, boolean encrypted)
  {
    m_name = name;
    m_value = value;
    m_encrypted = encrypted;
  }

  public String getName()
  {
    return m_name;
  }

  public String getValue()
  {
    return m_value;
  }

  public void setValue(String value)
  {
    m_value = value;
  }

  public boolean isEncrypted()
  {
    return m_encrypted;
  }

  /**
   * Marks the value as one the agent keeps encrypted; the stand-in only records the mark.
   */
  public void setEncrypted(boolean encrypted)
  {
    m_encrypted = encrypted;
  }

  public Object clone()
  {
    return new TargetProperty(m_name, m_value, m_encrypted);
  }
}
