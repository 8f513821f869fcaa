/*
 * Builds a select over JTF_DIAGNOSTIC_STATS joined to JTF_DIAGNOSTIC_ALERT, and a delete on the
 * stats table, and returns them as SQLFilter and DMLFilter objects. The setters only record
 * matches, ranges and sort orders in one ConvFilter keyed by the "s." and "a." column names.
 * createSQLFilter or createDMLFilter then builds a fresh filter over a fixed query string and
 * copies those settings into it, and a count flag swaps the select list for count(*). Every public
 * method of QAStatQuery is overridden here against this class's own static tables and ConvFilter,
 * so QAStatManager can use it through a QAStatQuery reference.
 */
package oracle.apps.jtf.regress.qatool;

import java.sql.Connection;
import java.sql.Timestamp;
import java.sql.Types;

import oracle.apps.jtf.regress.dbview.ConvFilter;
import oracle.apps.jtf.regress.dbview.DMLFilter;
import oracle.apps.jtf.regress.dbview.SQLFilter;

/**
 * Allows us to query the JTF_DIAGNOSTIC_STATS table joined with
 * JTF_DIAGNOSTIC_ALERT.  Wraps SQLFilter.
 *
 * You should be able to use QAStatAlertQuery.createSQLFilter() to construct
 * a new SQLFilter from this object.  After this happens, you should be
 * able to get the Object[][] ret that you are looking for.
 *
 * See DBView.
 */
public class QAStatAlertQuery extends QAStatQuery {
    public static final String RCS_ID =
	"$Header: QAStatAlertQuery.java 115.2 2004/04/03 00:09:29 qauser noship $";

    ////////////////////////////////////////////////////////////////////////
    // Constants
    ////////////////////////////////////////////////////////////////////////
    static String colAppName = "s.appName";
    static String colGroupName = "s.groupName";
    static String colTestClassName = "s.testClassName";
    static String colTotalRun = "s.totalRun";
    static String colTotalFail = "s.totalFail";
    static String colLastStatus = "s.lastStatus";
    static String colLastExecutionTime = "s.lastExecutionTime";
    static String colLastReportSequenceID = "s.lastReportSequenceID";
    static String colLastFailureTime = "s.lastFailureTime";
    static String colLastFailureSequenceID = "s.lastFailureSequenceID";

    static String colAlertAppName = "a.appId";
    static String colAlertGroupName = "a.groupName";
    static String colAlertTestClassName = "a.groupName";
    static String colAlertType = "a.type";
    static String colAlertLevel = "a.level_value";

    /**
     * Select-list order: entry i is read back with type allColTypes[i]; the two alert columns come
     * last, after the ten stats columns at the positions QAStatManager.populateQAStat reads.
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
	colLastFailureSequenceID,
	colAlertType,
	colAlertLevel
    };

    /**
     * Parallel to allColNames, one type per name, twelve in all.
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
	Types.BIGINT,
	Types.VARCHAR,
	Types.INTEGER
    };

    /**
     * Return type of the single count(*) column used while count is set.
     */
    static int [] countColTypes = {
	Types.INTEGER
    };

    ////////////////////////////////////////////////////////////////////////
    // Static Initialization 
    ////////////////////////////////////////////////////////////////////////
    static {
	// Static initializers run in text order, so allColNames above is already filled when this
	// block builds the select list.
	init();
    }

    private static void init() {
	columnNamesForQuery = createColumnNamesForQuery();
    }


    // No initializer here: it would run after the static block and reset the value.
    private static String columnNamesForQuery;
    /**
     * Separates names with ", " and puts only a space after the last one, e.g. "s.appName,
     * s.groupName, ... a.level_value " for the twelve names.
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
     * While true, createSQLFilter selects count(*) and reports one INTEGER column instead of
     * twelve.
     */
    private boolean count = false;
    /**
     * Not used to build any query; QAStatManager.readStatsRaw reads it through isConnSet and
     * getConn.
     */
    private Connection conn;

    ////////////////////////////////////////////////////////////////////////
    // Constructors
    ////////////////////////////////////////////////////////////////////////

    public QAStatAlertQuery() {
	// The superclass constructor has already built its own private ConvFilter; this one, over the
	// twelve joined column names, is the one every method here uses.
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
     * Adds two not-match conditions, both on the stats app name column.
     */
    public void excludeUnit() {
	convFilter.setNotMatch(colAppName, "Unknown");
	convFilter.setNotMatch(colAppName, "Unit App");
    }

    public void sortByAlertLevel() {
	convFilter.setOrder(colAlertLevel, true);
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
    
    public void setAlertType(String type) {
	convFilter.setMatch(colAlertType, type);
    }

    public void setAlertLevel(int lev) {
	// The column is typed INTEGER, so the level is boxed as an Integer for the match.
	convFilter.setMatch(colAlertLevel, new Integer(lev));
    }
    
    public void setFailure() {
	// Matches the last status against QASummaryQuery.FAILURE, which is 1.
	convFilter.setMatch(colLastStatus, new Integer(QASummaryQuery.FAILURE));
    }
    
    public void setCount(boolean count) {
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
	// The old ConvFilter is dropped, so later setters and both create methods act on the
	// replacement.
	this.convFilter = convFilter;
    }

    public SQLFilter createSQLFilter() {
	String queryString = createSQLFilterQueryString();
	int [] retTypes = allColTypes;
	// Only the return types follow count; the filter still gets all twelve names and types, so
	// conditions on any column still apply under count(*).
	if (count) { retTypes = countColTypes; }

	// Prints the ConvFilter settings, and after that the finished query text, to standard output
	// on every call.
	System.out.println("CONV: " + this.convFilter.toString());

	SQLFilter sqlFilter = new SQLFilter(queryString, 
					    retTypes, 
					    allColNames, 
					    allColTypes);
	convFilter.applyFilterTo(sqlFilter);

	System.out.println(sqlFilter.getQuery());
	return sqlFilter;

    }

    /**
     * The delete targets only JTF_DIAGNOSTIC_STATS, aliased "s" to match the "s." column names of
     * the shared convFilter; a match on an "a." alert column has no table here and fails.
     */
    public DMLFilter createDMLFilter() {
	String queryString = createDMLFilterQueryString();
	DMLFilter dmlFilter = new DMLFilter(queryString,
					    allColNames,
					    allColTypes);
	convFilter.applyFilterTo(dmlFilter);
	return dmlFilter;
    }

    private String createSQLFilterQueryString() {
	String columns = columnNamesForQuery;
	if (count) { 
	    columns = "count(*)";
	}
	// The join conditions already fill the where clause, and the placeholder after them is ?ws,
	// where QAStatQuery uses ?w.
	return ("select " + columns +
		" from JTF_DIAGNOSTIC_STATS s, JTF_DIAGNOSTIC_ALERT a" +
		" where s.appName=a.appId and s.groupName=a.groupName and s.testClassName=a.testClassName ?ws ");
    }

    private String createDMLFilterQueryString() {
	return ("delete from JTF_DIAGNOSTIC_STATS s ?w ");
    }
    
    public Connection getConn() {
    	return conn;
    }
    
    public void setConn(Connection conn) {
    	// While a connection is held, QAStatManager.readStatsRaw runs the read through it;
    	// unsetConn returns to the default path.
    	this.conn = conn;
    }
    
    public void unsetConn() {
    	this.conn = null;
    }
    
    public boolean isConnSet() {
    	return (this.conn != null);
    }
}
