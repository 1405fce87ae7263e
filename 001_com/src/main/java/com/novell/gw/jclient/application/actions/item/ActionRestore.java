/*
 * Provides a restore action for selected items. Both checkEnableOnSelect and performAction test
 * the single-item model before the multiple-item model, so a selection matching both takes the
 * single-item path.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class ActionRestore extends AbstractMultipleItemsAction {

    private static Logger logger = Logger.getLogger(ActionRestore.class);

    public ActionRestore(ApplicationFrameActionList actionList) {
        // Registers the action under the restore key with its display label.
        super(actionList, ActionKey.RESTORE, StringResources.ACTION_RESTORE);
    }


    @Override
    protected void performAction(ActionEvent e) {
          // Restores the single selected item, or all selected items through the item list. With
          // no selection it shows a warning.
          if(isSingleItemModel()) {
              getItem().restore();
          } else if(isMultipleItemsModel()) {
              GWEngineUtils.restoreItems(getItemList());
          } else { 
              // Parents the warning to the action list's owner component so the dialog is
              // positioned over it.
              JOptionPane.showMessageDialog(getActionList().getOwnerComponent(), StringResources.NO_ITEM_IS_SELECTED, 
                                            StringResources.GROUPWISE_CLIENT, JOptionPane.WARNING_MESSAGE);
          }
    }

    @Override
    protected boolean checkEnableOnSelect() {
        if(isSingleItemModel()) {
            // Even for one item, the item list decides restorability, given that item's native
            // form.
            return (getItemList().canRestoreItem(getItem().getNativeItem()));
        } else if(isMultipleItemsModel()) {
            return getItemList().canRestoreSelectedItems();
        }
        // With neither selection model active, the action stays disabled.
        return false;
    }

}
