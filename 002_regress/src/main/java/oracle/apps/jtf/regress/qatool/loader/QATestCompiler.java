package oracle.apps.jtf.regress.qatool.loader;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.jtf.regress.dbview.DBView;
import oracle.apps.jtf.regress.dbview.SQLFilter;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.Version;
import oracle.apps.jtf.regress.qatool.util.TransactionScope;

/**
 * This class compiles the class version information of the diagnostic tests
 * and loads it to the database.
 *
 */
public class QATestCompiler
{
    public static final String RCS_ID = "$Header: QATestCompiler.java 115.2 2003/06/24 01:52:00 jdoe noship $";


    /**
     * 1) Fetch list of tests from the Database; 2) Instantiate each test; 3)
     * Get Version info for each test ; 4) Load test version info to a Database
     * table
     */
    public int compileTestVersionInfo() throws Exception
    {
        // Fetch list of tests from the database
        Hashtable tstToVer = new Hashtable();
        // Each row holds appid, group name and test class name in that order, and the row array
        // itself becomes the map key below.
        Object[][] meta = getTestsFromDB();
        for (int i = 0; i < meta.length; i++)
        {
            // Index 2 must stay in step with the column order of the select in getTestsFromDB.
            String testClassName = meta[i][2].toString(); // 2 : position of
                                                          // the testclassname
                                                          // column selected in
                                                          // getTestsFromDB().
                                                          // Instantiate the
                                                          // tests
            QATestImpl test = instantiateTest(testClassName);
            // A test class that cannot be loaded or cast is skipped, so one bad row does not stop
            // the rest.
            if (test != null)
            {
                // Get the version info for the tests
                String[][] version = getVersionInfo(test);
                if (version != null)
                {
                    // The row array is keyed by identity, so two rows with equal values still make
                    // two separate entries.
                    tstToVer.put(meta[i], version);
                }
            }
        }
        // Load test "meta" info to the Database
        return loadVersionInfoToDB(tstToVer);
    }

    /**
     * Fetches the application id, group name and test class name of every
     * diagnostic test whose test type contains 5.
     */
    public Object[][] getTestsFromDB() throws Exception
    {
        // Get the list of diagnostic tests from the database
        StringBuffer sb = new StringBuffer();
        sb.append("select appid, groupname, testclassname ");
        sb.append("from jtf_diagnostic_test ");
        sb.append("where testtype like '%5%'");
        String queryStr = sb.toString();
        // One type per selected column, in select order; adding a column to the query needs a
        // matching entry here.
        int[] retTypes = { Types.VARCHAR, Types.VARCHAR, Types.VARCHAR };
        SQLFilter sqlFilter = new SQLFilter(queryStr, retTypes);
        // Start 0 and count -1 are passed straight to DBView.getTable for the whole result.
        return DBView.getTable(sqlFilter, 0, -1);
    }

    /**
     * Instantiates a test instance for the given test class name. Returns null
     * if the instantiation is not successful (e.g. ClassNotFoundException etc).
     */
    public QATestImpl instantiateTest(String testClassName)
    {
        try
        {
            // Requires a public no-argument constructor; the cast fails for classes that are not
            // QATestImpl.
            return (QATestImpl) Class.forName(testClassName).newInstance();
        }
        catch (Throwable t)
        {
            // Don't propagate the error.
            return null;
        }
    }

    /**
     * Gets a two dimensional String array of version information for the given
     * test
     */
    public String[][] getVersionInfo(QATestImpl test)
    {
        Version ver = test.getVersion();
        String[] names = ver.getClassNames();
        // A test that names no classes yields null, and the caller then loads nothing for it.
        if (names.length > 0)
        {
            String[] versions = ver.getClassVersions();
            // Row 0 holds class names and row 1 holds versions, matched by index; the replaced
            // rows take whatever length the Version arrays have.
            String[][] versionInfo = new String[2][names.length];
            versionInfo[0] = names;
            versionInfo[1] = versions;
            return versionInfo;
        }
        else
        {
            return null;
        }
    }

