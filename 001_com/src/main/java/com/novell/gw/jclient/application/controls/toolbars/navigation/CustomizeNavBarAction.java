/*
 * A menu action labelled from a string resource that asks the nav bar panel to run its
 * customization. If it was built without a panel, it does nothing.
 */
package com.novell.gw.jclient.application.controls.toolbars.navigation;

import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Customize nav bar action
 */
class CustomizeNavBarAction extends AbstractAction {

    private NavBarPanel navigationBar = null;

    public CustomizeNavBarAction(NavBarPanel navigationBar) {
        super(StringResources.ACTION_CUSTOMIZE_NAVBAR_D);

        this.navigationBar = navigationBar;
    }

    public void actionPerformed(ActionEvent e) {
        if (this.navigationBar != null) {
            this.navigationBar.customizeNavigationBar();
        }
    }
}
