/*
 * Handles drag and drop onto an item-list table. While a drag moves, dragOver classifies the
 * payload and the row under the pointer, sets the table's arrow or target-cell paint flags, and
 * accepts or rejects the drag. drop walks the same branches in the same order and routes to one of
 * four actions: a transfer into a hovered folder, a plain transfer into the table's own folder, a
 * check-list reorder, or removal from the check list. The folder and view flags computed in
 * dragOver are stored in fields, and drop and its helpers read them instead of recomputing them.
 * For items moved in from another folder, a nested list listener is registered before the
 * transfer; when the list reports the new item, it either places it in the check list or clears
 * its check-list flag.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.syreren.mvc.GlobalCommand;
import com.syreren.utils.UIUtils;
import com.novell.gw.engine.ItemListEvent;
import com.novell.gw.jclient.api.interfaces.IItemListListener;
import com.novell.gw.engine.TransferItems;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.DnDUtils;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCallBackListener;
import com.novell.gw.jclient.bl.impl.dnd.GWFlavors;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.TableItem;

import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * This listener implements all necessary DropTarget functionality for
 * ItemListTable.
 */
class ItemListTableDropTargetListener extends DropTargetAdapter {
    private static Logger logger = Logger.getLogger(ItemListTableDropTargetListener.class);
    
    /**
     * Set once in the constructor and never null afterwards; every method paints through this
     * table and reads its model.
     */
    private ItemListTable itemListTable;
    /**
     * Starts true so any check made before the first dragOver treats the source as foreign. It is
     * recomputed on each dragOver and then read by drop and by every verify and process helper.
     */
    private boolean transferFromDifferentFolder = true;
    /**
     * True only when the source is in the same folder and carries a view mode that differs from
     * this table's view mode.
     */
    private boolean transferFromDifferentView = false;
    /**
     * This table's view mode, captured on the last same-folder drag that carried a view-mode
     * flavor; processDropOnMessages checks it before inserting into the task list.
     */
    private int targetViewMode;
    /**
     * Last pointer position, set by dragOver and drop; moveToCheckList reads it later, when the
     * list event arrives after the transfer.
     */
    private Point dragLocation;
    /**
     * One instance is reused for every foreign drop onto check-list or message rows; it is added
     * to the item list each time such a drop happens.
     */
    private DropTargetItemListListener itemListlistener = new DropTargetItemListListener();
    
    // This class is needed to decide how to handle self-dropping cases
    // after the relevant ItemListEvent occurs
    private class DropTargetItemListListener implements IItemListListener {
        /**
         * Events are ignored until activate is called. The flag is cleared after one type-3 event
         * is handled, whether or not the item was found, so each activation reacts to one
         * insertion only.
         */
        private boolean active = false;
        /**
         * Compared with equals against the ID of each AbstractItem row to find the item that just
         * arrived.
         */
        private String itemId;
        /**
         * Chooses what happens on arrival: true clears the item's check-list flag (drop on message
         * rows), and false moves it to the drop position (drop on check-list rows).
         */
        private boolean removeFromCheckList = false;
        
        /**
         * Runs for every list change but acts only while active and only on insertions; other
         * event types leave the listener armed.
         */
        public void contentsChanged(final ItemListEvent ile) {
            if(!active) return;
            logger.debug("contentsChanged: " + ile.getType() + ", " + ile.getIndex());
            // Event type 3: element inserted
            if(ile.getType() == 3) {
                // Stays -1 unless the scan below matches a row.
                int foundIndex = -1;
                
                // Find newly inserted element
                int size = itemListTable.getModel().getItemList().getSize();
                ItemListTable blockTab = itemListTable;                
                // Linear scan in which the first match wins; for example, if the dropped item's ID
                // sits at row 4, foundIndex becomes 4 and the loop stops.
                for(int i = 0; i < size; i++) {
                    TableItem item = blockTab.getModel().getItemAt(i);
                    if(item instanceof AbstractItem && item.getID().equals(itemId)) {
                        foundIndex = i;
                        break;
                    }  
                }
                // Disarming here keeps a later, unrelated insertion from being mistaken for this
                // item.
                if(foundIndex == -1) {
                    logger.warn("newly inserted element not found");
                    active = false;
                    return;
                }
                
                // The flag is cleared only if the item actually arrived in the check list;
                // otherwise nothing is done.
                if(removeFromCheckList) {
                    AbstractItem item = (AbstractItem)blockTab.getModel().getItemAt(foundIndex);
                    if(item.isInChecklist()) {
                        logger.debug("removing item #" + foundIndex + " from check list");    
                        removeItemFromCheckList(foundIndex);
                    }
                }
                else {
                    logger.debug("moving item #" + foundIndex + " to its new position in check list");
                    // moveToCheckList positions the item from dragLocation as it was at drop time.
                    moveToCheckList(foundIndex);
                }
                
                // The listener is not removed from the list here; it simply ignores events until
                // the next activate call.
                active = false;
            }
        }
        
