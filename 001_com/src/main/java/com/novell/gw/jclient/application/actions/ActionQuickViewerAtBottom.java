/*
 * Checkable menu choice that moves the quick viewer below the item list. It stores the location in
 * the user's appearance settings and repositions the viewer in the main frame, unless that
 * location is locked.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.controls.itemview.QuickViewerLocation;
import com.novell.gw.jclient.application.options.AppearanceSettings;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.event.ActionEvent;

public class ActionQuickViewerAtBottom extends ActionQuickViewerLocation
{
    public ActionQuickViewerAtBottom(ActionList actionList)
    {
        super(actionList, ActionKey.QUICKVIEWER_AT_BOTTOM, StringResources.ACTION_QUICKVIEWER_AT_BOTTOM);
        setToolTipText(StringResources.DISPLAY_OR_HIDE_QUICK_VIEWER);
        setType(AppAction.ActionType.CHECKABLE);
        this.menuItem = createMenuItem();
        // Checks the item at startup if the stored location is already BOTTOM; menuItem is created
        // first so the base setSelected can update it.
        setSelected();
    }

    protected void performAction(ActionEvent event)
    {
        AppearanceSettings settings = GWCommandManager.getInstance(getUserGuid()).getAppearanceSettings();
        if (!settings.isLockedQuickViewerLocation())
        {
            settings.setQuickViewerLocation(QuickViewerLocation.BOTTOM);
            GWClient.getGWMainAppFrame().setQuickViewerPosition(QuickViewerLocation.BOTTOM);
        }
        // Resyncing from the stored location means a locked setting leaves the check mark on
        // whichever location is saved.
        setSelected();
    }

    protected void setSelected()
    {
        setSelected(getQuickViewerLocation() == QuickViewerLocation.BOTTOM);
    }
}
