/*
 * Keeps three label lists, for all-day events, notes and tasks, selected by the type strings
 * "AllDayEvent", "Note" and "Task", and tracks which lists are shown. setItems or cloneItems
 * rebuilds one list through the subclass's getLabelForItem, but only fills the list. The labels
 * become children when setShowItems calls reloadComponents, which re-adds the shown lists in the
 * fixed order all-day events, tasks, notes. An item chosen with setItemSel is marked selected on
 * the label whose item equals it and reported to the enclosing calendar controller.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarController;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.StaticItemLabel;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.ItemAndItemListInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;

public abstract class StaticCalendarItemPanel extends MultiLineLabelBox implements MVCView, Cloneable {
    private static Logger logger = Logger.getLogger(StaticCalendarItemPanel.class);
    /**
     * Starts as today; setItems replaces it with a clone of the given day, while setCurrentDay
     * stores the reference as given.
     */
    private Calendar currentDay;
    private boolean isMultiLineLabels = true;
    /**
     * Raw lists of StaticItemLabel, filled by setItems or cloneItems and read by reloadComponents.
     */
    private ArrayList allDayEvents;
    private ArrayList notes;
    private ArrayList tasks;
    /**
     * The show flags default to false, so no labels are children until setShowItems turns a type
     * on.
     */
    private boolean showAllDayEvents;
    private boolean showNotes;
    private boolean showTasks;
    /**
     * Compared with equals in setItems and kept across reloads, so the same item is reselected
     * each time its day is loaded.
     */
    private AbstractItem itemSel;

    protected IItemList itemList;

    private StaticCalendarItemPanelController controller;

    public StaticCalendarItemPanel(boolean isMultiLineLabels, MVCController parentController)
    {
        // The controller is created with this panel as its view, before the other fields are set.
        controller = new StaticCalendarItemPanelController(this, parentController);

        currentDay = GWCalendarUtils.getToday();
        this.isMultiLineLabels = isMultiLineLabels;


        allDayEvents = new ArrayList();
        notes = new ArrayList();
        tasks = new ArrayList();
    }

    public void setMVCModel(Object model)
    {
    }

    public Object getMVCModel()
    {
        return null;
    }

    public void setController(MVCController controller)
    {
        // The cast requires a StaticCalendarItemPanelController; any other controller type throws
        // ClassCastException.
        this.controller = (StaticCalendarItemPanelController)controller;
    }

    public MVCController getController()
    {
        return controller;
    }

    public Calendar getCurrentDate(){
        return this.currentDay;
    }

    protected void setCurrentDay(Calendar day) {
        this.currentDay = day;
    }

    /**
     * @return true if labels should be multiline (see StaticItemLabel for more details)
     */
    public boolean isMultiLineLabels()
    {
        return isMultiLineLabels;
    }

    public void setItems(Calendar day, List<? extends AbstractItem> items, IItemList itemList, String labelsType)
    {
        // An unsupported type throws here, before any existing label is removed.
        ArrayList labelsList = getLabels(labelsType);

        // The old labels are disposed and removed as children first, so the list holds only labels
        // for the new day.
        removeLabels(labelsList);

        // Cloned so that later changes to the caller's Calendar do not move this panel's day.
        currentDay = (Calendar)day.clone();

        for (AbstractItem item : items) {
            StaticItemLabel labelToAdd = createLabel(isMultiLineLabels, new ItemAndItemListInfo(itemList, item));
            // When itemSel is null no label is selected, since equals(null) is false.
            if(item.equals(itemSel)){
                labelToAdd.setSelected(true);
                // notify GW calendar if appointment selected...
                GWCalendarController gwCalendarController = ControlsUtils.getParentGWCalendarController(getController());
                assert gwCalendarController != null;
                // The controller is notified with the native item on every reload that contains
                // the selected item.
                gwCalendarController.itemSelected(item.getNativeItem());
            }
            // The label only joins the list; it becomes visible after reloadComponents adds it.
            labelsList.add(labelToAdd);
        }
    }

    /**
     * use for selecting  item.
     *
     */
    public void setItemSel (AbstractItem item)
    {
        this.itemSel = item;
    }

    /**
     * Loads the items of the given type for the day from the item list
     * @param day
     * @param itemList
     * @param labelsType
     */
    public void setItems(Calendar day, IItemList itemList, String labelsType)
    {


        // The lookup is delegated to GWCalendarUtils.getCalendarItems with the day's Date and the
        // type string.
        List<? extends AbstractItem> items = GWCalendarUtils.getCalendarItems(itemList, day.getTime(), labelsType);
        setItems(day, items, itemList, labelsType);
    }

    /**
     * Use this method to clone the labels rather than reloading the data
     * it may be used to dynamically change the modes of getting or reloading the data
     * @param labelsType
     * @param labelsPanel a source to be cloned
     */
    public void cloneItems(String labelsType, StaticCalendarItemPanel labelsPanel) {
        ArrayList labelsList = getLabels(labelsType);

        removeLabels(labelsList);

        // Copies each source label's item, item list and selected flag. Unlike setItems, it sends
        // no selection notice to the calendar controller and leaves currentDay unchanged.
        for(Object staticItemLabel : labelsPanel.getLabels(labelsType)) {
            StaticItemLabel newLabel = createLabel(isMultiLineLabels, new ItemAndItemListInfo(((StaticItemLabel)staticItemLabel).getItemList(), ((StaticItemLabel)staticItemLabel).getItem()));
            newLabel.setSelected(((StaticItemLabel)staticItemLabel).isSelected());
            labelsList.add(newLabel);
        }
    }

    protected StaticItemLabel createLabel(boolean isMultiLineLabels, ItemAndItemListInfo itemListInfo)
    {
        return getLabelForItem( isMultiLineLabels, itemListInfo);
    }

    protected abstract StaticItemLabel  getLabelForItem(boolean isMultiLineLabels,  ItemAndItemListInfo itemListInfo);

    /**
     * @param labelsType
     * @return correspondent labels list for specified item list type
     */
    public ArrayList getLabels(String labelsType)
    {
        // Type strings must match exactly; a null or other string falls through to the exception.
        if ("AllDayEvent".equals(labelsType)) {
            return allDayEvents;
        } else if ("Note".equals(labelsType)) {
            return notes;
        } else if ("Task".equals(labelsType)) {
            return tasks;
        } else {
            throw new IllegalArgumentException("Specified item type [" +
                    labelsType + "] is not supported");
        }
    }

    protected void removeLabels(ArrayList labelsList)
    {
        int labelsNumber = labelsList.size();
        StaticItemLabel label;
        // The size is read once and the list is cleared only after every label has been disposed
        // and removed.
        for (int i = 0; i < labelsNumber; i++) {
            label = (StaticItemLabel) labelsList.get(i);
            disposeLabel(label);
            remove(label);
        }
        labelsList.clear();

    }

    /**
     * A no-op hook called for each label just before it is removed; subclasses may override it.
     */
    protected void disposeLabel(StaticItemLabel label)
    {

    }

    /**
     * Set the show items flag and reloads needed components
     * @param isShow whether to show items or not
     * @param labelsType type of labels to set "show" flag to
     */
    public void setShowItems(boolean isShow, String labelsType)
    {
        // The flag is set first, then the children are rebuilt, validated for layout and
        // repainted.
        setVisibility(isShow, labelsType);
        reloadComponents();
        validate();
        repaint();
    }

    private void reloadComponents()
    {
        // removeAll drops every child, including any that are not in the three lists.
        removeAll();
        // The order is fixed whatever order the types are switched on in. For example, showing
        // notes and then tasks still puts tasks above notes.
        if (showAllDayEvents) {
            addItems(getLabels("AllDayEvent"));
        }
        if (showTasks) {
            addItems(getLabels("Task"));
        }
        if (showNotes) {
            addItems(getLabels("Note"));
        }

    }

    private void addItems(ArrayList list)
    {
        int labelsNumber = list.size();
        for (int i = 0; i < labelsNumber; i++) {
            // Goes through MultiLineLabelBox.add, which requires a JComponent.
            add((StaticItemLabel)list.get(i));
        }
    }


    private void setVisibility(boolean isShow, String labelsType)
    {
        if ("AllDayEvent".equals(labelsType)) {
            showAllDayEvents = isShow;
        } else if ("Note".equals(labelsType)) {
            showNotes = isShow;
        } else if ("Task".equals(labelsType)) {
            showTasks = isShow;
        } else {
            throw new IllegalArgumentException("Specified item type [" +
                    labelsType + "] is not supported");
        }
    }

    protected boolean isShowItems(String labelsType)
    {
        if ("AllDayEvent".equals(labelsType)) {
            return showAllDayEvents;
        } else if ("Note".equals(labelsType)) {
            return showNotes;
        } else if ("Task".equals(labelsType)) {
            return showTasks;
        } else {
            throw new IllegalArgumentException("Specified item type [" +
                    labelsType + "] is not supported");
        }
    }


    /**
     * Clears all three lists and their children but leaves the show flags as they are.
     */
    public void removeItems()
    {
        removeLabels(getLabels("AllDayEvent"));
        removeLabels(getLabels("Note"));
        removeLabels(getLabels("Task"));
    }


}
