/*
 * ResultInfo collects the text or HTML output of a test run in a growing buffer, along with a
 * status code, resume indexes (next group, class, test and value), error and fix text, outputs,
 * per-method results, logs and a report. During a run, saveTestInfo copies the current per-test
 * fields into a new ResultInfo, appends it to resultInfos and clears some fields, so one instance
 * holds both the live record and the history. saveResultInfoToFile writes the status and the four
 * indexes, then the text blocks, to logFile + "result.log". loadResultInfoFromFile reads back only
 * those first five numbers, so a run can resume where it stopped. Other methods load or save the
 * plain result text, and can wrap it in an HTML page.
 */
package oracle.apps.jtf.regress.qatool;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Hashtable;

/*
   ResultInfo represents a document text and HTML
*/
public class ResultInfo
{
  public static final String RCS_ID =
    "$Header: ResultInfo.java 115.20 2004/01/21 22:36:06 devuser ship $";

  /** Error codes */
  public static final int SEVERE_ERR   = -1;
  public static final int NORMAL_ERR   = -2;
  public static final int RUNTIME_ERR  = -3;

  /** Result status **/
  public static final int UNKNOWN    = 0;
  public static final int SUCCESS    = 1;
  public static final int NEW_REQUEST  = 2;
  public static final int NEW_REQUEST_WITH_FAIL  = 3;
  public static final int COMPLETE    = 4;
  public static final int NO_VALUE    = 5;
  public static final int NEW_REQUEST_NO_VALUE    = 6;
  public static final int SUCCESS_WITH_WARNINGS   = 7;
  public static final int NEW_REQUEST_WITH_WARNINGS    = 8;

  /* warning state */
  public static final int NO_WARNINGS = -1;
  public static final int HAS_WARNINGS = 1;
  public static final int HAS_WARNINGS_IN_DEP = 2;

  /**
   * NO_WARNINGS has the same value as SEVERE_ERR, which is -1, so compare this field only with the
   * warning constants.
   */
  private int warningState = NO_WARNINGS;
  /**
   * print and println append to this buffer, addHeader puts text in front, and loadResultFromFile
   * replaces it.
   */
  private StringBuffer result = new StringBuffer();
  private String appName = new String();
  private String groupName = new String();
  private int state = UNKNOWN;
  /**
   * The value -1 means not set yet. saveResultInfoToFile writes these indexes and
   * loadResultInfoFromFile reads them back.
   */
  private int nextGroupIndex = -1;
  private int nextTestIndex  = -1;
  private int nextClassIndex = -1;
  private int nextValueIndex = -1;
  private String groupState;
  private long timeConsumed = -1;
  private String errMsg = new String();
  private String fixInfo = new String();

  /* output params of the test */
  private java.util.Hashtable outputs = new java.util.Hashtable();
  /**
   * getObject casts this to QATestInterface, so setObject must be given a real test before
   * getObject or setReport() is called, or the cast throws ClassCastException.
   */
  private Object testCase = new Object();

  /** keep track of all the result info from last test run */
  private java.util.Vector resultInfos = new java.util.Vector();

  /* following data members contain the additional information for
     report */
  private java.util.Vector methodResults = null;
  private int methodCount;
  private String report = new String();

  /* keep track of all logs for the test */
  private java.util.Vector logs = new java.util.Vector();

  public String getReport(){
    return this.report;
  }
  public void setReport(String r){
    this.report = r;
  }

  public void setReport(){
    // This takes the report from the test set by setObject.
    QATestInterface oTestObject = this.getObject();
    this.report = oTestObject.getReport();
  }

  public String inputStringForDisplay = "";

  public void setInputStringForDisplay(String inputString){
    this.inputStringForDisplay = inputString;
  }

  public QATestInterface getObject(){
    return (QATestInterface)this.testCase;
  }
//pass a type Object
  public void setObject(Object testCase){
    this.testCase = testCase;
  }

  public String getResult(){
    return result.toString();
  }
  public void setOutputs(Hashtable outputs){
    this.outputs = outputs;
  }
  public Hashtable getOutputs(){
      return this.outputs;
  }
  public void setAppName(String AppName){
    this.appName = AppName;
  }
  public String getAppName(){
    return this.appName;
  }
  public void setGroupName(String GroupName){
    this.groupName = GroupName;
  }
  public String getGroupName(){
    return this.groupName;
  }
  public void setErrMsg(String errMsg){
    this.errMsg=errMsg;
  }
  public String getErrMsg(){
    return this.errMsg;
  }

