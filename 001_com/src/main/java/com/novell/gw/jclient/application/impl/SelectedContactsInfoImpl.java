/*
 * Holds a selection of address-book entries together with the item list they came from, and
 * exposes the entries that are contacts. Both public constructors reject a null selection and
 * build the contact list once, by filtering the addressables through the static getContacts
 * helper. The addressables list is kept as passed, but the contacts list is a new copy, so later
 * changes to the caller's list do not reach it. Getters for the lists throw IllegalStateException
 * when the matching has-method reports empty, so callers should check first.
 */
package com.novell.gw.jclient.application.impl;

import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.application.interfaces.ISelectedContactsInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class SelectedContactsInfoImpl implements ISelectedContactsInfo {
	private static Logger logger = Logger.getLogger(SelectedContactsInfoImpl.class);
	
	private IItemList itemList;
	private List<IContact> contacts;
	private List<IAddressable> addressables;
		
	/**
	 * Only sets the item list, which may be null; hasItemList reports that case.
	 */
	private SelectedContactsInfoImpl(IItemList itemList) {
		this.itemList = itemList;
	}
	
	public SelectedContactsInfoImpl(IItemList itemList, List<IAddressable> addressables) {
		this(itemList);
		if (addressables == null)
			throw new IllegalArgumentException();
		this.addressables = addressables;
		this.contacts = getContacts(addressables);
	}
	
	/**
	 * Wraps the single addressable in a new one-element list, so getContact returns it only when
	 * it is an IContact.
	 */
	public SelectedContactsInfoImpl(IItemList itemList, IAddressable addressable) {
		this(itemList);
		if (addressable == null)
			throw new IllegalArgumentException();
		
		this.addressables = new ArrayList<IAddressable>();
		this.addressables.add(addressable);
		this.contacts = getContacts(addressables);
	}

	public List<IContact> getContacts() {
		if (hasContacts() == false)
			throw new IllegalStateException("No Contacts");
		return contacts;
	}
	
	public List<IAddressable> getAddressables() {
		if (!hasAddressables())
			throw new IllegalStateException("No Addressables");
		return addressables;
	}

	public IContact getContact() {
		if (hasContacts() == false)
			throw new IllegalStateException("No Contacts");
		// Returns the first contact in selection order, e.g. [address, contactA, contactB] gives
		// contactA.
		return contacts.get(0);
	}
	
	public IItemList getItemList() {
		return itemList;
	}

	@Override
	public boolean hasContacts() {
		return contacts != null && contacts.isEmpty() == false;
	}

	@Override
	public boolean hasAddressables() {
		return addressables != null && addressables.isEmpty() == false;
	}

	@Override
	public boolean hasItemList() {
		return itemList != null;
	}

	//*********************************************************************
	// ...... Utility Methods 
	//*********************************************************************	
	public static List<IContact> getContacts(List<IAddressable> addressables) {
		// Keeps only IContact elements, in input order; e.g. three addressables whose second and
		// third are contacts yield a two-element list. A null list throws NullPointerException
		// from the loop.
		List<IContact> result = new ArrayList<IContact>();
		for (IAddressable addressable : addressables) {
			if (addressable instanceof IContact)
				result.add((IContact)addressable);
		}
		return result;
	}
}
