/*
 * Radio button that takes its mnemonic key and underline position from its text whenever the text
 * is set, except on macOS.
 */
package com.novell.gw.jclient.application.controls.mnemonic;

import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButton;
import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.Action;

public class JMnemonicRadioButton extends OrientableRadioButton {

	public JMnemonicRadioButton() {
		super();
	}

	public JMnemonicRadioButton(Action a) {
		super(a);
	}

	public JMnemonicRadioButton(String text) {
		super(text);
	}
	
	/**
	 * Applies the text before deriving the mnemonic, so both come from the same string. On macOS
	 * no mnemonic is set here.
	 */
	public void setText(String text) {
		super.setText(text);
		if (OS.isMacOS()) return;
		setMnemonic(StringResources.getMnemonic(text));
		setDisplayedMnemonicIndex(StringResources.getDisplayedMnemonicIndex(text));
	}
}
