/*
 * Check box that takes its mnemonic key and underline position from its text whenever the text is
 * set, except on macOS.
 */
package com.novell.gw.jclient.application.controls.mnemonic;

import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.Action;

public class JMnemonicCheckBox  extends OrientableCheckBox{

	public JMnemonicCheckBox() {
		super();
	}

	public JMnemonicCheckBox(String text) {
		super(text);
	}

	public JMnemonicCheckBox(Action a) {
		super(a);
	}
	
	/**
	 * Applies the text before deriving the mnemonic from it. On macOS it returns early, so no
	 * mnemonic is set from the text.
	 */
	public void setText(String text) {
		super.setText(text);
		if (OS.isMacOS()) return;
		setMnemonic(StringResources.getMnemonic(text));
		setDisplayedMnemonicIndex(StringResources.getDisplayedMnemonicIndex(text));
	}
	
}
