package com.novell.gw.jclient.application.controls.menus;

import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.ActionSwitchMainToolBar;
import com.novell.gw.jclient.application.actions.ActionSwitchQVToolbar;
import com.novell.gw.jclient.application.controls.mnemonic.MnemonicMenu;
import com.novell.gw.jclient.application.controls.orientable.OrientableMenu;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Main frame menu bar. setState() switches the Actions menu contents and the delete entry at Edit
 * index 5 to match what is selected.
 */
public class GWApplicationFrameMenuBar extends ApplicationFrameMenuBar
{
	/**
	 * Starts at 1, which setState() treats as the default item state. A fresh bar therefore
	 * ignores setState(1).
	 */
	private int currentState = 1;

	public GWApplicationFrameMenuBar(ApplicationFrameActionList anActionList)
	{
		super(anActionList);
		build();
		setComponentOrientation(UIUtils.getComponentOrientation());
	}

	/**
	 * Menus inherited from the superclass are filled in here. After buildEdit, the delete entry
	 * must sit at Edit index 5, because every set*State method swaps that index.
	 */
	private void build()
	{
		buildActions();
		buildFile();
		buildEdit(menuEdit);
		buildTools();
		buildView();
	}

	/**
	 * Appends to the given menu. This runs at construction and again after rebuildEditMenu clears
	 * Edit.
	 */
	private void buildEdit(GWMenu menu)
    {
		menu.addSeparator();

		// delete: contact or item, depending on which action is enabled
		AppAction deleteContactAction = appActionList.getAction(ActionKey.DELETE_CONTACT);
		AppAction deleteItemAction = appActionList.getAction(ActionKey.DELETE_ITEM);
		JMenuItem deleteItem = null;
		// The enabled state is read only while the menu is built. Later switches of the delete
		// entry are made by the set*State methods.
		if (deleteContactAction.isEnabled())
		{
		    deleteItem = deleteContactAction.getMenuItem();
		}
		else
		{
		    deleteItem = deleteItemAction.getMenuItem();
		}
		menu.add(deleteItem);

		
		// delete & empty
		menu.add(appActionList.getAction(ActionKey.DELETE_AND_EMPTY_ITEM).getMenuItem());
		
		// retract
		menu.add(appActionList.getAction(ActionKey.RETRACT).getMenuItem());

		// retract & delete
		menu.add(appActionList.getAction(ActionKey.RETRACT_AND_DELETE).getMenuItem());

		// delete sent item
		menu.add(appActionList.getAction(ActionKey.DELETE_SENT_ITEM).getMenuItem());

		// empty the mailbox
		menu.add(appActionList.getAction(ActionKey.EMPTY_ITEM).getMenuItem());

		// undelete
		menu.add(appActionList.getAction(ActionKey.UNDELETE_ITEM).getMenuItem());

		// empty trash
		menu.add(appActionList.getAction(ActionKey.EMPTY_TRASH).getMenuItem());

		// Change item to Submenu

		JMenu menuChangeItemTo = new MnemonicMenu(StringResources.CHANGE_ITEM_TO);
		menuChangeItemTo.setIcon(ImageResources.ACT_CHANGETO);
		
        // The icon is cleared again on macOS, so the submenu shows none there.
        if (OS.isMacOS()) {
            menuChangeItemTo.setIcon(null);
        }

		// mail
		menuChangeItemTo.add(appActionList.getAction(ActionKey.CHANGE_ITEM_TO_MAIL).getMenuItem());
		// appointment
		menuChangeItemTo.add(appActionList.getAction(ActionKey.CHANGE_ITEM_TO_APPOINTMENT).getMenuItem());
		// task
		menuChangeItemTo.add(appActionList.getAction(ActionKey.CHANGE_ITEM_TO_TASK).getMenuItem());
		// reminder
		menuChangeItemTo.add(appActionList.getAction(ActionKey.CHANGE_ITEM_TO_REMINDER).getMenuItem());
		// message
		menuChangeItemTo.add(appActionList.getAction(ActionKey.CHANGE_ITEM_TO_MESSAGE).getMenuItem());

		menuChangeItemTo.addSeparator();

		// more...
		JMenuItem more = appActionList.getAction(ActionKey.CHANGE_ITEM_TO).getMenuItem();
		// The entry uses the MORE_D label and no icon instead of the action's own text and icon.
		more.setText(StringResources.MORE_D);
		more.setIcon(null);

		menuChangeItemTo.add(more);

		menu.add(menuChangeItemTo);
		menu.addSeparator();
		menu.add(appActionList.getAction(ActionKey.EDIT_FOLDERS).getMenuItem());
		menu.add(appActionList.getAction(ActionKey.EDIT_CALENDARS).getMenuItem());
		menu.addSeparator();
		// find
		menu.add(appActionList.getAction(ActionKey.FIND_TEXT).getMenuItem());
		// find next
		menu.add(appActionList.getAction(ActionKey.FIND_NEXT).getMenuItem());
		// find previous
		menu.add(appActionList.getAction(ActionKey.FIND_PREVIOUS).getMenuItem());
    }

