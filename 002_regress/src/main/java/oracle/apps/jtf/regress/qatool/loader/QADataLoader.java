package oracle.apps.jtf.regress.qatool.loader;

import java.util.Hashtable;

/** QADataLoader
  * Organizes and interprets the commands specified by the user.
  *
  * <b>Sample usage</b>
  * java oracle.apps.jtf.regress.qatool.loader.QADataLoader (-help | -mode (import | export))
  */


public class QADataLoader {

  public static final String RCS_ID = "$Header: QADataLoader.java 115.0 2003/06/17 23:24:05 qauser noship $";

  String flatfileDir = null;

  public static void main(String[] args) throws Exception {

     Hashtable ht = new Hashtable();
     String MODE_KEY = "-mode";
     
     for(int i = 0; i < args.length; i++)
     {
	String flag = args[i];
	// The -help check makes no difference: the flag must equal -mode to match. The next argument
	// is read as the mode, and a trailing -mode with no value throws
	// ArrayIndexOutOfBoundsException.
	if (!flag.equalsIgnoreCase("-help") && flag.equalsIgnoreCase("-mode"))   
        {
	  ht.put(MODE_KEY, args[i+1]);
	} 
     } 

     startInteractivePrompt(ht);
  }

  public static void startInteractivePrompt(Hashtable ht) throws Exception
  {
    String customDir = System.getProperty("QA_CUSTOM_APP_DIR");
    String db_user = System.getProperty("DB_USER");
    String db_connect = System.getProperty("DB_URL");

    String mode = ((String)ht.get("-mode"));

    System.out.println("Diagnostic Framework Loader v. " + 2.1);
    System.out.println("\t DB_USER: " + db_user);
    System.out.println("\t DB_JDBC_URL: " + db_connect);
    System.out.println("\t Import/Export Directory: " + customDir);
    System.out.println("\t MODE: " + mode);

    // When no -mode was given, as with -help, the usage is shown. Any value other
    // than import or export does nothing.
    if ("import".equalsIgnoreCase(mode))
    {
       QADataImport importObj = new QADataImport();
       // Passing null imports every custom app found in QA_CUSTOM_APP_DIR.
       importObj.importData(null);
    }
    else if ("export".equalsIgnoreCase(mode))
    {
       QADataExport exportObj = new QADataExport();
       exportObj.exportData(null);
    }
    else if (mode == null)
    {
       System.out.println("Usage: java oracle.apps.jtf.regress.qatool.loader.QADataLoader (-help | -mode (import | export))");
    }

    // sleep for 2 seconds
    Thread.sleep(2000);

  }

}