    /**
     * Loads test "meta" and version information for all the tests available in
     * the test map to a Database table. Returns the total number of rows
     * affected.
     */
    public int loadVersionInfoToDB(Hashtable ht)
    {
        int rowsAffected = 0;
        // Hashtable enumeration order is unspecified, so the insert order across tests is not
        // fixed.
        Enumeration e = ht.keys();
        while (e.hasMoreElements())
        {
            Object[] meta = (Object[]) e.nextElement();
            String[][] version = (String[][]) ht.get(meta);
            rowsAffected += loadVersionInfoToDB(meta, version);
        }
        return rowsAffected;
    }

    /**
     * Loads the specified test meta and version info to a Database table.
     * Returns the total number of rows affected.
     */
    public int loadVersionInfoToDB(Object[] meta, String[][] version)
    {
        int rowsAffected = 0;
        // Assumes version[1] is at least as long as version[0]; a shorter row throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < version[0].length; i++)
        {
            String asn = meta[0].toString();
            String grp = meta[1].toString();
            String tst = meta[2].toString();
            String cname = version[0][i];
            String cver = version[1][i];
            try
            {
                // A failed insert, for example a duplicate row, is dropped and the remaining class
                // names are still tried.
                rowsAffected += loadVersionInfoToDB(asn, grp, tst, cname, cver);
            }
            catch (SQLException sqle)
            {
                // ignore.
            }
        }
        return rowsAffected;
    }

    /**
     * Inserts one class name entry of the specified test to a Database table.
     * Returns the number of rows affected.
     */
    public int loadVersionInfoToDB(String asn, String grp, String tst,
            String cname, String cver) throws SQLException
    {
        StringBuffer sb = new StringBuffer();
        sb.append("insert into jtf_diagnostic_cmap ");
        sb.append("(appname, groupname, testclassname, classname, classversion) ");
        sb.append("values ");
        sb.append("(?,?,?,?,?)");
        String queryStr = sb.toString();
        // A fresh key per call gives each insert its own begin/end pair in TransactionScope.
        Object txnKey = new Object();
        Connection conn = null;
        PreparedStatement pstmt = null;
        int rowsAffected = 0;

        try
        {
            // Open a database connection
            TransactionScope.begin(txnKey);
            conn = TransactionScope.getConnection();

            // Prepare query statement
            pstmt = conn.prepareStatement(queryStr);
            pstmt.setString(1, asn);
            pstmt.setString(2, grp);
            pstmt.setString(3, tst);
            pstmt.setString(4, cname);
            pstmt.setString(5, cver);
            rowsAffected = pstmt.executeUpdate();
        }
        catch (SQLException sqle)
        {
            // SQL errors go back to the caller, which counts them as zero rows; other errors are
            // printed and also give zero.
            throw sqle;
        }
        catch (Exception e)
        {
            System.err
                    .println("Exception caught in QATestCompiler.loadVersionInfoToDB: "
                            + e);
            // ignore and continue
        }
        finally
        {
            // De-allocate resources in the reverse order that we allocate
            // them.

            // 1) close the prepared statement
            try
            {
                if (pstmt != null)
                {
                    pstmt.close();
                }
            }
            catch (Throwable t)
            {
                // ignore
            }

            // 2) release the connection
            try
            {
                // Runs even when the insert failed, so the scope opened by begin is always ended.
                TransactionScope.end(txnKey);
            }
            catch (Throwable t)
            {
                // ignore
            }

        }
        return rowsAffected;
    }

    //--------------------------------------------
    // Main routine to test the methods
    //--------------------------------------------

    public static void main(String[] args) throws Exception
    {
        QATestCompiler tc = new QATestCompiler();
        tc.compileTestVersionInfo();
    }

}
