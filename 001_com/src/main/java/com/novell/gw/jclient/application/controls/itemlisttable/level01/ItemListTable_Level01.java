package com.novell.gw.jclient.application.controls.itemlisttable.level01;

import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.controls.orientable.OrientableTable;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableModelEvent;

import org.apache.log4j.Logger;

/**
 * Table that displays the contents of an item list.
 *
 */
public class ItemListTable_Level01 extends OrientableTable {
	//----------------------------------------------------------------------- Variables
    private static final Logger logger = Logger.getLogger(ItemListTable_Level01.class);

	private final IViewDisplaySettings viewDisplaySettings;
	private final IFolder folder;
	private IItem[] lastSelectedItems;
	/**
	 * -1 until updateUI computes it. After that the value is kept.
	 */
	private int defaultRowHeight = -1;
	private boolean valueIsAdjusting = false;

	//----------------------------------------------------------------------- Constructors	
	/**
	 * Constructor
	 * @param folder 
	 * @param viewDisplaySettings 
	 * @param itemList
	 */
    public ItemListTable_Level01(final IFolder folder, IViewDisplaySettings viewDisplaySettings, final IItemList itemList) {
        // Columns come from the column model's field infos, not from the table model.
        setAutoCreateColumnsFromModel(false);
        //this line of code turns off all row margins
        setRowMargin(0);
        
        //row navigation with the arrow keys skips rows that are not data items
		getActionMap().put("selectNextRow", new SelectAction(true));
		// Replaces the up and down arrow bindings.
		getActionMap().put("selectPreviousRow", new SelectAction(false));

        this.viewDisplaySettings = viewDisplaySettings;
		this.folder = folder;
        // Must come after the assignments above, because setData reads the view display settings
        // and the folder.
        setData(itemList);
	}

	private class SelectAction extends AbstractAction {
        private final boolean selectNext;
        
		public SelectAction(final boolean selectNext) {
            this.selectNext = selectNext;
        }

		public void actionPerformed(ActionEvent e) {
			if (getRowCount() > 0) {
				// With no selection, moving down checks row 0 first and moving up starts from row 0.
				int selectedRow2 = getSelectedRow();
				if (selectedRow2 == -1) {
					selectedRow2 = selectNext ? -1 : 0;
				}
				
				do	{
					if (selectNext) {
						selectedRow2++;
					}
					else {
						selectedRow2--;
					}
					
					//stop at either end of the table
					if (selectedRow2 < 0 || selectedRow2 >= getRowCount()) {
						// Reaching either end leaves the selection unchanged.
						return;
					}
                    
                } while (!isDataItem(getItemList().getItemAt(selectedRow2)));
				// Keeps the currently selected column.
				changeSelection(selectedRow2, getSelectedColumn(), false, false);	  
			}
		}
	}
    
	//----------------------------------------------------------------------- Overridden
	@Override
    protected ItemListTableListSelectionModel createDefaultSelectionModel() {
		return new ItemListTableListSelectionModel(this);
	}

	@Override
    public void updateUI() {
		super.updateUI();

		//compute the row height in this case 1.3 times the a line of text
		if (defaultRowHeight <= 0) {
			// 1.3 times the font line height, truncated. For example, 16 gives 20. Only computed
			// while the stored value is not positive.
			defaultRowHeight = (int)(getFontMetrics(getFont()).getHeight() * 1.3);
		}
		
		setRowHeight(defaultRowHeight);
	}
	
	//----------------------------------------------------------------------- Public Methods
	/**
	 * gets the default row height for this table
	 * @return 
	 */
	public int getDefaultRowHeight() {
		return defaultRowHeight;
	}
	public void setData(IItemList itemList) {
		// Saved before the columns and model are replaced, because the resulting selection events
		// can overwrite the last selected items.
		final IItem[] lastSelectedItems2 = getLastSelectedItems();
		getColumnModel().setColumnAndSortInfo(getViewDisplaySettings().getColumnAndSortInfo());
		
        final ItemListTableModel_Level01 oldModel = getModel();
        setModel(createDefaultDataModel(getFolder(), itemList));
        oldModel.dispose();

        // Reapplies the row height to every row of the new model.
        updateUI();
        
        //restore selection and scroll to it if necessary
        if (lastSelectedItems2 != null && lastSelectedItems2.length > 0) {
			selectItems(lastSelectedItems2);
			scrollToSelection();
        }
	}
	
