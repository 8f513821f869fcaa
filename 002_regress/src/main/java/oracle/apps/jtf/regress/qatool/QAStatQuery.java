/*
 * Records filter, sort and count settings for the JTF_DIAGNOSTIC_STATS table in a ConvFilter and
 * turns them into a SQLFilter select or a DMLFilter delete on demand. The setters touch no
 * database. Each create call builds a new filter from a fixed query string with a ?w placeholder
 * and copies the ConvFilter settings into it, so one query object can produce any number of
 * filters. A count flag swaps the select list for count(*), and an optional Connection is carried
 * for QAStatManager, which reads through it when set.
 */
package oracle.apps.jtf.regress.qatool;

import java.sql.Connection;
import java.sql.Timestamp;
import java.sql.Types;

import oracle.apps.jtf.regress.dbview.ConvFilter;
import oracle.apps.jtf.regress.dbview.DMLFilter;
import oracle.apps.jtf.regress.dbview.SQLFilter;

/**
 * Allows us to query the JTF_DIAGNOSTIC_STATS table.  Wraps SQLFilter.
 *
 * You should be able to use QAStatQuery.createSQLFilter() to construct
 * a new SQLFilter from this object.  After this happens, you should be
 * able to get the Object[][] ret that you are looking for.
 *
 * See DBView.
 */
public class QAStatQuery {
    public static final String RCS_ID =
	"$Header: QAStatQuery.java 115.7 2004/04/01 18:33:22 qauser noship $";

    ////////////////////////////////////////////////////////////////////////
    // Constants
    ////////////////////////////////////////////////////////////////////////
    static String colAppName = "appName";
    static String colGroupName = "groupName";
    static String colTestClassName = "testClassName";
    static String colTotalRun = "totalRun";
    static String colTotalFail = "totalFail";
    static String colLastStatus = "lastStatus";
    static String colLastExecutionTime = "lastExecutionTime";
    static String colLastReportSequenceID = "lastReportSequenceID";
    static String colLastFailureTime = "lastFailureTime";
    static String colLastFailureSequenceID = "lastFailureSequenceID";

    /**
     * Select-list order; QAStatManager.populateQAStat reads row values by these positions, 0 to 9.
     */
    static String [] allColNames = {
	colAppName,
	colGroupName,
	colTestClassName,
	colTotalRun,
	colTotalFail,
	colLastStatus,
	colLastExecutionTime,
	colLastReportSequenceID,
	colLastFailureTime,
	colLastFailureSequenceID
    };

    /**
     * One type per name in allColNames; the two sequence IDs are BIGINT, and populateQAStat casts
     * them to BigInteger.
     */
    static int [] allColTypes = {
	Types.VARCHAR,
	Types.VARCHAR,
	Types.VARCHAR,
	Types.INTEGER,
	Types.INTEGER,
	Types.INTEGER,
	Types.TIMESTAMP,
	Types.BIGINT,
	Types.TIMESTAMP,
	Types.BIGINT
    };

    /**
     * Single return type for count(*), which QAStatManager.countStat reads as an Integer.
     */
    static int [] countColTypes = {
	Types.INTEGER
    };

    ////////////////////////////////////////////////////////////////////////
    // Static Initialization 
    ////////////////////////////////////////////////////////////////////////
    static {
	// Static initializers run in text order, so allColNames is already filled when this runs.
	init();
    }

    private static void init() {
	columnNamesForQuery = createColumnNamesForQuery();
    }


    // No initializer here: it would run after the static block and reset the value.
    private static String columnNamesForQuery;
    /**
     * Separates names with ", " and puts only a space after the last, e.g. "appName, groupName,
     * ..., lastFailureSequenceID " for the ten names.
     */
    private static String createColumnNamesForQuery() {
	StringBuffer names = new StringBuffer();
	for (int i = 0; i < allColNames.length; i++) {
	    names.append(allColNames[i]);
	    if (i != allColNames.length - 1) { names.append(","); }
	    names.append(" ");
	}
	return names.toString();
    }


    ////////////////////////////////////////////////////////////////////////
    // Member Variables
    ////////////////////////////////////////////////////////////////////////
    private ConvFilter convFilter;
    /**
     * While true, createSQLFilter selects count(*) and reports one INTEGER column; it stays set
     * until cleared.
     */
    private boolean count = false;
    /**
     * Not used here to build queries; QAStatManager.readStatsRaw checks isConnSet and reads
     * through it.
     */
    private Connection conn;

