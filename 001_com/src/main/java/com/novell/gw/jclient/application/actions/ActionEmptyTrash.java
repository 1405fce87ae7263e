/*
 * Empties the trash folder after a yes/no confirmation, and is enabled only while the selected
 * folder is the trash. A folder-selected listener stores the selected folder as the MVC model and
 * sets the enabled state, so performAction acts on whatever folder was selected last. On
 * confirmation the model is cast to TrashFolder and emptied on a background thread. With no model,
 * a warning dialog is shown instead.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.TrashFolder;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class ActionEmptyTrash extends AppAction
{
	public ActionEmptyTrash( ApplicationFrameActionList actions )
	{
		super( actions, ActionKey.EMPTY_TRASH, StringResources.EMPTY_TRASH, ImageResources.ACT_EMPTYTRASH);
		setToolTipText(StringResources.DESCRIPTION_EMPTY_TRASH);
	}
	
	protected void performAction( ActionEvent e )
	{
		// The owner component parents the confirmation dialog, so the dialog belongs to the frame
		// that holds this action.
		Component component = getActionList().getOwnerComponent();
		int result = JOptionPane.showConfirmDialog(
			component,
			StringResources.ARE_YOU_SURE_YOU_WANT_TO_EMPTY_TRASH,
			StringResources.NOVELL_GROUPWISE,
			JOptionPane.YES_NO_OPTION);

		// if the user truly wants to do this.
		if ( result != JOptionPane.YES_OPTION ) return;
		
		// A null model means no folder-selected event has set one, or the event carried null; the
		// else branch then warns instead of emptying.
		final Object model = getMVCModel();
		if ( model != null )
		{
			// Emptying runs on a new thread, not the event thread. The model is captured here,
			// so later folder selections do not change which folder is emptied.
			Thread thread = new Thread()
				{
					public void run()
					{
						( (TrashFolder)model ).empty();
					}
				};
			thread.start();
		}
		else
		{
			JOptionPane.showMessageDialog(
				getActionList().getOwnerComponent(),
				StringResources.FOLDER_IS_NOT_SELECTED,
				StringResources.GROUPWISE_CLIENT,
				JOptionPane.WARNING_MESSAGE);
		}
	}
	
	/**
	 * Subscribes at frame level to ordinary folder selection; the light variant overrides this to
	 * listen for a different command.
	 */
	protected void registerListeners()
	{
		Level level = getController().getFrameLevel();

		addListenerDescriptor(
			new AppEventListenerDescriptor( level, Commands.FOLDER_SELECTED, new FOLDER_SELECTED_Listener() ) );
	}
	
	public boolean showWithText() { return false; }
	
	class FOLDER_SELECTED_Listener extends AppEventListener
	{
		public void handle( AppEvent e )
		{
			// A null folder fails the instanceof test, so the action is disabled and the null
			// model would lead performAction to the warning branch.
			AbstractFolder folder = (AbstractFolder)e.getData();
			setMVCModel( folder );
			setEnabled( folder instanceof TrashFolder );
		}
	}
}
