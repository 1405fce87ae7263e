package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.syreren.mvc.MVCController;
import com.novell.gw.ab.PersonalAddressBook;
import com.novell.gw.jclient.api.enums.FolderType;
import com.novell.gw.jclient.api.interfaces.IPanelDisplaySettings;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.folder.IContactsFolder;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.filter.ActionContextItemContactFilter;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.itemlistview.ItemListView;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.eng_impl.utils.ColumnInfos;
import com.novell.gw.jclient.bl.om.folders.QueryFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.ContactItemDescription;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JMenuItem;

/**
 * This class contains the code associated with the item list view popup menu.
 */

public class ItemListFolderPopupMenu extends AbstractActionsPopupMenu
{
	/**
	 * Action to re-display the item list with message preview toggled.
	 */
	private class ActionToggleMessagePreview extends AppAction
	{
		/**
		 * Constructs the action.
		 *
		 * @param actionList the action list containing this action.
		 */
		public ActionToggleMessagePreview(ActionList actionList)
		{
			super(actionList, ActionKey.TOGGLE_MESSAGE_PREVIEW, StringResources.MESSAGE_PREVIEW);
			
			setType(ActionType.CHECKABLE);
			// The check state is read once, here, from the settings current at construction.
			setSelected(displaySettings.getMsgPreview());
		}
		
		/**
		 * Perform the action.
		 *
		 * @param e the event associated with the performed action.
		 */
		protected void performAction(ActionEvent e)
		{
			// Swing has already flipped the check box when this runs, so the new state comes from
			// the event's source button. This assumes the action is only ever fired from an
			// AbstractButton.
			boolean enabled = ((AbstractButton) e.getSource()).isSelected();
			
			// Mark the preview status.
			displaySettings.setMsgPreview(enabled);
			refreshTable();
		}
	}
	
	/**
	 * Action to re-display the item list with group labels toggled enabled
	 * or disabled.
	 */
	private class ActionToggleGroupLabel extends AppAction
	{
		/**
		 * Constructs the action.
		 *
		 * @param actionList the action list containing this action.
		 */
		public ActionToggleGroupLabel(ActionList actionList)
		{
			super(actionList, ActionKey.TOGGLE_GROUP_LABELS, StringResources.SHOW_GROUP_LABELS);
			
			setType(ActionType.CHECKABLE);
			setSelected(displaySettings.showGroupHeaders());
		}
		
		/**
		 * Perform the action.
		 *
		 * @param e the event associated with the performed action.
		 */
		protected void performAction(ActionEvent e)
		{
			displaySettings.setShowGroupHeaders(!this.isSelected());
			refreshTable();
		}
	}
	
	/**
	 * Action to re-display the item list with folder view set to 
	 * summary.
	 */
	private class ActionSetFolderViewSummary extends AppAction
	{
		/**
		 * Constructs the action.
		 *
		 * @param actionList the action list containing this action.
		 */
		public ActionSetFolderViewSummary(ActionList actionList)
		{
			super(actionList, ActionKey.SET_FOLDER_VIEW_SUMMARY, StringResources.VIEW_SUMMARY);
			
			setType(ActionType.RADIO);
			setSelected(displaySettings.isSummaryView());
		}
		
		/**
		 * Perform the action.
		 *
		 * @param e the event associated with the performed action.
		 */
		protected void performAction(ActionEvent e)
		{
			// A radio choice sets a fixed value instead of toggling, so choosing the entry that is
			// already selected only refreshes the table again.
			displaySettings.setSummaryView(true);
			refreshTable();
		}
	}
	
	/**
	 * Action to re-display the item list with folder view set to 
	 * columns. This is used only for queries.
	 */
	private class ActionSetFolderViewColumns extends AppAction
	{
		/**
		 * Constructs the action.
		 *
		 * @param actionList the action list containing this action.
		 */
		public ActionSetFolderViewColumns(ActionList actionList)
		{
			super(actionList, ActionKey.SET_FOLDER_VIEW_COLUMNS, StringResources.VIEW_COLUMNS);

			setType(ActionType.RADIO);
			setSelected(!displaySettings.isSummaryView());
		}
		
