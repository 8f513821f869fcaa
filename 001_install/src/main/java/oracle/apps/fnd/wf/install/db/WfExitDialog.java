/*
 * Shows a modal dialog holding a multi-line message and ends the JVM once the user dismisses it.
 * The constructor splits the message on newlines twice: first to measure the widest line and count
 * lines, which sets the window size, then to place one label per line in a GridBagLayout. Pressing
 * OK or closing the window both call exitMsg, which writes to stdout and the log and closes the
 * log, then exit with status 1 if an error was flagged, else 0.
 */
package oracle.apps.fnd.wf.install.db;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.PrintWriter;
import java.util.ResourceBundle;

import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWLabel;

class WfExitDialog extends BufferedDialog  implements ActionListener, WindowListener
{

  private static ResourceBundle wfStrList = ResourceBundle.getBundle("oracle.apps.fnd.wf.install.db.WfStringList");

  private LWLabel          lmsg;
  private LWLabel          lblank;
  private LWButton         bok;
  private GridBagLayout    gbLayout;
  private GridBagConstraints gbConstraints;
  /**
   * Static and overwritten by each split step, so after construction it holds the message's final
   * line, which exitMsg prints.
   */
  private static String     m_msg;
  private static String     m_msg_t;

  /**
   * Static so that the static exitMsg can reach the log and error flag set by the latest
   * constructor call.
   */
  private static PrintWriter  logFile = null;
  private static boolean      errFound = false;

  public WfExitDialog(WfFrame parent, String msg,
                      PrintWriter log, boolean err)
  {
    super(parent, wfStrList.getString("msg_wfca"), true);
    m_msg = msg;

    int nWidth = 0;
    int maxWidth = 0;
    int begIdx = 0;
    int endIdx = 0;
    int lineNum = 0;
    int msgLen = 0;
    int scrWidth = 0;
    int scrHeight = 0;

    String osName = System.getProperty("os.name");
    Font m_fontMsg;
    // Windows gets a 12-point font and other systems a 10-point one; the measurements below use
    // the same font as the labels.
    if (osName.startsWith("Win"))
    {
      m_fontMsg = new Font("Dialog", Font.PLAIN , 12);
    }
    else
    {
      m_fontMsg = new Font("Dialog", Font.PLAIN , 10);
    }

    FontMetrics fontMetricsMsg = getFontMetrics(m_fontMsg);


    // Measure the widest line and count lines to size the dialog
    msgLen = msg.length();
    endIdx = msg.indexOf("\n");
    while (endIdx != -1)
    {
      m_msg = msg.substring(begIdx, endIdx);
      nWidth = fontMetricsMsg.stringWidth(m_msg);
      maxWidth = (nWidth>maxWidth ? nWidth : maxWidth);
      lineNum++;
      begIdx = endIdx+1;
      endIdx = msg.indexOf("\n", begIdx);
    }

    // Text after the last newline, or the whole message if it has no newline, counts as one more
    // line.
    lineNum++;
    m_msg = msg.substring(begIdx, msgLen);
    nWidth = fontMetricsMsg.stringWidth(m_msg);
    maxWidth = (nWidth > maxWidth ? nWidth : maxWidth);

    // Width is the widest line plus 60 when that line is over 240 pixels, else a fixed 300, so a
    // 250-pixel line gives 310 and a 200-pixel line gives 300.
    scrWidth = (maxWidth > 240 ? maxWidth+60 : 300);

    // For example, 3 lines of 15-pixel height give 105, which is raised to the 140 minimum.
    scrHeight = lineNum*fontMetricsMsg.getHeight() + 60;
    scrHeight = (scrHeight >140 ? scrHeight : 140);

    setSize(scrWidth, scrHeight);
    setLayout(new GridLayout(4+lineNum, 4));

    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    // Centers the window on the screen using the computed size.
    setLocation((d.width-scrWidth) /2, (d.height-scrHeight) /2);
    setResizable(true);

    setBackground(new Color(204, 204, 204));
    addWindowListener(this);

    logFile = log;
    errFound = err;

    gbLayout = new GridBagLayout();
    setLayout(gbLayout);

    gbConstraints = new GridBagConstraints();
    begIdx = 0;
    endIdx = msg.indexOf("\n", 0);
    lineNum = 0;
    // Message lines fill rows 1 to n at column 2, spanning 3 columns.
    while (endIdx != -1) {
      m_msg = msg.substring(begIdx, endIdx);
      lineNum++;
      lmsg = new LWLabel(m_msg);
      lmsg.setFont(m_fontMsg);
      addComponent(lmsg, lineNum, 2, 3, 1);
      begIdx = endIdx+1;
      endIdx = msg.indexOf("\n", begIdx);
    }

    lineNum++;
    m_msg = msg.substring(begIdx, msgLen);
    lmsg = new LWLabel(m_msg);
    lmsg.setFont(m_fontMsg);
    addComponent(lmsg, lineNum, 2, 3, 1);

    // A blank spacer row separates the text from the OK button, which sits two rows below the last
    // line at column 4.
    lblank = new LWLabel(" ");
    addComponent(lblank, lineNum + 1, 0, 1, 1);
    bok = new LWButton("   " + wfStrList.getString("msg_ok") + "    ");
    addComponent(bok, lineNum + 2, 4, 1, 1);
    bok.addActionListener(this);

    setVisible(true);
  }

  /**
   * Reuses the single shared constraints object, resetting every field it uses before each add.
   */
  private void addComponent(Component c, int y, int x, int w, int h) {
    gbConstraints.gridx = x;
    gbConstraints.gridy = y;
    gbConstraints.gridwidth = w;
    gbConstraints.gridheight = h;
    gbConstraints.anchor = GridBagConstraints.CENTER;
    gbLayout.setConstraints(c, gbConstraints);
    add(c);
  }

  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == bok) {
      exitMsg(m_msg);
      if (errFound)
        System.exit(1);
      else
        System.exit(0);
    }
  }

  /**
   * Does nothing with the log after closing it, so each later call writes only to stdout.
   */
  public static void exitMsg(String msg)
  {
    System.out.println("WorkflowCA: " + m_msg);
    System.out.println("WorkflowCA: Terminating...");

    if (logFile != null)
    {
      logFile.println("WorkflowCA: " + m_msg);
      logFile.println("WorkflowCA: Terminating...");
      logFile.close();
    }
  }

  public void windowActivated(WindowEvent e) {}
  public void windowClosed(WindowEvent e) {}
  /**
   * Closing the window ends the program the same way as pressing OK.
   */
  public void windowClosing(WindowEvent e) {
    exitMsg(m_msg);

    if (errFound)
      System.exit(1);
    else
      System.exit(0);
  }
  public void windowDeactivated(WindowEvent e) {}
  public void windowDeiconified(WindowEvent e) {}
  public void windowIconified(WindowEvent e) {}
  public void windowOpened(WindowEvent e) {}

}
