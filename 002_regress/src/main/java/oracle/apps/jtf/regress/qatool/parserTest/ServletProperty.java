/*
 * Holds one servlet's alias, class name and init-argument pairs as ParserZoneProperties fills them
 * in while parsing.
 */
package oracle.apps.jtf.regress.qatool.parserTest;

import java.util.Hashtable;

public class ServletProperty
{
  public static final String RCS_ID =
                      "$Header: ServletProperty.java 115.0 2004/07/15 08:31:39 qauser noship $";
  private String Name;      // Name of servlet
  private String className = null;
  private Hashtable initArg ;
  public ServletProperty()
  {
    Name = null;
    initArg = null;
  }

  public String getName() {return Name;}
  public String getClassName() {return className;}
  public Hashtable getInitArg() {return initArg;}

  public void setName(String pName) {Name = pName;}
  public void setClassName(String pClassName){className = pClassName;}
  public void insert(String s, String str)
  {
    // The table is created on first insert, so getInitArg returns null for a servlet with no init
    // arguments. A repeated key replaces the earlier value, and Hashtable throws
    // NullPointerException on a null key or value.
    if(initArg == null) { initArg = new Hashtable(7);}
    initArg.put(s, str);
  }
  public String getValue(String pInitArg)
  {
    // Returns null if insert has never been called.
    if(initArg != null && initArg.containsKey(pInitArg))
      return (String)initArg.get(pInitArg);
    else return null;
  }
}
