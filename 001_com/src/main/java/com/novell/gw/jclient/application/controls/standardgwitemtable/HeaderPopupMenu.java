/*
 * Builds and shows the context menu for an item-table column header, with entries to sort the
 * clicked column, sort the task list, delete the column, quick-add a column, or open a dialog for
 * more columns. show stores the column model, clicked column index, controller, display settings
 * and item list in fields. It then loads every column the data store can display for the folder
 * type and rebuilds the entries before the menu appears. All menu actions read those fields later,
 * so show must run before any entry fires. Column edits are written to the display settings and
 * announced as application commands so the view refreshes.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.novell.gw.engine.DisplaySettings;
import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.orientable.MenuItemFactory;
import com.novell.gw.jclient.application.dialogs.folderproperties.ColumnsDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.utils.ColumnInfo;
import com.novell.gw.jclient.bl.eng_impl.utils.ColumnInfos;
import com.novell.gw.jclient.bl.eng_impl.utils.SortInfo;
import com.novell.gw.jclient.bl.eng_impl.utils.SortOrder;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class HeaderPopupMenu extends GWPopupMenu
{
	private static Logger logger = Logger.getLogger(HeaderPopupMenu.class);

	/**
	 * One shared menu is created lazily by getInstance, and each call to show overwrites its
	 * per-show fields.
	 */
	private static HeaderPopupMenu headerPopupMenu;

	// field IDs offered as quick-add columns for item folders
	private static final int[] DEFAULT_ITEMS_COLUMNS =
	{
			44, 34, 220, 21, 61, 885, 88, 27, 35, 116, 97
	};

	// field IDs offered as quick-add columns for contacts folders
	private static final int[] DEFAULT_CONTACTS_COLUMNS =
	{
			422, 816, 50, 278, 279, 429, 88, 38, 355, 31
	};


	/**
	 * The two sort check boxes are created once and reused, and rebuildMenu only re-adds them and
	 * updates their checked state.
	 */
	private JMenuItem miSortAscending = MenuItemFactory.createCkeckBoxMenuItem(new ChangeSortingMenuItemAction(StringResources.SORT_ASCENDING));
	private JMenuItem miSortDescending = MenuItemFactory.createCkeckBoxMenuItem(new ChangeSortingMenuItemAction(StringResources.SORT_DESCENDING));
	private JMenuItem miSortTasklistAscending = MenuItemFactory.createMenuItem(new SortTasklistAction(StringResources.SORT_TASKLIST_ASCENDING));
	private JMenuItem miSortTasklistDescending = MenuItemFactory.createMenuItem(new SortTasklistAction(StringResources.SORT_TASKLIST_DESCENDING));
	private JMenuItem miMoreColumns = MenuItemFactory.createMenuItem(new MoreColumnsMenuItemAction(StringResources.MORE_COLUMNS));
	private JMenuItem miDeleteColumn = MenuItemFactory.createMenuItem(new DeleteColumnMenuItemAction(StringResources.DELETE));

	private ItemListColumnsModel columnsModel;
	/**
	 * A negative index makes rebuildMenu leave out the sort and delete entries, and makes the
	 * delete action do nothing.
	 */
	private int selectedColumnModelIndex;
	/**
	 * Holds every column the data store can display for the current folder type. The quick-add
	 * field IDs below are looked up in this set.
	 */
	private ColumnInfos allColumnInfos;
	private int[] quickColumnsFildIDs;

	private MVCController controller;
	private DisplaySettings displaySettings;
	private IItemList itemList;

	public ItemListColumnsModel getColumnsModel()
	{
		return columnsModel;
	}

	/**
	 * @return the selected column model index
	 */
	public int getSelectedColumnModelIndex()
	{
		return selectedColumnModelIndex;
	}

	/**
	 * The order of steps matters here. columnsModel must be set before initAllColumnsInfo reads
	 * its folder, and displaySettings and itemList must be set before rebuildMenu reads the view
	 * mode and item list.
	 */
	public void show(final Component theInvoker, final Point theLocation, final ItemListColumnsModel theModel, final int theColumnModelIndex, String userGuid, MVCController controller, DisplaySettings dispSett, IItemList itemlist)
	{

		columnsModel = theModel;
		selectedColumnModelIndex = theColumnModelIndex;
		this.controller = controller;

		initAllColumnsInfo(userGuid);

		displaySettings = dispSett;
		itemList = itemlist;

		rebuildMenu();
		setLocation(theLocation);
		this.show(theInvoker, theLocation.x, theLocation.y);
	}

	private void initAllColumnsInfo(String userGuid)
	{
		AbstractFolder folder = columnsModel.getFolder();
		// A folder whose type is "Contacts" selects both the data store's contacts column set and
		// the contacts quick-add list. A null folder falls back to the item lists.
		boolean isContactsFolder = folder != null ? folder.getType().equals("Contacts")
				: false;

		this.allColumnInfos = new ColumnInfos(GWCommandManager.getInstance(userGuid).getCurrentDataStore().getDisplayColumnFields(isContactsFolder));
		this.quickColumnsFildIDs = isContactsFolder ? DEFAULT_CONTACTS_COLUMNS : DEFAULT_ITEMS_COLUMNS;
	}

	private ColumnInfos getColumnInfos()
	{
		return columnsModel != null ? columnsModel.getColumnInfos() : null;
	}

	private ColumnInfos getAllColumnInfos()
	{
		return allColumnInfos;
	}

	private int[] getQuickColumnsFildIDs()
	{
		return quickColumnsFildIDs;
	}

	private void rebuildMenu()
	{
		// Entries are cleared and re-added on every show because the clicked column, view mode and
		// current columns can differ each time. With a null model the menu stays empty.
		removeAll();
		if (columnsModel != null)
		{
			if (selectedColumnModelIndex >= 0)
			{
				selectSortingMenuItems();

				// view mode 7 is the task list view
				if (displaySettings.getViewMode() == 7)
				{
					// In task list view the plain ascending and descending entries are left out
					// when the list holds only task-list items, so only the task-list sort entries
					// remain.
					if (!itemList.hasTaskListItemsOnly())
					{
						add(miSortAscending);
						add(miSortDescending);
					}
					add(miSortTasklistAscending);
					add(miSortTasklistDescending);
				} else
				{
					add(miSortAscending);
					add(miSortDescending);
				}
				addSeparator();

				// Delete is offered only while more than one column is shown, so the last column
				// cannot be removed. For example, with two columns Delete appears, and with one it
				// does not.
				if (getColumnInfos().size() > 1)
				{
					add(miDeleteColumn);
					addSeparator();
				}
			}

			if (quickColumnsFildIDs.length > 0)
			{
				for (int i = 0; i < quickColumnsFildIDs.length; i++)
				{
					int quickColumnFieldID = quickColumnsFildIDs[i];

					// A field ID becomes a quick-add entry only if the column is not already shown
					// and the data store's column set contains it. The separator after the loop is
					// added even when no entry was created.
					boolean columnExist = getColumnInfos().getColumnInfo(quickColumnFieldID) != null;
					ColumnInfo columnInfo = allColumnInfos.getColumnInfo(quickColumnFieldID);

					if (!columnExist && columnInfo != null)
					{
						add(MenuItemFactory.createMenuItem(new QuickAddColumnMenuItemAction(columnInfo)));
					}
				}
				addSeparator();
			}

			add(miMoreColumns);
		}
	}

	private void selectSortingMenuItems()
	{
		// The check boxes mirror the clicked column's current sort direction, so they show the
		// state the column already has.
		ColumnInfo selected = getColumnInfos().getColumnInfoAt(selectedColumnModelIndex);
		miSortAscending.setSelected(selected.isSortedAscending());
		miSortDescending.setSelected(selected.isSortedDescending());
	}

	private void saveChangedColumnInfos(ColumnInfos theColumnInfos, boolean sortChanged)
	{
		// The column list and the sorted column (null when no column is sorted) are written to the
		// display settings in use. When those settings share their ID with the folder's own
		// display settings, the folder's native settings get the same values so both stay aligned.
		// A structure-change command always follows, and a sort-change command follows only when
		// sortChanged is set. Nothing happens when the model has no folder.
		AbstractFolder folder = columnsModel.getFolder();

		if (folder != null)
		{
			if (displaySettings != null)
			{
                // Calling set methods on the backend.
				displaySettings.setColumnAndSortInfo(
						APIWrapperManager.getNativeColumnFieldInfoArray(theColumnInfos.getNativeColumnInfos()),
						theColumnInfos.getNativeSortedColumnInfo() == null ? null : (theColumnInfos
								.getNativeSortedColumnInfo().getNativeColumnFieldInfo()));

				if (displaySettings.getId() == folder.getDisplaySettings().getId())
					folder.getDisplaySettings().getNativeDisplaySettings().setColumnAndSortInfo(
                            APIWrapperManager.getNativeColumnFieldInfoArray(theColumnInfos.getNativeColumnInfos()),
							theColumnInfos.getNativeSortedColumnInfo() == null ? null : (theColumnInfos
									.getNativeSortedColumnInfo().getNativeColumnFieldInfo()));
				logger.debug("this.displaySettings.getId(): "+displaySettings.getId()+"------------------");
			}
			// 1010: refresh the view
			GWClient.getApplication().processCommand(new GlobalCommand(Commands.COLUMN_STRUCTURE_CHANGED, folder));

			if (sortChanged)
			{
				// 1020: change the sorting
				GWClient.getApplication().processCommand(new GlobalCommand(Commands.COLUMN_SORT_CHANGED, new SortInfo(folder)));
			}
		}
	}

	/**
	 * Creates the shared menu on the first call and returns that same instance on later calls.
	 */
	public static HeaderPopupMenu getInstance()
	{
		if (headerPopupMenu == null)
		{
			headerPopupMenu = new HeaderPopupMenu();
		}

		return headerPopupMenu;
	}

	public HeaderPopupMenu()
	{
		super();
	}

	private void sortColumn(final int columnModelIndex, final SortOrder theSortOrder, boolean sortTasklist)
	{
		// Sorting is delegated to the column model, and then the component the menu was opened on
		// is repainted.
		getColumnsModel().sortColumnByModelIndex(columnModelIndex, theSortOrder, sortTasklist);

		getInvoker().repaint();
	}

	private class ChangeSortingMenuItemAction extends AbstractAction
	{

		public ChangeSortingMenuItemAction(String name)
		{
			super(name);
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			// Both sort check boxes share this action, and e.getSource() tells which one was
			// clicked. Choosing the order the column already has does nothing.
			int columnModelIndex = getSelectedColumnModelIndex();
			ColumnInfo selected = getColumnInfos().getColumnInfoAt(columnModelIndex);

			if (miSortAscending == e.getSource() && !selected.isSortedAscending())
			{
				sortColumn(columnModelIndex, SortOrder.ASCENDING, false);
			} else if (miSortDescending == e.getSource() && !selected.isSortedDescending())
			{
				sortColumn(columnModelIndex, SortOrder.DESCENDING, false);
			}
		}
	}

	private class SortTasklistAction extends AbstractAction
	{

		private SortTasklistAction(String name)
		{
			super(name);
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			int columnModelIndex = getSelectedColumnModelIndex();
			ColumnInfo selected = getColumnInfos().getColumnInfoAt(columnModelIndex);

			// Unlike the plain sort entries, task-list sorting always runs with the task-list flag
			// set, whatever the column's current order.
			if (miSortTasklistAscending == e.getSource())
			{
				sortColumn(columnModelIndex, SortOrder.ASCENDING, true);
			} else if (miSortTasklistDescending == e.getSource())
			{
				sortColumn(columnModelIndex, SortOrder.DESCENDING, true);
			}
		}
	}

	private class MoreColumnsMenuItemAction extends AbstractAction
	{

		public MoreColumnsMenuItemAction(String name)
		{
			super(name);
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			// Opens ColumnsDialog over the invoker's window and announces a structure change only
			// when the dialog reports success. Columns chosen here are not saved through
			// saveChangedColumnInfos.
			AbstractFolder folder = columnsModel.getFolder();

			boolean isContacts = folder != null ? folder.getType().equals("Contacts") : false;
			ColumnsDialog dlg = new ColumnsDialog((JFrame) SwingUtilities.windowForComponent(getInvoker()),
					APIWrapperManager.getPanelDisplaySettings(displaySettings), isContacts);
			dlg.showMe();
			if (dlg.isActionCompleteSuccessfully())
			{
				GWClient.getApplication().processCommand(new GlobalCommand(Commands.COLUMN_STRUCTURE_CHANGED, folder));
			}
		}
	}

	private class QuickAddColumnMenuItemAction extends AbstractAction
	{
		/**
		 * Each instance carries one ColumnInfo taken from the full column set, and its name
		 * becomes the menu label.
		 */
		private ColumnInfo columnInfo;

		public QuickAddColumnMenuItemAction(ColumnInfo theColumnInfo)
		{
			super(theColumnInfo.getName());

			columnInfo = theColumnInfo;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			// Appends the column to the list shown in the current model, then saves it without a
			// sort change.
			getColumnInfos().add(columnInfo);
			saveChangedColumnInfos(getColumnInfos(), false);
		}
	}

	private class DeleteColumnMenuItemAction extends AbstractAction
	{

		public DeleteColumnMenuItemAction(String theName)
		{
			super(theName);
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			// Removes the clicked column by its model index and saves the remaining list without a
			// sort change.
			int columnModelIndex = getSelectedColumnModelIndex();

			if (columnModelIndex >= 0)
			{
				getColumnInfos().removeColumnInfoAt(columnModelIndex);
				saveChangedColumnInfos(getColumnInfos(), false);
			}
		}
	}
}
