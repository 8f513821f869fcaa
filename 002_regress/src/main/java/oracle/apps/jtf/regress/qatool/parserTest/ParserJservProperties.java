/*
 * Reads a jserv.properties file from a given directory and pulls out its class path entries and
 * its environment settings, so that diagnostic tests can list the class path or look for a file on
 * it. A caller must call init first: it fills the classPath list from "wrapper.classpath" lines
 * and envTable from "wrapper.env" lines, and the query methods only read those two collections.
 * Reports are built as HTML, with file names and paths escaped. A static debug flag, shared by
 * every instance, controls most console messages.
 */
package oracle.apps.jtf.regress.qatool.parserTest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Hashtable;

public class ParserJservProperties
{
    public static final String RCS_ID = "$Header: ParserJservProperties.java 115.2 2004/08/03 11:50:46 asmith noship $";

    /**
     * Class path entries in file order; init adds to it and never clears it, so calling init twice
     * on one instance keeps the entries from both reads.
     */
    private ArrayList classPath = new ArrayList();

    /**
     * Environment variable name mapped to one value; a name seen again on a later line replaces
     * the earlier value.
     */
    private Hashtable envTable = new Hashtable(7);

    /**
     * Starts as true, so debug output is on unless setDebug(false) is called; being static, the
     * setting applies to all instances at once.
     */
    private static boolean debugStatus = true;

    public static void main(String[] argv)
    {
        // read jserv.properties from the given directory and print its class
        // path entries

        if (argv.length != 1)
        {
            // Any argument count other than exactly one ends the program with exit status 1.
            printUserInfo("Usage: Please specify the path for jserv.properties!");
            printUserInfo("Program terminated");
            printUserInfo("Please re-execute the program with the correct path for jserv.properties");
            System.exit(1);
        }
        try
        {
            ParserJservProperties pjp = new ParserJservProperties();
            pjp.init(argv[0]);

            if (isDebugOn())
            {
                out("ClassPath entries in jserv.properties are as follows:");
                out(pjp.getClassPath());
            }
        }
        catch (SecurityException e)
        {
            // Exceptions end main quietly unless debug is on; nothing is rethrown.
            if (isDebugOn())
                out("Could not read: SECURITY EXCEPTION!");
        }
        catch (FileNotFoundException ie)
        {
            if (isDebugOn())
                out("FileNotFoundException \n " + ie);
        }
        catch (IOException ie)
        {
            if (isDebugOn())
                out("IOEXCEPTION\n " + ie);
        }

    }

    /**
     * This method should be invoked before directly using the objects created
     * for this class. This method reads the specified jserv.properties file,
     * then parses and stores the class path in array and the environment
     * variables that exist in the jserv.properties.
     * 
     * @param pDirJservPropertiesFile directory that contains jserv.properties
     * @throws FileNotFoundException
     * @throws SecurityException
     * @throws IOException
     */

    public void init(String pDirJservPropertiesFile)
            throws FileNotFoundException, SecurityException, IOException

