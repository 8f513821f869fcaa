/*
 * Runs one QATestInterface test on its own thread and records whether it passed and how long
 * runTest took. The constructor fills in a default user and a security sentinel when none are
 * given. run opens a standalone session, calls the no-argument or the servlet form of runTest, and
 * in its finally block drops any application module registered for this thread before ending the
 * session. setApplicationModule and the cleanup both reach, through reflection, the Hashtable that
 * OABridge.getAppModuleThreadMap returns, keyed by this thread object.
 */
package oracle.apps.jtf.regress.qatool;

import java.lang.reflect.Method;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.jtf.regress.qatool.provider.SecurityProvider;
import oracle.apps.jtf.regress.qatool.provider.SessionInfo;
import oracle.apps.jtf.regress.qatool.util.ServletSessionManager;

public class RunTestThread extends Thread
{
    QATestInterface test;
    String parentThreadInfo;
    Object request;
    Object response;
    boolean result;
    long millisConsumed;
    DiagSentinel _sentry;
    MainDiagUser userInfo;
    public static final String RCS_ID = "$Header: RunTestThread.java 115.10 2004/06/18 01:52:29 devuser1 ship $";

    public void setApplicationModule(Object _appModule)
    {
        // Any module already mapped to this thread is removed first, so a second call replaces the
        // first module and does not leave it orphaned.
        cleanUpExistingApplicationModule();

        if (_appModule!=null)
            try
            {
                Class oaBridgeClass = Class.forName("oracle.apps.jtf.regress.qatool.OABridge");
                Method _getHashMap = oaBridgeClass.getDeclaredMethod("getAppModuleThreadMap",null);
                // A new OABridge is created on each call, and lookup failures are swallowed, so
                // registration quietly does nothing if the class or method cannot be reached.
                Hashtable m = (Hashtable) _getHashMap.invoke(oaBridgeClass.newInstance(), null);
                m.put(this, _appModule);
            }
            catch (Exception e) {}
    }

    private void cleanUpExistingApplicationModule()
    {
        try
        {
            Class oaBridgeClass = Class.forName("oracle.apps.jtf.regress.qatool.OABridge");
            Method _getHashMap = oaBridgeClass.getDeclaredMethod("getAppModuleThreadMap",null);
            Hashtable m = (Hashtable) _getHashMap.invoke(oaBridgeClass.newInstance(), null);

            Object o = m.get(this);
            if (o == null) return;
            m.remove(this);

            Class appModuleClass = o.getClass();
            Method _getRemoveMethod = appModuleClass.getDeclaredMethod("remove",null);
            // remove is called on the mapped object o, whose map entry has already been taken out.
            _getRemoveMethod.invoke(o, null);
        }
        catch (Throwable t)
        {
        }
    }

    protected String getParentThreadInfo()
    {
        return parentThreadInfo;
    }

    protected void setParentThreadInfo(String parentInfo)
    {
        parentThreadInfo = parentInfo;
    }

    protected DiagSentinel getDiagSentinel()
    {
        return _sentry;
    }

    protected MainDiagUser getMainDiagUser()
            throws Exception
    {
        return userInfo;
    }

    public RunTestThread(QATestInterface test, HttpServletRequest request, HttpServletResponse response, DiagSentinel sentry, MainDiagUser usrInfo)
    {
        // The casts to Object send this call to the general constructor below rather than back to
        // itself.
        this(test, (Object)request, (Object)response, sentry, usrInfo);
    }

    public RunTestThread(QATestInterface test, Object request, Object response, DiagSentinel sentry, MainDiagUser usrInfo)
    {
        // The thread name comes from the test, so a null test fails here with a
        // NullPointerException.
        super("RunTestThread: " + test.getTestName());
        this.test = test;
        this.request = request;
        this.response = response;
        if(usrInfo == null)
            usrInfo = new MainDiagUser(-1, -1, -1);
        userInfo = usrInfo;
        result = false;
        millisConsumed = 0L;
        try
        {
            // Sentinel fallbacks run in order: the caller's sentinel, then the sandboxed one, then
            // a reflectively created DiagnosticSentinel; if every one fails, _sentry stays null.
            if(sentry == null)
                sentry = SecurityProvider.getSandboxedSentinel();
            _sentry = sentry;
        }
        catch(Exception e)
        {
            try
            {
                _sentry = (DiagSentinel)Class.forName("oracle.apps.jtf.regress.qatool.DiagnosticSentinel").newInstance();
            }
            catch(Exception ex)
            {
            }
        }
    }

    public void run()
    {
        try
        {
            sessionStart();

            long t0 = System.currentTimeMillis();
            // Passing both request and response as null selects the no-argument runTest. Otherwise
            // both are cast, and a non-servlet object raises a ClassCastException that the catch
            // below reports.
            if(request == null && response == null)
                result = test.runTest();
            else
                result = test.runTest((HttpServletRequest)request, (HttpServletResponse)response);
            long t1 = System.currentTimeMillis();

            // If runTest throws, this line is skipped, so result stays false and millisConsumed
            // stays 0.
            millisConsumed = t1-t0;
        }
        catch(Throwable t)
        {
            System.err.println("Test case threw error during runTest()");
            t.printStackTrace(System.err);
        }
        finally
        {
            // The module is cleaned up before the session ends, on both the success and the
            // failure path.
            cleanUpExistingApplicationModule();
            sessionEnd();
        }
    }

    public boolean getResult()
    {
        return result;
    }

    public long getMillisConsumed()
    {
        return millisConsumed;
    }

    public void sessionStart()
    {
        try
        {
            ServletSessionManager.startStandAloneSession("JTF", true);
        }
        catch (Throwable t)
        {
        }
    }

    public void sessionEnd()
    {
        try
        {
            SessionInfo si = ServletSessionManager.getSessionInfo();
            // There is nothing to end when no session info or session object exists, so the method
            // returns without calling endStandAloneSession.
            if (si==null) return;
            if (si.getSessionObject()==null) return;
            ServletSessionManager.endStandAloneSession();
        }
        catch (Throwable t)
        {
        }
    }
}
