// Small working replacement of the console's localization helper: captions carry their mnemonic ("hot
// char") after the first '&'; setText shows the caption without it and sets the mnemonic.
package com.novell.utility.localization;

import java.awt.Component;
import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

public final class Loc
{
	private Loc() {}

	private static int hotIndex(String text)
	{
		int i = text == null ? -1 : text.indexOf('&');
		return i >= 0 && i + 1 < text.length() ? i : -1;
	}

	public static String removeHotChar(String text)
	{
		int i = hotIndex(text);
		return i < 0 ? text : text.substring(0, i) + text.substring(i + 1);
	}

	public static void setText(Component component, String text)
	{
		int i = hotIndex(text);
		String plain = removeHotChar(text);
		if (component instanceof AbstractButton)
		{
			AbstractButton b = (AbstractButton) component;
			b.setText(plain);
			if (i >= 0) { b.setMnemonic(text.charAt(i + 1)); b.setDisplayedMnemonicIndex(i); }
		}
		else if (component instanceof JLabel)
		{
			JLabel l = (JLabel) component;
			l.setText(plain);
			if (i >= 0) { l.setDisplayedMnemonic(text.charAt(i + 1)); l.setDisplayedMnemonicIndex(i); }
		}
		else if (component instanceof JTextComponent)
			((JTextComponent) component).setText(plain);
	}

	/** Sets the label's caption and makes its mnemonic focus target. */
	public static void setText(JLabel label, Component target, String text)
	{
		setText(label, text);
		label.setLabelFor(target);
	}
}