        /**
         * Callers register the listener and call this before starting the transfer, so an
         * insertion event fired during the transfer is already caught.
         */
        public void activate(boolean removeFromCheckList, String itemId) {
            this.removeFromCheckList = removeFromCheckList;
            this.itemId = itemId;
            active = true;
        }

        /**
         * Only insertion events matter here; these notifications are ignored.
         */
        public void queryResultsDone(ItemListEvent ile) {}
        public void moreResultsAvailable(ItemListEvent ile) {}
        public void notifyEmptyList(ItemListEvent ile) {}
    };
    
    /**
     * Rejects null up front so no other method needs to check the table.
     */
    public ItemListTableDropTargetListener(ItemListTable _itemListTable) {
        if(_itemListTable == null)
            throw new IllegalArgumentException("itemListtable is null");
        
        itemListTable = _itemListTable; 
    }

    /**
     * Recomputes acceptance on each move. It decides the source folder and view first, then
     * rejects any source from another user GUID, then tests folder row, multi-item payload, single
     * foreign folder, check-list row and message row, in that order.
     */
    public void dragOver(DropTargetDragEvent dtde) {
        // Kept for the repaint calls below and for the later drop.
        dragLocation = dtde.getLocation();
        // Both indicators are cleared on every move, and only the verify helper that accepts sets
        // one back to true, so a stale arrow or highlight does not follow the pointer.
        itemListTable.setPaintArrow(false);
        itemListTable.setPaintDropTargetCell(false);
        
        boolean accepted = false;
        
        Transferable dragSource = dtde.getTransferable();
        
        // Determine whether or not the Drag target originated from a different
        // folder 
        transferFromDifferentFolder = 
            DnDUtils.isTransferFromDifferentFolder(getParentFolder(), dragSource);
        
        // If transferFromDifferentFolder is 'false' and drag source originated
        // from Task-list, determine if it is from a different view
        if(!transferFromDifferentFolder) {
            // Reset first so a same-folder source without a view-mode flavor counts as the same
            // view.
            transferFromDifferentView = false;
            // transferFromDifferentView is reset and updated only in this branch; a drag from
            // another folder leaves it and targetViewMode as an earlier drag set them.
            if(dtde.getTransferable().isDataFlavorSupported(GWFlavors.viewModeFlavor)) {
                try {
                    int sourceViewMode = 
                        ((Integer)dtde.getTransferable().getTransferData(GWFlavors.viewModeFlavor)).intValue();
                    // Stored for processDropOnMessages, which reads it at drop time.
                    targetViewMode =
                        itemListTable.getModel().getDisplaySettings().getViewMode();
                    transferFromDifferentView = sourceViewMode != targetViewMode;
                } 
                catch(UnsupportedFlavorException e) {
                    // On a flavor failure the view flag stays false and the drag is judged as
                    // same-view.
                    logger.error(e);
                }
                catch(IOException e) {
                    logger.error(e);
                } 
            }
            
        }
        
        // If drag target originated from a different jclient instance, then
        // it goes no further than that!!!
        if(!DnDUtils.isSameUserGuid(dragSource, ControlsUtils.getUserGuid(itemListTable.getController()))) {
            // A source from another user GUID is rejected whatever the pointer is over.
            accepted = false;
        }
        else {
            // The edge is two pixels wide: in left-to-right layout x of 0 or 1 triggers, and in
            // right-to-left layout with a width of 500, x of 499 (greater than 498) triggers. The
            // command is sent on every dragOver event while the pointer stays there, independent
            // of acceptance.
            Point loc = dtde.getLocation();
            // Dragging close to the leading edge, for both ltr and rtl
            if ((UIUtils.getComponentOrientation().isLeftToRight() && (loc.x < 2)) || 
                    (!UIUtils.getComponentOrientation().isLeftToRight() && (loc.x > itemListTable.getWidth() - 2))) {
                itemListTable.getController().processCommand(new GlobalCommand(Commands.ITEM_DRAGGED_TO_SENSITIVE_EDGE));
            }
            
            // Drag target originated from the same jclient instance,
            // encompasses both drag target originating from a different 
            // item-list block
            if(itemListTable.isOverFolderItem(dragLocation)) {
                // Item was dragged over a folder
                // Verify that dragged item can be dropped on the folder
                accepted = verifyDragOverFolderItem(dtde);
            }
            else if(isMultipleItemTransfer(dtde.getTransferable())) {
                // Dragged item represents multiple Mail items
                if(transferFromDifferentFolder){ 
                    // Accept drag even if data cannot be transfered right away on drop
                    accepted = true;
                }
            }
            else if(transferFromDifferentFolder && isSingleFolderTransfer(dtde.getTransferable())) {
                // Dragged item represents a single folder and the drag
                // originated from a different folder, move gets performed upon
                // drop 
                accepted = true;
            }
            else if(itemListTable.isOverChecklistItem(dragLocation)) {
                // Item was dragged over a check list item
                accepted = verifyDragOverCheckListItem(dtde);
            }
            else if(itemListTable.isOverMessageItem(dragLocation)) {
                // Item was dragged over a message item
                accepted = verifyDragOverMessageItem(dtde);
            }
            else {
                // No branch matched; the drag stays rejected and the row's class is logged.
                TableItem item = itemListTable.getModel().getItemAt(itemListTable.rowAtPoint(dragLocation));
                logger.warn("dragging over unexpected item of following class: " + item.getClass().getName());
            } 
        }
        // Repaints after the verify helpers have set the paint flags, so the indicator chosen
        // above is drawn at the current location.
        itemListTable.repaintArrow(dragLocation);
        itemListTable.repaintDragFolder(dragLocation);

        // Cancel the drag if indicated.
        if (accepted)
            dtde.acceptDrag(dtde.getDropAction());
        else
            dtde.rejectDrag();
    }

