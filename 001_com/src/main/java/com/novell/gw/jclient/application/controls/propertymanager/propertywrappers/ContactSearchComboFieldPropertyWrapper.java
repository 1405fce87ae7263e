/*
 * Adapts a ContactSearchComboField to the property wrapper base. The property is the array of
 * recipients currently held by the field's recipient list model. Any recipient list change or
 * document event is forwarded as a change notification without looking at its payload.
 */
package com.novell.gw.jclient.application.controls.propertymanager.propertywrappers;

import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.application.controls.contactsearch.ContactSearchComboField;
import com.novell.gw.jclient.application.controls.contactsearch.RecipientListChangeListener;
import com.novell.gw.jclient.application.controls.propertymanager.PropertyManager;
import com.novell.gw.jclient.application.controls.propertymanager.PropertyWrapper;

import java.util.List;

import javax.swing.event.DocumentEvent;

public class ContactSearchComboFieldPropertyWrapper extends
	PropertyWrapper<ContactSearchComboField, IRecipient[]> implements RecipientListChangeListener {

	public ContactSearchComboFieldPropertyWrapper(ContactSearchComboField propertyView, PropertyManager propertyManager) {
		super(propertyView, propertyManager);
	}

	@Override
	public IRecipient[] getProperty() {
		// Copies the model's list into a new array of matching size, so an empty list yields a
		// zero-length array, not null.
		List<? extends IRecipient> recipients = getPropertyView().getRecipientList().getModel().getRecipients();
		return recipients.toArray(new IRecipient[recipients.size()]);
	}

	@Override
	protected void attachListeners() {
		getPropertyView().addRecipientListChangeListener(this);
	}

	@Override
	protected void releaseListeners() {
		getPropertyView().removeRecipientListChangeListener(this);
	}

	public void insertUpdate(DocumentEvent e) {
		firePropertyChanged();
	}

	public void removeUpdate(DocumentEvent e) {
		firePropertyChanged();
	}

	public void changedUpdate(DocumentEvent e) {
		firePropertyChanged();
	}

	/**
	 * The recipients passed in are ignored; getProperty rereads the model instead, so both paths
	 * report the same current list.
	 */
	public void recipientListChanged(List<? extends IRecipient> recipients) {
		firePropertyChanged();
	}
}
