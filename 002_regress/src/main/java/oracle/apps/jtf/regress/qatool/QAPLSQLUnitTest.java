/*
 * Runs the test procedures of one PL/SQL package and records a MethodResultInfo for each failure.
 * runTest first calls configureTest. Unless setTestMethods already supplied names, configureTest
 * asks JTF_DIAGNOSTIC_ADAPTUTIL.GETTESTMETHODSFORPKG for the package's test procedures and strips
 * the package prefix from each. Each procedure is then called without arguments on the inherited
 * active connection, with init_plsqltest before the call and cleanup_plsqltest after it. A failure
 * adds an entry to methodResults and clears successFlag: status 0 for an ORA-20000 assertion, -1
 * for any other SQLException and -2 for other runtime errors.
 */
package oracle.apps.jtf.regress.qatool;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.jtf.regress.qatool.unit.MethodResultInfo;
import oracle.apps.jtf.regress.qatool.unit.QAUnitTestInterface;
import oracle.apps.jtf.regress.qatool.util.TransactionScope;
import oracle.jdbc.driver.OracleCallableStatement;
import oracle.jdbc.driver.OracleConnection;
import oracle.jdbc.driver.OracleTypes;
import oracle.sql.ARRAY;

public class QAPLSQLUnitTest extends QAPLSQLAdapter implements QAUnitTestInterface {
  public static final String RCS_ID=
    "$Header: QAPLSQLUnitTest.java 115.4 2003/06/18 23:26:50 devuser ship $";
  private boolean fatalBool;
  private String packageName;
  private boolean successFlag;
  private int methodTestCount;
  private Vector methodNames;
  /**
   * Entries are appended in run order and never cleared, so a second runTest adds to the results
   * of the first.
   */
  private Vector methodResults;
  private String errorMessage;
  /**
   * Holds procedure names without the package prefix. It starts empty so that configureTest
   * performs the lookup.
   */
  private String localMethodsArr[] = new String[0];  
  
  public QAPLSQLUnitTest(String packageName){
    super(packageName);
    this.packageName = packageName;
    fatalBool = false;
    successFlag = true;
    methodTestCount = 0;
    methodNames = new Vector();
    methodResults = new Vector();
    errorMessage = "";
  }
  
  /**
   * The lookup runs only when the list is null or empty, so a list given to setTestMethods before
   * runTest is used as is. After a failed lookup, null is passed on to setTestMethods.
   */
  public void configureTest(){
	
	if(localMethodsArr == null || localMethodsArr.length == 0){
	  String [] localMethods = getLocalMethods(packageName);
	  setTestMethods(localMethods);
	}
  }
  
  /**
   * Returns the names from the function's VARCHAR2 table result with the package prefix removed,
   * or null on any exception. A connection that was obtained is returned to TransactionScope in
   * the finally block.
   */
  public static String[] getLocalMethods(String packageName){
    String [] localMethods = null;
    OracleConnection _connection = null;
    OracleCallableStatement ocs = null;
	String callProcStr = "{ ? = call JTF_DIAGNOSTIC_ADAPTUTIL.GETTESTMETHODSFORPKG(?) }";
    try {
      _connection = (OracleConnection)TransactionScope.getConnection();
      ocs = (OracleCallableStatement)_connection.prepareCall (callProcStr);
      
      ocs.registerOutParameter (1, OracleTypes.ARRAY, "JTF_VARCHAR2_TABLE_4000");
      ocs.setString(2, packageName);
      
      ocs.executeQuery();
      
      ARRAY testsSQLArray = ocs.getARRAY(1);
      
      // getArray yields entries such as PKG.TEST_A, and formatMethodNames rewrites them in place
      // to TEST_A.
      localMethods = formatMethodNames((String[])testsSQLArray.getArray());
      
    } catch (Exception e) {
      // on failure the method list stays null
    } finally {
      // ocs is null if prepareCall failed; the resulting exception is swallowed so that the
      // connection below is still released.
      try {ocs.close();}
      catch (Exception _ign) {ocs = null;}
      if ( _connection != null ) {
        TransactionScope.releaseConnection(_connection);
        _connection = null;
      }
	}
    return localMethods;
  }
  
  /**
   * strip package name from methodName - localMethodsArr just contains the
   * method names themselves
   */
  private static String[] formatMethodNames(String[] fullMethodNames){
    // Keeps the text after the first dot: PKG.TEST_A gives TEST_A. A name with no dot gives
    // indexOf -1, so substring(0) keeps the whole name.
    for(int i = 0; i < fullMethodNames.length; i++){
      fullMethodNames[i] = fullMethodNames[i].substring(fullMethodNames[i].indexOf(".")+1);
    }
    return fullMethodNames;
  }
  
