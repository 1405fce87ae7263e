/*
 * Base panel for one attribute editor that stays in step with a DsuiModel. On a property change
 * for its attribute, it reloads the value and re-applies write rights, while the paired controller
 * writes edits back.
 */
package com.novell.gw.admin.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;

public abstract class DsuiView extends JPanel implements PropertyChangeListener {

	protected DsuiAttrDescriptor descriptor;
	protected DsuiModel    model;
	protected DsuiController controller;

	public abstract void setLabel(String label);
	@Override
	public abstract void setEnabled(boolean enabled);
	public abstract Object getEventDispatcher();
	public abstract Object getValue();
	public abstract void setValue(Object value);

	/**
	 * The descriptor's rights should already be updated, since write rights decide right away
	 * whether the editor is enabled.
	 */
	public void setAttrDescriptor(DsuiAttrDescriptor descriptor) {
		this.descriptor = descriptor;
		setLabel(descriptor.getLabel());
		setEnabled(descriptor.hasWriteRights());
	}

	public void setModel(DsuiModel model) {
		this.model = model;
	}

	public DsuiController getController() {
		return controller;
	}

	public void setController(DsuiController controller) {
		this.controller = controller;
	}

	@Override
	public void propertyChange(PropertyChangeEvent e) {
		if (descriptor != null) {
			String attrName = descriptor.getAttributeName();
			if (attrName.equals(e.getPropertyName())) {
				updateValue();
			}
		}
		else {
			// Without a descriptor, every event calls updateValue, which then returns at once.
			updateValue();
		}
	}

	public void updateValue() {
		if (descriptor == null) {
			return;
		}
		String attrName = descriptor.getAttributeName();
		if (descriptor.hasReadRights()) {
			Object attrValue = model.getAttrValue(attrName);
			if (attrValue == null) {
				// A null model value shows the descriptor's default instead.
				attrValue = descriptor.getDefaultValue();
			}
			setValue(attrValue);
		}
		setDsuiEnabledWithRights(true);
	}

	public void setDsuiEnabledWithRights(boolean enabled) {
		setEnabled(enabled & descriptor.hasWriteRights());
	}

}
