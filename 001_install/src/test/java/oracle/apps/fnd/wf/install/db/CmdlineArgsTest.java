/*
 * Checks how CmdlineArgs turns a slash-prefixed argument list into option values, and how its
 * static getPassword reads one password line from standard input. Each parsing test builds a fresh
 * CmdlineArgs through the parse helper and reads values back with the typed getters. The password
 * test swaps System.in and System.out and restores both in a finally block before it checks what
 * was printed.
 */
package oracle.apps.fnd.wf.install.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * The option parsing of the installer's command line and the password read from standard input.
 */
public class CmdlineArgsTest
{
  /**
   * Calls initArgs before parseArgs on a new object each time, so no parsed values carry over from
   * one test to the next.
   */
  private static CmdlineArgs parse(String... args) throws IllegalOptionException
  {
    CmdlineArgs cmdarg = new CmdlineArgs();
    cmdarg.initArgs(cmdarg);
    cmdarg.parseArgs(args);
    return cmdarg;
  }

  @Test
  public void optionsAreCaseInsensitiveSwitchesTakeNoValueAndLanguagesAreSplit() throws Throwable
  {
    // The mixed-case names /WfAcct and /PWDINSTDIN are read back below under lower-case keys.
    // /PWDINSTDIN is followed directly by another option, so it takes no value. The doubled space
    // in "e  f d" still yields exactly three languages.
    CmdlineArgs cmdarg = parse("/WfAcct", "scott", "/PWDINSTDIN", "/nlsopt", "e  f d",
                               "/SysPasswd", "secret");

    assertEquals("scott", cmdarg.getStringArgs("wfacct"));
    assertTrue(cmdarg.getBooleanArgs("pwdinstdin"));
    assertArrayEquals(new String[] {"e", "f", "d"}, cmdarg.getStringArrArgs("nlsopt"));
    assertEquals("secret", cmdarg.getStringArgs("syspasswd"));
    // not given: the defaults stay
    assertEquals("true", cmdarg.getStringArgs("welcome"));
    assertEquals("", cmdarg.getStringArgs("wfpasswd"));
  }

  @Test
  public void allLanguagesGivesTheFullListAndIgnoresTheRest() throws Throwable
  {
    // "all" in the middle of the list gives the 26-entry full list, from AR to PTB, and the F and
    // D around it add nothing.
    String[] nlsopt = parse("/nlsopt", "F all D").getStringArrArgs("nlsopt");

    assertEquals(26, nlsopt.length);
    assertEquals("AR", nlsopt[0]);
    assertEquals("PTB", nlsopt[25]);
  }

  @Test
  public void anArgumentWithoutSlashIsRefused()
  {
    try
    {
      // "instype" has no leading slash, so parsing stops with IllegalOptionException, and the
      // message must name that word.
      parse("/wfacct", "scott", "instype", "server");
      fail("no IllegalOptionException");
    }
    catch (IllegalOptionException e)
    {
      assertTrue(e.getMessage(), e.getMessage().indexOf("instype") != -1);
    }
  }

  @Test
  public void passwordIsOneLineOfStandardInput() throws Exception
  {
    InputStream stdin = System.in;
    PrintStream stdout = System.out;
    ByteArrayOutputStream shown = new ByteArrayOutputStream();
    try
    {
      // The first line ends in CR LF and the second in LF. Each getPassword call returns one line
      // without its terminator, so the CR must be dropped as well.
      System.setIn(new ByteArrayInputStream("pw one\r\nsecond\n".getBytes("US-ASCII")));
      System.setOut(new PrintStream(shown, true));

      assertEquals("pw one", CmdlineArgs.getPassword("Password: "));
      assertEquals("second", CmdlineArgs.getPassword("Again: "));
    }
    finally
    {
      System.setIn(stdin);
      System.setOut(stdout);
    }
    // The prompt reaches standard output, but the typed password is never echoed there.
    assertTrue(shown.toString().startsWith("Password: "));
    assertTrue(shown.toString().indexOf("pw one") == -1);
  }
}
