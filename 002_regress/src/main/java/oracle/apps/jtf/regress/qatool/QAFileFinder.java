package oracle.apps.jtf.regress.qatool;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A FilenameFilter that matches file names against contains, starts-with,
 * ends-with and not-contains filters.
 */

public class QAFileFinder implements FilenameFilter {


    public static final String RCS_ID="$Header: QAFileFinder.java 115.2 2003/06/18 23:24:45 qadev ship $";

    /**
     * Because of this default, names containing a space are rejected until setNotContainsFilter
     * changes it; passing "" makes every name pass that test.
     */
    private static final String DEFAULT_INVALID_CHAR = " ";
    private static final String LOGDIR = "framework.Logging.system.filename";
    
    /**
     * A filter that contains a String.  MUST BE SPECIFIED FOR NORMAL FUNCTIONALITY.
     */
    private String containsFilter = null;

    /**
     * A filter that starts with a String.  
     */
    private String startsWithFilter = null;

    /**
     * A filter that ends with a String.  
     */
    private String endsWithFilter = null;
    
    /**
     * A filter that does not contain a String.  
     */
    private String notContainsFilter = DEFAULT_INVALID_CHAR;

    /**
     * Set the containsFilter, should be called after the object is instantiated and before 
     * getFilteredFileListFromDirectoryPath is called
     */
    public void setContainsFilter(String contains) {
	// Null or blank values are ignored, so a filter that has been set cannot be cleared with this
	// setter.
	if (contains != null && contains.trim().length() > 0) {
	    containsFilter = contains;
	}
    }

    /**
     * Gets the containsFilter
     */
    public String getContainsFilter() {
	return containsFilter;
    }

    /**
     * Set the startsFilter, should be called after the object is instantiated and before 
     * getFilteredFileListFromDirectoryPath is called
     */
    public void setStartsFilter(String startsWith) {
	if (startsWith != null && startsWith.trim().length() > 0) {
	    startsWithFilter = startsWith;
	}
    }

    /**
     * Gets the startsFilter
     */
    public String getStartsFilter() {
	return startsWithFilter;
    }

    /**
     * Set the endsFilter, should be called after the object is instantiated and before 
     * getFilteredFileListFromDirectoryPath is called
     */
    public void setEndsFilter(String endsWith) {
	if (endsWith != null && endsWith.trim().length() > 0) {
	    endsWithFilter = endsWith;
	}
    }

    /**
     * Gets the endsFilter
     */
    public String getEndsFilter() {
	return endsWithFilter;
    }

    /**
     * Set the notContainsFilter, should be called after the object is instantiated and before 
     * getFilteredFileListFromDirectoryPath is called
     */
    public void setNotContainsFilter(String notContains) {
	// Unlike the other setters, this one accepts an empty string, and indexOf("") is 0, so an
	// empty value excludes every name.
	if (notContains != null) {
	    notContainsFilter = notContains;
	}
    }

    /**
     * Gets the notContainsFilter
     */
    public String getNotContainsFilter() {
	return notContainsFilter;
    }

    /**
     * Given a directory, obtain a filtered list of the file names
     * within that directory; returns null if directoryString is not a directory.
     */
    public String[] getFilteredFileListFromDirectoryPath(String directoryString) throws Exception {
	File directory = new File(directoryString);

	// File.list returns null when the path is not a directory or cannot be read.
	return directory.list(this);
    }

    /**
     * Given a directory, obtain a filtered list of the file names
     * within that directory.  Returns the value in a grid where the first column 
     * is the app names and the second is the file names, or null if no file matches
     */
    public String[][] getCustomAppAndProperties(String directoryString) throws Exception {
	// getCustomAppName needs both containsFilter and endsWithFilter to be set; otherwise reading
	// the app name fails.
	String[] fileList = getFilteredFileListFromDirectoryPath(directoryString);

	// return the appName and the file name
	if (fileList != null && fileList.length != 0) {
	    String[][] returnArray = new String[fileList.length][2];
	    for (int i = 0; i < fileList.length; i++) {
		returnArray[i][0] = getCustomAppName(fileList[i]);
		returnArray[i][1] = fileList[i];
	    }
	    return returnArray;
	}
	else {
	    return null;
	}
    }
    
    /**
     * Obtain the filtered file names found in the Support_addon zip files on the
     * classpath.  Returns the value in a grid where the first column 
     * is the app names and the second is the entry names, or null if no entry matches
     */
    public String[][] getCustomAppAndPropertiesFromClasspath() throws Exception {
	String[] fileList = getFileListFromClasspath();

	// return the appName and the entry name
	if (fileList != null && fileList.length != 0) {
	    String[][] returnArray = new String[fileList.length][2];
	    for (int i = 0; i < fileList.length; i++) {
		returnArray[i][0] = getCustomAppName(fileList[i]);
		returnArray[i][1] = fileList[i];
	    }
	    return returnArray;
	}
	else {
	    return null;
	}
    }

