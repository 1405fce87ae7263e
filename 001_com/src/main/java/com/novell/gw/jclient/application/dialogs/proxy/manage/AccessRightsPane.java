/*
 * A Swing panel that acts as an MVC view, creating its own controller when built and letting it be
 * replaced only by another controller of the matching type.
 */
package com.novell.gw.jclient.application.dialogs.proxy.manage;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class AccessRightsPane extends JPanel implements MVCView {
	private static Logger logger = Logger.getLogger( AccessRightsPane.class);

	private AccessRightsPaneController controller;

	public AccessRightsPane() {
		super();
		controller = new AccessRightsPaneController( this);
	}

	/**
	 * Accepts only an AccessRightsPaneController; any other type, null included, throws
	 * IllegalArgumentException and leaves the current controller in place.
	 */
	public void setController(MVCController controller) {
		if ( controller instanceof AccessRightsPaneController)
			this.controller = (AccessRightsPaneController)controller;
		else
			throw new IllegalArgumentException( "Bad controller");
	}

	public MVCController getController() {
		return controller;
	}

	public void setMVCModel( Object model) {
	}

	public Object getMVCModel() {
		return null;
	}
}
