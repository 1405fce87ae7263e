/*
 * A text area that takes its orientation from UIUtils on construction and skips setText when the
 * new text equals the current text.
 */
package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;

import javax.swing.JTextArea;

/**
 * A JTextArea that maintains the correct orientation.
 */
public class OrientableTextArea extends JTextArea {
    public OrientableTextArea() {
        super();
        init();
    }

    public OrientableTextArea(String text) {
        super(text);
        init();
    }

    public OrientableTextArea(int rows, int columns) {
        super(rows, columns);
        init();
    }

    private void init() {
        setComponentOrientation(UIUtils.getComponentOrientation());
    }

    @Override
    public void setText(String t) {
        String prevText = getText();
        String newText = (prevText == null) ? ("") : (prevText);

        // A null current text counts as empty. For example, "abc" replaced by "abc" makes no call
        // and fires no document events, while setText(null) still reaches JTextArea and clears the
        // text.
        if (newText.equals(t) == false) {
            super.setText(t);
        }
    }
}
