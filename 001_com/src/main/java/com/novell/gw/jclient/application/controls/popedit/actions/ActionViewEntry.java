/*
 * Shows contact details for the first selected recipient. If that recipient's addressable is not
 * already a contact, it first looks up a stored contact by email and uses the match when one is
 * found. If the dialog reports successful completion, the dialog's contact is sent to the
 * controller as a CE_ITEM_ADD command.
 */
package com.novell.gw.jclient.application.controls.popedit.actions;

import com.syreren.ActionList;
import com.syreren.mvc.Command;
import com.syreren.mvc.LocalCommand;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.api.impl.ab.APIAbWrapperManager;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.ContactDetailsDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class ActionViewEntry extends AbstractCEAction {
    private static Logger logger = Logger.getLogger(ActionViewEntry.class);
    
    public ActionViewEntry(ActionList theAppActionList) {
        super(theAppActionList, ActionKey.CE_VIEW, StringResources.DETAILS);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void performAction(ActionEvent e) {
        // The model must be a non-empty List of IRecipient, and only its first element is used.
        List<IRecipient> contact = (List<IRecipient>) getMVCModel();
        IRecipient recipient = contact.get(0);
        // The dialog's owner is the window that contains the action list's owner component.
        Window owner = SwingUtilities.getWindowAncestor(getActionList().getOwnerComponent());
        IAddressable result = recipient.getAddressable();
        // Only non-contact addressables are looked up. If the lookup yields null, the dialog shows
        // the original addressable.
        if (!(result instanceof IContact)) {
            IAddressable foundContact = findContactByEmail(recipient.getAddressable());
            if (foundContact != null) {
                result = foundContact;
            }
        }
        ContactDetailsDialog dialog = ContactDetailsDialog.createContactDetailsDialog(owner, result, null);
        dialog.showMe();
        // The add command goes out only when the dialog reports that the user completed it
        // successfully.
        if (dialog.isActionCompleteSuccessfully()) {
            Command command = new LocalCommand(Commands.CE_ITEM_ADD, dialog.getContact(), getController());
            getController().processCommand(command);
        }
    }

    /**
     * The email lookup goes through the address book manager. An EngineException is logged and not
     * rethrown, so the method returns null in that case.
     */
    private static IContact findContactByEmail(IAddressable addressable) {
        IContact result = null;
        try {
            result = APIAbWrapperManager.getContact(EngineCommandManager.getAddressBookManager().findContactByEmail(
                addressable.getEmailAddress()));
        } catch (EngineException e1) {
            logger.error(e1);
        }
        return result;
    }
}
