/*
 * Checkable menu choice that moves the quick viewer to the right of the item list. It writes RIGHT
 * to the appearance settings and repositions the main frame's viewer, unless the location is
 * locked.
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

public class ActionQuickViewerAtRight extends ActionQuickViewerLocation
{
    public ActionQuickViewerAtRight(ActionList actionList)
    {
        super(actionList, ActionKey.QUICKVIEWER_AT_RIGHT, StringResources.ACTION_QUICKVIEWER_AT_RIGHT);
        setType(AppAction.ActionType.CHECKABLE);
        // Created before setSelected so the initial check state reaches the menu item.
        this.menuItem = createMenuItem();
        setSelected();
    }

    protected void performAction(ActionEvent event)
    {
        AppearanceSettings settings = GWCommandManager.getInstance(getUserGuid()).getAppearanceSettings();
        if (!settings.isLockedQuickViewerLocation())
        {
            settings.setQuickViewerLocation(QuickViewerLocation.RIGHT);
            GWClient.getGWMainAppFrame().setQuickViewerPosition(QuickViewerLocation.RIGHT);
        }
        else
        {
            // Only the locked case re-derives the check mark here, restoring it from the saved
            // location.
            setSelected();
        }
    }

    protected void setSelected()
    {
        setSelected(getQuickViewerLocation() == QuickViewerLocation.RIGHT);
    }
}