	/**
	 * Gets the selected items
	 * @return
	 */
	public IItem[] getSelectedItems() {
		// getItemList throws IllegalStateException when the model has no item list.
		final int[] selectedRows = getSelectedRows();
		final List<IItem> list = new ArrayList<IItem>();
		final IItemList itemList = getItemList();
		for (int row : selectedRows) {
			//skip rows that are out of range
			if (row < 0 || row >= getRowCount()) {
				continue;
			}
			list.add(itemList.getItemAt(row));
		}
		return list.toArray(new IItem[list.size()]); 
	}
	
	/**
	 * Selects the provided items
	 * @param items
	 */
	public void selectItems(IItem... items) {
        final ListSelectionModel selectionModel = getSelectionModel();
		//batch the selection changes into a single event
		selectionModel.setValueIsAdjusting(true);
    	selectionModel.clearSelection();
		
		if (items != null && items.length > 0) {
	        //select each of the items objects; items not in the list are skipped
			for (IItem item : items) {
	            int row = getItemList().indexOf(item);
	        	if (row != -1) {
	        		getSelectionModel().addSelectionInterval(row, row);
	        	}
	        }
		}  

		selectionModel.setValueIsAdjusting(false);
	}

	/**
	 * Sets the last selected items.
	 * @param lastSelectedItems
	 */
	protected void setLastSelectedItems(IItem[] lastSelectedItems) {
		this.lastSelectedItems = lastSelectedItems;
	}

	/**
	 * Gets the last selected items
	 * @return
	 */
	public IItem[] getLastSelectedItems() {
		return lastSelectedItems;
	}
	
	/**
	 * Restores the selection from the last selected items.
	 * This is most likely called after a refresh.
	 */
	public void restoreSelection() {
        // With last selected items present, the current selection is not cleared first. Rows are
        // added to it.
        final ListSelectionModel selectionModel = getSelectionModel();

        //batch the selection changes into a single event
        selectionModel.setValueIsAdjusting(true);
		
		if (lastSelectedItems == null) {
			//clear all selection
			selectionModel.clearSelection();
		}
		else {
			//get the last selected item and restore the selection
	        for (IItem item : getLastSelectedItems()) {
	            int row = getItemList().indexOf(item);
	            
	            if (row != -1) {
					selectionModel.addSelectionInterval(row, row);
	            }
	            else {
	            	logger.debug("ItemList doesn't contain item: " + item);
	            }
	        }
		}

		selectionModel.setValueIsAdjusting(false);
		
	}

	public void scrollToSelection() {
        final int selectedRow2 = getSelectedRow();
        //-1 means nothing is selected
        if (selectedRow2 != -1) {
			scrollRowToVisible(selectedRow2);
        }
	}
	
	/**
	 * Scrolls so that the passed rectangle is visible
	 * @param aRect
	 */
	@Deprecated
	@Override
	public void scrollRectToVisible(Rectangle aRect) {
		super.scrollRectToVisible(aRect);
	}

	/**
	 * Scrolls so that the current row is in scope
	 * @param row
	 */
	public void scrollRowToVisible(final int row) {
		//we need to do a smart scroll which checks to see if the row is already visible
		Rectangle r = getCellRect(row, 0, true);
		final Rectangle visibleRect = getVisibleRect();

		int visibileTop = visibleRect.y;
		int visibileBottom = visibleRect.y + visibleRect.height;

		// A fully visible row causes no scroll. A partly visible one is scrolled into view.
		if ((r.y >= visibileTop) && ((r.y + r.height) <= visibileBottom)) {
			return;
		}
			
		scrollRectToVisible(r);
	}

	public boolean isContacts() {
		return getFolder().isContactsFolder();
	}
	
	@Override
    public void tableChanged(final TableModelEvent e) {
		// While adjusting, the selection model does not push a half-updated selection to the item
		// list. The selection is then restored by item, not by row.
		setValueIsAdjusting(true);
		super.tableChanged(e);
		setValueIsAdjusting(false);
		
		restoreSelection();
	}
//----------------------------------------------------------------------- Protected Methods

