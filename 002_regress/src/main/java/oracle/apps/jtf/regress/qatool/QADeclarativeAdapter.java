/*
 * Runs a declarative diagnostic test: an ordered list of subtest steps, each an 11-column string
 * row, executed one after another, with an HTML summary table and a detail section built up as
 * they run. Steps are read from jtf_diagnostic_decl_test_steps when the configured metadata
 * provider is not the XML registry. Otherwise they come from the registry's XML metadata through
 * setStepInfos and setStepMiscData. Each step goes to one of three runners: a nested registered
 * test run through QAManager, an in-VM DeclarativeTestRunner, or the PL/SQL RUNTEST procedure
 * through a reused callable statement. A secured test exposes an extra password input, and that
 * password must open a JDBC connection before any step runs.
 */
package oracle.apps.jtf.regress.qatool;

import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.jtf.regress.qatool.util.HtmlWriter;
import oracle.apps.jtf.regress.qatool.util.TransactionScope;
import oracle.jdbc.driver.OracleCallableStatement;
import oracle.jdbc.driver.OracleConnection;
import oracle.jdbc.driver.OracleTypes;
import oracle.sql.ARRAY;
import oracle.sql.CLOB;

import org.w3c.dom.Node;

public class QADeclarativeAdapter extends QAPLSQLAdapter implements QATestInterface {

    public static final String RCS_ID="$Header: QADeclarativeAdapter.java 115.17 2004/08/04 20:56:58 devuser noship $";

    /**
     * Input name added to the input list of secured tests, and the key under which runTest looks
     * up the submitted password in globalInputValues.
     */
    public static final String APPS_SCHEMA_PASSWORD = "APPS_SCHEMA_PASSWORD";

    private HttpServletRequest req = null;
    private HttpServletResponse resp = null;
    private Node node;

    /**
     * One row per step, in execution order. Columns follow the select in getStepNamesAndTypes: 0
     * name, 1 type, 2 description, 3 error type, 4 error message, 5 fix info, 6 table or view name
     * (used as the nested test name for DIAGNOSTICTEST steps), 7 logical operator, 8 and 9
     * validation values, 10 where clause or SQL.
     */
    private String[][]  stepInfo = null;

    /**
     * Keyed by Integer step position with String[] rows as values; setStepInfos orders rows by
     * these keys.
     */
    private Hashtable stepInfos = new Hashtable();
    /**
     * Keyed by step name; rundiagnostictest_step reads QATestInput[] values from it, and the in-VM
     * runner receives the whole table.
     */
    private Hashtable stepMiscData = new Hashtable();

    /**
     * Callable statement kept across steps so that runteststep prepares it only when it is missing
     * or closed.
     */
    private OracleCallableStatement ocs = null;
    /**
     * Twenty placeholders, matching bind positions 1 to 20 in runteststep.
     */
    private String call_proc_str = null;

    private String appShortName;
    private String groupName;

    private String testclassname;
    /**
     * Set at the start of each runTest and appended to every anchor name, so a summary link such
     * as "#2_<time>" points at the detail entry of this run only.
     */
    private long time_Test_run;

    private StringBuffer summaryBuffer;
    private StringBuffer reportBuffer;

    private String testDesc = "This is a declaratively constructed diagnostic test for DB setups";

    /**
     * Accumulates inputs across DIAGNOSTICTEST steps: each step adds its own inputs and the
     * outputs of its first result, so later steps see the values set by earlier ones.
     */
    private Hashtable inputValues = new Hashtable();
    /**
     * Copy of every name/value pair passed to setInputValues, kept here so runTest can read the
     * APPS password.
     */
    private Hashtable globalInputValues = new Hashtable();

    /**
     * Keeps added inputs in insertion order alongside the name-keyed inputs map.
     */
    private Vector inputVector = new Vector ();

    private boolean isSecuredTest = false;
    /**
     * Prefix for the image URLs in the report headers; "/OA_MEDIA/" is used when the provider
     * returns null.
     */
    public String _MEDIA = oracle.apps.jtf.regress.qatool.provider.MediaPathProvider.getMediaPath() == null  ? "/OA_MEDIA/" : oracle.apps.jtf.regress.qatool.provider.MediaPathProvider.getMediaPath();

    public void setIsSecuredTest(boolean secured) {
        isSecuredTest = secured;
    }

    public boolean isSecuredTest() {
        return isSecuredTest;
    }

    /**
     * Copies every pair before delegating, so the password value can be read from
     * globalInputValues at run time.
     */
    public void setInputValues(Hashtable nameValues) {
        Enumeration e = nameValues.keys();
        while (e.hasMoreElements()) {
            String name = (String)e.nextElement();
            globalInputValues.put(name, nameValues.get(name));
        }
        super.setInputValues(nameValues);
    }

