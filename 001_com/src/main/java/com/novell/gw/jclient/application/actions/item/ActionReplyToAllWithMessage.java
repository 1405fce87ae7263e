/*
 * Replies to all recipients with the original text included but no attachments, through doReply
 * with option 7 and includeText set to true. Its enable check is stricter than ActionReply's.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

public class ActionReplyToAllWithMessage extends ActionReply
{
    public ActionReplyToAllWithMessage( ActionList actionList )
    {
        super( actionList, ActionKey.REPLY_TO_ALL_WITH_MESSAGE, StringResources.REPLY_TO_ALL_INCLUDE_MESSAGE );

        setIcon( ImageResources.ACT_REPLY );
    }

    protected void performAction( ActionEvent e )
    {
        doReply( 7, true, false );
    }

    protected boolean checkEnableOnSelect()
    {
        // Adds an exclusion for NNTP messages and headers on top of ActionReply's check, so
        // doReply's 0x80 path is not reached through this action while it is disabled.
        return super.checkEnableOnSelect() &&
            !MessageUtils.isNntpMessageOrHeader( getItem().getNativeItem() );
    }

    public JComponent getToolBarComponent()
    {
        AbstractButton button = createActionButton();
        // The toolbar button shows the shorter REPLY_ALL label instead of the action's menu text.
        button.setText( StringResources.REPLY_ALL );
        return button;
    }    
}
