/*
 * Adapts a ColorChooserButton to the property wrapper base. getProperty reads the button's current
 * color. While listeners are attached, each change of the button's color property is forwarded as
 * firePropertyChanged.
 */
package com.novell.gw.jclient.application.controls.propertymanager.propertywrappers;

import com.novell.gw.jclient.application.controls.propertymanager.PropertyManager;
import com.novell.gw.jclient.application.controls.propertymanager.PropertyWrapper;
import com.novell.gw.jclient.application.dialogs.folderproperties.ColorChooserButton;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class ColorChooserButtonPropertyWrapper extends PropertyWrapper<ColorChooserButton, Color> implements PropertyChangeListener {

	public ColorChooserButtonPropertyWrapper(ColorChooserButton propertyView, PropertyManager propertyManager) {
		super(propertyView, propertyManager);
	}

	@Override
	public Color getProperty() {
		return getPropertyView().getColor();
	}

	@Override
	protected void attachListeners() {
		// Registers only for the named color property, so other property changes on the button do
		// not notify the manager.
		getPropertyView().addPropertyChangeListener(ColorChooserButton.COLOR_CHANGE_PROPERTY_NAME, this);
	}

	@Override
	protected void releaseListeners() {
		getPropertyView().removePropertyChangeListener(ColorChooserButton.COLOR_CHANGE_PROPERTY_NAME, this);
	}

	public void propertyChange(PropertyChangeEvent evt) {
		firePropertyChanged();
	}

}
