/*
 * Registers the tip-of-the-day action with only its key and label; it overrides no behaviour of
 * AppAction.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.resources.StringResources;

public class ActionTip extends AppAction {

    public ActionTip( ApplicationFrameActionList actionList )
    {
        super( actionList, ActionKey.TIP, StringResources.TIP_OF_THE_DAY );
    }
}
