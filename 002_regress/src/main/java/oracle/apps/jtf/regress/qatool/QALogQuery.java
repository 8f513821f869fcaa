/*
 * Holds the criteria for one diagnostic log query and turns them into SQL filters for
 * JTF_DIAGNOSTIC_LOG. Each setter records a match, range or order on a ConvFilter built over eight
 * queryable columns, while the filename is kept apart for the file-based store, which reads it
 * with getFileName. createSQLFilter builds a select over all twenty columns, or count(*) when the
 * count flag is set, and createDMLFilter builds a delete; both then call applyFilterTo, so the
 * setters must be called first. A Connection may be attached, and it is null until setConn.
 */
package oracle.apps.jtf.regress.qatool;

import java.math.BigInteger;
import java.sql.Connection;
import java.sql.Timestamp;
import java.sql.Types;

import oracle.apps.jtf.regress.dbview.ConvFilter;
import oracle.apps.jtf.regress.dbview.DMLFilter;
import oracle.apps.jtf.regress.dbview.SQLFilter;

/**
 * QALog query metadata
 */
public class QALogQuery{
    public static final String RCS_ID="$Header: QALogQuery.java 115.8 2004/04/01 18:13:55 qadev ship $";

    /**
     * These strings serve as the column names written into the select list and as the keys under
     * which ConvFilter stores each match.
     */
    static String colSessionID = "sessionID";
    static String colMidTierNode = "midTierNode";

     static String colAppName = "appName";
    static String colGroupName = "groupName";
    static String colTestClassName = "testClassName";

     static String colTime = "time";
    static String colStatus = "status";
    static String colMillisConsumed = "millisConsumed";

     static String colMode = "testMode";
    static String colIndex = "testIndex";

     static String colInstallVersion = "installVersion";
    static String colToolVersion = "toolVersion";
    static String colTestVersion = "testVersion";

     static String colInputs = "inputs";
    static String colError = "error";
    static String colFixInfo = "fixInfo";
    static String colReport = "report";

     static String colVersions = "versions";
    static String colDependencies = "dependencies";

     // Note this is the sequence numbering for the DB
    static String colSequence = "sequence";


     /**
      * This array and queryColTypes are parallel, index by index: for example, index 5 "time" is
      * TIMESTAMP and index 7 "sequence" is BIGINT. Making another column filterable needs an entry
      * at the same position in both arrays.
      */
     static String[] queryColNames = {colSessionID,
                                     colMidTierNode,
                                     colAppName,
                                     colGroupName,
                                     colTestClassName,
                                     colTime,
                                     colStatus,
                                     colSequence
                                     };


    static int[] queryColTypes =    {Types.VARCHAR,
                                     Types.VARCHAR,
                                     Types.VARCHAR,
                                     Types.VARCHAR,
                                     Types.VARCHAR,
                                     Types.TIMESTAMP,
                                     Types.INTEGER,
                                     Types.BIGINT
                                    };


    /**
     * This array is parallel to allColTypes, and its order sets the order of the select list. For
     * example, index 11 "report" is the one CLOB column.
     */
    static String[] allColNames = {colSessionID,
                                     colMidTierNode,
                                     colAppName,
                                     colGroupName,
                                     colTestClassName,
                                     colTime,
                                     colStatus,
                                     colInputs,
                                     colMillisConsumed,
                                     colError,
                                     colFixInfo,
                                     colReport,
                                     colInstallVersion,
                                     colToolVersion,
                                     colTestVersion,
                                     colVersions,
                                     colDependencies,
                                     colMode,
                                     colIndex,
                                     colSequence
                                     };


    static int[] allColTypes =      {Types.VARCHAR,
                                     Types.VARCHAR,
                                     Types.VARCHAR,
                                     Types.VARCHAR,
                                     Types.VARCHAR,
                                     Types.TIMESTAMP,
                                     Types.INTEGER,
                                     Types.VARCHAR,
                                     Types.INTEGER,
                                     Types.VARCHAR,
                                     Types.VARCHAR,
                                     Types.CLOB,
                                     Types.VARCHAR,
                                     Types.VARCHAR,
                                     Types.VARCHAR,
                                     Types.VARCHAR,
                                     Types.VARCHAR,
                                     Types.INTEGER,
                                     Types.INTEGER,
                                     Types.BIGINT
                                    };

     /**
      * This single INTEGER result type replaces allColTypes when count is set, which matches the
      * single count(*) column.
      */
     static int[] countColTypes = { Types.INTEGER };

    static private String columnNamesForQuery = null;


    static {
        // Static initializers run in textual order, so this block has to stay below allColNames.
        // If it came before that declaration, createColumnNamesForQuery would read a null array.
        init();
    }

    static private void init() {
        columnNamesForQuery = createColumnNamesForQuery();
    }

    /**
     * Each name is appended, followed by a comma if it is not the last, then a space. For example,
     * {a, b} gives "a, b " with a trailing space.
     */
    static private String createColumnNamesForQuery() {

        StringBuffer names = new StringBuffer();
        for (int i=0; i < allColNames.length; i++) {
            names.append(allColNames[i]);
            if (i != allColNames.length-1) {
                names.append(",");
            }
            names.append(" ");
        }

        return names.toString();
    }

    private ConvFilter convFilter;
    private String filename;
    /**
     * When true, this flag switches both the selected columns and the expected result types in
     * createSQLFilter.
     */
    private boolean count = false;
    private Connection conn;

