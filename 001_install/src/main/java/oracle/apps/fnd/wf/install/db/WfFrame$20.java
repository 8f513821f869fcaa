package oracle.apps.fnd.wf.install.db;

import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWLabel;

/**
 * OK handler for the LDAP popup: saves the entered values and closes the popup only when none is
 * empty.
 */
class WfFrame$20 implements ActionListener {
	private final WfFrame popup;
	private final WfFrame$5 parent;

	WfFrame$20(WfFrame$5 parent, WfFrame popup) {
		this.parent = parent;
		this.popup = popup;
	}

	public void actionPerformed(ActionEvent e) {
		// The checkboxes and buttons are re-enabled before validation, so they stay usable even
		// when the dialog is kept open with a warning.
		this.parent.this$0.lLDAPcheckBox.setEnabled(true);
		this.parent.this$0.lmailcheckBox.setEnabled(true);
		this.parent.this$0.bldap.setEnabled(true);
		this.parent.this$0.bmail.setEnabled(true);
		// All six values are copied into the frame's fields before the check, so partial input is
		// stored even when rejected.
		this.parent.this$0.sldapHostname = this.parent.this$0.ldapHostname.getText();
		this.parent.this$0.sldapPortno = this.parent.this$0.ldapPortno.getText();
		this.parent.this$0.sldapUser = this.parent.this$0.ldapUser.getText();
		this.parent.this$0.sldapOpwd = this.parent.this$0.ldapOpwd.getText();
		this.parent.this$0.sldapLogbase = this.parent.this$0.ldapLogbase.getText();
		this.parent.this$0.sldapUserbase = this.parent.this$0.ldapUserbase.getText();
		// Close the LDAP dialog only when every field is filled in; otherwise show a warning
		if ((!this.parent.this$0.sldapHostname.equals("")) && (!this.parent.this$0.sldapPortno.equals("")) && (!this.parent.this$0.sldapUser.equals("")) && (!this.parent.this$0.sldapOpwd.equals("")) && (!this.parent.this$0.sldapLogbase.equals("")) && (!this.parent.this$0.sldapUserbase.equals(""))) {
			this.popup.dispose();
		}
		else {
			// A modal dialog owned by the LDAP popup, so the LDAP popup cannot be used until the
			// warning is closed.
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
			btok.addActionListener(new WfFrame$21(this, popup1));
			// Blocks until the OK button disposes the warning; the LDAP popup stays open for
			// correction.
			popup1.show();
		}
	}
}
