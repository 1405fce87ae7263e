/*
 * A table view over TableProxyAccessModel that creates its own controller and model when built;
 * the controller can be replaced only by another TableProxyAccessController, and any other type
 * throws.
 */
package com.novell.gw.jclient.application.dialogs.proxy.manage;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.GWTable;

import org.apache.log4j.Logger;

public class TableProxyAccess extends GWTable implements MVCView {
	private static Logger logger = Logger.getLogger( TableProxyAccess.class);

	private TableProxyAccessController controller;

	public TableProxyAccess() {
		super();
		controller = new TableProxyAccessController( this);
		// Installs a fresh model whose user collection starts empty, so the table first shows its
		// name and address columns with no rows.
		setModel( new TableProxyAccessModel());
	}

	public void setController(MVCController controller) {
		if ( controller instanceof TableProxyAccessController)
			this.controller = (TableProxyAccessController)controller;
		else
			throw new IllegalArgumentException( "Incorrect controller type");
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
