/*
 * Resets text to the normal font through an application-wide command. performAction posts a
 * NORMAL_FONT GlobalCommand to the application and does not touch the component itself.
 * setMVCModel enables the action only while the model is an HTMLTextPane or a
 * GWMozillaBrowserCanvas.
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
 * Switch back to normal font mode.
 *
 */
public class ActionFontNormal extends EditAction {
	
	private boolean inBody;

    public ActionFontNormal(ActionList parentList) {
        super(parentList, ActionKey.FONT_NORMAL,StringResources.FONT_NORMAL_D);
        // N with the platform modifier from OS.getMetaKey.
        this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, OS.getMetaKey())); 
    }

    @Override
    protected void performAction(ActionEvent actionEvent) {
    	
    	if (!isValid()) {
    		return;
    	}
    	
    	// The command carries only its key; the action's model is not passed with it.
    	GlobalCommand commandChangeFont = new GlobalCommand(Commands.NORMAL_FONT);         
        GWClient.getApplication().processCommand(commandChangeFont);
    }
    @Override
    public void setMVCModel(Object model) {
    	super.setMVCModel(model);

    	// Tests the argument; null or any other model type disables the action.
    	if ( model instanceof HTMLTextPane ||
			 model instanceof GWMozillaBrowserCanvas) {
    		setEnabled(true);
    	} else {
    		setEnabled(false);
    	}
    }
}
