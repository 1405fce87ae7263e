/*
 * Opens a new link window for the domain selected in the toolbar combo box. When no domain is
 * selected, it only refreshes action states.
 */
package com.novell.gw.admin.link;

import java.awt.event.ActionEvent;

public class ActionViewDomainLinks extends LinkAction
{
    public void actionPerformed(ActionEvent ev)
    {
        // Get selected domain.
        Domain d = LinkToolBar.getComboBoxItem();
        if (d != null)
        {
            LinkApp.getFrame();
            LinkFrame.createWindow(d);
        }
        ActionMgr.stateChanged();
    }

    public void updateEnable()
    {
        Domain ci = LinkToolBar.getComboBoxItem();
        boolean b = (ci != null);  // must have a selected domain
        setEnabled(b);
    }
}
