/*
 * A text field that takes its orientation from UIUtils when built. Under GTK it switches to the
 * panel colour when made non-editable. It ignores setText calls that would leave its text
 * unchanged.
 */
package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.LookAndFeelManager;

import java.awt.Color;

import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * A JTextField that maintains the correct orientation.
 */
public class OrientableTextField extends JTextField {
    public OrientableTextField() {
        super();
        init();
    }

    public OrientableTextField(int columns) {
        super(columns);
        init();
    }

    public OrientableTextField(String text) {
        super(text);
        init();
    }

    public OrientableTextField(String text, int columns) {
        super(text, columns);
        init();
    }

    private void init() {
        setComponentOrientation(UIUtils.getComponentOrientation());
    }

    // Non-editable fields take the panel background under the GTK look and feel.
    @Override
    public void setEditable(boolean b) {
        super.setEditable(b);

        if ((b == false) && LookAndFeelManager.isGtkLookAndFeel()) {
            // Wrapping the UIManager colour in a new Color makes it a plain Color rather than a
            // UIResource, so a later look-and-feel update does not replace this background with
            // the default.
            setBackground(new Color(UIManager
                    .getColor("Panel.background").getRGB()));
        }
    }

    @Override
    public void setText(String t) {
        String prevText = getText();
        String newText = (prevText == null) ? ("") : (prevText);

        // Same guard as the text area: a null current text counts as empty, so setText("") on an
        // empty field does nothing, while setText(null) still goes through.
        if (newText.equals(t) == false) {
            super.setText(t);
        }
    }
}
