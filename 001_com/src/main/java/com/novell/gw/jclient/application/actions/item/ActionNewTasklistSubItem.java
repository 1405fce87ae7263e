/*
 * Creates a sub-item under the selected task-list item. It reuses the view recorded by
 * ActionNewTasklistItem and passes true to startCreatingQuickTask. It is enabled only where the
 * item list allows a checklist sub-item at the selected item's position.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.itemlisttable.lastlevel.ItemListTable;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class ActionNewTasklistSubItem extends ActionNewTasklistItem {

    public ActionNewTasklistSubItem(ActionList actionList) {
        super(actionList, ActionKey.NEW_TASKLIST_SUBITEM, StringResources.NEW_TASKLIST_SUBITEM, ImageResources.NEW_TASKLIST_SUBITEM);
        setToolTipText(StringResources.NEW_SUBITEM);
        setDescription(StringResources.CREATE_A_NEW_SUBITEM_UNDER_THE_SELECTED_ITEM);

    }

    @Override
    protected boolean checkEnableOnSelect() {
        // Returning early keeps getItem from being reached when nothing is selected.
        if (!hasItemList() || !hasItems()) {
            return false;
        }

        IItemList itemList = getItemList();

        // The item list, not the item, decides whether a sub-item may be created at this position.
        int indexSelectedItem = itemList.indexOf(getItem().getNativeItem());

        return hasItems() && itemList.canCreateChecklistSubItemAt(indexSelectedItem) && itemListView != null && itemListView.getItemListComponent() instanceof ItemListTable;
    }

    @Override
    protected void performAction(ActionEvent e) {

        ItemListTable itemListTable = (ItemListTable) itemListView.getItemListComponent();

        itemListTable.requestFocusInWindow();

        // True marks the new entry as a child of the item at this index.
        itemListTable.startCreatingQuickTask(true, getItemList().indexOf(getItem().getNativeItem()));
    }

}
