package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JRadioButtonMenuItem;

/**
 * This class is the same as JRadioButtonMenuItem, but its <code>getName</code>
 * method returns the menu item's text if the name is not explicitly set. This
 * makes it easy for developers to debug the item at runtime because they can
 * correlate the item name, the item text, and the reference of the menu
 * item.
 */
public class OrientableRadioButtonMenuItem extends JRadioButtonMenuItem {
    /**
     * Every constructor delegates first and then calls init, so orientation is applied after the
     * superclass has set the text, icon, action or selection.
     */
    public OrientableRadioButtonMenuItem() {
        init();
    }

    public OrientableRadioButtonMenuItem(String text) {
        super(text);
        init();
    }

    public OrientableRadioButtonMenuItem(String text, boolean selected) {
        super(text, selected);
        init();
    }

    public OrientableRadioButtonMenuItem(Action a) {
        super(a);
        init();
    }

    public OrientableRadioButtonMenuItem(Icon icon) {
        super(icon);
        init();
    }

    public OrientableRadioButtonMenuItem(String text, Icon icon) {
        super(text, icon);
        init();
    }

    public OrientableRadioButtonMenuItem(String text, Icon icon,
            boolean selected) {
        super(text, icon, selected);
        init();
    }

    private void init() {
        setComponentOrientation(UIUtils.getComponentOrientation());
    }

    /**
     * Computed on each call: an explicit name always wins, otherwise the current text, which may
     * be null.
     */
    @Override
    public String getName() {
        return (super.getName() != null) ? super.getName() : getText();
    }
}
