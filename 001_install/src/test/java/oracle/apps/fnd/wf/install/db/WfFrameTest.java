/*
 * Drives the AWT installer window WfFrame on the event dispatch thread and checks the static
 * WorkflowCA fields that its Submit fills. HandedOn overrides schemaCreation, so Submit only runs
 * getVar and records the call. The helpers find components by type in the container tree, press
 * buttons by calling their first action listener, and tick checkboxes by dispatching an ItemEvent.
 * They also poll up to five seconds for popup frames and modal dialogs. The test opens a SYS
 * connection to an in-memory H2 database, fills the main form, the tablespace choice and the LDAP
 * and mailer popups, then submits.
 */
package oracle.apps.fnd.wf.install.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JList;

import org.junit.After;
import org.junit.Test;

/**
 * The installer window under a display (Xvfb on CI): the values typed into the frame and its
 * LDAP and mailer popups, and the tablespace listed from the stand-in database, reach the
 * installer through Submit and WorkflowCA.getVar.
 */
public class WfFrameTest
{
  /** The installer up to the values that the frame hands it; the install itself is not run. */
  static class HandedOn extends WorkflowCA
  {
    /**
     * volatile because Submit sets it on the event dispatch thread and the test thread reads it
     * afterwards.
     */
    volatile boolean called;

    /**
     * Replaces the install step, so Submit hands the frame to getVar, which copies the form values
     * into WorkflowCA's static fields, and nothing more runs.
     */
    public void schemaCreation(WfFrame cf)
    {
      getVar(cf);
      called = true;
    }
  }

  private WfFrame frame;

  @After
  public void closeWindows()
  {
    // Disposes every window, including popups and warning dialogs, so that none outlive a test.
    for (Window w : Window.getWindows())
      w.dispose();
  }

  private static void onEdt(Runnable r) throws Exception
  {
    // invokeAndWait blocks until the runnable has finished on the event dispatch thread, and it
    // throws if called from that thread itself.
    EventQueue.invokeAndWait(r);
  }

  /**
   * Depth-first: matches are listed in getComponents order, with a parent before its children. The
   * fields.get(1) to get(3) indices below depend on this order.
   */
  private static List<Component> all(Container c, Class<?> type)
  {
    List<Component> found = new ArrayList<Component>();
    for (Component child : c.getComponents())
    {
      if (type.isInstance(child))
        found.add(child);
      if (child instanceof Container)
        found.addAll(all((Container) child, type));
    }
    return found;
  }

  private static Button button(Container c, String label)
  {
    // Labels are trimmed before the comparison, so padded button labels still match the resource
    // strings.
    for (Component b : all(c, Button.class))
      if (((Button) b).getLabel().trim().equals(label))
        return (Button) b;
    throw new AssertionError("no button " + label);
  }

  private static void press(final Button b) throws Exception
  {
    onEdt(new Runnable() {
      public void run() {
        // Calls only the first registered listener, directly and synchronously on the event
        // dispatch thread. A handler that opens a modal dialog would block this call, which is why
        // warnsAndStaysOpen posts its click instead.
        b.getActionListeners()[0].actionPerformed(
            new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
      }
    });
  }

  private static void tick(final Checkbox box) throws Exception
  {
    onEdt(new Runnable() {
      public void run() {
        // setState alone fires no ItemEvent, so the event is dispatched by hand to reach the
        // checkbox's item listeners.
        box.setState(true);
        box.dispatchEvent(new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, box, ItemEvent.SELECTED));
      }
    });
  }

  private static void type(final TextField field, final String text) throws Exception
  {
    onEdt(new Runnable() {
      public void run() {
        // setText queues its TextEvent. The second, empty invokeAndWait returns only after that
        // event has been handled, so listeners such as the one enabling the LDAP OK have run.
        field.setText(text);
      }
    });
    // the text event that setText posts
    onEdt(new Runnable() {
      public void run() {
      }
    });
  }

  /** The showing popup frame, other than the main one. */
  private WfFrame popup() throws Exception
  {
    // Polls 50 times at 100 ms, about five seconds, for a showing WfFrame other than the main one,
    // since each popup is a separate WfFrame.
    for (int i = 0; i < 50; i++)
    {
      for (Frame f : Frame.getFrames())
        if (f instanceof WfFrame && f != frame && f.isShowing())
          return (WfFrame) f;
      Thread.sleep(100);
    }
    throw new AssertionError("no popup");
  }

