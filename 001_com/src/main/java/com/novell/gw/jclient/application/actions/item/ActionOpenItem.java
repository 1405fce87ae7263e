/*
 * Opens the selection through MessageUtils.doOpenItem. A single-item model opens that item; a
 * multiple selection opens each item in turn. The openCascade flag and the user's id are passed to
 * every call.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public class ActionOpenItem extends AbstractMultipleItemsAction {

    /**
     * True by default and forwarded unchanged to doOpenItem; setOpenCascade changes it for every
     * later run of this action.
     */
    private boolean openCascade = true;

    public ActionOpenItem(ActionList actionList) {
        super(actionList, ActionKey.OPEN_ITEM, StringResources.ACTION_OPEN, ImageResources.ACT_OPEN_ITEM);
        setToolTipText(StringResources.DESCRIPTION_OPEN_ITM);
        setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, OS.getMetaKey()));
    }

    @Override
    protected void performAction(ActionEvent e) {
        if (isSingleItemModel()) {
            MessageUtils.doOpenItem(getItemList(), getItem(), openCascade, getUserGuid());
        } else {
            for (AbstractItem item : getItems()) {
                MessageUtils.doOpenItem(getItemList(), item, openCascade, getUserGuid());
            }
        }
   }

    public void setOpenCascade(boolean openCascade) {
        this.openCascade = openCascade;
    }

    @Override
    protected boolean checkEnableOnSelect() {
        // A single selection is enabled only if that item can be opened. A multiple selection is
        // enabled without checking canOpen on each item.
        if (isSingleItemModel()) {
            return getItem().canOpen();
        }
        return isMultipleItemsModel();
    }
    @Override
    public boolean showWithText() {
        return false;
    }
}
