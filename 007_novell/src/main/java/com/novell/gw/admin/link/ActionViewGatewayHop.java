/*
 * Opens the hop dialog with the true argument and then refreshes action states. The focused frame
 * and its domain are only checked for presence; the domain itself is not passed to the dialog.
 */
package com.novell.gw.admin.link;

import com.novell.gw.util.Debug;

import java.awt.event.ActionEvent;

public class ActionViewGatewayHop extends LinkAction
{
    public void actionPerformed(ActionEvent ev)
    {
        myJInternalFrame jif = LinkApp.getFrame().getFocusWindow();
        if (jif == null)
        {
            Debug.trace("-----------------------ActionViewGatewayHop.actionPerformed NULL jif");
            return;
        }

        Domain d = jif.getDomain();
        if (d == null)
        {
            Debug.trace("ActionViewGatewayHop.actionPerformed: NULL domain.");
            return;
        }

        new HopDialog(true);
        ActionMgr.stateChanged();
    }

    public void updateEnable()
    {
        boolean b = (LinkToolBar.getComboBoxItem() != null);  // must have a selected domain
        setEnabled(b);
    }

}   // end class ActionViewGatewayHop
