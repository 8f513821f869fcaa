/*
 * Provides a console front end to the diagnostic test framework. It runs either as an interactive
 * shell or as a one-shot command-line run. The entry method picks a mode from the argument count
 * and flag, sets up a log file name and a stdin reader, and then hands every lookup and run to
 * QAManagerFacade, printing the rendered text it returns. Navigation state lives in two static
 * fields, the current application and group; the shell commands read and change them, and they
 * decide whether a bare run targets an application, a group or a test. Quiet runs collect errors
 * in a buffer and append them to a report file, together with the test history read back from the
 * log. endDiagnosticSession ends the standalone session and then exits the process, so nothing
 * after it runs.
 */
package oracle.apps.jtf.regress.qatool;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.sql.SQLException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.jtf.regress.qatool.provider.SecurityProvider;
import oracle.apps.jtf.regress.qatool.util.ServletSessionManager;

public class QAConsole
{
  public static final String RCS_ID = "$Header: QAConsole.java 115.17 2003/11/03 20:56:26 jdoe ship $";
  /**
   * Shared stdin reader, created in init; the shell loop, advancedTestPrompting, sa and sg all
   * read from it, so init must run before any of them.
   */
  private static BufferedReader input;
  /**
   * Fixed label printed on every shell line, before getPrompt's path and a trailing dash.
   */
  private static final String commLinePrompt = "(Oracle Diagnostics)";
  /**
   * Fully qualified renderer class name, passed as the renderer argument to every facade listing
   * and run call.
   */
  private static final String TEXT = "oracle.apps.jtf.regress.qatool.QATextRenderer";
  /**
   * System property key whose value quit uses as the prefix of the interactive report path.
   */
  private static final String LOGDIR = "framework.Logging.system.filename";
  /**
   * Navigation state, where null means nothing is selected. The commands set a group only while an
   * application is set, and selecting another application clears the group.
   */
  private static String currAppName = null;
  private static String currGroupName = null;
  /**
   * Framework log file name set by init; every run call receives it, and generateReadableLogFile
   * reads the test history back from it.
   */
  private static String filename = null;
  /**
   * Security sentinel passed to every run call; main assigns it first, before any mode is chosen.
   */
  private static DiagSentinel _sentry = null;

  /**
   * Picks a mode from argv. Two arguments with -u, -su, -sp, -sa or -p run one target; three with
   * -f run an application into a report file. Any other non-empty argv goes to commandLineUsage,
   * which treats a single argument as a control file, and no arguments opens the shell. Flag
   * arguments are rebuilt into shell command text, e.g. -sp foo becomes "run -sp foo", so both
   * modes share the same parsers.
   */
  public static void main(String[] argv) throws IOException, Exception {

    _sentry = SecurityProvider.getNoSecuritySentinel();

    // case run -u etc
    if ( argv != null && argv.length == 2 )
    {
       if ( argv[0].equals("-u") )
       {
         // Unlike the other flags, -u neither starts nor ends a standalone session.
         init(true);
         runUnitTest("run -u " + argv[1]);
         return;
       }
       else if ( argv[0].equals("-su") )
       {
         init(true);
         // The session is opened before the run; endDiagnosticSession then ends it and exits the
         // process.
         startDiagnosticSession();
         runPLSQLUnitTest("run -su " + argv[1]);
         endDiagnosticSession();
         return;
       }
       else if ( argv[0].equals("-sp") )
       {
         init(true);
         startDiagnosticSession();
         runPLSQLPackageTest("run -sp " + argv[1]);
         endDiagnosticSession();
         return;
       }
       else if ( argv[0].equals("-sa") )
       {
         init(true);
         startDiagnosticSession();
         runPLSQLAnyTest("run -sa " + argv[1]);
         endDiagnosticSession();
         return;
       }
       else if ( argv[0].equals("-p") )
       {
         init(true);
         startDiagnosticSession();
         if ( argv[1] == null )
           System.out.println("Must give a valid package name!");
         else
           runPackageTests("run -p " + argv[1]);
         endDiagnosticSession();
         return;
       }
    }

    // case -f <application> <emailable file>
    if ( argv != null && argv.length == 3 )
    {
       // With -f, argv[1] is the application and argv[2] the report file; runCustomApplication
       // checks both.
       if ( argv[0].equals("-f") )
       {
         init(true);
         runCustomApplication(argv);
         return;
       }
    }

    // control file or incorrect usage
    if ( argv != null && argv.length > 0 )
    {
      // Other argument counts end up here, as do unrecognized flags with two or three arguments;
      // only a single argument is read as a control file.
      commandLineUsage(argv);
      return;
    }


    //start diagnostic session
    startDiagnosticSession();

    //else just run interactively
    init(false);

    // Shell loop. Each line is trimmed and dispatched by exact or prefix match; reaching end of
    // input leaves the loop just as quit, exit or bye do, so the report is still written.
    boolean goon = true;
    while (goon)
    {
      System.out.print(commLinePrompt + getPrompt() +"-");
      // readLine returns null at end of input, e.g. when stdin is a closed pipe, and that ends the
      // loop.
      String command = input.readLine();
      if (command == null)
        break;
      command = command.trim();
      if ((command == null) ||(command.trim().length() == 0))
        continue;

      // The exit and help words are compared ignoring case, but the prefix tests below (cd .., cd
      // , ls , run) are case-sensitive. For example, "CD x" matches none of them and is reported
      // invalid.
      if((!command.equalsIgnoreCase("quit")) &&
         (!command.equalsIgnoreCase("exit")) &&
         (!command.equalsIgnoreCase("bye")))
      {
        if( (!command.equalsIgnoreCase("help")) &&
            (!command.equalsIgnoreCase("man"))  )
        {
          if(command.equalsIgnoreCase("ls"))
          {
            ls();
          }
          else if (command.equalsIgnoreCase("pwd"))
          {
            pwd();
          }
          else if (command.startsWith("cd .."))
          {
            // This test must come before the plain cd test, because "cd .." also starts with "cd
            // ".
            cd_dot_dot(command);
          }
          else if (command.startsWith("cd ") ||
                   command.equalsIgnoreCase("cd"))
          {
            cd(command);
          }
          else if (command.equalsIgnoreCase("sg"))
          {
            sg();
          }
          else if (command.equalsIgnoreCase("sa"))
          {
            sa();
          }
          else if (command.startsWith("ls "))
          {
            // Reached only for "ls " followed by more text, since a bare ls matched earlier; only
            // -a and -b are accepted, in any case.
            if(command.equalsIgnoreCase("ls -a"))
            {
              ls_a();
            }
            else if(command.equalsIgnoreCase("ls -b"))
            {
              ls_b();
            }
            else
            {
              invalid(command);
            }
          }
          else if (command.equalsIgnoreCase("apps"))
          {
            apps();
          }
          else if (command.equalsIgnoreCase("groups"))
          {
            groups();
          }
          else if (command.startsWith("run"))
          {
            // Any line starting with run goes to run, including words such as runner; run then
            // rejects them because their fourth character is not a space.
            run(command);
          }
          else if (command.equalsIgnoreCase("clear"))
          {
            clear();
          }
          else
          {
            invalid(command);
          }
        }
        else
        {
          help();
        }
      }
      else
      {
        goon = false;
      }
    }
    // quit(false) appends the interactive report to the file derived from the logging property and
    // prints the footer; endDiagnosticSession then exits.
    quit(false);
    endDiagnosticSession();
  }

