/*
 * Empties the selected item or items, asking for confirmation first when the general options call
 * for it. After emptying, it passes the selection to Application.disableFrames. The accelerator is
 * the configured delete key, kept only while the selection can be emptied; this is the reverse of
 * ActionDeleteItem, so the two never hold the same key together. Folder-spanning selections are
 * not handled and fall through to the no-selection warning.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.Application;
import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

public class ActionEmptyItem extends ActionDeleteOrEmptyItem { 

    public ActionEmptyItem(ApplicationFrameActionList actionList) { 
        super(actionList, ActionKey.EMPTY_ITEM, 
            StringResources.ACTION_EMPTY_SELECTED_ITEMS,
            ImageResources.ICON_ACT_DELETE);

    } 

    protected void performAction(ActionEvent evt) { 
        if (isSingleItemModel()) { 
            // The confirmation is asked separately in each branch; a No answer leaves the items
            // untouched and shows nothing further.
            if (isDeletingAllowed()) {
                IItemList itemList = getItemList();
                AbstractItem item = getItem();

                // Empties through the engine with both the list and the single item.
                GWEngineUtils.emptyItem(itemList, item);
                Application.disableFrames(getItems());
            }
        } else if (isMultipleItemsModel()) { 
            if (isDeletingAllowed()) {
                IItemList itemList = getItemList();

                // Multi-selection empties whatever the list has selected, so only the list is
                // passed.
                GWEngineUtils.emptyItems(itemList);
                Application.disableFrames(getItems());
            }
        } else {
            JOptionPane.showMessageDialog(getActionList().getOwnerComponent(),
                StringResources.NO_ITEM_IS_SELECTED, StringResources.GROUPWISE_CLIENT,
                JOptionPane.WARNING_MESSAGE);
        } 
    } 

    protected void applyAccelerator(KeyStroke value, KeyStroke customValue) {
        // This is the opposite test to ActionDeleteItem: the key stays only when emptying applies.
        if (!canEmpty()) {
            customValue = null;
        } 
        super.applyAccelerator(value, customValue);
    }

    /**
     * With confirmation turned off, this returns true without a dialog. Otherwise only Yes returns
     * true; No or closing the dialog returns false.
     */
    private boolean isDeletingAllowed() {

        if(OptionManager.getInstance().getGeneralOptions().isDeleteConfirmationAllowed()) {
            return JOptionPane.showConfirmDialog(getActionList().getOwnerComponent(),
                StringResources.ITEMS_EMPTIED_FROM_THE_TRASH,
                StringResources.EMPTY_SELECTED_ITEMS, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
        }
        return true;
    }

    /**
     * Unlike delete, there is no folder-model branch, so a folder-spanning selection leaves this
     * action disabled.
     */
    protected boolean checkEnableOnSelect() {
        boolean enable = false;

        if (isSingleItemModel()) {
            enable = getItem().canEmpty();
        } else if (isMultipleItemsModel()) {
            enable = getItemList().canPurgeSelectedItems();
        }
        return enable;
    }

    protected KeyStroke getCustomAccelerator() {
        int key = OptionManager.getInstance().getGeneralOptions().getItemDeleteKey();
        return KeyStroke.getKeyStroke(key, 0);
    }
}
