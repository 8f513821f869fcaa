package oracle.apps.jtf.regress.qatool;

public class QATestInput
{
  public static final String RCS_ID="$Header: QATestInput.java 115.6 2003/11/03 20:56:47 devuser ship $";

  private String name;          // the name of the input parameter
  private boolean isConfidential;
  /**
   * Public and untyped: callers may read or write it directly, bypassing setValue.
   */
  public Object value;
  private String defaultValue;

  public QATestInput(String name)
  {
    // An input built from just a name starts with an empty string value and an empty default.
    this(name, "", false);
  }

  public QATestInput(String name, Object value)
  {
    this(name, value, false);
  }

  public QATestInput(String name, String value)
  {
    this(name, value, false);
  }

  /**
   * List-of-values inputs keep the object as the value and start with an empty default, not its
   * text.
   */
  public QATestInput(String name, QALovInterface value)
  {
    this.name = name;
    this.value = value;
    this.defaultValue = "";
    this.isConfidential = false;
  }

  public QATestInput(String name, QALovInterface value, String defaultValue)
  {
    this.name = name;
    this.value = value;
    this.defaultValue = defaultValue;
    this.isConfidential = false;
  }

  public QATestInput(String name, Object value, boolean isConfidential)
  {
    this.name = name;
    this.value = value;

    // The default is fixed from the value at construction; later setValue calls leave it
    // unchanged.
    if (this.value == null)
      this.defaultValue = "";
    else
      this.defaultValue = value.toString();
    this.isConfidential = isConfidential;
  }

  public QATestInput(String name, String value, boolean isConfidential)
  {
    this.name = name;

    // A null string becomes an empty string for both value and default, unlike the Object
    // constructor, which keeps a null value.
    if (value == null)
    {
      this.value = "";
      this.defaultValue = "";
    }
    else
    {
      this.value = value;
      this.defaultValue = value;
    }

    this.isConfidential = isConfidential;
  }

  public void setDefaultValue(String defaultValue)
  {
    this.defaultValue = defaultValue;
  }

  public String getDefaultValue()
  {
    return defaultValue;
  }

  public String getName()
  {
    return name;
  }

  public boolean isConfidential()
  {
    return isConfidential;
  }

  public Object getValue()
  {
    return value;
  }

  public void setValue(Object value)
  {
    this.value = value;
  }

  // instruction type, e.g. check field values, navigate to a page, click buttons
  public String type = null;
  // if type is check fields
  // the source is either literal or sql
  public String source = null;
  // column reference used to fetch data for the
  // data verification portion of the tests
  public String sqlBindIndex = null;
}
