/*
 * Opens the time difference dialog centred over the frame that owns this action's list, with a
 * tooltip describing the feature.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.dialogs.timedifference.TimeDifferenceDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class ActionTimeDifference extends AppAction {

    public ActionTimeDifference( ApplicationFrameActionList actionList )
    {
        super( actionList, ActionKey.TIMEDIFFERENCE, StringResources.TIME_DIFFERENCE_D, ImageResources.ACT_TIMEDIFFERENCE );

        setToolTipText( StringResources.DESCRIPTION_TIMEDIFFERENCE );
    }

    protected void performAction( ActionEvent e )
    {
        // The owning view must be an ApplicationFrame, or the cast fails.
        ApplicationFrame frame = (ApplicationFrame) getActionList().getMVCView();
        TimeDifferenceDialog diffDlg = new TimeDifferenceDialog( frame );

        // Centring happens before show so the dialog first appears in place.
        UIUtils.centerWindow( diffDlg, frame );

        diffDlg.show();
    }
}
