/*
 * Callback that AddressSelector calls with the non-null contact chosen in its picker dialog.
 */
package com.novell.gw.jclient.application.controls.addressbook;

import com.novell.gw.jclient.api.interfaces.ab.IContact;

public interface AddressSelectorCloseListener
{
    void contactSelected(IContact _contact);
}
