/*
 * Button that takes the application's component orientation in every constructor and reports its
 * text as its name when no name is set.
 */
package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;

import java.awt.Font;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

public class OrientableButton extends JButton {

	/**
	 * Font of a plain button built once when the class loads. On macOS it replaces any font
	 * requested for a button that has an icon.
	 */
	private static Font defaltFont = new OrientableButton().getFont();
	
	public OrientableButton() {
		init();
	}

	public OrientableButton(Icon icon) {
		super(icon);
		init();
	}

	public OrientableButton(String text) {
		super(text);
		init();
	}

	public OrientableButton(Action a) {
		super(a);
		init();
	}

	public OrientableButton(String text, Icon icon) {
		super(text, icon);
		init();
	}

	private void init() {
		setComponentOrientation(UIUtils.getComponentOrientation());
	}
	
	/**
	 * On macOS, a button with an icon keeps the default font whatever is passed in. Otherwise the
	 * given font is applied as is.
	 */
	public void setFont(Font font) {
		super.setFont(OS.isMacOS() && getIcon() != null ? defaltFont : font);
	}
	
	/**
	 * A button with no explicit name reports its text, so an unnamed button labelled OK returns
	 * OK.
	 */
	public String getName() {
		return super.getName() != null ? super.getName() : getText();
	}
}
