/*
 * Holds the listeners of one level, keyed by event ID, and runs them for each event on the Swing
 * event dispatch thread. An event ID's list is created when its first listener is added and
 * removed when the list empties, so isEmpty tells AppEventManager when to drop the level. Dispatch
 * works on an array copy of the list, which lets listeners change registrations while the event is
 * being delivered.
 */
package com.syreren.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Class represent simple Level Event Handler.
 */
class LevelEventHandler
{
    private static final String ERROR_LISTENER_CONTAINS = "Listener already contains in LevelEventHandler";
    private static Logger logger = Logger.getLogger(LevelEventHandler.class);

    /**
     * Maps each event ID to its listeners in the order they were added, which is the order they
     * are called. An ID is never mapped to an empty list.
     */
    private HashMap<Integer, ArrayList<AppEventListener>> handlers = new HashMap();

    LevelEventHandler()
    {

    }

    /**
     * Adding the same listener twice for the same event ID throws IllegalArgumentException. The
     * match uses the listener's equals method through ArrayList.contains.
     */
    void add(Integer theEventID, AppEventListener theListener)
    {
        if(handlers.containsKey(theEventID))
        {
            if(contains(theEventID, theListener))
            {
                throw new IllegalArgumentException(ERROR_LISTENER_CONTAINS);
            }
            else
            {
                getListeners(theEventID).add(theListener);
            }
        }
        else
        {
            ArrayList<AppEventListener> list = new ArrayList<AppEventListener>();
            list.add(theListener);
            handlers.put(theEventID, list);
        }
    }

    boolean contains(Integer theEventID, AppEventListener theListener)
    {
        ArrayList<AppEventListener> listeners = getListeners(theEventID);
        return listeners != null && listeners.contains(theListener);
    }

    /**
     * Does nothing if the event ID is unknown or the listener is absent. The empty list is dropped
     * here so that isEmpty stays accurate.
     */
    void remove(Integer theEventID, AppEventListener theListener)
    {
        ArrayList listeners = getListeners(theEventID);

        if(listeners != null)
        {
            listeners.remove(theListener);

            if(listeners.isEmpty())
            {
                handlers.remove(theEventID);
            }
        }
    }

    /**
     * Called on the event dispatch thread, the listeners run immediately and in order. From any
     * other thread they are queued with invokeLater, so the caller returns before they run.
     */
    void process(AppEvent theEvent)
    {
        List listeners = getListeners(theEvent.getEventID());

        if(listeners != null)
        {
            // The copy fixes the set of recipients when the event is posted. Listeners added or
            // removed afterwards do not change this delivery, even when it is deferred.
            AppEventListener[] theListeners = (AppEventListener[])listeners.toArray(new AppEventListener[listeners.size()]);

            if (SwingUtilities.isEventDispatchThread())
            {
                handleEvent(theEvent,  theListeners);
            }
            else
            {
                SwingUtilities.invokeLater(new Runner(theEvent, theListeners));
            }

        }
    }

    /**
     * Null entries are logged and skipped. Disabled listeners are skipped but stay registered.
     */
    private static void handleEvent(AppEvent theEvent, AppEventListener[] theListeners)
    {
        for(AppEventListener listener : theListeners)
        {
            if(listener == null)
            {
              logger.warn("listener is null for " + theEvent);
            }
            else
            {
                if (listener.isListenerEnabled())
                {
                    listener.handle(theEvent);
                }
            }
        }
    }

    /**
     * Carries the event and the copied listener array to the event dispatch thread.
     */
    private static class Runner implements Runnable
    {
        private AppEvent event;
        private AppEventListener[] listeners;

        public Runner(AppEvent theEvent, AppEventListener[] theListeners)
        {
            event = theEvent;
            listeners = theListeners;
        }

        public void run()
        {
            handleEvent(event, listeners);
        }
    }

    /**
     * Returns the live list, or null when the event ID has no listeners.
     */
    ArrayList<AppEventListener>  getListeners(Integer theEventID)
    {
        return handlers.get(theEventID);
    }

    boolean isEmpty()
    {
        return handlers.isEmpty();
    }

    /**
     * Counts event IDs, not listeners. Use getListenersCount for the number of listeners.
     */
    int size()
    {
        return handlers.size();
    }

    /**
     * Return aount of listeners in Handler
     * @return  int.
     */
    int getListenersCount()
    {
        int result = 0;

        // Any exception during the sum is logged as a warning, and the partial total counted so
        // far is returned.
        try
        {
            for(ArrayList list : handlers.values())
            {
                if(list != null)
                {
                    result += list.size();
                }
            }
        }
        catch (Exception e)
        {
            logger.warn(e.toString());
        }

        return result;
    }

}
