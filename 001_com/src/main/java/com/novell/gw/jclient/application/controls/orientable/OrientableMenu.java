package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;

import javax.swing.Action;
import javax.swing.JMenu;

/**
 * This class is the same as JMenu, but its <code>getName</code> method returns
 * the menu's text if the name is not explicitly set. This makes it easy for
 * developers to debug menus at runtime because they can correlate the menu
 * name, the menu text, and the reference of the menu.
 */
public class OrientableMenu extends JMenu {
    /**
     * Falls back to the menu text only while no name has been set. If both are null, the result is
     * null.
     */
    @Override
    public String getName() {
        return (super.getName() != null) ? super.getName() : getText();
    }

    /**
     * Orientation is read from UIUtils once, after the superclass constructor has run. Later
     * changes are not picked up.
     */
    public OrientableMenu() {
        setComponentOrientation(UIUtils.getComponentOrientation());
    }

    public OrientableMenu(Action a) {
        super(a);
        setComponentOrientation(UIUtils.getComponentOrientation());
    }

    public OrientableMenu(String s) {
        super(s);
        setComponentOrientation(UIUtils.getComponentOrientation());
    }

    public OrientableMenu(String s, boolean b) {
        super(s, b);
        setComponentOrientation(UIUtils.getComponentOrientation());
    }
}
