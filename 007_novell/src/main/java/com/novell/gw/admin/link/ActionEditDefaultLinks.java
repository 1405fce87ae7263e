/*
 * Opens the default-links dialog for the domain of the focused internal frame, then repaints that
 * frame and refreshes the enabled state of every action.
 */
package com.novell.gw.admin.link;

import com.novell.gw.util.Debug;

import java.awt.event.ActionEvent;

public class ActionEditDefaultLinks extends LinkAction
{
    public void actionPerformed(ActionEvent ev)
    {
        Debug.trace("ActionEditDefaultLinks.actionPerformed");

        myJInternalFrame jif = LinkApp.getFrame().getFocusWindow();
        if (jif == null)
        {
            Debug.trace("ActionEditDefaultLinks: NULL jif.");
            return;
        }

        new DefaultLinksDialog(jif.getDomain());
        jif.updateUI(true);
        ActionMgr.stateChanged();
    }

    public void updateEnable()
    {
        // instanceof is false for null, so the action is disabled when no frame has focus or the
        // focused frame is not a domain frame.
        boolean b = (LinkApp.getFrame().getFocusWindow() instanceof
                     DomInternalFrame);
        setEnabled(b);
    }
}
