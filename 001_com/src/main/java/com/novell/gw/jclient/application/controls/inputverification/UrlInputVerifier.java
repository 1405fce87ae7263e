package com.novell.gw.jclient.application.controls.inputverification;

import com.syreren.utils.NetUtils;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Toolkit;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class UrlInputVerifier extends InputVerifier {
	/**
	 * Returns whether the contents of the specified component are valid.
	 */
	@Override
	public boolean verify(final JComponent input) {
		if (input instanceof JTextField) {
			final String url = ((JTextField) input).getText();
			// Empty text counts as valid, so the field may be left blank.
			final boolean urlValid = url.length() == 0 || NetUtils.isUrlValid(url);
			return urlValid;
		} else {
			// Only text fields are supported, and null also throws here.
			throw new IllegalArgumentException(
					"unsupported component: " + (input == null ? "null" : input.getClass().getName()));
		}
	}

	/**
	 * If the contents of the specified component are not valid, beeps,
	 * clears the text of a JTextField and displays a warning message.
	 * Always returns true.
	 */
	@Override
	public boolean shouldYieldFocus(final JComponent input) {
		// Focus is never held. Invalid text is cleared, and the blank field then passes verify.
		if (!verify(input)) {
			final Toolkit toolkit = Toolkit.getDefaultToolkit();
			toolkit.beep();

			if (input instanceof JTextField) {
				// Replace with blank
				((JTextField) input).setText("");
			}

			JOptionPane.showMessageDialog(input, StringResources.ILLEGAL_URL_ADDRESS_MESSAGE, StringResources.GROUPWISE,
					JOptionPane.WARNING_MESSAGE);
		}
		return true;
	}

}
