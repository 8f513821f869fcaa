package oracle.apps.jtf.regress.qatool;

import java.io.BufferedReader;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.jtf.regress.qatool.util.TransactionScope;
import oracle.jdbc.driver.OracleCallableStatement;
import oracle.jdbc.driver.OracleConnection;
import oracle.sql.CLOB;

public class QAPLSQLAdapter implements QATestInterface
{


  private static boolean statusBool = false;
  private boolean fatalBool = false;
  protected String reportStr, errorStr, fixStr;
  private String testName, componentName;
  protected String packageName;
  private String testDesc;
  protected QAPLSQLinputtbl inputtblObj;
  public static final String RCS_ID= "$Header: QAPLSQLAdapter.java 115.13 2003/11/03 20:56:38 builder ship $";
  private static final int TESTSTATUSBOOL=1;
  private static final int ISFATALBOOL=2;
  protected Version ver =null;
  protected Integer mode;
  protected String[] dependentClassNames;
  protected boolean isDependencyPipelined;
   protected boolean warningBoolean = false;
  protected Hashtable inputs =new Hashtable();
  protected Hashtable context;
  protected   OracleConnection _connection = null;
  private Hashtable testDefaultInputs;
  private String[] names;
  public QAPLSQLAdapter(String packageName) 
  { 
   dependentClassNames = new String[0];   
    this.packageName = packageName;
  } 
  /**
   * Should initialize the keyword-value hashtable (will be set via setInputValues method)
   */

  public void init() 
  {
    // The defaults are fetched from the package only once per instance and cached. Each later
    // init() clones that cache, so values set through setInputValues on the previous run are reset
    // to the defaults. Each QATestInput is copied, so values set on a run do not alter the cache.
    inputtblObj = new QAPLSQLinputtbl();
    if(testDefaultInputs==null)
    {    
    testDefaultInputs = getDefaultTestParams();
    inputs = copyInputs(testDefaultInputs);
    }
    else
      inputs = copyInputs(testDefaultInputs);	    
    try
    {
      inputtblObj.setArray(hashToPLSQLTable(inputs));
    }
    catch (Exception e)
    { e.printStackTrace(System.err); }
  }

  private Hashtable copyInputs(Hashtable source)
  {
    Hashtable copy = new Hashtable();
    Enumeration e = source.keys();
    while (e.hasMoreElements())
    {
      Object key = e.nextElement();
      QATestInput qti = (QATestInput) source.get(key);
      copy.put(key, new QATestInput(qti.getName(), (String) qti.getValue(), qti.isConfidential()));
    }
    return copy;
  }

  /**
   * Either signature can be used depending on whether your testcase needs to forward the request & response parameters to a JSP / Servlet that does the work
   */
  public boolean runTest(){
    boolean status=false;
    //Open a connection to the DB, call the procedure and cleanup
    OracleCallableStatement ocs = null;
    // INIT runs before RUNTEST, and CLEANUP runs afterwards in the finally block. Errors from INIT
    // are swallowed, so the test still runs after a failed INIT.
    init_plsqltest();
    try{
      String callProcStr = "{ call " + packageName + ".RUNTEST(?,?,?) }";        
      _connection = getActiveConnection();                       
      ocs = (OracleCallableStatement) _connection.prepareCall(callProcStr);             
      // Parameter 1 carries the current inputs as a JTF_DIAG_INPUTTBL array, built by init() and
      // refreshed by setInputValues(). init() must have run first, or inputtblObj is null.
      ocs.setCustomDatum(1, inputtblObj);            
      ocs.registerOutParameter(2, Types.STRUCT, "JTF_DIAG_REPORT");      
      ocs.registerOutParameter(3, Types.CLOB);
      ocs.executeQuery();    
      QAPLSQLreport report = (QAPLSQLreport) ocs.getCustomDatum(2, QAPLSQLreport.getFactory());                            
      CLOB clob = ocs.getCLOB(3);      
      status = extractReport(report,clob);
      ocs.close();
    }catch (SQLException se) {
	         // Only SQL errors get fix hints, looked up from the Oracle error code. Any other
	         // exception leaves fixStr from the previous run in place.
	         if(se!=null){errorStr = se.getMessage(); fixStr = retrieveFixInfo(se.getErrorCode());}
      }  catch (Exception e) {
        	 errorStr = e.getMessage();
           e.printStackTrace(System.err);
        } finally {
                // This runs on every path, so the statement is closed and CLEANUP is called even
                // when INIT or RUNTEST failed. A statement closed twice, or a null one, only trips
                // the swallowed exception. Because the return sits in finally, it also discards
                // any exception still in flight.
                try{ocs.close();}
                catch (Exception e) { ocs = null; }
                 cleanup_plsqltest();
                 return status;
        }    
	}
   public boolean runTest (HttpServletRequest request,HttpServletResponse response)
   {
    return runTest();
   }
  
