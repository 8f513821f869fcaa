/*
 * Serves every request path through one servlet. doGet wraps rendering in a ServletSessionManager
 * request and turns any Throwable into an error paragraph, so a page is written either way. render
 * dispatches on op and builds HTML from QAManager and QAManagerFacade calls, picking the text,
 * HTML, advanced-input or admin renderer for each page; anything unmatched falls through to the
 * home page. link URL-encodes the ids and passes the result through ServletSessionManager.getURL.
 * The inputs page posts back to this servlet with op set to runadv or admin, and carries aid, gid
 * and tid as hidden fields.
 */
package webexample;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.jtf.regress.qatool.AdminResult;
import oracle.apps.jtf.regress.qatool.App;
import oracle.apps.jtf.regress.qatool.DiagSentinel;
import oracle.apps.jtf.regress.qatool.Group;
import oracle.apps.jtf.regress.qatool.QAHomepageBinRenderer;
import oracle.apps.jtf.regress.qatool.QALovInterface;
import oracle.apps.jtf.regress.qatool.QAManager;
import oracle.apps.jtf.regress.qatool.QAManagerFacade;
import oracle.apps.jtf.regress.qatool.QAMenuRenderer;
import oracle.apps.jtf.regress.qatool.QAadmin;
import oracle.apps.jtf.regress.qatool.TestInfo;
import oracle.apps.jtf.regress.qatool.provider.SecurityProvider;
import oracle.apps.jtf.regress.qatool.util.HtmlWriter;
import oracle.apps.jtf.regress.qatool.util.ServletSessionManager;

import org.eclipse.jetty.ee8.servlet.ServletContextHandler;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;

/**
 * Example of the pages that call the web-facing library: one servlet in embedded Jetty.
 * The request parameter "op" picks the page: home (apps, menu and statistics), app (groups
 * and tests of "aid"), run (an app, a group "gid" or a test "tid"), inputs (the input form of
 * an advanced test), runadv (runs it with the posted values), admin (saves the posted input
 * sets), lov (the list-of-values popup; also served as jtfqalovpopup.jsp).
 * The registry and providers come from the system property QA_CUSTOM_APP_DIR, the logs go to
 * framework.Logging.system.filename.
 */
public class DiagnosticsServlet extends HttpServlet
{
  /**
   * Renderer class names given to getInputsForAdvancedTest. The first builds the run form and the
   * second builds the saved input sets form.
   */
  static final String ADVANCED_RENDERER = "oracle.apps.jtf.regress.qatool.QAAdvancedHtmlRenderer";
  static final String ADMIN_RENDERER = "oracle.apps.jtf.regress.qatool.QAAdminHtmlRenderer";

  protected void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException
  {
    // Posts from the input forms share the GET handling, and parameters are read the same way.
    doGet(req, res);
  }

  protected void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException
  {
    // Set before getWriter is called, so the writer uses UTF-8.
    res.setContentType("text/html; charset=UTF-8");
    StringBuffer page = new StringBuffer("<html><body>\n");
    try
    {
      // The session stands in for the sign-in of the host program, which the OAM provider needs.
      req.getSession(true);
      // endRequest runs in finally, so every started request is ended whatever render does.
      ServletSessionManager.startRequest(req, res, "JTF", false, false);
      try
      {
        page.append(render(req, res));
      }
      finally
      {
        ServletSessionManager.endRequest(req, false);
      }
    }
    catch (Throwable e)
    {
      // The error text is escaped with preformat before it goes into the page.
      page.append("<p class='errorMessage'>" + HtmlWriter.preformat(String.valueOf(e)) + "</p>");
    }
    // The page is written once, after rendering, so a failed render shows only the error
    // paragraph.
    res.getWriter().print(page.append("</body></html>\n"));
  }

