/*
 * Builds a two-column list of values for one application, named by the filter, pairing test names
 * with test class or PL/SQL package names. getValues loads the application's groups through
 * QAManager.getGroups and keeps only DiagnosticTestType tests with a non-blank name and class.
 * Rows come out group by group. getValueColumnIndex points at column 1, so picking a row yields
 * the class name.
 */
package oracle.apps.jtf.regress.qatool;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class AppTestLov extends QALovAbstract {

  public static final String RCS_ID = "$Header: AppTestLov.java 115.2 2003/11/17 22:06:26 devuser2 noship $";

  String[] heading = {"Test Name", "Test Class Name / PLSQL Package"};
  int valueIndex = 1;
  
  public AppTestLov() {
    super();
  }

  public String[] getHeaders() {
    return heading;
  }

  public String getFilterName() {
    return "Application Short Name";
  }

  /**
   * The filter is trimmed and upper-cased, so " ab " is looked up as "AB", and a % wildcard is
   * rejected so that only one exact application is read.
   */
  public String[][] getValues(Hashtable context, String filter) throws Exception {
    // get all the tests for an application and 
    // get their test class names

    String appShortName = (String) filter;
    if ((appShortName == null) || (appShortName.trim().length() == 0))
      throw new Exception("No application short name was provided to the LOV");

    appShortName = appShortName.trim();
    appShortName = appShortName.toUpperCase();

    if (appShortName.indexOf("%") != -1)
      throw new Exception("Please provide the exact application short name");

    Vector testNames = new Vector();
    Vector testClassNames = new Vector();
    Groups g = QAManager.getGroups(appShortName);

    Vector groups = g.getGroups();
    for (int i = 0; i < groups.size() ; i++) {
      Group _grp = (Group) groups.elementAt(i);
      Vector tests = _grp.getTestInfos();

      // A new table per group removes repeated test names only within that group, keeping the
      // first class name seen. The same name in two groups gives two rows, and row order inside a
      // group follows Hashtable key order.
      Hashtable testInfoHash = new Hashtable();
      for (int j = 0; j < tests.size(); j++) {
        TestInfo t = (TestInfo) tests.elementAt(j);
        String tagName = t.getTagName();
        if (tagName == null || tagName.trim().length() == 0) {
          tagName = "";
        }
        
        if ("DiagnosticTestType".equals(tagName)) {
          String testName = t.getTestName();
          String testClassName = t.getClassName();
          if (testName == null || testClassName == null || testClassName.trim().length() == 0 || testName.trim().length() == 0 ) {
            continue;
          }
          String classNameExists = (String) testInfoHash.get(testName);
          if (classNameExists != null && classNameExists.trim().length() != 0) {
            continue;
          }

          testInfoHash.put(testName, testClassName);
        }

      }

      Enumeration en = testInfoHash.keys();
      while (en.hasMoreElements()) {
        Object o = (Object) en.nextElement();
        testNames.addElement(o);
        testClassNames.addElement(testInfoHash.get(o));
      }
    }

    // Column 0 holds the test name and column 1 the class name, matching heading.
    String[][] returnVals;
    returnVals = new String[testNames.size()][2];

    for (int k = 0; k < testNames.size(); k++) {
      returnVals[k][0] = (String) testNames.elementAt(k);
      returnVals[k][1] = (String) testClassNames.elementAt(k);
    }
        
    return returnVals;
  }

  public int getValueColumnIndex() {
    return valueIndex;
  }
}