    /**
     * Obtain the filtered, distinct entry names found in the Support_addon zip
     * files on the classpath.
     */
    public String[] getFileListFromClasspath() throws Exception {
	Vector resources = getResourcesFromClassPath();
	// keep only the Support_addon zip files on the classpath
	Vector validSupportZips = new Vector();
	for (int i = 0; i < resources.size(); i++) {
	    String resourceName = (String)resources.elementAt(i);
	    // Only zip files whose path contains a separator followed by "Support_addon" are scanned.
	    if (resourceName.indexOf(File.separator+"Support_addon")>=0 && resourceName.endsWith(".zip")) {
		validSupportZips.addElement(resourceName);
	    }
	}

	// iterate through the vector that contains all of the support zips and get the valid files
	Vector validFileNames = new Vector(); 
	for (int i = 0; i < validSupportZips.size(); i++) {
	    String zipName = (String)validSupportZips.elementAt(i);
	    getFileListFromZip (zipName, validFileNames);
	}

	String[] list = new String[validFileNames.size()];
	for (int i = 0; i < validFileNames.size(); i++) {
	    list[i] = (String)validFileNames.elementAt(i);
	}

	return list;
    }

    /**
     * Obtains the resources on the classpath that this object will search
     * for valid files
     */
    private Vector getResourcesFromClassPath () {
	String ls = File.pathSeparator;

	String classPath = QAManagerFacadeUtil.getClassPath();

	Vector resources = new Vector();
	if (classPath != null) {
	    StringTokenizer st = new StringTokenizer(classPath, ls);
	    while (st.hasMoreTokens())  {
		String resource = st.nextToken();
		resources.addElement(resource);
	    }
	    return resources;
	}
	else {
	    return resources;
	}
    }

    /**
     * Obtain the files within a zipFile that will be used by the testing framework
     */
    public void getFileListFromZip (String zipFileName, Vector listSoFar) {
	// Try-with-resources closes the zip. A zip that cannot be read is only reported on stderr and
	// skipped, so the result can be partial.
	try (ZipFile file = new ZipFile(new File(zipFileName))) {
	    ZipEntry ze = null;
	    Enumeration entries = file.entries();
	    
	    while (entries.hasMoreElements()) {
		ze = (ZipEntry)entries.nextElement();
		String entryName = ze.getName();

		// if this is a valid entry, than lets add it to our list
		if (isValidPropertiesName(entryName) && (!listSoFar.contains(entryName))) {
		    listSoFar.addElement(entryName);
		}
	    }
	} 
	catch (Exception e) {
	    System.err.println("Exception in getFileListFromZip: " + e.getMessage());
	}
    }

    /**
     * Checks to see if the name is valid for this property file discoverer
     */
    private boolean isValidPropertiesName (String name) {
	// The File is built only so that accept gets a non-null argument; the system property must be
	// set, because new File(null) throws.
	File f = new File (System.getProperty(LOGDIR));
	return accept(f, name);
    }


    /**
     * Implementation of the FilenameFilter method
     */
    public boolean accept(File file,String name){
	// Every filter that is set must match. For example, with starts "a_", ends ".properties" and
	// contains "_", the name "a_x.properties" passes.
	if (file == null || name == null) {
	    return false;
	}

	boolean firstConditionMet = true;
	boolean secondConditionMet = true;
	boolean thirdConditionMet = true;
	boolean forthConditionMet = true;
	boolean fifthConditionMet = true;

	if (containsFilter != null && name.indexOf(containsFilter) == -1) {
	    firstConditionMet = false;
	}
	if (endsWithFilter != null) {
	    secondConditionMet = name.endsWith(endsWithFilter);
	}
	if (startsWithFilter != null) {
	    thirdConditionMet = name.startsWith(startsWithFilter);
	}
	if ((notContainsFilter != null) && (name.indexOf(notContainsFilter) != -1)) {
	    forthConditionMet = false;
	}
	
	// the name needs at least one character between the prefix and the suffix
	if (startsWithFilter != null && endsWithFilter != null && name.length() < startsWithFilter.length()+endsWithFilter.length() +1) {
	    fifthConditionMet = false;
	}
	return firstConditionMet && secondConditionMet && thirdConditionMet && forthConditionMet && fifthConditionMet;
    }


    /**
     * Given an input name, obtain the substring between the end of the
     * containsFilter and the start of the endsWithFilter in the input name
     */
    private String getCustomAppName(String fileName) {
	// For example, with contains "Q_" and ends ".properties", "Q_HR.properties" gives "HR". If
	// either filter is absent from the name the substring call throws.
	int first = fileName.indexOf(containsFilter)+containsFilter.length();
	int last = fileName.indexOf(endsWithFilter);
	return fileName.substring(first, last);
    }
}
