/*
 * Button that takes its mnemonic key and underline position from its text each time the text is
 * set, except on macOS.
 */
package com.novell.gw.jclient.application.controls.mnemonic;

import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.Action;
import javax.swing.Icon;

public class JMnemonicButton extends OrientableButton {

	public JMnemonicButton() {
	}

	public JMnemonicButton(Icon icon) {
		super(icon);
	}

	public JMnemonicButton(String text) {
		super(text);
	}

	public JMnemonicButton(Action a) {
		super(a);
	}

	public JMnemonicButton(String text, Icon icon) {
		super(text, icon);
	}
	
	/**
	 * The text is set first, so the mnemonic and its index come from the same string the button
	 * shows. On macOS the method returns early and leaves any existing mnemonic as it was.
	 */
	public void setText(String text) {
		super.setText(text);
		if (OS.isMacOS()) return;
		setMnemonic(StringResources.getMnemonic(text));
		setDisplayedMnemonicIndex(StringResources.getDisplayedMnemonicIndex(text));
	}

}
