/*
 * Defines the base for event handlers. Subclasses implement handle, and the enabled flag lets
 * dispatch skip a listener without unregistering it.
 */
package com.syreren.event;

import java.util.EventListener;

/**
 * Class represent Event Listener based java EventListener
 */
public abstract class AppEventListener implements EventListener
{
    /**
     * LevelEventHandler reads this flag before every call to handle, so a disabled listener stays
     * registered but receives nothing.
     */
    private boolean listenerEnabled = true;

    public abstract void handle(AppEvent theEvent);

    public boolean isListenerEnabled()
    {
        return listenerEnabled;
    }

    public void setListenerEnabled(boolean theValue)
    {
        listenerEnabled = theValue;
    }

}
