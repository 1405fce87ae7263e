/*
 * Holds the folder, filter and display settings behind a calendar view and builds the folder's
 * item list from them only when it is asked for. The list is cached until any of those three
 * values changes. Item list listeners are kept in a local list and copied onto the cached item
 * list only while the view is active. So setActive, clearItemList and initItemList must keep
 * listener attachment in step with the active flag. Calendar data listeners are told only when the
 * folder changes.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.novell.gw.jclient.api.interfaces.IPanelDisplaySettings;
import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.jclient.api.interfaces.IItemListListener;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.bl.om.filter.Filter;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is responsible for holding information about current view
 * displaying settings - folder, filter, settings and it's item list.
 */
public class GWCalendarItemListData
{

    /** calendar folder */
    private AbstractFolder folder;

    /** folder item list, that displays list panes  */
    private IItemList itemList;

    /**item list listeners that should be registered on item list*/
    private List<IItemListListener> itemListListeners =
            new ArrayList<IItemListListener>();

    /**
     * These listeners are notified only from setFolder, not when the filter or display settings
     * change.
     */
    private List<CalendarDataListener> calendarDataListeners =
            new ArrayList<CalendarDataListener>();

    /** current filter, defined from outside */
    private Filter filter;

    /** current displaying settings for folder, defined outside */
    private IPanelDisplaySettings displaySettings;

    /** flag is set if the view is visible, all listeners are attached to item list only if view is active, otherwise they are removed */
    private boolean active;

    public GWCalendarItemListData(boolean active)
    {
        this.active = active;
    }

    public void setFolder(AbstractFolder folder)
    {
        this.folder = folder;
        // Dropping the cached list makes the next getItemList build a new one for the new folder.
        // Listeners are detached first so the old list stops calling them.
        clearItemList();
        for (CalendarDataListener listener : calendarDataListeners)
        {
            listener.calendarFolderChanged(folder);
        }
    }

    public void setDisplaySettings(IPanelDisplaySettings displaySettings)
    {
        this.displaySettings = displaySettings;
        clearItemList();
    }

    public void setFilter(Filter filter)
    {
        this.filter = filter;
        clearItemList();
    }

    public IPanelDisplaySettings getDisplaySettings()
    {
        return displaySettings;
    }

    public Filter getFilter()
    {
        return filter;
    }

    public AbstractFolder getFolder()
    {
        return folder;
    }

    public boolean isActive()
    {
        return active;
    }

    public void addCalendarDataListener(CalendarDataListener dataListener)
    {
        if (dataListener != null)
        {
            calendarDataListeners.add(dataListener);
        }
    }

    public void removeCalendarDataListener(CalendarDataListener dataListener)
    {
        if (dataListener != null)
        {
            calendarDataListeners.remove(dataListener);
        }
    }

    public void addItemListListener(IItemListListener itemListListener)
    {
        if (itemListListener != null)
        {
            itemListListeners.add(itemListListener);
            // If the view is inactive or no list exists yet, the listener is only recorded. It is
            // attached later by initItemList or setActive(true).
            if (active && itemList != null)
            {
                itemList.addItemListListener(itemListListener);
            }
        }
    }

    public void removeItemListListener(IItemListListener itemListListener)
    {
        if (itemListListener != null)
        {
            itemListListeners.remove(itemListListener);
            // This uses the same guard as adding: listeners sit on the list only while active and
            // a list exists, so otherwise nothing needs to be removed from it.
            if (active && itemList != null)
            {
                itemList.removeItemListListener(itemListListener);
            }
        }
    }

    /**
     * Attach listeners to item list inner listeners hash
     */
    private void attachItemListListeners()
    {
        for (IItemListListener listener : itemListListeners)
        {
            this.itemList.addItemListListener(listener);
        }
    }

    /**
     * Remove listeners from item list inner listeners hash
     */
    private void detachItemListListeners()
    {
        for (IItemListListener listener : itemListListeners)
        {
            this.itemList.removeItemListListener(listener);
        }
    }

    public void setActive(boolean isActive)
    {
        // Acting only on a real change stops listeners being attached twice. For example, a second
        // setActive(true) on an active view would otherwise add each listener to the list again.
        if (this.active != isActive)
        {
            this.active = isActive;
            if (itemList != null)
            {
                if (!isActive)
                {
                    detachItemListListeners();
                }
                else
                {
                    attachItemListListeners();
                }
            }
        }
    }

    private void clearItemList()
    {
        // When inactive, listeners were already detached by setActive(false) or never attached, so
        // only the reference is dropped.
        if (this.active && this.itemList != null)
        {
            detachItemListListeners();
        }
        this.itemList = null;
    }

    public IItemList getItemList()
    {
        // Returns null until a folder is set, which also keeps the assertion in initItemList from
        // firing.
        if (this.folder == null)
        {
            return null;
        }
        if (this.itemList == null)
        {
            initItemList();
        }
        return itemList;
    }

    private void initItemList()
    {
        assert this.folder != null : "item list is requested befire setting the folder";
        // An explicit filter wins over the panel filter from the settings. For example, with a
        // filter set and null settings, the call is getItemList(the filter's item list filter,
        // null). With neither set, the folder's default list is used.
        if (displaySettings != null || filter != null)
        {
            ItemListFilter filter;
            if (this.filter != null)
            {
                filter = this.filter.getItemListFilter();
            }
            else
            {
                assert displaySettings != null;
                filter = displaySettings.getPanelFilter();
            }
            itemList = folder.getItemList(
                    filter,
                    displaySettings);
        }
        else
        {
            itemList = folder.getItemList();
        }
        // Attaching here pairs with clearItemList, which detached the listeners from the previous
        // list.
        if(active)
        {
            attachItemListListeners();
        }
    }
}
