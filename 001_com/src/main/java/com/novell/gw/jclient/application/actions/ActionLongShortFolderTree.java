package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.event.ActionEvent;

/**
 * A action of switching between a long 
 * and a short format of folder tree view, e.g.:
 *  Mailbox
 *    Documents
 *    Mailbox
        Inbox
       Personal
 * Or 
 *  Mailbox
 *  Documents
 *  Mailbox
 *  Inbox
 *  Personal 
 *
 */
public class ActionLongShortFolderTree extends AbstractSwitchViewAction {

    /**
     * The constructor of switching between a long
     * and a short format of folder tree view.
     * @param actionList
     *        The list with actions of type ActionList, to which 
     *        the Long Short Folder Tree action is added.
     */
    public ActionLongShortFolderTree(ActionList actionList) {
        // Registers under LONG_FOLDER_TREE; the checked state means the folder tree is shown in
        // long form.
        super(actionList, ActionKey.LONG_FOLDER_TREE, StringResources.LONG_FOLDER_LIST);

        setType(AppAction.ActionType.CHECKABLE);
        
        // The menu item must exist before setSelected below, because setSelected writes to it
        // directly.
        menuItem = OS.createMenuItem(this);
        
        setSelected(isFolderListLong());
 
    }

    /**
     * This function reverses the previous state of the folder list
     * (long <-> short).
     * @param actionEvent 
     *        The given actionEvent (See ActionEvent).
     */
    protected void performAction(ActionEvent actionEvent) {
        // The new state is the inverse of the state the action holds now; the action's own state
        // is only updated at the end of this method.
        boolean longFolderList = !isSelected(); 
        
        // Stores the choice in the appearance settings first, so isFolderListLong() and the frame
        // listener read the new value.
        EngineCommandManager.getInstance(getUserGuid()).getAppearanceSettings().setFolderTreeLong(longFolderList);

        // Only the main frame shows the folder tree; from any other view the setting is stored but
        // nothing is redrawn.
        if (getActionList().getMVCView() instanceof GWMainAppFrame) {
            GWMainAppFrame gwMainAppFrame = (GWMainAppFrame) getActionList().getMVCView();
            gwMainAppFrame.setLongFolderTree(longFolderList);
        }

        setSelected(longFolderList);
    }

    /**
     * Sets the current state of the long folder tree.
     * @param selected 
     *        The given new state of the long folder tree, 
     *        long (TRUE) or short (FALSE).
     */
    public void setSelected(boolean selected) {
        // Keeps the menu item's check mark and the action's selected state in step.
        menuItem.setSelected(selected);
        super.setSelected(selected);
    }

    /**
     * The function for "Long Folder List" to be checked again.
     * @return true if option "Long Folder List" is set to true, 
     *         false if this option is not set to true.
     */
    private boolean isFolderListLong() {
        // Reads the stored setting, which is the only source for the initial and refreshed check
        // state.
        return GWCommandManager.getInstance(getUserGuid()).getAppearanceSettings().isFolderTreeLong();
    }


    /**
     * The function for the check if the state of the options 
     * for folder list is changed.
     * This function overrides a functionality of 
     * AbstractSwitchViewAction.registerListeners().
     */
    protected void registerListeners() {
        super.registerListeners();
        
        Level frameLevel = getController().getFrameLevel();

        // Frame-level listener on event id 720; it refreshes the check mark when the stored
        // setting may have changed elsewhere.
        AppEventListenerDescriptor descr = new AppEventListenerDescriptor(frameLevel, Commands.ACTION_LONG_SHORT_FOLDER_TREE,
                                                                            new ACTION_LONG_SHORT_FOLDER_TREE_Listener());

        addListenerDescriptor(descr);
    }


    /**
     * The class for listener of the state of the options
     * FolderTreeLong.
     */
    private class ACTION_LONG_SHORT_FOLDER_TREE_Listener extends AppEventListener {
        public void handle(AppEvent e) {
            if (getFrame() instanceof GWMainAppFrame) {
                // Refreshes both the menu item and the action's own selected state.
                ActionLongShortFolderTree.this.setSelected(isFolderListLong());
            }
        }
    }


}
