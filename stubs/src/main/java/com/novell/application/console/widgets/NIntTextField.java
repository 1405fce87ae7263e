// Plain stand-in of the console host's API: a text field for a whole number within bounds.
package com.novell.application.console.widgets;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class NIntTextField extends NTextField
{
    private final long min, max;

    public NIntTextField(int columns, long max) { this(columns, 0, max); }

    public NIntTextField(int columns, long min, long max)
    {
        super("", columns);
        this.min = min;
        this.max = max;
        setDocument(new PlainDocument() {
            public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
            {
                for (int i = 0; str != null && i < str.length(); i++)
                    if (!Character.isDigit(str.charAt(i)) && !(str.charAt(i) == '-' && offs == 0 && min < 0)) {
                        Toolkit.getDefaultToolkit().beep();
                        return;
                    }
                super.insertString(offs, str, a);
            }
        });
    }

    public boolean isDataValid()
    {
        try {
            long v = Long.parseLong(getText().trim());
            return v >= min && v <= max;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public int getIntValue()
    {
        try {
            return Integer.parseInt(getText().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setIntValue(int value) { setText(String.valueOf(value)); }
}
