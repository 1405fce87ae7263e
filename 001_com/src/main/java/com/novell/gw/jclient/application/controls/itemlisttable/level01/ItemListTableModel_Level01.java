package com.novell.gw.jclient.application.controls.itemlisttable.level01;

import com.novell.gw.engine.ItemList;
import com.novell.gw.engine.ItemListEvent;
import com.novell.gw.jclient.api.interfaces.IGroupHeader;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IItemListListener;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.controls.itemlisttable.TableColumnsUtils;

import javax.swing.table.AbstractTableModel;

import org.apache.log4j.Logger;

/**
 * Provides a TableModel for the new model based item list table.
 */
public class ItemListTableModel_Level01<T extends ItemListTable_Level01> extends AbstractTableModel implements IItemListListener {

	//----------------------------------------------------------------------- Variables
	private final IItemList itemList;
	private final T table;
	private final IFolder folder;
	private static final Logger logger = Logger.getLogger(ItemListTableModel_Level01.class);

	//----------------------------------------------------------------------- Constructors
	/**
	 * Constructor
	 */
	public ItemListTableModel_Level01(T table, IFolder folder, IItemList itemList) {
		this.itemList = itemList; 
		this.table = table;
		this.folder = folder;
		init();
    }

	private void init() {
		// Without an item list no listener is registered, and dispose skips removal to match.
		if (hasItemList()) {
			getItemList().addItemListListener(this);
		}
	}

	/**
	 * Constructor
	 * @param table
	 */
	public ItemListTableModel_Level01(T table) {
		this(table, null, null);
	}

	//----------------------------------------------------------------------- Overridden
    public int getRowCount() {
    	// With no item list the table is empty instead of throwing.
    	if (itemList == null) {
    		return 0;
    	}
    	else {
        	return itemList.getSize();
    	}
    }

    public int getColumnCount() {
        // The count comes from the table's column model, so model and view column indices match.
        return table.getColumnCount();
    }

	public int getColumnFieldID(int columnIndex) {
		// -1 marks a column with no field, and getValueAt shows it as an empty string.
		int fieldID = -1;
		ItemListTableColumn column = getTable().getColumnModel().getColumn(columnIndex);
		if (column instanceof ItemListTableDetailsColumn) {
			return TableColumnsUtils.getColumnFieldID(((ItemListTableDetailsColumn)column).getColumnFieldInfo(), getTable().isContacts());
		}
		else {
			return fieldID;
		}
	}
	
    public Object getValueAt(int rowIndex, int columnIndex) {
		// Only called for rows below getRowCount. That count is 0 without an item list, so
		// itemList is set here.
		final IItem itemAt = itemList.getItemAt(rowIndex);
		final int fieldID = getColumnFieldID(columnIndex);
		if (fieldID == -1) {
			return "";
		}
		if (itemAt instanceof IMessage) {
    		return ((IMessage) itemAt).getValue(fieldID, getFolder());
		} else if (itemAt instanceof IContact) {
    		return ((IContact) itemAt).getStringValue(fieldID);
		} else if ((itemAt instanceof IFolder) && (columnIndex == getTable().getFirstColumn())) {
			return ((IFolder)itemAt).getName();
		} else if ((itemAt instanceof IGroupHeader) && (columnIndex == getTable().getFirstColumn())) {
			//group headers display the value of the field that the items are sorted on
			final int groupFieldID = getTable().getColumnModel().getSortedColumnFieldInfo().getFieldID();
			return ((IGroupHeader)itemAt).getValue(groupFieldID, getFolder());
    	}
		return "";
    }

//----------------------------------------------------------------------- Accessors/Mutators
	/**
	 * gets the owner table of this table model
	 * @return
	 */
	public T getTable() {
		return table;
	}

	/**
	 * Gets the folder associated with this table model
	 * @return
	 */
	public IFolder getFolder() {
		return folder;
	}

	/**
	 * Gets the item list
	 * @return
	 */
	public IItemList getItemList() {
		if (itemList == null) {
			// Throws instead of returning null. Callers check hasItemList first.
			throw new IllegalStateException();
		}
		
        return itemList;
	}

	/**
	 * Indicates if this instance has an item list set
	 * @return
	 */
	public boolean hasItemList() {
		return itemList != null;
	}
//----------------------------------------------------------------------- Public Methods
	/**
	 * Cleanup callback.
	 */
	public void dispose() {
		if (hasItemList()) {
			getItemList().removeItemListListener(this);	
		}
	}

