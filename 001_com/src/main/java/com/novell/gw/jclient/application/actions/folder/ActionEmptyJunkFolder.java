/*
 * Empties the junk mail folder after the user confirms. The inner listener receives
 * FOLDER_LIGHT_SELECTED events at frame level, stores the event's folder as the action's MVC
 * model, and enables the action only when that folder is a JunkMailFolder. performAction then
 * reads that model, so a selection event has to arrive before the action can empty anything.
 */
package com.novell.gw.jclient.application.actions.folder;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.JunkMailFolder;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class ActionEmptyJunkFolder extends AppAction {

    public ActionEmptyJunkFolder(ActionList actionList) {
        super(actionList, ActionKey.EMPTY_JUNK_FOLDER, StringResources.EMPTY_JUNK_FOLDER_D);
    }

    @Override
	protected void performAction (ActionEvent e) {
        
        int res = JOptionPane.showConfirmDialog (
            getActionList().getOwnerComponent(),
            StringResources.ARE_YOU_SURE_YOU_WANT_TO_EMPTY_JUNK_FOLDER,
            StringResources.NOVELL_GROUPWISE,
            JOptionPane.YES_NO_OPTION
        );     
                
        // Choosing No or closing the dialog returns a value other than OK_OPTION, which has the
        // same value as YES_OPTION in Swing, so nothing is emptied.
        if (res != JOptionPane.OK_OPTION ) {
            return;
        }
        // The model stays null until the first selection event arrives; in that case a warning is
        // shown instead of emptying.
        if (getMVCModel () != null) {
	        ((JunkMailFolder) getMVCModel ()).empty();
        }
        else {
            JOptionPane.showMessageDialog (getActionList().getOwnerComponent(),
                StringResources.FOLDER_IS_NOT_SELECTED,
                StringResources.GROUPWISE_CLIENT,
                JOptionPane.WARNING_MESSAGE
            );     
        }
        
	}

    @Override
    protected void registerListeners() {
        Level frameLevel = getController().getFrameLevel();

        addListenerDescriptor (new AppEventListenerDescriptor (frameLevel, Commands.FOLDER_LIGHT_SELECTED, new FOLDER_SELECTED_Listener ()));
    }

    class FOLDER_SELECTED_Listener extends AppEventListener {
       @Override
       public void handle (AppEvent evt) {
            // A null payload leaves a null model, and instanceof on null is false, so the action
            // is then disabled.
            AbstractFolder nativeFolder = (AbstractFolder) evt.getData(); 
	    	setMVCModel (nativeFolder);
            ActionEmptyJunkFolder.this.setEnabled(nativeFolder instanceof JunkMailFolder);
		}
    }  

}
