/*
 * Wraps a listener so that handling runs while holding the controller's monitor and is skipped
 * once the controller reports it is released. The enabled flag is delegated entirely to the
 * wrapped listener.
 */
package com.syreren.event;

import com.syreren.mvc.MVCController;

/**
 * Event Listener for thread safety.
 */
public class ThreadSafeAppEventListener extends AppEventListener
{
    private final AppEventListener appEventListener;
    private final MVCController controller;

    public  ThreadSafeAppEventListener(AppEventListener theAppEventListener, MVCController theController)
    {
        appEventListener = theAppEventListener;
        controller = theController;
    }

    /**
     * Holding the controller's lock means this check and the call that follows cannot interleave
     * with other code that synchronizes on the same controller.
     */
    public void handle(AppEvent theEvent)
    {
        synchronized (controller)
        {
            if(!controller.isReleased())
            {
                appEventListener.handle(theEvent);
            }
        }
    }

    /**
     * The wrapper ignores its own inherited flag, so enabling or disabling it acts on the wrapped
     * listener.
     */
    public boolean isListenerEnabled()
    {
        return appEventListener.isListenerEnabled();
    }

    public void setListenerEnabled(boolean theValue)
    {
        appEventListener.setListenerEnabled(theValue);
    }
}
