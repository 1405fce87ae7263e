/*
 * Keeps an item viewer in step with application events: item, folder and attachment selection, the
 * plain-text and HTML toggles, showing attachments and hiding system attachments, opening an
 * embedded message, and zoom. initListeners registers one inner listener per command on the frame
 * level, and each listener forwards its event data to a view method. The handleSelectionCommands
 * flag, fixed at construction, decides whether the item, folder, no-item and multiple-item events
 * do anything; the other events are always handled. updatePlainHTML and turnOff set the HTML_TEXT
 * and PLAIN_TEXT actions' enabled and selected state to match the viewer's current item and view
 * mode.
 */
package com.novell.gw.jclient.application.controls.itemview.itemviewer;

import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.novell.gw.engine.MachineSettings;
import com.novell.gw.jclient.application.actions.ActionHTMLText;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.ActionPlainText;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.frames.open.FrameOpenActionList;
import com.novell.gw.jclient.application.interfaces.ISelectedItemsInfo;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.MessageBody;

import org.apache.log4j.Logger;

public class ItemViewerController extends MVCController<ItemViewer> {

    private static Logger logger = Logger.getLogger(ItemViewerController.class);
    /**
     * When false, the four selection listeners return at once, so the viewer only follows
     * attachment, text, zoom and attachment-window events.
     */
    private boolean handleSelectionCommands;

    /**
     * The controller runs on the parent controller's level, and commandsOnly becomes
     * handleSelectionCommands.
     */
    public ItemViewerController(ItemViewer itemViewer, MVCController parentController, 
            boolean commandsOnly) {
        super(parentController.getLevel());
        setMVCView(itemViewer);
        handleSelectionCommands = commandsOnly;
    }

