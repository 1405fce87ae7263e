/*
 * Shared base for the quick viewer location choices. Each subclass holds one check box menu item,
 * and setSelected disables whichever choice is currently selected, so only the other location can
 * be picked.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.controls.itemview.QuickViewerLocation;
import com.novell.gw.jclient.application.controls.orientable.MenuItemFactory;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import javax.swing.JMenuItem;

public class ActionQuickViewerLocation extends AbstractMainFrameAction
{
    /**
     * Assigned by subclass constructors; getMenuItem returns this same instance on every call.
     */
    protected JMenuItem menuItem = null;

    public ActionQuickViewerLocation(ActionList actionList, ActionKey name, String description)
    {
        super(actionList, name, description);
    }

    protected JMenuItem createMenuItem()
    {
        return MenuItemFactory.createCkeckBoxMenuItem(this);
    }

    @Override
    public JMenuItem getMenuItem()
    {
        return menuItem;
    }

    protected QuickViewerLocation getQuickViewerLocation()
    {
        return GWCommandManager.getInstance(getUserGuid()).getAppearanceSettings().getQuickViewerLocation();
    }

    @Override
    public void setSelected(boolean b)
    {
        super.setSelected(b);
        // Selecting also disables: when the location is BOTTOM, the bottom choice is checked and
        // greyed out while the right choice stays enabled.
        setEnabled(!b);
        // Covers calls made before a subclass has assigned menuItem.
        if (menuItem != null)
        {
            menuItem.setSelected(b);
            menuItem.setEnabled(!b);
        }
    }
    
    
}
