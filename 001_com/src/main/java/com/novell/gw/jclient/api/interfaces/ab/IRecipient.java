package com.novell.gw.jclient.api.interfaces.ab;

import com.novell.gw.ab.Recipient;
import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.enums.RecipientCopyType;

/**
 * This interface represents a recipient of a mail item.
 */
public interface IRecipient {
	
	@APIInternal
	public Recipient getNativeRecipient();

	/**
	 * Gets the Addressable for this recipient.
	 * @return the Addressable for this recipient
	 */
	public IAddressable getAddressable();

	/**
	 * Gets the copy type of the recipient.
	 * @return the copy type of the recipient
	 */
	public RecipientCopyType getCopyType();
	
	/**
	 * Returns true if the recipient is unresolved.
	 * @return true if the recipient is unresolved, otherwise false
	 */
	public boolean isUnresolved();

	/**
	 * Returns true if the specified IAddressable is the same.
	 * @param addressable an IAddressable that might have the same address
	 * @return true if the specified IAddressable is the same, otherwise false
	 */
	public boolean isSameAddress(IAddressable addressable);
	
	/**
	 * Disposes a recipient.
	 */
	public void dispose();
}