  /**
   * Retrieve the component name associated with the testcase
   */
  public String getComponentName() {
    // The name is fetched once and cached. An empty result, or a SQL error, is cached as
    // "Unknown". Other exceptions leave it null, so the next call tries again.
    if (componentName == null) {
    	OracleCallableStatement ocs = null;
      try{
        _connection = getActiveConnection();                       
        String callProcStr = "{ call " + packageName + ".GETCOMPONENTNAME(?) }";
        ocs = (OracleCallableStatement) _connection.prepareCall(callProcStr);
        ocs.registerOutParameter(1, Types.VARCHAR);
        ocs.executeQuery();    
        componentName = ocs.getString(1);      
        ocs.close();
        if (componentName==null ||componentName.equals("")) componentName = "Unknown";
      }catch (SQLException se) { componentName = "Unknown";
      }  catch (Exception e) {e.printStackTrace(System.err);}
      finally {try{ocs.close();}catch (Exception e) { ocs = null; }}
    }   
    return componentName;	 
  }

  /**
   * Retrieve the name of the testcase
   */
  public String getTestName() {
    if (testName == null) {
    	OracleCallableStatement ocs = null;
      try{
        _connection = getActiveConnection();                       
        String callProcStr = "{ call " + packageName + ".GETTESTNAME(?) }";
        ocs = (OracleCallableStatement) _connection.prepareCall(callProcStr);
        ocs.registerOutParameter(1, Types.VARCHAR);
        ocs.executeQuery();    
        testName = ocs.getString(1);
        ocs.close();
        // As with the component name, a SQL error is cached as "Unknown", but any other exception
        // leaves testName null so the next call retries.
        if (testName==null ||testName.equals("")) {System.out.println("QAPLSQLAdapter.getTestName() is NULL");testName = "Unknown"; }
      }catch (SQLException se) { 
          System.out.println("Exception caught in QAPLSQLAdapter.getTestName()");
          se.printStackTrace(System.out);
          testName = "Unknown";
      }  catch (Exception e) {
           System.out.println("Exception caught in QAPLSQLAdapter.getTestName()");
           e.printStackTrace(System.out);e.printStackTrace(System.err);
        }
      finally {try{ocs.close();}catch (Exception e) { ocs = null; }
           }
    }   
    return testName;  }
  
    private Hashtable getDefaultTestParams()
    {
      Hashtable defaultValues = new Hashtable();
      OracleCallableStatement ocs = null;
      try{        
    	_connection = getActiveConnection();                               
        String callProcStr = "{ call " + packageName + ".GETDEFAULTTESTPARAMS(?) }";                 
        ocs = (OracleCallableStatement) _connection.prepareCall(callProcStr);        
        ocs.registerOutParameter(1, Types.ARRAY, "JTF_DIAG_INPUTTBL");                            
        ocs.executeQuery();     
        // A SQL error yields an empty defaults table, so the test then runs with no inputs.
        QAPLSQLinputtbl inputtble = (QAPLSQLinputtbl) ocs.getCustomDatum(1, QAPLSQLinputtbl.getFactory());
        defaultValues = getHashtableFromPLSQLTable(inputtble);              
        ocs.close();
      }catch (SQLException se) {      
      }  catch (Exception e) {
           System.err.println("Exception caught while retrieving Test parametersl");           
           }
      finally {
                try{ocs.close();}
                catch (Exception e) { ocs = null; }
                return defaultValues;
              }
  }
  
  
  

