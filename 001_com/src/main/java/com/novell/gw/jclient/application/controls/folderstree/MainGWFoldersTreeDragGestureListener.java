/*
 * Starts a drag from the main folders tree. It finds the selected folder's entry in its parent's
 * item list and packages that one entry as transfer items. It then hands them to the drag gesture
 * event, wrapped in a TransferableWrapper.
 */
package com.novell.gw.jclient.application.controls.folderstree;

import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.engine.TransferItems;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.application.controls.folderstree.dnd.FolderDragSourceListener;

import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;

import org.apache.log4j.Logger;

class MainGWFoldersTreeDragGestureListener implements DragGestureListener
{   
    private static Logger logger = Logger.getLogger(MainGWFoldersTreeDragGestureListener.class);

    
    private MainGWFoldersTree treeFolders;
	public MainGWFoldersTreeDragGestureListener(MainGWFoldersTree treeFolders)
	{
		this.treeFolders = treeFolders;
	}
	
    public void dragGestureRecognized(DragGestureEvent dge) 
    {       
    	AbstractFolder selFolder = treeFolders.getSelectedFolder();    	
    	// The folder's own entry lives in its parent's item list, so the index is looked up there
    	// and not in the tree.
    	IItemList il = selFolder.getParent().getItemList();
    	int selFolderIndex = getSelectedFolderIndex(il, selFolder);
    	    	
    	TransferItems transferItems = il.getTransferItems(new int[] { selFolderIndex });        
    	
    	// Passing false gives the transferable the items and folder flavors, so drop targets can
    	// recognise the data.
    	TransferableWrapper transferable =  new TransferableWrapper (transferItems, false);
        // The drag begins with the default no-drop move cursor, and FolderDragSourceListener
        // receives the drag source events.
        dge.startDrag(DragSource.DefaultMoveNoDrop, transferable, new FolderDragSourceListener());
    }

    /**     
     * Returns the index of the folder's item in the list, or -1 if it is not there.
     */
    private int getSelectedFolderIndex(IItemList il, AbstractFolder selFolder) 
    {
    	    	
        int selectedFolderIndex = -1; 
    	
        // Linear scan where the first item whose ID matches the folder's native ID wins; a match
        // at index 2 returns 2 and stops the loop.
        for (int i =0; i<il.getSize(); i++)
        {        	
        	if(il.getItemAt(i).getId() == selFolder.getNativeFolder().getId())
        	{
        		selectedFolderIndex = i;
        		break;
        	}
        }
    
        return selectedFolderIndex;
	}

}
