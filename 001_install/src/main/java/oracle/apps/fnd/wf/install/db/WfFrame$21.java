package oracle.apps.fnd.wf.install.db;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WfFrame$21 implements ActionListener {
	private final Dialog  popup1;
	private final WfFrame$20 parent;

	WfFrame$21(WfFrame$20 parent, Dialog popup1) {
		this.parent = parent;
		this.popup1 = popup1;
	}

	/**
	 * Closing the warning returns focus to the still-open LDAP popup.
	 */
	public void actionPerformed(ActionEvent e) {
		this.popup1.dispose();
	}
}
