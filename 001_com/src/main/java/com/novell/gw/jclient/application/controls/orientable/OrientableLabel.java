/*
 * Label that takes the application's component orientation in every constructor and reports its
 * text as its name when no name is set.
 */
package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;

import javax.swing.Icon;
import javax.swing.JLabel;

public class OrientableLabel extends JLabel {

	public OrientableLabel() {
		init();
	}

	public OrientableLabel(Icon icon) {
		super(icon);
		init();
	}

	public OrientableLabel(String text) {
		super(text);
		init();
	}

	public OrientableLabel(String text, int horizontalAlignment) {
		super(text, horizontalAlignment);
		init();
	}

	public OrientableLabel(String text, Icon icon, int horizontalAlignment) {
		super(text, icon, horizontalAlignment);
		init();
	}

	private void init() {
		setComponentOrientation(UIUtils.getComponentOrientation());
	}
		
	/**
	 * Only delegates to JLabel. JMnemonicLabel overrides it to add a mnemonic taken from the text.
	 */
	public void setText(String text) {
		super.setText(text);
	}

	/**
	 * A label with no explicit name reports its text, for example Subject for an unnamed Subject
	 * label.
	 */
	public String getName() {
		return super.getName() != null ? super.getName() : getText();
	}
}
