package com.novell.gw.jclient.application.controls.header.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.components.ButtonList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.resources.ImageResources;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

/**
 * Action for displaying and hiding the Folder List
 */
public class ActionShowHideFolderList extends AppAction {
    
	// --- Private data ----------------------------------------------------

	/** Folder whose Folder List visibility user wants to change */
	private AbstractFolder folder;

	/** A list of buttons represented by this object */
	private ButtonList buttonList = new ButtonList();

	
	// --- Ctors -----------------------------------------------------------
	
    public ActionShowHideFolderList(ActionList parentList) {
        // Checkable toolbar and menu action; its items are tracked in buttonList.
        super(parentList, ActionKey.SHOW_HIDE_FOLDER_LIST, StringResources.FOLDER_LIST, ImageResources.ACT_FOLDER_LIST); 

        setType(ActionType.CHECKABLE);
        
        setToolTipText(StringResources.DISPLAY_OR_HIDE_FOLDER_LIST);
    }


    // --- Protected methods -----------------------------------------------

    /**
     * Overridden to store visibility of a Folder List (that does apply per folder) for the currently selected folder 
     * or in the appearance options (if it does not apply per folder).
     * After that call setSelected() to set the "checked" status of this and all objects 
     * belonging to the button list.
     * 
     */
    protected void performAction(ActionEvent e) {
       
    	//if button state is to be 'checked'
    	boolean stateChecked = !isFolderListVisible();
    	
    	// The per-folder setting is used only when a folder is open and applies per folder;
    	// otherwise the global appearance setting changes.
    	if (isFolderTreeApplyPerFolder())
    		folder.getDisplaySettings().setFolderTreeVisible(stateChecked);
    	else
    		GWCommandManager.getInstance(getUserGuid()).getAppearanceSettings().setFolderTreeVisible(stateChecked);

    	// setSelected also shows or hides the list in the main frame.
    	setSelected(stateChecked);
    }
    
    /**
     * Overridden to process "checked" status of this and every item in the button list. <br>
     * Also hides or displays the Folder List depending on the selection state.
     * 
     */
    public void setSelected(boolean selected)
    {
    	super.setSelected(selected);

        //Notify 'main frame' that selection has changed so that it could
    	//display/hide folder list appropriately
    	if (getActionList().getMVCView() instanceof GWMainAppFrame)
    		((GWMainAppFrame)getActionList().getMVCView()).setFolderListVisible(selected);
    	
    	// Every registered menu item and button follows the new state.
    	buttonList.setSelected(selected);
    }
    
    public void setEnabled(boolean enabled)
    {
    	super.setEnabled(enabled);
    	// Enablement is passed to all registered items as well.
    	buttonList.setEnabled(enabled);
    }
    	
    
    protected void registerListeners() {
        
        final Level fl = getController().getFrameLevel();
    	
        // 1090 reports the opened folder; see OPEN_FOLDER_Listener.
        addListenerDescriptor(new AppEventListenerDescriptor(fl, 
                Commands.OPEN_FOLDER, new OPEN_FOLDER_Listener()));
    	
        // 1210 reports changed folder settings; the check mark follows them.
        addListenerDescriptor(new AppEventListenerDescriptor(fl, 
                Commands.FOLDER_SETTINGS_CHANGED, 
                new FOLDER_SETTINGS_CHANGED_listener())); 

    }


    // --- Private methods -------------------------------------------------

    /**
     * @return whether to apply folder list visibility per folder.
	 */
	private boolean isFolderTreeApplyPerFolder()
	{
		// Before any folder is opened, folder is null and the global setting applies.
		return (folder != null && folder.getDisplaySettings().getFolderTreeApplyPerFolder());
	}

    /**
     * @return whether folder list is visible (as appropriate for the 'current' folder)
     */
    private boolean isFolderListVisible()
    {
    	if (isFolderTreeApplyPerFolder())
    		return folder.getDisplaySettings().isFolderTreeVisible();
    	else
    		return GWCommandManager.getInstance(getUserGuid()).getAppearanceSettings().isFolderTreeVisible();
    }

    
    /**
     * Saves any caller-related item (JMenuItem or AbstractButton) to a list so that they could all have a common state.
     * returns the popup/tool/details menu item represented by this.
     */
    public JMenuItem getMenuItem()
    {
    	JMenuItem menuItem = super.getMenuItem();
    	// Each returned item is registered so later setSelected and setEnabled calls reach it.
    	buttonList.add(menuItem);

    	return menuItem;
    }

    /**
     * @return the toolbar component represented by this.
     */
    public JComponent getToolBarComponent()
    {
    	JComponent comp = super.getToolBarComponent();
    	// Toolbar components that are not buttons are not tracked.
    	if (comp instanceof AbstractButton)
    		buttonList.add((AbstractButton)comp);
    	
    	return comp;
    }
    
    // --- Inner classes ---------------------------------------------------

    /**
	 * Remembers the opened folder and updates the checked state for it.
	 */
	private class OPEN_FOLDER_Listener extends AppEventListener 
    {
		public void handle(AppEvent e) 
		{
			Object eventInfo = e.getData();

			// Data that is not a folder is ignored and the remembered folder stays.
			if (eventInfo instanceof AbstractFolder)
			{
				folder = (AbstractFolder)eventInfo;
				
				// The action becomes usable once a folder is open.
				setEnabled(true);
				setSelected(isFolderListVisible());
			}
		}
    }
	
	private class FOLDER_SETTINGS_CHANGED_listener extends AppEventListener 
	{

		public void handle(AppEvent e) 
		{
			Object data = e.getData();
			if (data instanceof AbstractFolder) 
			{
				// This local shadows the field; the remembered folder is not changed here.
				AbstractFolder folder = (AbstractFolder)data;

				boolean appearanceFolderListVisible = EngineCommandManager.getInstance(getUserGuid()).getAppearanceSettings().isFolderTreeVisible();

				// A per-folder setting wins over the global one.
				if (folder.getDisplaySettings().getFolderTreeApplyPerFolder())
					setSelected(folder.getDisplaySettings().isFolderTreeVisible());
				else
					setSelected(appearanceFolderListVisible);
			}				
		}
	}
    
}