    /**
     * For secured tests the password name is appended last, e.g. {"A","B"} becomes
     * {"A","B","APPS_SCHEMA_PASSWORD"}. A null or empty list becomes a one-element array holding
     * only that name.
     */
    public String[] getInputNames() {
        String[] inputNames = super.getInputNames();
        if (isSecuredTest) {
            String[] inpNamesAdded = null;
            if (inputNames != null && inputNames.length != 0) {
                inpNamesAdded = new String[inputNames.length + 1];
                for (int i = 0; i < inputNames.length; i++) {
                    inpNamesAdded[i] = inputNames[i];
                }
            } else {
                inpNamesAdded = new String[1]; // Add 1 for the APPS password input
            }

            inpNamesAdded[inpNamesAdded.length - 1] = APPS_SCHEMA_PASSWORD ;
            return inpNamesAdded;
        }
        return inputNames;
    }

    /**
     * For secured tests the password name maps to the value of a freshly built QATestInput with an
     * empty default, not to any submitted password.
     */
    public Hashtable getInputValues() {
        Hashtable h = super.getInputValues();
        if (h == null) {
            h = new Hashtable();
        }
        if (isSecuredTest) {
            QATestInput input = new QATestInput(APPS_SCHEMA_PASSWORD, "", true);
            h.put(APPS_SCHEMA_PASSWORD, input.value);
        }
        return h;
    }

    /**
     * Matched case-insensitively, so any casing of the password name yields a new hidden input
     * with an empty default.
     */
    public QATestInput getInput(String name) {
        if (APPS_SCHEMA_PASSWORD.equalsIgnoreCase(name)) {
            return new QATestInput(APPS_SCHEMA_PASSWORD, "", true);
        }
        return super.getInput(name);
    }

    /**
     * call_proc_str is built from packageName as it stands after super(...) is called with the
     * fixed package name. BOTH_MODE is set here for every declarative test.
     */
    public QADeclarativeAdapter(String testclassname) {

        super("JTF_DECLARATIVE_DIAGNOSTIC");
// This is always in both modes
        this.mode = BOTH_MODE;
        call_proc_str = "{ call " + packageName + ".RUNTEST(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) }";

        reportBuffer = new StringBuffer();
        summaryBuffer = new StringBuffer();

        this.testclassname=testclassname;
    }

    public String getTestClassName () {
        return testclassname;
    }

    public String getTestName() {
        return testclassname;
    }
    /**
     * Clones the table and copies its keys into an int array, which is sorted ascending; the rows
     * are then taken in that order. For example, keys 3, 1, 2 give stepInfo rows for 1, 2, 3.
     * Every key must be an Integer, or the cast fails. Each preallocated row is replaced by the
     * table's array, so row lengths come from the table.
     */
    public void setStepInfos(Hashtable stepInfos) {
        this.stepInfos = (Hashtable) stepInfos.clone();
        Enumeration keys = stepInfos.keys();
        Vector v = new Vector();
        while (keys.hasMoreElements()) {
            v.addElement(keys.nextElement());
        }
        Integer[] integs = new Integer[v.size()];
        v.copyInto(integs);
        int[] indices = new int[integs.length];
        for (int i = 0; i< indices.length;i++) {
            indices[i] = integs[i].intValue();
        }
        sort(indices);
        String[][] infos = new String[indices.length][11];
        for (int i = 0; i<indices.length;i++) {
            infos[i] = (String[]) stepInfos.get(new Integer(indices[i]));
        }
        this.stepInfo = infos;
    }

    /**
     * Insertion sort, ascending and in place. Tracing [3,1,2]: at i=1, y=1 shifts 3 right, giving
     * [1,3,2]; at i=2, y=2 shifts 3 right, giving [1,2,3].
     */
    private void sort (int[] numbers) {
        int i, j;
        int y;
        for (i = 1; i < numbers.length; i++) {
            y = numbers[i];
            j = i;
            while ((j > 0) && (numbers[j-1] > y)) {
                numbers[j] = numbers[j-1];
                j--;
            }
            numbers[j] = y;
        }
    }


    /**
     * Shallow clone: the QATestInput arrays stay shared with the caller's table.
     */
    public void setStepMiscData(Hashtable colData) {
        this.stepMiscData = (Hashtable) colData.clone();
    }
    /**
     * A repeated name replaces the map entry, but the vector keeps both inputs.
     */
    public void addInput (QATestInput input) {
        inputs.put(input.getName(), input);
        inputVector.addElement(input);
    }


