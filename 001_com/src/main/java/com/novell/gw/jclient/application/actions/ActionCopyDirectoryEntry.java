/*
 * Copies the selected contacts into another address book that the user picks. setMVCModel must
 * first receive a List of contacts, which enables the action; an address book as the model
 * disables it, and any other type throws. performAction opens a dialog over the application frame
 * and, on success, copies each listed contact into the chosen book. A failed copy is logged and
 * the remaining contacts are still copied.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrame;
import com.syreren.components.customizedbutton.ToolBarButton;
import com.syreren.mvc.AbstractMVCController;
import com.syreren.utils.OS;
import com.novell.gw.ab.Contact;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.DirectoryListDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class ActionCopyDirectoryEntry extends AppAction {
	
    	private static Logger logger = Logger.getLogger( ActionCopyDirectoryEntry.class );
    
	public ActionCopyDirectoryEntry( ActionList actionList ) {
		super( actionList, ActionKey.COPY_CONTACTS,
                             StringResources.ACTION_COPY_TO  );
	}
	/**
	 * @see com.syreren.AppAction#performAction(ActionEvent)
	 */
	protected void performAction(ActionEvent arg0) {
		DirectoryListDialog dialog = 
			new DirectoryListDialog( 
					(ApplicationFrame)((AbstractMVCController)getController( )).getActionList( ).getMVCView( ) );
		dialog.showMe();
		// Nothing is copied unless the dialog reports that it completed successfully, and the
		// chosen book is read only after that check.
		if ( dialog.isActionCompleteSuccessfully() ) {
            AbstractAddressBook directory = dialog.getSelectedAddressBook(); 
            List contacts = (List)getMVCModel( );
            for ( int i=0; i<contacts.size( ); i++) {
            	// A failure is logged at error level and again with its stack trace at debug
            	// level, and the loop goes on. With three contacts where the second fails, the
            	// first and third are still copied.
            	try {
					((PersonalAddressBook) directory).copyContact( (IContact)contacts.get( i ) );
				} catch (EngineException e) {
					logger.error( e );
                                        logger.debug( e,e );
				}
            }
		}
    }
	
	public void setMVCModel( Object mvcModel ) {
		if ( mvcModel instanceof AbstractAddressBook )
			setEnabled( false );
		else if ( mvcModel instanceof List ) {
			setEnabled( true );
			super.setMVCModel( mvcModel );
		} else
			throw new IllegalArgumentException( );
	}
	
	public JMenuItem getMenuItem() {
		return OS.createMenuItem( this );
    }
        public JComponent getToolBarComponent() {
                ToolBarButton button = new ToolBarButton( this );
                // Clearing the text leaves the toolbar button without a label, so the action's
                // tooltip is set on it to describe it.
                button.setText( null );
                button.setToolTipText( this.getToolTipText() );
		return button;
    }
}
