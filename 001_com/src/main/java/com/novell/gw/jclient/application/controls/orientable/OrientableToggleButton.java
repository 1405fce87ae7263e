package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JToggleButton;

/**
 * This class is the same as JToggleButton, but its <code>getName</code> method
 * returns the button's text if the name is not explicitly set. This makes it
 * easy for developers to debug at runtime because they can correlate the
 * button's text or name to the button's reference.
 */
public class OrientableToggleButton extends JToggleButton {
    public OrientableToggleButton() {
        init();
    }

    public OrientableToggleButton(Icon icon) {
        super(icon);
        init();
    }

    public OrientableToggleButton(String text) {
        super(text);
        init();
    }

    public OrientableToggleButton(Action a) {
        super(a);
        init();
    }

    public OrientableToggleButton(String text, Icon icon) {
        super(text, icon);
        init();
    }

    /**
     * Runs after the superclass constructor, so all five constructors give the same orientation.
     */
    private void init() {
        setComponentOrientation(UIUtils.getComponentOrientation());
    }

    /**
     * An explicit name takes precedence. With no name the current text is returned, which may be
     * null.
     */
    @Override
    public String getName() {
        return (super.getName() != null) ? super.getName() : getText();
    }
}