	/**
	 * Entries are inserted at the top of View in increasing index order, so the existing View
	 * items follow the final separator.
	 */
	private void buildView()
	{
		// toolbars sub menu
		JMenu submenuToolbars = new MnemonicMenu(StringResources.TOOLBAR);
		// main toolbar
		ActionSwitchMainToolBar actionSwitchMainToolBar = (ActionSwitchMainToolBar)appActionList.getAction(ActionKey.SWITCH_MAIN_TOOLBAR);
		// The action's name is overridden with the MAIN label for use in this submenu.
		actionSwitchMainToolBar.setToolBarName("MAIN_TOOLBAR_VISIBLE");
		actionSwitchMainToolBar.putValue(Action.NAME, StringResources.MAIN);
		submenuToolbars.add(actionSwitchMainToolBar.getMenuItem());
		// quickviewer toolbar
		ActionSwitchQVToolbar actionSwitchQVToolbar = (ActionSwitchQVToolbar)appActionList.getAction(ActionKey.SWITCH_QV_TOOLBAR);
		// This action supplies two entries: its context item here and its plain menu item in the
		// quickviewer submenu.
		submenuToolbars.add(actionSwitchQVToolbar.getMenuItemContextItem());
		// folder context toolbar
		submenuToolbars.add(appActionList.getAction(ActionKey.SWITCH_FOLDER_CONTEXT_TOOLBAR).getMenuItem());

		// quickviewer submenu
		JMenu menuQuickviewer = new MnemonicMenu(StringResources.MENU_QUICKVIEW);
		// quickviewer show/hide
		menuQuickviewer.add(actionSwitchQVToolbar.getMenuItem());
		// attachment pane
		menuQuickviewer.add(appActionList.getAction(ActionKey.SWITCH_ATTACHMENT_WINDOW).getMenuItem());
		// "Show long folder tree" action
		menuQuickviewer.add(appActionList.getAction(ActionKey.LONG_FOLDER_TREE).getMenuItem());
		menuQuickviewer.addSeparator();
		// quickviewer at the bottom
		menuQuickviewer.add(appActionList.getAction(ActionKey.QUICKVIEWER_AT_BOTTOM).getMenuItem());
		// quickviewer at the right
		menuQuickviewer.add(appActionList.getAction(ActionKey.QUICKVIEWER_AT_RIGHT).getMenuItem());

		// -------------- populate our main menu --------------
		int menuIndex = 0;

		// toolbars
		menuView.insert(submenuToolbars, menuIndex ++);
		// show list of folders
		JMenuItem itemFolders = appActionList.getAction(ActionKey.SHOW_HIDE_FOLDER_LIST).getMenuItem();
		menuView.insert(itemFolders, menuIndex ++);
		// quickviewer
		JMenuItem itemQV = appActionList.getAction(ActionKey.QUICKVIEWER).getMenuItem();
		menuView.insert(itemQV, menuIndex ++);
		// nav bar
		JMenuItem itemNavBar = appActionList.getAction(ActionKey.SHOW_HIDE_NAV_BAR).getMenuItem();
		menuView.insert(itemNavBar, menuIndex ++);
		// separator
		menuView.insertSeparator(menuIndex ++);
		// quickviewer submenu
		menuView.insert(menuQuickviewer, menuIndex ++);
		// separator
		menuView.insertSeparator(menuIndex ++);
		// locate prev unread
		JMenuItem itemPrevUnread = appActionList.getAction(ActionKey.PREV_UNREAD_ITEM).getMenuItem();
		menuView.insert(itemPrevUnread, menuIndex ++);
		// locate next unread
		JMenuItem itemNextUnread = appActionList.getAction(ActionKey.NEXT_UNREAD_ITEM).getMenuItem();
		menuView.insert(itemNextUnread, menuIndex ++);
		// separator
		menuView.insertSeparator(menuIndex ++);
		// go to today
		JMenuItem itemGoToToday = appActionList.getAction(ActionKey.GO_TO_TODAY).getMenuItem();
		menuView.insert(itemGoToToday, menuIndex ++);
		// separator
		menuView.insertSeparator(menuIndex ++);
	}

