/*
 * Adapts a JSpinner to the property wrapper base, exposing the spinner model's current value and
 * forwarding each spinner change event as a change notification.
 */
package com.novell.gw.jclient.application.controls.propertymanager.propertywrappers;

import com.novell.gw.jclient.application.controls.propertymanager.PropertyManager;
import com.novell.gw.jclient.application.controls.propertymanager.PropertyWrapper;

import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SpinnerPropertyWrapper extends PropertyWrapper<JSpinner, Object> implements ChangeListener {

	public SpinnerPropertyWrapper(JSpinner propertyView, PropertyManager propertyManager) {
		super(propertyView, propertyManager);
	}

	@Override
	public Object getProperty() {
		// Reads through the model, so the result has whatever type the model holds; for example, a
		// number model returns a Number.
		return getPropertyView().getModel().getValue();
	}

	@Override
	protected void attachListeners() {
		getPropertyView().addChangeListener(this);
	}

	@Override
	protected void releaseListeners() {
		getPropertyView().removeChangeListener(this);
	}

	public void stateChanged(ChangeEvent e) {
		firePropertyChanged();
	}
}
