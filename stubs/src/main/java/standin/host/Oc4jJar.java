/*
 * Stand-in for the application server's oc4j.jar, the component container (host program, not
 * rebuilt). Called as "java -jar oc4j.jar [-userThreads] -config server.xml", it records the
 * start in standin-oc4j.properties beside the jar and ends; nothing is served.
 */
package standin.host;

import java.io.File;
import java.util.Properties;

/**
 * Main class of the oc4j.jar stand-in.
 */
public class Oc4jJar
{
  public static void main(String[] args) throws Exception
  {
    String config = HostState.option(args, "-config");
    if (config == null)
    {
      System.err.println("usage: oc4j.jar [-userThreads] -config server.xml");
      System.exit(1);
    }
    File file = HostState.file(Oc4jJar.class);
    Properties state = HostState.load(file);
    state.setProperty("started." + config, "true");
    HostState.save(file, state);
    System.out.println("Container started with " + config);
  }
}
