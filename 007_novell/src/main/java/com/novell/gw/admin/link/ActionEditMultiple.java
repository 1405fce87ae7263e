package com.novell.gw.admin.link;

import java.awt.event.ActionEvent;

public class ActionEditMultiple extends LinkAction
{
    public void actionPerformed(ActionEvent ev)
    {
        new MultipleLinkEditsDialog();
        ActionMgr.stateChanged();
    }

    /**
     * This always enabled when domain is selected from dropdown.
     */
    public void updateEnable()
    {
        // This is enabled whenever a domain is selected in the toolbar combo; the dialog takes no
        // arguments.
        Domain ci = LinkToolBar.getComboBoxItem();
        boolean b = (ci != null);  // must have a selected domain
        setEnabled(b);
    }
}
