package oracle.apps.fnd.wf.install.db;

import java.io.IOException;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class CmdlineArgs
{
  public final static String RCS_ID = "$Header: CmdlineArgs.java 26.9 2005/05/13 05:15:50 builder noship $";

  /** resource bundle for dialog strings */
  private static ResourceBundle wfStrList = ResourceBundle.getBundle(
      "oracle.apps.fnd.wf.install.db.WfStringList");

  /** flags used in respect to either running REAPCA or not from the installer */
  public static final String REPCA_MODE = "-repca_int_mode";
  public static final String REPCA_FLAG = "repcaflag";

  /** flag used to instruct the installer that password should be given via stdIn */
  public static final String STDIN_FLAG = "pwdinstdin";

  /** the hastable which stores the key-value pairs for command line arguments */
  private Hashtable vars = new Hashtable(36);

  /**
   * Method for initializing the command line argument keys along with
   * their default values.
   * @param cmdarg the calling object to add the argument keys
   */
  void initArgs(CmdlineArgs cmdarg)
  {
      cmdarg.addStringArgs("wfacct", "owf_mgr");
      cmdarg.addStringArgs("wfpasswd", "");
      cmdarg.addStringArgs("wfdir", "c:\\oracle\\wf");
      cmdarg.addStringArgs("syspasswd", "");
      cmdarg.addStringArgs("instype", "");
      cmdarg.addStringArrArgs("nlsopt", new String[27]);
      cmdarg.addStringArgs("orahome", "c:\\oracle");
      cmdarg.addStringArgs("orasid", "");
      cmdarg.addStringArgs("constr", "ORACLE_SID");
      cmdarg.addStringArgs("debug", "false");
      cmdarg.addStringArgs("welcome", "true");
      cmdarg.addBooleanArgs("ldapflag");
      cmdarg.addStringArgs("ldaphost", "");
      cmdarg.addStringArgs("ldapport", "");
      cmdarg.addStringArgs("ldapuser", "");
      cmdarg.addStringArgs("ldapopwd", "");
      cmdarg.addStringArgs("ldaplogbase", "");
      cmdarg.addStringArgs("ldapuserbase", "");
      cmdarg.addStringArgs("mailserver", "");
      cmdarg.addStringArgs("mailuser", "");
      cmdarg.addStringArgs("mailhtml", "");
      cmdarg.addStringArgs("mailhost", "");
      cmdarg.addStringArgs("mailreply", "");
      cmdarg.addStringArgs("imaptextpass", "");
      cmdarg.addStringArgs("processfolder", "");
      cmdarg.addStringArgs("discardfolder", "");
      cmdarg.addStringArgs("tablespace", "");
      cmdarg.addStringArgs("repcaflag", "N");
      cmdarg.addStringArgs("ospath", "");
      cmdarg.addStringArgs("iasname", "");
      cmdarg.addStringArgs("iasmachine", "");
      cmdarg.addStringArgs("iasport", "");
      cmdarg.addStringArgs("iassid", "");
      cmdarg.addStringArgs("logdir", "");
      cmdarg.addStringArgs("fileupdate", "");

      cmdarg.addStringArgs("tnsconndesc", "");

      cmdarg.addStringArgs("mr", "n");

      // whether Win64 executables are used
      cmdarg.addBooleanArgs("win64");

      // This flag alerts the installer that we wish to use standard in to port
      // password information, as opposed to recieving this via a specified
      // command line argument.
      cmdarg.addBooleanArgs( STDIN_FLAG );
  }

  // Debug
  void printArgs(CmdlineArgs cmdarg)
  {
        System.out.println("wfacct: " + cmdarg.getStringArgs("wfacct"));

        System.out.println("wfpasswd: * Masked password *");

        System.out.println("wfdir: " + cmdarg.getStringArgs("wfdir"));

        System.out.println("syspasswd: * Masked password *");

        System.out.println("instype: " + cmdarg.getStringArgs("instype"));

        System.out.println("orahome: " + cmdarg.getStringArgs("orahome"));
        System.out.println("debug: " + cmdarg.getStringArgs("debug"));
        System.out.println("welcome: " + cmdarg.getStringArgs("welcome"));

        System.out.println("LdapFlag: " + cmdarg.getBooleanArgs("ldapflag"));
        System.out.println("LdapHost: " + cmdarg.getStringArgs("ldaphost"));
        System.out.println("LdapPort: " + cmdarg.getStringArgs("ldapport"));
        System.out.println("LdapUser: " + cmdarg.getStringArgs("ldapuser"));
        System.out.println("LdapOpwd: * Masked password *");
        System.out.println("LdapLogbase: " + cmdarg.getStringArgs("ldaplogbase"));
        System.out.println("Ldapuserbase: " + cmdarg.getStringArgs("ldapuserbase"));
        System.out.println("Iserver        : " + cmdarg.getStringArgs("mailserver"));
        System.out.println("Account: " + cmdarg.getStringArgs("mailuser"));
        System.out.println("Mail HTML: " + cmdarg.getStringArgs("mailhtml"));
        System.out.println("Oservername: " + cmdarg.getStringArgs("mailhost"));
        System.out.println("Sendto: " + cmdarg.getStringArgs("mailreply"));
        System.out.println("IMAPTextPass: * Masked password *");
        System.out.println("ProcessFolder: " + cmdarg.getStringArgs("processfolder"));
        System.out.println("DiscardFolder: " + cmdarg.getStringArgs("discardfolder"));
        System.out.println("Tablespace: " + cmdarg.getStringArgs("tablespace"));
        System.out.println("RepcaFlag: " + cmdarg.getStringArgs("repcaflag"));
        System.out.println("PATH: " + cmdarg.getStringArgs("ospath"));
        System.out.println("iAS instance name: " + cmdarg.getStringArgs("iasname"));
        System.out.println("iAS machine name: " + cmdarg.getStringArgs("iasmachine"));
        System.out.println("iAS database port: " + cmdarg.getStringArgs("iasport"));
        System.out.println("iAS database SID: " + cmdarg.getStringArgs("iassid"));
        System.out.println("Log directory: " + cmdarg.getStringArgs("logdir"));
        System.out.println("File update: "+ cmdarg.getStringArgs("fileupdate"));
        System.out.println("TNS Connection Descriptor " + cmdarg.getStringArgs("tnsconndesc"));
        System.out.println("Metadata Repository (mr): "+ cmdarg.getStringArgs("mr"));
        System.out.println("Win64 executables used: " + cmdarg.getBooleanArgs("win64"));
        System.out.println("Passing password via standard in: " + cmdarg.getBooleanArgs( STDIN_FLAG ) );
        String[] printNlsOpt = cmdarg.getStringArrArgs( "nlsopt" );

        if ( printNlsOpt != null )
        {
            for ( int i=0; i < printNlsOpt.length ; i++ )
            {
                System.out.println("Language Option [" + i + "]: " + printNlsOpt[i]) ;
            }
        }

  }

  /**
   * Method for storing expected String command line arguments along
   * with default values.
   * @param name name of the key
   * @param defaultValue default value for the key
   */
  void addStringArgs(String name, String defaultValue)
  {
        vars.put(name, defaultValue);
  }

  void addStringArrArgs(String name, String[] defaultValue)
  {
        vars.put(name, defaultValue);
  }

  /**
   * Method for storing expected Number command line arguments along
   * with default values.
   * @param name name of the key
   * @param defaultValue default value for the key
   */
  void addNumberArgs(String name, int defaultValue)
  {
        vars.put(name, new Integer(defaultValue));
  }

  /**
   * Method for storing expected Boolean command line arguments.
   * Boolean command line arguments have either true or false as
   * their value.
   * @param name name of the key
   */
  void addBooleanArgs(String name)
  {
        Boolean defaultValue = new Boolean(false);
        vars.put(name, defaultValue);
  }

  /**
   * Method for retrieving String Array values of a key from the environment
   * @param name name of the key
   * @return the String Array value for the key
   */
  String[] getStringArrArgs(String name)
  {
        return (String[]) vars.get(name);
  }

  /**
   * Method for retrieving String values of a key from the environment
   * @param name name of the key
   * @return the String value for the key
   */
  String getStringArgs(String name)
  {
      return (String) vars.get(name);
  }

  /**
   * Method for retrieving Number values of a key from the environment
   * @param name name of the key
   * @return the Number value for the key
   */
  int getNumberArgs(String name)
  {
        return ((Integer) vars.get(name)).intValue();
  }

  /**
   * Method for retrieving Boolean values of a key from the environment
   * @param name name of the key
   * @return the Boolean value for the key
   */
  boolean getBooleanArgs(String name)
  {
        return ((Boolean) vars.get(name)).booleanValue();
  }

  String getInstComponents(CmdlineArgs arg)
  {
        String token = null;

        // A null from getStringArgs makes the StringTokenizer constructor throw
        // NullPointerException, and initArgs gives "inscomp" no default.
        StringTokenizer st = new StringTokenizer(arg.getStringArgs("inscomp"), ",");

        while (st.hasMoreTokens())
        {
                // Tokens are upper-cased first, so "server" and "Server" also match.
                token = st.nextToken().toUpperCase();

                if (token.equals("SERVER"))
                        return token;
        }

        // Returned when the list has no SERVER entry, including when it is empty.
        return "NO_VALUE";
  }

  /**
   * Method for parsing command line arguments, checking them for validity
   * and modifying key-value pair in environment.
   * @param args the command line arguments
   */
  void parseArgs(String[] args) throws IllegalOptionException
  {
      new CmdlineArgs();
      String s;
      int i = 0;

      System.out.println(args.length);

      // cycle through argument parameters to locate the standard in flag
      boolean stdInEnabled = false;
      boolean repcaEnabled = false;

        // First pass only looks for the stdin and REPCA flags; it stops at the first one found, so
        // both are never reported together.
        for(int n = 0; n < args.length; n++)
        {

            if ( ("/" + STDIN_FLAG).equalsIgnoreCase( args[n] ) ) {
                stdInEnabled = true;
                break;
            } else if ( ("/" + REPCA_FLAG).equalsIgnoreCase( args[n] ) &&
                        ( n++ <= args.length ) &&
                        REPCA_MODE.equalsIgnoreCase( args[n++] ) ) {
                repcaEnabled = true;
                break;
            }

        }

        // Second pass: every option must start with '/', and n advances by one for a switch or by
        // two for an option that takes a value.
        for(int n = 0; n<args.length; )
        {
            s = args[n++];
            // An empty argument makes charAt(0) throw StringIndexOutOfBoundsException rather than
            // IllegalOptionException.
            if(s.charAt(0) != '/')
               throw new IllegalOptionException("missing '/' before argument name: " + s);

            s = s.substring(1).toLowerCase();
            // Names are lower-cased before lookup, so options are case-insensitive; names that
            // were never registered yield null and are handled as string options.
            Object cmdarg = vars.get(s);

            // A Boolean option is a switch: its presence alone sets it to true, and it consumes no
            // value.
            if(cmdarg instanceof Boolean)
            {
                // Any name containing "pass" or "pwd" has its value masked in the console output.
                if( s.indexOf( "pass" ) == -1 && s.indexOf( "pwd" ) == -1 )
                {
                    System.out.println("    Parameter \"" + s + "\" = " + new Boolean(true));
                }
                else
                {
                    System.out.println("    Parameter \"" + s + "\" = " + "< Masked Password >");
                }
                vars.put(s, new Boolean(true));
            }

            else if(cmdarg instanceof Integer)
            {
                int val;
                try
                {
                    // A missing value here throws ArrayIndexOutOfBoundsException, not the
                    // NumberFormatException caught below.
                    val = Integer.parseInt(args[n++]);
                } catch(NumberFormatException e)
                {
                    throw new IllegalOptionException("invalid number argument for " + s);
                }

                if( s.indexOf( "pass" ) == -1 && s.indexOf( "pwd" ) == -1 )
                {
                    System.out.println("    Parameter \"" + s + "\" = " + new Integer(val));
                }
                else
                {
                    System.out.println("    Parameter \"" + s + "\" = " + "< Masked Password >");
                }
                vars.put(s, new Integer(val));
            }

            else // String argument
            {
                if ( s.indexOf( "pass" ) == -1 && s.indexOf( "pwd" ) == -1 )
                {
                    if ( s.indexOf("nlsopt") != -1 )
                    {
                        i = 0 ;
                        // The whole language list comes in one argument and is split on
                        // whitespace, e.g. "E F D" gives {"E", "F", "D"}.
                        StringTokenizer st = new StringTokenizer(args[n]) ;

                        String tmp ;
                        String[] nlsopt = null;

                        while (st.hasMoreTokens())
                        {
                            tmp = new String(st.nextToken()) ;
                            System.out.println(tmp);
                            // "all" replaces any languages already listed with the fixed full set
                            // and ignores any tokens that follow it.
                            if (tmp.equalsIgnoreCase("all"))
                            {
                                nlsopt = new String[]{"AR", "CS", "D", "DK", "EL", "E", "SF", "F",
                                      "HU", "I", "IW", "JA", "KO", "NL", "N", "PL", "PT",
                                      "RO", "RU", "SK", "S", "TH", "TR", "ZHS", "ZHT","PTB"} ;
                                i = 26 ; // number of entries in nlsopt
                                break ;
                            }
                            else
                            {
                                if (i==0)
                                {
                                    // The array is sized from the first token: countTokens after
                                    // reading it, plus one for that token.
                                    int num = st.countTokens() + 1 ;
                                    nlsopt = new String[num] ;
                                    System.out.println("no of tokens: " + num);
                               }
                                nlsopt[i++] = new String(tmp) ;
                            }
                        }
                        for (int cnt=0; cnt < i ; cnt++ )
                        	System.out.println("    Parameter \"" + s + "[" + cnt + "]" + "\" = " + nlsopt[cnt]);
        							// An empty value leaves nlsopt null, and the 27-slot default
        							// is overwritten with null.
        							vars.put(s, nlsopt);
                            // Moves n past the value argument that was read with args[n] without
                            // an increment.
                            ++n;
                    }
                    else if ( s.indexOf( "ospath" ) != -1 )
                    {
                        // Enable support for command line:
                        //   /OSPATH "E:\DATA1\Winnt;E:\8171bin\Bin"
                        if ((args[n].endsWith("\"")) && (!args[n].endsWith("\\\\\"")) &&
                            (!args[n].endsWith("\\\"")))
                            args[n] = args[n].substring(0,args[n].length()-1).concat("\\");

                       System.out.println("    Parameter \"" + s + "\" = " + args[n] );
                       vars.put(s, args[n++]);
                    }

                    else
                    {
                        System.out.println("    Parameter \"" + s + "\" = " + args[n]);
                        vars.put(s, args[n++]);
                    }
                }

                // #################################################################
                // PASSWORD HANDLING
                // #################################################################

                else
                {
                    System.out.println("    Parameter \"" + s + "\" = " + "< Masked Password >");
                    // Password values are stored unchanged; only the console echo is masked.
                    vars.put(s, args[n++]);
                }
            }
        }
  }

  /**
   * Asks for a password with a localized prompt; on an I/O error it prints the error and returns
   * an empty string.
   */
  public static String promptPwd( String askPassword )
  {
    String password = "" ;

    try
    {
      // The prompt is the localized "msg_entr" text, then the caller's label, then a space.
      password = getPassword( wfStrList.getString( "msg_entr" ) + askPassword + " ");
    } // end try
    catch( IOException ioe )
    {
      System.out.println( wfStrList.getString( "err_excptn" ) + ioe.toString() );
    }
    return( password );
  } //  End promptPWD()

   /**
    * Reads one line of standard input byte by byte while a MaskingThread hides the echo, and
    * returns it without the line terminator.
    */
   static String getPassword( String prompt ) throws IOException
   {
      String password = "";

      MaskingThread maskingthread = new MaskingThread( prompt );
      Thread thread = new Thread( maskingthread );
      thread.start();

      while (true)
      {
         int r = System.in.read();
         if (r == -1)
         {
            maskingthread.stopMasking();
            break;
         }
         char c = (char)r;
         // Masking is stopped after the first byte is read; the later calls repeat that stop.
         maskingthread.stopMasking();

         // On CR the next byte is read: CR LF ends input, but when that byte is not LF, both bytes
         // are dropped.
         if (c == 0x0d)
         {
            c = (char)System.in.read();
            if (c == 0x0a)
            {
               break;
            }
         }
         else if (c == 0x0a)
         {
            break;
         }
         else
         {
            password += c;
         }
      }

      return password;
   }

} // End CmdLineArgs class
