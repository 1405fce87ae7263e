/*
 * Table model for work-in-progress items: the inherited column 0 is followed by name, subject and
 * modified date at indices 1 to 3. Sort columns and sort fields map both ways, with field 34, the
 * date column, as the default.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractGWItem;
import com.novell.gw.jclient.bl.om.items.TableItem;

import org.apache.log4j.Logger;

public class WorkInProgressTableModel extends ItemListTableModel {
	private static Logger logger = Logger.getLogger(WorkInProgressTableModel.workInProgressTableModelClass == null ? (WorkInProgressTableModel.workInProgressTableModelClass = WorkInProgressTableModel.loadClass("com.novell.gw.jclient.application.controls.standardgwitemtable.WorkInProgressTableModel")) : WorkInProgressTableModel.workInProgressTableModelClass);
public WorkInProgressTableModel() {
		super();
		buildColumns();
	}

	protected void buildColumns() {
		super.buildColumns();
		columns.add(StringResources.NAME);
		columns.add(StringResources.SUBJECT);
		columns.add(StringResources.MODIFIED);
	}

	/**
	 * Column 0 goes to the superclass. Items fill columns 1 to 3, folders only column 1 with their
	 * subject, and other rows get empty strings.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		TableItem item = getItemAt(rowIndex);
		Object value = "";
		if (columnIndex < 1) {
			return super.getValueAt(rowIndex, columnIndex);
		}

		if (item instanceof AbstractGWItem) {
			AbstractGWItem gwitem = (AbstractGWItem)item;
			switch (columnIndex) {
				case 1: // From
							// The name column shows the sender's display text.
							value = gwitem.getSender().getDisplayText();
					break;

				case 2: // Subject
					value = gwitem.getSubject();
					break;

				case 3: // Date
					// The modified column shows the item's date, formatted with the shared
					// calendar date-time format.
					value = GWCalendarUtils.getDateTimeFormat().format(gwitem.getDate());
					break;

				default:
					value = "";
			}
		}
		else if (item instanceof AbstractFolder) {
			if (columnIndex == 1)
				value = item.getSubject();
			else
				value = "";
		}
		return value;
	}

	/**
	 * Columns 1 to 3 set fields 61, 116 and 34; any other column sets none before the superclass
	 * call.
	 */
	public void setSortColumn(int col) {
		if (col == 1) {
			setSortField(61, col);
		}
		else if (col == 2) {
			setSortField(116, col);
		}
		else if (col== 3) {
			setSortField(34, col);
		}
		super.setSortColumn(col);
	}

	/**
	 * Reverse mapping: for example, field 34 gives column 3, and unknown fields go to the
	 * superclass.
	 */
	public int getColumnForField(int field) {
		if (field == 61)
			return 1;
		if (field == 116)
			return 2;
		if (field == 34)
			return 3;
		return super.getColumnForField(field);
	}

	public int getDefaultSortField()
	{
		return 34;
	}

	/**
	 * The subject column is 200 wide and column 0 uses the superclass width; the others are 100.
	 */
	public int getPrefferedColumnWidth(int columnIndex) {
		int width = 100;

		if (columnIndex == 0)
			width = super.getPrefferedColumnWidth(columnIndex);
		else if (columnIndex == 2)
			width = 200;

		return width;
	}
	/**
	 * Resolves a class by name and rethrows ClassNotFoundException as NoClassDefFoundError for the
	 * static logger initializer.
	 */
	static Class loadClass(java.lang.String s)
    throws java.lang.NoClassDefFoundError {
  try {
    return Class.forName(s);
  }
  catch (java.lang.ClassNotFoundException classnotfoundexception) {
    throw new java.lang.NoClassDefFoundError(classnotfoundexception.getMessage());
  }
}
	static Class workInProgressTableModelClass;
}
