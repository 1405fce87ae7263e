/*
 * Starts drags from the item list table and packages the selected rows for transfer. exportAsDrag
 * lets a drag begin only when at least one selected item passes canExportItem. createTransferable
 * then wraps the selected data rows with the folder's documents flag, a folders-only flag, the
 * user guid, the view settings and the engine folder. When exactly one message row is dragged, its
 * engine item is also handed to the shared DragManager.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.level02;

import com.syreren.drag.DragManager;
import com.novell.gw.jclient.api.enums.FolderType;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.impl.dnd.TransferableWrapper;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.datatransfer.Transferable;
import java.awt.event.InputEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import org.apache.log4j.Logger;

public class ItemListTableTransferHandler<T extends ItemListTable_Level02> extends TransferHandler {
    private static final Logger logger = Logger.getLogger(ItemListTableTransferHandler.class);

    private final T table;

    public ItemListTableTransferHandler(T table) {
        this.table = table;
    }

    public T getTable() {
        return table;
    }

    @Override
    public int getSourceActions(JComponent c) {
        // Offers both copy and move, so the drop side can choose either action.
        return COPY_OR_MOVE;
    }

    @Override
    public void exportAsDrag(JComponent comp, InputEvent e, int action) {
        final IItem[] items = getTable().getSelectedItems();
        // super is called at most once because of the break, and a selection with no exportable
        // item starts no drag.
        for (IItem item : items)
            if (canExportItem(item)) {
                super.exportAsDrag(comp, e, action);
                break;
            }
    }

    /**
     * Overriding this method allows to distinguish items that can be exported from those that cannot be exported.
     */
    protected boolean canExportItem(IItem item) {
        // Checklist dummy messages are the only messages kept out of a drag.
        return item instanceof IFolder
                || item instanceof IContact
                || (item instanceof IMessage && !((IMessage) item).isChecklistDummyItem());
    }

    /**
     * foldersOnly is judged over all selected items and is true for an empty selection, while the
     * row indices are filtered to data items.
     */
    protected Transferable createTransferable(JComponent component) {
        logger.debug("createTransferable");
        ItemListTable_Level02 table = getTable();
        boolean documents = table.getFolder().getType() == FolderType.DOCUMENTS;
        boolean foldersOnly = true;

        final IItem[] selectedItems = table.getSelectedItems();
        for (IItem folder : selectedItems)
            if (!(folder instanceof IFolder)) {
                foldersOnly = false;
                break;
            }

        String userGuid = ControlsUtils.getUserGuid(table);
        AbstractFolder folder = EngineCommandManager.getInstance(userGuid).getGWFolder(table.getFolder());

        int[] selectedRows = table.getSelectedRows();

        // keep only the selected rows that hold data items
        List<Integer> selectedRowsList = new ArrayList<Integer>();
        IItemList itemList = table.getItemList();
        // Keeps the selection order. Example: selected rows 2, 4 and 5, with row 4 not a data
        // item, give elements 2 and 5.
        for (int selectedRow : selectedRows) {
            if (table.isDataItem(itemList.getItemAt(selectedRow))) {
                selectedRowsList.add(selectedRow);
            }
        }

        int elements[] = new int[selectedRowsList.size()];
        for (int i = 0; i < elements.length; i++) {
            elements[i] = selectedRowsList.get(i);
        }


        // If the engine lookup fails, the error is logged and the transferable is still returned
        // without a DragManager item.
        if (elements != null && elements.length == 1) {
            IItem item = itemList.getItemAt(elements[0]);
            if (item instanceof IMessage) {
                try {
                    AbstractItem a_item = EngineCommandManager.getInstance(userGuid).getItem(itemList, (IMessage)item);
                    DragManager.getInstance().setItem(a_item);
                } catch (GWCommandException e) {
                    logger.error(e);
                }
            }
        }

        return new TransferableWrapper(itemList, elements, documents, foldersOnly,
                userGuid, table.getViewDisplaySettings(), folder);
    }
}
