/*
 * Disposes the mailer warning dialog it was given when that dialog's OK button fires, leaving the
 * mailer window open for the missing values.
 */
package oracle.apps.fnd.wf.install.db;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MailWarningCloseAction implements ActionListener {
	private final Dialog  popup1mail;
	private final MailParamsSaveAction parent;

	MailWarningCloseAction(MailParamsSaveAction parent, Dialog popup1mail) {
		this.parent = parent;
		this.popup1mail = popup1mail;
	}

	public void actionPerformed(ActionEvent e) {
		this.popup1mail.dispose();
	}
}
