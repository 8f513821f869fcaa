/*
 * Stand-in for oracle.sysman.emSDK.conf.TargetDeletionException of the management agent's SDK.
 */
package oracle.sysman.emSDK.conf;

/**
 * A target could not be deleted; the reason says why.
 */
public class TargetDeletionException extends Exception
{
  private final String m_reason;

  public TargetDeletionException(String reason)
  {
    super(reason);
    m_reason = reason;
  }

  public String getExceptionReason()
  {
    return m_reason;
  }
}