  /**
   * Runs one registered application for -f. The report file is checked, and its banner written,
   * before the session starts, so an unusable file stops with a message and no session. An
   * unregistered name throws from the outer else, outside the try, so no report is appended for
   * it.
   */
  private static void runCustomApplication(String params[])
  throws Exception
  {
    if ( params == null || params.length != 3 ||
         params[1] == null || params[2] == null )
      throw new Exception("Invalid parameters received for running custom application");

    String emailableFile = params[2];
    StringBuffer EXCEPTIONBUFFER = new StringBuffer();

    boolean validFile = true;

    if ( emailableFile != null )
    {
      emailableFile = emailableFile.trim();
      // checkEmailableFile both tests that the file is writable and writes the banner and
      // timestamp, so the file already has a heading when the report is appended later.
      validFile = checkEmailableFile(emailableFile);
    }
    else
      validFile = false;

    if ( !validFile )
    {
      System.out.println("\n\n");
      System.out.println("------ Invalid emailable file:" + emailableFile + "----------");
      System.out.println("------ Make sure that you provide a valid emailable filename ------");
      System.out.println("\n\n");
      return;
    }

    startDiagnosticSession();

    if ( params[1] != null && QAManagerFacade.isAppRegistered(params[1]))
    {
      try
      {
        if ( QAManagerFacade.isAppCommandRunnable(params[1]) )
        {
          // Passes the log file name from init, so the history of this run can be read back into
          // the report.
          QAManagerFacade.runApp(params[1],filename,TEXT,_sentry);
        }
        else
        {
          throw new Exception("Application is not command runnable");
        }
      }
      catch( Exception e )
      {
        // The error goes into the report's error section, and the rethrow ends main with it.
        EXCEPTIONBUFFER.append("\r\n+++ " + e.getMessage());
        throw e;
      }
      finally
      {
        // The report is appended to the emailable file whether the run succeeded or failed.
        generateReadableLogFile(emailableFile,true,EXCEPTIONBUFFER.toString());
        // endDiagnosticSession exits with status 0, so after a failure only the session is ended.
        if ( EXCEPTIONBUFFER.length() == 0 )
          endDiagnosticSession();
        else
          ServletSessionManager.endStandAloneSession();
      }
    }
    else
      throw new Exception("Invalid application name received");
  }

  /**
   * Handles a control-file run: exactly one argument naming a properties file whose
   * EMAILABLEFILENAME entry gives the report path. The steps run in order: check and head the
   * report file, start the session, init quietly, run the listed targets, append the report, then
   * end the session, which exits the process.
   */
  private static void commandLineUsage(String params[])
  {
    String emailableFile = null;
    StringBuffer EXCEPTIONBUFFER = new StringBuffer();

    if ( params.length != 1 )
    {
      // More than one argument cannot name a control file, so only the usage text is printed and
      // no session starts.
      System.out.println(commandLineInstructions());
      return;
    }

    try
    {
      if ( params[0] == null )
      {
        System.out.println("Control file is null");
        return;
      }

      params[0] = (params[0]).trim();

      Properties props = new Properties();
      // A missing or unreadable path surfaces as FileNotFoundException or SecurityException, and
      // each is caught below with its own message.
      FileInputStream in = new FileInputStream(params[0]);
      props.load(in);

      emailableFile = props.getProperty("EMAILABLEFILENAME");

      boolean validFile = true;

      if ( emailableFile != null )
      {
        emailableFile = emailableFile.trim();
        validFile = checkEmailableFile(emailableFile);
      }
      else
        validFile = false;

      if ( !validFile )
      {
        System.out.println("\n\n");
        System.out.println("------ Invalid emailable file:" + emailableFile + "----------");
        System.out.println("------ Make sure that the control file name has information ------");
        System.out.println("------ EMAILABLEFILENAME=<complete path to file> ------");
        System.out.println("\n\n");
        return;
      }

      startDiagnosticSession();
      // init comes after the session start here, the reverse of the order on the flag paths in
      // main.
      init(true);
      runQuietMode(props,EXCEPTIONBUFFER);
      generateReadableLogFile(emailableFile,true,EXCEPTIONBUFFER.toString());
      // quit(true) writes nothing, because quit acts only outside quiet mode; the report was
      // appended on the previous line.
      quit(true);
      endDiagnosticSession();
    }
    catch ( FileNotFoundException fnfe )
    {
      System.out.println("\n\n----------- Control file: " + params[0] + " not found ----------\n\n");
    }
    catch ( SecurityException se )
    {
      System.out.println("\n\n----------- Control file: " + params[0] + " not permitted to be read  ----------\n\n");
    }
    catch ( Exception e )
    {
      System.out.println("\n\n----------- Following Exception Occurred  ----------");
      e.printStackTrace();
      System.out.println("----------------------------------------------------\n\n");
    }
  }

