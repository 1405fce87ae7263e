/*
 * Adapts a native GroupContact to IGroupContact. API-level arguments are unwrapped to native
 * objects before each call: members through getNativeContact and copy types through getValue.
 * Native results are wrapped again through APIAbWrapperManager or APIWrapperManager, and listener
 * registration passes straight through.
 */
package com.novell.gw.jclient.api.impl.ab;

import com.novell.gw.ab.AddressBookEventListener;
import com.novell.gw.ab.GroupContact;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.enums.ContactType;
import com.novell.gw.jclient.api.enums.RecipientCopyType;
import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.ab.IGroupContact;

/**
 *	Implementation for IGroupContact
 */
public class GroupContactImpl extends ContactImpl implements IGroupContact
{
  /**
   * The same object as the inherited contact field, held with its native group type so group-only
   * calls need no cast.
   */
  protected GroupContact groupContact;

  @APIInternal
  GroupContactImpl(GroupContact gc)
  {
    super(gc);
    groupContact = (GroupContact)contact;
  }

  public void addAddressBookEventListener(AddressBookEventListener listener)
  {
    groupContact.addAddressBookEventListener(listener);
  }

  /**
   * member must be non-null, because its native contact is read before the group is called.
   */
  public void addMember(IContact member) throws EngineException
  {
    groupContact.addMember(member.getNativeContact());
  }

  /**
   * Both member and type are dereferenced here, so neither may be null; type is sent to the native
   * group as its numeric value.
   */
  public void addMember(IContact member, RecipientCopyType type) throws EngineException
  {
    groupContact.addMember(member.getNativeContact(), type.getValue());
  }

  public boolean canRefresh()
  {
    return groupContact.canRefresh();
  }

  /**
   * The native member at index is rewrapped as an IContact on each call.
   */
  public IContact getMember(int index) throws EngineException
  {
    return APIAbWrapperManager.getContact(groupContact.getMember(index));
  }

  public IItemList getMembers() throws EngineException
  {
    return APIWrapperManager.getItemList(groupContact.getMembers());
  }

  public IItemList refresh() throws EngineException
  {
    return APIWrapperManager.getItemList(groupContact.refresh());
  }

  public void removeAddressBookEventListener(AddressBookEventListener listener)
  {
    groupContact.removeAddressBookEventListener(listener);
  }

  public void removeMember(IContact member) throws EngineException
  {
    groupContact.removeMember(member.getNativeContact());
  }

  public void updateDistributionType(IContact member, RecipientCopyType type) throws EngineException
  {
    groupContact.updateDistributionType(member.getNativeContact(), type.getValue());
  }

  public ContactType getType()
  {
    return ContactType.GROUP;
  }

}
