package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;

/**
 * This class is the same as JMenuItem, but its <code>getName</code> method
 * returns the menu item's text if the name is not explicitly set. This makes it
 * easy for developers to debug menu items at runtime because they can correlate
 * the menu item name, menu item text, and the reference of the menu item.
 */
public class OrientableMenuItem extends JMenuItem {
    public OrientableMenuItem() {
        init();
    }

    public OrientableMenuItem(String text) {
        super(text);
        init();
    }

    public OrientableMenuItem(String text, int mnemonic) {
        super(text, mnemonic);
        init();
    }

    public OrientableMenuItem(Action a) {
        super(a);
        init();
    }

    public OrientableMenuItem(Icon icon) {
        super(icon);
        init();
    }

    public OrientableMenuItem(String text, Icon icon) {
        super(text, icon);
        init();
    }

    /**
     * Every constructor calls this after its superclass constructor, so all of them end with the
     * same orientation.
     */
    private void init() {
        setComponentOrientation(UIUtils.getComponentOrientation());
    }

    /**
     * The text is read on each call, so a changed label shows up here until a non-null name is
     * set.
     */
    @Override
    public String getName() {
        return (super.getName() != null) ? super.getName() : getText();
    }

}
