/*
 * A check box that remembers the user's choice while it is disabled. Disabling shows it unchecked
 * but keeps myState, and enabling restores myState. isBusy marks programmatic changes while they
 * run.
 */
package com.novell.gw.admin.gwcheck;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

public class RVCheckBox extends JCheckBox implements ItemListener {
	public boolean isBusy = false;
	private boolean myState = false;

	public RVCheckBox(String label) {
		super(label);
		addItemListener(this);
	}

	public void setSelected(boolean b) {
		isBusy = true;
		// Selecting on a disabled box briefly enables it so that it can be set and myState
		// recorded, then restores the enabled flag.
		if (b == true) {
			boolean wasEnabled = isEnabled();
			setEnabled(true);
			super.setSelected(b);
			setEnabled(wasEnabled);
		} else {
			super.setSelected(b);
		}

		myState = b;

		isBusy = false;
	}

	public void setEnabled(boolean enabled) {
		boolean wasBusy = isBusy;
		isBusy = true;
		super.setEnabled(enabled);
		if (enabled) // restore state
			super.setSelected(myState);
		else // ignore states
			super.setSelected(false);
		isBusy = wasBusy;
	}

	public void itemStateChanged(ItemEvent e) {
		if (isEnabled())
			myState = isSelected();
	}
}