  /**
   * Walks numbered control-file keys APP<i>, APP<i>GROUP<j> and APP<i>GROUP<j>TEST<k>. Each index
   * starts at 1, and each level stops at its first blank or missing key. A missing or "all" entry
   * in slot 1 runs the whole parent: APP1=x with no APP1GROUP1 runs all of x, while a blank
   * APP1GROUP2 just ends x's groups after group 1. Each problem is appended to EXCEPTIONBUFFER as
   * a line prefixed with +++, and the walk goes on.
   */
  private static void runQuietMode(Properties props, StringBuffer EXCEPTIONBUFFER)
  {
    String appName = "";
    String groupName = "";
    String testName = "";
    int i = 0;
    int j = 0;
    int k = 0;

    boolean apps = true;

    while ( apps )
    {
      i++;
      appName = props.getProperty("APP" + i);

      // A gap ends the application list; a gap at APP1 means the file lists nothing, and that is
      // recorded.
      if ( appName == null || appName.trim().length() == 0 )
      {
        if ( i == 1 )
        {
          EXCEPTIONBUFFER.append("\r\n+++ No applications found in control file.");
        }

        apps = false;
        continue;
      }
      else
        appName = appName.trim();

      // APP1=all runs every application and ends the walk; "all" in a later slot also ends the
      // walk but runs nothing more.
      if ( appName.equalsIgnoreCase("all") )
      {
        try
        {
          if( i == 1 )
            QAManagerFacade.runAll(filename,TEXT,_sentry);  //returns a report
        }
        catch ( Exception e )
        {
          EXCEPTIONBUFFER.append("\r\n+++ " + e.getMessage());
        }

        apps = false;
        continue;
      }

      try
      {
        if ( !QAManagerFacade.isAppRegistered(appName) )
        {
          EXCEPTIONBUFFER.append("\r\n+++ " + appName + " not registered.");
          // continue moves on to the next APP index and skips this name's groups.
          continue;
        }
      }
      catch( Exception e )
      {
        EXCEPTIONBUFFER.append("\r\n+++ " + e.getMessage());
      }

      boolean groups = true;
      j = 0;

      while ( groups )
      {
        j++;
        // Group keys embed the application index, e.g. APP2GROUP3.
        groupName = props.getProperty("APP" + i + "GROUP" + j);

        if ( groupName == null || groupName.trim().length() == 0 ||
             groupName.equalsIgnoreCase("all") )
        {
          try
          {
            // Only the first group slot can run the whole application; a blank later slot just
            // ends the group loop.
            if ( j == 1 )
            {
              if ( QAManagerFacade.isAppCommandRunnable(appName) )
              {
                QAManagerFacade.runApp(appName,filename,TEXT,_sentry);
              }
              else
              {
                EXCEPTIONBUFFER.append("\r\n+++ " + appName + " is not entirely command runnable");
              }
            }
          }
          catch ( Exception e )
          {
            EXCEPTIONBUFFER.append("\r\n+++ " + e.getMessage());
          }

          groups = false;
          continue;
        }
        else
          groupName = groupName.trim();

        try
        {
          if ( !QAManagerFacade.isGroupInApp(appName,groupName) )
          {
            EXCEPTIONBUFFER.append("\r\n+++ " + appName + "/" + groupName + " not found.");
            // An unknown group moves on to the next group index without reading its tests.
            continue;
          }
        }
        catch ( Exception e )
        {
          EXCEPTIONBUFFER.append("\r\n+++ " + e.getMessage());
        }

        boolean tests = true;
        k = 0;

        while ( tests )
        {
          k++;
          testName = props.getProperty("APP" + i + "GROUP" + j + "TEST" + k);

          if ( testName == null || testName.trim().length() == 0 ||
               testName.equalsIgnoreCase("all") )
          {
            try
            {
              // Likewise, only a blank or "all" TEST1 runs the whole group, and only if the group
              // is command runnable.
              if ( k == 1 )
              {
                if ( !QAManagerFacade.isGroupCommandRunnable(appName,groupName) )
                {
                  EXCEPTIONBUFFER.append("\r\n+++ " + appName + "/" + groupName + " cannot be run in silent mode");
                }
                else
                {
                  QAManagerFacade.runGroup(appName,groupName,filename,TEXT,_sentry);
                }
              }
            }
            catch ( Exception e )
            {
              EXCEPTIONBUFFER.append("\r\n+++ " + e.getMessage());
            }

            tests = false;
            continue;
          }
          else
            testName = testName.trim();

          try
          {
            if ( !QAManagerFacade.isTestInGroup(appName,groupName,testName) )
            {
              EXCEPTIONBUFFER.append("\r\n+++ " + appName + "/" + groupName + "/" + testName + " not found.");
              continue;
            }

            if ( !QAManagerFacade.isTestCommandRunnable(appName,groupName,testName) )
            {
              EXCEPTIONBUFFER.append("\r\n+++ " + appName + "/" + groupName + "/" + testName + ": cannot be run in silent mode");
              continue;
            }

            // Only basic tests run here; advanced ones are recorded as not runnable in silent
            // mode, and a test that is neither gets no entry.
            if ( QAManagerFacade.isTestBasic(appName,groupName,testName) )
            {
              QAManagerFacade.runBasicTest(appName,groupName,testName,filename,TEXT,_sentry);
            }
            else if ( QAManagerFacade.isTestAdvanced(appName,groupName,testName) )
            {
              EXCEPTIONBUFFER.append("\r\n+++ " + appName + "/" + groupName + "/" + testName + ": cannot be run in silent mode");
            }
          }
          catch ( Exception e )
          {
            // The entry names the full application/group/test path, and the stack trace also goes
            // to standard output.
            EXCEPTIONBUFFER.append("\r\n+++ " + appName + "/" + groupName + "/" + testName + "  " + e.getMessage());
            e.printStackTrace();
          }
        } //end of tests
      } // end of groups
    } // end of apps
  }

