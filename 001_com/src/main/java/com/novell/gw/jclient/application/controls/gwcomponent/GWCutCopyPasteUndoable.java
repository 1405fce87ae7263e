/*
 * Editing operations the shared popup forwards to a text target, with can-checks it uses to enable
 * its items.
 */
package com.novell.gw.jclient.application.controls.gwcomponent;

public interface GWCutCopyPasteUndoable {
	void cut();
	boolean canCut();
	void copy();
	boolean canCopy();
	void paste();
	boolean canPaste();
	void undo();
	boolean canUndo();
	void redo();
	boolean canRedo();	
	void delete();
	boolean canDelete();
	void selectAll();
}