  /** The showing dialog owned by the given window. */
  private static Dialog dialogOf(Window owner) throws Exception
  {
    for (int i = 0; i < 50; i++)
    {
      // Only windows owned by the given popup are searched, so a dialog belonging to another
      // window is not picked up.
      for (Window w : owner.getOwnedWindows())
        if (w instanceof Dialog && w.isShowing())
          return (Dialog) w;
      Thread.sleep(100);
    }
    throw new AssertionError("no dialog");
  }

  @Test
  public void valuesOfTheWindowAndItsPopupsAreHandedToTheInstaller() throws Exception
  {
    // the database as SYS made it; the tablespace list is read from it
    System.setProperty("standin.db.url", "jdbc:h2:mem:wfframe;DB_CLOSE_DELAY=-1");
    // Loading the driver class registers it with DriverManager. DB_CLOSE_DELAY=-1 keeps the
    // in-memory H2 database alive between connections, and "keep" stays open until Submit has run.
    Class.forName("oracle.jdbc.driver.OracleDriver");
    Properties sys = new Properties();
    sys.put("user", "SYS");
    sys.put("password", "syspw");
    sys.put("internal_logon", "sysdba");
    Connection keep = DriverManager.getConnection("jdbc:oracle:thin:@dbhost:1521:ORCL", sys);

    final HandedOn installer = new HandedOn();
    onEdt(new Runnable() {
      public void run() {
        // Built on the event dispatch thread. The test thread reads frame only after invokeAndWait
        // has returned.
        frame = new WfFrame(installer, "owf_mgr", "", "", "", "/nonexistent", null);
      }
    });
    // Fields 1, 2 and 3 take the Workflow password, the SYS password and the connect string,
    // matching the wfPasswd, sysPasswd and tnsConnDesc values asserted at the end.
    List<Component> fields = all(frame, TextField.class);
    type((TextField) fields.get(1), "wfpw");
    type((TextField) fields.get(2), "syspw");
    type((TextField) fields.get(3), "dbhost:1521:ORCL");

    // tablespace
    Checkbox tablespace = null;
    // Identified by its resource label, because the frame holds several checkboxes.
    for (Component c : all(frame, Checkbox.class))
      if (((Checkbox) c).getLabel().equals(WfFrame.wfStrList.getString("msg_chngtblspc")))
        tablespace = (Checkbox) c;
    assertTrue(tablespace.isEnabled());
    tick(tablespace);
    final Choice spaces = (Choice) all(frame, Choice.class).get(1);
    // After the tick, the second Choice lists Default and then the tablespaces read through the
    // SYS password and connect string typed above.
    assertEquals("Default SYSTEM USERS TEMP", String.join(" ", items(spaces)));
    onEdt(new Runnable() {
      public void run() {
        // Index 0 of the first JList is the selection that yields nlsOpt of just US at the end.
        spaces.select("USERS");
        ((JList<?>) all(frame, JList.class).get(0)).setSelectedIndex(0);
      }
    });

    // LDAP popup: OK with a field left empty warns and keeps the popup
    tick(frame.lLDAPcheckBox);
    press(frame.bldap);
    final WfFrame ldap = popup();
    type(frame.ldapHostname, "ldap.example.com");
    type(frame.ldapPortno, "389");
    type(frame.ldapOpwd, "ldappw");
    Button ldapOk = button(ldap, WfFrame.wfStrList.getString("b_ok"));
    // OK is disabled while the user-base field is empty. warnsAndStaysOpen calls the listener
    // directly, bypassing the disabled state, so the handler's own empty-field check is exercised.
    assertFalse(ldapOk.isEnabled());
    warnsAndStaysOpen(ldap, ldapOk, "msg_noldpprmntr");
    type(frame.ldapUserbase, "cn=users");
    assertTrue(ldapOk.isEnabled());
    press(ldapOk);
    assertFalse(ldap.isShowing());

    // mailer popup
    tick(frame.lmailcheckBox);
    press(frame.bmail);
    final WfFrame mail = popup();
    type(frame.mailServername, "imap.example.com");
    type(frame.mailUsername, "wfmail");
    type(frame.IMAPTextPass, "mailpw");
    type(frame.mailHostname, "smtp.example.com");
    type(frame.IMAPProcessFolder, "PROCESS");
    type(frame.IMAPDiscardFolder, "DISCARD");
    Button mailOk = button(mail, WfFrame.wfStrList.getString("b_ok"));
    // Six mailer fields are filled and reply-to is left empty, which produces the msg_fillallflds
    // warning.
    warnsAndStaysOpen(mail, mailOk, "msg_fillallflds");
    type(frame.mailReplyto, "wf@example.com");
    press(mailOk);
    assertFalse(mail.isShowing());

    // Submit runs HandedOn.schemaCreation on the event dispatch thread, so the static fields are
    // set once press returns.
    press(button(frame, WfFrame.wfStrList.getString("msg_bsubmit")));
    keep.close();

    assertTrue(installer.called);
    assertEquals("owf_mgr", WorkflowCA.wfAcct);
    assertEquals("wfpw", WorkflowCA.wfPasswd);
    assertEquals("syspw", WorkflowCA.sysPasswd);
    assertEquals("dbhost:1521:ORCL", WorkflowCA.tnsConnDesc);
    // No install type was chosen, so insType is the msg_ainst resource text and insMode is
    // SERVER_MODE.
    assertEquals(WfFrame.wfStrList.getString("msg_ainst"), WorkflowCA.insType);
    assertEquals(WorkflowCA.SERVER_MODE, WorkflowCA.insMode);
    assertEquals("USERS", WorkflowCA.chTablespace);
    assertArrayEquals(new String[] {"US"}, WorkflowCA.nlsOpt);
    // The LDAP user and log base were never typed, so cn=orcladmin and cn=changelog are the
    // frame's defaults.
    assertEquals("ldap.example.com 389 cn=orcladmin ldappw cn=changelog cn=users",
                 String.join(" ", WorkflowCA.pldaphost, WorkflowCA.pldapport,
                             WorkflowCA.pldapuser, WorkflowCA.pldapopwd,
                             WorkflowCA.pldaplogbase, WorkflowCA.pldapuserbase));
    // The HTML URL was never typed, so the last value is the frame's default.
    assertEquals("imap.example.com wfmail mailpw smtp.example.com PROCESS DISCARD "
                 + "wf@example.com http://localhost.com/pls/wf",
                 String.join(" ", WorkflowCA.pmailserver, WorkflowCA.pmailuser,
                             WorkflowCA.iMAPTextPass, WorkflowCA.pmailhost,
                             WorkflowCA.iMAPProcessFolder, WorkflowCA.iMAPDiscardFolder,
                             WorkflowCA.pmailreply, WorkflowCA.pmailhtml));
  }

