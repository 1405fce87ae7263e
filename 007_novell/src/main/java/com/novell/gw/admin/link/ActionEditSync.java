/*
 * Synchronises the domain shown in the focused internal frame by calling doSync on it, after
 * checking that both the frame and its domain exist.
 */
package com.novell.gw.admin.link;

import com.novell.gw.util.Debug;

import java.awt.event.ActionEvent;

public class ActionEditSync extends LinkAction
{
    public void actionPerformed(ActionEvent ev)
    {
        Debug.trace("ActionEditSync.actionPerformed");

        myJInternalFrame jif = LinkApp.getFrame().getFocusWindow();
        if (jif == null)
        {
            Debug.trace("ActionEditSync: NULL jif.");
            return;
        }

        Domain d = jif.getDomain();
        if (d == null)
        {
            Debug.trace("ActionEditSync: NULL domain.");
            return;
        }

        // Action states are refreshed only after a sync; the early returns above skip
        // stateChanged.
        d.doSync();
        ActionMgr.stateChanged();
    }

    public void updateEnable()
    {
        boolean b = (LinkApp.getFrame().getFocusWindow() instanceof
                     DomInternalFrame);
        setEnabled(b);
    }
}
