/*
 * Describes read access to selected address-book entries, their contact subset and the source item
 * list, with has-methods telling callers when each getter is valid.
 */
package com.novell.gw.jclient.application.interfaces;

import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IContact;

import java.util.List;

public interface ISelectedContactsInfo  {
	public List<IContact> getContacts();
	public List<IAddressable> getAddressables();
	public IContact getContact();
	public IItemList getItemList();
	public boolean hasContacts();
	public boolean hasAddressables();
	public boolean hasItemList();
}
