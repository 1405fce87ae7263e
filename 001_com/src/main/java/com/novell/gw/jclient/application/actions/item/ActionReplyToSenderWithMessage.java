/*
 * Replies to the sender with the original text but no attachments, through doReply(1, true,
 * false). Unlike the reply-to-all variants, it stays enabled for NNTP messages, where doReply adds
 * the 0x80 bit.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

public class ActionReplyToSenderWithMessage extends ActionReply
{
    public ActionReplyToSenderWithMessage( ActionList actionList )
    {
        super( actionList, ActionKey.REPLY_TO_SENDER_WITH_MESSAGE, StringResources.REPLY_TO_SENDER_INCLUDE_MESSAGE );

        setIcon( ImageResources.ACT_REPLY );
    }

    protected void performAction( ActionEvent e )
    {
        doReply( 1, true, false );
    }

    public JComponent getToolBarComponent()
    {
        AbstractButton button = createActionButton();
        // The toolbar button shows the short REPLY label.
        button.setText( StringResources.REPLY );
        return button;
    }    
}
