/*
 * Holds the ordered list of Group objects for one application, found by name, along with the
 * application's ID and name. Renames and deletions cascade across the list: nameGroup updates
 * every group's prerequisite names, and deleteGroup strips the deleted name from them. Filters
 * return new Vectors in list order, and index lookups are positions within those filtered lists.
 * The persist methods forward names and values to RegistryManager without changing the in-memory
 * list, and loadFromSource replaces the list with one read from the registry.
 */
package oracle.apps.jtf.regress.qatool;

import java.sql.SQLException;
import java.util.StringTokenizer;
import java.util.Vector;

public class Groups {
    
    public static final String RCS_ID = "$Header: Groups.java 115.17 2004/02/03 02:07:46 qauser2 ship $";
    public static final String TEST_INFO_FILE = "JTFTestInfo";
    /**
     * Names are unique only for groups added through addGroup; setGroups and loadFromSource
     * install a Vector without checking.
     */
    private Vector groups;
    private String appID;
    private String appName;

    public Groups() {
	groups = new Vector();
    }
    private boolean isXMLTestApp = false;
    public void setXMLTestApp(boolean isTestApp) {
       this.isXMLTestApp = isTestApp;
    }
    public boolean isXMLTestApp() {
      return isXMLTestApp;
    }
    private boolean isPipelined = false;

    public void setPipelined(boolean isPipelined) {
        this.isPipelined = isPipelined;
    }
        
    public boolean isPipelined() {
        return isPipelined;
    }

    public void setAppID(String appID) {
	this.appID = appID;
    }

    public void setAppName(String appName) {
        this.appName= appName;
    }

    public String getAppID() {
	return appID;
    }
    public String getAppName() {
	return appName;
    }

    public Vector getGroups() {
	return groups;
    }
    
    /**
     * A group whose name is already present is not added and the method returns false.
     */
    public boolean addGroup(Group group) {
	Group grp = getGroup(group.getName());
	if(grp != null) {
	    return false;
	}
	else {
	    groups.addElement(group);
	    return true;
	}
    }

    /**
     * An unknown group name makes getGroup return null, so this call then throws
     * NullPointerException.
     */
    public void deleteTestInfo(String grpName, int tstIndex) throws Exception {
	getGroup(grpName).deleteTestInfo(tstIndex,appID);
    }

    /**
     * Before removing the group, drops its name from every group's prerequisites. If no group has
     * that name, it returns false and no prerequisite is touched.
     */
    public boolean deleteGroup(String name) throws Exception, SQLException {
	for(int i = 0;i<groups.size();i++) {
	    Group group = (Group) groups.elementAt(i);
	    if ((name).compareTo((group.getName()))==0) {
		Vector v = new Vector();
		for (int j = 0;j<groups.size();j++) {
		   Group grp = (Group) groups.elementAt(j);
		   if(grp.removeDependency(name)) {
		       v.addElement(grp.getName());
		   }
		}
		groups.removeElementAt(i);
		return true;
	    }
	}
	return false;
    }

    /**
     * Same index-string rule as Group.setTestSeq: "1,0" on [G1,G2] gives [G2,G1], and a bad token
     * leaves the list unchanged.
     */
    public void setGroupSeq(String seqArray) {
        Vector newGroups = new Vector();
        StringTokenizer st = new StringTokenizer(seqArray, ",");
        while (st.hasMoreTokens()) {
            int i = Integer.parseInt(st.nextToken());
            newGroups.addElement(groups.elementAt(i));
        }
        this.groups = newGroups;
    }

    /**
     * Each group's changeName renames the matching group and rewrites references to oldName in its
     * prerequisites; the result is true in every case.
     */
    public boolean nameGroup(String oldName, String newName) {
	
        // update group names and dependencies
        for ( int i = 0; i < groups.size(); i++ ) {
            Group group = (Group) groups.elementAt(i);
            group.changeName(oldName, newName, appID);
        }
	return true;
    }

    /**
     * Stores the caller's Vector itself, so later changes to it show up in the group.
     */
    public boolean changeDependency(String groupName,Vector dependencies) {
	for(int i = 0;i<groups.size();i++) {
	    Group group = (Group) groups.elementAt(i);
	    if ((groupName).compareTo((group.getName()))==0) {
		group.setDependencies(dependencies);
		return true;
	    }
	}
	return false;
    }

    /**
     * newPos counts positions after the group has been removed; with [A,B,C], moving A to 2 gives
     * [B,C,A].
     */
    public boolean moveGroup(String groupName, int newPos) {
	for( int i = 0; i < groups.size(); i++ ) {
	    Group group = (Group) groups.elementAt(i);
	    if ((groupName).compareTo((group.getName()))==0) {
		groups.removeElementAt(i);
		groups.insertElementAt(group,newPos);
		return true;
	    }
	}
	return false;	
    }

    public int getGroupNum() {
	return groups.size();
    }

    public Group getGroup(int i) {
	return (Group) groups.elementAt(i);
    }

