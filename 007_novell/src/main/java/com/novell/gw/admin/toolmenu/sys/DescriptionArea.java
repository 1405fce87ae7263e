package com.novell.gw.admin.toolmenu.sys;

import javax.swing.JTextArea;

/**
 * Description text area that does not manage the focus itself.
 */
class DescriptionArea extends JTextArea
{
	private final SoftwareDirManDlg owner;

	DescriptionArea( SoftwareDirManDlg owner)
	{
		this.owner = owner;
	}

	/**
	 * Returning false lets Tab and Shift-Tab move focus out of the area instead of being taken as
	 * text input.
	 */
	public boolean isManagingFocus()
	{
		return false;
	}
}
