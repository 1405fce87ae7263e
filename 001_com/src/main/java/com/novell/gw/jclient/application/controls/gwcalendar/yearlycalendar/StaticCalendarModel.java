/*
 * Month model for the small month grids of the yearly view, extended with bold marks for busy
 * days. Busy days arrive from the item list as one bit mask per month and are kept in a map keyed
 * by a string form of each date. initDayCells and validateBusyDays then bold each day cell whose
 * date is in that map. setDate keeps a single Calendar instance, copying each new time into it
 * after the first call, and tells listeners which date fields changed.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.yearlycalendar;

import com.syreren.utils.Utils;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ColorConstants;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.CalendarEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.CalendarModel;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.DayCell;

import java.util.Calendar;
import java.util.HashMap;

class StaticCalendarModel extends CalendarModel {

  /**
   * Busy days of the current month keyed by date string, where only the keys are read. Null until
   * first computed and reset by forceInitBusyDays.
   */
  private HashMap busyDates;
  private IItemList itemList = null;

  StaticCalendarModel(Calendar data, String userGuid, IItemList itemList) {
    super(data, userGuid);
    this.itemList = itemList;
  }

  protected void setDate(Calendar date) {
		// The mask compares the old and new dates, so it must be taken while data still holds the
		// old value.
		int changeMask = GWCalendarUtils.getChangeMask(data, date);
    if (data == null) {
      // The first date is cloned so the model does not hold the caller's instance; later dates
      // only copy their time into it.
      this.data = (Calendar)date.clone();
      this.init();
    } else {
      this.data.setTime(date.getTime());
    }
    this.fireModelChenged(new CalendarEvent(changeMask, date));
  }
  
  void forceInitBusyDays() {    
    this.busyDates = null;
    this.initBusyDates();
  }
  
  private void initBusyDates() {
  	if (this.itemList == null) {
  		return;
  	}
    // The map capacity is the number of days in the month, e.g. 31 for January.
    int maxDays = data.getActualMaximum(Calendar.DATE);
    this.busyDates = new HashMap(maxDays);
    // Returns a bit mask of busy days for this year and month, with the first argument passed as
    // null.
    int busyDays = itemList.getMonthBusyDays(null, data.get(Calendar.YEAR), data.get(Calendar.MONTH));
    // No busy days leaves an empty map rather than null, so callers still see busy days as
    // computed.
    if (busyDays == 0) {
      return;
    }
    // Starts at the first of the month at hour and minute zero, then walks one day per bit.
    Calendar date = GWCalendarUtils.getToday();
    date.setTime(data.getTime());
    date.set(Calendar.DATE, 1);
    date.set(Calendar.HOUR_OF_DAY, 0);
    date.set(Calendar.MINUTE, 0);
    // one bit per day of the month, lowest bit is the first day
    int bd = 1;
    // Bit i stands for day i + 1; for busyDays 5 (binary 101) only days 1 and 3 are stored.
    for (int i=0; i< maxDays; i++) {
      if ((bd & busyDays) != 0) {
        this.busyDates.put(GWCalendarUtils.calendarToString(date), date);        
      }
      date.add(Calendar.DATE, 1);      
      bd <<= 1;
    }
  }


  protected void initDayCells() {
    this.initBusyDates();
    int m = data.get(Calendar.MONTH);
    boolean highlighted;
    Calendar date = GWCalendarUtils.initCalendar(data);
    // The date is advanced before use, so cell i shows the start date from initCalendar plus i + 1
    // days.
    for (int i = 0; i < this.dayCells.length; i++) {
      DayCell turn = new DayCell();
      turn.setIndex(i);
      this.dayCells[i] = turn;
      date.add(Calendar.DATE, 1);
      // Days outside this month keep a blank cell with no text and no time.
      if (date.get(Calendar.MONTH) != m) {
        continue;
      }
      // Calendar.SUNDAY is 1 and Calendar.SATURDAY is 7, so this branch covers weekends.
      if (date.get(Calendar.DAY_OF_WEEK) == 1
          || date.get(Calendar.DAY_OF_WEEK) == 7) {
        if (this.highlightDays == true) {
          // Weekend days get the holiday color if highlightDays is true
          turn.setForeground(ColorConstants.clrDaysHoly);
        }              
        else {
          turn.setForeground(ColorConstants.clrDaysWork);
        }
      } else {
        turn.setForeground(ColorConstants.clrDaysWork);
      }
      turn.setText(String.valueOf(date.get(Calendar.DAY_OF_MONTH)));
      turn.setTime(date);
      if (this.busyDates != null) {
        highlighted = this.busyDates.containsKey(GWCalendarUtils.calendarToString(date));
        turn.setBold(highlighted);
      }
    }
  }

  
  void validateBusyDays(IItemList list) {
    boolean highlighted;
    DayCell cell;
    Calendar date;
    // Recomputes only when nothing is cached or a different list is given; otherwise the cached
    // map is reused and only the bold flags are refreshed.
    if (busyDates == null || !Utils.areObjectsNullsOrEqual(list, itemList)) {
      itemList = list;
      this.initBusyDates();
    }
    for (int i=0; i<dayCells.length; i++) {
      cell = dayCells[i];
      date = cell.getTime();
      // Cells outside the month have no time and are skipped; a null map, left when no item list
      // exists, leaves the bold flags unchanged.
      if (date == null || busyDates == null) {
        continue;
      }
      highlighted = busyDates.containsKey(GWCalendarUtils.calendarToString(date));
      cell.setBold(highlighted);
    }
  }
   

}
