/*
 * Callback that PropertyWrapper.firePropertyChanged invokes once per registered listener.
 */
package com.novell.gw.jclient.application.controls.propertymanager;

public interface GWPropertyChangeListener {
    void propertyChanged(GWPropertyChangeEvent event);
}
