/*
 * Holds the record of one test execution in public fields, filled by static factory methods from a
 * QATestInterface. prepareLogFrom copies name, class, inputs with confidential values masked,
 * messages, report, version data, dependencies and mode. getLogFrom builds on it and adds status
 * text, timing, group, app code, index and the current time. The runmode overloads overwrite mode
 * afterwards, and the child variants take messages from the child and append its name. toString
 * dumps the fields one per line.
 */
package oracle.apps.jtf.regress.qatool;

import java.util.Date;
import java.util.Vector;

/**
 * QALog represents the history information for a test and its
 * execution.
 */
public class QALog
{
   public static final String RCS_ID =
      "$Header: QALog.java 115.12 2002/09/18 17:31:16 dyoo ship $";

   /**
    * getStatusStr maps these four codes to the strings below; any other int yields UNKNOWN_STR.
    */
   public static final int SUCCESS    = 0;
   public static final int FAILURE    = 1;
   public static final int NOVALUE    = 2;
   public static final int SUCCESS_WITH_WARNINGS = 3;

   public static final String SUCCESS_STR = "Succeeded";
   public static final String SUCCESS_WITH_WARNINGS_STR = "Succeeded with Warnings";
   public static final String FAILURE_STR = "Failed";
   public static final String NOVALUE_STR = "No Parameters Specified";
   public static final String UNKNOWN_STR = "Unknown";

   public long ID;
   public String sessionId;
   public String midTierNode;
   public String filename;

   public QALog()
   {
      // Without an explicit id, ID is the creation time in milliseconds.
      ID = System.currentTimeMillis();
   }

   public QALog(long id)
   {
      ID = id;
   }

   public long getID()
   {
      return ID;
   }

   public static String getStatusStr(int status)
   {
      switch(status)
      {
         case SUCCESS:
            return SUCCESS_STR;

         case FAILURE:
            return FAILURE_STR;

         case NOVALUE:
            return NOVALUE_STR;

         case SUCCESS_WITH_WARNINGS:
            return SUCCESS_WITH_WARNINGS_STR;
      }

      return UNKNOWN_STR;
   }

   /**
    * The base overload first sets mode from the test's own mode; this wrapper then replaces it
    * with runmode, so the order of these two steps matters.
    */
   public static QALog getLogFrom(QATestInterface test, QATestInterface child,
                                  int status, long millis, String group, String appCode,
                                  int index, int runmode)
   {
      QALog log = getLogFrom(test, child, status, millis, group, appCode, index);
      log.mode = runmode;

      return log;
   }

   public static QALog getLogFrom(QATestInterface test, int status, long millis,
                                  String group, String appCode, int index, int runmode)
   {
      QALog log = getLogFrom(test, status, millis, group, appCode, index);
      log.mode = runmode;
      return log;
   }

   public static QALog getLogFrom(QATestInterface test, QATestInterface child,
                                  int status, long millis, String group, String appCode, int index)
   {
      // prepareLogFrom runs first, and its defaults are then adjusted. On SUCCESS, error and
      // fixInfo become "" instead of the " " set there. On NOVALUE both input arrays are emptied,
      // so a status-2 log carries "No Parameters Specified" and no inputs.
      QALog log = prepareLogFrom(test, child, status);

      log.status = getStatusStr(status);

      if (status == SUCCESS)
      {
         log.error = "";
         log.fixInfo = "";
         // no message required on success
      }
      else if (status == NOVALUE)
      {
         // reset the inputs
         log.inputNames = new String[0];
         log.inputValues = new String[0];
      }

      log.millisConsumed = millis;
      // time is the current date in Date.toString form; timestamp is not set by any factory.
      log.time = new Date().toString();
      log.groupName = group;
      log.appCode = appCode;
      log.index = index;

      return log;
   }

   public static QALog getLogFrom(QATestInterface test, int status, long millis,
                                  String group, String appCode, int index)
   {
      QALog log = prepareLogFrom(test, status);

      log.status = getStatusStr(status);

      if (status == SUCCESS)
      {
         log.error = "";
         log.fixInfo = "";
         // no message required on success
      }
      else if (status == NOVALUE)
      {
         // reset the inputs
         log.inputNames = new String[0];
         log.inputValues = new String[0];
      }

      log.millisConsumed = millis;
      log.time = new Date().toString();
      log.groupName = group;
      log.appCode = appCode;
      log.index = index;

      return log;
   }

   public static QALog prepareLogFrom(QATestInterface test, QATestInterface child, int status)
   {
      // On failure or warnings the child's error and fix info replace the test's, taken as
      // returned without the null-to-empty replacement the base applies. When child is a different
      // object (reference comparison), its name is appended, giving for example "Parent ( Child )
      // ".
      QALog log = prepareLogFrom(test, status);

      if (status == FAILURE || status == SUCCESS_WITH_WARNINGS)
      {
         // on failure or warnings, use the child's messages
         log.error = child.getError();
         log.fixInfo = child.getFixInfo();
      }

      // add the child's name in parantheses if its different from parent
      if (test != child)
         log.testName += (" ( "+child.getTestName()+" ) ");

      return log;
   }

