/*
 * Builds a per-test summary of JTF_DIAGNOSTIC_LOG. An inner grouped select counts runs, successes,
 * warnings and failures for each app, group and test class, and an outer select filters those
 * counts and sorts by app, group and test. Each setter writes the same condition into two places:
 * a SQLFilter that callers receive as a clone, and a ConvFilter that holds the settings, so
 * setConvFilter can rebuild the SQLFilter from a ConvFilter alone. The SQLFilter gets three column
 * and type sets, select, inner filter and outer filter, in the same order as the ?s and two ?w
 * tokens in the query text.
 */
package oracle.apps.jtf.regress.qatool;

import java.sql.Timestamp;
import java.sql.Types;

import oracle.apps.jtf.regress.dbview.ConvFilter;
import oracle.apps.jtf.regress.dbview.SQLFilter;

/**
 * This is the query filter for the summary action and view.
 */
public class QASummaryQuery {
    public static final String RCS_ID =
	"$Header: QASummaryQuery.java 115.4 2004/04/01 18:37:49 qauser ship $";
    ////////////////////////////////////////////////////////////////////////
    // Constants
    ////////////////////////////////////////////////////////////////////////
    public static final int SUCCESS = 0;
    public static final int FAILURE = 1;
    public static final int WARNING = 3;

    /**
     * Taken from QALogQuery so the raw log column names are the same in both classes.
     */
    static String APPNAME_COL = QALogQuery.colAppName;
    static String GROUPNAME_COL = QALogQuery.colGroupName;
    static String TESTCLASSNAME_COL = QALogQuery.colTestClassName;
    static String SESSIONID_COL = QALogQuery.colSessionID;
    static String TIME_COL = QALogQuery.colTime;
    static String RUNS_COL = "runs";
    static String SUCCESSES_COL = "successes";
    static String FAILURES_COL = "failures";
    static String WARNINGS_COL = "warnings";
    /**
     * The outer select list; app name comes last here, although it leads the inner select and the
     * order by.
     */
    static String [] select_columns = {
	GROUPNAME_COL,
	TESTCLASSNAME_COL, 
	RUNS_COL,
	SUCCESSES_COL,
	WARNINGS_COL,
	FAILURES_COL,
	APPNAME_COL
    };
    
    static int [] select_types = {
	Types.VARCHAR,
	Types.VARCHAR,
	Types.INTEGER,
	Types.INTEGER,
	Types.INTEGER,
	Types.INTEGER,
	Types.VARCHAR
    };
    
    /**
     * Conditions on these columns act on raw log rows before grouping, through the inner ?w.
     */
    static String [] inner_filter_columns = {
	APPNAME_COL,
	GROUPNAME_COL,
	TIME_COL,
	SESSIONID_COL,
	TESTCLASSNAME_COL
    };

    static int [] inner_filter_types = {
	Types.VARCHAR,
	Types.VARCHAR,
	Types.TIMESTAMP,
	Types.VARCHAR,
	Types.VARCHAR
    };

    /**
     * Conditions on these columns act on the grouped counts, through the outer ?w.
     */
    static String [] outer_filter_columns = {
	SUCCESSES_COL,
	WARNINGS_COL,
	FAILURES_COL
    };

    static int [] outer_filter_types = {
	Types.INTEGER,
	Types.INTEGER,
	Types.INTEGER
    };


    // Status 2 is counted as a failure as well.
    static String innerSelect = 
	("select " + APPNAME_COL + ", " +
	 GROUPNAME_COL + ", " +
	 TESTCLASSNAME_COL + ", " +
	 "count(*) " + RUNS_COL + ", " +
	 "SUM(DECODE(status," + SUCCESS + ",1,0)) " + SUCCESSES_COL + ", " +
	 "SUM(DECODE(status," + WARNING + ",1,0)) " + WARNINGS_COL + ", " +
	 "SUM(DECODE(status," + FAILURE + ",1," + 2 + ",1,0)) " + FAILURES_COL + " " +
	 "from JTF_DIAGNOSTIC_LOG ?w " +
	 "group by " + APPNAME_COL + ", " + GROUPNAME_COL + ", " + TESTCLASSNAME_COL +
	 "");



