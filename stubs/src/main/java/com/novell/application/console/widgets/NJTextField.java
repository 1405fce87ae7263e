// Plain stand-in of the console host's API: what the console's text fields have in common.
package com.novell.application.console.widgets;

public interface NJTextField
{
    String getText();
    void setText(String text);
}
