/*
 * A checkable menu action that shows and toggles the message-preview setting of the folder
 * currently open in the frame. An open-folder event stores the folder as the action's model and
 * copies its preview flag into the check state. Choosing the action writes the negation of that
 * check state back to the folder's view display settings and then runs the "Refresh" action.
 */
package com.novell.gw.jclient.application.actions.folder;

import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

public class ActionToggleMessagePreview extends AppAction
{
    public ActionToggleMessagePreview(ActionList theAppActionList)
    {
        // The action key ActionKey.TOGGLE_MESSAGE_PREVIEW is the name other code uses to look this action
        // up; the label comes from StringResources.
        super(theAppActionList, ActionKey.TOGGLE_MESSAGE_PREVIEW, StringResources.MESSAGE_PREVIEW);

        setType(ActionType.CHECKABLE);
    }

    @Override
    protected void performAction(ActionEvent e)
    {
        // The model stays null until an open-folder event has arrived, and in that case the action
        // does nothing.
        AbstractFolder folder = (AbstractFolder) getMVCModel();
        if (folder != null) {
            folder.getDisplaySettings().asViewDisplaySettings().setMsgPreview(!isSelected());
            // Refresh is looked up by name in the same action list, so the view is redrawn with
            // the new setting.
            getActionList().performAction("Refresh");
        }
    }

    @Override
    public JMenuItem getMenuItem() {
        JMenuItem mi = OS.createMenuItem(this);
        // Each menu item is built fresh, so it takes its check mark from the action's current
        // state.
        mi.setSelected(isSelected());
        return mi;
    }

    @Override
    protected void registerListeners()
    {
        Level level = getController().getFrameLevel();

        // 1090: folder opened event
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.OPEN_FOLDER, new FOLDER_OPENED_Listener()));
    }

    private void updateMessagePreview()
    {
        AbstractFolder folder = (AbstractFolder) getMVCModel();
        if (folder != null) {
            setSelected(folder.getDisplaySettings().asViewDisplaySettings().getMsgPreview());
        }
    }

    protected class FOLDER_OPENED_Listener extends AppEventListener
    {
        @Override
        public void handle(AppEvent theEvent)
        {
            // The event's data becomes the model, which both performAction and
            // updateMessagePreview cast to AbstractFolder.
            setMVCModel(theEvent.getData());
            updateMessagePreview();
        }
    }
}
