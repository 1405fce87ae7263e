/*
 * Adapts a JList to the property wrapper base: the property is the array of selected values, and
 * selection events are forwarded as change notifications once a selection gesture settles.
 */
package com.novell.gw.jclient.application.controls.propertymanager.propertywrappers;

import com.novell.gw.jclient.application.controls.propertymanager.PropertyManager;
import com.novell.gw.jclient.application.controls.propertymanager.PropertyWrapper;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ListPropertyWrapper extends PropertyWrapper<JList, Object[]> implements ListSelectionListener {

	public ListPropertyWrapper(JList propertyView, PropertyManager propertyManager) {
		super(propertyView, propertyManager);
	}

	@Override
	public Object[] getProperty() {
		return getPropertyView().getSelectedValues();
	}

	@Override
	protected void attachListeners() {
		getPropertyView().addListSelectionListener(this);
	}

	@Override
	protected void releaseListeners() {
		getPropertyView().removeListSelectionListener(this);
	}
	
	public void valueChanged(ListSelectionEvent e) {
		// Events with the adjusting flag set, such as those during a mouse drag, are skipped, so a
		// drag from row 0 to row 5 notifies once at the end rather than per row.
		if(!e.getValueIsAdjusting()) {
			firePropertyChanged();
		}
	}
}
