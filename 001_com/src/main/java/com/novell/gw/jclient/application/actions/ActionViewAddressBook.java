/*
 * Opens the address book frame for the current user, creating it on first use and bringing the
 * existing one forward afterwards. It also supplies a gradient header button for toolbars.
 * performAction shows a busy cursor while it works. A new frame is announced with
 * NEW_WINDOW_CREATED through its own controller before it is shown. An existing one is restored
 * and raised.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.Application;
import com.syreren.ApplicationFrameActionList;
import com.syreren.components.customizedbutton.listpopuppane.HeaderGradientButton;
import com.syreren.mvc.GlobalCommand;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.frames.addressbook.FrameAddressBook;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;

import org.apache.log4j.Logger;

public class ActionViewAddressBook extends AppAction implements ToolbarGradientComponent
{
	private static Logger logger = Logger.getLogger(ActionViewAddressBook.class);
	
    public ActionViewAddressBook(ApplicationFrameActionList actionList)
    {
        super(actionList, ActionKey.VIEW_ADDRESS_BOOK,
                StringResources.ACTION_ADDRESS_BOOK,
                ImageResources.ICON_ACT_VIEW_ADDRESSBOOK);

        setToolTipText(StringResources.DESCRIPTION_VIEW_ADDRESS_BOOK);
    }

    protected void performAction(ActionEvent e)
    {
    	MessageUtils.showBusyCursor(true);
        // The application tracks a single address book frame; null means none is open.
        FrameAddressBook addressBookFrame = Application.getAddressBookFrame();

        if (addressBookFrame == null)
        {
            addressBookFrame = new FrameAddressBook(GWClient.getApplication(), getUserGuid());
            GlobalCommand command = new GlobalCommand(Commands.NEW_WINDOW_CREATED, addressBookFrame);
            // The creation command is processed by the new frame's own controller.
            addressBookFrame.getController().processCommand(command);

            addressBookFrame.showMe();
        }
        else
        {
            // State is restored before raising, so a minimised frame comes back into view.
            UIUtils.restoreFrameState(addressBookFrame);
            addressBookFrame.toFront();
        }
        MessageUtils.showBusyCursor(false);
    }

	public JComponent getToolBarGradientComponent() 
	{
		// Each call makes a new button, with the tooltip copied from the action.
		JComponent button = new HeaderGradientButton( this );
		button.setToolTipText(getToolTipText());
		return button;		
	}
}
