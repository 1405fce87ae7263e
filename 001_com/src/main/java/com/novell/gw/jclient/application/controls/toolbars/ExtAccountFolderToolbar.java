/*
 * Defines the external account folder toolbar with three actions: account options, automatic
 * send/retrieve and send/retrieve. The constructor passes the controller and a name to the
 * superclass, then calls init() and build(). getDefaultOptions appends the three actions to the
 * superclass defaults. buildDefault stores matching buttons under getName(), then runs the
 * superclass buildDefault.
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
 * ExtAccountFolderToolbar implementation class
 */
public class ExtAccountFolderToolbar extends ApplicationFrameToolBar {

	public ExtAccountFolderToolbar(ActionList co) {
		super(co, "External Account Folder ToolBar");
		init();
		build();
	}

	protected ToolBarOptions getDefaultOptions()
	{
		// These entries are appended after any the superclass options already hold.
		ToolBarOptions tbo = super.getDefaultOptions();
		List al = tbo.getComponentInfos();

		al.add( getDefaultComponentInfo( ActionKey.ACCOUNT_OPTIONS ) );
		al.add( getDefaultComponentInfo( ActionKey.AUTO_SEND_RETRIVE ) );
		al.add( getDefaultComponentInfo( ActionKey.SEND_RETRIVE ) );

		return tbo;
	}

	protected void buildDefault()
	{
		// The buttons
		ArrayList defaultButtons = new ArrayList();
		// Same three keys, same order, as getDefaultOptions.
		ButtonInfo bi = getButtonInfo( ActionKey.ACCOUNT_OPTIONS );
		defaultButtons.add( bi );
		bi = getButtonInfo( ActionKey.AUTO_SEND_RETRIVE );
		defaultButtons.add(bi);
		bi = getButtonInfo(ActionKey.SEND_RETRIVE);
		defaultButtons.add(bi);

		// Stored in the shared ApplicationOptions instance before super.buildDefault() is called.
		ApplicationOptions.getInstance().put(getName(), defaultButtons);
		super.buildDefault();
	}

}