	@Override
    public void setRowHeight(int rowHeight) {
		super.setRowHeight(rowHeight);
		
		//apply the height to every row
		for (int row = 0; row < getRowCount(); row++) {
			setRowHeight(row, rowHeight);
		}
	}
	
//----------------------------------------------------------------------- Implemented
	public int getFirstColumn() {
		//always returns the first column in the table, this might be overridden in the folder list view
		return 0;
	}

	public void valueChanged(ListSelectionEvent e) {
		super.valueChanged(e);

		// Only a settled event with a real first index updates the last selected items. An event
		// with first index -1 keeps the previous items, and so does the clearing while tableChanged
		// refreshes the rows, so that it can restore them.
		if (!e.getValueIsAdjusting() && !isValueIsAdjusting()) {
			IItem[] items = getSelectedItems();
			if (e.getFirstIndex()!= -1) {
				setLastSelectedItems(items);
			}
		}
	}

	void setSelectionToItemList(IItem[] selectedItems) {
		final List<IItem> l = new ArrayList<IItem>();
		// Items that isDataItem rejects are dropped, checklist dummy messages among them.
		for (IItem item : selectedItems) {
			if (isDataItem(item)) {
				l.add(item);
			}
		}
		getItemList().setSelection(l.toArray(new IItem[l.size()]));
	}

	public boolean isValueIsAdjusting() {
		return valueIsAdjusting;
	}
//----------------------------------------------------------------------- Accessors/Mutators
	/**
	 * Sets the valueIsAdjusting flag
	 */
	public void setValueIsAdjusting(final boolean valueIsAdjusting) {
		this.valueIsAdjusting = valueIsAdjusting;
		
		final ListSelectionModel selectionModel = getSelectionModel();
		// A null selection model is tolerated. Only the flag is stored then.
		if (selectionModel != null) {
			getSelectionModel().setValueIsAdjusting(valueIsAdjusting);
		}
	}
	
	/**
	 * Gets the item list
	 * @return 
	 */
	public IItemList getItemList() {
		final ItemListTableModel_Level01 tableModel = getModel();
		return tableModel.getItemList();
	}

	/**
	 * Gets the folder for this item list
	 * @return
	 */
	public IFolder getFolder() {
		return folder;		
	}
	
	/**
	 * Determines if an item is 'selectable' and the value should be considered in operations on selected items
	 * 
	 * @param item
	 * @return true if the item is an IFolder or IContact instance or an IMessage instance s.t. it is not a check list dummy item
	 */
	public boolean isDataItem(final IItem item) {
		return (
				(item instanceof IFolder) || 
				(item instanceof IContact) || 
				((item instanceof IMessage) && (!((IMessage)item).isChecklistDummyItem()))
		);
		
	}

	public IViewDisplaySettings getViewDisplaySettings() {
		return viewDisplaySettings;
	}
	
	@Override
    public ItemListTableModel_Level01 getModel() {
		return (ItemListTableModel_Level01) super.getModel();
	}
	//----------------------------------------------------------------------- Overridden	
	@Override
    protected ItemListTableColumnModel_Level01 createDefaultColumnModel() {
		return new ItemListTableColumnModel_Level01<>(this);
	}

	@Override
    protected ItemListTableModel_Level01 createDefaultDataModel() {
		return new ItemListTableModel_Level01<>(this);
	}
	
	protected ItemListTableModel_Level01 createDefaultDataModel(IFolder folder, IItemList itemList) {
		return new ItemListTableModel_Level01<>(this, folder, itemList);
	}

	@Override
    protected ItemListTableHeader createDefaultTableHeader() {
		return new ItemListTableHeader<>(this);
	}

	/**
	 * Left empty on purpose. Together with setAutoCreateColumnsFromModel(false), this keeps the
	 * column model in charge of columns.
	 */
	@Override
    public void createDefaultColumnsFromModel() {
		//columns are created by the column model
	}

	@Override
    public ItemListTableColumnModel_Level01 getColumnModel() {
		return (ItemListTableColumnModel_Level01) super.getColumnModel();
	}
	
	//----------------------------------------------------------------------- Public methods
	/**
	 * cleanup callback.
	 */
	public void dispose() {
		// Unregisters the model from the item list.
		getModel().dispose();
	}
}
