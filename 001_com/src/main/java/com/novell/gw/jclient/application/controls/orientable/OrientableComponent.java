/*
 * Plain Swing component that takes the application's component orientation when created.
 */
package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;

import javax.swing.JComponent;

public class OrientableComponent extends JComponent {

	public OrientableComponent() {
		super();
		setComponentOrientation(UIUtils.getComponentOrientation());
	}
	
}