  private String render(HttpServletRequest req, HttpServletResponse res) throws Exception
  {
    String op = req.getParameter(QAManager.OPERATION);
    String aid = req.getParameter(QAManager.APPID);
    String gid = req.getParameter(QAManager.GROUPID);
    String tid = req.getParameter(QAManager.TESTID);
    // A request to this path always serves the list-of-values popup, whatever op says.
    if (req.getRequestURI().endsWith("jtfqalovpopup.jsp"))
      op = "lov";
    DiagSentinel sentry = SecurityProvider.getNoSecuritySentinel();
    String log = QAManagerFacade.createLogFileName("web");

    if ("app".equals(op))
    {
      // "Run all" links to op=run with only aid, which runs the whole app.
      StringBuffer sb = new StringBuffer("<h2>" + HtmlWriter.preformat(aid) + "</h2><a href='" + link("run", aid, null, null) + "'>Run all</a>");
      Vector groups = QAManager.getGroups(aid).getGroups();
      for (int i = 0; i < groups.size(); i++)
      {
        String g = ((Group)groups.elementAt(i)).getName();
        sb.append("<h3>" + g + " <a href='" + link("run", aid, g, null) + "'>Run</a></h3><ul>");
        Vector tests = QAManagerFacade.getTests(aid, g);
        for (int j = 0; j < tests.size(); j++)
        {
          String t = ((TestInfo)tests.elementAt(j)).getTestName();
          // Advanced tests link to their input form, and basic tests link straight to a run.
          boolean adv = QAManagerFacade.isTestAdvanced(aid, g, t);
          sb.append("<li>" + t + " <a href='" + link(adv ? "inputs" : "run", aid, g, t) + "'>" + (adv ? "Inputs" : "Run") + "</a></li>");
        }
        sb.append("</ul>");
      }
      // The same groups then follow as plain text from the text renderer.
      return sb + "<pre>" + QAManagerFacade.getAllGroups(aid, QAManagerFacade.TEXT_RENDERER) + "</pre>";
    }
    if ("run".equals(op))
    {
      // The most specific id decides: a test id runs one basic test, otherwise a group id runs the
      // group, otherwise the whole app runs.
      if (tid != null)
        return QAManagerFacade.runBasicTest(aid, gid, tid, log, QAManagerFacade.HTML_RENDERER, sentry);
      if (gid != null)
        return QAManagerFacade.runGroup(aid, gid, req, res, log, QAManagerFacade.HTML_RENDERER, sentry);
      return QAManagerFacade.runApp(aid, req, res, log, QAManagerFacade.HTML_RENDERER, sentry);
    }
    if ("inputs".equals(op))
    {
      // Both forms below post back to this servlet, so each needs the ids again.
      String hidden = "<input type='hidden' name='aid' value='" + HtmlWriter.preformat(aid) + "'>"
        + "<input type='hidden' name='gid' value='" + HtmlWriter.preformat(gid) + "'>"
        + "<input type='hidden' name='tid' value='" + HtmlWriter.preformat(tid) + "'>";
      TestInfo info = QAManagerFacade.getTest(aid, gid, tid);
      // The first form posts op=runadv with the entered values. The second posts op=admin with the
      // saved sets and, as rows, the number of default value rows.
      return "<h2>" + tid + "</h2><form name='advForm' method='post'><table>"
        + QAManagerFacade.getInputsForAdvancedTest(aid, gid, tid, ADVANCED_RENDERER)
        + "</table>" + hidden + "<button name='op' value='runadv'>Run</button></form>"
        + "<h3>Saved input sets</h3><form name='ModifyForm' method='post'><table>"
        + QAManagerFacade.getInputsForAdvancedTest(aid, gid, tid, ADMIN_RENDERER)
        + "</table>" + hidden + "<input type='hidden' name='rows' value='" + info.getDefaultValues().size() + "'>"
        + "<button name='op' value='admin'>Save</button></form>";
    }
    if ("runadv".equals(op))
    {
      String[] names = QAManagerFacade.getInputNamesForAdvancedTest(aid, gid, tid);
      Hashtable inputs = new Hashtable();
      for (int i = 0; i < names.length; i++)
        inputs.put(names[i], req.getParameter("JTFQA_" + names[i]));
      return QAManagerFacade.runAdvancedTest(aid, gid, tid, inputs, req, res, log, QAManagerFacade.HTML_RENDERER, sentry);
    }
    if ("admin".equals(op))
    {
      String[] names = QAManagerFacade.getInputNamesForAdvancedTest(aid, gid, tid);
      // rows must be present and numeric, otherwise parseInt throws and doGet shows the error.
      int rows = Integer.parseInt(req.getParameter("rows"));
      TestInfo info = QAManagerFacade.getTest(aid, gid, tid);
      // gatherHash turns the posted fields into one Hashtable per input set, and each set is then
      // saved under its index i.
      Vector sets = QAadmin.gatherHash(aid, req, names, new Vector(), null, info, rows);
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < sets.size(); i++)
      {
        AdminResult r = QAadmin.updateArgSet(aid, gid, info.getClassName(), (Hashtable)sets.elementAt(i), i);
        sb.append("<p>" + HtmlWriter.preformat(r.errStr) + "</p>");
      }
      return sb + "<a href='" + link("inputs", aid, gid, tid) + "'>Back to the inputs</a>";
    }
    if ("lov".equals(op))
    {
      // Loads the class without initializing it, and asSubclass throws ClassCastException for a
      // class that does not implement QALovInterface, before any instance is made.
      Class<?> lovClass = Class.forName(req.getParameter("lov"), false, DiagnosticsServlet.class.getClassLoader());
      QALovInterface lov = (QALovInterface)lovClass.asSubclass(QALovInterface.class).newInstance();
      // Without a filter parameter, the app id serves as the filter.
      String filter = req.getParameter("filter") != null ? req.getParameter("filter") : aid;
      String[][] values = lov.getValues(new Hashtable(), filter);
      return QAHomepageBinRenderer.render("List of values", lov.getHeaders(), values);
    }
    return home();
  }

  /** The home page: the menu with the application picker, the apps and the statistics bin. */
  private String home() throws Exception
  {
    Vector apps = QAManager.getRegApps().getApps();
    QAMenuRenderer.MenuStructure ms = new QAMenuRenderer.MenuStructure();
    ms.consoleName = "Diagnostics";
    ms.prompts1 = new String[] {"Home"};
    ms.hrefs1 = new String[] {"?op=home"};
    ms.location = new int[] {0, -1, -1};
    ms.signOutHref = "?op=home";
    ms.appIDs = new String[apps.size()];
    ms.appNames = new String[apps.size()];
    StringBuffer sb = new StringBuffer("<ul>");
    for (int i = 0; i < apps.size(); i++)
    {
      App app = (App)apps.elementAt(i);
      ms.appIDs[i] = app.getShortName();
      ms.appNames[i] = app.getFullName();
      sb.append("<li><a href='" + link("app", app.getShortName(), null, null) + "'>" + app.getShortName() + "</a></li>");
    }
    // With at least one app, the first becomes the current one; with none, the menu has no current
    // app.
    if (apps.size() > 0)
    {
      ms.currentAppID = ms.appIDs[0];
      ms.currentHref = "?op=app&aid=" + ms.currentAppID + "&aidx=0";
    }
    Object[][] stats = QAManager.getMetadataSummary();
    // Each statistics cell goes through String.valueOf, so a null cell becomes the text "null".
    String[][] rows = new String[stats.length][];
    for (int i = 0; i < stats.length; i++)
    {
      rows[i] = new String[stats[i].length];
      for (int j = 0; j < stats[i].length; j++)
        rows[i][j] = String.valueOf(stats[i][j]);
    }
    return QAMenuRenderer.getHtmlText(ms) + sb + "</ul><pre>"
      + QAManagerFacade.getRegisteredApps(QAManagerFacade.TEXT_RENDERER) + "</pre>"
      + QAHomepageBinRenderer.render("Statistics", new String[] {"Application", "Short Name", "Database Tests", "Custom Tests"}, rows);
  }

  private static String link(String op, String aid, String gid, String tid) throws Exception
  {
    // aid is always encoded, and URLEncoder.encode throws on null, so every link needs an app id.
    String url = "?op=" + op + "&aid=" + java.net.URLEncoder.encode(aid, "UTF-8");
    if (gid != null)
      url += "&gid=" + java.net.URLEncoder.encode(gid, "UTF-8");
    if (tid != null)
      url += "&tid=" + java.net.URLEncoder.encode(tid, "UTF-8");
    return ServletSessionManager.getURL(url);
  }

  /** Starts the servlet on the given port of this machine (0 picks a free one). */
  public static Server start(int port) throws Exception
  {
    Server server = new Server();
    ServerConnector connector = new ServerConnector(server);
    // Binds to the loopback address only, so the pages are reachable only from this machine.
    connector.setHost("127.0.0.1");
    connector.setPort(port);
    server.addConnector(connector);
    // SESSIONS enables the session handler that getSession in doGet relies on.
    ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
    context.addServlet(DiagnosticsServlet.class, "/*");
    server.setHandler(context);
    server.start();
    return server;
  }

  /** Serves the pages on http://127.0.0.1:&lt;port&gt;/ (default 8080) until stopped. */
  public static void main(String[] args) throws Exception
  {
    // The first argument is the port, and 8080 is used when none is given.
    Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    System.out.println("Serving " + server.getURI());
    // Blocks the main thread until the server stops.
    server.join();
  }
}
