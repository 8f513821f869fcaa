/*
 * When fired, copies the owning frame's eight mailer and IMAP text fields into its string fields
 * and re-enables the frame's LDAP and mail check boxes and buttons. It then disposes the mailer
 * window when every checked value is non-empty. If a checked value is empty, it opens a modal
 * warning whose OK button is handled by MailWarningCloseAction. The mailer window stays open with
 * its entered text.
 */
package oracle.apps.fnd.wf.install.db;

import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWLabel;

class MailParamsSaveAction implements ActionListener {
	private final WfFrame  popupmail;
	private final MailParamsAction parent;

	MailParamsSaveAction(MailParamsAction parent, WfFrame popupmail) {
		this.parent = parent;
		this.popupmail = popupmail;
	}

	public void actionPerformed(ActionEvent e) {
		// These controls are re-enabled on every press, before the check runs and regardless of
		// its outcome.
		this.parent.frame.lLDAPcheckBox.setEnabled(true);
		this.parent.frame.lmailcheckBox.setEnabled(true);
		this.parent.frame.bldap.setEnabled(true);
		this.parent.frame.bmail.setEnabled(true);
		this.parent.frame.smailServername = this.parent.frame.mailServername.getText();
		this.parent.frame.smailUsername = this.parent.frame.mailUsername.getText();
		this.parent.frame.smailHostname = this.parent.frame.mailHostname.getText();
		// smailhtml is stored but not tested below, so an empty value here does not block closing;
		// the other seven fields must all be non-empty.
		this.parent.frame.smailhtml = this.parent.frame.mailhtml.getText();
		this.parent.frame.smailReplyto = this.parent.frame.mailReplyto.getText();
		this.parent.frame.sIMAPTextPass = this.parent.frame.IMAPTextPass.getText();
		this.parent.frame.sIMAPProcessFolder = this.parent.frame.IMAPProcessFolder.getText();
		this.parent.frame.sIMAPDiscardFolder = this.parent.frame.IMAPDiscardFolder.getText();
		// Close the mailer dialog only when the required fields are filled in; otherwise show a warning
		if ((!this.parent.frame.smailServername.equals("")) && (!this.parent.frame.smailUsername.equals("")) && (!this.parent.frame.smailHostname.equals("")) && (!this.parent.frame.smailReplyto.equals("")) && (!this.parent.frame.sIMAPTextPass.equals("")) && (!this.parent.frame.sIMAPProcessFolder.equals("")) && (!this.parent.frame.sIMAPDiscardFolder.equals(""))) {
			this.popupmail.dispose();
		}
		else {
			// The warning is modal and owned by the mailer window, so it holds input until OK
			// disposes it, and the fields keep what was typed.
			Dialog popup1mail = new Dialog(this.popupmail, true);
			popup1mail.setSize(200, 100);
			popup1mail.setLocation(300, 200);
			popup1mail.setLayout(new FlowLayout());
			popup1mail.add(new LWLabel("   "));
			popup1mail.add(new LWLabel(WfFrame.wfStrList.getString("msg_fillallflds")));
			popup1mail.add(new LWLabel("   "));
			LWButton btok1 = new LWButton(WfFrame.wfStrList.getString("b_ok"));
			popup1mail.add(new LWLabel("   "));
			popup1mail.add(btok1);
			btok1.addActionListener(new MailWarningCloseAction(this, popup1mail));
			popup1mail.show();
		}
	}
}
