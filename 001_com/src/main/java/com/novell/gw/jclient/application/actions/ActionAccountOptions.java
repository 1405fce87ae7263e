package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.application.frames.options.AccountOptionsDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

/**
 * Opens the Account Options dialog for the current controller. It becomes permanently disabled
 * once a proxy data store is installed.
 */
public class ActionAccountOptions extends AbstractAccountsAction
{

	/**
	 * Constructor... set main parameters, add to action list
	 * 
	 * @param actionList the container for this action
	 */
	public ActionAccountOptions(ActionList actionList)
	{

		super(actionList, ActionKey.ACCOUNT_OPTIONS, StringResources.ACCOUNT_OPTIONS, ImageResources.ICON_ACT_ACCOUNT_OPTIONS);

		setToolTipText(StringResources.DESCRIPTION_ACCOUNT_OPTIONS);
	}

	/**
	 * Perform this action, called from actionPerformed()
	 * 
	 * @param sourceEvent the original event
	 */
	@Override
	protected void performAction(ActionEvent sourceEvent)
	{
		AccountOptionsDialog dialog = new AccountOptionsDialog(getController());
		dialog.setVisible(true);
	}
   	
	/**
	 * Disables this action once a proxy data store has been installed (event type 750).
	 */
	@Override
	protected void registerListeners()
	{
		// The listener is registered on the global level, so a proxy install from any level
		// reaches it.
		Level currentLevel = LevelManager.getInstance().getGlobalLevel();
		addListenerDescriptor(
				new AppEventListenerDescriptor(
						currentLevel, 
						Commands.PROXY_DATA_STORE_INSTALLED, 
						new PROXY_DATA_STORE_INSTALLED_Listener()
				)
		);
	}
	
	private class PROXY_DATA_STORE_INSTALLED_Listener extends AppEventListener 
	{
		
		public void handle(AppEvent e)
		{
			// Nothing in this class enables the action again after this.
			ActionAccountOptions.this.setEnabled(false);
		}
	}
}
