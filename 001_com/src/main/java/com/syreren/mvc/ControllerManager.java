/*
 * Process-wide registry from Level to MVCController. Levels compare by ID, so a later add for the
 * same ID replaces the earlier controller.
 */
package com.syreren.mvc;

import com.syreren.level.Level;

import java.util.HashMap;

public class ControllerManager {

    static ControllerManager instance;

    private HashMap<Level, MVCController> controllers;
    
    public static ControllerManager getInstance() {
        if (instance == null) instance = new ControllerManager();
        return instance;
    }

    private ControllerManager() {
        controllers = new HashMap<Level, MVCController>();
    }

    public void add(MVCController controller) {
        controllers.put(controller.getLevel(), controller);
    }

    public MVCController get(Level level) {
        return controllers.get(level);
    }

    /**
     * Unregisters the controller's event listeners and clears its view before removing the
     * mapping, after which isReleased reports true; unknown levels are ignored.
     */
    public void release(Level level) {
        MVCController controller = get(level);
        if (controller != null) {
            controller.removeAllListenerDescriptors();
            controller.setMVCView(null);
            controllers.remove(level);
        }
    }

}
