package oracle.apps.jtf.regress.qatool;

/**
 * An output parameter of an XML-defined test: an input parameter that also names
 * the target the value is compared with and the comparison operation.
 */
public class QATestOutput extends QATestInput
{
  /**
   * target and operation stay null until set. The generator writes them only when they are not
   * blank.
   */
  public QATestOutput(String name, String value)
  {
    super(name, value);
  }

  // the value the output is compared with, e.g. $(data.x)
  public String target = null;
  // the comparison, e.g. = != < > <= >= or NONE
  public String operation = null;
}
