/*
 * Adapts a native Recipient to IRecipient. The native copy-type number becomes a
 * RecipientCopyType, and the native Addressable is wrapped through APIAbWrapperManager; the other
 * calls forward directly.
 */
package com.novell.gw.jclient.api.impl.ab;

import com.novell.gw.ab.Addressable;
import com.novell.gw.ab.Recipient;
import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.enums.RecipientCopyType;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;

public class RecipientImpl implements IRecipient
{
  /**
   * Set once by the constructor and read by every method.
   */
  protected Recipient recipient;

  @APIInternal
  RecipientImpl(Recipient recipient)
  {
    this.recipient = recipient;
  }

  /**
   * Get the wrapped JClient Recipient
   * @return The native wrapped Recipient
   */
  @APIInternal
  public Recipient getNativeRecipient()
  {
    return recipient;
  }

  public void dispose()
  {
    recipient.dispose();
  }

  public IAddressable getAddressable()
  {
    Addressable nativeAddressable = recipient.getAddressable();
    return APIAbWrapperManager.getAddressable(nativeAddressable);
  }

  public RecipientCopyType getCopyType()
  {
    return RecipientCopyType.getEnum(recipient.getCopyType());
  }

  public boolean isSameAddress(IAddressable addressable)
  {
    // Null is rejected with IllegalArgumentException before the native comparison, which needs the
    // argument's native addressable.
    if (null == addressable)
    {
      throw new IllegalArgumentException("addressable is null");
    }
    return recipient.isSameAddress(addressable.getNativeAddressable());
  }

  public boolean isUnresolved()
  {
    return recipient.isUnresolved();
  }

}
