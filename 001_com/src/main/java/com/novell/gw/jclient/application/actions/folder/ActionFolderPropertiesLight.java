/*
 * Shows folder or item properties for the folder chosen through the light selection event, reusing
 * the display logic of ActionDisplayFolderOrItemProperties. It listens for FOLDER_LIGHT_SELECTED
 * at frame level and forwards each event to the inherited handle_FOLDER_SELECTED.
 */
package com.novell.gw.jclient.application.actions.folder;

import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.application.actions.ActionDisplayFolderOrItemProperties;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;

public class ActionFolderPropertiesLight extends ActionDisplayFolderOrItemProperties {
    public ActionFolderPropertiesLight(ApplicationFrameActionList actionList) {
        super(actionList);
        // The key is replaced after the super call, so this action is registered under
        // FOLDER_PROPERTIES_LIGHT.
        setActionKey( ActionKey.FOLDER_PROPERTIES_LIGHT );
    }

    @Override
    protected void registerListeners () {
        Level frameLevel = getController().getFrameLevel();
        addListenerDescriptor (new AppEventListenerDescriptor (frameLevel, Commands.FOLDER_LIGHT_SELECTED, new FOLDER_SELECTED_Listener () ));
    }
    protected class  FOLDER_SELECTED_Listener extends AppEventListener{
        @Override
        public void handle (AppEvent evt) {
            ActionFolderPropertiesLight.this.handle_FOLDER_SELECTED (evt);
        }
    }
}
