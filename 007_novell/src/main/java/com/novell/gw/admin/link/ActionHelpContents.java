/*
 * Shows the help contents and refreshes action states. updateEnable does nothing, so this action
 * never changes its own enabled state.
 */
package com.novell.gw.admin.link;

import com.novell.gw.util.Debug;

import java.awt.event.ActionEvent;

public class ActionHelpContents extends LinkAction
{
    public void actionPerformed(ActionEvent ev)
    {
        Debug.trace("ActionHelpContents.actionPerformed");
        Helper.showHelpContents();
        ActionMgr.stateChanged();
    }

    public void updateEnable()
    {
    }
}
