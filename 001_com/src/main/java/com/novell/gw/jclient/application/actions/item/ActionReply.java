/*
 * Handles replying to the selected item. performAction asks the user for reply options in a
 * dialog, while the subclasses skip the dialog and call doReply with fixed options. Both paths end
 * in replyToItem, which builds the reply item through GWEngineUtils, picks a compose frame from
 * the option bits and the item, shows it, and sends it a NEW_WINDOW_CREATED command.
 * getToolBarComponent groups this action with the four sender and all-recipient reply actions in
 * one popup pane.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.ApplicationFrameActionList;
import com.syreren.components.customizedbutton.listpopuppane.ListPopupPane;
import com.syreren.event.AppEvent;
import com.syreren.mvc.GlobalCommand;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.itemedit.ComposeMode;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.frames.compose.FrameComposeDiscussion;
import com.novell.gw.jclient.application.frames.compose.FrameComposeMail;
import com.novell.gw.jclient.application.frames.compose.FrameComposePostedItem;
import com.novell.gw.jclient.application.impl.SelectedItemsInfoImpl;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.NntpSubFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;

import org.apache.log4j.Logger;

public class ActionReply extends AbstractGWItemAction
{
    private static Logger logger = Logger.getLogger( ActionReply.class );

    public ActionReply( ActionList actionList, ActionKey key, String text )
    {
        super( actionList, key, text );
    }

    public ActionReply( ApplicationFrameActionList actionList )
    {
        super( actionList, ActionKey.REPLY, StringResources.ACTION_REPLY, ImageResources.ACT_REPLY );
        setToolTipText( StringResources.DESCRIPTION_REPLY );
    }

    protected void performAction( ActionEvent e )
    {
        AbstractItem item = getItem();
        AbstractReplyDialog dialog = null;

        // The owner component is cast to JFrame, so this action must sit in an action list owned
        // by a frame.
        JFrame parent = (JFrame) getActionList().getOwnerComponent();
        IMessage message = item.getNativeItem();
        // Messages that need the advanced dialog get a ReplyPostingDialog built with the message.
        // Other messages get the plain ReplyDialog. The result getters used below come from their
        // shared AbstractReplyDialog type.
        if ( MessageUtils.isAdvancedReplyDialogNeeded( message ) )
        {
            dialog = new ReplyPostingDialog( parent, message );
        }
        else
        {
            dialog = new ReplyDialog( parent );
        }
        dialog.showMe();

        // The result, text and attachment getters are read only when the dialog reports success.
        if ( !dialog.isActionCompleteSuccessfully() )
        {
            return;
        }
        // The dialog's result goes to replyToItem unchanged; unlike doReply, this path never adds
        // the 0x80 bit itself.
        int replyTo = dialog.getResult();
        boolean isIncluded = dialog.isMessageIncluded();
        boolean isIncluded_Atts = dialog.isAttachmentsIncluded();
        replyToItem( replyTo, isIncluded, isIncluded_Atts );
    }
    
    private void replyToItem(int option, boolean isIncluded, boolean isIncluded_Atts)
    {
        try
        {
            // The cursor is reset in the finally block, so it is restored even when an exception
            // escapes.
            MessageUtils.showBusyCursor( true );
            AbstractItem item = getItem();
            IMessage nativeItem = item.getNativeItem();

            AbstractItem replyItem = null;

            String selectedText = ControlsUtils.getSelectedTextFromItemViewer( getActionList() );
            replyItem = GWEngineUtils.composeReplyItem( item, option, isIncluded, isIncluded_Atts, selectedText );

            FrameCompose composeWindow;
            // bit 0x80 is set for replies to discussion (NNTP) messages, bit 1 for replies to the sender
            if ( ( option == ( option | 0x80 ) ) && MessageUtils.isNntpMessageOrHeader( nativeItem ) )
            {
                // option == (option | 0x80) is true only when that bit is already set: 0x81
                // passes, while 0x01 fails because 0x01 | 0x80 is 0x81. The view folder is then
                // cast to NntpSubFolder.
                NntpSubFolder folder = (NntpSubFolder) item.getViewFolder( getUserGuid() );
                MessageUtils.prepareNewNntpMessage( replyItem, folder );
                composeWindow = new FrameComposeDiscussion( replyItem, null, 
                        ComposeMode.REPLY, getUserGuid() );
            }
            else if ( ( option != ( option | 1 ) ) && item.isPersonal() )
            {
                // Reached when bit 1 is clear and the item is personal, for example option 0 or 2.
                // Option 7 always has bit 1 set and never lands here.
                composeWindow = new FrameComposePostedItem( replyItem, false, 
                        ComposeMode.REPLY, getUserGuid() );
            }
            else
            {
                // The mail frame also receives whether the original item is personal.
                composeWindow = new FrameComposeMail( replyItem, true, 
                        ComposeMode.REPLY, getUserGuid(), item.isPersonal() );
            }

            composeWindow.showMe();
        
            GlobalCommand globalCommand = new GlobalCommand( Commands.NEW_WINDOW_CREATED, composeWindow );
            composeWindow.getController().processCommand( globalCommand );
        }
        catch ( GWCommandException e )
        {
            // A GWCommandException from any step is logged and then reported over the owner
            // component.
            logger.error( e, e );
            ErrorDialog.processGWException( e, getActionList().getOwnerComponent() );
        }
        finally
        {
            MessageUtils.showBusyCursor( false );
        }
    }

    /**
     * Nothing happens without a selected item. For an NNTP message or header the 0x80 bit is
     * added, so option 1 becomes 0x81 and replyToItem opens the discussion frame.
     */
    protected void doReply( int replyOption, boolean includeText,
            boolean includeAtts )
    {
        if ( null != getItem() )
        {
            if ( MessageUtils.isNntpMessageOrHeader( getItem()
                    .getNativeItem() ) )
            {
                replyOption |= 0x80;
            }
            replyToItem( replyOption, includeText, includeAtts );
        }
    }

    /**
     * The && short-circuit keeps getItem().canReply() from running when hasItems is false.
     */
    protected boolean checkEnableOnSelect()
    {
        return hasItems() && getItem().canReply();
    }

    /**
     * The pane holds this action first, then a separator, the two reply-to-sender actions, another
     * separator and the two reply-to-all actions, each looked up by key in the same action list.
     */
    public JComponent getToolBarComponent()
    {        
        ListPopupPane panel =  new ListPopupPane( this );

        panel.addAction( this );

        panel.addSeparator();

        panel.addAction( getActionList().getAction( ActionKey.REPLY_TO_SENDER_WITH_MESSAGE ) );
        panel.addAction( getActionList().getAction( ActionKey.REPLY_TO_SENDER ) );

        panel.addSeparator();

        panel.addAction( getActionList().getAction( ActionKey.REPLY_TO_ALL_WITH_MESSAGE ) );
        panel.addAction( getActionList().getAction( ActionKey.REPLY_TO_ALL ) );

        return panel;
    }


    /**
     * When an attached item is selected, the model is replaced with one that wraps that item.
     * Event data of any other type leaves the model unchanged.
     */
    @Override
    protected void handle_ATTACHMENT_SELECTED(AppEvent appEvent)
    {
        if (appEvent.getData() instanceof AbstractItem)
        {
            AbstractItem item = (AbstractItem)appEvent.getData();
            setMVCModel(new SelectedItemsInfoImpl(null, item));
        }
    }
}
