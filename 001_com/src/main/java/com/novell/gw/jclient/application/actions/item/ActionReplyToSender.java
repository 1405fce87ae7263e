/*
 * Replies only to the sender, without text or attachments, through doReply with option 1. On an
 * NNTP message, doReply turns this into 0x81, which opens the discussion frame. It keeps
 * ActionReply's enable check.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;

public class ActionReplyToSender extends ActionReply
{
    public ActionReplyToSender( ActionList actionList )
    {
        super( actionList, ActionKey.REPLY_TO_SENDER, StringResources.REPLY_TO_SENDER );

        setIcon( ImageResources.ACT_REPLY );
    }

    protected void performAction( ActionEvent e )
    {
        doReply( 1, false, false );
    }

    public JComponent getToolBarComponent()
    {
        return createActionButton();
    }    
}
