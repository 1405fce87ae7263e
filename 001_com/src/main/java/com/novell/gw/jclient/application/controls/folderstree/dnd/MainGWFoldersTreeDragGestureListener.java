package com.novell.gw.jclient.application.controls.folderstree.dnd;

import com.novell.gw.jclient.api.enums.FolderType;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.folderstree.MainGWFoldersTree;
import com.novell.gw.jclient.bl.impl.dnd.TransferableWrapper;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.Point;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

/**
 * The purpose of this class is to detect a drag gesture on the folders tree
 * and start dragging the selected folder.
 */
public class MainGWFoldersTreeDragGestureListener implements DragGestureListener
{
    private static Logger logger = Logger.getLogger(MainGWFoldersTreeDragGestureListener.class);

    private MainGWFoldersTree treeFolders;

    /**
     * Default constructor, only requiring a reference to the folders tree.
     * 
     * @param tree
     */
	public MainGWFoldersTreeDragGestureListener(MainGWFoldersTree tree) {
		treeFolders = tree;
        logger.debug("this: " + this);
        logger.debug("treeFolders: " + treeFolders);
    }

	/**
	 * Starts a drag operation of the selected folder in the treeFolders. The
	 * transfer is handled using the TransferableWrapper.
	 * 
	 * The folder's icon is used as the drag image.
	 * 
	 * @param dge
	 *            DragGestureEvent sent from the drag source
	 */
    @Override
    public void dragGestureRecognized(DragGestureEvent dge) {

        if (dge.getTriggerEvent() instanceof MouseEvent) {
            MouseEvent moe = (MouseEvent) dge.getTriggerEvent();
            // The middle mouse button never starts a drag.
            if (moe.getButton() == MouseEvent.BUTTON2) {
                return; //skip start drag for the middle mouse button
            }
        }

    	//allowing drag gesture only for a selected non-user folder with transfer items
    	AbstractFolder selectedFolder = treeFolders.getSelectedFolder();
		// A drag starts only for a selected folder that is not of USER type and whose transfer
		// items are not null.
		if (selectedFolder != null 
				&& selectedFolder.getNativeFolder().getType() != FolderType.USER
				&& selectedFolder.getTransferItems() != null) {


			// Calculate the drag image icon and the drop point
			ImageIcon icon = ControlsUtils.getImageForFolder(selectedFolder);
			int x = icon.getIconWidth() / 2;
			// The point is the centre of the icon, using its width and height.
			// A 16-by-16 icon gives (8, 8).
			int y = icon.getIconHeight() / 2;
			Point p = new Point(x, y);

			// The GUID travels with the transfer so the drop target can reject drags from another
			// session.
			String hexGuid = ControlsUtils.getUserGuid(treeFolders
                    .getController());

			// Start drag and drop of action
			dge.startDrag(DragSource.DefaultMoveNoDrop, icon.getImage(), p,
					new TransferableWrapper(selectedFolder, hexGuid),
					new FolderDragSourceListener());
        }

    }

}
