package com.novell.gw.jclient.application.dialogs;

/**
 * Marks the controller of a dialog.
 */
public interface DialogController {
}
