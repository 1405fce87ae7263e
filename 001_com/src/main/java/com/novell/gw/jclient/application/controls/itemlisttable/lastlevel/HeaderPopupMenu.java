/*
 * Builds and shows one shared right-click menu for a column header of an item list table, then
 * applies the chosen action to that table's view settings. show() records the invoking table and
 * the clicked column, loads every displayable column field and a quick-add ID list that depends on
 * whether the folder holds contacts, and then rebuilds the items. The menu actions work on that
 * recorded state. They change the sort, insert or delete a visible column, or open the columns
 * dialog, and then ask the table to refresh. show() must run before any action, because every
 * getter delegates to the table that show() stores.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.lastlevel;

import com.novell.gw.jclient.api.interfaces.IColumnFieldInfo;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.orientable.MenuItemFactory;
import com.novell.gw.jclient.application.dialogs.folderproperties.ColumnsDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class HeaderPopupMenu extends GWPopupMenu
{

	private static Logger logger = Logger.getLogger(HeaderPopupMenu.class);

	/**
	 * Created lazily by getInstance and reused, so all per-click fields below are overwritten on
	 * each show.
	 */
	private static HeaderPopupMenu headerPopupMenu;

    // for mail, doc, etc folder
    private static final int[] DEFAULT_ITEMS_COLUMNS = {0x2c, 0x22, 0xdc, 0x15, 0x3d, 0x375, 0x58, 0x1b, 0x23, 0x74, 0x61};
	// for contacts folder
    private static final int[] DEFAULT_CONTACTS_COLUMNS = {0x1a6, 0x330, 0x32, 0x116, 0x117, 0x1ad, 0x58, 0x26, 0x163, 0x1f};

	/**
	 * Check-box items whose ticks mirror the selected column's sort option. Both share one action
	 * class, which tells them apart by the event source.
	 */
	private JMenuItem miSortAscending = MenuItemFactory.createCkeckBoxMenuItem(new ChangeSortingMenuItemAction(StringResources.SORT_ASCENDING));
	private JMenuItem miSortDescending = MenuItemFactory.createCkeckBoxMenuItem(new ChangeSortingMenuItemAction(StringResources.SORT_DESCENDING));

	/**
	 * These items call sort on the item list directly and do not write the view display settings.
	 */
	private JMenuItem miSortTasklistAscending = MenuItemFactory.createMenuItem(new SortTasklistAction(StringResources.SORT_TASKLIST_ASCENDING));
	private JMenuItem miSortTasklistDescending = MenuItemFactory.createMenuItem(new SortTasklistAction(StringResources.SORT_TASKLIST_DESCENDING));

	private JMenuItem miMoreColumns = MenuItemFactory.createMenuItem(new MoreColumnsMenuItemAction(StringResources.MORE_COLUMNS));
	private JMenuItem miDeleteColumn = MenuItemFactory.createMenuItem(new DeleteColumnMenuItemAction(StringResources.DELETE));

	/**
	 * Every column the current data store can display for this folder kind. It is reloaded on each
	 * show.
	 */
	private IColumnFieldInfo[] allColumnFieldInfos;
	/**
	 * Field IDs offered as one-click additions. A field ID is listed only when the data store
	 * knows it and it is not already visible.
	 */
	private int[] quickColumnsFildIDs;
	/**
	 * Lazily built, editable copy of the visible columns. Setting it to null forces a re-read.
	 */
	private List<IColumnFieldInfo> columnFieldInfos;
	/**
	 * The column under the click. The rebuild and the actions check it for null before using it.
	 */
	private IColumnFieldInfo selectedColumnFieldInfo;
	
	/**
	 * Set by show. Until then the four getters below would throw a NullPointerException.
	 */
	private ItemListTable table;
	
	public IViewDisplaySettings getViewDisplaySettings() {
		return table.getViewDisplaySettings();
	}
	
	public ItemListTableController getController() {
		return table.getController();
	}
	
	public IFolder getFolder() {
		return table.getFolder();
	}
	
	public IItemList getItemList() {
		return table.getItemList();
	}

	/**
	 * The result is copied into an ArrayList because Arrays.asList is fixed-size, and the
	 * quick-add and delete actions insert into and remove from this list.
	 */
	public List<IColumnFieldInfo> getColumnFieldInfos()
	{
		if (columnFieldInfos == null)
		{
			columnFieldInfos = new ArrayList<IColumnFieldInfo>();
			columnFieldInfos.addAll(Arrays.asList(getViewDisplaySettings().getColumnAndSortInfo().getVisibleColumns()));
		}
		return columnFieldInfos;
	}

	public void show(Component invoker, Point location, ItemListTable invokingTable, int columnIndex)
	{
        // Drops the previous table's cached columns so that the next getColumnFieldInfos reads
        // this table's columns.
        columnFieldInfos = null;
		table = invokingTable;
		selectedColumnFieldInfo = invokingTable.getColumnModel().getColumnFieldInfoForColumn(columnIndex);

		// Must run before rebuildMenu, which reads both the all-columns array and the quick-add ID
		// list.
		initAllColumnsInfo(ControlsUtils.getUserGuid(invokingTable.getController()));
		rebuildMenu();
		setLocation(location);
		show(invoker, location.x, location.y);
	}

	private void initAllColumnsInfo(String userGuid) {
        IFolder folder = getFolder();
        boolean isContactsView = folder.isContactsFolder();
		allColumnFieldInfos = GWCommandManager.getInstance(userGuid).getCurrentDataStore().getDisplayColumnFields(isContactsView);
        quickColumnsFildIDs = isContactsView ? DEFAULT_CONTACTS_COLUMNS : DEFAULT_ITEMS_COLUMNS;

	}

	private IColumnFieldInfo[] getAllColumnFieldInfos() {
		return allColumnFieldInfos;
	}

	private void rebuildMenu()
	{
		// The same instance is reused, so the old items are cleared and the quick-add items are
		// built fresh.
		this.removeAll();
        // Sorting and delete entries appear only when the click landed on a real column.
        if (selectedColumnFieldInfo != null)
        {
            selectSortingMenuItems();
            // show task list sorting menu items only for tasklist view
            if (getViewDisplaySettings().getViewMode() == 7)
            {
                // In this view mode the plain ascending and descending entries are hidden when the
                // list holds only task-list items, and the task-list sort entries are always
                // shown.
                if (!getItemList().hasTaskListItemsOnly())
                {
                    this.add(miSortAscending);
                    this.add(miSortDescending);
                }
                this.add(miSortTasklistAscending);
                this.add(miSortTasklistDescending);
            }
            else
            {
                this.add(miSortAscending);
                this.add(miSortDescending);
            }

            this.addSeparator();

            // Delete is offered only while more than one column is visible, so the last column
            // cannot be removed.
            if (getColumnFieldInfos().size() > 1)
            {
                this.add(miDeleteColumn);
                this.addSeparator();
            }
        }
		if (quickColumnsFildIDs.length > 0)
		{
			IColumnFieldInfo column;
			for (int fieldID : quickColumnsFildIDs)
			{
				// Example: if a quick ID is already among the visible columns, used is true and no
				// item is added. If the ID is missing from the data store's list, column is null
				// and the ID is also skipped.
				boolean used = findColumnFieldInfoByID(getColumnFieldInfos().toArray(new IColumnFieldInfo[getColumnFieldInfos().size()]), fieldID) != null;
				column = findColumnFieldInfoByID(getAllColumnFieldInfos(), fieldID);
				if (!used && column != null)
				{
					this.add(MenuItemFactory.createMenuItem(new QuickAddColumnMenuItemAction(column)));
				}
			}
			this.addSeparator();
		}
		this.add(miMoreColumns);

	}

    /**
     * Linear scan that returns the first column whose field ID matches. It returns null for an
     * empty array or when nothing matches.
     */
    public static IColumnFieldInfo findColumnFieldInfoByID(IColumnFieldInfo[] columns, int columnID)
    {
        for (IColumnFieldInfo column : columns)
        {
            if (column.getFieldID() == columnID)
            {
                return column;
            }
        }

        return null;
    }

	private void selectSortingMenuItems()
	{
        if (selectedColumnFieldInfo != null)
        {
            // 16 and 17 are the values the sort action writes for ascending and descending. Any
            // other option leaves both boxes unticked.
            miSortAscending.setSelected(16 == selectedColumnFieldInfo.getSortOption());
            miSortDescending.setSelected(17 == selectedColumnFieldInfo.getSortOption());
        }
	}

	/**
	 * Performs sorting by selected column
	 */
	private class ChangeSortingMenuItemAction extends AbstractAction
	{
		public ChangeSortingMenuItemAction(String title)
		{
			super(title);

		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			int newSortOption;
			// The two items share this class, so the source component decides the direction.
			if (miSortAscending == e.getSource())
			{
				newSortOption = 16;
			}
			else if (miSortDescending == e.getSource())
			{
				newSortOption = 17;
			}
			else
			{
				throw new IllegalArgumentException();
			}

			IViewDisplaySettings viewDisplaySettings = getViewDisplaySettings();
			
			// if column or sorting option is not changed then do nothing
			// note that selected column is always not null
			if (!selectedColumnFieldInfo.equals(viewDisplaySettings.getColumnAndSortInfo().getSortField())
				|| selectedColumnFieldInfo.getSortOption() != newSortOption)
			{
				// The option is stored on the column object itself, and that object is then passed
				// as the sort field together with the unchanged visible columns.
				selectedColumnFieldInfo.setSortOption(newSortOption);
				viewDisplaySettings.setColumnAndSortInfo(viewDisplaySettings.getColumnAndSortInfo().getVisibleColumns(),
						selectedColumnFieldInfo);
			
				table.refreshColumns();
			}
		}
	}

	private class SortTasklistAction extends AbstractAction
	{
		private SortTasklistAction(String title)
		{
			super(title);
		}

		@Override
		public void actionPerformed(ActionEvent actionEvent)
		{
			// Both calls pass true as the third argument, and only the second argument changes
			// between ascending and descending.
			int selectedColumnFieldID = selectedColumnFieldInfo.getFieldID();

			if (miSortTasklistAscending == actionEvent.getSource())
			{
				getItemList().sort(selectedColumnFieldID, true, true);
			}
			else if (miSortTasklistDescending == actionEvent.getSource())
			{
				getItemList().sort(selectedColumnFieldID, false, true);
			}
		}
	}

	/**
	 * Open columns dialog
	 */
	private class MoreColumnsMenuItemAction extends AbstractAction
	{
		public MoreColumnsMenuItemAction(String title)
		{
			super(title);
		}

		@Override
		public void actionPerformed(ActionEvent ae)
		{
			IViewDisplaySettings viewDisplaySettings = getViewDisplaySettings();
            IFolder folder = getFolder();
            boolean isContactsView = folder.isContactsFolder();
			ColumnsDialog columnsDialog =
					new ColumnsDialog((JFrame) SwingUtilities.windowForComponent(getInvoker()), viewDisplaySettings,
                            isContactsView
					);
			columnsDialog.showMe();
			// The table is refreshed only when the dialog reports success, so closing it any other
			// way leaves the columns as they were.
			if (columnsDialog.isActionCompleteSuccessfully())
			{
				table.refreshColumns();
			}

		}
	}

	/**
	 * Perform adding column with selected id
	 */
	private class QuickAddColumnMenuItemAction extends AbstractAction
	{
		private IColumnFieldInfo columnFieldInfo;
		
		public QuickAddColumnMenuItemAction(IColumnFieldInfo columnFieldInfo)
		{
			// The menu label is the column's own name.
			super(columnFieldInfo.getName());
			this.columnFieldInfo = columnFieldInfo;
		}

		@Override
		public void actionPerformed(ActionEvent ae)
		{
			IViewDisplaySettings viewDisplaySettings = getViewDisplaySettings();

			List<IColumnFieldInfo> columns = getColumnFieldInfos();
			if (selectedColumnFieldInfo != null)
			{
				// Inserts just after the clicked column. For example, with [A, B, C] and a click
				// on B, adding X gives [A, B, X, C]. If indexOf returns -1, the index becomes 0
				// and X goes first.
				columns.add(columns.indexOf(selectedColumnFieldInfo) + 1, columnFieldInfo);
			}
			else
			{
				columns.add(columnFieldInfo);
			}
			// The existing sort field is carried over unchanged.
			viewDisplaySettings.setColumnAndSortInfo(columns.toArray(new IColumnFieldInfo[columns.size()]),
										   viewDisplaySettings.getColumnAndSortInfo().getSortField());

			// Unlike the other actions, this one passes the updated settings to the refresh.
			table.refreshColumns(viewDisplaySettings);
		}

	}


	/**
	 * Perform deleting selected column
	 */
	private class DeleteColumnMenuItemAction extends AbstractAction
	{
		public DeleteColumnMenuItemAction(String title)
		{
			super(title);
		}

		@Override
		public void actionPerformed(ActionEvent ae)
		{
			if (selectedColumnFieldInfo != null)
			{
				IViewDisplaySettings viewDisplaySettings = getViewDisplaySettings();
				List<IColumnFieldInfo> columns = getColumnFieldInfos();
				// Removal is by equals. The sort field is passed on unchanged even when the
				// removed column was the sort field.
				columns.remove(selectedColumnFieldInfo);
				viewDisplaySettings.setColumnAndSortInfo(columns.toArray(new IColumnFieldInfo[columns.size()]),
											   viewDisplaySettings.getColumnAndSortInfo().getSortField());

				table.refreshColumns();
			}
		}
	}

    /**
     * The first call creates the instance, and every later call returns that same menu.
     */
    public static HeaderPopupMenu getInstance()
    {
        if (headerPopupMenu == null)
        {
            headerPopupMenu = new HeaderPopupMenu();
        }
        return headerPopupMenu;
    }
}
