/*
 * Builds the installer's main input window. It is a grid-bag form that collects the Workflow
 * account and its password, the SYS password, the connect string, the install type, an optional
 * tablespace, optional LDAP and mailer settings, and the languages to install. The constructor
 * lays the widgets out row by row through the addComponent helpers. It wires listeners that enable
 * or reset dependent controls as text fields and checkboxes change. On submit, actionPerformed
 * copies widget values into package-visible string fields, hides the frame and passes itself to
 * the WorkflowCA panel's schemaCreation, which can read those values back through the getters.
 */
package oracle.apps.fnd.wf.install.db;

import java.awt.Button;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWPasswordField;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.painter.FixedImagePainter;
import oracle.ewt.painter.NullPainter;

/**
 * This class provides the GUI for the Workflow Installer.
 */
public class WfFrame extends BufferedFrame
         implements ItemListener, ActionListener, WindowListener {

    public static final String RCS_ID =
        "$Header: WfFrame.java 26.14 2005/04/05 03:36:56 wfdev noship $";

    /**
     * Checked by popUp to decide whether to run the tablespace query. It is cleared whenever the
     * SYS password or connect string text becomes empty. Being static, it is shared by every
     * WfFrame instance.
     */
    private static boolean tableSpaceListPopulated = false;
    /**
     * Supplies every translated label and choice entry. It is loaded in a static initializer, so a
     * missing bundle makes class initialization fail before any frame is built.
     */
    static ResourceBundle wfStrList = ResourceBundle.getBundle
        ("oracle.apps.fnd.wf.install.db.WfStringList");

    /**
     * Placeholder entry of the tablespace choice. Each reset of the choice leaves only this entry,
     * and popUp appends database names after it.
     */
    private static final String CH_DEFAULT = wfStrList.getString("msg_default");
    /**
     * Set by the constructor. printMsg writes here only when it is non-null, so messages printed
     * before a frame exists go to standard output alone.
     */
    private static PrintWriter logFile = null;
    /**
     * Used both to centre the frame and to size it. Example: on a 1024x768 screen the location is
     * ((1024-540)/2, (768-500)/2) = (242, 134).
     */
    private static final int m_frameWidth   = 540; //540
    private static final int m_frameHeight  = 500; //500
    /**
     * Filled in the constructor. A value starting with "Win" selects larger fonts and longer
     * padding on the choice and list entries.
     */
    private static String osName;
    /**
     * Static list rebuilt from scratch by each populateTableSpaceList call and read by popUp to
     * fill the tablespace choice.
     */
    private static ArrayList tableSpaces;
    private final String REQD = "*";

    /**
     * Tablespace checkbox. It starts unticked and disabled, and the listeners enable it only while
     * both the SYS password and the connect string are non-empty.
     */
    private LWCheckbox lcheckBox = new LWCheckbox(wfStrList.getString("msg_chngtblspc"),
                                             false);
    /**
     * Ticking this box sets ldap_flag and enables bldap. Unticking it clears the flag and blanks
     * the LDAP strings.
     */
    LWCheckbox lLDAPcheckBox = new LWCheckbox(wfStrList.getString("msg_entrldapprm"),false);
    LWCheckbox lmailcheckBox = new LWCheckbox(wfStrList.getString("msg_entrmlrprm"),false);
    private LWTextField wfAct;
    private LWTextField oraSid;
    private LWTextField machineName;
    private LWTextField portNo;
    private LWTextField LDAP_PortNo;
    private LWTextField LDAP_MachineName;

    LWTextField ldapHostname;
    LWTextField ldapPortno;
    LWTextField ldapUser;
    LWTextField ldapOpwd;
    LWTextField ldapLogbase;
    LWTextField ldapUserbase;


    private LWTextField tnsConnDesc;
    private LWPasswordField wfPwd;
    private LWPasswordField sysPwd;
    private LWPasswordField LDAP_AdminPwd;

    private LWButton bquit;
    private LWButton bsubmit;
    private LWButton bOK;
    LWButton bldap;
    LWButton bmail;

    private LWLabel lintro;
    private LWLabel lwfAct;
    private LWLabel lwfPwd;
    private LWLabel lsysPwd;
    private LWLabel ltitle;
    private LWLabel l1;
    private LWLabel l2;
    private LWLabel lLDAP_AdminPwd;
    private LWLabel lLDAP_MachinineName;
    private LWLabel lLDAP_PortNo;
    private LWLabel lLDAP_Text;
    private LWLabel loraSid;
    private LWLabel linsType;
    private LWLabel lblank0;
    private LWLabel lblank1;
    private LWLabel lblank2;
    private LWLabel ldivider;
    private LWLabel lmachineName;
    private LWLabel lportNo;
    private LWLabel lbOK;
    private LWLabel lCheck;
    private LWLabel lblank3, lblank4, lblank5, lLDAP_MachineName,
        lblank6, lblank7, lblank8, lblank9, lblank10, lblank11, lblank12;
    private LWLabel ltnsConnDesc;

    LWLabel lldapHostname;
    LWLabel lldapPortno;
    LWLabel lldapUser;
    LWLabel lldapOpwd;
    LWLabel lldapLogbase;
    LWLabel lldapUserbase;


    LWLabel    lInboundMailServer,
                lmailServer,
                lmailUser,
                lIMAPTextPass,
                lOutBoundEMailAcct,
                lmailHostname,
                lEmailProcessing,
                lProcessedFolder,
                lDiscardFolder,
                lMessageGeneration,
                lmailhtml,
                lmailReplyto,
                loptional;

    LWTextField IMAPTextPass,
         IMAPProcessFolder,
         IMAPDiscardFolder,
         mailServername,
         mailUsername,
         mailReplyto;

    LWTextField mailhtml;

    LWTextField mailHostname;

    private LWChoice insType;
    /**
     * Holds CH_DEFAULT, followed by any tablespace names that popUp appends. The submit handler
     * stores its selected item in stableSpace.
     */
    private LWChoice chTablespace = new LWChoice();

    private GridBagLayout gbLayout;
    private GridBagConstraints gbConstraints;

    private Canvas c;
    private JPanel pRect;
    private WfQuitDialog wfQuitDialog;
    /**
     * True only while the LDAP checkbox is ticked. Callers read it through getldapFlag.
     */
    public boolean ldap_flag = false;

    /**
     * Submitted values. actionPerformed overwrites the account, password, type, connect string and
     * tablespace fields, so this default is only what getWfAct returns before a submit.
     */
    String swfAct = "owf_mgr";
    String soraSid;
    String swfPwd;
    String ssysPwd;
    String smachineName;
    String sportNo;
    String sLDAP_PortNo;
    String sLDAP_MachineName;
    String sLDAP_AdminPwd;
    String stnsConnDesc = "";
    String sinsType;
    String soraHome;
    String sfileSep;
    String stableSpace;

    String sldapHostname;
    String sldapPortno;
    /**
     * These LDAP defaults survive only until the LDAP checkbox is unticked, which blanks all six
     * LDAP strings to "".
     */
    String sldapUser = "cn=orcladmin";
    String sldapOpwd;
    String sldapLogbase = "cn=changelog";
    String sldapUserbase;

    String smailServername;
    String smailUsername;
    /**
     * Initial mailer value. Unticking the mailer checkbox replaces it and the other mailer strings
     * with "".
     */
    String smailhtml = "http://localhost.com/pls/wf";
    String smailHostname;
    String smailReplyto;
    String sIMAPTextPass;
    String sIMAPProcessFolder;
    String sIMAPDiscardFolder;

    Image bgImage;
    WorkflowCA m_panel;
    public FixedImagePainter fiPainter;
    public FixedImagePainter fiPainter1;

    /**
     * Background dialog most recently installed by addWizardDialog.
     */
    private BgDialog m_wd;

    private boolean dbgMode = false;

    private LWLabel lnlsOpt;
    private JList nlsOpt;
    /**
     * Language codes chosen at submit, built by actionPerformed from the list selection and
     * returned by getNlsOpt.
     */
    String[] snlsOpt;
    private Button button1 = new Button();
    /**
     * Model behind the language list. itemStateChanged adds or removes language codes in it when
     * the install type changes.
     */
    private DefaultListModel dlm;

    /**
     * Default constructor for WfFrame.
     */
    public WfFrame() {
        // Sets only the title. No widgets, listeners or quit dialog are created, so the widget
        // fields stay null.
        super(wfStrList.getString("msg_oracle") + wfStrList.getString("msg_wfca"));
    }

    /**
     * Constructor for WfFrame.
     */
    public WfFrame(WorkflowCA panel, String swfAct, String swfPwd,
                   String ssysPwd, String stnsConnDesc, String soraHome,
                   PrintWriter log) {
        // The parameters shadow the same-named fields. Only soraHome is copied into its field, and
        // the others serve only as initial text for the inputs.
        super(wfStrList.getString("msg_oracle") + wfStrList.getString("msg_wfca"));
        addWindowListener(this);

        Font plainFont;
        Font boldFont;
        int rowNo = 0;
        String imgLoc;


        // Null arguments become "". The text fields then start empty, and the image path below is
        // built from an empty home instead of the word "null".
        if (swfAct == null)
          swfAct = "";

        if (swfPwd == null)
          swfPwd = "";

        if (ssysPwd == null)
          ssysPwd = "";

        if (stnsConnDesc == null)
          stnsConnDesc = "";

        if (soraHome == null)
          soraHome = "";

        // center the frame on the screen
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the 540x500 frame. On a screen smaller than the frame the coordinates go
        // negative.
        setLocation((d.width - m_frameWidth) / 2,
                    (d.height - m_frameHeight) / 2);
        setResizable(true); //true
        m_panel = panel;
        logFile = log;

        setBackground(new Color(204, 204, 204));
        // With an empty home this path starts at the filesystem root.
        imgLoc = soraHome + "/wf/java/oracle/apps/fnd/wf/icons/bg.jpg";

        //check if image exists - else don't set background
        File f = new File(imgLoc);
        // When the image is missing, fiPainter stays null, no background dialog is added, and the
        // frame keeps the plain grey background.
        if (f.exists())
        {
           bgImage = Toolkit.getDefaultToolkit().getImage(imgLoc);
           setIconImage(bgImage);
           fiPainter = new BGImagePainter(bgImage, this);
           BgDialog dummyWD = new BgDialog(this);
           // addWizardDialog installs fiPainter as the frame fill, so fiPainter must be assigned
           // before this call. The pack inside that call is undone by the setSize below.
           addWizardDialog(dummyWD);
        }

        printMsg("Screen width -" + d.width + "-, screen height -" +
                 d.height + "-");

        // Forces the fixed 540x500 size after any earlier pack.
        setSize(m_frameWidth, m_frameHeight);
        gbLayout = new GridBagLayout();
        setLayout(gbLayout);
        gbConstraints = new GridBagConstraints();

        osName = System.getProperty("os.name");
        sfileSep = System.getProperty("file.separator");

        // Windows gets 12/14 point fonts and other systems get 10/12, which keeps the form's
        // proportions similar across platforms.
        if (osName.startsWith("Win")) {
            plainFont = new Font("Dialog", Font.PLAIN, 12);
            boldFont = new Font("Dialog", Font.BOLD, 14);
        } else {
            plainFont = new Font("Dialog", Font.PLAIN, 10);
            boldFont = new Font("Dialog", Font.BOLD, 12);
        }

        // spacer labels for layout alignment
        lblank0 = new LWLabel(" ");
        lblank1 = new LWLabel(" ");
        lblank2 = new LWLabel(" ");
        ldivider = new LWLabel("            ");
        lblank3 = new LWLabel("             ");
        lblank4 = new LWLabel("             ");
        lblank5 = new LWLabel("             ");
        lblank6 = new LWLabel("             ");
        lblank7 = new LWLabel("             ");
        lblank8 = new LWLabel("             ");
        lblank9 = new LWLabel("             ");
        lblank10 = new LWLabel("             ");
        lblank11 = new LWLabel("             ");
        lblank12 = new LWLabel("             ");

        ltitle = new LWLabel(wfStrList.getString("msg_welcometo"));
        ltitle.setFont(boldFont);
        // Arguments are component, row, column, column span and row span. The title spans three
        // columns.
        addComponent(ltitle, rowNo++, 0, 3, 1);

        // Frame-wide plain font, set after the title was given its own bold font so the title
        // keeps it.
        setFont(plainFont);

        // this has been used for alignment of the dialog box
        addComponent(lblank0, rowNo++, 0, 1, 1);

        lintro = new LWLabel(wfStrList.getString("msg_enterinfo"));
        addComponent(lintro, rowNo++, 0, 3, 1);

        // this has been used for alignment of the dialog box
        addComponent(lblank1, rowNo++, 0, 1, 1);

        // Choice - installation type
        linsType = new LWLabel("* " + wfStrList.getString("msg_qinst"));
        // Labels go in column 0 and inputs in column 2 of the same row. rowNo is only advanced
        // after the input is placed, so both share one row.
        addComponent(linsType, rowNo, 0, 1, 1);

        insType = new LWChoice();

        // Trailing spaces widen the choice. itemStateChanged compares against the unpadded
        // msg_aaddlang entry, and actionPerformed trims the selected text before storing it.
        if (osName.startsWith("Win")) 
          insType.
            add(wfStrList.getString("msg_ainst") + "                              ");
        else
          insType.add(wfStrList.getString("msg_ainst") + "                         ");

        insType.add(wfStrList.getString("msg_aaddlang"));
        addComponent(insType, rowNo++, 2, 1, 1);
        insType.addItemListener(this);

        // List - National Language options 
        dlm = new DefaultListModel();

        // Padding sets the list width. actionPerformed trims each selected value, so the stored
        // code is "US".
        if (osName.startsWith("Win")) 
          dlm.addElement("US                                   ");
        else 
          dlm.addElement("US                                ");

        nlsOpt = new JList(dlm);
        nlsOpt.setFont(plainFont);
        nlsOpt.setBackground(new Color(204, 204, 204));
        nlsOpt.setVisibleRowCount(2);

        // this has been used for alignment of the dialog box
        addComponent(lblank3, rowNo++, 0, 2, 1);

        // Workflow Account Fields
        lwfAct = new LWLabel("* " + wfStrList.getString("msg_qwfacct"));
        addComponent(lwfAct, rowNo, 0, 1, 1);

        // this has been used for alignment of the dialog box
        addComponent(ldivider, rowNo, 1, 1, 1);
        // Input field - Workflow Account login name
        wfAct = new LWTextField(swfAct, 23);
        wfAct.addActionListener(this);
        addComponent(wfAct, rowNo++, 2, 1, 1);

        lwfPwd = new LWLabel("* " + wfStrList.getString("msg_qwfpwd"));
        addComponent(lwfPwd, rowNo, 0, 1, 1);
        // Input field - Workflow Account password
        wfPwd = new LWPasswordField(swfPwd, 23);
        wfPwd.addActionListener(this);
        addComponent(wfPwd, rowNo++, 2, 1, 1);

        lsysPwd = new LWLabel("  SYS " + wfStrList.getString("msg_qpwd"));
        addComponent(lsysPwd, rowNo, 0, 1, 1);
        // Input field - SYS password
        sysPwd = new LWPasswordField(ssysPwd, 23);

        // Created before the sysPwd listeners because both listeners read its text.
        tnsConnDesc = new LWTextField(stnsConnDesc, 23);
        lcheckBox.setEnabled(false);

        sysPwd.addFocusListener(
            new FocusAdapter()
            {
                // On leaving the field, enables the tablespace checkbox when both fields have
                // text, and otherwise disables the checkbox and the choice. Unlike the text
                // listener, it neither unticks the box nor clears the choice.
                public void focusLost(FocusEvent fe)
                {
                    if (sysPwd.getText() == null ||
                        tnsConnDesc.getText() == null)
                    {
                        lcheckBox.setEnabled(false);
                        chTablespace.setEnabled(false);
                    }
                    if (sysPwd.getTextLength() != 0 &&
                        tnsConnDesc.getTextLength() != 0)
                        lcheckBox.setEnabled(true);
                    else
                    {
                        lcheckBox.setEnabled(false);
                        chTablespace.setEnabled(false);
                    }
                }
            }
        );
        sysPwd.addTextListener(
            new TextListener()
            {
                // Runs on every edit. Emptying either field resets the query flag, shrinks the
                // choice back to CH_DEFAULT, unticks and disables the checkbox, and disables the
                // choice, so the next tick queries again with the new values.
                public void textValueChanged(TextEvent ae)
                {
                    if (sysPwd.getText().length() > 0 &&
                        tnsConnDesc.getText().length() > 0)
                        lcheckBox.setEnabled(true);
                    else
                    {
                        tableSpaceListPopulated = false;
                        chTablespace.removeAll();
                        chTablespace.add(CH_DEFAULT);
                        lcheckBox.setState(false);
                        lcheckBox.setEnabled(false);
                        chTablespace.setEnabled(false);
                    }
                }
            }
        );
        sysPwd.addActionListener(this);
        addComponent(sysPwd, rowNo++, 2, 1, 1);
        // Input field - Connect String Description

        ltnsConnDesc = new LWLabel("* " + wfStrList.getString("msg_qconstr"));
        addComponent(ltnsConnDesc, rowNo, 0, 1, 1);

        tnsConnDesc.addFocusListener(
            new FocusAdapter()
            {
                // Same enable rule as the SYS password focus listener, applied when the connect
                // string field loses focus.
                public void focusLost(FocusEvent fe)
                {
                    if (sysPwd.getText() == null ||
                        tnsConnDesc.getText() == null)
                    {
                        lcheckBox.setEnabled(false);
                        chTablespace.setEnabled(false);
                    }
                    if (sysPwd.getTextLength() != 0 &&
                        tnsConnDesc.getTextLength() != 0)
                        lcheckBox.setEnabled(true);
                    else
                    {
                        lcheckBox.setEnabled(false);
                        chTablespace.setEnabled(false);
                    }
                }
            }
        );
        tnsConnDesc.addTextListener(
            new TextListener()
            {
                // Mirrors the SYS password text listener, except that the choice contents are not
                // cleared. Names appended earlier stay listed until the box is ticked again or the
                // SYS field empties.
                public void textValueChanged(TextEvent ae)
                {
                    if (sysPwd.getText().length() > 0 &&
                        tnsConnDesc.getText().length() > 0)
                        lcheckBox.setEnabled(true);
                    else
                    {
                        tableSpaceListPopulated = false;
                        lcheckBox.setState(false);
                        lcheckBox.setEnabled(false);
                        chTablespace.setEnabled(false);
                    }
                }
            }
        );
        // Enter in these text fields reaches actionPerformed. Their source is neither bquit nor
        // bsubmit, so the handler does nothing for them.
        tnsConnDesc.addActionListener(this);
        addComponent(tnsConnDesc, rowNo++, 2, 1, 1);

        //Label for LDAP
        addComponent(lblank4, rowNo++, 0, 2, 1);

        addComponent(lLDAPcheckBox, rowNo, 0, 1, 1);
        bldap = new LWButton(wfStrList.getString("msg_gtldapvl")); 
        bldap.setEnabled(false);
        addComponent(bldap, rowNo++, 2, 1, 1);
        Frame dummy = this;
        // Final copy of the parameter so the anonymous button listeners below can capture it.
        final String oraHometemp = soraHome;

        bldap.addActionListener( new ActionListener()
                    {
                       public void actionPerformed (ActionEvent e)
                       {
                         // Each click builds a new LdapParamsAction with this frame and the home
                         // path and runs it at once.
                         new LdapParamsAction(WfFrame.this,oraHometemp).actionPerformed(e);
                       }
                    });

       lLDAPcheckBox.addItemListener(new ItemListener() {
          public void itemStateChanged(ItemEvent e) {

              // The checkbox event alone decides both ldap_flag and whether the LDAP button can be
              // pressed.
              if (e.getStateChange() == e.SELECTED){
                 ldap_flag=true;
                 bldap.setEnabled(true);
              } else {
                 ldap_flag=false;
                 bldap.setEnabled(false);

                 // Blanking here means the LDAP getters return "" after an untick, including the
                 // user and log base that had non-empty defaults.
                 sldapHostname = "";
                 sldapPortno = "";
                 sldapUser = "";
                 sldapOpwd = "";
                 sldapLogbase = "";
                 sldapUserbase ="";
              }
          }
       });


        //Label infront of checkbox
        addComponent(lmailcheckBox, rowNo, 0, 1, 1);
        bmail = new LWButton(wfStrList.getString("msg_gtmlrvals")); 
        bmail.setEnabled(false);
        addComponent(bmail, rowNo++, 2, 1, 1);
        Frame dummy1 = this;

        bmail.addActionListener( new ActionListener()
                    {
                       public void actionPerformed (ActionEvent e)
                       {
                         // Each click builds a new MailParamsAction with this frame and the home
                         // path.
                         new MailParamsAction(WfFrame.this,oraHometemp).actionPerformed(e);
                       }
                    });

        lmailcheckBox.addItemListener(new ItemListener() {
          public void itemStateChanged(ItemEvent e) {

              // Unticking disables the mailer button and blanks every mailer string, so the mailer
              // getters return "" afterwards.
              if (e.getStateChange() == e.SELECTED){
                 bmail.setEnabled(true);
              } else {
                 bmail.setEnabled(false);

                 //Initialize all the values at the moment of desellect
                smailServername = ""; 
                smailUsername = "";
                smailhtml = "";
                smailHostname = "";
                smailReplyto = "";

                sIMAPTextPass = "";
                sIMAPProcessFolder = "";
                sIMAPDiscardFolder = "";

              }
          }
       });

        // The tablespace checkbox is handled by this frame's itemStateChanged, which delegates to
        // popUp.
        lcheckBox.addItemListener(this);
        chTablespace.add(CH_DEFAULT);

        // This row is placed by hand, and the constraint fields not set here keep the values from
        // the previous addComponent call (height 1, WEST anchor), because gbConstraints is shared.
        gbConstraints.gridx = 0;
        gbConstraints.gridwidth = 1;
        gbConstraints.gridy = rowNo;
        gbLayout.setConstraints(lcheckBox, gbConstraints);
        add(lcheckBox);

        gbConstraints.gridx = 2;
        // The choice spans three columns, so long tablespace names can extend past the input
        // column.
        gbConstraints.gridwidth = 3;
        gbLayout.setConstraints(chTablespace, gbConstraints);
        add(chTablespace);
        // Manual placement does not advance rowNo, so it is incremented here.
        rowNo++;
        addComponent(lblank8, rowNo++, 0, 2, 1);

        // National Language Support List
        lnlsOpt = new LWLabel(wfStrList.getString("msg_qlang"));
        addComponent(lnlsOpt, rowNo, 0, 1, 1);

        // A fresh model and list are built here. These are the ones placed in the scroll pane and
        // later changed by itemStateChanged and read at submit.
        dlm = new DefaultListModel();
        if (osName.startsWith("Win"))
          dlm.addElement("US                                   ");
        else 
          dlm.addElement("US                                ");

        nlsOpt = new JList(dlm);
        nlsOpt.setFont(plainFont);
        nlsOpt.setBackground(new Color(204, 204, 204));
        // Two visible rows. Longer lists scroll vertically inside the scroll pane.
        nlsOpt.setVisibleRowCount(2);
        nlsOpt.setFocusable(true);
        JScrollPane scrollPane = new JScrollPane(nlsOpt);
        scrollPane.setHorizontalScrollBarPolicy(31);
        addComponent(scrollPane, rowNo++, 2, 1, 1);

        addComponent(lblank6, rowNo++, 0, 2, 1);

        // the submit button
        bsubmit = new LWButton("  " + wfStrList.getString("msg_bsubmit") + "  ");
        // The six-argument overload overrides the default WEST anchor, centring the Submit button
        // across columns 0 and 1.
        addComponent(bsubmit, rowNo, 0, 2, 1, GridBagConstraints.CENTER);
        bsubmit.addActionListener(this);

        // quit button
        bquit = new LWButton("   " + wfStrList.getString("msg_bquit") + "   ");
        addComponent(bquit, rowNo++, 2, 1, 1, GridBagConstraints.CENTER);
        bquit.addActionListener(this);

        // The frame is shown before the last rows are added. The validate at the end lays those
        // rows out.
        setVisible(true);

        // One quit dialog serves both the window close box and the Quit button.
        wfQuitDialog = new WfQuitDialog(this, logFile, soraHome);
        this.soraHome = soraHome;

        addComponent(lblank12, rowNo++, 0, 1, 1);
        //Label for optional
        loptional = new LWLabel(wfStrList.getString("msg_optional"));
        addComponent(loptional, rowNo, 0, 1, 1,GridBagConstraints.SOUTHWEST);

        // Final state, whatever listeners did during construction. Tablespace, LDAP and mailer
        // controls stay disabled until the fields, checkboxes or install type change.
        lcheckBox.setEnabled(false);
        chTablespace.setEnabled(false);
        bldap.setEnabled(false);
        bmail.setEnabled(false);


        validate();
    }

    /**
     * Always prints to standard output with a "WorkflowCA: " prefix, and repeats the line in the
     * log file when one has been set.
     */
    public static void printMsg(String msg) {
        System.out.println("WorkflowCA: " + msg);
        if (logFile != null)
            logFile.println("WorkflowCA: " + msg);
    }

   public void addWizardDialog(BgDialog wd)
    
    {
        // Paints the frame with the background painter and gives the dialog a null painter, so the
        // image shows through the dialog.
        setFill(fiPainter);
        if (m_wd != null)
        {
        }
        m_wd = wd;
        wd.setFill(new NullPainter());
        // Placed with the "Center" constraint. The later pack sizes the frame around it, and the
        // constructor then resets the size.
        add(m_wd, "Center");
        validate();
        pack();
    }

    /**
     * The following method overrides method in WindowListener.
     * It causes the Program exit confirmation dialog to appear.
     */
    public void windowClosing(WindowEvent e) {
        // Closing the window only opens the confirmation dialog. The frame is not closed here.
        wfQuitDialog.setVisible(true);
    }

    public void windowActivated(WindowEvent e) {
    }
    public void windowClosed(WindowEvent e) {
    }
    public void windowDeactivated(WindowEvent e) {
    }
    public void windowDeiconified(WindowEvent e) {
    }
    public void windowIconified(WindowEvent e) {
    }
    public void windowOpened(WindowEvent e) {
    }

    /**
     * The following method overrides method in ActionListener.
     * It allows users to select the different buttons.
     */
    public void actionPerformed(ActionEvent e) {

        int spcIdx  = -2;
        String trimStr;

        if (e.getSource() == bquit) {
            wfQuitDialog.setVisible(true);
        } else
        if (e.getSource() == bsubmit) {
            // Snapshots every widget value into the string fields so the getters return what was
            // on screen at submit.
            swfAct = wfAct.getText();
            swfPwd = wfPwd.getText();
            ssysPwd = sysPwd.getText();
            sinsType = insType.getSelectedItem();

            // Strips the padding added to the first install-type entry, so callers receive the
            // bare translated text.
            sinsType = sinsType.trim();

            stnsConnDesc = tnsConnDesc.getText();
            stableSpace = chTablespace.getSelectedItem();
            Object[] nlsSelVal;

            // JList returns selected values in increasing index order. An empty selection gives a
            // zero-length array and an empty snlsOpt.
            nlsSelVal = nlsOpt.getSelectedValues();
            // The frame is hidden before schema creation starts. An exception from schemaCreation
            // is printed and ends the installer with status 1, as its own failures do.
            setVisible(false);

            snlsOpt = new String[nlsSelVal.length];
            trimStr = null;

            // Example: with "AR" and "D" selected, snlsOpt becomes {"AR","D"}. "All" sits at index
            // 0 of the model, so when selected it comes first. The array is then rebuilt from
            // every model entry after index 0, trimmed, and the loop stops. For a model of All,
            // US, AR the result is {"US","AR"}.
            for(int i=0; i < nlsSelVal.length; i++) {
              trimStr = (String)nlsSelVal[i];
              trimStr = trimStr.trim();
              if (!( "All".equals(trimStr) )) {
                snlsOpt[i] = trimStr;
                System.out.println("i: " + i + " -- snlsOpt " + snlsOpt[i] + 
                                    " size: "+snlsOpt.length);
              } else {
                snlsOpt = new String[dlm.getSize() -1];
                for(int j=1; j < dlm.getSize(); j++) {
                  snlsOpt[j-1] = ((String)dlm.getElementAt(j)).trim();
                 }
                System.out.println("i: " + i + " -- snlsOpt " + snlsOpt[i]+
                                    " size: "+snlsOpt.length);
                break;
               }
            }

           try
           {
             // The panel receives this frame and reads the submitted values through the getters.
             m_panel.schemaCreation(this);
           }
           catch(Exception ex)
           {
             System.out.println(ex.getMessage());
             ex.printStackTrace();
             m_panel.disconnectAndExit(1);
           }

        }
    }

    /**
     * The following method overrides method in ItemListener.
     * It allows users to select or deselect the Checkboxes and
     * implements the functionality in the wizard.
    */

    public void itemStateChanged(ItemEvent e) {
        // popUp runs first and handles only tablespace checkbox events. The block below handles
        // only install-type changes.
        popUp(e);

        // Equality works only for the unpadded add-language entry. Selecting the padded first
        // entry falls into the else branch.
        if (e.getSource() == insType)
            if (insType.getSelectedItem().
                equals(wfStrList.getString("msg_aaddlang"))) {
                
                // Add-language mode disables the LDAP and mailer checkboxes and buttons but does
                // not untick them, so values they already set are kept.
                lLDAPcheckBox.setEnabled (false);
                lmailcheckBox.setEnabled (false);
                bldap.setEnabled (false);
                bmail.setEnabled (false);
                sysPwd.setEnabled (true);

                // "All" goes to index 0 so that, at submit, it is the first selected value. The
                // contains checks keep repeated switches from adding duplicates.
                if (!(dlm.contains("All"))) {
                  dlm.add(0, "All");
                } 


                  // Each code is appended once, after the existing US entry, in this fixed order.
                  if (!(dlm.contains("AR"))) {
                    dlm.addElement("AR");
                  }
                  if (!(dlm.contains("CS"))) {
                    dlm.addElement("CS");
                  }
                  if (!(dlm.contains("D"))) {
                    dlm.addElement("D");
                  }
                  if (!(dlm.contains("DK"))) {
                    dlm.addElement("DK");
                  }
                  if (!(dlm.contains("EL"))) {
                    dlm.addElement("EL");
                  }
                  if (!(dlm.contains("E"))) {
                    dlm.addElement("E");
                  }
                  if (!(dlm.contains("SF"))) {
                    dlm.addElement("SF");
                  }
                  if (!(dlm.contains("F"))) {
                    dlm.addElement("F");
                  }
                  if (!(dlm.contains("HU"))) {
                    dlm.addElement("HU");
                  }
                  if (!(dlm.contains("I"))) {
                    dlm.addElement("I");
                  }
                  if (!(dlm.contains("IW"))) {
                    dlm.addElement("IW");
                  }
                  if (!(dlm.contains("JA"))) {
                    dlm.addElement("JA");
                  }
                  if (!(dlm.contains("KO"))) {
                    dlm.addElement("KO");
                  }
                  if (!(dlm.contains("NL"))) {
                    dlm.addElement("NL");
                  }
                  if (!(dlm.contains("N"))) {
                    dlm.addElement("N");
                  }
                  if (!(dlm.contains("PL"))) {
                    dlm.addElement("PL");
                  }
                  if (!(dlm.contains("PT"))) {
                    dlm.addElement("PT");
                  }
                  if (!(dlm.contains("RO"))) {
                    dlm.addElement("RO");
                  }
                  if (!(dlm.contains("RU"))) {
                    dlm.addElement("RU");
                  }
                  if (!(dlm.contains("SK"))) {
                    dlm.addElement("SK");
                  }
                  if (!(dlm.contains("S"))) {
                    dlm.addElement("S");
                  }
                  if (!(dlm.contains("TH"))) {
                    dlm.addElement("TH");
                  }
                  if (!(dlm.contains("TR"))) {
                    dlm.addElement("TR");
                  }
                  if (!(dlm.contains("ZHS"))) {
                    dlm.addElement("ZHS");
                  }
                  if (!(dlm.contains("ZHT"))) {
                    dlm.addElement("ZHT");
                  }
                  if (!(dlm.contains("PTB"))) {
                    dlm.addElement("PTB");
                  }

                nlsOpt.setModel(dlm);

            } else {

                // Returning to the other install type enables both checkboxes and both buttons,
                // whatever the checkboxes' current state.
                lLDAPcheckBox.setEnabled (true);
                lmailcheckBox.setEnabled (true);
                bldap.setEnabled (true);
                bmail.setEnabled (true);
                sysPwd.setEnabled (true);

                // Removing "All" and the language codes leaves the US entry as the only choice.
                if ((dlm.contains("All"))) {
                  dlm.removeElement("All");
                }

                if ((dlm.contains("AR"))) {
                  dlm.removeElement("AR");
                }
                if ((dlm.contains("CA"))) {
                  dlm.removeElement("CA");
                }
                if ((dlm.contains("CS"))) {
                  dlm.removeElement("CS");
                }
                if ((dlm.contains("D"))) {
                  dlm.removeElement("D");
                }
                if ((dlm.contains("DK"))) {
                  dlm.removeElement("DK");
                }
                if ((dlm.contains("EL"))) {
                  dlm.removeElement("EL");
                }
                if ((dlm.contains("E"))) {
                  dlm.removeElement("E");
                }
                if ((dlm.contains("SF"))) {
                  dlm.removeElement("SF");
                }
                if ((dlm.contains("F"))) {
                  dlm.removeElement("F");
                }
                if ((dlm.contains("HU"))) {
                  dlm.removeElement("HU");
                }
                if ((dlm.contains("I"))) {
                  dlm.removeElement("I");
                }
                if ((dlm.contains("IW"))) {
                  dlm.removeElement("IW");
                }
                if ((dlm.contains("JA"))) {
                  dlm.removeElement("JA");
                }
                if ((dlm.contains("KO"))) {
                  dlm.removeElement("KO");
                }
                if ((dlm.contains("NL"))) {
                  dlm.removeElement("NL");
                }
                if ((dlm.contains("N"))) {
                  dlm.removeElement("N");
                }
                if ((dlm.contains("PL"))) {
                  dlm.removeElement("PL");
                }
                if ((dlm.contains("PT"))) {
                  dlm.removeElement("PT");
                }
                if ((dlm.contains("RO"))) {
                  dlm.removeElement("RO");
                }
                if ((dlm.contains("RU"))) {
                  dlm.removeElement("RU");
                }
                if ((dlm.contains("SK"))) {
                  dlm.removeElement("SK");
                }
                if ((dlm.contains("S"))) {
                  dlm.removeElement("S");
                }
                if ((dlm.contains("TH"))) {
                  dlm.removeElement("TH");
                }
                if ((dlm.contains("TR"))) {
                  dlm.removeElement("TR");
                }
                if ((dlm.contains("ZHS"))) {
                  dlm.removeElement("ZHS");
                }
                if ((dlm.contains("ZHT"))) {
                  dlm.removeElement("ZHT");
                }
                if ((dlm.contains("PTB"))) {
                  dlm.removeElement("PTB");
                }
                nlsOpt.setModel(dlm);

            }
    }

    /**
     * This Method places components at specified position.
     */
    private void addComponent(Component c, int y, int x, int w, int h) {
        // Mutates the shared gbConstraints. Fields not set here, such as fill, insets and weights,
        // keep whatever values they last held.
        gbConstraints.gridx = x;
        gbConstraints.gridy = y;
        gbConstraints.gridwidth = w;
        gbConstraints.gridheight = h;
        gbConstraints.anchor = GridBagConstraints.WEST;

        gbLayout.setConstraints(c, gbConstraints);
        add(c);
    }

    /**
     * Same as the five-argument form, but with a caller-chosen anchor instead of WEST.
     */
    private void addComponent(Component c, int y, int x, int w, int h,int anchor) {
        gbConstraints.gridx = x;
        gbConstraints.gridy = y;
        gbConstraints.gridwidth = w;
        gbConstraints.gridheight = h;
        gbConstraints.anchor = anchor;

        gbLayout.setConstraints(c, gbConstraints);
        add(c);
    }


    /**
     * Dumps the submitted values with passwords masked as asterisks. stableSpace is printed twice.
     */
    public void printDbg() {
        System.out.println("");
        System.out.println("WorkflowCA dialog debug output: ");
        System.out.println(" wfAct -" + swfAct + "-");
        System.out.println(" wfPwd -*****-");
        System.out.println(" sysPwd -*****-");
        System.out.println(" sinsType -" + sinsType + "-");
        System.out.println(" stableSpace -" + stableSpace + "-");
        System.out.println(" sldapHostname -" + sldapHostname + "-");
        System.out.println(" sldapPortno -" + sldapPortno + "-");
        System.out.println(" sldapUser -" + sldapUser + "-");
        System.out.println(" sldapOpwd-*****-");
        System.out.println(" sldapLogbase -" + sldapLogbase + "-");
        System.out.println(" sldapUserbase -" + sldapUserbase + "-");
        System.out.println(" smailServername -" + smailServername +"-");
        System.out.println(" smailUsername -" + smailUsername + "-");
        System.out.println(" smailhtml -" + smailhtml + "-");
        System.out.println(" smailHostname -" + smailHostname + "-");
        System.out.println(" smailReplyto -" + smailReplyto + "-");

        System.out.println(" sIMAPTextPass -*****-");
        System.out.println(" sIMAPProcessFolder -" + sIMAPProcessFolder + "-");
        System.out.println(" sIMAPDiscardFolder -" + sIMAPDiscardFolder + "-");

        System.out.println(" stableSpace -" + stableSpace + "-");
        System.out.println("");
    }

    /**
     * Returns the value captured at the last submit, or the initial field value before any submit.
     */
    public String getWfAct() {
        return swfAct;
    }

    public String getWfPwd() {
        return swfPwd;
    }

    public String getSysPwd() {
        return ssysPwd;
    }

    public String getInsType() {
        return sinsType;
    }

    /**
     * Null until the first submit, then an array that may be empty when no language was selected.
     */
    public String[] getNlsOpt() {
        return snlsOpt;
    }

    public String getTnsConnDesc() {
        return stnsConnDesc;
    }

    /**
     * The LDAP and mailer getters turn null into "" and store it back, so callers never receive
     * null from them.
     */
    public String getldapHostname() {
        if (sldapHostname == null)
          sldapHostname = "";
        return sldapHostname;
    }

    public String getldapPortno() {
        if (sldapPortno == null)
          sldapPortno = "";
        return sldapPortno;
    }

    public String getldapUser() {
        if (sldapUser == null)
          sldapUser = "";
        return sldapUser;
    }

    public String getldapOpwd() {
        if (sldapOpwd == null)
          sldapOpwd = "";
        return sldapOpwd;
    }

    public String getldapLogbase() {
        if (sldapLogbase == null)
          sldapLogbase = "";
        return sldapLogbase;
    }

    public String getldapUserbase() {
        if (sldapUserbase == null)
          sldapUserbase = "";
        return sldapUserbase;
    }


    public String getOraSid() {
        return soraSid;
    }

    /**
     * Reflects the LDAP checkbox state as of its last change event.
     */
    public boolean getldapFlag(){
       return ldap_flag;
    }

    public String getmailServername() {
        if (smailServername == null)
          smailServername = "";
        return smailServername;
    }

    public String getmailUsername() {
        if (smailUsername == null)
          smailUsername = "";

        return smailUsername;
    }

    public String getmailhtml() {
        if (smailhtml == null)
          smailhtml = "";

        return smailhtml;
    }

    public String getmailHostname() {
        if (smailHostname == null)
          smailHostname = "";

        return smailHostname;
    }

    public String getmailReplyto() {
        if (smailReplyto == null)
          smailReplyto = "";

        return smailReplyto;
    }

    public String getIMAPTextPass() {
        if (sIMAPTextPass == null)
          sIMAPTextPass = "";

        return sIMAPTextPass;
    }
    public String getIMAPProcessFolder() {
        if (sIMAPProcessFolder == null)
          sIMAPProcessFolder = "";

        return sIMAPProcessFolder;
    }

    public String getIMAPDiscardFolder() {
        if (sIMAPDiscardFolder == null)
          sIMAPDiscardFolder = "";

        return sIMAPDiscardFolder;
    }

    /**
     * Selected choice text at submit. It is CH_DEFAULT when no tablespace name was picked.
     */
    public String getTablespace() {
        return stableSpace;
    }

    /**
     * Fills or clears the tablespace choice when the tablespace
     * checkbox changes state.
     */
    public void popUp(ItemEvent e) {
        // Unticking resets the choice to just CH_DEFAULT and disables it. Ticking reads the
        // current SYS password and connect string into their fields before querying.
        if (e.getSource() == lcheckBox) {
            if (!(lcheckBox.getState())) {
                chTablespace.removeAll();
                chTablespace.add(CH_DEFAULT);
                chTablespace.setEnabled(false);
            } else
                if (lcheckBox.getState()) {

                    ssysPwd     = sysPwd.getText();
                    stnsConnDesc    = tnsConnDesc.getText();

                    // The boolean result is ignored. After a failed query tableSpaces is an empty
                    // list, the loop adds nothing, and the choice is enabled holding only
                    // CH_DEFAULT.
                    if (!tableSpaceListPopulated)
                       populateTableSpaceList(ssysPwd, stnsConnDesc);

                    try
                    {
                        // Names are appended after whatever the choice already holds. On a first
                        // tick that is CH_DEFAULT, so the choice reads CH_DEFAULT followed by each
                        // tablespace name.
                        for (int cnt = 0; cnt < tableSpaces.size(); cnt++) {
                            chTablespace.add((String)tableSpaces.get(cnt));
                        }
                        chTablespace.setEnabled(true);
                    }
                    catch(IndexOutOfBoundsException iobe)
                    {
                       chTablespace.setEnabled(false);
                       iobe.printStackTrace();
                    }

                }
        }
    }

    public static boolean populateTableSpaceList(String syspwd,
                                                 String tnsDesc)
    {
        // The list is replaced before connecting, so a failure leaves it empty rather than holding
        // an earlier result.
        tableSpaces = new ArrayList();
        try
        {
           Class.forName ("oracle.jdbc.driver.OracleDriver");
           Connection conn =
              DriverManager.getConnection("jdbc:oracle:thin:@" + 
                tnsDesc, "sys as sysdba", syspwd);
           Statement stmt = conn.createStatement();
           ResultSet rs = stmt.executeQuery("select tablespace_name from user_tablespaces");
           while (rs.next())
           {
              // getString returns the first column of each row, and trimming removes any padding
              // around the name.
              tableSpaces.add(rs.getString(1).trim());
           }
           if (rs != null)
             rs.close();
           if (stmt != null)
             stmt.close();
           if (conn != null)
             conn.close();
        }
        catch (SQLException e)
        {
           // Walks the chain through getNextException, printing the SQL state, message and vendor
           // code of each linked exception.
           SQLException se = e;
           System.out.println("Sql Exception while ExecuteQuery");
           System.out.println("SQL Exception:");
           while (se != null)
           {
              System.out.println ("State  : " + se.getSQLState());
              System.out.println ("Message: " + se.getMessage ());
              System.out.println ("Error  : " + se.getErrorCode());
              se = se.getNextException();
           }
           return false;
        }
        catch (ClassNotFoundException cne)
        {
           System.out.println("Class oracle.jdbc.driver.OracleDriver not found");
           return false;
        }
        // Reached only when the query and the closes completed without an exception.
        return true;
    }
}
