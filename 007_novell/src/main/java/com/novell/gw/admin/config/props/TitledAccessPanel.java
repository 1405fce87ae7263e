/*
 * Wraps one AgentAccessPanel inside a titled border whose text is looked up in Resource2 by key.
 * proxy, resName and key pass unchanged to the inner panel.
 */
package com.novell.gw.admin.config.props;

import com.novell.gw.admin.config.Resource2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * The TitledAccessPanel is a panel uses a TitledBorder and contains
 * an AgentAccessPanel.
 */

class TitledAccessPanel extends JPanel {

    private AgentAccessPanel accPanel;

    TitledAccessPanel(PageProxy proxy, String resName, String key,
		      String borderTitleKey) {
        setLayout(new GridBagLayout());
        accPanel = new AgentAccessPanel(proxy, resName, key);
        setBorder(new TitledBorder(Resource2.getString(borderTitleKey)));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        // The inner panel fills the cell with 10-pixel margins on the left, right and bottom and
        // none on top.
        gbc.insets = new Insets(0, 10, 10, 10);
	add(accPanel, gbc);
    }

    /**
     * Forwards only to the inner panel and does not call super, so this panel's own enabled state
     * never changes.
     */
    public void setEnabled(boolean enabled) {
    	accPanel.setEnabled(enabled);
    }
}
