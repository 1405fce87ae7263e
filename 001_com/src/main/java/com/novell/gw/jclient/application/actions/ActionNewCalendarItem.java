/*
 * Declares the calendar-view flag and the selected date that new-calendar-item actions need, plus
 * a listener that fills them from application events. NewCalendarItemListener inspects the data of
 * each event. A Date or a Calendar becomes the selected date. A folder or a panel view supplies
 * display settings, and their view mode decides the calendar-view flag. Data of any other type,
 * including null, is ignored.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.application.controls.panelviews.PanelView;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.util.Calendar;
import java.util.Date;

public interface ActionNewCalendarItem {

    public boolean isCalendarView();

    public void setCalendarView(boolean calendarView);

    public Date getSelectedDate();

    public void setSelectedDate(Date date);

    static class NewCalendarItemListener extends AppEventListener {
        private final ActionNewCalendarItem actionNewCalendarItem;

        public NewCalendarItemListener(ActionNewCalendarItem actionNewCalendarItem) {
            this.actionNewCalendarItem = actionNewCalendarItem;
        }

        private void handleDisplaySettings(IViewDisplaySettings displaySettings) {
            // view mode 6 is the calendar view
            actionNewCalendarItem.setCalendarView(displaySettings.getViewMode() == 6);
        }

        private void handleDate(Date date) {
            actionNewCalendarItem.setSelectedDate(date);
        }

        @Override
        public void handle(AppEvent event) {
            Object ep = event.getData();
            if (ep instanceof Date) {
                handleDate((Date) ep);
            } else if (ep instanceof Calendar) {
                // A Calendar is reduced to its Date, so both kinds of event data set the same
                // selected date.
                handleDate(((Calendar) ep).getTime());
            } else if (ep instanceof AbstractFolder) {
                AbstractFolder cf = (AbstractFolder) ep;
                // A folder's display settings are converted to view display settings first, so the
                // folder and panel branches share handleDisplaySettings.
                handleDisplaySettings(cf.getDisplaySettings().asViewDisplaySettings());
            } else if (ep instanceof PanelView) {
                handleDisplaySettings(((PanelView) ep).getDisplaySettings());
            }
        }
    }
}
