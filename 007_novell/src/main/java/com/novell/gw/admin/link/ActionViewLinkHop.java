/*
 * Opens the same hop dialog as the gateway hop action but with false, without needing a focused
 * frame. It is enabled only while the toolbar has a domain selected.
 */
package com.novell.gw.admin.link;

import java.awt.event.ActionEvent;

public class ActionViewLinkHop extends LinkAction
{
    public void actionPerformed(ActionEvent ev)
    {
        new HopDialog(false);
        ActionMgr.stateChanged();
    }

    public void updateEnable()
    {
        boolean b = (LinkToolBar.getComboBoxItem() != null);  // must have a selected domain
        setEnabled(b);
    }

}
