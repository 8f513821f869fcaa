package oracle.apps.fnd.wf.install.db;

/**
 *
 * Usage exception class
 *
 */
class IllegalOptionException extends Throwable
{
  /**
   * Constructor
   * @param message
   */
  IllegalOptionException(String message)
  {
    super(message);
  }
}
