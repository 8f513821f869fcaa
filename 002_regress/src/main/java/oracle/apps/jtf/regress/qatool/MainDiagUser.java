/*
 * Holds three integer IDs set once in the constructor; with no accessors, only subclasses and
 * same-package code can read them.
 */
package oracle.apps.jtf.regress.qatool;

public class MainDiagUser {
    protected int userID;
    protected int appID;
    protected int respID;
    public static final String RCS_ID = "$Header: MainDiagUser.java 115.1 2003/03/22 03:45:41 qauser1 ship $";
    
    public MainDiagUser(int userID, int appID, int respID) { 
        this.userID = userID;
        this.appID = appID;
        this.respID = respID;
    }

}