	/**
	 * Returns true, if the table model's item list contains any of the passed items
	 * @param items
	 * @return
	 */
	public boolean containsAtLeastOneOf(IItem... items) {
		// Null or empty input gives false. getItemList throws if there is no item list.
		if (items == null) {
			return false;
		}
		for (IItem item : items) {
			if (getItemList().indexOf(item) != -1) {
				return true;
			}
		}
		return false;
	}
	
	//----------------------------------------------------------------------- Interface: IItemListListener
    public void contentsChanged(ItemListEvent e) {
    	
		logger.debug("e: " + e);
		
		// Events from any other source are ignored.
		if (e.getSource() instanceof ItemList) {
			printLogs(e);
			final ItemListTable_Level01 table = getTable();
            int selectedRow = table.getSelectedRow();
            int newRow = -1;
			
			int eventType = e.getType();
            switch(eventType) {
			// If a previously selected item is still listed, the selection is restored by item.
			// Otherwise it stays at the same row position.
			case 5: //ITEM_REMOVED
				if (containsAtLeastOneOf(getTable().getLastSelectedItems())) {
					fireTableDataChanged();

					table.restoreSelection();

					//now scroll to item that was selected
					table.scrollToSelection();
				}
				else {
					//keep the selection at the position of the previously selected row
		        	if (selectedRow == -1) {
		        		//nothing was selected previously
		        		fireTableDataChanged();
		        	}
		        	else {
		        		//new count
			        	newRow = getRowCount();
			        	// Clamps to the last row. For example, row 9 selected with 9 rows left
			        	// gives row 8. With no rows left the value becomes -1.
			        	if (selectedRow >= newRow) {
			        		//clamp to the last row
			        		selectedRow = newRow -1;
			        	}
			        	// With no rows left the selection is cleared here, where its listeners hear
			        	// of it (tableChanged clears it while adjusting, unheard).
			        	if (selectedRow == -1)
			        		table.clearSelection();
			        	
						// Fired before the row is selected, because tableChanged restores the last
						// selected items and would overwrite an earlier selection.
						fireTableDataChanged();
						
						table.getSelectionModel().setSelectionInterval(selectedRow, selectedRow);
			        	
						table.scrollToSelection();
		        	}
				}
				break;
			
            // Every other type refreshes the whole table. RANGE_INVALIDATED also restores the
            // selection and scrolls to it.
            default:
            	fireTableDataChanged();
				switch(eventType) {
		
				case 7: //RANGE_INVALIDATED
					logger.debug("-----------");

					table.restoreSelection();
					table.scrollToSelection();
					break;
				}
            }
		}
    }

	@Override
    public void moreResultsAvailable(ItemListEvent e) {
		logger.debug("e: " + e);
	}

	@Override
    public void notifyEmptyList(ItemListEvent e) {
		logger.debug("e: " + e);
	}

	@Override
    public void queryResultsDone(ItemListEvent e) {
		logger.debug("e: " + e);
	}

	private void printLogs(ItemListEvent e) {
		logger.debug("event: " + e);
		
		int eventType = e.getType();
		// Logging only. The same type codes are the case labels in contentsChanged.
		if (eventType == 0) {
			logger.debug("CONTENTS_CHANGED");
		}
		else if (eventType == 1) {
			logger.debug("MORE_RESULTS_AVAILABLE");
		}
		else if (eventType == 2) {
			logger.debug("QUERY_RESULTS_DONE");
		}
		else if (eventType == 3) {
			logger.debug("ITEM_INSERTED");
		}
		else if (eventType == 4) {
			logger.debug("ITEM_MODIFIED");
		}
		else if (eventType == 5) {
			logger.debug("ITEM_REMOVED");
		}
		else if (eventType == 6) {
			logger.debug("UPDATE_ITEM_COUNT");
		}
		else if (eventType == 7) {
			logger.debug("RANGE_INVALIDATED");
		}
		else if (eventType == 8) {
			logger.debug("NOTIFY_EMPTY_LIST");
		}
		else if (eventType == 9) {
			logger.debug("NOTIFY_DELETE_ALL_ITEMS");
		}
	}
}
