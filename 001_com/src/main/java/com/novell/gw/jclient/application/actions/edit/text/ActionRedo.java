/*
 * Redoes the last undone edit through the undoManager inherited from AbstractUndoRedoAction. The
 * action is enabled only while that manager exists and reports canRedo.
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
 * Redoes the last undone action if action is available.
 *
 */
public class ActionRedo extends AbstractUndoRedoAction {

	/**
     * Constructor.
     *
     */
    public ActionRedo(ActionList parentList) {
        super(parentList, ActionKey.REDO, StringResources.REDO, ImageResources.ACT_REDO);
        this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, OS.getMetaKey()));
    }

    @Override
	public void actionPerformed(ActionEvent e) {
		// The redo runs before the inherited handling, so that handling sees the manager's state
		// after the edit is reapplied.
		this.undoManager.redo();
		super.actionPerformed(e);
	}

	@Override
	protected boolean checkEnabled() {
		// The null check keeps the action disabled while no manager is attached.
		return undoManager != null && this.undoManager.canRedo();
	}
}