  /**
   * Returns a description of the test ("No Description Available" if none
   * exists for the given testcase)
   */
  public String getTestDesc() {
    // "No Description Available" is cached for an empty result or a SQL error. Other exceptions
    // leave the description null and retried.
    if (testDesc == null) {
    	OracleCallableStatement ocs = null;
      try{
        _connection = getActiveConnection();                       
        String callProcStr = "{ call " + packageName + ".GETTESTDESC(?) }";        
        ocs = (OracleCallableStatement) _connection.prepareCall(callProcStr);
        ocs.registerOutParameter(1, Types.VARCHAR);
        ocs.executeQuery();    
        testDesc = ocs.getString(1);      
        ocs.close();
        if (testDesc==null ||testDesc.equals("")) testDesc = "No Description Available";
      }catch (SQLException se) { testDesc = "No Description Available";
      }  catch (Exception e) {e.printStackTrace(System.err);}
      finally {try{ocs.close();}catch (Exception e) { ocs = null; }}
    }   
    return testDesc;
  }

  /**
   * Retrieve error from last testcase invocation
   */
  public String getError() {
    if (errorStr==null ||errorStr.equals("")) return "No Error Available";
    return errorStr;  }

  /**
   * Retrieve fix info from last testcase invocation
   */
  public String getFixInfo() {
    if (fixStr==null ||fixStr.equals("")) return "No Fix Information Available";
    return fixStr;   }

  /**
   * Retrieve report from last testcase invocation
   */
  public String getReport() {
    if (reportStr==null ||reportStr.equals("")) return "No Report Available";
    return reportStr;  }

  /**
   * Check if last testcase invocation caused an interruptable failure
   */
  public boolean isFatal() { return fatalBool;}

  /**
   * Fills reportStr, errorStr, fixStr and fatalBool from the RUNTEST outputs and returns the pass
   * flag. If any getter throws partway, the fields already assigned keep their new values, and the
   * rest keep the previous run's values. statusBool is static, so its value is shared by every
   * adapter instance.
   */
  public boolean extractReport(QAPLSQLreport report,CLOB reportClob) {
    statusBool = false;
    try {
    statusBool = extractBoolean(report.getStatusstr(),TESTSTATUSBOOL);
    reportStr = readClob(reportClob);
    errorStr = report.getErrorstr();
    fixStr = report.getFixinfostr();
    fatalBool = extractBoolean(report.getIsfatalstr(),ISFATALBOOL);
    }catch(Exception e) {
      e.printStackTrace(System.err);
      System.out.println("Exception "+e);
      e.printStackTrace();
    }
    return statusBool;
  }
  /**
   * A null status string counts as a pass, and a null fatal string counts as not fatal. Matching
   * ignores case: "SUCCESS" or "TRUE" passes and clears the warning flag. "WARNING" passes and
   * sets the flag. Any other string fails and leaves the warning flag unchanged.
   */
  private boolean extractBoolean(String booleanStr, int type) {
    if (booleanStr == null) if (type == TESTSTATUSBOOL) return true; else return false;      
    if (booleanStr.equalsIgnoreCase("SUCCESS") || booleanStr.equalsIgnoreCase("TRUE")) { warningBoolean = false;return true;}
      else if (booleanStr.equalsIgnoreCase("WARNING")){warningBoolean=true; return true;}
       else return false;

    }
    public boolean isWarning()
    {
      return warningBoolean;
    }
  /**
   * If there is dependency on other testcase, then this function should
   * return true. The data from the required testcase will be retrieved
   * the first time by the framework and passed into the testcase when it is
   * executed each time
   */
  public boolean needNewRequest()
  {
          return false;
  }

