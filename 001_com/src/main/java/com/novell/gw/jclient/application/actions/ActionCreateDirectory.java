/*
 * Creates a new address book from a name the user types in. The constructor binds N with the
 * platform's meta key as the shortcut. performAction shows a naming dialog over the application
 * frame. If the dialog completes successfully, it asks the engine command manager to create the
 * book. An engine failure is logged and then shown in the shared error dialog.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.engine.EngineException;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.syreren.ApplicationFrame;
import com.syreren.components.customizedbutton.ToolBarButton;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.NewDirectoryDialog;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ActionCreateDirectory extends AppAction {

    
    	private static Logger logger = Logger.getLogger(ActionCreateDirectory.class);  
    
	public ActionCreateDirectory( ApplicationFrameActionList actionList ) {
		super( actionList, ActionKey.CREATE_ADDRESSBOOK,
                             StringResources.NEW_BOOK_D  );
		// OS.getMetaKey supplies the modifier, so the platform-specific choice is made there
		// rather than in this class.
		setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_N, OS.getMetaKey() ) );
	}
	/**
	 * @see com.syreren.AppAction#performAction(ActionEvent)
	 */
	protected void performAction(ActionEvent arg0) {
		NewDirectoryDialog dialog = 
                    new NewDirectoryDialog( (ApplicationFrame)getActionList().getMVCView() );
        dialog.showMe();
        if ( dialog.isActionCompleteSuccessfully() ) {
        	try {
				EngineCommandManager.createAddressBook( dialog.getDirectoryName() );
			} catch (EngineException e) {
                                // The engine exception is logged with its stack trace and then
                                // wrapped in a GWCommandException for the error dialog. It does
                                // not propagate out of performAction.
                                logger.error(e,e);
				ErrorDialog.processGWException( new GWCommandException( e ) );
			}
        }
    }
	public JMenuItem getMenuItem() {
		return OS.createMenuItem( this );
    }
	public JComponent getToolBarComponent() {
		ToolBarButton button = new ToolBarButton( this );
                // The toolbar button drops its text label and shows the action's tooltip instead.
                button.setText( null );
                button.setToolTipText( this.getToolTipText() );
		return button;
    }
}
