/*
 * Keeps rows in a DefaultTableModel while reporting every cell as not editable, so a table using
 * it stays read-only.
 */
package com.novell.gw.admin.config.create;

import javax.swing.table.DefaultTableModel;

/** A table model that prevents editing. */
class NoEditTableModel extends DefaultTableModel
{
	private final CreateNewSystem.POUsersPage page;

	NoEditTableModel(CreateNewSystem.POUsersPage page)
	{
		this.page = page;
	}

	public boolean isCellEditable(int row, int column)
	{
		return false;
	}

}
