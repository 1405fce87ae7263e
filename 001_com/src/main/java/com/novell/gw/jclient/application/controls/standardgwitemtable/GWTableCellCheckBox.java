package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.novell.gw.jclient.application.controls.gwtooltips.GWToolTip;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.options.fonts.FontOptions;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.TableItem;
import com.novell.gw.jclient.bl.om.options.EnvironmentOptions;

import java.awt.Color;
import java.awt.Component;
import java.util.EventObject;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

/**
 * This class formats the cell check box according to the
 * user's specification.
 */
class GWTableCellCheckBox extends JCheckBox implements TableCellEditor
{

/**
 * GWTableCellCheckBox constructor.
 */
public GWTableCellCheckBox()
{
	super();

	// setup gw-properties
	setHorizontalAlignment(JCheckBox.CENTER);
}



/**
 * addCellEditorListener.
 */
public void addCellEditorListener(
		CellEditorListener l)
{
	// listeners are not tracked
}



/**
 * cancelCellEditing.
 */
public void cancelCellEditing() 
{ 
	// nothing to cancel
}



/**
 * Starts editing a cell.  Returns the editor for the cell.
 *
 * @parameter table contains the table that asked the editor used for cell editing.
 * @parameter value contains the value before editing.
 * @parameter isSelected contains the selection status of the cell.
 * @parameter row contains the index of row of cell to edit.
 * @parameter column contains the index of column of cell to edit.
 */
public Component getTableCellEditorComponent(
		JTable table, 
		Object value, 
		boolean isSelected, 
		int row, 
		int column)
{
	Color foregroundColor;
	Color backgroundColor;
	foregroundColor = table.getForeground();
	backgroundColor = table.getBackground();
	TableItem gwItem;
	// The table model must be an AbstractItemsTableModel or this cast throws. Rows that are not
	// AbstractItem get the read font and no tool tip change.
	gwItem = ((AbstractItemsTableModel)table.getModel()).getItemAt(row);
	if(gwItem instanceof AbstractItem)
	{
		AbstractItem item = (AbstractItem)gwItem;
		// set tool tip
		if(OptionManager.getInstance().getGeneralOptions().isSmartToolTipEnabled())
		{
			setToolTipText(GWToolTip.getString(item));
		}
		else
		{
			setToolTipText(null);
		}
		// unread items use the unread font
		if(!item.isStatusRead())
		{
			// Font 110 is used only when the item is unread. Unlike GWTableCellRendererUtils, sent
			// items with status 3 are not given it here.
			setFont(FontOptions.getFontFor(FontOptions.ITEMS_TABLE_UNREAD_ITEMS));
		}
		else
		{
			setFont(FontOptions.getFontFor(FontOptions.ITEMS_TABLE_READ_ITEMS));
		}
	}
	else
	{
		setFont(FontOptions.getFontFor(FontOptions.ITEMS_TABLE_READ_ITEMS));
	}
   
    EnvironmentOptions environmentOptions = 
            OptionManager.getInstance().getEnvironmentOptions();

	// Unselected cells keep the table's colours. Selected cells always take the active selection
	// colours, with no focused or inactive case as in the renderer.
	if(isSelected)
	{
        foregroundColor = 
            environmentOptions.getColorOptions().getActiveSelectionForeground();
        backgroundColor = 
            environmentOptions.getColorOptions().getActiveSelectionBackground();
	}
	setBackground(backgroundColor);
	setForeground(foregroundColor);
	setSelected(Boolean.TRUE.equals(value));
	
	// This one checkbox serves every edited cell, so font, colours and state are set on each call.
	return this;
}



/**
 * getCellEditorValue.
 */
public Object getCellEditorValue()
{
	// Reports the checkbox's selected state, which getTableCellEditorComponent sets from the cell's
	// value.
	return new Boolean(isSelected());
}



/**
 * isCellEditable.
 */
public boolean isCellEditable(
		EventObject anObject)
{
	// Any event may start editing, including a single click.
	return true;
}



/**
 * removeCellEditorListener.
 */
public void removeCellEditorListener(
		CellEditorListener l)
{
	// listeners are not tracked
}



/**
 * shouldSelectCell.
 */
public boolean shouldSelectCell(
		EventObject anEvent) 
{
	return true;
}



/**
 * stopCellEditing.
 */
public boolean stopCellEditing()
{
	// Stopping always succeeds. Because no listeners are kept, the table is never told that
	// editing stopped.
	return true;
}
}
