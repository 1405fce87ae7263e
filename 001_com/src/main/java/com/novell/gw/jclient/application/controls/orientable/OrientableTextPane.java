/*
 * A text pane that takes its orientation from UIUtils and starts with a white background. It skips
 * setText when the new text matches the current text.
 */
package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;

import java.awt.Color;

import javax.swing.JTextPane;
import javax.swing.text.StyledDocument;

/**
 * A JTextPane that maintains the correct orientation.
 */
public class OrientableTextPane extends JTextPane {
    public OrientableTextPane() {
        super();
        init();
    }

    public OrientableTextPane(StyledDocument doc) {
        super(doc);
        init();
    }

    private void init() {
        setComponentOrientation(UIUtils.getComponentOrientation());

        // Always use a white background.
        setBackground(Color.WHITE);
    }

    @Override
    public void setText(String t) {
        String prevText = getText();
        String newText = (prevText == null) ? ("") : (prevText);

        // The whole new string is compared with getText's result. When they match, super.setText
        // is not called and the document is left untouched.
        if (newText.equals(t) == false) {
            super.setText(t);
        }
    }
}