    {

        String s = null;
        int los = 0;
        // The argument is a directory, so the fixed file name is appended, for example "/conf"
        // becomes "/conf/jserv.properties" where the separator is '/'.
        pDirJservPropertiesFile = pDirJservPropertiesFile + File.separatorChar
                + "jserv.properties";
        try
        {
            if (chkexists(pDirJservPropertiesFile)) // ensures the existence of
                                                    // the file.
            {
                RandomAccessFile in = new RandomAccessFile(
                        pDirJservPropertiesFile,
                        "r");
                try
                {
                    // readLine returns null at end of file, which ends the loop.
                    while ((s = in.readLine()) != null)
                    {
                        // Only a '#' in the first column counts as a comment; an indented comment
                        // line is skipped anyway because it does not start with "wrapper.".
                        if (s.indexOf("#") == 0)
                            continue;
                        if (s.startsWith("wrapper."))
                        {
                            // For a class path line, los becomes the index of '=' and the value
                            // after it is split. A "wrapper.classpath" line with no '=' falls
                            // through to the env check below.
                            if (s.startsWith("wrapper.classpath")
                                    && ((los = s.indexOf('=')) != -1))
                            {
                                searchClassPath(s, los);
                            }
                            else if ((los = s.indexOf("wrapper.env")) != -1)
                            {
                                searchEnvVar(s, los);
                            }
                        }
                    }
                }
                finally
                {
                    // Closing in finally releases the file even if parsing a line throws.
                    in.close();
                }
            }
            else
            {
                if (isDebugOn())
                {
                    out("The specified path for jserv.Properties does not exist.");
                    out("Program terminated");
                    out("Please re-execute the program with the correct path for jserv.properties");
                }
                // Thrown with no message, then caught below, logged and rethrown to the caller.
                throw new FileNotFoundException();
            }
        }
        catch (SecurityException e)
        {
            if (isDebugOn())
                out("Could not read: SECURITY EXCEPTION caught and rethrown!");
            // Each handler logs only when debug is on and rethrows the same exception, so callers
            // still see its original type.
            throw e;
        }
        catch (FileNotFoundException ie)
        {
            if (isDebugOn())
                out("FileNotFoundException caught and rethrown\n " + ie);
            throw ie;
        }
        catch (IOException ie)
        {
            if (isDebugOn())
                out("IOEXCEPTION caught and rethrown\n " + ie);
            throw ie;
        }
    }

    /***************************************************************************
     * This method checks whether given file name exists in the classpath
     * entries specified in jserv.properties. Returns true or false
     ***************************************************************************/

    public boolean isExistInClassPath(String pDirJarOrZipFileName)
    {
        // Matches whole entries exactly, unlike doesFileExistInClassPath, which accepts any entry
        // ending with the name.
        if (!classPath.isEmpty())
        {
            if (classPath.contains(pDirJarOrZipFileName))
                return true;
            else
                return false;
        }
        return false;
    }

    /***************************************************************************
     * This method checks for given file existence in the ClassPath entry of
     * jserv.properties. It returns a string which indicates file name, whether
     * file exists or not, its path and its size. If file existes multiple times
     * in jserv.properties it lists all its paths and the size of files.
     * 
     * @param pDirJarOrZipFileName name of the file to search for
     * @return the search report
     * @throws IOException
     ***************************************************************************/

    public String doesFileExistInClassPath(String pDirJarOrZipFileName)
            throws IOException
    {
        String lReturnString = null;
        if (!classPath.isEmpty())
        {
            String lFileName = escapeHtml(pDirJarOrZipFileName);
            String[] lClassPathArray = new String[classPath.size()];
            lClassPathArray = (String[]) classPath.toArray(lClassPathArray);
            int lArraylength = lClassPathArray.length;

            lReturnString = "";

            for (int i = 0; i < lArraylength; i++)
            {
                // Suffix match, so a search for "oam.zip" also matches "/x/fndoam.zip". Every
                // matching entry adds its own text, so a file listed twice is reported twice.
                if (lClassPathArray[i].endsWith(pDirJarOrZipFileName))
                {
                    // Each matching entry is checked on disk; if it exists, its length in bytes
                    // goes into the report.
                    if (chkexists(lClassPathArray[i]))
                    {
                        File lFile = new File(lClassPathArray[i]);
                        long lFileLength;
                        lFileLength = lFile.length();

                        lReturnString = lReturnString
                                + "File "
                                + lFileName
                                + " found"
                                + " at location "
                                + escapeHtml(lClassPathArray[i])
                                + " <br>The size of the "
                                + lFileName + " is "
                                + lFileLength + " bytes. ";

                    }
                    else
                    {
                        lReturnString = lReturnString
                                + "File "
                                + lFileName
                                + " not been found in its specified location "
                                + escapeHtml(lClassPathArray[i]);
                    }

                }
            }

            // Still empty means no entry ended with the name, as opposed to entries that matched
            // but were missing on disk.
            if ((lReturnString.equals("")))
            {
                lReturnString = "Entry for file "
                        + lFileName
                        + " not found"
                        + " in jserv.properties.";
            }
            return lReturnString;

        }
        // Never returns null: an empty class path gives this message instead.
        lReturnString = "No classpath entries found in jserv.properties";
        return lReturnString;
    }

