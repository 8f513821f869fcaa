package oracle.apps.fnd.wf.install.db;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.Vector;
import oracle.apps.fnd.wf.WFTLoad;
import oracle.apps.fnd.wf.common.WorkflowException;
import oracle.ewt.lwAWT.BufferedFrame;

public class WorkflowCA implements Runnable 
{
	// String resources
	private static ResourceBundle 	wfStrList	= ResourceBundle.getBundle( "oracle.apps.fnd.wf.install.db.WfStringList" );

	static BufferedFrame f;

	static PrintWriter   		logFile  				= null ;
	static java.lang.Runtime 	process ;
	static java.lang.Process 	subprocess;	
	static String 				wfAcct;
	static String 				oraHome;
	static String				fileSep;
	static String 				m_jdbcStr				= "jdbc:oracle:thin:@";
	static String 				m_charSet				= System.getProperty("CHARSET");
    static String 				jdbcconnnode;           // New variable to accept TNS Connect Descriptor ex:"(DESCRIPTION = (ADDRESS = (PROTOCOL = TCP)(HOST = host)(PORT = port))(CONNECT_DATA = (SERVICE_NAME = sid)))"
	static String 				wfPwdReal;

	// Debug Mode for this module
	static boolean				dbgMode					= false;

	static boolean 				errFound				= false;

	// Var for setting NLS language & territory
	private static String 		sNLSLang				= null;
	private static String 		sNLSTerr				= null;

	// Connection to Workflow Repository
	Connection 		mWFConnection	= null;

	// WFT file upload class
	WFTLoad   		mWFTLoad	= null;


	/* -- METHODS BEGIN HERE -- */

	/*
	** This Method is for finding the Connection Descriptor
	*/
	public static void parseTnsConnDesc(String descriptor) {
		if (descriptor == null) {
			printMsg(wfStrList.getString("err_improperTnsEntry"));
			jdbcconnnode = "";
			return;
		}
		// Keyword matching is done on an upper-cased copy, but the descriptor is stored with its
		// original case.
		String dummyJdbcconnnode = descriptor.toUpperCase();
		if ((dummyJdbcconnnode.indexOf("DESCRIPTION")!=-1) &&
			(dummyJdbcconnnode.indexOf("HOST")!=-1) &&
			(dummyJdbcconnnode.indexOf("PORT")!=-1)) {
			jdbcconnnode = new String(descriptor);
		} else if (descriptor.indexOf(':') != descriptor.lastIndexOf(':')) {
			// HOST:PORT:SID
			jdbcconnnode = new String("(DESCRIPTION = " +
										"(ADDRESS_LIST = (ADDRESS = (PROTOCOL = TCP)(HOST =" +
										descriptor.substring(0, descriptor.indexOf(':')) + ")" + 
										"(PORT =" + 
										descriptor.substring(descriptor.indexOf(':') + 1, descriptor.lastIndexOf(':')) + ")" + 
										")) " +
										"(CONNECT_DATA = (SERVICE_NAME =" + 
										descriptor.substring(descriptor.lastIndexOf(':') + 1) + ")" + 
										"))");
		} else {
			printMsg(wfStrList.getString("err_improperTnsEntry"));
			jdbcconnnode = "";
		}
		// Remove all spaces
		jdbcconnnode = jdbcconnnode.replaceAll(" ", "");
	}