	private void buildActions()
	{
		// State 3 is the contact state in setState(). It is never 3 during construction.
		rebuildItemActionsMenu(menuActions, appActionList, false, currentState == 3);
	}

	private void buildFile()
	{
		rebuildFileNewWithFolder(subMenuNew, appActionList);

		// open mail
		JMenuItem openItem = appActionList.getAction(ActionKey.OPEN_MAIL).getMenuItem();
		menuFile.add(openItem);

		JMenuItem openArchive = appActionList.getAction(ActionKey.OPEN_ARCHIVE).getMenuItem();
		menuFile.add(openArchive);

		JMenuItem openbackup = appActionList.getAction(ActionKey.OPEN_BACKUP).getMenuItem();
		menuFile.add(openbackup);

		// save the selected item
		JMenuItem saveItem = appActionList.getAction(ActionKey.SAVE_GWITEM).getMenuItem();
		menuFile.add(saveItem);
		
		JMenuItem proxyItem = appActionList.getAction(ActionKey.PROXY).getMenuItem();
		menuFile.add(proxyItem);

		// properties of the selected item
		JMenuItem propertiesItem = appActionList.getAction(ActionKey.ITEM_PROPERTIES).getMenuItem();
		menuFile.add(propertiesItem);

		menuFile.addSeparator();

		// print
		JMenuItem printItem = appActionList.getAction(ActionKey.PRINT).getMenuItem();
		menuFile.add(printItem);
		
		// print calendar
		JMenuItem printCalendarItem = appActionList.getAction(ActionKey.PRINT_CALENDAR).getMenuItem();
		menuFile.add(printCalendarItem);

		menuFile.addSeparator();

		// import calendar
		JMenuItem importCalendarItem = appActionList.getAction(ActionKey.IMPORT_CALENDAR).getMenuItem();
		menuFile.add(importCalendarItem);

		menuFile.addSeparator();

		JMenu subMenuMode = new MnemonicMenu(StringResources.MENU_MODE);

		// Online and caching share a ButtonGroup, so only one of them can be selected at a time.
		ButtonGroup menuGroup = new ButtonGroup();

		JMenuItem onlineItem = appActionList.getAction(ActionKey.SWITCH_ONLINE).getMenuItem();
		menuGroup.add(onlineItem);
		subMenuMode.add(onlineItem);

		JMenuItem cachingItem = appActionList.getAction(ActionKey.SWITCH_CACHING).getMenuItem();
		menuGroup.add(cachingItem);
		subMenuMode.add(cachingItem);

		menuFile.add(subMenuMode);

		menuFile.addSeparator();

		// exit / close the main frame
		if (OS.isMacOS())
		    miExit = appActionList.getAction(ActionKey.CLOSE_FRAME).getMenuItem();
		else
		    miExit = GWClient.getGwClientActionList().getAction(ActionKey.EXIT).getMenuItem();
		menuFile.add(miExit);
	}

