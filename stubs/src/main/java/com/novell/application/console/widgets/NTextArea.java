// Plain stand-in of the console host's API: a text area that knows whether the user changed it.
package com.novell.application.console.widgets;

import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class NTextArea extends JTextArea
{
    private boolean modified;

    public NTextArea(int rows, int columns)
    {
        super(rows, columns);
        getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { modified = true; }
            public void removeUpdate(DocumentEvent e) { modified = true; }
            public void changedUpdate(DocumentEvent e) { }
        });
    }

    public boolean isModified() { return modified; }
    public void setModified(boolean modified) { this.modified = modified; }
}
