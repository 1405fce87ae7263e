/*
 * Static helpers for recipient text. They look up contacts by name or email in all address books
 * or in one, wrap the engine results as API contacts, and turn names into addressables. They also
 * split a recipient string into entries and join recipients back into one. An EngineException is
 * logged and gives null or an empty list, so callers check for those instead of catching.
 */
package com.novell.gw.jclient.application.controls.contactsearch;

import com.novell.gw.ab.AddressBook;
import com.novell.gw.ab.AddressBookManager;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.impl.ab.APIAbWrapperManager;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class ContactUtils {
	private static final Logger logger = Logger.getLogger(ContactUtils.class);

	public static final String CONTACT_SEPARATOR = "; ";

	
	/**
	 * Separators that parse splits on in this order; the text field also refuses to take them as
	 * typed input.
	 */
	protected static final String[] DELIMETERS = new String[] { ";", "\n" };
	

	/**
	 * Elements must be IAddressable or IRecipient. Display names are joined with "; ", with no
	 * separator after the last one.
	 */
	public static String toString(List recipients) {
		StringBuilder result = new StringBuilder();
		Iterator iterator = recipients.iterator();

		if (iterator.hasNext()) {
			result.append(getAddressable(iterator.next()).getDisplayName());
		}

		while (iterator.hasNext()) {
			result.append(CONTACT_SEPARATOR).append(getAddressable(iterator.next()).getDisplayName());
		}

		return result.toString();
	}

	private static IAddressable getAddressable(Object o) {
		if (o instanceof IAddressable) {
			return (IAddressable) o;
		} else if (o instanceof IRecipient) {
			return ((IRecipient) o).getAddressable();
		} else {
			return null;
		}
	}

	public static IContact findContactByEmail(String email) {
		try {
			AddressBookManager addressBookManager = EngineCommandManager.getAddressBookManager();
			com.novell.gw.ab.Contact contactByEmail = addressBookManager.findContactByEmail(email);
			if (contactByEmail == null) {
				return null;
			}
			return APIAbWrapperManager.getContact(contactByEmail);
		} catch (EngineException e) {
			logger.error("e: " + e);
		}
		return null;

	}

	public static IContact findContactByName(String name) {
		try {
			AddressBookManager addressBookManager = EngineCommandManager.getAddressBookManager();
			com.novell.gw.ab.Contact contactByName = addressBookManager.findContactByName(name);
			if (contactByName == null) {
				return null;
			}
			return APIAbWrapperManager.getContact(contactByName);
		} catch (EngineException e) {
			logger.error("e: " + e);
		}
		return null;
	}

	public static IAddressable getAddressForName(String name) {
	  IAddressable addressable = findContactByName(name);
		if ((addressable == null) || ((!addressable.getDisplayName().equals(name)) && name.contains("@"))) {
			addressable = APIAbWrapperManager.createAddress(name, name);
		}
		return addressable;
	}

	/**
	 * Returns the first contact with this display name whose email is exactly equal. Otherwise it
	 * builds a new address from the two strings.
	 */
	public static IAddressable getAddress(String email, String displayName) {
		List contactList = findContactsByName(displayName);
		if (contactList != null) {
			for (Iterator it = contactList.iterator(); it.hasNext();) {
				IContact contact = (IContact) it.next();
				if (contact.getEmailAddress().equals(email)) {
					return contact;
				}
			}
		}
		return APIAbWrapperManager.createAddress(displayName, email);
	}

	/**
	 * Searches only the given book. Each item in the result is cast to IContact.
	 */
	public static List<IContact> findContactsByName(String name, AddressBook addressBook) {		
		List <IContact> resultList = new ArrayList<IContact>();
		try {
			IItemList itemList = APIWrapperManager.getItemList(addressBook.findContactsByName(name));
			if (itemList != null) {
				List items = ControlsUtils.itemListToList(itemList);
				for (Iterator it = items.iterator(); it.hasNext();) {
					IItem item = (IItem) it.next();
					logger.debug("      " + ((IContact) item).getEmailAddress());
					resultList.add((IContact) item);
				}
			}
		} catch (EngineException e) {
			logger.error("e: " + e);
		}	
		return resultList;
	}

	public static IContact findContactByName(String name, AddressBook addressBook) {
		try {
			com.novell.gw.ab.Contact contactByName = addressBook.findContactByName(name);
			return APIAbWrapperManager.getContact(contactByName);
		} catch (EngineException e) {
			logger.error("e: " + e);
		}		
		return null;
	}
	
	/**
	 * Searches through the address book manager rather than a single book.
	 */
	public static List<IContact> findContactsByName(String text) {
		List <IContact> resultList = new ArrayList<IContact>();
		AddressBookManager abManager = EngineCommandManager.getAddressBookManager();

		logger.debug("------------------------");                 
		logger.debug("searchText: " + text);
		
		try {
			IItemList itemList = APIWrapperManager.getItemList(abManager.findContactsByName(text));
			if (itemList != null) {
				List items = ControlsUtils.itemListToList(itemList);
				for (Iterator it = items.iterator(); it.hasNext();) {
					IItem item = (IItem) it.next();
					logger.debug("      " + ((IContact) item).getEmailAddress());
					resultList.add((IContact) item);
				}
			}
		} catch (EngineException e) {
			logger.error("e: " + e);
		}
		return resultList;
	}

	/**
	 * Splits on each delimiter in turn, drops empty entries and strips one leading space from each
	 * entry. Example: "a; b\nc" becomes "a", "b\nc" and then "a", "b", "c". Trailing spaces stay,
	 * and input made only of delimiters gives an empty list.
	 */
	public static List<String> parse(String addressList) {
		List<String> result = new ArrayList<String>();
		result.add(addressList);
		for (String delimetr : DELIMETERS) {
			result = parse(result, delimetr);
		}
		return result;
	}
	
	private static List<String> parse(List<String> list, String delimetr) {
		List<String> result = new ArrayList<String>();		
		for (Iterator i = list.iterator(); i.hasNext();) {
			String address = (String) i.next();
			StringTokenizer tok = new StringTokenizer(address, delimetr);
			while (tok.hasMoreTokens()) {
				String name = tok.nextToken();
				String space = " ";
				if (name.startsWith(space)) {
					name = name.substring(space.length());
				}
				if (!name.equals("")) {
					result.add(name);					
				}
			}
		}
		return result;
	}
}
