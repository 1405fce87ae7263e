package com.syreren.level;

import com.syreren.event.AppEventManager;
import com.syreren.mvc.ControllerManager;
import com.syreren.mvc.MVCController;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Main class for providing functionality of Level in application.
 */
public class LevelManager {

    private static final Logger logger = Logger.getLogger(LevelManager.class);

    /**
     * Global level instance. Can be used as parent if there is no parent level
     */
    private final Level globalLevel;

    // Singleton
    private static LevelManager instance = null;

    // counter for new levels, used to create level ID's
    protected int levelCounter;

    /**
     * Gets the instance of LevelManager
     * @return the instance of LevelManager
     */
    public static LevelManager getInstance() {
        if (instance == null) instance = new LevelManager();
        return instance;
    }

    //hidden constructor
    private LevelManager() {
        // The global level gets ID 0 and no parent; it is the root every created level hangs
        // under.
        globalLevel = new Level(0);
        levelCounter = 0;
    }

    /**
     * Gets the Global level object. It is the root of levels tree.
     * @return  the Global level instance
     */
    public Level getGlobalLevel() {
        return globalLevel;
    }

    /**
     * Creates and returns new Level. New level has GlobalLevel as parent.
     * @return the new leven object
     */
    public Level createLevel() {
        return createLevel(null);
    }

    /**
     * Creates and returns new Level with specified parent.
     * @param parent the parent of new level. Can be null, then globalLevel instance set as parent
     * @return new level instance
     */
    public Level createLevel(Level parent) {
        if (parent == null) parent = globalLevel;
        // Pre-increment means the first created level gets ID 1, so no created level shares the
        // global level's ID 0.
        return new Level(++levelCounter, parent);
    }

    /**
     * Gets the top frame level for specified level, that means the ancestor of specified level whose parent is the global level
     * @param level specified level
     * @return the frame level
     * @deprecated
     */
    @Deprecated
    public Level getFrameLevel(Level level) {
        Level frameLevel = level;
        // The level must lie below the global level; the loop stops at the first ancestor whose
        // parent is the global level.
        while (!globalLevel.equals(frameLevel.getParent())) {
            frameLevel = frameLevel.getParent();
        }
        return frameLevel;
    }

    /**
     * Releases a level subtree depth-first: the view is told to die, every child is released, then
     * the controller, event listeners and parent link are dropped.
     */
    public static void release(Level level) {
        ControllerManager cManager = ControllerManager.getInstance();
        MVCController controller = cManager.get(level);
        if (controller != null) {
            controller.prepareForRelease();
        } else {
            logger.warn("controller is null for level: " + level);
        }
        List<Level> childList = level.getChildren();
        // Index 0 is read again on each pass because release(child) takes the child out of this
        // list at its end; iterating instead would throw ConcurrentModificationException.
        while (!childList.isEmpty()) {
            Level child = childList.get(0);
            release(child);
        }
        if (controller != null) {
            // Holds the controller's monitor, the same lock isReleased() takes, so isReleased()
            // sees either the registered or the fully removed state.
            synchronized (controller) {
                ControllerManager.getInstance().release(level);
                detach(level);

            }
        } else {
            detach(level);
        }
    }

    /**
     * Drops the level's event listeners and takes it out of its parent, if any.
     */
    private static void detach(Level level) {
        AppEventManager.getInstance().release(level);
        Level parent = level.getParent();
        if (parent != null) parent.remove(level);
    }
}
