/*
 * Keeps an AttachmentView in step with selection and open events at the controller's frame level.
 * Choosing a folder (with data), no item or several items empties the view. An open-attachment
 * event loads the attachment's owning item if needed and selects the attachment, or opens an
 * embedded item. Each listener except the item-selected one is a non-static inner class, so it can
 * reach the view through getMVCView(); the static item-selected listener does nothing.
 */
package com.novell.gw.jclient.application.controls.attachmentlist;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;

class AttachmentViewController extends MVCController<AttachmentView> {

    public AttachmentViewController(AttachmentView mvcView, MVCController parent) {
        super(mvcView, parent);
    }

    @Override
    protected void initListeners() {
        // All five listeners are registered with this one frame level, so they share the scope of
        // this controller's frame.
        Level level = getFrameLevel();
        // event ids: item selected, folder selected, no items selected, multiple items selected, open attachment
        AppEventListenerDescriptor d1 = new AppEventListenerDescriptor(level, Commands.GWITEM_SELECTED, new GWITEM_SELECTED_listener());
        addListenerDescriptor(d1);
        AppEventListenerDescriptor d2 = new AppEventListenerDescriptor(level, Commands.FOLDER_SELECTED, new FOLDER_SELECTED_listener());
        addListenerDescriptor(d2);
        AppEventListenerDescriptor d3 = new AppEventListenerDescriptor(level, Commands.NO_ITEMS_SELECTED, new NO_ITEMS_SELECTED_listener());
        addListenerDescriptor(d3);
        AppEventListenerDescriptor d4 = new AppEventListenerDescriptor(level, Commands.MULTIPLE_ITEMS_SELECTED, new MULTIPLE_ITEMS_SELECTED_listener());
        addListenerDescriptor(d4);
        AppEventListenerDescriptor d5 = new AppEventListenerDescriptor(level, Commands.OPEN_ATTACHMENT, new OPEN_ATTACHMENT_listener());
        addListenerDescriptor(d5);
    }

    private static class GWITEM_SELECTED_listener extends AppEventListener {

        @Override
        public void handle(AppEvent appEvent) {
            // nothing to do on item selection
        }
    }

    private class FOLDER_SELECTED_listener extends AppEventListener {

        @Override
        public void handle(AppEvent appEvent) {
            // Only a non-null payload clears the list; a folder-selected event without data leaves
            // the current attachments shown.
            if (appEvent.getData() != null) {
                getMVCView().setMVCModel(null);
            }
        }
    }

    private class NO_ITEMS_SELECTED_listener extends AppEventListener {

        @Override
        public void handle(AppEvent appEvent) {
            // With no item selected, no attachments are shown.
            getMVCView().setMVCModel(null);
        }
    }

    private class MULTIPLE_ITEMS_SELECTED_listener extends AppEventListener {

        @Override
        public void handle(AppEvent appEvent) {
            // With several items selected no single item's attachments apply, so the list is
            // emptied.
            getMVCView().setMVCModel(null);
        }
    }

    private class OPEN_ATTACHMENT_listener extends AppEventListener {

        @Override
        public void handle(AppEvent appEvent) {
            if (appEvent.getData() instanceof GWAttachment) {
                GWAttachment attachment = (GWAttachment) appEvent.getData();
                AbstractItem item = getMVCView().getItem();
                // The model is replaced only when the view shows no item or a different one, so
                // opening another attachment of the current item keeps the list as is and only
                // moves the selection.
                if (item == null || !item.equals(attachment.getGwItem())) {
                    getMVCView().setMVCModel(attachment.getGwItem());
                }
                getMVCView().selectAttachment(attachment);
            } else if (appEvent.getData() instanceof AbstractItem) {
                getMVCView().openEmbeddedItem((AbstractItem) appEvent.getData());
            }
        }
    }
}
