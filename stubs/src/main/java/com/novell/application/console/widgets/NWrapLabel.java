// Plain stand-in of the console host's API: a read-only text that wraps at word boundaries to the width it is given.
package com.novell.application.console.widgets;

import javax.swing.JTextArea;
import javax.swing.UIManager;

public class NWrapLabel extends JTextArea
{
    public NWrapLabel(String text) { this(text, true); }

    public NWrapLabel(String text, boolean wrap)
    {
        super(text);
        setLineWrap(wrap);
        setWrapStyleWord(true);
        setEditable(false);
        setFocusable(false);
        setOpaque(false);
        setFont(UIManager.getFont("Label.font"));
    }

    /** Wraps at about this many characters. */
    public void setMaxLineLength(int chars) { setColumns(chars); }
}
