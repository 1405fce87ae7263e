/*
 * Forwards every group operation unchanged to a wrapped IGroupContact, passing API objects rather
 * than native ones. Only the contact fields inherited from ContactImpl_Cached are memoized.
 * Membership and listener calls leave those inherited caches as they are, and getType is answered
 * locally as GROUP without asking the wrapped group.
 */
package com.novell.gw.jclient.api.impl.ab;

import com.novell.gw.ab.AddressBookEventListener;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.enums.ContactType;
import com.novell.gw.jclient.api.enums.RecipientCopyType;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.ab.IGroupContact;

/**
 *	Implementation for IGroupContact
 */
public class GroupContactImpl_Cached extends ContactImpl_Cached implements IGroupContact
{
  /**
   * The same object as the inherited contact field, held with its group type.
   */
  protected IGroupContact groupContact;

  @APIInternal
  GroupContactImpl_Cached(IGroupContact gc)
  {
    super(gc);
    groupContact = (IGroupContact)contact;
  }

  public void addAddressBookEventListener(AddressBookEventListener listener)
  {
    groupContact.addAddressBookEventListener(listener);
  }

  /**
   * Checking and unwrapping member are left to the wrapped group.
   */
  public void addMember(IContact member) throws EngineException
  {
    groupContact.addMember(member);
  }

  public void addMember(IContact member, RecipientCopyType type) throws EngineException
  {
    groupContact.addMember(member, type);
  }

  public boolean canRefresh()
  {
    return groupContact.canRefresh();
  }

  public IContact getMember(int index) throws EngineException
  {
    return groupContact.getMember(index);
  }

  //users should not cache the ItemList, this method is passed thru.
  public IItemList getMembers() throws EngineException
  {
    return groupContact.getMembers();
  }

  /**
   * The result comes straight from the wrapped group and is not stored, so each call asks it
   * again.
   */
  public IItemList refresh() throws EngineException
  {
    return groupContact.refresh();
  }

  public void removeAddressBookEventListener(AddressBookEventListener listener)
  {
    groupContact.removeAddressBookEventListener(listener);
  }

  public void removeMember(IContact member) throws EngineException
  {
    groupContact.removeMember(member);
  }

  public void updateDistributionType(IContact member, RecipientCopyType type) throws EngineException
  {
    groupContact.updateDistributionType(member, type);
  }

  public ContactType getType()
  {
    return ContactType.GROUP;
  }

}
