package oracle.apps.fnd.wf.install.common;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.TimeZone;

public class OsUtils
{
  public static final String RCS_ID = "$Header: OsUtils.java 26.1 2004/05/18 05:50:54 jdev noship $";

  // Operating systems.
  public static final String OS_WINDOWS_NT = "Windows NT";
  public static final String OS_WINDOWS_95 = "Windows 95";
  public static final String OS_WINDOWS_98 = "Windows 98";
  public static final String OS_WINDOWS_2000 = "Windows 2000";
  public static final String OS_WINDOWS_XP = "Windows XP";
  public static final String OS_SOLARIS = "Solaris";
  public static final String OS_SUNOS = "SunOS";

  public static final char[] fileSeparators = new char[] { '/', '\\' };

  public static final String ORA_EXTENSION = ".ora";

  public static boolean isOsWindowsFamily()
  {
    // Throws NullPointerException if the os.name property is unset.
    String osName = System.getProperty( "os.name" ); // Windows XX
    osName = osName.toLowerCase();
    return osName.startsWith( "windows" );
  }

  public static boolean isOsSolaris28()
  {
    String osName = System.getProperty( "os.name" ); // SunOS
    String osVersion = System.getProperty( "os.version" ); // 5.8
    // Accepts both naming schemes for the same release: "Solaris" with "2.8" or "SunOS" with
    // "5.8".
    return ( ( osName.equalsIgnoreCase( OS_SOLARIS ) && osVersion.equals( "2.8" ) ) ||
            ( osName.equalsIgnoreCase( OS_SUNOS ) && osVersion.equals( "5.8" ) ) );
  }

  ////
  // Appends the contents of infile onto the end of outfile. The outfile
  // is created if it does not exist;
  // outfile - the file whose contents will be appended to
  // infile - the file whose contents are appended to outfile
  ////

  public void appendFile(String outfile, String infile )
    throws IOException
  {
    byte buffer[] = new byte[ 4096 ];

    int bytes_read;
    FileInputStream from = null;
    FileOutputStream to = null;

    // Opens in append mode, so existing content is kept. If an IOException happens the streams are
    // not closed.
    to = new FileOutputStream( outfile, true);
    from = new FileInputStream( infile );

    while (( bytes_read = from.read(buffer) ) != -1 )
    {
	 to.write( buffer, 0, bytes_read );
    }

    to.close();
    from.close();
 }

  /**
   * Backs up the file specified. This method backs up the file
   * specified to the same directory. The filename is changed to be
   * <original filename minus the extension>.xxx. The 'xxx' is an
   * number.
   * @param filename The original file name
   */

  public boolean backupFile( String filename )
  {
    // create a file object
    File file = new File(filename);
    File backup = null;
    String backupName = null;

    if ( file.exists() && file.isFile() )
    {
      // get the path, name and extension of the filename
      String path = file.getParent();
      String name = file.getName();
      // A name without '.' is used whole, because lastIndexOf returns -1.
      int dot = name.lastIndexOf('.');
      if ( dot >= 0 ) {
        name = name.substring( 0, dot );
      }

      // determine the name of the backup file
      int i = 0;
      // Suffixes are padded to three digits, e.g. "log.txt" with i = 7 gives "log.007", and i = 42
      // gives "log.042".
      for (; i < 999; i++ ) {

        if (i < 10){
          backupName = path + File.separatorChar  + name + "." + "00" + i;
          }
        else if (i < 100){
          backupName = path + File.separatorChar + name + "." + "0" + i;
          }
        else {
          backupName = path + File.separatorChar + name + "." + i;
	}

        // if backup doesn't exist, save it off
        backup = new File( backupName );
        if ( !backup.exists() ){
          break;
        }
      }
      // The loop stops at 999, so i never exceeds 999 and this branch is never taken; if every
      // suffix is used, the last name is reused.
      if (i > 999) {
        return false;
      }
      // The file is moved to the backup name and then copied back, so the original path still
      // holds the same content. The rename result is not checked.
      file.renameTo( backup );

      // Copy the backup to the old file name
      try {
        copyFile( backupName, filename );
      }
      catch ( IOException ioe )
      {
        return false;
      }
    }
    else
    {
      return false;
    }
    return true;
  }

