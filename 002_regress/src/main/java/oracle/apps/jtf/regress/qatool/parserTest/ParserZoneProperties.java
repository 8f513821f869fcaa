/*
 * Parses a zone.properties file into a table of ServletProperty objects keyed by servlet alias.
 * init turns a directory into the file path, checks that the file exists, then reads it line by
 * line. Lines starting with "servlet." that contain ".code" go to searchClassName, and those that
 * contain ".initArgs" go to searchInitArgs; both create or reuse the alias's table entry.
 * getServletProperty reads that table, so it only finds anything after init has run. Debug output
 * depends on one static flag shared by every instance, and the constructor turns it on.
 */
package oracle.apps.jtf.regress.qatool.parserTest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Hashtable;

public class ParserZoneProperties
{


  public static final String RCS_ID =
      "$Header: ParserZoneProperties.java 115.0 2004/07/15 08:33:28 qauser noship $";

  /**
   * Keys are the text between "servlet." and ".code" or ".initArgs". Only init fills the table,
   * and a reused instance keeps entries from earlier init calls.
   */
  private Hashtable servletTable = new Hashtable(10);
  /**
   * Static, so the flag set by one instance or by a caller of setDebug applies to all instances
   * and to the static helpers.
   */
  private static boolean debugStatus = true;


  /**
   * Forces debug on, which overrides any earlier setDebug(false) each time an instance is created.
   */
  public ParserZoneProperties() { setDebug(true);}

  /**
   * Command-line driver that takes exactly one argument, the directory holding zone.properties,
   * and prints the alias and class name stored for "weboam".
   */
  public static void main(String argv[])
  {
    if(argv.length != 1)
    {
      printUserInfo("Usage: Please specify the path for zone.properties!");
      printUserInfo("Program terminated");
      printUserInfo("Please re-execute the program with the correct path of zone.properties");
      System.exit(1);
    }
    try
    {
     ParserZoneProperties pzp = new ParserZoneProperties();
     pzp.init(argv[0]);
     ServletProperty servProp =
     (ServletProperty)pzp.servletTable.get("weboam");
     if(isDebugOn()) out("Alias Name for weboam: " + servProp.getName());
     if(isDebugOn()) out("ClassName for weboam: " + servProp.getClassName());
    }
    catch(SecurityException e)
    {
      if(isDebugOn()) out("Could not read: SECURITY EXCEPTION!");
    }
    catch(FileNotFoundException ie)
    {
      if(isDebugOn()) out("FileNotFoundException caught \n " + ie);
    }
    catch(IOException ie)
    {
      if(isDebugOn())out("IOEXCEPTION\n " + ie);
    }

  }// end main

  /**
   * Reads zone.properties from the given directory and collects the
   * servlet class names and init arguments.
   * @param pDirZonePropertiesFile The path to the directory where zone.properties is present
   */


  public void init(String pDirZonePropertiesFile) throws FileNotFoundException,SecurityException,IOException
  {

    // The caller passes a directory, not the file: for example "/conf" becomes
    // "/conf/zone.properties" on a system whose separator is '/'.
    pDirZonePropertiesFile+=File.separatorChar + "zone.properties";
    try
    {
      // A missing file leads to the else branch, which throws a FileNotFoundException with no
      // message; the catch below logs it and rethrows it.
      if(chkexists(pDirZonePropertiesFile))
      {
        RandomAccessFile in = new RandomAccessFile(pDirZonePropertiesFile,"r");
        // The finally block closes the file even if a parsing helper throws partway through.
        try
        {
        String s = null;
        int los=0;
        int loc = 0;
        while ((s = in.readLine()) != null)

        {
          // Only lines whose very first character is '#' are skipped. An empty line passes this
          // test but then fails the "servlet." check.
          if (s.indexOf("#") != 0)
          {
            if (s.startsWith("servlet."))
            {
              // Both checks run, so one line can feed both helpers. los marks where the alias
              // ends, and each helper uses it as the end of that substring.
              if ((los = s.indexOf(".code")) != -1 )
              {
                searchClassName(s, los);
              }

              if((los = s.indexOf(".initArgs")) != -1)
              {
                searchInitArgs(s, los);
              }
            }
          }
        } // end while
        }
        finally
        {
          in.close();
        }
      } //end if
      else
        {
          if(isDebugOn()){
          out("The specified path for Zone.Properties does not exist.");
          out("Program terminated");
          out("Please re-execute the program with the correct path for zone.properties");
          }
          throw new FileNotFoundException();
        }

    }// end try
    catch(SecurityException e)
    {
      if(isDebugOn()) out("Could not read: SECURITY EXCEPTION caught and rethrown.!");
      throw e;
    }
    catch(FileNotFoundException ie)
    {
      if(isDebugOn())out("FileNotFoundException caught and rethrown.\n " + ie);
      throw ie;
    }
    catch(IOException ie)
    {
      if(isDebugOn()) out("IOEXCEPTION caught and rethrown.\n " + ie);
      throw ie;
    }

  } // end init

