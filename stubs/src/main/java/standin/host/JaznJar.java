/*
 * Stand-in for the application server's jazn.jar (host program, not rebuilt). Called as
 * "java -jar jazn.jar -user admin -password pw -adduser realm name password", it keeps the user
 * it is told to add in standin-oc4j.properties beside the jar.
 */
package standin.host;

import java.io.File;
import java.util.Properties;

/**
 * Main class of the jazn.jar stand-in.
 */
public class JaznJar
{
  public static void main(String[] args) throws Exception
  {
    int i = 0;
    while (i < args.length && !"-adduser".equals(args[i]))
      i++;
    if (i + 3 >= args.length)
    {
      System.err.println("usage: jazn.jar -user admin -password pw -adduser realm name password");
      System.exit(1);
    }
    File file = HostState.file(JaznJar.class);
    Properties state = HostState.load(file);
    state.setProperty("user." + args[i + 1] + "." + args[i + 2], "added");
    HostState.save(file, state);
    System.out.println("User " + args[i + 2] + " added to " + args[i + 1]);
  }
}
