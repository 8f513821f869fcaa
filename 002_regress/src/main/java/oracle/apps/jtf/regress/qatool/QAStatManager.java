/*
 * Reads and deletes stats rows by turning a QAStatQuery into a filter and running it. Reads go
 * through DBView.getTable, on the query's own connection when one is set, and come back as raw
 * Object rows or as QAStat objects filled by column position. Counts switch the query's count flag
 * on and read the single cell. Deletes build a fresh QAStatQuery with at most one condition and
 * run its DMLFilter.
 */
package oracle.apps.jtf.regress.qatool;

import java.math.BigInteger;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;

import oracle.apps.jtf.regress.dbview.DBOpen;
import oracle.apps.jtf.regress.dbview.DBView;
import oracle.apps.jtf.regress.dbview.DMLFilter;
import oracle.apps.jtf.regress.dbview.SQLFilter;

/**
 * Manages statitics.  This is what we use to do STAT-wide reading
 * and deleting.
 */
public class QAStatManager {
    public static final String RCS_ID =
	"$Header: QAStatManager.java 115.6 2004/02/03 20:17:47 qauser noship $";

    ////////////////////////////////////////////////////////////////////////
    // Constructors
    ////////////////////////////////////////////////////////////////////////
    public QAStatManager() {
    }
    
    ////////////////////////////////////////////////////////////////////////
    // Public Methods: Reads
    ////////////////////////////////////////////////////////////////////////
    public Object[][] readStatsRaw(QAStatQuery query)
	throws Exception {
	SQLFilter sqlFilter = query.createSQLFilter();
	Object [][] rs = null;
	
	try {
		// If connection has been set, use it.
		//
		if(query.isConnSet()) {
			Connection conn = query.getConn();
			
			// When the query carries a connection, a DBOpen is handed it before the read and
			// closed in the finally block, whether getTable returns or throws.
			DBOpen dbopen = new DBOpen(this.getClass());

			try {
				dbopen.setConn(conn);
				rs = DBView.getTable(sqlFilter, 0, -1);
			} catch (SQLException sqle2) {
				throw sqle2;
			} finally {
				dbopen.close();
			}
		}
		else {
			rs = DBView.getTable(sqlFilter, 0, -1);
		}
	} catch (SQLException sqle) {
	    throw sqle;
	}
	return rs;
    }


    public QAStat [] readStats(QAStatQuery query)
	throws Exception {
	Object [][] rs = readStatsRaw(query);
	// One QAStat per returned row, so zero rows give an empty array.
	QAStat qaStats [] = new QAStat[rs.length];
	for (int i = 0; i < rs.length; i++) {
	    QAStat qaStat = new QAStat();
	    Object [] values = rs[i];
	    populateQAStat(qaStat, values);
	    qaStats[i] = qaStat;
	}
	return qaStats;
    }

    private int countStat(QAStatQuery query) throws Exception {
	// Sets the flag on the caller's query and never clears it, so that query stays in count mode
	// afterwards.
	query.setCount(true);
	SQLFilter sqlFilter = query.createSQLFilter();
	Object [][] rs = null;
	try {
	    // Unlike readStatsRaw, this path never uses a connection set on the query.
	    rs = DBView.getTable(sqlFilter, 0, -1);
	} catch(SQLException sqle) {
	    throw sqle;
	}
	// count(*) yields one row with one INTEGER cell, which is why only rs[0][0] is read.
	return ((Integer)rs[0][0]).intValue();
    }
    
    public int getStatCountForApp(String appID) throws Exception {
	QAStatQuery query = new QAStatQuery();
	query.setAppName(appID);
	return countStat(query);
    }


    ////////////////////////////////////////////////////////////////////////
    // Public Methods: Deletes
    ////////////////////////////////////////////////////////////////////////
    public void deleteAllStats() throws Exception {
	QAStatQuery query = new QAStatQuery();
	// No conditions are set on this query before the delete is built.
	deleteStats(query);
    }

    public void deleteExpiredStats(Timestamp expiration) throws Exception {
	QAStatQuery query = new QAStatQuery();
	// Start at the epoch so that every stat older than the expiration
	// falls into the range.
	Timestamp old = new Timestamp(0);
	query.setLastExecutionDateRange(old, expiration);
	deleteStats(query);
    }

    public void deleteStatsForApp(String appID) throws Exception {
	QAStatQuery query = new QAStatQuery();
	query.setAppName(appID);
	deleteStats(query);
    }
    
    private void deleteStats(QAStatQuery query) throws Exception {
	DMLFilter dmlFilter = query.createDMLFilter();
	try {
	    // A SQLException is printed to System.err and not rethrown, so the public delete methods
	    // return normally when the delete fails.
	    dmlFilter.executeUpdate();
	} catch(SQLException sqle) {
	    System.err.println("Exception caught in QAStatManager.deleteStats()");
	    sqle.printStackTrace(System.err);
	}
    }


    ////////////////////////////////////////////////////////////////////////
    // Public Methods: Helper
    ////////////////////////////////////////////////////////////////////////
    public void populateQAStat(QAStat stat, Object[] values) {
	
	// Values are read by position in QAStatQuery's column order, 0 to 9; further columns, such as
	// the two alert columns of QAStatAlertQuery, are ignored.
	stat.appName = ((String) values[0]);
	stat.groupName = ((String) values[1]);
	stat.testClassName = ((String) values[2]);
	stat.totalRun = (Integer) values[3];
	stat.totalFail = (Integer) values[4];
	stat.lastStatus = (Integer) values[5];
	stat.lastExecutionTime = (Timestamp) values[6];
	// Index 7 is cast to BigInteger and must be non-null; only its long value is stored.
	stat.lastReportSequenceID = ((BigInteger) values[7]).longValue();
	stat.lastFailureTime = (Timestamp) values[8];
	// Index 9 is read only when a failure time exists, so a stat with no failure keeps whatever
	// lastFailureSequenceID QAStat starts with.
	if(stat.lastFailureTime != null) {
		stat.lastFailureSequenceID = ((BigInteger) values[9]).longValue();
	}
    }
    
}
