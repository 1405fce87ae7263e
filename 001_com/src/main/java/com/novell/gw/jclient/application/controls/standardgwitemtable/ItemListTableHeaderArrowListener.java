/*
 * Header clicks sort the item list unless its folder is a CheckListFolder; for other folders the
 * base listener's click handling runs and calls doClick, which re-sorts the table model.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.novell.gw.jclient.bl.om.folders.CheckListFolder;

import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;

import org.apache.log4j.Logger;

public class ItemListTableHeaderArrowListener extends HeaderArrowListener
{

	private static Logger logger = Logger.getLogger(ItemListTableHeaderArrowListener.class);

	private ItemListTable itemListTable; 

	public ItemListTableHeaderArrowListener(ItemListTable itemListTable, JTableHeader header, AbstractGWItemsTable table)
	{
		super(header, table);
		this.itemListTable = itemListTable;
	}

	public void mouseClicked(MouseEvent e)
	{
		if(!(itemListTable.folder instanceof CheckListFolder))
		{
			super.mouseClicked(e);
		}
	}

	public void doClick()
	{
		logger.debug("doClick entered");
		// The model must be an ItemListTableModel or this cast throws; the base mouseClicked has
		// already set the sort column before calling here.
		ItemListTableModel model = (ItemListTableModel)table.getModel();
		model.doSort();
		logger.debug("doClick exited");
	}
}
