/*
 * Keeps one group's ordered list of TestInfo entries together with the names of the groups it
 * depends on, a sensitivity level and several flags. The mode filters and index lookups build new
 * Vectors in list order on every call, so an index they return is a position in that filtered
 * list, not in the full list. The persist methods pass the group's current name and the given
 * values to RegistryManager and leave the in-memory fields as they are. Both sequence methods read
 * each CSV token as an index into the current list, so persistTestSequence must run before
 * setTestSeq for the same string to name the same tests.
 */
package oracle.apps.jtf.regress.qatool;

import java.sql.SQLException;
import java.util.StringTokenizer;
import java.util.Vector;

public class Group {
    
    public static final String RCS_ID = "$Header: Group.java 115.16 2004/02/03 02:07:13 qauser2 ship $";
    /**
     * Ordered list of TestInfo objects; every index-based method and every sequence string refers
     * to positions in this list.
     */
    private Vector Infos;
    private String name;
    /**
     * Prerequisite group names held as plain Strings; changeName and removeDependency match them
     * by string equality.
     */
    private Vector dependencies;
    /**
     * The setter does not check the range; only persistNewSensitivity limits it to 1 through 3.
     */
    private int sensitivity;
    public  String EnvDetail = null;

    private boolean custom = false;
    
    public Group() {
	name = null;
	dependencies = new Vector();
	Infos = new Vector();
     }
     
     private boolean isXMLTestSuite = false;
      
     public void setXMLTestSuite(boolean isTestSuite) {
        this.isXMLTestSuite = isTestSuite;
     }
     
     public boolean isXMLTestSuite() {
         return this.isXMLTestSuite;    
     }
     
     private boolean isPipelined = false;

     public void setPipelined(boolean isPipelined) {
         this.isPipelined = isPipelined;
     }
     
     public boolean isPipelined() {
         return this.isPipelined;    
     }
    
    public int getSensitivity() {
    
        return sensitivity;

    }

    public void setSensitivity(int sensitivity) {
        
    this.sensitivity = sensitivity;
    
    }

    public Vector getTestInfos() {
    	return Infos;
    }

    public Vector getDependencies() {
	    return dependencies;
    }

    /**
     * An index past the end appends instead of failing: with 3 entries, index 7 places the entry
     * at position 3. A negative index still reaches insertElementAt and throws
     * ArrayIndexOutOfBoundsException.
     */
    public void insertTestInfo(int index, TestInfo info) {
        
        if (index <= Infos.size()) {
            
            Infos.insertElementAt(info, index);
            
        } else {
            
            Infos.addElement(info);

        }

    }
        
    public void addTestInfo(TestInfo info) {
    	Infos.addElement(info);
    }
    
    /**
     * Rebuilds the list from comma-separated indices into the current list, so entries can be
     * reordered, dropped or repeated: "2,0,1" on [A,B,C] gives [C,A,B]. A non-numeric token throws
     * NumberFormatException and an out-of-range index throws ArrayIndexOutOfBoundsException;
     * either way Infos is unchanged, because it is replaced only after the loop finishes.
     */
    public void setTestSeq(String seqArray) {
        Vector newInfos = new Vector();
        StringTokenizer st = new StringTokenizer(seqArray, ",");
        while (st.hasMoreTokens()) {
            int i = Integer.parseInt(st.nextToken());
            newInfos.addElement(Infos.elementAt(i));
        }
        this.Infos = newInfos;
    }

    public void addDependency(String depend) {
	    dependencies.addElement(depend);
    }
    
    public void setDependencies(Vector dependencies) {
	    this.dependencies = dependencies;
    }
    
    
  /**
   * appID is used only in the logged message; the failure is printed to standard error and then
   * rethrown to the caller.
   */
  public void deleteTestInfo(int index, String appID) throws Exception {
    try {
    Infos.removeElementAt(index);
    } catch (Exception e) {
      System.err.println("ERROR in Group:deleteTestInfo(" + index + ", " + appID + ")");
      e.printStackTrace(System.err);
      throw e;
    }
  }

    /**
     * Finds the entry by reference identity (==), not by equals, and newPos counts positions after
     * the entry has been removed. If the entry is not in the list, nothing changes.
     */
    public void moveTestInfo(TestInfo test, int newPos) {
	for (int i=0 ;i<Infos.size();i++) {
	    TestInfo t = (TestInfo)Infos.elementAt(i);
	    if (t==test) {
		Infos.removeElementAt(i);
		Infos.insertElementAt(test,newPos);
		return;
	    }
	}	
    }

    public void removeTests(Vector testClassNames) {
        for ( int i = 0; i < testClassNames.size(); i++ ) {
            String testClassName = (String) testClassNames.elementAt(i);
            removeTest(testClassName);
        }
    }

