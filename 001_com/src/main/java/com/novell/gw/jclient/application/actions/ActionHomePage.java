/*
 * Opens the GroupWise home page through an external call, with the URL localized by the web site
 * language name.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

/**
 * <p>Action for opening the Novell GroupWise home page</p>
 */

public class ActionHomePage extends AppAction
{

	public ActionHomePage( ApplicationFrameActionList aList )
	{
		super( aList, ActionKey.HOMEPAGE, StringResources.NOVELL_GROUPWISE_HOME_PAGE, ImageResources.ICON_NOVELL );
		setToolTipText( StringResources.DESCRIPTION_HOMEPAGE );
	}

	protected void performAction( ActionEvent e )
	{
		String languageDir = GWClient.getNovellWebSiteLanguageName();
		// A non-empty name gets a trailing slash to form a path segment, so de becomes de/. An
		// empty name adds nothing, and the URL then has no language part.
		if ( languageDir.length() != 0 )
		{
			languageDir = languageDir + "/";
		}
		Utils.callExternal( StringResources.formatString( StringResources.URL_GROUPWISE_HOME_PAGE, languageDir ) );
	}

}
