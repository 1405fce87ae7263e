/*
 * Spinner, either default or on a given model. Both constructors set its component orientation
 * once from UIUtils.
 */
package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;

import javax.swing.JSpinner;
import javax.swing.SpinnerModel;

public class OrientableSpinner extends JSpinner {

	public OrientableSpinner() {
		super();
		setComponentOrientation(UIUtils.getComponentOrientation());
	}

	public OrientableSpinner(SpinnerModel model) {
		super(model);
		setComponentOrientation(UIUtils.getComponentOrientation());
	}

}