  /**
   * Deletes the file specified.
   * @param filename the name of the file to delete
   */

  public static boolean deleteFile( String filename )
  {
    File file = new File(filename);
    return file.delete();
  }

  /**
   * Executes <tt>cmdarray</tt> and waits for the program to exit.
   *
   * @param cmdarray The program and parameters to run in an array of Strings.
   */

  public static void runPgm( String [] cmdarray )
    throws IOException
  {
    runPgm(cmdarray, null);
  }

  /**
   * Executes <tt>cmdarray</tt> and waits for the program to exit.
   * The file <tt>inputFile</tt> is written to stdin of the program to run.
   *
   * @param cmdarray The program and parameters to run in an array of Strings.
   */
  public static void runPgm(String[] cmdarray, String inputFile) throws IOException
  {
    Process proc = runPgmAsync(cmdarray, inputFile);
    drainAsync(proc.getInputStream());
    drainAsync(proc.getErrorStream());
    try {
      proc.waitFor();
    } catch(InterruptedException ie) {
      // noop
    }
  }

  /**
   * Reads and discards everything from <tt>is</tt> on a background thread.
   */
  private static void drainAsync(final InputStream is)
  {
    Thread t = new Thread() {
      public void run() {
        byte[] buf = new byte[4096];
        try {
          while (is.read(buf) != -1) { }
        } catch (IOException ioe) {
          // noop
        } finally {
          try { is.close(); } catch (IOException ioe) { }
        }
      }
    };
    t.setDaemon(true);
    t.start();
  }

  /**
   * Executes <tt>cmdarray</tt> and does not wait for the program to exit.
   *
   * @param cmdarray The program and parameters to run in an array of Strings.
   */

  public static Process runPgmAsync( String [] cmdarray )
      throws IOException
  {
    return runPgmAsync(cmdarray, null);
  }

  /**
   * Executes <tt>cmdarray</tt> and does not wait for the program to exit.
   * The file <tt>inputFile</tt> is written to stdin of the program to run.
   *
   * @param cmdarray The program and parameters to run in an array of Strings.
   */
  public static Process runPgmAsync(String [] cmdarray, String inputFile)
      throws IOException
  {
     Process proc = Runtime.getRuntime().exec(cmdarray);

      if (inputFile != null) {
        // Feed every line of the input file to the program's stdin

        BufferedReader reader = new BufferedReader(new FileReader(inputFile));
        PrintWriter input =
          new PrintWriter(proc.getOutputStream());

        String temp;
        while((temp = reader.readLine()) != null) {
          input.println(temp);
        }
        reader.close();
        input.close();
      }

      return proc;
  }

  /**
   * Moves a file from one location to another.  This method copies the file
   * in <tt>source</tt> to the file in <tt>dest</tt> and then deletes
   * the file in <tt>source</tt>.
   *
   * @param source the path and name of the source path
   * @param dest the path and name of the destination file
   */

  public static void moveFile( String source, String dest )
    throws FileNotFoundException, IOException
  {

    // we are moving a file if only the new source is not the same as the
    // old source
    if ( !source.equals( dest ) )
    {
      copyFile( source, dest );
      // The source is deleted even if nothing else was done; copyFile throws before this line if
      // the copy fails.
      deleteFile( source );
    }
  }

  /**
   * Copies a file from one location to another.
   * @param source the path and name of the source path
   * @param dest the path and name of the destination file
   */

  public static void copyFile( String source, String dest )
    throws FileNotFoundException, IOException
  {
    // we are copying a file if only the new source is not the same as the
    // old source
    if ( !source.equals( dest ) )
    {

      InputStream in = new FileInputStream(source);
      OutputStream out = new FileOutputStream(dest);
      copyStream( in, out );
    }
  }

