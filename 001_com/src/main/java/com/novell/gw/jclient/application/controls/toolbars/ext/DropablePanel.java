package com.novell.gw.jclient.application.controls.toolbars.ext;

import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.awt.Color;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;

import javax.swing.JComponent;

import org.apache.log4j.Logger;

/**
 * Panel that accepts dragged JComponents passed as JVM-local object references. Subclasses react
 * through processComponentDragOver and processComponentDrop.
 */
public abstract class DropablePanel 
	extends OrientablePanel
	implements DropTargetListener {

	private static final Logger logger = Logger.getLogger(DropablePanel.class);

	private DataFlavor objectReferenceDataFlavor;

	/**
	 * Mouse location of the previous drag event. It is set on entering and after each drag-over
	 * that reached processComponentDragOver.
	 */
	protected Point lastMouseLocation;

	public DropablePanel() {
		this(null);
	}

	public DropablePanel(Color backColor) {
		super();
		setBackground(backColor);

		DropTarget dt = new DropTarget(this, this);
		setDropTarget(dt);
		
		try {
			objectReferenceDataFlavor = new DataFlavor("application/x-java-jvm-local-objectref");
		} catch (ClassNotFoundException e) {
			// With no flavor, no drag is ever accepted and getTransferData always returns null.
			objectReferenceDataFlavor = null;
		}
	}

	/**
	 * Tests whether or not an incoming drag is acceptable based on the component's data flavors.
	 */
	protected boolean isDragAcceptable(DataFlavor[] df, Transferable t) {
		// Accepts only the object-reference flavor whose presentable name is a loadable JComponent
		// class; the data itself is not fetched here. A class that can't be loaded just fails the
		// check.
		for (int i=0; i<df.length; i++)
			if (objectReferenceDataFlavor != null && 
					objectReferenceDataFlavor.equals(df[i])) {
				String clazzName = df[i].getHumanPresentableName();
				if (clazzName != null) {
					try {
						Class clazz = Class.forName(clazzName);
						if (JComponent.class.isAssignableFrom(clazz)) {
							return true;
						}
					} catch (ClassNotFoundException e) {
						// never mind
					}
				}
			}
		
		return false;
	}

	/**
	 * Called while a component is dragged over this panel.
	 * @param disregard The dragged component
	 * @param old The previous mouse location in 'this' coordinates
	 * @param location The current mouse location in 'this' coordinates
	 */
	protected void processComponentDragOver(JComponent disregard, Point old, Point location) {
	}

	/**
	 * Does the actual work once the component has been dropped. This method
	 * is called from the Drop Listener when a component is dropped onto this panel.
	 * The panel is responsible for arranging for the component to be properly placed.
	 */
	protected void processComponentDrop(JComponent component, Point p) {
	}

	/**
	 * Called when a dragged component leaves the panel without being dropped.
	 * @param disregard The dragged component
	 * @param location The last mouse location in 'this' coordinates
	 */
	private void processComponentDragExit(JComponent disregard, Point location) {
	}

	/**
	 * Called when a drag operation enters the component.
	 * @param dtde The <code>DropTargetDragEvent</code>
	 */
	public void dragEnter(DropTargetDragEvent dtde) {
		DataFlavor[] aDataFlaver = dtde.getCurrentDataFlavors();
		Transferable transferable = dtde.getTransferable();

		if (isDragAcceptable(aDataFlaver, transferable)) {
			// Set on entering so the first drag-over already has a previous location.
			dtde.acceptDrag(DnDConstants.ACTION_MOVE | DnDConstants.ACTION_COPY);
			lastMouseLocation = dtde.getLocation();
		} else {
			dtde.rejectDrag();
		}
	}

	/**
	 * Called while a drag operation is ongoing and the mouse pointer is over
	 * the component.
	 * @param dtde The <code>DropTargetDragEvent</code>
	 */
	public void dragOver(DropTargetDragEvent dtde) {
		DataFlavor[] aDataFlaver = dtde.getCurrentDataFlavors();
		Transferable transferable = dtde.getTransferable();
		
		if (isDragAcceptable(aDataFlaver, transferable)) {
			dtde.acceptDrag(DnDConstants.ACTION_MOVE | DnDConstants.ACTION_COPY);
			
			Object transferableObject = 
				getTransferData(
					dtde.getCurrentDataFlavors(), 
					dtde.getTransferable());
			
			// The callback and the location update only happen when the data is a JComponent, so
			// old is the location of the last handled event.
			if (transferableObject instanceof JComponent) {
				processComponentDragOver(
					(JComponent) transferableObject,
					lastMouseLocation, dtde.getLocation());
				lastMouseLocation = dtde.getLocation();
			}
				
		} else {
			dtde.rejectDrag();
		}
	}

	/**
	 * Called when the mouse pointer has exited the drop target without dropping.
	 * @param dte The <code>DropTargetEvent</code>
	 */
	public void dragExit(DropTargetEvent dte) {

		logger.debug(
			"drag exit. component: [" + 
				dte.getDropTargetContext().getComponent() + 
			']');
		logger.debug(
			"drag exit. source: [" + 
				dte.getSource() + 
			']');
		logger.debug(
			"drag exit. drop target: [" + 
				dte.getDropTargetContext().getDropTarget() + 
			']');
	}

	/**
	 * Called when the drag operation has terminated with a drop on the component.
	 * <P>
	 * This method is responsible for undertaking the transfer of the data associated with
	 * the gesture. The <code>DropTargetDropEvent</code> provides a means to obtain a 
	 * <code>Transferable</code> object that represents the data object(s) to
	 * be transfered.
	 * <P>
	 * From this method, the <code>DropTargetListener</code> shall accept or reject the 
	 * drop via the <code>acceptDrop(int dropAction)</code> or <code>rejectDrop()</code> methods
	 * of the <code>DropTargetDropEvent</code> parameter.
	 * <P>
	 * Subsequent to acceptDrop(), but not before, <code>DropTargetDropEvent</code>'s 
	 * getTransferable() method may be invoked, and data transfer may be performed via 
	 * the returned <code>Transferable</code>'s getTransferData() method.
	 * <P>
	 * At the completion of a drop, an implementation of this method is required to signal
	 * the success/failure of the drop by passing an appropriate <code>boolean</code> to the
	 * <code>DropTargetDropEvent</code>'s dropComplete(boolean success) method.
	 * @param dtde DropTargetDropEvent
	 */
	public void drop(DropTargetDropEvent dtde) {
		// A drop is accepted whenever the source allows copying. dropComplete reports true only
		// when the data was a JComponent handed to processComponentDrop.
		if ((dtde.getSourceActions() & DnDConstants.ACTION_COPY) != 0) {
			dtde.acceptDrop(DnDConstants.ACTION_MOVE | DnDConstants.ACTION_COPY);
			boolean isDropped = false;
			
			Object transferableObject =
				getTransferData(
					dtde.getCurrentDataFlavors(), 
					dtde.getTransferable());
			if (transferableObject instanceof JComponent) {
				processComponentDrop((JComponent) transferableObject, dtde.getLocation());
				isDropped = true;
			}
			
			dtde.getDropTargetContext().dropComplete(isDropped);
		} else {
			dtde.rejectDrop();
		}
	}

	/**
	 * Called to signal an action changed event, this method should be implemented
	 * when the dispatching <code>DropTargetDragEvent's</code> dropAction field
	 * indicates an <code>DnDConstants.ACTION_LINK</code> operation, thus allowing
	 * target adjustments.
	 * @param dtde The <code>DropTargetDragEvent</code>
	 */
	public void dropActionChanged (DropTargetDragEvent dtde) {
	}

	/**
	 * Returns the transferred object for the first supported data flavor, or null.
	 */
	protected Object getTransferData(DataFlavor[] df, Transferable t) {
		// Only the first matching flavor is tried. A failure is logged and yields null rather than
		// trying further flavors.
		Object result = null;
		
		for (int i=0; i<df.length; i++)
			if (objectReferenceDataFlavor != null && 
					objectReferenceDataFlavor.equals(df[i])) {
				try {
					result = t.getTransferData(df[i]);
				} catch (UnsupportedFlavorException e) {
					logger.error(e);
					logger.debug(e, e);
				} catch (IOException e) {
					logger.error(e);
					logger.debug(e, e);
				}
				break;
			}
		
		return result;
	}
}
