/*
 * Starts a new discussion post in the newsgroup folder shown by the selected item list view. A
 * frame-level listener keeps the action's model set to that list view's folder, or to null when
 * the selected data is not a list view. When performed, the action composes a mail item for the
 * model and prepares it as an NNTP message. It then opens the message in a discussion compose
 * frame with the address selector disabled and announces the new window through that frame's
 * controller.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.GlobalCommand;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.itemedit.ComposeMode;
import com.novell.gw.jclient.application.controls.itemlistview.ItemListView;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.frames.compose.FrameComposeDiscussion;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.exceptions.ItemNotCreatedException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.NntpSubFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * The action of creating a new Discussion.
 * 
 */
public class ActionNewDiscussion extends AppAction<AbstractFolder> {

    private static Logger logger = Logger.getLogger(ActionNewDiscussion.class);


    /**
     * The constructor for creating an action "NEW_DISCUSSION"
     * 
     * @param actionList The list with actions of type ActionList,
     *                   to which the new discussion action is added.
     */
    public ActionNewDiscussion(ActionList actionList) {
        super(actionList, ActionKey.NEW_DISCUSSION, StringResources.NEW_DISCUSSION, ImageResources.NNTP_NEW_DISCUSSION);
    }


    /**
     * Registers the listener for item list view selection.
     */
    protected void registerListeners() {
        super.registerListeners();
        Level frameLevel = getController().getFrameLevel();

        AppEventListenerDescriptor descr;
        descr = new AppEventListenerDescriptor(frameLevel, Commands.ITEM_LIST_VIEW_SELECTED, new ITEM_LIST_VIEW_SELECTED_Listener());
        addListenerDescriptor(descr);
    }


    /**
     * Creates a new Discussion with given parameters. 
     * 
     * @param actionEvent The given actionEvent (See ActionEvent).
     */
    public void actionPerformed(ActionEvent actionEvent) {
        // Stays null if composing throws a GWCommandException. The error is then logged and shown,
        // and no compose frame is opened.
        AbstractItem message = null;

        try {
            // The current model, which is the folder set by the selection listener, is passed to
            // the compose call.
            message = GWCommandManager.getInstance(getUserGuid()).composeNewItem(MailItem.class, false, getMVCModel());
        } catch (ItemNotCreatedException ince) {
            // If the item could not be created, the action ends silently, with no log entry or
            // dialog.
            return;
        } catch (GWCommandException gwe) {
            // Other compose errors are logged, with the stack trace at debug level, and shown to
            // the user before the action returns.
            logger.error(gwe);
            logger.debug(gwe, gwe);
            ErrorDialog.processGWException(gwe);
            return;
        }


        // The model must be an NntpSubFolder here, otherwise this cast throws ClassCastException.
        MessageUtils.prepareNewNntpMessage(message, (NntpSubFolder) getMVCModel());

        FrameComposeDiscussion frameCompose = new FrameComposeDiscussion(message, GWClient.getApplication(), ComposeMode.NEW, 
                                                                              ControlsUtils.getUserGuid(getController()));

        // If the new frame's controller has an address selector action, it is disabled for the
        // discussion post.
        AppAction action = frameCompose.getController().getAction(ActionKey.VIEW_ADDRESS_SELECTOR);
        if (action != null) {
            action.setEnabled(false);
        }

        frameCompose.showMe();

        // The new-window command is sent after showMe, through the new frame's own controller.
        GlobalCommand command = new GlobalCommand(Commands.NEW_WINDOW_CREATED, frameCompose);

        frameCompose.getController().processCommand(command);
    }


    /**
     * Class for listener for "ITEM_LIST_VIEW_SELECTED".
     */
    private class ITEM_LIST_VIEW_SELECTED_Listener extends AppEventListener {
        /**
         * Any data that is not an ItemListView, including null, clears the model, so the action
         * then holds no folder.
         */
        public void handle(AppEvent e) {
            Object ep = e.getData();
            if (ep instanceof ItemListView) {
                setMVCModel(((ItemListView) ep).getAbstractFolder());
            } else {
                setMVCModel(null);
            }
        }
    }


}
