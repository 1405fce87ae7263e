/*
 * Opens the date difference dialog with the action list's MVC view as its parent frame; it holds
 * no state of its own.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.dialogs.datedifference.DateDifferenceDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class ActionDateDifference extends AppAction
{
    public ActionDateDifference(ApplicationFrameActionList actionList)
    {
        super(actionList, ActionKey.DATEDIFFERENCE, StringResources.ACTION_DATE_DIFFERENCE, 
                ImageResources.ACT_DATEDIFFERENCE);
        
        // The tooltip uses a separate description string, not the action label.
        this.setToolTipText(StringResources.DESCRIPTION_DATEDIFFERENCE);
    }

    @Override
    protected void performAction(ActionEvent e)
    {
        // The MVC view must be an ApplicationFrame, or the cast throws.
        ApplicationFrame parentFrame = (ApplicationFrame) this.getActionList().getMVCView();
        
        DateDifferenceDialog dateDiffDialog = new DateDifferenceDialog(parentFrame);
        dateDiffDialog.showMe();
    }
}
