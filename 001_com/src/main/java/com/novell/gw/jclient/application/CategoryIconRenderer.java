package com.novell.gw.jclient.application;

import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.application.controls.addressbook.ABUtils;
import com.novell.gw.jclient.application.controls.addressbook.table.AddressBookTableModel;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the category icon label of each contact row; the labels are cached by row.
 */
public class CategoryIconRenderer extends DefaultTableCellRenderer
{

	/**
	 * Labels are keyed by row index. When rows are added, removed or reordered, the cache must be
	 * cleared, or a row shows the label built for the contact that was there before.
	 */
	private ContactsTableCache cache = new ContactsTableCache();

	public CategoryIconRenderer()
	{
		// do nothing
	}

	/*
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 * return a label that will display the image (actually the icon in the
	 * image holder, which displays the appropriate icon).
	 */
	public Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		  // The value, selection and focus arguments are ignored. The cached label alone is
		  // returned.
		  return getCachedLabelAt(table, row);
		  
	}

	public void clearCache()
	{
		cache.clear();
	}

	public void clearCache(int start, int end)
	{
		cache.clear(start, end);
	}

	public void deleteItem(int row)
	{
		cache.deleteItem(row);
	}

	private static Object getCategoryIconLabel(JTable table, int row)
	{
		// Assumes the table is a ContactsTable backed by an AddressBookTableModel. Any other table
		// fails with a ClassCastException.
		AddressBookTableModel model = (AddressBookTableModel) table.getModel();
		IItem oTmp = model.getItemList().getItemAt(row);
		if (oTmp instanceof IContact)
		{
			IContact contact = (IContact)oTmp;
			CategoryIconLabelUserContact result = new CategoryIconLabelUserContact(((ContactsTable) table).getController().getActionList());
			result.setItem(contact, model.getItemList());
			result.setIcon(ABUtils.getIcon(contact));
			return result;
		}
		return null;
	}

	public CategoryIconLabelUserContact getCachedLabelAt(JTable table, int row)
	{
		Object o = cache.getItem(row);
		// A null label (a non-contact row) is built again on every call, because null also means
		// "not cached".
		if (o == null)
		{
			o = getCategoryIconLabel(table, row);
			cache.putItem(o, row);
		}
		// Returns null for rows whose item is not an IContact.
		return (CategoryIconLabelUserContact)o;
	}
}
