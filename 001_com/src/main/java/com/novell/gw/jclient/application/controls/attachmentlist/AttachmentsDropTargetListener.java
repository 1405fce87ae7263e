/*
 * Takes drops onto the compose attachment list and makes them attachments of the item being
 * composed. dragOver rejects drags that offer none of the accepted flavors. drop then picks the
 * first flavor present in a fixed order: transfer items, attachments, Java file list, URI list,
 * plain string. Items and attachments are moved by the item's own transfer call when option bit 4
 * is allowed. Files are handed to the controller as an attach-file command. After a branch
 * finishes, the drop is reported complete and the view reloads its attachments.
 */
package com.novell.gw.jclient.application.controls.attachmentlist;

import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.syreren.utils.Utils;
import com.novell.gw.engine.TransferAttachments;
import com.novell.gw.engine.TransferItems;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.DnDUtils;
import com.novell.gw.jclient.bl.impl.dnd.GWFlavors;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.io.IOException;
import java.util.List;

import org.apache.log4j.Logger;

class AttachmentsDropTargetListener extends DropTargetAdapter {
	private final static Logger logger = Logger.getLogger(ComposeAttachmentView.class);

    private ComposeAttachmentView attachmentView;
    /**
     * The controller supplies the logged-in user's guid and receives the attach-file commands.
     */
    private MVCController controller;


    public AttachmentsDropTargetListener(ComposeAttachmentView attachmentView, MVCController controller) {
        this.attachmentView = attachmentView;
        this.controller = controller;
	}

	/**
	 *
	 * @param transferable Transferable
	 * @return true if the items were transferred to the item
	 */
	private boolean attachItems(Transferable transferable)
	throws UnsupportedFlavorException, IOException {
		// If the data is not a TransferItems, the cast throws, and drop's catch reports the drop
		// as failed.
		TransferItems transferItems = (TransferItems)transferable.getTransferData(GWFlavors.transferItemsFlavor);

		int transferOptions = attachmentView.getItem().getTransferOptions(transferItems);
		// The transfer runs only when the options include the value 4, and that same value is
		// passed to transfer. drop ignores the boolean result.
		if ((transferOptions & 4) > 0) {
			if (attachmentView.item.getNativeItem().transfer(transferItems, 4)) {
				return true;
			}
		}
		return false;
	}

	/**
	 *
	 * @param transferable Transferable
	 * @return always true
	 */
	private boolean attachFiles(Transferable transferable)
	throws UnsupportedFlavorException, IOException {
		List fileList = (List)transferable.getTransferData(DataFlavor.javaFileListFlavor);
		// The file list is passed on unchanged, and the command handler does the attaching.
		controller.processCommand(new Command(Commands.ACTION_ATTACH_FILE_PERFORMED, fileList));
		return true;
	}

	/**
	 *
	 * @param transferable Transferable
	 * @return true if the attachments were transferred to the item
	 */
	private boolean attachAttachments(Transferable transferable)
	throws UnsupportedFlavorException, IOException {
		TransferAttachments transferAttachments = (TransferAttachments)transferable.getTransferData(
			GWFlavors.attachmentsFlavor);

		// Here the options come from the native item, while the transfer runs on the item itself.
		int transferOptions = attachmentView.getItem().getNativeItem().getTransferOptions(transferAttachments);
		if ((transferOptions & 4) > 0) {
			if (attachmentView.item.transfer(transferAttachments, 4)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * This is called only from drop, after a branch finished without an exception, and it runs
	 * even when no flavor matched.
	 */
	void dropComplete(DropTargetDropEvent event) {
        event.dropComplete(true);

		attachmentView.reloadAttachments();
	}

    public void dragOver(DropTargetDragEvent event) {
        // check that flavor is supported
        if (isDataFlavorSupported(event.getTransferable(), event.getCurrentDataFlavorsAsList()) == false) {
            event.rejectDrag();
        }
    }

    private boolean isDataFlavorSupported(Transferable transferable, List flavors) {
		boolean ret = false;
		// transferItemsFlavor is accepted only when it belongs to the logged-in user
		String loggedUser = ControlsUtils.getUserGuid(controller);
		// Items need a matching user guid, file lists and attachments are always accepted, and URI
		// or string text is accepted only on Linux. For example, a drag offering only
		// transferItemsFlavor from another user is rejected.
		if (
				(
					flavors.contains(GWFlavors.transferItemsFlavor) &&
					DnDUtils.isSameUserGuid(transferable, loggedUser)
				) ||
				flavors.contains(DataFlavor.javaFileListFlavor) ||
				flavors.contains(GWFlavors.attachmentsFlavor) ||
				(
					OS.isLinuxOS() && (
						flavors.contains(GWFlavors.uriListFlavor) ||
						flavors.contains(DataFlavor.stringFlavor)
					)
				)
		) {
			ret = true;
		}

		return ret;
    }

    public void drop(DropTargetDropEvent event) {
        try {
			// accept the drop with the requested action
			event.acceptDrop(event.getDropAction());
			Transferable transferable = event.getTransferable();

			// I. first try to get items
			if (event.getCurrentDataFlavorsAsList().contains(GWFlavors.transferItemsFlavor)) {
				attachItems(transferable);
			// II. try to get attachments
			} else if (event.getCurrentDataFlavorsAsList().contains(GWFlavors.attachmentsFlavor)) {
				attachAttachments(transferable);
			// III. try to get files
			} else if (event.getCurrentDataFlavorsAsList().contains(DataFlavor.javaFileListFlavor)) {
				attachFiles(transferable);
			} else if (event.getCurrentDataFlavorsAsList().contains(GWFlavors.uriListFlavor)) {
				String uriList =  (String)transferable.getTransferData(GWFlavors.uriListFlavor);
				// The URI text is parsed into files by Utils.getFileList.
				attachFiles(uriList);
			} else if (event.getCurrentDataFlavorsAsList().contains(DataFlavor.stringFlavor)) {
				String uriList =  (String)transferable.getTransferData(DataFlavor.stringFlavor);
				attachFiles(uriList);
			}
			dropComplete(event);

        } catch (Exception ex) {
        	// Any exception while accepting or reading the data is logged and the drop is reported
        	// as failed. The reload is then skipped.
        	logger.error(ex, ex);
        	event.dropComplete(false);
        }
    }

	/**
	 * Unlike the list version, an empty parse result sends no command.
	 */
	private void attachFiles(String fileList) {
		List files = Utils.getFileList(fileList);
		if (files.size() > 0) {
			controller.processCommand(new Command(Commands.ACTION_ATTACH_FILE_PERFORMED, files));
		}
	}
}
