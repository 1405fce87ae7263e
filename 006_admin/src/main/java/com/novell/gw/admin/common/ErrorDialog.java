package com.novell.gw.admin.common;

import java.awt.Component;

/**
 * Interface for the type of dialogs used for handling and displaying errors
 *
 *
 */

public interface ErrorDialog
{

    /**
     * Shows a whole report and returns a MessageOptions result code.
     */
    int show(Component parent, String title, ErrorReport err);
    
    void showWarning(Component parent, String title, Object errMsg);

    void showError(Component parent, String title, Object errMsg);

    /**
     * severity takes ErrorReport constants, and the return is a MessageOptions result code.
     */
    int show(Component parent, String title, Object errMsg, int severity, Object[] options, Object defaultOption);
    
    int show(Component parent, String title, Object errMsg, int messageType, int basicOptions);

}
