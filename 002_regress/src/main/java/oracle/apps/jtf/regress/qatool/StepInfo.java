/*
 * Holds a test step's name and description as public fields.
 */
package oracle.apps.jtf.regress.qatool;

/**
 * container class for Test steps
 */

public class StepInfo {

  public static final String RCS_ID = "$Header: StepInfo.java 115.1 2003/06/19 22:25:59 jdoe noship $";

  public String name;
  public String  description;

  public StepInfo(String _name, String _desc)
  { 
    // For example, " step1 " becomes "step1" and "   " becomes "NONE".
    name = (_name == null || _name.trim().length() == 0) ? "NONE" : _name.trim();
    description = (_desc == null || _desc.trim().length() == 0) ? "NONE" : _desc.trim();
  }
}
