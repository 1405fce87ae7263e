/*
 * Works like the plain retract action, but passes 3 to the inherited deleteItems and deleteItem on
 * both paths. The superclass decides how the selection is processed; this class only supplies the
 * value.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

public class ActionRetractAndDelete extends AbstractSentItemAction
{
    private static Logger logger = Logger.getLogger( ActionRetractAndDelete.class );

    public ActionRetractAndDelete( ActionList actionList )
    {
        super( actionList, ActionKey.RETRACT_AND_DELETE, StringResources.RETRACT_AND_DELETE, ImageResources.ACT_RETRACT_AND_DELETE, StringResources.DESCRIPTION_RETRACT_DELETE );
    }

    protected void processItems()
    {
        deleteItems( 3 );
    }

    protected void processItem()
    {
        deleteItem( 3 );
    }
}
