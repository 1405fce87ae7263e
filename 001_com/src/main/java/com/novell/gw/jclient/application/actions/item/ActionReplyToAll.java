/*
 * Replies to all recipients without the original text or attachments, through doReply with option
 * 7. It is disabled for NNTP messages and headers, and it appears as a plain toolbar button.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;

public class ActionReplyToAll extends ActionReply
{

    public ActionReplyToAll( ActionList actionList )
    {
        super( actionList, ActionKey.REPLY_TO_ALL, StringResources.REPLY_TO_ALL );
        setIcon( ImageResources.ACT_REPLY );
    }

    protected boolean checkEnableOnSelect()
    {
        return super.checkEnableOnSelect() &&
            !MessageUtils.isNntpMessageOrHeader( getItem().getNativeItem() );
    }

    protected void performAction( ActionEvent e )
    {
        // 7 | 1 equals 7, so bit 1 is set and replyToItem skips the posted-item frame.
        doReply( 7, false, false );
    }

    public JComponent getToolBarComponent()
    {
        return createActionButton();
    }
}