   public void setFixInfo(String fixInfo){
    this.fixInfo=fixInfo;
  }
  public String getFixInfo(){
    return this.fixInfo;
  }
  public void setState(int state){
    this.state = state;
  }
  public int getState(){
    return this.state;
  }
  public void setTimeConsumed(long time){
    this.timeConsumed = time;
  }
  public long getTimeConsumed(){
    return this.timeConsumed;
  }
  public void setNextGroupIndex(int index){
    this.nextGroupIndex =index;
  }
  public int getNextGroupIndex(){
    return this.nextGroupIndex;
  }
  public void setNextTestIndex(int index){
    this.nextTestIndex  = index;
  }
   public int getNextTestIndex(){
     return this.nextTestIndex;
  }
  public void setNextClassIndex(int index){
    this.nextClassIndex = index;
  }
  public int getNextClassIndex(){
    return this.nextClassIndex;
  }
  public void setNextValueIndex( int index){
    this.nextValueIndex = index;
  }
  public int getNextValueIndex(){
    return this.nextValueIndex;
  }
  public void setGroupState(String gs){
    this.groupState = gs;
  }
  public String getGroupState(){
    return this.groupState;
  }

  public void print(String s){
    result.append(s);
  }
  public void println(String s){
    result.append(s);
    result.append("\n");
  }
  public void addHeader(String s){
    // This builds a new buffer and swaps it in. For example, with the text "abc", addHeader("H")
    // leaves "H\nabc".
    StringBuffer sb = new StringBuffer(s);
    sb.append("\n");
    sb.append(result.toString());
    result = sb;
  }
  public boolean loadResultFromFile (String fname)
  {
    BufferedReader br = null;
    String s="";
    try{
      br = new BufferedReader(new FileReader(fname));
      // The buffer is cleared only after the file has opened, so a missing file leaves the old
      // text as it was and returns false.
      result = new StringBuffer();
      while((s=br.readLine())!=null)
      {
        result.append(s);
        result.append("\n");
      }
      br.close();
      return true;
    }catch(FileNotFoundException fe)
    {
      return false;
    } catch(Exception e)
    {
      // Lines read before the error stay in the buffer, and the exception text is added after
      // them.
      result.append(e.toString());
      if( br != null) try{br.close();}catch(Exception e2){}
      return false ;
    }
  }

  public boolean saveResultToFile (String fname, boolean isDone)
  {
    PrintWriter pw = null;
    try{
      // The page tags go around the whole buffer in place, so a second call with true wraps the
      // text again.
      if(isDone==true){
        String s="<html>\n<head>\n</head>\n<body>\n<table>";
        addHeader(s);
        print("</table>\n</body>\n</html>");
      }
      pw = new PrintWriter(
        new BufferedWriter(new FileWriter(new File(fname))));
      pw.print(result.toString());
      pw.close();
      return true;
    } catch(Exception e)
    {
      result.append(e.toString());
      if(pw!=null) pw.close();
      return false;
    }
  }

  public boolean saveResultToFile (String fname)
  {
    BufferedReader br = null;
    String s;
    try{
      // This first appends the lines of fname + ".log", then writes the buffer to fname without
      // HTML tags. If the .log file is missing, nothing is written and the result is false.
      br = new BufferedReader(new FileReader(fname+".log"));
      while((s=br.readLine())!=null)
      {
        result.append(s);
        result.append("\n");
      }
    }catch(FileNotFoundException fe)
    {
      return false;
    }catch (Exception e) {
      result.append(e.toString());
      return false;
    }
    return saveResultToFile(fname, false);
  }

  public String toString()
  {
    return result.toString();
  }

  /**
   * This routine is added for a while loop and to save all results
   * before proceeding to next test.
   */
  public void saveTestInfo(){
    // The copy shares the test object, the outputs Hashtable and the method-results Vector with
    // this instance, so changes made later through either one show in both.
    ResultInfo copy = new ResultInfo();
    /* copy these manually */
    copy.setState(this.getState());
    copy.setAppName(this.getAppName());
    //keep the test object so the report can be accessed later
    copy.setObject(this.getObject());

    // A report set directly comes first. If there is none, copy.setReport() reads the report from
    // the test object just given to the copy.
    if( this.getReport() != null && !this.getReport().equals("") ){
      //report already set
      copy.setReport(this.getReport());
    }
    else{
      //otherwise take it from the QATestInterface object
      copy.setReport();
    }
    copy.setGroupName(this.getGroupName());
    copy.setTimeConsumed(this.getTimeConsumed());
    copy.setNextGroupIndex(this.getNextGroupIndex());
    copy.setNextTestIndex(this.getNextTestIndex());
    copy.setNextClassIndex(this.getNextClassIndex());
    copy.setNextValueIndex(this.getNextValueIndex());
    copy.setGroupState(this.getGroupState());
    copy.setErrMsg(this.getErrMsg());
    copy.setFixInfo(this.getFixInfo());
    copy.setOutputs(this.getOutputs());
    copy.setMethodResults(this.getMethodResults());
    copy.setMethodCount(this.getMethodCount());

    addResultInfo(copy);
    /* clean this class */
    reset();
  }

