/*
 * Opens the address book properties dialog for the selected directory, and is enabled only while
 * that directory is a personal address book. A frame-level DIRECTORY_SELECTED listener stores each
 * selected directory as the action's model. performAction later casts that model and passes it to
 * the dialog along with the action list's view frame.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.ApplicationFrame;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.application.controls.addressbook.properties.ABPropertiesDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;

import java.awt.event.ActionEvent;

import javax.swing.JDialog;

public class ActionShareAddressBook extends AppAction
{
	public ActionShareAddressBook(ActionList list)
	{
		super(list, ActionKey.SHARE_ADDRESS_BOOK, StringResources.SHARING_D);
	}
	

	protected void performAction(ActionEvent e)
	{
		// The model was set by the listener below. The cast holds because the action is disabled
		// for any other kind of directory.
		PersonalAddressBook ab =  (PersonalAddressBook) getMVCModel();
		ApplicationFrame frame = (ApplicationFrame) getActionList().getMVCView();
		
		JDialog dlg = new ABPropertiesDialog(frame, ab, true);
		
		dlg.setLocationRelativeTo(null);
		dlg.pack();

		dlg.setVisible(true);
		dlg.dispose();
	}
	

	protected void registerListeners()
	{
		Level frameLevel = getController().getFrameLevel();

		// track the selected directory to enable sharing for personal address books only
		addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.DIRECTORY_SELECTED,
			new DIRECTORY_SELECTED_Listener()));		
	}

	
	private class DIRECTORY_SELECTED_Listener extends AppEventListener
	{

		public void handle(AppEvent event)
		{
			Object data = event.getData();
			// The model is stored even for directories that are not personal address books; the
			// action is then disabled.
			setMVCModel(data);
			if (data instanceof PersonalAddressBook)
			{
				setEnabled(true);
			}
			else
			{
				setEnabled(false);
			}
		}
	}	
}