  /**
   * Banner used by the interactive start, checkEmailableFile and generateReadableLogFile; it uses
   * CRLF line ends like every block written to the report file.
   */
  private static String header()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("\r\n");
    sb.append("++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
    sb.append("\r\n");
    sb.append("+                       ORACLE DIAGNOSTIC FRAMEWORK                    +");
    sb.append("\r\n");
    sb.append("+                  WELCOME TO THE COMMAND LINE DOMAIN                  +");
    sb.append("\r\n");
    sb.append("+                                                                      +");
    sb.append("\r\n");
    sb.append("+                                                                      +");
    sb.append("\r\n");
    sb.append("+                 ORACLE : Software powers the Internet                +");
    sb.append("\r\n");
    sb.append("++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
    sb.append("\r\n");

    return sb.toString();
  }

  /**
   * Timestamp block written under the banner; new Date() gives the time of the call in the default
   * time zone.
   */
  private static String initialString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("\r\n");
    sb.append("++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
    sb.append("\r\n");
    sb.append("LOG FILE GENERATED ON : " + new Date().toString());
    sb.append("\r\n");
    sb.append("++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
    sb.append("\r\n");
    return sb.toString();
  }

  /**
   * Checks the report path by opening it read-write and writing the banner and timestamp. Any
   * failure, such as a missing directory or no write permission, prints the stack trace and
   * returns false. A blank name returns false without touching the disk. The writes start at
   * offset zero, and the file is not truncated.
   */
  private static boolean checkEmailableFile(String filename)
  {
    boolean returnValue = true;
    RandomAccessFile raf = null;
    File f = null;

    try
    {
      if ( filename == null || filename.trim().length() == 0 )
        return false;

      f = new File(filename);
      raf = new RandomAccessFile(f,"rw");

      raf.writeBytes(header());
      raf.writeBytes(initialString());

      if ( raf != null )
        raf.close();

      returnValue = true;
    }
    catch ( Exception e )
    {
      returnValue = false;
      e.printStackTrace();
    }

    return returnValue;
  }

  /**
   * Printed when argv is non-empty but holds more than one argument and matches no other mode.
   */
  private static String commandLineInstructions()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("\n\n\nDirect command line execution requires a valid...\n");
    sb.append("...control file that should be a .properties file and...\n");
    sb.append("...either follows the published standards or was generated using...\n");
    sb.append("...the diagnostic framework UI and...\n");
    sb.append("...contains running of basic test cases only.\n");

    return sb.toString();
  }

  /**
   * println of "\n" emits two line breaks, so 50 passes scroll 100 blank lines.
   */
  private static void clear()
  {
    for (int i=0; i<50; i++)
      System.out.println("\n");
  }
  private static void apps()
  {
    try {
      System.out.println(
        QAManagerFacade.getRegisteredApps(TEXT));
    } catch (Exception e) {
       System.out.println("Unable to retrieve registered applications at this time.");
    }
  }
  /**
   * Needs an application to be selected; unlike ls, it ignores the current group.
   */
  private static void groups()
  {
    if (currAppName == null)
    {
      System.out.println("Please select an application first.");
      return;
    }
    else
    {
      try {
        System.out.println(
          QAManagerFacade.getAllGroups(currAppName,TEXT));
      } catch (Exception e) {
         System.out.println("Unable to retrieve groups for this application at this time.");
      }
    }
  }
  /**
   * Dispatches run commands in a fixed order: exact "run -all", then the -u, -su, -sp, -sa and -p
   * prefixes, and only then the current selection. With no application it runs an application,
   * with an application but no group a group, and with both a test; e.g. in application x with no
   * group, "run g1" runs group g1 of x. Because the flags match as prefixes, "run -allx" falls
   * through to the selection branches.
   */
  private static void run(String command)
  {
    command = command.trim();
    if (command.equals("run"))
    {
      System.out.println("Required parameter missing run (appName | groupName | testname)");
    }
    else if (command.length() >= 4)
    {
      // The fourth character must be a space, so "runx" is invalid while "run x" goes on.
      if (command.charAt(3) == ' ')
      {
        if (command.equals("run -all"))
        {
          runAllApps();
        }
        else if (command.startsWith("run -u"))
        {
          runUnitTest(command);
        }
        else if (command.startsWith("run -su"))
        {
          runPLSQLUnitTest(command);
        }
        else if (command.startsWith("run -sp"))
        {
          runPLSQLPackageTest(command);
        }
        else if (command.startsWith("run -sa"))
        {
          runPLSQLAnyTest(command);
        }
        else if (command.startsWith("run -p"))
        {
          runPackageTests(command);
        }
        else if (currAppName == null)
        {
          runApp(command);
        }
        else if (currGroupName == null)
        {
          runGroup(command);
        }
        else
        {
          runTest(command);
        }
      }
      else
      {
        invalid(command);
      }
    }
    else
    {
      invalid(command);
    }
  }

  /**
   * Prints the facade's rendered report for all applications; on failure only the exception
   * message is printed.
   */
  private static void runAllApps()
  {
    try
    {
      System.out.println(QAManagerFacade.runAll(filename,TEXT,_sentry));
    }
    catch (Exception e)
    {
      System.out.println(e.getMessage());
    }
  }

  /**
   * Everything after "run " is the application name as typed, with no further trimming; the length
   * check rejects a command with nothing after it.
   */
  private static void runApp(String command)
  {
    if (command.trim().length() < 5)
    {
      invalid(command);
      return;
    }
    command = command.substring(4);
    try
    {
      // Registration is checked before runnability, so the message names the condition that
      // actually failed.
      if (!QAManagerFacade.isAppRegistered(command))
      {
        System.out.println("Application :" + command + " is not registered.");
      }
      else if (!QAManagerFacade.isAppCommandRunnable(command))
      {
        System.out.println(command + " is not entirely command runnable");
      }
      else
      {
        System.out.println(QAManagerFacade.runApp(command,filename,TEXT,_sentry));
      }
    }
    catch (Exception e)
    {
      System.out.println(e.getMessage());
    }
  }

  /**
   * Accepts text longer than four characters whose fourth character is a space, e.g. "run t1";
   * anything else prints the usage and returns false.
   */
  private static boolean checkRunCommand(String command)
  {
    if ( (command.length() > 4) &&
        (!command.equalsIgnoreCase("run")) &&
        (command.charAt(3) == ' '))
    {
      return true;
    }
    else
    {
      System.out.println("Invalid command usage. Try run <fully qualified classname>");
      return false;
    }
  }
  /**
   * Runs a whole group of the current application, but only when the group exists, is command
   * runnable and is basic; an advanced group is refused with a message.
   */
  private static void runGroup(String command)
  {
    if (!checkRunCommand(command))
    {
      return;
    }
    if (currAppName == null)
    {
      System.out.println("Application needs to be selected for the \"run\" command to be called");
      return;
    }
    // Unlike runApp, this trims the group name.
    String groupName = command.substring(4).trim();
    try
    {
      if (!QAManagerFacade.isGroupInApp(currAppName,groupName))
      {
        System.out.println("Unable to find Group " + groupName + " in current group");
        return;
      }
      if (!QAManagerFacade.isGroupCommandRunnable(currAppName,groupName))
      {
        System.out.println("Group cannot be run using command line");
        return;
      }
      if (QAManagerFacade.isGroupBasic(currAppName,groupName))
      {
        System.out.println(QAManagerFacade.runGroup(currAppName,groupName,filename,TEXT,_sentry));
      }
      else
      {
        System.out.println("Group " + groupName + " is advanced. You can only run an advanced test at a time.");
      }
    }
    catch(Exception e)
    {
      System.out.println(e.getMessage());
    }
  }

  /**
   * Math.min keeps substring in range: for "run -u" (six characters) it takes substring(6) and
   * yields an empty name instead of throwing. The name may be a package or a single class, and the
   * facade is given mode 2.
   */
  private static void runUnitTest(String command)
  {
    String fullyQualifiedTestName = command.substring(Math.min("run -u ".length(), command.length())).trim();

    try
    {
      System.out.println(QAManagerFacade.runTestOrPackage(fullyQualifiedTestName,filename, 2, TEXT, _sentry));
    }
    catch (Exception e)
    {
      System.out.println("Exception caught trying to run " + fullyQualifiedTestName + ": " + e.getMessage());
    }
  }

  private static void runPLSQLUnitTest(String command)
  {
    // Same range guard as runUnitTest; mode 0 is passed to the facade.
    String packageName = command.substring(Math.min("run -su ".length(), command.length())).trim();

    try
    {
      System.out.println(QAManagerFacade.runPLSQLTestOrPackage(packageName,filename,TEXT,0,_sentry));
    }
    catch (Exception e)
    {
      System.out.println("Exception caught trying to run " + packageName + ": " + e.getMessage());
    }
  }

  /**
   * Runs the same name twice, first with mode 0 and then with mode 1, each in its own try, so a
   * failure in the first call still lets the second run.
   */
  private static void runPLSQLAnyTest(String command)
  {
    String packageName = command.substring(Math.min("run -sa ".length(), command.length())).trim();

    try
    {
      System.out.println(QAManagerFacade.runPLSQLTestOrPackage(packageName,filename,TEXT,0,_sentry));
    }
    catch (Exception e)
    {
      System.out.println(e.getMessage());
    }

    try
    {
      System.out.println(QAManagerFacade.runPLSQLTestOrPackage(packageName,filename,TEXT,1,_sentry));
    }
    catch (Exception e)
    {
      System.out.println(e.getMessage());
    }
  }

  /**
   * Runs every test under the named package; unlike the other run helpers, it prints a stack trace
   * on failure rather than just the message.
   */
  private static void runPackageTests(String command)
  {
    String packageName = command.substring(Math.min("run -p ".length(), command.length())).trim();

    if ( packageName == null )
    {
      System.out.println("Package " + packageName + " does not exist!");
      return;
    }

    try
    {
      System.out.println(QAManagerFacade.runAllTestsUnderPackage(packageName,filename,TEXT,_sentry));
    }
    catch ( Exception e )
    {
      System.out.println("Exception caught!");
      e.printStackTrace();
    }
  }

  /**
   * Uses mode 1 only, the second of the two calls runPLSQLAnyTest makes.
   */
  private static void runPLSQLPackageTest(String command)
  {
    String packageName = command.substring(Math.min("run -sp ".length(), command.length())).trim();

    if ( packageName == null )
    {
      System.out.println("Package " + packageName + " does not exist!");
      return;
    }

    try
    {
      System.out.println(QAManagerFacade.runPLSQLTestOrPackage(packageName,filename,TEXT,1,_sentry));
    }
    catch (Exception e)
    {
      System.out.println(e.getMessage());
    }
  }

  /**
   * Runs one test of the current group, where a leading "-a " forces the advanced path. The checks
   * run in order: the test exists, it is command runnable, then a basic unforced test runs
   * directly, an advanced test prompts for inputs, and a basic forced test is refused. A test that
   * is neither basic nor advanced prints nothing.
   */
  private static void runTest(String command)
  {
    if (!checkRunCommand(command))
    {
      return;
    }
    if (currAppName == null || currGroupName == null)
    {
      System.out.println("Application and group need to be selected for the \"run\" command to be called");
      return;
    }
    // For example, "run -a t1" leaves "-a t1" here, which becomes "t1" with forceAdvanced set.
    String testName = command.substring(4);
    boolean forceAdvanced = false;
    if (testName.startsWith("-a "))
    {
      forceAdvanced = true;
      testName = testName.substring(3);
    }
    try
    {
      if (!QAManagerFacade.isTestInGroup(currAppName,currGroupName,testName))
      {
        System.out.println("Unable to find test " + testName + " in current group");
        return;
      }
      if (!QAManagerFacade.isTestCommandRunnable(currAppName,currGroupName,testName))
      {
        System.out.println("Test cannot be run using command line");
        return;
      }
      if (QAManagerFacade.isTestBasic(currAppName,currGroupName,testName)  && !forceAdvanced)
      {
        System.out.println(QAManagerFacade.runBasicTest(currAppName,currGroupName,testName,filename,TEXT,_sentry));
        return;
      }
      if (QAManagerFacade.isTestAdvanced(currAppName,currGroupName,testName))
      {
        System.out.println(advancedTestPrompting(testName));
        return;
      }
      if (QAManagerFacade.isTestBasic(currAppName,currGroupName,testName) && forceAdvanced)
      {
        System.out.println("Running basic test in forced advanced mode not possible");
        return;
      }
    }
    catch (Exception e)
    {
      System.out.println(e.getMessage());
      return;
    }
  }
  /**
   * Prompts for each advanced input in the order of the names array, showing its default from the
   * inputs table. An empty line keeps the default; anything else replaces it. The values array is
   * sized from the table but indexed by position in names, so the two facade results are expected
   * to describe the same inputs. Any exception, including one from reading past end of input,
   * becomes the returned text.
   */
  private static String advancedTestPrompting(String testName)
  {
    Hashtable inputVals;
    String[]  names;
    String    newVal;
    String    values[];
    String    toReturn="";
    try
    {
      inputVals = QAManagerFacade.getInputsForAdvancedTest(currAppName,currGroupName,testName);
      names = QAManagerFacade.getInputNamesForAdvancedTest(currAppName,currGroupName,testName);
      values = new String[inputVals.size()];
      System.out.println("\n\n\n");
      System.out.println("-----------------------------------------------------------------------------------");
      System.out.println("---------------------- INSTRUCTIONS FOR INPUT PARAMETERS --------------------------\n");
      System.out.println(">> Running : " + testName + ". Please review the following input values.");
      System.out.println(">> Values are in the format -- Input n: PARAM_NAME - (DEFAULT_VALUE) : CUSTOM_VALUE");
      System.out.println(">> Hit enter to accept default value in braces (xxxx) or enter new values.\n");
      System.out.println("-----------------------------------------------------------------------------------");
      System.out.println("-----------------------------------------------------------------------------------");
      System.out.println("\n\n\n");
      for (int i = 0; i < names.length; i++)
      {
        // Uses toString of the stored default; a name missing from the table would throw here and
        // end the prompting.
        values[i] = inputVals.get(names[i]).toString();
        System.out.print("Input " + (i+1) + ": " + names[i] + " - (" + values[i] + ") :");
        newVal = input.readLine().trim();
        if (newVal.length() != 0)
        {
          values[i] = newVal;
        }
      }
      // Runs the test once with all collected values; runTest prints the rendered result.
      toReturn = QAManagerFacade.runAdvancedTest(currAppName,currGroupName,testName,names,values,filename,TEXT,_sentry);
      return toReturn;
    }
    catch (IOException ioe)
    {
      toReturn = ioe.getMessage();
    }
    catch (Exception e)
    {
      toReturn = e.getMessage();
    }
    return toReturn;
  }
  /**
   * Selects a group of the current application, prompting until the facade accepts the name or
   * quit is typed in any case; quit leaves the selection unchanged.
   */
  private static void sg()
  {
    String grpChoice = "";
    String grpsText = "";

    if (currAppName == null)
    {
      System.out.println("Please select an application first.");
      return;
    }

    try
    {
      grpsText = QAManagerFacade.getAllGroups(currAppName,TEXT);
    }
    catch (Exception e)
    {
      System.out.println("Unable to retrieve registered groups for application " + currAppName);
      return;
    }

    System.out.println("\n\n");
    System.out.println("-------------------------------------------------------");
    System.out.println("Select a group  name from the following");
    System.out.println("-------------------------------------------------------");
    System.out.println(grpsText);
    System.out.println("-------------------------------------------------------");
    System.out.print("Enter your choice: ");

    try
    {
      grpChoice = (input.readLine()).trim();
      // Each failed check reads a fresh line, so the prompt repeats for as long as the input is
      // invalid.
      while (!QAManagerFacade.isGroupInApp(currAppName,grpChoice) && !(grpChoice.equalsIgnoreCase("quit")))
      {
        System.out.print("Invalid group name. Re-enter your choice: ");
        grpChoice = (input.readLine()).trim();
      }
    }
    catch (IOException e)
    {
      System.out.println("Unable to read user input at this time.");
      return;
    }
    catch (Exception e)
    {
      System.out.println("Unable to validate user input at this time.");
      return;
    }
    if (grpChoice.equalsIgnoreCase("quit"))
    {
      return;
    }
    currGroupName = grpChoice;
  }
  /**
   * Like sg, but for applications; a choice replaces the application and clears the group, since
   * the old group was checked against the previous application.
   */
  private static void sa()
  {
    String appChoice = "";
    String regAppsText = "";
    try
    {
      regAppsText = QAManagerFacade.getRegisteredApps(TEXT);
      // An empty listing stops before any prompt is shown.
      if (regAppsText == null || regAppsText.trim().length() == 0)
      {
        System.out.println("No registered applications received. Cannot switch applications.");
        return;
      }
    }
    catch (Exception e)
    {
      System.out.println("Unable to retrieve registered applications at this time");
      return;
    }
    System.out.println("\n\n");
    System.out.println("-------------------------------------------------------");
    System.out.println("Select an application short name from the following");
    System.out.println("-------------------------------------------------------");
    System.out.println(regAppsText);
    System.out.println("-------------------------------------------------------");
    System.out.print("Enter your choice: ");

    try
    {
      appChoice = (input.readLine()).trim();
      while (!QAManagerFacade.isAppRegistered(appChoice) && !(appChoice.equalsIgnoreCase("quit")))
      {
        System.out.print("Invalid application short name. Re-enter your choice: ");
        appChoice = (input.readLine()).trim();
      }
    }
    catch (IOException e)
    {
      System.out.println("Unable to read user input at this time.");
      return;
    }
    catch (Exception e)
    {
      System.out.println("Unable to validate user input at this time.");
      return;
    }
    if (appChoice.equalsIgnoreCase("quit"))
    {
      return;
    }
    currAppName = appChoice;
    currGroupName = null;
  }

  /**
   * Lists only the advanced tests; an application and a group must both be selected.
   */
  private static void ls_a()
  {
    if (currAppName == null)
    {
      System.out.println("Please select an application first.");
      return;
    }
    if (currGroupName == null)
    {
      System.out.println("Please select a group first.");
      return;
    }
    try
    {
      System.out.println(
        QAManagerFacade.getAdvancedTests(currAppName,currGroupName, TEXT));
    }
    catch ( Exception e )
    {
      System.out.println(e.getMessage());
    }
  }
  /**
   * Lists only the basic tests, with the same selection requirements as ls_a.
   */
  private static void ls_b()
  {
    if (currAppName == null)
    {
      System.out.println("Please select an application first.");
      return;
    }
    if (currGroupName == null)
    {
      System.out.println("Please select a group first.");
      return;
    }
    try
    {
      System.out.println(
        QAManagerFacade.getBasicTests(currAppName,currGroupName,TEXT) );
    }
    catch (Exception e)
    {
      System.out.println(e.getMessage());
    }
  }
  private static void invalid(String command)
  {
    System.out.println("Invalid command :" + command);
  }
  /**
   * Moves the selection one level down. A bare cd clears both fields; "cd x" picks application x
   * at the root or group x inside an application, and inside a group it refuses. The slash form,
   * e.g. "cd app1/g1", sets both at once, but only at the root and with at most two parts.
   * Otherwise the whole text, slash included, is taken as one name.
   */
  private static void cd(String command)
  {
    if (command.equalsIgnoreCase("cd"))
    {
      currAppName = null;
      currGroupName = null;
      return;
    }
    else if (command.length() <= 3)
    {
      System.out.println("Partial command. Usage cd <group name>");
      return;
    }
    String info = command.substring(3);
    if (info.indexOf("/") != -1) {
      StringTokenizer st = new StringTokenizer( info, "/" );
      int i=0;
      Vector tokVec = new Vector();

      while( st.hasMoreTokens() ) {
        // Inserting at the running count appends, so tokVec keeps the path order.
        tokVec.insertElementAt(st.nextToken(),i);
        i++;
      }

      // StringTokenizer skips empty parts, so "cd /app1/g1" also yields two tokens.
      if ((i <= 2) && (currAppName == null))
      {
         try
         {
           //check for appName
           String appDesired = (String)tokVec.elementAt(0);
           if (!QAManagerFacade.isAppRegistered(appDesired))
           {
             System.out.println("Invalid application name " + appDesired);
             return;
           }
           // The application stays selected even if the group check below fails.
           currAppName = appDesired;
           //check for groupName
           String grpDesired = (String)tokVec.elementAt(1);
           if (!QAManagerFacade.isGroupInApp(currAppName,grpDesired))
           {
             System.out.println("Invalid group name " + grpDesired);
           }
           else
           {
             currGroupName = grpDesired;
           }
         }
         catch (Exception e)
         {
          System.out.println(e.getMessage());
         }
         return;
      }
    }
    // Reached when there is no slash, or when the slash form did not apply.
    if (currAppName == null)
    {
      try
      {
        if (QAManagerFacade.isAppRegistered(info))
        {
          currAppName = info;
          currGroupName = null;
        }
        else
        {
          System.out.println("Invalid application name :" + info);
        }
        return;
      }
      catch (Exception e)
      {
        System.out.println(e.getMessage());
        return;
      }
    }
    else if((currGroupName == null) && (currAppName != null))
    {
      try
      {
        if (QAManagerFacade.isGroupInApp(currAppName,info))
        {
          currGroupName = info;
        }
        else
        {
          System.out.println(info + " was not found in current application.");
        }
        return;
      }
      catch (Exception e)
      {
        System.out.println(e.getMessage());
        return;
      }
    }
    else
    {
      System.out.println("Already in application: " + currAppName +
                         " and group: " + currGroupName);
      System.out.println("Cannot drill down further.");
      return;
    }
  } // cd <groupname> ends

  /**
   * Moves up or across. "cd .." drops the group if one is set, otherwise the application. "cd
   * ../name" (slash at index 5) switches the group inside the application when a group is set, or
   * switches the application when only an application is set. With no group set, "app/group" text
   * sets both. Any other text after "cd .." prints the usage.
   */
  private static void cd_dot_dot(String command) throws Exception, SQLException
  {
    if (command.equalsIgnoreCase("cd .."))
    {
      if (currGroupName != null)
      {
        currGroupName = null;
      }
      else if (currAppName != null)
      {
        currAppName = null;
      }
      return;
    }
    else if ( command.length() > 6 && command.charAt(5) == '/' )
    {
      String info = command.substring(6);

      if ( info.indexOf("/") != -1 ) {
        StringTokenizer st = new StringTokenizer( info, "/" );
        int i=0;
        Vector tokVec = new Vector();

        while( st.hasMoreTokens() ) {
          tokVec.insertElementAt(st.nextToken(),i);
          i++;
        }

        // The two-part form applies only when no group is selected; with a group set, the text,
        // slash included, is checked below as one group name.
        if ((i <= 2) && (currGroupName == null))
        {
           try
           {
             //check for appName
             String appDesired = (String)tokVec.elementAt(0);
             if (!QAManagerFacade.isAppRegistered(appDesired))
             {
               System.out.println("Invalid application name " + appDesired);
               return;
             }
             currAppName = appDesired;
             //check for groupName
             String grpDesired = (String)tokVec.elementAt(1);
             if (!QAManagerFacade.isGroupInApp(currAppName,grpDesired))
             {
               System.out.println("Invalid group name " + grpDesired);
               return;
             }
             else
             {
               currGroupName = grpDesired;
               return;
             }
           }
           catch (Exception e)
           {
            System.out.println(e.getMessage());
           }
        }
      }//end of if indexof '/' is not -1
      if (currGroupName != null && currAppName != null)
      {
        try
        {
          if (QAManagerFacade.isGroupInApp(currAppName,info))
          {
            currGroupName = info;
          }
          else
          {
            System.out.println("Invalid group name :" + info);
          }
        }
        catch (Exception e)
        {
          System.out.println(e.getMessage());
        }
        return;
      }
      else if (currAppName != null && currGroupName == null)
      {
        // Unlike the other facade calls here, this one is not inside a try; an exception
        // propagates through the throws clause to main.
        if (QAManagerFacade.isAppRegistered(info))
        {
          currAppName = info;
          currGroupName = null;
        }
        else
        {
          System.out.println("Invalid application name :" + info);
        }
        return;
      }
      else
      {
        System.out.println("Please select an application first.");
        return;
      }
    }
    else
    {
      System.out.println("Incorrect command, Usage cd ../<group name>");
    }
  }
  /**
   * Prints the selection as a path: "/" at the root, otherwise e.g. "/app1/g1", reusing getPrompt
   * without its leading space.
   */
  private static void pwd()
  {
    if ((getPrompt()).trim().length() > 0)
    {
      System.out.println("/" + getPrompt().trim());
    }
    else
    {
      System.out.println("/");
    }
  }
  /**
   * Builds " app" or " app/group", e.g. " app1/g1"; the leading space separates it from the fixed
   * label, and the group appears only together with an application.
   */
  private static String getPrompt()
  {
    String prompt = "";
    if (currAppName != null)
    {
      prompt += " "+currAppName;
      if (currGroupName != null)
      {
        prompt += "/"+currGroupName;
      }
    }
    return prompt;
  }
  /**
   * Lists one level below the current selection: tests inside a group, groups inside an
   * application, otherwise all applications. This relies on a group only ever being set together
   * with its application.
   */
  private static void ls()
  {
    try
    {
      if (currGroupName != null)
      {
        System.out.println(QAManagerFacade.getAllTests(currAppName,currGroupName, TEXT));
      }
      else if (currAppName != null)
      {
        System.out.println(QAManagerFacade.getAllGroups(currAppName,TEXT));
      }
      else
      {
        System.out.println(QAManagerFacade.getRegisteredApps(TEXT));
      }
    }
    catch (Exception e)
    {
      System.out.println(e.getMessage());
    }
  }

  /**
   * Opens the framework's standalone session; on failure it prints the trace to stdout and exits
   * with status 1, so no caller continues without a session.
   */
  private static void startDiagnosticSession()
  {
    try
    {
      ServletSessionManager.startStandAloneSession("JTF", true);
    }
    catch ( Exception e )
    {
      System.out.println("Unable to start session for QAConsole");
      System.out.println("=====================================");
      e.printStackTrace(System.out);
      System.out.println("=====================================");
      System.exit(1);
    }
  }

  /**
   * Ends the session and always terminates the process, with status 0 on success and 1 if ending
   * the session fails. Callers must finish all output, such as writing the report, before calling
   * it.
   */
  private static void endDiagnosticSession()
  {
    try
    {
      ServletSessionManager.endStandAloneSession();
      System.exit(0);
    }
    catch ( Exception e )
    {
      e.printStackTrace(System.out);
      System.exit(1);
    }
  }

  /**
   * Sets the log file name and stdin reader that every later run depends on; an exception or a
   * blank name prints diagnostics and stops the process. Quiet mode skips the banner.
   */
  private static void init(boolean isQuietMode)
  {
    boolean isLoading = true;
    //retrieve the log file name
    try
    {
      // The log name is derived from the current thread's string form.
      filename = QAManagerFacade.createLogFileName(Thread.currentThread().toString());
      input = new BufferedReader(new InputStreamReader(System.in));

      if ( filename == null || filename.trim().length() == 0 ||
           input == null )
        isLoading = false;
    }
    catch ( Exception e )
    {
      isLoading = false;
    }

    if ( isLoading == false )
    {
      problemLoading();
      System.exit(1);
    }
    else
    {
      if (!isQuietMode)
        System.out.println(header());
    }
  }
  /**
   * Ending the session here also exits the process, through endDiagnosticSession.
   */
  private static void problemLoading()
  {
    System.out.println("\n-----------------------------------------------");
    System.out.println("Exception in loading diagnostic framework...");
    System.out.println("Is log filename retrievable?");
    System.out.println("Is stream reader instantiable?");
    System.out.println("-----------------------------------------------\n");
    endDiagnosticSession();
  }
  /**
   * Writes the interactive report only outside quiet mode. The property value is joined directly
   * to DiagnosticReport.txt, so "logs/" gives "logs/DiagnosticReport.txt" while "logs" gives
   * "logsDiagnosticReport.txt". A missing property leaves null, which generateReadableLogFile
   * reports as undetermined.
   */
  private static void quit(boolean isQuietMode)
  {
    if ( !isQuietMode )
    {
      String logFile = System.getProperty(LOGDIR);

      if ( logFile != null && logFile.trim().length() != 0 )
        logFile = logFile + "DiagnosticReport.txt";
      else
        logFile = null;

      logFile = generateReadableLogFile(logFile,isQuietMode,null);
      System.out.println(footer(logFile));
    }
  }

  /**
   * Appends a report to logfilename: the banner outside quiet mode, then any quiet-run errors,
   * then the test history from the log named in the filename field, then the footer. It returns
   * the file name, or "-- UNDETERMINED --" when the name is blank or any write fails, so the
   * caller's footer always has something to print.
   */
  private static String generateReadableLogFile(String logfilename,
                                                boolean quietMode,
                                                String exceptionBuffer)
  {
    RandomAccessFile raf = null;
    File f = null;

    if ( logfilename == null || logfilename.trim().length() == 0 )
    {
      logfilename = "-- UNDETERMINED --";
      return logfilename;
    }

    try
    {
      f = new File(logfilename);
      // Read-write mode creates the file if it is absent; seeking to its length below makes each
      // write an append.
      raf = new RandomAccessFile(f,"rw");

      // go to end of file and append the new report
      if ( f.exists() )
        raf.seek(raf.length());

      // outside quiet mode write the header
      if ( !quietMode )
      {
        // headers etc
        raf.writeBytes(header());
        raf.writeBytes(initialString());
      }

      // write out exceptions if any
      if ( exceptionBuffer != null &&
           exceptionBuffer.trim().length() > 0 )
      {
        StringBuffer sb = new StringBuffer();
        sb.append("\r\n");
        sb.append("++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
        sb.append("\r\n");
        sb.append("THE FOLLOWING ERRORS/EXCEPTIONS WERE ENCOUNTERED DURING THE QUIET RUN");
        sb.append("\r\n");
        sb.append("++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
        sb.append(exceptionBuffer);
        sb.append("\r\n");
        sb.append("\r\n");
        sb.append("++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
        sb.append("\r\n");
        raf.writeBytes(sb.toString());
      }

      // test history
      String testHistory = "";
      try
      {
        // Passes all-null filters with the log file from init, so the history covers what this
        // process recorded there; any failure puts a fixed notice in its place instead of ending
        // the report.
        testHistory = QALogManagerFacade.getTestHistory(null,null,null,new File(filename),TEXT,false);
      }
      catch ( Exception e )
      {
        testHistory = "Either you did not run any tests or the system could not generate a log file";
      }

      StringBuffer sb = new StringBuffer();
      sb.append("\r\n");
      sb.append("++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
      sb.append("\r\n");
      sb.append("TEST EXECUTION REPORT(S)");
      sb.append("\r\n");
      sb.append("++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
      sb.append("\r\n");
      sb.append(testHistory);
      sb.append("\r\n");
      sb.append("\r\n");
      // The footer is written into the file and is also printed by quit.
      sb.append(footer(logfilename));

      // writeBytes stores one byte per character, the low eight bits.
      raf.writeBytes(sb.toString());

      if (raf != null)
        raf.close();
    }
    catch (Exception e)
    {
      logfilename = "-- UNDETERMINED --";
    }

    return logfilename;
  }
  /**
   * Closing banner that embeds the report path, or the undetermined marker.
   */
  private static String footer(String filename)
  {
    StringBuffer foot = new StringBuffer();
    foot.append("\r\n");
    foot.append("++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
    foot.append("\r\n");
    foot.append("+       THANK YOU FOR USING THE ORACLE DIAGNOSTIC FRAMEWORK        +");
    foot.append("\r\n");
    foot.append("+                       YOUR LOG FILE IS:                              +");
    foot.append("\r\n");
    foot.append("+                                                                      +");
    foot.append("\r\n");
    foot.append("              " + filename);
    foot.append("\r\n");
    foot.append("+                                                                      +");
    foot.append("\r\n");
    foot.append("+                                                                      +");
    foot.append("\r\n");
    foot.append("+                 Remember...                                          +");
    foot.append("\r\n");
    foot.append("+                 ORACLE: Software powers the Internet                 +");
    foot.append("\r\n");
    foot.append("++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
    foot.append("\r\n");
    return foot.toString();
  }
  /**
   * Static usage text shown for help or man, typed in any letter case.
   */
  private static void help()
  {
    System.out.println("\n\n\n");
    System.out.println("========================================== DIAGNOSTIC HELP MENU"+
                       "==========================================");
    System.out.println("COMMAND LINE OPTIONS                                             ----\n");
    System.out.println("-- To list contents of current path                              ---- ls");
    System.out.println("-- To move up one level from current location                    ---- cd ..");
    System.out.println("-- To clear current application and group                        ---- cd");
    System.out.println("-- To display your current application and group                 ---- pwd");
    System.out.println("-- To switch current application                                 ---- sa");
    System.out.println("-- To switch current group (if app. has  been chosen)            ---- sg -OR- cd <group name> ");
    System.out.println("-- To switch current group (if app. & group have been chosen)    ---- sg -OR- cd ../<group name>");
    System.out.println("-- To list all applications registered with the framework        ---- apps");
    System.out.println("-- To list all groups for current application                    ---- groups");
    System.out.println("-- To list all testcases in current group                        ---- ls <-a for advanced -b for basic>");
    System.out.println("-- To run an application, group or test                          ---- run (appName | groupName | testname)");
    System.out.println("-- To run all tests in a package or one test                     ---- run -u <package or fully qualified class name>");
    System.out.println("-- To list commands provided by the framework                    ---- help -OR- man");
    System.out.println("-- To exit the diagnostic framework                              ---- quit, exit -OR- bye");
    System.out.println("========================================== DIAGNOSTIC HELP MENU "+
                       "==========================================");
    System.out.println("\n\n\n");
  }
}