    /**
     * Uses the same branch order as dragOver so the action matches what was accepted.
     * transferFromDifferentFolder and transferFromDifferentView are taken from the last dragOver
     * rather than from this event.
     */
    public void drop(DropTargetDropEvent dtde) {
        dragLocation = dtde.getLocation();
        itemListTable.setPaintArrow(false);
        itemListTable.setPaintDropTargetCell(false);
        // Clears the indicators before any transfer starts.
        itemListTable.repaint();
        
        if(itemListTable.isOverFolderItem(dragLocation)) {
            logger.debug("target: folder item");
            processDropOnFolder(dtde);
        }
        else if(isMultipleItemTransfer(dtde.getTransferable())) {
            // In case where drag target represents multiple Mail items,
            // drop only relevant if it originated from another folder 
            logger.debug("multiple item transfer");
            // A multi-item payload from the same folder was rejected during dragOver, so it is
            // only acted on when it comes from another folder.
            if(transferFromDifferentFolder) {
                logger.debug("transfer from different folder");
                processSimpleDrop(dtde);
            }
        }
        else if(transferFromDifferentFolder && isSingleFolderTransfer(dtde.getTransferable())) {
            // Drag target represents a single folder, which originated from
            // different folder. Thus, perform move.
            logger.debug("single folder transfer");
            processSimpleDrop(dtde);
        }
        else if(itemListTable.isOverChecklistItem(dragLocation)) {
            // Item dragged over a check list item
            logger.debug("target: check list item");
            processDropOnCheckList(dtde);
        }
        else if(itemListTable.isOverMessageItem(dragLocation)) {
            // Item dragged over a message item
            logger.debug("target: message item");
            processDropOnMessages(dtde);
        }
        else {
            TableItem item = itemListTable.getModel().getItemAt(itemListTable.rowAtPoint(dragLocation));
            logger.warn("drop on unexpected item of following class: " + item.getClass().getName());
            // Reports failure for a row type no branch handles.
            dtde.dropComplete(false);
        }
    }

