package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;

import javax.swing.Action;
import javax.swing.JRadioButton;

/**
 * This class is the same as JRadioButton, but its <code>getName</code> method
 * returns the radio button's text if the name is not explicitly set. This makes
 * it easy for developers to debug radio buttons at runtime because they can
 * correlate the button name, the button text, and the reference of the
 * button.
 */
public class OrientableRadioButton extends JRadioButton {
    public OrientableRadioButton() {
        init();
    }

    public OrientableRadioButton(Action a) {
        super(a);
        init();
    }

    public OrientableRadioButton(String text) {
        super(text);
        init();
    }

    /**
     * Runs after the superclass constructor, so every constructor gives the same orientation.
     */
    private void init() {
        setComponentOrientation(UIUtils.getComponentOrientation());
    }

    /**
     * Returns the button text whenever no name is set. It is null only if both are null.
     */
    @Override
    public String getName() {
        return (super.getName() != null) ? super.getName() : getText();
    }
}
