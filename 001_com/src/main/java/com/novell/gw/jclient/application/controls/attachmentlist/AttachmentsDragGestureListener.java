/*
 * Starts drags from an attachment list view and supplies the dropped data only when a drop target
 * asks for it. When a copy or move gesture begins with a non-empty selection, it paints a
 * half-transparent message icon as the drag image. It then hands the drag system a Transferable
 * that offers a local file list, URL text built from that list, and a native attachment transfer
 * built from the selected indices. Building the file list may first save server attachments or
 * items to disk, so that work runs only on request. A nested source listener switches the cursor
 * between drop and no-drop as the drag moves over targets.
 */
package com.novell.gw.jclient.application.controls.attachmentlist;

import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.DnDUtils;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.bl.impl.dnd.GWFlavors;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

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
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;

import org.apache.log4j.Logger;

public class AttachmentsDragGestureListener implements DragGestureListener {
	private static Logger logger = Logger.getLogger(AttachmentsDragGestureListener.class);
    /**
     * The selection of this view is read once when the gesture starts and again on each data
     * request, so the data follows the selection at request time.
     */
    private AttachmentView attachmentView;

    public AttachmentsDragGestureListener(AttachmentView attachmentTable) {
        this.attachmentView = attachmentTable;
    }

    public void dragGestureRecognized(DragGestureEvent event) {
		// A drag started with the middle mouse button starts nothing.
		if (event.getTriggerEvent() instanceof MouseEvent && ((MouseEvent)event.getTriggerEvent()).getButton() == MouseEvent.BUTTON2) {
			return;
		}

        // only accepts MOVE or COPY actions
        if ((event.getDragAction() & DnDConstants.ACTION_COPY_OR_MOVE) > 0) {
			// Even when a move is requested, the source offers copy only.
			event.getSourceAsDragGestureRecognizer().setSourceActions(DnDConstants.ACTION_COPY);
			BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB_PRE);
			Graphics2D g = image.createGraphics();
			// The SRC composite at 0.5 alpha paints the icon at half opacity, and the rest of the
			// new image stays transparent.
			g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC, 0.5f));
			JLabel iconLabel = new JLabel(ImageResources.ICON_MESSAGE);
			// The label needs a size before painting, because a zero-size component paints
			// nothing.
			iconLabel.setSize(iconLabel.getPreferredSize());
			iconLabel.paint(g);

			// Drag object must be nonempty
			if (attachmentView.getSelectedIndices().length > 0) {
				// The cursor starts as no-drop, and the image is drawn at offset (0, 0) from the
				// cursor.
				event.startDrag(
					DragSource.DefaultCopyNoDrop,
					image,
					new Point(0, 0),
					new AttachmentsWrapper(),
					new AttachmentsDragSourceListener());
            }
        }
    }

	/**
	 * Builds the files for the current selection each time a file-based flavor is requested.
	 * Objects that are neither attachments nor items add nothing, and paths that are not existing
	 * regular files are skipped, so the list can be shorter than the selection or empty.
	 */
	private List getFileList() {
		Object[] objects = attachmentView.getSelectedObjects();

		List fileList = new ArrayList(objects.length);
		for (int i = 0; i < objects.length; i++) {
			String filePath = "";
			if (objects[i] instanceof GWAttachment) {
				GWAttachment attachment = (GWAttachment)objects[i];
				// An attachment that is not yet local is first downloaded to the path given by
				// ControlsUtils, and only then is its local path read.
				if (attachment.isLocalFile() == false) {
					// save file from GW server to local disk
					MessageUtils.saveAttachment(attachment, ControlsUtils.getAttachmentFilePath(attachment).getAbsolutePath());
				}
				filePath = attachment.getLocalFilePath();
			} else if (objects[i] instanceof AbstractItem) {
				filePath = DnDUtils.saveItem((AbstractItem)objects[i]);
			}

			// An empty path means nothing was saved for this object.
			if ("".equals(filePath) == false) {
				File file = new File(filePath);
				if (file.isFile()) {
					fileList.add(file);
				}
			}
		}
		return fileList;
	}

    private class AttachmentsDragSourceListener extends DragSourceAdapter {
        /**
         * Holds the last user action reported by dragOver or dropActionChanged, and dragExit reads
         * it.
         */
        private int userAction;

		public void dragDropEnd(DragSourceDropEvent event) {
            if (event.getDropSuccess()) {
            }
		}

        public void dragOver(DragSourceDragEvent event) {
            userAction = event.getUserAction();
            if ((userAction | DnDConstants.ACTION_COPY_OR_MOVE) > 0) {
                // While the drag is over a target, the copy-drop cursor is shown.
                event.getDragSourceContext().setCursor(DragSource.DefaultCopyDrop);
            }
        }

        public void dropActionChanged(DragSourceDragEvent event) {
            userAction = event.getUserAction();
        }

        public void dragExit(DragSourceEvent event) {
            if ((userAction | DnDConstants.ACTION_COPY_OR_MOVE) > 0) {
                // On leaving a target, the cursor goes back to no-drop, the same cursor the drag
                // started with.
                event.getDragSourceContext().setCursor(DragSource.DefaultCopyNoDrop);
            }
        }
    }

    private class AttachmentsWrapper implements Transferable {
		/**
		 * Targets receive the flavors in this order, and isDataFlavorSupported checks against the
		 * same array.
		 */
		private DataFlavor[] flavors = {
			DataFlavor.javaFileListFlavor,
			GWFlavors.attachmentsFlavor,
			GWFlavors.uriListFlavor,
			DataFlavor.stringFlavor
		};

        public AttachmentsWrapper() {
        }

        public DataFlavor[] getTransferDataFlavors() {
			return flavors;
        }

        public boolean isDataFlavorSupported(DataFlavor flavor) {
			return Arrays.asList(flavors).contains(flavor);
        }

        public Object getTransferData(DataFlavor flavor)
        throws UnsupportedFlavorException, IOException {
            if (flavor.equals(DataFlavor.javaFileListFlavor) == true) {
				return getFileList();
			} else if (flavor.equals(GWFlavors.uriListFlavor) || flavor.equals(DataFlavor.stringFlavor)) {
				// The URI-list and plain-string flavors both return URL text built from the same
				// saved file list.
				return DnDUtils.getUrlFromFileList(getFileList());
            } else if (flavor.equals(GWFlavors.attachmentsFlavor)) {
				AttachmentView view = attachmentView;
				final int[] selectedIndices = view.getSelectedIndices();
				// For an OpenAttachmentView, each index is shifted down by one before it goes to
				// the native item, so selected rows {1, 3} become {0, 2}.
				if (view instanceof OpenAttachmentView) {
					for (int i = 0; i < selectedIndices.length; i++) {
						selectedIndices[i]--;
					}
				}
				return view.getItem().getNativeItem().getTransferAttachments(selectedIndices);
            }
            // Any flavor outside the four handled here is refused.
            throw new UnsupportedFlavorException(flavor);
        }
    }
}
