/*
 * Drag listener for a ResizableToolbar that, once a drag ends, asks the nearest
 * DropableToolBarAncestor found by ToolBarUtils to save toolbar positions; dragExit does nothing.
 */
package com.novell.gw.jclient.application.controls.toolbars.ext;

import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;

import javax.swing.JComponent;

import org.apache.log4j.Logger;

public class DragableToolBarListener extends DragableJComponentListener {
	private static Logger logger = Logger.getLogger(DragableToolBarListener.class);
	
	public DragableToolBarListener(ResizableToolbar jToolBar) {
		super(jToolBar);
	}
	
	public DragableToolBarListener(ResizableToolbar jToolBar, JComponent jCompToBeDragable) {
		super(jToolBar, jCompToBeDragable);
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
		// Runs the inherited empty handler first, then saves positions without checking whether
		// the drop succeeded.
		super.dragDropEnd(dsde);
		
		JComponent jComp = getAssociatedComponent();
		if (jComp == null)
			return;

		// If there is no DropableToolBarAncestor above the toolbar, no positions are saved.
		DropableToolBarAncestor dtba = ToolBarUtils.getDropableToolBarAncestor(jComp);
		if (dtba == null)
			return;
			
		dtba.saveToolbarsPositions();
	}

}
