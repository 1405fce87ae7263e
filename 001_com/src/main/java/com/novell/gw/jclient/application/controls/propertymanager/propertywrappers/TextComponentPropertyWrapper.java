/*
 * Adapts any JTextComponent to the property wrapper base. The property is the component's full
 * text, and the listener sits on the component's document, so every insertion, removal or
 * attribute change is forwarded as a change notification.
 */
package com.novell.gw.jclient.application.controls.propertymanager.propertywrappers;

import com.novell.gw.jclient.application.controls.propertymanager.PropertyManager;
import com.novell.gw.jclient.application.controls.propertymanager.PropertyWrapper;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

public class TextComponentPropertyWrapper extends PropertyWrapper<JTextComponent, String> implements DocumentListener {

	public TextComponentPropertyWrapper(JTextComponent propertyView, PropertyManager propertyManager) {
		super(propertyView, propertyManager);
	}

	@Override
	public String getProperty() {
		return getPropertyView().getText();
	}

	@Override
	protected void attachListeners() {
		getPropertyView().getDocument().addDocumentListener(this);
	}

	@Override
	protected void releaseListeners() {
		getPropertyView().getDocument().removeDocumentListener(this);
	}

	/**
	 * Each edit usually produces one insert or remove event, so the manager is notified per edit,
	 * and getProperty then returns the whole text, not the changed fragment.
	 */
	public void insertUpdate(DocumentEvent e) {
		firePropertyChanged();
	}
	
	public void removeUpdate(DocumentEvent e) {
		firePropertyChanged();
	}

	public void changedUpdate(DocumentEvent e) {
		firePropertyChanged();
	}
}
