package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;

import javax.swing.JToolBar;

/**
 * A JToolbar that maintains the correct orientation.
 */
public class OrientableToolBar extends JToolBar {
    public OrientableToolBar() {
        super();
        // Only the toolbar itself is oriented here, not items added later.
        setComponentOrientation(UIUtils.getComponentOrientation());
    }
}
