/*
 * Check box that takes the application's component orientation in every constructor and reports
 * its text as its name when no name is set.
 */
package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.Action;
import javax.swing.JCheckBox;

public class OrientableCheckBox extends JCheckBox {

	public OrientableCheckBox() {
		init();
	}

	public OrientableCheckBox(String text) {
		super(text);
		// Only the text constructor derives a mnemonic, and not on macOS; the icon-less default
		// and Action constructors leave it alone.
		if (!OS.isMacOS())
				setMnemonic(StringResources.getMnemonic(text));
		init();
	}

	public OrientableCheckBox(Action a) {
		super(a);
		init();
	}

	private void init() {
		setComponentOrientation(UIUtils.getComponentOrientation());
	}
	
	public String getName() {
		return super.getName() != null ? super.getName() : getText();
	}
	
}
