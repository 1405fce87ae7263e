/*
 * Undeletes the current item or the selected items, choosing the path by whether the model holds
 * one item or several. Single-item models go to GWEngineUtils.undeleteItem and multiple-item
 * models to undeleteItems; any other model gets a no-selection warning.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class ActionUnDeleteItem extends AbstractMultipleItemsAction {

    public ActionUnDeleteItem(ApplicationFrameActionList actionList) {
        super(actionList, ActionKey.UNDELETE_ITEM, StringResources.UNDELETE, ImageResources.ACT_UNDELETE);
        setToolTipText(StringResources.DESCRIPTION_UNDELETE);
    }

    @Override
    protected void performAction(ActionEvent e) {
        if (isSingleItemModel()) {
            GWEngineUtils.undeleteItem(getItemList(), getItem());
        }
        else if (isMultipleItemsModel()) {
            GWEngineUtils.undeleteItems(getItemList());
        }
        else {
            JOptionPane.showMessageDialog(getActionList().getOwnerComponent(), StringResources.NO_ITEM_IS_SELECTED,
                    StringResources.GROUPWISE_CLIENT, JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Checks the models in the same order as performAction, so the action is enabled only for a
     * model that performAction can act on, and only when the item or list reports that undelete is
     * possible.
     */
    protected boolean checkEnableOnSelect() {
        if (isSingleItemModel()) {
            return getItem().canUnDelete();
        }
        else if (isMultipleItemsModel()) {
            return getItemList().canUndeleteSelectedItems();
        }
        else {
            return false;
        }
    }

    public boolean showWithText() {
        return false;
    }
}
