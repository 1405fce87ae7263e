/*
 * Checks that dropping an item on a day of the month grid moves the item's start to that day and
 * keeps its time of day, even across a change of year. A hand-made drop target supplies the day,
 * and getStartDate is called directly on the listener.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthly.monthlyview;

import static org.junit.Assert.assertEquals;

import java.awt.Point;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.AcceptsDroppedCalendarItems;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

/** An item dragged onto a day of the month grid starts on that day, at its own time of day. */
public class MonthlyCalendarDropTargetListenerTest {
  @Test
  public void aLateDecemberItemDroppedOnAJanuaryDayMovesIntoThatYear() {
    final Date january2 = new GregorianCalendar(2027, 0, 2, 0, 0).getTime();
    AcceptsDroppedCalendarItems day = new AcceptsDroppedCalendarItems() {
      public Date getDragDate() { return january2; }
      public void highlightDragHours(Point point, long millisDiff) {}
      public void clearHighlightDragHours() {}
      public boolean acceptsDraggableItem(AbstractItem it) { return true; }
    };
    Date start = new MonthlyCalendarDropTargetListener(day, null)
        .getStartDate(new GregorianCalendar(2026, 11, 30, 14, 30).getTime());
    // Year, month and day come from the drop day, 2 January 2027. The 14:30 comes from the item's
    // start on 30 December 2026.
    assertEquals(new GregorianCalendar(2027, 0, 2, 14, 30).getTime(), start);
  }
}
