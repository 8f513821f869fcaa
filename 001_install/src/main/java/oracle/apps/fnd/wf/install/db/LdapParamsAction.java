/*
 * Opens a modal-style popup for entering LDAP connection parameters on top of an installer frame.
 * When fired, it locks four controls on the parent frame and builds a grid form of six labelled
 * fields. The fields start with the frame's stored values and are stored back on the frame, so the
 * frame, the popup's listeners and the save action all share them. An OK button is enabled only
 * while all six fields hold text. Cancel or closing the window unlocks the controls, clears the
 * LDAP checkbox and ldap_flag, and disposes the popup; OK hands off to LdapParamsSaveAction.
 */
package oracle.apps.fnd.wf.install.db;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWPasswordField;
import oracle.ewt.lwAWT.lwText.LWTextField;

/**
 * Action listener that builds the LDAP parameter popup each time it fires; each firing creates a
 * fresh popup and fresh field components.
 */
class LdapParamsAction implements ActionListener
{
  /**
   * Install root directory; the background image path is built by appending a fixed relative path
   * to it.
   */
  private final String oraHome;
  /**
   * Parent frame whose controls are locked while the popup is open and whose fields receive the
   * new text components. It is package-visible, and the save action is handed this listener.
   */
  final WfFrame frame;

  /**
   * Keeps the parent frame and the install root; nothing is built until actionPerformed runs.
   */
  LdapParamsAction(WfFrame frame,String str)
  {
    this.frame = frame;
    oraHome = str;
  }

