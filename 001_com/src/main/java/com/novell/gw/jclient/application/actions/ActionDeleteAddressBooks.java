/*
 * Lets the user choose several personal address books in a list dialog and deletes them one at a
 * time. performAction first builds the candidate list from all engine address books, keeping only
 * personal books that are not the frequent contacts book. Each chosen book is then confirmed and
 * deleted on its own.
 */
package com.novell.gw.jclient.application.actions;

import java.util.Arrays;
import com.syreren.AppAction;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.AddressBookListDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class ActionDeleteAddressBooks extends AppAction {

	private static Logger logger = Logger.getLogger(ActionDeleteAddressBooks.class);
	
	public ActionDeleteAddressBooks(ApplicationFrameActionList actionList)
	{
	      super(actionList, ActionKey.DELETE_ADDRESSBOOKS, StringResources.DELETE_BOOK_D);

	}

	@Override
	protected void performAction(ActionEvent e)
	{
		// Candidates offered in the dialog; it may be empty if the user has no deletable personal
		// books.
		List<PersonalAddressBook> personalDirs = new ArrayList<PersonalAddressBook>();
		@SuppressWarnings("unchecked")
		List<AbstractAddressBook> dirs = EngineCommandManager.getAddressBooks();
		for (AbstractAddressBook dir : dirs)
		{
			if (dir instanceof PersonalAddressBook)
			{
				PersonalAddressBook pDir = (PersonalAddressBook) dir;
				
				// The frequent contacts book is never offered, so it cannot be deleted from here.
				if (!pDir.getNativeAddressBook().isFrequentContacts())
				{
					personalDirs.add(pDir);
				}
			}
		}
		
		AddressBookListDialog dlg = 
			new AddressBookListDialog((ApplicationFrame) getActionList().getMVCView(), personalDirs);
		dlg.setTitle(StringResources.DELETE_ADDRESS_BOOK);
		dlg.showMe();
		
		// Cancelling the list dialog ends the action with nothing deleted.
		if (dlg.isActionCompleteSuccessfully())
		{
			@SuppressWarnings("unchecked")
			List<AbstractAddressBook> addressBooks = (List) Arrays.asList(dlg.getSelectedDirectories());
			for (AbstractAddressBook dir : addressBooks)
			{
				// Each book gets its own confirmation, so answering no skips only that book.
				int result = JOptionPane.showConfirmDialog(getActionList().getOwnerComponent(), 
						StringResources.formatString(StringResources.DELETING_THE_ADDRESS_BOOK_NAMED_Q, dir.getName(), dir.getName()), 
						StringResources.ADDRESS_BOOK_K_QUESTION, 
						JOptionPane.YES_NO_OPTION);
				if (result == JOptionPane.YES_OPTION)
				{
					try
					{
						EngineCommandManager.deleteAddressBook((PersonalAddressBook) dir);
					}
					catch (EngineException ex)
					{
						// A failure on one book is reported and the remaining books are still processed.
						logger.error(ex, ex);
						JOptionPane.showMessageDialog(getActionList().getOwnerComponent(), 
								ex.getMessage(), dir.getName(), JOptionPane.ERROR_MESSAGE);
					}
				}
			}
		}

	}
}