  /**
   * Retrieve the version of the testcase. This is overridden to get the version of the PL/SQL Test package
   */
  public Version getVersion() {  
    // The result is cached in ver after the first call, including the fallback empty Version used
    // when the call fails.
    String versionStr = "Version Unknown";
    if (ver!=null) return ver;
    ver = new Version();     
    OracleCallableStatement ocs = null;
    try{
      _connection = getActiveConnection();                       
      String callProcStr = "{ ? = call JTF_DIAGNOSTIC_ADAPTUTIL.GETVERSION(?) }";
      ocs = (OracleCallableStatement) _connection.prepareCall(callProcStr);
      ocs.registerOutParameter(1, Types.VARCHAR);
      ocs.setString(2,packageName);      
      ocs.executeQuery();    
      String commentVersion = ocs.getString(1);      
      ocs.close();
      int startComment;
      int endComment;
      try 
      {
        startComment = commentVersion.indexOf("/*",0);
        endComment = commentVersion.indexOf("*/",startComment);
        versionStr = commentVersion.substring((startComment+2),endComment);	
      }catch(Exception e){}
      
      if (versionStr != null) { ver = new Version(versionStr);return ver;}
      else {  ver = new Version(); return ver;}      
    }catch (SQLException se) { ver = new Version();
    }  catch (Exception e) {e.printStackTrace(System.err);}
	      finally {try{ocs.close();}catch (Exception e) { ocs = null; }
    }            
    return ver;
	}
  	 
  /**
   * Retrieve the names of each input that is required by the testcase.
   */
  public String[] getInputNames() {
    return names;
  }
  
  /**
   * Associate each input with a particular value
   */
  public void setInputValues(Hashtable nameValues) {
    // Only keys that already exist as inputs are updated; unknown names are ignored. Values are
    // stored via toString(), so a null value in the map would throw here. The PL/SQL table is
    // rebuilt after the loop, so RUNTEST sees the new values.
    if (nameValues == null) return;
    if (nameValues.size()==0) return;
    Enumeration e = nameValues.keys();
    while (e.hasMoreElements()) {
      String name = (String)e.nextElement();
      QATestInput input = getInput(name);
      if (input != null)
        input.value = nameValues.get(name).toString();
      }
      try {
      inputtblObj.setArray(hashToPLSQLTable(inputs));
      }
      catch(Exception e1) {
      e1.printStackTrace(System.err);
      }
    }

  /**
   * Return each input that was set prior to invoking the testcase
   */
  public Hashtable getInputValues() {
    Hashtable h = new Hashtable();
    Enumeration e = inputs.elements();
    while (e.hasMoreElements()) {
      QATestInput input = (QATestInput)e.nextElement();
      h.put(input.getName(), input.value);
    }
    return h;
   }

  public QATestInput getInput(String name) {
   return (QATestInput)inputs.get(name);
   }
  
