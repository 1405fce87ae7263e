/*
 * Drop-target listener for the area around an item table. It accepts drags of items coming from
 * another folder, and drags of checklist items onto the viewport in task list view. dragOver and
 * dropActionChanged accept or reject while the drag is in progress. drop repeats the same test
 * and, for transfers from another folder, moves the items into the table model's folder through
 * DnDUtils. isAcceptable records the other-folder result in a field that drop reads right after
 * it, so that call must come first.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.novell.gw.jclient.application.controls.DnDUtils;
import com.novell.gw.jclient.bl.impl.dnd.GWFlavors;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.TableItem;

import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;

import javax.swing.JViewport;

import org.apache.log4j.Logger;

class ILTParentDropTargetListener extends DropTargetAdapter
{
    private static Logger logger = Logger.getLogger(ILTParentDropTargetListener.class);

    private ItemListTable itemListTable;

    /**
     * Rewritten by each isAcceptable call. drop uses it to choose between performing a transfer
     * and only marking the drop complete.
     */
    private boolean transferFromDifferentFolder = true;


    public ILTParentDropTargetListener(final ItemListTable itemListTable)
    {
        if (itemListTable == null)
        {
            throw new IllegalArgumentException("itemListtable is null");
        }

        this.itemListTable = itemListTable;
    }

    @Override
    public void dragExit(DropTargetEvent dte)
    {
    }

    @Override
    public void dragOver(DropTargetDragEvent dtde)
    {
        if (isAcceptable(dtde.getTransferable()))
        {
            dtde.acceptDrag(dtde.getDropAction());
        } else
        {
            // Even when the items do not come from another folder, a drag is accepted if it is a
            // checklist drag on the viewport in task list view that also offers
            // transferItemsFlavor.
            if (isDragBelowItemsInCheckListVIew(dtde, dtde.getTransferable()) && dtde.getTransferable().isDataFlavorSupported(GWFlavors.transferItemsFlavor))
            {
                dtde.acceptDrag(dtde.getDropAction());
            } else
            {
                dtde.rejectDrag();
            }
        }

    }

    /**
     * Reads the dragged row indices and requires each row to be an AbstractItem that is in a
     * checklist. For example, indices {2, 5} where row 5 is not in a checklist give false. Without
     * indicesFlavor the result is false.
     */
    public boolean isDragBelowItemsInCheckListVIew(DropTargetEvent event, Transferable transferable)
    {
    	boolean isCheckListItems = false;
    	
    	if (transferable.isDataFlavorSupported(GWFlavors.indicesFlavor))
        {
	    	int[] indices = new int[0];
	
	    	try {
	    		indices = (int[]) transferable.getTransferData(GWFlavors.indicesFlavor);
	    	} catch (Exception e) {
	    		logger.error(e);
	    	}
       
	        isCheckListItems = true;
	        for (int index : indices)
	        {
	            TableItem item = itemListTable.getModel().getItemAt(index);
	
	            if (item instanceof AbstractItem)
	            {
	                if (!((AbstractItem) item).isInChecklist())
	                {
	                    isCheckListItems = false;
	                    break;
	                }
	            } else
	            {
	                isCheckListItems = false;
	                break;
	            }
	        }
        }


        // The drop-target component must also be a JViewport, and the table's view mode must be
        // the task list view.
        Component component = event.getDropTargetContext().getComponent();
        // view mode 7 is the task list view
        return component instanceof JViewport && itemListTable.getModel().getDisplaySettings().getViewMode() == 7 && isCheckListItems;
    }

    public void drop(DropTargetDropEvent dtde)
    {
    	// isAcceptable is always evaluated first, so transferFromDifferentFolder reflects this
    	// transferable. When only the checklist path accepts, the drop is reported complete
    	// without any items being moved.
    	if (isAcceptable(dtde.getTransferable()) || (isDragBelowItemsInCheckListVIew(dtde, dtde.getTransferable()) && dtde.getTransferable().isDataFlavorSupported(GWFlavors.transferItemsFlavor)) )
        {
            if (transferFromDifferentFolder)
            {
                boolean transferSucceeded = DnDUtils.performTransferToFolder(dtde, itemListTable.getModel().getFolder(), itemListTable.getController());
                dtde.dropComplete(transferSucceeded);
            } else
            {
                dtde.dropComplete(true);
            }
        } else
        {
            dtde.rejectDrop();
        }
    }

    @Override
    public void dropActionChanged(DropTargetDragEvent dtde)
    {
        // Re-runs the dragOver test, so a changed drop action is accepted or rejected the same
        // way.
        dragOver(dtde);
    }

    private boolean isAcceptable(Transferable transferable)
    {
        boolean acceptable = false;

        // Accepts exactly when DnDUtils reports that the transfer comes from a folder other than
        // the table model's folder, and stores that result for drop.
        transferFromDifferentFolder = DnDUtils.isTransferFromDifferentFolder(itemListTable.getModel().getFolder(), transferable);

        if (transferFromDifferentFolder)
        {
            acceptable = true;
        }


        return acceptable;
    }
}
