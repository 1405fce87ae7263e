/*
 * Links a view, a model and an attribute descriptor. Subclasses hook view events in
 * registerViewListeners and call updateModel, which copies the view's value into the model under
 * the descriptor's name, so all three must be set first.
 */
package com.novell.gw.admin.ui;

public abstract class DsuiController {

	protected boolean enabled = true;

	protected DsuiModel model;
	protected DsuiView  view;
	protected DsuiAttrDescriptor descriptor;

	public abstract void registerViewListeners();

	public void setAttrDescriptor(DsuiAttrDescriptor d) {
		this.descriptor = d;
	}

	public void setModel(DsuiModel model) {
		this.model = model;
	}

	public void setView(DsuiView view) {
		this.view = view;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void updateModel() {
		// a disabled controller leaves the model untouched
		if (enabled) {
			Object	value				= view.getValue();
			String	atribute			= descriptor.getAttributeName();
			model.setAttrValue(atribute,value);
		}
	}

}
