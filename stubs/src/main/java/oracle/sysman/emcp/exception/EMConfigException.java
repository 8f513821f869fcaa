/*
 * Stand-in for oracle.sysman.emcp.exception.EMConfigException of the management agent's SDK.
 */
package oracle.sysman.emcp.exception;

/**
 * A configuration file could not be read or written.
 */
public class EMConfigException extends Exception
{
  public EMConfigException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
