/*
 * Shared logger that writes each message to up to two PrintWriters, a primary writer and a tee
 * writer, and skips either one while it is null. A message has a numeric level and is written only
 * when that level is at or below the configured logging level. It can be preceded by a bracketed
 * timestamp from a replaceable DateFormat. The print, println and log overloads funnel into
 * print(Object, boolean, int) and println(Object, boolean, int), and calls that give no level use
 * the current logging level. Every public method synchronizes on the instance, so a message's
 * parts and any setting changes do not interleave across threads.
 */
package oracle.apps.fnd.wf.install.common;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.text.DateFormat;
     
public class Log 
{
  //===========================================================================
  // CONSTANTS
  //=========================================================================== 
  public static final String RCS_ID = "$Header: Log.java 26.1 2004/05/18 05:49:18 jdev noship $";

  ////
  // The standard installation levels of output.
  ////    
  public static final int USER_LEVEL = 2;
  public static final int ADMIN_LEVEL = 4;
  /**
   * Levels are compared with <=, so higher numbers are more verbose. With the logging level at
   * ADMIN_LEVEL 4, a DEBUG_LEVEL 6 message is dropped and a USER_LEVEL 2 message is written.
   */
  public static final int DEBUG_LEVEL = 6;

  //===========================================================================
  // STATIC DATA MEMBERS.
  //===========================================================================  
    
   // the single log instance for the application

   private static Log sharedInstance = new Log();


  //===========================================================================
  // DATA MEMBERS
  //===========================================================================

   private PrintWriter writer;
   /**
    * Second destination: every output goes first to writer, then to teeWriter.
    */
   private PrintWriter teeWriter;

   
  //===========================================================================
  // METHODS
  //===========================================================================

  //===========================================================================
  // STATIC METHODS
  //===========================================================================
	
	public static Log get()
	{
		// The instance is created when the class loads, so all callers of get share one set of
		// writers, level and formatter.
		return sharedInstance;
	}

  //===========================================================================
  // PUBLIC AND PROTECTED INSTANCE METHODS
  //===========================================================================

   private int loggingLevel = USER_LEVEL;

   // the current date-time formatter

   private DateFormat dateTimeFormatter = DateFormat.getDateTimeInstance( DateFormat.LONG, DateFormat.LONG );

   // updates the current format used for date-time conversion
   
   public synchronized void setDateFormat( DateFormat format )
   {
     dateTimeFormatter = format;
   }
   
   public synchronized PrintWriter getOutput()
   {
      return writer;
   }
   
   public synchronized void setOutput( PrintWriter writer )
   {
      this.writer = writer;
   }

   public synchronized void setOutput( PrintStream out )
   {
      // The wrapper flushes automatically only on println. Text from print alone stays buffered
      // until a later println or flush.
      writer = new PrintWriter( new OutputStreamWriter( out ), true );
   }

   public synchronized PrintWriter getTeeOutput()
   {
      return teeWriter;
   }
   
   public synchronized void setTeeOutput( PrintWriter writer )
   {
      this.teeWriter = writer;
   }

   public synchronized void setTeeOutput( PrintStream out )
   {
      teeWriter = new PrintWriter( new OutputStreamWriter( out ), true );
   }
   
   public synchronized int getLoggingLevel()
   {
      return loggingLevel;
   }

   public synchronized void setLoggingLevel( int level )
   {
      loggingLevel = level;
   }

   public synchronized void log( Object message )
   {
      // Passing loggingLevel itself always satisfies isLogged, so the overloads without a level
      // are never filtered.
      println( message, false, loggingLevel );
   }
   
   public synchronized void log( Object message, boolean tagTimestamp )
   {
      println( message, tagTimestamp, loggingLevel );
   }
   
   public synchronized void log( Object message, int level )
   {
      println( message, false, level );
   }
   
   public synchronized void log( Object message, boolean tagTimestamp, int level )
   {
      println( message, tagTimestamp, level );
   }
   
   public synchronized void logTimestamp()
   {
      printlnTimestamp();
   }
   
   public synchronized void printTimestamp()
   {
      // The timestamp methods write regardless of the logging level.
      String timestamp = dateTimeFormatter.format( new java.util.Date() );
      if ( writer != null )
      {
         writer.print( timestamp );
      }
      if ( teeWriter != null )
      {
         teeWriter.print( timestamp );
      }
   }
   
