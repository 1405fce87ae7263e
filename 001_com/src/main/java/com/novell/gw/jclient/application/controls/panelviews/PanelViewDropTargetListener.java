/*
 * Handles panel drags over a panel's header and turns a drop into a move in the multi-panel model.
 * dragEnter, dragOver and dropActionChanged all run the same flavor check, so only drags that
 * carry panelViewFlavor are accepted. drop reads the dragged panel's column and position, asks
 * this user's multi-panel model to move it, reports the result to the drag source, and on success
 * refreshes the whole multi-panel view.
 */
package com.novell.gw.jclient.application.controls.panelviews;

import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class PanelViewDropTargetListener implements DropTargetListener {
	private static Logger logger = Logger
			.getLogger(PanelViewDropTargetListener.class);
	private PanelView panelView;

	public PanelViewDropTargetListener(PanelView panelView) {
		this.panelView = panelView;
	}

	public void dragEnter(DropTargetDragEvent event) {
		dragOver(event);
	}

	public void dragOver(DropTargetDragEvent event) {
		if (verifyDragOverPanelView(event)) {
			event.acceptDrag(event.getDropAction());
		} else {
			event.rejectDrag();
		}
	}

	public void dropActionChanged(DropTargetDragEvent event) {
		dragOver(event);
	}

	public void dragExit(DropTargetEvent event) {
	}

	/**
	 * The drop is accepted before the data is read; dropComplete then reports whether the move
	 * took place.
	 */
	public void drop(DropTargetDropEvent event) {
		event.acceptDrop(event.getDropAction());
		Transferable transferable = event.getTransferable();
		PanelViewTransferData moveData = getTransferData(transferable);
		int indexFrom = moveData.getColumnIndex();
		int columnTo = moveData.getColumnNum();
		AbstractFolder multiPanelViewFolder = panelView
				.getMultiPanelViewFolder();
		// Passes this target panel's settings together with the dragged panel's column and
		// position. For example, dragging the panel at position 2 of column 1 gives columnTo 1 and
		// indexFrom 2.
		boolean moved = MultiPanelViewModelManager.getInstance().getModel(
				multiPanelViewFolder.getNativeFolder(),
				panelView.getUserGuid()).move(
				panelView.getDisplaySettings(), columnTo, indexFrom);
		event.dropComplete(moved);
		if (moved) {
			// The window holding this panel is cast to the main frame to reach its multi-panel
			// view.
			Window topWindow = SwingUtilities.getWindowAncestor(panelView);
			((GWMainAppFrame) topWindow).getMultiPanelView().refresh();
		}
	}

	private static boolean verifyDragOverPanelView(DropTargetDragEvent event) {
		Transferable transferable = event.getTransferable();
		return transferable
				.isDataFlavorSupported(PanelViewTransferable.panelViewFlavor);
	}

	/**
	 * Logs a missing flavor or an I/O failure and returns null in either case.
	 */
	private static PanelViewTransferData getTransferData(
			Transferable transferable) {
		PanelViewTransferData transferData = null;
		try {
			transferData = (PanelViewTransferData) transferable
					.getTransferData(PanelViewTransferable.panelViewFlavor);
		} catch (UnsupportedFlavorException e) {
			logger.error(e);
			logger.debug(e, e);
		} catch (IOException e) {
			logger.error(e);
			logger.debug(e, e);
		}
		if (transferData == null) {
			logger.warn("transfer data is null");
		}
		return transferData;
	}
}
