/*
 * Ordered list of named calendar views addressed by index, plus two shared static tables: the four
 * view types, and four default items that pair a label with each type. The no-arg constructor
 * seeds one copy of each default item. The copy constructor copies each item, so editing the copy
 * leaves the source's items untouched. Index accessors ignore writes, or return null on reads, for
 * indexes at or past size. changeItems swaps two entries through getListItem and setItem.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.ToolBarProperties;

import com.novell.gw.jclient.api.enums.CalendarViewType;
import com.novell.gw.jclient.application.resources.StringResources;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PropertiesViewList implements Serializable{

    private List<PropertiesViewListItem> items = new ArrayList<PropertiesViewListItem>();


    private static List<CalendarViewType> calendarViewTypes = new ArrayList<CalendarViewType>();
    static {
        calendarViewTypes.add(CalendarViewType.DAILY);
        calendarViewTypes.add(CalendarViewType.WEEKLY);
        calendarViewTypes.add(CalendarViewType.MONTHLY);
        calendarViewTypes.add(CalendarViewType.YEARLY);
    }


    /**
     * Shared by every instance. getItemTypesList returns it directly, so it also fills the combo
     * box in NewViewListItemDialog and must not be edited through that reference.
     */
    private static List<PropertiesViewListItem> staticItems = new ArrayList<PropertiesViewListItem>();
    static {
        staticItems.add(new PropertiesViewListItem(StringResources.DAY, CalendarViewType.DAILY));
        staticItems.add(new PropertiesViewListItem(StringResources.WEEK, CalendarViewType.WEEKLY));
        staticItems.add(new PropertiesViewListItem(StringResources.MONTH, CalendarViewType.MONTHLY));
        staticItems.add(new PropertiesViewListItem(StringResources.YEAR, CalendarViewType.YEARLY));
    }

    public PropertiesViewList() {
        initItems();
    }

    /**
     * Each item goes through the item copy constructor, so the new list shares no item objects
     * with the source.
     */
    public PropertiesViewList(PropertiesViewList itemList) {
        int sz = itemList.size();
        for (int i = 0; i< sz; i++) {
            this.items.add(new PropertiesViewListItem(itemList.getListItem(i)));
        }
    }


    /**
     * Every element must be a PropertiesViewListItem or the cast throws ClassCastException. Each
     * item is rebuilt from its name and view, which recomputes its label.
     */
    public PropertiesViewList(List list) {
        int sz = list.size();
        for (int i = 0; i< sz; i++) {
            this.items.add(new PropertiesViewListItem
                    (((PropertiesViewListItem)(list.get(i))).getName(), ((PropertiesViewListItem) (list.get(i))).getView()));                    
        }
    }

    /**
     * Each default is copied so that renaming a list entry never changes staticItems.
     */
    private void initItems() {
        PropertiesViewListItem day = new PropertiesViewListItem(staticItems.get(0));
        items.add(day);
        PropertiesViewListItem week = new PropertiesViewListItem(staticItems.get(1));
        week.setName(StringResources.WEEK);
        items.add(week);
        PropertiesViewListItem month = new PropertiesViewListItem(staticItems.get(2));
        items.add(month);
        PropertiesViewListItem year = new PropertiesViewListItem(staticItems.get(3));
        items.add(year);
    }

    public void add(PropertiesViewListItem item) {
        items.add(item);
    }

    public void add(String name, CalendarViewType type) {
        items.add(new PropertiesViewListItem(name, type));
    }

    public void remove(int index) {
        // Only the upper bound is checked; indexes at or past size are ignored.
        if (index<size()) {
            items.remove(index);
        }
    }

    /**
     * Removes the first item that is equal by name, view and label, not necessarily the same
     * object.
     */
    public void remove(PropertiesViewListItem item) {
        if (items.contains(item)) {
            items.remove(item);
        }
    }

    public void clear() {
        items.clear();
    }


    public String getName(int index) {
        if (index<size()) {
            return items.get(index).getName();
        } else return null;    
    }

    public CalendarViewType getView(int index) {
        if (index<size()  && index > -1) {
            return (items.get(index)).getView();
        } else {
            return null;
        }
    }

    /**
     * Returns the backing list itself, so changes made through it change this object.
     */
    public List getList() {
        return items;
    }


    public PropertiesViewListItem getListItem(int index) {
        if (index<size()) {
            return items.get(index);
        } else return null;
    }

    public void setName(int index, String name) {
        if (index<size()) {
            (getListItem(index)).setName(name);
        }
    }

    public void setView(int index, CalendarViewType view) {
        if (index<size()) {
            (getListItem(index)).setView(view);
        }
    }

    public void setItem(int index, PropertiesViewListItem item) {
        if (index<size()) {
            items.set(index, item);
        }
    }

    /**
     * Swaps the entries at two indexes. For example, (2, 1) saves item 1, puts item 2 at index 1,
     * then puts the saved item at index 2.
     */
    public void changeItems(int i1, int i2) {
        PropertiesViewListItem item = getListItem(i2);
        setItem(i2, getListItem(i1));
        setItem(i1, item);
    }

    public int size() {
        return items.size();
    }


    public static List getViewTypesList() {
        return calendarViewTypes;
    }


    public static List<PropertiesViewListItem> getItemTypesList() {
        return staticItems;
    }


    /**
     * Uses equals, so it returns the index of the first item with the same name, view and label,
     * or -1.
     */
    public int getItemIndex(PropertiesViewListItem item) {
        for (int i = 0; i < size(); i++) {
            if (getListItem(i).equals(item)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds a new list on each call, in current item order.
     */
    public List<String> getNamesList() {
        List<String> list = new LinkedList<String>();
        for (int i = 0; i<items.size(); i++) {
            list.add(getListItem(i).getName());
        }
        return list;
    }
}
