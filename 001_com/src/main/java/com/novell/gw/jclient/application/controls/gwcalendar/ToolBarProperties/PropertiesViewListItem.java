/*
 * Holds one named calendar view: a user-chosen name, a CalendarViewType and a display label
 * derived from that type. The label is recomputed whenever the type is set through the
 * two-argument constructor or setView, and toString returns it. equals and hashCode both use all
 * three fields.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.ToolBarProperties;

import com.novell.gw.jclient.api.enums.CalendarViewType;
import com.novell.gw.jclient.application.resources.StringResources;

import java.io.Serializable;

public class PropertiesViewListItem implements Serializable {

    private String name;
    /**
     * Derived from calendarViewType; it has no setter of its own.
     */
    private String viewName;
    private CalendarViewType calendarViewType;



    public PropertiesViewListItem(String name, CalendarViewType view) {
        this.name = name;
        this.calendarViewType = view;
        updateViewName();
    }

    /**
     * Copies the label as stored instead of recomputing it from the type.
     */
    public PropertiesViewListItem(PropertiesViewListItem item) {
        this.name = item.getName();
        this.calendarViewType = item.getView();
        this.viewName = item.getViewName();
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setView(CalendarViewType view) {
        this.calendarViewType = view;
        updateViewName();
    }

    /**
     * Maps each of the four known types to its label. Any other value throws
     * IllegalArgumentException, and a null type fails in the switch itself with a
     * NullPointerException.
     */
    private void updateViewName() {
        switch (calendarViewType) {
            case DAILY: {
                viewName = StringResources.DAY;
                break;
            }
            case WEEKLY: {
                viewName = StringResources.WEEK;
                break;
            }
            case MONTHLY: {
                viewName = StringResources.MONTH;
                break;
            }
            case YEARLY: {
                viewName = StringResources.YEAR;
                break;
            }
            default: {
                throw new IllegalArgumentException ("unknown view type!");
            }
        }
        
    }

    public String getName() {
        return name;
    }

    public CalendarViewType getView() {
        return calendarViewType;
    }



    /**
     * Returns the view label, not the user's name, so UI lists that show items by toString display
     * the view.
     */
    public String toString() {
        return viewName;
    }

    public String getViewName() {
        return viewName;
    }

    /**
     * Two items are equal only when the view type, name and label all match. The object's class
     * must match exactly, so subclasses never compare equal.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PropertiesViewListItem that = (PropertiesViewListItem) o;

        if (calendarViewType != that.calendarViewType) return false;
        if (!name.equals(that.name)) return false;
        if (!viewName.equals(that.viewName)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result;
        result = name.hashCode();
        result = 31 * result + viewName.hashCode();
        result = 31 * result + calendarViewType.hashCode();
        return result;
    }
}
