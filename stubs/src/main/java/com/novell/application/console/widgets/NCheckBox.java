// Plain stand-in of the console host's API: a check box that knows whether the user changed it.
package com.novell.application.console.widgets;

import javax.swing.JCheckBox;

public class NCheckBox extends JCheckBox
{
    private boolean modified;

    public NCheckBox() { addActionListener(e -> modified = true); }
    public NCheckBox(String text) { super(text); addActionListener(e -> modified = true); }

    public boolean isModified() { return modified; }
    public void setModified(boolean modified) { this.modified = modified; }
}
