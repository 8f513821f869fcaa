/*
 * Part of the stand-ins for the application server's host programs (admin.jar, jazn.jar,
 * oc4j.jar): the state they keep, a properties file standin-oc4j.properties beside the jar that
 * runs.
 */
package standin.host;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Reads and writes the state file of the stand-in application server.
 */
class HostState
{
  static final String FILE_NAME = "standin-oc4j.properties";

  /**
   * The state file: beside the jar (or class folder) the running class was loaded from.
   */
  static File file(Class mainClass)
  {
    try
    {
      File code = new File(mainClass.getProtectionDomain().getCodeSource().getLocation().toURI());
      File dir = code.isDirectory() ? code : code.getParentFile();
      return new File(dir, FILE_NAME);
    }
    catch (Exception e)
    {
      return new File(FILE_NAME);
    }
  }

  static Properties load(File file) throws IOException
  {
    Properties p = new Properties();
    if (file.isFile())
    {
      InputStream in = new FileInputStream(file);
      try
      {
        p.load(in);
      }
      finally
      {
        in.close();
      }
    }
    return p;
  }

  static void save(File file, Properties p) throws IOException
  {
    OutputStream out = new FileOutputStream(file);
    try
    {
      p.store(out, "stand-in application server state");
    }
    finally
    {
      out.close();
    }
  }

  /**
   * The value that follows the option name in the arguments, or null.
   */
  static String option(String[] args, String name)
  {
    for (int i = 0; i < args.length - 1; i++)
    {
      if (name.equals(args[i]))
        return args[i + 1];
    }
    return null;
  }

  static boolean has(String[] args, String name)
  {
    for (int i = 0; i < args.length; i++)
    {
      if (name.equals(args[i]))
        return true;
    }
    return false;
  }
}
