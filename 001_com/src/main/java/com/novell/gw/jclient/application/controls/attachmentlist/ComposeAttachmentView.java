/*
 * Editable attachment list for a message being composed. Entries come from the composed item's
 * attachments through readAttachments, which skips HTML bodies and system attachments, shows
 * enclosed messages as items, and marks the editor dirty when rows are added. Deleting by popup
 * menu, by the configured delete key or by a drag move removes entries from both the item and the
 * list, and then re-reads the item. getAttachmentsCompositions turns the list back into
 * attachments, and a transfer handler is installed only for table content.
 */
package com.novell.gw.jclient.application.controls.attachmentlist;

import com.syreren.components.htmleditor.DirtyStateManager;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.orientable.MenuItemFactory;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;
import com.novell.gw.jclient.bl.om.items.GWItemAttachment;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JPopupMenu;

import org.apache.log4j.Logger;

public class ComposeAttachmentView extends AttachmentView {

    private static Logger logger = Logger.getLogger(ComposeAttachmentView.class);
    /**
     * One listener instance is kept so registerListeners and unRegisterListeners remove exactly
     * the one that was added.
     */
    private AVKeyListener listKeyListener = new AVKeyListener();
    private DirtyStateManager dirtyStateManager;

    public ComposeAttachmentView(MVCController parent, DirtyStateManager dirtyStateManager) {
        super(false, parent);
        this.dirtyStateManager = dirtyStateManager;
        this.listContent.addKeyListener(listKeyListener);
    }

    @Override
    protected void registerListeners() {
        super.registerListeners();
        // Removing before adding keeps the listener registered once, even when registerListeners
        // runs repeatedly.
        this.listContent.removeKeyListener(listKeyListener);
        this.listContent.addKeyListener(listKeyListener);
    }

    @Override
    protected void unRegisterListeners() {
        super.unRegisterListeners();
        this.listContent.removeKeyListener(listKeyListener);
    }

    @Override
    protected void parseGWItem() {
        // attachments are filled explicitly while composing
    }

    @Override
    protected JPopupMenu appendDefaultActions(JPopupMenu popup) {
        final JPopupMenu toolbar = super.appendDefaultActions(popup);
        // The attach-file entry goes to the top of the menu, followed by a separator at position
        // 1.
        toolbar.insert(
            controller.getActionList().getAction(ActionKey.ATTACH_FILE).getMenuItem(),
            0
        );
        toolbar.insert(new JPopupMenu.Separator(), 1);

        return toolbar;
    }

    @Override
    protected JPopupMenu getAttachmentPopupMenu(Object object) {
        JPopupMenu popupMenu = super.getAttachmentPopupMenu(object);
        popupMenu.addSeparator();
        // Each popup variant ends with Delete after a separator; it deletes the current selection,
        // not just the clicked entry.
        popupMenu.add(MenuItemFactory.createMenuItem(new DeleteAttachmentsAction()));
        return popupMenu;
    }

    @Override
    protected JPopupMenu getItemPopupMenu(AbstractItem item) {
        JPopupMenu popupMenu = super.getItemPopupMenu(item);
        popupMenu.addSeparator();
        popupMenu.add(MenuItemFactory.createMenuItem(new DeleteAttachmentsAction()));
        return popupMenu;
    }

    @Override
    protected JPopupMenu getMultipleObjectsPopupMenu(Object[] objects) {
        JPopupMenu popupMenu = super.getMultipleObjectsPopupMenu(objects);
        popupMenu.addSeparator();
        popupMenu.add(MenuItemFactory.createMenuItem(new DeleteAttachmentsAction()));
        return popupMenu;
    }

    /**
     * Adds each attachment's local file to the composed item, re-reads the item's whole attachment
     * list into the view, and then selects the given attachments; readAttachments skips entries
     * already shown.
     */
    public void addFileAttachments(Collection<GWAttachment> attachments) {
        Iterator<GWAttachment> iterator = attachments.iterator();
        while (iterator.hasNext()) {
            GWAttachment attachment = iterator.next();
            item.addAttachment(attachment.getLocalFilePath());
        }
        readAttachments(item.getAttachments());
        listContent.selectItems(attachments.toArray());
    }

    public void setAttachmentsCompositions(java.util.List<GWAttachment> attachments) {
        readAttachments(attachments);
    }

    void reloadAttachments() {
        // The item's attachments are read back into the list; readAttachments only adds missing
        // entries, so rows already shown are kept.
        item.clearAttachments();
        setAttachmentsCompositions(item.getAttachments());
    }