    public QALogQuery() {
        convFilter = new ConvFilter(queryColNames, queryColTypes);
        conn = null;
    }

    /**
     * This passes false as the second argument for the time column. QALogManagerFacade relies on
     * this to get the oldest log first and the newest log last.
     */
    public void sortByDate() {
        convFilter.setOrder("time", false);
    }


    public void setAppName(String appName) {
        convFilter.setMatch(QALogQuery.colAppName, appName);
    }

    public void setGroupName(String groupName) {
        convFilter.setMatch(QALogQuery.colGroupName, groupName);
    }

    public void setTestName(String testClassName) {
        convFilter.setMatch(QALogQuery.colTestClassName, testClassName);
    }

    /**
     * This sets all three matches together. QALogManagerFile only reads by test when app, group
     * and test class are all present, and it returns null when only some of them are set.
     */
    public void setAppGroupTestName(String appName, String groupName, String testClassName) {
        convFilter.setMatch(QALogQuery.colAppName, appName);
        convFilter.setMatch(QALogQuery.colGroupName, groupName);
        convFilter.setMatch(QALogQuery.colTestClassName, testClassName);
    }

    /**
     * Both bounds are passed straight through. deleteExpiredLogs uses Timestamp(0) as the start so
     * that the range has no effective lower limit.
     */
    public void setDateRange(java.sql.Timestamp startDate, java.sql.Timestamp endDate) {
        convFilter.setRange(QALogQuery.colTime, startDate, endDate);
    }

    /**
     * The status is boxed as an Integer to match the INTEGER type that queryColTypes gives the
     * status column.
     */
    public void setStatus(int status) {
        convFilter.setMatch(QALogQuery.colStatus, new Integer(status));
    }

    public  void setSessionId(String sessionId) {
        convFilter.setMatch(QALogQuery.colSessionID, sessionId);
    }

    public void setMidTierNode(String midTierNode) {
        convFilter.setMatch(QALogQuery.colMidTierNode, midTierNode);
    }

    public void setFileName(String filename) {
        this.filename = filename;
    }

    /**
     * The long is converted to a BigInteger through its decimal string to match the BIGINT type of
     * the sequence column; for example, 42 becomes BigInteger 42.
     */
    public void setSequence(long sequence) {
        convFilter.setMatch(QALogQuery.colSequence, new BigInteger(Long.toString(sequence)));
    }


    /**
     * This returns the first element of the array from getParam(col, 0). QALogManagerFile catches
     * an ArrayIndexOutOfBoundsException from these three getters and treats it as the value not
     * being set.
     */
    public String getAppName() {
        Object[] range = convFilter.getParam(QALogQuery.colAppName, 0);
        return (String)range[0];
    }

    public String getGroupName() {
        Object[] range = convFilter.getParam(QALogQuery.colGroupName, 0);
        return (String)range[0];
    }

    public String getTestClassName() {
        Object[] range = convFilter.getParam(QALogQuery.colTestClassName, 0);
        return (String)range[0];
    }

    public String getFileName() {
        return filename;
    }

    public boolean getCount() {
        return count;
    }

    public void setCount(boolean count) {
        this.count = count;
    }

    public ConvFilter getConvFilter() {
        return convFilter;
    }

    public void setConvFilter(ConvFilter convFilter) {
        this.convFilter = convFilter;
    }

    /**
     * When count is false, the result types are allColTypes, in line with the twenty-column
     * select. The parameter names and types are always the eight queryable columns.
     */
    public SQLFilter createSQLFilter() {
        String queryString = createSQLFilterQueryString();
        int[] retTypes = allColTypes;

        if (count) {
          retTypes = countColTypes;
        }


        SQLFilter sqlFilter = new SQLFilter(queryString,
                                            retTypes,
                                            queryColNames,
                                            queryColTypes);

        // The ConvFilter criteria are applied at this point, so any setters called on this query
        // must come before this call.
        convFilter.applyFilterTo(sqlFilter);

        return sqlFilter;
    }

    /**
     * Unlike createSQLFilter, the delete filter is built with allColNames and allColTypes rather
     * than the queryable column arrays.
     */
    public DMLFilter createDMLFilter() {
        String queryString = createDMLFilterQueryString();
        DMLFilter dmlFilter = new DMLFilter(queryString,
                                            allColNames,
                                            allColTypes);

        convFilter.applyFilterTo(dmlFilter);

        return dmlFilter;
    }

    /**
     * With count set, this yields "select count(*) from JTF_DIAGNOSTIC_LOG ?w ". Otherwise the
     * select list is the cached columnNamesForQuery string.
     */
    private String createSQLFilterQueryString() {

       String columns = columnNamesForQuery;

        if (count) {
          columns = "count(*)";
        }



        return (new StringBuffer())
        .append("select ")
        .append(columns)
        .append(" from JTF_DIAGNOSTIC_LOG ?w ")
        .toString();
    }

    private String createDMLFilterQueryString() {
        return "delete from JTF_DIAGNOSTIC_LOG ?w ";
    }

    public Connection getConn() {
      return conn;
    }

    public void setConn(Connection conn) {
       this.conn = conn;
    }

    /**
     * This clears the connection, so isConnSet returns false again.
     */
    public void unsetConn() {
     this.conn = null;
    }

    public boolean isConnSet() {
     return conn != null;
    }

}
