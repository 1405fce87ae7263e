/*
 * Starts inline creation of a new top-level task-list entry in the item list table. A listener on
 * the frame level records the item list view each time one is selected. The action is enabled only
 * when the item list can create a checklist item and that view shows an ItemListTable. Performing
 * it focuses the table and starts a quick task at the selected item's index.
 * ActionNewTasklistSubItem reuses the recorded view and the listener.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.itemlisttable.lastlevel.ItemListTable;
import com.novell.gw.jclient.application.controls.itemlistview.ItemListView;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;

public class ActionNewTasklistItem extends AbstractGWItemAction {

    /**
     * Used by subclasses that pass their own key, name and icon; this constructor sets no tooltip
     * or description.
     */
    public ActionNewTasklistItem(ActionList actionList, ActionKey actionKey, String name, Icon icon) {
        super(actionList, actionKey, name, icon);
    }

    public ActionNewTasklistItem(ActionList actionList) {
        super(actionList, ActionKey.NEW_TASKLIST_ITEM, StringResources.TASKLIST_ITEM, ImageResources.NEW_TASKLIST_SUBITEM);
        setToolTipText(StringResources.ADD_A_NEW_TASKLIST_ITEM);
        setDescription(StringResources.ADD_A_NEW_TASKLIST_ITEM);
    }

    @Override
    public boolean showWithText() {
        return false;
    }

    @Override
    public JComponent getToolBarComponent() {
        AbstractButton toolBarComponent = (AbstractButton) super.getToolBarComponent();
        // Exact class comparison, so a subclass keeps the text it inherits and only this class
        // gets the new-tasklist-item label.
        if (this.getClass().equals(ActionNewTasklistItem.class)) {
            toolBarComponent.setText(StringResources.NEW_TASKLIST_ITEM);
        }
        return toolBarComponent;
    }

    @Override
    protected void registerListeners() {
        // Super goes first so the inherited listeners are still registered alongside this one.
        super.registerListeners();

        Level frameLevel = getController().getFrameLevel();
        ITEM_LIST_VIEW_SELECTED_Listener on_ITEM_LIST_VIEW_SELECTED_Listener = new ITEM_LIST_VIEW_SELECTED_Listener();
        // 2070: item list view selected event
        this.addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.ITEM_LIST_VIEW_SELECTED, on_ITEM_LIST_VIEW_SELECTED_Listener));
    }

    /**
     * The cast assumes the event data is an ItemListView; the latest event simply replaces the
     * earlier view.
     */
    private class ITEM_LIST_VIEW_SELECTED_Listener extends AppEventListener {
        @Override
        public void handle(AppEvent event) {
            itemListView = (ItemListView) event.getData();
        }
    }

    /**
     * Stays null until the first view-selected event arrives, and checkEnableOnSelect treats null
     * as disabled.
     */
    protected ItemListView itemListView;

    @Override
    protected boolean checkEnableOnSelect() {
        // The null test comes before the call on itemListView, so an unset view disables the
        // action instead of failing.
        return hasItemList() && getItemList().canCreateChecklistItem() && itemListView != null && itemListView.getItemListComponent() instanceof ItemListTable;
    }

    @Override
    protected void performAction(ActionEvent e) {

        // The cast relies on checkEnableOnSelect having already found an ItemListTable in the
        // recorded view.
        ItemListTable itemListTable = (ItemListTable) itemListView.getItemListComponent();

        itemListTable.requestFocusInWindow();

        // Passing false asks for a top-level entry, where the subclass passes true for a sub-item;
        // the index is the selected item's position in the item list.
        itemListTable.startCreatingQuickTask(false, getItemList().indexOf(getItem().getNativeItem()));
    }

}
