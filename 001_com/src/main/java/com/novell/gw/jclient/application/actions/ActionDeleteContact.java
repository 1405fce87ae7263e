/*
 * Deletes the selected contacts from their address book after the user confirms. setMVCModel takes
 * a List of contacts, looks up the book of the first one, and enables the action only when that
 * book is not read-only. An address book as the model disables the action, and other types throw.
 * performAction asks a yes/no question worded for one or several items, then deletes each contact
 * through the native book held in the directory field.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.engine.EngineException;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.components.customizedbutton.ToolBarButton;
import com.syreren.utils.OS;
import com.novell.gw.ab.Contact;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ActionDeleteContact extends AppAction {

    private static Logger logger = Logger.getLogger (ActionDeleteContact.class);
    
	/**
	 * Set in setMVCModel from the first selected contact; deleteContact removes every listed
	 * contact through this one book.
	 */
	private AbstractAddressBook directory;
	public ActionDeleteContact( ActionList actionList ) {
		super( actionList, ActionKey.DELETE_CONTACT,
                             StringResources.DELETE,
                             ImageResources.ACT_ITEM_REMOVE   );
		// Stays disabled until setMVCModel gets a list whose book is writable.
		setEnabled( false );
		setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_DELETE, 0 ) );
	}
	/**
	 * @see com.syreren.AppAction#performAction(ActionEvent)
	 */
	protected void performAction(ActionEvent arg0) {
		String msg = "";
		List models = (List)getMVCModel( );
		// Two or more selected contacts choose the plural question, and exactly one chooses the
		// singular.
		if ( models.size( ) > 1 )
			msg = StringResources.ARE_YOU_SURE_YOU_WANT_TO_DELETE_ITEMS;
		else
			msg = StringResources.ARE_YOU_SURE_YOU_WANT_TO_DELETE_ITEM;
		if ( JOptionPane.showConfirmDialog(  getActionList( ).getOwnerComponent( ) , msg,
		                StringResources.NOVELL_GROUPWISE, JOptionPane.YES_NO_OPTION ) 
		  == JOptionPane.YES_OPTION ) {
			// Any answer other than Yes, including closing the dialog, leaves every contact in
			// place.
			for ( int i=0; i<models.size( ); i++ ) 
				deleteContact( (IContact)models.get( i ) );
		}
    }
	
	private void deleteContact( IContact contact ) {
		try
		{
			((com.novell.gw.ab.PersonalAddressBook)directory.getNativeAddressBook()).deleteContact( contact.getNativeContact() );

		}
		catch( EngineException exception )
		{
			// The error is shown over the action list's owner component and the method returns, so
			// performAction's loop continues with the next contact.
			ErrorDialog.processGWException( new GWCommandException( exception ), getActionList().getOwnerComponent() );
		}
	}
	
	public void setMVCModel( Object mvcModel ) {
		if ( mvcModel instanceof AbstractAddressBook ) {
			setEnabled( false );
		} else if ( mvcModel instanceof List ) {
			List contacts = (List)mvcModel;
			directory = EngineCommandManager.getContactAddressBook( (IContact)contacts.get( 0 ) );
			if ( !directory.isReadOnly( ) ) {
				setEnabled( true );
				super.setMVCModel( mvcModel );
			} else {
				// For a read-only book the model is cleared and the action is disabled.
				setEnabled( false );
				super.setMVCModel( null );
			}
		} else
			throw new IllegalArgumentException( );
	}
	
        public JMenuItem getMenuItem() {
                JMenuItem menuItem = OS.createMenuItem( this );
		// On macOS the menu shortcut is meta+Backspace. Elsewhere it is Delete with no modifier,
		// the same key the constructor sets.
		if ( OS.isMacOS())
			menuItem.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, OS.getMetaKey()));
		else
			menuItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_DELETE, 0 ) );
		return menuItem;
	}
	
        public JComponent getToolBarComponent() {
                ToolBarButton button = new ToolBarButton( this );
                button.setToolTipText( this.getToolTipText() );
		return button;
	}
}
