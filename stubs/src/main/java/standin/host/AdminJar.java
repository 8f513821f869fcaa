/*
 * Stand-in for the application server's admin.jar (host program, not rebuilt). Called as
 * "java -jar admin.jar ormi://host:port user password <command>", it keeps the data sources it is
 * told to install in standin-oc4j.properties beside the jar, answers -testDataSource with
 * "Data source <location> is ready to serve" for an installed one, and records -shutdown.
 */
package standin.host;

import java.io.File;
import java.util.Properties;

/**
 * Main class of the admin.jar stand-in.
 */
public class AdminJar
{
  public static void main(String[] args) throws Exception
  {
    if (args.length < 4 || !args[0].startsWith("ormi://"))
    {
      System.err.println("usage: admin.jar ormi://host:port user password command");
      System.exit(1);
    }
    File file = HostState.file(AdminJar.class);
    Properties state = HostState.load(file);
    String app = HostState.option(args, "-application");

    if (HostState.has(args, "-installDataSource"))
    {
      String location = HostState.option(args, "-location");
      String key = "datasource." + app + "." + location;
      state.setProperty(key + ".url", String.valueOf(HostState.option(args, "-url")));
      state.setProperty(key + ".username", String.valueOf(HostState.option(args, "-username")));
      state.setProperty(key + ".password", String.valueOf(HostState.option(args, "-password")));
      state.setProperty(key + ".className", String.valueOf(HostState.option(args, "-className")));
      state.setProperty(key + ".connectionDriver",
                        String.valueOf(HostState.option(args, "-connectionDriver")));
      HostState.save(file, state);
      System.out.println("Data source " + location + " installed for " + app);
    }
    else if (HostState.has(args, "-testDataSource"))
    {
      String location = HostState.option(args, "-location");
      if (state.getProperty("datasource." + app + "." + location + ".url") != null)
      {
        System.out.println("Data source " + location + " is ready to serve");
      }
      else
      {
        System.err.println("Data source " + location + " not found for " + app);
      }
    }
    else if (HostState.has(args, "-updateDataSource"))
    {
      String oldKey = "datasource." + app + "." + HostState.option(args, "-oldLocation");
      String newKey = "datasource." + app + "." + HostState.option(args, "-newLocation");
      if (state.getProperty(oldKey + ".url") == null)
      {
        System.err.println("Data source " + HostState.option(args, "-oldLocation") + " not found for " + app);
        System.exit(1);
      }
      String[] attrs = {".url", ".username", ".password", ".className", ".connectionDriver"};
      for (int i = 0; i < attrs.length; i++)
      {
        String value = state.getProperty(oldKey + attrs[i]);
        state.remove(oldKey + attrs[i]);
        if (value != null)
          state.setProperty(newKey + attrs[i], value);
      }
      String user = HostState.option(args, "-username");
      if (user != null)
        state.setProperty(newKey + ".username", user);
      HostState.save(file, state);
    }
    else if (HostState.has(args, "-shutdown"))
    {
      state.setProperty("shutdown." + args[0], "true");
      HostState.save(file, state);
      System.out.println("Shutdown of " + args[0] + " requested");
    }
    else
    {
      System.err.println("unknown command");
      System.exit(1);
    }
  }
}
