/*
 * Posted all-day event action: it composes an appointment in the selected folder, flags it all-day
 * and sets it to span one whole day. The inherited performAction calls getItem and then this
 * class's setInitialDates, which replaces the parent's default-length timing.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.novell.gw.jclient.api.enums.DataStoreAccessRequestType;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;

import java.util.Calendar;
import java.util.Date;

public class ActionNewPostedAllDayEvent extends ActionNewPostedCalendarItem implements ActionNewCalendarItem {
  public ActionNewPostedAllDayEvent(ActionList actionList) {
    super(actionList, ActionKey.NEW_POSTED_ALL_DAY_EVENT, StringResources.POSTED_ALL_DAY_EVENT);
    // Overrides the enabled state that ActionNewPostedItem's constructor set from checkAccess, so
    // at first enablement depends only on whether the store is an archive.
    setEnabled(!GWCommandManager.getInstance(getUserGuid()).isArchive());
  }

  protected AbstractCalendarItem getItem() throws GWCommandException {
    AppointmentItem result = (AppointmentItem) GWCommandManager.getInstance(getUserGuid())
            .composeNewItem(AppointmentItem.class, true, (AbstractFolder) getMVCModel());
    result.setAllDayEvent(true);
    return result;
  }

  protected boolean checkAccess() {
    return GWCommandManager.getInstance(getUserGuid()).getCurrentDataStore().checkAccess(DataStoreAccessRequestType.ITEM_CREATE, ItemType.APPT, 0);
  }

  /**
   * Example: in calendar view with 14:30 on day D selected, start is 00:00 on D and end is 00:00
   * on D+1. Outside calendar view, D is the day from getToday, also cleared to midnight.
   */
  protected void setInitialDates(AbstractCalendarItem item) {
    Calendar day = GWCalendarUtils.getToday();
    Calendar start;
    if (isCalendarView()) {
      day.setTime(getSelectedDate());
      GWCalendarUtils.clearTime(day);
    } else {
      GWCalendarUtils.clearTime(day);
    }
    // Despite its name, start holds the end: midnight of the next day.
    start = (Calendar) day.clone();
    start.add(Calendar.DAY_OF_MONTH, 1);
    item.setStartDates(new Date[]{day.getTime()});
    item.setEndDate(start.getTime());
  }
}