	/*
	** This method executes an OS command, in a background thread if bg is set.
	*/
	public boolean execute(Runtime runtime, String command, boolean bg)
	{
		java.lang.Process 	subprocess  	= null;
		boolean 		noError			= false;

		try
		{
			printMsg("OC4J_Deploy Command: " + command);

			// Only the foreground branch assigns subprocess, so a background command is never
			// waited on here and its exit code is never printed.
			if (!bg) {
				if (command.indexOf("jazn.jar")!=-1) {
					// The working directory is given as a File whose last path segment is "config
					// " with a trailing space; exec fails with an IOException if that directory
					// does not exist.
					subprocess = runtime.exec(command, null, new File(oraHome + fileSep + "oc4j" + fileSep + "j2ee" + fileSep + "OC4J_Workflow_Component_Container" + fileSep + "config "));
				} else {
					subprocess = runtime.exec(command);
				}
			} else {
				System.out.println("starting new thread");
				Runnable r = new OC4JBGRunner(command);
				new Thread(r).start();
				System.out.println("done");
				try {
					// Sleeps a fixed 20 seconds after starting the background thread; nothing
					// checks whether the command has finished or succeeded by then.
					Thread.sleep(20000);                 //1000 milliseconds is one second.
				} catch (Exception e) {
					printStackTrace(e);
				}
			}
		}

		catch(Exception excp)
		{
			printStackTrace(excp);
			// Despite its name, noError is true only when starting the command threw, so callers
			// get true on failure and false otherwise, whatever the exit code.
			noError = true;
		}

		if (subprocess != null)
		{
			BufferedReader in = new BufferedReader(
				new InputStreamReader(subprocess.getInputStream()));
			BufferedReader err = new BufferedReader(
				new InputStreamReader(subprocess.getErrorStream()));

			// Both streams are drained on their own threads so the child cannot block on a full
			// output or error pipe while waitFor is pending.
			StreamEater outStreamEater = new StreamEater(this, in);
			outStreamEater.start();

			StreamEater errStreamEater = new StreamEater(this, err);
			errStreamEater.start();

			try
			{
				System.out.println("Waiting...");
				subprocess.waitFor();
			}
			catch (InterruptedException f)
			{
				printStackTrace(f);
				printMsg("Exception:f " + f);
			}

			// exitValue is read after waitFor; if the wait was interrupted the process may still
			// be running and this call throws IllegalThreadStateException.
			printMsg("Exit Code: " + subprocess.exitValue());
		}
		
		return noError;
	}


	// Reads a process stream line by line, optionally echoing it with a prefix
	static class StreamEater
		extends Thread
	{
		/**
		 * Every line read is kept for the life of the thread, so memory grows with the total
		 * output of the process.
		 */
		Vector _lines;
		BufferedReader _reader;
		PrintStream _out;
		String _prefix;
		private final WorkflowCA owner;

		public StreamEater(WorkflowCA owner, BufferedReader reader)
		{
			this.owner =owner;
			_lines = new Vector();
			_reader = reader;
		}

		public StreamEater(WorkflowCA owner, BufferedReader reader, PrintStream out, String prefix)
		{
			this.owner =owner;
			_lines = new Vector();
			_reader = reader;
			_out = out;
			_prefix = prefix;
		}

		public void run()
		{
			try
			{
				String line;
				while ( (line = _reader.readLine()) != null)
				{
					if ((_out != null) )
						_out.println( _prefix + line);

					_lines.add( line);
				}
			}
			catch (IOException ioe)
			{
			}
		}

		public void close()
		{
			try
			{
				// Interrupting does not unblock readLine; closing the reader is what ends the read
				// loop.
				if (!Thread.interrupted()) interrupt();
				_reader.close();
			}
			catch (IOException ioe)
			{
			}
		}
	}

	private String readFile(String pWFContainerType) {
		String line;
		String fileName = oraHome + fileSep + "oc4j" + fileSep + "j2ee" + fileSep + "deploy_db_wf.ini";

		BufferedReader br = null;

		try {
			br = new BufferedReader(new FileReader(fileName));

			do {
				line = br.readLine();
				// Returns the value after the first "=" on the first RMI_PORT line that follows
				// the matching CMP_NAME line. A missing section or RMI_PORT line reaches end of
				// file, where readLine returns null and startsWith throws NullPointerException,
				// which neither catch handles.
				if (line.startsWith("CMP_NAME=OC4J_Workflow_Component_Container") && pWFContainerType.equalsIgnoreCase("Component")) {
					do {
						line = br.readLine();
					} while(!line.startsWith("RMI_PORT")) ;
					System.out.println(line.substring(line.indexOf("=") + 1));
					printMsg("WF Component RMI Port" + line.substring(line.indexOf("=") + 1));
					return line.substring(line.indexOf("=") + 1);
				} else if (line.startsWith("CMP_NAME=OC4J_Workflow_Management_Container") && pWFContainerType.equalsIgnoreCase("Management")) {
					do {
						line = br.readLine();
					} while(!line.startsWith("RMI_PORT")) ;
					System.out.println(line.substring(line.indexOf("=") + 1));
					printMsg("WF Management RMI Port" + line.substring(line.indexOf("=") + 1));
					return line.substring(line.indexOf("=") + 1);
				}
			} while(line != null);

		} 
		catch (FileNotFoundException e) 
		{
			printMsg(wfStrList.getString("err_filenotfound") + e.toString());
			printStackTrace(e);
			errFound =true;
		} 
		catch (IOException e) 
		{
			printStackTrace(e);
			printMsg(wfStrList.getString("msg_errwrite") + e.toString());
		}
		// Null means the port was not found; only a missing file sets errFound.
		return(null);
	}

