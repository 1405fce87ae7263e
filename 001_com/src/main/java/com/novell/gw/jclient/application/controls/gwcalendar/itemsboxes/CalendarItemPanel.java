/*
 * Fills a box with labels for one day's calendar items, taken from gcCurrDay and filtered by an
 * ItemsToggle. A refresh gathers reminder notes, tasks and appointments in that order, unregisters
 * the old labels' controllers, then builds a GWItemLabel for each item and makes its controller a
 * child of this panel's controller. A refresh requested while the panel is not showing only sets
 * wasViewRefreshed and builds nothing. setMVCModel reloads for a Date or Command and records a GW
 * item as the selection, which is highlighted on the next fill.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.syreren.cache.IDObjectsCollection;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWItemLabel;
import com.novell.gw.jclient.application.controls.gwcalendar.ItemsToggle;
import com.novell.gw.jclient.bl.om.items.AbstractGWItem;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.log4j.Logger;

public class CalendarItemPanel extends MultiLineLabelBox implements MVCView {

    private static Logger logger=Logger.getLogger(CalendarItemPanel.class);

    protected CalendarItemPanelController calendarItemPanelController;
    private ItemsToggle itemsToggle;
    
    protected GregorianCalendar gcCurrDay;
    private AbstractGWItem gwSelectedItem;
    private boolean isAppointments;
    /**
     * Decides whether labels are built in multi-line form; a change takes effect only at the next
     * fill.
     */
    private boolean isMultiLineLabels=true;

    public CalendarItemPanel(boolean isMultiLine) {
        calendarItemPanelController = new CalendarItemPanelController(this);
        gcCurrDay = GWCalendarUtils.getToday();
        itemsToggle = new ItemsToggle();
        isAppointments = false;
        isMultiLineLabels=isMultiLine;
    }

    public CalendarItemPanel() {
        this(true);
    }

    protected void refreshView() {
        // While hidden, only the wasViewRefreshed flag is set and no labels are built.
        if (!isShowing()) {
            wasViewRefreshed = true;
            return;
        }
        wasViewRefreshed = false;
        // The old labels' controllers must be unregistered first, because fillBox's removeAll
        // makes those labels unreachable through getComponent.
        removeChildControllers();
        fillBox(getItemCollection());
    }

    private void fillBox(IDObjectsCollection itemsColl) {
        GWItemLabel gwItemLbl;
        AbstractGWItem gwCurrItem;

        int i, objectsCount = itemsColl.size();

        removeAll();
        for (i = 0; i < objectsCount; i++) {
            gwCurrItem = (AbstractGWItem) itemsColl.getIDObjectAt(i);
            // The selected flag compares by reference, so an equal but distinct item object is not
            // highlighted.
            gwItemLbl = new GWItemLabel(isMultiLineLabels,gwCurrItem, (gwCurrItem == gwSelectedItem),getBackground());
            addGWLabel(gwItemLbl);
        }
    }

    protected void addGWLabel(GWItemLabel gwItemLbl) {
        gwItemLbl.getGwItem();

        // register this panel's controller as the label controller's parent
        gwItemLbl.getController().setParenController(getController());

        // add it to the list panel - final preparations
        int itemLabelHeight = gwItemLbl.getMinimumSize().height;

        // The width is forced to the box's minimumWidth while the label keeps its own minimum
        // height.
        gwItemLbl.setMinimumSize(new Dimension(minimumWidth, itemLabelHeight));

        add(gwItemLbl);
    }

    public AbstractGWItem getSelectedItem() {
        return gwSelectedItem;
    }

    public void setSelectedItem(AbstractGWItem selectedItem) {
        gwSelectedItem = selectedItem;
    }

    public boolean isAppointments() {
        return isAppointments;
    }

    public void setItemsToggle(ItemsToggle newItemsToggle) {
        itemsToggle = newItemsToggle;
    }

    protected IDObjectsCollection getItemCollection() {
        // Items are added in a fixed order: reminder notes, then tasks, then appointments, which
        // is also the label order.
        IDObjectsCollection itemsColl = new IDObjectsCollection();
        isAppointments = false;

        if (itemsToggle.isReminderNotesShowing()) {
            IDObjectsCollection notesColl = GWCalendarUtils.getReminderNotes(gcCurrDay);
            itemsColl.addCollection(notesColl);
        }
        if (itemsToggle.isTasksShowing()) {
            IDObjectsCollection tasksColl = GWCalendarUtils.getTasks(gcCurrDay);
            itemsColl.addCollection(tasksColl);
        }
        if (itemsToggle.isAppointmentsShowing()) {
            IDObjectsCollection appColl = GWCalendarUtils.getAppointments(gcCurrDay);
            if (appColl.size() > 0) {
                // isAppointments is set only when the loaded day has appointments; each load
                // clears it first.
                isAppointments = true;
            }
            itemsColl.addCollection(appColl);
        }

        return itemsColl;
    }

    private void removeChildControllers() {
        int i;
        Component component;
        GWItemLabel gwItemLabel;

        // Every label is expected to have a parent controller, which addGWLabel sets.
        for (i = 0; i < this.getComponentCount(); i++) {
            component = getComponent(i);
            if (component instanceof GWItemLabel) {
                gwItemLabel = (GWItemLabel) component;
                gwItemLabel.getController().getParentController().removeChildController(gwItemLabel.getController());
            }
        }
    }

    public void loadItemsForDate(Date date) {
        // The existing calendar instance is updated in place rather than replaced.
        gcCurrDay.setTime(date);
        refreshView();
    }

    /**
     * Returns the date to which this control belongs.
     */
    public Date getCurrentDate() {
        // A new Date is built from the calendar, so changing it does not move this panel's day.
        return gcCurrDay.getTime();
    }

    /**
     * The model object can be a date, a command or a GW item. A date or a command refreshes the view; a GW item
     * becomes the selected item.
     */
    public void setMVCModel(Object mvcModel) {
        if (mvcModel instanceof Date) {
            gcCurrDay.setTime((Date) mvcModel);
            refreshView();
        } else if (mvcModel instanceof Command) {
            refreshView();
        } else if (mvcModel instanceof AbstractGWItem) {
            // Choosing a selected item does not refresh the view; its highlight shows only after
            // the next refreshView.
            gwSelectedItem = (AbstractGWItem) mvcModel;
        }
    }

    public void setMultiLineLabels(boolean isMultiLine) {
        isMultiLineLabels=isMultiLine;
    }

    public Object getMVCModel() {
        return null;
    }

    public void setController(MVCController mvcController) {
        // A controller of any other type is ignored and the current one is kept.
        if (mvcController instanceof CalendarItemPanelController) {
            calendarItemPanelController= (CalendarItemPanelController)mvcController;
        }
    }

    public MVCController getController() {
        return calendarItemPanelController;
    }

}