    /**
     * Clears both indicators when the pointer leaves the table.
     */
    public void dragExit(DropTargetEvent dte) {
        itemListTable.setPaintArrow(false);
        itemListTable.setPaintDropTargetCell(false);
        itemListTable.repaint();
    }

    /**
     * A foreign source is always accepted with an arrow. A same-folder drag needs a check-list
     * model and a first dragged row that is an uncompleted AbstractItem.
     */
    private boolean verifyDragOverCheckListItem(DropTargetDragEvent dtde) {
        if(transferFromDifferentFolder) {
            itemListTable.setPaintArrow(true);
            return true;
        }
        else if(!(itemListTable.getModel() instanceof CheckListTableModel)) {
            logger.debug("wrong model");
            return false;
        }
        else {
            // dnd within the check list
            try {
                // Only indices[0] is examined. A same-folder payload with more than one index is
                // caught earlier by the multi-item branch of dragOver, so here the payload
                // normally holds one row.
                int[] indices = (int[])dtde.getTransferable().getTransferData(GWFlavors.indicesFlavor);
                TableItem targetItem = itemListTable.getModel().getItemAt(indices[0]);
                if(!(targetItem instanceof AbstractItem) || ((AbstractItem)targetItem).getNativeItem().isCompleted()) 
                    return false;
                itemListTable.setPaintArrow(true);
                return true;
            }
            catch(UnsupportedFlavorException e) {
                logger.error(e);
                logger.debug(e, e);
            }
            catch(IOException e) {
                logger.error(e);
                logger.debug(e, e);
            }            
        }
        // Reached only after a flavor or IO failure, which rejects the drag.
        return false;
    }
    
    /**
     * Accepts a folder row when DnDUtils allows the drop there. For a same-folder source it also
     * requires that every dragged row is an item or a folder.
     */
    private boolean verifyDragOverFolderItem(DropTargetDragEvent dtde) {
        // Determine which folder was hovered over
        Point loc = dtde.getLocation();
        // The row is cast straight to AbstractFolder because the caller has already checked
        // isOverFolderItem for this location.
        int indexToInsert = itemListTable.rowAtPoint(loc);
        TableItem tmpItem = itemListTable.getModel().getItemAt(indexToInsert);
        AbstractFolder tmpFolder = (AbstractFolder)tmpItem;

        // Check whether or not dragTarget can be dropped onto tmpFolder
        if(!DnDUtils.isDropOnFolderAllowed(tmpFolder, 
                                           dtde.getTransferable(), 
                                           itemListTable.getController()))
            return false;
        
        // Folder is a valid drop target

        if(transferFromDifferentFolder) {
            // The target cell is highlighted only when the drag is accepted.
            itemListTable.setPaintDropTargetCell(true);
            return true;
        }
        else {
            try {
                // Any dragged row that is neither an AbstractItem nor an AbstractFolder rejects
                // the whole drag; for example, indices {2, 5} with row 5 of some other type return
                // false.
                int[] indices = (int[])dtde.getTransferable().getTransferData(GWFlavors.indicesFlavor);
                for(int i = 0; i < indices.length; i++) {
                    TableItem item = itemListTable.getModel().getItemAt(indices[i]);
                    // If item is neither AbstractItem nor AbstractFolder,
                    // do not allow drop
                    if(!(item instanceof AbstractItem) && !(item instanceof AbstractFolder)) 
                        return false;
                }
                itemListTable.setPaintDropTargetCell(true);
                return true;
            }
            catch(UnsupportedFlavorException e) {
                logger.error(e);
                logger.debug(e, e);
            }
            catch(IOException e) {
                logger.error(e);
                logger.debug(e, e);
            }
        }
        return false;
    }
    