  /**
   * Returns the local flag, which the SQLException and Exception branches clear. The helpers clear
   * the field that getSuccessFlag reads.
   */
  public boolean runTest(){
	// Configure the test
	try {
	  configureTest();
	} catch (Throwable t) {
	  setIsFatal(true);
	  appendError( "RUNTIME ERROR: "+exceptionToString( t )+"\n" );
	  addRuntimeError( packageName,
					   "<configureTest>", exceptionToString( t ) );
	}
	  
    boolean successFlag = true;
    OracleCallableStatement ocs = null;
    // If configureTest set the list to null because the lookup failed, no procedure is run and
    // the test fails; configureTest has recorded the runtime error.
    if (localMethodsArr == null)
      return false;
    for (int i=0; i < localMethodsArr.length; i++){
      // The finally block pairs every init_plsqltest with cleanup_plsqltest, even when the call
      // fails.
      init_plsqltest();
      try{
        // For example, { call PKG.TEST_A }.
        String callProcStr = "{ call " + packageName + "." + localMethodsArr[i] + " }";
        _connection = getActiveConnection();
        ocs = (OracleCallableStatement)_connection.prepareCall (callProcStr);
        ocs.executeQuery();
        ocs.close();
      }catch (SQLException se) {  
        successFlag = false;
        int errorCode = se.getErrorCode();
        // Code 20000 (ORA-20000) is treated as a failed assertion; every other database error is
        // recorded as unexpected.
        switch (errorCode) {
          case 20000:
            handleAssertionError(packageName, localMethodsArr[i], se);
            break;
          default:
            handleUnexpectedError(packageName, localMethodsArr[i], se);
        }
      }catch(Exception e){  successFlag = false;
        e.printStackTrace(System.err);
        setIsFatal(true);
        addRuntimeError( packageName,
                         localMethodsArr[i], exceptionToString( e ) );
      }catch(Throwable t){
        setIsFatal(true);
        appendError( "RUNTIME ERROR: "+exceptionToString( t )+"\n" );
        addRuntimeError( packageName,
                         localMethodsArr[i], exceptionToString( t ) );
      }finally{
        // ocs may be null or already closed here; the failure is ignored so that cleanup_plsqltest
        // still runs.
        try {ocs.close();}
        catch (Exception _ign) {ocs = null;}
        cleanup_plsqltest();
      }
    }
    return successFlag;
  }

  /**
   * The request and response are not used.
   */
  public boolean runTest(HttpServletRequest request, HttpServletResponse response){
    return (runTest());
  }

  private void addRuntimeError( String className, String methodName,
                                String errorMessage ) {
    successFlag = false;
    MethodResultInfo mres = new MethodResultInfo( className,
                                                  methodName );
    mres.setStatus( -2 );
    mres.setErrorMessage( errorMessage );
    methodResults.addElement( mres );
  }

  /**
   * Stores only the assertion text that getErrorMessage extracts as the message, with the
   * exception itself kept alongside.
   */
  private void handleAssertionError( String className, String methodName, SQLException se ) {
    successFlag = false;
    MethodResultInfo methodResult = new MethodResultInfo( className,
                                                          methodName );
    methodResult.setStatus( 0 ); // 0 == assertion error
    methodResult.setErrorException( se );
    methodResult.setErrorMessage( getErrorMessage( (SQLException) se ) );
    methodResults.addElement( methodResult );
  }

  private void handleUnexpectedError( String className, String methodName, Throwable t ) {
    successFlag = false;
    MethodResultInfo methodResult = new MethodResultInfo( className,
                                                          methodName );
    methodResult.setStatus( -1 ); // -1 == error
    methodResult.setErrorException( t );
    methodResult.setErrorMessage( exceptionToString( t ) );
    methodResults.addElement( methodResult );
  }

  private String exceptionToString( Throwable t ) {
    StringWriter stringWriter = new StringWriter();
    PrintWriter writer = new PrintWriter( stringWriter );
    t.printStackTrace( writer );
    String res = stringWriter.toString();
    return res;
  }

  public final void appendError( String errorMessage ) {
    this.errorMessage += errorMessage;
  }

  public final void setIsFatal( boolean fatal ) {
    this.fatalBool = fatal;
  }


  private String getErrorMessage( SQLException se ) {
    int startIndex = 0, endIndex = 0;
    String defaultErrMsg = "No Error Available - Error with Exception parsing";

    try {
      String errorMessage = se.getMessage();

       // Get first occurrence of "ORA-20000:"
      startIndex = errorMessage.indexOf( "ORA-20000:" );

       // Get next occurrence of "ORA-" after the first occurrence of "ORA-20000:"
      endIndex = errorMessage.indexOf( "ORA-", startIndex + 1 );

      // When ORA-20000: is absent, startIndex is -1 and the second search starts at 0, so this
      // check must test startIndex as well.
      if ( startIndex == -1 || endIndex == -1 ) {
        return defaultErrMsg;
      } else {
        // 10 is the length of "ORA-20000:", so the marker itself is dropped.
        return errorMessage.substring( startIndex + 10,endIndex );
      }
    } catch ( Exception e ) {
      return defaultErrMsg;
    }
  }
  
  protected void finalize(){
    endActiveConnection();
  }
  
  public void setTestMethods(String[] methodList){
	localMethodsArr = methodList;
	methodTestCount = localMethodsArr.length;
  }
  
  public boolean getSuccessFlag(){
    return successFlag;
  }
  
  public void setSuccessFlag(boolean flag){
    successFlag = flag;
  }
  
  /**
   * Returns the live vector, so callers also see entries added by later runs.
   */
  public Vector getMethodResults(){
    return methodResults;
  }
  
  public int getMethodTestCount(){
    return methodTestCount;
  }
}
