package oracle.apps.jtf.regress.qatool;

/**
 * Constants needed for the sys admin function
 */
public class QASecurityUtilConstants{

  public static final String RCS_ID=
    "$Header: QASecurityUtilConstants.java 115.1 2003/06/19 22:23:27 dyoo noship $";
   

  /**
   * These values index SENS directly, so they must stay 1 to 3 to match its rows.
   */
  public static int LOW = 1;
  public static int MEDIUM = 2;
  public static int HIGH = 3;

  public static final String superUserDesc =
  "Can execute, configure, view reports and setup security for all groups of all applications";

  public static final String appAdminUserDesc = 
  "Can execute, configure, view reports and setup security for all groups of its application. Can execute, configure inputs and view reports for groups of medium and low sensitivity of other applications";
  
  public static final String normalUserDesc =
  "Can execute and configure inputs of groups of low sensitivity of all applications";

  // HDESC is the description for high sensitivity
  static String HDESC =
  "Super User and Application Super User Role for this application can execute and setup input values for tests in this group";

  // MDESC is the description for medium sensitivity
  static String MDESC =
  "Super User and Application Super User Roles can execute and setup input values for tests in this group";

  // LDESC is the description for low sensitivity
  static String LDESC =
  "Super User, Application Super User, and End User roles can execute and setup input values for tests in this group";

  public static final String fullSuperDesc =
  "The Super User Diagnostic Role can execute, configure, view reports and setup security for all groups of all applications";

  public static final String fullAppAdminDesc = 
  "The Application Super User Diagnostic Role can execute, configure, view reports and setup security for all groups of its application.  It can also execute, configure inputs and view reports for groups of medium and low sensitivity of other applications.";
  
  public static final String fullNormalDesc =
  "The End User Diagnostic Role can execute and configure inputs of groups of low sensitivity of all applications.";

  /**
   * Ordered by access id: 0 is super user, 1 is application super user, 2 is end user. This
   * matches LEVELS and accessCodeToId.
   */
  static String[] FULLDESC =
  { fullSuperDesc, fullAppAdminDesc, fullNormalDesc };

  // SENS is a matrix where SENS[int SensitivityID][0] is the SensitivityName and SENS[SensitivityID][1] is its description
  // the SensitvityID for HDESC is 3, MDESC is 2, and LDESC is 1
  static String[][] SENS =
    { {"DUMMY" , "DUMMY"},
      { "Low", LDESC },
      { "Medium", MDESC },
      { "High", HDESC } };

  // LEVELS is a matrix where LEVELS[int Access_Level_ID][0] is the Access_Level_Name, LEVELS[Access_Level_ID][1] is its role code
  // and LEVELS[Access_Level_ID][2] is its description.
  static String[][] LEVELS = { { "Super User",
                                  "JTF_DIAG_SUPERUSER_ROLE",
    				  superUserDesc },
                                { "Application Super User",
                                  "JTF_DIAG_APPADMIN_ROLE",
    				  appAdminUserDesc },
                                { "End User", "JTF_DIAG_USER_ROLE",
    				  normalUserDesc } };

  /**
   * This returns the name of the Sensitivity by the id
   *
   * @param id SensivityID
   * @return name String
   */
  public static String sensIdToName(int id) {
    // Accepts ids 0 to 3. Id 0 returns "DUMMY", and any other id throws
    // ArrayIndexOutOfBoundsException.
    return SENS[id][0];
  }

  /** This returns the description for the sensitivity by ID
   *
   *  @param id sensitivity ID
   *  @return description of sensitivity
   */
  public static String sensIdToDesc(int id) {
    return SENS[id][1];
  }

  /** This returns the description for the sensitivity by ID and 
   *  replaces the string "this application" with the appName.
   *
   *  @param id sensitivity ID
   *  @param appName application name put in place of "this application"
   *  @return description of sensitivity
   */
  public static String sensIdToDesc(int id, String appName) {
    // Only the first "this application" is replaced. For example, the High description becomes
    // "...Role for Payroll can execute...", while Low and Medium are returned unchanged.
    String desc = sensIdToDesc(id); 
    if(desc.indexOf("this application") >= 0) {
      int i = desc.indexOf("this application");
      int j = i + "this application".length();
      return desc.substring(0,i) + appName + desc.substring(j);
    }
    return desc;
  }

  /** This returns the sensitivity ID for the name
  *
  * @param s sensitivity name
  * @return id sensitivity ID
  */
  public static int sensNameToId(String s) {
    // A null name throws NullPointerException. Matching ignores case, so "low", "Low" and "LOW"
    // all give 1.
    String t;
    t = s.toUpperCase();
    if("LOW".equals(t))
      return LOW;
    if("MEDIUM".equals(t))
      return MEDIUM;
    if("HIGH".equals(t))
      return HIGH;
    // An unknown name gives -1, which the sensIdTo methods cannot index.
    return -1;
  }


  /** 
   * This returns a matrix of all access levels.
   *
   * @return accessLevels a 2-D String array
   */
  public static String[][] getAccessLevels() {
    return LEVELS;
  }

  public static String accessCodeToName(String code) {
    // An unknown code maps to id 3, and LEVELS has rows only for ids 0 to 2, so this throws
    // ArrayIndexOutOfBoundsException.
    return accessIdToName(accessCodeToId(code));
  }

  public static String accessCodeToDesc(String code) {
    return accessIdToDesc(accessCodeToId(code));
  }

  public static String accessCodeToFullDesc(String code) {
    return accessIdToFullDesc(accessCodeToId(code));
  }

  /** 
   * This returns the access level name by the Access ID
   *
   * @param id Access Level ID
   * @return name String 
   */
  public static String accessIdToName(int id) { 
    // Accepts ids 0 to 2 only.
    return LEVELS[id][0];
  }

  /** 
   * This returns the access level description by the Access ID
   *
   * @param id Access Level ID
   * @return name String 
   */
  public static String accessIdToDesc(int id) {
    return LEVELS[id][2];
  }
  
  /**
   * This returns the full access level description by Access ID
   *
   * @param id Access Level ID
   * @return full desc String
   */
   public static String accessIdToFullDesc(int id) {
    // Accepts ids 0 to 2 only.
    return FULLDESC[id];
  }


  /** 
   * This returns the access level ID by the Access Code, or 3 for an unknown code.
   */
  public static int accessCodeToId(String code) {
    // The comparison is exact and case-sensitive, and a null code is treated as unknown.
    if("JTF_DIAG_SUPERUSER_ROLE".equals(code))
      return 0;
    if("JTF_DIAG_APPADMIN_ROLE".equals(code))
      return 1;
    if("JTF_DIAG_USER_ROLE".equals(code))
      return 2;
    // 3 is just past the last LEVELS row, so the accessIdTo methods throw when given it.
    return 3;
  }
}
