package oracle.apps.fnd.wf.install.db;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

import oracle.sysman.emcp.EMConfig;
import oracle.sysman.emcp.IEMCAConstants;
import oracle.sysman.emcp.exception.EMConfigException;

/**
 Updates the EM properties with the Workflow Manager URL
 of the Workflow Container
 *
 */
public class EMConfigUpdate
{

public static final String RCS_ID = "$Header: EMConfigUpdate.java 26.4 2005/03/08 08:34:49 jdoe noship $"; private static EMConfig config = new EMConfig();

/**
    * main method calls updateEmomsProperties() to
    * configure WFMGR Container
    *
    * @param args oracle home, sid and machine name
    *
*/
public static void main(String args[]) throws EMConfigException,FileNotFoundException,IOException
{
 String fileSep = System.getProperty("file.separator");
 // Built-in defaults apply only when no arguments are given; with some but not all three, the ones
 // before the missing one are kept.
 String oracleHome = "/oraclehomes/ora10g";
 String sid = "ora10g";
 String dir = null;
 String machine = "apphost.example";

 if(args.length > 0){
	 try
	 {
	   oracleHome = args[0];
	   sid = args[1];
	   machine = args[2];
	 }
	 catch (ArrayIndexOutOfBoundsException aex)
		 {
			System.out.println("Value of required parameters are not passed");
		  }
}

dir = new StringBuffer().append(oracleHome).append(fileSep) .append("oc4j") .append(fileSep)
 .append("j2ee") .append(fileSep).append("OC4J_Workflow_Management_Container")
 .append(fileSep).append("config") .append(fileSep).toString();

updateEmomsProperties(oracleHome,dir,machine,sid);
 
}
 /**
    * getproperties method is used to set the properties
    * required for the WFMGR Container
    *
    * @param fileDir and machine as string path
    *
*/
private static Properties getProperties(String fileDir,String machine)
  throws FileNotFoundException,IOException
{
//READ THE FILE FOR PORT
File website = new File(new StringBuffer().append(fileDir)
 .append("http-web-site.xml").toString());
BufferedReader brw = new BufferedReader(new FileReader(website));
String portLine = null;
// Stops at the first line containing <web-site port=". If none exists, portLine is null and the
// substring below throws NullPointerException.
while(((portLine = brw.readLine())!=null) && (portLine.indexOf("<web-site port=\"")== -1 ) )
 {
}
brw.close();
// Takes the text after the first '=' plus the opening quote, up to the next quote: <web-site
// port="7777" gives 7777.
portLine = portLine.substring(portLine.indexOf("=")+2);
portLine = portLine.substring(0,portLine.indexOf("\""));
Properties emProps = new Properties();

String protocol = "http";
emProps.setProperty("oracle.apps.fnd.wf.oam.wf_mgr_url",
  new StringBuffer().append(protocol).append("://").append(machine)
   .append(":").append(portLine).append("/WFMGRWebApp/uix/oam/oamLogin23")
  .toString());

return emProps;
 }

 /**
    * updateEmomsProperties() to configure
    * WFMGR Container
    *
    * @param oraHome and fileDir as string path values
    *
*/
 public static void updateEmomsProperties(String oraHome,String fileDir,String machine,String sid)
	throws EMConfigException,FileNotFoundException,IOException
 {
  Properties prop = getProperties(fileDir,machine);
  // Set before calling EMConfig, which reads ORACLE_HOME from the system properties.
  System.setProperty("ORACLE_HOME",oraHome);
  config.updateStateDirEMProps(oraHome,IEMCAConstants.EMOMS_PROPS,sid,prop);
 }

  } //end of class