    /**
     * The field default at declaration is non-blank, so this fallback appears only after
     * setTestDesc was given null or a blank string.
     */
    public String getTestDesc() {
        if ((testDesc == null)|| (testDesc.trim().length() == 0)) testDesc =
            "This is a Declarative Test that contains logically related SubTests. <br>" +
            "SubTests are executed in the sequence they are registered.";
        return testDesc;
    }

    public void setTestDesc(String testDesc) {
        this.testDesc = testDesc;
    }

    /**
     * True when at least one declarative test row has this testclassname. Length is checked on the
     * trimmed name, but the query binds the name untrimmed. Null, blank or over-100-character
     * names are rejected before any database access. Any exception yields false.
     */
    public static boolean validateName(String declTestName) {
        boolean isNameValid = false;

        if (declTestName == null || declTestName.trim().length() == 0 ||
            declTestName.trim().length() > 100) {
            return isNameValid;
        }

        // The name is valid if a declarative test with this
        // testclassname is registered in jtf_diagnostic_test
        PreparedStatement stmt = null;
        ResultSet rs          = null;
        OracleConnection conn = null;

        try {
            conn = (OracleConnection)TransactionScope.getConnection();
            // The two LIKE patterns restrict the match to the same pair of testtype values that
            // validateNewTestName uses.
            String sql = "select * from jtf_diagnostic_test where (testtype like ? or testtype like ?) and testclassname = ?";
            stmt = conn.prepareStatement(sql);

            // Would be nicer to make this constants
            stmt.setString(1,"{%7%}");
            stmt.setString(2,"{%8%}");
            stmt.setString(3,declTestName);
            rs = stmt.executeQuery();
            // The loop only detects whether any row exists; no column is read.
            while (rs.next()) {
                isNameValid = true;
            }
            return isNameValid;

        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (stmt  != null)
                    stmt.close();
            } catch(Exception e) {}

            try {
                if (rs != null)
                    rs.close();
            } catch(Exception e) {}

            // Runs in finally, so the pooled connection is handed back on both the success and the
            // failure path.
            TransactionScope.releaseConnection(conn);
        }
    }

    /**
     * Inverse sense of validateName: true only when no declarative test row already has this
     * appid, group and name. Blank arguments, over-long names and names with HTML special
     * characters fail first, without a query.
     */
    public static boolean validateNewTestName (String appid, String groupname, String declTestName ) {
        boolean isNameValid = false;

        if (appid == null || appid.trim().length() == 0) return isNameValid;

        if (groupname == null || groupname.trim().length() == 0) return isNameValid;

        if (declTestName == null || declTestName.trim().length() == 0 ||
            declTestName.trim().length() > 100) {
            return isNameValid;
        }

        if (QAadmin.hasHtmlSplChars(declTestName)) return isNameValid; // No HTML Special Chars Allowed

        // The logic is to find records in jtf_diagnostic_test
        // that match the appid, groupname and testclassname
        // passed in the arguments. If a record is found, it clashes
        // and its an invalid name, else it passes the validation
        PreparedStatement stmt = null;
        ResultSet rs          = null;
        OracleConnection conn = null;

        try {
            conn = (OracleConnection)TransactionScope.getConnection();
            String sql = "select * from jtf_diagnostic_test where (testtype like ? or testtype like ?) and appid = ? and groupname = ? and testclassname = ?";
            stmt = conn.prepareStatement(sql);

            // Would be nicer to make this constants
            stmt.setString(1,"{%7%}");
            stmt.setString(2,"{%8%}");
            stmt.setString(3,appid);
            stmt.setString(4,groupname);
            stmt.setString(5,declTestName);
            rs = stmt.executeQuery();
            boolean recordFound = false;
            while (rs.next()) {
                recordFound = true;
            }

            if (recordFound) {
                isNameValid = false;
            } else {
                isNameValid = true;
            }
            return isNameValid;

        } catch (Exception e) {
            // A database error counts as invalid, so a name is never accepted when the uniqueness
            // check could not run.
            return false;
        } finally {
            try {
                if (stmt  != null)
                    stmt.close();
            } catch(Exception e) {}

            try {
                if (rs != null)
                    rs.close();
            } catch(Exception e) {}

            TransactionScope.releaseConnection(conn);
        }
    }


    public void setAppShortName(String asn) {
        this.appShortName = asn;
    }

    public void setGroupName (String groupName) {
        this.groupName = groupName ;
    }

    /**
     * Runs a DIAGNOSTICTEST step by running the registered test named in column 6 through
     * QAManager. It must run on a RunTestThread, because the DiagSentinel comes from that thread.
     */
    private boolean rundiagnostictest_step(String[][] stepInfo, int i) throws Exception {
        Thread tt = Thread.currentThread();
        if (! (tt instanceof RunTestThread)) throw new Exception("API can only be called through the runtest method of a Declarative Test" );
        RunTestThread rt = (RunTestThread) tt;
        DiagSentinel sentry = rt.getDiagSentinel();

        String fullyQualifiedTestName = stepInfo[i][6];
        boolean second = false;
        ResultInfo result = new ResultInfo();
        int testIndex = 0;
        int runGID = 0;
        int classIndex = 0;
        int valueIndex = 0;
        long timeConsumed=0;
        TestInfo testInfo = new TestInfo(fullyQualifiedTestName, TestInfo.BOTH_TEST, true);
        HttpServletRequest request = req ;
        HttpServletResponse response = resp ;

        // On the XML path, the step's inputs come from stepMiscData under the step name; a missing
        // entry means none. On the DB path, QAadmin loads them, given the values gathered so far.
        if (!isDBMetaDataProvider()) {
            QATestInput[] inp = (QATestInput[]) stepMiscData.get(stepInfo[i][0]);
            if (inp == null) inp = new QATestInput[0];
            if (this.inputValues == null) this.inputValues = new Hashtable ();
            for (int j = 0; j< inp.length;j++)  {
                inputValues.put(inp[j].getName(), inp[j].getValue());
            }
        } else {
            inputValues = QAadmin.loadDeclarativeDiagnosticTestInputs(appShortName,
                                                                      groupName, testclassname, stepInfo[i][0], fullyQualifiedTestName,
                                                                      inputValues);
        }
        // Values from earlier steps ride along with this step's own inputs in the single argument
        // set.
        testInfo.addArgSet (inputValues);
        
        String logName = QAManager.createLogFileName("");

        QAManager.runTest(appShortName, groupName, second, result, logName, testIndex, runGID, testInfo,
                          classIndex, valueIndex, timeConsumed, request,
                          response, sentry);

        Vector results = result.getResults();
        if (results.size() >0)  {
            ResultInfo r = ((ResultInfo) results.elementAt(0));
            inputValues = QAManager.addValues(inputValues, r.getOutputs());
        }

        String report = "";
        if (results.size() >0) {
            ResultInfo rinf = ((ResultInfo) results.elementAt(0));
            report = rinf.getReport();
        }


        // The anchor name matches the link written for this step in runTest's summary table.
        reportBuffer.append("<tr><a name='" + (i+1) + "_" + time_Test_run + "'></tr>");
        reportBuffer.append("<table border=0><tr><td colspan=5 class=reportDataCell>"+
                            "<p><hr><b><a name='" + (i+1) + "'>SUBTEST NAME: </a></b>"+
                            "<br><hr>" + (i+1) + ": "+ HtmlWriter.preformat(stepInfo[i][0]));

        reportBuffer.append("<p><b>SUBTEST DESCRIPTION: </b><br>" + HtmlWriter.preformat(stepInfo[i][2]));

        // Success with warnings also counts as passed, both for the status line and for the
        // FATALERROR check in runTest.
        boolean testStatus = ( (result.getState() == ResultInfo.SUCCESS) || (result.getState() == ResultInfo.SUCCESS_WITH_WARNINGS) );

        // The step's own error message and fix info (columns 4 and 5) are shown only when it
        // failed.
        if (!testStatus) {
            reportBuffer.append("<p><b>ERROR MESSAGE: </b><br>" + HtmlWriter.preformat(stepInfo[i][4]));
            reportBuffer.append("<p><b>FIX INFO: </b><br>" + HtmlWriter.preformat(stepInfo[i][5]));
        }
        // Strips the "@html" marker that runTest also puts on its own report, so the nested HTML
        // is embedded directly. Reports without the marker are appended as they are.
        if ((report != null) && report.startsWith("@html")) report = report.substring("@html".length());
        reportBuffer.append("<p><b>REPORT: </b><br>" + report);

        if (testStatus) {
            reportBuffer.append("<p><b><font color=green>STATUS:</b> Succeeded<br>");
        } else {
            reportBuffer.append("<p><b><font color=red>STATUS:</b> Failed<br>");
        }

        reportBuffer.append("</td></tr>");

        return testStatus;
    }

    /**
     * Returns false when the configured provider class is the XML registry manager. Otherwise it
     * installs and cleans up the PL/SQL test on throwaway adapters, then probes the steps table;
     * true only if that select succeeds. Any Throwable, such as an unknown class or a missing
     * table, gives false. It is called in runTest and again for each step.
     */
    public static boolean isDBMetaDataProvider () {

        Statement stmt          = null;
        ResultSet rs            = null;
        OracleConnection conn = null;

        try {
            String METADATA_PROVIDER =oracle.apps.jtf.regress.qatool.provider.ProviderConfig.getConfigValue("METADATA_PROVIDER");

            // The provider class named in the configuration must have a public no-argument
            // constructor.
            RegistryManagerInterface r = (RegistryManagerInterface) Class.forName(METADATA_PROVIDER).newInstance();
            if (r instanceof QARegistryManagerXML) {
                return false;
            } else {
                // Try the install
                (new QADeclarativeAdapter("--test--")).init_plsqltest();
                (new QADeclarativeAdapter("--test--")).cleanup_plsqltest();
            }

            // The count is never read; only whether the select runs matters.
            conn = (OracleConnection)TransactionScope.getConnection();
            String sql = "select count(*) from jtf_diagnostic_decl_test_steps";
            stmt = conn.createStatement();
            rs = stmt.executeQuery(sql);
            return true;
        } catch (Throwable t) {
            return false;
        } finally {
            try {
                if (stmt  != null)
                    stmt.close();
            } catch(Exception e) {}

            try {
                if (rs != null)
                    rs.close();
            } catch(Exception e) {}

            TransactionScope.releaseConnection(conn);
        }
    }

    /**
     * Runs the step in the current VM instead of through PL/SQL.
     */

    private boolean runteststep_in_vm (String[][] stepInfo, int i) {

        // The runner gets the whole step table, the misc data and the index, and produces its own
        // report fragment for that step.
        DeclarativeTestRunner runner = new DeclarativeTestRunner();

        runner.setStepData(stepInfo, stepMiscData, i);

        boolean status = runner.runTest();

        // Same anchor format as the other step paths, so the summary link resolves.
        reportBuffer.append("<tr><a name='" + (i+1) + "_" + time_Test_run + "'></tr>");
        reportBuffer.append(runner.getReport());
        return status;

    }

    /**
     * PL/SQL path, taken only with the DB metadata provider. Every step reuses the same statement
     * with fresh bindings.
     */
    private boolean runteststep (String[][] stepInfo, int i) throws Exception {

        if (! isDBMetaDataProvider()) {
            return  runteststep_in_vm(stepInfo, i);
        }

        // The statement is prepared once and then kept on this adapter. Every later step reuses it
        // with new bindings while it is open; once its connection has been released, it is
        // prepared again on an open one.
        if (ocs == null || ocs.isClosed())
            ocs= (OracleCallableStatement)getActiveConnection().prepareCall(call_proc_str);

        ARRAY paramNamesARRAY=null;

        ARRAY paramValuesARRAY=null;
        // Parameter 1 takes the inputtblObj held by this adapter; parameters 2 and 3 are outputs
        // for the report object and its CLOB.
        ocs.setCustomDatum(1,inputtblObj);
        ocs.registerOutParameter(2, OracleTypes.STRUCT,"JTF_DIAG_REPORT");
        ocs.registerOutParameter(3, OracleTypes.CLOB);
        ocs.setString(4,appShortName);
        ocs.setString(5,groupName);
        ocs.setString(6,testclassname);
        // Now use the stepinfo to set the inputs
        ocs.setString(7,stepInfo[i][0]);
        ocs.setString(8,stepInfo[i][1]);
        ocs.setString(9,stepInfo[i][2]);
        ocs.setString(10,stepInfo[i][3]);
        ocs.setString(11,stepInfo[i][4]);
        ocs.setString(12,stepInfo[i][5]);
        ocs.setString(13,stepInfo[i][6]);
        ocs.setString(14,stepInfo[i][7]);
        ocs.setString(15,stepInfo[i][8]);
        ocs.setString(16,stepInfo[i][9]);
        ocs.setString(17,stepInfo[i][10]);

        // For a SYSTEM PARAMETER step, every JVM system property goes to the procedure as two
        // parallel arrays. They line up by index because both vectors are filled in the same loop.
        if ("SYSTEM PARAMETER".equalsIgnoreCase(stepInfo[i][1])) {
            Properties prop = System.getProperties();
            Enumeration enumeration = prop.propertyNames();
            Vector nameVec = new Vector ();
            Vector valueVec = new Vector ();
            while (enumeration.hasMoreElements()) {
                String key = (String) enumeration.nextElement();
                String val = (String) prop.get(key);
                nameVec.addElement(key);
                valueVec.addElement(val);
            }

            String parameterNames[] = new String[nameVec.size()];
            String parameterValues[] = new String[valueVec.size()];
            nameVec.copyInto(parameterNames);
            valueVec.copyInto(parameterValues);
            paramNamesARRAY=new ARRAY(QARegistryManagerDB.getArrayDescriptor("JTF_VARCHAR2_TABLE_4000",_connection),_connection,parameterNames);
            paramValuesARRAY=new ARRAY(QARegistryManagerDB.getArrayDescriptor("JTF_VARCHAR2_TABLE_4000",_connection),_connection,parameterValues);

        }

        // Other step types bind typed nulls, so the procedure always receives all 20 parameters.
        if (paramNamesARRAY==null)
            ocs.setNull(18,OracleTypes.ARRAY,"JTF_VARCHAR2_TABLE_4000");
        else {
            ocs.setARRAY(18,paramNamesARRAY);
        }

        if (paramValuesARRAY==null)
            ocs.setNull(19,OracleTypes.ARRAY,"JTF_VARCHAR2_TABLE_4000");
        else {
            ocs.setARRAY(19,paramValuesARRAY);
        }

        // The zero-based step index is passed, while the report anchors use i+1.
        ocs.setInt(20, i) ;
        ocs.executeQuery(); // This has returned the custom object reference

        // The report object is decoded through its factory. extractReport turns it and the CLOB
        // into the step status, and getReport then supplies the fragment appended below.
        Object retObj=ocs.getCustomDatum(2, QAPLSQLreport.getFactory());
        QAPLSQLreport report= (QAPLSQLreport)retObj;
        CLOB clob=ocs.getCLOB(3);

        boolean status = extractReport(report, clob);

        reportBuffer.append("<tr><a name='" + (i+1) + "_" + time_Test_run + "'></tr>");
        reportBuffer.append(getReport());
        return status;
    }

    /**
     * Stores the request and response so that DIAGNOSTICTEST steps can pass them to
     * QAManager.runTest.
     */
    public boolean runTest(HttpServletRequest request, HttpServletResponse response) {
        this.req = request;
        this.resp = response;
        return runTest();
    }

    /**
     * Builds a thin-driver URL for user apps with the given password, using DB_HOST, DB_PORT and
     * DB_NAME from the properties file named by the JTFDBCFILE system property. It then reads the
     * instance name. Any failure, such as a missing property, an unreadable file or a rejected
     * login, returns false with an authentication message in reportStr.
     */
    private boolean validateAppsSchemaPassword(String appsPassword) {
        java.sql.Connection conn = null;
        ResultSet rs = null;
        String _url = "";
        try {
            String jtfdbcfile =System.getProperty("JTFDBCFILE");
            this.reportStr += jtfdbcfile;
            Properties prop = new Properties();
            prop.load(new FileInputStream(jtfdbcfile));
            _url ="jdbc:oracle:thin:apps/"+appsPassword +
            "@"+prop.getProperty("DB_HOST")+
            ":"+prop.getProperty("DB_PORT")+
            ":"+prop.getProperty("DB_NAME");
            DriverManager.registerDriver(new oracle.jdbc.driver.OracleDriver());
            conn = java.sql.DriverManager.getConnection(_url);
            if (conn == null) return false;
            rs = conn.createStatement().executeQuery("Select instance_name from v$instance");
            rs.next();
            this.reportStr = "Authenticated on DB: "+rs.getString(1);
            return true;
        } catch (Throwable t) {
            this.reportStr = "APPS Password authentication failed! " ;
            return false;
        } finally {
            try {
                if (conn != null) conn.close();
                if (rs != null) rs.close();
            } catch (Throwable t) {
            }
        }
    }

    /**
     * Resets the buffers and the timestamp, checks the password for secured tests, then writes
     * headers, loads the steps and runs them. reportStr ends as one HTML table: the summary
     * followed by the details. The result is false if any step fails or an exception is thrown.
     */
    public boolean runTest() {

        reportStr = new String();
        reportBuffer = new StringBuffer();
        summaryBuffer = new StringBuffer();

        time_Test_run = System.currentTimeMillis();
        if (isSecuredTest) {
            Object appsPasswordValue = globalInputValues.get(APPS_SCHEMA_PASSWORD);
            String appsPassword = (appsPasswordValue == null) ? null : appsPasswordValue.toString();

            // A missing or blank password fails at once, without any database call.
            if ((appsPassword == null) || (appsPassword.trim().length() == 0)) {
                reportBuffer.append("This is a secured declarative diagnostic test. ");
                reportBuffer.append(" Execution requires the APPS schema password.");
                reportBuffer.append(" No APPS schema password was provided.");
                reportStr = (reportStr == null) ? "" : reportStr;
                reportStr += reportBuffer.toString();
                errorStr = "No DB APPS password provided";
                fixStr = "Provide a valid APPS password to continue";
                return false;
            }

            if (!validateAppsSchemaPassword(appsPassword)) {
                reportBuffer.append("This is a secured declarative diagnostic test. ");
                reportBuffer.append(" Execution requires a valid APPS schema password.");
                reportStr = (reportStr == null) ? "" : reportStr;
                reportStr += reportBuffer.toString();
                errorStr = "Incorrect DB APPS password provided";
                fixStr = "Provide a valid APPS password to continue";
                return false;
            }
        }

        OracleCallableStatement ocs=null;
        boolean status = true;
        try {
            summaryBuffer.append("<tr>    <td height=\"5\" colspan=\"5\"><table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\"><tr><td><img src=\"" + this._MEDIA + "jtfutl02.gif\" alt=\"\" width=\"15\" height=\"25\"></td><td colspan=\"3\" width=\"100%\" class=\"binHeaderCell\" nowrap>SUBTEST EXECUTION SUMMARY</td></tr></table></td></tr><tr><td class=tableSmallHeaderCell nowrap>SubTest  #</td>"+
                                 "<td class=tableSmallHeaderCell nowrap>Name </td>"+
                                 "<td class=tableSmallHeaderCell nowrap>Type</td>"+
                                 "<td class=tableSmallHeaderCell nowrap>Status</td></tr>");
            reportBuffer.append( "<tr>"+
                                 "<td height=\"21\" colspan=\"5\"><br>"+
                                 "<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">"+
                                 "<tr>"+
                                 "<td><img src=\"" + this._MEDIA + "jtfutl02.gif\" alt=\"\" width=\"15\" height=\"25\"></td>"+
                                 "<td colspan=\"3\" width=\"100%\" class=\"binHeaderCell\" nowrap>SUBTEST EXECUTION DETAILS</td>"+
                                 "</tr></table></td></tr>");

            // The same provider check decides both where the steps come from and how each
            // non-DIAGNOSTICTEST step runs.
            if (isDBMetaDataProvider()) {
                stepInfo =  getStepNamesAndTypes();
	} else {
                // Fills stepInfo as a side effect through setStepInfos. If the registry lookup
                // fails, stepInfo keeps whatever value it had before.
                getStepNamesAndTypesForce();
            }

            // With no steps, only a message is written and the status stays true.
            if (stepInfo == null || stepInfo.length == 0) {
                reportBuffer.append("No SubTests for this test were found.");
            } else {

                boolean stepPassed = true;
                boolean terminateExecution = false;
                // Every step gets a summary row, even when it is skipped.
                for (int i=0;i<stepInfo.length;i++) {


                    boolean stepExecuted = false;
                    String runStatus = "NOT EXECUTED";
                    // reportStr is cleared before each step and rebuilt from the buffers after the
                    // loop.
                    this.reportStr = "";

                    // After a failed step whose error type is FATALERROR, later steps are skipped;
                    // other failures let the run continue. For example, with step 1 passing, step
                    // 2 failing with FATALERROR and a step 3, the summary shows PASSED, FAILED,
                    // NOT EXECUTED and the status is false.
                    boolean continueToRun = (!terminateExecution);
                    if (continueToRun) {
                        stepPassed = true;
                        // An exact, case-sensitive match sends a step to the nested-test runner;
                        // every other type goes to runteststep.
                        if ("DIAGNOSTICTEST".equals(stepInfo[i][1])) {
                            stepPassed = rundiagnostictest_step(stepInfo, i);
                        } else {

                            stepPassed = runteststep(stepInfo,i);
                        }
                        if (!stepPassed) runStatus = "FAILED"; else runStatus = "PASSED";
                        stepExecuted = true;
                        if (! stepPassed) if ("FATALERROR".equals(stepInfo[i][3])) terminateExecution = true;
                        if (!stepPassed) status=false;
                    }

                    // The step name is escaped through preformat; the type column is written as
                    // stored.
                    summaryBuffer.append("<tr><td CLASS=tableDataCell>" + (i+1) + "</td>"+
                                         "<td  nowrap CLASS=tableDataCell>"+ HtmlWriter.preformat(stepInfo[i][0]) + "</td>"+
                                         "<td CLASS=tableDataCell>" + stepInfo[i][1] + "</td>" ) ;

                    // Only executed steps link to a detail anchor, since skipped steps write none.
                    if (stepExecuted) {
                        summaryBuffer.append("<td  nowrap CLASS=tableDataCell><a href=\"#"+ (i+1) + "_" + time_Test_run + "\">" +
                                             runStatus + "</a></td>"+
                                             "</tr>");
                    } else {
                        summaryBuffer.append("<td  nowrap CLASS=tableDataCell>" +
                                             runStatus + "</td>"+
                                             "</tr>");
                    }

                }

            }
            // The "@html" prefix marks the report as HTML, the marker that rundiagnostictest_step
            // strips from nested reports.
            this.reportStr =  "@html<table border=0>" + summaryBuffer.toString() + reportBuffer.toString() + "</table>";
            return status;
        } catch(SQLException se)  {
            status = false;
            if (se!=null) {
                this.errorStr = se.getMessage() + ": Exception Occurred While Executing Test";
                fixStr=retrieveFixInfo(se.getErrorCode());
            }
        } catch(Exception e) {
            status = false;
            this.errorStr = e.getMessage() + ": Exception Occurred While Executing Test";
            e.printStackTrace(System.err);
        } finally {
            try {
                ocs.close();
                ocs=null;
            } catch (Exception e) {
                ocs=null;
            };
            // A thrown exception has set status to false; otherwise the steps' status is returned
            return status;
        }
    }

    /**
     * XML path: finds this test in the registry by app, group and class name, and loads the step
     * rows and per-step inputs from two named entries of its metadata. Any exception is swallowed.
     */
    private void getStepNamesAndTypesForce() {

        try {
            TestInfo t = RegistryManager.getGroups(appShortName).getGroup(groupName).getTestInfo(testclassname);
            Hashtable xmlMetaData = t.getXmlMetaData();
            setStepInfos((Hashtable) xmlMetaData.get("AllSubTestInformation"));
            setStepMiscData((Hashtable) xmlMetaData.get("AllSubTestMiscInformation"));
        } catch (Exception e) { }
    }

    /**
     * First counts the rows for this app, group and test to size the array, then reads the 11
     * columns in EXECUTION_SEQUENCE order. The result is null when the count is zero or when any
     * exception occurs.
     */
    private String[][] getStepNamesAndTypes() {
        String[][] stepsAndTypes= null;
        PreparedStatement stmt   = null;
        Connection     conn   = null;
        ResultSet      rset   = null;
        try
        {
            conn = TransactionScope.getConnection();
            String sql = "select count(*) from jtf_diagnostic_decl_test_steps where " +
                         "appid = ? " +
                         " and groupname = ? " +
                         " and TESTCLASSNAME = ? ";
            stmt = conn.prepareStatement( sql );
            stmt.setString(1, this.appShortName);
            stmt.setString(2, this.groupName);
            stmt.setString(3, this.testclassname);
            rset = stmt.executeQuery();
            int count =0;
            while ( rset.next() ) {
                count= rset.getInt(1);
            }

            if ( count > 0 ) {
                stepsAndTypes = new String[count][11];
            } else {
                return null;
            }

            sql = "select TESTSTEPNAME, STEP_TYPE, STEP_DESCRIPTION, " +
            "ERROR_TYPE, ERROR_MESSAGE, FIX_INFO, TABLE_VIEW_NAME, " +
            "LOGICAL_OPERATOR, VALIDATION_VAL1, VALIDATION_VAL2, " +
            "WHERE_CLAUSE_OR_SQL from jtf_diagnostic_decl_test_steps where " +
            "appid = ? and groupname = ? and testclassname = ? order by EXECUTION_SEQUENCE";

            stmt = conn.prepareStatement( sql );
            stmt.setString(1, this.appShortName);
            stmt.setString(2, this.groupName);
            stmt.setString(3, this.testclassname);
            rset = stmt.executeQuery();
            int i =0;
            while ( rset.next() ) {
                stepsAndTypes[i][0] = rset.getString(1);
                stepsAndTypes[i][1] = rset.getString(2);
                stepsAndTypes[i][2] = rset.getString(3);
                stepsAndTypes[i][3] = rset.getString(4);
                stepsAndTypes[i][4] = rset.getString(5);
                stepsAndTypes[i][5] = rset.getString(6);
                stepsAndTypes[i][6] = rset.getString(7);
                stepsAndTypes[i][7] = rset.getString(8);
                stepsAndTypes[i][8] = rset.getString(9);
                stepsAndTypes[i][9] = rset.getString(10);
                stepsAndTypes[i][10] = rset.getString(11);
                i++;
            }      return stepsAndTypes;
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (rset != null)
                    rset.close();
            } catch(Exception e) {}

            try {
                if (stmt != null)
                    stmt.close();
            } catch(Exception e) {}

            TransactionScope.releaseConnection(conn);
        }
    }
    /**
     * Fixed text: per-step fix information is written into the report itself.
     */
    public String getFixInfo() {
        return "Refer to the report for fix information";
    }


    /**
     * Fixed text: per-step error messages are written into the report itself.
     */
    public String getError() {
        return "Refer to the report for error details";
    }
}
