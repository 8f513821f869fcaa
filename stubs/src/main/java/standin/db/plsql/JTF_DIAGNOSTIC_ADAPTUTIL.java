/*
 * Stand-in for the stored package JTF_DIAGNOSTIC_ADAPTUTIL of the diagnostics schema, which finds
 * the stored test packages and checks them.
 */
package standin.db.plsql;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import standin.db.StoredCall;

/**
 * A stored package of the stand-in database is a Java class named like the package, with one
 * public static method a procedure, so the user's test packages are the classes of the Java
 * package named by the system property standin.db.packages. A diagnostic test package is one
 * with a RUNTEST procedure; the test methods of a unit test package are its procedures whose
 * names begin with TEST.
 */
public class JTF_DIAGNOSTIC_ADAPTUTIL
{
  private static final String PACKAGES = "standin.db.packages";

  /**
   * Function GETVERSION(pkg): the package's RCS_ID constant inside a comment, for the caller
   * reads the version between the comment marks. NULL when the package has none.
   */
  public static void GETVERSION(StoredCall call) throws SQLException
  {
    String rcsId = null;
    try
    {
      rcsId = (String) findPackage(call.getString(1), true).getField("RCS_ID").get(null);
    }
    catch (Throwable t) {}
    call.setReturn(rcsId == null ? null : "/*" + rcsId + "*/");
  }

  /**
   * Function GETTESTPACKAGES(prefix): the names of the diagnostic test packages that begin with
   * the prefix.
   */
  public static void GETTESTPACKAGES(StoredCall call) throws SQLException
  {
    TreeSet names = new TreeSet();
    String[] packages = getPackagesLike(call.getString(1));
    for (int i = 0; i < packages.length; i++)
    {
      if (isDiagnosticPackage(findPackage(packages[i], true)))
        names.add(packages[i]);
    }
    call.setReturn(names.toArray(new String[names.size()]));
  }

  /**
   * Function GETTESTMETHODSFORPKG(prefix): "PACKAGE.PROCEDURE" for each test procedure of the
   * packages that begin with the prefix.
   */
  public static void GETTESTMETHODSFORPKG(StoredCall call) throws SQLException
  {
    TreeSet names = new TreeSet();
    String[] packages = getPackagesLike(call.getString(1));
    for (int i = 0; i < packages.length; i++)
    {
      Method[] procs = getProcedures(findPackage(packages[i], true));
      for (int j = 0; j < procs.length; j++)
      {
        if (procs[j].getName().startsWith("TEST"))
          names.add(packages[i] + "." + procs[j].getName());
      }
    }
    call.setReturn(names.toArray(new String[names.size()]));
  }

  /**
   * Function CHECKPACKAGEEXISTS(pkg): 1 when the package is there, else 0.
   */
  public static void CHECKPACKAGEEXISTS(StoredCall call) throws SQLException
  {
    call.setReturn(Integer.valueOf(findPackage(call.getString(1), false) == null ? 0 : 1));
  }

  /**
   * Function CHECKVALIDPACKAGE(pkg): 1 when the package is there and loads, else 0.
   */
  public static void CHECKVALIDPACKAGE(StoredCall call) throws SQLException
  {
    call.setReturn(Integer.valueOf(findPackage(call.getString(1), true) == null ? 0 : 1));
  }

  /**
   * Function CHECKVALIDAPI(pkg): 1 when the package is a diagnostic test package, else 0.
   */
  public static void CHECKVALIDAPI(StoredCall call) throws SQLException
  {
    call.setReturn(Integer.valueOf(isDiagnosticPackage(findPackage(call.getString(1), true)) ? 1 : 0));
  }

  /**
   * The class of a stored package, looked up as the stand-in database does: first among the
   * user's packages, then among the built-in ones. Null when there is none, or when it must load
   * and cannot.
   */
  static Class findPackage(String name, boolean load)
  {
    if (name == null) return null;
    String[] javaPackages = { System.getProperty(PACKAGES), StoredCall.BUILT_IN };
    for (int i = 0; i < javaPackages.length; i++)
    {
      if (javaPackages[i] == null || javaPackages[i].length() == 0) continue;
      try
      {
        return Class.forName(javaPackages[i] + "." + name.trim().toUpperCase(), load,
                             Thread.currentThread().getContextClassLoader());
      }
      catch (Throwable t) {}
    }
    return null;
  }

  private static boolean isDiagnosticPackage(Class pkg)
  {
    Method[] procs = getProcedures(pkg);
    for (int i = 0; i < procs.length; i++)
    {
      if (procs[i].getName().equals("RUNTEST")) return true;
    }
    return false;
  }

  /**
   * The procedures of a package: its public static methods that take a StoredCall.
   */
  private static Method[] getProcedures(Class pkg)
  {
    if (pkg == null) return new Method[0];
    Vector procs = new Vector();
    Method[] methods = pkg.getMethods();
    for (int i = 0; i < methods.length; i++)
    {
      if (Modifier.isStatic(methods[i].getModifiers())
          && methods[i].getParameterTypes().length == 1
          && methods[i].getParameterTypes()[0] == StoredCall.class)
        procs.addElement(methods[i]);
    }
    Method[] result = new Method[procs.size()];
    procs.copyInto(result);
    return result;
  }

  /**
   * The names of the user's packages that begin with the prefix, found among the classes of the
   * Java package named by standin.db.packages, in folders and jars of the class path.
   */
  private static String[] getPackagesLike(String prefix) throws SQLException
  {
    TreeSet names = new TreeSet();
    String javaPackage = System.getProperty(PACKAGES);
    if (javaPackage == null || javaPackage.length() == 0) return new String[0];
    String upperPrefix = (prefix == null) ? "" : prefix.trim().toUpperCase();
    String path = javaPackage.replace('.', '/');
    try
    {
      Enumeration urls = Thread.currentThread().getContextClassLoader().getResources(path);
      while (urls.hasMoreElements())
      {
        URL url = (URL) urls.nextElement();
        if ("file".equals(url.getProtocol()))
        {
          String[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).list();
          for (int i = 0; files != null && i < files.length; i++)
            addPackageName(names, files[i], upperPrefix);
        }
        else if ("jar".equals(url.getProtocol()))
        {
          JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
          for (Enumeration e = jar.entries(); e.hasMoreElements(); )
          {
            String entry = ((JarEntry) e.nextElement()).getName();
            if (entry.startsWith(path + "/") && entry.indexOf('/', path.length() + 1) < 0)
              addPackageName(names, entry.substring(path.length() + 1), upperPrefix);
          }
        }
      }
    }
    catch (java.io.IOException e)
    {
      throw new SQLException("Cannot list the packages of " + javaPackage + ": " + e.getMessage());
    }
    return (String[]) names.toArray(new String[names.size()]);
  }

  private static void addPackageName(TreeSet names, String fileName, String upperPrefix)
  {
    if (!fileName.endsWith(".class") || fileName.indexOf('$') >= 0) return;
    String name = fileName.substring(0, fileName.length() - ".class".length());
    if (name.equals(name.toUpperCase()) && name.startsWith(upperPrefix))
      names.add(name);
  }
}
