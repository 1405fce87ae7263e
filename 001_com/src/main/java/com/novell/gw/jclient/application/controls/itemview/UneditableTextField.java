/*
 * Read-only, borderless text field that reports its focus changes. While it is focused it
 * underlines a linked Underlinable, and after each change it calls the handleFocus hook, which
 * subclasses override.
 */
package com.novell.gw.jclient.application.controls.itemview;

import com.novell.gw.jclient.application.controls.LookAndFeelManager;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.plaf.metal.MetalTextFieldUI;

public class UneditableTextField extends GWTextField
{
	public UneditableTextField(Underlinable underlinable)
	{
		super();
		setEditable(false);

		// Under the GTK look and feel, the Metal text field UI is installed in place of the
		// default.
		if (LookAndFeelManager.isGtkLookAndFeel())
		{
			setUI(new MetalTextFieldUI());
		}

		setBorder(null);

		addFocusListener(new UnderlineFocusListener(underlinable));
	}

	private class UnderlineFocusListener implements FocusListener
	{
		/**
		 * May be null; the listener then only calls handleFocus.
		 */
		private Underlinable underlinable;

		public UnderlineFocusListener(Underlinable underlinable)
		{
			this.underlinable = underlinable;
		}

		@Override
		public void focusGained(FocusEvent e)
		{
			if (underlinable != null)
			{
				underlinable.setUnderlined(true);
			}

			UneditableTextField.this.handleFocus(true);
		}

		@Override
		public void focusLost(FocusEvent e)
		{
			if (underlinable != null)
			{
				underlinable.setUnderlined(false);
			}

			// The hook runs after the underline update, and the field is repainted after a loss so
			// changes made by the hook show.
			UneditableTextField.this.handleFocus(false);

			UneditableTextField.this.repaint();
		}
	}

	/**
	 * Does nothing here; RecipientsTextField overrides it to keep or clear its selection.
	 */
	protected void handleFocus(boolean focused)
	{
	}
}