   public synchronized void printlnTimestamp()
   {
      String timestamp = dateTimeFormatter.format( new java.util.Date() );
      if ( writer != null )
      {
         writer.println( timestamp );
      }
      if ( teeWriter != null )
      {
         teeWriter.println( timestamp );
      }
   }
   
   public synchronized void printStackTrace( Throwable t )
   {
      printStackTrace( t, loggingLevel );
   }
   
   public synchronized void printStackTrace( Throwable t, int level )
   {
      // A null throwable or a filtered level writes nothing to either writer.
      if ( ( t != null ) && isLogged( level ) )
      {
         if ( writer != null )
         {
            t.printStackTrace( writer );
         }
         if ( teeWriter != null )
         {
            t.printStackTrace( teeWriter );
         }
      }
   }
   
   public synchronized void print( Object object )
   {
      print( object, false );
   }
   
   public synchronized void println()
   {
      if ( writer != null )
      {
         // This bare newline is not level-checked; println with a level checks before calling it.
         writer.println();
      }
      if ( teeWriter != null )
      {
         teeWriter.println();
      }
   }
   
   public synchronized void println( Object object )
   {
      println( object, false );
   }
   
   public synchronized void print( Object message, boolean tagTimestamp )
   {
      print( message, tagTimestamp, loggingLevel );
   }
   
   public synchronized void println( Object message, boolean tagTimestamp )
   {
      println( message, tagTimestamp, loggingLevel );
   }
   
   public synchronized void print( Object message, boolean tagTimestamp, int level )
   {
      if ( !isLogged( level ) )
      {
         return;
      }  
      if ( tagTimestamp )
      {
         // The prefix has the form "[timestamp] ". It is written even when the message is null, so
         // a null message leaves only the prefix.
         String timestamp = dateTimeFormatter.format( new java.util.Date() );
         if ( writer != null )
         {
            writer.print( "[" );
            writer.print( timestamp );
            writer.print( "] " );
         }
         if ( teeWriter != null )
         {
            teeWriter.print( "[" );
            teeWriter.print( timestamp );
            teeWriter.print( "] " );
         }
      }
      if ( message != null )
      {
         if ( writer != null )
         {
            writer.print( message );
         }
         if ( teeWriter != null )
         {
            teeWriter.print( message );
         }
      }
   }
   
   public synchronized void println( Object message, boolean tagTimestamp, int level )
   {
      print( message, tagTimestamp, level );
      // Checked again so that a filtered message does not emit a lone newline.
      if ( isLogged( level ) )
      {
         this.println();
      }
   }
   
   public synchronized void dispose()
   {
      // this is where we'd close the output streams
   }

   
  public synchronized boolean isLogged(int level){
    // With loggingLevel 4, isLogged(4) and isLogged(2) are true and isLogged(6) is false.
    return (level <= loggingLevel);
  }

  public synchronized void setLogLevel(int level){
    setLoggingLevel(level);
  }

  public synchronized void log(int level, String prefix, String message,
    Throwable t){
    if (isLogged(level)){
      // The text always gets a timestamp, and the stack trace uses the same level, so both are
      // written or both are dropped.
      println(prefix+message,true,level);
      printStackTrace(t,level);
    }
  }

  public synchronized void log(int level, String message, Throwable t){
    if (isLogged(level)){
      println(message,true,level);
      printStackTrace(t,level);
    }
  }

  public synchronized void log(int level, String prefix, String message){
    if (isLogged(level)){
      println(prefix+message,true,level);
    }
  }
  
  /**
   * Rotates files by name: the temp file becomes the log and the old log becomes the backup. The
   * results of delete and renameTo are not checked.
   */
  public synchronized void swapLog(String logFileName, String tempName, String backupName) throws IOException
  {
     File logFile = new File(logFileName);
     File tempFile = new File(tempName);
     File backupFile = new File(backupName);
     // rename the original version to the backup version
     backupFile.delete();
     // The old backup is deleted first so the log can take that name, and only then is the log's
     // name free for the temp file.
     logFile.renameTo(backupFile);
     // rename the temp file using the original version
     tempFile.renameTo(logFile);
  }
}
