/*
 * When fired, copies the owning frame's six LDAP text fields into its string fields and re-enables
 * the frame's LDAP and mail check boxes and buttons. It then disposes the parameter window if none
 * of the copied values is empty. Otherwise it opens a modal warning whose OK button is handled by
 * LdapWarningCloseAction, and the parameter window stays open for correction.
 */
package oracle.apps.fnd.wf.install.db;

import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWLabel;

class LdapParamsSaveAction implements ActionListener {
	private final WfFrame popup;
	private final LdapParamsAction parent;

	LdapParamsSaveAction(LdapParamsAction parent, WfFrame popup) {
		this.parent = parent;
		this.popup = popup;
	}

	public void actionPerformed(ActionEvent e) {
		// These controls are re-enabled on every press, whether or not the check below passes.
		this.parent.frame.lLDAPcheckBox.setEnabled(true);
		this.parent.frame.lmailcheckBox.setEnabled(true);
		this.parent.frame.bldap.setEnabled(true);
		this.parent.frame.bmail.setEnabled(true);
		// Values are copied before the check, so partly filled input is still stored in the frame
		// even when the warning appears.
		this.parent.frame.sldapHostname = this.parent.frame.ldapHostname.getText();
		this.parent.frame.sldapPortno = this.parent.frame.ldapPortno.getText();
		this.parent.frame.sldapUser = this.parent.frame.ldapUser.getText();
		this.parent.frame.sldapOpwd = this.parent.frame.ldapOpwd.getText();
		this.parent.frame.sldapLogbase = this.parent.frame.ldapLogbase.getText();
		this.parent.frame.sldapUserbase = this.parent.frame.ldapUserbase.getText();
		// Close the LDAP dialog only when every field is filled in; otherwise show a warning
		if ((!this.parent.frame.sldapHostname.equals("")) && (!this.parent.frame.sldapPortno.equals("")) && (!this.parent.frame.sldapUser.equals("")) && (!this.parent.frame.sldapOpwd.equals("")) && (!this.parent.frame.sldapLogbase.equals("")) && (!this.parent.frame.sldapUserbase.equals(""))) {
			this.popup.dispose();
		}
		else {
			// The warning is modal and owned by the parameter window, so it blocks that window
			// until OK disposes it.
			Dialog popup1 = new Dialog(this.popup, true);
			popup1.setSize(200, 100);
			popup1.setLocation(300, 200);
			popup1.setLayout(new FlowLayout());
			popup1.add(new LWLabel("   "));
			popup1.add(new LWLabel(WfFrame.wfStrList.getString("msg_noldpprmntr")));
			popup1.add(new LWLabel("   "));
			LWButton btok = new LWButton(WfFrame.wfStrList.getString("b_ok"));
			popup1.add(new LWLabel("   "));
			popup1.add(btok);
			btok.addActionListener(new LdapWarningCloseAction(this, popup1));
			popup1.show();
		}
	}
}
