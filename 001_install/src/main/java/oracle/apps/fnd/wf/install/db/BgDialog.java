/*
 * Lightweight container that keeps a reference to its WfFrame and creates a status label styled in
 * a 10-point plain Dialog font.
 */
package oracle.apps.fnd.wf.install.db;

import java.awt.Font;

import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;

public class BgDialog extends LWContainer {
        private WfFrame m_frame;
        private LWLabel m_statusLabel;

    public BgDialog( WfFrame f ) {
                m_frame = f;
                m_statusLabel = new LWLabel( "Testing!!" );
                Font plainFont = new Font( "Dialog", Font.PLAIN, 10);
                m_statusLabel.setFont( plainFont );

        }

}