    /***************************************************************************
     * Returns the class path entries as one html string separated by line
     * breaks, or null if there are none
     ***************************************************************************/

    public String getClassPath()
    {
        if (!classPath.isEmpty())
        {
            StringBuffer clspth;
            int numOfElements = classPath.size();
            clspth = new StringBuffer();
            for (int k = 0; k < numOfElements; k++)
            {
                // Each entry is preceded by a line break, so the result starts with " <br>  ".
                clspth.append(" <br>  " + escapeHtml((String) classPath.get(k)));
            }
            return clspth.toString();
        }
        return null;
    }

    public Hashtable getEnvTable()
    {
        // Returns the table itself rather than a copy, or null when no env lines were read.
        if (!envTable.isEmpty())
            return envTable;

        return null;
    }

    public boolean isExistInEnvTable(String pEnvVar)
    {
        if (!envTable.isEmpty())
            if (envTable.containsKey(pEnvVar))
                return true;
        return false;
    }

    private void searchClassPath(String pstr, int los)
    {
        int loc = 0;
        // Splits the value after '=' on the platform path separator. Example with ':' and
        // "wrapper.classpath=/a.jar:/b.zip": '=' is at 17 and ':' at 24, so substring(18, 24) adds
        // "/a.jar", and the line after the loop adds "/b.zip".
        if ((loc = pstr.indexOf(File.pathSeparatorChar)) != -1)
        {
            do
            {
                classPath.add(pstr.substring(los + 1, loc));
                los = loc;
                loc = pstr.indexOf(File.pathSeparatorChar, los + 1);
            }
            while (loc != -1);
        }
        // Adds the last piece, or the whole value when it has no separator.
        classPath.add(pstr.substring(los + 1));
    }

    // Parses a "wrapper.env.NAME=value" line; the name starts 12 characters
    // after "wrapper.env" begins. Each path entry of the value overwrites the
    // previous one, so the last entry is kept.

    private void searchEnvVar(String pstr, int loc)
    {
        int los = 0;
        // "wrapper.env" is 11 characters and is followed by a dot, hence the 12. The line must
        // have an '=' after the name for the substring to work; for "wrapper.env.PATH=/x:/y" los
        // is 16 and sk is "PATH".
        los = pstr.indexOf('=', loc + 12);
        String sk = pstr.substring(loc + 12, los);
        // The separator is searched from the start of the line, not from after '='.
        if ((loc = pstr.indexOf(File.pathSeparatorChar)) != -1)
        {
            do
            {
                envTable.put(sk, pstr.substring(los + 1, loc));
                los = loc;
                loc = pstr.indexOf(File.pathSeparatorChar, los + 1);
                if (isDebugOn())
                {
                    out("env " + sk + " " + (String) envTable.get(sk));
                }
            }
            while (loc != -1);
        }
        // For the example above, "/x" is stored first and then replaced by "/y".
        envTable.put(sk, pstr.substring(los + 1));
        if (isDebugOn())
        {
            out("env " + sk + " " + (String) envTable.get(sk));
        }
    }

    private boolean chkexists(String fName)
            throws IOException
    {
        boolean mFlag = false;
        // This message is printed whether or not debug is on, because out never checks the flag.
        out("Checking the existence of: " + fName + "\n");
        File in1 = new File(fName);
        if (in1.exists())
            mFlag = true;
        return mFlag;
    }

    private static String escapeHtml(String s)
    {
        // Only these five characters are replaced, which is enough for the text to be shown
        // literally inside HTML and inside quoted attribute values.
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    public static void setDebug(boolean value)
    {
        debugStatus = value;
    }

    public static boolean isDebugOn()
    {
        return debugStatus;
    }

    /**
     * Prints every time; callers test isDebugOn themselves when they want the output to be
     * optional.
     */
    public static void out(String msg)
    {
        System.out.println("[Debug Message] : " + msg);
    }

    /**
     * Prints without the debug prefix, for messages meant for the user.
     */
    public static void printUserInfo(String info)
    {
        System.out.println(info);
    }

}