    /**
     * Returns the first group with an equal name, or null when none matches; a null groupName
     * throws NullPointerException at compareTo.
     */
    public Group getGroup(String groupName) {
	for(int i = 0;i<groups.size();i++) {
	    Group group = (Group) groups.elementAt(i);
	    if ((groupName).compareTo((group.getName()))==0) {
	return group;
    }
    }
	return null;
    }

    public void setGroups(Vector groupVector) {
   	 this.groups = groupVector;
    }

     /**
      * Includes a group when at least one of its tests is basic or both-mode.
      */
     public Vector getBasicGroups(){
        Vector result = new Vector();
        
        for (int i = 0; i < groups.size(); i++){
        
            Group group = (Group) groups.elementAt(i);
            if(group.getBasicTests().size() != 0)
                result.addElement(group);

        }

        return result;
        
    }

    public Vector getAdvancedGroups(){
        Vector result = new Vector();
        
        for (int i = 0; i < groups.size(); i++){
        
            Group group = (Group) groups.elementAt(i);
            if(group.getAdvancedTests().size() != 0)
                result.addElement(group);

        }

        return result;
        
    }

    public Vector getParamGroups(){
        Vector result = new Vector();

        for(int i = 0; i< groups.size(); i++){
            Group grp = (Group) groups.elementAt(i);

            if(grp.getParamTests().size() > 0){
                result.addElement(grp);
            }
        }

        return result;

    }
 /*
        Saving is not supported; this always returns false.
    */
    public boolean commitSave(String appID) {

        return false;

    }

     /**
      * On an exception, the list is cleared and appID is set to the argument; on a null result,
      * nothing changes. On success, only the groups and the loaded appID are copied; appName and
      * the flags keep their values.
      */
     public boolean loadFromSource(String appID) {
  
        Groups g = null;
        try {
          g = RegistryManager.loadFromSource(appID);
        } catch (Exception e) {
          groups = new Vector();
          this.appID = appID;
          e.printStackTrace();
          return false;
        }
       if (g != null) {
    	    	   groups = g.getGroups();
                  this.appID = g.getAppID();
    	    	   return true;
    	       }
	       else
		     return false;
	   }

    /**
     * Exact, case-sensitive comparison against every current group name.
     */
    public boolean isUniqueGroupName(String name) {
        for(int i = 0 ;i < groups.size();i++){
        	Group group = (Group) groups.elementAt(i);
    	    	if(group.getName().compareTo(name) == 0)
    	    	    return false;
        }
        return true;
    }

    /**
     * Position within getBasicGroups, not within the full list; -1 when the group is missing or
     * has no basic tests.
     */
    public int getBasicIndex(String name){
        Vector tempGroups = getBasicGroups();
        
        for (int i = 0; i < tempGroups.size(); i++){
            Group group = (Group) tempGroups.elementAt(i);
            if (group.getName().compareTo(name) == 0){
                return i;
            }
        }
        return -1;
    }

    public int getAdvancedIndex(String name){
        Vector tempGroups = getAdvancedGroups();
        
        for (int i = 0; i < tempGroups.size(); i++){
            Group group = (Group) tempGroups.elementAt(i);
            if (group.getName().compareTo(name) == 0){
                return i;
            }
        }
        return -1;

    }

    /**
     * Persists the new group to the database.
     * @param appID Application ID
     * @param groupName The desired group name for the new group.
     * @param prereqs The vector of prereqs for the new group.
     */
    public void persistNewGroup(String appID, String groupName, Vector prereqs, int sensitivity) throws Exception {
        // Only the registry gets the new group; the in-memory list must be updated separately, for
        // example with addGroup.
        String[] s_prereqs = new String[prereqs.size()];
        prereqs.copyInto(s_prereqs);
        RegistryManager.insertGroup(groupName, appID, s_prereqs, sensitivity);
    }

    /**
     * Persists the new group sequence to the database.
     * @param groupSequence A String which lists the new sequence.  The string is formatted as a CSV, with the indices of the new ordering.
     */
    public void persistGroupSequence(String groupSequence) throws Exception, SQLException {
        // Uses this object's appID. Indices are read against the current list, so this must run
        // before setGroupSeq applies the same string.
        String appID = getAppID();
        StringTokenizer st = new StringTokenizer(groupSequence, ",");
        Vector newSeq = new Vector();
        while (st.hasMoreTokens()) {
            int gIndex = Integer.parseInt(st.nextToken());
            newSeq.addElement( ((Group) groups.elementAt(gIndex)).getName() );
        }
        String[] groupArr = new String[newSeq.size()];
        newSeq.copyInto(groupArr);
        RegistryManager.updateGroupSequence(appID, groupArr);
    }

    public void deleteGroupsFromDB(Vector groupNames) throws Exception, SQLException {
        // This local array hides the groups field within the method.
        String[] groups = new String[groupNames.size()];
        for (int i = 0; i < groupNames.size(); i++) {
            groups[i] = (String) groupNames.elementAt(i);
        }
        RegistryManager.deleteMultipleGroups(groups, appID);
        
    }

    /**
     * Only the registry is renamed; nameGroup makes the matching change in memory.
     */
    public void persistGroupNameChange(String oldName, String newName) throws Exception {
        String appID = getAppID();
        RegistryManager.renameGroup(appID, oldName, newName);
    }
}
