/*
 * Forwards the selected item. It builds a forward item from the selection, passing along any text
 * selected in the item viewer, then opens it in a new compose window. A busy cursor covers the
 * whole operation. Command errors are logged and shown against the owner component. The action is
 * enabled only for forwardable items that are not documents.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.ApplicationFrameActionList;
import com.syreren.mvc.GlobalCommand;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.itemedit.ComposeMode;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.frames.compose.FrameComposeMail;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.DocumentItem;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

import org.apache.log4j.Logger;

public class ActionForward extends AbstractGWItemAction {

    private static Logger logger = Logger.getLogger(ActionForward.class);

    public ActionForward(ApplicationFrameActionList actionList) {
        super(actionList, ActionKey.FORWARD, StringResources.FORWARD, ImageResources.ACT_FORWARD);
        setToolTipText(StringResources.DESCRIPTION_FORWARD);
    }

    /**
     * For subclasses that reuse the forward behaviour under another key, name or icon; no tooltip
     * is set here.
     */
    public ActionForward(ActionList actionList, ActionKey actionKey, 
        String name, Icon icon) {

        super(actionList, actionKey, name, icon);
    }

    protected void performAction(ActionEvent e) {
        try {
            // The busy cursor is switched on before any engine work, and the finally block
            // switches it off again, even when composing fails.
            MessageUtils.showBusyCursor(true);
            AbstractItem sourceItem = getItem();
            // Passes false as the second flag, where the forward-as-attachment action passes true.
            // The viewer's selected text is handed in as the third argument.
            AbstractItem item = GWEngineUtils.composeForwardItem(sourceItem, false,
                ControlsUtils.getSelectedTextFromItemViewer(getActionList()));
            FrameComposeMail composeFrame = new FrameComposeMail(item, true, ComposeMode.FORWARD, getUserGuid());

            // The frame is shown before the window-created command is sent to its own controller.
            composeFrame.showMe();

            // 480: open the composed item in the compose frame
            GlobalCommand command = new GlobalCommand(Commands.NEW_WINDOW_CREATED, composeFrame);
            composeFrame.getController().processCommand(command);
        } catch (GWCommandException ex) {
            // Only GWCommandException is caught; the error is logged and shown in a dialog
            // parented to the owner component.
            logger.error(ex, ex);
            ErrorDialog.processGWException(ex, getActionList().getOwnerComponent());
        } finally {
            MessageUtils.showBusyCursor(false);
        }
    }

    protected boolean checkEnableOnSelect() {

        // With no items selected, this returns false before getItem is ever called.
        if (hasItems()) {
            AbstractItem item = getItem();
            return !(item instanceof DocumentItem) && item.canForward();
        } else {
            return false;
        }
    }
}