    ////////////////////////////////////////////////////////////////////////
    // Constructors
    ////////////////////////////////////////////////////////////////////////

    public QAStatQuery() {
	// The ConvFilter is given all ten names and types, so every setter below can name any of them.
	convFilter = new ConvFilter(allColNames,
				    allColTypes);
	this.conn = null;
    }


    ////////////////////////////////////////////////////////////////////////
    // Public Input Methods
    ////////////////////////////////////////////////////////////////////////
    public void setAppName(String appName) {
	convFilter.setMatch(colAppName,
			    appName);
    }

    public void setGroupName(String groupName) {
	convFilter.setMatch(colGroupName,
			    groupName);
    }

    public void setTestClassName(String testClassName) {
	convFilter.setMatch(colTestClassName,
			    testClassName);
    }

    public void setLastExecutionDateRange(Timestamp startDate,
					  Timestamp endDate) {
	convFilter.setRange(colLastExecutionTime,
			    startDate,
			    endDate);
    }

    public void setLastFailureDateRange(Timestamp startDate,
					Timestamp endDate) {
	convFilter.setRange(colLastFailureTime,
			    startDate,
			    endDate);
    }

    /**
     * Adds two not-match conditions, both on the app name column.
     */
    public void excludeUnit() {
	convFilter.setNotMatch(colAppName, "Unknown");
	convFilter.setNotMatch(colAppName, "Unit App");
    }

    public void sortByLastFailureTime() {
	convFilter.setOrder(colLastFailureTime, true);
    }

    public void sortByAppGroupTest() {
	convFilter.setOrder(colAppName, false);
	convFilter.setOrder(colGroupName, false);
	convFilter.setOrder(colTestClassName, false);
    }

    /**
     * Makes the same three setOrder calls as sortByAppGroupTest.
     */
    public void orderByAppGroupTest() {
	convFilter.setOrder(colAppName, false);
	convFilter.setOrder(colGroupName, false);
	convFilter.setOrder(colTestClassName, false);
    }

    public void setCount(boolean count) {
	// QAStatManager.countStat sets this to true and does not reset it.
	this.count = count;
    }

    public boolean getCount() {
	return this.count;
    }


    ////////////////////////////////////////////////////////////////////////
    // Public Output Methods
    ////////////////////////////////////////////////////////////////////////
    public ConvFilter getConvFilter() {
	return convFilter;
    }

    public void setConvFilter(ConvFilter convFilter) {
	// Replaces the settings store; later setters and both create methods use the new one.
	this.convFilter = convFilter;
    }

    public SQLFilter createSQLFilter() {
	String queryString = createSQLFilterQueryString();
	int [] retTypes = allColTypes;
	// Only the return types follow count; the filter columns stay the full ten, so conditions on
	// any column still apply under count(*).
	if (count) { retTypes = countColTypes; }
	SQLFilter sqlFilter = new SQLFilter(queryString, 
					    retTypes, 
					    allColNames, 
					    allColTypes);
	// Copies the recorded conditions and orders into the new filter; the ConvFilter field itself
	// stays in place for further calls.
	convFilter.applyFilterTo(sqlFilter);

	return sqlFilter;

    }

    public DMLFilter createDMLFilter() {
	String queryString = createDMLFilterQueryString();
	DMLFilter dmlFilter = new DMLFilter(queryString,
					    allColNames,
					    allColTypes);
	// The delete gets the same column tables and the same recorded settings that a select would.
	convFilter.applyFilterTo(dmlFilter);
	return dmlFilter;
    }

    private String createSQLFilterQueryString() {
	String columns = columnNamesForQuery;
	// With count set, the text becomes "select count(*) from JTF_DIAGNOSTIC_STATS ?w ".
	if (count) { 
	    columns = "count(*)";
	}
	return ("select " + columns +
		" from JTF_DIAGNOSTIC_STATS ?w ");
    }

    private String createDMLFilterQueryString() {
	return ("delete from JTF_DIAGNOSTIC_STATS ?w ");
    }
    
    public Connection getConn() {
    	// Returns null until setConn is called with a connection, and again after unsetConn.
    	return conn;
    }
    
    public void setConn(Connection conn) {
    	this.conn = conn;
    }
    
    public void unsetConn() {
    	this.conn = null;
    }
    
    public boolean isConnSet() {
    	return (this.conn != null);
    }
}
