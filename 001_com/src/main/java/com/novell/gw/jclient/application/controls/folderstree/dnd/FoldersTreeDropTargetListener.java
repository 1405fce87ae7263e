package com.novell.gw.jclient.application.controls.folderstree.dnd;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.GlobalCommand;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.DnDUtils;
import com.novell.gw.jclient.application.controls.folderstree.MainGWFoldersTree;
import com.novell.gw.jclient.bl.impl.dnd.GWFlavors;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.UserFolder;

import java.awt.Point;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * This listener class will handle drops onto the folders tree.
 */
public class FoldersTreeDropTargetListener extends DropTargetAdapter {
    private static Logger logger = Logger.getLogger(FoldersTreeDropTargetListener.class);
    
	/**
	 * Creates an instance and sets up an internal timer that is responsible to
	 * expand collapsed folders when item list are drag-and-dropped.
	 */
	public FoldersTreeDropTargetListener(MainGWFoldersTree tree) {
        this.tree = tree;
        initTimer();
    }

    /**
	 * This method creates the timer responsible to expand collapsed folders
	 * (and collapse expanded ones) when dragging items to prepare the drop
	 * operation. The timer is initialized to Stopped. The Home Folder is
	 * never collapsed.
	 */
    private void initTimer() {
        // The timer fires after one second of hovering over the same path. It toggles that path
        // once and does not repeat.
        timerExpander = new Timer(1000, new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				if (tree.isExpanded(lastPath)) {
					Object userObject = MainGWFoldersTree
							.getFolderForPath(lastPath);
					// Only collapsing is skipped for the user folder; expanding it still happens.
					if (userObject instanceof UserFolder) {
                        logger.debug("collapsing Home folder skipped");
						return;
					}
					tree.collapsePath(lastPath);
				} else {
					tree.expandPath(lastPath);				
				}
				tree.repaint();
			}
        });
        timerExpander.setRepeats(false);        
    }

    /**
	 * Tracks the folder under the cursor and accepts or rejects the drag.
	 * 
	 * @param e
	 *            The <code>DropTargetDragEvent</code>
	 */
    @Override
	public void dragOver(DropTargetDragEvent e) {

        /*
         * Determine if the folder is acceptable and set flag accordingly.
         */
        Point location = e.getLocation();
        TreePath path = tree.getClosestPathForLocation(location.x, location.y);

		// The timer restarts only when the path under the cursor changes. Moving to another folder
		// starts the one-second count again.
		if ((lastPath == null) || !lastPath.equals(path)) {

            lastPath = path;
            timerExpander.restart();
            tree.repaintDragFolder(e.getLocation());
        }

		// is this transfer from this engine session?
		String hexedGuid = ControlsUtils.getUserGuid(tree.getController());
        // Transfers whose user GUID differs from this session's are always rejected. Matching ones
        // still need the folder check.
        if ((DnDUtils.isSameUserGuid(e.getTransferable(), hexedGuid))
				&& (isDropAllowed(e))) {
            e.acceptDrag(e.getDropAction());
        } else {
            e.rejectDrag();
        }

    }

    /**
	 * Indicates if the drop on the current folder is allowed.
	 * 
	 * @return <code>boolean</code>
	 */
    private boolean isDropAllowed(DropTargetDragEvent e) {

        // With no tracked path the drag is accepted.
        if (lastPath == null) {
            return true;
        } else {            
			AbstractFolder f = MainGWFoldersTree.getFolderForPath(lastPath);
			return DnDUtils.isDropOnFolderAllowed(f, e.getTransferable(),
					tree.getController());
        }

    }        

    /**
     * Repaints the tree.
     * @param e The <code>DropTargetDragEvent</code>
     */
    @Override
	public void dragEnter(DropTargetDragEvent e) {
        tree.repaint();
    }

    /**
     * Stops the expander timer.
     * @param e The <code>DropTargetEvent</code>
     */
    @Override
	public void dragExit(DropTargetEvent e) {

        stopRepaintTree();
        // Cleared so that re-entering the tree counts as a new path and restarts the timer.
        lastPath = null;
		// Exit posts command 1751; a completed item transfer posts 1750 instead.
		tree.getController().processCommand(
				new GlobalCommand(Commands.ITEM_DRAGGED_OUT_OF_FOLDERS_TREE));
    }       

    /**
     * Performs the transfer for local drops of transfer items.
     * @param dtdge The <code>DropTargetDropEvent</code>
     */
    @Override
	public void drop(DropTargetDropEvent dtdge) {
        stopRepaintTree();

        // is this a drop that we want to preform a transfer on?
		if (dtdge.isLocalTransfer()) {

			// it is a local drag and drop with our app

			List df = dtdge.getCurrentDataFlavorsAsList();
			if (df.contains(GWFlavors.transferItemsFlavor)) {
					acceptItemList(dtdge);
				}

        }

        lastPath = null;
    }

    /**
     * Actually perform the transfer.
     * @param e The <code>DropTargetDropEvent</code>
     */
    private void acceptItemList(DropTargetDropEvent e) {

		// Editing is turned off during the transfer and then set back to its previous state.
		boolean oldEditable = tree.isEditable();
		tree.setEditable(false);

        // The target is the path tracked by the last dragOver, not a path computed from the drop
        // location.
        boolean success = DnDUtils.performTransferToFolder(e,
                MainGWFoldersTree.getFolderForPath(lastPath),
                tree.getController());

		tree.setEditable(oldEditable);

        e.dropComplete(success);

        // On macOS the command is queued to run later on the event thread instead of running
        // immediately.
        if (OS.isMacOS()) {

            //on the Mac the command is posted to the event queue instead of run directly
			SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
					tree.getController().processCommand(new GlobalCommand(Commands.ITEM_DROPPED_INTO_FOLDERS_TREE));
                }

            });

        } else {
			tree.getController().processCommand(
					new GlobalCommand(Commands.ITEM_DROPPED_INTO_FOLDERS_TREE));
        }

    }    

    /**
     * Stops the expander timer and clears the drag target folder.
     */
    private void stopRepaintTree() {
        timerExpander.stop();
		tree.setDragTargetFolder(null);
        tree.repaint();
    }

    private TreePath lastPath = null;    

    
    private Timer timerExpander;

    private MainGWFoldersTree tree;

}
