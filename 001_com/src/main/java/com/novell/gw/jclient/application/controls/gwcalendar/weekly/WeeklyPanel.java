/*
 * Builds a week calendar panel: the constructor creates a weekly view, makes this panel's
 * controller its parent controller, and places the view in the panel's center.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.weekly;

import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.calendarpanel.CalendarPanel;
import com.novell.gw.jclient.application.controls.gwcalendar.weekly.weeklyview.WeeklyView;

import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.log4j.Logger;

public class WeeklyPanel extends CalendarPanel {

	private static Logger logger = Logger.getLogger(WeeklyPanel.class);

	private WeeklyView weeklyView;
	/**
	 * Set after super(dt) returns but before the constructor body runs, so the weekly view is
	 * created for today's date, not for dt.
	 */
	private GregorianCalendar gcCurrDay = GWCalendarUtils.getToday();

	public WeeklyPanel(Date dt) {
		super(dt);
		weeklyView = new WeeklyView(gcCurrDay.getTime());
		weeklyView.getController().setParenController(getController());
		addCenterPanel(weeklyView);
	}

}
