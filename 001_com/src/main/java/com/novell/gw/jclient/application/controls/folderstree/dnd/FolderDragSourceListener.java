package com.novell.gw.jclient.application.controls.folderstree.dnd;

import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;

/**
 * A listener for move drag actions for folders.
 */
public class FolderDragSourceListener extends DragSourceAdapter {
   
    /**
     * Does nothing when the drag ends.
     * @param e The <code>DragSourceDropEvent</code>
     */
    @Override
	public void dragDropEnd( DragSourceDropEvent e ) {
    }

    /**
     * Sets the specific drag cursor for the move action.
     * @param e The <code>DragSourceDragEvent</code>
     */
    @Override
	public void dragOver( DragSourceDragEvent e ) {
        // Called on every dragOver, so the move cursor replaces whatever cursor the context chose.
        e.getDragSourceContext().setCursor(DragSource.DefaultMoveDrop);
    }

    /**
     * Sets the specific no drag cursor.
     * @param e The <code>DragSourceEvent</code>
     */
    @Override
	public void dragExit( DragSourceEvent e ) {
        // Goes back to the no-drop cursor the drag was started with.
        e.getDragSourceContext().setCursor(DragSource.DefaultMoveNoDrop);
    }

}