  private void reset(){
    // Only method results, method count, error text, fix text and report are cleared. State,
    // indexes, outputs, group state and the result text carry over to the next test.
    this.setMethodResults(null);
    this.setMethodCount(0);
    this.errMsg = new String();
    this.fixInfo = new String();
    this.report = new String();
    return;
  }

  /* ---------------------------------------------------------------
   * Static methods to write the result info into the file or save it
   * from the file.
   *----------------------------------------------------------------*/
  public static void saveResultInfoToFile(ResultInfo resultInfo,
                                          String   logFile)
  {
    PrintWriter pw;
    try{
    pw = new PrintWriter(
      new BufferedWriter( new FileWriter( new File(logFile+"result.log"))));
    // the lines that loadResultInfoFromFile reads back come first
    pw.println(resultInfo.getState());
    pw.println(resultInfo.getNextGroupIndex());
    pw.println(resultInfo.getNextClassIndex());
    pw.println(resultInfo.getNextTestIndex());
    pw.println(resultInfo.getNextValueIndex());
    java.util.Vector v = resultInfo.getResults();

    // Each saved copy becomes a block of status, app name, group name and result text, followed by
    // a blank line. With no copies, this instance's own block is written. The five header lines
    // always come first.
    if( v.size() != 0){
      for( int i = 0; i< v.size(); i++){
        ResultInfo ri = (ResultInfo)v.elementAt(i);
        pw.println(ri.getState());
        pw.println(ri.getAppName());
        pw.println(ri.getGroupName());
        pw.println(ri.getResult());
        pw.println();
      }
    }
    else{
      pw.println(resultInfo.getState());
      pw.println(resultInfo.getAppName());
      pw.println(resultInfo.getGroupName());
      pw.println(resultInfo.getResult());
      pw.println();
    }
    pw.close();
    }
    catch( Exception e){
      System.out.println(e);
    }
  }

  /**
   * Reads the first five lines of logFile + "result.log", one integer each, mapped in order to
   * state, next group, class, test and value index, as saveResultInfoToFile writes them. The
   * reader is never closed.
   */
  public void loadResultInfoFromFile (String logFile)
  {
    BufferedReader br;
    try{
      br = new BufferedReader(new FileReader(logFile+"result.log"));
    java.util.Vector v = new java.util.Vector();

    String s;
    // Reading stops after five lines, so the text blocks after them are never parsed.
    // Integer.decode accepts values such as "-1". A line that is not a number throws before any
    // setter runs, so then no field changes.
    while(v.size() < 5 && (s=br.readLine())!=null)
    {
      v.addElement(Integer.decode(s));
    }

    for( int i=0; i<v.size(); i++){
      // Each line position maps to one field. A file with fewer than five lines sets only the
      // first fields in this order.
      switch (i){
      case 0: setState(((Integer)v.elementAt(i)).intValue());
              break;
      case 1: setNextGroupIndex(((Integer)v.elementAt(i)).intValue());
              break;
      case 2: setNextClassIndex(((Integer)v.elementAt(i)).intValue());
              break;
      case 3: setNextTestIndex(((Integer)v.elementAt(i)).intValue());
              break;
      case 4: setNextValueIndex(((Integer)v.elementAt(i)).intValue());
      }
    }
  }catch(FileNotFoundException fe)
    {
      System.out.println(fe);
    }catch(Exception e)
    {
      System.out.println(e);
    }
  }

  public void addResultInfo(ResultInfo result){
    resultInfos.addElement(result);
  }

  public java.util.Vector getResults(){
    return resultInfos;
  }

  public int getMethodCount(){
    return this.methodCount;
  }
  public void setMethodCount(int count){
    this.methodCount = count;
  }
  public void setMethodResults(java.util.Vector results){
    this.methodResults = results;
  }
  public java.util.Vector getMethodResults(){
    return this.methodResults;
  }

  /** test code */
  public static void main(String[] args)
  {
    ResultInfo ri = new ResultInfo();
    // This writes status 2 and next test index 3, then reads them back into a new instance to try
    // the save and load pair.
    ri.setState(2);
    ri.setNextTestIndex(3);
    saveResultInfoToFile(ri, "D:\\working_dir\\oracle\\temp\\hello");

      ResultInfo ri1 = new ResultInfo();
    ri1.loadResultInfoFromFile("D:\\working_dir\\oracle\\temp\\hello");

    try{
      File f = new File("D:\\working_dir\\oracle\\temp\\hello.log");
      f.delete();
    f = new File("D:\\working_dir\\oracle\\temp\\hello123.log");
    }catch(Exception e)
    {System.out.println(e);}
  }

  public int getWarningState() {
    return warningState;
  }

  public void setWarningState(int status) {
    warningState = status;
  }


  /**
   * The logs are kept in the order they were added. saveTestInfo does not copy them, and reset
   * does not clear them.
   */
  public void addLog(QALog log) {
    logs.addElement(log);
  }

  public java.util.Vector getLogs() {
    return logs;
  }

}
