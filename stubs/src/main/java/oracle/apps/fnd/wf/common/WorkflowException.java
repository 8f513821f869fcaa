/*
 * Stand-in for oracle.apps.fnd.wf.common.WorkflowException of the Workflow definition loaders:
 * the error the loaders raise when a file cannot be read or loaded.
 */
package oracle.apps.fnd.wf.common;

/**
 * A definition file could not be read or loaded.
 */
public class WorkflowException extends Exception
{
  public WorkflowException(String message)
  {
    super(message);
  }
}
