package oracle.apps.fnd.wf.install.db;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.PrintWriter;
import java.util.ResourceBundle;

import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWLabel;

/**
 * Dialog prompts for confirmation whether to quit Workflow Configuration Assistant.
 */
class WfQuitDialog extends BufferedDialog implements ActionListener, WindowListener
{

  /**
   * The image label is created only when the warning icon exists on disk, so limg stays null
   * otherwise.
   */
  private LWLabel lmsg, lblank, lblank2, lblank3, limg;

  private LWButton byes, bno;

  private GridBagLayout gbLayout;

  private GridBagConstraints gbConstraints;

  private PrintWriter logFile = null;

  // Main application frame
  private static WfFrame m_parent;

  /**
   * These fields are static, so every WfQuitDialog shares them. The last dialog constructed sets
   * the parent, Oracle home and icon for all instances.
   */
  private static String m_oraHome;

  private static Image m_img;

  private static String m_spacer = "       ";

  private static ResourceBundle wfStrList = ResourceBundle.getBundle(
      "oracle.apps.fnd.wf.install.db.WfStringList");

  /**
   * Constructor creates dialog object.
   * @param parent main application frame
   * @param log log file writer
   * @param oraHome Oracle home directory
   */
  public WfQuitDialog(WfFrame parent, PrintWriter log, String oraHome)
  {

    // The dialog is modal, so the parent frame takes no input while it is showing.
    super(parent, wfStrList.getString("msg_exitwfca"), true);
    setSize(340, 160);
    setLayout(new GridLayout(5, 5));
    setResizable(true);
    setBackground(new Color(204, 204, 204));
    // This overwrites the shared static parent. actionPerformed on any open instance uses the
    // frame from the most recent constructor call.
    m_parent = parent;

    m_oraHome = oraHome;

    String imgLoc = new StringBuffer().append(m_oraHome).append(
        "/wf/java/oracle/apps/fnd/wf/icons/warning.gif").toString();

    // The icon is optional. When the file is absent, m_img is null and grid cell (row 1, column 0)
    // stays empty.
    File f = new File(imgLoc);
    if (f.exists())
    {
      m_img = Toolkit.getDefaultToolkit().getImage(imgLoc);
    }
    else
    {
      m_img = null;
    }

    // Center the window
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    // This centering math must use the same 340x160 passed to setSize. For example, a 1024x768
    // screen puts the dialog at (342, 304).
    setLocation((d.width - 340) / 2, (d.height - 160) / 2);
    addWindowListener(this);

    logFile = log;
    gbLayout = new GridBagLayout();
    // This replaces the GridLayout set above. Every later addComponent call relies on gbLayout
    // being the active layout.
    setLayout(gbLayout);
    gbConstraints = new GridBagConstraints();

    String osName = System.getProperty("os.name");

    Font m_fontMsg;
    if (osName.startsWith("Win"))
    {
      m_fontMsg = new Font("Dialog", Font.PLAIN, 12);
    }
    else
    {
      m_fontMsg = new Font("Dialog", Font.PLAIN, 10);
    }

    if (m_img != null)
    {
      limg = new LWLabel("", 1);
      limg.setImage(m_img);
      addComponent(limg, 1, 0, 1, 1);
    }

    lblank3 = new LWLabel(m_spacer);
    addComponent(lblank3, 1, 1, 1, 1);

    lmsg = new LWLabel(wfStrList.getString("msg_qexit"));
    lmsg.setFont(m_fontMsg);
    // The message starts at column 2 and spans three columns, so it lines up over the Yes button,
    // the spacer and the No button.
    addComponent(lmsg, 1, 2, 3, 1);

    lblank = new LWLabel(" ", 1);
    addComponent(lblank, 2, 0, 1, 1);

    // The padding spaces widen the button. The No label gets one more space on each side.
    byes = new LWButton(new StringBuffer().append("  ").append(
        wfStrList.getString("msg_yes")).append("  ").toString());
    addComponent(byes, 3, 2, 1, 1);
    byes.addActionListener(this);

    lblank2 = new LWLabel(m_spacer);
    addComponent(lblank2, 3, 3, 1, 1);

    bno = new LWButton(new StringBuffer().append("   ").append(
        wfStrList.getString("msg_no")).append("   ").toString());
    addComponent(bno, 3, 4, 1, 1);
    bno.addActionListener(this);

  }

  /**
   * addComponent.
   * Adds a component to the GUI
   * @param c component to be added to screen
   * @param y y position
   * @param x x position
   * @param w width
   * @param h height
   */
  private void addComponent(Component c, int y, int x, int w, int h)
  {

    // One constraints object is reused for every component. Each call resets position, size and
    // anchor, so no value carries over. GridBagLayout keeps its own copy per component.
    gbConstraints.gridx = x;
    gbConstraints.gridy = y;
    gbConstraints.gridwidth = w;
    gbConstraints.gridheight = h;
    gbConstraints.anchor = GridBagConstraints.CENTER;
    gbLayout.setConstraints(c, gbConstraints);
    add(c);

  }

  /**
   * actionPerformed
   * @param e event object
   */
  public void actionPerformed(ActionEvent e)
  {

    // Allow user to exit
    if (e.getSource() == byes)
    {
      // Yes opens the exit dialog but does not hide this one.
      WfExitDialog we = new WfExitDialog(m_parent, wfStrList.getString(
          "msg_terminated"), logFile, false);
      we.setVisible(true);
    }
    else if (e.getSource() == bno)
    {
      // No only hides the dialog; it is not disposed, so it can be shown again.
      setVisible(false);
    }
  }

  /** windowClosing
   * @param e event object
   */
  public void windowClosing(WindowEvent e)
  {

    // Closing the window acts like No: the dialog is hidden, not disposed.
    setVisible(false);

  }

  /** windowActivated
   * @param e event object
   */
  public void windowActivated(WindowEvent e)
  {
  }

  /** windowClosed
   * @param e event object
   */
  public void windowClosed(WindowEvent e)
  {
  }

  /** windowDeactivated
   * @param e event object
   */
  public void windowDeactivated(WindowEvent e)
  {
  }

  /** windowDeiconified
   * @param e event object
   */
  public void windowDeiconified(WindowEvent e)
  {
  }

  /** windowIconified
   * @param e event object
   */
  public void windowIconified(WindowEvent e)
  {
  }

  /** windowOpened
   * @param e event object
   */
  public void windowOpened(WindowEvent e)
  {
  }

}
