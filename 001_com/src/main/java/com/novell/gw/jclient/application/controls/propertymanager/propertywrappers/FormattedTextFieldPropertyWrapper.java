/*
 * Adapts a JFormattedTextField to the property wrapper base. It uses the field's committed value
 * rather than its raw text, and notifies the manager whenever that bound value changes.
 */
package com.novell.gw.jclient.application.controls.propertymanager.propertywrappers;

import com.novell.gw.jclient.application.controls.propertymanager.PropertyManager;
import com.novell.gw.jclient.application.controls.propertymanager.PropertyWrapper;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JFormattedTextField;

public class FormattedTextFieldPropertyWrapper extends PropertyWrapper<JFormattedTextField, Object> implements PropertyChangeListener {

	public FormattedTextFieldPropertyWrapper(JFormattedTextField propertyView, PropertyManager propertyManager) {
		super(propertyView, propertyManager);
	}

	@Override
	public Object getProperty() {
		return getPropertyView().getValue();
	}

	@Override
	protected void attachListeners() {
		// Listening to the bound "value" property means text that has been typed but not yet
		// committed raises no notification, and getProperty keeps returning the previous value.
		getPropertyView().addPropertyChangeListener("value", this);
	}

	@Override
	protected void releaseListeners() {
		getPropertyView().removePropertyChangeListener("value", this);
	}
	
	public void propertyChange(PropertyChangeEvent evt) {
		firePropertyChanged();
	}
}