		/**
		 * Perform the action.
		 *
		 * @param e the event associated with the performed action.
		 */
		protected void performAction(ActionEvent e)
		{
			displaySettings.setSummaryView(false);
			refreshTable();
		}
	}
	
	/**
	 * Action to re-display the item list with view mode set to 
	 * details.
	 */
	private class ActionViewDetail extends AppAction
	{
		/**
		 * Constructs the action.
		 *
		 * @param actionList the action list containing this action.
		 */
		public ActionViewDetail(ActionList actionList)
		{
			super(actionList, ActionKey.SET_VIEW_MODE_DETAILS, StringResources.VIEW_DETAILS);
			
			setType(ActionType.RADIO);
			// View mode 1 is the details view.
			setSelected(displaySettings.getViewMode() == 1);
		}
		
		/**
		 * Perform the action.
		 *
		 * @param e the event associated with the performed action.
		 */
		protected void performAction(ActionEvent e)
		{
			displaySettings.setViewMode(1);
			refreshTable();
		}
	}
	
	/**
	 * Action to re-display the item list with view mode set to conversation.
	 */
	private class ActionViewThreads extends AppAction
	{
		/**
		 * Constructs the action.
		 *
		 * @param actionList the action list containing this action.
		 */
		public ActionViewThreads(ActionList actionList)
		{
			super(actionList, ActionKey.SET_VIEW_MODE_CONVERSATION, StringResources.VIEW_DISCUSSION_THREADS);
			
			setType(ActionType.RADIO);
			// View mode 5 is the conversation view.
			setSelected(displaySettings.getViewMode() == 5);
		}
		
		/**
		 * Perform the action.
		 *
		 * @param e the event associated with the performed action.
		 */
		protected void performAction(ActionEvent e)
		{
			displaySettings.setViewMode(5);
			refreshTable();
		}
	}
	
	private IViewDisplaySettings		displaySettings;
	private IContact						contact;
	private ItemListView			itemListView;
	private GWMenu				menuNew;

	/**
	 * Constructor.
	 * 
	 * @param controller
	 *            the controller supplying the action list.
	 * @param itemListView
	 *            the item list view associated with this popup menu
	 * @param item
	 *            the item for which the popup menu is being displayed
	 * @param columnName
	 *            the column associated with the mouse position when the popup
	 *            menu was invoked.
	 */
	public ItemListFolderPopupMenu(MVCController controller, ItemListView itemListView, AbstractItem item, String columnName)
	{		
		// Both constructors fill the same fields, but only one of item and contact is set; the
		// other stays null, and getContactFindAction copes with a null contact.
		this.itemListView = itemListView;
		this.actionList = controller.getActionList();
		this.displaySettings = itemListView.getViewDisplaySettings();
		this.folder = itemListView.getAbstractFolder();
		this.columnName = columnName;
		this.item = item;
		// init() must run before build(), because build() reads isInPanel and panelName, which
		// init() sets.
		init();
		build();
	}
	
    /**
     * Constructor for contacts
     *
     * @param controller the controller supplying the action list.
     * @param itemListView the item list view associated with this popup menu
     * @param contact the item for which the popup menu is being displayed
     * @param columnName the column associated with the mouse position when the
     * 		popup menu was invoked.
     */
    public ItemListFolderPopupMenu(MVCController controller, ItemListView itemListView, IContact contact, String columnName)
    {
		this.itemListView = itemListView;
		this.actionList = controller.getActionList();
		this.displaySettings = itemListView.getViewDisplaySettings();
		this.folder = itemListView.getAbstractFolder();
		this.columnName = columnName;
		this.contact = contact;
        init();
		build();
    }

