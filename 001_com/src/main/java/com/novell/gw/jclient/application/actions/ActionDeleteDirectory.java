/*
 * Deletes the single address book set as this action's MVC model, after a yes/no confirmation.
 * setMVCModel decides whether the action is enabled: it is enabled only for a personal book that
 * is not the frequent-contacts book. performAction casts the model to an address book, asks for
 * confirmation, and passes the book to EngineCommandManager. Engine errors are shown in an error
 * dialog.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.engine.EngineException;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.syreren.components.customizedbutton.ToolBarButton;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * This is the description of DeleteDirectory action
 */
public class ActionDeleteDirectory extends AppAction
{
   private static Logger logger = Logger.getLogger(ActionDeleteDirectory.class);

	public ActionDeleteDirectory(ApplicationFrameActionList actionList)
	{		
		// The action stays disabled until setMVCModel supplies a book that can be deleted.
		super(actionList, ActionKey.DELETE_ADDRESSBOOK, StringResources.DELETE_BOOK_D, ImageResources.ACT_ITEM_REMOVE); 
		
		//Init enable Preperty
        setEnabled(false);
	}
	
	protected void performAction(ActionEvent e)
	{
		try
		{
						
			
			// The model comes from setMVCModel, whose enabling rule is what keeps the later cast
			// to PersonalAddressBook valid.
			AbstractAddressBook book = (AbstractAddressBook)getMVCModel();
			
			//confirm delete of this book
            String[] arguments = new String[2];
            arguments[0] = book.getName();
            arguments[1] = book.getName();
			String message = StringResources.formatString(StringResources.DELETING_THE_ADDRESS_BOOK_NAMED_Q, arguments);
			
			// Only a Yes answer deletes the book; No or closing the dialog leaves it in place.
			if (JOptionPane.showConfirmDialog(getActionList().getOwnerComponent(), message, StringResources.ADDRESS_BOOK_K_QUESTION, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
			EngineCommandManager.deleteAddressBook((PersonalAddressBook)book);
			
		}catch(EngineException gwme)
        {
           // The error dialog opens relative to the owner component, and the exception is not
           // logged here.
           ErrorDialog.processGWException(new GWCommandException(gwme), getActionList().getOwnerComponent());
        }
	}
	
	/**
	 * Any model that is not a PersonalAddressBook, including null, disables the action, and so
	 * does the frequent-contacts book.
	 */
	public void setMVCModel(Object mvcModel)
	{
		super.setMVCModel(mvcModel);
		
        if (mvcModel instanceof PersonalAddressBook)
        {
        	//the frequent contacts book may not be deleted
        	if (((PersonalAddressBook) mvcModel).getNativeAddressBook().isFrequentContacts())
        		this.setEnabled(false);
        	else
        		this.setEnabled(true);
        }
        else
        	this.setEnabled(false);		
	}


	public JMenuItem getMenuItem()
	{
		return OS.createMenuItem(this);
	}
	
	public JComponent getToolBarComponent()
	{
		ToolBarButton b = new ToolBarButton(this);
		// The button is icon-only and keeps the action's text as its tooltip.
		b.setText(null);
		b.setToolTipText(getToolTipText());
		return b;
	}
}
