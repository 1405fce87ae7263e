package com.novell.gw.admin.config;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
* Enables the dialog's next button only while the panel's text field is not empty.
*/
class TextFieldKeyListener extends KeyAdapter
{
    private final ReleaseDomDlg.SystemPanel panel;
    TextFieldKeyListener(ReleaseDomDlg.SystemPanel panel_in)
    {
        panel = panel_in;
    }
    public void keyReleased(KeyEvent e)
    {
        // Checked on each key release in the system panel's field. Next is enabled only while that
        // text is non-empty.
        boolean enabled = !panel.textField.getText().equals("");
        panel.dialog.nextButton.setEnabled(enabled);
    }
    
    
}