	private String extractSid(String connectStr) {
		String sid = null;
		String strSQLDbInstance = "select INSTANCE_NAME from v$instance where rownum=1";
		ResultSet results = null;
		PreparedStatement pstmt = null;

		try {
			//test for empty wf connection
			if ((mWFConnection == null) || (mWFConnection.isClosed())) 
			{
				createWFConnection(wfAcct,wfPwdReal,m_jdbcStr,jdbcconnnode,m_charSet);
			}
			pstmt = mWFConnection.prepareStatement(strSQLDbInstance);
			if (pstmt == null) 
			{
				errFound =true;
				exitMsg(wfStrList.getString("err_invalidsqlcon"));
				// After disconnectAndExit the method still continues to executeQuery.
				disconnectAndExit(1);
			}
			results = pstmt.executeQuery();
			// Only the last row read is kept, and rownum=1 limits the query to one row; with no
			// rows, null is returned.
			while (results.next()) {
				sid = results.getString("INSTANCE_NAME");
			}
			results.close();
			pstmt.close();
		} catch(Exception exp) {
			try
			{
				if (results != null) 
					results.close();
				
				if (pstmt != null) 
					pstmt.close();
			} catch (SQLException sqlex) {}
			
			errFound =true;

			exitMsg(wfStrList.getString("err_invalidsqlcon"));

			disconnectAndExit(1);
		}
		return(sid);
	}
	/**
	 * This method renames a file by appending the year, month, date, hour, minute
	 * and second of its last modify date.
	 *<br><br>
	 * example: build.log becomes
	 * build-2000-11-07-11-11-32.log
	 */
	private static void renameFileByLastModifyDate(File file)
	{
		String	sFilePath	= null;
		String	sFileName	= null;
		String	sFileExt	= null;
		Date	date			= new Date(file.lastModified());
		StringBuffer	sBufYMDT	= new StringBuffer();
		File	fileRename	= null; 

		// Date.getYear counts from 1900 and getMonth from 0, so a file modified in November 2000
		// gives "2000-11".
		sBufYMDT.append("" + (date.getYear() + 1900));
		sBufYMDT.append("-" + convInt2Str(date.getMonth() + 1));
		sBufYMDT.append("-" + convInt2Str(date.getDate()));
		sBufYMDT.append("-" + convInt2Str(date.getHours()));
		sBufYMDT.append("-" + convInt2Str(date.getMinutes()));
		sBufYMDT.append("-" + convInt2Str(date.getSeconds()));

		// split the file into directory, base name and extension
		sFilePath = file.getPath().substring(0, file.getPath().lastIndexOf(File.separator));
		// The file name must contain a dot, and the path a separator, or substring throws
		// StringIndexOutOfBoundsException. With more than one dot, only the last one starts the
		// extension.
		sFileName = file.getName().substring(0, file.getName().lastIndexOf("."));
		sFileExt  = file.getName().substring(file.getName().lastIndexOf("."), file.getName().length());

		// Rename the file
		fileRename = new File(sFilePath 
				+ File.separator 
				+ sFileName
				+ "-" + sBufYMDT.toString()
				+ sFileExt);
		// The result of renameTo is ignored, so the message below is printed even when the rename
		// fails.
		file.renameTo(fileRename);

		// Renames of .csh and .bat files are not logged.
		if( !sFileExt.startsWith(".csh") && ! sFileExt.startsWith(".bat")) 
		{
			printMsg(wfStrList.getString("msg_renfile")+ fileRename.getName());
		}
	}

	private void setFilePermission(File file, String sCommand) {
		java.lang.Process 	process 	= null;
		String 		sDir		= null;
		File		dir		= null;

		// The command runs in the file's own directory with only the bare file name appended. It
		// is neither waited on nor drained.
		sCommand = sCommand + " " + file.getName();

		sDir = file.getPath().substring(0, file.getPath().lastIndexOf(File.separator));
		dir = new File(sDir);

		try {
			try {
				process = Runtime.getRuntime().exec(sCommand, null, dir);
				dir = null;
			} catch (IOException ioexp) {
				printMsg(wfStrList.getString("err_excptn") + ioexp.getMessage());
				printStackTrace(ioexp);
				dir = null;
			}
		} finally {
			dir = null;
		}
	}