    /**
     * Initializes various settings.
     */
	private void init()
	{
		// The cast to IPanelDisplaySettings happens only for panel settings; otherwise
		// panelName is null, so the panel name is the only one the find title can use.
		isInPanel = displaySettings.isPanelSettings();
		// Only panel settings carry a panel name.
		panelName = isInPanel ? ((IPanelDisplaySettings)displaySettings).getPanelName() : null;
		checkMenuOpenedInPanel(getActionList());
	}
    
	/**
	 * Hands back the contact find action from the action list after pointing its model at this
	 * menu's contact, column and title.
	 */
	private ActionContextItemContactFilter getContactFindAction()
    {
    	// setModel below changes the object the action list returns, so whatever model the latest
    	// menu built last is what the action holds.
    	ActionContextItemContactFilter action = (ActionContextItemContactFilter)actionList.getAction(ActionKey.CONTEXT_ITEM_CONTACT_FILTER);
		ColumnInfos columnInfos = new ColumnInfos(displaySettings.getColumnAndSortInfo());
		// The contact is null when the menu was built through the item constructor, and then the
		// description passed on is null too.
		ContactItemDescription description = contact == null ? null : new ContactItemDescription(contact, columnName, columnInfos); 
		String title = isInPanel ? panelName : folder.getName();  
		action.setModel(description, title, isInPanel);
		return action;
    }
    
	/**
	 * Place the popup menu options into the popup menu.
	 */
	protected void build()
	{
		buildNew();
		add(menuNew);

		boolean isContactsFolder = folder.isContactsFolder();
		if(isContactsFolder)
			add(getContactFindAction());
		else
			add(getFindAction());

		int viewMode = displaySettings.getViewMode();
		// Don't show 'Group By' for conversation (threaded) view (5) or for
		// the TaskList view (7) of a checklist folder.
		FolderType folderType = folder.getNativeFolder().getType();
		// Group By is left out in view mode 5 for any folder, and in view mode 7 only for
		// checklist folders. A non-checklist folder in mode 7 still gets it.
		if (!((viewMode == 5) ||
			  ((folderType == FolderType.CHECKLIST) && (viewMode == 7))))
		{
			AppAction action;
			// Query folders get private action instances that write this menu's displaySettings
			// and refresh this itemListView; other folders use the shared actions from the action
			// list.
			if (folder instanceof QueryFolder)
				action = new ActionToggleGroupLabel(actionList);
			else
				action = actionList.getAction(ActionKey.TOGGLE_GROUP_LABELS);
			add(action);
		}
		
		// Don't show 'Message Preview' for contacts
		if(!isContactsFolder)
		{
			AppAction action;
			if (folder instanceof QueryFolder)
				action = new ActionToggleMessagePreview(actionList);
			else
				action = actionList.getAction(ActionKey.TOGGLE_MESSAGE_PREVIEW);
			add(action);
		}
		
		// Show the completed items options only in TaskList view mode
		if (displaySettings.getViewMode() == 7)
		{
			addSeparator();
			addAction(ActionKey.HIDE_ITEMS_NOT_IN_TASKLIST);
			addAction(ActionKey.HIDE_COMPLETED_ITEMS_IMMEDIATELY);
			addAction(ActionKey.HIDE_COMPLETED_ITEMS_AFTER_A_DAY);
		}	
	
		// All view-mode radio items share this group, so only one of them shows as selected.
		// Columns and Summary get a separate group below.
		ButtonGroup group = new ButtonGroup();
		addSeparator();
		// For query folders Details and Threads are always offered, without the support checks
		// used for other folders.
		if (folder instanceof QueryFolder)
			add(new ActionViewDetail(actionList), group);
		else if(ControlsUtils.isViewByDetailsSupported(folder, isInPanel))
			add(actionList.getAction(ActionKey.SET_VIEW_MODE_DETAILS), group);
		
		if (folder instanceof QueryFolder)
			add(new ActionViewThreads(actionList), group);
		else if(ControlsUtils.isViewByConversationSupported(folder, isInPanel))
			add(actionList.getAction(ActionKey.SET_VIEW_MODE_CONVERSATION), group);
		
		// The Panels view entry is offered only outside a panel.
		if(!isInPanel)
			add(actionList.getAction(ActionKey.SET_VIEW_MODE_PANELS), group);
		
		if(ControlsUtils.isViewByCalendarSupported(folder, isInPanel))
			add(actionList.getAction(ActionKey.SET_VIEW_MODE_CALENDAR), group);
		
		if(ControlsUtils.isViewByCheckListSupported(folder, isInPanel))
			add(actionList.getAction(ActionKey.SET_VIEW_MODE_CHECKLIST), group);
		
		addSeparator();
		group = new ButtonGroup();

		AppAction action;
		if (folder instanceof QueryFolder)
			action = new ActionSetFolderViewColumns(actionList);
		else
			action = actionList.getAction(ActionKey.SET_FOLDER_VIEW_COLUMNS);
		add(action, group);
		
		if (folder instanceof QueryFolder)
			action = new ActionSetFolderViewSummary(actionList);
		else
			action = actionList.getAction(ActionKey.SET_FOLDER_VIEW_SUMMARY);
		add(action, group);

		group = new ButtonGroup();
		// Save view settings, when the action is available.
		AppAction saveDisplaySettingsAction = actionList.getAction(ActionKey.SAVE_DISPLAY_SETTINGS);
		// The separator is added only when the save action exists; a null action passed to add()
		// below is ignored, so nothing else shows.
		if(saveDisplaySettingsAction != null)
			addSeparator();
		add(saveDisplaySettingsAction, group);		
}