    /**
     * A source from another folder or another view is accepted without an indicator. A
     * same-folder, same-view drag is accepted only in a check-list model, and only for an item
     * already in the check list, which the drop then takes off the list.
     */
    private boolean verifyDragOverMessageItem(DropTargetDragEvent dtde) {
        if(transferFromDifferentFolder || transferFromDifferentView) {
            return true;
        }
        
        else if(!(itemListTable.getModel() instanceof CheckListTableModel)) {
            // Drag source originated from same folder as drop target,
            // model must be appropriate
            logger.debug("local transfer && wrong model");
            return false;
        }

        else {
            // Drag source is current table, dnd within the check list
            try {
                // As in verifyDragOverCheckListItem, only the first dragged row decides.
                int[] indices = (int[])dtde.getTransferable().getTransferData(GWFlavors.indicesFlavor);
                TableItem targetItem = itemListTable.getModel().getItemAt(indices[0]);
                
                // Only AbstractItems are allowed to be dropped on this target
                if(!(targetItem instanceof AbstractItem)) 
                    return false;
                
                // Only allow drop, if dragTarget is in check list already
                return ((AbstractItem)targetItem).isInChecklist();
            }
            catch(UnsupportedFlavorException e) {
                logger.error(e);
                logger.debug(e, e);
            }
            catch(IOException e) {
                logger.error(e);
                logger.debug(e, e);
            }            
        }       
        // Reached only after a flavor or IO failure.
        return false;
    }
    
    /**
     * Returns the row under the pointer, plus one when the pointer is in the lower half of that
     * row. For example, with rows 20 high and row 3 starting at y=60, y=75 exceeds 70 and gives 4,
     * while y=65 gives 3. The half-row test reads dragLocation, which drop has just set to this
     * same point.
     */
    private int getTargetIndex(Point dropPoint) {
        int indexToInsert = itemListTable.rowAtPoint(dropPoint);
        itemListTable.getRowHeight(indexToInsert);
        if(dragLocation.y > itemListTable.getCellRect(indexToInsert, 0, true).getLocation().y + itemListTable.getRowHeight() / 2) 
            indexToInsert++;
        return indexToInsert;    
    }
    
    // Moves item to a new position in the check list. A drag source
    // originating from a different folder will result in the item
    // being *moved* to the check list.
    
    private void processDropOnCheckList(DropTargetDropEvent dtde) {
        // A same-folder drop inserts the dragged items into the task list at the half-row index
        // and completes. A foreign drop arms the listener to reposition the item once the transfer
        // inserts it into this table's folder.
        try {
            if(!transferFromDifferentFolder) {
                int indexToInsert = getTargetIndex(dtde.getLocation());
                
                final TransferItems items = (TransferItems)dtde.getTransferable().getTransferData(GWFlavors.transferItemsFlavor);
                final IItemList itemList = itemListTable.getItemList();
                
                itemList.transferToTasklist(items, indexToInsert, false, false);
                dtde.dropComplete(true);
            }
            else {
                // Drop target comes from a different folder, item is *moved*
                GWFlavors.SingleItem target = 
                    (GWFlavors.SingleItem)dtde.getTransferable().getTransferData(GWFlavors.singleTableItemFlavor);
                // The listener is added and armed before the transfer so the insertion event is
                // seen; only a failed transfer is reported here.
                itemListTable.getModel().getItemList().addItemListListener(itemListlistener);
                itemListlistener.activate(false, target.getId());

                boolean transferSucceeded = performTransferToFolder(dtde, getParentFolder());
                if(!transferSucceeded)
                    dtde.dropComplete(false);
            }
        }
        catch(UnsupportedFlavorException e) {
            // A flavor or IO failure is logged and no dropComplete call is made in this method.
            logger.error(e);
            logger.debug(e, e);
        }
        catch(IOException e) {
            logger.error(e);
            logger.debug(e, e);
        }
    }

    /**
     * Transfers into the folder row under the pointer and reports the result directly.
     */
    private void processDropOnFolder(DropTargetDropEvent dtde) {
        AbstractFolder tmpFolder = (AbstractFolder)itemListTable.getModel().getItemAt(itemListTable.rowAtPoint(dragLocation));
        boolean transferSucceeded = performTransferToFolder(dtde, tmpFolder);
        logger.debug("transferSucceeded: " + transferSucceeded);
        dtde.dropComplete(transferSucceeded);
    }

