/*
 * Search field that resolves typed text to one contact in an address book, or makes a new contact
 * when none fits. search filters the book's item list by contact type and looks up the text's
 * index. It accepts the item there only if its display name starts with the text, ignoring case,
 * and it is a user, organization or resource contact. Otherwise it creates a contact of the first
 * type set in filterType, named after the field's text, and records the result as foundContact.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.novell.gw.ab.AddressBookItemListFilter;
import com.novell.gw.jclient.api.enums.ContactType;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.ab.IOrganizationContact;
import com.novell.gw.jclient.api.interfaces.ab.IResourceContact;
import com.novell.gw.jclient.api.interfaces.ab.IUserContact;
import com.novell.gw.jclient.application.controls.addressbook.SearchTextField;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;

import java.util.ArrayList;

@Deprecated
class SearchContactTextField extends SearchTextField {
    private AbstractAddressBook addressBook;
    private int filterType;

    public SearchContactTextField(AbstractAddressBook book) {
        // The default filter value 1 limits the search to user contacts.
        this(book, 1);
    }

    public SearchContactTextField(AbstractAddressBook book, int filterType) {
        addressBook = book;
        this.filterType = filterType;
    }

    protected IAddressable search(String searchString) {
        IContact contact = null;
        // Earlier results are cleared first, so a failed search leaves foundContacts as
        // clearSearchResult sets it.
        clearSearchResult();

        AddressBookItemListFilter filter = new AddressBookItemListFilter(false);

        filter.setContactType(filterType);

        IItemList itemList = addressBook.getGwItemList();

        itemList.setFilter(filter);

        // indexOf searches the filtered list; a negative index means no position was found.
        int index = itemList.indexOf(searchString);

        if(index >= 0) {
            if(itemList.getSize() > 0) {
                IContact contactFound = (IContact)itemList.getItemAt(index);
                String displayName = contactFound.getDisplayName();
                int nSize = searchString.length();

                // This is a case-insensitive prefix test: smi matches Smith, while Smithson
                // against the name Smith fails the length check.
                if((displayName.length() >= nSize) && (searchString.equalsIgnoreCase(displayName.substring(0, nSize)))) {
                    if((contactFound instanceof IUserContact) || (contactFound instanceof IOrganizationContact) ||
                           (contactFound instanceof IResourceContact)) {
                        // On a match the result list holds just this one contact.
                        foundContacts = new ArrayList<>(1);
                        foundContacts.add(contactFound);
                        contact = contactFound;
                    }
                }
            }
        }

        if(contact == null) {
            // In case if contact found there will be no offer to create new contact.
            // Filter bits: 1 = user, 8 = organization, 4 = resource.
            if((filterType & 1) == 1) {
                // The display name comes from getText(), the field's current text, not from the
                // searchString argument.
                contact = GWEngineUtils.createContact((PersonalAddressBook)addressBook, ContactType.USER);
                ((IUserContact)contact).setDisplayName(getText());
            }
            else if((filterType & 8) == 8) {
                contact = GWEngineUtils.createContact((PersonalAddressBook)addressBook, ContactType.ORGANIZATION);
                ((IOrganizationContact)contact).setDisplayName(getText());
            }
            else if((filterType & 4) == 4) {
                contact = GWEngineUtils.createContact((PersonalAddressBook)addressBook, ContactType.RESOURCE);
                ((IResourceContact)contact).setDisplayName(getText());
            }
        }

        // foundContact is set on every path: to the match, to a newly created contact, or to null.
        foundContact = contact;
        return contact;
	}
}
