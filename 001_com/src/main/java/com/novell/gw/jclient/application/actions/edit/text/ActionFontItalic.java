/*
 * Toggles italic through an application-wide command. performAction posts a TOGGLE_ITALIC
 * GlobalCommand to the application rather than changing the component directly. setMVCModel keeps
 * the action enabled only for an HTMLTextPane or a GWMozillaBrowserCanvas model.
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
 * Toggle italic font mode.
 *
 */
public class ActionFontItalic extends EditAction {
	
	private boolean inBody;

    public ActionFontItalic(ActionList parentList) {
        super(parentList, ActionKey.FONT_ITALIC,StringResources.FONT_ITALIC_D);
        this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, OS.getMetaKey()));
    }

    @Override
    protected void performAction(ActionEvent actionEvent) {
    	
    	if (!isValid()) {
    		return;
    	}
    	
    	// Only the command key is sent; the current model is not attached to the command.
    	GlobalCommand commandChangeFont = new GlobalCommand(Commands.TOGGLE_ITALIC);         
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
