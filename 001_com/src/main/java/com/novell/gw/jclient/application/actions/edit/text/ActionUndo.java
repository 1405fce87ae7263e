/*
 * Undoes the last edit through the undoManager inherited from AbstractUndoRedoAction. The action
 * is enabled only while that manager exists and reports canUndo.
 */
package com.novell.gw.jclient.application.actions.edit.text;

import com.syreren.ActionList;
import com.syreren.resources.ImageResources;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 *
 * Undoes the last action if action is available.
 *
 */
public class ActionUndo extends AbstractUndoRedoAction {

	/**
     * Constructor.
     *
     */
    public ActionUndo(ActionList parentList) {
        super(parentList, ActionKey.UNDO, StringResources.UNDO, ImageResources.ACT_UNDO);
        this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, OS.getMetaKey()));
	}

    @Override
	public void actionPerformed(ActionEvent e) {
		// The undo runs before the inherited handling, so that handling sees the manager's state
		// after the edit is reverted.
		undoManager.undo();
		super.actionPerformed(e);
	}

	@Override
	protected boolean checkEnabled() {
		// The null check keeps the action disabled while no manager is attached.
		return undoManager != null && this.undoManager.canUndo();
	}
	
}