	private void buildTools()
	{
		// vacation rule
		JMenuItem vacationRule = appActionList.getAction(ActionKey.VACATION_RULE).getMenuItem();
		// JMenu.insert throws IllegalArgumentException unless Tools already holds at least 5
		// components.
		menuTools.insert(vacationRule, 5);
	}

	/**
	 * Clears the menu and fills in folder actions. New calendar is added first, only for state 4.
	 */
	private static void rebuildFolderActionsMenu(GWMenu menu, ApplicationFrameActionList actionList, int state)
	{
		menu.removeAll();

		if(state == 4)
		     menu.add(actionList.getAction(ActionKey.NEW_CALENDAR).getMenuItem());
		
		// create a new folder
		menu.add(actionList.getAction(ActionKey.NEW_FOLDER).getMenuItem());

		// rename of the selected folder
		menu.add(actionList.getAction(ActionKey.RENAME_FOLDER).getMenuItem());

		// share folder
		menu.add(actionList.getAction(ActionKey.FOLDER_SHARING).getMenuItem());
	}

	/**
	 * Clears the menu and fills in the actions that apply to a selection of several items.
	 */
	private static void rebuildMultipleItemsActionsMenu(GWMenu menu, ApplicationFrameActionList actionList)
	{
		menu.removeAll();

		// categories
		JMenu submenuCategories = (JMenu)actionList.getAction(ActionKey.EDIT_CATEGORIES_FOR_GWMENU).getMenuItem();
 		submenuCategories.addMenuListener(new CategoriesMenuListener(actionList));
		menu.add(submenuCategories);

		// forward as attachment
		menu.add(actionList.getAction(ActionKey.FORWARD_AS_ATTACHMENT).getMenuItem());
		// restore
		menu.add(actionList.getAction(ActionKey.RESTORE).getMenuItem());
		// move to Archive
		menu.add(actionList.getAction(ActionKey.MOVE_TO_ARCHIVE).getMenuItem());
		// mark as read later
		menu.add(actionList.getAction(ActionKey.MARK_READ_LATER).getMenuItem());
		// mark as read
		menu.add(actionList.getAction(ActionKey.MARK_READ).getMenuItem());
		// mark as private
		menu.add(actionList.getAction(ActionKey.MARK_PRIVATE).getMenuItem());
		// complete
		menu.add(actionList.getAction(ActionKey.COMPLETE).getMenuItem());
		
		menu.addSeparator();
		// move to task list
		menu.add(actionList.getAction(ActionKey.MOVE_TO_TASKLIST).getMenuItem());
		// show in check list
		menu.add(actionList.getAction(ActionKey.SHOW_IN_CHECKLIST).getMenuItem());
		// tasklist actions
		JMenu submenuTasklist = new OrientableMenu(StringResources.TASKLIST_ACTIONS);

		// new tasklist item
		submenuTasklist.add(actionList.getAction(ActionKey.NEW_TASKLIST_ITEM).getMenuItem());
		// short cut for New sub item
		submenuTasklist.add(actionList.getAction(ActionKey.NEW_TASKLIST_SUBITEM).getMenuItem());
		// hide items not in tasklist
		submenuTasklist.add(actionList.getAction(ActionKey.HIDE_ITEMS_NOT_IN_TASKLIST).getMenuItem());
		// hide completed items immediately
		submenuTasklist.add(actionList.getAction(ActionKey.HIDE_COMPLETED_ITEMS_IMMEDIATELY).getMenuItem());
		// hide completed items after a day
		submenuTasklist.add(actionList.getAction(ActionKey.HIDE_COMPLETED_ITEMS_AFTER_A_DAY).getMenuItem());
		// move checklist items at the top
		submenuTasklist.add(actionList.getAction(ActionKey.MOVE_CHECKLIST_ITEMS_TOP).getMenuItem());
		// move checklist items at the bottom
		submenuTasklist.add(actionList.getAction(ActionKey.MOVE_CHECKLIST_ITEMS_BOTTOM).getMenuItem());
		// move task right
		submenuTasklist.add(actionList.getAction(ActionKey.MOVE_TASK_RIGHT).getMenuItem());
		// move task left
		submenuTasklist.add(actionList.getAction(ActionKey.MOVE_TASK_LEFT).getMenuItem());
		// move checklist items up
		submenuTasklist.add(actionList.getAction(ActionKey.MOVE_CHECKLIST_ITEMS_UP).getMenuItem());
		// move checklist items down
		submenuTasklist.add(actionList.getAction(ActionKey.MOVE_CHECKLIST_ITEMS_DOWN).getMenuItem());

		// add the check list actions submenu
		menu.add(submenuTasklist);
	}

