/*
 * Carries an event ID, an optional level, a source, a data payload and a map of attributes.
 * AppEventManager uses the level to choose which LevelEventHandler receives the event, and that
 * handler uses the event ID to choose the listeners.
 */
package com.syreren.event;

import com.syreren.level.Level;
import com.syreren.level.LevelHolder;

import java.util.HashMap;

/**
 * Class represent AppEvent on appframework.
 */
public class AppEvent implements LevelHolder
{
    private Level level;
    private Integer eventID;
    private Object source;
    private Object data;
    /**
     * Starts empty, so getAttribute returns null until setAttributes supplies a map.
     */
    private HashMap attributes = new HashMap();

    private AppEvent()
    {
    }

    public AppEvent(Level theLevel, Integer theEventID)
    {
        this();
        level = theLevel;
        eventID = theEventID;
    }

    /**
     * Leaves the level null. AppEventManager.processEvent still looks up handlers under a null
     * level, which HashMap allows, and processGlobalEvent ignores the level entirely.
     */
    public AppEvent(Integer theEventID)
    {
        this();
        eventID = theEventID;
    }

    public Level getLevel()
    {
        return level;
    }

    public Integer getEventID()
    {
        return eventID;
    }

    /**
     * Set event source
     * @param theSource Object
     */
    public void setSource(Object theSource)
    {
        source = theSource;
    }

    public Object getSource()
    {
        return source;
    }

    public void setData(Object theData)
    {
        data = theData;
    }

    public Object getData()
    {
        return data;
    }

    public void setLevel(Level theLevel)
    {
        level = theLevel;
    }

    /**
     * The given map is stored as is, replacing the whole attribute set rather than merging into
     * it.
     */
    public void setAttributes(HashMap theAttributes)
    {
        attributes = theAttributes;
    }

    public Object getAttribute(Object theKey)
    {
        return attributes.get(theKey);
    }

    /**
     * Produces text such as "com.syreren.event.AppEvent[event ID: 5, level: ...]". The source,
     * data and attributes are left out.
     */
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getName());
        sb.append("[");

        sb.append("event ID: ");
        sb.append(eventID);

        sb.append(", ");

        sb.append("level: ");
        sb.append(level);

        sb.append(']');

        return sb.toString();
    }
}
