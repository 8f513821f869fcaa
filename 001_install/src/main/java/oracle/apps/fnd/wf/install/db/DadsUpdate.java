package oracle.apps.fnd.wf.install.db;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.jdbc.driver.OracleDriver;

/**
 * Appends the Workflow configuration entries to the dads.conf file.
 *
 */
public class DadsUpdate
{
 public static final String RCS_ID = "$Header: DadsUpdate.java 26.13 2005/03/02 06:19:16 jdoe noship $";

 static String fileSep;
 static String nlsLang;
 static String machineId;
 static String portId;
 static String oraSid;
 static String wfAcct;
 static String wfPwd;
 static String wfObfsPwd;
 static String oraHome;
 static String SSO; //Indication that if SSO is enabled or not
 static String m_jdbcStr;
 static String m_charSet;
 static String m_conStr;
 static Process subprocess;
 static boolean isSSO; //The boolean variable holding the SSO flag, if true SSO is enabled.

 /**
 * main method will update the Dads.conf file for workflow entries
 *
 * @param args oracle home, machine, port, sid, workflow account, password and SSO flag
 *
 */
 public static void main (String args[]) throws Exception
 {
	  BufferedReader bufReader = null;
	  BufferedWriter bufWriter = null;

	  String line="";
	  StringBuffer strBuf = new StringBuffer();
	  StringBuffer skipped = new StringBuffer(); // lines of a workflow entry still waiting for its end marker
	  boolean startWFFound = false;
	  String strFileNew = null, strDads = null;
	  File fileNew = null, dads = null;
	  String confPath = null;
	  String sso_conf;

	  // Even with fewer than seven arguments execution continues, so the reads below end in
	  // ArrayIndexOutOfBoundsException from main.
	  if(args.length < 7) // 7 values are required.
	  {
		System.out.println("Improper usage of DadsUpdate, please pass all the parameters");
	  }

	  // Obtaining the values which have been passed as arguments.
	  oraHome = new String(args[0]);
	  machineId = new String(args[1]);
	  portId = new String(args[2]);
	  oraSid = new String(args[3]);
	  wfAcct = new String(args[4]);
	  wfPwd = new String(args[5]);
	  SSO = new String(args[6]);

	  //Determine if Single Sign On is enabled.
     if(SSO.equalsIgnoreCase("true"))
	  {
	   isSSO = true;
	  }
	  else
	  {
         isSSO = false;
        }

	  fileSep = System.getProperty("file.separator");
	  // Must run before the configuration text is built: getNLSLang also sets m_conStr, which both
	  // blocks below embed as PlsqlDatabaseConnectString.
	  nlsLang = getNLSLang(); //query database to find the NLS_LANG setting.

	  confPath = new StringBuffer()
		.append(oraHome) .append(fileSep)
		.append("Apache") .append(fileSep)
		.append("modplsql") .append(fileSep)
		.append("conf") .append(fileSep)
		.toString();
	  strDads = new StringBuffer()
		 .append(confPath) .append("dads.conf")
		 .toString();

	  if(isSSO)
	  {
		 wfObfsPwd = getPwdObfuscate(); //Obfuscate the password for SSO configuration.
		 if("".equals(wfObfsPwd))
		 {
		  throw new Exception("Obfuscated password could not be generated.");
		 }

		 // The leading "\n# Workflow ..." line also contains "Workflow", so a later run strips
		 // this whole block before appending a fresh one.
		 sso_conf = new String(new StringBuffer() //The below format of the strings are same as the one in dads.conf for SSO
		.append("\n#  Workflow 2.6.4.0.0 #\n")
		.append("#  Workflow 2.6.4.0.0 SSO\n")
		.append("#\n")
		.append("<Location /pls/wf>\n")
		.append("  SetHandler pls_handler\n")
		.append("  Order deny,allow\n")
		.append("  Allow from all\n")
		.append("  AllowOverride None\n")
		.append("  PlsqlDatabaseConnectString ")	.append(m_conStr) .append("\n")
		.append("  PlsqlAuthenticationMode Basic\n")
		.append("  PlsqlDefaultPage wfa_html.home\n")
		.append("  PlsqlRequestValidationFunction wf_web_config.check_enabled\n")
		.append("  PlsqlDatabaseUsername ")		.append(wfAcct).append("\n")
		.append("  PlsqlDatabasePassword ")	.append(wfObfsPwd).append("\n")
		.append("  PlsqlNLSLanguage \"")	.append(nlsLang) .append("\"\n")
		.append("</Location>\n")
		.append("# End Workflow\n")
		.toString());
	  }
	  else
		{
          sso_conf = new String(new StringBuffer()
				  .append("#\n")
						  .append("#  Workflow 2.6.4.0.0 non-SSO\n")
						  .append("#\n")
						  .append("<Location /pls/wf>\n")
						  .append("  SetHandler pls_handler\n")
						  .append("  Order deny,allow\n")
						  .append("  Allow from all\n")
						  .append("  AllowOverride None\n")
						  .append("  PlsqlDatabaseConnectString ")	.append(m_conStr).append("\n")
						  .append("   PlsqlAuthenticationMode Basic\n")
						  .append("  PlsqlDefaultPage wfa_html.home\n")
						  .append("  PlsqlNLSLanguage \"")	.append(nlsLang) .append("\"\n")
						  .append("</Location>\n")
						  .append("# End Workflow\n")
				  .toString());
		}
	  //Begin removal of appended workflow content in dads.conf file
	  try{
	  dads = new File(strDads);
		 if(!dads.exists())
			{
			System.out.println("File does not exist.");
			return;
			}
		 if (!dads.canRead())
			{
				System.out.println("File does not have read permissions");
				return;
		        }
		 bufReader = new BufferedReader(new InputStreamReader(new FileInputStream(dads)));

		 // Any comment line containing "Workflow" is dropped and starts skipping; skipping stops on the
		 // line that reads "EndWorkflow" once spaces are removed, so "# End Workflow" ends the
		 // block. A block with no end marker is kept along with the rest of the file.
		 while((line = bufReader.readLine()) != null)
		{
			if(line.trim().startsWith("#") && line.indexOf("Workflow")!=-1) // a comment line of the workflow entry; skip until the end marker
			{
			  if(!startWFFound) skipped.setLength(0);
			  skipped.append(line).append("\n");
			  startWFFound = true;
			  line = line.replaceAll(" ","");
			  if(line.indexOf("EndWorkflow")!=-1)
			  {
			   startWFFound = false;
			  }
			  continue;
			}
		if(!startWFFound) // Read rest of the file
		{
			strBuf.append(line);
			strBuf.append("\n");
		}
		else skipped.append(line).append("\n");
	}//end of while
	if(startWFFound) strBuf.append(skipped.toString()); // no end marker found: keep those lines

     bufReader.close();

	 // The new file is written beside dads.conf as WF_dads.conf and then swapped in, so the
	 // original is replaced only after writing finishes.
	 strFileNew = new StringBuffer().append(confPath) .append("WF_") .append(dads.getName()).toString();
		 fileNew = new File(strFileNew);

	 //Appending the workflow entry for dads.conf file
     bufWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fileNew)));

	 bufWriter.write(strBuf.toString());
	 // Puts a line break between the kept content and the appended block.
	 bufWriter.newLine();
	 bufWriter.write(sso_conf);
	 bufWriter.close();
	 // The results of delete and renameTo are not checked; if the rename fails, WF_dads.conf is
	 // left and dads.conf may be gone.
	 dads.delete();
	 fileNew.renameTo(dads);
	}
	catch(IOException ioe2)
	{
	   System.out.println("Error while to file");
	   return;
	}
	catch(Exception e)
	{
	 System.out.println(new StringBuffer().append("Exception :") .append(e.getClass()) .append(e.getMessage()).toString());
	 return;
	}
	finally
	{
        try{
         if(bufReader != null) bufReader.close();
         if(bufWriter != null) bufWriter.close();
		}
		catch(IOException iox)
		{
		   System.out.println("Error in closing the stream");
		}
		dads = null;
		fileNew = null;
		bufWriter = null;
		bufReader = null;
	}//end of finally
	
} // end of main
/**
 *getNLSLang method is used to retrieve nls_lang from current database
 */
  private static String getNLSLang()
  {
	String nls = "";
	m_charSet = System.getProperty("CHARSET");
	// The thin-driver form host:port:sid, e.g. "apphost:1521:orcl", reused later as the DAD
	// connect string.
	m_conStr = new StringBuffer().append(machineId).append(":").append(portId).append(":") .append(oraSid) .toString();
	// Builds LANGUAGE_TERRITORY.CHARSET, e.g. AMERICAN_AMERICA.AL32UTF8, from three rows of
	// v$nls_parameters.
	String m_Query = "select a.value||'_'||b.value||'.'|| c.value " +
		"\"NLS_LANG\"  from v$nls_parameters a, " +
		"v$nls_parameters b,v$nls_parameters c " +
		"where a.parameter = 'NLS_LANGUAGE' " +
		"and b.parameter='NLS_TERRITORY' " +
		"and c.parameter='NLS_CHARACTERSET' " +
		"and rownum=1";

	Connection con = null;
	ResultSet rs = null;

	try
	{
	 DriverManager.registerDriver (new OracleDriver());
	 con = DriverManager.getConnection
		("jdbc:oracle:thin:@"+m_conStr, wfAcct, wfPwd);
	 PreparedStatement ps = con.prepareStatement(m_Query);
	 rs = ps.executeQuery();
	 while(rs.next())
	  {
	   nls = rs.getString(1);
	  }
	}
	catch(SQLException sqle)
	{
	 System.out.println( new StringBuffer().append("Exception : ")
	  .append(sqle.getClass()).append(" ")
	  .append(sqle.getMessage()).toString());
	}
	finally
	{
	 try
	 {
	   if(rs != null) rs.close();
		  if(con != null) con.close();
	 } catch(SQLException excp){}
	}
	// A failed connection or an empty result falls back to the default below rather than stopping
	// the update.
	if(nls == null || "".equals(nls))
	{
	 System.out.println("Could not retrive nls_lang from database");
	 return "AMERICAN_AMERICA.AL32UTF8"; // setting the setting to default.
	}
	return nls;
  }//end of getNlsString