	/**
	 * Uploads the given WFT file to the Workflow Repository.
	 * Returns true if the upload failed.
	 */
	private boolean uploadWFTFile(String fileName)
	{
		boolean		errWFTUpload	= false;

		// An empty or null name returns true (failure), but a missing file returns false after
		// recording the error through updErrFound.
		if ((fileName == null) || (fileName.equalsIgnoreCase("")) ) 
		{
			errWFTUpload = true;
			printMsg("Invalid parameter: filename");
			return(errWFTUpload);
		}

		// Check if the file exists.
		if (fileNotExist(fileName) )
		{
			updErrFound(true);
			return (false);
		}

		// If mWFTLoad is null, create it
		if (mWFTLoad == null)
		{
			mWFTLoad = new WFTLoad();
			mWFTLoad.setLog( logFile );
			mWFTLoad.setDebugMode(dbgMode);
		}

		try
		{
			//test for empty wf connection
			if( ( mWFConnection == null ) || ( mWFConnection.isClosed() ) )
			{
				createWFConnection(wfAcct, wfPwdReal, m_jdbcStr, jdbcconnnode, m_charSet);
				// If the connection cannot be created this loop never ends; it sleeps 100 ms
				// between checks without trying to connect again.
				while( mWFConnection == null )
				{
						printMsg(" Current thread is sleeping for 100 milliseconds to get a new DB connection.....");
						Thread.sleep(100);
				}
			}
			mWFTLoad.setJdbcConnection(mWFConnection);
			mWFTLoad.upload(fileName);

			if (dbgMode)
			{
				printMsg("WFTLoad : " + wfStrList.getString("msg_FileUploaded") + fileName );
			}
		} catch (WorkflowException wfExc)
		{
			printMsg("WFTLoad Exception: " + wfStrList.getString("err_UpdFile") + " " +  fileName);  
			errWFTUpload = true;
			printStackTrace(wfExc);
		}
		catch (SQLException sqlExc)
		{
			printMsg( sqlExc.getMessage() );
			printStackTrace(sqlExc);
			errWFTUpload = true;
		}
		catch (Exception exc)
		{
			printMsg( exc.getMessage() );
			errWFTUpload = true;
			printStackTrace(exc);
		} 
		return( errWFTUpload );
	}

	/**
	 * Extracts the NLS language and territory from a value of the form
	 * NAME=LANGUAGE_TERRITORY.CHARSET
	 */

	private void setNLSLangNTerr(String nlsLangNTerr)
	{
		try
		{
			// The search for "_" and "." starts at index 8, so the language must end after that
			// point; for "NLS_LANG=AMERICAN_AMERICA.UTF8" this gives language AMERICAN and
			// territory AMERICA.
			sNLSLang = nlsLangNTerr.substring(nlsLangNTerr.indexOf('=')+1, nlsLangNTerr.indexOf('_', 8));
			sNLSTerr = nlsLangNTerr.substring(nlsLangNTerr.indexOf("_", 8)+1, nlsLangNTerr.indexOf('.', 8));
		}
		catch (StringIndexOutOfBoundsException sIdxE)
		{
			printMsg(wfStrList.getString("err_NLSVal") + sIdxE.toString());
		}
		catch (NullPointerException nPE)
		{
			printMsg(wfStrList.getString("err_NLSVal") + nPE.toString());
		}
	}

	private class OC4JBGRunner implements Runnable
	{
		String prArryi=null;
		
		OC4JBGRunner(String prArryi)
		{
			this.prArryi=prArryi;
		}
		
		public void run()
		{
			try
			{
				java.lang.Process 	subprocess  	= null;
				// Uses the static runtime field, which must already be set before a background
				// command starts.
				subprocess=process.exec(this.prArryi);
				BufferedReader in = new BufferedReader(
				          new InputStreamReader(subprocess.getInputStream()));
				BufferedReader err = new BufferedReader(
				          new InputStreamReader(subprocess.getErrorStream()));

				StreamEater outStreamEater = new StreamEater(WorkflowCA.this, in);
				outStreamEater.start();

				StreamEater errStreamEater = new StreamEater(WorkflowCA.this, err);
				errStreamEater.start();

				subprocess.waitFor();
			}
			catch (Exception e)
			{
				printMsg("OC4JBGRunner.run(): Exception occured: " + e.getMessage() );
				printStackTrace(e);
			}
		}
	}


}
