/*
 * Disposes the LDAP warning dialog it was given when that dialog's OK button fires; the parameter
 * window underneath stays open.
 */
package oracle.apps.fnd.wf.install.db;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LdapWarningCloseAction implements ActionListener {
	private final Dialog  popup1;
	private final LdapParamsSaveAction parent;

	LdapWarningCloseAction(LdapParamsSaveAction parent, Dialog popup1) {
		this.parent = parent;
		this.popup1 = popup1;
	}

	public void actionPerformed(ActionEvent e) {
		this.popup1.dispose();
	}
}
