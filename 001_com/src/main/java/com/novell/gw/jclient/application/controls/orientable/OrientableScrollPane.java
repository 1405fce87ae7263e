/*
 * A scroll pane that applies the orientation returned by UIUtils.getComponentOrientation as soon
 * as each of its three constructors has let JScrollPane build the pane, so the view and scroll
 * bars start out in that direction.
 */
package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;

import java.awt.Component;

import javax.swing.JScrollPane;

/**
 * A JScrollPane that maintains the correct orientation.
 */
public class OrientableScrollPane extends JScrollPane {
    public OrientableScrollPane() {
        super();
        setComponentOrientation(UIUtils.getComponentOrientation());
    }

    public OrientableScrollPane(Component view) {
        super(view);
        setComponentOrientation(UIUtils.getComponentOrientation());
    }

    public OrientableScrollPane(Component view, int vsbPolicy, int hsbPolicy) {
        super(view, vsbPolicy, hsbPolicy);
        setComponentOrientation(UIUtils.getComponentOrientation());
    }
}
