/*
 * Table for the directory dialog that reports it does not manage focus, so Tab keys move focus
 * onward.
 */
package com.novell.gw.admin.toolmenu.sys;

import com.novell.gw.admin.widgets.GwTable;

import java.awt.Window;

class SddTable extends GwTable
{
	private final SoftwareDirManDlg owner;

	SddTable( SoftwareDirManDlg owner, Window parent )
	{
		super( parent );

		this.owner = owner;
	}

	public boolean isManagingFocus()
	{
		return false;
	}
}
