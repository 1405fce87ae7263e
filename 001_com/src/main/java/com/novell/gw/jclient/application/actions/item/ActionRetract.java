/*
 * Retracts sent items through AbstractSentItemAction, passing 2 to the inherited deleteItems and
 * deleteItem for the multi-item and single-item paths alike. The retract-and-delete action passes
 * 3 instead.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

public class ActionRetract extends AbstractSentItemAction
{
    public ActionRetract( ActionList actionList )
    {
        super( actionList, ActionKey.RETRACT, StringResources.RETRACT, ImageResources.ACT_RETRACT, StringResources.DESCRIPTION_RETRACT );
    }

    protected void processItems()
    {
        deleteItems( 2 );
    }

    protected void processItem()
    {
        deleteItem( 2 );
    }
}
