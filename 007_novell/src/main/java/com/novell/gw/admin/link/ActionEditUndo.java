/*
 * Reverts every changed link record of the focused frame's domain, with the loop wrapped between
 * PW.beginDlg and PW.endDlg. It then repaints the frame and refreshes all action states.
 */
package com.novell.gw.admin.link;

import java.awt.event.ActionEvent;
import java.util.Vector;

public class ActionEditUndo extends LinkAction
{
    public void actionPerformed(ActionEvent ev)
    {
        myJInternalFrame jif = LinkApp.getFrame().getFocusWindow();
        if (jif != null)
        {
            Domain d = jif.getDomain();

            if (d != null)
            {
                Vector cv = d.getChangedLinkRecords();
                // beginDlg receives the total count before the loop starts. An empty change list
                // still calls beginDlg(0) and endDlg.
                PW.beginDlg(cv.size());
                for (int index = 0; index < cv.size(); index++)
                {
                    LinkRecord lrec = (LinkRecord)cv.elementAt(index);
                    lrec.undoChanges();
                }
                PW.endDlg();
            }
            // The frame is repainted even when it has no domain and nothing was undone.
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
        return false;
    }

    public void updateEnable()
    {
        Domain d = null;
        boolean b = false;

        myJInternalFrame jif = LinkApp.getFrame().getFocusWindow();
        if (jif != null)
        {
            d = jif.getDomain();
            if (d != null)
                b = d.wereChangesMade();
        }
        setEnabled(b);
    }
}
