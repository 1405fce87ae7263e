/*
 * Makes a component draggable within the JVM. A default drag gesture recognizer on the drag handle
 * calls dragGestureRecognized, which starts a move-cursor drag with this object as both the
 * Transferable and the DragSourceListener. The transfer carries the associated component itself
 * under a JVM-local object reference flavor. That flavor's human-presentable name is set to the
 * component's class name, so a drop target can check the type before fetching the data. The
 * drag-source callbacks do nothing here, and subclasses override them.
 */
package com.novell.gw.jclient.application.controls.toolbars.ext;

import java.awt.Cursor;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.event.InputEvent;
import java.io.IOException;

import javax.swing.JComponent;

import org.apache.log4j.Logger;

class DragableJComponentListener 
	implements Transferable, DragGestureListener, DragSourceListener {
	
	private static final Logger logger = Logger.getLogger(DragableJComponentListener.class);

	private JComponent associatedComponent;
	
	private DataFlavor objectReferenceDataFlavor;
	private DataFlavor[] dragSourceSupportedDataFlavors;
	
	public DragableJComponentListener(JComponent jComp) {
		// The dragged component also serves as its own drag handle.
		this(jComp, jComp);
	}
	
	/**
	 * jCompToBeDragable only receives the gesture recognizer; the transferred object is jComp.
	 */
	public DragableJComponentListener(JComponent jComp, JComponent jCompToBeDragable) {
		
		super();
		
		associatedComponent = jComp;
		
		DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(
			jCompToBeDragable, DnDConstants.ACTION_COPY_OR_MOVE, this);
		
		try {
			objectReferenceDataFlavor = new DataFlavor("application/x-java-jvm-local-objectref");
			dragSourceSupportedDataFlavors = new DataFlavor[] {objectReferenceDataFlavor};
		} catch (ClassNotFoundException e) {
			// If the flavor cannot be built, no flavors are offered.
			dragSourceSupportedDataFlavors = new DataFlavor[0];
		}
	}

	/**
	 * Returns the JComponent associated to this listener
	 * @return Returns the JComponent associated to this listener
	 */
	public JComponent getAssociatedComponent() {
		return associatedComponent;
	}

	/**
	 * @see Transferable#getTransferDataFlavors()
	 */
	public DataFlavor[] getTransferDataFlavors() {
		return dragSourceSupportedDataFlavors;
	}

	/**
	 * @see Transferable#isDataFlavorSupported(DataFlavor)
	 */
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return flavor.equals(objectReferenceDataFlavor);
	}

	/**
	 * @see Transferable#getTransferData(DataFlavor)
	 */
	public Object getTransferData(DataFlavor flavor) 
	throws UnsupportedFlavorException, IOException {
		
		if (flavor.equals(objectReferenceDataFlavor))
			return associatedComponent;
		
		throw new UnsupportedFlavorException(flavor);
	}

	/**
	 * @see DragGestureListener#dragGestureRecognized(DragGestureEvent)
	 */
	public void dragGestureRecognized(DragGestureEvent e) {
		// Set on each gesture because drop targets such as DropablePanel read the class name from
		// the flavor; the flavor object is shared, so this replaces any earlier name.
		objectReferenceDataFlavor.setHumanPresentableName(associatedComponent.getClass().getName());
		// Drags started with the right mouse button (BUTTON3) are ignored.
		if ((e.getTriggerEvent().getModifiers() & InputEvent.BUTTON3_MASK) == 0) //!right button
			e.startDrag(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR), this, this);
	}
	
	/**
	 * @see DragSourceListener#dragEnter(DragSourceDragEvent)
	 */
	public void dragEnter(DragSourceDragEvent dsde) {
	}

	/**
	 * @see DragSourceListener#dragOver(DragSourceDragEvent)
	 */
	public void dragOver(DragSourceDragEvent dsde) {
	}

	public void dragGestureChanged(DragSourceDragEvent dsde) {
	}

	/**
	 * @see DragSourceListener#dragExit(DragSourceEvent)
	 */
	public void dragExit(DragSourceEvent dse) {
	}

	/**
	 * @see DragSourceListener#dragDropEnd(DragSourceDropEvent)
	 */
	public void dragDropEnd(DragSourceDropEvent dsde) {
	}
	
	/**
	 * @see DragSourceListener#dropActionChanged(DragSourceDragEvent)
	 */
	public void dropActionChanged(DragSourceDragEvent dsde) {
	}
}
