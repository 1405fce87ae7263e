package com.syreren.selection;

import com.syreren.level.Level;
import com.syreren.mvc.MVCController;

import java.util.Hashtable;

/**
 * This is a factory for selection manager objects.<br>
 * It is a  singleton object.
 *
 * @deprecated
 */
@Deprecated
public class SelectionManagersFactory {
    /**
     * Keys are Level objects, so lookups rely on Level's equals and hashCode.
     */
    private Hashtable managers = new Hashtable();

    private static SelectionManagersFactory instance;

    /**
     * Factory method that returns an factory instance
     *
     * @return the instance of selection managers factory
     */
    public static SelectionManagersFactory getInstance() {
        // Created on the first call. Later calls return that same instance.
        if (instance == null) {
            instance = new SelectionManagersFactory();
        }
        return instance;
    }

    private SelectionManager createManager(Level level) {
        SelectionManager manager = new SelectionManager();
        managers.put(level, manager);
        return manager;
    }

    /**
     * Removes the selection manager kept for the given level
     *
     * @param level the Level object for which to release the manager
     */
    public void releaseManager(Level level) {
        // The next getManager for this level creates a fresh manager with no item.
        managers.remove(level);
    }

    /**
     * Gets a selection manager for a given controller.<br>
     * The manager is uniquely assigned to the 'frame' level of the controller.
     *
     * @param controller controller for which to return a manager
     * @return a selection manager object for the given controller
     * @see #releaseManager
     */
    public SelectionManager getManager(MVCController controller) {

        // Controllers with the same frame level get the same manager and therefore share the
        // selected item. A newly created manager starts with a null item.
        Level level = controller.getFrameLevel();
        SelectionManager manager = (SelectionManager)managers.get(level);
        if (manager == null) {
            manager = createManager(level);
        }

        return manager;
    }

    /**
     * Clears all the managers being kept by the factory
     */
    public void clearAll() {
        managers.clear();
    }
}