  /**
   * Identify whether the testcase is in 'BASIC' mode or 'ADVANCED' mode
   */
  public Integer getTestMode() {
    if(mode!=null) return mode;
    OracleCallableStatement ocs = null;    
    try{
      String callProcStr = "{ ? = call " + packageName + ".GETTESTMODE() }";
      _connection = getActiveConnection();                       
      ocs = (OracleCallableStatement) _connection.prepareCall(callProcStr);
      ocs.registerOutParameter(1, Types.INTEGER);
      ocs.executeQuery();    
      int modeTemp1 = ocs.getInt(1);
      // Maps the package code 0, 1 or 2 to basic, advanced or both. Unknown codes, and any
      // failure, fall back to basic mode, and that fallback is cached as well.
      switch (modeTemp1) {
        case 0: this.mode = QATestInterface.BASIC_MODE; break;
        case 1: this.mode = QATestInterface.ADVANCED_MODE; break;
        case 2: this.mode = QATestInterface.BOTH_MODE; break;
        default: this.mode = QATestInterface.BASIC_MODE;
      }
      ocs.close();      
    }catch (SQLException se) {this.mode = QATestInterface.BASIC_MODE;
    }  catch (Exception e) {this.mode = QATestInterface.BASIC_MODE ;}
	      finally {
                try{ocs.close();}
                catch (Exception e) { ocs = null; }
                }    
    return this.mode;  }
  /**
   * If the testcase depends upon another testcase for inputs instead of
   * getting it from the user or another mechanism, then retrieve the
   * the name of the testcase that needs to be executed first
   */
  public String[] getDependencies() {return dependentClassNames; }
  /**
   * Whether or not the testcase has a defined dependency (see getDependencies)
   */
  public boolean hasDependencies() {
    if(dependentClassNames!=null && dependentClassNames.length>0)return  true;
    return(false); 
  }
  /**
   * A testcase dependency can either be pipelined (the testcase will have to be
   * executed each time this testcase is executed) or cached (the testcase
   * would only need to be executed the first time and the cached results
   * from that execution will be used the first time and all subsequent
   * times this testcase is executed)
   */
  public boolean isDependencyPipelined() { return isDependencyPipelined; }
  
  /**
   * Pass in the context of the currently running testsuite
   */
  public Hashtable getContext() { return context; }
  
  /** 
   * Update the testsuite context (context can be overwritten by means of 
   * setting an output parameter) 
   */
  public void setContext(Hashtable context) { this.context = context; }
  
  /**
   * If the testcase can update the testsuite context by means of outputs
   * such as outputHost=&lt;some value&gt; then return all such values
   * they will be translated to context values.
   */
  public Hashtable getOutputValues() { return new Hashtable(); }

    public String toString()
    {
      return reportStr;
    }

    /**
     * Reads the CLOB line by line and ends each line with "\n", so CR LF line endings become LF
     * and a trailing newline is always added. A null CLOB, or any read error, yields "No Report
     * Available" instead.
     */
    public String readClob(CLOB clobData)
    {      
      StringBuffer sb = new StringBuffer();
      try
      {
        if(clobData!=null){      
        
        BufferedReader br = new BufferedReader(clobData.getCharacterStream());
        String line = null;        
          while ((line = br.readLine()) != null)
            sb.append(line+"\n");
          
        }
        else return "No Report Available";  
      }catch(Exception ex){return "No Report Available";}      
       return sb.toString();
    }
    
 //Create java Hashtable from PLSQLTable       
    private Hashtable getHashtableFromPLSQLTable(QAPLSQLinputtbl inputTable)
    {
      boolean isConfidentialVal=false;
      
      try{
      QAPLSQLinputs[] inputArr = inputTable.getArray();
      names = new String[inputArr.length];
      Hashtable hashtable = new Hashtable();
      for(int i=0;i<inputArr.length;i++)
      {
        String name = inputArr[i].getName();
        names[i]=name;
        String value = inputArr[i].getValue();
        BigDecimal bd = inputArr[i].getPosition();        
        int displayFieldVal = bd.intValue();
        if(displayFieldVal==0)
          isConfidentialVal = true;
        else        
          isConfidentialVal=false;
        QATestInput qti = new QATestInput(name, value, isConfidentialVal);
        hashtable.put(name,qti);        
      }      
        return hashtable;
      }
      catch(Exception e)
      {
        return new Hashtable();
      }
    }
  //Create PLSQLTable from Java Hastable       
    private QAPLSQLinputs[] hashToPLSQLTable(Hashtable inputsHashtable)
    {
      try
      {       
         Enumeration hashEnum = inputsHashtable.keys();
         QAPLSQLinputs[] inputArray = new QAPLSQLinputs[inputsHashtable.size()];
         int index=0;
         while(hashEnum.hasMoreElements())
         {
           String name = (String)hashEnum.nextElement();
           QATestInput inputObj = (QATestInput) inputsHashtable.get(name);
           String value = (String) inputObj.getValue();
           boolean hidden = inputObj.isConfidential();
           BigDecimal bd; 
           if(hidden)
            bd = new BigDecimal(0);
           else
            bd = new BigDecimal(1); 
         
           QAPLSQLinputs plsqlinputs = new QAPLSQLinputs();           
           plsqlinputs.setPosition(bd);
           plsqlinputs.setName(name);
           plsqlinputs.setValue(value);           
           inputArray[index]=plsqlinputs;
           index++;
                   
         }
        return inputArray;
        
      }
      catch(Exception e)
      {
        return new QAPLSQLinputs[inputsHashtable.size()];
      }
    }
   