    /**
     * Removes every entry with a matching class name; i-- makes the loop recheck the slot that the
     * next element shifts into, so [A,A,B] with A leaves [B].
     */
    public void removeTest(String testClassName) {
        for ( int i = 0; i < Infos.size(); i++ ) {
            TestInfo info = (TestInfo) Infos.elementAt(i);
            if ( info.getClassName().equals(testClassName) ) {
                Infos.removeElementAt(i);
                i--;
            }
        }
    }

    public String getName() {
	return name;
    }

    public void setName(String name ){
        this.name  = name;
    }
   
    public String getEnvDetail() {
	return EnvDetail;
    }

    public void setEnvDetail(String EnvDetail) {
	this.EnvDetail = EnvDetail;
    }
      
    /**
     * Renames this group when its name matches and rewrites every dependency equal to oldName;
     * appID is not used. A group can depend on another group and be renamed in the same call.
     */
    public void changeName(String oldName, String newName, String appID) {
	
        // update group name
        if(name.compareTo(oldName) == 0){
            name = newName;
        }

	// update dependencies
        for(int i = 0; i < dependencies.size(); i++){
            
            if(oldName.compareTo((String) dependencies.elementAt(i)) == 0){
            
                dependencies.setElementAt(newName, i);

            }
        
        }

    }
  
    public int getDependencyNum() {
	return dependencies.size();
    }

    public String getDependency(int i) {
	return (String)dependencies.elementAt(i);
    }

    /**
     * Removes only the first occurrence and reports whether one was found; Groups.deleteGroup
     * relies on this return value.
     */
    public boolean removeDependency(String grpName) {
        return dependencies.removeElement(grpName);
    }

    public int getTestNum() {
	return Infos.size();
    }
 
    public TestInfo getTestInfo(int i) {
	return (TestInfo)Infos.elementAt(i);
    }

    public void setTestInfos(Vector testInfoVector) {
   	this.Infos = testInfoVector	;
    }

    /**
     * Tests in BOTH_MODE appear both here and in getBasicTests, so a test can be counted in both
     * lists.
     */
    public Vector getAdvancedTests(){

        Vector result = new Vector();
        
        for (int i = 0; i < Infos.size(); i++ ){
        
            TestInfo  tInfo =  (TestInfo) Infos.elementAt(i);
            
            if(tInfo.getTestMode() == QATestInterface.ADVANCED_MODE || tInfo.getTestMode() == QATestInterface.BOTH_MODE)
                result.addElement(tInfo);

        }

        return result;
        
    }
    
    public Vector getBasicTests(){

        Vector result = new Vector();
        
        for (int i = 0; i < Infos.size(); i++ ){
        
            TestInfo  tInfo =  (TestInfo) Infos.elementAt(i);
            
            if(tInfo.getTestMode() == QATestInterface.BASIC_MODE || tInfo.getTestMode() == QATestInterface.BOTH_MODE)
                result.addElement(tInfo);

        }

        return result;
        
    }


    /**
     * Selects the tests whose TestInfo reports that they require parameters, keeping list order.
     */
    public Vector getParamTests(){
        Vector result = new Vector();
        
        for(int i =0; i < Infos.size(); i++){
          TestInfo tInfo = (TestInfo) Infos.elementAt(i);
          if(tInfo.requireParam()){
            result.addElement(tInfo);
          }
        }
        return result;
    }
    

     private boolean isEmpty(String line){

        StringTokenizer tokens = new StringTokenizer(line, "\t\n\r");

        if(tokens.hasMoreTokens())
            return false;
        else
            return true;
        
    }

    public void setCustom(boolean custom){
    
        this.custom = custom;
    
    }
    
    public boolean isCustom(){
        return custom;
    }

/**
 * Returns the Test Info with the specified test name, otherwise it returns null.
 * @param testClassName The full class name of the test to be returned.
 * @return TestInfo
 */
    public TestInfo getTestInfo(String testClassName) {
            // Linear scan that returns the first entry with an equal class name, so a duplicate
            // later in the list is never returned.
            for(int i = 0;i<Infos.size();i++) {
            TestInfo testInfo = (TestInfo)Infos.elementAt(i);
            if(testInfo.getClassName().equals(testClassName)){
                return testInfo;
            }
        }
        return null;
    }
    
    /**
     * Returns a position in the basic-filtered list, not in Infos: with Infos [A advanced, B
     * basic], B has basic index 0 but list position 1. Returns -1 when the test is absent or is
     * advanced-only.
     */
    public int getBasicIndex(String testClassName){
        Vector tests = getBasicTests();
        
        for (int i = 0; i < tests.size(); i++){
            TestInfo test = (TestInfo) tests.elementAt(i);
            if (test.getClassName().compareTo(testClassName) == 0){
                return i;
            }
        }
        return -1;
    }

