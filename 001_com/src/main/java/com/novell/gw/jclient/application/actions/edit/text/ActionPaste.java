/*
 * Pastes into the current text model through JTextComponent.paste. setMVCModel keeps the action
 * enabled only while that model is an editable JTextComponent, so read-only fields and non-text
 * models disable it.
 */
package com.novell.gw.jclient.application.actions.edit.text;

import com.syreren.ActionList;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

/**
 *
 * Pastes the clipboard content into the text component.
 *
 */
public class ActionPaste extends EditAction {
	
    /**
     * Creates a new action
     */
    public ActionPaste(ActionList parentList) {
        super(parentList, ActionKey.PASTE, StringResources.ACTION_PASTE, ImageResources.ACT_PASTE);
        this.setToolTipText(StringResources.DESCRIPTION_PASTE);
        // V with the platform modifier from OS.getMetaKey.
        this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, OS.getMetaKey()));
    }

	public void setMVCModel(Object model) {
    	super.setMVCModel(model);
    	
    	if ( this.getMVCModel() instanceof JTextComponent ) {
    		// Editability is read once, when the model is set; a later setEditable call on the
    		// same component does not change this enabled state here.
    		setEnabled( ((JTextComponent)getMVCModel()).isEditable() );	
    	} else {
    		setEnabled(false);
    	}
    }	
    
	/**
	 * Swing's paste inserts the system clipboard contents at the caret and replaces any selection.
	 */
	protected void performAction(ActionEvent actionEvent) {
    	if (!isValid()) {
    		return;
    	}
		((JTextComponent)getMVCModel()).paste( );
    }
    
}
