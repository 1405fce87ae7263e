/*
 * Opens the online user guide in an external handler, inserting the website's language segment
 * into the URL when one is set.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class ActionUserGuide extends AppAction {

    public ActionUserGuide( ApplicationFrameActionList actionList )
    {
        super( actionList, ActionKey.USER_GUIDE, StringResources.USER_GUIDE );
    }

    protected void performAction( ActionEvent e )
    {
        String lang = GWClient.getNovellWebSiteLanguageName();

        // An empty language name gives an empty suffix; otherwise a name such as "de" becomes
        // "de/".
        String suffix = ( lang.length() == 0 ? "" : lang + "/" );

        // The suffix fills the placeholder in the guide URL template.
        Utils.callExternal( StringResources.formatString( StringResources.URL_GROUPWISE_USER_GUIDE, suffix ) );
    }
}
