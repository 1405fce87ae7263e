/*
 * Forwards all forwardable selected items as attachments of a single new message. The first
 * forwardable item in iteration order starts the message through composeForwardItem, and each
 * later forwardable item is added with addAttachment. For a selection of A (not forwardable), then
 * B and C, B starts the message, C is attached and A is skipped. Selecting an attachment turns it
 * into the single-item model, so the action can forward that attachment too.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.mvc.GlobalCommand;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.itemedit.ComposeMode;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.frames.compose.FrameComposeMail;
import com.novell.gw.jclient.application.impl.SelectedItemsInfoImpl;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.event.ActionEvent;
import java.util.Collection;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Multiple selection actions. 
 */
public class ActionForwardAsAttachment extends AbstractMultipleItemsAction {

    private static Logger logger = Logger.getLogger(ActionForwardAsAttachment.class);

    public ActionForwardAsAttachment(ApplicationFrameActionList actionList) {
        super(actionList, ActionKey.FORWARD_AS_ATTACHMENT, StringResources.ACTION_FORWARD_AS_ATTACHMENT,
            ImageResources.ACT_FORWARD);
        setToolTipText(StringResources.DESCRIPTION_FORWARD_AS_ATTACHMENT);
    }

    protected void performAction(ActionEvent e) {
        try {
            MessageUtils.showBusyCursor(true);
            // The collection's iteration order decides which item starts the message.
            Collection items = getItemsInfo().getItems();
            AbstractItem item = null;

            for (Iterator iter=items.iterator(); iter.hasNext();) { 
                AbstractItem tmp = (AbstractItem)iter.next();

                // Non-forwardable items are skipped in both branches, so they never start or join
                // the message.
                if (item==null) {
                    if (tmp.canForward()) {
                        // The second flag is true here, and no selected text is passed.
                        item = GWEngineUtils.composeForwardItem(tmp, true, null);
                    }
                } else if (tmp.canForward()) {
                    item.addAttachment(tmp);
                }
            }
            FrameComposeMail composeFrame = new FrameComposeMail(item, true, 
                ComposeMode.FORWARD_AS_ATTACHMENT, getUserGuid());

            composeFrame.showMe();

            // 480: open the composed item in the compose frame
            GlobalCommand command = new GlobalCommand(Commands.NEW_WINDOW_CREATED, composeFrame);
            composeFrame.getController().processCommand(command);
        } catch (GWCommandException ex) {
            logger.error(ex, ex);
            ErrorDialog.processGWException(ex, getActionList().getOwnerComponent());
        } finally {
            MessageUtils.showBusyCursor(false);
        }
    }

    /**
     * Only AbstractItem payloads change the model; any other event data leaves the current
     * selection unchanged.
     */
    protected void handle_ATTACHMENT_SELECTED(AppEvent event) {

        if (event.getData() instanceof AbstractItem) {
            AbstractItem item = (AbstractItem)event.getData();
            // Builds a selection model holding just this item, with a null list.
            setMVCModel(new SelectedItemsInfoImpl(null, item));
        }
    }

    protected boolean checkEnableOnSelect() {

        // Folder-spanning or empty selections return false. Otherwise the loop stops at the first
        // forwardable item, so one forwardable item among many is enough.
        if (isSingleItemModel()||isMultipleItemsModel()) {
            Collection items = getItemsInfo().getItems(); 

            for (Iterator iter=items.iterator(); iter.hasNext();) { 
                if (((AbstractItem)iter.next()).canForward()) {
                    return true;
                }
            } 
        }
        return false;
    }
}
