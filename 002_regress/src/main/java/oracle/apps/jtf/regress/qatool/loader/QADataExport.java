/*
 * Copies each application's registry data from the database-backed registry manager into the
 * file-backed one. exportData walks a list of application short names, loads each one's groups
 * through the database manager and commits them through the file manager; main passes null so
 * every registered application is exported.
 */
package oracle.apps.jtf.regress.qatool.loader;

import java.util.Vector;

import oracle.apps.jtf.regress.qatool.App;
import oracle.apps.jtf.regress.qatool.Groups;
import oracle.apps.jtf.regress.qatool.QAManager;
import oracle.apps.jtf.regress.qatool.QARegistryManagerDB;
import oracle.apps.jtf.regress.qatool.QARegistryManagerFile;
import oracle.apps.jtf.regress.qatool.RegistryManagerInterface;

public class QADataExport {

  public static final String RCS_ID = 
  "$Header: QADataExport.java 115.0 2003/06/17 23:23:54 devuser noship $";

  String customDir = System.getProperty("QA_CUSTOM_APP_DIR");

  public boolean exportData(Vector asns) throws Exception {
                                
    // A null or empty list is replaced by every registered app, so passing nothing exports all
    // apps rather than none.
    if ((asns == null) || (asns.size() == 0)) {
     asns = getAllASNs();   
    }

    //Create a QARegistryManagerDB instance 
    RegistryManagerInterface RMD = new QARegistryManagerDB();

    // Create a QARegistryManagerFile instance 
    RegistryManagerInterface RMF = new QARegistryManagerFile();

    for (int i=0; i<asns.size(); i++) {
      try {
        // migrate each app
        // load apps, groups and tests to RMD
        String asn = (String)asns.elementAt(i);
        Groups groups = RMD.loadFromSource(asn);

        // save apps, groups and tests to RMF and commit
        RMF.commitSaveToFile(asn, groups.getGroups());
      } catch (Throwable t) {
        System.err.println("Exception caught in QADataExport.exportData");
        System.err.println("\t migrating app: " + (String)asns.elementAt(i));
	    t.printStackTrace(System.err);
      }
    } // end for

    return true;

  } // exportData

  public Vector getAllASNs() throws Exception {

    // Short names keep the order of the registry's app vector.
    Vector apps = QAManager.getRegApps().getApps();
    Vector v = new Vector();
    for (int i=0; i<apps.size(); i++) {
      App app = (App)apps.elementAt(i);
      String asn = app.getShortName();
      v.addElement(asn);
    }// end for asn

    return v;
  } // getAllASNs

  public static void main (String args[]) throws Throwable {
    QADataExport export = new QADataExport();
    export.exportData(null);
  } // main    

} // QADataExport