  /**
   * Builds, wires and shows the popup. The four parent controls stay disabled until cancel or
   * window closing re-enables them.
   */
  public void actionPerformed(ActionEvent e)
  {
    // Locking these first keeps the user from opening a second popup or changing the checkboxes
    // while this one is open.
    frame.lLDAPcheckBox.setEnabled(false);
    frame.lmailcheckBox.setEnabled(false);
    frame.bldap.setEnabled(false);
    frame.bmail.setEnabled(false);

    final WfFrame popup = new WfFrame();
    popup.setTitle(frame.wfStrList.getString("msg_oracle")+ frame.wfStrList.getString("msg_wf")+" "+frame.wfStrList.getString("msg_ldapprm"));
    popup.setSize(490,400);

    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    // Both expressions reduce to (screen - popup size)/2, which centres the 490x400 popup; on a
    // 1280x1024 screen this gives x = (1280+50-540)/2 = 395 and y = (1024+100-500)/2 = 312.
    popup.setLocation((d.width + 50 - 540)/2,(d.height + 100 - 500)/2);

    frame.setBackground(new Color(204,204,204));

    String imgLoc_temp = oraHome;
		imgLoc_temp += "/wf/java/oracle/apps/fnd/wf/icons/bg.jpg";

    // Toolkit.getImage loads lazily, so a missing file yields an image that never paints rather
    // than an exception here.
    frame.bgImage =  Toolkit.getDefaultToolkit().getImage(imgLoc_temp);
    frame.setIconImage(frame.bgImage);

    // The painter is kept on the parent frame but paints the popup, which then uses it as its
    // fill.
    frame.fiPainter1 = new BGImagePainter(frame.bgImage, popup);

    BgDialog dummyWD = new BgDialog(popup);

    popup.setFill(frame.fiPainter1);
    popup.add(dummyWD, BorderLayout.CENTER);
    popup.validate();

    // The layout is switched to GridBagLayout only after the background component was added and
    // validated; every component added from here on is placed by the constraints set on
    // gbagLayout.
    GridBagLayout gbagLayout= new GridBagLayout();
    popup.setLayout(gbagLayout);
    Font laFont = new Font("Dialog", Font.BOLD, 13);


    int rowNo = 0;
    // One constraints object is reused for every component. GridBagLayout.setConstraints stores a
    // copy, so changing gridx, gridy or anchor afterwards does not move components already
    // registered.
    GridBagConstraints gbagConstraints = new GridBagConstraints();
    gbagConstraints.anchor = gbagConstraints.CENTER;
    gbagConstraints.weightx=0.5;
    gbagConstraints.gridwidth =3;
    Insets inset = new Insets(10,5,0,10);
    gbagConstraints.insets =inset;

    // Row 0 holds the heading across three columns. The six field rows follow at 1 to 6, with
    // labels in column 1 and inputs in column 2, then a spacer row, the button row and the note
    // row.
    gbagConstraints.gridy = rowNo;
    gbagConstraints.gridx = 0;

    LWLabel ldapHeading;
    ldapHeading = new LWLabel(frame.wfStrList.getString("msg_wf")+" "+ frame.wfStrList.getString("msg_ldapprm"));
    ldapHeading.setForeground(Color.black);
    ldapHeading.setFont(laFont);
    gbagLayout.setConstraints(ldapHeading,gbagConstraints);
    popup.add(ldapHeading);

    // Later labels and the popup itself use a smaller plain font; only the heading keeps the bold
    // 13-point font.
    laFont = new Font("Dialog",Font.PLAIN, 10);
    popup.setFont(laFont);

    // Closing the window undoes the lock from the top of this method and also unchecks the LDAP
    // checkbox and clears ldap_flag, so a closed popup counts as not choosing LDAP.
    popup.addWindowListener( new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        frame.lLDAPcheckBox.setEnabled(true);
        frame.lmailcheckBox.setEnabled(true);
        frame.bldap.setEnabled(true);
        frame.bmail.setEnabled(true);
        frame.lLDAPcheckBox.setState(false);
        frame.ldap_flag = false;
        popup.dispose();
      }
    });

    // OK starts disabled even when all six stored values are non-empty. It is only enabled once a
    // text change or focus loss runs the completeness check.
    final LWButton save = new LWButton("   "+ frame.wfStrList.getString("b_ok")+"   ");
    save.setEnabled(false);

    // All six fields are created before any listener is attached. Each listener reads all six, so
    // a field created later would still be null when the first event arrives. A null stored value
    // shows as an empty field; 23 is the column width.
    frame.ldapHostname = new LWTextField((frame.sldapHostname == null) ? "" :frame.sldapHostname,23);
    frame.ldapOpwd = new LWPasswordField((frame.sldapOpwd == null)? "":frame.sldapOpwd,23);
    frame.ldapLogbase = new LWTextField((frame.sldapLogbase == null)?"":frame.sldapLogbase,23);
    frame.ldapUserbase= new LWTextField((frame.sldapUserbase == null)?"":frame.sldapUserbase,23);
    frame.ldapPortno = new LWTextField((frame.sldapPortno == null)? "":frame.sldapPortno,23);
    frame.ldapUser = new LWTextField((frame.sldapUser == null)?"":frame.sldapUser,23);

    // The "* " prefix marks each of the six inputs as required, which matches the check that gates
    // the OK button.
    frame.lldapHostname =  new LWLabel("* "+frame.wfStrList.getString("msg_hstname"));
    frame.lldapHostname.setForeground(Color.black);
    frame.lldapHostname.setFont(laFont);
    gbagConstraints.anchor = gbagConstraints.WEST;
    gbagConstraints.gridwidth = 1;

    gbagConstraints.gridy =++rowNo;
    gbagConstraints.gridx = 1;
    gbagLayout.setConstraints(frame.lldapHostname,gbagConstraints);
    popup.add(frame.lldapHostname);

   // Each of the six fields gets this same pair of checks, one on every text change and one on
   // focus loss, so OK tracks the form no matter which field is edited. The test only looks at
   // length: a port of " " counts as filled and enables OK, while a single empty field such as the
   // user base disables it.
   frame.ldapHostname.addTextListener(new TextListener()
    {
      public void textValueChanged(TextEvent ae) {
        if( (frame.ldapUser.getText().length() > 0)
            && (frame.ldapOpwd.getText().length() > 0)
            && (frame.ldapPortno.getText().length() > 0)
            && (frame.ldapLogbase.getText().length() > 0)
            && (frame.ldapUserbase.getText().length() > 0)
            && (frame.ldapHostname.getText().length() > 0)
           ) {
	           save.setEnabled(true);
	      }
        else {
          save.setEnabled(false);
        }
      }

    });

    // The focus-loss check covers changes that do not raise a text event, so the button state is
    // recomputed whenever the user leaves the field.
    frame.ldapHostname.addFocusListener(new FocusAdapter(){
    public void focusLost(FocusEvent fe )
    {
      if( (frame.ldapUser.getText().length() > 0)
            && (frame.ldapOpwd.getText().length() > 0)
            && (frame.ldapPortno.getText().length() > 0)
            && (frame.ldapLogbase.getText().length() > 0)
            && (frame.ldapUserbase.getText().length() > 0)
            && (frame.ldapHostname.getText().length() > 0)
         ) {
        save.setEnabled(true);
      }
      else {
        save.setEnabled(false);
      }

    }
  });

  // Column 2 of the same row places the input beside its label; gridy is not advanced until the
  // next label.
  gbagConstraints.gridx = 2;
  gbagLayout.setConstraints(frame.ldapHostname,gbagConstraints);
  popup.add(frame.ldapHostname);

  frame.lldapPortno = new LWLabel("* "+frame.wfStrList.getString("msg_portno"));
  frame.lldapPortno.setForeground(Color.black);
  frame.lldapPortno.setFont(laFont);

  gbagConstraints.gridy =++rowNo;
  gbagConstraints.gridx = 1;
  gbagLayout.setConstraints(frame.lldapPortno,gbagConstraints);
  popup.add(frame.lldapPortno);

  frame.ldapPortno.addTextListener( new TextListener()
  {
    public void textValueChanged(TextEvent ae) {
      if( (frame.ldapUser.getText().length() > 0)
            && (frame.ldapOpwd.getText().length() > 0)
            && (frame.ldapPortno.getText().length() > 0)
            && (frame.ldapLogbase.getText().length() > 0)
            && (frame.ldapUserbase.getText().length() > 0)
            && (frame.ldapHostname.getText().length() > 0)
           ) {
	      save.setEnabled(true);
	    }
      else {
        save.setEnabled(false);
      }
    }
  });

  frame.ldapPortno.addFocusListener(new FocusAdapter() {
    public void focusLost(FocusEvent fe)
    {
      if ((frame.ldapUser.getText().length() > 0)
            && (frame.ldapOpwd.getText().length() > 0)
            && (frame.ldapPortno.getText().length() > 0)
            && (frame.ldapLogbase.getText().length() > 0)
            && (frame.ldapUserbase.getText().length() > 0)
            && (frame.ldapHostname.getText().length() > 0)
         ) {
          save.setEnabled(true);
        }
        else {
          save.setEnabled(false);
        }
      }
    });

  gbagConstraints.gridx = 2;
  gbagLayout.setConstraints(frame.ldapPortno,gbagConstraints);
  popup.add(frame.ldapPortno);

  frame.lldapUser =  new LWLabel("* "+frame.wfStrList.getString("msg_ldapUsrName"));
  frame.lldapUser.setForeground(Color.black);
  frame.lldapUser.setFont(laFont);

  gbagConstraints.gridy =++rowNo;
  gbagConstraints.gridx = 1;
  gbagLayout.setConstraints(frame.lldapUser,gbagConstraints);
  popup.add(frame.lldapUser);
  frame.ldapUser.addTextListener( new TextListener()

  {
    public void textValueChanged(TextEvent ae) {
      if( (frame.ldapUser.getText().length() > 0)
            && (frame.ldapOpwd.getText().length() > 0)
            && (frame.ldapPortno.getText().length() > 0)
            && (frame.ldapLogbase.getText().length() > 0)
            && (frame.ldapUserbase.getText().length() > 0)
            && (frame.ldapHostname.getText().length() > 0)
           ) {
	      save.setEnabled(true);
	    }
      else {
        save.setEnabled(false);
      }
    }
  });

  frame.ldapUser.addFocusListener(new FocusAdapter() {
    public void focusLost(FocusEvent fe)
    {
    if ( (frame.ldapUser.getText().length() > 0)
            && (frame.ldapOpwd.getText().length() > 0)
            && (frame.ldapPortno.getText().length() > 0)
            && (frame.ldapLogbase.getText().length() > 0)
            && (frame.ldapUserbase.getText().length() > 0)
            && (frame.ldapHostname.getText().length() > 0)
         ) {
          save.setEnabled(true);
        }
        else {
          save.setEnabled(false);
        }
      }
    });

  gbagConstraints.gridx = 2;
  gbagLayout.setConstraints(frame.ldapUser,gbagConstraints);
  popup.add(frame.ldapUser);

  // The password label takes its text from the msg_oldpwd key, and the input is a password field
  // whose value is prefilled from the stored password.
  frame.lldapOpwd =  new LWLabel("* "+frame.wfStrList.getString("msg_oldpwd"));
  frame.lldapOpwd.setForeground(Color.black);
  frame.lldapOpwd.setFont(laFont);

  gbagConstraints.gridy =++rowNo;
  gbagConstraints.gridx = 1;
  gbagLayout.setConstraints(frame.lldapOpwd,gbagConstraints);
  popup.add(frame.lldapOpwd);

  frame.ldapOpwd.addTextListener(new TextListener()
  {
    public void textValueChanged(TextEvent ae) {
      if( (frame.ldapUser.getText().length() > 0)
            && (frame.ldapOpwd.getText().length() > 0)
            && (frame.ldapPortno.getText().length() > 0)
            && (frame.ldapLogbase.getText().length() > 0)
            && (frame.ldapUserbase.getText().length() > 0)
            && (frame.ldapHostname.getText().length() > 0)
           ) {
	      save.setEnabled(true);
	    }
      else {
        save.setEnabled(false);
      }
    }
  });

  frame.ldapOpwd.addFocusListener(new FocusAdapter()
  {
    public void focusLost(FocusEvent fe)
    {
      if ((frame.ldapUser.getText().length() > 0)
            && (frame.ldapOpwd.getText().length() > 0)
            && (frame.ldapPortno.getText().length() > 0)
            && (frame.ldapLogbase.getText().length() > 0)
            && (frame.ldapUserbase.getText().length() > 0)
            && (frame.ldapHostname.getText().length() > 0)
         ) {
          save.setEnabled(true);
        }
        else {
          save.setEnabled(false);
        }
      }
    }
  );

  gbagConstraints.gridx = 2;
  gbagLayout.setConstraints(frame.ldapOpwd,gbagConstraints);
  popup.add(frame.ldapOpwd);

  frame.lldapLogbase =  new LWLabel("* "+frame.wfStrList.getString("msg_logbase"));
  frame.lldapLogbase.setForeground(Color.black);
  frame.lldapLogbase.setFont(laFont);

  gbagConstraints.gridy =++rowNo;
  gbagConstraints.gridx = 1;
  gbagLayout.setConstraints(frame.lldapLogbase,gbagConstraints);
  popup.add(frame.lldapLogbase);

  frame.ldapLogbase.addTextListener(new TextListener()
  {
    public void textValueChanged(TextEvent ae) {
      if( (frame.ldapUser.getText().length() > 0)
            && (frame.ldapOpwd.getText().length() > 0)
            && (frame.ldapPortno.getText().length() > 0)
            && (frame.ldapLogbase.getText().length() > 0)
            && (frame.ldapUserbase.getText().length() > 0)
            && (frame.ldapHostname.getText().length() > 0)
           ) {
	      save.setEnabled(true);
	    }
      else {
        save.setEnabled(false);
      }
    }
  });

  frame.ldapLogbase.addFocusListener(new FocusAdapter()
  {
    public void focusLost(FocusEvent fe)
    {
      if ((frame.ldapUser.getText().length() > 0)
            && (frame.ldapOpwd.getText().length() > 0)
            && (frame.ldapPortno.getText().length() > 0)
            && (frame.ldapLogbase.getText().length() > 0)
            && (frame.ldapUserbase.getText().length() > 0)
            && (frame.ldapHostname.getText().length() > 0)
           ) {
          save.setEnabled(true);
        }
        else {
          save.setEnabled(false);
        }
      }
    }
  );

  gbagConstraints.gridx = 2;
  gbagLayout.setConstraints(frame.ldapLogbase,gbagConstraints);
  popup.add(frame.ldapLogbase);

  frame.lldapUserbase = new LWLabel("* "+frame.wfStrList.getString("msg_usrbase"));
  frame.lldapUserbase.setForeground(Color.black);
  frame.lldapUserbase.setFont(laFont);

  gbagConstraints.gridy =++rowNo;
  gbagConstraints.gridx = 1;
  gbagLayout.setConstraints(frame.lldapUserbase,gbagConstraints);
  popup.add(frame.lldapUserbase);

  frame.ldapUserbase.addTextListener(new TextListener()
  {
    public void textValueChanged(TextEvent ae) {
      if( (frame.ldapUser.getText().length() > 0)
            && (frame.ldapOpwd.getText().length() > 0)
            && (frame.ldapPortno.getText().length() > 0)
            && (frame.ldapLogbase.getText().length() > 0)
            && (frame.ldapUserbase.getText().length() > 0)
            && (frame.ldapHostname.getText().length() > 0)
           ) {
	      save.setEnabled(true);
	    }
      else {
        save.setEnabled(false);
      }
    }
  });

  frame.ldapUserbase.addFocusListener(new FocusAdapter()
  {
    public void focusLost(FocusEvent fe)
    {
      if ( (frame.ldapUser.getText().length() > 0)
            && (frame.ldapOpwd.getText().length() > 0)
            && (frame.ldapPortno.getText().length() > 0)
            && (frame.ldapLogbase.getText().length() > 0)
            && (frame.ldapUserbase.getText().length() > 0)
            && (frame.ldapHostname.getText().length() > 0)
         ) {
          save.setEnabled(true);
        }
        else {
          save.setEnabled(false);
        }
      }
    }
  );

  gbagConstraints.gridx = 2;
  gbagLayout.setConstraints(frame.ldapUserbase,gbagConstraints);
  popup.add(frame.ldapUserbase);

  // An empty-text label occupies its own row to put vertical space between the inputs and the
  // buttons.
  LWLabel blank = new LWLabel("     ");
  gbagConstraints.gridy =++rowNo;
  gbagConstraints.gridx = 0;
  gbagLayout.setConstraints(blank,gbagConstraints);
  popup.add(blank);

  // Cancel applies the same reset as closing the window: it re-enables the four controls, unchecks
  // the LDAP checkbox, clears ldap_flag and disposes the popup.
  LWButton cancel = new LWButton(frame.wfStrList.getString("b_cncl")+ " " );
  cancel.addActionListener
  ( new ActionListener()
  {
    public void actionPerformed(ActionEvent e)
    {
      frame.lLDAPcheckBox.setEnabled(true);
      frame.lmailcheckBox.setEnabled(true);
      frame.bldap.setEnabled(true);
      frame.bmail.setEnabled(true);
      frame.lLDAPcheckBox.setState(false);
      frame.ldap_flag = false;
      popup.dispose();
    }
  });

  // The save action receives this listener and the popup. The entered values are reachable through
  // the field references stored on frame.
  save.addActionListener(new LdapParamsSaveAction(this, popup));

  // OK sits in column 1 anchored east and Cancel in column 2 anchored west, so the two buttons
  // meet near the column boundary.
  gbagConstraints.anchor=gbagConstraints.EAST;
  gbagConstraints.gridy =++rowNo;
  gbagConstraints.gridx=1;
  gbagLayout.setConstraints(save,gbagConstraints);
  popup.add(save);

  gbagConstraints.anchor=gbagConstraints.WEST;
  gbagConstraints.gridx=2;
  gbagLayout.setConstraints(cancel,gbagConstraints);
  popup.add(cancel);

  laFont = new Font("Dialog",Font.PLAIN, 10);
  popup.setFont(laFont);

  // The note goes in its own final row, anchored to the bottom-left of its cell.
  frame.loptional = new LWLabel(frame.wfStrList.getString("msg_optional"));
  frame.loptional.setForeground(Color.black);
  frame.loptional.setFont(laFont);
  gbagConstraints.anchor = gbagConstraints.SOUTHWEST;
  gbagConstraints.gridy =++rowNo;
  gbagConstraints.gridx = 1;
  gbagLayout.setConstraints(frame.loptional,gbagConstraints);
  popup.add(frame.loptional);

  // The popup is shown only after every component and listener is in place, so no event can reach
  // a half-built form.
  popup.show();
  }
}
