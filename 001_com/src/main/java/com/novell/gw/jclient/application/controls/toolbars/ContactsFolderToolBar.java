/*
 * Defines the contacts folder toolbar with four creation actions: contact, resource, organization
 * and group. The constructor passes the controller and a name to the superclass, then calls init()
 * and build() in that order. getDefaultOptions appends the four actions to the superclass
 * defaults. buildDefault stores a matching button list under getName() before the superclass
 * buildDefault runs.
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ActionList;
import com.syreren.ButtonInfo;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.bl.om.options.ToolBarOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * ContactsFolderToolBar contacts folder toolbar
 */
public class ContactsFolderToolBar extends ApplicationFrameToolBar {

	public ContactsFolderToolBar(ActionList co) {
		super(co, "Contacts folder toolbar");
		init();
		build();
	}

	protected ToolBarOptions getDefaultOptions()
	{
		// Appends to the superclass component list rather than replacing it.
		ToolBarOptions tbo = super.getDefaultOptions();
		List al = tbo.getComponentInfos();

		al.add( getDefaultComponentInfo( ActionKey.NEW_CONTACT ) );
		al.add( getDefaultComponentInfo( ActionKey.NEW_RESOURCE ) );
		al.add( getDefaultComponentInfo( ActionKey.NEW_ORGANIZATION ) );
		al.add( getDefaultComponentInfo( ActionKey.NEW_GROUP ) );

		return tbo;
	}

	protected void buildDefault()
	{
		// The buttons
		ArrayList defaultButtons = new ArrayList();
		// Mirrors getDefaultOptions key for key and in the same order; adding a button means
		// editing both methods.
		ButtonInfo bi = getButtonInfo( ActionKey.NEW_CONTACT );
		defaultButtons.add( bi );
		bi = getButtonInfo( ActionKey.NEW_RESOURCE );
		defaultButtons.add( bi );
		bi = getButtonInfo( ActionKey.NEW_ORGANIZATION );
		defaultButtons.add( bi );
		bi = getButtonInfo( ActionKey.NEW_GROUP );
		defaultButtons.add( bi );

		// The list is put into ApplicationOptions before super.buildDefault() is called.
		ApplicationOptions.getInstance().put( getName(),  defaultButtons );
		super.buildDefault();
	}

}
