/*
 * Adapts a JToggleButton, and so also check boxes and radio buttons, to the property wrapper base.
 * The property is the selected state boxed as a Boolean, and each item event is forwarded as a
 * change notification.
 */
package com.novell.gw.jclient.application.controls.propertymanager.propertywrappers;

import com.novell.gw.jclient.application.controls.propertymanager.PropertyManager;
import com.novell.gw.jclient.application.controls.propertymanager.PropertyWrapper;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JToggleButton;

public class ToogleButtonPropertyWrapper extends PropertyWrapper<JToggleButton, Boolean> implements ItemListener {

	public ToogleButtonPropertyWrapper(JToggleButton propertyView, PropertyManager propertyManager) {
		super(propertyView, propertyManager);
	}

	@Override
	public Boolean getProperty() {
		return getPropertyView().isSelected();
	}

	@Override
	protected void attachListeners() {	
		getPropertyView().addItemListener(this);
	}

	@Override
	protected void releaseListeners() {
		getPropertyView().removeItemListener(this);
	}
	
	public void itemStateChanged(ItemEvent e) {
		firePropertyChanged();
	}

	@Override
	public String toString() {
		// Prefixes the button's label, for example "[Bold] " followed by the base description, so
		// several toggle wrappers can be told apart.
		return "[" + getPropertyView().getText() + "] " + super.toString();
	}
}
