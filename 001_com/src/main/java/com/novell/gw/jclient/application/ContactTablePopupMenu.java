/*
 * Builds the context menu for the contacts table from scratch before each use. rebuild stores the
 * items, the contact description, the display settings and the folder, empties the menu and calls
 * build. build adds item actions (view, delete, categories) when itemList is non-null and
 * view-layout actions otherwise. Most entries come from the shared action list, but when the
 * folder's view mode is 8, local action classes defined here are used instead. Those classes act
 * on the stored display settings and folder, then ask the controller to refresh the contact table.
 */
package com.novell.gw.jclient.application;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.syreren.filter.FiltersFactory;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IContactsFolder;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.filter.ActionContextItemContactFilter;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.menus.AbstractActionsPopupMenu;
import com.novell.gw.jclient.application.controls.menus.CategoriesMenuListenerForContacts;
import com.novell.gw.jclient.application.controls.menus.GWApplicationFrameMenuBar;
import com.novell.gw.jclient.application.controls.menus.GWMenu;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.filter.Filter;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.ContactItemDescription;

import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class ContactTablePopupMenu extends AbstractActionsPopupMenu
{
    private IItemList itemList;
    private ContactItemDescription contactItemDescription;
    private IViewDisplaySettings displaySettings;
    private AbstractFolder abstractFolder;

    /**
     * Stores the item list only; the menu stays empty until rebuild supplies the folder and
     * settings that build needs.
     */
    public ContactTablePopupMenu(ActionList actionList, IItemList itemList)
    {
        super(actionList);
        this.itemList = itemList;
    }

    private void build()
    {
        // Item entries need a non-null itemList; a null itemList builds the view-layout menu in
        // the else branch below.
        if (itemList != null)
            add(actionList.getAction(ActionKey.VIEW_CONTACT_DETAILS).getMenuItem());
        GWMenu newMenu = new GWMenu(StringResources.NEW);
        boolean allowNew = true;
        // abstractFolder must be non-null here. New items are blocked only for a contacts folder
        // whose address book reports read-only; any other folder type allows them.
        if ((abstractFolder.getNativeFolder() instanceof IContactsFolder)
            && (((IContactsFolder)abstractFolder.getNativeFolder()).getAddressBook(EngineCommandManager.getAddressBookManager()).isReadOnly()))
            allowNew = false;
        GWApplicationFrameMenuBar.rebuildFileNewWithFolder(newMenu,
            (ApplicationFrameActionList)actionList, allowNew);
        add(newMenu);
        checkMenuOpenedInPanel(actionList);
        ActionContextItemContactFilter filterContactAction = (ActionContextItemContactFilter)actionList
            .getAction(ActionKey.CONTEXT_ITEM_CONTACT_FILTER);
        // These casts require the list to be a GWMainAppFrameActionList and, in the else branch,
        // its view to be a GWMainAppFrame; any other type throws ClassCastException.
        GWMainAppFrameActionList mainActionList = (GWMainAppFrameActionList)actionList;
        String thisFolderName = mainActionList.getMVCView().getFolder().getName();
        // Inside a panel the filter is labelled with panelName; otherwise it takes the name of the
        // folder shown in the main view.
        filterContactAction.setModel(contactItemDescription, isInPanel ? panelName
            : thisFolderName, isInPanel);
        add(filterContactAction.getMenuItem());
        Filter filter = FiltersFactory.getInstance().getFilter(actionList);
        // Clear Filter is offered only while a filter exists and is not empty.
        if (filter != null && !filter.isEmpty())
        {
            add(actionList.getAction(ActionKey.CLEAR_FILTER).getMenuItem());
        }

        if (itemList != null)
        {
            add(actionList.getAction(ActionKey.DELETE_CONTACT).getMenuItem());
            JMenu mainMenu = (JMenu)actionList.getAction(
                ActionKey.EDIT_CATEGORIES_FOR_GWMENU_CONTACTS).getMenuItem();
            mainMenu.addMenuListener(new CategoriesMenuListenerForContacts(actionList));
            mainMenu.addSeparator();
            mainMenu.add(mainMenu);
            add(mainMenu);
        }
        else
        {
            ButtonGroup viewModeGroup = new ButtonGroup();
            // Mode 8 uses this menu's own actions, which are created fresh on each build and bound
            // to the current displaySettings. Other modes reuse the shared actions and also add
            // the details/panels switch.
            if (((GWMainAppFrame)actionList.getMVCView()).getFolder().getDisplaySettings()
                .getViewMode() != 8)
            {
                add(actionList.getAction(ActionKey.TOGGLE_GROUP_LABELS).getPopupMenuItem());

                addSeparator();

                // Each ButtonGroup makes its two radio items mutually exclusive, and add skips a
                // missing action or menu item.
                add(actionList.getAction(ActionKey.SET_VIEW_MODE_DETAILS), viewModeGroup);
                add(actionList.getAction(ActionKey.SET_VIEW_MODE_PANELS), viewModeGroup);

                ButtonGroup viewColumnsGroup = new ButtonGroup();
                addSeparator();
                add(actionList.getAction(ActionKey.SET_FOLDER_VIEW_COLUMNS), viewColumnsGroup);
                add(actionList.getAction(ActionKey.SET_FOLDER_VIEW_SUMMARY), viewColumnsGroup);
            }
            else
            {
                add(new ActionToggleGroupLabel(actionList).getPopupMenuItem());

                addSeparator();

                ButtonGroup viewColumnsGroup = new ButtonGroup();
                add(new ActionSetFolderViewColumns(actionList), viewColumnsGroup);
                add(new ActionSetFolderViewSummary(actionList), viewColumnsGroup);
            }

            addSeparator();

            add(actionList.getAction(ActionKey.SAVE_DISPLAY_SETTINGS));
        }
    }
    
    /**
     * Adds an action's menu item and joins it to group when one is given. A null action or null
     * menu item adds nothing, and a null group adds the item ungrouped.
     */
    public void add(AppAction action, ButtonGroup group) {
    	if (action != null) {
    		JMenuItem mi = action.getMenuItem();
    		if (mi != null) {
    			if (group != null) {
    				group.add(mi);
    			}
        		add(mi);    			
    		}
    	}
    }

    public void rebuild(IItemList itemList, ContactItemDescription df,
        IViewDisplaySettings settings, AbstractFolder abstractFolder)
    {
        this.abstractFolder = abstractFolder;
        this.displaySettings = settings;
        this.contactItemDescription = df;
        // The fields are set before removeAll and build because build and the inner actions read
        // them.
        this.removeAll();
        this.itemList = itemList;
        build();
    }

    private class ActionToggleGroupLabel extends AppAction
    {
        public ActionToggleGroupLabel(ActionList list)
        {
            super(list, ActionKey.TOGGLE_GROUP_LABELS, StringResources.SHOW_GROUP_LABELS);
            setType(ActionType.CHECKABLE);
            // Reads displaySettings when the action is built, so the check mark shows the state as
            // of the last rebuild.
            setSelected(displaySettings.showGroupHeaders());
        }

        protected void performAction(ActionEvent event)
        {
            // Stores the negation of the action's selected state, then asks the controller to
            // refresh the table for the stored folder.
            displaySettings.setShowGroupHeaders(!isSelected());
            AbstractFolder abstractFolder1 = abstractFolder;
            getController().processCommand(new Command(Commands.REFRESH_CONTACT_TABLE, abstractFolder1));
        }
    }

    private class ActionSetFolderViewColumns extends AppAction
    {
        public ActionSetFolderViewColumns(ActionList list)
        {
            super(list, ActionKey.SET_FOLDER_VIEW_COLUMNS, StringResources.VIEW_COLUMNS);
            setType(ActionType.RADIO);
            // Columns and Summary are exclusive radio choices over the one summary-view flag, so
            // exactly one of them starts selected.
            setSelected(!displaySettings.isSummaryView());
        }

        protected void performAction(ActionEvent event)
        {
            // Sets the flag without checking its previous value and always triggers a refresh.
            displaySettings.setSummaryView(false);
            AbstractFolder abstractFolder1 = abstractFolder;
            getController().processCommand(new Command(Commands.REFRESH_CONTACT_TABLE, abstractFolder1));
        }
    }

    private class ActionSetFolderViewSummary extends AppAction
    {
        public ActionSetFolderViewSummary(ActionList list)
        {
            super(list, ActionKey.SET_FOLDER_VIEW_SUMMARY, StringResources.VIEW_SUMMARY);
            setType(ActionType.RADIO);
            setSelected(displaySettings.isSummaryView());

        }

        protected void performAction(ActionEvent event)
        {
            displaySettings.setSummaryView(true);
            AbstractFolder abstractFolder1 = abstractFolder;
            getController().processCommand(new Command(Commands.REFRESH_CONTACT_TABLE, abstractFolder1));
        }
    }
}
