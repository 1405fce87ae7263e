/*
 * Opens the find dialog for the focused frame and its domain, after checking that both exist.
 */
package com.novell.gw.admin.link;

import com.novell.gw.util.Debug;

import java.awt.event.ActionEvent;

public class ActionSearchFind extends LinkAction
{
    public void actionPerformed(ActionEvent ev)
    {
        myJInternalFrame jif = LinkApp.getFrame().getFocusWindow();
        if (jif == null)
        {
            Debug.trace("-----------------------ActionSearchFind.actionPerformed NULL jif.");
            return;
        }

        Domain d = jif.getDomain();
        if (d == null)
        {
            Debug.trace("-----------------------ActionSearchFind.actionPerformed NULL domain.");
            return;
        }

        // Finder receives the frame as well as the domain. The enabled state depends only on the
        // toolbar selection, so with a domain selected but no focused frame the action stays
        // enabled and ends above with a trace.
        Finder.showDialog(jif, d);
        ActionMgr.stateChanged();
    }

    public void updateEnable()
    {
        Domain ci = LinkToolBar.getComboBoxItem();
        boolean b = (ci != null);  // must have a selected domain
        setEnabled(b);
    }
}