    /**
     * For a same-folder, different-view drop, it inserts into the task list at the half-row index,
     * but only when targetViewMode is 7. For a same-folder, same-view drop, it clears the first
     * dragged item's check-list flag. For a foreign drop, it arms the listener with
     * removeFromCheckList true.
     */
    private void processDropOnMessages(DropTargetDropEvent dtde) {
        try {
            if(!transferFromDifferentFolder) {
                int[] indices = (int[])dtde.getTransferable().getTransferData(GWFlavors.indicesFlavor);
                
                // Check if item was dragged from a different view
                if(transferFromDifferentView) {
                    if(targetViewMode == 7) {
                        int indexToInsert = getTargetIndex(dtde.getLocation());
                        
                        final TransferItems items = (TransferItems)dtde.getTransferable().getTransferData(GWFlavors.transferItemsFlavor);
                        final IItemList itemList = itemListTable.getItemList();
                        
                        boolean result = itemList.transferToTasklist(items, indexToInsert, false, false);
                        logger.debug("##############################################" + " result: " + result);
                    }
                }
                // drag-target is not coming from another view
                else {
                    // Only the first dragged row is taken off the check list, matching the
                    // single-row test in verifyDragOverMessageItem.
                    removeItemFromCheckList(indices[0]);
                }
                // Reports success for both same-folder paths, including a different-view drop
                // whose view mode is not 7 and so transfers nothing.
                dtde.dropComplete(true);
            }
            else {
                // Drop target comes from a different folder, item is *moved*
                GWFlavors.SingleItem target = 
                    (GWFlavors.SingleItem)dtde.getTransferable().getTransferData(GWFlavors.singleTableItemFlavor);
                // Same register-then-activate order as in processDropOnCheckList, so the insertion
                // is caught during the transfer.
                itemListTable.getModel().getItemList().addItemListListener(itemListlistener);
                itemListlistener.activate(true, target.getId());

                boolean transferSucceeded = performTransferToFolder(dtde, getParentFolder());
                if(!transferSucceeded)
                    dtde.dropComplete(false);   
            }
        }
        catch(UnsupportedFlavorException e) {
            logger.error(e);
            logger.debug(e, e);
        }
        catch(IOException e) {
            logger.error(e);
            logger.debug(e, e);
        }
    }    
    
    /**
     * Moves the payload into the folder this table shows and reports the result.
     */
    private void processSimpleDrop(DropTargetDropEvent dtde) {
        boolean transferSucceeded = performTransferToFolder(dtde, getParentFolder());
        logger.debug("transferSucceeded: " + transferSucceeded);
        dtde.dropComplete(transferSucceeded);
    }
    
    /**
     * The folder the table model displays; it is both the reference for the different-folder test
     * and the destination of simple and foreign check-list drops.
     */
    private AbstractFolder getParentFolder() {
        return itemListTable.getModel().getFolder();
    }
    
    private boolean performTransferToFolder(DropTargetDropEvent dtde, AbstractFolder tmpFolder) {
        return DnDUtils.performTransferToFolder(dtde, tmpFolder, itemListTable.getController());  
    }
    
    /**
     * True only for an index array longer than one; a payload without the indices flavor counts as
     * single. Flavor errors are rethrown unchecked and propagate out of dragOver or drop.
     */
    private boolean isMultipleItemTransfer(Transferable transferable) {
        if(!transferable.isDataFlavorSupported(GWFlavors.indicesFlavor)) 
            return false;
        try {
            int[] indices = (int[])transferable.getTransferData(GWFlavors.indicesFlavor);
            return indices.length > 1; 
        }
        catch(UnsupportedFlavorException e) {
            logger.error(e);
            logger.debug(e, e);
            throw new RuntimeException(e);
        }
        catch(IOException e) {
            logger.error(e);
            logger.debug(e, e);
            throw new RuntimeException(e);
        }
    }
    
