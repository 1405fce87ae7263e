/*
 * Deletes the currently selected personal address book after a yes/no confirmation. The action
 * starts disabled. The directory-selected listener stores each selected directory as the MVC model
 * and enables the action only for personal books other than the frequent contacts book.
 * performAction reads that model, asks for confirmation and hands the book to the engine; engine
 * errors are logged and shown in a dialog.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class ActionDeleteAddressBook extends AppAction {
	
	private static Logger logger = Logger.getLogger(ActionDeleteAddressBook.class);

	public ActionDeleteAddressBook(ApplicationFrameActionList actionList) {
	    super(actionList, 
	    		ActionKey.DELETE_ADDRESSBOOK, 
	    		StringResources.DELETE_BOOK_D,
	    		ImageResources.ACT_ITEM_REMOVE);
	    
		// Stays inert until the listener has seen a qualifying directory and set the model.
		setEnabled(false);
	}

	@Override
	protected void performAction(ActionEvent e)
	{
		try
		{
			AbstractAddressBook dir = (AbstractAddressBook) getMVCModel();
			
			// The book name is passed twice as format arguments to the localized question.
			int result = JOptionPane.showConfirmDialog(getActionList().getOwnerComponent(), 
					StringResources.formatString(StringResources.DELETING_THE_ADDRESS_BOOK_NAMED_Q, dir.getName(), dir.getName()), 
					StringResources.ADDRESS_BOOK_K_QUESTION, 
					JOptionPane.YES_NO_OPTION);
			// Any answer other than yes, including closing the dialog, leaves the book untouched.
			if (result == JOptionPane.YES_OPTION)
			{
				// This cast depends on the listener enabling the action only when the model is a
				// PersonalAddressBook.
				EngineCommandManager.deleteAddressBook((PersonalAddressBook)dir);
			}
		}
		catch (EngineException ex)
		{
			// Engine failures are logged and reported to the user.
			logger.error(ex, ex);
			JOptionPane.showMessageDialog(getActionList().getOwnerComponent(), 
					ex.getLocalizedMessage(), 
					StringResources.DELETE_BOOK_D, 
					JOptionPane.ERROR_MESSAGE);
		}
	}
    
    @Override
    protected void registerListeners()
    {
        Level frameLevel = this.getController().getFrameLevel();
        // 360: directory selected event
        this.addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, 
                Commands.DIRECTORY_SELECTED, new DIRECTORY_SELECTED_Listener()));
    }

    private class DIRECTORY_SELECTED_Listener extends AppEventListener
	{
		@Override
		public void handle(AppEvent e)
		{
            Object data = e.getData();
            // The model is stored even when the action ends up disabled.
            setMVCModel(data);

           	// The frequent contacts book is personal but still excluded; every other type,
           	// including null, disables the action.
           	if ((data instanceof PersonalAddressBook) 
           			&& !(((PersonalAddressBook)data).getNativeAddressBook().isFrequentContacts()))
           	{
        		ActionDeleteAddressBook.this.setEnabled(true);
           	}
           	else
           	{
               	ActionDeleteAddressBook.this.setEnabled(false);
           	}
		}
	}
}
