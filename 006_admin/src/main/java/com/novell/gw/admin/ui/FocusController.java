/*
 * Writes the view's value to the model whenever the view's event dispatcher loses focus.
 * registerViewListeners needs the view set first, and a dispatcher that is not a Component gets no
 * listener.
 */
package com.novell.gw.admin.ui;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

public class FocusController extends DsuiController implements FocusListener {

	@Override
	public void registerViewListeners() {
		Object dispatcher = view.getEventDispatcher();
		if (dispatcher instanceof Component) {
			Component component = (Component)dispatcher;
			component.addFocusListener(this);
		}
	}

	@Override
	public void focusGained(FocusEvent e) {
	}

	@Override
	public void focusLost(FocusEvent e) {
		updateModel();
	}

}
