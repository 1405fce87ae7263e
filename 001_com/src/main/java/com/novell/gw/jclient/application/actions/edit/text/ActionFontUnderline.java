/*
 * Toggles underline through an application-wide command. performAction posts a TOGGLE_UNDERLINE
 * GlobalCommand to the application instead of editing the component. setMVCModel enables the
 * action only for an HTMLTextPane or a GWMozillaBrowserCanvas model.
 */
package com.novell.gw.jclient.application.actions.edit.text;

import com.syreren.ActionList;
import com.syreren.components.htmleditor.GWMozillaBrowserCanvas;
import com.syreren.components.htmleditor.HTMLTextPane;
import com.syreren.mvc.GlobalCommand;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 *
 * Toggle underline font mode.
 *
 */
public class ActionFontUnderline extends EditAction {
	
	private boolean inBody;

    public ActionFontUnderline(ActionList parentList) {
        super(parentList, ActionKey.FONT_UNDERLINE,StringResources.FONT_UNDERLINE_D);
        // U with the platform modifier from OS.getMetaKey.
        this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, OS.getMetaKey()));
    }

    @Override
    protected void performAction(ActionEvent actionEvent) {
    	
    	if (!isValid()) {
    		return;
    	}
    	
    	// Only the command key is sent; the current model is not attached to the command.
    	GlobalCommand commandChangeFont = new GlobalCommand(Commands.TOGGLE_UNDERLINE);         
        GWClient.getApplication().processCommand(commandChangeFont);
    }
    @Override
    public void setMVCModel(Object model) {
    	super.setMVCModel(model);

    	// Tests the passed model; null or any other type disables the action.
    	if ( model instanceof HTMLTextPane ||
			 model instanceof GWMozillaBrowserCanvas) {
    		setEnabled(true);
    	} else {
    		setEnabled(false);
    	}
    }
}
