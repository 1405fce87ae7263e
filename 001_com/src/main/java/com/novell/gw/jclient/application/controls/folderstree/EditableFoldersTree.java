/*
 * A folders tree that supports in-place editing and lets folders be moved up, down, left and
 * right. Each move first calls moveTo on the native folder with a new parent and position, then
 * calls the superclass move to rearrange the tree nodes. Calendar child folders moving up or down
 * instead take the calendar list sequence number of the sibling at the target position. A global
 * REFRESH_TREE command then redraws the tree, and the superclass move is skipped.
 */
package com.novell.gw.jclient.application.controls.folderstree;

import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.frames.search.PlainFoldersTree;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.log4j.Logger;

public class EditableFoldersTree extends PlainFoldersTree
{
    private static Logger logger = Logger.getLogger(EditableFoldersTree.class);


    public EditableFoldersTree(MVCController controller, String userGuid)
    {
        super(controller, userGuid);
        
        // The editor shares the renderer inherited from the superclass.
        setCellEditor(new GWFoldersTreeCellEditor(this, renderer));
        addTreeSelectionListener (new PlainFoldersTree.TreeSetEditableListener());
    }
    
    /**
     * Takes the 0-based target index and looks among the parent's native subfolders for the one
     * whose 1-based sequence number is index + 1. For example, index 2 matches sequence number 3.
     * It stops at the first match and does nothing when the folder is not a calendar child or no
     * sibling matches.
     */
    private void moveCalendarTo(AbstractFolder folder2move, int index){
        if(folder2move.getNativeFolder().isCalendarChildFolder()){
            for (IFolder currFolder : folder2move.getParent().getNativeFolder().getSubFolders())
            {
                if (index == currFolder.getCalendarListSequenceNumber().intValue() - 1)
                {
                    folder2move.getNativeFolder().setCalendarListSequenceNumber(currFolder);
                    GWClient.getApplication().processCommand(new GlobalCommand(Commands.REFRESH_TREE));
                    return;
                }                
            }
        }           
    }
    
    public void moveUpFolder(AbstractFolder folder2Move)
    {
    	DefaultMutableTreeNode currNode = getFolderNode(folder2Move);
        DefaultMutableTreeNode oldParent = (DefaultMutableTreeNode) currNode.getParent();
        
        // The target is one slot above the current position, so a folder at position 3 goes to 2.
        int index = oldParent.getIndex(currNode) - 1;
        
        //if the moved folder is CalendarChild we should set the CalendarSequenceNumber
        //instead of calling folders moveTo
        if (folder2Move.getNativeFolder().isCalendarChildFolder()){
            moveCalendarTo(folder2Move, index);            
        }
        else{
	        IFolder oldParentIFolder = ((AbstractFolder)oldParent.getUserObject()).getNativeFolder();
	        folder2Move.getNativeFolder().moveTo( oldParentIFolder , index );
	        
	        super.moveUpFolder(folder2Move);
        }    	
    }
    
    public void moveDownFolder(AbstractFolder folder2Move)
    {
        DefaultMutableTreeNode currNode = getFolderNode(folder2Move);
        DefaultMutableTreeNode oldParent = (DefaultMutableTreeNode) currNode.getParent();
        IFolder oldParentIFolder = ((AbstractFolder)oldParent.getUserObject()).getNativeFolder();
        
        int numberOfChildren = oldParent.getChildCount();
        int index = oldParent.getIndex(currNode);
        
        // The precondition is that the folder is not its parent's last child.
        assert index < (numberOfChildren - 1) : "numberOfChildren: "+numberOfChildren+", index: "+index; 
        
        // Here index becomes the next sibling's position. For example, 5 children and the folder
        // at 1 give index 2, so the native move receives 3. If index reaches the child count it is
        // set to -1.
        if ( ++index >= numberOfChildren )
        {
            index = -1;
        }
        
        //if the moved folder is CalendarChild we should set the CalendarSequenceNumber
        //instead of calling folders moveTo
        if (folder2Move.getNativeFolder().isCalendarChildFolder()){
            moveCalendarTo(folder2Move, index);            
        }
        else{            
            folder2Move.getNativeFolder().moveTo(oldParentIFolder, index + 1);
            
            super.moveDownFolder(folder2Move);
        }
    }

    /**
     * Lifts the folder out of its parent to become the grandparent's child, placed right after its
     * old parent. If the parent is at position 2 of 3 children, index 3 is not below the count and
     * becomes -1.
     */
    public void moveLeftFolder(AbstractFolder folder2Move)
    {
        DefaultMutableTreeNode dummyParent = (DefaultMutableTreeNode) getFolderNode(folder2Move)
            .getParent();
        DefaultMutableTreeNode currParent = (DefaultMutableTreeNode) dummyParent.getParent();
        
        int index = currParent.getIndex(dummyParent)+1;
        
        if ( index >= currParent.getChildCount() )
        {
            index = -1;
        }
        folder2Move.getNativeFolder().moveTo(((AbstractFolder)currParent.getUserObject()).getNativeFolder(), index);
        super.moveLeftFolder(folder2Move);

    }

    /**
     * Moves the folder into its previous sibling as that sibling's first child, at position 0.
     * This needs a sibling before it.
     */
    public void moveRightFolder(AbstractFolder folder2Move)
    {
        DefaultMutableTreeNode currNode = getFolderNode(folder2Move);
        DefaultMutableTreeNode currParent = (DefaultMutableTreeNode) currNode.getParent();
        
        DefaultMutableTreeNode newDummyParent = (DefaultMutableTreeNode)currParent.getChildBefore((currNode));
        
        folder2Move.getNativeFolder().moveTo(((AbstractFolder)newDummyParent.getUserObject()).getNativeFolder(), 0);
        super.moveRightFolder(folder2Move);

    }    
}
