/*
 * Checked exception that carries the contact which could not be found, available through
 * getContact.
 */
package com.novell.gw.jclient.application.controls.addressbook.table;

import com.novell.gw.jclient.api.interfaces.ab.IContact;

public class ContactNotFoundException extends Exception
{
    private IContact contact;
    public ContactNotFoundException(IContact contact)
    {
        this.contact = contact;
    }
    public IContact getContact()
    {
        return contact;
    }

}
