/*
 * Callback through which the recipient model passes its live recipient list after each add, remove
 * or contents-changed event.
 */
package com.novell.gw.jclient.application.controls.contactsearch;

import com.novell.gw.jclient.api.interfaces.ab.IRecipient;

import java.util.List;

public interface RecipientListChangeListener {
	
	public void recipientListChanged (List<? extends IRecipient> recipients);
	
}
