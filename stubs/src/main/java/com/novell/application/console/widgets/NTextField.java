// Plain stand-in of the console host's API: a text field that knows whether the user changed it.
package com.novell.application.console.widgets;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class NTextField extends JTextField implements NJTextField
{
    private boolean modified;

    public NTextField() { this("", 0); }
    public NTextField(int columns) { this("", columns); }
    public NTextField(String text) { this(text, 0); }

    public NTextField(String text, int columns)
    {
        super(text, columns);
        getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { modified = true; }
            public void removeUpdate(DocumentEvent e) { modified = true; }
            public void changedUpdate(DocumentEvent e) { }
        });
    }

    public boolean isModified() { return modified; }
    public void setModified(boolean modified) { this.modified = modified; }
}
