package com.novell.gw.admin.config.create;

import com.novell.application.console.widgets.NJTable;

import javax.swing.table.TableModel;

/**
 * Signals to focus management that the table should not manage focus.
 */
class NoFocusManagingTable extends NJTable
{
	private final CreateNewSystem.POUsersPage page;

	NoFocusManagingTable(CreateNewSystem.POUsersPage page, TableModel m)
	{
		super(m);
		this.page = page;
	}

	/**
	 * Returning false lets Tab and Shift-Tab move focus out of the table instead of between its
	 * cells.
	 */
	public boolean isManagingFocus()
	{
		return false;
	}
}