    /**
     * Wraps innerSelect as a derived table. For one test whose log rows have statuses 0, 1, 2, 3,
     * 0, the inner row holds runs 5, successes 2, warnings 1 and failures 2, and the outer ?w then
     * filters on those counts.
     */
    static String queryString = 
	(" select ?s " +
	 " from ( " +
	 innerSelect +
	 "      ) " +
	 " ?w " +
	 " order by " + APPNAME_COL + ", " + GROUPNAME_COL + ", " + TESTCLASSNAME_COL
 	 );
    
    /**
     * Concatenates inner and outer filter columns: 5 + 3 = 8 entries, with inner first. This lets
     * one ConvFilter hold settings for both levels.
     */
    static String [] all_filter_columns = 
	new String[inner_filter_columns.length + outer_filter_columns.length];

    /**
     * Same layout as all_filter_columns: five inner types, then three outer.
     */
    static int [] all_filter_types = 
	new int[inner_filter_types.length + outer_filter_types.length];
    static {
	// Must follow the array declarations above; copies the inner entries to positions 0 to 4 and
	// the outer ones to 5 to 7.
	System.arraycopy(inner_filter_columns, 0, 
			 all_filter_columns, 0, 
			 inner_filter_columns.length);
	System.arraycopy(inner_filter_types, 0,
			 all_filter_types, 0,
			 inner_filter_types.length);
	System.arraycopy(outer_filter_columns, 0,
			 all_filter_columns, inner_filter_columns.length, 
			 outer_filter_columns.length);
	System.arraycopy(outer_filter_types, 0,
			 all_filter_types, inner_filter_types.length, 
			 outer_filter_types.length);
    }
	
	
	

    ////////////////////////////////////////////////////////////////////////
    // Member Variables
    ////////////////////////////////////////////////////////////////////////
    SQLFilter sqlFilter = null;
    ConvFilter convFilter = null;

    public QASummaryQuery() {

	sqlFilter = new SQLFilter(queryString,
				  new String [][] {select_columns,
						       inner_filter_columns, 
						       outer_filter_columns},
				  new int [][] {select_types,
						    inner_filter_types, 
						    outer_filter_types});
	convFilter = new ConvFilter(all_filter_columns,
				    all_filter_types);
    }


    public void setAppName(String appName) {
	// Each condition goes into both filters, so the ConvFilter stays a full record of what the
	// SQLFilter holds.
	sqlFilter.setMatch("appName", appName);
	convFilter.setMatch("appName", appName);
    }

    public void setGroupName(String groupName) {
	sqlFilter.setMatch("groupName", groupName);
	convFilter.setMatch("groupName", groupName);
    }

    public void setTestName(String testClassName) {
	sqlFilter.setMatch("testClassName", testClassName);
	convFilter.setMatch("testClassName", testClassName);
    }

    public void setDateRange(Timestamp startDate, Timestamp endDate) {
	sqlFilter.setRange("time", startDate, endDate);
	convFilter.setRange("time", startDate, endDate);
    }

    public void setSessionId(String sessionId) {
	sqlFilter.setMatch("sessionID", sessionId);
	convFilter.setMatch("sessionID", sessionId);
    }


    public void setSummaryStatus(int status) {
	// Each known status passes 1 as the start and null as the end of a range on its count column;
	// a status matching none of the three cases, such as 2, changes nothing.
	switch (status) {
	case SUCCESS:
	    sqlFilter.setRange("successes", new Integer(1), null);
	    convFilter.setRange("successes", new Integer(1), null);
	    break;
	case FAILURE:
	    sqlFilter.setRange("failures", new Integer(1), null);
	    convFilter.setRange("failures", new Integer(1), null);
	    break;
	case WARNING:
	    sqlFilter.setRange("warnings", new Integer(1), null);
	    convFilter.setRange("warnings", new Integer(1), null);
	    break;
	}
    }

    public SQLFilter createSQLFilter() {
	// Callers get a clone, not the held sqlFilter itself.
	return (SQLFilter) sqlFilter.clone();
    }

    public ConvFilter getConvFilter() {
	return convFilter;
    }

    public void setConvFilter(ConvFilter convFilter) {
	this.convFilter = convFilter;
	// Discards the old SQLFilter and starts from a fresh one, so only the passed ConvFilter's
	// settings apply; they are copied in after construction.
	this.sqlFilter = new SQLFilter(queryString,
				       new String [][] {select_columns,
							    inner_filter_columns, 
							    outer_filter_columns},
				       new int [][] {select_types,
						     inner_filter_types, 
						     outer_filter_types});
	this.convFilter.applyFilterTo(sqlFilter);
    }
}
