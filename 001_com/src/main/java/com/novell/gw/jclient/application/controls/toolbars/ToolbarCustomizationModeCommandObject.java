package com.novell.gw.jclient.application.controls.toolbars;

import javax.swing.JToolBar;

/**
 * message object used in Customize Toolbar Toggle Button
 */
public class ToolbarCustomizationModeCommandObject {

    private JToolBar toolbar;

    public ToolbarCustomizationModeCommandObject(JToolBar toolbar) {
        // A null toolbar is rejected here, so getToolbar never returns null.
        if (toolbar == null) {
            throw new IllegalArgumentException("toolbar is null");
        }
        this.toolbar = toolbar;
    }

    public JToolBar getToolbar() {
        return toolbar;
    }
}