    /**
     * Listeners are registered on the frame level rather than on the controller's own level, each
     * command mapped to its own listener instance.
     */
    protected void initListeners() {
        Level level = getFrameLevel();
        ATTACHMENT_SELECTED_listener attachmentSelectedListener = new ATTACHMENT_SELECTED_listener();
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.ATTACHMENT_SELECTED, attachmentSelectedListener));

        GWITEM_SELECTED_listener gwItemSelectedListener = new GWITEM_SELECTED_listener();
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.GWITEM_SELECTED, gwItemSelectedListener));

        FOLDER_SELECTED_listener folderSelectedListener = new FOLDER_SELECTED_listener();
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.FOLDER_SELECTED, folderSelectedListener));

        NO_ITEMS_SELECTED_listener noItemsSelectedListener = new NO_ITEMS_SELECTED_listener();
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.NO_ITEMS_SELECTED, noItemsSelectedListener));

        MULTIPLE_ITEMS_SELECTED_listener multipleItemsSelectedListener = new MULTIPLE_ITEMS_SELECTED_listener();
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.MULTIPLE_ITEMS_SELECTED, multipleItemsSelectedListener));

        ACTION_PLAIN_TEXT_PERFORMED_listener plainTextPerformedListener = new ACTION_PLAIN_TEXT_PERFORMED_listener();
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.ACTION_PLAIN_TEXT_PERFORMED, plainTextPerformedListener));

        ACTION_HTML_TEXT_PERFORMED_listener htmlTextPerformedListener = new ACTION_HTML_TEXT_PERFORMED_listener();
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.ACTION_HTML_TEXT_PERFORMED, htmlTextPerformedListener));

        ACTION_SWITCH_ATTACHMENT_WINDOW_listener switchAttachmentWindowListener = new ACTION_SWITCH_ATTACHMENT_WINDOW_listener();
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.ACTION_SWITCH_ATTACHMENT_WINDOW, switchAttachmentWindowListener));

        ACTION_HIDE_SYSTEM_ATTACHMENTS_listener hideSystemAttachmentsListener = new ACTION_HIDE_SYSTEM_ATTACHMENTS_listener();
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.ACTION_HIDE_SYSTEM_ATTACHMENTS, hideSystemAttachmentsListener));

        OPEN_MESSAGE_ATTACHMENT_listener openMessageAttachmentListener = new OPEN_MESSAGE_ATTACHMENT_listener();
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.OPEN_MESSAGE_ATTACHMENT, openMessageAttachmentListener));

        ZOOM_RESET_listener zoomResetListener = new ZOOM_RESET_listener();
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.ZOOM_RESET_PERFORMED, zoomResetListener));

        ZOOM_IN_listener zoomInListener = new ZOOM_IN_listener();
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.ZOOM_IN_PERFORMED, zoomInListener));

        ZOOM_OUT_listener zoomOutListener = new ZOOM_OUT_listener();
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.ZOOM_OUT_PERFORMED, zoomOutListener));
    }

    /**
     * Derives both text actions from the current item and the text option. For example, an HTML
     * item with HTML allowed, a plain part, and view mode 1 gives both actions enabled and HTML
     * selected. A null item, a non-HTML item, or HTML disallowed falls through to plain text only.
     */
    public void updatePlainHTML() {
        MachineSettings.TextOption textOption = OptionManager.getInstance().getTextOption();
        AbstractItem item = getMVCView().getCurrentItem();
        ActionHTMLText actionHTML = (ActionHTMLText) getActionList().getAction(ActionKey.HTML_TEXT);
        ActionPlainText actionPlain = (ActionPlainText) getActionList().getAction(ActionKey.PLAIN_TEXT);

        if ((item != null) && (item.isHTMLMessage())
                && (!textOption.isHTMLDisallowed())) {
            actionHTML.setEnabled(true);
            // An HTML-only message leaves the plain-text action disabled, so only HTML can be
            // chosen.
            if (MessageBody.isHTMLOnlyMessage(item.getMessage()))
                actionPlain.setEnabled(false);
            else
                actionPlain.setEnabled(true);
            // view mode 1 is the HTML view
            if (getMVCView().getViewMode() == 1) {
                actionHTML.setSelected(true);
                actionPlain.setSelected(false);
            } else {
                actionPlain.setSelected(true);
                actionHTML.setSelected(false);
            }
        } else {
            // HTML is switched off and plain text is forced on, so exactly one of the pair is
            // always selected here.
            actionHTML.setEnabled(false);
            actionPlain.setEnabled(true);
            actionHTML.setSelected(false);
            actionPlain.setSelected(true);
        }
    }

    /**
     * Disables and deselects both text actions; used when no item is shown or when the shown
     * attachment is not an item.
     */
    void turnOff() {
        ActionHTMLText actionHTML = (ActionHTMLText) getActionList().getAction(ActionKey.HTML_TEXT);
        actionHTML.setSelected(false);
        actionHTML.setEnabled(false);

        ActionPlainText actionPlain = (ActionPlainText) getActionList().getAction(ActionKey.PLAIN_TEXT);
        actionPlain.setSelected(false);
        actionPlain.setEnabled(false);
    }

    /**
     * Empties the viewer: no item, embedded parent view hidden, text actions off, and the view's
     * content reloaded when selection commands are handled.
     */
    private void handleNO_ITEMS_SELECTED() {
        getMVCView().setItem(null);
        getMVCView().setEmbededParentViewVisible(false);
        turnOff();
        if (handleSelectionCommands) getMVCView().loadContent();
    }


    /**
     * Events arriving before the view can take an attachment are dropped, not queued. Otherwise
     * the data goes to the view, and the text actions follow it only when it is an AbstractItem.
     */
    private class ATTACHMENT_SELECTED_listener extends AppEventListener {

        public void handle(AppEvent event) {
            if(!getMVCView().canSetAttachment()) {
                logger.debug("itemViewer not ready - skipping event");
                return;
            }
            Object hTTobj = event.getData();
            getMVCView().setAttachment(hTTobj);
            if(hTTobj instanceof AbstractItem) {
                updatePlainHTML();
            } else {
                turnOff();
            }
        }
    }

    /**
     * Data that is not an ISelectedItemsInfo, or one with no items, is treated the same as an
     * explicit no-selection event.
     */
    private class GWITEM_SELECTED_listener extends AppEventListener {

        public void handle(AppEvent event) {
            if (!handleSelectionCommands) return;
            Object items = event.getData();
            if (!(items instanceof ISelectedItemsInfo))
            {
                handleNO_ITEMS_SELECTED();
                return;
            }
            ISelectedItemsInfo info = (ISelectedItemsInfo)items;
            if (!info.hasItems())
            {
                handleNO_ITEMS_SELECTED();
                return;
            }
            getMVCView().processGWItemSelected(info.getItem());
        }
    }

    /**
     * The event data is cast straight to AbstractFolder before going to the view.
     */
    private class FOLDER_SELECTED_listener extends AppEventListener {

        public void handle(AppEvent event) {
            if (!handleSelectionCommands) return;

            AbstractFolder folder = (AbstractFolder)event.getData();
            getMVCView().processFolderSelected(folder);
        }
    }
    
    private class NO_ITEMS_SELECTED_listener extends AppEventListener {

        public void handle(AppEvent event) {
            if (!handleSelectionCommands) return;

            handleNO_ITEMS_SELECTED();
        }
    }

    /**
     * Selecting several items clears the viewer exactly like selecting none.
     */
    private class MULTIPLE_ITEMS_SELECTED_listener extends AppEventListener {

        public void handle(AppEvent event) {
            if (!handleSelectionCommands) return;

            handleNO_ITEMS_SELECTED();
        }
    }

    /**
     * The view switches first, then the plain-text action is marked selected so the toggle matches
     * the view.
     */
    private class ACTION_PLAIN_TEXT_PERFORMED_listener extends AppEventListener {

        public void handle(AppEvent event) {
            getMVCView().setupRtfMessage();
            ((ActionPlainText) getActionList().getAction(ActionKey.PLAIN_TEXT)).setSelected(true);
        }
    }

    /**
     * Same order as the plain-text listener: the HTML view is set up, then the HTML action is
     * marked selected.
     */
    private class ACTION_HTML_TEXT_PERFORMED_listener extends AppEventListener {

        public void handle(AppEvent event) {
            getMVCView().setupHTMLView();
            ((ActionHTMLText) getActionList().getAction(ActionKey.HTML_TEXT)).setSelected(true);
        }
    }

    /**
     * Inside an open-item frame whose controller is a FrameOpenActionList, only events sent by
     * that parent apply, and their Boolean data sets attachment visibility. With no such parent,
     * the no-argument setShowAttachments is called for any source.
     */
    private class ACTION_SWITCH_ATTACHMENT_WINDOW_listener extends AppEventListener {

        public void handle(AppEvent event) {
            FrameOpenActionList openVProps = null;
            openVProps = (FrameOpenActionList) getParentController(FrameOpenActionList.class);

            if (openVProps != null) {
                if (openVProps.equals(event.getSource()))
                    getMVCView().setShowAttachments(((Boolean) event.getData()).booleanValue());
            } else {
                getMVCView().setShowAttachments();
            }
        }
    }

    private class ACTION_HIDE_SYSTEM_ATTACHMENTS_listener extends AppEventListener {

        public void handle(AppEvent event) {
            getMVCView().setHideSystemAttachments();
        }
    }

    private class OPEN_MESSAGE_ATTACHMENT_listener extends AppEventListener {

        public void handle(AppEvent event) {
            // The event data is cast to the embedded item handed to the view.
            getMVCView().setEmbededMessage((AbstractItem) event.getData());
        }
    }

    private class ZOOM_RESET_listener extends AppEventListener {

        public void handle(AppEvent event) {
            getMVCView().resetZoom();
        }
    }

    private class ZOOM_IN_listener extends AppEventListener {

        public void handle(AppEvent event) {
            // true zooms in and false zooms out; the reset listener above calls resetZoom instead.
            getMVCView().zoom(true);
        }
    }

    private class ZOOM_OUT_listener extends AppEventListener {

        public void handle(AppEvent event) {
            getMVCView().zoom(false);
        }
    }
}
