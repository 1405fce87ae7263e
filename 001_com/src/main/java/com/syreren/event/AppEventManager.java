/*
 * Registers listeners by level and event ID and dispatches events to them through one
 * LevelEventHandler per level, in a lazily created shared instance. A level's handler is created
 * on its first add and removed once its last listener goes. Dispatch either targets the event's
 * own level or visits every registered level.
 */
package com.syreren.event;

import com.syreren.level.Level;

import java.util.HashMap;

/**
 * Class represent simple ApplicationEvent Manager
 */
public class AppEventManager
{
    private static final String ERROR_LISTENER_NOT_CONTAIN = "Listener is not contain in AppEventManager";

    /*
     * Level -> LevelHandler map
     */
    private HashMap<Level,LevelEventHandler> handlers = new HashMap();

    private static AppEventManager instance;

    protected AppEventManager()
    {

    }

    public static AppEventManager getInstance()
    {
        if(instance == null)
        {
            instance = new AppEventManager();
        }
        return instance;
    }

    /**
     * Creates the level's handler on first use. A duplicate listener for the same level and event
     * ID makes LevelEventHandler.add throw IllegalArgumentException.
     */
    public void addListener(Level theLevel, Integer theEventID, AppEventListener theListener)
    {
        if (handlers.containsKey(theLevel))
        {
            getLevelEventHandler(theLevel).add(theEventID, theListener);
        }
        else
        {
            LevelEventHandler levelEventHandler = new LevelEventHandler();

            levelEventHandler.add(theEventID, theListener);

            handlers.put(theLevel, levelEventHandler);
        }
    }

    /**
     * Throws IllegalArgumentException when the listener is not registered for that level and event
     * ID. An emptied level is dropped so it no longer appears in the handler map.
     */
    public void removeListener(Level theLevel, Integer theEventID, AppEventListener theListener)
    {
        if(contains(theLevel, theEventID, theListener))
        {
            LevelEventHandler levelEventHandler = getLevelEventHandler(theLevel);
            levelEventHandler.remove(theEventID, theListener);

            if(levelEventHandler.isEmpty())
            {
                handlers.remove(theLevel);
            }
        }
        else
        {
           throw new IllegalArgumentException(ERROR_LISTENER_NOT_CONTAIN);
        }
    }

    private boolean contains(Level theLevel, Integer theEventID, AppEventListener theListener)
    {
        boolean result = false;

        if(handlers.containsKey(theLevel))
        {
            result = getLevelEventHandler(theLevel).contains(theEventID, theListener);
        }

        return result;
    }

    /**
     * Events whose level has no listeners are ignored silently.
     */
    public void processEvent(AppEvent theEvent)
    {
        Level level = theEvent.getLevel();

        if(handlers.containsKey(level))
        {
            getLevelEventHandler(level).process(theEvent);
        }
    }

    private LevelEventHandler getLevelEventHandler(Level theLevel)
    {

        return handlers.get(theLevel);
    }

    public void processGlobalEvent(AppEvent theEvent)
    {
        // The keys are copied to an array first, so listeners that add or release levels during
        // synchronous dispatch do not disturb this loop. The null check below covers levels
        // released part-way through.
        Level[] levels = handlers.keySet().toArray(new Level[handlers.keySet().size()]);
        for (Level level : levels)
        {
            LevelEventHandler levelEventHandler = handlers.get(level);

            if (levelEventHandler != null)
            {
                levelEventHandler.process(theEvent);
            }
        }
    }

    /**
     * Drops every listener of the level at once, and does nothing if the level is unknown.
     */
    public void release(Level theLevel)
    {
        handlers.remove(theLevel);
    }

    /**
     * Sums the listener lists of all levels and all event IDs.
     */
    public int getListenersCount()
    {
        int count = 0;

        for(LevelEventHandler levelEventHandler : handlers.values())
        {
            if (levelEventHandler != null)
            {
                count += levelEventHandler.getListenersCount();
            }
        }

        return count;
    }
}