    /**
     * A payload without the single-item flavor, or with null data, is not a folder transfer. As in
     * isMultipleItemTransfer, failures are rethrown unchecked.
     */
    private boolean isSingleFolderTransfer(Transferable transferable) {
        try {
            if(!transferable.isDataFlavorSupported(GWFlavors.singleTableItemFlavor)) 
                return false;

            GWFlavors.SingleItem target = 
                (GWFlavors.SingleItem)transferable.getTransferData(GWFlavors.singleTableItemFlavor);
            // Type 1: folder
            return target != null && target.getType() == 1;                
        }
        catch(UnsupportedFlavorException e) {
            logger.error(e);
            logger.debug(e, e);
            throw new RuntimeException(e);
        }
        catch(IOException e) {
            logger.error(e);
            logger.debug(e, e);
            throw new RuntimeException(e);
        }
    }
    
    /**
     * Rows that are not AbstractItems are left unchanged.
     */
    private void removeItemFromCheckList(int indexInItemList) {
        TableItem item = itemListTable.getModel().getItemAt(indexInItemList);
        if(item instanceof AbstractItem)
            ((AbstractItem)item).showInChecklist(false);
    }            
    
    /**
     * Called from contentsChanged once the foreign item has been inserted. It computes the
     * half-row index from the saved drop location, clamps it to the uncompleted part of the check
     * list, then moves the item, asking the user first for a collapsed auto-date item.
     */
    private void moveToCheckList(int fromIndex) {
        int indexToInsert = itemListTable.rowAtPoint(dragLocation);
        logger.debug("initial insertIndex: " + indexToInsert);
        if(dragLocation.y > itemListTable.getCellRect(indexToInsert, 0, true).getLocation().y + itemListTable.getRowHeight() / 2) 
            indexToInsert++;

        IItemList itemList = itemListTable.getModel().getItemList();
        // The cast assumes a check-list model, which holds for drops routed through
        // processDropOnCheckList.
        CheckListTableModel checkListModel = (CheckListTableModel)itemListTable.getModel();
        IMessage lastUncompletedTask = checkListModel.getLastUncompletedTask();
        // The clamp keeps the item among uncompleted tasks. For example, if the last uncompleted
        // task is at index 6 and the pointer gives 10, the index becomes 7, directly after it.
        int lastUncompletedIndex = itemList.indexOf(lastUncompletedTask);
        
        // Item can only be moved to indexes where uncompleted tasks are allowed
        if(indexToInsert > lastUncompletedIndex + 1) 
            indexToInsert = lastUncompletedIndex + 1;

        logger.debug("corrected insertIndex: " + indexToInsert);
        logger.debug("Inserting from " + fromIndex + " to " + indexToInsert);
        itemListTable.setWaitingForRefresh(true);
        
        // Check for special case of autodate
        if(itemList.isCollapsedAutoDateItemAt(fromIndex)) {
            IMessage tmpItem = (IMessage)itemList.getItemAt(fromIndex);
            String msgType = "";
            if(tmpItem.getItemType() == ItemType.APPT)
                msgType = StringResources.APPOINTMENT;
            else if (tmpItem.getItemType() == ItemType.NOTE)
                msgType = StringResources.NOTE;
            else if (tmpItem.getItemType() == ItemType.TODO)
                msgType = StringResources.TASK; 
            String title = StringResources.SUBJECT_C + " " + tmpItem.getSubject();
            String message = StringResources.formatString(StringResources.MOVE_AUTO_DATE, msgType); 
            int choice = EngineCallBackListener.doPromptAutodate(title, message, false);
            if(choice == 7) {
                boolean delete = false;
                // The local names differ, but both branches pass their value as the same third
                // argument: false here and true below.
                itemList.checklistMoveTo(fromIndex, indexToInsert, delete);
            }
            else if(choice == 6) {
                boolean copy = true;
                itemList.checklistMoveTo(fromIndex, indexToInsert, copy);
            }   
        }
        else {
            logger.debug("fromIndex: " + fromIndex);
            logger.debug("insertIndex: " + indexToInsert);
            // Ordinary items use the two-argument move with no prompt.
            itemList.checklistMoveTo(fromIndex, indexToInsert);                
        }
    }    
}