	/**
	 * Add the specified action to the popup menu but not as part of a button group.
	 * 
	 * @param action the action to be added to the popup menu.
	 */
	public void add(AppAction action)
	{
		add(action, null);
	}
	
	/**
	 * Add the specified action to the popup menu, optionally as part of a button group.
	 * 
	 * @param action the action to be added to the popup menu.
	 * @param group the button group associated with the menu item, null if the menu item is not part
	 *    of a button group.
	 */
	public void add(AppAction action, ButtonGroup group)
	{
		// A null action, or an action with no menu item, is skipped without an error. The item
		// joins the group only when it is actually added.
		if(action != null)
		{
	        // Add to menu item.
	        JMenuItem menuItem = action.getMenuItem();
	
	        if(menuItem != null)
	        {            
	            if(group != null)
	                group.add(menuItem);
	            
	            add(menuItem);      
	        }
		}
	}
	
	/**
	 * <code>buildNew</code> is called by <code>build</code> to assemble the "New" menu for the popup menu.
	 */
	private void buildNew()
	{
		menuNew = new GWMenu(StringResources.MENU_NEW);
		
		boolean enableAddressBooks = true;
		// In a contacts folder the address-book entries of "New" are disabled when the folder has
		// no personal address book or it is read-only. Other folders keep them enabled.
		if (itemListView.getFolder() instanceof IContactsFolder)
		{
			PersonalAddressBook book = ((IContactsFolder) itemListView.getFolder()).getAddressBook(EngineCommandManager.getAddressBookManager());
			if (book == null || book.isReadOnly())
				enableAddressBooks = false;
		}
		
		// This assumes the controller's action list is an ApplicationFrameActionList; any other
		// type makes this cast throw.
		GWApplicationFrameMenuBar.rebuildFileNewWithFolder(menuNew, (ApplicationFrameActionList) actionList, enableAddressBooks);
	}
	
	/**
	 * <code>refreshTable</code> refreshes the item list view.
	 */
	private void refreshTable()
	{
		// The view can be null, and then the settings change without any refresh.
		if (itemListView != null)
			itemListView.refresh();
	}
}
