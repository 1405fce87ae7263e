package com.novell.gw.jclient.application.controls.inputverification;

import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Toolkit;
import java.util.regex.Pattern;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class TcpIpPortInputVerifier extends InputVerifier {

	/**
	 * The upper bound is inclusive in verify and is also shown to the user as the top of the
	 * allowed range.
	 */
	public static final int             MAX_PORT_VALUE           = 65535;
	public static final int             MIN_PORT_VALUE           = 0;
	
	public static final int             DEFAULT_PORT_VALUE       = MIN_PORT_VALUE;

	/**
	 * One to five ASCII digits. Signs, spaces and empty text do not match, and leading zeros are
	 * accepted, so "00080" counts as 80.
	 */
	private static final Pattern PORT_PATTERN = Pattern.compile("\\d\\d?\\d?\\d?\\d?");
	
	/**
	 * Returns whether the contents of the specified component are valid.
	 */
	@Override
	public boolean verify(final JComponent input) {
		if (input instanceof JTextField) {
			final String str = ((JTextField) input).getText();
			boolean portValid = PORT_PATTERN.matcher(str).matches();
			if (portValid) {
				// This cannot overflow, because five digits give at most 99999.
				final int portValue = Integer.parseInt(str);
				portValid = portValue >= MIN_PORT_VALUE && portValue <= MAX_PORT_VALUE;
			}
			return portValid;
		} else {
			// Any other component, including null, is rejected with an exception rather than
			// reported as invalid.
			throw new IllegalArgumentException(
					"unsupported component: " + (input == null ? "null" : input.getClass().getName()));
		}
	}

	/**
	 * If the contents of the specified component are not valid, beeps,
	 * replaces the text of a JTextField with the default port value and
	 * displays a warning message. Always returns true.
	 */
	@Override
	public boolean shouldYieldFocus(final JComponent input) {
		// Focus is always released. Invalid text is replaced with "0", which then passes verify.
		if (!verify(input)) {
			final Toolkit toolkit = Toolkit.getDefaultToolkit();
			toolkit.beep();
			if (input instanceof JTextField) {
				// Replace with a valid value.
				((JTextField) input).setText(Integer.toString(DEFAULT_PORT_VALUE));
			}
			
			final int defaultPortValue = DEFAULT_PORT_VALUE;
			// The message is given the default and the maximum values as its range.
			JOptionPane.showMessageDialog(input, StringResources.formatString(StringResources.ILLEGAL_TCP_IP_PORT_MESSAGE,
					Integer.toString(defaultPortValue), Integer.toString(MAX_PORT_VALUE)), StringResources.GROUPWISE,
					JOptionPane.WARNING_MESSAGE);
		}
		return true;
	}

}
