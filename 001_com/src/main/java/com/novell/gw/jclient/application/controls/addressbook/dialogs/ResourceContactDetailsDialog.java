/*
 * Dialog for viewing or creating a resource contact with one ResourceDetailsPane. Two constructors
 * open an existing resource contact. The other two create a new resource contact in the given
 * address book and put the book's name in the title. The JFrame and JDialog variants differ only
 * in the owner. Every constructor ends by calling init, which sets the dialog's defaults and hands
 * the pane to the superclass.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.novell.gw.jclient.api.enums.ContactType;
import com.novell.gw.jclient.api.interfaces.ab.IAddressBookItemList;
import com.novell.gw.jclient.api.interfaces.ab.IResourceContact;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class ResourceContactDetailsDialog extends ContactDetailsDialog {
    /**
     * One slot, because the resource dialog shows only a details pane.
     */
    private ContactDetailsPane[] panes = new ContactDetailsPane[1];

    ResourceContactDetailsDialog(JFrame jFrame, IResourceContact contact, IAddressBookItemList addressBookItemList) {
        super(jFrame, contact, addressBookItemList);
        init();
    }

    ResourceContactDetailsDialog(JDialog jDialog, IResourceContact contact, IAddressBookItemList addressBookItemList) {
        super(jDialog, contact, addressBookItemList);
        init();
    }

    ResourceContactDetailsDialog(JFrame jFrame, AbstractAddressBook addressBook, IAddressBookItemList addressBookItemList) {
        super(jFrame, addressBook, addressBookItemList, ContactType.RESOURCE);
        // contact is the inherited field that super has just filled with the new resource contact,
        // so it can be read here.
        setTitle(StringResources.NEW_RESOURCE_C + " (" + contact.getBookName() + ")");
        init();
    }

    ResourceContactDetailsDialog(JDialog jDialog, AbstractAddressBook addressBook, IAddressBookItemList addressBookItemList) {
        super(jDialog, addressBook, addressBookItemList, ContactType.RESOURCE);
        setTitle(StringResources.NEW_RESOURCE_C + " (" + contact.getBookName() + ")");
        init();
    }

    /**
     * The inherited contact is cast to IResourceContact, so init relies on each constructor's
     * super call having set a resource contact. The option name and 400x440 default size are set
     * before super.init(panes).
     */
    void init() {
        optionDialogName = "NEW_RESOURCE_DIALOG";
        defaultHeight = 440;
        defaultWidth  = 400;

        panes[0] = new ResourceDetailsPane((IResourceContact)contact, addressBook);

        super.init(panes);
        toggleSizeSaving("Resource Contact Details Dialog");
    }
}
