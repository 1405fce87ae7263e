package com.novell.gw.admin.config.create;

import javax.swing.JTextArea;

/** A text area that is skipped during focus traversal. */
class NonFocusTraversableTextArea extends JTextArea
{
	private final CreateNewSystem.Summary summary;

	NonFocusTraversableTextArea(CreateNewSystem.Summary summary)
	{
		this.summary = summary;
	}

	/**
	 * Returning false keeps keyboard traversal from stopping here, while the area still displays
	 * its text.
	 */
	public boolean isFocusTraversable()
	{
		return false;
	}

}
