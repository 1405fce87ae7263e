/*
 * A menu action whose check mark shows whether the named frame's quick preview is not full-sized;
 * invoking it passes the work to the controller as a command, then re-reads the frame's parameters
 * to bring the check mark back in step.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.mvc.Command;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.guimanager.FrameParameters;
import com.novell.gw.jclient.application.guimanager.GUIManager;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class ActionSwitchQVFullSize extends AppAction {

    private static Logger logger = Logger.getLogger(ActionSwitchQVFullSize.class);
    private JMenuItem menuItem;
    private String frameName;

    public ActionSwitchQVFullSize(ActionList actionList, String frameName) {
        super(actionList, ActionKey.LONG_FOLDER_TREE, StringResources.LONG_FOLDER_LIST, true);
        this.frameName = frameName;
        
        FrameParameters param = GUIManager.getFrameParameters(frameName);
        // The action is disabled whenever the quick preview is hidden for this frame.
        this.setEnabled(param.isQuickPreviewVisible());
        this.menuItem = OS.createMenuItem(this);
        // Checked means the preview is not full-sized, hence the negation.
        menuItem.setSelected(!param.isQuickPreviewFullSized());
    }

    public JComponent getToolBarComponent() {
        // Null, so this action offers no toolbar control.
        return null;
    }

    protected void performAction(ActionEvent evt) {
        // just fire the command this will do the job 
        getController().processCommand(new Command(2300));
        // Parameters are fetched after the command runs so the check mark reflects the state the
        // command left.
        FrameParameters param = GUIManager.getFrameParameters(frameName);
        this.menuItem.setSelected(!param.isQuickPreviewFullSized());
    }

	public JMenuItem getMenuItem() {
	    return menuItem;
	}

	
}
