/*
 * Dialog for editing an existing group contact or creating a new one in a given address book,
 * built on ContactDetailsDialog with a single GroupDetailsPane. Each constructor lets the
 * superclass set up the contact and then calls init, which builds the pane and passes it to the
 * superclass. Saving runs the superclass save first and writes member changes only if that
 * succeeds.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.novell.gw.jclient.api.enums.ContactType;
import com.novell.gw.jclient.api.interfaces.ab.IAddressBookItemList;
import com.novell.gw.jclient.api.interfaces.ab.IGroupContact;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;

import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class GroupContactDetailsDialog extends ContactDetailsDialog {

    /**
     * Holds one slot because super.init takes an array of panes; init always puts a
     * GroupDetailsPane at index 0, and the casts below rely on that.
     */
    private ContactDetailsPane[] panes = new ContactDetailsPane[1];


    GroupContactDetailsDialog(JFrame parent, IGroupContact contact, IAddressBookItemList controller) {
        super(parent, contact, controller);
        init();
    }


    GroupContactDetailsDialog(JDialog parent, IGroupContact contact, IAddressBookItemList controller) {
        super(parent, contact, controller);
        init();
    }

    GroupContactDetailsDialog(JFrame parent, AbstractAddressBook book, IAddressBookItemList controller) {
        super(parent, book, controller, ContactType.GROUP);
        // The inherited contact is read here, so the superclass constructor must already have
        // created it for the book.
        setTitle(StringResources.NEW_GROUP_C + " (" + contact.getBookName() + ')');
        init();
    }


    GroupContactDetailsDialog(JDialog parent, AbstractAddressBook book, IAddressBookItemList controller) {
        super(parent, book, controller, ContactType.GROUP);
        setTitle(StringResources.NEW_GROUP_C + " (" + contact.getBookName() + ')');
        init();
    }

    public void addRecipients(List contacts) {
        ((GroupDetailsPane) panes[0]).addRecipients(contacts);
    }

    void init() {
        optionDialogName = "NEW_GROUP_DIALOG";
        defaultWidth = 480;
        defaultHeight = 400;
        // The pane has to exist before super.init receives the array.
        panes[0] = new GroupDetailsPane((IGroupContact) contact, this);
        super.init(panes);
        toggleSizeSaving("Group Contact Details Dialog");
    }

    protected boolean save() {
        boolean save = super.save();
        // If the superclass save fails, member changes are not written and stay pending in the
        // pane.
        if (save) {
            ((GroupDetailsPane) panes[0]).writeGroupMembers();
        }

        return save;
    }

}
