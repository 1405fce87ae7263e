/*
 * Sends a ZOOM_IN_PERFORMED command to the controller when triggered. The zoom itself is done by
 * whatever handles that command, and the rest of the behaviour comes from AbstractZoomAction.
 */
package com.novell.gw.jclient.application.actions.edit.text;

import com.syreren.ActionList;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 *
 * Increases the font size.
 *
 */
public class ActionZoomIn extends AbstractZoomAction {

    /**
     * Creates a new action
     */
    public ActionZoomIn(ActionList parentList) {
        super(parentList, ActionKey.ZOOM_IN, StringResources.LARGER_FONT_SIZE, ImageResources.ACT_ZOOM_IN);
        // Alt+Up on every platform, with no OS-dependent modifier, unlike the meta-key shortcuts
        // of the other edit actions.
        this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_UP, KeyEvent.ALT_MASK));
    }

	/* (non-Javadoc)
	 * @see com.syreren.AppAction#performAction(java.awt.event.ActionEvent)
	 */
	protected void performAction(ActionEvent actionEvent) {
		// The command goes through this action's controller and carries no data.
		this.getController().processCommand(new Command(Commands.ZOOM_IN_PERFORMED));
    }
}
