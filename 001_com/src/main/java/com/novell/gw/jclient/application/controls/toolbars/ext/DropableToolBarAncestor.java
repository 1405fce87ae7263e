/*
 * Called by DragableToolBarListener after a toolbar drag ends, to save positions.
 */
package com.novell.gw.jclient.application.controls.toolbars.ext;

public interface DropableToolBarAncestor {
	public void saveToolbarsPositions();
}
