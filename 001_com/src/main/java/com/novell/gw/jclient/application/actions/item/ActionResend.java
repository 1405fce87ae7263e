/*
 * Opens a compose window to resend the selected item. performAction has GWEngineUtils build a
 * resend copy. It then picks a compose frame and a matching send-options object by the copy's
 * runtime type, and fills those options from the copy. It hands them to the frame's item editor,
 * then shows the frame and sends NEW_WINDOW_CREATED to the frame's controller. Failures of type
 * GWCommandException are logged and shown in an error dialog.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ApplicationFrameActionList;
import com.syreren.mvc.GlobalCommand;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.itemedit.ComposeMode;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.frames.compose.FrameComposeAppointment;
import com.novell.gw.jclient.application.frames.compose.FrameComposeMail;
import com.novell.gw.jclient.application.frames.compose.FrameComposePhone;
import com.novell.gw.jclient.application.frames.compose.FrameComposeReminderNote;
import com.novell.gw.jclient.application.frames.compose.FrameComposeTask;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.novell.gw.jclient.bl.om.items.PhoneItem;
import com.novell.gw.jclient.bl.om.items.ReminderNote;
import com.novell.gw.jclient.bl.om.items.TaskItem;
import com.novell.gw.jclient.bl.om.items.sendoptions.AppSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.ComposeItemSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.MailSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.NoteSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.TaskSendOptions;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class ActionResend extends AbstractGWItemAction
{
    private static Logger logger = Logger.getLogger( ActionResend.class );

    public ActionResend( ApplicationFrameActionList actionList )
    {
        super( actionList, ActionKey.RESEND, StringResources.RESEND, ImageResources.ACT_RESEND );
        setToolTipText( StringResources.DESCRIPTION_RESEND );
    }

    protected void performAction( ActionEvent e )
    {
        FrameCompose composeWindow = null;
        try
        {
            // A null copy ends the action with no window and no error dialog.
            AbstractItem item = GWEngineUtils.composeResendItem( getItem(), 0 );
            if ( item == null )
            {
                return;
            }

            ComposeItemSendOptions composeItemSendOptions = null;
            
            // The instanceof tests run in order, and the first match decides both the frame and
            // the options type.
            if ( item instanceof MailItem )
            {
                composeWindow = new FrameComposeMail( item, true, 
                        ComposeMode.RESEND, getUserGuid() );
                composeItemSendOptions = new MailSendOptions(null);
            }
            else if ( item instanceof AppointmentItem )
            {
                composeWindow = new FrameComposeAppointment( item, true, 
                        ComposeMode.RESEND, getUserGuid() );
                composeItemSendOptions = new AppSendOptions(null);
            }
            else if ( item instanceof TaskItem )
            {
                composeWindow = new FrameComposeTask( item, true, 
                        ComposeMode.RESEND, getUserGuid() );
                composeItemSendOptions = new TaskSendOptions(null);
            }
            else if ( item instanceof PhoneItem)
            {
                // Phone items get their own frame but share the mail send-options type.
                composeWindow = new FrameComposePhone( item, true,
                        ComposeMode.RESEND, getUserGuid() );
                composeItemSendOptions = new MailSendOptions(null);
            }
            else if ( item instanceof ReminderNote )
            {
                composeWindow = new FrameComposeReminderNote( item, true,
                        ComposeMode.RESEND, getUserGuid() );
                composeItemSendOptions = new NoteSendOptions(null);
            }
            else
            {
                // Any other item type falls back to the reminder-note frame and note options.
                // Every branch assigns both variables, so neither is null after this chain.
                composeWindow = new FrameComposeReminderNote( item, true,
                        ComposeMode.RESEND, getUserGuid() );
                composeItemSendOptions = new NoteSendOptions(null);
            }
            
            // Retrieve compose item's send options and transfer them to the 
            // actual resend options.
            item.getComposeItemSendOptions(composeItemSendOptions);
            composeWindow.getItemEdit().setSendOptions(composeItemSendOptions);
            
            // The window is shown only once its send options are set. After that,
            // NEW_WINDOW_CREATED goes to the window's own controller.
            composeWindow.showMe();

            GlobalCommand globalCommand = new GlobalCommand( Commands.NEW_WINDOW_CREATED, composeWindow );
            composeWindow.getController().processCommand( globalCommand );
        }
        catch ( GWCommandException e1 )
        {
            // Unlike the reply path, no busy cursor is set or reset here.
            logger.error( e1, e1 );
            ErrorDialog.processGWException( e1, getActionList().getOwnerComponent() );
        }
    }

    protected boolean checkEnableOnSelect()
    {
        // The && short-circuit keeps canResend from being called when no item is selected.
        return hasItems() && getItem().canResend();
    }

    public boolean showWithText()
    {
        return false;
    }
}