	/**
	 * Order matters: the superclass defaults come first and the GW items after, so the delete
	 * entry again lands at index 5.
	 */
	private void rebuildEditMenu(GWMenu menu)
	{
		menu.removeAll();
		// first build the default edit menu
		super.rebuildEdit(menu);
		// then, rebuild specific GW items
		buildEdit(menu);
	}

	/**
	 * Does nothing if the state is unchanged. Values other than 0, 2, 3, 4 and 5 fall back to the
	 * item state.
	 */
	public void setState(int state)
	{
		if (currentState != state)
		{
			currentState = state;

			switch (currentState)
			{
				// Item state is applied first, then folder state. Actions ends with folder actions
				// without new calendar, and Edit shows delete folder.
				case 0:
					setItemState();
					setFolderState(0);
					break;

				case 2:
					setMultipleItemsState();
					break;

				// setContactState rebuilds Edit entirely, so the delete item placed by
				// setItemState is replaced by delete contact.
				case 3:
					setItemState();
					setContactState();
					break;

				case 4:
					setFolderState(4);
					break;

				case 5:
					setFolderState(5);
					break;

				default:
					setItemState();
					break;
			}
		}
	}

	public int getState()
	{
		return currentState;
	}

	/**
	 * Requires Edit to hold more than 5 components. The component at index 5 is replaced whatever
	 * it is.
	 */
	private void setFolderState(int newState)
	{
		// rebuild the menu for folder actions
		rebuildFolderActionsMenu(menuActions, appActionList, newState);

		// remove current delete item from Edit menu
		int index = 5;
		menuEdit.remove(index);

		// add delete folder to menu Edit
		JMenuItem deleteFolder = appActionList.getAction(ActionKey.DELETE_FOLDER).getMenuItem();
		menuEdit.insert(deleteFolder, index);
	}

	private void setItemState()
	{
		// item actions
		buildActions();

		// remove current edit/delete folder item
		int index = 5;
		menuEdit.remove(index);

		// add delete item to menu Edit
		JMenuItem deleteItem = appActionList.getAction(ActionKey.DELETE_ITEM).getMenuItem();
		menuEdit.insert(deleteItem, index);
	}

	private void setMultipleItemsState()
	{
		rebuildMultipleItemsActionsMenu(menuActions, appActionList);

		// remove current edit/delete folder item
		int index = 5;
		menuEdit.remove(index);

		// add delete item to menu Edit
		JMenuItem deleteItem = appActionList.getAction(ActionKey.DELETE_ITEM).getMenuItem();
		menuEdit.insert(deleteItem, index);
	}

	private void setContactState()
	{
		// Edit is rebuilt before the swap. buildEdit's enabled-based choice at index 5 is then
		// replaced with delete contact.
		rebuildEditMenu(menuEdit);

		// remove current edit/delete folder item
		int index = 5;
		menuEdit.remove(index);

		// add delete contact to menu Edit
		JMenuItem deleteContact = appActionList.getAction(ActionKey.DELETE_CONTACT).getMenuItem();
		menuEdit.insert(deleteContact, index);
	}
}
