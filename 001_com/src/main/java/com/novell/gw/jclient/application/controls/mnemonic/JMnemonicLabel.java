/*
 * Label that shows a mnemonic taken from its own text and can be bound to another component in its
 * constructor.
 */
package com.novell.gw.jclient.application.controls.mnemonic;

import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Component;

import org.apache.log4j.Logger;

/**
 * JMnemonicLabel is a orientable label with mnemonic support (except for MacOS).
 */
public class JMnemonicLabel extends OrientableLabel {

	Logger logger = Logger.getLogger(JMnemonicLabel.class);
	
	public JMnemonicLabel() {
		super();
	}

	/**
	 * The JLabel constructor sets the text through the overridden setText, so the mnemonic already
	 * exists when the label is bound to the component.
	 */
	public JMnemonicLabel(String text, Component component) {
		super(text);
		setLabelFor(component);
	}
	
	/**
	 * Uses setDisplayedMnemonic, not setMnemonic, because a label only shows the key. Swing moves
	 * focus to the component set with setLabelFor.
	 */
	public void setText(String text) {
		super.setText(text);
		if (OS.isMacOS()) return;
		setDisplayedMnemonic(StringResources.getMnemonic(text));
		setDisplayedMnemonicIndex(StringResources.getDisplayedMnemonicIndex(text));
	}
}