   public static QALog prepareLogFrom(QATestInterface test, int status)
   {
      // Collects the display value of each input in name order, to be copied into inputValues.
      Vector v = new Vector();
      QALog log = new QALog();

      log.testName = test.getTestName();

      if (log.testName == null)
         log.testName = "";

      log.testClassName = test.getClass().getName();
      log.inputNames = test.getInputNames();

      // Because null names are replaced here, the null check that follows always passes and only
      // the length matters.
      if (log.inputNames == null)
         log.inputNames = new String[0];

      if (log.inputNames != null &&
          log.inputNames.length > 0)
      {
         for (int i=0; i<log.inputNames.length; i++)
         {
            // Names without a QATestInput are skipped, so inputValues can be shorter than
            // inputNames. toString then prints no inputs. Confidential inputs log "******" when
            // the value is a non-blank String, otherwise "".
            QATestInput input = test.getInput(log.inputNames[i]);

            if (input == null)
            {
               continue;
            }

            // hide the confidential inputs
            if (input.isConfidential())
            {
               // check whether a password has been entered
               Object o = input.getValue();

               // password has been entered
               if (o != null
                   && o instanceof String
                   && ((String) o).trim().length() > 0)
                  v.addElement(new String("******"));
               else
                  v.addElement("");
            }
            else
            {
               // A non-confidential input with a null value is logged as empty.
               Object value = input.getValue();
               v.addElement(value == null ? "" : value.toString());
            }
         }

         // Sized from v, not from inputNames, so skipped inputs shorten the array.
         log.inputValues = new String[v.size()];
         v.copyInto(log.inputValues);
      }
      else
      {
         log.inputValues = new String[0];
      }

      // Failure and warning logs take the test's messages, with null turned into "". Other
      // statuses get a single space, which getLogFrom clears only for SUCCESS, so NOVALUE and
      // unknown statuses keep " ".
      if (status == FAILURE || status == SUCCESS_WITH_WARNINGS)
      {
         // use the test's messages on failure or warnings
         log.error = test.getError();
         if (log.error == null)
            log.error = "";
         log.fixInfo = test.getFixInfo();
         if (log.fixInfo == null)
            log.fixInfo = "";
      }
      else
      {
         log.error = " ";
         log.fixInfo = " ";
      }

      log.report = test.getReport();

      if (log.report == null)
         log.report = "";

      // Version fields are filled only when the test supplies a Version. Install and tool versions
      // come from static Version methods, each null mapped to "" or an empty array. Otherwise the
      // field initializers remain.
      Version ver = test.getVersion();
      if (ver != null)
      {
         log.installVersion = Version.getInstallVersion();

         if (log.installVersion == null)
            log.installVersion = "";

         log.toolVersion = Version.getToolVersion();

         if (log.toolVersion == null)
            log.toolVersion = "";

         log.testVersion = ver.getID();

         if (log.testVersion == null)
            log.testVersion = "";

         log.testedClassNames = ver.getClassNames();

         if (log.testedClassNames == null)
            log.testedClassNames = new String[0];

         log.testedClassVersions = ver.getClassVersions();

         if (log.testedClassVersions == null)
            log.testedClassVersions = new String[0];
      }

      // handle the dependencies
      if (test.hasDependencies())
         log.dependentClassNames = test.getDependencies();

      // This value is overwritten by the getLogFrom overloads that take runmode.
      log.mode = test.getTestMode();

      return log;
   }

   /**
    * Input pairs and tested-class pairs are printed only when both arrays are non-null and of
    * equal length; otherwise their headings appear with nothing after them.
    */
   public String toString()
   {
      StringBuffer sb = new StringBuffer();

      sb.append("time: ").append(time);
      sb.append("\ngroupName: ").append(groupName);
      sb.append("\nappCode: ").append(appCode);
      sb.append("\ntestClassName: ").append(testClassName);

      sb.append("\ninput: ");
      if (inputNames != null && inputValues != null &&
          inputNames.length == inputValues.length)
      {
         for (int i=0; i < inputNames.length; i++)
         {
            sb.append(inputNames[i]).append(" ").append(inputValues[i]).append(" ");
         }
      }

      sb.append("\nstatus: ").append(status);
      sb.append("\nmillisConsumed: ").append(millisConsumed);
      sb.append("\nerror: ").append(error);
      sb.append("\nfixInfo: ").append(fixInfo);
      sb.append("\ninstallVersion: ").append(installVersion);
      sb.append("\ntoolVersion: ").append(toolVersion);
      sb.append("\ntestVersion: ").append(testVersion);

      sb.append("\ntestedClassVersion: ");
      if (testedClassNames != null &&
          testedClassVersions != null &&
          testedClassNames.length == testedClassVersions.length)
      {
         for (int i=0; i < testedClassNames.length; i++)
         {
            sb.append(testedClassNames[i]).append(" ").append(testedClassVersions[i]).append(" ");
         }
      }

      sb.append("\ndependencies: ");
      if (dependentClassNames != null)
      {
         for (int i=0; i < dependentClassNames.length; i++)
         {
            sb.append(dependentClassNames[i]).append(" ");
         }
      }

      sb.append("\nreport: ").append(report);
      sb.append("\nmode: ").append(mode);
      sb.append("\nindex: ").append(index);

      return sb.toString();
   }

   /**
    * The field initializers run before the constructor bodies, so every log starts with empty
    * strings and arrays; status has no initializer and stays null until a getLogFrom sets it.
    */
   public String testName = "";
   public String time = "";
   public long timestamp;
   public String groupName = "";
   public String appCode = "";
   public String testClassName = "";
   public String[] inputNames = new String[0];
   public String[] inputValues = new String[0];
   public long millisConsumed;
   public String status;
   public String error = "";
   public String fixInfo = "";
   public String installVersion = "";
   public String toolVersion = "";
   public String testVersion = "";
   public String[] testedClassNames = new String[0];
   public String[] testedClassVersions = new String[0];
   public String[] dependentClassNames = new String[0];
   public String report = "";
   public int mode;
   public int index;
   /**
    * Set only through setSequenceId; the factories leave it at 0.
    */
   public long sequenceId;

   public long getSequenceId()
   {
     return this.sequenceId;
   }

   public void setSequenceId(long sequenceId)
   {
     this.sequenceId = sequenceId;
   }
}
