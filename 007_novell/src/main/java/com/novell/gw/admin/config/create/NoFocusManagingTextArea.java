package com.novell.gw.admin.config.create;

import javax.swing.JTextArea;

/**
 * A text area that does not manage focus.
 */
class NoFocusManagingTextArea extends JTextArea
{
	private final CreateNewSystem.Summary summary;

	NoFocusManagingTextArea(CreateNewSystem.Summary summary)
	{
		this.summary = summary;
	}

	/**
	 * With false, Tab moves focus out of the area instead of being handled inside it.
	 */
	public boolean isManagingFocus()
	{
		return false;
	}
}
