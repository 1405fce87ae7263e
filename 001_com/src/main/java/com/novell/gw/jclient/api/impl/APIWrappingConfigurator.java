/*
 * Holds a fixed table from wrapper interfaces to the cached wrapper classes meant for them, built
 * once when the class loads. Wrapper factories look up an interface here and compare the entry
 * with a cached class. In APIWrapperManager, an IGroupHeader or IItemList wrapper gets an extra
 * GroupHeaderImpl_Cached or ItemListImpl_Cached layer only when the table maps to exactly that
 * class.
 */
package com.novell.gw.jclient.api.impl;

import com.novell.gw.jclient.api.impl.ab.AddressBookItemListImpl_Cached;
import com.novell.gw.jclient.api.impl.ab.GroupContactImpl_Cached;
import com.novell.gw.jclient.api.impl.ab.OrganizationContactImpl_Cached;
import com.novell.gw.jclient.api.impl.ab.ResourceContactImpl_Cached;
import com.novell.gw.jclient.api.impl.ab.UserContactImpl_Cached;
import com.novell.gw.jclient.api.impl.message.AppointmentImpl_Cached;
import com.novell.gw.jclient.api.impl.message.MailImpl_Cached;
import com.novell.gw.jclient.api.impl.message.NoteImpl_Cached;
import com.novell.gw.jclient.api.impl.message.TaskImpl_Cached;
import com.novell.gw.jclient.api.interfaces.IGroupHeader;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.ab.IAddressBookItemList;
import com.novell.gw.jclient.api.interfaces.ab.IGroupContact;
import com.novell.gw.jclient.api.interfaces.ab.IOrganizationContact;
import com.novell.gw.jclient.api.interfaces.ab.IResourceContact;
import com.novell.gw.jclient.api.interfaces.ab.IUserContact;
import com.novell.gw.jclient.api.interfaces.message.IAppointment;
import com.novell.gw.jclient.api.interfaces.message.IMail;
import com.novell.gw.jclient.api.interfaces.message.INote;
import com.novell.gw.jclient.api.interfaces.message.ITask;

import java.util.HashMap;
import java.util.Map;

public class APIWrappingConfigurator
{
	private final static Map<Class, Class> implementationMap;

	static
	{
		Map<Class, Class> map = new HashMap<Class, Class>();

		// Removing this entry, or mapping IItemList to any other class, makes wrapItemList return
		// the plain ItemListImpl without the cached layer.
		map.put(IItemList.class, ItemListImpl_Cached.class);

		map.put(IAppointment.class, AppointmentImpl_Cached.class);
		map.put(IGroupHeader.class, GroupHeaderImpl_Cached.class);
		map.put(IMail.class, MailImpl_Cached.class);
		map.put(INote.class, NoteImpl_Cached.class);
		map.put(ITask.class, TaskImpl_Cached.class);
		map.put(IAddressBookItemList.class, AddressBookItemListImpl_Cached.class);
		map.put(IUserContact.class, UserContactImpl_Cached.class);
		map.put(IResourceContact.class, ResourceContactImpl_Cached.class);
		map.put(IGroupContact.class, GroupContactImpl_Cached.class);
		map.put(IOrganizationContact.class, OrganizationContactImpl_Cached.class);

      	// The field is set only after every entry is in place, so the map is complete when it is
      	// first read.
      	implementationMap = map;
	}

	/**
	 * Returns the shared map itself, not a copy, so a put or remove by a caller changes the
	 * wrapping chosen by every later lookup.
	 */
	public static Map<Class, Class> getImplementationMap()
	{
		return implementationMap;
	}
}
