/*
 * Forwards each resource accessor, including setOwner and getOwner, to a wrapped IResourceContact
 * with no conversion. Only the inherited contact fields are memoized, and getType returns RESOURCE
 * without asking the wrapped resource.
 */
package com.novell.gw.jclient.api.impl.ab;

import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.enums.ContactType;
import com.novell.gw.jclient.api.interfaces.ab.IResourceContact;
import com.novell.gw.jclient.api.interfaces.ab.IUserContact;

/**
 *	Implementation for IResourceContact
 */
public class ResourceContactImpl_Cached extends ContactImpl_Cached implements IResourceContact
{
  /**
   * The same object as the inherited contact field, typed as a resource.
   */
  protected IResourceContact resourceContact;

  @APIInternal
  ResourceContactImpl_Cached(IResourceContact rc)
  {
    super(rc);
    resourceContact = (IResourceContact)contact;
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
    // Unwrapping owner and handling null are left to the wrapped resource.
    return resourceContact.setOwner(owner);
  }

  public boolean setResourceType(String resourceType)
  {
    return resourceContact.setResourceType(resourceType);
  }

  public IUserContact getOwner() {
    return resourceContact.getOwner();
  }

  @Override
  public ContactType getType()
  {
    return ContactType.RESOURCE;
  }

}
