/*
 * Adapts a JComboBox to the property wrapper base: the property is the model's selected item, and
 * every item event is forwarded as a change notification.
 */
package com.novell.gw.jclient.application.controls.propertymanager.propertywrappers;

import com.novell.gw.jclient.application.controls.propertymanager.PropertyManager;
import com.novell.gw.jclient.application.controls.propertymanager.PropertyWrapper;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

public class ComboBoxPropertyWrapper extends PropertyWrapper<JComboBox, Object> implements ItemListener {

	public ComboBoxPropertyWrapper(JComboBox propertyView, PropertyManager propertyManager) {
		super(propertyView, propertyManager);
	}

	@Override
	public Object getProperty() {
		return getPropertyView().getModel().getSelectedItem();
	}

	@Override
	protected void attachListeners() {
		getPropertyView().addItemListener(this);
	}

	@Override
	protected void releaseListeners() {			
		getPropertyView().removeItemListener(this);
	}

	/**
	 * A selection switch usually delivers two item events, one DESELECTED and one SELECTED, and
	 * both reach firePropertyChanged, so a single user choice can notify twice.
	 */
	public void itemStateChanged(ItemEvent e) {
		firePropertyChanged();
	}
}
