/*
 * Declares three boolean-returning operations that implementing classes must provide.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

public interface Savable {
    boolean isChangedProperties();

    boolean saveProperties();
    
    boolean loadProperties();
}
