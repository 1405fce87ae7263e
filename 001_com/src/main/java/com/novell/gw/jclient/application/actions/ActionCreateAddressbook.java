/*
 * Opens the new address book dialog over the owning application frame; it keeps no state and does
 * nothing after the dialog returns.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.NewAddressbookDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

/**
 * An action for creating a new address book via the New Address Book
 * dialog.
 * 
 */
public class ActionCreateAddressbook extends AppAction {

	private static Logger logger = Logger.getLogger(ActionCreateAddressbook.class);
	
	public ActionCreateAddressbook(ApplicationFrameActionList actionList) {
	    super(actionList, ActionKey.CREATE_ADDRESSBOOK, StringResources.NEW_BOOK_D);

		// N combined with the modifier that OS.getMetaKey reports for the running platform.
		this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, OS.getMetaKey()));
	}

	@Override
	protected void performAction(ActionEvent e)
	{
		// The action list's MVC view must be an ApplicationFrame, or this cast throws.
		NewAddressbookDialog dlg = new NewAddressbookDialog((ApplicationFrame) getActionList().getMVCView());
		dlg.showMe();
    }
}