    /**
     * Same as getBasicIndex, but over the advanced-filtered list.
     */
    public int getAdvancedIndex(String testClassName){
        Vector tests = getAdvancedTests();
        
        for (int i = 0; i < tests.size(); i++){
            TestInfo test = (TestInfo) tests.elementAt(i);
            if (test.getClassName().compareTo(testClassName) == 0){
                return i;
            }
        }
        return -1;

    }
    
    /**
     * @param appID Application ID
     * @param sensitivity The new sensitivity level to persist to the database.
     */
    public void persistNewSensitivity(String appID, int sensitivity) throws Exception {
        // Only 1, 2 and 3 pass; 0 and 4 throw before the registry is called.
        if (sensitivity <= 0 || sensitivity > 3) {
            throw new Exception("Invalid Sensitivity");
        }
        String groupName = getName();
        RegistryManager.updateGroupSensitivity( appID, groupName, sensitivity );
    }

    /**
     * This method removes and adds prereqs in the set of prereqs.
     * @param appID Application ID
     * @param rmv The vector of prereq names to remove.
     * @param add The vector of prereqs names to add.
     */
    public void persistPrereqsOnly(String appID, Vector rmv, Vector add) throws Exception {
        // Persist for database
        String groupName = getName();
        // The new prerequisite list is the current names minus those in rmv, in their existing
        // order, followed by every name in add, so a name in add that is already present is not
        // merged. The in-memory dependencies Vector is not changed.
        Vector cur = getDependencies();
        Vector newPre = new Vector();
        
        int nCur = cur.size();
        for (int i = 0; i < nCur; i++) {
            String preGroupName = (String)cur.elementAt(i);
            if (!rmv.contains(preGroupName)) {
                newPre.addElement(preGroupName);
            }
        }
        
        int nAdd = add.size();
        for (int i = 0; i < nAdd; i++) {
            newPre.addElement((String)add.elementAt(i));
        }
        
        String[] prereqArr = new String[newPre.size()];
        newPre.copyInto(prereqArr);
        
        RegistryManager.updatePrereqs(groupName, appID, prereqArr, 2);
    }

    /**
     * Persists the new test to the database.
     * @param appID Application ID
     * @param testName The name of the new test.
     * @param testTypeVal The test type.
     * @param testSpecTypeVal The test spec type.
     * @param sequence The position of the test in the group.
     */
    public void persistNewTest(String appID, String testName, int testTypeVal, int testSpecTypeVal, int sequence) throws Exception, SQLException {
        String groupName = getName();
        // The TestInfo exists only to encode the two type values through serializeTypeInfo; it is
        // never added to this group.
        TestInfo dummy = new TestInfo();
        dummy.setTestType(testTypeVal);
        dummy.setTestSpecType(testSpecTypeVal);
        RegistryManager.insertTestCase(testName, groupName, appID, dummy.serializeTypeInfo(), sequence);
    }
    
    /**
     * Removes the specified tests from the group.
     * @param appID Application ID
     * @param testClassNames The vector of names of tests to be removed from the group.
     */
    public void removeTestsFromDB(String appID, Vector testClassNames) throws Exception {
        String groupName = getName();
        String[] testNames = new String[testClassNames.size()];
        // Copies the names one by one so the registry call gets a String array.
        for (int i = 0; i < testNames.length; i++) {
            testNames[i] = (String) testClassNames.elementAt(i);
        }
        RegistryManager.deleteMultipleTests(testNames, groupName, appID);
    }

    /**
     * Persists changes in the test sequence to the database.
     * @param appID The application ID.
     * @param testSequence A String which represents the new test sequence ordering.  The format of this string is CSVs.
     */
    public void persistTestSequence(String appID, String testSequence) throws Exception {
        // Indices are resolved against the current Infos, so a string that setTestSeq has already
        // applied would resolve to different tests.
        String groupName = getName();
        StringTokenizer st = new StringTokenizer(testSequence, ",");
        Vector newSeq = new Vector();    // new sequence
        
        // Populate newSeq incrementally
        while (st.hasMoreTokens()) {
            int testIndex = Integer.parseInt(st.nextToken());
            newSeq.addElement( ((TestInfo) Infos.elementAt(testIndex)).getClassName() );
        }
        
        // Copy list into a String[] arr and pass down to the RegistryManager
        String[] testNames = new String[newSeq.size()];
        newSeq.copyInto(testNames);
        RegistryManager.updateTestSequence(testNames, groupName, appID);
    }
}
