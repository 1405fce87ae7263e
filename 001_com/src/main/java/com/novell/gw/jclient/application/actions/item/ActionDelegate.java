/*
 * Starts delegation of the current calendar item by building a delegate item from it and opening
 * that item in a compose window. performAction turns on the busy cursor and asks the engine
 * utilities for the delegate item. It then gets a compose frame in NEW mode for the current user,
 * shows the frame, and sends NEW_WINDOW_CREATED through that frame's own controller. A
 * GWCommandException is logged and reported in an error dialog. The busy cursor is reset in every
 * case.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ApplicationFrameActionList;
import com.syreren.mvc.Command;
import com.syreren.mvc.GlobalCommand;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.itemedit.ComposeMode;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.frames.FramesFactory;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class ActionDelegate extends AbstractGWItemAction
{
    private static Logger logger = Logger.getLogger(ActionDelegate.class);

    /** Constructor */
    public ActionDelegate(ApplicationFrameActionList theAppActionList)
    {
        super(theAppActionList, ActionKey.DELEGATE, StringResources.ACTION_DELEGATE, ImageResources.ACT_DELEGATE);

        this.setToolTipText(StringResources.DESCRIPTION_DELEGATE);
    }

    /**
     * {@inheritDoc}
     */
@Override
    protected void performAction(ActionEvent e)
    {
        try
        {
            MessageUtils.showBusyCursor(true);

            // The cast assumes that canDelegate admits only calendar items; any other item type
            // would throw ClassCastException.
            AbstractCalendarItem gwItem = (AbstractCalendarItem)this.getItem();
            AbstractItem newItem = GWEngineUtils.composeDelegateItem(gwItem);

            FrameCompose frameCompose = FramesFactory.getComposeFrame(newItem,
                                                                      true, ComposeMode.NEW, getUserGuid());
            frameCompose.showMe();

            // The command is processed only after showMe, so the new frame is already visible when
            // the command is handled.
            Command command = new GlobalCommand(Commands.NEW_WINDOW_CREATED,
                                                frameCompose);
            frameCompose.getController().processCommand(command);

        }
        catch (GWCommandException e1)
        {
            // The exception is passed both as the message and as the throwable, so its stack trace
            // is logged as well.
            logger.error(e1, e1);
            ErrorDialog.processGWException(e1, this.getActionList().getOwnerComponent());
        }
        finally{
            // Because this runs in finally, the cursor is restored even when an unchecked
            // exception escapes.
            MessageUtils.showBusyCursor(false);
        }
    }

    /**
     * {@inheritDoc}
     */
@Override
    protected boolean checkEnableOnSelect()
    {
        // hasItems is checked first, so getItem is never called on an empty selection.
        return this.hasItems() && this.getItem().canDelegate();
    }
}
