/*
 * Restores either one selected item or a multi-item selection, each through a different call, and
 * warns when neither model is active. Enabling follows the same split: a single item asks its item
 * list about that item, and a multiple selection asks the list about its selected items.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class ActionRestoreItem extends AbstractMultipleItemsAction
{
    public ActionRestoreItem( ApplicationFrameActionList actionList )
    {
        super( actionList, ActionKey.RESTORE, StringResources.ACTION_RESTORE );
    }

    protected void performAction( ActionEvent e )
    {
        if ( isSingleItemModel() )
        {
            getItem().restore();
        }
        else if ( isMultipleItemsModel() )
        {
            GWEngineUtils.restoreItems( getItemList() );
        }
        else
        {
            // With no item model active, only a warning dialog is shown over the owner component.
            JOptionPane.showMessageDialog( getActionList().getOwnerComponent(), StringResources.NO_ITEM_IS_SELECTED, StringResources.GROUPWISE_CLIENT, JOptionPane.WARNING_MESSAGE );
        }
    }

    protected boolean checkEnableOnSelect()
    {
        if ( isSingleItemModel() )
        {
            IItemList itemList = getItemList();

            // A single item with no item list falls through to false, so the action stays
            // disabled.
            if ( itemList != null )
            {
                return itemList.canRestoreItem( getItem().getNativeItem() );
            }
        }
        else if ( isMultipleItemsModel() )
        {
            return getItemList().canRestoreSelectedItems();
        }
        return false;
    }
}
