/*
 * Starts a move drag from a panel's header, carrying the panel's column number and its position
 * within that column so the drop side can tell which panel is moving.
 */
package com.novell.gw.jclient.application.controls.panelviews;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;

public class PanelViewDragGestureListener implements DragGestureListener {
	private PanelView panelView;

	public PanelViewDragGestureListener(PanelView panelView) {
		this.panelView = panelView;
	}

	public void dragGestureRecognized(DragGestureEvent event) {
		// Only a gesture that includes the move action starts a drag.
		if (0 != (event.getDragAction() & DnDConstants.ACTION_MOVE)) {
			PanelViewTransferData transferData = new PanelViewTransferData(
					panelView.getColumn(), panelView.getColumnPosition());
			event.startDrag(null, new PanelViewTransferable(transferData));
		}
	}
}
