/*
 * Builds and shows a new popup window each time it fires, where the user enters the mail account
 * settings that the owner frame keeps. While the popup is open, the owner's LDAP and mail
 * checkboxes and buttons are disabled. The text fields start from the owner's stored string values
 * and are stored back on the owner frame, so MailParamsSaveAction, which gets this instance and
 * the popup, can reach them. The OK button is enabled only while all seven starred fields are
 * non-empty, and the test runs again on every text change and focus loss in those fields. Cancel
 * and window close do the same thing: they restore the owner's controls, clear the mail checkbox
 * and dispose the popup.
 */
package oracle.apps.fnd.wf.install.db;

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
 * Listener that builds the mail settings popup on demand; it holds only the owner frame and a base
 * directory, and all other state lives in the owner or in the popup it creates.
 */
class MailParamsAction
  implements ActionListener
{
  /**
   * Base directory; the background image path is built under it, so it must name the directory
   * that holds the wf/java icon tree.
   */
  private final String oraHome;
  /**
   * Package-visible so the anonymous listeners below reach the owner's fields through
   * MailParamsAction.this.frame, and so it is visible to MailParamsSaveAction, which is handed
   * this instance.
   */
  final WfFrame frame;

  MailParamsAction(WfFrame ownerFrame, String oraHomeDir)
  {
    this.frame = ownerFrame;
    this.oraHome = oraHomeDir;
  }

  /**
   * Each call creates a fresh popup and fresh field objects, replacing any fields left on the
   * owner from an earlier call, so only the newest popup's fields are reachable through the owner.
   */
  public void actionPerformed(ActionEvent event)
  {
    // Within this file, only the Cancel handler and the windowClosing handler turn these four
    // owner controls back on.
    this.frame.lLDAPcheckBox.setEnabled(false);
    this.frame.lmailcheckBox.setEnabled(false);
    this.frame.bldap.setEnabled(false);
    this.frame.bmail.setEnabled(false);
    // The popup is a local, so after this method returns it is reachable only through its own
    // listeners and the save action that receives it.
    WfFrame popupmail = new WfFrame();
    int rowNo = 0;
    popupmail.setTitle(WfFrame.wfStrList.getString("msg_oracle") + WfFrame.wfStrList.getString("msg_wf") + " " + WfFrame.wfStrList.getString("msg_mlrvals"));
    popupmail.setSize(490, 480);
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    // The centring uses fixed offsets rather than the popup's own size; for a 1280x1024 screen
    // this gives x = (1280 + 50 - 540) / 2 = 395 and y = (1024 + 20 - 500) / 2 = 272.
    popupmail.setLocation((d.width + 50 - 540) / 2, (d.height + 20 - 500) / 2);
    // Background colour and icon are applied to the owner frame. Toolkit.getImage does not throw
    // for a missing file; it returns an image that loads later.
    this.frame.setBackground(new Color(204, 204, 204));
    String imgLoc = this.oraHome + "/wf/java/oracle/apps/fnd/wf/icons/bg.jpg";
    this.frame.bgImage = Toolkit.getDefaultToolkit().getImage(imgLoc);
    this.frame.setIconImage(this.frame.bgImage);
    // The painter is built against the popup but stored on the owner frame, and the next lines
    // install it as the popup's fill.
    this.frame.fiPainter1 = new BGImagePainter(this.frame.bgImage, popupmail);
    // The background dialog is added and validated under the popup's current layout, before the
    // grid layout below replaces it.
    BgDialog dummyWD = new BgDialog(popupmail);
    popupmail.setFill(this.frame.fiPainter1);
    popupmail.add(dummyWD, "Center");
    popupmail.validate();

    // One constraints object is reused for every component. GridBagLayout.setConstraints stores a
    // copy, so each component keeps the values in force at its call, and any setting not changed
    // again carries over to later rows.
    GridBagLayout gbagLayout = new GridBagLayout();
    popupmail.setLayout(gbagLayout);
    // Three font styles are used: bold 13 for the title heading, bold 11 for section headings and
    // plain 10 for field labels.
    Font laFont = new Font("Dialog", Font.BOLD, 13);
    GridBagConstraints gbagConstraints = new GridBagConstraints();
    // The heading spans 3 columns from column 0, so it is centred
    // over the label and field columns.
    gbagConstraints.anchor = GridBagConstraints.CENTER;
    // weightx is never changed again, so every column shares extra width in the same proportion.
    gbagConstraints.weightx = 0.4D;
    gbagConstraints.gridwidth = 3;
    // inset gives ordinary field rows an 8-pixel top gap; inset1 gives section headings and the
    // button row 15 pixels, which separates the groups.
    Insets inset = new Insets(8, 10, 0, 7);
    Insets inset1 = new Insets(15, 10, 0, 7);
    gbagConstraints.insets = inset;
    gbagConstraints.gridy = rowNo;
    gbagConstraints.gridx = 0;
    LWLabel ldapMailHeading = new LWLabel(WfFrame.wfStrList.getString("msg_wf") + " " + WfFrame.wfStrList.getString("msg_mlrvals"));
    ldapMailHeading.setForeground(Color.black);
    ldapMailHeading.setFont(laFont);
    gbagLayout.setConstraints(ldapMailHeading, gbagConstraints);
    popupmail.add(ldapMailHeading);

    // Closing the window by the frame control must undo the disabling done at the start of
    // actionPerformed, or the owner's mail and LDAP controls would stay disabled.
    popupmail.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e) {
        MailParamsAction.this.frame.lLDAPcheckBox.setEnabled(true);
        MailParamsAction.this.frame.lmailcheckBox.setEnabled(true);
        MailParamsAction.this.frame.bldap.setEnabled(true);
        MailParamsAction.this.frame.bmail.setEnabled(true);
        // Clearing the mail checkbox means that closing without saving leaves the mail option off.
        MailParamsAction.this.frame.lmailcheckBox.setState(false);
        popupmail.dispose();
      }
    });
    // The button starts disabled, and only the listeners below enable it. Even when all stored
    // values are already filled in, it stays disabled until one of the starred fields gets a text
    // change or loses focus.
    LWButton save_m = new LWButton("   " + WfFrame.wfStrList.getString("b_ok") + "   ");
    save_m.setEnabled(false);

    // Each field starts from the owner's matching stored string, with null shown as an empty
    // field; all are 23 columns wide.
    this.frame.mailServername = new LWTextField(this.frame.smailServername == null ? "" : this.frame.smailServername, 23);
    this.frame.mailUsername = new LWTextField(this.frame.smailUsername == null ? "" : this.frame.smailUsername, 23);
    this.frame.IMAPTextPass = new LWPasswordField(this.frame.sIMAPTextPass == null ? "" : this.frame.sIMAPTextPass, 23);
    this.frame.mailHostname = new LWTextField(this.frame.smailHostname == null ? "" : this.frame.smailHostname, 23);
    this.frame.IMAPProcessFolder = new LWTextField(this.frame.sIMAPProcessFolder == null ? "" : this.frame.sIMAPProcessFolder, 23);
    this.frame.IMAPDiscardFolder = new LWTextField(this.frame.sIMAPDiscardFolder == null ? "" : this.frame.sIMAPDiscardFolder, 23);
    this.frame.mailReplyto = new LWTextField(this.frame.smailReplyto == null ? "" : this.frame.smailReplyto, 23);
    this.frame.mailhtml = new LWTextField(this.frame.smailhtml == null ? "" : this.frame.smailhtml, 23);
    laFont = new Font("Dialog", Font.BOLD, 11);
    this.frame.lInboundMailServer = new LWLabel(WfFrame.wfStrList.getString("msg_inbndMailAcct"));
    this.frame.lInboundMailServer.setForeground(Color.black);
    this.frame.lInboundMailServer.setFont(laFont);
    // Section heading rows use column 1 with a width of 2 and the larger top gap.
    gbagConstraints.insets = inset1;
    // Left alignment carries over to all the label and field rows below.
    gbagConstraints.anchor = GridBagConstraints.WEST;
    gbagConstraints.gridwidth = 2;
    rowNo++;
    gbagConstraints.gridy = rowNo;
    gbagConstraints.gridx = 1;
    gbagLayout.setConstraints(this.frame.lInboundMailServer, gbagConstraints);
    popupmail.add(this.frame.lInboundMailServer);

    laFont = new Font("Dialog", Font.PLAIN, 10);
    popupmail.setFont(laFont);
    // The "* " prefix marks a required field; the seven starred fields are exactly the seven
    // checked by the enable test.
    this.frame.lmailServer = new LWLabel("* " + WfFrame.wfStrList.getString("msg_srvrName"));
    this.frame.lmailServer.setForeground(Color.black);
    this.frame.lmailServer.setFont(laFont);
    gbagConstraints.insets = inset;
    // Field rows use width 1 again: the label goes in column 1 and its field in column 2.
    gbagConstraints.gridwidth = 1;
    rowNo++;
    gbagConstraints.gridy = rowNo;
    gbagConstraints.gridx = 1;
    gbagLayout.setConstraints(this.frame.lmailServer, gbagConstraints);
    popupmail.add(this.frame.lmailServer);

    // The test needs every one of the seven required fields to have length above zero. For
    // example, with six filled and the reply-to field empty, the button stays disabled, and typing
    // one character there enables it. A lone space counts as filled, because only length is
    // checked.
    this.frame.mailServername.addTextListener(new TextListener()
    {
      public void textValueChanged(TextEvent ae) {
        if ((MailParamsAction.this.frame.mailReplyto.getText().length() > 0) && (MailParamsAction.this.frame.mailHostname.getText().length() > 0) && (MailParamsAction.this.frame.mailUsername.getText().length() > 0) && (MailParamsAction.this.frame.IMAPTextPass.getText().length() > 0) && (MailParamsAction.this.frame.mailServername.getText().length() > 0) && (MailParamsAction.this.frame.IMAPDiscardFolder.getText().length() > 0) && (MailParamsAction.this.frame.IMAPProcessFolder.getText().length() > 0))
          save_m.setEnabled(true);
        else
          save_m.setEnabled(false);
      }
    });
    // The same seven-field test runs again when this field loses focus, so the button state is
    // refreshed when the user leaves the field as well as when it is edited.
    this.frame.mailServername.addFocusListener(new FocusAdapter()
    {
      public void focusLost(FocusEvent fe)
      {
        if ((MailParamsAction.this.frame.mailReplyto.getText().length() > 0) && (MailParamsAction.this.frame.mailHostname.getText().length() > 0) && (MailParamsAction.this.frame.mailUsername.getText().length() > 0) && (MailParamsAction.this.frame.IMAPTextPass.getText().length() > 0) && (MailParamsAction.this.frame.mailServername.getText().length() > 0) && (MailParamsAction.this.frame.IMAPDiscardFolder.getText().length() > 0) && (MailParamsAction.this.frame.IMAPProcessFolder.getText().length() > 0))
          save_m.setEnabled(true);
        else
          save_m.setEnabled(false);
      }
    });
    // The field shares the label's row, because gridy was not changed since the label was placed.
    gbagConstraints.gridx = 2;
    gbagLayout.setConstraints(this.frame.mailServername, gbagConstraints);
    popupmail.add(this.frame.mailServername);

    // Each new label row increments rowNo before use, so rows stay in insertion order with no
    // gaps.
    this.frame.lmailUser = new LWLabel("* " + WfFrame.wfStrList.getString("msg_usrName"));
    this.frame.lmailUser.setForeground(Color.black);
    this.frame.lmailUser.setFont(laFont);
    rowNo++;
    gbagConstraints.gridy = rowNo;
    gbagConstraints.gridx = 1;
    gbagLayout.setConstraints(this.frame.lmailUser, gbagConstraints);
    popupmail.add(this.frame.lmailUser);

    // This is the same enable test as on the server name field; every required field carries its
    // own copy of the text and focus listeners.
    this.frame.mailUsername.addTextListener(new TextListener()
    {
      public void textValueChanged(TextEvent ae) {
        if ((MailParamsAction.this.frame.mailReplyto.getText().length() > 0) && (MailParamsAction.this.frame.mailHostname.getText().length() > 0) && (MailParamsAction.this.frame.mailUsername.getText().length() > 0) && (MailParamsAction.this.frame.IMAPTextPass.getText().length() > 0) && (MailParamsAction.this.frame.mailServername.getText().length() > 0) && (MailParamsAction.this.frame.IMAPDiscardFolder.getText().length() > 0) && (MailParamsAction.this.frame.IMAPProcessFolder.getText().length() > 0))
          save_m.setEnabled(true);
        else
          save_m.setEnabled(false);
      }
    });
    this.frame.mailUsername.addFocusListener(new FocusAdapter()
    {
      public void focusLost(FocusEvent fe)
      {
        if ((MailParamsAction.this.frame.mailReplyto.getText().length() > 0) && (MailParamsAction.this.frame.mailHostname.getText().length() > 0) && (MailParamsAction.this.frame.mailUsername.getText().length() > 0) && (MailParamsAction.this.frame.IMAPTextPass.getText().length() > 0) && (MailParamsAction.this.frame.mailServername.getText().length() > 0) && (MailParamsAction.this.frame.IMAPDiscardFolder.getText().length() > 0) && (MailParamsAction.this.frame.IMAPProcessFolder.getText().length() > 0))
          save_m.setEnabled(true);
        else
          save_m.setEnabled(false);
      }
    });
    gbagConstraints.gridx = 2;
    gbagLayout.setConstraints(this.frame.mailUsername, gbagConstraints);
    popupmail.add(this.frame.mailUsername);

    this.frame.lIMAPTextPass = new LWLabel("* " + WfFrame.wfStrList.getString("msg_qpwd"));
    this.frame.lIMAPTextPass.setForeground(Color.black);
    this.frame.lIMAPTextPass.setFont(laFont);
    rowNo++;
    gbagConstraints.gridy = rowNo;
    gbagConstraints.gridx = 1;
    gbagLayout.setConstraints(this.frame.lIMAPTextPass, gbagConstraints);
    popupmail.add(this.frame.lIMAPTextPass);

    // For the password field, getText returns the typed characters, so the length test works the
    // same as for plain fields.
    this.frame.IMAPTextPass.addTextListener(new TextListener()
    {
      public void textValueChanged(TextEvent ae) {
        if ((MailParamsAction.this.frame.mailReplyto.getText().length() > 0) && (MailParamsAction.this.frame.mailHostname.getText().length() > 0) && (MailParamsAction.this.frame.mailUsername.getText().length() > 0) && (MailParamsAction.this.frame.IMAPTextPass.getText().length() > 0) && (MailParamsAction.this.frame.mailServername.getText().length() > 0) && (MailParamsAction.this.frame.IMAPDiscardFolder.getText().length() > 0) && (MailParamsAction.this.frame.IMAPProcessFolder.getText().length() > 0))
          save_m.setEnabled(true);
        else
          save_m.setEnabled(false);
      }
    });
    this.frame.IMAPTextPass.addFocusListener(new FocusAdapter()
    {
      public void focusLost(FocusEvent fe)
      {
        if ((MailParamsAction.this.frame.mailReplyto.getText().length() > 0) && (MailParamsAction.this.frame.mailHostname.getText().length() > 0) && (MailParamsAction.this.frame.mailUsername.getText().length() > 0) && (MailParamsAction.this.frame.IMAPTextPass.getText().length() > 0) && (MailParamsAction.this.frame.mailServername.getText().length() > 0) && (MailParamsAction.this.frame.IMAPDiscardFolder.getText().length() > 0) && (MailParamsAction.this.frame.IMAPProcessFolder.getText().length() > 0))
          save_m.setEnabled(true);
        else
          save_m.setEnabled(false);
      }
    });
    gbagConstraints.gridx = 2;
    gbagLayout.setConstraints(this.frame.IMAPTextPass, gbagConstraints);
    popupmail.add(this.frame.IMAPTextPass);

    // Outbound section heading. The width of 2 set here carries over through the following label
    // and field rows until it is set back to 1 before the HTML agent row.
    this.frame.lOutBoundEMailAcct = new LWLabel(WfFrame.wfStrList.getString("msg_outbndEmailAcct"));
    laFont = new Font("Dialog", Font.BOLD, 11);
    this.frame.lOutBoundEMailAcct.setForeground(Color.black);
    this.frame.lOutBoundEMailAcct.setFont(laFont);
    gbagConstraints.insets = inset1;
    gbagConstraints.gridwidth = 2;
    rowNo++;
    gbagConstraints.gridy = rowNo;
    gbagConstraints.gridx = 1;
    gbagLayout.setConstraints(this.frame.lOutBoundEMailAcct, gbagConstraints);
    popupmail.add(this.frame.lOutBoundEMailAcct);

    // The label text reuses the same resource string as the inbound server row; it is told apart
    // only by its section heading.
    this.frame.lmailHostname = new LWLabel("* " + WfFrame.wfStrList.getString("msg_srvrName"));
    laFont = new Font("Dialog", Font.PLAIN, 10);
    this.frame.lmailHostname.setForeground(Color.black);
    this.frame.lmailHostname.setFont(laFont);
    gbagConstraints.insets = inset;
    rowNo++;
    gbagConstraints.gridy = rowNo;
    gbagConstraints.gridx = 1;
    gbagLayout.setConstraints(this.frame.lmailHostname, gbagConstraints);
    popupmail.add(this.frame.lmailHostname);

    // Enable test on the outbound server field, so that filling it last can turn the button on.
    this.frame.mailHostname.addTextListener(new TextListener()
    {
      public void textValueChanged(TextEvent ae) {
        if ((MailParamsAction.this.frame.mailReplyto.getText().length() > 0) && (MailParamsAction.this.frame.mailHostname.getText().length() > 0) && (MailParamsAction.this.frame.mailUsername.getText().length() > 0) && (MailParamsAction.this.frame.IMAPTextPass.getText().length() > 0) && (MailParamsAction.this.frame.mailServername.getText().length() > 0) && (MailParamsAction.this.frame.IMAPDiscardFolder.getText().length() > 0) && (MailParamsAction.this.frame.IMAPProcessFolder.getText().length() > 0))
          save_m.setEnabled(true);
        else
          save_m.setEnabled(false);
      }
    });
    this.frame.mailHostname.addFocusListener(new FocusAdapter()
    {
      public void focusLost(FocusEvent fe)
      {
        if ((MailParamsAction.this.frame.mailReplyto.getText().length() > 0) && (MailParamsAction.this.frame.mailHostname.getText().length() > 0) && (MailParamsAction.this.frame.mailUsername.getText().length() > 0) && (MailParamsAction.this.frame.IMAPTextPass.getText().length() > 0) && (MailParamsAction.this.frame.mailServername.getText().length() > 0) && (MailParamsAction.this.frame.IMAPDiscardFolder.getText().length() > 0) && (MailParamsAction.this.frame.IMAPProcessFolder.getText().length() > 0))
          save_m.setEnabled(true);
        else
          save_m.setEnabled(false);
      }
    });
    gbagConstraints.gridx = 2;
    gbagLayout.setConstraints(this.frame.mailHostname, gbagConstraints);
    popupmail.add(this.frame.mailHostname);

    // Heading for the folder settings; it uses the larger gap and a width of 2 like the other
    // headings.
    this.frame.lEmailProcessing = new LWLabel(WfFrame.wfStrList.getString("msg_emailProcessing"));
    laFont = new Font("Dialog", Font.BOLD, 11);
    this.frame.lEmailProcessing.setForeground(Color.black);
    this.frame.lEmailProcessing.setFont(laFont);
    gbagConstraints.insets = inset1;
    gbagConstraints.gridwidth = 2;
    rowNo++;
    gbagConstraints.gridy = rowNo;
    gbagConstraints.gridx = 1;
    gbagLayout.setConstraints(this.frame.lEmailProcessing, gbagConstraints);
    popupmail.add(this.frame.lEmailProcessing);

    this.frame.lProcessedFolder = new LWLabel("* " + WfFrame.wfStrList.getString("msg_processedFolder"));
    laFont = new Font("Dialog", Font.PLAIN, 10);
    this.frame.lProcessedFolder.setForeground(Color.black);
    this.frame.lProcessedFolder.setFont(laFont);
    gbagConstraints.insets = inset;
    rowNo++;
    gbagConstraints.gridy = rowNo;
    gbagConstraints.gridx = 1;
    gbagLayout.setConstraints(this.frame.lProcessedFolder, gbagConstraints);
    popupmail.add(this.frame.lProcessedFolder);

    // Both folder fields are required, so each one also runs the enable test.
    this.frame.IMAPProcessFolder.addTextListener(new TextListener()
    {
      public void textValueChanged(TextEvent ae) {
        if ((MailParamsAction.this.frame.mailReplyto.getText().length() > 0) && (MailParamsAction.this.frame.mailHostname.getText().length() > 0) && (MailParamsAction.this.frame.mailUsername.getText().length() > 0) && (MailParamsAction.this.frame.IMAPTextPass.getText().length() > 0) && (MailParamsAction.this.frame.mailServername.getText().length() > 0) && (MailParamsAction.this.frame.IMAPDiscardFolder.getText().length() > 0) && (MailParamsAction.this.frame.IMAPProcessFolder.getText().length() > 0))
          save_m.setEnabled(true);
        else
          save_m.setEnabled(false);
      }
    });
    this.frame.IMAPProcessFolder.addFocusListener(new FocusAdapter()
    {
      public void focusLost(FocusEvent fe)
      {
        if ((MailParamsAction.this.frame.mailReplyto.getText().length() > 0) && (MailParamsAction.this.frame.mailHostname.getText().length() > 0) && (MailParamsAction.this.frame.mailUsername.getText().length() > 0) && (MailParamsAction.this.frame.IMAPTextPass.getText().length() > 0) && (MailParamsAction.this.frame.mailServername.getText().length() > 0) && (MailParamsAction.this.frame.IMAPDiscardFolder.getText().length() > 0) && (MailParamsAction.this.frame.IMAPProcessFolder.getText().length() > 0))
          save_m.setEnabled(true);
        else
          save_m.setEnabled(false);
      }
    });
    gbagConstraints.gridx = 2;
    gbagLayout.setConstraints(this.frame.IMAPProcessFolder, gbagConstraints);
    popupmail.add(this.frame.IMAPProcessFolder);

    this.frame.lDiscardFolder = new LWLabel("* " + WfFrame.wfStrList.getString("msg_discardFolder"));
    this.frame.lDiscardFolder.setForeground(Color.black);
    this.frame.lDiscardFolder.setFont(laFont);
    rowNo++;
    gbagConstraints.gridy = rowNo;
    gbagConstraints.gridx = 1;
    gbagLayout.setConstraints(this.frame.lDiscardFolder, gbagConstraints);
    popupmail.add(this.frame.lDiscardFolder);

    // The discard folder field uses the same test; leaving it empty keeps the button disabled.
    this.frame.IMAPDiscardFolder.addTextListener(new TextListener()
    {
      public void textValueChanged(TextEvent ae) {
        if ((MailParamsAction.this.frame.mailReplyto.getText().length() > 0) && (MailParamsAction.this.frame.mailHostname.getText().length() > 0) && (MailParamsAction.this.frame.mailUsername.getText().length() > 0) && (MailParamsAction.this.frame.IMAPTextPass.getText().length() > 0) && (MailParamsAction.this.frame.mailServername.getText().length() > 0) && (MailParamsAction.this.frame.IMAPDiscardFolder.getText().length() > 0) && (MailParamsAction.this.frame.IMAPProcessFolder.getText().length() > 0))
          save_m.setEnabled(true);
        else
          save_m.setEnabled(false);
      }
    });
    this.frame.IMAPDiscardFolder.addFocusListener(new FocusAdapter()
    {
      public void focusLost(FocusEvent fe)
      {
        if ((MailParamsAction.this.frame.mailReplyto.getText().length() > 0) && (MailParamsAction.this.frame.mailHostname.getText().length() > 0) && (MailParamsAction.this.frame.mailUsername.getText().length() > 0) && (MailParamsAction.this.frame.IMAPTextPass.getText().length() > 0) && (MailParamsAction.this.frame.mailServername.getText().length() > 0) && (MailParamsAction.this.frame.IMAPDiscardFolder.getText().length() > 0) && (MailParamsAction.this.frame.IMAPProcessFolder.getText().length() > 0))
          save_m.setEnabled(true);
        else
          save_m.setEnabled(false);
      }
    });
    gbagConstraints.gridx = 2;
    gbagLayout.setConstraints(this.frame.IMAPDiscardFolder, gbagConstraints);
    popupmail.add(this.frame.IMAPDiscardFolder);

    // Heading for the message generation section, which holds the HTML agent and reply-to rows.
    this.frame.lMessageGeneration = new LWLabel(WfFrame.wfStrList.getString("msg_msgGeneration"));
    laFont = new Font("Dialog", Font.BOLD, 11);
    this.frame.lMessageGeneration.setForeground(Color.black);
    this.frame.lMessageGeneration.setFont(laFont);
    gbagConstraints.insets = inset1;
    gbagConstraints.gridwidth = 2;
    rowNo++;
    gbagConstraints.gridy = rowNo;
    gbagConstraints.gridx = 1;
    gbagLayout.setConstraints(this.frame.lMessageGeneration, gbagConstraints);
    popupmail.add(this.frame.lMessageGeneration);

    // This label has no star, and its field has no listeners, so the HTML agent value can be left
    // empty and changing it never changes the button state.
    this.frame.lmailhtml = new LWLabel(WfFrame.wfStrList.getString("msg_htmlagnt"));
    laFont = new Font("Dialog", Font.PLAIN, 10);
    this.frame.lmailhtml.setForeground(Color.black);
    this.frame.lmailhtml.setFont(laFont);
    gbagConstraints.insets = inset;
    // Width is set back to 1 here, and it stays at 1 for the remaining rows and the buttons.
    gbagConstraints.gridwidth = 1;
    rowNo++;
    gbagConstraints.gridy = rowNo;
    gbagConstraints.gridx = 1;
    gbagLayout.setConstraints(this.frame.lmailhtml, gbagConstraints);
    popupmail.add(this.frame.lmailhtml);

    gbagConstraints.gridx = 2;
    gbagLayout.setConstraints(this.frame.mailhtml, gbagConstraints);
    popupmail.add(this.frame.mailhtml);

    laFont = new Font("Dialog", Font.PLAIN, 10);
    // The reply-to address is the last required field and the first one checked in each enable
    // test.
    this.frame.lmailReplyto = new LWLabel("* " + WfFrame.wfStrList.getString("msg_rplytoAddr"));
    this.frame.lmailReplyto.setForeground(Color.black);
    this.frame.lmailReplyto.setFont(laFont);
    rowNo++;
    gbagConstraints.gridy = rowNo;
    gbagConstraints.gridx = 1;
    gbagLayout.setConstraints(this.frame.lmailReplyto, gbagConstraints);
    popupmail.add(this.frame.lmailReplyto);

    // Because this field is checked first, the && chain stops at once while it is empty, and the
    // button stays disabled.
    this.frame.mailReplyto.addTextListener(new TextListener()
    {
      public void textValueChanged(TextEvent ae) {
        if ((MailParamsAction.this.frame.mailReplyto.getText().length() > 0) && (MailParamsAction.this.frame.mailHostname.getText().length() > 0) && (MailParamsAction.this.frame.mailUsername.getText().length() > 0) && (MailParamsAction.this.frame.IMAPTextPass.getText().length() > 0) && (MailParamsAction.this.frame.mailServername.getText().length() > 0) && (MailParamsAction.this.frame.IMAPDiscardFolder.getText().length() > 0) && (MailParamsAction.this.frame.IMAPProcessFolder.getText().length() > 0))
          save_m.setEnabled(true);
        else
          save_m.setEnabled(false);
      }
    });
    this.frame.mailReplyto.addFocusListener(new FocusAdapter()
    {
      public void focusLost(FocusEvent fe)
      {
        if ((MailParamsAction.this.frame.mailReplyto.getText().length() > 0) && (MailParamsAction.this.frame.mailHostname.getText().length() > 0) && (MailParamsAction.this.frame.mailUsername.getText().length() > 0) && (MailParamsAction.this.frame.IMAPTextPass.getText().length() > 0) && (MailParamsAction.this.frame.mailServername.getText().length() > 0) && (MailParamsAction.this.frame.IMAPDiscardFolder.getText().length() > 0) && (MailParamsAction.this.frame.IMAPProcessFolder.getText().length() > 0))
          save_m.setEnabled(true);
        else
          save_m.setEnabled(false);
      }

    });
    gbagConstraints.gridx = 2;
    gbagLayout.setConstraints(this.frame.mailReplyto, gbagConstraints);
    popupmail.add(this.frame.mailReplyto);


    // Cancel repeats exactly what windowClosing does, so both ways of leaving without saving end
    // in the same owner state.
    LWButton cancel_m = new LWButton(WfFrame.wfStrList.getString("b_cncl") + " ");
    cancel_m.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e) {
        MailParamsAction.this.frame.lLDAPcheckBox.setEnabled(true);
        MailParamsAction.this.frame.lmailcheckBox.setEnabled(true);
        MailParamsAction.this.frame.bldap.setEnabled(true);
        MailParamsAction.this.frame.bmail.setEnabled(true);
        MailParamsAction.this.frame.lmailcheckBox.setState(false);
        popupmail.dispose();
      }
    });
    // Saving is handled by a separate listener that is given this action, and through it the owner
    // frame's fields, plus the popup so it can be closed.
    save_m.addActionListener(new MailParamsSaveAction(this, popupmail));


    gbagConstraints.insets = inset1;
    gbagConstraints.gridwidth = 1;
    // An empty label takes column 0 on the button row, so the buttons line up under columns 1 and
    // 2 like the fields above.
    LWLabel blank = new LWLabel("");
    rowNo++;
    gbagConstraints.gridy = rowNo;
    gbagConstraints.gridx = 0;
    gbagLayout.setConstraints(blank, gbagConstraints);
    popupmail.add(blank);

    // Save hugs the right of column 1 and Cancel (WEST) hugs the left of column 2, so
    // the two buttons sit together at the column boundary.
    gbagConstraints.anchor = GridBagConstraints.EAST;
    gbagConstraints.gridx = 1;
    gbagLayout.setConstraints(save_m, gbagConstraints);
    popupmail.add(save_m);

    gbagConstraints.anchor = GridBagConstraints.WEST;
    gbagConstraints.gridx = 2;
    gbagLayout.setConstraints(cancel_m, gbagConstraints);
    popupmail.add(cancel_m);

    // The popup's font is set back to plain 10 before the final note is added.
    laFont = new Font("Dialog", Font.PLAIN, 10);
    popupmail.setFont(laFont);
    this.frame.loptional = new LWLabel(WfFrame.wfStrList.getString("msg_optional"));
    this.frame.loptional.setForeground(Color.black);
    this.frame.loptional.setFont(laFont);
    // The optional-field note sits at the bottom left under the buttons.
    gbagConstraints.anchor = GridBagConstraints.SOUTHWEST;
    // The note goes on its own last row, below the buttons, in column 1 under the labels.
    rowNo++;
    gbagConstraints.gridy = rowNo;
    gbagConstraints.gridx = 1;
    gbagLayout.setConstraints(this.frame.loptional, gbagConstraints);
    popupmail.add(this.frame.loptional);

    // The window is shown only after every component and listener is in place; from here on, the
    // popup's behaviour comes only from the listeners registered above and the save action.
    popupmail.show();
  }
}
