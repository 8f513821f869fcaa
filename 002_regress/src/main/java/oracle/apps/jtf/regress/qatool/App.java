/*
 * Holds one application's short and full name and a Vector of prerequisite App objects. addPrereq
 * keeps that list free of the app itself and of repeated short names, and removePrereq drops
 * entries by short name. persistPrereqUpdate works on short-name Strings instead: it builds the
 * new prerequisite list and sends it to RegistryManager.updatePrereqs.
 */
package oracle.apps.jtf.regress.qatool;

import java.util.Enumeration;
import java.util.Vector;

/*
 *  This class is used to hold information about an application.
 *  It has a collection of prerequisite applications under the
 *  <code>prereqs</code> vector.
 */
public class App
{
  public static final String RCS_ID = "$Header: App.java 115.5 2002/04/11 17:44:11 devuser1 ship $";

  private String shortName;
  private String fullName;
  private Vector prereqs = new Vector();

  public App(String sName, String fName)
  {
    shortName = sName;
    fullName = fName;
  }

  /**
   * Prerequisites are matched by short name, so adding "AB" twice keeps one entry, and an app
   * never lists itself.
   */
  public void addPrereq(App prereq)
  {
    if (!prereq.getShortName().equals(shortName)) {
      boolean add = true;

      Enumeration enumeration = prereqs.elements();
      while (enumeration.hasMoreElements()) {
        App app = (App)enumeration.nextElement();
        if (app.getShortName().equals(prereq.getShortName())) {
          add = false;
          break;
        }
      }

      if (add) {
        prereqs.addElement(prereq);
      }
    }
  }

  public void removePrereq(String sName)
  {
    Enumeration enumeration = prereqs.elements();
    while (enumeration.hasMoreElements()) {
      App app = (App)enumeration.nextElement();
      if (app.getShortName().equals(sName)) {
        prereqs.removeElement(app);
      }
    }
  }

  public Vector getPrereqs()
  {
    // The live Vector is returned, so changes made by a caller change this App's prerequisites.
    return prereqs;
  }

  public void setPrereqs(Vector prereqs)
  {
    // The duplicate and self checks of addPrereq are not applied to a Vector set here.
    this.prereqs = prereqs;
  }

  public String getShortName()
  {
    return shortName;
  }

  public String getFullName()
  {
    return fullName;
  }

  /**
   * removePrereqs is checked with contains against each current prerequisite's short name, so it
   * must hold Strings, and each addPrereqs element is cast to String. For example, current [A, B]
   * with remove [B] and add [C] sends [A, C]. The in-memory prereqs Vector is left unchanged.
   */
  public void persistPrereqUpdate(Vector removePrereqs, Vector addPrereqs) throws Exception {
    String appID = this.getShortName();
    Vector currentPrereqs = this.getPrereqs();
    int newSize = currentPrereqs.size() - removePrereqs.size() + addPrereqs.size();
    Vector newPrereqs = new Vector();

    int nCur = currentPrereqs.size();
    for (int i = 0; i < nCur; i++) {
        String preAppID = ((App) currentPrereqs.elementAt(i)).getShortName();
        if ( ! removePrereqs.contains(preAppID) ) {
            newPrereqs.addElement(preAppID);
        }
    }
    int nAdd = addPrereqs.size();
    for (int i = 0; i < nAdd; i++) {
        newPrereqs.addElement((String) addPrereqs.elementAt(i));
    }

    String[] prereqArr = new String[newPrereqs.size()];
    newPrereqs.copyInto(prereqArr);
    RegistryManager.updatePrereqs(appID, appID, prereqArr, 1);
  } // end persistPrereqUpdate
    

}