  /**
   * Copies one byte at a time through buffers; both streams are closed on success, including the
   * caller's, but not if an exception is thrown.
   */
  public static void copyStream( InputStream source, OutputStream dest )
    throws IOException
  {
    BufferedInputStream in = new BufferedInputStream( source );
    BufferedOutputStream out = new BufferedOutputStream( dest );

    // copy the input stream to the output stream
    for ( int b = in.read(); b != -1; b = in.read() )
    {
      out.write( b );
    }
    in.close();
    out.close();
  }

  /**
   * Closes both the reader and the writer passed in; the writer is flushed when closed.
   */
  public static void copyStream( Reader source, Writer dest )
    throws IOException
  {
    BufferedReader in = new BufferedReader( source );
    BufferedWriter out = new BufferedWriter( dest );

    // copy the input stream to the output stream
    for ( int b = in.read(); b != -1; b = in.read() )
    {
      out.write( b );
    }
    in.close();
    out.close();
  }

  public String getLocalHostName()
  throws UnknownHostException
  {
    return InetAddress.getLocalHost().getHostName();
  }

  public int getTimeZoneOffset()
  {
    Calendar c = Calendar.getInstance();
    int era = c.get( Calendar.ERA );
    int year = c.get( Calendar.YEAR );
    int month = c.get( Calendar.MONTH );
    int day = c.get( Calendar.DATE );
    int dayOfWeek = c.get( Calendar.DAY_OF_WEEK );
    int millis = c.get( Calendar.MILLISECOND );
    // Returns the offset in milliseconds, including daylight saving. The last argument is
    // milliseconds of the day, but only the millisecond field of the current second is passed, so
    // the result can differ near a DST switch.
    return TimeZone.getDefault().getOffset( era, year, month, day, dayOfWeek, millis );
  }

  /**
   * Returns a new filename with correct path separators (i.e., '/' under Unix
   * and '\' under Windows). Useful for building filenames programmatically
   * and for converting end-user filename entries to the proper form. Allows
   * entry of '/' and '\'.
   *
   * Note:  This method is OS-specific!
   *
   * @param filename The filename to convert
   * @return The converted filename.
   */
  public static String getFilenameWithCorrectFileSeparators( String filename )
  {
    // Turns both '/' and '\' into the platform separator; e.g. on Unix "a\b/c" becomes "a/b/c".
    char[] chars = filename.toCharArray();
    for ( int i = 0; i < chars.length; i++ )
    {
      for ( int fs = 0; fs < fileSeparators.length; fs++ )
      {
        if ( chars[ i ] == fileSeparators[ fs ] )
        {
          chars[ i ] = File.separatorChar;
        }
      }
    }
    return new String( chars );
  }

  public static String getFilenameWithCorrectFileSeparators( String filename, char separator )
  {
    char[] chars = filename.toCharArray();
    for ( int i = 0; i < chars.length; i++ )
    {
      for ( int fs = 0; fs < fileSeparators.length; fs++ )
      {
        if ( chars[ i ] == fileSeparators[ fs ] )
        {
          chars[ i ] = separator;
        }
      }
    }
    return new String( chars );
  }

  /**
   * Removes every occurrence of toss; the index steps back after each shift so adjacent repeats
   * are caught, e.g. "a--b" with '-' gives "ab".
   */
  public static String squeezeOut( String from, char toss )
  {
    char[] chars = from.toCharArray();
    int len = chars.length;
    for ( int i = 0; i < len; i++ )
    {
      if ( chars[ i ] == toss )
      {
        --len;
        // The copy moves the remaining tail one place left over the removed character.
        System.arraycopy( chars, i + 1, chars, i, len-i );
        --i;
      }
    }
    return new String( chars, 0, len );
  }
}
