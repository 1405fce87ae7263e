/*
 * Describes one AppEventListener registration by the level and command ID it listens on. When a
 * controller claims it through setController, the listener is wrapped in a
 * ThreadSafeAppEventListener bound to that controller, and getListener returns the wrapper from
 * then on.
 */
package com.syreren.mvc;

import com.syreren.event.AppEventListener;
import com.syreren.event.ThreadSafeAppEventListener;
import com.syreren.level.Level;

public class AppEventListenerDescriptor {

    private Level level;
    private Integer commandID;
    private AppEventListener listener;
    private MVCController controller;

    public AppEventListenerDescriptor(Level level, Integer commandID, AppEventListener listener) {
        this.level = level;
        this.commandID = commandID;
        this.listener = listener;
    }

    public Level getLevel() {
        return level;
    }
    /**
     * Unboxes the Integer, so a descriptor built with a null command ID throws
     * NullPointerException here.
     */
    public int getCommandID() {
        return commandID;
    }
    public AppEventListener getListener() {
        return listener;
    }

    public void setController(MVCController controller) {
        if (controller == null) throw new IllegalArgumentException();
        // Binding happens once: a second call throws IllegalStateException, so adding the same
        // descriptor to a controller twice fails here, before that controller's duplicate check
        // runs.
        if (this.controller == null) {
            this.controller = controller;
            AppEventListener oldListener = listener;
            listener = new ThreadSafeAppEventListener(oldListener, this.controller);
        } else {
            throw new IllegalStateException("Controller is already set");
        }
    }


}
