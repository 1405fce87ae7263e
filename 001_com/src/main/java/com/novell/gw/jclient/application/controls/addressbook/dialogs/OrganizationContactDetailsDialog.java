/*
 * Opens a details dialog for an organization contact, either to edit an existing one or to create
 * a new one in a given address book. Each of the four constructors ends by calling init, which
 * sets the dialog's option name and default size, places a single OrganizationDetailsPane in the
 * pane array, and hands that array to the superclass's init. The new-contact constructors title
 * the dialog with the book name of the contact that the superclass constructor prepared.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.novell.gw.jclient.api.enums.ContactType;
import com.novell.gw.jclient.api.interfaces.ab.IAddressBookItemList;
import com.novell.gw.jclient.api.interfaces.ab.IOrganizationContact;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;

public class OrganizationContactDetailsDialog extends ContactDetailsDialog
{
    /**
     * Holds only one pane, since an organization shows just its details tab.
     */
    private ContactDetailsPane[] panes = new ContactDetailsPane[1];

    OrganizationContactDetailsDialog(JFrame jf, IOrganizationContact c, IAddressBookItemList parent)
    {
        super(jf, c, parent);
        init();
    }

    OrganizationContactDetailsDialog(JDialog jd, IOrganizationContact c, IAddressBookItemList parent)
    {
        super(jd, c, parent);
        init();
    }

    OrganizationContactDetailsDialog(JFrame jf, AbstractAddressBook addressBook, IAddressBookItemList parent)
    {
        super(jf, addressBook, parent, ContactType.ORGANIZATION);
        setTitle(StringResources.NEW_ORGANIZATION_C + " (" + contact.getBookName() +')');
        init();
    }

    OrganizationContactDetailsDialog(JDialog jd, AbstractAddressBook addressBook, IAddressBookItemList parent)
    {
        super(jd, addressBook, parent, ContactType.ORGANIZATION);
        setTitle(StringResources.NEW_ORGANIZATION_C + " (" + contact.getBookName() +')');
        init();
    }

    /**
     * Runs after the superclass constructor, so contact and addressBook are already set when the
     * pane is built from them.
     */
    void init()
    {
        optionDialogName = "NEW_ORGANIZATION_DIALOG";
        defaultWidth = 400;
        defaultHeight = 440;

        panes[0] = new OrganizationDetailsPane((IOrganizationContact)contact, addressBook);
        super.init(panes);
    
        final JComponent contentPane = (JComponent)getContentPane();
        toggleSizeSaving("Organization Contact Details Dialog");
    }
}
