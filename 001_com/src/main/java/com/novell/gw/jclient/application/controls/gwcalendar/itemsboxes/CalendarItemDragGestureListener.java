/*
 * Starts a drag when the user drags a calendar item's label. Each gesture is checked in turn:
 * middle-button gestures, gestures without a copy or move action and items that are not calendar
 * items all end without a drag. Otherwise it paints a half-transparent drag image, stores the item
 * in the DragManager, clears a stale drag-in-progress flag and starts the drag. The drag carries a
 * Transferable offering the item list entry, the user guid and the current folder id. A source
 * listener swaps the cursor as the user action changes and clears the DragManager item when the
 * drag ends, so that item is set only for the life of one drag.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.syreren.Application;
import com.syreren.drag.DragManager;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.controls.gwcalendar.ActiveItemLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.bl.impl.dnd.GWFlavors;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.InvalidDnDOperationException;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Arrays;

import javax.swing.TransferHandler;

import org.apache.log4j.Logger;

import sun.awt.dnd.SunDragSourceContextPeer;

/**
 * Handles drag on a calendar item.
 */

public class CalendarItemDragGestureListener implements DragGestureListener {

	private static Logger logger = Logger.getLogger(CalendarItemDragGestureListener.class);

	/**
	 * The ActiveItemLabel being dragged from.
	 */
	private ActiveItemLabel label;

	/**
	 * Used both as the value of the user guid flavor and to look up the command manager for the
	 * item's list.
	 */
	private String userID;
	
	/**
	 * Creates a CalendarItemDragGestureListener.
	 * 
	 * @param label
	 *            the ActiveItemLabel being dragged from.
	 */
	public CalendarItemDragGestureListener(ActiveItemLabel label, String userID) {
		this.label = label;
		this.userID = userID;
	}

	public void dragGestureRecognized(DragGestureEvent dge) {
		
		// if it was the middle button don`t start drag action
		if (dge.getTriggerEvent() instanceof MouseEvent) {
			MouseEvent me = (MouseEvent) dge.getTriggerEvent();
			// BUTTON2 is the middle mouse button.
			if (me.getButton() == MouseEvent.BUTTON2) {
				return;
			}
		}

		// A bitwise test: the gesture passes if it includes either the copy or the move bit.
		if ((dge.getDragAction() & DnDConstants.ACTION_COPY_OR_MOVE) > 0) {
			logger.debug(">>---recognizer");
			AbstractItem item = label.getItem();

			if (item instanceof AbstractCalendarItem) {
				logger.debug(">>---recognizer");

				dge.getSourceAsDragGestureRecognizer().setSourceActions(
						TransferHandler.COPY_OR_MOVE);

				// The image starts fully transparent; with the SRC composite at 0.5 alpha,
				// whatever the label paints replaces those pixels at half opacity.
				BufferedImage buffImage = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB_PRE);
				Graphics2D g = buffImage.createGraphics();
				g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC, 0.5f));
				OrientableLabel bg = new OrientableLabel(ImageResources.ICON_MESSAGE);

				bg.paint(g);
				g.dispose();
				ImageResources.ICON_START_QUERY_FOLDER.getImage();
				// This item stays set until dragDropEnd clears it.
				DragManager.getInstance().setItem(item);
				try {
					// Because startDrag sits in finally, the drag is attempted whether or not a
					// previous drag was still flagged; an exception from startDrag itself is not
					// caught here.
					SunDragSourceContextPeer.checkDragDropInProgress();
				} catch (InvalidDnDOperationException ae) {
					// a previous drag is still marked as running; reset it
					SunDragSourceContextPeer.setDragDropInProgress(false);
				} finally {
					// The cursor starts as move/no-drop until dragOver sets a drop cursor, and the
					// image is placed at the pointer with no offset.
					dge.startDrag(DragSource.DefaultMoveNoDrop, buffImage, new Point(0, 0), 
							new CalendarItemWrapper((AbstractCalendarItem)item),
							new CalendarItemDragSourceListener());

				}
			}
		}
	}

	/**
	 * An inner class, so each wrapper reads userID from the listener that created it.
	 */
	private class CalendarItemWrapper implements Transferable {

		private AbstractCalendarItem item;
		private String userGuid;
		private String folderID;

		private DataFlavor[] flavors;
		
		public CalendarItemWrapper(AbstractCalendarItem item) {
			this.item = item;
			userGuid = userID;
			// The folder id is read when the drag starts, so changing folders later does not
			// change what the drag carries.
			folderID = Application.getGWMainAppFrame().getFolder().getID();
			
			flavors = new DataFlavor[] { GWFlavors.transferItemsFlavor, GWFlavors.userGuidFlavor,
					GWFlavors.folderFlavor };
		}
		
		public DataFlavor[] getTransferDataFlavors() {
			return flavors;
		}

		public boolean isDataFlavorSupported(DataFlavor flavor) {
			return Arrays.asList(flavors).contains(flavor);
		}

		public Object getTransferData(DataFlavor flavor)
				throws UnsupportedFlavorException, IOException {
			if (flavor.equals(GWFlavors.transferItemsFlavor)) {
				// The transfer list is only built when this flavor is asked for: it holds the
				// single entry at the item's position in its item list.
				IItemList itemList = GWCommandManager.getInstance(userID)
						.getItemListForItem(item);

				return itemList.getTransferItems(new int[] { itemList
						.indexOf(item.getNativeItem()) });
			} else if (flavor.equals(GWFlavors.userGuidFlavor)) {
				return userGuid;
			} else if (flavor.equals(GWFlavors.folderFlavor)) {
				return folderID;
			} else {
				throw new UnsupportedFlavorException(flavor);
			}
		}
	};
	
	/**
	 * Updates the drag cursor for the user's drop action and clears the
	 * dragged item when the drag ends.
	 */
	private static class CalendarItemDragSourceListener extends DragSourceAdapter {
		/** Will store the user drop action. */
		private int userAction;

		public void dragOver(DragSourceDragEvent dsde) {
			// The action is kept so that dragExit can choose the no-drop cursor that matches it.
			userAction = dsde.getUserAction();
			if (userAction == DnDConstants.ACTION_COPY) {
				dsde.getDragSourceContext().setCursor(DragSource.DefaultCopyDrop);
			} else if (userAction == DnDConstants.ACTION_MOVE) {
				dsde.getDragSourceContext().setCursor(DragSource.DefaultMoveDrop);
			}
		}

		public void dropActionChanged(DragSourceDragEvent dsde) {
			// Keeps the stored action up to date when the user changes it, for example with
			// modifier keys, without moving the pointer.
			userAction = dsde.getUserAction();
		}

		public void dragExit(DragSourceEvent dse) {
			// Outside a target the matching no-drop cursor is shown; for any other action the
			// cursor is left as it is.
			if (userAction == DnDConstants.ACTION_COPY) {
				dse.getDragSourceContext().setCursor(DragSource.DefaultCopyNoDrop);
			} else if (userAction == DnDConstants.ACTION_MOVE) {
				dse.getDragSourceContext().setCursor(DragSource.DefaultMoveNoDrop);
			}
		}

		/**
		 * @see java.awt.dnd.DragSourceAdapter#dragDropEnd(java.awt.dnd.DragSourceDropEvent)
		 */
		public void dragDropEnd(DragSourceDropEvent dsde) {
			// Cleared whether or not the drop succeeded.
			DragManager.getInstance().setItem(null);
		}

	}

}
