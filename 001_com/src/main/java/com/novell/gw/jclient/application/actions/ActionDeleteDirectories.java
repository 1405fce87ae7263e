/*
 * Deletes personal address books that the user picks from a list. performAction fetches every
 * address book from EngineCommandManager, keeps the personal books that are not the
 * frequent-contacts book, and shows them in a DirectoryListDialog. After a successful dialog, each
 * selected book gets its own yes/no confirmation before the engine deletes it. Engine failures are
 * logged and shown in an error dialog.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.engine.EngineException;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.syreren.ApplicationFrame;
import com.syreren.cache.IDObjectsCollection;
import com.syreren.components.customizedbutton.ToolBarButton;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.DirectoryListDialog;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class ActionDeleteDirectories extends AppAction
{
private static Logger logger = Logger.getLogger(ActionDeleteDirectories.class);
    public ActionDeleteDirectories(ApplicationFrameActionList actionList) {
		super(actionList, ActionKey.DELETE_ADDRESSBOOKS, StringResources.DELETE_BOOK_D);
	}

	protected void performAction(ActionEvent e) {
	    try
	    {
            
			// The list holds all books known to the engine, so it has to be filtered before any
			// are offered for deletion.
			List directories = EngineCommandManager.getAddressBooks();
			
			List listDirectories = new ArrayList(directories.size() - 1);
			// Only personal books that are not the frequent-contacts book pass the filter, so no
			// other book can be picked for deletion.
			for(int i = 0; i < directories.size(); i++)
				if (directories.get(i) instanceof PersonalAddressBook && !(((PersonalAddressBook)directories.get(i)).getNativeAddressBook().isFrequentContacts()))
				{
					listDirectories.add(directories.get(i));
				}
							
			DirectoryListDialog dialog = new DirectoryListDialog((ApplicationFrame)getActionList().getMVCView(), listDirectories);
			dialog.setTitle(StringResources.DELETE_ADDRESS_BOOK);			
			dialog.showMe();
		
			// A cancelled or unsuccessful dialog skips the whole deletion loop.
			if ( dialog.isActionCompleteSuccessfully() == true )
			{
				Object[] selectedDirectories = dialog.getSelectedDirectories();
				
				// Each book is confirmed on its own, so answering No skips only that book and the
				// loop goes on to the next one.
				for(int i = 0; i < selectedDirectories.length; i++)
				{
				    //confirm delete of this book
                    String[] arguments = new String[2];
                    // The same name fills both placeholders of the confirmation message.
                    arguments[0] = ((AbstractAddressBook)selectedDirectories[i]).getName();
                    arguments[1] = ((AbstractAddressBook)selectedDirectories[i]).getName();
					String message = StringResources.formatString(StringResources.DELETING_THE_ADDRESS_BOOK_NAMED_Q, arguments);
				    
					if (JOptionPane.showConfirmDialog(getActionList().getOwnerComponent(), message, StringResources.ADDRESS_BOOK_K_QUESTION, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
					{
						// The cast holds because the dialog was given only PersonalAddressBook
						// entries.
						EngineCommandManager.deleteAddressBook((PersonalAddressBook)selectedDirectories[i]);				
					}
				}
			}
		}catch(EngineException gwce)
        {
            // An EngineException ends the loop, so selected books after the failing one are not
            // deleted.
            logger.error(gwce,gwce);
			ErrorDialog.processGWException(new GWCommandException(gwce));
        }

	}

	public JMenuItem getMenuItem() {
		return OS.createMenuItem(this);
	}

	public JComponent getToolBarComponent() {
		// The button shows only its icon, and the action's tooltip text stands in for the removed
		// label.
		ToolBarButton b = new ToolBarButton(this);
		b.setText(null);
		b.setToolTipText(getToolTipText());
		return b;
	}
}