/**
 * getPwdObfuscate method runs the dadobf
 * and returns the obfuscated password.
 */
private static String getPwdObfuscate()
{
 String pwd = "";
 String systemRoot = "c:\\windows";
 String osName = System.getProperty("os.name");
 String[] env = new String[2];
 env[0] = new StringBuffer() .append("PATH=").append(oraHome)
		  .append(fileSep).append("bin;").append(oraHome).append(fileSep).append("lib;")
	  .toString();
 // Non-Windows hosts need LD_LIBRARY_PATH so dadobf can load its libraries from lib32 and lib;
 // Windows needs SystemRoot instead.
 if(!osName.startsWith("Win"))
	 {
	env[1] = new StringBuffer() .append("LD_LIBRARY_PATH=").append(oraHome) .append(fileSep)
		  .append("lib32:").append(oraHome) .append(fileSep).append("lib")
	  .toString();
	 }
 else
 {
	env[1] = new StringBuffer() .append("SystemRoot=") .append(systemRoot).toString();
 }//end of if else loop
 String cmd =
 new StringBuffer() .append(oraHome) .append(fileSep) .append("Apache") .append(fileSep)
  .append("modplsql") .append(fileSep).append("conf") .append(fileSep).append("dadobf  ")
  .append(wfPwd) .toString();

 try {
	 subprocess = Runtime.getRuntime().exec(cmd, env);
	}
 catch(Exception e)
 {
	 System.out.println( new StringBuffer().append("Exception : ")
	  .append(e.getClass()).append(" ") .append(e.getMessage()).toString());
 }

	// subprocess is static and stays null only when exec failed on this first call.
	if( subprocess != null)
	{
	InputStream is = subprocess.getInputStream();
	StringBuffer sb = new StringBuffer();
	int ch;
	try
	{
	 // The output is read in full, including any trailing newline, before waitFor, so the child
	 // cannot block on a full pipe.
	 while((ch = is.read()) >= 0)
	 {
		 sb.append((char)ch);
		}
	 pwd = sb.toString();
	}
	 catch(Exception e)
	  {
	 System.out.println( new StringBuffer().append("Exception : ")
	  .append(e.getClass()).append(" ") .append(e.getMessage()).toString());
	 }
	 try
	 {
		subprocess.waitFor();
	 }
	catch(Exception f)
	  {
	 System.out.println( new StringBuffer().append("Exception : ")
	  .append(f.getClass()).append(" ") .append(f.getMessage()).toString());
	 }
 }//end of if loop
 if(pwd == null || "".equals(pwd))
 {
	 return "";
 }
 else
 {
  return pwd;
 }
} //end of getPwdObfuscation
} // end of class DadsUpdate.java
