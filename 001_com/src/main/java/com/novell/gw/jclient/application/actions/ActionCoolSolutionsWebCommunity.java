/*
 * Sets up a help-menu style action with its own icon and a descriptive tooltip. Performing it
 * hands the resource URL string to Utils.callExternal.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class ActionCoolSolutionsWebCommunity extends AppAction {
	public ActionCoolSolutionsWebCommunity(ActionList owner) {
		super(owner, ActionKey.COOL_SOLUTIONS_WEB_COMUNITY, StringResources.COOL_SOLUTIONS_WEB_COMUNITY,
				ImageResources.ICON_COOL_SOLUTIONS);
		setToolTipText(StringResources.DESCRIPTION_COOL_SOLUTIONS_WEB_COMUNITY);
	}

	protected void performAction(ActionEvent e) {
		// Nothing is returned or checked here; what happens with the URL is left entirely to
		// Utils.callExternal.
		Utils.callExternal(StringResources.URL_GROUPWISE_COOL_SOLUTIONS);
	}
}
