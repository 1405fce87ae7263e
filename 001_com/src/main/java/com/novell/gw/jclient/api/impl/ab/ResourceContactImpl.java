/*
 * Adapts a native ResourceContact to IResourceContact, forwarding the phone and resource-type
 * accessors directly. The owner accessors convert values: setOwner unwraps to a native UserContact
 * and passes null through as null, and getOwner rewraps the native owner through
 * APIAbWrapperManager.
 */
package com.novell.gw.jclient.api.impl.ab;

import com.novell.gw.ab.ResourceContact;
import com.novell.gw.ab.UserContact;
import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.enums.ContactType;
import com.novell.gw.jclient.api.interfaces.ab.IResourceContact;
import com.novell.gw.jclient.api.interfaces.ab.IUserContact;

/**
 *	Implementation for IResourceContact
 */
public class ResourceContactImpl extends ContactImpl implements IResourceContact
{
	/**
	 * The same object as the inherited contact field, typed as the native resource.
	 */
	protected ResourceContact resourceContact;
		
	@APIInternal
	ResourceContactImpl(ResourceContact rc)
	{
		super(rc);
		resourceContact = (ResourceContact)contact;
	}

	public String getPhone()
	{
		return resourceContact.getPhone();
	}

  public String getResourceType()
  {
    return resourceContact.getResourceType();
  }

	public boolean setPhone(String phone)
	{
		return resourceContact.setPhone(phone);
	}

	public boolean setOwner(IUserContact owner)
	{
	  // A null owner reaches the native setter as null instead of being dereferenced.
	  UserContact userContact = null;
	  if (owner != null)
	    userContact = owner.getNativeUserContact();
	  
		return resourceContact.setOwner(userContact);
	}

  public boolean setResourceType(String resourceType)
  {
    return resourceContact.setResourceType(resourceType);
  }

  public IUserContact getOwner() {
	  // The native owner is fetched and rewrapped on every call.
	  UserContact uContact = resourceContact.getOwner();
	  return APIAbWrapperManager.getUserContact(uContact);
  }
	
	@Override
  public ContactType getType()
	{
		return ContactType.RESOURCE;
	}
  
}
