/*
 * Stand-in for oracle.sysman.emcp.EMConfig of the management agent's SDK. It keeps the
 * properties of each SID's state directory in a plain properties file under the Oracle home:
 * <oraHome>/<sid>/sysman/config/<file>.
 */
package oracle.sysman.emcp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import oracle.sysman.emcp.exception.EMConfigException;

/**
 * Updates the property files of a state directory.
 */
public class EMConfig
{
  /**
   * Sets the given properties in the named file of the SID's state directory, keeping the
   * others that the file already holds. The Oracle home must exist.
   */
  public void updateStateDirEMProps(String oraHome, String propsFile, String sid,
                                    Properties props)
    throws EMConfigException
  {
    if (!new File(oraHome).isDirectory())
      throw new EMConfigException("Oracle home not found: " + oraHome, null);

    File dir = new File(oraHome, sid + File.separator + "sysman" + File.separator + "config");
    File file = new File(dir, propsFile);
    Properties all = new Properties();
    try
    {
      if (file.exists())
      {
        InputStream in = new FileInputStream(file);
        try
        {
          all.load(in);
        }
        finally
        {
          in.close();
        }
      }
      all.putAll(props);
      dir.mkdirs();
      OutputStream out = new FileOutputStream(file);
      try
      {
        all.store(out, null);
      }
      finally
      {
        out.close();
      }
    }
    catch (IOException e)
    {
      throw new EMConfigException("Cannot update " + file, e);
    }
  }
}