    private void readAttachments(java.util.List<GWAttachment> attachmentList) {
        // The row count before the loop decides at the end whether anything was added.
        int count = listContent.getItemsCount();
        for (GWAttachment attachment : attachmentList) {
            if (attachment.isHTMLMessageBody()) {
                continue;
            }
            if (attachment.isMessageAttachment()) {
                try {
                    // A message attachment is shown as its enclosed item, fetched through the
                    // command manager of the current user; a failure is logged and shown in an
                    // error dialog, and the loop goes on.
                    AbstractItem item = GWCommandManager.getInstance(ControlsUtils.getUserGuid(controller)).getEnclosedItem(attachment);
                    if (!listContent.containsObject(item)) {
                        listContent.addElement(item);
                    }
                } catch (GWCommandException gwe) {
                    logger.error(gwe, gwe);
                    ErrorDialog.processGWException(gwe);
                }
            } else if (!listContent.containsObject(attachment)) {
                // Plain attachments are added once each, and only if they are not system
                // attachments.
                if (!attachment.isSystemAttachment()) {
                    listContent.addElement(attachment);
                }
            }
        }

        // Example: two rows before, three attachments read with two already shown, gives three
        // rows, so the editor is marked dirty while its HTML dirty flag is passed through
        // unchanged.
        if (listContent.getItemsCount() != count) {
            // attachments added, so set dirty state
            dirtyStateManager.setDirty(true, dirtyStateManager.isDirtyHTML());
        }
    }

    @Override
    protected void createContent(ViewContent viewContent) {
        super.createContent(viewContent);
        // Drag-and-drop handling is installed on the scroll pane only when the content is a
        // TableView.
        if (listContent instanceof TableView) {
            sp.setTransferHandler(new AttachmentViewTransferHandler(this));
        }
    }

    /**
     * Returns all attachments in AttachmentView.
     */
    public java.util.List<GWAttachment> getAttachmentsCompositions() {
        // Embedded items are wrapped back into GWItemAttachment objects around their native item;
        // entries of any other type are left out.
        List<GWAttachment> attachments = new ArrayList<GWAttachment>();
        for (int i = 0; i < listContent.getItemsCount(); i++) {
            Object obj = listContent.getElementAt(i);
            if (obj instanceof GWAttachment) {
                attachments.add((GWAttachment) obj);
            } else if (obj instanceof AbstractItem) {
                AbstractItem item = (AbstractItem) obj;
                attachments.add(new GWItemAttachment(item.getNativeItem()));
            }
        }
        return attachments;
    }

    public void deleteAttachments(int[] indices) {
        // Rows are resolved to objects before anything is removed, since each removal shifts later
        // rows: with {1, 3}, deleting row 1 first would move row 3 to 2.
        Object[] objects = new Object[indices.length];
        for (int i = 0; i < indices.length; i++) {
            objects[i] = listContent.getElementAt(indices[i]);
        }
        deleteAttachments(objects);
    }

    public void deleteAttachments(Object[] objects) {
        for (int i = 0, n = objects.length; i < n; i++) {
            Object obj = objects[i];
            // Each entry is removed from the composed item and then from the list; an entry of
            // unknown type throws after the earlier entries are already gone.
            if (obj instanceof GWAttachment) {
                GWAttachment oa = (GWAttachment) obj;
                item.deleteAttachment(oa);
            } else if (obj instanceof AbstractItem) {
                AbstractItem oa = (AbstractItem) obj;
                item.deleteAttachment(oa);
            } else {
                throw new IllegalStateException("Unknown attachment type");
            }
            listContent.removeElement(objects[i]);
        }
        // After deletion the first remaining row is selected, and then the list is re-read from
        // the item.
        if (listContent.getItemsCount() > 0) {
            listContent.selectItems(new Object[]{listContent.getElementAt(0)});
        }
        reloadAttachments();
    }

    public void deleteSelectedAttachments() {
        deleteAttachments(listContent.getSelectedValues());
    }

    public void setItem(AbstractItem item) {
        // The old entries are cleared before the item is swapped; nothing is read from the new
        // item here, so the list stays empty until attachments are set or added.
        listContent.removeAllElements();
        this.item = item;
    }

    private class DeleteAttachmentsAction extends AbstractAction {

        public DeleteAttachmentsAction() {
            super(StringResources.DELETE);
        }

        public void actionPerformed(ActionEvent e) {
            deleteSelectedAttachments();
        }
    }

    private class AVKeyListener extends KeyAdapter {

        @Override
        public void keyPressed(KeyEvent e) {
            // The delete key is read from the general options on each press, so a change to that
            // option applies at once.
            int key = OptionManager.getInstance().getGeneralOptions().getItemDeleteKey();
            if (e.getKeyCode() == key) {
                deleteSelectedAttachments();
            }
        }
    }
}
