package com.novell.gw.admin.link;

import com.novell.gw.util.Debug;

import java.awt.event.ActionEvent;

public class ActionEditSave extends LinkAction
{
    public void actionPerformed(ActionEvent ev)
    {
        myJInternalFrame jif = LinkApp.getFrame().getFocusWindow();
        if (jif == null)
        {
            Debug.trace("ActionEditSave.actionPerformed: NO FOCUS WINDOW.");
        }
        else
        {
            // The frame is refreshed after the save dialog. With no focused frame, only action
            // states are recomputed.
            LinkApp.showSaveChangesDlg(true, jif.getDomain(), false, false);
            jif.updateUI(true);
        }

        ActionMgr.stateChanged();
    }

    /**
     * Action is disabled.
     * To use this action, comment out this method and the updateEnable()
     * stub should work as desired.
     */
    public boolean isEnabled()
    {
        // This is forced false, so isEnabled never reports what updateEnable sets through
        // setEnabled.
        return false;
    }

    /**
     * This only enabled when parts of current domain are changed.
     */
    public void updateEnable()
    {
        Domain d = null;
        boolean b = false;

        myJInternalFrame jif = LinkApp.getFrame().getFocusWindow();
        if (jif != null)
        {
            d = jif.getDomain();
            // The enabled state follows whether the focused frame's domain reports unsaved
            // changes.
            if (d != null)
                b = d.wereChangesMade();
        }
        setEnabled(b);
    }

}   // end class ActionEditSave