  /**
   * OK of a popup with a required field empty: its modal warning shows the message and its own OK
   * closes it, and the popup stays open.
   */
  private static void warnsAndStaysOpen(WfFrame popup, final Button ok, String message)
    throws Exception
  {
    // The latch is counted down only after the OK handler returns. That can happen only once the
    // modal warning has closed, because a modal dialog shown on the event dispatch thread blocks
    // in a nested event loop.
    final CountDownLatch returned = new CountDownLatch(1);
    // invokeLater, not invokeAndWait: the handler blocks on the modal warning, and the test thread
    // must stay free to find and close it.
    EventQueue.invokeLater(new Runnable() {
      public void run() {
        ok.getActionListeners()[0].actionPerformed(
            new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, ok.getLabel()));
        returned.countDown();
      }
    });
    Dialog warning = dialogOf(popup);
    assertTrue(texts(warning).contains(WfFrame.wfStrList.getString(message)));
    // press uses invokeAndWait, and the modal dialog's nested event loop still processes that
    // runnable, so this does not deadlock.
    press(button(warning, WfFrame.wfStrList.getString("b_ok")));
    // Allows five seconds for the blocked handler to return after the warning's OK has closed the
    // dialog.
    assertTrue(returned.await(5, TimeUnit.SECONDS));
    assertFalse(warning.isShowing());
    assertTrue(popup.isShowing());
  }

  private static List<String> items(Choice c)
  {
    List<String> items = new ArrayList<String>();
    for (int i = 0; i < c.getItemCount(); i++)
      items.add(c.getItem(i));
    return items;
  }

  private static List<String> texts(Container c)
  {
    List<String> texts = new ArrayList<String>();
    for (Component l : all(c, Label.class))
      texts.add(((Label) l).getText());
    return texts;
  }
}
