package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.novell.gw.engine.DisplaySettings;
import com.novell.gw.jclient.api.interfaces.IGroupHeader;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.bl.om.items.TableItem;

import org.apache.log4j.Logger;

/**
 * Helper class that implements functionality which operate around the group-label items.
 * 
 *
 */

public class TableModelGroupLabelDelegate {

	/** error logging system */
	private static Logger logger = Logger.getLogger(TableModelGroupLabelDelegate.class);
	
	/* reference to the table model, for which the group-labels logic is implemented by *this* helper object */
	private IGWTableModel tableModel;
	
	/**
	 * Creates new {@code TableModelGroupLabelDelegate} instance, which is referenced and used by<br>
	 * the specified {@code IGWTableModel} instance.<br>
	 * 
	 * @param theTableModel the specified {@code IGWTableModel} instance, for which the group-labels<br>
	 * logic will be implemented by *this* helper instance.<br>
	 */
	public TableModelGroupLabelDelegate(IGWTableModel theTableModel) {
		
		/* sanity check */
		if (theTableModel == null) {
			// Fail fast, since every query below goes through the model.
			throw new IllegalArgumentException("tableModel is null");
		}
		
		/* initialize the reference to the table model */
		tableModel = theTableModel;
	}
	
	/**
	 * Determines whether a table row is a <i>group-label</i> row, i.e. a row, which contains<br>
	 * the date text, used to visually separate groups of days in folders with sorted Date<br>
	 * column.<br>
	 * 
	 * @param rowIndex the index of the row which we want to test.<br>
	 * 
	 * @return {@code true} if the item at {@code rowIndex} is a group label item, {@code false}<br>
	 * otherwise.<br>
	 */
	public boolean isGroupLabelRow(int rowIndex) {

		/* check if no group-label items are currently visible, or the specified rowIndex is obviously
		 * invalid */
		if (!isGroupLabelVisible() || tableModel.getItemList() == null || rowIndex < 0) {
			// No row counts as a group label while headers are hidden or the settings are missing,
			// whatever the item is.
			return false;
		}
		
		/* retrieve the item object, which is placed at the specified rowIndex */
		Object item = tableModel.getItemAt(rowIndex);
		
		/* check if retrieved item is not valid */
		if (item == null) {
			// A null item is logged and treated as an ordinary row rather than failing the paint
			// or lookup.
			logger.warn("item at index " + rowIndex + " is null");
			return false;
		}

		/* the item is expected to be either an IItem or a TableItem */
		assert (item instanceof IItem || item instanceof TableItem) : 
			"inexpected class encountered: " + item.getClass().getName();

		/* recognize group-label items */ 
		if (item instanceof IGroupHeader) {
			// The row item itself is a group header.
			return true;
		} else if (item instanceof TableItem) {
			// A TableItem wrapper counts as a group label when its native object is a group
			// header.
			IItem nativeItem = ((TableItem) item).getNativeObject();
			if (nativeItem != null && nativeItem instanceof IGroupHeader) {
				return true;
			} 
		}
		return false;
		
	}
	
	/**
     * Determines whether group headers are supposed to be visible in the currently
     * associated {@code ItemList} instance.<br>
     *
     * @return {@code true} if group headers should be visible within the item list); {@code false} 
     * - otherwise.<br>
     */
	public boolean isGroupLabelVisible() {

		/* retrieve the display settings of the associated table model/item list */
		DisplaySettings displaySettings = tableModel.getDisplaySettings();

		/* determine if group headers are visible or not */
		return displaySettings != null ? displaySettings.showGroupHeaders() : false;
	}
	

}
