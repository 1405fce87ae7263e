/*
 * Opens the category editing dialog for the items currently selected in the current item list. The
 * item and list getters only forward to the superclass. The action is enabled only when an item
 * list exists and holds at least one selected item.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.actions.item.AbstractMultipleItemsAction;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.dialogs.categories.CategoriesEditDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.List;

@SuppressWarnings("serial")
public class ActionEditCategories extends AbstractMultipleItemsAction
{
    public ActionEditCategories(ActionList actionList)
    {
        super(actionList, ActionKey.EDIT_CATEGORIES, StringResources.MORE_D);
    }

    @Override
    protected void performAction(ActionEvent e)
    {
        Window window = ControlsUtils.getWindowForComponent(this.getActionList().getOwnerComponent());

        // The selected items are converted to an array and passed to the static show method,
        // together with the controller and the item list.
        CategoriesEditDialog.show(window,
                        this.getController(), this.getItemList(),
                        MessageUtils.getItemsAsArray(this.getItems()));
    }
    
    @Override
    public AbstractItem getItem()
    {
        return super.getItem();
    }
    
    @Override
    public List<AbstractItem> getItems()
    {
        return super.getItems();
    }
    
    @Override
    protected boolean checkEnableOnSelect()
    {
        // Both checks must pass: a list with no selection, or items without a list, disables the
        // action.
        return (this.hasItemList() && this.hasItems());
    }
        
    @Override
    public IItemList getItemList()
    {
        return super.getItemList();
    }
}
