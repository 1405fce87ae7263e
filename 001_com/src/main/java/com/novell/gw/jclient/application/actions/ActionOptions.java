/*
 * Opens the options dialog on a chosen page and keeps the action's enabled state in step with
 * whether the current data store grants the right to edit preferences. A caller may set a page
 * name before the action runs. performAction sends that name to the dialog as an OPTIONS_SHOW_PAGE
 * command and then resets it to "General", so a custom page applies to one run only. Three
 * frame-level listeners set the enabled flag again on store mode changes, proxy store installation
 * and switching online, and copy it to the macOS Preferences menu item. checkAccess uses
 * getUserGuid to reach the user's data store.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.ApplicationFrame;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.Command;
import com.syreren.utils.OS;
import com.syreren.utils.OSXAdapter;
import com.novell.gw.jclient.api.enums.DataStoreAccessRequestType;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.frames.options.OptionsDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.Component;
import java.awt.event.ActionEvent;

/**
 * Options action;
 * enabled only if the right to edit prefs is granted.
 */
public class ActionOptions extends AppAction {

	/** The options page to show goes here.
	  */
	private String optionsPage ="General";


	/**
	 * 
	 * @param actionList
	 */
	public ActionOptions(ActionList actionList) {
		super(actionList, ActionKey.OPTIONS, StringResources.ACTION_OPTIONS, ImageResources.ACT_OPTIONS);
		this.setToolTipText(StringResources.DESCRIPTION_OPTIONS);
	}

	/**
	 * Gets the options page to show.
	 * @return Returns the optionsPage.
	 */
	public String getOptionsPage() {
		return optionsPage;
	}

	/**
	 * Sets the options page to show.
	 * @param optionsPage The optionsPage to set.
	 */
	public void setOptionsPage(String optionsPage) {
		this.optionsPage = optionsPage
;
	}

	/**
	 * 
	 * @param event
	 */
	@Override
	protected void performAction(ActionEvent event) {
		// The busy cursor is turned on before the dialog is built and turned off only after
		// setVisible returns.
		MessageUtils.showBusyCursor(true);

		ActionList acList = null;
		ApplicationFrame frame = null;
		// With an action list, its owner component is cast to ApplicationFrame and becomes the
		// dialog parent. Without one, the active frame is preferred, the last active main frame is
		// the fallback, and that frame's controller serves as the action list.
		if (actionList != null) {
			acList = actionList;
			frame = (ApplicationFrame) actionList.getOwnerComponent();
		}
		else
		{
			if (GWClient.getActiveFrame() != null) frame = GWClient.getActiveFrame();
			else frame = GWClient.getLastActiveMainFrame();			
			acList = frame.getController();
		}			


		OptionsDialog dlg = new OptionsDialog(frame, acList);

		// open the selected options page
		Command comm = new Command(Commands.OPTIONS_SHOW_PAGE, this
				.optionsPage);
		// The page command goes through the dialog's own controller before the dialog is shown, so
		// the dialog opens on the requested page.
		dlg.getController().processCommand(comm);
        dlg.setVisible(true);

		// Resets the page, so a later run with no setOptionsPage call opens the General page
		// again.
		this.optionsPage ="General";
		MessageUtils.showBusyCursor(false);
	}

	/**
	 * Checks whether the current data store allows editing prefs.
	 * @return true if access is granted
	 */
	private boolean checkAccess(){


		// Access is checked for EDIT_PREFS on any item type, against the current data store of the
		// user that getUserGuid resolves.
		GWCommandManager manager = GWCommandManager.getInstance(getUserGuid());

		return manager.getCurrentDataStore().checkAccess(DataStoreAccessRequestType.EDIT_PREFS, ItemType.ANY,0);				

	}
	/**
	 * we need user guid to get current data store.
	 * @return user guid
	 */
	@Override
	protected String getUserGuid(){
		// Without an action list, the engine-wide user guid is used. Otherwise the owner component
		// must be an ApplicationFrame, and any other owner raises IllegalStateException.
		if (actionList == null) return(EngineCommandManager.getUserGuid());
		else{
			final Component comp = getActionList().getOwnerComponent();
	        if( comp instanceof ApplicationFrame ){
	            return (( ApplicationFrame ) comp).getUserGuid();
	        }else{
	            throw new IllegalStateException("not ApplicationFrame");
	        }
		}
	}

	/**
	 * Register listeners which need to be handled by this object.
	 */
	@Override
	protected void registerListeners() {

		// All three listeners are bound to the controller's frame level.
		final Level mainFrameLevel = this.getController().getFrameLevel();

		addListenerDescriptor(new AppEventListenerDescriptor(mainFrameLevel, Commands.STORE_MODE_CHANGED, new STORE_MODE_CHANGED_EventListener()));

		addListenerDescriptor(new AppEventListenerDescriptor(mainFrameLevel
				, Commands.PROXY_DATA_STORE_INSTALLED, new PROXY_DATA_STORE_INSTALLED_EventListener() ));		

		addListenerDescriptor(new AppEventListenerDescriptor(mainFrameLevel
				, Commands.ACTION_SWITCH_ONLINE_PERFORMED, new ACTION_SWITCH_ONLINE_PERFORMED_EventListener() ));		
    }
	
	private class STORE_MODE_CHANGED_EventListener extends AppEventListener
	{
		 @Override
		 public void handle( final AppEvent event )
		 {
			 // The event data must be a StorageMode. In any mode that is not normal, the action is
			 // disabled without checking access rights.
			 StorageMode	mode = (StorageMode) event.getData();
		
			 boolean enabled = false;
			 if (mode.isNormal() ) enabled = checkAccess();
			 ActionOptions.this.setEnabled( enabled );
			 
			 // On macOS, the application menu's Preferences item is kept in the same enabled state
			 // as the action.
			 if (OS.isMacOS()) OSXAdapter.enablePrefs(enabled);

		 } 
	}

	private class PROXY_DATA_STORE_INSTALLED_EventListener extends AppEventListener
	{
		 @Override
		 public void handle( final AppEvent event )
		 {
			 boolean enabled = checkAccess();
			 ActionOptions.this.setEnabled( enabled );
			 if (OS.isMacOS()) OSXAdapter.enablePrefs(enabled);
		 } 
	}

	private class ACTION_SWITCH_ONLINE_PERFORMED_EventListener extends AppEventListener
	{
		 @Override
		 public void handle( final AppEvent event )
		 {
			 // Switching online enables the action without calling checkAccess.
			 ActionOptions.this.setEnabled( true );
			 // MAC - enable the Preferences command
			 if (OS.isMacOS()) OSXAdapter.enablePrefs(true);
		 } 
	}

}