    /**
     * These hints cover ORA-06503, a function that returned without a value, and ORA-04068,
     * existing package state discarded.
     */
    public String retrieveFixInfo(int errCode)
    {          
          switch(errCode)
          {
                case 6503: 
                 return "Make sure the test case PL/SQL package returns a value";
                case 4068:
                 return  "Make sure the PL/SQL test package is valid - try rerunning the test again (Possible cause for error: The existing Package has been invalidated as dependent packages are being recompiled against the database)";
                default: return "No Fix Information Available";
           }                
    }
    
    
    void init_plsqltest() 
    {                  
      OracleCallableStatement ocs = null;
      try{        
         _connection = getActiveConnection();                
        String callProcStr = "{ call " + packageName + ".INIT() }";        
        ocs = (OracleCallableStatement) _connection.prepareCall(callProcStr);         
        ocs.executeQuery();          
        ocs.close();        
      }catch (SQLException se) {
        ;      
      }  catch (Exception e) {
           e.printStackTrace(System.err);           
           }
      finally {
                try{ocs.close();}
                catch (Exception e) { ocs = null; }
              }
    }
    
    
    void cleanup_plsqltest() 
    {                  
      OracleCallableStatement ocs = null;
      try{        
         _connection = getActiveConnection();                
        String callProcStr = "{ call "+packageName+".CLEANUP() }";
        ocs = (OracleCallableStatement) _connection.prepareCall(callProcStr);         
        ocs.executeQuery();    
        ocs.close();        
      }catch (SQLException se) {
        ;      
      }  catch (Exception e) {
           e.printStackTrace(System.err);           
           }
      finally {
                try{ocs.close();}
                catch (Exception e) { ocs = null; }
              }
    }
    
    public String getName()
    {
    	return packageName;
    }
    
    public String getTestClassName()
    {
    	return getName();
    }
    /**
     * Report Format type accessors
     */
    public void setReportFormatType(int type)
    {
    }
    public int getReportFormatType()
    {
      return 1;
    }
    /**
     * The pooled connection is handed back to TransactionScope only when the object is garbage
     * collected. Every getter in this class reuses that one connection until then.
     */
    protected void finalize() 
    {
    	endActiveConnection();
    }

  /**
   * Reuses the cached connection while it is open. If the cached connection is null, isClosed()
   * throws and the catch marks it closed, so a fresh connection is taken from TransactionScope. If
   * that fetch fails, the method returns whatever _connection held before, which may be null.
   */
  OracleConnection getActiveConnection()
  {                    
    boolean isClosed = false;
    try{        
        isClosed = _connection.isClosed();  
    }catch(Throwable t){isClosed = true;}    
      if(_connection ==null ||isClosed)
      {
        try{_connection = (OracleConnection)TransactionScope.getConnection();}catch(Exception e)          {e.printStackTrace(System.err);}
      }
      else
        return _connection;           
         return _connection;
  }
    
  /**
   * If the release throws, _connection is not nulled, so a later call would try to release it
   * again.
   */
  void endActiveConnection()
  {
    if(_connection!=null)
    {     
        try{TransactionScope.releaseConnection(_connection);_connection = null;}catch(Exception e)          {e.printStackTrace(System.err);}
    }      
  }

}