  public ServletProperty getServletProperty(String pServletName)
  {
    if(this.servletTable.containsKey(pServletName))
       return ((ServletProperty)this.servletTable.get(pServletName));
    else
      {
        if(isDebugOn()) out(pServletName + " Not Found!!!");
        return null;
      }
  }

  private void searchClassName(String pstr, int los)
  {
    String mAliasName = null;
    ServletProperty mServProp = null;
    // The literal 8 is the length of "servlet.". For "servlet.weboam.code=a.B" the alias is
    // "weboam" and the class name is "a.B", the text after the first '=' that follows ".code".
    mAliasName = pstr.substring(8, los);
    if (!servletTable.containsKey(mAliasName))
    {
      servletTable.put(mAliasName, new ServletProperty());
    }
    mServProp = (ServletProperty)servletTable.get(mAliasName);
    // If no '=' follows ".code", los becomes -1 and substring(0) stores the whole line as the
    // class name.
    los = pstr.indexOf('=', los);
    mServProp.setClassName(pstr.substring(los +1));
    mServProp.setName(mAliasName);
  }

  /**
   * Splits "servlet.<alias>.initArgs=k1=v1,k2=v2" into key/value pairs on the alias's
   * ServletProperty. The loop handles every pair that is followed by a comma, and the code after
   * it stores the last pair.
   */
  private void searchInitArgs(String pstr, int los)
  {
    int lod = 0;
    int loc = 0;
    String mAliasName = null;
    char mInitSeparatorChar = ',';
    ServletProperty mServProp = null;
    mAliasName = pstr.substring(8, los);
    if (!servletTable.containsKey(mAliasName))
    {
      servletTable.put(mAliasName, new ServletProperty());
      mServProp = (ServletProperty)servletTable.get(mAliasName);
      mServProp.setName(mAliasName);
    }
    mServProp = (ServletProperty)servletTable.get(mAliasName);
    // los is the '=' after ".initArgs" and loc is the '=' after the first key, so each key lies
    // between los+1 and loc.
    los = pstr.indexOf('=');
    loc = pstr.indexOf('=', los + 1);

    // Trace "servlet.w.initArgs=a=1,b=2": los=18, loc=20, lod=22. The loop stores a=1, then sets
    // los=22, loc=24 and lod=-1. After the loop, the code stores b=2.
    if ((lod = pstr.indexOf(mInitSeparatorChar)) != -1)
      do

        {

          mAliasName = pstr.substring(los +1, loc);
          mServProp.insert(mAliasName, pstr.substring(loc + 1, lod));
          los = lod;
          loc = pstr.indexOf('=', los);
          lod = pstr.indexOf(mInitSeparatorChar, los + 1);


        } while( lod != -1);

    // Handles the last pair, or the only pair when there is no comma; its value runs to the end of
    // the line.
    mAliasName = pstr.substring(los +1, loc);
    mServProp.insert(mAliasName, pstr.substring(loc + 1));

    // mAliasName now holds the last key, so only that key's value is logged.
    if(isDebugOn())out("init " + mServProp.getName() + " " + mServProp.getValue(mAliasName));
  }

/**
  *
  * double checking for zone.properties
  * return true if zone.properties exists
  *
 */

  private boolean chkexists(String fName)throws IOException
  {
    // Uses File.exists only, so a directory with that name also passes. RandomAccessFile then
    // fails to open it with FileNotFoundException.
    boolean mFlag = false;
    if(isDebugOn()) out("Checking the existence of: " + fName + "\n");
    File in1 = new File(fName);
    if (in1.exists())
    {
      mFlag=true;
    }
    return mFlag;

  }

  /*** Set/get for debug flag.  This allows a program running embedded
   *  code to control it's own output. This can also be done with
   *  System.setErr() and System.setOut() if the calling program wishes
   *  to trap the output itself, but wants no onscreen messages.
   */
  public static void setDebug(boolean value)
   {
     debugStatus = value;
   }
   public static boolean isDebugOn()
   {
     return debugStatus;
   }

   /**
    * Print a debugging message.  All of the methods in this class use this to
    * print their debugging messages.
    */
   public static void out(String msg)
   {
     // Every debug line goes to standard output with this prefix, not to standard error.
     System.out.println("[Debug Message] : " + msg);
   }

   /**
    * Print an informational message for user.
    */
   public static void printUserInfo(String info)
   {
     System.out.println(info);
   }


} // end ParserZoneProperties class
